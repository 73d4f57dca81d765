/*
 * Lists the user's teams for one match of fantasy type "4" and shows an empty-state panel when
 * there are none. The panel's text and create button are chosen from the match status and closed
 * flag. initViews binds the layout views and sets an icon on the empty text. initVariables then
 * reads the match arguments and attaches a TeamListAdapter2 to the teams and playing22List lists,
 * or shows the empty panel when no arguments exist. MyTeamListActivity feeds data through
 * updateTeams, which refills both shared lists and notifies the adapter. The create button passes
 * type "4" and the match key to the activity.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MyTeamListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.R;

import app.adapters.TeamListAdapter2;

import java.util.ArrayList;

public class MyTeamReversedFragment extends BaseFragment {
    public TeamListAdapter2 adapter;
    public RecyclerView recyclerView;
    public MyTeamListActivity activity;
    public RelativeLayout createFirstTeamLayout;
    public TextView countText;
    public Button createButton;
    public String fantasyType, matchKey, matchStatus, closed;
    public String emptyMessage;
    /**
     * The adapter keeps this same list object, so updateTeams clears and refills it rather than
     * replacing it.
     */
    public ArrayList<UserTeam> teams;
    /**
     * Exists from construction so the adapter can share it; updateTeams copies the activity's
     * playing22List into it.
     */
    public ArrayList<Playing22> playing22List = new ArrayList<>();

    /**
     * With teams present, the list is shown. With none, you_dont_have hides the button for
     * "completed", "started", or "notstarted" with closed "1", and otherwise emptyMessage shows
     * with the button.
     */
    public void updateTeams(ArrayList<UserTeam> teams) {
        if (this.teams != null) {
            this.teams.clear();
            this.teams.addAll(teams);
            playing22List.clear();
            playing22List.addAll(activity.playing22List);
        } else {
            this.teams = new ArrayList<>();
        }
        // this.teams cannot be null after the branch above, so the count decides the panel.
        if (this.teams != null && this.teams.size() > 0) {
            createFirstTeamLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            createFirstTeamLayout.setVisibility(View.VISIBLE);
            // Both matchStatus and closed must be set from the arguments before an empty list is
            // passed, because equals is called on them.
            if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                countText.setText(getResources().getString(R.string.you_dont_have));
                countText.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.GONE);
            } else if (matchStatus.equals("notstarted") && closed.equals("1")) {
                countText.setText(getResources().getString(R.string.you_dont_have));
                countText.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.GONE);
            } else {
                countText.setText(emptyMessage);
                countText.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }
        // adapter exists only when initVariables received arguments; it redraws the lists that
        // were edited in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initVariables() {
        // Created first so that updateTeams always finds a non-null list.
        teams = new ArrayList<>();
        // Uses the same create11_team template and classic team limit as the classic fragment.
        emptyMessage = String.format(getResources().getString(R.string.create11_team), AppPreference.INSTANCE.getMaxTeamClassic());
        activity = (MyTeamListActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchStatus = bundle.getString("MATCH_STATUS");
            closed = bundle.getString("CLOSED");
            matchKey = bundle.getString("MATCH_KEY");
            fantasyType = "4";
            // "4" matches fantasyType, so the adapter and the create button agree on the type.
            adapter = new TeamListAdapter2(activity, teams, matchStatus, closed, "4", matchKey, playing22List);
            // Needs recyclerView bound by initViews beforehand.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
        } else {
            // Without arguments, no adapter is created, and the empty panel is shown with no text
            // or button state set.
            createFirstTeamLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Null before onCreateView returns a view, leaving every field unbound.
        View contentView = getView();
        if (contentView != null) {
            recyclerView = (RecyclerView) contentView.findViewById(R.id.team_recycle_view);
            createFirstTeamLayout = (RelativeLayout) contentView.findViewById(R.id.ll_create_first_team);
            countText = (TextView) contentView.findViewById(R.id.tv_team_first_count);
            // Shows the ic_wizard_reverse icon above the empty-state text.
            countText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wizard_reverse, 0, 0);
            createButton = (Button) contentView.findViewById(R.id.btn_create_team);
            createButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Casts the inherited mActivity to MyTeamListActivity to open team creation.
        switch (v.getId()) {
            case R.id.btn_create_team:
                ((MyTeamListActivity) mActivity).openCreateTeam(fantasyType, matchKey);
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the bowling layout, so it must contain the same view ids that initViews looks up.
        return inflater.inflate(R.layout.fragment_create_first_team_bowling, container, false);
    }
}
