/*
 * Loads the current user's transaction history page by page and shows it in a RecyclerView grouped
 * under date headers. initVariables uses the views found by initViews, so initViews must run
 * first. It sets up the list, the adapter over the shared mTransactions list and the section
 * decoration, requests page 1, and adds a scroll listener that can request further pages.
 * fetchTransactions stores each request URL in mUrl, and onNetworkCallCompleted handles only
 * replies for that URL, appending rows and advancing page. isLoading, hasMoreData and page are
 * shared by the scroll listener and the response handlers to decide when another request is made.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.TransectionResponseBeanV2;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.view.RecyclerSectionItemDecoration;

import app.adapters.TransactionAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class BBCoinTransactionFragment extends BaseFragment implements INetworkEvent {

    public LinearLayout progressLayout, parentLayout;
    public RecyclerView mRecyclerView;
    public RelativeLayout mData;
    public TextView noDataTextView;
    /**
     * The adapter and the section callback share this list, and rows are appended page by page. It
     * is cleared only when an empty reply arrives while isLoading is false.
     */
    public ArrayList<TransectionChildResponseBean> mTransactions = new ArrayList<>();
    /**
     * Set to true only by the scroll listener. The empty-reply branch uses it to tell a later page
     * from the first one.
     */
    public boolean isLoading;
    /**
     * Set from the size of the last page; the scroll listener requests more only while this is
     * false.
     */
    public boolean hasMoreData;
    public String mUrl = "";
    /**
     * The page number sent in the request, starting at 1. It rises only after a non-empty page is
     * added, so page > 1 means at least one page has loaded.
     */
    public int page = 1;
    /**
     * Compared with each page's size: a page of 50 rows or fewer sets hasMoreData to false, and
     * only 51 or more sets it to true.
     */
    public int item_per_page = 50;
    public TransactionAdapter mAdapter;

    @Override
    public void initVariables() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new TransactionAdapter(mActivity, mTransactions);
        mRecyclerView.setAdapter(mAdapter);

        final int headerHeight =
                getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height);
        // The decoration reads mTransactions through the callback, so headers follow rows as they
        // are appended.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(headerHeight, true, getSectionCallback(mTransactions));
        mRecyclerView.addItemDecoration(sectionItemDecoration);
        // The first request runs with isLoading false and page 1, so an empty reply shows the
        // empty state.
        fetchTransactions();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                // isLoading is set before the request, so later onScrolled calls start no second
                // fetch until a non-empty page resets it. None starts before the first page arrives.
                if (!isLoading && !hasMoreData && page > 1) {
                    isLoading = true;
                    fetchTransactions();
                }
            }
        });
    }

    @Override
    public void initViews() {

        View view = getView();

        if (view != null) {
            mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_transaction);
            progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
            mData = (RelativeLayout) view.findViewById(R.id.ll_data);

            parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
            noDataTextView = (TextView) view.findViewById(R.id.tv_no_data);
        }


    }

    // A new section header starts wherever the formatted transaction date changes
    public final RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final ArrayList<TransectionChildResponseBean> community) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // Position 0 always starts a section, which also keeps position - 1 from reading
                // index -1. For example, dates formatted as A, A, B at positions 0 to 2 give
                // headers at 0 and 2.
                return position == 0 || !AppUtils.formatIsoDate(community.get(position - 1).transaction_date
                ).equals(AppUtils.formatIsoDate(community.get(position).transaction_date
                ));
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return AppUtils.formatIsoDate(community.get(position).transaction_date);
            }
        };
    }

    public final void fetchTransactions() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean mRequestObject = new RequestBean();
            // For example, page 2 gives "...&page=2&payment=1". Rebuilding mUrl here means replies
            // for any earlier URL no longer match and are ignored.
            mUrl = "https://api.example/users/txnhistory?user_id="
                    + AppPreference.INSTANCE.getUserID() +
                    "&page=" + page + "&payment=1";
            // Passes this fragment as the INetworkEvent listener for the request.
            ApiRequest mApiRequest = new ApiRequest(mUrl, "get", BBCoinTransactionFragment.this, mActivity);
            mApiRequest.execute(mRequestObject);
        } else {
            // With no network, no request is sent and isLoading is cleared so scrolling can retry.
            isLoading = false;
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_transaction, container, false);
        return inflate;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onNetworkCallCompleted(String url, String responseBody) {

        // Logs every reply, even those the URL check below ignores.
        AppUtils.logDebug("Network_success", url + " " + responseBody);


        if (url.equals(mUrl)) {
            dismissProgressDialog();
            TransectionResponseBeanV2 mResponse = TransectionResponseBeanV2.fromJson(responseBody);
            if (mResponse != null) {
                if (mResponse.code == 200) {
                    if (mResponse.response != null && mResponse.response.txnHistory != null
                            && mResponse.response.txnHistory.size() > 0) {
                        String neg_txn_list = mResponse.response.negative_txn_types;
                        noDataTextView.setVisibility(View.GONE);
                        parentLayout.setVisibility(View.VISIBLE);
                        mTransactions.addAll(mResponse.response.txnHistory);
                        mAdapter.notifyDataSetChanged();
                        // With 50 per page, a page of 50 rows sets hasMoreData to false and a page
                        // of 51 sets it to true.
                        if (mResponse.response.txnHistory.size() <= item_per_page) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        isLoading = false;
                        // Advanced only after rows are added, so the next fetch asks for the
                        // following page.
                        page++;
                    } else {
                        if (isLoading) {
                            // The next page is empty: keep showing the list loaded so far
                            parentLayout.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // No transactions at all: show the empty state
                            parentLayout.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                            mTransactions.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // On a non-200 code the list is left unchanged, isLoading is cleared, and the
                    // server message is shown.
                    isLoading = false;
                    new DialogHelper().showErrorSnackbar(mActivity, false, mResponse.message);
                }
            } else {
                // A body that fromJson cannot turn into a response object gives null and leads to
                // a generic alert.
                new DialogHelper().showAddCashAlert(mActivity,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String errorResponse) {
        // Unlike completion, errors are handled for any URL, and they clear isLoading so scrolling
        // can request again.
        dismissProgressDialog();
        isLoading = false;
        AppUtils.logDebug("Network_error", url + " " + errorResponse);
        new DialogHelper().showErrorSnackbar(mActivity, false,
                getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Hides the data pane while a request runs; dismissProgressDialog reverses this.
        progressLayout.setVisibility(View.VISIBLE);
        mData.setVisibility(View.GONE);
    }

    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
        mData.setVisibility(View.VISIBLE);
    }
}
