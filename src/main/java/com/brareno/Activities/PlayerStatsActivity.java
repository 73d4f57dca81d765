/*
 * Shows statistics for one player of a match, with a horizontal strip of all the match players
 * above three tabs: series, analysis and news. initViews takes the player list, the selected index
 * and an initial PlayerInforChildResponseBean from the intent, marks the selected player and
 * builds the pager. initVariables then pulls the series and analysis fragments back out of the
 * adapter, so it must run after setupViewPager. fetchPlayerInfo posts a request to a per-sport
 * endpoint with this activity as the network listener. onNetworkCallInitiated shows a progress
 * dialog, and a completed call dismisses it and, on code 200, refreshes the player data and pushes
 * it into the series and analysis fragments.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PlayerInforRequestBean;
import com.brareno.bean.responsebean.PlayerInfoResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.AnalysisPlayerStatsFragment;
import com.brareno.Fragments.NewsFragment;
import com.brareno.Fragments.SeriesPlayerStatsFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.MatchInfo;
import com.brareno.Models.PlayerInfo;
import com.brareno.Models.PlayerInforChildResponseBean;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.PlayerStatsAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the back button's click listener, so BaseActivity must implement
 * View.OnClickListener.
 */
public class PlayerStatsActivity extends BaseActivity implements INetworkEvent {
    /**
     * Read from the "sport_type" extra, 0 if absent. It selects the endpoint in fetchPlayerInfo
     * and gates the badge on the analysis tab.
     */
    public int sportType;
    public String matchKey;
    /**
     * Index into playersList of the player shown first, 0 if the extra is missing. The list must
     * hold that index, or initViews fails when it marks the player.
     */
    public int selectedPosition;
    public String lineupOutFlag;
    /**
     * Endpoint of the latest request. onNetworkCallCompleted and onNetworkCallError take their own
     * apiUrl parameter, which shadows this field.
     */
    public String apiUrl = "";
    /**
     * Set in initVariables from adapter position 0, with analysisFragment from position 1.
     * onNetworkCallCompleted writes new data into both.
     */
    public SeriesPlayerStatsFragment seriesFragment;
    public AnalysisPlayerStatsFragment analysisFragment;
    public PlayerTabsAdapter tabsAdapter;
    public TextView titleText;
    public String fantasyType = "";
    public String playerName = "";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Read from the "data" extra. initViews reads player_info from it at once, so the extra must
     * be present.
     */
    public PlayerInforChildResponseBean childResponse;
    public ArrayList<MatchPlayers> playersList;
    public RecyclerView playersRecycler;
    public String playerBasePath;
    public PlayerInfo playerInfo;
    /**
     * Created once in initViews and then reused. Each successful response clears and refills this
     * same list object, which is handed to the series fragment.
     */
    public ArrayList<MatchInfo> matchInfoList;
    /**
     * Held so dismissProgressDialog can close it; it is null when no dialog is showing.
     */
    public Dialog progressDialog;

    @Override
    public void initViews() {
        matchInfoList = new ArrayList<>();
        playersList = new ArrayList<>();
        childResponse = (PlayerInforChildResponseBean) getIntent().getSerializableExtra("data");
        playersList = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("player_list");
        fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
        playerBasePath = getIntent().getStringExtra("PLAYER_BASEPATH");
        sportType = getIntent().getIntExtra("sport_type", 0);
        matchKey = getIntent().getStringExtra("MATCH_KEY");
        selectedPosition = getIntent().getIntExtra("position_selected", 0);
        lineupOutFlag = getIntent().getStringExtra("IS_LINEUP_OUT");
        playerName = childResponse.player_info.player_name;
        playerInfo = childResponse.player_info;

        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.player_states));
        // Flags the opening player before the strip adapter is built, so the adapter can mark it.
        playersList.get(selectedPosition).isPlayerStateSelected = true;
        playersRecycler = findViewById(R.id.rv_player_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        playersRecycler.setLayoutManager(layoutManager);
        PlayerStatsAdapter playerListAdapter = new PlayerStatsAdapter(this, playersList, fantasyType, lineupOutFlag);
        playersRecycler.setAdapter(playerListAdapter);
        // Scrolls the strip so the opening player is in view.
        playersRecycler.getLayoutManager().scrollToPosition(selectedPosition);
        viewPager = findViewById(R.id.container_new);
        setupViewPager(viewPager);
        // With three pages and a limit of 3, every page stays created, so the fragment references
        // taken in initVariables stay attached while the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = findViewById(R.id.tab_player_data);
        tabLayout.setupWithViewPager(viewPager);
        // The analysis tab gets a custom view only for cricket (sportType 1) with a non-null
        // form_classic other than "0", and only while the stored flag is true. Clearing the flag
        // first means this happens once across launches.
        if(playerInfo.form_classic != null) {
            if (!playerInfo.form_classic.equals("0") && sportType==1 && AppPreference.INSTANCE.isNeedToShowNEW()) {
                AppPreference.INSTANCE.setNeedToShowNEW(false);
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                tab.setCustomView(tabsAdapter.createTabView(this));
            }
        }
    }

    @Override
    public void initVariables() {
        // These casts rely on setupViewPager adding series, analysis and news in that order.
        seriesFragment = (SeriesPlayerStatsFragment) tabsAdapter.getFragments().get(0);
        analysisFragment = (AnalysisPlayerStatsFragment) tabsAdapter.getFragments().get(1);
        NewsFragment newsFragment = (NewsFragment) tabsAdapter.getFragments().get(2);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the back view navigates away.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_stats);
        initViews();
        initVariables();
    }

    /**
     * Builds a "get_player_info" request for the given player in the current match and posts it.
     * With no network it only shows the generic error dialog and sends nothing.
     */
    public void fetchPlayerInfo(MatchPlayers player) {
        if(NetworkUtils.isNetworkAvailable(this)) {
            PlayerInforRequestBean requestBean = new PlayerInforRequestBean();
            requestBean.option = "get_player_info";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.match_key = matchKey;
            requestBean.player_key = player.player_key;

            // sportType 1 selects the cricket player-info endpoint, 2 kabaddi, 5 basketball and 6
            // baseball, and any other value, such as 3, falls through to football.
            if(sportType==1) {
                apiUrl = "https://cricket.fantasy-api.example/cricket/playerInfo";
            }else if(sportType==2) {
                apiUrl = "https://kabaddi.fantasy-api.example/kabaddi/playerInfo";
            }else if(sportType==5) {
                apiUrl = "https://basketball.fantasy-api.example/basketball/match";
            }
            else if(sportType==6) {
                apiUrl = "https://baseball.fantasy-api.example/baseball/match";
            }
            else {
                apiUrl = "https://football.fantasy-api.example/football/match";
            }
            // Passes this activity as the INetworkEvent callback, so the request's progress and
            // result come back through the three callbacks below.
            new ApiRequest(apiUrl,"post", this, this).
                    execute(requestBean);

        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    public void reloadPlayerInfo(MatchPlayers player) {
        fetchPlayerInfo(player);
    }

    /**
     * Reuses fragments the FragmentManager already holds before creating new ones. After the
     * activity is recreated, the adapter's list then points at the live, displayed instances.
     */
    public final void setupViewPager(ViewPager viewPager) {
        tabsAdapter = new PlayerTabsAdapter(getSupportFragmentManager());
        Fragment series = findPage(viewPager, 0);
        Fragment analysis = findPage(viewPager, 1);
        Fragment news = findPage(viewPager, 2);
        tabsAdapter.addFragment(series != null ? series : new SeriesPlayerStatsFragment(), getResources().getString(R.string.series));
        tabsAdapter.addFragment(analysis != null ? analysis : new AnalysisPlayerStatsFragment(), getResources().getString(R.string.analisys));
        tabsAdapter.addFragment(news != null ? news : new NewsFragment(), getResources().getString(R.string.news));
        viewPager.setAdapter(tabsAdapter);
    }

    private Fragment findPage(ViewPager pager, int position) {
        // The tag follows the "android:switcher:<pager id>:<position>" form that
        // FragmentPagerAdapter gives its pages; for example, pager id 42 at position 1 gives
        // "android:switcher:42:1".
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /**
     * Backed by two parallel lists. addFragment appends to both, so index i of titles labels the
     * fragment at index i, and getCount follows the fragment list.
     */
    public class PlayerTabsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public PlayerTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * Returns the adapter's own list, which initVariables indexes directly. Because the List
         * type is raw, callers must cast its elements.
         */
        public List getFragments() {
            return fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public View createTabView(Activity activity) {
            // Inflated with no parent, so the tab layout supplies the view's layout params when it
            // is set as a custom view.
            final View tab = LayoutInflater.from(activity).inflate(R.layout.tb_item_analysis_tab, null);
            TextView battingText = tab.findViewById(R.id.tv_batting);

            return tab;
        }
    }

    @Override
    public void onNetworkCallCompleted(String apiUrl, String jsonResponse) {

        AppUtils.logDebug("Network_success",apiUrl+" "+jsonResponse);
        try {
            // The dialog is dismissed before parsing, so it closes even if the steps below throw.
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(jsonResponse);

            // The cricket endpoint and every other endpoint go through the same steps. A null
            // bean, a null response or a code other than 200 leaves the screen unchanged.
            if (apiUrl.equals("https://cricket.fantasy-api.example/cricket/playerInfo")) {
                if (playerInfoResponseBean != null && playerInfoResponseBean.response != null) {
                    if (playerInfoResponseBean.code == 200) {
                        // playerName takes the AppUtils.getInitials form of the name before it
                        // reaches the series fragment.
                        playerName = AppUtils.getInitials(playerInfoResponseBean.response.player_info.player_name);
                        playerInfo = playerInfoResponseBean.response.player_info;
                        // A null or empty match_info leaves the list empty.
                        matchInfoList.clear();
                        if (playerInfoResponseBean.response.match_info != null && playerInfoResponseBean.response.match_info.size() > 0) {
                            matchInfoList.addAll(playerInfoResponseBean.response.match_info);
                        }
                        // The series fragment receives the refreshed list and name along with the
                        // "STATS_ACTIVITY" tag, and the analysis fragment receives the new
                        // playerInfo.
                        seriesFragment.updateStats(matchInfoList, playerName,"STATS_ACTIVITY");
                        analysisFragment.populateStats(playerInfo);
                    }
                }
            }
            else {

                if (playerInfoResponseBean != null && playerInfoResponseBean.response != null) {
                    if (playerInfoResponseBean.code == 200) {
                        playerName = AppUtils.getInitials(playerInfoResponseBean.response.player_info.player_name);
                        playerInfo = playerInfoResponseBean.response.player_info;
                        matchInfoList.clear();
                        if (playerInfoResponseBean.response.match_info != null && playerInfoResponseBean.response.match_info.size() > 0) {
                            matchInfoList.addAll(playerInfoResponseBean.response.match_info);
                        }
                        seriesFragment.updateStats(matchInfoList, playerName,"STATS_ACTIVITY");
                        analysisFragment.populateStats(playerInfo);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and a generic error dialog is shown.
            e.printStackTrace();
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallError(String apiUrl, String jsonResponse) {
        AppUtils.logDebug("Network_error",apiUrl+" "+jsonResponse);
        // On error only the dialog closes, and the views keep the previous player's data.
        dismissProgressDialog();
    }

    @Override
    public void onNetworkCallInitiated(String apiUrl) {
        // Each initiated call creates and shows a fresh dialog, and stores it for
        // dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(this,false);
        progressDialog.show();
    }

    /**
     * Sets the field to null after dismissing, so calling this again does nothing.
     */
    public final void dismissProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
