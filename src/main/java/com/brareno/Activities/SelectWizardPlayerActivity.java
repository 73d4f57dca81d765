/*
 * Lets the user pick one wizard from a match's player list and returns its key to the caller.
 * initVariables takes the serialized player list from the intent and orders it keeper, batsman,
 * allrounder, then everyone else. It then preselects the first player already flagged
 * isSelectedForWizard. selectWizardPlayer records a later choice. Next returns the key as a
 * result, and Preview opens a team preview of the sorted list.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;

import app.adapters.SelectWizardPlayerAdapter;
import app.dialog.DialogHelper;

import java.util.ArrayList;

public class SelectWizardPlayerActivity extends BaseActivity {

    public TextView titleView, nextButton, previewButton;
    public RecyclerView playerRecyclerView;
    public SelectWizardPlayerAdapter wizardAdapter;
    /**
     * sortedPlayers is the list the adapter and the preview use; the role lists only build it.
     */
    public ArrayList<MatchPlayers> sortedPlayers, playerList, batsmanList, keeperList, allrounderList, otherPlayerList;
    /**
     * wizardKey stays "" until a player is chosen, and Next checks this before returning.
     */
    public String basePath, fantasyType, wizardKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard_select);
        // Views come first because initVariables uses nextButton and playerRecyclerView.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        sortedPlayers = new ArrayList<>();
        playerList = new ArrayList<>();
        batsmanList = new ArrayList<>();
        keeperList = new ArrayList<>();
        otherPlayerList = new ArrayList<>();
        allrounderList = new ArrayList<>();

        final Intent intent = getIntent();
        // The extra must be present, since the loop below calls size on it.
        playerList = (ArrayList<MatchPlayers>) intent.getSerializableExtra("PLAYER_LIST");
        fantasyType = intent.getStringExtra("FANTASY_TYPE");
        basePath = intent.getStringExtra("BASE_PATH");

        // Groups by player_playing_role with exact, case-sensitive matches; any other role goes to
        // otherPlayerList.
        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i).player_playing_role.equals("batsman")) {
                batsmanList.add(playerList.get(i));
            } else if (playerList.get(i).player_playing_role.equals("keeper")) {
                keeperList.add(playerList.get(i));
            } else if (playerList.get(i).player_playing_role.equals("allrounder")) {
                allrounderList.add(playerList.get(i));
            } else {
                otherPlayerList.add(playerList.get(i));
            }
        }
        // Example: roles bowler, batsman, keeper become keeper, batsman, bowler.
        sortedPlayers.addAll(keeperList);
        sortedPlayers.addAll(batsmanList);
        sortedPlayers.addAll(allrounderList);
        sortedPlayers.addAll(otherPlayerList);

        // Only the first flagged player in sorted order is preselected; any later flagged ones are
        // ignored.
        for (int j = 0; j < sortedPlayers.size(); j++) {
            if (sortedPlayers.get(j).isSelectedForWizard) {
                String player_name = sortedPlayers.get(j).player_name;
                wizardKey = sortedPlayers.get(j).player_key;
                break;
            }
        }
        // Next is shown as selected only when a preselected key was found.
        if (wizardKey != null && !wizardKey.equals("")) {
            nextButton.setSelected(true);
        }
        LinearLayoutManager playerLayoutManager = new LinearLayoutManager(this);
        playerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playerRecyclerView.setLayoutManager(playerLayoutManager);
        wizardAdapter = new SelectWizardPlayerAdapter(sortedPlayers, this, basePath);
        playerRecyclerView.setAdapter(wizardAdapter);
    }

    @Override
    public void initViews() {
        playerRecyclerView = findViewById(R.id.rv_captain);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        previewButton = findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.select_wizard));
    }

    /**
     * @param playerName - PlayerName
     * @param playerKey  - PlayerKey
     */
    public void selectWizardPlayer(String playerName, String playerKey) {
        // Records the latest pick; a repeated call replaces the earlier key.
        nextButton.setSelected(true);
        wizardKey = playerKey;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_preview:
                // The preview gets the sorted list, fantasy type "5", empty season, match, short
                // name and team number, and FROM set to CREATE_PREVIEW.
                Intent intent = new Intent(SelectWizardPlayerActivity.this, TeamPreviewActivity.class);
                intent.putExtra("PLAYER_LIST", sortedPlayers);
                intent.putExtra("SEASON_KEY", "");
                intent.putExtra("MATCH_KEY", "");
                intent.putExtra("MATCH_SHORT_NAME", "");
                intent.putExtra("FANTASY_TYPE", "5");
                intent.putExtra("TEAM_NUMBER", "");
                intent.putExtra("FROM", "CREATE_PREVIEW");
                startActivity(intent);
                break;
            case R.id.btn_next:
                // With no key chosen, shows an error snackbar and keeps the screen open.
                if (wizardKey == null || wizardKey.equals("")) {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.plz_select_wizard));
                } else {
                    nextButton.setSelected(true);
                    Intent next = new Intent();
                    // Returns the key under "wizard_key" with RESULT_OK and closes.
                    next.putExtra("wizard_key", wizardKey);
                    setResult(RESULT_OK, next);
                    finish();
                }
                break;
        }
    }
}
