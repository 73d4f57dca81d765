/*
 * Shows the classic leaderboard (requests carry fantasy_type=1) for the leaderboard id held by the
 * host LeaderBoardDetailActivity; each request and several click handlers cast mActivity to that
 * type. initViews binds the views, builds the list adapter over the shared others list and
 * installs the scroll listener that drives paging, and initVariables sends the page 1 request.
 * onNetworkCallCompleted splits responses by URL. Page 1 fills the banners, the prize figures, the
 * three header slots and the list, while later pages are appended to others. pageNumber, isLoading
 * and isLastPage together gate paging, and the views must be bound before any response arrives.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.brareno.R;

import app.adapters.LeaderBoardDetailAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.adapter.BannerPagerAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Receives its own click events and its network callbacks, so onClick and the INetworkEvent
 * methods are all routed to this one instance.
 */
public class LeaderBoardClassicFragment extends BaseFragment implements INetworkEvent {

    /**
     * Root of the leaderboard content. It stays hidden until populateLeaderboard shows it after a
     * successful page 1 response.
     */
    public View parentLayout;
    public View noDataView;
    public RecyclerView recyclerView;
    public LeaderBoardDetailAdapter adapter;
    /**
     * Backing list of the adapter, which holds the same reference, so changes here appear after
     * notifyDataSetChanged. After page 1 it holds the entries below the header, with the user's
     * own row at index 0 when present.
     */
    public ArrayList<Others> others;
    /**
     * Up to three leading entries from page 1. They fill the header slots and are indexed 0 to 2
     * by the header click handlers.
     */
    public ArrayList<Others> topThree;
    public Leaders leaders;
    /**
     * Base path for user images taken from file_path. It is passed to the points bottom sheet and
     * refreshed by each page response that carries leaders.
     */
    public String userImagesPath;
    /**
     * Match of this leaderboard from page 1. It decides whether the not-participated prompt shows
     * and supplies the match key that prompt sends.
     */
    public SelectedMatch selectedMatch;
    public TextView notParticipatedText;

    public ImageView rank1Image;
    public TextView rank1Name;
    public TextView rank1Points;

    public ImageView rank2Image;
    public TextView rank2Name;
    public TextView rank2Points;

    public ImageView rank3Image;
    public TextView rank3Name;
    public TextView rank3Points;

    public TextView rank1Winnings;
    public TextView rank2Winnings;
    public TextView rank3Winnings;

    public TextView rank1Text, rank2Text, rank3Text;

    public View rank1Layout;
    public View rank2Layout;
    public View rank3Layout;

    public View progressLayout;

    /**
     * Image base path handed to BannerPagerAdapter together with banners.
     */
    public String promotionImages;

    public RelativeLayout announcementLayout;

    /**
     * Banner data shown by bannerPager. It is read by the page-change listener to tell whether the
     * last page was selected.
     */
    public ArrayList<BannerDetailBean> banners;
    public ViewPager bannerPager;

    public LinearLayout topLayout;

    /**
     * True while a next-page request is in flight. The scroll listener checks it so that a burst
     * of scroll events sends only one request.
     */
    public boolean isLoading;
    /**
     * Set once a page comes back empty or without the classic list, which stops all further
     * paging.
     */
    public boolean isLastPage;
    /**
     * Advanced only after a page returns code 200, so a page that fails is requested again on the
     * next scroll.
     */
    public int pageNumber = 2; // page 1 is requested by fetchFirstPage

    /**
     * URL of the latest request. Responses are told apart by the URL passed back to the callbacks,
     * not by this field.
     */
    public String requestUrl = "";

    public RelativeLayout tooltipWinning;

    /**
     * These three prize figures come from page 1 and are used only when leader_board_subtype is 3
     * to split winAmount in proportion to cash applied.
     */
    public float winAmount = 0;
    public int totalWinners = 0;
    /**
     * Sum of cash_applied over page 1 entries ranked within totalWinners. It is the denominator of
     * each header slot's share.
     */
    public float totalCashApplied = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_classic_leaderboard, container, false);
    }

    /*
     * To initialize all the views of the current layout
     *
     * */
    @Override
    public void initViews() {

        // getView is null when this runs without a created view, and then no views are bound.
        View view = getView();
        if (view != null) {

            parentLayout = view.findViewById(R.id.rl_parent_classic);
            // Kept hidden so the progress layout shows alone until data is populated.
            parentLayout.setVisibility(View.GONE);

            noDataView = view.findViewById(R.id.tv_no_data_classic);
            recyclerView = view.findViewById(R.id.rv_dashboard_detail_classic);
            progressLayout = view.findViewById(R.id.ll_progress);

            tooltipWinning = view.findViewById(R.id.rl_tooltip_winning);
            // Shown for four seconds when the winnings label is tapped; see hideTooltipDelayed.
            tooltipWinning.setVisibility(View.GONE);

            announcementLayout = view.findViewById(R.id.announcement);
            TextView announcementText = view.findViewById(R.id.tv_anouncment);

            View closeButton = view.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(this);

            notParticipatedText = view.findViewById(R.id.tv_user_not_participated);
            notParticipatedText.setOnClickListener(this);

            bannerPager = view.findViewById(R.id.vp_team_view);
            bannerPager.setVisibility(View.GONE);
            // With clipping off, the padding set per page leaves room where the neighbouring
            // banners stay visible beside the current one.
            bannerPager.setClipToPadding(false);

            topLayout = view.findViewById(R.id.layout_leaderboard_top);

            rank1Layout = view.findViewById(R.id.rl_rank1_classic);
            rank1Layout.setOnClickListener(this);
            rank1Image = view.findViewById(R.id.iv_rank_one_classic);
            rank1Name = view.findViewById(R.id.tv_name_rank_1_classic);
            rank1Points = view.findViewById(R.id.tv_points_rank_1_classic);
            rank1Points.setOnClickListener(this);
            TextView firstLetter = view.findViewById(R.id.tv_Rank1_first_letter_classic);
            rank1Text = view.findViewById(R.id.tv_rank1);

            rank2Layout = view.findViewById(R.id.rl_rank2_classic);
            rank2Layout.setOnClickListener(this);
            rank2Image = view.findViewById(R.id.iv_rank_two_classic);
            rank2Name = view.findViewById(R.id.tv_name_rank_2_classic);
            rank2Points = view.findViewById(R.id.tv_points_rank_2_classic);
            rank2Points.setOnClickListener(this);
            TextView firstLetter2 = view.findViewById(R.id.tv_Rank2_first_letter_classic);
            rank2Text = view.findViewById(R.id.tv_rank2);

            rank3Layout = view.findViewById(R.id.rl_rank3_classic);
            rank3Layout.setOnClickListener(this);
            rank3Image = view.findViewById(R.id.iv_rank_three_classic);
            rank3Name = view.findViewById(R.id.tv_name_rank_3_classic);
            rank3Points = view.findViewById(R.id.tv_points_rank_3_classic);
            rank3Points.setOnClickListener(this);
            TextView firstLetter3 = view.findViewById(R.id.tv_Rank3_first_letter_classic);
            rank3Text = view.findViewById(R.id.tv_rank3);

            rank1Winnings = view.findViewById(R.id.tv_winning_rank_1_classic);
            rank2Winnings = view.findViewById(R.id.tv_winning_rank_2_classic);
            rank3Winnings = view.findViewById(R.id.tv_winning_rank_3_classic);

            view.findViewById(R.id.tv_winnings_text).setOnClickListener(this);

            banners = new ArrayList<>();
            others = new ArrayList<>();
            topThree = new ArrayList<>();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter gets the same others list object, so the fragment mutates it in place
            // rather than replacing it.
            adapter = new LeaderBoardDetailAdapter(this, mActivity, others, "1");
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

                    // Requests the next page on scroll unless one is loading or the last page was reached
                    if (pageNumber > 0 && !isLoading && !isLastPage) {

                        // Set before the request goes out so that scroll events arriving before
                        // the response do not fetch the same page twice.
                        isLoading = true;
                        fetchNextPage();
                    }
                }
            });
        }

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page gets a small left and a large right inset so the next banner
                // peeks in from the right. The last page mirrors this, and middle pages get equal
                // insets of 41 dp on each side.
                if (position == 0) {
                    bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    bannerPager.setPageMargin(0);
                } else if (position == banners.size() - 1) {
                    bannerPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    bannerPager.setPageMargin(0);
                } else {
                    bannerPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    bannerPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final int getSizeDps(int number) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest pixel. For example, 10 dp at density 2.75
        // gives 10 * 2.75 + 0.5 = 28.0, which truncates to 28 px.
        int dpAsPixels = (int) (number * scale + 0.5f);
        return dpAsPixels;
    }


    @Override
    public void initVariables() {
        // Sends only the page 1 request. Later pages come from the scroll listener.
        fetchFirstPage();
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the tapped view. Taps on the three header layouts open that
        // entry's profile through the host activity, using topThree index 0, 1 or 2.
        if (v.getId() == R.id.tv_winnings_text) {

            tooltipWinning.setVisibility(View.VISIBLE);
            hideTooltipDelayed();
        } else if (v.getId() == R.id.iv_close) {

            announcementLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_rank1_classic) {

            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topThree.get(0).user);
        } else if (v.getId() == R.id.rl_rank2_classic) {

            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topThree.get(1).user);
        } else if (v.getId() == R.id.rl_rank3_classic) {

            ((LeaderBoardDetailActivity) mActivity).fetchProfile(topThree.get(2).user);
        } else if (v.getId() == R.id.tv_user_not_participated) {

            // Opens the league list for this match so the user can join. It reads selectedMatch,
            // which is set from the page 1 response.
            Intent intent = new Intent(mActivity, LeaguesListActivity.class);
            intent.putExtra("FROM", "JOIN_LEAGUE");
            intent.putExtra("MATCH_KEY", selectedMatch.match_key);
            intent.putExtra("SEASON_KEY", "");
            intent.putExtra("tab_selected", "1");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_points_rank_1_classic) {

            // Opens a bottom sheet with the header entry's match-wise points, the image base path
            // and "1", the same value given to the list adapter.
            LeaderBoardMatchWisePointBottomFragment bottomSheet = LeaderBoardMatchWisePointBottomFragment.newInstance();
            bottomSheet.setPlayerData(topThree.get(0), userImagesPath, "1");
            bottomSheet.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            // Once cancelable is false, a tap outside or the back key no longer closes the sheet.
            bottomSheet.setCancelable(false);
        } else if (v.getId() == R.id.tv_points_rank_2_classic) {

            LeaderBoardMatchWisePointBottomFragment bottomSheet = LeaderBoardMatchWisePointBottomFragment.newInstance();
            bottomSheet.setPlayerData(topThree.get(1), userImagesPath, "1");
            bottomSheet.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            bottomSheet.setCancelable(false);
        } else if (v.getId() == R.id.tv_points_rank_3_classic) {

            LeaderBoardMatchWisePointBottomFragment bottomSheet = LeaderBoardMatchWisePointBottomFragment.newInstance();
            bottomSheet.setPlayerData(topThree.get(2), userImagesPath, "1");
            bottomSheet.show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            bottomSheet.setCancelable(false);
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {

    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        Log.e("Network_resp_success", url + " " + response);
        // Only the first-page URL ends with exactly "page=1"; for example "page=11" does not, so
        // every other page goes to the paging branch.
        if (url.endsWith("page=1")) {
            LeaderBoardDetailResponeBean leaderBoardDetailResponeBean = LeaderBoardDetailResponeBean.fromJson(response);
            if (leaderBoardDetailResponeBean != null) {
                // Any code other than 200 shows the server's message in an alert and leaves the
                // screen as it was.
                if (leaderBoardDetailResponeBean.code == 200) {

                    if (leaderBoardDetailResponeBean.response.leaderboardDetails != null) {

                        // Prize totals are read only when leaderboardDetails is present; otherwise
                        // they keep their previous values, zero on first load.
                        winAmount = leaderBoardDetailResponeBean.response.leaderboardDetails.win_amount;
                        totalWinners = leaderBoardDetailResponeBean.response.leaderboardDetails.total_winners;
                        AppUtils.logDebug("ji", winAmount + "");
                    }

                    // Banners are replaced only when the response has a banner list; without one,
                    // earlier banners remain and decide the visibility below.
                    if (leaderBoardDetailResponeBean.response.banners != null) {
                        banners.clear();
                        banners.addAll(leaderBoardDetailResponeBean.response.banners);
                    }

                    if (banners != null && banners.size() > 0) {
                        bannerPager.setVisibility(View.VISIBLE);
                        promotionImages = leaderBoardDetailResponeBean.file_path.promotion_images;

                        // Stores the team image base path in the shared preference for use
                        // elsewhere in the app.
                        AppPreference.INSTANCE.setPlayerBaseImagePath(leaderBoardDetailResponeBean.file_path.team_images);
                        // A single banner keeps the pager's layout padding. With two or more, the
                        // first page starts with the same insets the page-change listener gives
                        // position 0.
                        if (banners.size() != 1) {
                            bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                            bannerPager.setPageMargin(0);
                        }

                        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getActivity(), banners, promotionImages);
                        bannerPager.setAdapter(bannerAdapter);
                    } else {
                        bannerPager.setVisibility(View.GONE);
                    }

                    leaders = leaderBoardDetailResponeBean.response.leaders;
                    selectedMatch = leaderBoardDetailResponeBean.response.match;
                    // Without leaders the content stays hidden, since only populateLeaderboard
                    // shows parentLayout.
                    if (leaders != null) {
                        userImagesPath = leaderBoardDetailResponeBean.file_path.user_images;
                        ((LeaderBoardDetailActivity) getContext()).unusedString = userImagesPath;
                        populateLeaderboard(leaders);
                    }
                } else {
                    new DialogHelper().showAlertMessage(mActivity, leaderBoardDetailResponeBean.message);
                }
            } else {
                // A null bean means the response could not be parsed.
                new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else {
            // Cleared before parsing so the next scroll can retry even when this response fails or
            // lacks data.
            isLoading = false;
            LeaderBoardPageResponeBean leaderBoardPageResponeBean = LeaderBoardPageResponeBean.fromJson(response);
            if (leaderBoardPageResponeBean != null) {

                if (leaderBoardPageResponeBean.code == 200) {
                    // Moves to the following page only on success; a non-200 code leaves
                    // pageNumber unchanged, so that same page is requested again.
                    pageNumber++;
                    // Any missing level of leaders.classic.others is taken as the end of the data.
                    if (leaderBoardPageResponeBean.response.leaders != null && leaderBoardPageResponeBean.response.leaders.classic != null && leaderBoardPageResponeBean.response.leaders.classic.others != null) {
                        userImagesPath = leaderBoardPageResponeBean.file_path.user_images;
                        others.addAll(leaderBoardPageResponeBean.response.leaders.classic.others);
                        adapter.notifyDataSetChanged();

                        // An empty page means the previous one was the last, so the scroll
                        // listener stops requesting.
                        if (leaderBoardPageResponeBean.response.leaders.classic.others.size() == 0) {
                            isLastPage = true;
                        }
                    } else {
                        isLastPage = true;
                    }
                }
            }

        }

    }

    @Override
    public void onNetworkCallError(String url, String response) {
        AppUtils.logDebug("Network_error", url + " " + response);
        // Clearing isLoading allows the next scroll to retry the failed page. A page 1 failure
        // only shows the alert and is not retried here.
        isLoading = false;
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    public void hideTooltipDelayed() {
        // The no-argument Handler posts to the looper of the calling thread, here the one running
        // onClick. Each tap queues its own hide, so an earlier tap's timer can close the tooltip
        // less than four seconds after a later tap.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        tooltipWinning.setVisibility(View.GONE);
                    }
                },
                4000);
    }

    /**
     * Requests page 1. Its response is handled by the "page=1" branch of onNetworkCallCompleted.
     */
    public final void fetchFirstPage() {

        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            RequestBean requestBean = new RequestBean();
            String userId = AppPreference.INSTANCE.getUserID();

            requestUrl = "https://api.fantasy.example/users/leaders/ranking?userId=" + userId
                    + "&leaderboard_id=" + ((LeaderBoardDetailActivity) mActivity).leaderboardId
                    + "&fantasy_type=1&page=1";

            // Passes this fragment as the INetworkEvent, so results arrive in
            // onNetworkCallCompleted or onNetworkCallError.
            new ApiRequest(requestUrl, "get", this, mActivity).execute(requestBean);
        } else {
            // Without a network connection only a dialog is shown, and the progress layout stays
            // in place.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Requests page pageNumber. It is called only after the scroll listener has set isLoading.
     */
    public final void fetchNextPage() {

        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            RequestBean requestBean = new RequestBean();
            String userId = AppPreference.INSTANCE.getUserID();

            requestUrl = "https://api.fantasy.example/users/leaders/ranking?userId=" + userId
                    + "&leaderboard_id=" + ((LeaderBoardDetailActivity) mActivity).leaderboardId
                    + "&fantasy_type=1&page=" + pageNumber;

            new ApiRequest(requestUrl, "get", this, mActivity).execute(requestBean);
        } else {
            // Resets the flag without a dialog, so the next scroll event tries again.
            isLoading = false;
        }
    }


    /**
     * Only ranks "1", "2" and "3" change the image; any other value leaves the layout's image as
     * it is.
     */
    public final void setRankImage(ImageView rankImg, String rank) {
        if (rank.equals("1"))
            rankImg.setImageResource(R.drawable.ic_winner_one);
        else if (rank.equals("2"))
            rankImg.setImageResource(R.drawable.ic_winner_two);
        else if (rank.equals("3"))
            rankImg.setImageResource(R.drawable.ic_winner_three);
    }


    /**
     * Splits page 1 into the header and the list, computes the prize denominators, adds the user's
     * own row and fills the header slots. Every entry's rank must parse as an integer or parseInt
     * throws.
     */
    public final void populateLeaderboard(Leaders leaderData) {
        parentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

        // A null or empty classic list takes the else branch, which shows the no-data view in
        // place of the list and header.
        if (leaderData.classic.others != null && leaderData.classic.others.size() > 0) {

            // others is cleared, but topThree is only added to here.
            others.clear();

            // The first three entries are shown in the header, the rest in the list
            int topCount = 0;
            for (Others model : leaderData.classic.others) {
                topCount++;
                topThree.add(model);

                if (topCount == 3) {
                    break;
                }
            }
            // The full list is copied first so that the prize sum below sees the header entries
            // too; they are cut off afterwards.
            others.addAll(leaderData.classic.others);

            // totalWinners is capped at the number of entries received. For example, 10 winners
            // with 6 entries gives 6, so only ranks 1 to 6 count toward totalCashApplied.
            if (others.size() < totalWinners) {
                totalWinners = others.size();
            }
            for (int i = 0; i < others.size(); i++) {

                // Adds to totalCashApplied without resetting it, so the sum covers each call made
                // in this fragment's lifetime.
                if (Integer.parseInt(others.get(i).rank) <= totalWinners) {
                    totalCashApplied = totalCashApplied + others.get(i).cash_applied;
                }
            }


            // Removes the topCount entries now shown in the header. topCount is at most 3 and at
            // most the list size, so the range is valid.
            others.subList(0, topCount).clear();

            // The user's own row is built from self and marked with view_type "2" for the adapter.
            // Without self, the not-participated prompt shows only when the match is known.
            if (leaderData.classic.self != null) {

                Others selfObject = new Others();
                selfObject.all_points = leaderData.classic.self.all_points;
                selfObject.username = leaderData.classic.self.username;
                selfObject.rank = leaderData.classic.self.rank;
                selfObject.credits_won = leaderData.classic.self.credits_won;
                selfObject.view_type = "2";
                selfObject.user = leaderData.classic.self.user;
                selfObject.image = leaderData.classic.self.image;
                // user_id comes from the stored preference, not from the response.
                selfObject.user_id = AppPreference.INSTANCE.getUserID();

                selfObject.win_product = leaderData.classic.self.win_product;
                selfObject.ticket_name = leaderData.classic.self.ticket_name;
                selfObject.win_amount_bonus = leaderData.classic.self.win_amount_bonus;
                selfObject.win_amount_winning = leaderData.classic.self.win_amount_winning;
                selfObject.win_amount_unused = leaderData.classic.self.win_amount_unused;
                selfObject.bbcoins = leaderData.classic.self.bbcoins;
                selfObject.leaderboard_id = leaderData.classic.self.leaderboard_id;
                selfObject.cash_applied = leaderData.classic.self.cash_applied;


                // Placed first so the user's own row heads the list, above rank 4 onward.
                others.add(0, selfObject);
                notParticipatedText.setVisibility(View.GONE);
            } else {
                if (selectedMatch != null) {
                    notParticipatedText.setVisibility(View.VISIBLE);
                } else {
                    notParticipatedText.setVisibility(View.GONE);
                }
            }

            // Refreshes the list after the header entries are removed and the self row is added,
            // so both changes show at once.
            adapter.notifyDataSetChanged();

            // The slot count follows topThree's size. Since each showRankN hides the later slots,
            // calling them in order leaves exactly that many visible.
            if (topThree.size() == 1) {
                showRank1(topThree.get(0));
            } else if (topThree.size() == 2) {

                showRank1(topThree.get(0));
                showRank2(topThree.get(1));
            } else if (topThree.size() == 3) {
                showRank1(topThree.get(0));
                showRank2(topThree.get(1));
                showRank3(topThree.get(2));
            }
        } else {
            // Hides the list, the header and the prompt so that only the no-data view remains.
            notParticipatedText.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the first header slot and hides the other two. showRank2 and showRank3, when called
     * after it, show their slots again.
     */
    public final void showRank1(Others topModel) {
        rank1Layout.setVisibility(View.VISIBLE);
        rank2Layout.setVisibility(View.GONE);
        rank3Layout.setVisibility(View.GONE);

        rank1Name.setText(topModel.username);
        rank1Points.setText(topModel.all_points);
        rank1Text.setText(topModel.rank);

        // An empty rank leaves the medal image unchanged.
        if (!TextUtils.isEmpty(topModel.rank))
            setRankImage(rank1Image, topModel.rank);

        // Subtype 3 shows a cash share instead of the prize breakdown. Unlike slots 2 and 3, this
        // slot does not check its rank against totalWinners.
        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {

            // Share of the win amount proportional to the cash applied
            int priceMoney = (int) ((topModel.cash_applied / totalCashApplied) * winAmount);
            // Casting to int truncates toward zero, so a share below one is hidden. If
            // cash_applied and totalCashApplied are both zero the division gives NaN, which casts
            // to 0 and also hides the label.
            if (priceMoney > 0) {
                rank1Winnings.setVisibility(View.VISIBLE);
                rank1Winnings.setText(getString(R.string.rs) + priceMoney);
            } else {
                rank1Winnings.setVisibility(View.GONE);
            }
        } else {

            // Prize parts are joined with "*#", which is shown as " & "
            String winningText = "";

            // Each amount string must parse as a number, or parseFloat throws. Zero and negative
            // amounts are skipped.
            if (topModel.win_amount_unused != null && Float.parseFloat(topModel.win_amount_unused) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_unused + "*#");
            }

            if (topModel.win_amount_bonus != null && Float.parseFloat(topModel.win_amount_bonus) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_bonus + " Bonus*#");
            }

            if (topModel.win_amount_winning != null && Float.parseFloat(topModel.win_amount_winning) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_winning + " Winnings*#");
            }

            if (topModel.win_product != null && topModel.win_product.length() > 0) {
                winningText = winningText.concat(topModel.win_product + "*#");
            }
            if (topModel.ticket_name != null && topModel.ticket_name.length() > 0) {
                winningText = winningText.concat(topModel.ticket_name + "*#");
            }

            if (topModel.bbcoins != null && Integer.parseInt(topModel.bbcoins) > 0) {
                winningText = winningText.concat(topModel.bbcoins + " Coins*#");
            }

            // Drops the trailing two-character separator before joining. For example, "rs50*#rs20
            // Bonus*#" becomes "rs50*#rs20 Bonus", which is shown as "rs50 & rs20 Bonus", where rs
            // stands for the rs string resource.
            if (winningText.length() > 0) {
                rank1Winnings.setVisibility(View.VISIBLE);
                winningText = winningText.substring(0, winningText.length() - 2);
                rank1Winnings.setText(winningText.replace("*#", " & "));
            } else
                rank1Winnings.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the second slot and hides the third. It does not touch slot 1, which showRank1 has
     * already filled.
     */
    public final void showRank2(Others topModel) {
        rank2Layout.setVisibility(View.VISIBLE);
        rank3Layout.setVisibility(View.GONE);

        rank2Name.setText(topModel.username);
        rank2Points.setText(topModel.all_points);
        rank2Text.setText(topModel.rank);

        if (!TextUtils.isEmpty(topModel.rank))
            setRankImage(rank2Image, topModel.rank);

        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {

            // Same proportional share as rank 1: this entry's cash_applied over totalCashApplied,
            // times winAmount, truncated. An entry ranked beyond totalWinners gets no share.
            int priceMoney = Integer.parseInt(topModel.rank) <= totalWinners
                    ? (int) ((topModel.cash_applied / totalCashApplied) * winAmount) : 0;
            // Zero from the rank check or from truncation hides the label. For example,
            // cash_applied 30 of a total of 120 with winAmount 1000 gives (30 / 120) * 1000 = 250.
            if (priceMoney > 0) {
                rank2Winnings.setVisibility(View.VISIBLE);
                rank2Winnings.setText(getString(R.string.rs) + priceMoney);
            } else {
                rank2Winnings.setVisibility(View.GONE);
            }
        } else {

            // Builds the same breakdown as slot 1, in the same order: unused amount, bonus,
            // winnings, product, ticket, then coins.
            String winningText = "";

            if (topModel.win_amount_unused != null && Float.parseFloat(topModel.win_amount_unused) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_unused + "*#");
            }

            if (topModel.win_amount_bonus != null && Float.parseFloat(topModel.win_amount_bonus) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_bonus + " Bonus*#");
            }

            if (topModel.win_amount_winning != null && Float.parseFloat(topModel.win_amount_winning) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_winning + " Winnings*#");
            }

            if (topModel.win_product != null && topModel.win_product.length() > 0) {
                winningText = winningText.concat(topModel.win_product + "*#");
            }
            if (topModel.ticket_name != null && topModel.ticket_name.length() > 0) {
                winningText = winningText.concat(topModel.ticket_name + "*#");
            }

            // bbcoins must be an integer string; a decimal value makes parseInt throw.
            if (topModel.bbcoins != null && Integer.parseInt(topModel.bbcoins) > 0) {
                winningText = winningText.concat(topModel.bbcoins + " Coins*#");
            }

            // With no positive amount, product, ticket or coins, the label is hidden.
            if (winningText.length() > 0) {
                rank2Winnings.setVisibility(View.VISIBLE);
                winningText = winningText.substring(0, winningText.length() - 2);
                rank2Winnings.setText(winningText.replace("*#", " & "));
            } else
                rank2Winnings.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the third slot. It hides no others, since it is the last slot shown.
     */
    public final void showRank3(Others topModel) {
        rank3Layout.setVisibility(View.VISIBLE);

        rank3Name.setText(topModel.username);
        rank3Points.setText(topModel.all_points);
        rank3Text.setText(topModel.rank);

        if (!TextUtils.isEmpty(topModel.rank))
            setRankImage(rank3Image, topModel.rank);

        if (((LeaderBoardDetailActivity) mActivity).leader_board_subtype == 3) {

            // The rank must parse as an integer here even when its text is empty, because this
            // check does not use the isEmpty guard applied to the image.
            int priceMoney = Integer.parseInt(topModel.rank) <= totalWinners
                    ? (int) ((topModel.cash_applied / totalCashApplied) * winAmount) : 0;
            if (priceMoney > 0) {
                rank3Winnings.setVisibility(View.VISIBLE);
                rank3Winnings.setText(getString(R.string.rs) + priceMoney);
            } else {
                rank3Winnings.setVisibility(View.GONE);
            }
        } else {

            String winningText = "";

            // Same breakdown as the other slots, each part ending in the "*#" separator so the
            // step below can trim the last one.
            if (topModel.win_amount_unused != null && Float.parseFloat(topModel.win_amount_unused) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_unused + "*#");
            }

            if (topModel.win_amount_bonus != null && Float.parseFloat(topModel.win_amount_bonus) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_bonus + " Bonus*#");
            }

            if (topModel.win_amount_winning != null && Float.parseFloat(topModel.win_amount_winning) > 0) {
                winningText = winningText.concat(getString(R.string.rs) + topModel.win_amount_winning + " Winnings*#");
            }

            if (topModel.win_product != null && topModel.win_product.length() > 0) {
                winningText = winningText.concat(topModel.win_product + "*#");
            }
            if (topModel.ticket_name != null && topModel.ticket_name.length() > 0) {
                winningText = winningText.concat(topModel.ticket_name + "*#");
            }

            if (topModel.bbcoins != null && Integer.parseInt(topModel.bbcoins) > 0) {
                winningText = winningText.concat(topModel.bbcoins + " Coins*#");
            }

            // Strips the final "*#" and turns the remaining separators into " & ", or hides the
            // label when nothing was added.
            if (winningText.length() > 0) {
                rank3Winnings.setVisibility(View.VISIBLE);
                winningText = winningText.substring(0, winningText.length() - 2);
                rank3Winnings.setText(winningText.replace("*#", " & "));
            } else
                rank3Winnings.setVisibility(View.GONE);
        }
    }

}
