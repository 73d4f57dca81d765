/*
 * Shows the signed-in user's referral list in a paged RecyclerView and lets the user re-sort it
 * from a bottom sheet. initViews binds the layout views, and initVariables wires the list and
 * scroll listener and fires the first requestPage. Each request posts the user id, page, limit and
 * sort order to the partnership endpoint, with this fragment as the callback. The INetworkEvent
 * callbacks then toggle loaders, append or replace rows, advance page and set isLastPage.
 * isLoading and isRefreshing are shared flags: the scroll listener sets the first for next-page
 * fetches, and the sort sheet sets the second to restart from page one with the list cleared.
 */
package com.brareno.PartnershipProgram.Fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.responsebean.AffiliateStatsParentResponseBean;
import com.brareno.bean.responsebean.ReferalsPartnershipProgramBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.PartnershipProgram.Activities.MyEarningActivity;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import app.ui.adapter.ReferralAdapter;

import java.util.ArrayList;

public class MyReferalEaringFragment extends BaseFragment implements INetworkEvent {
    public RecyclerView recyclerView;
    public TextView noDataText;

    public ArrayList<ReferalsPartnershipProgramBean> referals;
    public ReferralAdapter adapter;
    /**
     * page is the next page to request. It starts at 1 and advances only after a non-empty
     * response. limit is both the requested page size and the threshold for detecting the final
     * page.
     */
    public int page = 1, limit = 50;

    public LinearLayout progressLayout;
    public RelativeLayout dataLayout;
    public View parentLayout;
    /**
     * isLoading guards against overlapping next-page requests from the scroll listener. isLastPage
     * stops further fetches once a short page arrives.
     */
    public boolean isLoading = false, isLastPage = false;
    public ProgressBar paginationLoader;
    /**
     * Progress dialog created only for refresh requests; both completion callbacks dismiss it if
     * one exists.
     */
    public Dialog dialog;

    // sort order sent to the server, "4" by default
    public String orderType = "4";
    /**
     * Set when a sort change restarts paging; the next non-empty response clears the old rows
     * before appending, then resets it.
     */
    public boolean isRefreshing = false;
    @Override
    public void initVariables() {

        referals = new ArrayList<>();

        LinearLayoutManager mLayoutmanager = new LinearLayoutManager(mActivity);
        mLayoutmanager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutmanager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ReferralAdapter(mActivity, referals);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Loads more only when all of these hold: scrolling down, no request in flight,
                // more pages may exist, and the last row is visible. For example, with 50 rows,
                // reaching position 49 triggers page 2.
                if (!isLoading && !isLastPage && dy > 0 && linearLayoutManager != null
                        && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    // Set before the call so repeated scroll events during the request fire no
                    // duplicate requests, and so onNetworkCallInitiated shows the bottom loader.
                    isLoading = true;
                    requestPage();
                }
            }
        });
        // First load: with both flags false, onNetworkCallInitiated shows no loader, and the
        // progress layout stays up until a callback hides it.
        requestPage();
    }

    @Override
    public void initViews() {
        // getView returns null before the view exists, in which case no fields are bound.
        View mView = getView();
        if (mView != null) {
            progressLayout = mView.findViewById(R.id.ll_progress);
            dataLayout = mView.findViewById(R.id.ll_data);
            recyclerView = mView.findViewById(R.id.rv_transaction);
            noDataText = mView.findViewById(R.id.tv_no_data);
            noDataText.setText(getString(R.string.no_referal_found));
            paginationLoader = mView.findViewById(R.id.progress_loader_paggination);
            parentLayout = mView.findViewById(R.id.ll_parent);

        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_referal_earning_transaction, container, false);
    }

    @Override
    public void onNetworkCallCompleted(String CallId, String result) {

        AppUtils.logDebug("Network_resp_success", CallId + " " + result);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any completed call hides the full-screen progress and reveals the data area, whatever
        // the outcome.
        progressLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        switch (CallId) {
            case "https://admin.fantasyapp.example/partnership":
                paginationLoader.setVisibility(View.GONE);
                AffiliateStatsParentResponseBean mResponseContestDetails = AffiliateStatsParentResponseBean.fromJson(result);
                if (mResponseContestDetails != null) {
                    // Status is compared as a string, so only the exact text 200 counts as
                    // success.
                    if (mResponseContestDetails.status.equals("200")) {


                        saveUserInfo(mResponseContestDetails.this_user);
                        // The response block also carries the affiliate amounts, which are pushed
                        // to the host; the host must be a MyEarningActivity or the cast throws.
                        if (mResponseContestDetails.response != null) {

                            ((MyEarningActivity) mActivity).setAffiliateAmount(mResponseContestDetails.response.current_affiliate_amount, mResponseContestDetails.response.total_affiliate_amount);
                            if (mResponseContestDetails.response.referals != null && mResponseContestDetails.response.referals.size() > 0) {
                                noDataText.setVisibility(View.GONE);
                                parentLayout.setVisibility(View.VISIBLE);
                                // On a sort refresh the old rows are dropped here, just before the
                                // first page in the new order is appended.
                                if(isRefreshing){
                                    referals.clear();
                                    isRefreshing = false;
                                }
                                referals.addAll(mResponseContestDetails.response.referals);
                                adapter.notifyDataSetChanged();
                                // A page shorter than limit marks the end. With limit 50, a page
                                // of 37 rows sets isLastPage, while exactly 50 rows allows another
                                // fetch.
                                if(mResponseContestDetails.response.referals.size() < limit){
                                    isLastPage = true;
                                }else{
                                    isLastPage = false;
                                }
                                isLoading = false;
                                // Only non-empty pages advance the counter, so an empty reply
                                // leaves page pointing at the same page.
                                page++;
                            } else {
                                // An empty reply to a scroll fetch keeps the rows already shown;
                                // otherwise the list is emptied and the no-data text shown.
                                if (isLoading && !isRefreshing) {
                                    parentLayout.setVisibility(View.VISIBLE);
                                    noDataText.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    parentLayout.setVisibility(View.GONE);
                                    noDataText.setVisibility(View.VISIBLE);
                                    referals.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A success status without a response block is treated as an error.
                            new DialogHelper().showAddCashAlert(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                        }

                    } else {
                        // Clearing isLoading lets the scroll listener try again after a failure
                        // status.
                        isLoading = false;
                        new DialogHelper().showErrorSnackbar(mActivity, false, mResponseContestDetails.message);
                    }

                } else {
                    new DialogHelper().showAddCashAlert(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
                break;

        }

    }


    /**
     * Serializes the user object with Gson and stores it as a JSON string, replacing the
     * previously stored user info.
     */
    public void saveUserInfo(ThisUser user) {

        Gson gson = new Gson();
        String userJson = gson.toJson(user);
        AppPreference.INSTANCE.setThisUserInfo(userJson);
    }

    @Override
    public void onNetworkCallError(String CallId, String exception) {
        AppUtils.logDebug("Network_error", CallId + " " + exception);
        if (dialog != null) {
            dialog.dismiss();
        }
        progressLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        paginationLoader.setVisibility(View.GONE);
        isLoading = false;
        new DialogHelper().showAddCashAlert(mActivity, getResources().getString(R.string.some_thing_went_wrong));

    }

    @Override
    public void onNetworkCallInitiated(String CallId) {
        // A scroll fetch shows the small bottom loader, a sort refresh shows a blocking progress
        // dialog, and the first load shows neither.
        if (isLoading) {
            paginationLoader.setVisibility(View.VISIBLE);
        } else {
            if(isRefreshing){
                dialog = new DialogHelper().createProgressDialog(mActivity, false);
                dialog.show();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the home button press without acting on it, so the superclass never handles it.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the request from the current page, limit and orderType fields, so callers set these
     * first; the sort listener, for example, resets page to 1 before calling. The reply arrives in
     * the INetworkEvent callbacks under the same endpoint string used as the call id.
     */
    public final void requestPage() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PartnerShipRequestBean mRequestBean = new PartnerShipRequestBean();
            mRequestBean.option = "get_affiliate_stats";
            mRequestBean.type = "2";
            mRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            mRequestBean.page = page;
            mRequestBean.limit = limit;
            mRequestBean.order_type = orderType;
            ApiRequest mApiRequest = new ApiRequest("https://admin.fantasyapp.example/partnership", "post", MyReferalEaringFragment.this, mActivity);
            mApiRequest.execute(mRequestBean);
        } else {
            // Without a network no callback will fire, so isLoading is cleared here to keep scroll
            // loading possible.
            isLoading = false;
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Shows a sort bottom sheet preset to the current orderType and reloads from page one when
     * another option is picked.
     */
    public final void openSortSheet() {


        final BottomSheetDialog sortDialog = new BottomSheetDialog(getActivity() , R.style.CustomBottomSheetDialogTheme);
        View contentView = getLayoutInflater().inflate(R.layout.bottom_sheet_sort_earning, null);
        sortDialog.setContentView(contentView);

        RadioGroup rg_sort = (RadioGroup) contentView.findViewById(R.id.radioGroup1);

        RadioButton rl_earning_low_to_high = contentView.findViewById(R.id.first);
        RadioButton second = contentView.findViewById(R.id.second);
        RadioButton third = contentView.findViewById(R.id.third);
        RadioButton fourth = contentView.findViewById(R.id.fourth);
        View iv_cross = contentView.findViewById(R.id.iv_crass);

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();
            }
        });

        Typeface mTypefaceRegular = ResourcesCompat.getFont(getActivity(), R.font.font_semibold);

        rl_earning_low_to_high.setTypeface(mTypefaceRegular);
        second.setTypeface(mTypefaceRegular);
        third.setTypeface(mTypefaceRegular);
        fourth.setTypeface(mTypefaceRegular);

        // Order types map to buttons as 1 to first, 2 to second, 3 to fourth and 4 to third, the
        // same mapping the listener below uses.
        if (orderType.equals("1")) {
            rl_earning_low_to_high.setChecked(true);
        } else if (orderType.equals("2")) {
            second.setChecked(true);
        } else if (orderType.equals("3")) {
            fourth.setChecked(true);
        }else if (orderType.equals("4")) {
            third.setChecked(true);
        }



        sortDialog.show();

        // The listener is attached after the preset check, so preselecting the current option does
        // not trigger a reload.
        rg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton rb = (RadioButton) radioGroup.findViewById(id);
                if (rb.isChecked()) {
                    switch (rb.getId()) {
                        // Each choice stores its order type, closes the sheet, restarts at page 1
                        // and flags a refresh, so the existing rows are replaced rather than added
                        // to.
                        case R.id.first:
                            orderType = "1";
                            sortDialog.dismiss();
                            page = 1;
                            isRefreshing = true;
                            requestPage();
                            break;
                        case R.id.second:
                            orderType = "2";
                            sortDialog.dismiss();
                            page = 1;
                            isRefreshing = true;
                            requestPage();
                            break;
                        case R.id.fourth:
                            orderType = "3";
                            sortDialog.dismiss();
                            page = 1;
                            isRefreshing = true;
                            requestPage();
                                break;
                        case R.id.third:
                            orderType = "4";
                            sortDialog.dismiss();
                            page = 1;
                            isRefreshing = true;
                            requestPage();
                                break;
                        default:
                            break;
                    }

                }
            }
        });

    }

    /**
     * Public entry point that opens the sort sheet.
     */
    public void showSortOptions() {
        openSortSheet();
    }


}
