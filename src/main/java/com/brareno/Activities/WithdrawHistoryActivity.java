/*
 * Shows the user's withdrawable balance, any pending withdrawal request and a list of withdrawal
 * transactions grouped under date headers. Startup requests the profile from the /user endpoint. A
 * successful profile reply runs onUserLoaded, which stores the credits and requests transactions
 * from /match, and that reply fills the balance, the pending panel, the withdraw methods and the
 * list. Both endpoints answer through the INetworkEvent callbacks, and requestOption tells the two
 * kinds of /user reply apart. Confirming the cancel bottom sheet sends cancel_withdraw and then
 * reloads the transactions. A RESULT_OK from the withdraw screen reloads the profile.
 */
package com.brareno.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.responsebean.CancelWithdrawRequestBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.TransectionMainResponseBean;
import com.brareno.bean.responsebean.TransectionResponseBean;
import com.brareno.bean.ResponseBeanModel.BankDetailResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.bean.ResponseBeanModel.WithdrawMethodResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.view.RecyclerSectionItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.adapters.TransactionHistoryAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class WithdrawHistoryActivity extends BaseActivity implements INetworkEvent {

    public TextView availableCashText, pendingAmountText, cancelRequestText, titleText, withdrawButton;
    public LinearLayout pendingRequestLayout, bottomLayout, topLayout;
    public RelativeLayout announcementLayout;
    public TextView announcementText;

    public RecyclerView historyList;
    public ArrayList<TransectionChildResponseBean> historyItems;
    public TransactionHistoryAdapter historyAdapter;

    /**
     * fetchTransactions always asks for page 1 with this limit, so this screen never requests a
     * later page.
     */
    public int pageLimit = 50;
    public ImageView noHistoryImage;
    public Dialog progressDialog;

    /**
     * Holds the option of the most recent /user request; onNetworkCallCompleted reads it to decide
     * whether a /user reply is parsed as a profile or as a cancel result.
     */
    public String requestOption;
    /**
     * Set by each profile reply. The withdraw button, the cancel link and cancelWithdrawRequest
     * all read through it without null checks, so they rely on a profile having loaded first.
     */
    public ProfileResponseBean profileResponse;

    /**
     * Credits kept as text and parsed with Float.parseFloat only for display. It is set in
     * onUserLoaded and after a successful cancel.
     */
    public String availableBalance;
    public ArrayList<WithdrawMethodResponseBean> withdrawMethods;
    /**
     * Taken from the withdraw method whose trimmed instrument_type is "1"; it stays null until
     * such a method arrives.
     */
    public ArrayList<BankDetailResponseBean> bankDetails;
    /**
     * Copied from this_user on every successful transaction reply.
     */
    public String negativeTxnTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_history);
        // initViews already starts the profile request, while initVariables creates the lists and
        // adapter that the later transaction reply fills.
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Withdrawal History");
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        availableCashText = (TextView) findViewById(R.id.tv_avalaible_withdrawal_cash);
        historyList = (RecyclerView) findViewById(R.id.rv_withdraw_history);
        pendingAmountText = (TextView) findViewById(R.id.tv_withdraw_request);
        cancelRequestText = (TextView) findViewById(R.id.tv_cancel_request);
        pendingRequestLayout = (LinearLayout) findViewById(R.id.ll_withdrawal_request);
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        announcementText = (TextView) findViewById(R.id.tv_anouncment);
        // The close icon goes through onClick, which only hides the announcement banner.
        findViewById(R.id.iv_close).setOnClickListener(this);


        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.withdraw_history));


        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);


        noHistoryImage = (ImageView) findViewById(R.id.tv_no_history_found);

        historyList = (RecyclerView) findViewById(R.id.rv_withdraw_history);
        withdrawButton = (TextView) findViewById(R.id.btn_withdraw);

        cancelRequestText.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        // Starts the chain: profile reply, then onUserLoaded, then the transaction request.
        fetchProfile();
    }

    @Override
    public void initVariables() {
        historyItems = new ArrayList<>();
        withdrawMethods = new ArrayList<>();
        // The adapter and the section callback both keep this same historyItems object. Replies
        // therefore change it in place with clear and addAll; assigning a new list would leave
        // both showing stale data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        historyList.setLayoutManager(layoutManager);
        historyList.setNestedScrollingEnabled(false);
        historyAdapter = new TransactionHistoryAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);
        // Built on historyItems itself, so the headers follow whatever the adapter currently
        // shows.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                        true,
                        createSectionCallback(historyItems));
        historyList.addItemDecoration(sectionItemDecoration);
    }

    /**
     * Header positions come from comparing formatted dates of neighbouring items. For example,
     * three entries whose dates format as 3 Mar, 3 Mar, 5 Mar get headers at positions 0 and 2,
     * labelled with those two dates.
     */
    public final RecyclerSectionItemDecoration.SectionCallback createSectionCallback(final ArrayList<TransectionChildResponseBean> list) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            // A new section header starts wherever the formatted date changes
            @Override
            public boolean isSection(int position) {
                // The position == 0 test runs first and short-circuits, so the first item always
                // gets a header and list.get(-1) is never reached.
                return position == 0
                        || !AppUtils.formatDateTimeLongDate(list.get(position - 1).transaction_date).equals(AppUtils.formatDateTimeLongDate(list.get(position).transaction_date));
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return AppUtils.formatDateTimeLongDate(list.get(position).transaction_date);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3131 is the request code used to start WithdrawCashActivity. On success the whole
        // profile and transaction chain runs again, so the balance and the pending panel reflect
        // the new request.
        if (requestCode == 3131) {
            if (resultCode == RESULT_OK) {
                fetchProfile();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK on every back press, whether or not anything changed here.
        setResult(RESULT_OK);
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_withdraw:
                // The extras come from the last replies: the balance from the profile, and the
                // bank details and methods from the transaction reply. withdraw_max_wins and
                // tds_charges need profileResponse to be loaded.
                Intent intent = new Intent(this, WithdrawCashActivity.class);
                intent.putExtra("avaliable_amount", availableBalance);
                intent.putExtra("BANK_DETAILS", bankDetails);
                intent.putExtra("WITHDRAW_METHODS", withdrawMethods);
                intent.putExtra("withdraw_win_max", profileResponse.response.user.withdraw_max_wins);
                intent.putExtra("tds_charges", profileResponse.response.user.tds_charges);
                startActivityForResult(intent, 3131);
                break;
            case R.id.tv_cancel_request:
                // The pending amount is passed on as text and parsed inside showCancelSheet.
                showCancelSheet(profileResponse.response.pending_withdraw.amount);
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks /match for the first page of withdrawal entries, with is_withdrawal "1" and version
     * "v2". requestOption is left unchanged because /match replies are recognised by URL alone.
     * When offline, no request is sent and an error dialog is shown.
     */
    public void fetchTransactions() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            TransectionRequestBean transectionRequestBean = new TransectionRequestBean();
            transectionRequestBean.option = "credit_stats";
            transectionRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            transectionRequestBean.page = 1;
            transectionRequestBean.limit = pageLimit;
            transectionRequestBean.is_withdrawal = "1";
            transectionRequestBean.version = "v2";

            // This URL must equal the one compared in onNetworkCallCompleted, or the reply matches
            // no branch and the progress dialog is never dismissed.
            new ApiRequest("https://admin.example" + "/match", "post", this, this).execute(transectionRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public void fetchProfile() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ProfileRequestBean profileRequestBean = new ProfileRequestBean();
            profileRequestBean.option = "get_profile";
            // Set before the request goes out, so the reply is routed to the profile branch.
            requestOption = "get_profile";
            profileRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://admin.example" + "/user", "post", this, this).execute(profileRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // The isShowing check keeps chained calls, such as profile then transactions, from calling
        // show again on a dialog that is already up.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onNetworkCallCompleted(String url, String jsonResponse) {
        AppUtils.logDebug("Network_resp_success", url + " " + jsonResponse);
        if (url.equals("https://admin.example" + "/match")) {
            // The /match reply ends the load chain, so the dialog is dismissed here, before
            // parsing.
            dismissProgressDialog();
            TransectionResponseBean transectionResponseBean = TransectionResponseBean.fromJson(jsonResponse);
            if (transectionResponseBean != null) {
                // The status is compared as the string "200"; any other value shows the server's
                // message as a toast.
                if (transectionResponseBean.status.equals("200")) {
                    this.negativeTxnTypes = transectionResponseBean.this_user.negative_txn_types;
                    TransectionMainResponseBean transactionHistoryResponse = transectionResponseBean.response;
                    if (transactionHistoryResponse == null) {
                        new DialogHelper().showAddCashAlert(this, getResources().getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (transactionHistoryResponse != null) {
                        if (transactionHistoryResponse.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(transectionResponseBean.response.announcement.message);
                        }
                    }
                    // The methods from the previous reply are replaced rather than appended to.
                    withdrawMethods.clear();
                    withdrawMethods.addAll(transectionResponseBean.response.withdraw_option);
                    // When several methods have instrument_type "1", the last one wins. When none
                    // do, bankDetails keeps whatever value it had before.
                    for (int indx = 0; indx < withdrawMethods.size(); indx++) {
                        if (withdrawMethods.get(indx).instrument_type.trim().equals("1")) {
                            bankDetails = withdrawMethods.get(indx).bankDetails;
                        }
                    }
                    String userPhone = transectionResponseBean.this_user.phone;
                    AppPreference.INSTANCE.setUserPhone(userPhone);
                    topLayout.setVisibility(View.VISIBLE);
                    // availableBalance was set by onUserLoaded or by a cancel reply before this
                    // reply arrived. A value such as "250.5" is parsed to 250.5 and formatted as
                    // rupees.
                    availableCashText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(availableBalance)));
                    // The pending panel and the bottom layout are shown exclusively. A pending
                    // request hides the bottom layout that holds the withdraw button.
                    if (profileResponse.response.pending_withdraw != null) {
                        pendingRequestLayout.setVisibility(View.VISIBLE);
                        pendingAmountText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(profileResponse.response.pending_withdraw.amount)));
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        pendingRequestLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    ArrayList<TransectionChildResponseBean> list = transectionResponseBean.response.data;
                    // An empty or missing list hides the RecyclerView and shows the placeholder
                    // image, but historyItems keeps its earlier entries.
                    if (list != null && list.size() > 0) {
                        historyItems.clear();
                        historyList.setVisibility(View.VISIBLE);
                        noHistoryImage.setVisibility(View.GONE);
                        historyItems.addAll(transectionResponseBean.response.data);
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        historyList.setVisibility(View.GONE);
                        noHistoryImage.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(this, transectionResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // show default alert
                new DialogHelper().showAddCashAlert(this, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (url.equals("https://admin.example" + "/user") && requestOption.equals("get_profile")) {
            // The parsed reply replaces profileResponse before its status is checked.
            profileResponse = ProfileResponseBean.fromJson(jsonResponse);
            if (profileResponse != null) {
                if (profileResponse.status.equals("200")) {
                    if (profileResponse.response != null) {
                        if (profileResponse.this_user != null) {
                            // On success the progress dialog stays up, because onUserLoaded
                            // immediately starts the transaction request and that reply dismisses
                            // it.
                            onUserLoaded(profileResponse.this_user);
                        } else {
                            dismissProgressDialog();
                            new DialogHelper().showAddCashAlert(this, getResources().getString(R.string.some_thing_went_wrong));
                        }
                    } else {
                        dismissProgressDialog();
                        new DialogHelper().showAddCashAlert(this, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else {
                    dismissProgressDialog();
                    // On a non-200 profile status the balance area is hidden and the transaction
                    // request is never made.
                    topLayout.setVisibility(View.GONE);
                    // show alert
                    new DialogHelper().showAddCashAlert(this, profileResponse.message);
                }
            } else {
                dismissProgressDialog();
                new DialogHelper().showAddCashAlert(this, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (url.equals("https://admin.example" + "/user") && requestOption.equals("cancel_withdraw")) {
            // A cancel reply ends the request, so the dialog is dismissed before parsing.
            dismissProgressDialog();
            CancelWithdrawRequestBean response = CancelWithdrawRequestBean.fromJson(jsonResponse);
            if (response != null) {
                if (response.status.equals("200")) {
                    new DialogHelper().createInformationDialog(this, getResources().getString(R.string.request_cancelled), getResources().getString(R.string.request_cancelled_msg)).show();
                    if (profileResponse.response != null) {
                        // Clearing the local pending_withdraw makes the next transaction reply
                        // take the branch at 253 that shows the bottom layout instead of the
                        // pending panel.
                        profileResponse.response.pending_withdraw = null;
                    }
                    // The fresh transaction reply arrives later and sets the balance and panels
                    // again, using the values assigned just below.
                    fetchTransactions();
                    pendingRequestLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // The credits returned by the cancel reply become the balance, and the next
                    // transaction reply displays this same value.
                    availableBalance = response.this_user.credits;
                    availableCashText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(availableBalance)));
                    // The stored user info is refreshed with the updated credits.
                    setThisUserData(response.this_user);
                } else {
                    // show alert
                    new DialogHelper().showAddCashAlert(this, response.message);
                }
            } else {
                // show alert
                new DialogHelper().showAddCashAlert(this, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    /**
     * Sends the withdraw_id of the pending request from the loaded profile. requestOption is
     * switched first so the reply reaches the cancel branch.
     */
    public void cancelWithdrawRequest() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            TransectionRequestBean transectionRequestBean = new TransectionRequestBean();
            transectionRequestBean.option = "cancel_withdraw";
            requestOption = "cancel_withdraw";
            transectionRequestBean.withdraw_id = profileResponse.response.pending_withdraw.withdraw_id;
            transectionRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            new ApiRequest("https://admin.example" + "/user", "post", this, this).execute(transectionRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * The balance must be assigned before fetchTransactions, because the /match reply parses
     * availableBalance for display.
     */
    public final void onUserLoaded(ThisUser this_user) {
        availableBalance = this_user.credits;
        setThisUserData(this_user);
        fetchTransactions();
    }

    /**
     * Serialises the user with Gson and stores the JSON string in preferences, replacing the
     * earlier value.
     */
    public void setThisUserData(ThisUser this_user) {
        Gson gson = new Gson();
        String thisUserInfo = gson.toJson(this_user);
        AppPreference.INSTANCE.setThisUserInfo(thisUserInfo);
    }

    /**
     * Every failed request, whether profile, transactions or cancel, ends here with the same
     * generic alert. After a failed profile request the transactions are never fetched.
     */
    @Override
    public void onNetworkCallError(String url, String jsonResponse) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + jsonResponse);
        new DialogHelper().showAlertMessage(this,
                getResources().getString(R.string.some_thing_went_wrong));
    }

    public void showCancelSheet(String amount) {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.bottom_sheet_cancel_withraw_request, null);
        final BottomSheetDialog cancelSheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        cancelSheet.setContentView(view);
        final TextView msg = (TextView) cancelSheet.findViewById(R.id.tv_msg);
        // The amount may have a decimal part, so it is parsed as a float: "120" shows 120 and
        // "120.50" shows 120.5.
        msg.setText(String.format(getResources().getString(R.string.cancel_withdraw_msg), AppUtils.formatAmount(Float.parseFloat(amount))));
        // The sheet closes as soon as the request is sent; the result arrives later through the
        // network callbacks.
        cancelSheet.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelWithdrawRequest();
                cancelSheet.dismiss();
            }
        });
        // Only closes the sheet, leaving the pending request unchanged.
        cancelSheet.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSheet.dismiss();

            }
        });

        cancelSheet.show();
    }

    /**
     * Dialog.dismiss does nothing when the dialog is not showing, so every reply path can call
     * this without checking.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
