/*
 * Shows the user's balances and a paged list of transactions inside a parent MyAccountFragment,
 * and sends withdraw and cancel-withdrawal requests. It starts from the parent's already-fetched
 * transaction response and from the parent's pending withdrawal id and amount. Later pages load
 * when the nested scroll view reaches its bottom. Every request reports back through the
 * INetworkEvent callbacks. onNetworkCallCompleted picks a branch by url, and for the shared user
 * endpoint by mOption, which is set just before each call. The withdraw button opens AppDialog
 * dialogs chosen by the verification statuses and the unused amount. hitWithDrawlApi,
 * hitCancelPendingWithdrawAPI and hitProfileApiFromDialog are public entry points for other code.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.TransectionAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.RequestBean.WithdrawlRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.TransectionResponseBean;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.UtilClass;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TransectionFragment extends BaseFragment implements INetworkEvent {
    /**
     * Overwritten with file_path.team_images from each response that carries rows.
     */
    public String mteamImagePath;
    /**
     * The adapter holds this same list, so the code mutates it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<TransectionChildResponseBean> mTransactionList;
    private RecyclerView mRecyclerView;
    private TransectionAdapter transectionAdapter;
    private TextView mWithDrawalCashTV, mWithdrawalRequstedCashTV;
    private TextView mTotalCashTV;
    private TextView mCashBonusTV;
    private TextView mNoDataFOundTV;
    private View headerTransaction;
    private TextView mUnusedCashTV;
    private TextView mTansLabelTV;
    private TextView mWithdrawBTN;
    private View mWithdrawalRequestll;
    private Dialog mProgressLoader;
    private NestedScrollView mNestedScroll;
    private ProgressBar mPagginationLoader;
    /**
     * These start as empty strings, so until this_user arrives none of them equals "1" and the
     * withdraw button shows the confirmation dialog.
     */
    private String mAdharVerStatus = "", mBankVerStatus = "", mPanVerStatus = "", mMobVerStatus = "", mEmailVerStatus = "";
    /**
     * Tells the two user-endpoint replies apart, because withdraw and cancel requests post to the
     * same url; the request started last decides how the next reply is read.
     */
    private String mOption = "";
    /**
     * Parsed from this_user.unused_amount; any value above zero routes the withdraw button to the
     * unused-cash dialog.
     */
    private float mUnUsedAmount;
    private MyAccountFragment myAccountFragment;

    /**
     * Page size sent with each request; a returned page shorter than this marks the last page.
     */
    private int mLimit = 50;
    /**
     * Starts at 2 because the list is first filled from the parent's response, so the first scroll
     * request asks for page 2. Each appended page adds one, and a refresh with the dialog suffix
     * resets it to 2.
     */
    private int mPage = 2;
    /**
     * isLoading blocks a second page request while one is in flight and also makes
     * onNetworkCallInitiated show the footer spinner. isLastPage stops further requests.
     */
    private boolean isLoading, isLastPage;
    private String mLastId = "";
    /**
     * A non-null id means a withdrawal is pending. It then hides the withdraw button and shows the
     * requested-amount row instead.
     */
    private String mCancelWithDrwalID;
    private String mCancelWithDrwalAmount;
    private String mTotalCash;
    private String mBonusCash;
    private String mWinningCash ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transection, container, false);
    }

    @Override
    protected void initViews() {// to init view object on views
        View rootView = getView();
        // The progress dialog is created here but shown only when a non-paging request starts.
        mProgressLoader = new AppDialog().showProgressDialog(mActivity, false);
        mRecyclerView = rootView.findViewById(R.id.rv_transaction);
        mWithDrawalCashTV = rootView.findViewById(R.id.tv_withdrawal_cash);
        mCashBonusTV = rootView.findViewById(R.id.tv_cash_bonus);
        headerTransaction = rootView.findViewById(R.id.ll_parent);
        mTotalCashTV = rootView.findViewById(R.id.tv_total_cash);
        mNoDataFOundTV = rootView.findViewById(R.id.tv_no_data);
        mTansLabelTV = rootView.findViewById(R.id.tv_trans_label);
        mNestedScroll = rootView.findViewById(R.id.nested_scroll);
        mPagginationLoader = rootView.findViewById(R.id.progress_loader_paggination);
        mUnusedCashTV = rootView.findViewById(R.id.tv_unused_cash);
        mWithdrawBTN = rootView.findViewById(R.id.btn_withdraw);
        mWithdrawalRequestll = rootView.findViewById(R.id.ll_withdrawal_request);
        mWithdrawalRequstedCashTV = rootView.findViewById(R.id.tv_requested_cash);
        mWithdrawalRequestll.setOnClickListener(this);

        // This cast requires the fragment to be hosted as a child of MyAccountFragment; any other
        // parent throws ClassCastException, and a null parent fails on the next line.
        myAccountFragment = (MyAccountFragment) getParentFragment();

        //set withdraw string
        mCancelWithDrwalID = myAccountFragment.mWithDrawlID;
        // The pending withdrawal is copied once at setup, so later changes in the parent are not
        // seen here unless the cancel reply clears both.
        mCancelWithDrwalAmount = myAccountFragment.mWithDrawlAmount;

        mWithdrawBTN.setOnClickListener(this);
    }

    /**
     * To cancel the pending withdrawal request
     */
    public void hitCancelPendingWithdrawAPI() {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            TransectionRequestBean transectionRequest = new TransectionRequestBean();
            // mOption is set alongside the request option so that the reply on the shared user url
            // is read as a cancellation.
            transectionRequest.option = "cancel_withdraw";
            mOption = "cancel_withdraw";
            // Sends the id copied from the parent in initViews.
            transectionRequest.withdraw_id = mCancelWithDrwalID;
            transectionRequest.user_id = AppPreference.INSTANCE.getUserID();
            new NetworkService("https://admin.sports-league.example/user", "post", this, mActivity).call(transectionRequest);
        } else {
            new AppDialog().networkAlertDialog(mActivity);
        }
    }

    /**
     * To set up the list, paging on scroll and the withdraw label
     */
    @Override
    protected void initVariables() {
        mTransactionList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the RecyclerView grows inside the NestedScrollView, so paging
        // watches that outer scroll view and not the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        transectionAdapter = new TransectionAdapter(mActivity, mTransactionList, this);
        mRecyclerView.setAdapter(transectionAdapter);
        // Fills the list and the balances from the response the parent already fetched, before any
        // network call from this fragment.
        setTransectionData(myAccountFragment.transectionResponseBean);

        mNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is the largest scroll offset: content height minus viewport height. For
                // example, content 2400 px high in a 1000 px view gives 1400, so a downward scroll
                // reaching 1400 requests the next page.
                int loaderCount = v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight();
                if (scrollY >= loaderCount) {
                    // Only a downward move triggers loading, so scrolling back up at the bottom
                    // edge sends nothing.
                    if (scrollY > oldScrollY) {
                        if (!isLoading && !isLastPage) {
                            // Set before the call so onNetworkCallInitiated shows the footer
                            // spinner rather than the full dialog.
                            isLoading = true;
                            hitTransactionAPI();//hit for paggination
                        }
                    }
                }
            }
        });

        // change label
        if (mCancelWithDrwalID != null) {
            mWithdrawBTN.setText(getString(R.string.withdraw_button_text_cancel));
        } else {
            mWithdrawBTN.setText(getString(R.string.withdraw_button_text));
        }
    }

    /**
     * To show the transactions and the user's cash info
     *
     * @param transectionResponseBean
     */
    private void setTransectionData(TransectionResponseBean transectionResponseBean) {
        if (transectionResponseBean != null && transectionResponseBean != null) {
            // Any status other than "200" only shows the server message; the list and balances
            // keep their current values.
            if (transectionResponseBean.status.equals("200")) {
                if (transectionResponseBean.response != null && transectionResponseBean.response.data.size() > 0) {
                    mteamImagePath = transectionResponseBean.file_path.team_images;
                    mTansLabelTV.setVisibility(View.VISIBLE);
                    headerTransaction.setVisibility(View.VISIBLE);
                    // Replaces rather than appends, since this is the full first set of rows.
                    mTransactionList.clear();
                    mTransactionList.addAll(transectionResponseBean.response.data);
                    transectionAdapter.notifyDataSetChanged();
                } else {
                    mTansLabelTV.setVisibility(View.GONE);
                    mTransactionList.clear();
                    transectionAdapter.notifyDataSetChanged();
                }
                if (transectionResponseBean.this_user != null) {
                    String thisUser = new Gson().toJson(transectionResponseBean.this_user);
                    // Stores the profile as JSON in preferences; SettingFragment reads it back to
                    // pass to the refer-and-earn screen.
                    AppPreference.INSTANCE.setThisUserInfo(thisUser);

                    // A null verification field leaves the earlier value in place, which starts as
                    // an empty string.
                    if (transectionResponseBean.this_user.aadhaar_verified != null)
                        mAdharVerStatus = transectionResponseBean.this_user.aadhaar_verified;
                    if (transectionResponseBean.this_user.bank_verified != null)
                        mBankVerStatus = transectionResponseBean.this_user.bank_verified;
                    if (transectionResponseBean.this_user.pan_verified != null)
                        mPanVerStatus = transectionResponseBean.this_user.pan_verified;
                    if (transectionResponseBean.this_user.phone_verified != null)
                        mMobVerStatus = transectionResponseBean.this_user.phone_verified;
                    if (transectionResponseBean.this_user.email_verified != null)
                        mEmailVerStatus = transectionResponseBean.this_user.email_verified;
                    if (transectionResponseBean.this_user.unused_amount == null) {
                        // A missing unused amount is treated as "0.0" so the parse below does not
                        // receive null.
                        transectionResponseBean.this_user.unused_amount = "0.0";
                    }

                    //un used amount
                    mUnUsedAmount = Float.parseFloat(transectionResponseBean.this_user.unused_amount);
                    mUnusedCashTV.setText(UtilClass.formatePrice(Float.parseFloat(transectionResponseBean.this_user.unused_amount)));


                    //credit amount
                    mWinningCash = transectionResponseBean.this_user.credits;
                    mWithDrawalCashTV.setText(UtilClass.formatePrice(Float.parseFloat(transectionResponseBean.this_user.credits)));

                    mTotalCash = transectionResponseBean.this_user.total_cash;
                    // With a pending withdrawal, the button is swapped for the request row showing
                    // the amount.
                    if (mCancelWithDrwalID != null) {
                        mWithdrawBTN.setVisibility(View.GONE);
                        mWithdrawalRequestll.setVisibility(View.VISIBLE);

                        //set label when No amount
                        if (mCancelWithDrwalAmount == null || mCancelWithDrwalAmount.equals("")) {
                            // A missing or empty amount shows as zero, so the parse below does not
                            // fail on an empty string.
                            mCancelWithDrwalAmount = "0";
                        }
                        mWithdrawalRequstedCashTV.setText("Withdrawal requested for " + UtilClass.formatePriceCancelWithdrawl(Float.parseFloat(mCancelWithDrwalAmount)));
                    } else {
                        mWithdrawBTN.setVisibility(View.VISIBLE);
                        mWithdrawalRequestll.setVisibility(View.GONE);
                        mWithdrawalRequstedCashTV.setText("");
                    }
                    mTotalCashTV.setText(UtilClass.formatePrice(Float.parseFloat(transectionResponseBean.this_user.total_cash)));
                    mBonusCash = transectionResponseBean.this_user.bonus_cash;
                    mCashBonusTV.setText(UtilClass.formatePrice(Float.parseFloat(transectionResponseBean.this_user.bonus_cash)));

                } else {
                    Toast.makeText(mActivity, "User info is blank", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, transectionResponseBean.message, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * To hit the transaction api
     */
    private void hitTransactionAPI() {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            TransectionRequestBean transectionRequest = new TransectionRequestBean();
            // Posts to the match url with no suffix, so the reply reaches the appending branch of
            // onNetworkCallCompleted rather than the replacing one.
            transectionRequest.option = "credit_stats";
            transectionRequest.user_id = AppPreference.INSTANCE.getUserID();
            transectionRequest.page = mPage;
            transectionRequest.limit = mLimit;
            transectionRequest.last_id = mLastId;
            new NetworkService("https://admin.sports-league.example/match", "post", this, mActivity).call(transectionRequest);
        } else {
            new AppDialog().networkAlertDialog(mActivity);
        }
    }

    /**
     * to withdraw btn click
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_withdraw:
                // The withdraw dialogs open only when the email, mobile, PAN and bank statuses all
                // equal "1"; otherwise the confirmation dialog is shown with a null second
                // argument.
                if (mEmailVerStatus.equals("1") && mMobVerStatus.equals("1") && mPanVerStatus.equals("1") && mBankVerStatus.equals("1")) {
                    // Any unused amount above zero goes to the unused-cash dialog; zero or less
                    // gets the plain withdrawal dialog.
                    // The dialogs act on the parent MyAccountFragment and its profile's limits.
                    if (mUnUsedAmount > 0) {
                        new AppDialog().showWithdrawlDialogUnusedCash(myAccountFragment, true, mActivity).show();
                    } else {
                        // The plain dialog gets TDS charges, credits and the maximum withdrawable
                        // winnings from the parent's profile response, so that response must
                        // already be loaded.
                        new AppDialog().showWithdrawlDialog(myAccountFragment, false, mActivity, "WITHDRAWAL", myAccountFragment.profileResponseBean.response.user.tds_charges, myAccountFragment.profileResponseBean.this_user.credits, myAccountFragment.profileResponseBean.response.user.withdraw_max_wins).show();

                    }
                } else {
                    new AppDialog().showWithdrawlConfirmationDialog(mActivity, null);
                }
                break;
            case R.id.ll_withdrawal_request:

                //set label when No amount
                if (mCancelWithDrwalAmount == null || mCancelWithDrwalAmount.equals("")) {
                    mCancelWithDrwalAmount = "0";
                }
                break;
        }
    }


    /**
     * call when start api request
     *
     * @param url
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        // A paging request shows only the footer spinner. Once dismissProgressDialog has nulled
        // the dialog, later non-paging requests show neither.
        if (isLoading) {
            mPagginationLoader.setVisibility(View.VISIBLE);
        } else if (mProgressLoader != null) {
            mProgressLoader.show();
        }
    }

    /**
     * call when api response get
     *
     * @param url
     * @param response
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        Log.e("Network_resp_success", url + " " + response);
        try {
            // Both loaders are hidden before the reply is parsed, so a parse exception caught
            // below still leaves the screen without spinners.
            mPagginationLoader.setVisibility(View.GONE);
            dismissProgressDialog();
            // A match url with the ",dialog" suffix marks a full refresh. The list is replaced,
            // paging restarts at page 2, and the balances are written as "₹ " plus the raw value
            // (an unused amount of 12.5 shows "₹ 12.5") instead of using UtilClass.formatePrice.
            if (url.equals("https://admin.sports-league.example/match" + "," + "dialog")) {
                TransectionResponseBean transectionResponseBean = TransectionResponseBean.fromJson(response);
                if (transectionResponseBean != null) {
                    if (transectionResponseBean.status.equals("200")) {
                        if (transectionResponseBean.response != null && transectionResponseBean.response.data.size() > 0) {
                            mNoDataFOundTV.setVisibility(View.GONE);
                            mteamImagePath = transectionResponseBean.file_path.team_images;
                            mTansLabelTV.setVisibility(View.VISIBLE);
                            headerTransaction.setVisibility(View.VISIBLE);
                            mTransactionList.clear();
                            mTransactionList.addAll(transectionResponseBean.response.data);
                            transectionAdapter.notifyDataSetChanged();
                            mPage = 2;
                            isLastPage = false;

                            //set unused amount
                            if (transectionResponseBean.this_user.unused_amount == null) {

                                transectionResponseBean.this_user.unused_amount = "0.0";
                            }
                            mUnUsedAmount = Float.parseFloat(transectionResponseBean.this_user.unused_amount);
                            mUnusedCashTV.setText("₹ " + mUnUsedAmount);

                            //credit amount
                            mWithDrawalCashTV.setText("₹ " + transectionResponseBean.this_user.credits);
                            mTotalCash = transectionResponseBean.this_user.total_cash;
                            mTotalCashTV.setText("₹ " + transectionResponseBean.this_user.total_cash);


                            mBonusCash = transectionResponseBean.this_user.bonus_cash;
                            mCashBonusTV.setText("₹ " + transectionResponseBean.this_user.bonus_cash);
                        } else {
                            mTansLabelTV.setVisibility(View.GONE);
                            headerTransaction.setVisibility(View.GONE);
                            mNoDataFOundTV.setVisibility(View.VISIBLE);
                            mTransactionList.clear();
                            transectionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mTansLabelTV.setVisibility(View.GONE);
                        headerTransaction.setVisibility(View.GONE);
                        mNoDataFOundTV.setVisibility(View.VISIBLE);
                        mTransactionList.clear();
                        transectionAdapter.notifyDataSetChanged();
                        Toast.makeText(mActivity, transectionResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mTansLabelTV.setVisibility(View.GONE);
                    headerTransaction.setVisibility(View.GONE);
                    mNoDataFOundTV.setVisibility(View.VISIBLE);
                    mTransactionList.clear();
                    transectionAdapter.notifyDataSetChanged();
                    new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://admin.sports-league.example/match")) {
                TransectionResponseBean transectionResponseBean = TransectionResponseBean.fromJson(response);
                if (transectionResponseBean != null) {
                    if (transectionResponseBean.status.equals("200")) {
                        if (transectionResponseBean.response != null && transectionResponseBean.response.data.size() > 0) {
                            mNoDataFOundTV.setVisibility(View.GONE);
                            mteamImagePath = transectionResponseBean.file_path.team_images;
                            mTansLabelTV.setVisibility(View.VISIBLE);
                            headerTransaction.setVisibility(View.VISIBLE);
                            mTransactionList.addAll(transectionResponseBean.response.data);
                            transectionAdapter.notifyDataSetChanged();
                            // With a limit of 50, a page of 50 rows leaves more to fetch, while a
                            // page of 37 marks the last page.
                            if (transectionResponseBean.response.data.size() >= mLimit) {
                                isLastPage = false;
                            } else {
                                isLastPage = true;
                            }
                            isLoading = false;
                            mPage++;
                        } else {

                            // While paging, an empty page keeps the rows already shown. Otherwise
                            // the list is cleared and the no-data label is shown.
                            if (isLoading) {
                                mTansLabelTV.setVisibility(View.VISIBLE);
                                headerTransaction.setVisibility(View.VISIBLE);
                                transectionAdapter.notifyDataSetChanged();
                            } else {
                                mTansLabelTV.setVisibility(View.GONE);
                                headerTransaction.setVisibility(View.GONE);
                                mNoDataFOundTV.setVisibility(View.VISIBLE);
                                mTransactionList.clear();
                                transectionAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(mActivity, transectionResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://admin.sports-league.example/user") && mOption.equals("withdraw")) {
                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
                if (baseResponseBean != null) {
                    if (!baseResponseBean.status.equals("200")) {
                        new AppDialog().msgDialog(mActivity, baseResponseBean.message);
                    }
                }
            } else if (url.equals("https://admin.sports-league.example/user") && mOption.equals("cancel_withdraw")) {
                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
                if (baseResponseBean != null) {
                    if (baseResponseBean.status.equals("200")) {
                        // A successful cancel clears the id both here and in the parent, so both
                        // agree that nothing is pending, and the normal withdraw button returns.
                        mWithdrawBTN.setText(getString(R.string.withdraw_button_text));
                        mCancelWithDrwalID = null;
                        myAccountFragment.mWithDrawlID = null;
                        mWithdrawBTN.setVisibility(View.VISIBLE);
                        mWithdrawalRequestll.setVisibility(View.GONE);
                    } else {
                        new AppDialog().msgDialog(mActivity, baseResponseBean.message);
                    }
                } else {
                    new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * call when api error
     *
     * @param url
     * @param error
     */
    @Override
    public void onNetworkCallError(String url, String error) {
        mPagginationLoader.setVisibility(View.GONE);
        dismissProgressDialog();
        // Resetting isLoading lets the next scroll to the bottom retry the failed page.
        isLoading = false;
        Log.e("Network_error", url + " " + error);

        new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * to hide the dialog
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            // Dropping the reference means the dialog is not shown again for later non-paging
            // requests.
            this.mProgressLoader = null;
        }
    }

    public void hitWithDrawlApi(String amount, String withdrawType) {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            WithdrawlRequestBean withdrawlRequestBean = new WithdrawlRequestBean();
            // Only the exact string "UNUSED" picks the unused-cash option; any other value sends a
            // cash withdrawal.
            if (withdrawType.equals("UNUSED"))
                withdrawlRequestBean.option = "withdraw_unused";
            else
                withdrawlRequestBean.option = "withdraw_cash";
            // Both withdraw options share the same mOption value, so their replies are handled
            // identically.
            mOption = "withdraw";
            withdrawlRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            withdrawlRequestBean.amount = amount;
            withdrawlRequestBean.type = "transfer";
            new NetworkService("https://admin.sports-league.example/user", "post", this, mActivity).call(withdrawlRequestBean);
        } else {
            new AppDialog().networkAlertDialog(mActivity);
        }
    }

    /**
     * To hit profile API
     */
    public void hitProfileApiFromDialog() {
        // Delegates to the parent, which owns the profile data the withdraw dialogs read.
        myAccountFragment.hitGetProfileAPI();
    }

}
