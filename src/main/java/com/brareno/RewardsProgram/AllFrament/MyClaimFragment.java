/*
 * Shows the user's claimed rewards as a list that loads one page at a time, with a category grid
 * that opens and closes under the filter label. initViews must run before initVariables, because
 * initVariables uses the views and the rewards list that initViews creates. initVariables requests
 * the first page, and a scroll listener asks for the next page once the list's end is on screen.
 * loadClaims and onNetworkCallCompleted share page, isLoading and hasReachedEnd: each non-empty
 * response is appended to rewards, moves page forward and decides whether more pages may be
 * requested.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.ClaimedHistoryParentResponseBesn;
import com.brareno.bean.responsebean.ClaimedHistryChildResponse;
import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.bean.responsebean.RewardCategoryBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.rewards.adapter.MyClaimsAdapter;
import app.rewards.adapter.RewardCategoryAdapter;
import app.util.AppUtils;
import app.util.SimpleHeightAnimation;

import java.util.ArrayList;

public class MyClaimFragment extends BaseFragment implements INetworkEvent {


    public TextView filterText;
    public CardView categoryCard,topCard;
    public ProgressBar loadingBar;
    public RecyclerView categoryRecyclerView, claimsRecyclerView;
    public MyClaimsAdapter claimsAdapter;
    public RewardCategoryAdapter categoryAdapter;
    public LinearLayout topLayout, bottomLayout;
    public View noHistoryView;
    public MyClaimActivity activity;
    public Dialog progressDialog;
    /**
     * isLoading stops the scroll listener from sending a second request while one is pending.
     * hasReachedEnd is set from the server's hasNext flag and stops all further paging.
     */
    public boolean isLoading, hasReachedEnd;
    /**
     * Next page to request. It starts at 1 and goes up by one only after a response that carries
     * rewards.
     */
    public int page = 1;
    /**
     * claimsUrl is rebuilt on every loadClaims call, so it always holds the URL of the latest page
     * request.
     */
    public String promotionImagesPath,claimsUrl;
    /**
     * One list shared with claimsAdapter: responses append to it in place, so replacing the
     * reference would leave the adapter showing a stale list.
     */
    public ArrayList<ProductDetailBean> rewards;
    public ArrayList<RewardCategoryBean> categories;
    /**
     * Starts true to match the black, unselected filter style set in initVariables. toggleFilter
     * flips it only when its animation ends.
     */
    public boolean isFilterCollapsed = true;
    public TextView redeemCoinText,titleText;
    public ArrayList<String> selectedFilters;

    public MyClaimFragment() {
        // Required empty public constructor
    }

    /**
     * Runs after initViews; filterText, the recycler views and rewards are still null before that.
     */
    @Override
    public void initVariables() {
        filterText.setTextColor(getResources().getColor(R.color.black));
        filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_reward, 0);
        activity = (MyClaimActivity) getActivity();
        // The grid shows the activity's own categoryList object, so any change the activity makes
        // to that list reaches this adapter.
        categories = ((MyClaimActivity) getActivity()).categoryList;
        selectedFilters = new ArrayList<String>();
        // The filter selection always starts with the single entry "0".
        selectedFilters.add("0");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        claimsRecyclerView.setLayoutManager(linearLayoutManager);
        claimsAdapter = new MyClaimsAdapter(activity, this, rewards);
        claimsRecyclerView.setAdapter(claimsAdapter);
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(activity, 4);
        categoryLayoutManager.setSmoothScrollbarEnabled(true);
        categoryAdapter = new RewardCategoryAdapter(categories, this,activity);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        // Requests page 1. isLoading is not set for this first call, only for calls made from the
        // scroll listener.
        loadClaims();
        claimsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // childCount is the number of rows laid out now. Added to the first visible
                // position, it gives one past the last visible row.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastItem = layoutManager.getChildCount();
                int total = layoutManager.getItemCount();

                // Example: 5 rows visible from position 15 with 20 items gives 5 + 15 = 20 >= 20,
                // so the next page is requested if none is pending and more remain.
                if (lastItem + layoutManager.findFirstVisibleItemPosition() >= total) {
                    // end reached
                    if (!isLoading && !hasReachedEnd) {
                        isLoading = true;
                        loadClaims();
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        View view = getView();
        topLayout = view.findViewById(R.id.ll_top);
        categoryRecyclerView = view.findViewById(R.id.rv_category);
        categoryCard = view.findViewById(R.id.cv_category);
        filterText = view.findViewById(R.id.tv_filter);
        filterText.setOnClickListener(this);
        claimsRecyclerView = view.findViewById(R.id.rv_recyclerview);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        noHistoryView = view.findViewById(R.id.tv_no_histry);
        loadingBar = view.findViewById(R.id.progress_loading);
        topCard = view.findViewById(R.id.card_top);
        topCard.setVisibility(View.GONE);
        titleText = view.findViewById(R.id.tv_title);
        redeemCoinText = view.findViewById(R.id.tv_redeem_coin);
        titleText.setText(getString(R.string.reddemed_coin));
        // Created here, before initVariables hands it to claimsAdapter.
        rewards = new ArrayList<ProductDetailBean>();
        new ArrayList<>();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_filter) {
            toggleFilter(categoryCard);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_claims, container, false);
    }

    @Override
    public void onNetworkCallCompleted(String service, String network_response) {
        dismissProgressDialog();
        AppUtils.logDebug("NETWORK SUCCESS", network_response);
        // startsWith matches the response URL against the latest page URL, which includes its
        // rewards_page parameter.
        if (service.startsWith(claimsUrl)) {
            ClaimedHistoryParentResponseBesn claimedHistoryParentResponseBesn = ClaimedHistoryParentResponseBesn.fromJson(network_response);
            if (claimedHistoryParentResponseBesn != null) {
                if (claimedHistoryParentResponseBesn.code == 200) {
                    promotionImagesPath = claimedHistoryParentResponseBesn.file_path.promotion_images;
                    ClaimedHistryChildResponse pendingRewardsChildResponse = claimedHistoryParentResponseBesn.response;
                    if (pendingRewardsChildResponse != null) {
                        // Only a non-empty page is treated as data; a null or empty
                        // allocatedRewards list falls through to the empty-state check below.
                        if (pendingRewardsChildResponse.allocatedRewards != null && pendingRewardsChildResponse.allocatedRewards.size() > 0) {
                            // The top card is shown only when redeemed_bbcoins is above zero, and
                            // it is refreshed on every page that carries data.
                            if(claimedHistoryParentResponseBesn.response.redeemed_bbcoins>0){
                                topCard.setVisibility(View.VISIBLE);
                                redeemCoinText.setText(""+claimedHistoryParentResponseBesn.response.redeemed_bbcoins);
                            }else{
                                topCard.setVisibility(View.GONE);
                            }
                            topLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            rewards.addAll(claimedHistoryParentResponseBesn.response.allocatedRewards);
                            // hasNext false stops paging for good. isLoading is cleared only on
                            // this path, so after an empty later page no more scroll loads are
                            // sent.
                            if (!claimedHistoryParentResponseBesn.response.hasNext) {
                                hasReachedEnd = true;
                            } else {
                                hasReachedEnd = false;
                            }
                            isLoading = false;
                            page++;
                            claimsAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // The no-history view appears only if nothing was loaded at all. An empty
                    // later page leaves the rewards already shown in place.
                    if (rewards.size() == 0) {

                        bottomLayout.setVisibility(View.VISIBLE);
                        topLayout.setVisibility(View.GONE);
                        noHistoryView.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        claimsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code clears isLoading so a later scroll can try the same page
                    // again, and shows the server's message.
                    isLoading = false;
                    new DialogHelper().showErrorSnackbar(activity, false, claimedHistoryParentResponseBesn.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String service, String errorMessage) {

        dismissProgressDialog();
        AppUtils.logDebug("NETWORK ERROR", service + " " + errorMessage);
        isLoading = false;
        new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String service) {

    }

    /**
     * Called first in both network callbacks. It also hides bottomLayout, so the empty state stays
     * visible only when the success path turns it back on.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        bottomLayout.setVisibility(View.GONE);

    }

    public final void loadClaims() {
        // Without a network, nothing is sent and isLoading is cleared so a later scroll can retry.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            SplashHomeRequestBean homeRequestBean = new SplashHomeRequestBean();
            homeRequestBean.option = "claim_transaction";
            homeRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The page number is placed in the query string, so each page has its own URL.
            claimsUrl = "https://api.sportsapp.example/users/claimHistory?rewards_page="+page;
            new ApiRequest(claimsUrl, "get", this, activity).execute(homeRequestBean);
        } else {
            isLoading = false;
            new DialogHelper().showSomethingWentWrong(activity);
        }
    }

    /**
     * Opens the category card when it is collapsed and closes it otherwise. The flag and the
     * filter label style change only in onAnimationEnd, so a second tap during the animation picks
     * the same direction again.
     */
    public final void toggleFilter(CardView layout) {
        Animation a;
        if (isFilterCollapsed) {
            // The third argument is 0 when the card is collapsed and 1 when it is open, chosen
            // from isFilterCollapsed.
            a = new SimpleHeightAnimation(layout, 600, 0, activity,
                    false);
        } else {
            a = new SimpleHeightAnimation(layout, 600, 1, activity,
                    false);
        }
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Here isFilterCollapsed still holds the state from before the animation: a
                // collapsed card becomes visible with the selected style, and an open card is
                // hidden with the plain style.
                if (isFilterCollapsed) {
                    layout.setVisibility(View.VISIBLE);
                    filterText.setTextColor(getResources().getColor(R.color.app_header));
                    filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_reward_selected, 0);
                    isFilterCollapsed = false;
                } else {
                    layout.setVisibility(View.GONE);
                    filterText.setTextColor(getResources().getColor(R.color.black));
                    filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_reward, 0);
                    isFilterCollapsed = true;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(a);
    }


}
