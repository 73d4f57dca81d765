/*
 * Shows a leaderboard as a tabbed pager, with one page per leaderboard type chosen by a
 * comma-separated code list passed in the launching intent, and opens a profile sheet for a given
 * user on request. onCreate runs initViews, which parses the codes, builds the fragments, adapter
 * and tabs, and then initVariables, which fills the title and identifiers from the intent.
 * fetchProfile stores the URL it requests in profileUrl, and onNetworkCallCompleted compares each
 * response's URL against it to pick out the profile reply.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.LeaderBoardBattingFragment;
import com.brareno.Fragments.LeaderBoardBowlingFragment;
import com.brareno.Fragments.LeaderBoardClassicFragment;
import com.brareno.Fragments.LeaderBoardReversedFragment;
import com.brareno.Fragments.LeaderBoardWizaredFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.res.ResourcesCompat;

import app.adapters.TabPagerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaderBoardDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, INetworkEvent {

    public TabLayout tabLayout = null;
    public TabPagerAdapter pagerAdapter;
    public TextView titleView;
    public String leaderboardId;
    public String type;
    /**
     * Read from the "leaderboard_subtype" extra and stays 0 when that extra is absent.
     */
    public int leader_board_subtype = 0;
    public String tabOrder = "";
    /**
     * Tab codes in display order; left as an empty list when TAB_ORDER is missing or empty, which
     * makes setupFragments add all five pages.
     */
    public List<String> tabTypes;
    public ViewPager viewPager;
    public String profileUrl;
    public String unusedString; // user images address, set by the leaderboard tab fragments
    public LinearLayoutCompat cashbombButton;

    // Tab titles: no all caps, semibold font
    public final void styleTabTexts() {
        // Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab, and
        // the casts fail otherwise; it must run after setupWithViewPager has created the tab
        // views.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0, count = tabStrip.getChildCount(); i < count; i++) {
            ViewGroup tab = (ViewGroup) tabStrip.getChildAt(i);
            for (int j = 0, tabChildCount = tab.getChildCount(); j < tabChildCount; j++) {
                View tabChildAt = tab.getChildAt(j);
                if (tabChildAt instanceof TextView) {
                    TextView textView = (TextView) tabChildAt;
                    textView.setAllCaps(false);
                    textView.setTypeface(ResourcesCompat.getFont(this, R.font.font_semibold));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Opens WebViewActivity on a fixed page, passed through the "webview_url" extra.
            case R.id.ll_cashbomb:
                Intent intent = new Intent(LeaderBoardDetailActivity.this, WebViewActivity.class);
                intent.putExtra("webview_url", "https://www.leaguehost.example/cashbomb");
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Registered in initViews, but these callbacks do nothing; setupWithViewPager links tab
     * selection to the pager.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_detail_new);
        // initViews must come first, because initVariables writes into titleView, which initViews
        // looks up.
        initViews();
        initVariables();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews() {
        tabOrder = getIntent().getStringExtra("TAB_ORDER");
        tabTypes = new ArrayList<>();
        if (tabOrder != null && !tabOrder.isEmpty()) {
            // The split also trims spaces around commas, so "1, 3 ,5" gives ["1","3","5"];
            // Arrays.asList returns a fixed-size list.
            tabTypes = Arrays.asList(tabOrder.split("\\s*,\\s*"));
        }
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        tabLayout = (TabLayout) findViewById(R.id.tl_fantasy_type);
        // With exactly one code the tab strip is hidden, while no codes (five default pages) or
        // several codes leave it visible.
        if (tabTypes.size() != 1){
            tabLayout.setVisibility(View.VISIBLE);
        }else{
            tabLayout.setVisibility(View.GONE);
        }

        cashbombButton = findViewById(R.id.ll_cashbomb);
        cashbombButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.leader_board_view_pager1);
        // Keeps every listed page alive off screen, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(tabTypes.size());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Pages must be in the adapter before setupWithViewPager, which builds one tab per adapter
        // page from its title.
        setupFragments();
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);
        styleTabTexts();
    }

    public void fetchProfile(String userId) {
        if (!NetworkUtils.isConnected(this)) {
            new DialogHelper().showSomethingWentWrong(this);
            return;
        }

        RequestBean requestBean = new RequestBean();
        // Kept in a field so onNetworkCallCompleted can tell this response apart by exact URL
        // match; the path carries the signed-in user's ID and the query carries the user whose
        // profile is shown.
        profileUrl = "https://api.leaguehost.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user="
                + userId;
        // When offline, no request is sent and only the error dialog appears.
        ApiRequest apiRequest = new ApiRequest(profileUrl, "get", this, this);
        apiRequest.execute(requestBean);
    }

    public final void setupFragments() {
        if (tabTypes != null && tabTypes.size() > 0) {

            // Codes 1 to 5 map to classic, batting, bowling, reversed and wizard pages; any other
            // code adds no page, and a repeated code adds a repeated page. For "2,9,1" the result
            // is batting then classic.
            for (int i = 0; i < tabTypes.size(); i++) {
                if (tabTypes.get(i).equals("1")) {
                    LeaderBoardClassicFragment leaderBoardClassicFragment = new LeaderBoardClassicFragment();
                    pagerAdapter.addFragment(leaderBoardClassicFragment, getString(R.string.small_classic));
                } else if (tabTypes.get(i).equals("2")) {
                    LeaderBoardBattingFragment leaderBoardClassicFragment = new LeaderBoardBattingFragment();
                    pagerAdapter.addFragment(leaderBoardClassicFragment, getString(R.string.small_batting));
                } else if (tabTypes.get(i).equals("3")) {
                    LeaderBoardBowlingFragment leaderBoardClassicFragment = new LeaderBoardBowlingFragment();
                    pagerAdapter.addFragment(leaderBoardClassicFragment, getString(R.string.small_bowling));
                } else if (tabTypes.get(i).equals("4")) {
                    LeaderBoardReversedFragment leaderBoardClassicFragment = new LeaderBoardReversedFragment();
                    pagerAdapter.addFragment(leaderBoardClassicFragment, getString(R.string.small_reversed));
                } else if (tabTypes.get(i).equals("5")) {
                    LeaderBoardWizaredFragment leaderBoardClassicFragment = new LeaderBoardWizaredFragment();
                    pagerAdapter.addFragment(leaderBoardClassicFragment, getString(R.string.small_wizared));
                }
            }
        } else {
            LeaderBoardClassicFragment leaderBoardClassicFragment1 = new LeaderBoardClassicFragment();
            pagerAdapter.addFragment(leaderBoardClassicFragment1, getString(R.string.small_classic));
            LeaderBoardBattingFragment leaderBoardBattingFragment = new LeaderBoardBattingFragment();
            pagerAdapter.addFragment(leaderBoardBattingFragment, getString(R.string.small_batting));
            LeaderBoardBowlingFragment leaderBoardBowlingFragment = new LeaderBoardBowlingFragment();
            pagerAdapter.addFragment(leaderBoardBowlingFragment, getString(R.string.small_bowling));
            LeaderBoardReversedFragment leaderBoardReversedFragment = new LeaderBoardReversedFragment();
            pagerAdapter.addFragment(leaderBoardReversedFragment, getString(R.string.small_reversed));
            LeaderBoardWizaredFragment leaderBoardWizaredFragment = new LeaderBoardWizaredFragment();
            pagerAdapter.addFragment(leaderBoardWizaredFragment, getString(R.string.small_wizared));
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // With an intent present but no LEADERBOARD_TITLE extra, the title is set to null and the
        // TextView shows empty text, not the default leaderboard string.
        if (intent != null) {
            String title = intent.getStringExtra("LEADERBOARD_TITLE");
            leaderboardId = intent.getStringExtra("LEADERBOARD_ID");
            if (intent.getStringExtra("leaderboard_type") != null) {
                intent.getStringExtra("leaderboard_type");
            }
            leader_board_subtype = intent.getIntExtra("leaderboard_subtype", 0);
            titleView.setText(title);

        } else {
            titleView.setText(getResources().getString(R.string.leaderboard));
        }

    }


    @Override
    public void onNetworkCallInitiated(String url) {
        // Paired with dismissProgressDialogInBase in the completion and error callbacks.
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        // Responses for any other URL are only logged here.
        if (url.equals(profileUrl)) {
            ProfileResponseBean responseBean = ProfileResponseBean.fromJson(response);
            // Dismissed before any result branch, so the sheet or snackbar shows without the
            // progress dialog.
            dismissProgressDialogInBase();
            if (responseBean != null) {
                // A 200 reply with no user object shows nothing, while a non-200 reply shows the
                // server's own message.
                if (responseBean.code == 200) {
                    if (responseBean.response != null && responseBean.response.user != null) {
                        new DialogHelper().showUserProfileSheet(this, responseBean.response.user,
                                responseBean.file_path.user_images);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, responseBean.message);
                }
            } else {
                // A null bean means the body could not be parsed, so a generic error is shown.
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // Errors for every URL get the same generic snackbar, and the progress dialog is dismissed
        // first.
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", url + " " + error);
        new DialogHelper().showErrorSnackbar(this, false,
                getResources().getString(R.string.some_thing_went_wrong));
    }
}
