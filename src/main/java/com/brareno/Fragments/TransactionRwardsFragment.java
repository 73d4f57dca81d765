/*
 * Shows a paged list of reward transactions grouped under date headers, loaded from the
 * reward-program endpoint. initViews binds the views, then initVariables builds the list, adapter
 * and header decoration, requests the first page, and attaches a scroll listener that asks for the
 * next page when the last row comes into view. ApiRequest reports back through the INetworkEvent
 * callbacks: onNetworkCallInitiated shows either the full-screen loader or the small pagination
 * loader, and onNetworkCallCompleted appends rows, advances page and sets hasMore. The scroll
 * listener and those callbacks share page, hasMore and loadingMore, which decide whether another
 * request may start.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.responsebean.RewardTransectionResponseBean;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.view.RecyclerSectionItemDecoration;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.rewards.adapter.TransactionRewardAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class TransactionRwardsFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView transactionRecycler;
    public TransactionRewardAdapter transactionAdapter;
    public LinearLayout progressLayout;
    public RelativeLayout dataLayout;
    public View parentLayout;
    public TextView noDataText;
    /**
     * The adapter and the section callback both receive this same list object in initVariables, so
     * appending to it and calling notifyDataSetChanged updates rows and headers together.
     */
    public ArrayList<TransectionChildResponseBean> transactions;
    /**
     * Next page number to request; it starts at 1 and is incremented only after a reply that held
     * at least one transaction.
     */
    public int page = 1;
    /**
     * Sent as the page size in every request.
     */
    public int limit = 50;  //pagination limit
    /**
     * Sent as last_id with every request and not reassigned in this class.
     */
    public String lastId  = "";
    /**
     * Replaced with the response's negative_txn_types on each successful reply that has a response
     * body.
     */
    public String negativeTxnTypes  = "";
    /**
     * hasMore starts false, so the scroll listener cannot request anything until a full page
     * arrives; loadingMore marks a scroll-triggered request in flight and also decides which
     * loader onNetworkCallInitiated shows.
     */
    public boolean hasMore, loadingMore;
    public ProgressBar paginationProgress;


    @Override
    public void onClick(View view) {//not used
    }

    /**
     * Relies on initViews having already assigned transactionRecycler, since that field is
     * dereferenced straight away.
     */
    @Override
    public void initVariables() {
        transactions = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        transactionRecycler.setLayoutManager(mLayoutManager);
        transactionRecycler.setNestedScrollingEnabled(false);
        transactionAdapter = new TransactionRewardAdapter(mActivity, transactions, this);
        transactionRecycler.setAdapter(transactionAdapter);
        // Date headers are drawn by this decoration, which reads the same transactions list
        // through the section callback; the header height comes from a dimension resource.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                        true,
                        createSectionCallback(transactions));
        transactionRecycler.addItemDecoration(sectionItemDecoration);
        // The first page is requested while loadingMore is still false, so it uses the full-screen
        // loader rather than the pagination loader.
        fetchRewards();
        transactionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page once the last visible row is the final loaded row; with 50
                // rows loaded that means position 49. The loadingMore check keeps repeated scroll
                // events from starting duplicate requests while one is pending.
                if (!loadingMore && hasMore && linearLayoutManager != null
                        && linearLayoutManager.findLastVisibleItemPosition() >= transactions.size() - 1) {
                    // Set before fetchRewards so that onNetworkCallInitiated shows the small
                    // pagination loader and leaves the list visible.
                    loadingMore = true;
                    fetchRewards();
                }
            }
        });


    }

    @Override
    public void initViews() {
        transactions = new ArrayList<>();
        View view = getView();
        // getView() returns null until onCreateView has produced a view, and in that case no views
        // are bound here.
        if (null != view) {
            transactionRecycler = view.findViewById(R.id.rv_transaction);
            progressLayout = view.findViewById(R.id.ll_progress);
            dataLayout = view.findViewById(R.id.ll_data);
            parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
            noDataText = view.findViewById(R.id.tv_no_data);
            paginationProgress = view.findViewById(R.id.progress_loader_paggination);
        }
    }

    /**
     * A row starts a new section when its formatted date differs from the row above. For rows
     * dated day A, day A, day B, positions 0 and 2 start sections and position 1 does not. Because
     * the comparison uses the formatted string, two timestamps that format to the same day share
     * one header.
     */
    public final RecyclerSectionItemDecoration.SectionCallback createSectionCallback(final ArrayList<TransectionChildResponseBean> transactionList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // Testing position 0 first keeps get(position - 1) from reading index -1.
                return position == 0 || !AppUtils.formatDateTimeLongDate(transactionList.get(position - 1).transaction_date)
                        .equals(AppUtils.formatDateTimeLongDate(transactionList.get(position).transaction_date));
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return AppUtils.formatDateTimeLongDate(transactionList.get(position).transaction_date);
            }
        };
    }

    /**
     * Method for making reward program api Calling
     */
    public final void fetchRewards() {
        //checking network connectivity
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            // page is read here but advanced only in onNetworkCallCompleted, so a request that
            // fails is later repeated for the same page.
            TransectionRequestBean requestBean = new TransectionRequestBean();
            requestBean.option = "claim_stats";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.page = page;
            requestBean.limit = limit;
            requestBean.last_id = lastId;
            // This fragment is passed as the listener, so the outcome comes back through the
            // INetworkEvent callbacks below.
            new ApiRequest("https://admin.app.example/reward-program", "post", this, mActivity).execute(requestBean);
        }else{
            // With no connection no request is made, so none of the network callbacks run and
            // loadingMore keeps its current value.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction, container, false);
    }

    @Override
    public void onNetworkCallCompleted(String url, String result) {
        //hide progress dialog loader
        dismissProgressDialog();
        AppUtils.logDebug("Network_resp_success", url + " " + result);
        // Replies from any other URL only hide the loader and get logged.
        if (url.equals("https://admin.app.example/reward-program")) {
            paginationProgress.setVisibility(View.GONE);
            RewardTransectionResponseBean bean = RewardTransectionResponseBean.fromJson(result);
            if (bean != null) {
                // Status is compared as the string 200; any other status shows the server's own
                // message instead.
                if (bean.status.equals("200")) {
                    if (bean.response != null) {
                        negativeTxnTypes = bean.response.negative_txn_types;
                        ArrayList<TransectionChildResponseBean> responseTransactions = bean.response.transactions;
                        // A missing or empty list counts as the end of the data, not as an error.
                        if (responseTransactions != null && responseTransactions.size() > 0){
                            noDataText.setVisibility(View.GONE);
                            parentLayout.setVisibility(View.VISIBLE);
                            transactions.addAll(bean.response.transactions);
                            transactionAdapter.notifyDataSetChanged();
                            // hasMore becomes true when a page holds at least limit items.
                            // With limit 50, a page of 49 gives false and a page of 50 gives true.
                            if (bean.response.transactions.size() < limit) {
                                hasMore = false;
                            }else{
                                hasMore = true;
                            }
                            // Clearing loadingMore lets the scroll listener fire again when
                            // hasMore is true, and page moves on, for example from 1 to 2 after
                            // the first reply.
                            loadingMore = false;
                            page++;
                        } else {
                            // An empty page after a scroll-triggered request keeps the rows
                            // already shown; loadingMore stays true on this path, so the scroll
                            // listener makes no further requests.
                            if (loadingMore){
                                parentLayout.setVisibility(View.VISIBLE);
                                noDataText.setVisibility(View.GONE);
                                transactionAdapter.notifyDataSetChanged();
                            }else{
                                // An empty first load hides the list, shows the no-data text and
                                // clears any rows.
                                parentLayout.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                                transactions.clear();
                                transactionAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(mActivity, false, bean.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        //hide progress dialog loader
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + error);
        paginationProgress.setVisibility(View.GONE);
        // Resetting loadingMore lets the next scroll retry, and because page was not advanced, the
        // same page is requested again.
        loadingMore = false;
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        //show  progress dialog loader
        if (loadingMore){
            paginationProgress.setVisibility(View.VISIBLE);
        }else{
            progressLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * dismiss loader dialog
     */
    public final void dismissProgressDialog() {
        // Undoes the full-screen loading state from onNetworkCallInitiated; it runs on both
        // success and error.
        progressLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

}
