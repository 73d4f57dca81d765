/*
 * Lists the user's affiliate transactions in pages of 50, under a date header for each day. Each
 * request fetches the current page number. Each successful non-empty response appends its rows to
 * one shared list and advances the page. Scrolling to the bottom requests the next page, unless a
 * request is already in flight or the last page has been reached. The paginating and isLastPage
 * flags carry that state between the scroll listener and the network callbacks. initVariables uses
 * the recycler view bound in initViews, so initViews must run first.
 */
package com.brareno.PartnershipProgram.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.responsebean.AffiliateStatsParentResponseBean;
import com.brareno.bean.responsebean.AffiliateTransactionBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.PartnershipProgram.Activities.MyEarningActivity;
import com.brareno.R;
import com.brareno.view.RecyclerSectionItemDecoration;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.adapter.AffiliateTransactionAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAffiliateEaringFragment extends BaseFragment implements INetworkEvent {

  public RelativeLayout dataLayout;
  public TextView noDataView;
  public AffiliateTransactionAdapter adapter;
  public RecyclerView recyclerView;
  public ArrayList<AffiliateTransactionBean> affiliates;
  public boolean isLastPage, paginating;
  public int page =1 , pageSize = 50;
  public ProgressBar paginationLoader;
  public View contentView;
  public List<String> negativeTxnTypes;
  public LinearLayout progressLayout;

  /**
   * The callback reads the list passed in at call time. The list must be changed in place, never
   * replaced, for headers to follow new rows. A row starts a section when it is the first row, or
   * when its formatted date differs from the row above. Three rows dated the same day therefore
   * get a single header.
   */
  public final RecyclerSectionItemDecoration.SectionCallback createSectionCallback(
      final ArrayList<AffiliateTransactionBean> items)
  {
    return new RecyclerSectionItemDecoration.SectionCallback() {

      @Override
      public boolean isSection(int position) {
        return position == 0 || !AppUtils.formatDate(items.get(position - 1).date_added)
            .equals(AppUtils.formatDate(items.get(position).date_added));

      }


      @Override
      public CharSequence getSectionHeader(int position) {
        // The header text formats date_added with " 00:00:00" appended, while isSection formats
        // the raw value.
        return AppUtils.formatDate(items.get(position).date_added + " 00:00:00");
      }
    };
  }

  @Override
  public void initVariables() {
    // This one list instance is shared by the section callback and the adapter. Later code only
    // adds to it or clears it.
    affiliates = new ArrayList<>();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    linearLayoutManager.setSmoothScrollbarEnabled(true);

    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    RecyclerSectionItemDecoration sectionItemDecoration =
        new RecyclerSectionItemDecoration(
            getResources()
                .getDimensionPixelSize(R.dimen.recycler_section_header_height),
            true,
            createSectionCallback(affiliates));
    recyclerView.addItemDecoration(sectionItemDecoration);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager linearLayoutManager =
            (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();

        // With 10 visible rows, the first visible at position 40, and 50 total, 10 + 40 >= 50
        // triggers the next page. Setting paginating before the request blocks repeat requests
        // while scrolling continues, and lets onNetworkCallInitiated show the bottom loader.
        if ((visibleItemCount + linearLayoutManager.findFirstVisibleItemPosition()) >= totalItemCount) {
          if (!paginating && !isLastPage) {
            paginating = true;
            fetchAffiliateStats();
          }
        }
      }
    });
    // The first page is requested with paginating false, so the bottom loader stays hidden and
    // only the progress layout is shown.
    fetchAffiliateStats();
  }


  @Override
  public void initViews() {
    negativeTxnTypes = new ArrayList<>();
    View view = getView();
    // If the fragment has no view yet, every view field stays null, and later calls that use them
    // would fail.
    if (view != null) {
      progressLayout  = (LinearLayout) view.findViewById(R.id.ll_progress);
      dataLayout = (RelativeLayout) view.findViewById(R.id.ll_data);
      recyclerView = (RecyclerView) view.findViewById(R.id.rv_transaction);
      noDataView = (TextView) view.findViewById(R.id.tv_no_data);
      noDataView.setText(getString(R.string.no_transaction_found));
      paginationLoader = (ProgressBar) view.findViewById(R.id.progress_loader_paggination);
      contentView = view.findViewById(R.id.ll_parent);
    }
  }

  public final void fetchAffiliateStats() {
    if (NetworkUtils.isConnected(mActivity)) {
      PartnerShipRequestBean requestBean = new PartnerShipRequestBean();
      requestBean.option = "get_affiliate_stats";
      requestBean.type = "3";
      requestBean.user_id = AppPreference.INSTANCE.getUserID();
      // page starts at 1 and goes up only after a response that holds rows.
      requestBean.page = page;
      requestBean.limit = pageSize;

      // The request asks for hosting rewards only when this fragment sits inside
      // MyEarningActivity.
      if (mActivity instanceof MyEarningActivity) {
        requestBean.hosting_reward = "1";
      } else {
        requestBean.hosting_reward = "0";
      }

      // The URL is compared with this exact string in onNetworkCallCompleted, so the two must
      // match.
      new ApiRequest("https://admin.example/partnership", "post", this, mActivity)
          .execute(requestBean);
    } else {
      new DialogHelper().showNoInternetDialog(mActivity);
    }
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The home item is consumed without doing anything.
      case android.R.id.home: {
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      default:
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState)
  {

    return inflater.inflate(R.layout.fragment_referal_earning_transaction, container, false);
  }

  @Override
  public void onNetworkCallCompleted(String url, String response) {
    AppUtils.log("Network_resp_success", url +" "+response);
    progressLayout.setVisibility(View.GONE);
    dataLayout.setVisibility(View.VISIBLE);

    // Responses for any other URL only switch from the progress layout to the data layout.
    if (url.equals("https://admin.example/partnership")) {
      paginationLoader.setVisibility(View.GONE);
      final AffiliateStatsParentResponseBean responseBean =
          AffiliateStatsParentResponseBean.fromJson(response);
      if (null != responseBean) {
        if (responseBean.status.equals("200")) {
          // The types arrive as one comma-separated string; "a,b" becomes the list [a, b]. That
          // list replaces the previous one.
          if (responseBean.response.negative_txn_types != null && !responseBean
              .response.negative_txn_types.equals(""))
          {
            negativeTxnTypes =
                Arrays.asList(responseBean.response.negative_txn_types.split(","));
          }
          if (responseBean.response.affiliates != null && responseBean.response.affiliates
              .size() > 0)
          {
            noDataView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // Pages accumulate in affiliates. The adapter over the whole list is created and set
            // on the first page, and told about the rows each later page appends.
            int insertStart = affiliates.size();
            affiliates.addAll(responseBean.response.affiliates);
            if (adapter == null) {
              adapter = new AffiliateTransactionAdapter(mActivity, affiliates, negativeTxnTypes);
              recyclerView.setAdapter(adapter);
            } else {
              // The adapter gets the latest debit types before it is told about the rows appended
              // at insertStart.
              adapter.debitTypes = negativeTxnTypes;
              adapter.notifyItemRangeInserted(insertStart, responseBean.response.affiliates.size());
            }
            // A short page, such as 30 rows when 50 were asked for, is the last. Exactly 50 leaves
            // another request possible, and that request may come back empty.
            if (responseBean.response.affiliates.size() < pageSize) {
              isLastPage = true;
            } else {
              isLastPage = false;
            }
            paginating = false;
            page = page + 1;
          } else {
            // An empty later page leaves the rows already loaded on screen.
            if (paginating) {
              contentView.setVisibility(View.VISIBLE);
              noDataView.setVisibility(View.GONE);
              adapter.notifyDataSetChanged();
            } else {
              // An empty first page shows the no-data message instead of the list.
              contentView.setVisibility(View.GONE);
              noDataView.setVisibility(View.VISIBLE);
              affiliates.clear();
              // No adapter exists yet when the first page comes back empty
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
            }
          }
        } else {
          // paginating is cleared so that scrolling can request the page again after the server's
          // message is shown.
          paginating = false;
          new DialogHelper().showMessageDialog(
              mActivity,
              false,
              responseBean.message);
        }
      } else {
        // A response that cannot be parsed only shows a generic error dialog.
        new DialogHelper().showErrorMessage(
            mActivity,
            getResources().getString(R.string.some_thing_went_wrong));
      }
    }
  }

  @Override
  public void onNetworkCallError(String url, String response) {
    AppUtils.log("Network_error", url +" "+response);
    // On error the progress layout is hidden and the rows already loaded stay shown.
    progressLayout.setVisibility(View.GONE);
    dataLayout.setVisibility(View.VISIBLE);
    paginationLoader.setVisibility(View.GONE);
    paginating = false;

    new DialogHelper().showErrorMessage(
        mActivity,
        getResources().getString(R.string.some_thing_went_wrong));
  }

  @Override
  public void onNetworkCallInitiated(String url) {
    // Only requests started by scrolling show the bottom loader; the first request relies on the
    // progress layout.
    if (paginating) {
      paginationLoader.setVisibility(View.VISIBLE);
    }
  }
}
