/*
 * Shows one batting leaderboard as a podium of the top three entries above a paged list of the
 * other ranks, with an optional banner carousel. initVariables requests page 1, and
 * onNetworkCallCompleted sorts each reply by whether its URL ends in "page=1". The first page sets
 * the prize totals, banners and match, then populateLeaderboard splits the entries into topRankers
 * and otherList, which the adapter shares. Scrolling calls loadNextPage, and each successful page
 * is appended to otherList. isLoading and pageNumber keep one page request in flight at a time and
 * stop paging once a page comes back empty.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;
import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.LeaderBoardDetailResponeBean;
import com.brareno.bean.responsebean.LeaderBoardPageResponeBean;
import com.brareno.bean.ResponseBeanModel.LeaderBoardDetailChildResponseBean;
import com.brareno.bean.ResponseBeanModel.LeaderBoardDetails;
import com.brareno.bean.ResponseBeanModel.Leaders;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;

import app.adapters.LeaderBoardDetailAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.adapter.BannerPagerAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * defines the content of leaderboard for batting
 */

public class LeaderBoardBattingFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView recyclerView;
    /**
     * Built in initViews around the otherList instance, so callers change that list in place and
     * then call notifyDataSetChanged rather than replacing it.
     */
    public LeaderBoardDetailAdapter adapter;

    /**
     * Leaders block from the first page; populateLeaderboard runs only when it is non-null, so
     * otherwise parentLayout stays hidden.
     */
    public Leaders leaders;
    public TextView notParticipatedText;
    /**
     * Match from the first page; populateLeaderboard shows the not-participated prompt only when
     * this is set, because clicking that prompt reads its match_key.
     */
    public SelectedMatch selectedMatch;
    public View parentLayout, noDataView, progressLayout;
    public LinearLayout topLayout;
    public RelativeLayout announcementLayout;
    public ViewPager bannerPager;
    /**
     * Refilled from the first page only when that reply carries banners; onPageSelected reads its
     * size to spot the last page.
     */
    public ArrayList<BannerDetailBean> banners;
    public RelativeLayout winningTooltip;
    public String promotionImagePath;
    /**
     * otherList backs the adapter and holds every entry after the podium, with the user's own
     * entry at index 0 when present; topRankers holds up to the first three entries, indexed by
     * the rank click handlers.
     */
    public ArrayList<Others> otherList, topRankers;
    /**
     * isLoading is set before a page request and cleared when it finishes, so scroll events don't
     * start a duplicate request; once a page comes back empty it is left true, which stops paging.
     */
    public boolean isLoading, isFetching;
    /**
     * Starts at 2 because loadFirstPage always asks for page 1, and only increases after a page
     * request returns code 200, so a failed page is asked for again.
     */
    public int pageNumber = 2;
    /**
     * winAmount and totalWinners come from the first page's details; totalCashApplied is summed in
     * populateLeaderboard, and all three feed the subtype 3 share in the bind methods.
     */
    public float winAmount = 0.0f;
    public int totalWinners = 0;
    public float totalCashApplied = 0.0f;
    /**
     * Overwritten by each load call; only the last request's URL is kept.
     */
    public String apiUrl, userImagePath;


    //top winners template
    public View rankOneLayout, rankTwoLayout, rankThreeLayout;

    public TextView rankOneName, rankOnePoints, rankOneText, rankOneWinning;
    public ImageView rankOneImage;

    public TextView rankTwoName, rankTwoPoints, rankTwoText, rankTwoWinning;
    public ImageView rankTwoImage;

    public TextView rankThreeName, rankThreePoints, rankThreeText, rankThreeWinning;
    public ImageView rankThreeImage;


    /**
     * Only inflates the layout; the views are looked up later in initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batting_leaderboard, container, false);
    }

    /**
     * Starts the first-page request, whose reply fills the views, so initViews must have run
     * before that reply arrives.
     */
    @Override
    public void initVariables() {
        loadFirstPage();
    }

    /**
     * Looks up and wires the views, creates the lists and adapter, and installs the scroll and
     * banner listeners; the rank and prompt clicks all go through onClick.
     */
    @Override
    public void initViews() {
        View view = getView();
        if (view != null) {
            parentLayout = view.findViewById(R.id.rl_parent_batting);
            // Kept hidden until populateLeaderboard has data to show.
            parentLayout.setVisibility(View.GONE);
            noDataView = view.findViewById(R.id.tv_no_data_batting);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_dashboard_detail_batting);
            progressLayout = view.findViewById(R.id.ll_progress);

            announcementLayout = (RelativeLayout) view.findViewById(R.id.announcement);
            TextView mAnnouncmentText = (TextView) view.findViewById(R.id.tv_anouncment);
            View close_button = view.findViewById(R.id.iv_close);
            close_button.setOnClickListener(this);

            bannerPager = (ViewPager) view.findViewById(R.id.vp_team_view);
            // Hidden until a first page with banners arrives; turning off clipToPadding lets the
            // neighbouring banners show inside the padding that onPageSelected sets.
            bannerPager.setVisibility(View.GONE);
            bannerPager.setClipToPadding(false);

            winningTooltip = (RelativeLayout) view.findViewById(R.id.rl_tooltip_winning);
            // Shown only for two seconds after a tap on the winnings text.
            winningTooltip.setVisibility(View.GONE);

            notParticipatedText = (TextView) view.findViewById(R.id.tv_user_not_participated_batting);
            notParticipatedText.setOnClickListener(this);

            topLayout = (LinearLayout) view.findViewById(R.id.layout_leaderboard_top);

            rankOneLayout = view.findViewById(R.id.rl_rank1_classic);
            rankOneLayout.setOnClickListener(this);
            rankOneName = (TextView) view.findViewById(R.id.tv_name_rank_1_classic);
            rankOnePoints = (TextView) view.findViewById(R.id.tv_points_rank_1_classic);
            rankOnePoints.setOnClickListener(this);
            rankOneImage = (ImageView) view.findViewById(R.id.iv_rank_one_classic);
            TextView rankOneFirstLetterImage = (TextView) view.findViewById(R.id.tv_Rank1_first_letter_classic);

            rankTwoLayout = view.findViewById(R.id.rl_rank2_classic);
            rankTwoLayout.setOnClickListener(this);
            rankTwoName = (TextView) view.findViewById(R.id.tv_name_rank_2_classic);
            rankTwoPoints = (TextView) view.findViewById(R.id.tv_points_rank_2_classic);
            rankTwoPoints.setOnClickListener(this);
            rankTwoImage = (ImageView) view.findViewById(R.id.iv_rank_two_classic);
            TextView rankTwoFirstLetterImage = (TextView) view.findViewById(R.id.tv_Rank2_first_letter_classic);

            rankThreeLayout = view.findViewById(R.id.rl_rank3_classic);
            rankThreeLayout.setOnClickListener(this);
            rankThreeName = (TextView) view.findViewById(R.id.tv_name_rank_3_classic);
            rankThreePoints = (TextView) view.findViewById(R.id.tv_points_rank_3_classic);
            rankThreePoints.setOnClickListener(this);
            rankThreeImage = (ImageView) view.findViewById(R.id.iv_rank_three_classic);
            TextView rankThreeFirstLetterImage = (TextView) view.findViewById(R.id.tv_Rank3_first_letter_classic);

            rankOneText = (TextView) view.findViewById(R.id.tv_rank1);
            rankTwoText = (TextView) view.findViewById(R.id.tv_rank2);
            rankThreeText = (TextView) view.findViewById(R.id.tv_rank3);

            rankOneWinning = (TextView) view.findViewById(R.id.tv_winning_rank_1_classic);
            rankTwoWinning = (TextView) view.findViewById(R.id.tv_winning_rank_2_classic);
            rankThreeWinning = (TextView) view.findViewById(R.id.tv_winning_rank_3_classic);


            // These lists are created only when the root view exists, and the adapter keeps the
            // otherList reference, so later clear and addAll calls on it show up after
            // notifyDataSetChanged.
            banners = new ArrayList<>();
            otherList = new ArrayList<>();
            topRankers = new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new LeaderBoardDetailAdapter(mActivity, otherList, "2");
            recyclerView.setAdapter(adapter);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    super.onScrolled(recyclerView, dx, dy);
                    // pageNumber starts at 2 and only grows, so in practice isLoading alone
                    // decides whether a scroll asks for the next page.
                    if (pageNumber > 0) {
                        if (!isLoading && !isFetching) {
                            // Set before the call so the burst of onScrolled events from one fling
                            // starts only one request; the reply, the error handler or
                            // loadNextPage without network clears it again.
                            isLoading = true;
                            loadNextPage();
                        }
                    }
                }
            });
        }

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Moves the padding so that neighbours peek in from the open side: on the first page
            // 10dp on the left and 80dp on the right, on the last page the reverse, and 41dp on
            // each side in between.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    bannerPager.setPageMargin(0);
                } else if (i == banners.size() - 1) {
                    bannerPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    bannerPager.setPageMargin(0);
                } else {
                    bannerPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    bannerPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Looked up outside the null check above, so it relies on getView() being non-null here.
        View winningText = view.findViewById(R.id.tv_winnings_text);
        winningText.setOnClickListener(this);
    }

    /**
     * Picks the action by view id; the rank layouts open a profile and the points labels open a
     * bottom sheet, both using topRankers, which holds only as many entries as the podium shows.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_winnings_text) {
            winningTooltip.setVisibility(View.VISIBLE);
            hideWinningTooltip();
        } else if (view.getId() == R.id.iv_close) {
            announcementLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.rl_rank1_classic) {
            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topRankers.get(0).user);
        } else if (view.getId() == R.id.rl_rank2_classic) {
            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topRankers.get(1).user);
        } else if (view.getId() == R.id.rl_rank3_classic) {
            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topRankers.get(2).user);
        } else if (view.getId() == R.id.tv_user_not_participated_batting) {
            // Opens the league list for the match this leaderboard was loaded for; selectedMatch
            // is non-null here because the prompt is made visible only when it is set.
            Intent leaguesIntent = new Intent(mActivity, LeaguesListActivity.class);
            leaguesIntent.putExtra("FROM", "JOIN_LEAGUE");
            leaguesIntent.putExtra("MATCH_KEY", selectedMatch.match_key);
            leaguesIntent.putExtra("SEASON_KEY", "");
            leaguesIntent.putExtra("tab_selected", "2");
            startActivity(leaguesIntent);
        } else if (view.getId() == R.id.tv_points_rank_1_classic) {
            // Bottom sheet with the first podium entry, the user image path and the same "2" type
            // string the adapter gets; setCancelable(false) keeps it from closing on outside taps.
            LeaderBoardMatchWisePointBottomFragment leaderBoardMatchWisePointBottomFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
            leaderBoardMatchWisePointBottomFragment.setPlayerData(topRankers.get(0), userImagePath, "2");
            leaderBoardMatchWisePointBottomFragment.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            leaderBoardMatchWisePointBottomFragment.setCancelable(false);
        } else if (view.getId() == R.id.tv_points_rank_2_classic) {
            LeaderBoardMatchWisePointBottomFragment leaderBoardMatchWisePointBottomFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
            leaderBoardMatchWisePointBottomFragment.setPlayerData(topRankers.get(1), userImagePath, "2");
            leaderBoardMatchWisePointBottomFragment.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            leaderBoardMatchWisePointBottomFragment.setCancelable(false);
        } else if (view.getId() == R.id.tv_points_rank_3_classic) {
            LeaderBoardMatchWisePointBottomFragment leaderBoardMatchWisePointBottomFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
            leaderBoardMatchWisePointBottomFragment.setPlayerData(topRankers.get(2), userImagePath, "2");
            leaderBoardMatchWisePointBottomFragment.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            leaderBoardMatchWisePointBottomFragment.setCancelable(false);
        }
    }

    /**
     * The URL suffix tells the two request kinds apart: "page=1" is the first load, and any other
     * page number, such as "page=12", falls into the paging branch.
     */
    @Override
    public void onNetworkCallCompleted(String requestURL, String response) {
        AppUtils.logDebug("Network_resp_success", requestURL + " " + response);
        if (requestURL.endsWith("page=1")) {
            LeaderBoardDetailResponeBean leaderBoardDetailBean = LeaderBoardDetailResponeBean.fromJson(response);
            // A null bean or a code other than 200 falls through to the error dialog, leaving the
            // views as initViews set them.
            if (leaderBoardDetailBean != null && leaderBoardDetailBean.code == 200) {
                LeaderBoardDetailChildResponseBean leaderBoardDetailChildResponseBean = leaderBoardDetailBean.response;
                LeaderBoardDetails leaderBoardDetails = leaderBoardDetailChildResponseBean.leaderboardDetails;
                if (leaderBoardDetails != null) {
                    // If the details block is missing, the earlier winAmount and totalWinners
                    // values stay in place.
                    winAmount = leaderBoardDetails.win_amount;
                    totalWinners = leaderBoardDetails.total_winners;
                }

                // Banners are replaced only when the reply has a list, so a missing list keeps
                // whatever was there before.
                if (leaderBoardDetailBean.response.banners != null) {
                    banners.clear();
                    banners.addAll(leaderBoardDetailBean.response.banners);
                }
                if (banners != null && banners.size() > 0) {
                    bannerPager.setVisibility(View.VISIBLE);
                    promotionImagePath = leaderBoardDetailBean.file_path.promotion_images;
                    // Team image base path is saved in app preferences for other screens to read.
                    AppPreference.INSTANCE.setPlayerBaseImagePath(leaderBoardDetailBean.file_path.team_images);
                    // Starts with the same padding that onPageSelected uses for position 0,
                    // because that callback does not fire for the page that is shown first; a
                    // single banner keeps the layout's padding.
                    if (banners.size() != 1) {
                        bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                        bannerPager.setPageMargin(0);
                    }
                    bannerPager.setAdapter(new BannerPagerAdapter(getActivity(), banners, promotionImagePath));
                } else {
                    bannerPager.setVisibility(View.GONE);

                }
                // Both are stored before populateLeaderboard runs, because that method reads
                // selectedMatch to decide whether to show the not-participated prompt.
                leaders = leaderBoardDetailBean.response.leaders;
                selectedMatch = leaderBoardDetailBean.response.match;
                if (leaders != null) {
                    // The user image path is stored here and also handed to the activity before
                    // the lists are filled.
                    userImagePath = leaderBoardDetailBean.file_path.user_images;
                    ((LeaderBoardDetailActivity) (Objects.requireNonNull(this.getContext()))).unusedString = this.userImagePath;


                    populateLeaderboard(leaders);
                }
            } else {
                // The same generic alert is used whether parsing failed or the server answered
                // with a code other than 200.
                new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else {
            // Cleared first so that the next scroll can ask for another page; the branches below
            // set it again when the page carries no entries.
            isLoading = false;
            LeaderBoardPageResponeBean leaderBoardPageResponeBean = LeaderBoardPageResponeBean.fromJson(response);
            if (leaderBoardPageResponeBean != null) {
                if (leaderBoardPageResponeBean.code == 200) {
                    // Advances only on code 200; a non-200 or unparseable page leaves both
                    // pageNumber and the list unchanged, so the same page is asked for again.
                    pageNumber++;
                    Leaders pageLeaders = leaderBoardPageResponeBean.response.leaders;
                    if (pageLeaders != null && pageLeaders.Batting != null && pageLeaders.Batting.others != null) {
                        ArrayList<Others> otherList = pageLeaders.Batting.others;
                        userImagePath = leaderBoardPageResponeBean.file_path.user_images;
                        // Appended after the podium, the self entry and the earlier pages, so list
                        // order follows page order.
                        this.otherList.addAll(otherList);
                        adapter.notifyDataSetChanged();
                        // An empty page marks the end of the list: isLoading stays true and
                        // scrolling no longer starts requests.
                        if (leaderBoardPageResponeBean.response.leaders.Batting.others.size() == 0) {
                            isLoading = true;
                        }
                    } else {
                        // nothing more to page through
                        isLoading = true;
                    }
                }
            }
        }
    }

    /**
     * Only page requests reset isLoading, so a later scroll retries the failed page; a failed
     * first load just shows the alert.
     */
    @Override
    public void onNetworkCallError(String requestURL, String error) {
        AppUtils.logDebug("Network_error", requestURL + " " + error);
        if (!requestURL.endsWith("page=1")) {
            isLoading = false;
        }
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
    }

    /**
     * new Handler() binds to the looper of the calling thread, here the main thread from onClick,
     * so the hide runs on the UI thread two seconds later.
     */
    public void hideWinningTooltip() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                winningTooltip.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Builds the first-page URL from the stored user id, the activity's leaderboardId and
     * fantasy_type=2, and runs the request with this fragment as the listener; the reply comes
     * back through onNetworkCallCompleted.
     */
    public final void loadFirstPage() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            String UsrID = AppPreference.INSTANCE.getUserID();
            apiUrl = "https://api.example/users/leaders/ranking?userId=" + UsrID + "&leaderboard_id=" + ((LeaderBoardDetailActivity) mActivity).leaderboardId + "&fantasy_type=2&page=1";
            new ApiRequest(apiUrl, "get", this, mActivity).execute(requestBean);
        } else {
            // Only the first page reports a missing network. loadNextPage silently does nothing
            // and clears isLoading, so a later scroll tries again.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Same request as loadFirstPage but with the current pageNumber, which is advanced only when
     * the reply arrives, so pageNumber must not change while a request is in flight.
     */
    public final void loadNextPage() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            String UsrID = AppPreference.INSTANCE.getUserID();
            apiUrl = "https://api.example/users/leaders/ranking?userId=" + UsrID + "&leaderboard_id=" + ((LeaderBoardDetailActivity) mActivity).leaderboardId + "&fantasy_type=2&page=" + pageNumber;
            new ApiRequest(apiUrl, "get", this, mActivity).execute(requestBean);
        } else {
            isLoading = false;
        }
    }

    /**
     * Despite the parameter name, callers pass the rank string; "1" to "3" pick a medal drawable
     * and any other value leaves the image as it was.
     */
    public final void setRankImage(ImageView rankImage, String points) {
        if (points.equals("1")) {
            rankImage.setImageResource(R.drawable.ic_winner_one);
        } else if (points.equals("2")) {
            rankImage.setImageResource(R.drawable.ic_winner_two);
        } else if (points.equals("3")) {
            rankImage.setImageResource(R.drawable.ic_winner_three);
        }
    }

    /**
     * Splits the first page. The first up to three entries go to topRankers. The cash sum covers
     * entries ranked within totalWinners, and then those podium entries are removed from
     * otherList. Example: ranks 1 to 5 with totalWinners 10 clamp totalWinners to 5, sum all five
     * cash_applied values, keep ranks 4 and 5, and with a self entry give [self, 4, 5].
     */
    public final void populateLeaderboard(Leaders leaders) {
        parentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        otherList.clear();
        if (leaders.Batting != null && leaders.Batting.others != null && leaders.Batting.others.size() > 0) {
            // i ends as the number of entries copied to topRankers, min(3, list size), and is
            // reused below to remove exactly those entries.
            int i = 0;
            for (Others others : leaders.Batting.others) {
                i = i + 1;
                topRankers.add(others);
                if (i == 3)
                    break;
            }

            otherList.addAll(leaders.Batting.others);

            // Caps the winner count at the number of entries received, so the cash sum covers only
            // ranks that are present.
            if (otherList.size() < totalWinners)
                totalWinners = otherList.size();

            for (int j = 0; j < otherList.size(); j++) {
                // rank must be a numeric string here, because Integer.parseInt throws on anything
                // else; totalCashApplied adds to its old value and is not reset in this method.
                if (Integer.parseInt(otherList.get(j).rank) <= totalWinners) {
                    totalCashApplied += otherList.get(j).cash_applied;
                }
            }

            // Removes the entries already shown on the podium, so the list starts at the fourth
            // entry.
            otherList.subList(0, i).clear();
            // The user's own row is copied into a fresh Others with view_type "2" and the stored
            // user id, then put at the top of the list.
            if (leaders.Batting.self != null) {
                Others selfEntry = new Others();
                selfEntry.all_points = leaders.Batting.self.all_points;
                selfEntry.username = leaders.Batting.self.username;
                selfEntry.rank = leaders.Batting.self.rank;
                selfEntry.credits_won = leaders.Batting.self.credits_won;
                selfEntry.view_type = "2";
                selfEntry.user = leaders.Batting.self.user;
                selfEntry.user_id = AppPreference.INSTANCE.getUserID();
                selfEntry.image = leaders.Batting.self.image;
                selfEntry.win_product = leaders.Batting.self.win_product;
                selfEntry.ticket_name = leaders.Batting.self.ticket_name;
                selfEntry.win_amount_bonus = leaders.Batting.self.win_amount_bonus;
                selfEntry.win_amount_winning = leaders.Batting.self.win_amount_winning;
                selfEntry.win_amount_unused = leaders.Batting.self.win_amount_unused;
                selfEntry.bbcoins = leaders.Batting.self.bbcoins;
                selfEntry.leaderboard_id = leaders.Batting.self.leaderboard_id;
                selfEntry.cash_applied = leaders.Batting.self.cash_applied;
                otherList.add(0, selfEntry);
                notParticipatedText.setVisibility(View.GONE);
            } else {
                // Without a match the prompt has no match key to launch with, so it stays hidden.
                if (selectedMatch != null) {
                    notParticipatedText.setVisibility(View.VISIBLE);
                } else {
                    notParticipatedText.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
            // Each bind method hides the slots after its own and the next one shows its slot
            // again. For two entries, bindRankOne hides slots two and three, then bindRankTwo
            // shows slot two, so slot three stays hidden.
            if (topRankers.size() == 1) {
                bindRankOne(topRankers.get(0));
            } else if (topRankers.size() == 2) {
                bindRankOne(topRankers.get(0));
                bindRankTwo(topRankers.get(1));
            } else if (topRankers.size() == 3) {
                bindRankOne(topRankers.get(0));
                bindRankTwo(topRankers.get(1));
                bindRankThree(topRankers.get(2));
            }
        } else {
            // An empty or missing batting list shows only the no-data view.
            notParticipatedText.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills podium slot one and hides slots two and three. For leader_board_subtype 3 the prize is
     * this entry's cash share of winAmount, truncated to an int. Example: cash_applied 50,
     * totalCashApplied 200, winAmount 1000 gives 250. Otherwise it joins the non-empty prize
     * parts.
     */
    public final void bindRankOne(Others winner) {
        rankOneLayout.setVisibility(View.VISIBLE);

        rankTwoLayout.setVisibility(View.GONE);
        rankThreeLayout.setVisibility(View.GONE);
        rankOneName.setText(winner.username);
        rankOnePoints.setText(winner.all_points);
        rankOneText.setText(winner.rank);
        if (!TextUtils.isEmpty(winner.rank)) {
            setRankImage(rankOneImage, winner.rank);
        }
        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {
            float totalAmount = winner.cash_applied;
            int userShare = (int) ((totalAmount / totalCashApplied) * winAmount);
            if (userShare > 0) {
                rankOneWinning.setVisibility(View.VISIBLE);
                rankOneWinning.setText(getString(R.string.rs) + userShare);
            } else {
                rankOneWinning.setVisibility(View.GONE);
            }
        } else {
            // prizes are joined with "*#"; the trailing one is cut and the rest shown as " & "
            String finalwin = "";
            // Each amount that is not null must parse as a number, because Float.parseFloat and
            // Integer.parseInt throw on other text; zero or negative amounts are skipped.
            if (winner.win_amount_unused != null && Float.parseFloat(winner.win_amount_unused) > 0) {
                finalwin = getString(R.string.rs) + winner.win_amount_unused + "*#";
            }
            if (winner.win_amount_bonus != null && Float.parseFloat(winner.win_amount_bonus) > 0) {
                finalwin = finalwin + getString(R.string.rs) + winner.win_amount_bonus + " Bonus*#";
            }
            if (winner.win_amount_winning != null && Float.parseFloat(winner.win_amount_winning) > 0) {
                finalwin = finalwin + getString(R.string.rs) + winner.win_amount_winning + " Winnings*#";
            }
            if (winner.win_product != null && winner.win_product.length() > 0) {
                finalwin = finalwin + winner.win_product + "*#";
            }
            if (winner.ticket_name != null && winner.ticket_name.length() > 0) {
                finalwin = finalwin + winner.ticket_name + "*#";
            }
            if (winner.bbcoins != null && Integer.parseInt(winner.bbcoins) > 0) {
                finalwin = finalwin + winner.bbcoins + " Coins*#";
            }
            if (finalwin.length() > 0) {
                rankOneWinning.setVisibility(View.VISIBLE);
                // Cuts the final two-character separator before joining. Example: unused "10" and
                // bonus "5" build rs10*#rs5 Bonus*#, which becomes rs10 & rs5 Bonus, where rs is
                // the R.string.rs text.
                finalwin = finalwin.substring(0, finalwin.length() - 2);
                finalwin = finalwin.replace("*#", " & ");
                rankOneWinning.setText(finalwin);
            } else {
                rankOneWinning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as bindRankOne for slot two; it hides only slot three, and bindRankThree shows that
     * slot again when a third entry exists.
     */
    public final void bindRankTwo(Others winner) {
        rankTwoLayout.setVisibility(View.VISIBLE);

        rankThreeLayout.setVisibility(View.GONE);
        rankTwoName.setText(winner.username);
        rankTwoPoints.setText(winner.all_points);
        rankTwoText.setText(winner.rank);
        if (!TextUtils.isEmpty(winner.rank)) {
            setRankImage(rankTwoImage, winner.rank);
        }
        // Uses the same cash-share formula as slot one with this entry's cash_applied, and hides
        // the label when the truncated share is 0.
        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {
            float totalAmount = winner.cash_applied;
            int userShare = (int) ((totalAmount / totalCashApplied) * winAmount);
            if (userShare > 0) {
                rankTwoWinning.setVisibility(View.VISIBLE);
                rankTwoWinning.setText(getString(R.string.rs) + userShare);
            } else {
                rankTwoWinning.setVisibility(View.GONE);
            }
        } else {
            // Prize parts are added in a fixed order: unused, bonus, winnings, product, ticket,
            // coins, each followed by the "*#" separator.
            String finalwin = "";
            if (winner.win_amount_unused != null && Float.parseFloat(winner.win_amount_unused) > 0) {
                finalwin = getString(R.string.rs) + winner.win_amount_unused + "*#";
            }
            if (winner.win_amount_bonus != null && Float.parseFloat(winner.win_amount_bonus) > 0) {
                finalwin = finalwin + getString(R.string.rs) + winner.win_amount_bonus + " Bonus*#";
            }
            if (winner.win_amount_winning != null && Float.parseFloat(winner.win_amount_winning) > 0) {
                finalwin = finalwin + getString(R.string.rs) + winner.win_amount_winning + " Winnings*#";
            }
            if (winner.win_product != null && winner.win_product.length() > 0) {
                finalwin = finalwin + winner.win_product + "*#";
            }
            if (winner.ticket_name != null && winner.ticket_name.length() > 0) {
                finalwin = finalwin + winner.ticket_name + "*#";
            }
            if (winner.bbcoins != null && Integer.parseInt(winner.bbcoins) > 0) {
                finalwin = finalwin + winner.bbcoins + " Coins*#";
            }
            // An empty string means no part qualified, so the label is hidden instead of showing
            // blank text.
            if (finalwin.length() > 0) {
                rankTwoWinning.setVisibility(View.VISIBLE);
                finalwin = finalwin.substring(0, finalwin.length() - 2);
                finalwin = finalwin.replace("*#", " & ");
                rankTwoWinning.setText(finalwin);
            } else {
                rankTwoWinning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last podium slot, so it hides nothing; populateLeaderboard calls it only when topRankers
     * holds three entries.
     */
    public final void bindRankThree(Others winner) {
        rankThreeLayout.setVisibility(View.VISIBLE);

        rankThreeName.setText(winner.username);
        rankThreePoints.setText(winner.all_points);
        rankThreeText.setText(winner.rank);
        if (!TextUtils.isEmpty(winner.rank)) {
            setRankImage(rankThreeImage, winner.rank);
        }
        // Same share formula as the other slots; every slot divides by the shared totalCashApplied
        // from populateLeaderboard.
        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {
            float totalAmount = winner.cash_applied;
            int userShare = (int) ((totalAmount / totalCashApplied) * winAmount);
            if (userShare > 0) {
                rankThreeWinning.setVisibility(View.VISIBLE);
                rankThreeWinning.setText(getString(R.string.rs) + userShare);
            } else {
                rankThreeWinning.setVisibility(View.GONE);
            }
        } else {
            // Builds its prize text the same way as slots one and two, with the same parsing rules
            // for the numeric fields.
            String finalwin = "";
            if (winner.win_amount_unused != null && Float.parseFloat(winner.win_amount_unused) > 0) {
                finalwin = getString(R.string.rs) + winner.win_amount_unused + "*#";
            }
            if (winner.win_amount_bonus != null && Float.parseFloat(winner.win_amount_bonus) > 0) {
                finalwin = finalwin + getString(R.string.rs) + winner.win_amount_bonus + " Bonus*#";
            }
            if (winner.win_amount_winning != null && Float.parseFloat(winner.win_amount_winning) > 0) {
                finalwin = finalwin + getString(R.string.rs) + winner.win_amount_winning + " Winnings*#";
            }
            if (winner.win_product != null && winner.win_product.length() > 0) {
                finalwin = finalwin + winner.win_product + "*#";
            }
            if (winner.ticket_name != null && winner.ticket_name.length() > 0) {
                finalwin = finalwin + winner.ticket_name + "*#";
            }
            if (winner.bbcoins != null && Integer.parseInt(winner.bbcoins) > 0) {
                finalwin = finalwin + winner.bbcoins + " Coins*#";
            }
            // Drops the trailing "*#" so that only the separators between parts become " & ".
            if (finalwin.length() > 0) {
                rankThreeWinning.setVisibility(View.VISIBLE);
                finalwin = finalwin.substring(0, finalwin.length() - 2);
                finalwin = finalwin.replace("*#", " & ");
                rankThreeWinning.setText(finalwin);
            } else {
                rankThreeWinning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts dp to pixels using the screen density, rounding by adding 0.5 before truncation.
     * Example: at density 2.625, 41dp gives 107.625 + 0.5 = 108.125, so 108 px.
     */
    public final int getSizeDps(int dps) {
        float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (dps * scale + 0.5f);
        return pixels;
    }
}
