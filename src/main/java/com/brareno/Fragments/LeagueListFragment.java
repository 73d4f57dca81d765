/*
 * Shows the fantasy leagues of one match and fantasy type inside the leagues activity, and starts
 * the join flow from a tapped league. Leagues come from a GET request or from the activity's
 * cached JSON. handleLeaguesResponse parses them, pushes counts, timings and team data into the
 * activity and application object, keeps only the resolved fantasy type and optionally filters
 * them. setupCategories then groups the result into displayedLeagues for the adapter. A tap stores
 * the league's details in fields and posts a preview request; its result opens join confirmation,
 * team creation or add cash, and both requests return through the same callbacks, told apart by
 * URL.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.CategorizationChildBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LeagueRecommendBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;
import com.google.gson.Gson;

import com.brareno.Activities.BrareNoApplication;
import app.adapters.LeagueListAdapter;
import app.analytics3.AnalyticsHelper;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Serves as the network callback for every ApiRequest it starts and as the click listener given to
 * LeagueListAdapter, so all results and taps arrive at this one instance.
 */
public class LeagueListFragment extends BaseFragment implements INetworkEvent, LeagueRecyclerViewClickListener {
    /**
     * status of pull to refresh layout
     */
    public boolean pullRefreshing;
    /**
     * Leagues picked for the category whose cid is "0". fillTicketLeagues and
     * fillRecommendedLeagues fill it, and setupCategories shows at most its first two entries.
     */
    public List<MatchLeagues> recommended;
    /**
     * First banner of the last leagues response, or an empty bean when none came. setupCategories
     * puts a banner row in front only when its image is non-null.
     */
    public BannerDetailBean bannerDetail;
    /**
     * list of teams which consists selected players
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * adapter for the displaying league
     */
    public LeagueListAdapter adapter;
    /**
     * Leagues of the last response, first narrowed to resolvedFantasyType and then, when filters
     * are on, replaced in place by the filtered copy. setupCategories builds the visible rows from
     * it.
     */
    public ArrayList<MatchLeagues> leagueList;
    /**
     * leagues shown by the adapter, grouped under category headers
     */
    public ArrayList<MatchLeagues> displayedLeagues;
    /**
     * reference of league_fantsy_activity
     */
    public LeaguesListActivity activity;
    /**
     * league recycler which holds all the data
     */
    public RecyclerView leagueRecycler;
    /**
     * view which appears when no leagues are found
     */
    public TextView noLeaguesText;
    /**
     * swipe refresh layout ref
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * season key of the current match
     */
    public String seasonKey;
    /**
     * match key of the current match
     */
    public String matchKey;
    /**
     * Fantasy type from the fragment arguments. Values starting with "-" belong to the innings
     * tabs and map to "1" in resolvedFantasyType for requests and filtering.
     */
    public String fantasyType;
    /**
     * Base path prefixed to team flag file names from the response; promotionImagesPath is stored
     * the same way.
     */
    public String teamImagesPath;
    public String promotionImagesPath;
    /**
     * Id of the league last tapped. fetchLeaguePreview parses it as an int, and the join screens
     * receive it unchanged.
     */
    public String leagueId;
    /**
     * dataLayout and progressLayout are swapped while a leagues request runs, and
     * dismissProgressDialog swaps them back.
     */
    public RelativeLayout dataLayout;
    public LinearLayout progressLayout;
    /**
     * Modal progress shown only for the preview request. It is nulled after dismissal, so a second
     * dismiss does nothing.
     */
    public Dialog progressDialog;
    /**
     * bonusApplicable through winAmount are copied from the tapped league and forwarded to the
     * join confirmation or create team screen.
     */
    public String bonusApplicable;
    public String bonusPercentage;
    public String leaguesUrl;
    public String entryAmount;
    public String winAmount;
    /**
     * Working copy that filterLeagues trims; its result is copied back into leagueList.
     */
    public ArrayList<MatchLeagues> leagueListCopy_temp;
    /**
     * Category ids from the comma separated recommendation string. fillTicketLeagues skips tickets
     * whose category is in this list.
     */
    public ArrayList<String> recommendationCategories = new ArrayList<>();
    /**
     * Recommendation entries, each a category id and joining amount, that fillRecommendedLeagues
     * turns into concrete leagues.
     */
    public ArrayList<LeagueRecommendBean> leagueRecommendBeans = new ArrayList<>();

    /**
     * maxPlayers and matchShortName are forwarded to the join screens. The short name is either
     * the tourney name or "A vs B" built from the team short names.
     */
    public String maxPlayers;
    public String matchShortName;
    /**
     * Set to "MULTIPLE_LEAGUE" when the tapped league has team_type "1", otherwise empty. It is
     * passed on as the MULTIPLE_LEAGUE extra.
     */
    public String multipleLeague = "";
    /**
     * Server timestamp from the leagues response plus closingTime. The plain timestamp goes to the
     * activity and the application timer, while this sum is sent as SERVER_TIME.
     */
    public long serverTime;
    public long startDateUnix;
    public long closingTime;
    /**
     * The first onResume without a pending filter change only sets this, so the load already done
     * in initVariables is not repeated.
     */
    public boolean resumedOnce;
    /**
     * Refreshed from the stored user info after add cash returns, and sent as TOTAL_CASH. It stays
     * null until then.
     */
    public String totalCash;
    /**
     * Cleared once a tutorial sheet is shown, so loadLeagues shows at most one sheet per fragment
     * instance.
     */
    public boolean tutorial_status = true;
    /**
     * fantasyType with any negative value mapped to "1". It is used in the leagues URL and to keep
     * only leagues whose fantasy_type matches.
     */
    public String resolvedFantasyType = "";
    /**
     * Created once and passed to the adapter's constructor. Afterwards it is only cleared and
     * refilled, never reassigned.
     */
    public ArrayList<ActiveTickets> activeTickets = new ArrayList<>();
    /**
     * Rebuilt on each successful preview and sent as PLAYING_22_LIST.
     */
    public ArrayList<Playing22> playing22List;
    /**
     * Bonus from the user balance in the last preview response; it stays "0" until one arrives.
     */
    public String bonusCash = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_league_list_fantsy, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the match key and fantasy type from the arguments, builds the leagues URL, and wires
     * the swipe refresh and the recycler. Nothing happens when the fragment has no view yet.
     */
    @Override
    public void initViews() {
        View targetView = getView();
        if (targetView != null) {

            Bundle bundle = getArguments();
            if (bundle != null) {
                matchKey = bundle.getString("MATCH_KEY");
                this.fantasyType = bundle.getString("FANTASY_TYPE");
                // The arguments must contain FANTASY_TYPE, since it is dereferenced here. For
                // example "-2" resolves to "1" and "3" stays "3".
                if (fantasyType.startsWith("-")) {
                    resolvedFantasyType = "1";
                } else {
                    resolvedFantasyType = this.fantasyType;
                }
            }
            // onNetworkCallCompleted matches results by comparing the URL with this exact string,
            // so the request must be sent with it unchanged.
            this.leaguesUrl = "https://api.league-app.example/cricket/leagues/" + matchKey + "/" + resolvedFantasyType;

            swipeRefresh = targetView.findViewById(R.id.swipe_refresh);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is stopped and pullRefreshing cleared before the request, so
                    // onNetworkCallInitiated shows the full progress layout instead.
                    swipeRefresh.setRefreshing(false);
                    pullRefreshing = false;
                    refreshLeagues();
                }
            });

            leagueRecycler = targetView.findViewById(R.id.league_rv);
            noLeaguesText = targetView.findViewById(R.id.tv_no_league_found);
            dataLayout = targetView.findViewById(R.id.ll_data);
            progressLayout = targetView.findViewById(R.id.ll_progress);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            leagueRecycler.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Needs leagueRecycler and fantasyType already set by initViews. Creates the lists, binds the
     * adapter to displayedLeagues and activeTickets, then loads the leagues.
     */
    @Override
    public void initVariables() {
        userTeams = new ArrayList<>();
        displayedLeagues = new ArrayList<>();
        leagueList = new ArrayList<>();
        leagueListCopy_temp = new ArrayList<>();
        recommended = new ArrayList<>();

        // The hosting context must be a LeaguesListActivity, otherwise the cast throws.
        activity = (LeaguesListActivity) getContext();
        adapter = new LeagueListAdapter(activity, displayedLeagues, this, activeTickets);
        leagueRecycler.setAdapter(adapter);

        //FETCH LEAGUES FROM SERVER
        if (this.fantasyType.equals("1") && activity.responseJson != null && !activity.responseJson.isEmpty() && matchKey.equals(activity.matchKey)) {
            handleLeaguesResponse(activity.responseJson, "1");
        } else {
            refreshLeagues();
        }
    }

    /**
     * Preview requests get a modal dialog. Leagues requests hide the data behind the progress
     * layout unless pullRefreshing is set, as it is for refreshes started from onResume.
     */
    @Override
    public void onNetworkCallInitiated(String Url) {
        if (Url.equals("https://api.league-app.example/cricket/v2/league/preview")) {
            progressDialog = new DialogHelper().createProgressDialog(activity, false);
            progressDialog.show();
        } else {
            if (!pullRefreshing) {
                dataLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Routes results by URL. Any exception while handling, such as a number that fails to parse,
     * ends in the catch below, which clears the progress and shows the generic error snackbar.
     */
    @Override
    public void onNetworkCallCompleted(String Url, String result) {
        AppUtils.logDebug("Network_success", "" + Url + " " + result);
        try {
            if (Url.equals(leaguesUrl)) {
                //RESULT FROM LEAGUES
                if (Url.contains(activity.matchKey)) {
                    handleLeaguesResponse(result, fantasyType);
                } else if (Url.contains(activity.secondInningMatchKey)) {
                    handleLeaguesResponse(result, "-1");
                } else if (Url.contains(activity.thirdInningMatchKey)) {
                    handleLeaguesResponse(result, "-2");
                } else if (Url.contains(activity.fourthInningMatchKey)) {
                    handleLeaguesResponse(result, "-3");
                }

            } else if (Url.equals("https://api.league-app.example/cricket/v2/league/preview")) {
                dismissProgressDialog();
                LeaguePreviewParentResponseBean bean = LeaguePreviewParentResponseBean.fromJson(result);
                if (bean != null) {
                    ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                    // Code 200 leads to join confirmation, 403 to team creation, 402 to add cash,
                    // and 412 to an add cash dialog with the server message. Any other code shows
                    // a snackbar with the message.
                    if (bean.code == 200) {
                        userTeams.clear();
                        // userTeams is cleared first, so a response without teams leaves it empty
                        // rather than holding the previous league's teams.
                        if (bean.response != null && bean.response.user_teams != null && bean.response.user_teams.size() > 0) {
                            userTeams.addAll(bean.response.user_teams);
                        }
                        // The balance is saved to preferences as JSON only when a bonus value is
                        // present.
                        if (bean.response != null && bean.response.user_balance != null && bean.response.user_balance.bonus != null) {
                            bonusCash = bean.response.user_balance.bonus;
                            String user_balance = new Gson().toJson(bean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(user_balance);
                        }

                        playing22List = new ArrayList<>();
                        if (bean.response.playing22List != null && bean.response.playing22List.size() > 0) {
                            playing22List.addAll((bean.response.playing22List));
                        }

                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(bean.response.is_multi_joining);
                        // Remaining team slots: for max_team 6 and two joined teams this is 4. It
                        // stays 0 when joined_teams is null.
                        int team_count = 0;
                        if (bean.response.joined_teams != null) {
                            team_count = bean.response.league.max_team - bean.response.joined_teams.size();
                        }
                        // parent_match_key decides is_child_match in openJoinConfirmation.
                        openJoinConfirmation(bean.response.ticket_applied, bean.response.ticket, bean.response.league.parent_match_key, team_count);
                    } else if (bean.code == 403) {
                        if (bean.response != null && bean.response.user_balance != null && bean.response.user_balance.bonus != null) {
                            bonusCash = bean.response.user_balance.bonus;
                            String user_balance = new Gson().toJson(bean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(user_balance);
                        }

                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(bean.response.is_multi_joining);
                        int team_count = 0;
                        if (bean.response.joined_teams != null) {
                            team_count = bean.response.league.max_team - bean.response.joined_teams.size();
                        }
                        openCreateTeam(bean.response.ticket_applied, bean.response.ticket, team_count);
                    } else if (bean.code == 402) {//LOW BALANCE
                        float required_amount = Float.parseFloat(entryAmount);
                        // The required amount is rounded up to a whole number for the add cash
                        // screen, so "12.4" becomes 13.
                        required_amount = (float) Math.ceil(Float.parseFloat(bean.response.required_amount.amount));
                        openAddCash((int) required_amount);

                    } else if (bean.code == 412) {//LOW BALANCE
                        // An empty title selects the add cash layout, and true makes the dialog
                        // show the server message as is. deposit_required becomes the amount
                        // handed to the add cash screen.
                        createAddCashDialog("", bean.response.deposit_required, true, bean.message).show();
                    } else {
                        new DialogHelper().showErrorSnackbar(activity, false, bean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Resets every progress indicator, both the swipe spinner and the dialog, before reporting the
     * generic error, whichever request failed.
     */
    @Override
    public void onNetworkCallError(String Url, String result) {
        pullRefreshing = false;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", "" + Url + " " + result);
        new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Ignores taps on leagues already joined, detected from the row's text. Otherwise it stores
     * the league's details for the join screens and requests the preview.
     */
    @Override
    public void leagueRecyclerViewListClicked(View v, MatchLeagues matchLeagues, String AnalyticsString, String AnalyticsString_click) {
        multipleLeague = matchLeagues.team_type != null && matchLeagues.team_type.equals("1") ? "MULTIPLE_LEAGUE" : "";

        // Relies on the row layout: the clicked view is a RelativeLayout whose second child is a
        // LinearLayoutCompat whose first child is the status text. Any other layout throws a
        // ClassCastException here.
        RelativeLayout view_joined = (RelativeLayout) v;
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) view_joined.getChildAt(1);
        AppCompatTextView textView = (AppCompatTextView) linearLayout.getChildAt(0);
        String string = textView.getText().toString();
        if (!string.equals(getString(R.string.joined))) {
            bonusApplicable = matchLeagues.bonus_applicable;
            leagueId = matchLeagues.league_id;
            entryAmount = matchLeagues.joining_amount;
            winAmount = matchLeagues.win_amount;
            ((BrareNoApplication) BrareNoApplication.getAppContext()).setCategoryName(matchLeagues.categoryName);

            bonusPercentage = matchLeagues.bonus_percent;
            maxPlayers = matchLeagues.max_players;


            // logEvent is called before the network check in fetchLeaguePreview, so taps are
            // logged even offline.
            AnalyticsHelper.logEvent("League join clicked", "click",matchLeagues.league_id);
            fetchLeaguePreview();
        }
    }

    /**
     * hits API to fetch LEAGUES LIST
     */
    public void refreshLeagues() {
        // Sends the leagues GET with an empty request bean. Offline, it shows an error only when
        // the refresh was not started silently.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            RequestBean requestBean = new RequestBean();
            ApiRequest apiRequest = new ApiRequest(leaguesUrl, "get", this, activity);
            apiRequest.execute(requestBean);
        } else {
            if (!pullRefreshing) {
                new DialogHelper().showSomethingWentWrong(activity);
            }
        }
    }

    //APPLY FILTERS ON LEAGUE
    public final void applyFilters() {
        // Filter settings live in an application wide bundle. Ranges are stored as "min-max"
        // strings, so "10-100" splits into 10 and 100.
        Bundle filters = new Bundle();
        filters = ((BrareNoApplication) BrareNoApplication.getAppContext()).getLeagueFilterBundle();

        String filter_buying_range = filters.getString("FILTER_RANGE_BUYING");
        String filter_range_pool = filters.getString("FILTER_RANGE_POOL");
        String filter_range_team = filters.getString("FILTER_RANGE_TEAM");
        ArrayList<String> filter_league_type = filters.getStringArrayList("FILTER_LEAGUE_TYPE");


        String[] buying_range = null;
        if (filter_buying_range != null && !filter_buying_range.equals("")) {
            buying_range = filter_buying_range.split("-");
        }

        String[] pool_range = null;
        if (filter_range_pool != null && !filter_range_pool.equals("")) {
            pool_range = filter_range_pool.split("-");
        }
        String[] team_range = null;
        if (filter_range_team != null && !filter_range_team.equals("")) {
            team_range = filter_range_team.split("-");
        }
        // Filtering works on a fresh copy of leagueList, so the predicates can remove items
        // without touching the source until filterLeagues copies the result back.
        leagueListCopy_temp.clear();
        leagueListCopy_temp.addAll(leagueList);
        filterLeagues(buying_range, pool_range, team_range, filter_league_type);

    }

    /**
     * Applies each active filter in turn to leagueListCopy_temp, then replaces leagueList with it.
     * Every predicate keeps header rows of viewType 2, tests viewType 0 rows and drops any other
     * view type. Range bounds are inclusive, so a joining amount of 100 passes "10-100".
     */
    public final void filterLeagues(final String[] buying_range, final String[] pool_range, final String[] team_range, ArrayList<String> filter_league_type) {
        if (buying_range != null) {
            CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                @Override
                public boolean evaluate(Object o) {
                    MatchLeagues league = (MatchLeagues) o;

                    if (league.viewType == 2) {
                        return true;
                    } else if (league.viewType == 0 && Float.valueOf(league.joining_amount) >= Float.parseFloat(buying_range[0]) && ((Float.valueOf(league.joining_amount)) <= Float.parseFloat((buying_range[1])))) {
                        return true;
                    }

                    return false;
                }
            });
        }
        AppUtils.logDebug("FILTER_LEAGUE", "" + leagueListCopy_temp.size());
        // The pool range compares win_amount and the team range compares max_players, both with
        // the same inclusive bounds.
        if (pool_range != null) {
            CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                @Override
                public boolean evaluate(Object o) {
                    MatchLeagues league = (MatchLeagues) o;
                    if (league.viewType == 2) {
                        return true;
                    } else if (league.viewType == 0 && ((Float.valueOf(league.win_amount) >= Float.parseFloat(pool_range[0])) && (Float.valueOf(league.win_amount) <= Float.parseFloat(pool_range[1])))) {
                        return true;
                    }
                    return false;
                }
            });
        }

        if (team_range != null) {
            CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                @Override
                public boolean evaluate(Object o) {
                    MatchLeagues league = (MatchLeagues) o;
                    if (league.viewType == 2) {
                        return true;
                    } else if (league.viewType == 0 && (Float.valueOf(league.max_players) >= Float.parseFloat(team_range[0])) && (Float.valueOf(league.max_players) <= Float.parseFloat(team_range[1]))) {
                        return true;
                    }
                    return false;
                }
            });
        }


        // A null or empty type list skips all league type filters.
        if (filter_league_type != null && filter_league_type.size() > 0) {
            if (filter_league_type.indexOf("FILTER_CONFIRM_LEAGUE") >= 0) {
                CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {
                        MatchLeagues league = (MatchLeagues) o;
                        if (league.viewType == 2) {
                            return true;
                        } else if (league.viewType == 0) {
                            // Only leagues whose confirmed_league is "2" pass this filter.
                            return (league.confirmed_league.equals("2"));
                        } else {
                            return false;
                        }


                    }
                });
            }


            // Entry filters apply only when exactly one of multi and single is chosen; choosing
            // both, like choosing neither, keeps every entry kind. Multi means team_type "1".
            if (filter_league_type.indexOf("FILTER_MULTI_ENTRY") < 0 || filter_league_type.indexOf("FILTER_SINGLE_ENTRY") < 0) {
                if (filter_league_type.indexOf("FILTER_MULTI_ENTRY") >= 0) {
                    CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            MatchLeagues league = (MatchLeagues) o;
                            if (league.viewType == 2) {
                                return true;
                            } else if (league.viewType == 0) {
                                return (league.team_type.equals("1"));
                            }
                            return false;
                        }
                    });
                } else if (filter_league_type.indexOf("FILTER_SINGLE_ENTRY") >= 0) {
                    CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            MatchLeagues league = (MatchLeagues) o;
                            if (league.viewType == 2) {
                                return true;
                            } else if (league.viewType == 0) {
                                return (!league.team_type.equals("1"));
                            }
                            return false;
                        }
                    });
                }
            }


            // The winner filters follow the same rule. With only multi chosen, total_winners must
            // exceed 1; with only single chosen, it must be at most 1.
            if (filter_league_type.indexOf("FILTER_MULTI_WINNER") < 0 || filter_league_type.indexOf("FILTER_SINGLE_WINNER") < 0) {
                if (filter_league_type.indexOf("FILTER_MULTI_WINNER") >= 0) {
                    CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            MatchLeagues league = (MatchLeagues) o;
                            if (league.viewType == 2) {
                                return true;
                            } else if (league.viewType == 0) {
                                return (Integer.parseInt(league.total_winners) > 1);
                            }
                            return false;
                        }
                    });
                } else if (filter_league_type.indexOf("FILTER_SINGLE_WINNER") >= 0) {
                    CollectionUtils.filter(leagueListCopy_temp, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            MatchLeagues league = (MatchLeagues) o;
                            if (league.viewType == 2) {
                                return true;
                            } else if (league.viewType == 0) {
                                return (Integer.parseInt(league.total_winners) <= 1);
                            }
                            return false;
                        }
                    });
                }
            }
        }

        // leagueList is overwritten with the filtered rows, so the unfiltered set only returns
        // with the next leagues response.
        leagueList.clear();
        leagueList.addAll(leagueListCopy_temp);
    }

    /**
     * Builds the dialog but does not show it. A title of "CREATE_TEAM" uses the league layout,
     * whose button just closes it. Any other title uses the add cash layout, whose button opens
     * add cash for cashRequired. Both layouts need a tv_cancle view.
     */
    public final Dialog createAddCashDialog(String title, int cashRequired, boolean LowBalance, String message) {
        final Dialog mdialog = new Dialog(activity);
        String addCashMessage;
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (title.equals("CREATE_TEAM")) {
            mdialog.setContentView(R.layout.dialog_league);

            mdialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mdialog.dismiss();
                }
            });

        } else { // reached if user wants to add cash
            // Without LowBalance the message is built locally: the low balance text, a new line,
            // then the add amount formatted with cashRequired.
            if (!LowBalance) {
                addCashMessage = getString(R.string.low_balance) + "\n" + (String.format(getResources().getString(R.string.add_rs), cashRequired));

            } else {
                addCashMessage = message;
            }
            mdialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) mdialog.findViewById(R.id.tv_msg)).setText(addCashMessage);

            mdialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddCash(cashRequired);
                    mdialog.dismiss();
                }
            });
        }
        mdialog.setCancelable(true);
        mdialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        return mdialog;
    }

    /**
     * Request code 5000 brings the result back to onActivityResult, which retries the preview.
     */
    public final void openAddCash(int amount) {
        Intent mIntent = new Intent(activity, AddCashActivity.class);
        mIntent.putExtra("FROM_GA", "from league");
        mIntent.putExtra("AMOUNT", amount);
        mIntent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(mIntent, 5000);
    }


    /**
     * Posts the preview for the stored leagueId. matchKey and leagueId must be integer strings,
     * since parse failures are not caught here.
     */
    public final void fetchLeaguePreview() {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            pullRefreshing = false;
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            // Uses the same mapping as initViews, but reads the activity's selected type: "-1"
            // sends 1 and "4" sends 4.
            if (activity.selectedFantasyType.startsWith("-")) {
                requestBean.fantasy_type = 1;
            } else {
                requestBean.fantasy_type = Integer.parseInt(activity.selectedFantasyType);
            }
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            // Every preview sets check_ticket to 1 and leaves teams empty.
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            ApiRequest apiRequest = new ApiRequest("https://api.league-app.example/cricket/v2/league/preview", "post", this, activity);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(activity);
        }
    }


    /**
     * Only RESULT_OK with code 5000 is acted on. Results from join confirmation (5006) and create
     * team (5004) are not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5000:
                    try {
                        Gson gson = new Gson();
                        // Reads total_cash from the stored user JSON. A missing or bad entry is
                        // only logged, and the preview is still retried.
                        ProfileChildResponseBean userDetail = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                        String cash = userDetail.total_cash;
                        if (cash != null) {
                            totalCash = cash;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fetchLeaguePreview();
                    break;
            }
        }
    }

    /**
     * Packs the fields set by the last tap, the leagues response and the preview into extras.
     * TICKET_APPLIED and ticket_data come straight from the preview response.
     */
    public void openJoinConfirmation(int tickClick, Ticket ticketData, String match_key, int team_count) {

        Intent joinConfirmationPage = new Intent(activity, JoinConfirmationActivity.class);
        joinConfirmationPage.putExtra("BONUS_CASH", this.bonusCash);
        joinConfirmationPage.putExtra("WINNING_AMOUNT", this.winAmount);
        joinConfirmationPage.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        joinConfirmationPage.putExtra("TOTAL_CASH", totalCash);

        joinConfirmationPage.putExtra("MATCH_SHORT_NAME", matchShortName);
        joinConfirmationPage.putExtra("AMOUNT", entryAmount);
        joinConfirmationPage.putExtra("MATCH_KEY", matchKey);
        joinConfirmationPage.putExtra("SEASON_KEY", seasonKey);
        joinConfirmationPage.putExtra("FANTASY_TYPE", activity.selectedFantasyType);
        joinConfirmationPage.putExtra("LEAGUE_ID", leagueId);
        joinConfirmationPage.putExtra("BONUS_APPLICABLE", bonusApplicable);
        joinConfirmationPage.putExtra("BONUS_PERCENTAGE", this.bonusPercentage);
        joinConfirmationPage.putExtra("MAX_PLAYER", maxPlayers);
        joinConfirmationPage.putExtra("SERVER_TIME", serverTime);
        joinConfirmationPage.putExtra("START_DATE_UNIX", startDateUnix);
        joinConfirmationPage.putExtra("FROM_ACTIVITY", "activity_league");
        joinConfirmationPage.putExtra("FROM", "LEAGUE_PREVIEW");
        joinConfirmationPage.putExtra("user_team_list", userTeams);
        joinConfirmationPage.putExtra("TICKET_APPLIED", tickClick);
        joinConfirmationPage.putExtra("ticket_data", ticketData);
        joinConfirmationPage.putExtra("CLOSING_TIME", closingTime);
        joinConfirmationPage.putExtra("PLAYING_22_LIST", playing22List);
        joinConfirmationPage.putExtra("team_count_fot_league", team_count);
        joinConfirmationPage.putExtra("from_league_activity", "1");
        // A non-empty parent match key marks the match as a child match.
        if (TextUtils.isEmpty(match_key)) {
            joinConfirmationPage.putExtra("is_child_match", false);
        } else {
            joinConfirmationPage.putExtra("is_child_match", true);
        }
        startActivityForResult(joinConfirmationPage, 5006);
    }

    /**
     * Works like openJoinConfirmation but starts team creation, sending the user's existing teams
     * under USER_TEAM and using request code 5004.
     */
    public void openCreateTeam(int tickClick, Ticket ticketData, int team_count) {

        Intent mIntent = new Intent(activity, CreateTeamActivity.class);
        mIntent.putExtra("SEASON_KEY", seasonKey);
        mIntent.putExtra("MATCH_KEY", matchKey);
        mIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        mIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        mIntent.putExtra("FANTASY_TYPE", activity.selectedFantasyType);
        mIntent.putExtra("AMOUNT", entryAmount);
        mIntent.putExtra("WINNING_AMOUNT", winAmount);
        mIntent.putExtra("LEAGUE_ID", leagueId);
        mIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        mIntent.putExtra("USER_TEAM", userTeams);
        mIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        mIntent.putExtra("MAX_PLAYER", maxPlayers);
        mIntent.putExtra("FROM_ACTIVITY", "activity_league");
        mIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        mIntent.putExtra("click from", "LeagueListFragment");
        mIntent.putExtra("TICKET_APPLIED", tickClick);
        mIntent.putExtra("ticket_data", ticketData);
        mIntent.putExtra("from_league_activity", "1");
        mIntent.putExtra("CLOSING_TIME", closingTime);
        mIntent.putExtra("BONUS_CASH", bonusCash);
        mIntent.putExtra("team_count_fot_league", team_count);
        startActivityForResult(mIntent, 5004);
    }

    /**
     * used to handle the leagues response from web  server
     *
     * @param result    response received in String form
     * @param _fantType fantasy type the response belongs to
     */
    public final void handleLeaguesResponse(String result, String _fantType) {
        // _fantType selects which activity counters and lists receive this response. It is "1" to
        // "5" or "-1" to "-3", and any other value updates none of them.
        LeaguesResponseBean bean = LeaguesResponseBean.fromJson(result);
        if (bean != null) {
            if (bean.code == 200) {
                FilePath filePath = bean.file_path;
                // file_path must be present on a 200 response, since it is dereferenced without a
                // check.
                teamImagesPath = filePath.team_images;
                promotionImagesPath = filePath.promotion_images;


                //USER DETAILS
                if (bean.response.user != null) {
                    // bonus_cash passes through a float, so "50" is saved back as "50.0".
                    float bonus_cash = Float.parseFloat(bean.response.user.bonus_cash);
                    activity.totalCash = bean.response.user.total_cash;
                    ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                    thisUser.bonus_cash = "" + bonus_cash;
                    AppUtils.saveThisUser(thisUser);
                }
                //UPDATE TAB COUNTS
                switch (_fantType) {
                    // Each case copies only non-null counts, so a missing count keeps the tab's
                    // previous value. The innings types reuse the classic fields.
                    case "1":
                        if (bean.response.classic_teams != null) {
                            activity.classicTeamCount = bean.response.classic_teams;
                        }
                        if (bean.response.classic_leagues != null) {
                            activity.classicLeagueCount = bean.response.classic_leagues;
                        }
                        break;
                    case "2":
                        if (bean.response.batting_teams != null) {
                            activity.battingTeamCount = bean.response.batting_teams;
                        }
                        if (bean.response.batting_leagues != null) {
                            activity.battingLeagueCount = bean.response.batting_leagues;
                        }
                        break;
                    case "3":
                        if (bean.response.bowling_teams != null) {
                            activity.bowlingTeamCount = bean.response.bowling_teams;
                        }
                        if (bean.response.bowling_leagues != null) {
                            activity.bowlingLeagueCount = bean.response.bowling_leagues;
                        }
                        break;
                    case "4":
                        if (bean.response.reverse_teams != null) {
                            activity.reversedTeamCount = bean.response.reverse_teams;
                        }
                        if (bean.response.reverse_leagues != null) {
                            activity.reversedLeagueCount = bean.response.reverse_leagues;
                        }
                        break;
                    case "5":
                        if (bean.response.wizard_teams != null) {
                            activity.wizardTeamCount = bean.response.wizard_teams;
                        }
                        if (bean.response.wizard_leagues != null) {
                            activity.wizardLeagueCount = bean.response.wizard_leagues;
                        }
                        break;
                    case "-1":
                        if (bean.response.classic_teams != null) {
                            activity.secondInningTeamCount = bean.response.classic_teams;
                        }
                        if (bean.response.classic_leagues != null) {
                            activity.secondInningLeagueCount = bean.response.classic_leagues;
                        }
                        break;
                    case "-2":
                        if (bean.response.classic_teams != null) {
                            activity.thirdInningTeamCount = bean.response.classic_teams;
                        }
                        if (bean.response.classic_leagues != null) {
                            activity.thirdInningLeagueCount = bean.response.classic_leagues;
                        }
                        break;
                    case "-3":
                        if (bean.response.classic_teams != null) {
                            activity.fourthInningTeamCount = bean.response.classic_teams;
                        }
                        if (bean.response.classic_leagues != null) {
                            activity.fourthInningLeagueCount = bean.response.classic_leagues;
                        }
                        break;
                }

                //********************************TICKETS**********************************************************//
                activeTickets.clear();
                // The list was cleared just above, so a response without tickets leaves it empty.
                if (bean.response.active_tickets != null && bean.response.active_tickets.size() > 0) {
                    activeTickets.addAll(bean.response.active_tickets);
                }
                //Server Time
                if (bean.response.match != null) {

                    ((BrareNoApplication) BrareNoApplication.getAppContext()).setPlayerGender(bean.response.match.gender_match_category);

                    // start_date_unix and server_timestamp must parse as longs, otherwise
                    // NumberFormatException leaves this method.
                    startDateUnix = Long.parseLong(bean.response.match.start_date_unix);
                    serverTime = Long.parseLong(bean.server_timestamp);
                    ((BrareNoApplication) BrareNoApplication.getAppContext()).startTimer(serverTime);
                    seasonKey = bean.response.match.season_key;

                    matchKey = bean.response.match.match_key;
                    String parent_match_key = bean.response.match.parent_match_key;


                    // Only the main types report the server time to the activity; innings
                    // responses skip it.
                    if (!_fantType.startsWith("-")) {
                        activity.onServerTimeReceived(startDateUnix, serverTime);
                    }
                    // A missing or empty closing_ts falls back to the app default before parsing.
                    if (bean.response.match.closing_ts == null || bean.response.match.closing_ts.equals("")) {
                        bean.response.match.closing_ts = AppConstants.defaultClosingTime;
                    }
                    closingTime = Long.parseLong(bean.response.match.closing_ts);
                    ((BrareNoApplication) BrareNoApplication.getAppContext()).setClosingTime(closingTime);
                    // From here on serverTime holds the timestamp plus the closing time, e.g. 1000
                    // plus 300 gives 1300. Of the shown code, only the join confirmation extra
                    // reads the sum.
                    serverTime = serverTime + closingTime;
                    // match_format must be non-null and is compared case-insensitively.
                    if (bean.response.match.match_format.equalsIgnoreCase("tourney")) {
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");
                        matchShortName = bean.response.match.match_short_name;
                    } else {
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");
                        matchShortName = bean.response.match.team_a_short_name + " vs " + bean.response.match.team_b_short_name;
                    }
                    String team_a_name = bean.response.match.team_a_short_name;
                    String team_b_name = bean.response.match.team_b_short_name;

                    String team_a_key = bean.response.match.team_a_key;
                    String team_b_key = bean.response.match.team_b_key;
                    // Team keys map to short names on the application object. If both keys are
                    // equal, the second name wins.
                    HashMap<String, String> map = new HashMap();
                    map.put(team_a_key, team_a_name);
                    map.put(team_b_key, team_b_name);
                    ((BrareNoApplication) BrareNoApplication.getAppContext()).mTeamNameMap = map;
                    //TEAM FLAGS
                    if (bean.response.match.team_a_flag != null) {
                        // Flag URLs are the image base path followed by the flag file name; a null
                        // flag leaves the activity's previous URL.
                        activity.teamAFlagUrl = teamImagesPath + bean.response.match.team_a_flag;
                    }

                    if (bean.response.match.team_b_flag != null) {
                        activity.teamBFlagUrl = teamImagesPath + bean.response.match.team_b_flag;
                    }
                }
                //end Server Time


                // Need To Get Recomended League Category
                if (bean.response.league_recommendation_category != null && bean.response.league_recommendation_category.length() > 2) {
                    // Only a string longer than two characters replaces the categories. The split
                    // trims spaces around commas, so "3 , 7,9" gives "3", "7" and "9".
                    recommendationCategories.clear();
                    recommendationCategories = new ArrayList<>(Arrays.asList(bean.response.league_recommendation_category.split("\\s*,\\s*")));
                }

                //******************************* RECOMMENDED CATEGORY LEAGUE *************************************************************//
                //Get Recommended league list
                if (bean.response.league_recommendation != null && bean.response.league_recommendation.size() > 0) {
                    // An empty or absent recommendation list keeps the previous entries.
                    leagueRecommendBeans.clear();
                    leagueRecommendBeans.addAll(bean.response.league_recommendation);
                }

                //GET LEAGUES
                if (bean.response.leagues != null && bean.response.leagues.size() > 0) {


                    // The server list goes into the activity's list for this type before the
                    // fantasy type filter below, so the activity keeps every league returned.
                    leagueList.clear();
                    leagueList.addAll(bean.response.leagues);

                    /**
                     * Banner Detail
                     */
                    if (bean.response.banner != null && bean.response.banner.size() > 0) {
                        // Only the first banner is used.
                        bannerDetail = new BannerDetailBean();
                        bannerDetail = bean.response.banner.get(0);
                    } else {
                        bannerDetail = new BannerDetailBean();
                    }
                    switch (_fantType) {
                        case "1":
                            //SHOW LIVE SCORE
                            activity.classicLeagues.clear();//clear the league list
                            activity.classicLeagues.addAll(leagueList);
                            try {
                                // Live score is parsed only for type "1". A parse failure hides
                                // the score layout instead of failing the whole response.
                                if (!TextUtils.isEmpty(bean.response.liveScore)) {
                                    Gson gson = new Gson();
                                    ArrayList<LiveScoreBeanLeagueList> liveScoreModels = gson.fromJson(bean.response.liveScore, new TypeToken<List<LiveScoreBeanLeagueList>>() {
                                    }.getType());
                                    //SHOW LIVE SCORE VIEW
                                    activity.showLiveScore(liveScoreModels);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (activity.scoreParentLayout != null) {
                                    activity.scoreParentLayout.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "2":
                            activity.battingLeagues.clear();
                            activity.battingLeagues.addAll(leagueList);
                            break;
                        case "3":
                            activity.bowlingLeagues.clear();
                            activity.bowlingLeagues.addAll(leagueList);
                            break;
                        case "4":
                            activity.reversedLeagues.clear();
                            activity.reversedLeagues.addAll(leagueList);
                            break;
                        case "5":
                            activity.wizardLeagues.clear();
                            activity.wizardLeagues.addAll(leagueList);
                            break;
                        case "-1":
                            activity.secondInningLeagues.clear();
                            activity.secondInningLeagues.addAll(leagueList);
                            break;
                        case "-2":
                            activity.thirdInningLeagues.clear();
                            activity.thirdInningLeagues.addAll(leagueList);
                            break;
                        case "-3":
                            activity.fourthInningLeagues.clear();
                            activity.fourthInningLeagues.addAll(leagueList);
                            break;
                    }
                    // Keep only the leagues of the resolved fantasy type
                    CollectionUtils.filter(leagueList, new Predicate() {

                        @Override
                        public boolean evaluate(Object object) {
                            MatchLeagues leagueObj = (MatchLeagues) object;
                            // Each league must have a non-null fantasy_type, since equals is
                            // called on it.
                            if (leagueObj.fantasy_type.equals(resolvedFantasyType))
                                return true;
                            else
                                return false;
                        }

                    });

                    // When this response's type is the selected tab, the activity's
                    // selectFantasyType is called with it.
                    if (activity.fantasyTypes.get(activity.selectedTab).equals(_fantType)) {
                        activity.selectFantasyType(_fantType);
                    }
                    //SHOW LEAGUE
                    if (leagueList.size() > 0) {
                        leagueRecycler.setVisibility(View.VISIBLE);
                        noLeaguesText.setVisibility(View.GONE);

                        // Filters must run before setupCategories, because it builds the rows from
                        // leagueList.
                        if (activity.filterStatus.equals("1")) {
                            applyFilters();
                            setupCategories(bean);
                        } else {
                            //Map categories for header
                            setupCategories(bean);

                        }
                    } else {
                        leagueRecycler.setVisibility(View.GONE);
                        noLeaguesText.setVisibility(View.VISIBLE);
                    }
                } else {
                    leagueRecycler.setVisibility(View.GONE);
                    noLeaguesText.setVisibility(View.VISIBLE);
                }
                // The progress layout is restored on every path, whether or not leagues were
                // found.
                dismissProgressDialog();
            } else {
                dismissProgressDialog();
                // Non-200 codes show the server message in a toast.
                Toast.makeText(activity, bean.message + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissProgressDialog();
            new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Can be called repeatedly. The layouts swap back only while the progress layout is visible,
     * and the dialog is dismissed once because it is then nulled.
     */
    public final void dismissProgressDialog() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            dataLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A set filterChanged flag is consumed without refreshing. Otherwise the first resume only
     * marks resumedOnce, and later ones refresh quietly when this fragment's type is the selected
     * tab, with pullRefreshing keeping the data visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!activity.filterChanged) {
            if (resumedOnce) {
                pullRefreshing = true;
                if (activity.fantasyTypes != null && activity.fantasyTypes.get(activity.selectedTab).equals(fantasyType)) {
                    refreshLeagues();
                }
            } else {
                resumedOnce = true;
            }
        } else {
            activity.filterChanged = false;
        }

    }

    /**
     * Shows the tutorial sheet for fantasy types "1" to "5" when its preference flag is on. The
     * flag and tutorial_status are cleared first, so the sheet is not shown again while the flag
     * stays off.
     */
    public void loadLeagues() {
        if(fantasyType != null) {
            if (fantasyType.equals("1") && (AppPreference.INSTANCE.isNeedToShowClassicTutorials()) && tutorial_status) {
                tutorial_status = false;
                AppPreference.INSTANCE.setNeedToShowClassicTutorials(false);
                TutorialBottomFragment tutorialFragment = TutorialBottomFragment.newInstance();
                tutorialFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
            } else if (fantasyType.equals("2") && (AppPreference.INSTANCE.isNeedToShowBattingTutorials()) && tutorial_status) {
                tutorial_status = false;
                AppPreference.INSTANCE.setNeedToShowBattingTutorials(false);
                TutorialBattingBottomFragment tutorialFragment = TutorialBattingBottomFragment.newInstance();
                tutorialFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
            } else if (fantasyType.equals("3") && (AppPreference.INSTANCE.isNeedToShowBowlingTutorials()) && tutorial_status) {
                tutorial_status = false;
                AppPreference.INSTANCE.setNeedToShowBowlingTutorials(false);
                TutorialBallingBottomFragment tutorialFragment = TutorialBallingBottomFragment.newInstance();
                tutorialFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
            } else if (fantasyType.equals("4") && (AppPreference.INSTANCE.isNeedToShowReversedTutorials()) && tutorial_status) {
                tutorial_status = false;
                AppPreference.INSTANCE.setNeedToShowReversedTutorials(false);
                TutorialReversedBottomFragment tutorialFragment = TutorialReversedBottomFragment.newInstance();
                tutorialFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
            } else if (fantasyType.equals("5") && (AppPreference.INSTANCE.isNeedToShowWizaredTutorials()) && tutorial_status) {
                tutorial_status = false;
                AppPreference.INSTANCE.setNeedToShowWizardTutorials(false);
                TutorialWizaredBottomFragment tutorialFragment = TutorialWizaredBottomFragment.newInstance();
                tutorialFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
            }
        }
    }

    /**
     * Starts from the ticket leagues, then adds leagues per recommendation. An exact category and
     * amount match adds the last such league. Otherwise, among the category's leagues, the first
     * one dearer than the recommended amount is taken, or the last one if none is dearer: for 49
     * with leagues at 25, 59 and 99 it picks 59, and with 25 and 35 it picks 35. A category with
     * no leagues adds nothing.
     */
    public final void fillRecommendedLeagues() {
        recommended.clear();
        //ADD ACTIVE TICKETS
        fillTicketLeagues();
        for (int i = 0; i < leagueRecommendBeans.size(); i++) {
            final String categoryId = leagueRecommendBeans.get(i).category_id;
            final String joiningAmount = leagueRecommendBeans.get(i).joining_amount;

            // Filtering works on a copy, so leagueList keeps every league for the next
            // recommendation.
            ArrayList<MatchLeagues> cateLeagues = new ArrayList<>(leagueList);
            CollectionUtils.filter(cateLeagues, new Predicate() {

                @Override
                public boolean evaluate(Object object) {
                    MatchLeagues leagueObj = (MatchLeagues) object;
                    // category and joining_amount are compared as strings, so "49" and "49.0" do
                    // not match.
                    if (leagueObj.category.equals(categoryId) && leagueObj.joining_amount.equals(joiningAmount)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            if (cateLeagues.size() == 0) {
                ArrayList<MatchLeagues> sameCategoryLeagues = new ArrayList<>(leagueList);
                CollectionUtils.filter(sameCategoryLeagues, new Predicate() {

                    @Override
                    public boolean evaluate(Object object) {
                        MatchLeagues leagueObj = (MatchLeagues) object;
                        if (leagueObj.category.equals(categoryId)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

                // first league of the category costing more than the recommendation, else the last one
                for (int j = 0; j < sameCategoryLeagues.size(); j++) {
                    if (Float.parseFloat(sameCategoryLeagues.get(j).joining_amount) > Float.parseFloat(joiningAmount)) {
                        cateLeagues.add(sameCategoryLeagues.get(j));
                        break;
                    } else if (j == sameCategoryLeagues.size() - 1) {
                        cateLeagues.add(sameCategoryLeagues.get(j));
                    }
                }
                // cateLeagues was empty before the loop, so this adds at most one league.
                recommended.addAll(cateLeagues);
            } else {
                recommended.add(cateLeagues.get(cateLeagues.size() - 1));
            }
        }
    }

    /**
     * Clears recommended and adds leagues matching the user's active tickets in three passes:
     * ticket type "3" first, then "1" and "2", then "4". The later passes run only while at most
     * two leagues are chosen. A match must share category and joining amount, and for the types
     * that need it, the ticket's match key.
     */
    public final void fillTicketLeagues() {
        recommended.clear();
        if (activeTickets != null && activeTickets.size() > 0) {
            ArrayList<MatchLeagues> cateLeagues = new ArrayList<>();
            for (int i = 0; i < activeTickets.size(); i++) {
                final String categoryId = activeTickets.get(i).league_category;
                final String joiningAmount = activeTickets.get(i).joining_amount;
                String match_key_Ticket = activeTickets.get(i).match_key;
                String ticketType = activeTickets.get(i).ticket_type;
                // Tickets whose category is a recommendation category are skipped in every pass
                // and left to fillRecommendedLeagues.
                if (!recommendationCategories.contains(categoryId)) {
                    cateLeagues = new ArrayList<>(leagueList);
                    final String categoryId1 = activeTickets.get(i).league_category;
                    final String joiningAmount1 = activeTickets.get(i).joining_amount;
                    final String matchKey1 = match_key_Ticket;
                    final String tickType = ticketType;

                    // Type "3" tickets without a match key are not considered in this pass.
                    if (match_key_Ticket != null) {
                        CollectionUtils.filter(cateLeagues, new Predicate() {

                            @Override
                            public boolean evaluate(Object object) {
                                MatchLeagues leagueObj = (MatchLeagues) object;
                                if ((leagueObj.category.equals(categoryId1)) && leagueObj.joining_amount.equals(joiningAmount1) && leagueObj.match_key.equals(matchKey1) && tickType.equals("3")) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });
                        if (cateLeagues.size() > 0) {
                            // If the first matching league is already chosen, the second is added
                            // only when exactly two leagues matched; otherwise the first is added.
                            if (recommended.contains(cateLeagues.get(0))) {
                                if (cateLeagues.size() == 2) {
                                    recommended.add(cateLeagues.get(1));
                                }
                            } else {
                                recommended.add(cateLeagues.get(0));
                            }
                        }
                    }
                }
            }
            //*********************Ticket 1 category ********************//
            if (recommended.size() <= 2) {
                // Tickets with a match key look for type "1" here, and tickets without one look
                // for type "2", ignoring the league's match key.
                cateLeagues = new ArrayList<>();
                for (int i = 0; i < activeTickets.size(); i++) {
                    final String categoryId = activeTickets.get(i).league_category;
                    final String joiningAmount = activeTickets.get(i).joining_amount;
                    String match_key_Ticket = activeTickets.get(i).match_key;
                    String ticketType = activeTickets.get(i).ticket_type;
                    if (!recommendationCategories.contains(categoryId)) {
                        cateLeagues = new ArrayList<>(leagueList);
                        final String categoryId1 = activeTickets.get(i).league_category;
                        final String joiningAmount1 = activeTickets.get(i).joining_amount;
                        final String matchKey1 = match_key_Ticket;
                        final String tickType = ticketType;
                        if (match_key_Ticket != null) {
                            CollectionUtils.filter(cateLeagues, new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    MatchLeagues leagueObj = (MatchLeagues) object;
                                    if ((leagueObj.category.equals(categoryId1)) && leagueObj.joining_amount.equals(joiningAmount1) && leagueObj.match_key.equals(matchKey1) && tickType.equals("1")) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });
                            if (cateLeagues.size() > 0) {
                                if (recommended.contains(cateLeagues.get(0))) {
                                    if (cateLeagues.size() == 2) {
                                        recommended.add(cateLeagues.get(1));
                                    }
                                } else {
                                    recommended.add(cateLeagues.get(0));
                                }
                            }
                        } else {
                            CollectionUtils.filter(cateLeagues, new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    MatchLeagues leagueObj = (MatchLeagues) object;
                                    if ((leagueObj.category.equals(categoryId1)) && leagueObj.joining_amount.equals(joiningAmount1) && tickType.equals("2")) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });
                            if (cateLeagues.size() > 0) {
                                if (recommended.contains(cateLeagues.get(0))) {
                                    if (cateLeagues.size() == 2) {
                                        recommended.add(cateLeagues.get(1));
                                    }
                                } else {
                                    recommended.add(cateLeagues.get(0));
                                }
                            }
                        }
                    }
                }
            }
            //***********************Ticket 4**************************//
            if (recommended.size() <= 2) {
                // Type "4" tickets are searched last and need a match key.
                cateLeagues = new ArrayList<>();
                for (int i = 0; i < activeTickets.size(); i++) {
                    final String categoryId = activeTickets.get(i).league_category;
                    final String joiningAmount = activeTickets.get(i).joining_amount;
                    String match_key_Ticket = activeTickets.get(i).match_key;
                    String ticketType = activeTickets.get(i).ticket_type;


                    if (!recommendationCategories.contains(categoryId)) {
                        cateLeagues = new ArrayList<>(leagueList);
                        final String categoryId1 = activeTickets.get(i).league_category;
                        final String joiningAmount1 = activeTickets.get(i).joining_amount;
                        final String matchKey1 = match_key_Ticket;
                        final String tickType = ticketType;
                        if (match_key_Ticket != null) {
                            CollectionUtils.filter(cateLeagues, new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    MatchLeagues leagueObj = (MatchLeagues) object;
                                    if ((leagueObj.category.equals(categoryId1)) && leagueObj.joining_amount.equals(joiningAmount1) && leagueObj.match_key.equals(matchKey1) && tickType.equals("4")) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });
                            if (cateLeagues.size() > 0) {
                                if (recommended.contains(cateLeagues.get(0))) {
                                    if (cateLeagues.size() == 2) {
                                        recommended.add(cateLeagues.get(1));
                                    }
                                } else {
                                    recommended.add(cateLeagues.get(0));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects bean.response.match to be set. Picks the recommended leagues when the categorisation
     * has a cid "0" entry, then walks the categorisation in order to build header rows, league
     * rows and "more" rows into displayedLeagues, and notifies the adapter.
     */
    public final void setupCategories(LeaguesResponseBean bean) {
        // With recommendations present, fillRecommendedLeagues fills recommended, ticket leagues
        // included. Without them, only ticket leagues are used. With no cid "0" entry, recommended
        // keeps its earlier contents.
        if (bean.response.match.categorisation != null && bean.response.league_recommendation != null && bean.response.league_recommendation.size() > 0) {
            CategorizationChildBean categorisation = bean.response.match.categorisation;
            for (int i = 0; i < categorisation.cz.size(); i++) {
                if (categorisation.cz.get(i).cid.equals("0")) {
                    fillRecommendedLeagues();
                    break;
                }
            }
        } else {
            CategorizationChildBean categorisation = bean.response.match.categorisation;
            if (categorisation != null) {
            for (int i = 0; i < categorisation.cz.size(); i++) {
                if (categorisation.cz.get(i).cid.equals("0")) {
                    fillTicketLeagues();
                    break;
                }
            }
            }
        }


        if (bean.response.match.categorisation != null) {
            ArrayList<MatchLeagues> match_leagues = new ArrayList<>();
            CategorizationChildBean categorisation = bean.response.match.categorisation;
            for (int i = 0; i < categorisation.cz.size(); i++) {
                // The cid "0" category shows a header and at most two recommended leagues, as
                // fresh copies with viewType 0, and is left out entirely when recommended is
                // empty.
                if (categorisation.cz.get(i).cid.equals("0")) {
                    if (recommended != null && recommended.size() > 0) {
                        MatchLeagues leagues = new MatchLeagues();
                        leagues.viewType = 2;
                        leagues.categoryId = "0";
                        leagues.categoryName = categorisation.cz.get(i).cn;
                        leagues.mCategoryIcon = categorisation.cz.get(i).pht;
                        leagues.categoryDescription = categorisation.cz.get(i).cm;
                        match_leagues.add(leagues);

                        if (recommended.size() >= 2) {
                            match_leagues.add(copyLeague(recommended.get(0), 0));
                            match_leagues.add(copyLeague(recommended.get(1), 0));
                        } else if (recommended.size() == 1) {
                            match_leagues.add(copyLeague(recommended.get(0), 0));
                        }
                    }
                } else {
                    ArrayList<MatchLeagues> match_leagues_temp = new ArrayList<>();
                    ArrayList<String> match_leagues_id = new ArrayList<>();
                    // For each id in lo, the first league whose league_id or reference_league
                    // equals it is taken and tagged with the category's name and icon. Ids with no
                    // league add nothing.
                    match_leagues_id.addAll(categorisation.cz.get(i).lo);
                    for (int j = 0; j < match_leagues_id.size(); j++) {
                        for (int k = 0; k < leagueList.size(); k++) {
                            if (leagueList.get(k).league_id.equals(match_leagues_id.get(j)) || leagueList.get(k).reference_league.equals(match_leagues_id.get(j))) {
                                leagueList.get(k).categoryName = categorisation.cz.get(i).cn;
                                leagueList.get(k).mCategoryIcon = categorisation.cz.get(i).pht;
                                match_leagues_temp.add(leagueList.get(k));
                                break;
                            }
                        }
                    }
                    categorisation.cz.get(i).totalSize = match_leagues_temp.size();
                    // Empty categories are removed from the response's categorisation, and i steps
                    // back so the entry that shifts into slot i is not skipped.
                    if (categorisation.cz.get(i).totalSize == 0) {
                        categorisation.cz.remove(i);
                        i--;
                    } else {
                        MatchLeagues cat_league = new MatchLeagues();
                        cat_league.viewType = 2;
                        cat_league.categoryId = categorisation.cz.get(i).cid;
                        cat_league.categoryName = categorisation.cz.get(i).cn;
                        cat_league.mCategoryIcon = categorisation.cz.get(i).pht;
                        cat_league.categoryDescription = categorisation.cz.get(i).cm;
                        match_leagues.add(cat_league);

                        // tv caps the rows shown. For totalSize 7 and tv "3", three leagues are
                        // added and a viewType 3 row carries the remaining 4. For totalSize 2,
                        // both are added and no extra row follows.
                        if (categorisation.cz.get(i).totalSize >= Integer.parseInt(categorisation.cz.get(i).tv)) {
                            match_leagues.addAll(match_leagues_temp.subList(0, Integer.parseInt(categorisation.cz.get(i).tv)));
                        } else {
                            match_leagues.addAll(match_leagues_temp);
                        }
                        int remainingCount = categorisation.cz.get(i).totalSize - Integer.parseInt(categorisation.cz.get(i).tv);
                        if (remainingCount > 0) {
                            MatchLeagues anotherLeague = new MatchLeagues();
                            anotherLeague.categoryId = categorisation.cz.get(i).cid;
                            anotherLeague.categoryName = categorisation.cz.get(i).cn;
                            anotherLeague.categoryDescription = categorisation.cz.get(i).cm;
                            anotherLeague.mCategoryIcon = categorisation.cz.get(i).pht;
                            anotherLeague.viewType = 3;
                            anotherLeague.totalSize = remainingCount;
                            match_leagues.add(anotherLeague);
                        }
                    }
                }
            }
            // displayedLeagues is the list given to the adapter's constructor, and it is refilled
            // in place before notifyDataSetChanged.
            displayedLeagues.clear();
            displayedLeagues.addAll(match_leagues);
            // The banner row, viewType -1, goes first, above every category.
            if (bannerDetail != null && bannerDetail.image != null) {
                MatchLeagues bannerDetail_hearer = new MatchLeagues();
                bannerDetail_hearer.viewType = -1;
                bannerDetail_hearer.banner_detail = bannerDetail;
                displayedLeagues.add(0, bannerDetail_hearer);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes a new MatchLeagues with the given viewType and assigns the source's fields one by one.
     * Referenced objects such as user_teams are shared, not duplicated, and fields not listed,
     * such as banner_detail, keep their defaults.
     */
    public final MatchLeagues copyLeague(MatchLeagues source, int view_type) {
        MatchLeagues destination = new MatchLeagues();
        destination.viewType = view_type;
        destination.category = source.category;
        destination.league_id = source.league_id;
        destination.template_id = source.template_id;
        destination.reference_league = source.reference_league;
        destination.league_name = source.league_name;
        destination.fantasy_type = source.fantasy_type;
        destination.match_key = source.match_key;
        destination.win_amount = source.win_amount;
        destination.bonus_applicable = source.bonus_applicable;
        destination.is_mega = source.is_mega;
        destination.is_jackpot = source.is_jackpot;
        destination.is_private = source.is_private;
        destination.league_msg = source.league_msg;
        destination.team_type = source.team_type;
        destination.total_joined = source.total_joined;
        destination.total_winners_percent = source.total_winners_percent;

        destination.confirmed_league = source.confirmed_league;
        destination.league_type = source.league_type;
        destination.total_winners = source.total_winners;
        destination.max_players = source.max_players;
        destination.bonus_percent = source.bonus_percent;
        destination.joining_amount = source.joining_amount;

        destination.is_infinity = source.is_infinity;
        destination.win_per_user = source.win_per_user;
        destination.league_winner_type = source.league_winner_type;
        destination.banner_image = source.banner_image;
        destination.time_based_bonus = source.time_based_bonus;
        destination.user_teams = source.user_teams;
        destination.user_teams_group = source.user_teams_group;
        destination.categoryName = source.categoryName;
        destination.mCategoryIcon = source.mCategoryIcon;
        destination.categoryId = source.categoryId;
        destination.categoryDescription = source.categoryDescription;
        destination.totalSize = source.totalSize;
        destination.is_reward = source.is_reward;
        destination.jumper = source.jumper;
        destination.time_based_bonus = source.time_based_bonus;
        destination.min_players = source.min_players;

        return destination;
    }

}
