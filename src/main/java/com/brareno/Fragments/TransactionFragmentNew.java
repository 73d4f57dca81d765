/*
 * Shows the signed-in user's transaction history as a paged list grouped under date headers,
 * loading further pages as the user scrolls to the end. initViews creates the shared transactions
 * list and finds the views, and initVariables relies on both, so it must run afterwards. It wires
 * the layout manager, the adapter and the date decoration around that one list, then requests page
 * 1. loadTransactions stores each request URL in url, and onNetworkCallCompleted acts only on the
 * response to that URL. There it appends rows, decides from the page size whether more pages exist
 * and advances page, while loading picks which progress indicator onNetworkCallInitiated shows.
 */
package com.brareno.Fragments;

import android.annotation.SuppressLint;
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

import com.brareno.Activities.TransactionsActivity;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.bean.responsebean.TransectionResponseBeanV2;
import com.brareno.view.RecyclerSectionItemDecoration;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.util.ArrayList;

import app.adapters.TransactionAdapter;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;

import app.dialog.DialogHelper;

public class TransactionFragmentNew extends BaseFragment implements INetworkEvent {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ArrayList<TransectionChildResponseBean> transactions;
    public TransactionAdapter adapter;
    /**
     * Last request URL built by loadTransactions, compared with each response URL so only the
     * latest request's reply is applied.
     */
    public String url = "";
    /**
     * Next page number to request, starting at 1; it is incremented only after a non-empty page
     * has been appended.
     */
    public int page = 1;
    /**
     * A page with fewer rows than this is taken as the last one: 50 rows sets hasMore true, 37
     * rows sets it false.
     */
    public int pageSize = 50;
    /**
     * True while a further page is being fetched; the scroll listener sets it before calling
     * loadTransactions, and it decides between the small bar and the full progress layout.
     */
    public boolean loading;
    /**
     * Starts false, so scrolling requests nothing until a first full page has arrived.
     */
    public boolean hasMore;
    /**
     * Copied from each non-empty response.
     */
    public String negativeTxnTypes;
    public LinearLayout parentLayout;
    public LinearLayout progressLayout;
    public RelativeLayout dataLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_new, container, false);
        return view;
    }

    @Override
    public void initVariables() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Stacking from the end keeps a list shorter than the screen pinned to the bottom.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter and the section decoration receive the same list instance, so later addAll
        // and clear calls show up in both without rebuilding either.
        adapter = new TransactionAdapter(mActivity, transactions);
        recyclerView.setAdapter(adapter);

        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                        true,
                        buildSectionCallback(transactions));
        recyclerView.addItemDecoration(sectionItemDecoration);

        // The first request runs with loading false, so the full-screen progress layout is shown
        // instead of the small pagination bar.
        loadTransactions();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Request the next page unless a request is already running
                if (!loading && hasMore && layoutManager != null
                        && layoutManager.findLastVisibleItemPosition() >= transactions.size() - 1) {
                    loading = true;
                    loadTransactions();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void initViews() {
        transactions = new ArrayList<>();
        View view = getView();
        if (view != null) {
            recyclerView = view.findViewById(R.id.rv_transaction);
            progressLayout = view.findViewById(R.id.ll_progress);
            dataLayout = view.findViewById(R.id.ll_data);
            parentLayout = view.findViewById(R.id.ll_parent);
            noDataText = view.findViewById(R.id.tv_no_data);
            progressBar = view.findViewById(R.id.progress_loader_paggination);
        }
    }

    public final void loadTransactions() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            // The URL is rebuilt each time from the stored user ID and the current page, for
            // example page=2 after one full page.
            url = "https://api.fantasy-app.example/users/txnHistoryV2?user_id="
                    + AppPreference.INSTANCE.getUserID() + "&page=" + page + "&payment=1";
            ApiRequest apiRequest = new ApiRequest(url, "get", this, mActivity);
            apiRequest.execute(requestBean);
        } else {
            // Without a network nothing is sent; only the no-internet dialog is shown.
            new DialogHelper().showNoInternetDialog(mActivity);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onNetworkCallCompleted(String url, String responseBody) {
        AppUtils.printLog("Network_success", url + " " + responseBody);
        // Replies to any other URL are ignored.
        if (url.equals(this.url)) {
            dismissProgressDialog();
            progressBar.setVisibility(View.GONE);
            TransectionResponseBeanV2 bean = TransectionResponseBeanV2.fromJson(responseBody);
            if (bean != null) {
                if (bean.code == 200) {
                    if (bean.response != null && bean.response.txnHistoryList != null && bean.response.txnHistoryList.size() > 0) {
                        negativeTxnTypes = bean.response.negative_txn_types;
                        ((TransactionsActivity)mActivity).tabTitleIds = bean.response.sportsPollsTransactions;
                        noDataText.setVisibility(View.GONE);
                        parentLayout.setVisibility(View.VISIBLE);
                        transactions.addAll(bean.response.txnHistoryList);
                        adapter.notifyDataSetChanged();
                        // Decides paging from this page's size alone.
                        if (bean.response.txnHistoryList.size() < pageSize) {
                            hasMore = false;
                        }else {
                            hasMore = true;
                        }
                        loading = false;
                        page++;
                    } else {
                        // An empty page while paging keeps the rows already shown, whereas an
                        // empty first load clears the list and shows the no-data text.
                        if (loading) {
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
                    // A non-200 code shows the server's message and leaves the list unchanged.
                    new DialogHelper().showAlertMessage(mActivity, false, bean.message);
                }
            } else {
                new DialogHelper().showErrorMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        progressBar.setVisibility(View.GONE);
        // Clearing loading lets the next scroll to the end retry the request.
        loading = false;
        AppUtils.printLog("Network_error", url + " " + error);
        new DialogHelper().showAlertMessage(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A follow-up page shows only the small bar; a first load hides the whole data layout
        // behind the progress layout.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the list by index on every call, so rows appended later are grouped as well.
     */
    public final RecyclerSectionItemDecoration.SectionCallback buildSectionCallback(ArrayList<TransectionChildResponseBean> list) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // A header goes above the first row and above any row whose formatted date differs
                // from the row before, so three rows from one day share one header.
                return position == 0 || !AppUtils.formatDate(list.get(position - 1)
                        .created_at).equals(AppUtils.formatDate(list.get(position).created_at));
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return AppUtils.formatDate(list.get(position).created_at);
            }
        };
    }

    /**
     * Swaps the full-screen progress layout back for the data layout; both the success and error
     * paths call it.
     */
    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }
}
