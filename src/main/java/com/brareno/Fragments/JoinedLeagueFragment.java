/*
 * Shows the user's joined leagues for one cricket match inside an AdvancedJoinedLeagueActivity,
 * with tabs for fantasy types "1", "2" and "3" and for up to three innings child matches ("-1" to
 * "-3"). initVariables sends a GET for the joined leagues. onNetworkCallCompleted tells the two
 * request types apart by comparing response_code with the stored requestUrl or the preview URL.
 * The joined-leagues branch fills match state once, updates the host's title, scoreboard and
 * countdown, picks the tab's team count and passes the leagues to showLeagues, which calls
 * setDataInView and the adapter. Tapping a row's join view posts a league preview; its result code
 * opens join confirmation (200), team creation (403), add cash (402) or a deposit dialog (412).
 * fantasyType and the innings match keys are shared state that every request and intent reads, so
 * innings tabs depend on updateTabVisibility having filled those keys.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.AdvancedJoinedLeagueActivity;
import com.brareno.Activities.AllTeamRanksActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.MyTeamListActivity;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity;
import com.brareno.bean.ResponseBeanModel.LiveScoreBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ScorePrentBean;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.responsebean.JoinedLeagueResponseBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.leaderboardArcade.AllLeaderBoardActivity;
import com.google.gson.Gson;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.adapters.JoinedLeagueAdapter;

import app.dialog.DialogHelper;

import org.apache.commons.collections4.CollectionUtils;

import com.brareno.AppPrefrences.AppPreference;

import com.google.gson.reflect.TypeToken;

import app.util.AppUtils;

import app.ui.binding.FragmentJoinedLeagueBinding;

/**
 * Receives ApiRequest callbacks through INetworkEvent and row taps from JoinedLeagueAdapter
 * through the click listener, so both request flows and the list interaction meet in this one
 * object.
 */
public class JoinedLeagueFragment extends BaseFragment implements INetworkEvent, JoinedLeagueRecyclerViewClickListener {
    /**
     * Set in onCreateView; every view this fragment touches, including the tabs, list, summary and
     * announcement, is reached through it.
     */
    public FragmentJoinedLeagueBinding binding;
    /**
     * totalCash starts at "0" and is only replaced in onResume from the stored user info.
     * fantasyTypes is the comma-separated tab list from the first response. teamCount is a numeric
     * string from each response that showLeagues and openTeamRanks pass to Integer.parseInt.
     */
    public String matchKey, totalCash = "0", fantasyTypes, seasonKey, matchShortName, matchStatus, closed, teamCount;
    /**
     * serverTime is refreshed from every joined-leagues response. startDateUnix is set only on the
     * first load, so it keeps the parent match's start even after an innings tab is loaded.
     */
    public long serverTime, startDateUnix;
    /**
     * fantasyType holds the selected tab: "1", "2" or "3" for the type tabs and "-1", "-2" or "-3"
     * for the innings tabs. Requests, filters and the rank screen collapse the negative values to
     * type 1.
     */
    public String fantasyType = "1", maxPlayers;
    public JoinedLeagueAdapter leagueAdapter;
    /**
     * allLeagues is the filtered list for the current tab. adapterLeagues is the list instance
     * handed to the adapter; it is refilled in place so that notifyDataSetChanged reflects the new
     * rows.
     */
    public ArrayList<UserLeague> allLeagues;
    /**
     * Modal progress dialog used only while the league preview request runs; dismissProgressDialog
     * sets it back to null.
     */
    public Dialog progressDialog;
    /**
     * Taken from the "FROM" argument; the value "CONTEST" selects the status-based header text in
     * the joined-leagues handler.
     */
    public String fromScreen;
    public ArrayList<UserLeague> adapterLeagues;
    public AdvancedJoinedLeagueActivity activity;
    /**
     * Only cancelled and cleared here before a countdown starts; the host activity runs the
     * countdown itself through startCloseCountdown.
     */
    public CountDownTimer countDownTimer;
    public UserLeague selectedLeague;
    /**
     * position and selectedLeague are captured on a row tap for openTeamRanks. closedFlag is
     * refreshed on each response. requestUrl is the last joined-leagues URL, which the completion
     * callback compares with response_code.
     */
    public String position, closedFlag, bbArcadeUrl, parentMatchKey, requestUrl, activeStatus, lastOverUpdated;
    public ArrayList<MatchInning> matchInnings;
    public ArrayList<SelectedMatch> childMatches;
    /**
     * Filled by updateTabVisibility from the child match whose sub_match_innings equals the tab
     * value. They stay null until that runs or when no child match matches.
     */
    public String matchKeyInnings1, matchKeyInnings2, matchKeyInnings3, matchAdminStatus, adminStatus;
    /**
     * False until the first onResume, which only sets it. Every later resume reloads the current
     * tab.
     */
    public boolean resumed;
    /**
     * True until the first successful joined-leagues response has run the one-time match setup.
     */
    public boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        binding = FragmentJoinedLeagueBinding.inflate(getLayoutInflater(),container,false);
        return binding.getRoot();
    }

    /**
     * The lists are created before the first request because the completion handlers clear and
     * append into them rather than replacing them.
     */
    @Override
    public void initVariables() {
        allLeagues = new ArrayList<>();
        adapterLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        // The host must be an AdvancedJoinedLeagueActivity: the cast fails otherwise, and the
        // handlers call its setTitleText, updateScoreboard, startCloseCountdown and binding.
        activity = (AdvancedJoinedLeagueActivity) getActivity();
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        // With stackFromEnd the list's content is anchored to the bottom of the RecyclerView, so
        // the last rows are visible when it first lays out.
        llm.setStackFromEnd(true);
        binding.rvJoinedLeagues.setLayoutManager(llm);
        // The first load uses matchKey, so that key must already have been read from the arguments
        // by initViews.
        loadJoinedLeagues(matchKey);
    }

    /**
     * Stops the swipe spinner at once; the reload itself goes through onRefresh, which picks the
     * match key that matches the selected tab.
     */
    private void refreshOnSwipe() {
        binding.swipeRefresh.setRefreshing(false);
        onRefresh();
    }


    @Override
    public void initViews() {
        // Arguments are read only once the view exists; if there is no view or no bundle,
        // matchKey, fromScreen and seasonKey stay null.
        if (getView() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                matchKey = bundle.getString("MATCH_KEY");
                fromScreen = bundle.getString("FROM");
                seasonKey = bundle.getString("SEASON_KEY");
            }
        }

        // Each tab listener follows the same pattern: set fantasyType, select only its own tab,
        // show the inline progress bar and reload. The three type tabs reload with the parent
        // matchKey; the innings tabs use their child match keys.
        binding.tvClassic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fantasyType = "1";
                binding.tvClassic.setSelected(true);
                binding.tvBatting.setSelected(false);
                binding.tvBowling.setSelected(false);
                binding.tvInnings1.setSelected(false);
                binding.tvInnings2.setSelected(false);
                binding.tvInnings3.setSelected(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadJoinedLeagues(matchKey);
            }
        });

        binding.tvBatting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fantasyType = "2";
                binding.tvClassic.setSelected(false);
                binding.tvBatting.setSelected(true);
                binding.tvBowling.setSelected(false);
                binding.tvInnings1.setSelected(false);
                binding.tvInnings2.setSelected(false);
                binding.tvInnings3.setSelected(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadJoinedLeagues(matchKey);
            }
        });

        binding.tvBowling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fantasyType = "3";
                binding.tvClassic.setSelected(false);
                binding.tvBatting.setSelected(false);
                binding.tvBowling.setSelected(true);
                binding.tvInnings1.setSelected(false);
                binding.tvInnings2.setSelected(false);
                binding.tvInnings3.setSelected(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadJoinedLeagues(matchKey);
            }
        });

        // The innings tabs load the child match's leagues by its own key, while fantasyType "-1"
        // tells later joins and intents to use matchKeyInnings1 and fantasy type 1.
        binding.tvInnings1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fantasyType = "-1";
                binding.tvClassic.setSelected(false);
                binding.tvBatting.setSelected(false);
                binding.tvBowling.setSelected(false);
                binding.tvInnings1.setSelected(true);
                binding.tvInnings2.setSelected(false);
                binding.tvInnings3.setSelected(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadJoinedLeagues(matchKeyInnings1);
            }
        });

        binding.tvInnings2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fantasyType = "-2";
                binding.tvClassic.setSelected(false);
                binding.tvBatting.setSelected(false);
                binding.tvBowling.setSelected(false);
                binding.tvInnings1.setSelected(false);
                binding.tvInnings2.setSelected(true);
                binding.tvInnings3.setSelected(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadJoinedLeagues(matchKeyInnings2);
            }
        });

        binding.tvInnings3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fantasyType = "-3";
                binding.tvClassic.setSelected(false);
                binding.tvBatting.setSelected(false);
                binding.tvBowling.setSelected(false);
                binding.tvInnings1.setSelected(false);
                binding.tvInnings2.setSelected(false);
                binding.tvInnings3.setSelected(true);
                binding.progressBar.setVisibility(View.VISIBLE);
                loadJoinedLeagues(matchKeyInnings3);
            }
        });

        // A pull-to-refresh reloads whichever tab is currently selected.
        binding.swipeRefresh.setOnRefreshListener(this::refreshOnSwipe);

        // Opens the team list with the current match state. WHICH_LEAGUE_SELECTED carries
        // fantasyType, including negative innings values, and tab_list carries the raw server tab
        // string before "7" and "8" are removed.
        binding.llMyTeams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, MyTeamListActivity.class);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("SERVER_TIME", serverTime);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("parent_match_key", parentMatchKey);
                intent.putExtra("tab_list", fantasyTypes);
                intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closed);
                intent.putExtra("AMOUNT", "");
                intent.putExtra("LEAGUE_ID", "");
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("BONUS_APPLICABLE", "");
                intent.putExtra("FROM", "JOINED_LEAGUE");
                intent.putExtra("child_match_data", childMatches);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", "0");
                intent.putExtra("LIVE_SCORE_BEAN", liveScoreBean);
                startActivity(intent);
            }
        });

        // The label decides the action: when it equals the join_league string, the public league
        // list opens; any other label opens private league creation for the current tab.
        binding.tvJoinLeague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.tvJoinLeague.getText().toString().equals(getResources().getString(R.string.join_league))) {
                    openAdvancedLeagueList();
                } else {
                    // The team flags and child match data passed here come from the first
                    // response, so this path expects that load to have completed.
                    Intent intent = new Intent(activity, CreateLeagueActivityNew.class);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                    intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("sport_type", "1");
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("TEAM_A_FLAG", teamAFlag);
                    intent.putExtra("TEAM_B_FLAG", teamBFlag);
                    intent.putExtra("tab_list", fantasyTypes);
                    intent.putExtra("SERVER_TIME", serverTime);
                    intent.putExtra("child_match_data", childMatches);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("MATCH_CLOSED", closed);
                    startActivity(intent);
                }
            }
        });

        // Only hides the banner. The next joined-leagues response shows it again if the
        // announcement is non-null.
        binding.ivCloseAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llAnnouncement.setVisibility(View.GONE);
            }
        });

        // The button's visibility is managed in setDataInView, where it appears only when there
        // are winnings and investmentLeaderboardStatus is 1.
        binding.tvLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllLeaderBoardActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Opens the public league list on tab "1" with an empty season key, whatever tab is selected
     * here.
     */
    public final void openAdvancedLeagueList() {
        Intent intent = new Intent(activity, AdvancedLeagueListActivity.class);
        intent.putExtra("FROM", "JOIN_LEAGUE");
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", "");
        intent.putExtra("tab_selected", "1");
        startActivity(intent);
    }

    /**
     * Passed to the team list screen as LIVE_SCORE_BEAN.
     */
    public LiveScoreBean liveScoreBean;
    /**
     * Rebuilt on every response as team key to team flag for the two teams of the match.
     */
    public HashMap<String, String> teamFlagMap;
    /**
     * bonusPercent and bonusCash default to "0". bonusApplicable and bonusPercent keep their
     * earlier values when a preview response has no bonus_applicable.
     */
    public String bonusPercent = "0", bonusCash = "0", winAmount, multipleLeague = "", bonusApplicable;
    /**
     * joiningAmount and leagueId are kept from the last join so that onActivityResult can retry
     * the same join after cash is added. teamsPdfUrl prefixes each league's PDF path.
     */
    public String joiningAmount, leagueId, teamsPdfUrl, teamImagesUrl;
    /**
     * The same list instance is cleared and refilled by each successful preview and then passed to
     * the confirmation or team creation screen.
     */
    public ArrayList<UserTeam> userTeams;
    public ArrayList<Playing22> playing22List;
    /**
     * A value of 1, read from the match in each response, lets setDataInView show the leaderboard
     * button.
     */
    public int investmentLeaderboardStatus;

    /**
     * Builds the GET URL from the given key and the stored user id and saves it in requestUrl
     * before sending. The completion handler accepts only a response whose code equals the latest
     * URL. Example: if the user taps tab "2" and then "-1", a late reply for the parent URL no
     * longer matches and is dropped after the progress is dismissed.
     */
    public void loadJoinedLeagues(String matchKeyOfTab) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RequestBean requestBean = new RequestBean();
            requestUrl = "https://api.fantasy.example/cricket/joined/leagues?match_key=" + matchKeyOfTab + "&user_id=" + AppPreference.INSTANCE.getUserID();
            new ApiRequest(requestUrl, "get",
                    this, activity).execute(requestBean);
        } else {
            // When offline no request is sent, so no network callback follows.
            new DialogHelper().showNoInternetDialog(getActivity());
        }
    }

    /**
     * Maps the selected tab to its match key by prefix. Example: "-2" reloads matchKeyInnings2,
     * while "1", "2" and "3" all reload the parent matchKey.
     */
    public void onRefresh() {
        if (fantasyType.startsWith("-1"))
            loadJoinedLeagues(matchKeyInnings1);
        else if (fantasyType.startsWith("-2"))
            loadJoinedLeagues(matchKeyInnings2);
        else if (fantasyType.startsWith("-3"))
            loadJoinedLeagues(matchKeyInnings3);
        else
            loadJoinedLeagues(matchKey);
    }

    @Override
    public void onResume() {
        // The flag is set just before leaving for add cash, join confirmation or team creation. On
        // return, the balance is reread and the list reloaded, and the flag is cleared so this
        // happens once per trip.
        if (AppPreference.INSTANCE.getPrivateLeagueCreated()) {
            try {
                // Parses the stored user JSON to read total_cash. A missing value keeps the old
                // totalCash, and a parse failure is caught below.
                String userTotalCash = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class).total_cash;
                if (userTotalCash != null) {
                    totalCash = userTotalCash;
                }
            } catch (Exception e) {
                // keep the previous total cash if the stored user info cannot be read
            }
            AppPreference.INSTANCE.setPrivateLeagueCreated(false);
            onRefresh();
        } else if (resumed) {
            // Every resume after the first reloads the current tab, so a return from another
            // screen shows fresh data.
            onRefresh();
        } else {
            // The first resume does not reload.
            resumed = true;
        }
        super.onResume();
    }

    @Override
    public void leagueRecyclerViewListClicked(View v, UserLeague object, String position, String teamCount) {
        if (v.getId() == R.id.ll_join) {
            // An activeStatus of "4" blocks joining with the frozen-match message instead of
            // sending a preview.
            if (activeStatus != null && activeStatus.equals("4")) {
                new DialogHelper().showMessageDialog(activity, false, getResources().getString(R.string.freez_match_msg));
            } else {
                maxPlayers = object.max_players;
                // The regex splits on commas with any surrounding whitespace. Example: "12, 15
                // ,20" gives three team ids. A null or empty user_teams counts as 0.
                String delims = "\\s*,\\s*";
                List<String> teamArray = new ArrayList<>();
                if (object.user_teams != null && !object.user_teams.equals("")) {
                    String teams = object.user_teams;
                    teamArray = Arrays.asList(teams.split(delims));
                }
                // The count is stored application-wide before the preview request, for the screens
                // that the preview result opens.
                BrareNoApplication.INSTANCE.setJoinedLeagueTeamCount(teamArray.size());

                joinLeague(object.league_id, object.joining_amount);
            }
        } else {
            // A total_joined of "0" makes the tap do nothing, because there are no ranks to show.
            if (!object.total_joined.equals("0")) {
                this.position = position;
                this.selectedLeague = object;
                openLeagueIfJoined();
            }
        }
    }

    /**
     * Opens ranks only for a league with at least one joined team, using the league stored by the
     * row tap.
     */
    public final void openLeagueIfJoined() {
        if (!selectedLeague.total_joined.equals("0")) {
            openTeamRanks();
        }
    }

    /**
     * Passes to the rank screen the league, the match key for the current tab and the user's own
     * team count for this league.
     */
    public final void openTeamRanks() {
        Intent intent = new Intent(activity, AllTeamRanksActivity.class);
        intent.putExtra("LEAGUE_ID", selectedLeague.league_id); // leagueID
        AppUtils.printLog("LeagueID",selectedLeague.league_id);
        // A null PDF path is passed as null; otherwise it is joined to the teams_pdf base path
        // from the latest response.
        if(selectedLeague.user_teams_pdf==null) {
            intent.putExtra("USER_TEAM_PDF", selectedLeague.user_teams_pdf);
        }else {
            intent.putExtra("USER_TEAM_PDF", teamsPdfUrl + selectedLeague.user_teams_pdf);
        }
        if (closed.equals("1")) {
            intent.putExtra("START_DATE_UNIX", startDateUnix);
        } else {
            intent.putExtra("START_DATE_UNIX", startDateUnix);
        }
        String matchKeyNew;

        // An innings tab sends matchKey, the parent, as parent_match_key; other tabs send the
        // server's parentMatchKey. is_child_match is then true whenever that key is non-empty.
        // Example: innings tab with matchKey "123" gives parent "123" and is_child_match true.
        if (fantasyType.startsWith("-"))
            matchKeyNew = matchKey;
        else
            matchKeyNew = parentMatchKey;

        intent.putExtra("parent_match_key", matchKeyNew);
        intent.putExtra("ADMIN_STATUS", adminStatus);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        // MATCH_KEY is the selected innings child key or the parent key, while FANTASY_TYPE
        // collapses innings tabs to "1" so the rank screen treats them as classic.
        intent.putExtra("MATCH_KEY", fantasyType.equals("-1") ? matchKeyInnings1 : fantasyType.equals("-2") ? matchKeyInnings2 : fantasyType.equals("-3") ? matchKeyInnings3 : matchKey);
        intent.putExtra("FANTASY_TYPE", fantasyType.startsWith("-") ? "1" : fantasyType);
        intent.putExtra("MATCH_STATUS", matchStatus);
        intent.putExtra("CLOSED", closed);
        intent.putExtra("active_status", activeStatus);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("CLOSING_TIME", "0");
        intent.putExtra("league_name", selectedLeague.league_name);
        if (TextUtils.isEmpty(matchKeyNew))
            intent.putExtra("is_child_match", false);
        else
            intent.putExtra("is_child_match", true);
        intent.putExtra("POSITION", position);
        // Uses the same comma split as the row tap; SELF_COUNT is the number of this user's team
        // ids in the league, or 0.
        List<String> teamArray = new ArrayList<>();
        if (selectedLeague.user_teams != null && !selectedLeague.user_teams.equals("")) {
            String teams = selectedLeague.user_teams;
            String delims = "\\s*,\\s*";
            teamArray = Arrays.asList(teams.split(delims));
        }
        if (teamArray != null && teamArray.size() > 0)
            intent.putExtra("SELF_COUNT", teamArray.size());
        else
            intent.putExtra("SELF_COUNT", 0);
        // Passes the match innings list for the rank screen.
        intent.putExtra("MATCH_INNINGS", matchInnings);
        // the user's teams of the tab's type, as many as this screen counts: the swap dialog offers Team 1..N but the old one
        intent.putExtra("USER_TEAMS", new ArrayList<>(Collections.nCopies(Integer.parseInt(teamCount), new UserTeam())));
        startActivityForResult(intent, 1001);
    }

    /**
     * Copies the response list and then filters it in place, keeping only leagues whose
     * fantasy_type equals the tab type, with innings tabs counted as "1". Example: on tab "2",
     * leagues of types 1, 2 and 2 leave two rows.
     */
    public final void showLeagues(ArrayList<UserLeague> leagueList) {
        allLeagues.clear();
        allLeagues.addAll(leagueList);
        String type = fantasyType.startsWith("-") ? "1" : fantasyType;
        CollectionUtils.filter(allLeagues, league -> {
            UserLeague myObject = (UserLeague) league;
            return myObject.fantasy_type.equals(type);
        });
        setDataInView();
        // teamCount must be a numeric string here; a value above 1 picks the plural label.
        if (Integer.parseInt(teamCount) > 1) {
            binding.tvMyTeamLabel.setText(getString(R.string.my_teams));
        } else {
            binding.tvMyTeamLabel.setText(getString(R.string.my_team));
        }
        binding.tvTeamCount.setText("(" + teamCount + ")");

        // A closed match hides the join button; My Teams stays visible either way.
        if (closedFlag.equalsIgnoreCase("1")) {
            binding.tvJoinLeague.setVisibility(View.GONE);
            binding.llMyTeams.setVisibility(View.VISIBLE);
        } else {
            binding.tvJoinLeague.setVisibility(View.VISIBLE);
            binding.llMyTeams.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Builds a cancellable dialog. "CREATE_TEAM" uses the league layout, whose button only
     * dismisses; any other value uses the add-cash layout. Its message is the low-balance text
     * plus the formatted amount when balanceNotRequired is false, and balanceRequiredText
     * otherwise. Both layouts must contain tv_cancle, which is looked up for every dialog.
     */
    public final Dialog createBalanceDialog(String from, int amountToAdd, boolean balanceNotRequired, String balanceRequiredText) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (from.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            String msg = "";
            if (!balanceNotRequired) {
                String lowBalance = getResources().getString(R.string.low_balance);
                String add = String.format(getResources().getString(R.string.add_rs), amountToAdd);
                msg = lowBalance + "\n" + add;
            } else {
                msg = balanceRequiredText;
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens add cash for the amount given to the dialog, which for the 412 preview
                    // case is the server's deposit_required.
                    openAddCashFor(amountToAdd);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Sets the flag so that onResume rereads the balance and reloads. Request code 5000 makes
     * onActivityResult resend the same preview when add cash returns RESULT_OK.
     */
    public final void openAddCashFor(int amountInt) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(activity, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from joined league");
        intent.putExtra("AMOUNT", amountInt);
        startActivityForResult(intent, 5000);
    }

    /**
     * Stores the league id and amount for a retry, then posts the preview for the current tab.
     * Innings tabs send fantasy type 1 and their child key. The match key, league id and
     * non-negative fantasyType must be numeric strings, or Integer.parseInt throws before the
     * request is sent.
     */
    public final void joinLeague(final String leagueId, final String joiningAmount) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            this.joiningAmount = joiningAmount;
            this.leagueId = leagueId;
            RequestBean requestBean = new RequestBean();
            if (fantasyType.startsWith("-"))
                requestBean.fantasy_type = 1;
            else
                requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.match_key = Integer.parseInt(fantasyType.equals("-1") ? matchKeyInnings1 : fantasyType.equals("-2") ? matchKeyInnings2 : fantasyType.equals("-3") ? matchKeyInnings3 : matchKey);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(this.leagueId);
            // check_ticket is always 1, so every preview asks the server about ticket use and the
            // reply can carry ticket_applied and ticket data.
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // onNetworkCallInitiated recognises this URL and shows the modal progress dialog while
            // the preview runs.
            new ApiRequest("https://api.fantasy.example/cricket/v2/league/preview", "post",
                    this, activity).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(activity);
        }
    }

    /**
     * Sets the flag so that the list and balance reload on return, then hands the preview's
     * league, bonus and team data to the confirmation screen.
     */
    public final void openJoinConfirmation(int ticketApplied, Ticket data, String parentMatchKey, int teamCount)  {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(activity, JoinConfirmationActivity.class);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", String.valueOf(joiningAmount));
        // The same tab-to-key choice as in joinLeague, so the confirmation refers to the match
        // that was previewed.
        String matchKey1 = fantasyType.equals("-1") ? matchKeyInnings1 : fantasyType.equals("-2") ? matchKeyInnings2 : fantasyType.equals("-3") ? matchKeyInnings3 : matchKey;

        // For an innings tab, serverStartDateUnix comes from the latest response, which was loaded
        // with the child key. startDateUnix still holds the parent start from the first load.
        long startDateUnix = fantasyType.startsWith("-") ? serverStartDateUnix : this.startDateUnix;
        intent.putExtra("MATCH_KEY", matchKey1);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", 0);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        // A later putExtra with the same key replaces the earlier value, so the screen receives
        // ticketApplied.
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        // The number of further teams the user may still join with, as computed from the preview.
        intent.putExtra("team_count_fot_league", teamCount);

        intent.putExtra("ticket_data", data);
        // is_child_match follows the preview league's parent_match_key: true when it is non-empty.
        if (TextUtils.isEmpty(parentMatchKey))
            intent.putExtra("is_child_match", false);
        else
            intent.putExtra("is_child_match", true);
        startActivity(intent);
    }


    /**
     * Captured on the first load and passed to private league creation.
     */
    public String teamAFlag, teamBFlag;
    /**
     * The tab values from the server, with "7" and "8" removed; its size decides whether the tab
     * bar shows.
     */
    public List<String> availableTabs;

    @Override
    public void onNetworkCallCompleted(String response_code, String result) {
        // Progress is dismissed first for either request type, including a joined-leagues reply
        // that the URL check below drops.
        dismissProgressDialog();
        AppUtils.printLog("Network_success", response_code + " " + result);
        // A match means the reply belongs to the latest joined-leagues request; stale replies for
        // an earlier tab's URL fall through both branches.
        if (response_code.equals(requestUrl)) {
            JoinedLeagueResponseBean joinedLeagueBean = JoinedLeagueResponseBean.fromJson(result);
            if (joinedLeagueBean != null) {
                if (joinedLeagueBean.code == 200) {

                    if (joinedLeagueBean.response != null) {
                        // Read on every response, before setDataInView decides whether to show the
                        // leaderboard button.
                        investmentLeaderboardStatus = joinedLeagueBean.response.match.investment_leaderboard_status;
                    }

                    // Runs once so that later responses, including replies for innings child keys,
                    // do not overwrite the parent match's tab list, child matches, parent key,
                    // closed flag, start date and status.
                    if (firstLoad) {

                        if (joinedLeagueBean.response != null && joinedLeagueBean.response.match.match_fantasy_type != null) {
                            fantasyTypes = joinedLeagueBean.response.match.match_fantasy_type;
                        } else {
                            // Without a tab list from the server, the three type tabs are assumed.
                            fantasyTypes = "1,2,3";
                        }
                        teamAFlag = joinedLeagueBean.response.match.team_a_flag;
                        teamBFlag = joinedLeagueBean.response.match.team_b_flag;
                        String delims = "\\s*,\\s*";
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList before any remove, which would otherwise throw.
                        availableTabs = new ArrayList<>(Arrays.asList(fantasyTypes.split(delims)));
                        // Values "7" and "8" are not shown as tabs and do not count toward the tab
                        // total. Example: "1,2,7" leaves ["1","2"]; "1,7" leaves ["1"], which
                        // hides the tab bar.
                        if (availableTabs.contains("7")) {
                            availableTabs.remove("7");
                        }
                        if (availableTabs.contains("8")) {
                            availableTabs.remove("8");
                        }

                        // Marks Classic as selected, matching the default fantasyType of "1".
                        binding.tvClassic.setSelected(true);
                        binding.tvBatting.setSelected(false);
                        binding.tvBowling.setSelected(false);
                        binding.tvInnings1.setSelected(false);
                        binding.tvInnings2.setSelected(false);
                        binding.tvInnings3.setSelected(false);

                        childMatches = joinedLeagueBean.response.child_match;
                        parentMatchKey = joinedLeagueBean.response.match.parent_match_key;
                        adminStatus = joinedLeagueBean.response.match.admin_status;
                        closed = joinedLeagueBean.response.match.closed;
                        // start_date_unix must be a numeric string; Long.parseLong throws on null
                        // or any other text.
                        startDateUnix = Long.parseLong(joinedLeagueBean.response.match.start_date_unix);
                        matchStatus = joinedLeagueBean.response.match.match_status;
                        // Must run after childMatches is set, because it reads the child matches
                        // to fill the innings keys.
                        updateTabVisibility();
                        // A single remaining tab hides the tab bar, since there is nothing to
                        // switch between.
                        if (availableTabs.size() == 1) {
                            binding.llTabs.setVisibility(View.GONE);
                        } else {
                            binding.llTabs.setVisibility(View.VISIBLE);
                        }
                        firstLoad = false;
                    }
                    // Refreshed on every response: the last-over text, the team flag map and the
                    // "A vs B" title shown on the host.
                    if (joinedLeagueBean.response.match != null) {
                        lastOverUpdated = joinedLeagueBean.response.match.last_over_updated;
                        teamFlagMap = new HashMap<>();
                        teamFlagMap.put(joinedLeagueBean.response.match.team_a_key, joinedLeagueBean.response.match.team_a_flag);
                        teamFlagMap.put(joinedLeagueBean.response.match.team_b_key, joinedLeagueBean.response.match.team_b_flag);
                        matchShortName = joinedLeagueBean.response.match.team_a_short_name + " vs " + joinedLeagueBean.response.match.team_b_short_name;
                        activity.setTitleText(matchShortName);
                    }

                    // A null announcement hides the banner; otherwise its message is shown, even
                    // after the user closed it earlier.
                    if (joinedLeagueBean.response.announcement == null) {
                        binding.llAnnouncement.setVisibility(View.GONE);
                    } else {
                        binding.llAnnouncement.setVisibility(View.VISIBLE);
                        binding.tvAnnouncement.setText(joinedLeagueBean.response.announcement.message);
                    }
                    // teamsPdfUrl is later used to prefix each league's PDF path in openTeamRanks.
                    teamsPdfUrl = joinedLeagueBean.file_path.teams_pdf;
                    teamImagesUrl = joinedLeagueBean.file_path.team_images;
                    // Stores the local time of this successful load in preferences.
                    AppPreference.INSTANCE.setCurrentTimeJoinedLeague(System.currentTimeMillis());



                    try {
                        // liveScore is a JSON string holding a list, parsed through a TypeToken.
                        // Any exception while parsing or updating hides the host's live score and
                        // sticker views instead of crashing.
                        if (!TextUtils.isEmpty(joinedLeagueBean.response.liveScore)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LiveScoreBeanLeagueList>>() {
                            }.getType();
                            ArrayList<LiveScoreBeanLeagueList> list = gson.fromJson(joinedLeagueBean.response.liveScore, type);
                            ScorePrentBean scorePrentBean = ScorePrentBean.fromJson(joinedLeagueBean.response.last_18_balls);
                            // An empty list leaves the host's scoreboard as it was.
                            if (list.size() > 0) {
                                activity.updateScoreboard(list, "", "", joinedLeagueBean.response.match.team_a_short_name, joinedLeagueBean.response.match.team_b_short_name, scorePrentBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.binding.llLiveScore.setVisibility(View.GONE);
                        activity.binding.llStickerScore.setVisibility(View.GONE);
                    }
                    // Updated on every response, unlike the first-load fields: serverTime,
                    // serverStartDateUnix, closedFlag and the status codes. The app-wide timer is
                    // restarted from the server time.
                    serverTime = Long.parseLong(joinedLeagueBean.server_timestamp);
                    serverStartDateUnix = Long.parseLong(joinedLeagueBean.response.match.start_date_unix);
                    closedFlag = joinedLeagueBean.response.match.closed;
                    matchStatusCode = joinedLeagueBean.response.match.match_status;
                    matchAdminStatus = joinedLeagueBean.response.match.admin_status;
                    BrareNoApplication.INSTANCE.startTimer(serverTime);

                    // Picks the host header text. A frozen match shows the freeze text and hides
                    // joining. From "CONTEST", the first-load matchStatus and closed decide:
                    // completed, live or ranks updated till the last over, league closed, or a
                    // countdown. Every other origin always starts the countdown.
                    if (activeStatus != null && activeStatus.equals("4")) {
                        activity.binding.tvMatchCloseTime.setText(getResources().getString(R.string.freez_match_timer));
                        binding.tvJoinLeague.setVisibility(View.GONE);
                    } else if (fromScreen.equals("CONTEST")) {
                        if (joinedLeagueBean.response.match != null) {
                            if (matchStatus.equals("completed")) {
                                activity.binding.tvMatchCloseTime.setText(getResources().getString(R.string.completed));
                            } else if (matchStatus.equals("started")) {
                                if (!TextUtils.isEmpty(lastOverUpdated)) {
                                    activity.binding.tvMatchCloseTime.setText(getResources().getString(R.string.rank_updated_till) + " " + lastOverUpdated);
                                } else {
                                    activity.binding.tvMatchCloseTime.setText(getResources().getString(R.string.live));
                                }
                            } else {
                                if (closed.equals("1")) {
                                    activity.binding.tvMatchCloseTime.setText(getResources().getString(R.string.league_closed));
                                } else {
                                    // Any timer held here is cleared before the host starts its
                                    // countdown.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    activity.startCloseCountdown(startDateUnix);
                                }
                            }
                        }
                    } else {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        activity.startCloseCountdown(startDateUnix);
                    }
                    // Classic and all innings tabs use classic_teams; "2" uses batting_teams and
                    // "3" bowling_teams. Any other value keeps the previous teamCount.
                    switch (fantasyType) {
                        case "1":
                        case "-1":
                        case "-2":
                        case "-3":
                            teamCount = joinedLeagueBean.response.classic_teams;
                            break;
                        case "2":
                            teamCount = joinedLeagueBean.response.batting_teams;
                            break;
                        case "3":
                            teamCount = joinedLeagueBean.response.bowling_teams;
                            break;
                    }

                    bbArcadeUrl = joinedLeagueBean.file_path.bb_arcade;
                    // Called last because showLeagues reads the teamCount and closedFlag set just
                    // above.
                    showLeagues(joinedLeagueBean.response.leagues);
                } else {
                    // A parsed reply with a code other than 200 shows the server's message, and
                    // the list is left as it was.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorMessage(activity, joinedLeagueBean.message);
                }
            } else {
                // An unparseable body gives the generic error message.
                DialogHelper helper = new DialogHelper();
                helper.showMessage(activity, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (response_code.equals("https://api.fantasy.example/cricket/v2/league/preview")) {
            // Kept in a field; the fields below are copied out of it before the next screen opens.
            leaguePreview = LeaguePreviewParentResponseBean.fromJson(result);
            if (leaguePreview != null) {
                // 200 means the user can join directly. League details, bonus settings and teams
                // are copied out, and the join confirmation opens.
                if (leaguePreview.code == 200) {
                    if (leaguePreview.response != null) {
                        if (leaguePreview.response.league != null) {
                            winAmount = leaguePreview.response.league.win_amount;
                            if (leaguePreview.response.league.time_based_bonus != null) {
                                BrareNoApplication.INSTANCE.setBonusApplicable(leaguePreview.response.league.time_based_bonus);
                            }
                            if (leaguePreview.response.league.jumper != null) {
                                BrareNoApplication.INSTANCE.setJumper(leaguePreview.response.league.jumper);
                            } else {
                                BrareNoApplication.INSTANCE.setJumper("");
                            }
                            // A team_type of "1" marks the join as a multiple-team league for the
                            // next screen.
                            if (leaguePreview.response.league.team_type != null && leaguePreview.response.league.team_type.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            }

                            // Both fields change only when bonus_applicable is present;
                            // bonusPercent is also keyed on that field.
                            bonusApplicable = leaguePreview.response.league.bonus_applicable != null ? leaguePreview.response.league.bonus_applicable : bonusApplicable;
                            bonusPercent = leaguePreview.response.league.bonus_applicable != null ? leaguePreview.response.league.bonus_percent : bonusPercent;
                        }
                    }
                    // With a bonus in the balance, it is kept as bonusCash and the whole balance
                    // is stored as JSON in preferences; otherwise bonusCash resets to "0".
                    if (leaguePreview.response.user_balance != null && leaguePreview.response.user_balance.bonus != null) {
                        bonusCash = leaguePreview.response.user_balance.bonus;
                        Gson gson = new Gson();
                        String json = gson.toJson(leaguePreview.response.user_balance);
                        AppPreference.INSTANCE.setUserBalance(json);
                    } else {
                        bonusCash = "0";
                    }

                    BrareNoApplication.INSTANCE.setNeedToMultiple(leaguePreview.response.is_multi_joining);

                    // server_timestamp must be numeric; parseLong throws otherwise.
                    BrareNoApplication.INSTANCE.serverTimeStamp = Long.parseLong(leaguePreview.server_timestamp);

                    // Cleared on every successful preview, so a league without user teams sends an
                    // empty list.
                    userTeams.clear();
                    if (leaguePreview.response != null && leaguePreview.response.user_teams != null) {
                        if (leaguePreview.response.user_teams.size() > 0)
                            userTeams.addAll(leaguePreview.response.user_teams);
                    }

                    playing22List = new ArrayList<>();
                    if (leaguePreview.response.playing22List != null && leaguePreview.response.playing22List.size() > 0) {
                        playing22List.addAll(leaguePreview.response.playing22List);
                    }


                    int teamCount = 0;

                    // Remaining team slots: max_team minus the teams already joined, or 0 when
                    // joined_teams is null. Example: max_team 6 with 2 joined gives 4. The local
                    // variable shadows the teamCount field.
                    teamCount =  leaguePreview.response.joined_teams != null ? leaguePreview.response.league.max_team - leaguePreview.response.joined_teams.size() : 0;
                    openJoinConfirmation(leaguePreview.response.ticket_applied, leaguePreview.response.ticket, leaguePreview.response.league.parent_match_key, teamCount);
                } else if (leaguePreview.code == 403) {
                    int teamCount = 0;
                    if (leaguePreview.response != null) {
                        if (leaguePreview.response.league != null) {
                            winAmount = leaguePreview.response.league.win_amount;
                            if (leaguePreview.response.league.time_based_bonus != null) {
                                BrareNoApplication.INSTANCE.setBonusApplicable(leaguePreview.response.league.time_based_bonus);
                            }
                            if (leaguePreview.response.league.team_type != null && leaguePreview.response.league.team_type.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            }
                            if (leaguePreview.response.league.jumper != null) {
                                BrareNoApplication.INSTANCE.setJumper(leaguePreview.response.league.jumper);
                            } else {
                                BrareNoApplication.INSTANCE.setJumper("");
                            }
                            bonusApplicable = leaguePreview.response.league.bonus_applicable != null ? leaguePreview.response.league.bonus_applicable : bonusApplicable;
                        }
                    }
                    if (leaguePreview.response.user_balance != null && leaguePreview.response.user_balance.bonus != null) {
                        bonusCash = leaguePreview.response.user_balance.bonus;
                        Gson gson = new Gson();
                        String json = gson.toJson(leaguePreview.response.user_balance);
                        AppPreference.INSTANCE.setUserBalance(json);
                    } else {
                        bonusCash = "0";
                    }

                    BrareNoApplication.INSTANCE.setNeedToMultiple(leaguePreview.response.is_multi_joining);
                    BrareNoApplication.INSTANCE.serverTimeStamp = Long.parseLong(leaguePreview.server_timestamp);

                    teamCount =  leaguePreview.response.joined_teams != null ? leaguePreview.response.league.max_team - leaguePreview.response.joined_teams.size() : 0;
                    openCreateTeam(leaguePreview.response.ticket_applied, leaguePreview.response.ticket, teamCount);
                } else if (leaguePreview.code == 402) {
                    float totalAmount = Float.parseFloat(joiningAmount);
                    float available = Float.parseFloat(leaguePreview.response.required_amount.amount);
                    int amountToAddInt = (int) Math.ceil(available);
                    openAddCashFor(amountToAddInt);

                } else if (leaguePreview.code == 412) {
                    Dialog dialog = createBalanceDialog("", leaguePreview.response.deposit_required, true, leaguePreview.message);
                    dialog.show();

                } else {
                    // Any other code shows the server message without opening a screen.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showMessage(activity, leaguePreview.message);
                }
            } else {
                DialogHelper helper = new DialogHelper();
                helper.showMessage(activity, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }
    /**
     * Refreshed from each response and passed, with closedFlag, to the adapter when it is first
     * created.
     */
    public String matchStatusCode;
    /**
     * Holds the last league preview reply.
     */
    public LeaguePreviewParentResponseBean leaguePreview;
    /**
     * Start time from the latest response, used by openJoinConfirmation for innings tabs.
     */
    public long serverStartDateUnix;


    /**
     * Only makes tabs visible and never hides one, so tabs absent from availableTabs keep their
     * layout visibility. Each innings value takes the match key of the first child match with the
     * same sub_match_innings; unknown values are ignored.
     */
    public void updateTabVisibility() {
        if (availableTabs != null && availableTabs.size() > 0) {
            for (int i = 0; i < availableTabs.size(); i++) {
                if (availableTabs.get(i).equals("1")) {
                    // (classic)
                    binding.tvClassic.setVisibility(View.VISIBLE);
                } else if (availableTabs.get(i).equals("2")) {
                    binding.tvBatting.setVisibility(View.VISIBLE);
                } else if (availableTabs.get(i).equals("3")) {
                    binding.tvBowling.setVisibility(View.VISIBLE);
                } else if (availableTabs.get(i).equals("-1")) {
                    binding.tvInnings1.setVisibility(View.VISIBLE);
                    // If no child match carries "-1", matchKeyInnings1 keeps its earlier value,
                    // which is null on the first load.
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-1")) {
                            matchKeyInnings1 = childMatches.get(j).match_key;
                            break;
                        }
                    }
                } else if (availableTabs.get(i).equals("-2")) {
                    binding.tvInnings2.setVisibility(View.VISIBLE);
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-2")) {
                            matchKeyInnings2 = childMatches.get(j).match_key;
                            break;
                        }
                    }
                } else if (availableTabs.get(i).equals("-3")) {
                    binding.tvInnings3.setVisibility(View.VISIBLE);
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-3")) {
                            matchKeyInnings3 = childMatches.get(j).match_key;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from add cash resends the preview for the league stored by the
        // last joinLeague call.
        if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            joinLeague(leagueId, joiningAmount);
        }
    }

    @Override
    public void onNetworkCallError(String response_code, String error) {
        // A failed request only clears the progress indicators; no message is shown and the
        // current list stays.
        dismissProgressDialog();
    }


    /**
     * Sets the flag so that the balance and list reload on return, then opens team creation with
     * the preview's league, bonus, ticket and team data for the current tab's match key.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticket, int teamCount) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(activity, CreateTeamActivity.class);

        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("BONUS_CASH", bonusCash);
        // The same tab-to-key choice as in joinLeague and openJoinConfirmation, so the new team
        // belongs to the previewed match.
        String matchKey1 = fantasyType.equals("-1") ? matchKeyInnings1 : fantasyType.equals("-2") ? matchKeyInnings2 : fantasyType.equals("-3") ? matchKeyInnings3 : matchKey;
        intent.putExtra("MATCH_KEY", matchKey1);
        intent.putExtra("click from", "Joined League ");
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", String.valueOf(joiningAmount));
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("team_count_fot_league", teamCount);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        startActivity(intent);
    }

    @Override
    public void onNetworkCallInitiated(String response_code) {
        // Only the preview request gets the modal dialog. Any open one is dismissed first so that
        // only one is shown; joined-league loads rely on the inline progress bar.
        if (response_code.equals("https://api.fantasy.example/cricket/v2/league/preview")) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }

    /**
     * Hides both indicators and sets the dialog to null, so the null checks elsewhere see that
     * none is showing.
     */
    public final void dismissProgressDialog() {
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }




    /**
     * Fills the summary from allLeagues: the contest count, total investment and the sum of
     * credits_won plus unused_won. Example: investments of 50 and 100 display as 150 with the
     * currency symbol prefix. An empty or null list shows the empty state and hides the summary,
     * winnings and list.
     */
    public void setDataInView() {


        if (allLeagues != null && allLeagues.size() > 0) {
            binding.llSummary.setVisibility(View.VISIBLE);
            int totalContest = allLeagues.size();
            int totalInvestment = 0;
            for (int i = 0; i < allLeagues.size(); i++) {
                totalInvestment = totalInvestment + allLeagues.get(i).total_investment;
            }
            binding.tvTotalInvestment.setText("\u20B9" + totalInvestment);
            binding.tvTotalContests.setText(String.valueOf(totalContest));

            float totalPrize = 0f;
            for (int i = 0; i < allLeagues.size(); i++) {
                totalPrize += allLeagues.get(i).credits_won + allLeagues.get(i).unused_won;
            }

            // Winnings show only when the sum is above zero. LinkMovementMethod lets links inside
            // the formatted text be tapped. The leaderboard visibility is only updated inside this
            // branch.
            if (totalPrize > 0) {
                binding.llWinnings.setVisibility(View.VISIBLE);
                binding.tvWinnings.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvWinnings.setText(AppUtils.getWinningsText(mActivity, totalPrize));
                Log.e("TAG", AppUtils.getWinningsText(mActivity, totalPrize).toString());

                if(investmentLeaderboardStatus == 1){
                    binding.tvLeaderboard.setVisibility(View.VISIBLE);
                }else{
                    binding.tvLeaderboard.setVisibility(View.GONE);
                }

            } else {
                binding.llWinnings.setVisibility(View.GONE);
            }

            // The adapter's list is cleared and refilled in place. The adapter is created on the
            // first non-empty result and is only notified after that, so it keeps the same list
            // instance.
            adapterLeagues.clear();
            binding.llEmpty.setVisibility(View.GONE);
            binding.rvJoinedLeagues.setVisibility(View.VISIBLE);
            adapterLeagues.addAll(allLeagues);
            if (binding.rvJoinedLeagues.getAdapter() == null) {
                leagueAdapter = new JoinedLeagueAdapter(activity, this, adapterLeagues,
                        closedFlag, matchStatusCode);

                binding.rvJoinedLeagues.setAdapter(leagueAdapter);
            } else {
                leagueAdapter.notifyDataSetChanged();
            }
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.rvJoinedLeagues.setVisibility(View.GONE);
            binding.llSummary.setVisibility(View.GONE);
            binding.llWinnings.setVisibility(View.GONE);
        }
    }
}
