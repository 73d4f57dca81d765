/*
 * Loads the user's transaction history page by page and lists it with a date header above each
 * day's group. initViews finds the views and creates transactions; initVariables then gives that
 * same list to the adapter and the section decoration. It also sends the first request and adds a
 * scroll listener that asks for the next page near the end of the list. Each reply with rows
 * appends them, sets hasMore from the page size and advances pageNumber, while loadingMore chooses
 * between the full-screen progress and the small pagination loader.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TransactionAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.brareno.Activities.TransactionsActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.TransectionResponseBeanV2;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.view.RecyclerSectionItemDecoration;

import java.util.ArrayList;

public class TransactionFragment extends BaseFragment implements INetworkEvent {

    /**
     * Shared by the adapter and the section callback. Rows are only added or cleared in place, so
     * the list must not be reassigned after initVariables.
     */
    public ArrayList<TransectionChildResponseBean> transactions;
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public RelativeLayout dataLayout;
    /**
     * URL of the latest request. onNetworkCallCompleted matches replies against it.
     */
    public String url = "";
    public LinearLayout parentLayout;
    public TextView noDataText;

    public TransactionAdapter adapter;
    public String negativeTxnTypes;
    /**
     * Page to request next. It starts at 1 and goes up after each page that has rows.
     */
    public int pageNumber = 1;
    /**
     * A page with fewer rows than this ends paging: a page of 50 rows sets hasMore, while a page
     * of 12 clears it.
     */
    public int pageSize = 50;
    /**
     * Stays false until the first page arrives, so the scroll listener cannot request a page
     * before then.
     */
    public boolean hasMore;
    /**
     * True while a next-page request is pending. It also decides which loader
     * onNetworkCallInitiated shows.
     */
    public boolean loadingMore;
    public ProgressBar paginationLoader;

    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction, container, false);
    }


    /***
     * Method init variables
     */
    @Override
    public void initVariables() {
        // initViews must have run first, because recyclerView and transactions are set there.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TransactionAdapter(mActivity, transactions);
        recyclerView.setAdapter(adapter);
        // The callback reads transactions, the same list the adapter holds, so appended rows get
        // headers too.
        RecyclerSectionItemDecoration sectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                true,
                createSectionCallback(transactions));
        recyclerView.addItemDecoration(sectionItemDecoration);

        // The first page is requested before the scroll listener exists and with loadingMore
        // false, so the full-screen progress shows.
        requestTransactions();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // loadingMore is set before the request so later scroll events do not fire another
                // one. It is reset when a page with rows arrives or the request fails.
                if (!loadingMore && hasMore && layoutManager != null
                        && layoutManager.findLastVisibleItemPosition() >= transactions.size() - 1) {
                    // For example, with 50 rows, showing position 49 (size - 1) requests page 2.
                    loadingMore = true;
                    requestTransactions();
                }
            }
        });
    }

    /***
     * Method init views
     */
    @Override
    public void initViews() {
        // Creates the list before initVariables uses it. getView() is non-null only after
        // onCreateView; if this runs earlier, the view fields stay null.
        transactions = new ArrayList<>();
        View view = getView();
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_transaction);
            progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
            dataLayout = (RelativeLayout) view.findViewById(R.id.ll_data);
            parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
            noDataText = (TextView) view.findViewById(R.id.tv_no_data);
            paginationLoader = (ProgressBar) view.findViewById(R.id.progress_loader_paggination);

        }
    }

    /***
     * Builds the section callback that groups transactions by their formatted date
     *
     * @param transactionDates transactionDates
     * @return callback giving section starts and headers
     */
    public final RecyclerSectionItemDecoration.SectionCallback createSectionCallback(final ArrayList<TransectionChildResponseBean> transactionDates) {
        return new RecyclerSectionItemDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                // A header starts at position 0 and wherever the formatted date differs from the
                // previous row's. For example, three rows dated day A, day A and day B get headers
                // at positions 0 and 2.
                return position == 0 ||
                        !AppUtils.formatIsoDate(transactionDates.get(position - 1).transaction_date).equals(
                                AppUtils.formatIsoDate(transactionDates.get(position).transaction_date)
                        );
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                // The header text is the same formatted date used in the comparison.
                return AppUtils.formatIsoDate(transactionDates.get(position).transaction_date);
            }

        };
    }


    @Override
    public void onClick(View v) {

    }


    /***
     * call this method to request for transaction
     */
    public final void requestTransactions() {
        // Without a network connection, an error dialog is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();

            // Only pageNumber changes between calls, and the url field is overwritten each time.
            url = "https://api.fantasy.example/users/txnhistory?user_id=" + AppPreference.INSTANCE.getUserID() + "&page=" +
                    pageNumber + "&payment=1";
            // The "get" request reports back to this fragment through the INetworkEvent callbacks.
            ApiRequest apiRequest = new ApiRequest(url, "get", this, mActivity);
            apiRequest.execute(requestBean);

        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(mActivity);
        }
    }


    @Override
    public void onNetworkCallInitiated(String className) {
        if (!loadingMore) {
            progressLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else {
            paginationLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkCallCompleted(String className, String message) {
        AppUtils.logDebug("Network_success", className + " " + message);
        // Only a reply whose className equals the latest url is handled; any other reply is
        // ignored.
        if (className.equals(url)) {
            dismissProgressDialog();
            paginationLoader.setVisibility(View.GONE);
            // fromJson may return null, which the last else branch handles.
            TransectionResponseBeanV2 txnBean = TransectionResponseBeanV2.fromJson(message);
            if (txnBean != null) {
                if (txnBean.code == 200) {
                    if (txnBean.response != null
                            && txnBean.response.txnHistory != null && txnBean.response.txnHistory.size() > 0) {
                        // The host must be a TransactionsActivity. Its old tab list is emptied
                        // before the field is pointed at the response's list, so any other holder
                        // of the old list sees it empty.
                        negativeTxnTypes = txnBean.response.negative_txn_types;
                        ((TransactionsActivity) mActivity).tabTitleIds.clear();
                        ((TransactionsActivity) mActivity).tabTitleIds = txnBean.response.sportsPollsTransactions;
                        noDataText.setVisibility(View.GONE);
                        parentLayout.setVisibility(View.VISIBLE);

                        // Rows are appended after those from earlier pages instead of replacing
                        // them.
                        transactions.addAll(txnBean.response.txnHistory);
                        adapter.notifyDataSetChanged();
                        if (txnBean.response.txnHistory.size() < pageSize) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        loadingMore = false;
                        pageNumber++;
                    } else {
                        // An empty page while paging keeps the rows already shown. An empty first
                        // page clears the list and shows the no-data text.
                        if (loadingMore) {
                            parentLayout.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            parentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            transactions.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-200 code shows the server's message in a snackbar.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(mActivity, false, txnBean.message);
                }
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                // A reply that fails to parse shows the generic error text in an alert.
                dialogHelper.showAddCashAlert(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }


    @Override
    public void onNetworkCallError(String className, String error) {
        // Both progress views are hidden and loadingMore is reset so paging can be retried.
        dismissProgressDialog();
        paginationLoader.setVisibility(View.GONE);
        loadingMore = false;
        AppUtils.logDebug("Network_error", className + " " + error);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }
}
