/*
 * Shows one leaderboard's rankings. A page-1 request fills a podium of up to three top entries, a
 * banner pager and a list of the remaining entries, and scrolling the list fetches further pages
 * that are appended to it. initVariables starts the first request. onNetworkCallCompleted treats a
 * response as the first page when its URL ends in "page=1" and as a later page otherwise.
 * populateLeaders splits the first page into topThreeUsers and rankingList and sums
 * totalCashApplied; the podium methods then use that sum to divide winAmount when the host
 * activity's subtype is 3. The host must be a LeaderBoardDetailActivity, because mActivity is cast
 * to it for the leaderboard id, subtype, profile lookups and image path.
 */
package com.brareno.Fragments;

import android.content.Context;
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
 * Handles network callbacks through INetworkEvent. onClick serves every view that initViews
 * registers with this fragment as its click listener.
 */
public class LeaderBoardBowlingFragment extends BaseFragment implements INetworkEvent {

    /**
     * All view fields stay null until initViews looks them up in the inflated layout.
     */
    public View bowlingParentView, noDataView;
    public TextView rank1Text, rank2Text, rank3Text, rank1NameText, rank1PointsText, rank2NameText, rank2PointsText, rank3NameText, rank3PointsText;
    public TextView rank1WinningText, rank2WinningText, rank3WinningText;
    public ImageView rank1Image, rank2Image, rank3Image;
    public LinearLayout topLeaderboardLayout;
    public View progressView, rank3View, rank2View, rank1View;
    public LeaderBoardDetailAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. After populateLeaders it holds entries from the fourth
     * onward, plus an optional self row at index 0, and later pages are appended to it.
     */
    public ArrayList<Others> rankingList;
    /**
     * Holds up to the first three entries of the first page. onClick and the podium setters read
     * it by position 0 to 2.
     */
    public ArrayList<Others> topThreeUsers;
    public Leaders leaders;
    /**
     * Taken from the file_path of each successful response and passed to the points bottom sheet.
     */
    public String userImagesPath;
    /**
     * Next page to request. It starts at 2 because requestLeaderboard always fetches page 1, and
     * it grows by one after each successful later-page response.
     */
    public int pageNumber = 2;

    //for getting the value of leaders for winnings of prize distribution
    public float winAmount = 0f;
    /**
     * Paid-rank count from the first-page details. populateLeaders caps it at the number of
     * entries received.
     */
    public int totalWinners = 0;
    /**
     * Sum of cash_applied over entries whose rank is within totalWinners. It is the divisor when
     * winAmount is shared among podium entries.
     */
    public float totalCashApplied = 0;

    /**
     * Overwritten by every request, so it always holds the last URL built.
     */
    public String requestUrl;
    public boolean loading;
    /**
     * Works as an in-flight guard. It is set before each next-page request, cleared when that
     * response or error arrives, and set again when a page comes back empty or without entries.
     */
    public boolean endReached;
    public RelativeLayout winningTooltipLayout;
    /**
     * Match from the first-page response. Its match_key goes into the join-leagues intent, and its
     * presence decides whether the not-participated prompt shows.
     */
    public SelectedMatch selectedMatch;
    public TextView notParticipatedText;

    public LeaderBoardBowlingFragment() {
    }


    /**
     * Fills the first podium slot and hides the second and third, so the later setter calls
     * re-show only the slots that have data. For subtype 3, the prize is this entry's cash share
     * of winAmount. Example: cash_applied 20 of totalCashApplied 100 with winAmount 500 gives
     * (int)(0.2 × 500) = 100, and a result below 1 hides the text. Otherwise, each positive prize
     * part is appended with a "*#" marker, the final two characters are dropped, and the remaining
     * markers become " & ". A bonus of "50" plus "10" coins yields the rs string, then "50 Bonus &
     * 10 Coins".
     */
    public final void setFirstRankView(Others others) {
        rank1View.setVisibility(View.VISIBLE);
        rank2View.setVisibility(View.GONE);
        rank3View.setVisibility(View.GONE);
        rank1NameText.setText(others.username);
        rank1PointsText.setText(others.all_points);
        rank1Text.setText(others.rank);

        // setRankImage calls equals on the rank, so an empty or missing rank skips the image and
        // leaves it as it was.
        if (!TextUtils.isEmpty(others.rank)) {
            setRankImage(rank1Image, others.rank);
        }

        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {
            // Relies on populateLeaders having finished summing totalCashApplied before it calls
            // this method. The int cast truncates, so 99.9 shows as 99.
            int winningAmount = (int)((others.cash_applied/this.totalCashApplied) * this.winAmount);
            if (winningAmount > 0) {
                rank1WinningText.setVisibility(View.VISIBLE);
                rank1WinningText.setText(getString(R.string.rs) + winningAmount);
            } else {
                rank1WinningText.setVisibility(View.GONE);
            }
        } else {
            String win = "";
            // The amounts arrive as numeric strings. Parsing them gates on a positive value, so
            // "0" or "0.00" add nothing.
            if (others.win_amount_unused != null && Float.parseFloat(others.win_amount_unused) > 0) {
                win = getString(R.string.rs) + others.win_amount_unused + "*#";
            }

            if (others.win_amount_bonus != null && Float.parseFloat(others.win_amount_bonus) > 0) {
                win = win + getString(R.string.rs) + others.win_amount_bonus + " Bonus*#";
            }

            if (others.win_amount_winning != null && Float.parseFloat(others.win_amount_winning) > 0) {
                win = win + getString(R.string.rs) + others.win_amount_winning + " Winnings*#";
            }

            if (others.win_product != null && others.win_product.length() > 0) {
                win = win + others.win_product + "*#";
            }

            if (others.ticket_name != null && others.ticket_name.length() > 0) {
                win = win + others.ticket_name + "*#";
            }

            // Parsed as an integer, so the coin value is only accepted as a whole-number string.
            if (others.bbcoins != null && Integer.parseInt(others.bbcoins) > 0) {
                win = win + others.bbcoins + " Coins" + "*#";
            }
            if (win.length() > 0) {
                rank1WinningText.setVisibility(View.VISIBLE);
                // Removes the trailing "*#" so that the replacement does not leave a dangling " &
                // " at the end.
                win = win.substring(0, win.length() - 2);
                rank1WinningText.setText(win.replace("*#", " & "));
            } else {
                rank1WinningText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the second slot and hides the third, and leaves the first slot untouched. The prize
     * text is built the same way as in setFirstRankView, using the same totalCashApplied
     * dependency.
     */
    public final void setSecondRankView(Others others) {
        rank2View.setVisibility(View.VISIBLE);
        rank3View.setVisibility(View.GONE);
        rank2NameText.setText(others.username);
        rank2PointsText.setText(others.all_points);
        rank2Text.setText(others.rank);

        if (!TextUtils.isEmpty(others.rank)) {
            setRankImage(rank2Image, others.rank);
        }

        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {
            int winningAmount = (int)((others.cash_applied/this.totalCashApplied) * this.winAmount);
            if (winningAmount > 0) {
                rank2WinningText.setVisibility(View.VISIBLE);
                rank2WinningText.setText(getString(R.string.rs) + winningAmount);
            } else {
                rank2WinningText.setVisibility(View.GONE);
            }
        } else {
            String win = "";
            if (others.win_amount_unused != null && Float.parseFloat(others.win_amount_unused) > 0) {
                win = getString(R.string.rs) + others.win_amount_unused + "*#";
            }

            if (others.win_amount_bonus != null && Float.parseFloat(others.win_amount_bonus) > 0) {
                win = win + getString(R.string.rs) + others.win_amount_bonus + " Bonus*#";
            }

            if (others.win_amount_winning != null && Float.parseFloat(others.win_amount_winning) > 0) {
                win = win + getString(R.string.rs) + others.win_amount_winning + " Winnings*#";
            }

            if (others.win_product != null && others.win_product.length() > 0) {
                win = win + others.win_product + "*#";
            }

            if (others.ticket_name != null && others.ticket_name.length() > 0) {
                win = win + others.ticket_name + "*#";
            }

            if (others.bbcoins != null && Integer.parseInt(others.bbcoins) > 0) {
                win = win + others.bbcoins + " Coins" + "*#";
            }
            if (win.length() > 0) {
                rank2WinningText.setVisibility(View.VISIBLE);
                win = win.substring(0, win.length() - 2);
                rank2WinningText.setText(win.replace("*#", " & "));
            } else {
                rank2WinningText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the third slot only and hides no other slot. The prize rules match the first and
     * second slots.
     */
    public final void setThirdRankView(Others others) {
        rank3View.setVisibility(View.VISIBLE);
        rank3NameText.setText(others.username);
        rank3PointsText.setText(others.all_points);
        rank3Text.setText(others.rank);

        if (!TextUtils.isEmpty(others.rank)) {
            setRankImage(rank3Image, others.rank);
        }

        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {
            int winningAmount = (int)((others.cash_applied/this.totalCashApplied) * this.winAmount);
            if (winningAmount > 0) {
                rank3WinningText.setVisibility(View.VISIBLE);
                rank3WinningText.setText(getString(R.string.rs) + winningAmount);
            } else {
                rank3WinningText.setVisibility(View.GONE);
            }
        } else {
            String win = "";
            if (others.win_amount_unused != null && Float.parseFloat(others.win_amount_unused) > 0) {
                win = getString(R.string.rs) + others.win_amount_unused + "*#";
            }

            if (others.win_amount_bonus != null && Float.parseFloat(others.win_amount_bonus) > 0) {
                win = win + getString(R.string.rs) + others.win_amount_bonus + " Bonus*#";
            }

            if (others.win_amount_winning != null && Float.parseFloat(others.win_amount_winning) > 0) {
                win = win + getString(R.string.rs) + others.win_amount_winning + " Winnings*#";
            }

            if (others.win_product != null && others.win_product.length() > 0) {
                win = win + others.win_product + "*#";
            }

            if (others.ticket_name != null && others.ticket_name.length() > 0) {
                win = win + others.ticket_name + "*#";
            }

            if (others.bbcoins != null && Integer.parseInt(others.bbcoins) > 0) {
                win = win + others.bbcoins + " Coins" + "*#";
            }
            if (win.length() > 0) {
                rank3WinningText.setVisibility(View.VISIBLE);
                win = win.substring(0, win.length() - 2);
                rank3WinningText.setText(win.replace("*#", " & "));
            } else {
                rank3WinningText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the first-page request. Its response fills views looked up in initViews, so those
     * lookups must be done before the response is handled.
     */
    @Override
    public void initVariables() {
        requestLeaderboard();
    }

    public ArrayList<BannerDetailBean> banners;
    public ViewPager bannerPager;
    public String promotionImagesPath;
    public RelativeLayout announcementLayout;

    /**
     * Looks up and wires every view, creates the empty lists, and binds the adapter to
     * rankingList. All of this is needed before populateLeaders can run.
     */
    @Override
    public void initViews() {
        View rootView = getView();
        if (rootView != null) {
            bowlingParentView = rootView.findViewById(R.id.rl_parent_bowling);
            // The content stays hidden, with the progress view left showing, until populateLeaders
            // makes it visible.
            bowlingParentView.setVisibility(View.GONE);
            noDataView = rootView.findViewById(R.id.tv_no_data_bowling);
            recyclerView = rootView.findViewById(R.id.rv_dashboard_detail_bowling);

            progressView = rootView.findViewById(R.id.ll_progress);
            // announcementLayout
            announcementLayout = rootView.findViewById(R.id.announcement);
            TextView tvAnnouncement = rootView.findViewById(R.id.tv_anouncment);
            // The close icon hides the announcement through onClick.
            rootView.findViewById(R.id.iv_close).setOnClickListener(this);

            winningTooltipLayout = rootView.findViewById(R.id.rl_tooltip_winning);
            // The tooltip appears only after the winnings text is tapped, and hides again after a
            // delay.
            winningTooltipLayout.setVisibility(View.GONE);

            // bannerPager
            bannerPager = rootView.findViewById(R.id.vp_team_view);
            bannerPager.setVisibility(View.GONE);
            // Turning off padding clipping lets neighbouring banners draw inside the padding that
            // onPageSelected adjusts.
            bannerPager.setClipToPadding(false);

            notParticipatedText = rootView.findViewById(R.id.tv_user_not_participated_bowling);
            notParticipatedText.setOnClickListener(this);

            topLeaderboardLayout = rootView.findViewById(R.id.layout_leaderboard_top);
            rank1View = rootView.findViewById(R.id.rl_rank1_classic);
            rank1View.setOnClickListener(this);
            rank1NameText = rootView.findViewById(R.id.tv_name_rank_1_classic);
            rank1PointsText = rootView.findViewById(R.id.tv_points_rank_1_classic);
            rank1PointsText.setOnClickListener(this);
            rank1Image = rootView.findViewById(R.id.iv_rank_one_classic);
            TextView firstLetter1 = rootView.findViewById(R.id.tv_Rank1_first_letter_classic);

            rank2View = rootView.findViewById(R.id.rl_rank2_classic);
            rank2View.setOnClickListener(this);
            rank2NameText = rootView.findViewById(R.id.tv_name_rank_2_classic);
            rank2PointsText = rootView.findViewById(R.id.tv_points_rank_2_classic);
            rank2PointsText.setOnClickListener(this);
            rank2Image = rootView.findViewById(R.id.iv_rank_two_classic);
            TextView firstLetter2 = rootView.findViewById(R.id.tv_Rank2_first_letter_classic);

            rank3View = rootView.findViewById(R.id.rl_rank3_classic);
            rank3View.setOnClickListener(this);
            rank3NameText = rootView.findViewById(R.id.tv_name_rank_3_classic);
            rank3PointsText = rootView.findViewById(R.id.tv_points_rank_3_classic);
            rank3PointsText.setOnClickListener(this);
            rank3Image = rootView.findViewById(R.id.iv_rank_three_classic);
            TextView firstLetter3 = rootView.findViewById(R.id.tv_Rank3_first_letter_classic);

            rank1Text = rootView.findViewById(R.id.tv_rank1);
            rank2Text = rootView.findViewById(R.id.tv_rank2);
            rank3Text = rootView.findViewById(R.id.tv_rank3);

            rank1WinningText = rootView.findViewById(R.id.tv_winning_rank_1_classic);
            rank2WinningText = rootView.findViewById(R.id.tv_winning_rank_2_classic);
            rank3WinningText = rootView.findViewById(R.id.tv_winning_rank_3_classic);

            banners = new ArrayList<>();

            rankingList = new ArrayList<>();
            topThreeUsers = new ArrayList<>();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(mLayoutManager);
            // The adapter shares rankingList, so every change to that list is followed by
            // notifyDataSetChanged.
            adapter = new LeaderBoardDetailAdapter(mActivity, rankingList, "3");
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
                    // Fires on any scroll movement, not only near the end of the list. Setting
                    // endReached before the request stops the scroll events that arrive during
                    // loading from starting duplicates.
                    if (pageNumber > 0 && !endReached && !loading) {
                        endReached = true;
                        requestNextPage();
                    }
                }
            });

        }

        // Adjusts padding per selected banner so that the neighbouring banner peeks from the open
        // side.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With three banners, index 0 gets 10 dp on the left and 80 dp on the right, index
                // 2 takes the end branch with the sides swapped, and index 1 gets 41 dp on each
                // side.
                if (i == 0) {//starting position
                    bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    bannerPager.setPageMargin(0);
                } else if (i == banners.size() - 1) {//end position
                    bannerPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    bannerPager.setPageMargin(0);
                } else {//middle position
                    bannerPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    bannerPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rootView.findViewById(R.id.tv_winnings_text).setOnClickListener(this);

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncation. For
     * example, 41 dp at density 1.5 is 61.5 + 0.5 = 62 px.
     */
    public final int getSizeDps(int i) {
        float dp = i;
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        return px;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every later cast of mActivity to LeaderBoardDetailActivity depends on this assignment,
        // so the fragment only works inside that activity.
        mActivity = (LeaderBoardDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bowling_leaderboard, container, false);
    }

    @Override
    public void onClick(View view) {

        // Dispatches on view id. The podium branches index topThreeUsers by slot, so they assume
        // that slot was filled.
        if (view.getId() == R.id.iv_close) {
            announcementLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_winnings_text) {
            winningTooltipLayout.setVisibility(View.VISIBLE);
            // Shows the tooltip and queues its hide, so each tap stays visible for about two
            // seconds.
            hideTooltipDelayed();
        } else if (view.getId() == R.id.rl_rank1_classic) {
            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topThreeUsers.get(0).user);
        } else if (view.getId() == R.id.rl_rank2_classic) {
            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topThreeUsers.get(1).user);
        } else if (view.getId() == R.id.rl_rank3_classic) {
            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topThreeUsers.get(2).user);
        } else if (view.getId() == R.id.tv_user_not_participated_bowling) {
            // Opens the league list to join this match. It passes the first-page match key, an
            // empty season key and tab "3".
            Intent joinLeaguesIntent = new Intent(mActivity, LeaguesListActivity.class);
            joinLeaguesIntent.putExtra("FROM", "JOIN_LEAGUE");
            joinLeaguesIntent.putExtra("MATCH_KEY", selectedMatch.match_key);
            joinLeaguesIntent.putExtra("SEASON_KEY", "");
            joinLeaguesIntent.putExtra("tab_selected", "3");
            startActivity(joinLeaguesIntent);
        } else if (view.getId() == R.id.tv_points_rank_1_classic) {
            // Opens a non-cancelable bottom sheet with the first podium entry's point details and
            // the user image path.
            LeaderBoardMatchWisePointBottomFragment bottomSheetFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
            bottomSheetFragment.setPlayerData(topThreeUsers.get(0), userImagesPath, "3");
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            bottomSheetFragment.setCancelable(false);
        } else if (view.getId() == R.id.tv_points_rank_2_classic) {
            // Same as the first-slot sheet, for the second podium entry.
            LeaderBoardMatchWisePointBottomFragment bottomSheetFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
            bottomSheetFragment.setPlayerData(topThreeUsers.get(1), userImagesPath, "3");
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            bottomSheetFragment.setCancelable(false);
        } else if (view.getId() == R.id.tv_points_rank_3_classic) {
            // Same as the first-slot sheet, for the third podium entry.
            LeaderBoardMatchWisePointBottomFragment bottomSheetFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
            bottomSheetFragment.setPlayerData(topThreeUsers.get(2), userImagesPath, "3");
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            bottomSheetFragment.setCancelable(false);
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {

    }

    @Override
    public void onNetworkCallCompleted(String url, String responce) {
        AppUtils.logDebug("Network_resp_success", url + " " + responce);
        // Routes by URL suffix. Page 1 is handled as the full first load, while a URL ending
        // "page=11" does not match and goes to the append path.
        if (url.endsWith("page=1")) {
            LeaderBoardDetailResponeBean response = LeaderBoardDetailResponeBean.fromJson(responce);
            // An unparseable response or a code other than 200 shows the generic error dialog and
            // changes no state.
            if (response != null && response.code == 200) {
                if(response.response.leaderboardDetails != null) {
                    // The prize pool and paid-rank count must be stored before populateLeaders
                    // runs, because it caps totalWinners and the podium divides winAmount.
                    this.winAmount = response.response.leaderboardDetails.win_amount;
                    this.totalWinners = response.response.leaderboardDetails.total_winners;
                }
                if (response.response.banners != null) {
                    banners.clear();
                    banners.addAll(response.response.banners);
                }

                // The pager shows only when at least one banner arrived. Otherwise it stays
                // hidden.
                if (banners != null && banners.size() > 0) {
                    bannerPager.setVisibility(View.VISIBLE);
                    promotionImagesPath = response.file_path.promotion_images;
                    AppPreference.INSTANCE.setPlayerBaseImagePath(response.file_path.team_images);
                    // With one banner, the existing padding is kept. With more than one, the
                    // padding matches the first-page layout set by onPageSelected for index 0.
                    if (banners.size() != 1) {
                        bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                        bannerPager.setPageMargin(0);
                    }
                    bannerPager.setAdapter(new BannerPagerAdapter(getActivity(), banners, promotionImagesPath));
                } else {
                    bannerPager.setVisibility(View.GONE);
                }

                // When leaders is null, populateLeaders is not called, so the content view stays
                // hidden.
                leaders = response.response.leaders;
                selectedMatch = response.response.match;
                if (leaders != null) {
                    userImagesPath = response.file_path.user_images;

                    Context context = getContext();
                    // Throws if the fragment is no longer attached, rather than casting a null
                    // context.
                    Objects.requireNonNull(context);
                    ((LeaderBoardDetailActivity) context).unusedString = userImagesPath;
                    populateLeaders(leaders);
                }
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else {
            // Cleared before parsing, so the next scroll may request again. Empty or missing
            // results set it back below.
            endReached = false;
            LeaderBoardPageResponeBean response = LeaderBoardPageResponeBean.fromJson(responce);

            if (response != null && response.code == 200) {
                // Advances on any 200 response, including an empty page.
                pageNumber++;
                if (response.response.leaders != null && response.response.leaders.Bowling != null && response.response.leaders.Bowling.others != null) {
                    userImagesPath = response.file_path.user_images;
                    rankingList.addAll(response.response.leaders.Bowling.others);
                    adapter.notifyDataSetChanged();
                    // An empty page marks the end, so scrolling stops issuing requests.
                    if (response.response.leaders.Bowling.others.size() == 0)
                        endReached = true;
                }else {
                    endReached = true;
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String responce) {
        AppUtils.logDebug("Network_error", url + " " + responce);
        // Only a later-page error clears the guard so that scrolling can retry. Both kinds of
        // error show the dialog.
        if (!url.endsWith("page=1")) {
            endReached = false;
        }
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    public void hideTooltipDelayed() {
        // The handler posts to the calling thread's looper. Each tap queues its own hide after
        // 2000 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                winningTooltipLayout.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Builds the page-1 URL from the stored user id and the activity's leaderboard id. When
     * offline, it shows a dialog and sends nothing.
     */
    public final void requestLeaderboard() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            requestUrl = "https://api.fantasyapp.example/users/leaders/ranking?userId=" + AppPreference.INSTANCE.getUserID()
                    + "&leaderboard_id=" + ((LeaderBoardDetailActivity) mActivity).leaderboardId
                    + "&fantasy_type=3"
                    + "&page=1";

            new ApiRequest(requestUrl,
                    "get", LeaderBoardBowlingFragment.this, mActivity).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Requests the page given by pageNumber. When offline, it clears endReached so a later scroll
     * can try again.
     */
    public final void requestNextPage() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            requestUrl = "https://api.fantasyapp.example/users/leaders/ranking?userId=" + AppPreference.INSTANCE.getUserID()
                    + "&leaderboard_id=" + ((LeaderBoardDetailActivity) mActivity).leaderboardId
                    + "&fantasy_type=3"
                    + "&page=" + pageNumber;
            new ApiRequest(requestUrl,
                    "get", LeaderBoardBowlingFragment.this, mActivity).execute(requestBean);
        } else {
            endReached = false;
        }
    }

    /**
     * Only ranks "1", "2" and "3" set a drawable. Any other rank leaves the image unchanged.
     */
    public final void setRankImage(ImageView rankImageView, String rank) {
        if (rank.equals("1")) {
            rankImageView.setImageResource(R.drawable.ic_winner_one);
        } else if (rank.equals("2")) {
            rankImageView.setImageResource(R.drawable.ic_winner_two);
        } else if (rank.equals("3")) {
            rankImageView.setImageResource(R.drawable.ic_winner_three);
        }
    }

    /**
     * Splits the first page into podium entries and list entries, computes the cash total,
     * prepends the self row, and then fills the podium. It expects rankingList and topThreeUsers
     * to have been created by initViews.
     */
    public final void populateLeaders(Leaders leaders) {
        bowlingParentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        // Clears rankingList so a repeated first-page load does not duplicate the list rows.
        rankingList.clear();

        if (leaders.Bowling != null && leaders.Bowling.others != null && leaders.Bowling.others.size() > 0) {
            int count = 0;

            // Copies at most the first three entries. Afterwards, count holds how many were
            // copied, from 1 to 3.
            for (Others otherUsers : leaders.Bowling.others) {
                count = count + 1;
                topThreeUsers.add(otherUsers);
                if (count == 3)
                    break;
            }
            rankingList.addAll(leaders.Bowling.others);

            // Example: with 5 entries and totalWinners 10, the cap lowers totalWinners to 5, so
            // all five ranks count toward totalCashApplied.
            if(rankingList.size() < this.totalWinners) {
                this.totalWinners = rankingList.size();
            }

            for(int i=0;i<rankingList.size(); i++) {
                // The rank must parse as an integer for this sum to work.
                if(Integer.parseInt(rankingList.get(i).rank) <= this.totalWinners) {
                    totalCashApplied += rankingList.get(i).cash_applied;
                }
            }
            // Removes the podium entries from the list. With 5 entries and count 3, only ranks 4
            // and 5 remain.
            rankingList.subList(0, count).clear();
            if (leaders.Bowling.self != null) {
                // Builds the current user's row field by field. view_type "2" marks it for the
                // adapter, and inserting it at index 0 places it at the top of the list.
                Others othersFromSelf = new Others();
                othersFromSelf.all_points = leaders.Bowling.self.all_points;
                othersFromSelf.username = leaders.Bowling.self.username;
                othersFromSelf.rank = leaders.Bowling.self.rank;
                othersFromSelf.credits_won = leaders.Bowling.self.credits_won;
                othersFromSelf.view_type = "2";
                othersFromSelf.user = leaders.Bowling.self.user;
                othersFromSelf.user_id = AppPreference.INSTANCE.getUserID();
                othersFromSelf.image = leaders.Bowling.self.image;
                othersFromSelf.win_product = leaders.Bowling.self.win_product;
                othersFromSelf.ticket_name = leaders.Bowling.self.ticket_name;
                othersFromSelf.win_amount_bonus = leaders.Bowling.self.win_amount_bonus;
                othersFromSelf.win_amount_winning = leaders.Bowling.self.win_amount_winning;
                othersFromSelf.win_amount_unused = leaders.Bowling.self.win_amount_unused;
                othersFromSelf.bbcoins = leaders.Bowling.self.bbcoins;
                othersFromSelf.leaderboard_id = leaders.Bowling.self.leaderboard_id;
                othersFromSelf.cash_applied = leaders.Bowling.self.cash_applied;
                rankingList.add(0, othersFromSelf);
                notParticipatedText.setVisibility(View.GONE);

            } else {
                // The not-participated prompt appears only when a match is known, because its
                // click reads selectedMatch.match_key.
                if (selectedMatch != null) {
                    notParticipatedText.setVisibility(View.VISIBLE);
                } else {
                    notParticipatedText.setVisibility(View.GONE);
                }
            }
            // Notifies the adapter once, after removing the podium entries and adding the self
            // row.
            adapter.notifyDataSetChanged();
            // The setters must run in this order: each one hides the slots after it, and the next
            // call re-shows only the slots it fills.
            if (topThreeUsers.size() == 1) {
                setFirstRankView(topThreeUsers.get(0));
            } else if (topThreeUsers.size() == 2) {
                setFirstRankView(topThreeUsers.get(0));
                setSecondRankView(topThreeUsers.get(1));
            } else if (topThreeUsers.size() == 3) {
                setFirstRankView(topThreeUsers.get(0));
                setSecondRankView(topThreeUsers.get(1));
                setThirdRankView(topThreeUsers.get(2));
            }
        } else {
            // With no entries, the list and podium are hidden and the no-data message is shown
            // instead.
            notParticipatedText.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            topLeaderboardLayout.setVisibility(View.GONE);
        }
    }
}
