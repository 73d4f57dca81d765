/*
 * Reward store screen. It fetches the user's product list and reward categories from the
 * reward-program endpoint, then shows products in a two-column grid and category chips in a
 * three-column grid. initViews creates the views and the shared lists. initVariables needs those
 * views: it binds the adapters to the same list objects and starts the first fetch. The network
 * callbacks then refill those lists and refresh the adapters. Products are narrowed by the ids in
 * categoryIds and sorted when the "Low To High" or "High To Low" chip is selected. The category
 * list is built once, on the first load that returns categories, and is also handed to the parent
 * RewardLoyalityContainer.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.bean.responsebean.RewardCategoryBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;
import com.brareno.RewardsProgram.model.rewardsProgram.responseBeam.RewardsProgramResponse;
import com.brareno.RewardsProgram.model.rewardsProgram.responseBeam.RewardsProgramResponseBeam;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import app.analytics3.AnalyticsHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import app.rewards.adapter.RewardCategoryAdapter;
import app.rewards.adapter.RewardsStoreAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.toptas.fancyshowcase.FancyShowCaseQueue;

public class RewardsProgramFragment extends BaseFragment implements INetworkEvent, DisplayUnitListener {

    public RecyclerView productRecycler;

    public RecyclerView categoryRecycler;

    public RewardsStoreAdapter productAdapter;
    /**
     * Every product from the last successful response. filteredProducts is the subset on screen
     * and is the very list object the product adapter holds, so it is cleared and refilled, never
     * replaced.
     */
    public ArrayList<ProductDetailBean> allProducts;
    public ArrayList<ProductDetailBean> filteredProducts;
    public Dialog progressDialog;

    public RewardsProgramResponseBeam responseBean;
    public LinearLayout progressLayout;
    public TextView noProductText;
    public LinearLayout topLayout;
    public RelativeLayout filterLayout;
    public CardView filterCard;
    public ImageView filterIcon;
    public RewardCategoryAdapter categoryAdapter;
    /**
     * Chips shown by the category adapter. After the first load, indices 0 to 2 hold the local
     * "All", "Low To High" and "High To Low" entries ahead of the server's categories.
     */
    public ArrayList<RewardCategoryBean> categories;

    /**
     * Ids of the selected categories, where "0" means all products. The same list object is sent
     * as the request's categories.
     */
    public ArrayList<String> categoryIds;


    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public String promotionImages = "";
    public String currentBbcoins;
    public String requestUrl;
    public String rollbackStatus;
    /**
     * Name of the request in flight. Both the initiated and completed callbacks act only when it
     * is "get_product_list".
     */
    public String currentOption = "";
    public FancyShowCaseQueue showcaseQueue;

    /**
     * Whether the next request shows a blocking progress dialog. fetchProducts sets it and
     * onNetworkCallInitiated reads it.
     */
    public boolean showProgress;
    /**
     * Stays false until the first onResume, so that resume does not repeat the fetch that
     * initVariables already starts.
     */
    public boolean resumed = false;
    /**
     * Stays true until a response carries at least one category. After that the chips are not
     * rebuilt on later loads.
     */
    public boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rewards, container, false);
    }

    @Override
    public void initVariables() {

        RewardLoyalityContainer container = (RewardLoyalityContainer) getParentFragment();

        rollbackStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.reward_rollback_status.toString());

        // A missing or empty stored rollback status falls back to "0".
        if (TextUtils.isEmpty(rollbackStatus)) {
            rollbackStatus = "0";
        }

        CleverTapAPI.getDefaultInstance(mActivity).setDisplayUnitListener(this);
        final RecyclerView.LayoutManager layoutManager
                = new GridLayoutManager(mActivity, 2);
        ((GridLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
        // The adapter keeps filteredProducts itself. That is why initViews must already have
        // created both the list and productRecycler before this line runs.
        productAdapter = new RewardsStoreAdapter(filteredProducts, this, mActivity);
        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setAdapter(productAdapter);

        final RecyclerView.LayoutManager layoutManager2
                = new GridLayoutManager(mActivity, 3);
        ((GridLayoutManager) layoutManager2).setSmoothScrollbarEnabled(true);
        categoryRecycler.setLayoutManager(layoutManager2);
        categoryAdapter = new RewardCategoryAdapter(categories, this, mActivity);
        categoryRecycler.setAdapter(categoryAdapter);

        fetchProducts(false);
    }

    @Override
    public void initViews() {
        AnalyticsHelper.trackScreen(AnalyticsHelper.rewardStoreScreen);
        app.analytics2.CleverTapEvents.trackEvent("View Rewards");
        View v = getView();
        topLayout = v.findViewById(R.id.ll_top);
        filterLayout = v.findViewById(R.id.rl_filter);

        filterLayout.setOnClickListener(this);


        announcementLayout = v.findViewById(R.id.announcement);
        announcementText = v.findViewById(R.id.tv_anouncment);
        v.findViewById(R.id.iv_close).setOnClickListener(this);

        filterCard = v.findViewById(R.id.cv_category);
        filterIcon = v.findViewById(R.id.iv_filter);


        productRecycler = v.findViewById(R.id.rv_Rewards_recyclerview);
        noProductText = v.findViewById(R.id.tv_no_product_found);

        categoryRecycler = v.findViewById(R.id.rv_category);

        allProducts = new ArrayList<>();
        filteredProducts = new ArrayList<>();
        categories = new ArrayList<>();

        ArrayList<RewardCategoryBean> selectedCategories = new ArrayList<>();
        ArrayList<String> selectedIds = new ArrayList<>();
        categoryIds = new ArrayList<>();
        // Starting with "0" selects "All", which matches the id given to the "All" chip, so the
        // first load shows every product.
        categoryIds.add("0");

        progressLayout = v.findViewById(R.id.ll_progress);
    }

    @Override
    public void onDisplayUnitsLoaded(ArrayList<CleverTapDisplayUnit> units) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

            case R.id.tv_claim:

                startActivity(new Intent(mActivity, MyClaimActivity.class).putExtra("DATA", responseBean.response.rewardCatogories));

                break;

            case R.id.rl_filter:

                // Toggles the category card and swaps the filter icon to match the card's new
                // state.
                if (filterCard.getVisibility() == View.VISIBLE) {
                    filterCard.setVisibility(View.GONE);
                    filterIcon.setImageResource(R.mipmap.ic_filter_open);
                } else {
                    filterCard.setVisibility(View.VISIBLE);
                    filterIcon.setImageResource(R.mipmap.ic_filter_close);

                }

                break;

            case R.id.iv_info:

                Intent intent = new Intent(mActivity, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 12);
                startActivity(intent);

                break;
        }
    }

    /**
     * The dialog is cleared after dismissing, so a second call leaves it untouched. The inline
     * progressLayout is hidden on every call.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkCallCompleted(String url, String responseData) {
        AppUtils.logDebug("Network_success", url + " " + responseData);
        dismissProgressDialog();

        AppUtils.logDebug("NETWORK SUCCESS", responseData);

        // Only the product-list response is handled. Any other URL or option is just logged, and
        // any dialog is dismissed.
        if (url.startsWith("https://admin.fantasyleague.example/reward-program") && currentOption.equals("get_product_list")) {
            progressLayout.setVisibility(View.GONE);
            responseBean = RewardsProgramResponseBeam.fromJson(responseData);
            if (responseBean != null) {
                // status is compared as the string "200". Any other value hides the top section
                // and shows the server's message in a snackbar.
                if (responseBean.status.equals("200")) {

                    filterLayout.setVisibility(View.GONE);
                    AppUtils.saveThisUser(responseBean.this_user);
                    topLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    promotionImages = responseBean.file_path.promotion_images;
                    currentBbcoins = responseBean.this_user.current_bbcoins;


                    if (firstLoad) {

                        if (responseBean.response != null) {

                            if (responseBean.response.rewardCatogories != null) {
                                if (responseBean.response.rewardCatogories.size() > 0) {

                                    // firstLoad is cleared only when the category list is
                                    // non-empty. A response with an empty or missing list leaves
                                    // it true, so the next response tries again.
                                    firstLoad = false;

                                    categoryRecycler.setVisibility(View.VISIBLE);

                                    categories.clear();
                                    categories.addAll(responseBean.response.rewardCatogories);
                                    RewardCategoryBean recentlyUpdated = new RewardCategoryBean();
                                    recentlyUpdated.categories_name = "High To Low";
                                    recentlyUpdated.categories_id = "-5";
                                    recentlyUpdated.isSelected = false;
                                    // Each local entry is inserted at index 0, so after the three
                                    // inserts the order is "All", "Low To High", "High To Low",
                                    // then the server categories. refreshProductList relies on
                                    // these positions.
                                    categories.add(0, recentlyUpdated);

                                    RewardCategoryBean believers = new RewardCategoryBean();
                                    believers.categories_name = "Low To High";
                                    believers.categories_id = "-10";
                                    believers.isSelected = false;
                                    categories.add(0, believers);

                                    RewardCategoryBean all = new RewardCategoryBean();
                                    all.categories_name = "All";
                                    all.categories_id = "0";
                                    all.isSelected = true;
                                    categories.add(0, all);


                                    RewardLoyalityContainer container = (RewardLoyalityContainer) getParentFragment();
                                    container.addCategories(categories);
                                } else {
                                    categoryRecycler.setVisibility(View.GONE);
                                }

                            }

                        }
                    }


                    if (responseBean.response != null) {
                        if (responseBean.response.productlist != null) {

                            // An empty product list shows the no-product message and hides the
                            // grid.
                            if (responseBean.response.productlist.size() > 0) {

                                allProducts.clear();
                                allProducts.addAll(responseBean.response.productlist);
                                filterProducts();

                            } else {
                                noProductText.setVisibility(View.VISIBLE);
                                productRecycler.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (responseBean.response != null) {


                        // The announcement bar shows the server's message when one is present and
                        // is hidden otherwise. Its close icon hides it only until the next
                        // response.
                        if (responseBean.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(responseBean.response.announcement.message);
                        }
                    }


                } else {
                    topLayout.setVisibility(View.GONE);
                    new DialogHelper().showErrorSnackbar(mActivity, false, responseBean.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));

            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + error);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // The dialog appears only for a product-list request started with showProgress true. The
        // tutorials URL never gets one.
        if (!url.equals("https://admin.fantasyleague.example/tutorials") && currentOption.equals("get_product_list") && showProgress) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads the products, so returning to the screen picks up
        // server changes.
        if (resumed) {
            fetchProducts(false);
        } else {
            resumed = true;
        }
    }

    public void fetchProducts(boolean showProgress) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // showProgress and currentOption are set before the request starts because the network
            // callbacks read them.
            this.showProgress = showProgress;
            currentOption = "get_product_list";
            SplashHomeRequestBean requestBean = new SplashHomeRequestBean();
            requestBean.option = "get_product_list";
            requestBean.categories = categoryIds;
            AppPreference preference = AppPreference.INSTANCE;
            requestBean.user_id = preference.getUserID();
            // The option and user id go in the query string. The category ids travel only in the
            // request bean.
            requestUrl = "https://admin.fantasyleague.example/reward-program"
                    + "?option=" + requestBean.option + "&user_id=" + preference.getUserID();

            new ApiRequest(requestUrl, "get", this, mActivity).execute(requestBean);
        } else {
            // Without a network no request is made; only an error message is shown.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (showcaseQueue != null) {
            // Cancels the showcase queue, hiding its current step, when the fragment is detached.
            showcaseQueue.cancel(true);
        }

    }

    public void filterProducts() {


        // Once "0" is selected every product is shown, and any other selected ids are ignored.
        if (categoryIds.size() > 0 && categoryIds.contains("0")) {


            filteredProducts.clear();
            filteredProducts.addAll(allProducts);
            refreshProductList();
        } else {


            filteredProducts.clear();

            for (int i = 0; i < allProducts.size(); i++) {
                // Products with a null reward_categories_id are never shown while a specific
                // category is selected.
                if (allProducts.get(i).reward_categories_id != null) {
                    // A product's categories come as one comma-separated id string, and the
                    // product is kept when any of them is in categoryIds. For example, "3,7" with
                    // categoryIds ["7"] keeps the product. Parts are not trimmed, so "3, 7" yields
                    // " 7", which does not match "7".
                    String[] catIds = allProducts.get(i).reward_categories_id.split(",");

                    for (int j = 0; j < catIds.length; j++) {

                        int index = categoryIds.indexOf(catIds[j]);

                        if (index > -1) {
                            filteredProducts.add(allProducts.get(i));
                            // Stops at the first match so a product in several selected categories
                            // is added only once.
                            break;
                        }

                    }
                }
            }


            refreshProductList();

        }

    }

    public void refreshProductList() {

        if (filteredProducts != null && filteredProducts.size() > 0) {

            // index 1 holds "Low To High", index 2 holds "High To Low"; both are added only
            // with the server's categories, so without them the products stay unsorted
            if (categories.size() > 2 && categories.get(1).isSelected) {
                Collections.sort(filteredProducts, new Comparator<ProductDetailBean>() {
                    @Override
                    public int compare(ProductDetailBean a, ProductDetailBean b) {
                        // Sorts ascending by bbcoins parsed as integers, so 200, 50, 100 becomes
                        // 50, 100, 200. Each bbcoins must be an integer string, or Integer.valueOf
                        // throws.
                        return Integer.valueOf(a.bbcoins).compareTo(Integer.valueOf(b.bbcoins));
                    }
                });
            } else if (categories.size() > 2 && categories.get(2).isSelected) {
                Collections.sort(filteredProducts, new Comparator<ProductDetailBean>() {
                    @Override
                    public int compare(ProductDetailBean a, ProductDetailBean b) {
                        // Swapping the arguments gives descending order, so 50, 100, 200 becomes
                        // 200, 100, 50.
                        return Integer.valueOf(b.bbcoins).compareTo(Integer.valueOf(a.bbcoins));
                    }
                });
            }


            noProductText.setVisibility(View.GONE);
            productRecycler.setVisibility(View.VISIBLE);
            // Because the adapter holds filteredProducts itself, notifying it is enough after the
            // in-place changes.
            productAdapter.notifyDataSetChanged();
        } else {
            noProductText.setVisibility(View.VISIBLE);
            productRecycler.setVisibility(View.GONE);
        }

    }

}
