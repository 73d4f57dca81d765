/*
 * Shows the leagues of one cricket match inside the league list activity, with tabs for fantasy
 * types and innings sub-matches, entry-fee filters and the join flow. fetchLeagues replies through
 * onNetworkCallCompleted to onLeaguesLoaded. That method sets up the header and tabs on the first
 * reply, narrows leagueList to the current type, may apply stored filters, and has
 * categorizeLeagues rebuild displayList, the rows the adapter draws. Tapping a league stores its
 * details and posts a join preview, and the reply's code picks the next screen. fantasyType and
 * the selected tab decide which match key each request and launched screen gets.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.AdvancedJoinedLeagueActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.MyTeamListActivity;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.LeagueRecommendBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ScorePrentBean;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.responsebean.CategorizationChildBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.google.gson.Gson;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.adapters.LeagueListAdapter;

import app.dialog.DialogHelper;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import com.brareno.AppPrefrences.AppPreference;

import com.brareno.Appconstant.AppConstants;

import com.google.gson.reflect.TypeToken;

import app.prefs.Log2;
import app.util.AppUtils;

import analytics.Analytics;

import app.ui.binding.LeagueBinding;

public class LeagueFragmentOne extends BaseFragment implements INetworkEvent, LeagueRecyclerViewClickListener {
    /**
     * View binding for the league layout, created in onCreateView; every method that touches views
     * needs that to have run first.
     */
    public LeagueBinding binding;
    /**
     * Key of the main match. initViews fills it from the MATCH_KEY argument, and the first
     * successful league load overwrites it with the server's match_key. The classic, batting and
     * bowling tabs fetch with it.
     */
    public String matchKey;
    /**
     * Progress dialog shown only while a join preview runs; dismissProgressDialog closes it and
     * sets it back to null.
     */
    public Dialog progressDialog;
    public LeagueListAdapter adapter;
    /**
     * Host activity, cast once in initVariables; used as context and for the header title, score
     * board, tutorial sheet and the flag fields it holds.
     */
    public AdvancedLeagueListActivity leagueListActivity;
    /**
     * Leagues of the latest reply, narrowed to the current fantasy type and, when filterApplied is
     * "1", to the stored filters. categorizeLeagues and the featured-league builders pick rows
     * from it. filterLeagues replaces it with a new list object rather than editing the old one.
     */
    public ArrayList<MatchLeagues> leagueList;
    /**
     * Rows the adapter draws, each a MatchLeagues whose viewType picks the row kind: 2 for a
     * category header, 0 for a league, 4 or 5 for a market card. The adapter is built on this list
     * object, so the code clears and refills it instead of reassigning it.
     */
    public ArrayList<MatchLeagues> displayList;
    /**
     * Scratch list that filterLeagues rebuilds for each single range before that range's matches
     * are gathered.
     */
    public ArrayList<MatchLeagues> filteredLeagues;
    /**
     * User's teams from the latest successful join preview; passed on to team creation and join
     * confirmation.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Details of the most recently tapped league, set in leagueRecyclerViewListClicked just before
     * the preview request. They stay null until a league is tapped, yet the create team button
     * already sends them.
     */
    public String bonusApplicable, leagueId, joiningAmount, winAmount, seasonKey, matchShortName, bonusPercent, maxPlayers;
    public int leagueTabIndex;
    /**
     * startDateUnix and serverTime are parsed from each successful league reply. After
     * onLeaguesLoaded, serverTime holds the server timestamp plus closingTime, and that sum is
     * what the intents carry as SERVER_TIME.
     */
    public long startDateUnix;
    public long serverTime;
    /**
     * Parsed from the match's closing_ts, or from AppConstants.DEFAULT_CLOSING_TS when that field
     * is missing or empty.
     */
    public long closingTime;

    /**
     * Current tab as a string: "1", "2" and "3" for the classic, batting and bowling views, "-1"
     * to "-3" for the first to third innings. Requests and league filtering treat negative values
     * as "1", but those values pick an innings match key instead of matchKey.
     */
    public String fantasyType = "1";
    /**
     * Raw comma-separated fantasy types of the match, defaulting to "1"; parsed into fantasyTypes
     * and forwarded as tab_list.
     */
    public String matchFantasyType, bonusBalance;
    /**
     * URL of the latest league fetch. onNetworkCallCompleted treats any reply whose URL starts
     * with it as a league list.
     */
    public String requestUrl;
    public String teamImagesUrl;
    public String totalCash;
    public boolean forceRefresh;
    public float bonusCash;
    public String promotionImagesUrl, marketImagesUrl, userImagesUrl;
    /**
     * Fantasy types the match offers once "7" and "8" are dropped. It decides which tabs
     * showAvailableTabs reveals and whether the tab bar shows at all.
     */
    public List<String> fantasyTypes;
    public String matchStatus = "";
    /**
     * User's active tickets from the latest league reply. The list is cleared and refilled on each
     * load, handed to the adapter at construction, and read by buildTicketLeagues.
     */
    public ArrayList<ActiveTickets> activeTickets = new ArrayList<>();
    /**
     * Category ids from league_recommendation_category. buildTicketLeagues skips tickets whose
     * league_category appears here.
     */
    public ArrayList<String> recommendedCategories = new ArrayList<>();
    public ArrayList<LeagueRecommendBean> leagueRecommendations = new ArrayList<>();
    /**
     * Leagues picked for the category with cid "0"; categorizeLeagues shows at most the first two
     * of them.
     */
    public ArrayList<MatchLeagues> featuredLeagues;
    /**
     * Copy of every league in the latest reply, taken before the fantasy-type filter and the
     * stored filters run.
     */
    public ArrayList<MatchLeagues> allLeagues = new ArrayList<>();
    /**
     * "1" once an entry fee chip is chosen, which makes onLeaguesLoaded run applyStoredFilters.
     * resetFilters sets it to "", and any value other than "1" means no filtering on load.
     */
    public String filterApplied = "0";
    /**
     * Innings sub-matches taken from the first load; showAvailableTabs looks up innings keys in
     * them, and they are forwarded as child_match_data.
     */
    public ArrayList<SelectedMatch> childMatches = new ArrayList<>();
    /**
     * parentMatchKey is set only by non-innings replies. The three innings keys stay empty until
     * showAvailableTabs finds a child match whose sub_match_innings is "-1", "-2" or "-3".
     */
    public String parentMatchKey, innings1MatchKey = "", innings2MatchKey = "", innings3MatchKey = "";
    /**
     * "MULTIPLE_LEAGUE" when the tapped league's team_type is "1", otherwise empty; forwarded to
     * join confirmation and team creation.
     */
    public String multipleLeague = "";
    /**
     * Rebuilt on each 200 preview reply and passed to join confirmation as PLAYING_22_LIST.
     */
    public ArrayList<Playing22> playing22List;
    /**
     * Counts kept as strings from the reply fields for the current tab. A null field keeps the
     * previous value. They decide between the create team button and the my teams and leagues bar.
     */
    public String teamsCount, leaguesCount;
    /**
     * True until the first reply that carries a match. The announcement, tab and header setup in
     * onLeaguesLoaded runs only while it is true, so later tab switches and refreshes don't redo
     * it.
     */
    public boolean firstLoad = true;
    /**
     * Cleared when the user closes the announcement; onLeaguesLoaded consults it only during
     * first-load setup.
     */
    public boolean showAnnouncement = true;

    /**
     * Entry fee ranges as "from-to" strings that applyEntryFeeFilter builds. showFilterDialog may
     * point this field at the list stored in the application singleton.
     */
    public ArrayList<String> entryFeeFilter = new ArrayList<>();

    /**
     * Creates the empty lists, gives the recycler a vertical layout manager and the adapter, then
     * starts the first league fetch. The adapter receives displayList and activeTickets
     * themselves, which is why those lists are always refilled in place. The fetch uses matchKey,
     * so initViews must already have read it from the arguments.
     */
    @Override
    public void initVariables() {
        // The host must be an AdvancedLeagueListActivity; any other host fails this cast.
        leagueListActivity = (AdvancedLeagueListActivity) getActivity();
        leagueList = new ArrayList<>();
        featuredLeagues = new ArrayList<>();
        displayList = new ArrayList<>();
        filteredLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setStackFromEnd(false);
        binding.rvLeagues.setLayoutManager(linearLayoutManager);
        // The adapter gets this fragment as its click listener, so row taps arrive in
        // leagueRecyclerViewListClicked.
        adapter = new LeagueListAdapter(leagueListActivity, displayList, this, activeTickets);
        binding.rvLeagues.setAdapter(adapter);
        fetchLeagues(matchKey);
    }

    /**
     * Reads the match key from the arguments and wires every click. Each of the six tab views sets
     * fantasyType, becomes the only selected tab, shows the loader and refetches with the match
     * key that tab uses. The create team, my teams and my leagues buttons open their screens with
     * the field values held at that moment. A pull to refresh reloads the list.
     */
    @Override
    public void initViews() {
        // Arguments are read only once the fragment has a view; otherwise matchKey and fantasyType
        // keep their current values.
        if (getView() != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                matchKey = arguments.getString("MATCH_KEY");

                // Reading the arguments always restarts on the classic type.
                fantasyType = "1";
            }
        }
        // Hides the banner and records the choice so first-load setup won't show it again.
        binding.ivCloseAnnouncement.setOnClickListener(view -> {
            binding.announcementLayout.setVisibility(View.GONE);
            showAnnouncement = false;
        });
        binding.tvClassic.setTag("1");
        binding.tvBatting.setTag("2");
        // The tabs' selected state stands for the current tab. requestJoinPreview,
        // openJoinConfirmation and openCreateTeam read isSelected() on the innings tabs, so each
        // handler must clear all the others.
        binding.tvClassic.setOnClickListener(view -> {
            fantasyType = "1";
            binding.tvClassic.setSelected(true);
            binding.tvBatting.setSelected(false);
            binding.tvBowling.setSelected(false);
            binding.tvFirstInnings.setSelected(false);
            binding.tvSecondInnings.setSelected(false);
            binding.tvThirdInnings.setSelected(false);
            // The loader stays up until dismissProgressDialog runs on the reply or error, which
            // swaps it for the content.
            binding.loaderLayout.setVisibility(View.VISIBLE);
            fetchLeagues(matchKey);
        });

        binding.tvBatting.setOnClickListener(view -> {
            fantasyType = "2";
            binding.tvClassic.setSelected(false);
            binding.tvBatting.setSelected(true);
            binding.tvBowling.setSelected(false);
            binding.tvFirstInnings.setSelected(false);
            binding.tvSecondInnings.setSelected(false);
            binding.tvThirdInnings.setSelected(false);
            binding.loaderLayout.setVisibility(View.VISIBLE);
            fetchLeagues(matchKey);
        });

        binding.tvBowling.setOnClickListener(view -> {
            fantasyType = "3";
            binding.tvClassic.setSelected(false);
            binding.tvBatting.setSelected(false);
            binding.tvBowling.setSelected(true);
            binding.tvFirstInnings.setSelected(false);
            binding.tvSecondInnings.setSelected(false);
            binding.tvThirdInnings.setSelected(false);
            binding.loaderLayout.setVisibility(View.VISIBLE);
            fetchLeagues(matchKey);
        });

        // Innings tabs fetch with their own child match key, which stays empty when
        // showAvailableTabs found no matching child.
        binding.tvFirstInnings.setOnClickListener(view -> {
            fantasyType = "-1";
            binding.tvClassic.setSelected(false);
            binding.tvBatting.setSelected(false);
            binding.tvBowling.setSelected(false);
            binding.tvFirstInnings.setSelected(true);
            binding.tvSecondInnings.setSelected(false);
            binding.tvThirdInnings.setSelected(false);
            binding.loaderLayout.setVisibility(View.VISIBLE);
            fetchLeagues(innings1MatchKey);
        });

        binding.tvSecondInnings.setOnClickListener(view -> {
            fantasyType = "-2";
            binding.tvClassic.setSelected(false);
            binding.tvBatting.setSelected(false);
            binding.tvBowling.setSelected(false);
            binding.tvFirstInnings.setSelected(false);
            binding.tvSecondInnings.setSelected(true);
            binding.tvThirdInnings.setSelected(false);
            binding.loaderLayout.setVisibility(View.VISIBLE);
            fetchLeagues(innings2MatchKey);
        });

        binding.tvThirdInnings.setOnClickListener(view -> {
            fantasyType = "-3";
            binding.tvClassic.setSelected(false);
            binding.tvBatting.setSelected(false);
            binding.tvBowling.setSelected(false);
            binding.tvFirstInnings.setSelected(false);
            binding.tvSecondInnings.setSelected(false);
            binding.tvThirdInnings.setSelected(true);
            binding.loaderLayout.setVisibility(View.VISIBLE);
            fetchLeagues(innings3MatchKey);
        });
        // Launches team creation for the current tab with request code 5012. The match key follows
        // fantasyType: "-1" to "-3" pick the matching innings key, and anything else picks
        // matchKey. For example, "-2" sends innings2MatchKey.
        binding.btnCreateTeam.setOnClickListener(view -> {
            Intent intent = new Intent(leagueListActivity, CreateTeamActivity.class);
            intent.putExtra("SEASON_KEY", seasonKey);
            intent.putExtra("click from", "LeaguesList Button Create New Team");
            intent.putExtra("MATCH_KEY", fantasyType.equals("-1") ? innings1MatchKey : fantasyType.equals("-2") ? innings2MatchKey : fantasyType.equals("-3") ? innings3MatchKey : matchKey);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("FANTASY_TYPE", fantasyType);
            intent.putExtra("AMOUNT", joiningAmount);
            intent.putExtra("LEAGUE_ID", leagueId);
            intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
            intent.putExtra("USER_TEAM", userTeams);
            intent.putExtra("FROM_ACTIVITY", "LEAGUE");
            intent.putExtra("FROM", "LEAGUE");
            startActivityForResult(intent, 5012);
        });

        // Opens the team list with request code 5004. Unlike the create team button, it always
        // sends matchKey and reports the tab through WHICH_LEAGUE_SELECTED.
        binding.llMyTeams.setOnClickListener(view -> {
            Intent intent = new Intent(leagueListActivity, MyTeamListActivity.class);
            intent.putExtra("TOTAL_CASH", totalCash);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("SERVER_TIME", serverTime);
            intent.putExtra("START_DATE_UNIX", startDateUnix);
            intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
            intent.putExtra("tab_list", matchFantasyType);
            intent.putExtra("SEASON_KEY", seasonKey);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("AMOUNT", joiningAmount);
            intent.putExtra("LEAGUE_ID", leagueId);
            intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
            intent.putExtra("MATCH_STATUS", "");
            intent.putExtra("CLOSED", "");
            intent.putExtra("FROM", "LEAGUE");
            intent.putExtra("CLOSING_TIME", closingTime);
            intent.putExtra("child_match_data", childMatches);
            intent.putExtra("parent_match_key", parentMatchKey);
            startActivityForResult(intent, 5004);
        });

        binding.llMyLeagues.setOnClickListener(view -> {
            Intent intent = new Intent(leagueListActivity, AdvancedJoinedLeagueActivity.class);
            // When the activity's getNeedToShowBuyedStock is true, the joined leagues screen gets
            // the activity's parent match key instead of this fragment's matchKey.
            if (leagueListActivity.getNeedToShowBuyedStock()) {
                intent.putExtra("MATCH_KEY", leagueListActivity.getParentMatchKey());
            } else {
                intent.putExtra("MATCH_KEY", matchKey);
            }
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("START_DATE_UNIX", startDateUnix);
            intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
            intent.putExtra("MATCH_STATUS", "");
            intent.putExtra("FROM", "LEAGUE");
            intent.putExtra("TOTAL_CASH", totalCash);
            // Extras are keyed, so this second MATCH_STATUS put replaces the empty string, and
            // matchStatus is the value that arrives.
            intent.putExtra("MATCH_STATUS", matchStatus);
            intent.putExtra("CLOSED", "");
            intent.putExtra("CLOSING_TIME", closingTime);
            // seriesKey and teamName on the activity hold the team A and team B flag URLs that
            // onLeaguesLoaded builds.
            intent.putExtra("TEAM_A_FLAG", leagueListActivity.seriesKey);
            intent.putExtra("TEAM_B_FLAG", leagueListActivity.teamName);
            startActivity(intent);
        });
        // A pull reloads the current tab through reloadAfterPull.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            reloadAfterPull();
        });
    }

    /**
     * Stops the pull spinner at once instead of waiting for the reply. No loader is shown, so the
     * old rows stay until onLeaguesLoaded replaces them.
     */
    private void reloadAfterPull() {
        binding.swipeRefresh.setRefreshing(false);
        forceRefresh = false;
        onRefresh();
    }

    /**
     * Makes a tab visible for each known value in fantasyTypes. For each innings value it copies
     * the match_key of the first child match with that sub_match_innings into the matching innings
     * key. It never hides a tab. An innings value with no matching child leaves its key unchanged.
     * For example, ["1","-1"] with a child marked "-1" shows classic and first innings and sets
     * innings1MatchKey.
     */
    public void showAvailableTabs() {
        if (fantasyTypes != null && fantasyTypes.size() > 0) {
            for (int i = 0; i < fantasyTypes.size(); i++) {
                if (fantasyTypes.get(i).equals("1")) {
                    binding.tvClassic.setVisibility(View.VISIBLE);
                } else if (fantasyTypes.get(i).equals("2")) {
                    binding.tvBatting.setVisibility(View.VISIBLE);

                } else if (fantasyTypes.get(i).equals("3")) {
                    binding.tvBowling.setVisibility(View.VISIBLE);

                } else if (fantasyTypes.get(i).equals("-1")) {
                    binding.tvFirstInnings.setVisibility(View.VISIBLE);
                    for (int k = 0; k < childMatches.size(); k++) {
                        if (childMatches.get(k).sub_match_innings.equals("-1")) {
                            innings1MatchKey = childMatches.get(k).match_key;
                            break;
                        }
                    }
                } else if (fantasyTypes.get(i).equals("-2")) {
                    binding.tvSecondInnings.setVisibility(View.VISIBLE);
                    for (int k = 0; k < childMatches.size(); k++) {
                        if (childMatches.get(k).sub_match_innings.equals("-2")) {
                            innings2MatchKey = childMatches.get(k).match_key;
                            break;
                        }
                    }
                } else if (fantasyTypes.get(i).equals("-3")) {
                    binding.tvThirdInnings.setVisibility(View.VISIBLE);
                    for (int k = 0; k < childMatches.size(); k++) {
                        if (childMatches.get(k).sub_match_innings.equals("-3")) {
                            innings3MatchKey = childMatches.get(k).match_key;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the league URL in requestUrl so the reply can be recognised, then sends a GET whose
     * result comes back in onNetworkCallCompleted or onNetworkCallError. Without network it shows
     * the no-internet dialog and sends nothing.
     */
    public void fetchLeagues(String matchKey) {
        if (NetworkUtils.isNetworkAvailable(leagueListActivity)) {
            Log2.print("API HIT CHECK", "====> " + requestUrl);
            // The path ends with the match key and the type, and innings types ask for type 1. For
            // example, fantasyType "-2" with key k ends in k/1, while "3" ends in k/3. The
            // parameter shadows the field, so the key is whichever one the caller passed.
            requestUrl = "https://api.sports.example/cricket/leagues/" + matchKey + "/" + (fantasyType.startsWith("-") ? "1" : fantasyType);
            RequestBean requestBean = new RequestBean();
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, leagueListActivity);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(leagueListActivity);
        }

    }

    /**
     * Posts a join preview for the league the tap handler stored just before. The match key
     * follows the selected innings tab, or is matchKey; the fantasy type is 1 for innings tabs and
     * the parsed fantasyType otherwise. It asks for a ticket check (check_ticket 1) and sends an
     * empty team list. Keys and the league id must be numeric strings: an empty innings key makes
     * Integer.parseInt throw.
     */
    public final void requestJoinPreview() {
        if (NetworkUtils.isNetworkAvailable(leagueListActivity)) {
            forceRefresh = false;
            RequestBean requestBean = new RequestBean();
            if (binding.tvFirstInnings.isSelected()) {
                requestBean.match_key = Integer.parseInt(innings1MatchKey);
            } else if (binding.tvSecondInnings.isSelected()) {
                requestBean.match_key = Integer.parseInt(innings2MatchKey);
            } else if (binding.tvThirdInnings.isSelected()) {
                requestBean.match_key = Integer.parseInt(innings3MatchKey);
            } else {
                requestBean.match_key = Integer.parseInt(matchKey);
            }
            if (fantasyType.startsWith("-")) {
                requestBean.fantasy_type = 1;
            } else {
                requestBean.fantasy_type = Integer.parseInt(fantasyType);
            }
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://api.sports.example/cricket/v2/league/preview", "post", this, leagueListActivity);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(leagueListActivity);
        }
    }

    /**
     * Only the join preview shows a blocking progress dialog; league fetches use the in-layout
     * loader instead.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        if (url.equals("https://api.sports.example/cricket/v2/league/preview")) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }

    /**
     * Routes each reply by URL. A URL starting with requestUrl is a league list for the current
     * fantasyType. The preview reply is handled by code: 200 stores teams, balance and playing 22
     * and opens join confirmation; 403 opens team creation; 402 opens add cash; 412 shows a
     * deposit dialog; any other code shows the server message. A body that doesn't parse shows a
     * generic error.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // Running this first means every reply, of either kind, hides the loader and shows the
        // content.
        dismissProgressDialog();
        if (url.startsWith(requestUrl)) {
            onLeaguesLoaded(response, fantasyType);
        } else if (url.equals("https://api.sports.example/cricket/v2/league/preview")) {
            dismissProgressDialog();
            LeaguePreviewParentResponseBean leaguePreviewParentResponseBean = LeaguePreviewParentResponseBean.fromJson(response);
            if (leaguePreviewParentResponseBean != null) {
                // Each parsed preview reply updates the app-wide server timestamp before its code
                // is checked.
                BrareNoApplication.INSTANCE.serverTimeStamp = Long.parseLong(leaguePreviewParentResponseBean.server_timestamp);
                if (leaguePreviewParentResponseBean.code == 200) {
                    // Teams are cleared even when the reply has none, so the next screen never
                    // receives a previous league's teams.
                    userTeams.clear();
                    if (leaguePreviewParentResponseBean.response != null && leaguePreviewParentResponseBean.response.user_teams != null && leaguePreviewParentResponseBean.response.user_teams.size() > 0) {
                        userTeams.addAll(leaguePreviewParentResponseBean.response.user_teams);
                    }

                    // The whole balance is saved to preferences as Gson JSON, and bonusBalance is
                    // later forwarded as BONUS_CASH.
                    if (leaguePreviewParentResponseBean.response != null && leaguePreviewParentResponseBean.response.user_balance != null && leaguePreviewParentResponseBean.response.user_balance.bonus != null) {
                        bonusBalance = leaguePreviewParentResponseBean.response.user_balance.bonus;
                        Gson gson = new Gson();
                        String userBalance = gson.toJson(leaguePreviewParentResponseBean.response.user_balance);
                        AppPreference.INSTANCE.setUserBalance(userBalance);
                    }
                    // A new list is created on each 200 reply, so the list handed to earlier
                    // screens is left as it was.
                    playing22List = new ArrayList<>();
                    if (leaguePreviewParentResponseBean.response.playing22List != null && leaguePreviewParentResponseBean.response.playing22List.size() > 0) {
                        playing22List.addAll(leaguePreviewParentResponseBean.response.playing22List);
                    }
                    // is_multi_joining from the reply is stored in the application singleton.
                    BrareNoApplication.INSTANCE.setNeedToMultiple(leaguePreviewParentResponseBean.response.is_multi_joining);
                    // Teams the user can still enter in this league: max_team minus the teams
                    // already joined. For example, max_team 6 with 2 joined gives 4. It stays 0
                    // when joined_teams is absent.
                    int teamCreationCount = 0;
                    if (leaguePreviewParentResponseBean.response.joined_teams != null) {
                        teamCreationCount = leaguePreviewParentResponseBean.response.league.max_team - leaguePreviewParentResponseBean.response.joined_teams.size();
                    }

                    // The league's parent_match_key decides is_child_match in
                    // openJoinConfirmation.
                    openJoinConfirmation(leaguePreviewParentResponseBean.response.ticket_applied, leaguePreviewParentResponseBean.response.ticket, leaguePreviewParentResponseBean.response.league.parent_match_key, teamCreationCount);
                } else if (leaguePreviewParentResponseBean.code == 403) {
                    if (leaguePreviewParentResponseBean.response != null && leaguePreviewParentResponseBean.response.user_balance != null && leaguePreviewParentResponseBean.response.user_balance.bonus != null) {
                        bonusBalance = leaguePreviewParentResponseBean.response.user_balance.bonus;
                        Gson gson = new Gson();
                        String userBalance = gson.toJson(leaguePreviewParentResponseBean.response.user_balance);
                        AppPreference.INSTANCE.setUserBalance(userBalance);
                    }
                    BrareNoApplication.INSTANCE.setNeedToMultiple(leaguePreviewParentResponseBean.response.is_multi_joining);
                    int teamCreationCount = 0;
                    if (leaguePreviewParentResponseBean.response.joined_teams != null) {
                        teamCreationCount = leaguePreviewParentResponseBean.response.league.max_team - leaguePreviewParentResponseBean.response.joined_teams.size();
                    }
                    openCreateTeam(leaguePreviewParentResponseBean.response.ticket_applied, leaguePreviewParentResponseBean.response.ticket, teamCreationCount);
                } else if (leaguePreviewParentResponseBean.code == 402) {
                    // The required amount is rounded up to a whole number for the add cash screen,
                    // so "12.3" becomes 13 and "50" stays 50.
                    float value = Float.parseFloat(joiningAmount);
                    int addCash = (int) Math.ceil(Float.parseFloat(leaguePreviewParentResponseBean.response.required_amount.amount));
                    openAddCash(addCash);
                } else if (leaguePreviewParentResponseBean.code == 412) {
                    // Shows the add cash dialog with the server message as its text; its button
                    // opens add cash for deposit_required.
                    createJoinDialog("", leaguePreviewParentResponseBean.response.deposit_required, true, leaguePreviewParentResponseBean.message).show();
                } else {
                    new DialogHelper().showMessageDialog(mActivity, false, leaguePreviewParentResponseBean.message);
                }
            } else {
                new DialogHelper().showMessageDialog(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    /**
     * Builds a borderless dialog without showing it. For leagueStatus "CREATE_TEAM" it uses the
     * league layout, whose button only dismisses. Otherwise it uses the add cash layout: the text
     * is defaultMessage when needAdjustSize is true, or a low-balance line plus the formatted
     * amount when false, and its button opens add cash for amount. Both layouts must contain
     * tv_cancle, and leagueStatus must not be null.
     */
    public final Dialog createJoinDialog(String leagueStatus, int amount, boolean needAdjustSize, String defaultMessage) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (leagueStatus.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            String message = !needAdjustSize
                    ? getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), amount)
                    : defaultMessage;
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView tvMessage = dialog.findViewById(R.id.tv_msg);
            tvMessage.setText(message);

            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddCash(amount);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Opens add cash with the amount as an int extra and request code 5000, marking the league
     * screen as the source.
     */
    public final void openAddCash(int amount) {
        Intent intent = new Intent(mActivity, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent, 5000);
    }

    /**
     * Any failed request, fetch or preview, stops the pull spinner and closes the loader and
     * progress dialog. No message is shown here, and the lists keep their last content.
     */
    @Override
    public void onNetworkCallError(String url, String errorMsg) {
        if (binding.swipeRefresh != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
        dismissProgressDialog();
    }

    /**
     * Inflates the binding without attaching it to the container; the fragment system adds the
     * returned root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = LeagueBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }


    /**
     * Refetches for the current tab: "1" to "3" use matchKey, and "-1" to "-3" use their innings
     * key. Any other fantasyType value, such as "4" or "5", sends no request.
     */
    public void onRefresh() {

        if (fantasyType.equals("1")) {
            fetchLeagues(matchKey);
        } else if (fantasyType.equals("2")) {
            fetchLeagues(matchKey);
        } else if (fantasyType.equals("3")) {
            fetchLeagues(matchKey);
        } else if (fantasyType.equals("-1")) {
            fetchLeagues(innings1MatchKey);
        } else if (fantasyType.equals("-2")) {
            fetchLeagues(innings2MatchKey);
        } else if (fantasyType.equals("-3")) {
            fetchLeagues(innings3MatchKey);
        }
    }


    /**
     * Applies one league list reply. On code 200 it stores image base paths, saves bonus cash,
     * refreshes tickets, and sets up the match header, tabs and timing, with tabs and header only
     * on first load. It then updates the live score, picks the counts for the tab, narrows
     * leagueList and hands it to categorizeLeagues. Other codes show the server message as a
     * toast. An unparsable body shows an error dialog only when leagueList is empty.
     */
    public final void onLeaguesLoaded(String networkCallBackCompleted, String which_Tab) {
        LeaguesResponseBean leaguesResponseBean = LeaguesResponseBean.fromJson(networkCallBackCompleted);
        if (leaguesResponseBean != null) {
            if (leaguesResponseBean.code == 200) {
                // These are base paths for images; the team flag URLs below are built from
                // teamImagesUrl.
                teamImagesUrl = leaguesResponseBean.file_path.team_images;
                promotionImagesUrl = leaguesResponseBean.file_path.promotion_images;
                marketImagesUrl = leaguesResponseBean.file_path.market_images;
                userImagesUrl = leaguesResponseBean.file_path.user_images;
                if (leaguesResponseBean.response.user != null) {
                    // Bonus cash is written back into the stored user so other screens see the
                    // same figure, and totalCash is read from that stored user, not from the
                    // reply.
                    bonusCash = Float.parseFloat(leaguesResponseBean.response.user.bonus_cash);
                    ThisUser tIntel = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                    tIntel.bonus_cash = bonusCash + "";
                    totalCash = tIntel.total_cash;
                    AppUtils.saveThisUser(tIntel);
                }
                // Tickets are replaced on every successful load; the adapter and
                // buildTicketLeagues read this same list.
                activeTickets.clear();
                if (leaguesResponseBean.response.active_tickets != null && leaguesResponseBean.response.active_tickets.size() > 0) {
                    activeTickets.addAll(leaguesResponseBean.response.active_tickets);
                }

                if (leaguesResponseBean.response.match != null) {
                    // Announcement, child matches, tab set, season key, match key and header
                    // layout are set only on the first load that carries a match.
                    if (firstLoad) {
                        if (leaguesResponseBean.response.announcements == null) {
                            binding.announcementLayout.setVisibility(View.GONE);
                        } else {
                            if (showAnnouncement) {
                                binding.announcementLayout.setVisibility(View.VISIBLE);
                                binding.tvAnnouncement.setText(leaguesResponseBean.response.announcements.message);
                            } else {
                                binding.announcementLayout.setVisibility(View.GONE);
                            }
                        }

                        if (leaguesResponseBean.response.child_match != null) {
                            childMatches.clear();
                            childMatches.addAll(leaguesResponseBean.response.child_match);
                        }
                        binding.headerLayout.setVisibility(View.VISIBLE);

                        // A match without match_fantasy_type is treated as offering the classic
                        // type only.
                        if (leaguesResponseBean.response.match.match_fantasy_type != null) {
                            matchFantasyType = leaguesResponseBean.response.match.match_fantasy_type;
                        } else {
                            matchFantasyType = "1";
                        }
                        // Splits on commas, dropping surrounding spaces, so "1, 2 ,-1" gives
                        // ["1","2","-1"]. The result is copied into an ArrayList because
                        // Arrays.asList has a fixed size and the removals below would fail on it.
                        fantasyTypes = new ArrayList<String>(Arrays.asList(matchFantasyType.split("\\s*,\\s*")));
                        // "7" and "8" get no tab here and are dropped; List.remove(Object) removes
                        // only the first occurrence of each.
                        if (fantasyTypes.contains("7")) {
                            fantasyTypes.remove("7");
                        }

                        if (fantasyTypes.contains("8")) {
                            fantasyTypes.remove("8");
                        }

                        showAvailableTabs();
                        // With only one type left there is nothing to switch between, so the tab
                        // bar hides.
                        if (fantasyTypes.size() == 1) {
                            binding.fantasyTabsLayout.setVisibility(View.GONE);
                        } else {
                            binding.fantasyTabsLayout.setVisibility(View.VISIBLE);
                        }
                        seasonKey = leaguesResponseBean.response.match.season_key;
                        // From here on matchKey is the server's key for the match, and later
                        // fetches for the positive tabs use it.
                        matchKey = leaguesResponseBean.response.match.match_key;
                        // Whatever tab the request came from, first-load setup leaves the classic
                        // tab selected.
                        binding.tvClassic.setSelected(true);
                        binding.tvBatting.setSelected(false);
                        binding.tvBowling.setSelected(false);
                        binding.tvFirstInnings.setSelected(false);
                        binding.tvSecondInnings.setSelected(false);
                        binding.tvThirdInnings.setSelected(false);
                        firstLoad = false;
                        // Picks the header layouts. A match offering "-1" shows only the child
                        // match layout. A match that has its own parent_match_key shows both
                        // layouts, with the selector at half opacity. Any other match shows
                        // neither. The activity's isStarted is false only in that last case.
                        if (fantasyTypes.contains("-1")) {
                            leagueListActivity.isStarted = true;
                            binding.childMatchLayout.setVisibility(View.VISIBLE);
                            binding.parentMatchLayout.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(leaguesResponseBean.response.match.parent_match_key)) {
                            leagueListActivity.isStarted = true;
                            binding.childMatchLayout.setVisibility(View.VISIBLE);
                            binding.parentMatchLayout.setVisibility(View.VISIBLE);
                            binding.matchSelector.setAlpha(0.5F);
                        } else {
                            leagueListActivity.isStarted = false;
                            binding.childMatchLayout.setVisibility(View.GONE);
                            binding.parentMatchLayout.setVisibility(View.GONE);
                        }
                    }

                    // Match category and timing are refreshed on every successful load, not only
                    // the first.
                    BrareNoApplication.INSTANCE.setPlayerGender(leaguesResponseBean.response.match.gender_match_category);
                    startDateUnix = Long.parseLong(leaguesResponseBean.response.match.start_date_unix);
                    serverTime = Long.parseLong(leaguesResponseBean.server_timestamp);
                    // The application's timer restarts from this server time on every successful
                    // load.
                    BrareNoApplication.INSTANCE.startTimer(serverTime);
                    // Only non-innings replies update parentMatchKey, the activity's matchStatus
                    // and its countdown, so an innings reply doesn't replace the main match's
                    // values.
                    if (!which_Tab.startsWith("-")) {
                        parentMatchKey = leaguesResponseBean.response.match.parent_match_key;
                        leagueListActivity.matchStatus = parentMatchKey;
                        ((AdvancedLeagueListActivity) getActivity()).onServerTimeReceived(startDateUnix, serverTime);
                    }

                    // A missing or empty closing_ts is replaced with
                    // AppConstants.DEFAULT_CLOSING_TS before it is parsed, so the parse never sees
                    // an empty string.
                    if (leaguesResponseBean.response.match.closing_ts == null || leaguesResponseBean.response.match.closing_ts.equals("")) {
                        leaguesResponseBean.response.match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    closingTime = Long.parseLong(leaguesResponseBean.response.match.closing_ts);
                    BrareNoApplication.INSTANCE.setClosingTime(closingTime);
                    // serverTime now holds the server timestamp plus the closing time, so 1000 and
                    // 300 give 1300. The activity already received the raw value above.
                    serverTime = serverTime + closingTime;
                    // Tourney matches use their own short name, and other matches use "A vs B"
                    // built from the team short names; match_format must be present for this
                    // check.
                    if (leaguesResponseBean.response.match.match_format.equalsIgnoreCase("tourney")) {
                        BrareNoApplication.INSTANCE.setIsTourney("1");
                        matchShortName = leaguesResponseBean.response.match.match_short_name;
                    } else {
                        BrareNoApplication.INSTANCE.setIsTourney("0");
                        matchShortName = leaguesResponseBean.response.match.team_a_short_name + " vs " + leaguesResponseBean.response.match.team_b_short_name;
                    }

                    leagueListActivity.setHeaderTitle(matchShortName);
                    SelectedMatch match1 = leaguesResponseBean.response.match;
                    String team_a_short_name = match1.team_a_short_name;
                    String team_b_short_name = match1.team_b_short_name;
                    String team_a_key = match1.team_a_key;
                    String team_b_key = match1.team_b_key;
                    // Map from team key to short name, shared through the application singleton.
                    HashMap<String, String> teamNameMap = new HashMap<>();
                    teamNameMap.put(team_a_key, team_a_short_name);
                    teamNameMap.put(team_b_key, team_b_short_name);

                    BrareNoApplication.INSTANCE.mTeamNameMap = teamNameMap;

                    // Each flag URL is the team image base path plus the flag file name, and is
                    // set only when the flag is present.
                    if (leaguesResponseBean.response.match.team_a_flag != null) {
                        leagueListActivity.seriesKey = teamImagesUrl + leaguesResponseBean.response.match.team_a_flag;
                    }
                    if (leaguesResponseBean.response.match.team_b_flag != null) {
                        leagueListActivity.teamName = teamImagesUrl + leaguesResponseBean.response.match.team_b_flag;
                    }

                }
                // Live score JSON is parsed with Gson into a typed list. Any exception here, such
                // as a malformed string, hides the activity's live score and last balls sections
                // instead of stopping the load.
                try {
                    if (!TextUtils.isEmpty(leaguesResponseBean.response.liveScore)) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<LiveScoreBeanLeagueList>>() {
                        }.getType();
                        ArrayList<LiveScoreBeanLeagueList> liveScoreBeanLeagueLists = gson.fromJson(leaguesResponseBean.response.liveScore, listType);
                        ScorePrentBean fromJson = ScorePrentBean.fromJson(leaguesResponseBean.response.last_18_balls);
                        // The scoreboard updates only when the parsed list has entries.
                        if (liveScoreBeanLeagueLists.size() > 0) {
                            this.leagueListActivity.updateScoreBoard(liveScoreBeanLeagueLists, "", "", leaguesResponseBean.response.match.team_a_short_name, leaguesResponseBean.response.match.team_b_short_name, fromJson);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.leagueListActivity.binding.layoutLiveScore.setVisibility(View.GONE);
                    this.leagueListActivity.binding.layoutLastBalls.setVisibility(View.GONE);
                }

                // Counts come from the reply fields for the current type. Types "4" and "5" have
                // fields of their own. Innings tabs reuse the classic fields and don't open the
                // tutorial sheet.
                switch (fantasyType) {
                    case "1": {
                        if (leaguesResponseBean.response.classic_teams != null) {
                            teamsCount = leaguesResponseBean.response.classic_teams;
                        }
                        if (leaguesResponseBean.response.classic_leagues != null) {
                            leaguesCount = leaguesResponseBean.response.classic_leagues;
                        }
                        this.leagueListActivity.showTutorialSheet(fantasyType);
                        break;
                    }
                    case "2": {
                        if (leaguesResponseBean.response.batting_teams != null) {
                            teamsCount = leaguesResponseBean.response.batting_teams;
                        }
                        if (leaguesResponseBean.response.batting_leagues != null) {
                            leaguesCount = leaguesResponseBean.response.batting_leagues;
                        }
                        this.leagueListActivity.showTutorialSheet(fantasyType);
                        break;
                    }
                    case "3": {
                        if (leaguesResponseBean.response.bowling_teams != null) {
                            teamsCount = leaguesResponseBean.response.bowling_teams;
                        }
                        if (leaguesResponseBean.response.bowling_leagues != null) {
                            leaguesCount = leaguesResponseBean.response.bowling_leagues;
                        }
                        this.leagueListActivity.showTutorialSheet(fantasyType);
                        break;
                    }
                    case "4": {
                        if (leaguesResponseBean.response.reverse_teams != null) {
                            teamsCount = leaguesResponseBean.response.reverse_teams;
                        }
                        if (leaguesResponseBean.response.reverse_leagues != null) {
                            leaguesCount = leaguesResponseBean.response.reverse_leagues;
                        }
                        this.leagueListActivity.showTutorialSheet(fantasyType);
                        break;
                    }
                    case "5": {
                        if (leaguesResponseBean.response.wizard_teams != null) {
                            teamsCount = leaguesResponseBean.response.wizard_teams;
                        }
                        if (leaguesResponseBean.response.wizard_leagues != null) {
                            leaguesCount = leaguesResponseBean.response.wizard_leagues;
                        }
                        this.leagueListActivity.showTutorialSheet(fantasyType);
                        break;
                    }
                    case "-1":
                    case "-2":
                    case "-3": {
                        if (leaguesResponseBean.response.classic_teams != null) {
                            teamsCount = leaguesResponseBean.response.classic_teams;
                        }
                        if (leaguesResponseBean.response.classic_leagues != null) {
                            leaguesCount = leaguesResponseBean.response.classic_leagues;
                        }
                        break;
                    }
                }

                // With no teams ("" or "0") the create team button shows. Otherwise the counts bar
                // shows with singular or plural labels, so "1" gives "My Team" and "3" gives "My
                // Teams". Both counts must then parse as integers.
                if (TextUtils.isEmpty(teamsCount) || teamsCount.equals("0")) {
                    binding.btnCreateTeam.setVisibility(View.VISIBLE);
                    binding.myTeamsLeaguesLayout.setVisibility(View.GONE);
                } else {
                    binding.btnCreateTeam.setVisibility(View.GONE);
                    binding.myTeamsLeaguesLayout.setVisibility(View.VISIBLE);
                    binding.tvTeamsCount.setText(teamsCount);
                    binding.tvLeaguesCount.setText(leaguesCount);
                    if (Integer.parseInt(teamsCount) > 1) {
                        binding.tvMyTeams.setText("My Teams");
                    } else {
                        binding.tvMyTeams.setText("My Team");
                    }

                    if (Integer.parseInt(leaguesCount) > 1) {
                        binding.tvMyLeagues.setText("My Leagues");
                    } else {
                        binding.tvMyLeagues.setText("My League");
                    }
                }
                // The category string must be longer than two characters to replace
                // recommendedCategories; a null or shorter value keeps the previous list.
                if (leaguesResponseBean.response.league_recommendation_category != null && leaguesResponseBean.response.league_recommendation_category.length() > 2) {
                    recommendedCategories.clear();
                    recommendedCategories = new ArrayList<String>(Arrays.asList(leaguesResponseBean.response.league_recommendation_category.split("\\s*,\\s*")));
                }

                // Recommendations are replaced only by a non-empty list; otherwise the previous
                // ones stay.
                if (leaguesResponseBean.response.league_recommendation != null && leaguesResponseBean.response.league_recommendation.size() > 0) {
                    leagueRecommendations.clear();
                    leagueRecommendations.addAll(leaguesResponseBean.response.league_recommendation);
                }

                // When leagues are present, allLeagues gets an unfiltered copy and leagueList
                // keeps only the current type. An empty or missing list shows the no leagues
                // layout and leaves displayList unchanged.
                if (leaguesResponseBean.response.leagues != null && leaguesResponseBean.response.leagues.size() > 0) {
                    leagueList.clear();
                    leagueList.addAll(leaguesResponseBean.response.leagues);
                    allLeagues.clear();
                    allLeagues.addAll(leagueList);
                    // CollectionUtils.filter removes, in place, each league for which the
                    // predicate is false; innings tabs match leagues of type "1".
                    CollectionUtils.filter(leagueList, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            String filterType = fantasyType.startsWith("-") ? "1" : fantasyType;
                            if (((MatchLeagues) o).fantasy_type.equals(filterType)) {
                                return true;
                            }
                            return false;
                        }
                    });
                    if (leagueList.size() > 0) {
                        binding.rvLeagues.setVisibility(View.VISIBLE);
                        binding.noLeaguesLayout.setVisibility(View.GONE);
                        binding.emptyCategoryLayout.setVisibility(View.GONE);
                        // Stored filters run before categorising, so only leagues that survive
                        // them can be placed under a category.
                        if (filterApplied.equals("1")) {
                            applyStoredFilters();
                            categorizeLeagues(leaguesResponseBean);
                        } else {
                            categorizeLeagues(leaguesResponseBean);
                        }
                    } else {
                        binding.rvLeagues.setVisibility(View.GONE);
                        binding.noLeaguesLayout.setVisibility(View.VISIBLE);
                        binding.emptyCategoryLayout.setVisibility(View.GONE);
                    }

                } else {
                    binding.rvLeagues.setVisibility(View.GONE);
                    binding.noLeaguesLayout.setVisibility(View.VISIBLE);
                }
                dismissProgressDialog();
            } else {
                dismissProgressDialog();
                Toast.makeText(leagueListActivity, "" + leaguesResponseBean.message, Toast.LENGTH_SHORT).show();

            }
        } else {
            dismissProgressDialog();
            // A reply that can't be parsed is reported only while no leagues are held.
            if (leagueList != null && leagueList.size() == 0) {
                new DialogHelper().showMessageDialog(leagueListActivity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    /**
     * Returns a new MatchLeagues with the given viewType and the listed fields assigned, so a
     * featured row can be shown as type 0 without changing the original league. Fields not listed,
     * such as mActivePollList, keep the new object's defaults. Object fields such as user_teams
     * are shared with the source, not copied.
     */
    public final MatchLeagues copyLeague(MatchLeagues league, int viewType) {
        MatchLeagues matchLeagues = new MatchLeagues();
        matchLeagues.viewType = viewType;
        matchLeagues.category = league.category;
        matchLeagues.league_id = league.league_id;
        matchLeagues.template_id = league.template_id;
        matchLeagues.reference_league = league.reference_league;
        matchLeagues.league_name = league.league_name;
        matchLeagues.fantasy_type = league.fantasy_type;
        matchLeagues.match_key = league.match_key;
        matchLeagues.win_amount = league.win_amount;
        matchLeagues.bonus_applicable = league.bonus_applicable;
        matchLeagues.is_mega = league.is_mega;
        matchLeagues.is_jackpot = league.is_jackpot;
        matchLeagues.is_private = league.is_private;
        matchLeagues.league_msg = league.league_msg;
        matchLeagues.team_type = league.team_type;
        matchLeagues.total_joined = league.total_joined;
        matchLeagues.total_winners_percent = league.total_winners_percent;
        matchLeagues.confirmed_league = league.confirmed_league;
        matchLeagues.league_type = league.league_type;
        matchLeagues.total_winners = league.total_winners;
        matchLeagues.max_players = league.max_players;
        matchLeagues.bonus_percent = league.bonus_percent;
        matchLeagues.joining_amount = league.joining_amount;
        matchLeagues.is_infinity = league.is_infinity;
        matchLeagues.win_per_user = league.win_per_user;
        matchLeagues.league_winner_type = league.league_winner_type;
        matchLeagues.banner_image = league.banner_image;
        matchLeagues.time_based_bonus = league.time_based_bonus;
        matchLeagues.user_teams = league.user_teams;
        matchLeagues.user_teams_group = league.user_teams_group;
        matchLeagues.categoryName = league.categoryName;
        matchLeagues.mCategoryIcon = league.mCategoryIcon;
        matchLeagues.categoryId = league.categoryId;
        matchLeagues.categoryDescription = league.categoryDescription;
        matchLeagues.totalSize = league.totalSize;
        matchLeagues.is_reward = league.is_reward;
        matchLeagues.jumper = league.jumper;
        matchLeagues.time_based_bonus = league.time_based_bonus;
        matchLeagues.min_players = league.min_players;
        return matchLeagues;
    }

    /**
     * Rebuilds displayList from leagueList following the match's categorisation entries in order.
     * The entry with cid "0" becomes a featured section: featuredLeagues is rebuilt, then a header
     * and up to two copied featured leagues are added. Every other entry gets a header plus its
     * leagues, or a single market card for cid "44". Without categorisation nothing changes.
     */
    public final void categorizeLeagues(LeaguesResponseBean leaguesResponseBean) {
        if (leaguesResponseBean.response.match.categorisation == null) {
            return;
        }
        // With no recommendations the featured section comes only from tickets; otherwise
        // buildRecommendedLeagues adds recommendations after the ticket picks. Either runs only
        // when a cid "0" entry exists.
        if (leaguesResponseBean.response.league_recommendation == null || leaguesResponseBean.response.league_recommendation.size() <= 0) {
            if (leaguesResponseBean.response.match.categorisation != null) {
                CategorizationChildBean categorizationChildBean = leaguesResponseBean.response.match.categorisation;
                for (int i = 0; i < categorizationChildBean.cz.size(); i++) {
                    if (categorizationChildBean.cz.get(i).cid.equals("0")) {
                        buildTicketLeagues();
                        break;
                    }
                }
            }

        } else {
            CategorizationChildBean categorizationChildBean = leaguesResponseBean.response.match.categorisation;
            for (int i = 0; i < categorizationChildBean.cz.size(); i++) {
                if (categorizationChildBean.cz.get(i).cid.equals("0")) {
                    buildRecommendedLeagues();
                    break;
                }
            }
        }
        if (leaguesResponseBean.response.match.categorisation != null) {
            List<MatchLeagues> newLeagueList = new ArrayList<>();
            CategorizationChildBean categorizationChildBean = leaguesResponseBean.response.match.categorisation;
            for (int k = 0; k < categorizationChildBean.cz.size(); k++) {
                if (categorizationChildBean.cz.get(k).cid.equals("0")) {
                    // With no featured leagues, the cid "0" section gets no header either.
                    if (featuredLeagues != null && featuredLeagues.size() > 0) {
                        MatchLeagues matchLeagues = new MatchLeagues();
                        matchLeagues.viewType = 2;
                        matchLeagues.categoryId = "0";
                        matchLeagues.categoryName = categorizationChildBean.cz.get(k).cn;
                        matchLeagues.mCategoryIcon = categorizationChildBean.cz.get(k).pht;
                        matchLeagues.categoryDescription = categorizationChildBean.cz.get(k).cm;
                        newLeagueList.add(matchLeagues);
                        // At most two featured leagues are shown, copied as viewType 0 rows.
                        if (featuredLeagues.size() >= 2) {
                            MatchLeagues match = copyLeague(featuredLeagues.get(0), 0);
                            newLeagueList.add(match);
                            MatchLeagues match1 = copyLeague(featuredLeagues.get(1), 0);
                            newLeagueList.add(match1);
                        } else {
                            if (featuredLeagues.size() == 1) {
                                MatchLeagues match = copyLeague(featuredLeagues.get(0), 0);
                                newLeagueList.add(match);
                            }
                        }
                    }
                } else {
                    ArrayList<MatchLeagues> leagues = new ArrayList<>();
                    ArrayList<String> leagueIds = new ArrayList<>();
                    // cid "44" with markets present becomes one card built from the first
                    // sportXMarkets entry: viewType 5 when its market type is 2, otherwise 4.
                    // Without markets, the entry falls through to the normal league lookup.
                    if (categorizationChildBean.cz.get(k).cid.equals("44") && leaguesResponseBean.response.sportXMarkets != null && leaguesResponseBean.response.sportXMarkets.size() > 0) {
                        MatchLeagues matchLeagues = new MatchLeagues();
                        if (leaguesResponseBean.response.sportXMarkets.get(0).getMarketType() == 2) {
                            matchLeagues.viewType = 5;
                        } else {
                            matchLeagues.viewType = 4;
                        }
                        matchLeagues.mActivePollList = leaguesResponseBean.response.sportXMarkets.get(0);
                        leagues.add(matchLeagues);
                    } else {
                        // Leagues are collected in the order of the entry's lo ids. Each id takes
                        // the first league whose league_id or reference_league matches and tags it
                        // with the category name and icon. Ids with no match are skipped.
                        leagueIds.addAll(categorizationChildBean.cz.get(k).lo);
                        for (int i = 0; i < leagueIds.size(); i++) {
                            for (int j = 0; j < leagueList.size(); j++) {
                                if (leagueList.get(j).league_id.equals(leagueIds.get(i)) || leagueList.get(j).reference_league.equals(leagueIds.get(i))) {
                                    leagueList.get(j).categoryName = categorizationChildBean.cz.get(k).cn;
                                    leagueList.get(j).mCategoryIcon = categorizationChildBean.cz.get(k).pht;
                                    leagues.add(leagueList.get(j));
                                    break;
                                }
                            }
                        }
                    }
                    // An entry with no leagues is removed from the categorisation list itself, and
                    // k steps back so the entry that slides into this index is still visited.
                    categorizationChildBean.cz.get(k).totalSize = leagues.size();
                    if (categorizationChildBean.cz.get(k).totalSize == 0) {
                        categorizationChildBean.cz.remove(k);
                        k--;
                        continue;
                    }
                    MatchLeagues matchLeagues = new MatchLeagues();
                    matchLeagues.viewType = 2;
                    matchLeagues.categoryId = categorizationChildBean.cz.get(k).cid;
                    matchLeagues.categoryName = categorizationChildBean.cz.get(k).cn;
                    matchLeagues.mCategoryIcon = categorizationChildBean.cz.get(k).pht;
                    matchLeagues.categoryDescription = categorizationChildBean.cz.get(k).cm;
                    // The header's totalSize is how many leagues exceed the entry's tv count,
                    // never negative. For example, 7 leagues with tv "3" give 4, and 2 leagues
                    // with tv "3" give 0. tv must parse as an integer.
                    int totalSize = categorizationChildBean.cz.get(k).totalSize - Integer.parseInt(categorizationChildBean.cz.get(k).tv);
                    if (totalSize > 0) {
                        matchLeagues.totalSize = totalSize;
                    } else {
                        matchLeagues.totalSize = 0;
                    }
                    newLeagueList.add(matchLeagues);
                    // At most tv leagues go under the header: with 7 leagues and tv "3" the first
                    // three, with 2 leagues both.
                    if (categorizationChildBean.cz.get(k).totalSize >= Integer.parseInt(categorizationChildBean.cz.get(k).tv)) {
                        newLeagueList.addAll(leagues.subList(0, Integer.parseInt(categorizationChildBean.cz.get(k).tv)));
                    } else {
                        newLeagueList.addAll(leagues);
                    }
                }
            }
            // Refilled in place because the adapter was built on this list object.
            displayList.clear();
            displayList.addAll(newLeagueList);
            // When leagues remain, the recycler shows and is told to redraw. Otherwise the empty
            // category layout shows, but only if the no leagues layout is hidden.
            if (leagueList != null && leagueList.size() > 0) {
                binding.rvLeagues.setVisibility(View.VISIBLE);
                binding.emptyCategoryLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else if (binding.noLeaguesLayout.getVisibility() == View.GONE) {
                binding.emptyCategoryLayout.setVisibility(View.VISIBLE);
                binding.rvLeagues.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Rebuilds featuredLeagues from active tickets whose category isn't in recommendedCategories,
     * in up to three passes. Pass one matches ticket_type "3" on category, joining amount and
     * match key. While two or fewer are featured, pass two matches type "1" the same way, or type
     * "2" on category and amount for tickets without a match key. Pass three, under the same
     * condition, matches type "4" like pass one.
     */
    public final void buildTicketLeagues() {
        featuredLeagues.clear();
        if (activeTickets != null && activeTickets.size() > 0) {
            for (int i = 0; i < activeTickets.size(); i++) {
                String categoryId = activeTickets.get(i).league_category;
                String joingingAmount = activeTickets.get(i).joining_amount;
                String matchKey = activeTickets.get(i).match_key;
                String ticketType = activeTickets.get(i).ticket_type;
                if (!recommendedCategories.contains(categoryId)) {
                    // Each ticket filters a fresh copy, so leagueList itself is not changed.
                    List<MatchLeagues> newCategoryLeagues = new ArrayList<>(leagueList);
                    if (matchKey != null) {
                        CollectionUtils.filter(newCategoryLeagues, new Predicate() {
                            @Override
                            public boolean evaluate(Object o) {
                                final MatchLeagues match = (MatchLeagues) o;
                                // The ticket type test gives the same answer for every league, so
                                // a ticket of another type leaves the copy empty.
                                if (match.category.equals(categoryId) && match.joining_amount.equals(joingingAmount) && match.match_key.equals(matchKey) && ticketType.equals("3")) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        if (newCategoryLeagues.size() > 0) {
                            // Each ticket adds its first matching league. If that league is
                            // already featured, it adds the second match instead, but only when
                            // exactly two leagues match.
                            if (featuredLeagues.contains(newCategoryLeagues.get(0))) {
                                if (newCategoryLeagues.size() == 2) {
                                    featuredLeagues.add(newCategoryLeagues.get(1));
                                }
                            } else {
                                featuredLeagues.add(newCategoryLeagues.get(0));
                            }
                        }
                    }
                }
            }
            // Later passes run only while two or fewer leagues are featured, so they still run
            // when exactly two are.
            if (featuredLeagues.size() <= 2) {
                for (int i = 0; i < activeTickets.size(); i++) {
                    String categoryId = activeTickets.get(i).league_category;
                    String joingingAmount = activeTickets.get(i).joining_amount;
                    String matchKey = activeTickets.get(i).match_key;
                    String ticketType = activeTickets.get(i).ticket_type;
                    if (!recommendedCategories.contains(categoryId)) {
                        List<MatchLeagues> newCategoryLeagues = new ArrayList<>(leagueList);
                        if (matchKey != null) {
                            CollectionUtils.filter(newCategoryLeagues, new Predicate() {
                                @Override
                                public boolean evaluate(Object o) {
                                    final MatchLeagues match = (MatchLeagues) o;
                                    if (match.category.equals(categoryId) && match.joining_amount.equals(joingingAmount) && match.match_key.equals(matchKey) && ticketType.equals("1")) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            if (newCategoryLeagues.size() > 0) {
                                if (featuredLeagues.contains(newCategoryLeagues.get(0))) {
                                    if (newCategoryLeagues.size() == 2) {
                                        featuredLeagues.add(newCategoryLeagues.get(1));
                                    }
                                } else {
                                    featuredLeagues.add(newCategoryLeagues.get(0));
                                }
                            }
                        } else {
                            // Tickets without a match key can match only as type "2", on category
                            // and joining amount alone.
                            CollectionUtils.filter(newCategoryLeagues, new Predicate() {
                                @Override
                                public boolean evaluate(Object o) {
                                    final MatchLeagues match = (MatchLeagues) o;
                                    if (match.category.equals(categoryId) && match.joining_amount.equals(joingingAmount) && ticketType.equals("2")) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            if (newCategoryLeagues.size() > 0) {
                                if (featuredLeagues.contains(newCategoryLeagues.get(0))) {
                                    if (newCategoryLeagues.size() == 2) {
                                        featuredLeagues.add(newCategoryLeagues.get(1));
                                    }
                                } else {
                                    featuredLeagues.add(newCategoryLeagues.get(0));
                                }
                            }
                        }
                    }
                }
            }
            if (featuredLeagues.size() <= 2) {
                for (int i = 0; i < activeTickets.size(); i++) {
                    String categoryId = activeTickets.get(i).league_category;
                    String joingingAmount = activeTickets.get(i).joining_amount;
                    String matchKey = activeTickets.get(i).match_key;
                    String ticketType = activeTickets.get(i).ticket_type;
                    if (!recommendedCategories.contains(categoryId)) {
                        List<MatchLeagues> newCategoryLeagues = new ArrayList<>(leagueList);
                        if (matchKey != null) {
                            CollectionUtils.filter(newCategoryLeagues, new Predicate() {
                                @Override
                                public boolean evaluate(Object o) {
                                    final MatchLeagues match = (MatchLeagues) o;
                                    if (match.category.equals(categoryId) && match.joining_amount.equals(joingingAmount) && match.match_key.equals(matchKey) && ticketType.equals("4")) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            if (newCategoryLeagues.size() > 0) {
                                if (featuredLeagues.contains(newCategoryLeagues.get(0))) {
                                    if (newCategoryLeagues.size() == 2) {
                                        featuredLeagues.add(newCategoryLeagues.get(1));
                                    }
                                } else {
                                    featuredLeagues.add(newCategoryLeagues.get(0));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from the ticket picks of buildTicketLeagues, then adds leagues for each
     * recommendation in order. An exact match on category and joining amount adds the last such
     * league. With no exact match it adds the first league of the category with a higher fee, or
     * the category's last league when none is higher. A category with no leagues adds nothing.
     */
    public final void buildRecommendedLeagues() {
        featuredLeagues.clear();
        buildTicketLeagues();
        for (int i = 0; i < leagueRecommendations.size(); i++) {
            String categoryId = leagueRecommendations.get(i).category_id;
            String joingingAmount = leagueRecommendations.get(i).joining_amount;
            final List<MatchLeagues> newCategoryLeagues = new ArrayList<>(leagueList);
            CollectionUtils.filter(newCategoryLeagues,
                    new Predicate() {
                        public boolean evaluate(Object o) {
                            final MatchLeagues match = (MatchLeagues) o;
                            return match.category.equals(categoryId) && match.joining_amount.equals(joingingAmount);
                        }
                    });
            if (newCategoryLeagues.size() == 0) {
                final List<MatchLeagues> newCategoryLeagues1 = new ArrayList<>(leagueList);
                CollectionUtils.filter(newCategoryLeagues1, new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {
                        final MatchLeagues match = (MatchLeagues) o;
                        return match.category.equals(categoryId);
                    }
                });
                // Next league above the recommended amount, else the last one of the category
                for (int k = 0; k < newCategoryLeagues1.size(); k++) {
                    // Fees are compared as floats, so recommended amount "49" against category
                    // fees 25, 50 and 100 picks 50, and against 10 and 20 picks 20. Both values
                    // must be numeric strings.
                    if (Float.parseFloat(newCategoryLeagues1.get(k).joining_amount) > Float.parseFloat(joingingAmount)) {
                        newCategoryLeagues.add(newCategoryLeagues1.get(k));
                        break;
                    } else if (k == newCategoryLeagues1.size() - 1) {
                        newCategoryLeagues.add(newCategoryLeagues1.get(k));
                    }
                }
                // Adds the single league chosen by the loop above, or nothing when the category
                // had no leagues.
                featuredLeagues.addAll(newCategoryLeagues);
            } else {
                // Among several exact matches, the last one in leagueList order is featured.
                featuredLeagues.add(newCategoryLeagues.get(newCategoryLeagues.size() - 1));
            }

        }
    }

    /**
     * Marks the activity's filter icon as selected while filters are active.
     */
    public void setFilterHeaderSelected(boolean selected) {
        leagueListActivity.binding.ivFilter.setSelected(selected);
    }

    /**
     * Reads the four stored filter lists from the application singleton, any of which may be null,
     * and applies them to leagueList through filterLeagues.
     */
    public final void applyStoredFilters() {
        ArrayList<String> entryFeeFilter = null;
        if (BrareNoApplication.INSTANCE.getmEntryFeeList() != null)
            entryFeeFilter = BrareNoApplication.INSTANCE.getmEntryFeeList();
        ArrayList<String> poolWinningFilter = null;
        if (BrareNoApplication.INSTANCE.getMmPoolList() != null)
            poolWinningFilter = BrareNoApplication.INSTANCE.getMmPoolList();
        ArrayList<String> teamRangeFilter = null;
        if (BrareNoApplication.INSTANCE.getMmTeamRangeList() != null)
            teamRangeFilter = BrareNoApplication.INSTANCE.getMmTeamRangeList();
        ArrayList<String> otherFilter = null;
        if (BrareNoApplication.INSTANCE.getmSelectedLeagueList() != null)
            otherFilter = BrareNoApplication.INSTANCE.getmSelectedLeagueList();
        filterLeagues(entryFeeFilter, poolWinningFilter, teamRangeFilter, otherFilter);
    }

    /**
     * Narrows leagueList in stages: entry fee, prize pool and team size ranges, then the
     * confirmed, entry-type and winner-type flags. Within a range stage, a league survives if it
     * falls in any listed range. The stages combine, so a league must pass every stage that runs.
     * Header rows (viewType 2) always pass, rows other than types 0 and 2 are dropped, and a null
     * or empty list skips its stage.
     */
    public final void filterLeagues(final ArrayList<String> feeRangeFilters, final ArrayList<String> poolFilters, final ArrayList<String> spotRangeFilters, final ArrayList<String> otherFilters) {
        ArrayList<MatchLeagues> tempFilteredLeagues = new ArrayList<>();

        if (feeRangeFilters != null && feeRangeFilters.size() > 0) {
            tempFilteredLeagues.clear();
            for (int i = 0; i < feeRangeFilters.size(); i++) {
                filteredLeagues.clear();
                filteredLeagues = new ArrayList<>(leagueList);
                // Each range is "from-to" with inclusive ends compared as floats, so "100-999"
                // keeps joining amounts 250 and 999 and drops 1000.
                final String[] fromTo = feeRangeFilters.get(i).split("-");
                CollectionUtils.filter(filteredLeagues,
                        new Predicate() {
                            public boolean evaluate(Object o) {
                                final MatchLeagues matchLeagues = (MatchLeagues) o;
                                if (matchLeagues.viewType == 2) {
                                    return true;
                                }
                                if (matchLeagues.viewType == 0) {
                                    return Float.valueOf(matchLeagues.joining_amount) >= Float.parseFloat(fromTo[0])
                                            && Float.valueOf(matchLeagues.joining_amount) <= Float.parseFloat(fromTo[1]);
                                }
                                return false;
                            }
                        });
                tempFilteredLeagues.addAll(filteredLeagues);
            }
            // leagueList becomes a new list holding the matches gathered for every range of this
            // stage, and the next stage reads that list.
            leagueList.clear();
            leagueList = new ArrayList<>(tempFilteredLeagues);
        }

        if (poolFilters != null && poolFilters.size() > 0) {
            tempFilteredLeagues.clear();
            for (int i = 0; i < poolFilters.size(); i++) {
                filteredLeagues.clear();
                filteredLeagues = new ArrayList<>(leagueList);
                final String[] fromTo = poolFilters.get(i).split("-");
                CollectionUtils.filter(filteredLeagues,
                        new Predicate() {
                            public boolean evaluate(Object o) {
                                final MatchLeagues matchLeagues = (MatchLeagues) o;
                                if (matchLeagues.viewType == 2) {
                                    return true;
                                }
                                if (matchLeagues.viewType == 0) {
                                    return Float.valueOf(matchLeagues.win_amount) >= Float.parseFloat(fromTo[0])
                                            && Float.valueOf(matchLeagues.win_amount) <= Float.parseFloat(fromTo[1]);
                                }
                                return false;
                            }
                        });
                tempFilteredLeagues.addAll(filteredLeagues);
            }
            leagueList.clear();
            leagueList = new ArrayList<>(tempFilteredLeagues);
        }

        // Team size ranges are tested against max_players.
        if (spotRangeFilters != null && spotRangeFilters.size() > 0) {
            tempFilteredLeagues.clear();
            for (int i = 0; i < spotRangeFilters.size(); i++) {
                filteredLeagues.clear();
                filteredLeagues = new ArrayList<>(leagueList);
                final String[] fromTo = spotRangeFilters.get(i).split("-");
                CollectionUtils.filter(filteredLeagues,
                        new Predicate() {
                            public boolean evaluate(Object o) {
                                final MatchLeagues matchLeagues = (MatchLeagues) o;
                                if (matchLeagues.viewType == 2) {
                                    return true;
                                }
                                if (matchLeagues.viewType == 0) {
                                    return Float.valueOf(matchLeagues.max_players) >= Float.parseFloat(fromTo[0])
                                            && Float.valueOf(matchLeagues.max_players) <= Float.parseFloat(fromTo[1]);
                                }
                                return false;
                            }
                        });
                tempFilteredLeagues.addAll(filteredLeagues);
            }
            leagueList.clear();
            leagueList = new ArrayList<>(tempFilteredLeagues);
        }
        if (otherFilters != null && otherFilters.size() > 0) {
            // FILTER_CONFIRM_LEAGUE keeps leagues whose confirmed_league is "2".
            if (otherFilters.indexOf("FILTER_CONFIRM_LEAGUE") >= 0) {
                CollectionUtils.filter(leagueList, new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {
                        final MatchLeagues matchLeagues = (MatchLeagues) o;
                        if (matchLeagues.viewType == 2) {
                            return true;
                        }
                        if (matchLeagues.viewType == 0) {
                            return matchLeagues.confirmed_league.equals("2");
                        }
                        return false;
                    }
                });
            }
            // Both entry types selected means no entry filter
            if (otherFilters.indexOf("FILTER_MULTI_ENTRY") >= 0 && otherFilters.indexOf("FILTER_SINGLE_ENTRY") >= 0) {

            } else {
                // Multi entry keeps leagues with team_type "1"; single entry keeps every other
                // team_type.
                if (otherFilters.indexOf("FILTER_MULTI_ENTRY") >= 0) {
                    CollectionUtils.filter(leagueList, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            final MatchLeagues matchLeagues = (MatchLeagues) o;
                            if (matchLeagues.viewType == 2) {
                                return true;
                            }
                            if (matchLeagues.viewType == 0) {
                                return matchLeagues.team_type.equals("1");
                            }
                            return false;
                        }
                    });
                } else if (otherFilters.indexOf("FILTER_SINGLE_ENTRY") >= 0) {
                    CollectionUtils.filter(leagueList, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            final MatchLeagues matchLeagues = (MatchLeagues) o;
                            if (matchLeagues.viewType == 2) {
                                return true;
                            }
                            if (matchLeagues.viewType == 0) {
                                return !matchLeagues.team_type.equals("1");
                            }
                            return false;
                        }
                    });
                }
            }

            // Both winner types selected means no winner filter
            if (otherFilters.indexOf("FILTER_MULTI_WINNER") >= 0 && otherFilters.indexOf("FILTER_SINGLE_WINNER") >= 0) {

            } else {
                // Multi winner keeps total_winners above 1 and single winner keeps 1 or fewer;
                // total_winners must parse as an integer.
                if (otherFilters.indexOf("FILTER_MULTI_WINNER") >= 0) {
                    CollectionUtils.filter(leagueList, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            final MatchLeagues matchLeagues = (MatchLeagues) o;
                            if (matchLeagues.viewType == 2) {
                                return true;
                            }
                            if (matchLeagues.viewType == 0) {
                                return (Integer.parseInt(matchLeagues.total_winners) > 1);
                            }
                            return false;
                        }
                    });
                } else if (otherFilters.indexOf("FILTER_SINGLE_WINNER") >= 0) {
                    CollectionUtils.filter(leagueList, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            final MatchLeagues matchLeagues = (MatchLeagues) o;
                            if (matchLeagues.viewType == 2) {
                                return true;
                            }
                            if (matchLeagues.viewType == 0) {
                                return (Integer.parseInt(matchLeagues.total_winners) <= 1);
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the fragment's filter flag and icon, then refetches so leagueList is rebuilt
     * unfiltered. The stored lists in the singleton are cleared by the reset action in
     * showFilterDialog before it calls this.
     */
    public void resetFilters() {
        filterApplied = "";
        setFilterHeaderSelected(false);
        forceRefresh = false;
        onRefresh();
    }

    /**
     * Handles a tap on a league row. The row must be a RelativeLayout whose second child is a
     * LinearLayoutCompat that starts with an AppCompatTextView, or the casts fail. If that text
     * equals the joined string the tap does nothing more. Otherwise it stores the league's details
     * in fields, logs an analytics event and requests the join preview. multipleLeague is reset on
     * every tap.
     */
    @Override
    public void leagueRecyclerViewListClicked(final View v, final MatchLeagues matchLeagues, final String clickLocation, final String
            android_id) {
        multipleLeague = "";
        if (matchLeagues.team_type != null) {
            if (matchLeagues.team_type.equals("1")) {
                multipleLeague = "MULTIPLE_LEAGUE";
            }
        }
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) ((RelativeLayout) v).getChildAt(1);
        if (!((AppCompatTextView) linearLayout.getChildAt(0)).getText().toString().equals(getString(R.string.joined))) {
            bonusApplicable = matchLeagues.bonus_applicable;
            leagueId = matchLeagues.league_id;
            joiningAmount = matchLeagues.joining_amount;
            winAmount = matchLeagues.win_amount;
            BrareNoApplication.INSTANCE.setCategoryName(matchLeagues.categoryName);
            bonusPercent = matchLeagues.bonus_percent;
            maxPlayers = matchLeagues.max_players;
            Analytics.logEvent("League join clicked", "click", matchLeagues.league_id);
            requestJoinPreview();
        }
    }

    /**
     * Opens join confirmation with request code 5006, passing the tapped league's fields, balance,
     * teams, playing 22 and timing. The match key follows the selected innings tab, and
     * is_child_match is true when parentKey is non-empty.
     */
    public void openJoinConfirmation(int isTicketApplied, Ticket ticket_data, String parentKey, int teamCountForLeague) {

        Intent intent = new Intent(mActivity, JoinConfirmationActivity.class);
        intent.putExtra("BONUS_CASH", bonusBalance);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", joiningAmount);
        if (binding.tvFirstInnings.isSelected()) {
            intent.putExtra("MATCH_KEY", innings1MatchKey);
        } else if (binding.tvSecondInnings.isSelected()) {
            intent.putExtra("MATCH_KEY", innings2MatchKey);
        } else if (binding.tvThirdInnings.isSelected()) {
            intent.putExtra("MATCH_KEY", innings3MatchKey);
        } else {
            intent.putExtra("MATCH_KEY", matchKey);
        }
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", isTicketApplied);
        intent.putExtra("ticket_data", ticket_data);
        intent.putExtra("CLOSING_TIME", closingTime);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        intent.putExtra("team_count_fot_league", teamCountForLeague);
        intent.putExtra("from_league_activity", "1");
        if (TextUtils.isEmpty(parentKey)) {
            intent.putExtra("is_child_match", false);
        } else {
            intent.putExtra("is_child_match", true);
        }
        startActivityForResult(intent, 5006);

    }

    /**
     * Opens private league creation for the current fantasy type and the main matchKey. context
     * must be an AdvancedLeagueListActivity, since its flag URLs are read through a cast.
     */
    public void openCreatePrivateLeague(final Context context) {
        Intent intent = new Intent(context, CreateLeagueActivityNew.class);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("sport_type", "1");
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("TEAM_A_FLAG", ((AdvancedLeagueListActivity) context).seriesKey);
        intent.putExtra("TEAM_B_FLAG", ((AdvancedLeagueListActivity) context).teamName);
        intent.putExtra("tab_list", matchFantasyType);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("child_match_data", childMatches);
        startActivity(intent);
    }

    /**
     * Opens team creation with request code 5004 when the preview returns 403. It passes the
     * innings-aware match key, the tapped league's fields and the count of teams still allowed.
     */
    public void openCreateTeam(int isTicketApplied, Ticket ticket, int teamCountForLeague) {


        Intent intent = new Intent(mActivity, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        if (binding.tvFirstInnings.isSelected()) {
            intent.putExtra("MATCH_KEY", innings1MatchKey);
        } else if (binding.tvSecondInnings.isSelected()) {
            intent.putExtra("MATCH_KEY", innings2MatchKey);
        } else if (binding.tvThirdInnings.isSelected()) {
            intent.putExtra("MATCH_KEY", innings3MatchKey);
        } else {
            intent.putExtra("MATCH_KEY", matchKey);
        }


        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", joiningAmount);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("click from", "LeagueListFragment");
        intent.putExtra("TICKET_APPLIED", isTicketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("from_league_activity", "1");
        intent.putExtra("CLOSING_TIME", closingTime);
        intent.putExtra("BONUS_CASH", bonusBalance);
        intent.putExtra("team_count_fot_league", teamCountForLeague);
        startActivityForResult(intent, 5004);
    }


    /**
     * Builds and shows a top-anchored filter dialog with three entry fee chips and a reset action.
     * When filterApplied is "1", the chips are restored from the stored entry fee list. Reset is
     * live (tag "1") when any stored list is non-empty or a chip gets selected. Pressing it then
     * clears every stored filter, resets and refetches, and closes the dialog. Chip taps apply at
     * once.
     */
    public void showFilterDialog(int windowAnimations, final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_filter);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The caller chooses the enter and exit animation style.
        dialog.getWindow().getAttributes().windowAnimations = windowAnimations;
        dialog.getWindow().setGravity(Gravity.TOP);
        final AppCompatTextView lowFilter = dialog.findViewById(R.id.tv_low);
        final AppCompatTextView midFilter = dialog.findViewById(R.id.tv_mid);
        final AppCompatTextView highFilter = dialog.findViewById(R.id.tv_high);
        TextView advanceSettingView = dialog.findViewById(R.id.tv_advance_setting);

        final AppCompatTextView resetFilter = dialog.findViewById(R.id.tv_reset_filter);
        if (filterApplied.equals("1")) {
            if (BrareNoApplication.INSTANCE.getmEntryFeeList() != null && BrareNoApplication.INSTANCE.getmEntryFeeList().size() > 0) {
                // The field now refers to the singleton's list, which applyEntryFeeFilter clears
                // and refills.
                entryFeeFilter = BrareNoApplication.INSTANCE.getmEntryFeeList();
                restoreEntryFeeFilter(lowFilter, midFilter, highFilter);
            }
        }

        if (BrareNoApplication.INSTANCE.getOtherFilterApplied()) {
            advanceSettingView.setTextColor(leagueListActivity.getResources().getColor(R.color.color_black_vis));
        } else {
            advanceSettingView.setTextColor(leagueListActivity.getResources().getColor(R.color.color_black_vis));
        }

        // Reset starts out live when any of the four stored filter lists holds something.
        if ((BrareNoApplication.INSTANCE.getmEntryFeeList() != null && BrareNoApplication.INSTANCE.getmEntryFeeList().size() > 0) || (BrareNoApplication.INSTANCE.getMmPoolList() != null && BrareNoApplication.INSTANCE.getMmPoolList().size() > 0) || (BrareNoApplication.INSTANCE.getMmTeamRangeList() != null && BrareNoApplication.INSTANCE.getMmTeamRangeList().size() > 0) || (BrareNoApplication.INSTANCE.getmSelectedLeagueList() != null && BrareNoApplication.INSTANCE.getmSelectedLeagueList().size() > 0)) {
            resetFilter.setTextColor(leagueListActivity.getResources().getColor(R.color.color_black_vis));
            resetFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reset_filter_unselected, 0, 0, 0);
            resetFilter.setTag("1");

        } else {
            resetFilter.setTextColor(leagueListActivity.getResources().getColor(R.color.color_text_light_vis));
            resetFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reset_filter_unselected, 0, 0, 0);
            resetFilter.setTag("0");
        }

        // Each chip toggles its own selection, and selecting one makes reset live. Either way, the
        // fee filter is rebuilt from all three chips.
        lowFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lowFilter.isSelected()) {
                    lowFilter.setSelected(false);

                } else {
                    lowFilter.setSelected(true);
                    resetFilter.setTextColor(leagueListActivity.getResources().getColor(R.color.color_black_vis));
                    resetFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reset_filter_unselected, 0, 0, 0);
                    resetFilter.setTag("1");
                }
                applyEntryFeeFilter(lowFilter, midFilter, highFilter);
            }
        });

        midFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (midFilter.isSelected()) {
                    midFilter.setSelected(false);

                } else {
                    midFilter.setSelected(true);
                    resetFilter.setTextColor(getResources().getColor(R.color.color_black_vis));
                    resetFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reset_filter_unselected, 0, 0, 0);
                    resetFilter.setTag("1");
                }
                applyEntryFeeFilter(lowFilter, midFilter, highFilter);
            }
        });

        highFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (highFilter.isSelected()) {
                    highFilter.setSelected(false);

                } else {
                    highFilter.setSelected(true);
                    resetFilter.setTextColor(getResources().getColor(R.color.color_black_vis));
                    resetFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reset_filter_unselected, 0, 0, 0);
                    resetFilter.setTag("1");
                }
                applyEntryFeeFilter(lowFilter, midFilter, highFilter);
            }
        });

        resetFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resetFilter.getTag() == "1") {

                    // Clearing all four stored lists and the other-filter flag before resetFilters
                    // means the refetch applies no filters.
                    BrareNoApplication.INSTANCE.setmEntryFeeList(null);
                    BrareNoApplication.INSTANCE.setMmPoolList(null);
                    BrareNoApplication.INSTANCE.setMmTeamRangeList(null);
                    BrareNoApplication.INSTANCE.setmSelectedLeagueList(null);
                    BrareNoApplication.INSTANCE.setOtherFilterApplied(false);
                    resetFilters();
                    resetFilter.setTextColor(getResources().getColor(R.color.color_text_light_vis));
                    resetFilter.setTag("0");
                    resetFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reset_filter_unselected, 0, 0, 0);
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds entryFeeFilter from the chips, using "1-99" for low, "100-999" for mid and
     * "1000-100000" for high, and stores it in the singleton. With any chip selected it marks
     * filtering active and refetches, and onLeaguesLoaded applies the ranges. With none selected
     * it stores the empty list without refetching, so the next load skips the fee stage.
     */
    public final void applyEntryFeeFilter(AppCompatTextView lowFilter, AppCompatTextView midFilter, AppCompatTextView highFilter) {
        entryFeeFilter.clear();
        if (lowFilter.isSelected()) {
            entryFeeFilter.add("1-99");
        }
        if (midFilter.isSelected()) {
            entryFeeFilter.add("100-999");
        }
        if (highFilter.isSelected()) {
            entryFeeFilter.add("1000-100000");
        }

        BrareNoApplication.INSTANCE.setmEntryFeeList(entryFeeFilter);

        if (lowFilter.isSelected() || midFilter.isSelected() || highFilter.isSelected()) {
            filterApplied = "1";
            setFilterHeaderSelected(true);
            forceRefresh = true;
            onRefresh();
        }
    }

    /**
     * Sets each chip's selection from whether its range string is in entryFeeFilter; a null or
     * empty list leaves the chips as they are.
     */
    public final void restoreEntryFeeFilter(AppCompatTextView lowFilter, AppCompatTextView midFilter, AppCompatTextView highFilter) {
        if (entryFeeFilter != null && entryFeeFilter.size() > 0) {

            if (entryFeeFilter.indexOf("1-99") >= 0) {
                lowFilter.setSelected(true);
            } else {
                lowFilter.setSelected(false);
            }

            if (entryFeeFilter.indexOf("100-999") >= 0) {
                midFilter.setSelected(true);

            } else {
                midFilter.setSelected(false);
            }

            if (entryFeeFilter.indexOf("1000-100000") >= 0) {
                highFilter.setSelected(true);

            } else {
                highFilter.setSelected(false);
            }
        }
    }

    /**
     * Swaps the in-layout loader for the content and closes the preview progress dialog. Setting
     * the field to null means repeated calls, such as the several on each reply path, do nothing
     * more.
     */
    public final void dismissProgressDialog() {
        if (binding.loaderLayout.getVisibility() == View.VISIBLE) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.loaderLayout.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Each resume refetches the current tab, so the list reflects changes made on the screens this
     * fragment opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
