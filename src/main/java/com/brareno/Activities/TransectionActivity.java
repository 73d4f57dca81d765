/*
 * Shows the user's credit transactions as a list that loads page by page. initVariables attaches
 * an adapter over mTransactionList, requests the first page, and adds a scroll listener that
 * requests the next page when the user scrolls down to the bottom. Each request posts the user id,
 * mPage, mLimit and mLastId through NetworkService with this activity as listener. The callbacks
 * append rows, advance mPage and clear isLoading. isLoading tells the callbacks whether a call is
 * a later page, which gets a small inline loader and keeps existing rows, or the first load, which
 * gets the full dialog and may show the empty state.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.TransectionAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.responsebean.TransectionResponseBean;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

import java.util.ArrayList;

public class TransectionActivity extends BaseActivity implements INetworkEvent {

    private RecyclerView mRecyclerView;
    /**
     * Rows are appended to this list, which is the one passed to the adapter, and the adapter is
     * then notified.
     */
    private ArrayList<TransectionChildResponseBean> mTransactionList;
    private TransectionAdapter mTransectionAdapter;
    private TextView mNoDataFOundTV;
    private Dialog mProgressLoader;
    private NestedScrollView mNestedScroll;
    /**
     * isLoading is true only while a next-page request started by scrolling is pending; isLastPage
     * being true stops the scroll listener from asking for more.
     */
    private boolean isLoading, isLastPage;
    /**
     * mPage starts at 1 and rises by one after each non-empty page; mLimit is the page size sent
     * with every request.
     */
    private int mPage = 1, mLimit = 50;
    /**
     * Sent as last_id with every request, starting empty.
     */
    private String mLastId = "";
    private ProgressBar mPagginationLoader;
    private View mParentLL;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transection);
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {

        final Toolbar toolbar = findViewById(R.id.tool);
        setToolbar(toolbar);

        // The full-screen dialog is created here but shown only when onNetworkCallInitiated sees a
        // call that is not a next-page load.
        mProgressLoader = new AppDialog().showProgressDialog(TransectionActivity.this, false);
        mRecyclerView = findViewById(R.id.rv_transaction);
        mNoDataFOundTV = findViewById(R.id.tv_no_data);
        mPagginationLoader = findViewById(R.id.progress_loader_paggination);
        mParentLL = findViewById(R.id.ll_parent);
    }

    @Override
    protected void initVariables() {
        mTransactionList = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TransectionActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list sits inside a NestedScrollView, which does the scrolling and whose scroll
        // events drive paging below.
        mRecyclerView.setNestedScrollingEnabled(false);
        mTransectionAdapter = new TransectionAdapter(TransectionActivity.this, mTransactionList, null);
        mRecyclerView.setAdapter(mTransectionAdapter);
        mNestedScroll = findViewById(R.id.nested_scroll);

        // The first page is requested while isLoading is still false, so the callbacks treat it as
        // the initial load.
        hitTransactionAPI();
        mNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True once the scroll offset reaches the content height minus the view height,
                // i.e. the bottom; for example, content 3000 px tall in a 1000 px view triggers at
                // scrollY 2000 or more.
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Only downward scrolls count, so small upward movements at the bottom do not
                    // start a load.
                    if (scrollY > oldScrollY) {
                        if (!isLoading && !isLastPage) {
                            // Set before the call so further scroll events cannot start a second
                            // request, and so the callbacks treat this as a next-page load.
                            isLoading = true;
                            hitTransactionAPI();
                        }
                    }
                }
            }
        });

    }

    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Transactions");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void hitTransactionAPI() {

        // With no connection nothing is sent and isLoading is reset, so the next scroll to the
        // bottom can retry.
        if (NetworkStatus.isNetworkConnected(TransectionActivity.this)) {
            final TransectionRequestBean transectionRequestBean = new TransectionRequestBean();
            transectionRequestBean.option = "credit_stats";
            transectionRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            transectionRequestBean.page = mPage;
            transectionRequestBean.limit = mLimit;
            transectionRequestBean.last_id = mLastId;
            new NetworkService("https://admin.fantasyapp.example/match", "post", TransectionActivity.this,
                    TransectionActivity.this).call(transectionRequestBean);
        } else {
            isLoading = false;
            new AppDialog().networkAlertDialog(TransectionActivity.this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Next-page loads show the inline loader under the list; other loads show the full dialog
        // if it still exists.
        if (isLoading) {
            mPagginationLoader.setVisibility(View.VISIBLE);
        } else if (mProgressLoader != null) {
            mProgressLoader.show();
        }
    }

    @Override
    public void onNetworkCallCompleted(String tag, String result) {
        // Responses whose tag is anything other than this request address are ignored.
        if (tag.equals("https://admin.fantasyapp.example/match")) {
            // Both loaders are hidden before parsing, whichever one was shown.
            mPagginationLoader.setVisibility(View.GONE);
            dismissProgressDialog();
            final TransectionResponseBean transectionResponseBean = TransectionResponseBean.fromJson(result);
            if (transectionResponseBean != null) {
                if (transectionResponseBean.status.equals("200")) {

                    if (transectionResponseBean.response != null && transectionResponseBean.response.data != null && transectionResponseBean.response.data.size() > 0) {
                        mNoDataFOundTV.setVisibility(View.GONE);
                        mParentLL.setVisibility(View.VISIBLE);
                        // New rows go after the existing ones, so pages build up in request order.
                        mTransactionList.addAll(transectionResponseBean.response.data);
                        mTransectionAdapter.notifyDataSetChanged();
                        if (transectionResponseBean.response.data.size() <= mLimit) {
                            isLastPage = false;
                        } else {
                            isLastPage = true;
                        }

                        // Clearing isLoading lets the next bottom scroll fire; after page 1
                        // arrives, mPage becomes 2 and that is what the next request sends.
                        isLoading = false;
                        mPage++;
                    } else {

                        // An empty page during a next-page load keeps the rows already shown, and
                        // isLoading stays true, so the scroll listener sends no further requests.
                        // An empty first load clears the list and shows the no-data text instead.
                        if (isLoading) {
                            mParentLL.setVisibility(View.VISIBLE);
                            mNoDataFOundTV.setVisibility(View.GONE);
                            mTransectionAdapter.notifyDataSetChanged();
                        } else {
                            mParentLL.setVisibility(View.GONE);
                            mNoDataFOundTV.setVisibility(View.VISIBLE);
                            mTransactionList.clear();
                            mTransectionAdapter.notifyDataSetChanged();
                        }
                    }

                } else {

                    // A non-200 status resets isLoading so scrolling can retry, and shows the
                    // server's message in a toast.
                    isLoading = false;
                    Toast.makeText(TransectionActivity.this, transectionResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                new AppDialog().msgDialog(TransectionActivity.this, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String tag, String result) {
        // The error path resets both loaders and isLoading; since mPage only advances on success,
        // a later scroll requests the same page again.
        mPagginationLoader.setVisibility(View.GONE);
        dismissProgressDialog();
        isLoading = false;
        Log.e("Network_error", tag + " " + result);
        new AppDialog().msgDialog(TransectionActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Dismisses and forgets the dialog; with no dialog it does nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
