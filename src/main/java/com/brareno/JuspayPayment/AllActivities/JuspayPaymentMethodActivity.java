/*
 * Shows the payment-method picker for an add-cash order and runs the payments through the Juspay
 * HyperServices SDK. onCreate reads the order, banners and UPI limit from the intent, then
 * initiateHyperPayment starts the SDK, whose callback answers initiate_result by asking for
 * payment methods and routes each process_result by its action name. The first results chain in a
 * fixed order: payment methods, then wallet balances, then the saved-card list, each handler
 * sending the next request. Methods such as startWalletTransaction or delinkWallet store the
 * targeted list position in fields before calling the SDK, and the matching result handler reads
 * that position back. Separate REST calls through ApiRequest load the profile after a charge
 * succeeds and start the astropay flow.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;
import com.brareno.Activities.AstroPayPaymentWebView;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.AddCashRequestBean;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.responsebean.AstropayResponseBean;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.AddCashChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.JuspayPayment.BottomDialogFragment;
import com.brareno.JuspayPayment.model.CardListChildResponceBean;
import com.brareno.JuspayPayment.model.CardListParentResponseBean;
import com.brareno.JuspayPayment.model.CreateWalletResponseBean;
import com.brareno.JuspayPayment.model.PaymentMethodChildResponseBean;
import com.brareno.JuspayPayment.model.PaymentMethodParentBean;
import com.brareno.JuspayPayment.model.PaymentSuccessFullParentResponseBean;
import com.brareno.JuspayPayment.model.WalletListChildResponseBean;
import com.brareno.JuspayPayment.model.WalletListParentResponseBean;
import com.google.gson.Gson;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.payment.adapter.StoredCardsAdapter;
import app.payment.adapter.NetBankingAdapter;
import app.payment.adapter.WalletAdapter;
import app.payment.PaymentState;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import app.analytics.BranchEvents;
import app.analytics.FacebookEvents;
import app.analytics2.CleverTapEvents;
import app.ui.adapter.BannerPagerAdapter;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;
import in.juspay.services.HyperServices;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Listens for its own view clicks and for ApiRequest callbacks; the SDK callback created in
 * initiateHyperPayment is the third entry point, and all three share the fields below.
 */
public class JuspayPaymentMethodActivity extends AppCompatActivity implements View.OnClickListener, INetworkEvent {
    public RelativeLayout upiLayout, cardLayout, walletLayout, bankLayout, walletChildLayout, addCardLayout, bankChildLayout
            , announcementLayout, upiChildLayout, astropayLayout;
    public ImageView walletArrow, bankArrow, cardArrow, upiArrow;
    public TextView announcementText, titleText;
    public RecyclerView walletRecycler, savedCardRecycler, netBankingRecycler;
    public AppCompatTextView amountText, viewAllBanks;
    public Dialog progressDialog;
    /**
     * Assigned only in initiateHyperPayment, so it stays null when the intent has no order or
     * setup throws first; onClick then ignores every view except the back button.
     */
    public HyperServices hyperServices;
    /**
     * Copied from the order in initiateHyperPayment; orderId and clientAuthToken go into every
     * transaction request built here.
     */
    public String orderId = "", orderAmount = "", clientAuthToken = "", customerId = "", customerEmail = "",
            customerPhone = "", cardListId = "";
    /**
     * Filled from the SDK's getPaymentMethods result with the NB entries only; the net-banking
     * adapter holds this same list, so it is appended to rather than replaced.
     */
    public ArrayList<PaymentMethodChildResponseBean> netBankingMethods = new ArrayList<>();
    public WalletAdapter walletAdapter;
    public NetBankingAdapter netBankingAdapter;
    /**
     * walletFlow is "1" for a normal wallet transaction and "2" for a direct one; the walletTxn
     * result handler reads it to decide whether to refresh the wallet first.
     */
    public String amount = "", promoCode = "", selectedWallet, walletFlow;
    public AddCashChildResponseBean addCashResponse;
    public BottomDialogFragment bottomSheet = null;
    /**
     * walletList backs the wallet adapter and is what the user sees; paymentWallets holds stub
     * beans for the wallets the SDK lists as payment methods, merged into walletList once balances
     * arrive.
     */
    public ArrayList<WalletListChildResponseBean> walletList, paymentWallets;
    public StoredCardsAdapter cardAdapter;
    public ArrayList<CardListChildResponceBean> savedCards;
    /**
     * Positions of the card or wallet an in-flight request acts on; the deleteCard, delinkWallet,
     * createWallet, linkWallet and refreshWallet handlers write to these indexes.
     */
    public int selectedCardPosition, walletPosition;
    /**
     * requestType "2" marks a pending profile request; onNetworkCallCompleted only parses the
     * profile response when it is set.
     */
    public String requestType = "", selectedToken;
    public ViewPager bannerPager;
    public ArrayList<BannerDetailBean> banners;
    public String promotionUrl = "";
    /**
     * "0" means UPI is always offered; any other value is read as the minimum amount for which UPI
     * is shown.
     */
    public String upiStatus = "0";
    public WalletListChildResponseBean selectedWalletBean;
    /**
     * Sent with every SDK payload and on to the add-card screen, taken from the add-cash
     * response's request_id.
     */
    public String requestId = "";

    /**
     * Gives the SDK the first chance at back: if its own screen consumes the press nothing else
     * happens; otherwise the SDK session is terminated before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (hyperServices == null) {
            super.onBackPressed();
        } else if (!hyperServices.onBackPressed()) {
            hyperServices.terminate();
            super.onBackPressed();
        }
    }

    /**
     * Views must exist before the extras are applied, so initViews runs first; the SDK is only
     * initiated at the end of the try block, after the order has been read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        initViews();

        try {
            promoCode = getIntent().getStringExtra("PROMO_CODE");
            amount = getIntent().getStringExtra("amount");
            upiStatus = getIntent().getStringExtra("upi_status");
            amountText.setText("\u20b9" + amount);
            addCashResponse = (AddCashChildResponseBean) getIntent().getSerializableExtra("DATA");
            promotionUrl = getIntent().getStringExtra("PROMOTION_URL");
            // The astropay row is hidden unless the add-cash response explicitly sets
            // astropay_status to 1.
            if (addCashResponse != null && addCashResponse.astropay_status == 1) {
                astropayLayout.setVisibility(View.VISIBLE);
            } else {
                astropayLayout.setVisibility(View.GONE);
            }

            // show announcement banner
            if (addCashResponse.announcement == null) {
                announcementLayout.setVisibility(View.GONE);
            } else {
                announcementLayout.setVisibility(View.VISIBLE);
                announcementText.setText(addCashResponse.announcement.message);
            }

            // display banners
            ArrayList<BannerDetailBean> temp = new ArrayList<>();
            ArrayList<BannerDetailBean> tempFirstTimeBanner = new ArrayList<>();
            if (addCashResponse.banners != null && addCashResponse.banners.size() > 0) {
                temp.addAll(addCashResponse.banners);
                Collections.sort(temp);
            }
            if (addCashResponse.first_time_banner != null && addCashResponse.first_time_banner.size() > 0) {
                tempFirstTimeBanner.addAll(addCashResponse.first_time_banner);
                Collections.sort(tempFirstTimeBanner);
            }
            banners.clear();
            banners.addAll(tempFirstTimeBanner);
            banners.addAll(temp);
            // Visibility is decided on the combined first-time and regular banners; the pager is
            // then filled with the sorted regular banners only.
            if (banners != null && banners.size() > 0) {
                bannerPager.setVisibility(View.VISIBLE);
                banners.clear();
                banners.addAll(temp);
                Collections.sort(banners);
                // With more than one banner the first page gets 10dp left and 80dp right padding,
                // so the next banner peeks in from the right; clipToPadding was turned off in
                // initViews for this.
                if (banners.size() != 1) {
                    bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    bannerPager.setPageMargin(0);
                }
                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, banners, promotionUrl);
                bannerPager.setAdapter(bannerPagerAdapter);

            } else {
                bannerPager.setVisibility(View.GONE);
            }

            // Without an order nothing is sent to the SDK, so hyperServices stays null and only
            // the back button reacts to clicks.
            if (addCashResponse != null && addCashResponse.order != null) {
                initiateHyperPayment();
            }

        } catch (Exception e) {
            e.printStackTrace();
            bannerPager.setVisibility(View.GONE);
        }

        // A missing upi_status extra is treated as "0", meaning no minimum amount.
        if (TextUtils.isEmpty(upiStatus)) {
            upiStatus = "0";
        }
        if (upiStatus.equals("0")) {
            upiLayout.setVisibility(View.VISIBLE);
            upiChildLayout.setVisibility(View.VISIBLE);
        } else {
            // Both strings are parsed as floats and compared: amount "100" with upiStatus "50"
            // shows the UPI rows, amount "20" with the same limit hides them.
            if (Float.parseFloat(amount) >= Float.parseFloat(upiStatus)) {
                upiLayout.setVisibility(View.VISIBLE);
                upiChildLayout.setVisibility(View.VISIBLE);
            } else {
                upiLayout.setVisibility(View.GONE);
                upiChildLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every view, wires click listeners to this activity and creates the three list adapters
     * over the lists they share with the SDK handlers; the lists are created here, so they are
     * never null afterwards.
     */
    public final void initViews() {
        AnalyticsHelper.trackScreen(AnalyticsHelper.paymentGatewayScreen);
        banners = new ArrayList<>();
        amountText = findViewById(R.id.amount);
        viewAllBanks = findViewById(R.id.view_all_banks);
        astropayLayout = findViewById(R.id.astropay_layout);
        bannerPager = findViewById(R.id.vp_team_view);
        bannerPager.setClipToPadding(false);
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        titleText = findViewById(R.id.tv_title);
        titleText.setText("Payment Methods");
        findViewById(R.id.ll_back).setOnClickListener(this);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Shifts the pager padding so the selected banner sits with neighbours visible: first
            // page 10dp/80dp, last page 80dp/10dp, any middle page 41dp on both sides.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    bannerPager.setPageMargin(0);
                } else if (position == (banners.size() - 1)) {
                    bannerPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    bannerPager.setPageMargin(0);
                } else {
                    bannerPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    bannerPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cardLayout = findViewById(R.id.card_layout);
        walletLayout = findViewById(R.id.wallet_layout);
        bankLayout = findViewById(R.id.bank_layout);
        addCardLayout = findViewById(R.id.rl_add_card);
        walletChildLayout = findViewById(R.id.wallet_child_layout);
        bankChildLayout = findViewById(R.id.bank_child_layout);
        upiChildLayout = findViewById(R.id.rl_chlid_upi);
        upiChildLayout.setOnClickListener(this);
        walletArrow = findViewById(R.id.wallet_arrow);
        upiArrow = findViewById(R.id.iv_upi_arrow);
        bankArrow = findViewById(R.id.bank_arrow);
        cardArrow = findViewById(R.id.ic_arrow_card);
        upiLayout = findViewById(R.id.rl_upi);
        upiLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        viewAllBanks.setOnClickListener(this);
        astropayLayout.setOnClickListener(this);

        walletRecycler = findViewById(R.id.walletRecycler);
        walletRecycler.setHasFixedSize(false);
        RecyclerView.LayoutManager walletLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        walletRecycler.setLayoutManager(walletLayoutManager);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        walletRecycler.addItemDecoration(dividerItemDecoration1);
        paymentWallets = new ArrayList<>();
        walletList = new ArrayList<>();
        walletAdapter = new WalletAdapter(this, walletList);
        walletRecycler.setAdapter(walletAdapter);

        // Net-banking banks scroll horizontally; the extra adapter argument 2 is passed as is.
        netBankingRecycler = findViewById(R.id.NBRecycler);
        RecyclerView.LayoutManager nbLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        netBankingRecycler.setLayoutManager(nbLayoutManager);
        netBankingAdapter = new NetBankingAdapter(this, netBankingMethods, 2);
        netBankingRecycler.setAdapter(netBankingAdapter);

        savedCardRecycler = findViewById(R.id.savedCardRecycler);
        savedCardRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        savedCardRecycler.setLayoutManager(layoutManager1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        savedCardRecycler.addItemDecoration(dividerItemDecoration);
        savedCards = new ArrayList<>();
        cardAdapter = new StoredCardsAdapter(this, savedCards);
        savedCardRecycler.setAdapter(cardAdapter);

    }

    /**
     * Builds but does not show a non-cancelable dialog warning that the entered promo code belongs
     * to another payment type; callers call show on the returned dialog.
     */
    public Dialog showPromoAlert(String promoType, int position, String paymentMethod) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_juspay_upi_promo_alert);
        dialog.setCancelable(false);
        TextView infoText = dialog.findViewById(R.id.tv_info_text);
        // Maps the stored promo type code to a label for the message: 5 is UPI, 6 CARD, 8 WALLET,
        // 7 NET BANKING, and any other code keeps the UPI default.
        String mPromocodeTypeAddCash = ((BrareNoApplication) getApplicationContext()).mPromocodeTypeAddCash;
        String type = "UPI";
        if (mPromocodeTypeAddCash.equals("5")) {
            type = "UPI";
        } else if (mPromocodeTypeAddCash.equals("6")) {
            type = "CARD";
        } else if (mPromocodeTypeAddCash.equals("8")) {
            type = "WALLET";
        } else if (mPromocodeTypeAddCash.equals("7")) {
            type = "NET BANKING";
        }
        // The string resource carries XXX and YYY placeholders, filled with the promo code and the
        // type label.
        infoText.setText(getResources().getString(R.string.upi_promo_alert).replace("XXX", promoCode).replace("YYY",
                type));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming continues with the payment the user picked despite the promo mismatch; every
        // branch ends by dismissing the dialog.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For WALLET_1, WALLET_2 and CARD_1 the confirm button only closes the dialog.
                if (promoType.equalsIgnoreCase("WALLET_1") || promoType.equalsIgnoreCase("WALLET_2")) {
                    // wallet promo types need no action here
                } else if (promoType.equalsIgnoreCase("NET_BANKING")) {
                    startNetBankingPayment(paymentMethod);
                } else if (promoType.equalsIgnoreCase("CARD_1")) {
                    // saved-card promo type needs no action here
                } else if (promoType.equalsIgnoreCase("CARD_2")) {
                    openAddCardScreen();
                } else if (promoType.equalsIgnoreCase("NET_BANKING_ALL")) {
                    bottomSheet = BottomDialogFragment.newInstance();
                    bottomSheet.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (promoType.equalsIgnoreCase("UPI_TYPE")) {
                    startUpiPayment();
                }
                dialog.dismiss();

            }
        });
        return dialog;
    }


    /**
     * Copies the order details into fields, takes the SDK instance from the application object and
     * starts it; all later SDK traffic arrives in the callback registered here.
     */
    public final void initiateHyperPayment() {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
        orderId = addCashResponse.order.orderId;
        customerId = addCashResponse.order.customerId;
        if (addCashResponse.order.customerEmail != null && !addCashResponse.order.customerEmail.equals("")) {
            customerEmail = addCashResponse.order.customerEmail;
        } else {
            // When the order has no email, a placeholder address is used so the add-card screen
            // always gets a value.
            customerEmail = "abc@example.com";
        }
        orderAmount = addCashResponse.order.amount;
        customerPhone = addCashResponse.order.customerPhone;
        clientAuthToken = addCashResponse.order.juspay.client_auth_token;
        requestId = addCashResponse.request_id;

        hyperServices = ((BrareNoApplication) getApplicationContext()).getHyperServiceInstance(this);

        Log.e("JSON DATA JUSPAY ", "==> " + AppUtils.buildInitiatePayload(requestId, customerId));
        //Initiate the Juspay Payment SDK
        hyperServices.initiate(AppUtils.buildInitiatePayload(requestId, customerId), new HyperPaymentsCallbackAdapter() {
            @Override
            public void onEvent(JSONObject data, JuspayResponseHandler handler) {
                try {
                    // Every SDK event carries an event name; the loader events drive the progress
                    // dialog and the two result events carry the SDK's answers.
                    final String event = data.getString("event");
                    if (event.equals("show_loader")) {
                        // A new dialog is created when the field is empty or holds a dismissed
                        // dialog.
                        if (progressDialog == null || !progressDialog.isShowing()) {
                            progressDialog = new DialogHelper().createProgressDialog(JuspayPaymentMethodActivity.this, false);
                            progressDialog.show();
                        }
                    } else if (event.equals("hide_loader")) {
                        dismissProgressDialog();
                        // Handle Hide Loader Event here
                    } else if (event.equals("initiate_result")) {
                        // Handle Initiate Result here.
                        AppUtils.logDebug("JUSHPAY INTIATE===> ", "" + data.optJSONObject("payload"));
                        //Getting the list of payment methods
                        JSONObject payload = AppUtils.buildPaymentMethodsRequest(requestId);
                        AppUtils.logDebug("JUSHPAY GETPAYMENT REQ===> ", "" + payload);
                        hyperServices.process(payload);
                    } else if (event.equals("process_result")) {
                        // Each process_result closes the loader before the payload action picks
                        // the handler; unmatched actions are only logged.
                        dismissProgressDialog();
                        AppUtils.logDebug("JUSHPAY process_result===> data", "" + data);
                        // Handle Process Result here
                        JSONObject payload = data.optJSONObject("payload");
                        // getPaymentMethods answers feed updatePaymentMethods, which then requests
                        // wallet balances.
                        if (payload.optString("action").equalsIgnoreCase("getPaymentMethods")) {
                            PaymentMethodParentBean response = PaymentMethodParentBean.fromJson(data.toString());
                            updatePaymentMethods(response);
                        } else if (payload.optString("action").equalsIgnoreCase("refreshWalletBalances")) {
                            WalletListParentResponseBean response = WalletListParentResponseBean.fromJson(data.toString());
                            updateWalletList(response);
                        } else if (payload.optString("action").equalsIgnoreCase("cardList")) {
                            CardListParentResponseBean response = CardListParentResponseBean.fromJson(data.toString());
                            updateCardList(response);
                        } else if (payload.optString("action").equalsIgnoreCase("upiTxn") ||
                                payload.optString("action").equalsIgnoreCase("cardTxn") ||
                                payload.optString("action").equalsIgnoreCase("nbTxn")) {
                            handlePaymentSuccess(data);
                        } else if (payload.optString("action").equalsIgnoreCase("walletTxn")) {
                            // For direct wallet payments (flow "2") a refresh-wallet request is
                            // sent before the transaction result is handled, so the wallet's
                            // balance is reloaded.
                            if (walletFlow.equals("1"))
                            {
                                // nothing extra for flow "1"
                            } else if (walletFlow.equals("2"))
                            {
                                processWalletLinkRequest();
                            }
                            handlePaymentSuccess(data);
                        } else if (payload.optString("action").equals("refreshWallet")) {
                            WalletListParentResponseBean response = WalletListParentResponseBean.fromJson(data.toString());
                            if (response != null && !response.error) {
                                if (response.payload.list != null && response.payload.list.size() > 0) {
                                    walletList.set(walletPosition, response.payload.list.get(0));
                                    walletAdapter.notifyDataSetChanged();
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, "" + response.errorMessage);
                            }
                        } else if (payload.optString("action").equals("deleteCard")) {
                            PaymentSuccessFullParentResponseBean response = PaymentSuccessFullParentResponseBean.fromJson(data.toString());
                            if (!response.error) {
                                if (response.payload != null && response.payload.deleted) {
                                    cardAdapter.removeCard(selectedCardPosition);
                                    cardAdapter.notifyDataSetChanged();
                                    selectedCardPosition = -1;
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.card_deleted_successfull));
                                } else {
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.error_card_delet));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, "" + response.errorMessage);
                            }
                        } else if (payload.optString("action").equals("delinkWallet")) {
                            PaymentSuccessFullParentResponseBean response = PaymentSuccessFullParentResponseBean.fromJson(data.toString());
                            if (!response.error) {
                                if (response.payload != null && !response.payload.linked) {
                                    walletList.get(walletPosition).linked = false;
                                    walletAdapter.notifyDataSetChanged();
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.wallet_delink_successfull));
                                } else {
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.error_in_delink_wallet));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, "" + response.errorMessage);
                            }
                        } else if (payload.optString("action").equals("createWallet")) {
                            CreateWalletResponseBean response = CreateWalletResponseBean.fromJson(data.toString());
                            if (!response.error) {
                                if (response.payload != null) {
                                    walletList.set(walletPosition, response.payload);
                                    showLinkWalletDialog(response.payload);
                                } else {
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.error_in_link_wallet));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, "" + response.errorMessage);
                            }
                        } else if (payload.optString("action").equals("linkWallet")) {
                            CreateWalletResponseBean response = CreateWalletResponseBean.fromJson(data.toString());
                            if (!response.error) {
                                if (response.payload != null) {
                                    walletList.set(walletPosition, response.payload);
                                    walletAdapter.notifyDataSetChanged();
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.wallet_link_successfull));
                                } else {
                                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.error_in_link_wallet));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, "" + response.errorMessage);
                            }
                        }
                        AppUtils.logDebug("JUSHPAY process_result===> data", "" + data);
                        AppUtils.logDebug("JUSHPAY process_result===> ", "" + payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logDebug("JUSHPAY ERROR===> ", "ERRRORR");
                }
            }
        });
    }

    /**
     * Replaces the saved cards with the SDK's list only when it has at least one card; an empty
     * answer leaves the current cards untouched.
     */
    public final void updateCardList(CardListParentResponseBean response) {
        if (response != null && response.payload.cards != null && response.payload.cards.size() > 0) {
            savedCards.clear();
            savedCards.addAll(response.payload.cards);

            cardAdapter.resetCvvs();
        }
    }

    /**
     * Sorts the SDK's payment methods: NB entries go to the bank list and expand its section,
     * WALLET entries become stub beans holding only method and type.
     */
    public final void updatePaymentMethods(PaymentMethodParentBean response) {
        if (response != null && response.payload.paymentMethods != null && response.payload.paymentMethods.size() > 0) {
            for (int i = 0; i < response.payload.paymentMethods.size(); i++) {
                if (response.payload.paymentMethods.get(i).paymentMethodType.equals("NB")) {
                    netBankingMethods.add(response.payload.paymentMethods.get(i));
                    if (netBankingMethods.size() > 0) {
                        bankChildLayout.setVisibility(View.VISIBLE);
                        bankArrow.setImageResource(R.drawable.ic_arrow_down_black);
                    } else {
                        bankChildLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.GONE);
                    }
                }
                if (response.payload.paymentMethods.get(i).paymentMethodType.equals("WALLET")) {
                    WalletListChildResponseBean bean = new WalletListChildResponseBean();
                    bean.paymentMethod = response.payload.paymentMethods.get(i).paymentMethod;
                    bean.paymentMethodType = response.payload.paymentMethods.get(i).paymentMethodType;
                    paymentWallets.add(bean);
                }
            }
        }
        // The wallet-balance request is sent even when the response was null or empty, so the
        // chain always moves on.
        netBankingAdapter.notifyDataSetChanged();
        fetchPaymentMethods();
    }

    /**
     * Asks for the card list first, then merges linked wallets from the SDK with the
     * payment-method wallets so every supported wallet appears once.
     */
    public final void updateWalletList(WalletListParentResponseBean response) {
        fetchWalletBalances();
        if (response != null) {
            if (response.payload.list != null && response.payload.list.size() > 0) {
                for (int i = 0; i < response.payload.list.size(); i++) {
                    // Linked wallets get the customer's phone number so the link dialog can show
                    // it.
                    response.payload.list.get(i).mobile_number = customerPhone;
                    walletList.add(response.payload.list.get(i));
                }
                for (int i = 0; i < paymentWallets.size(); i++) {
                    // A match uses List.indexOf, so it depends on how WalletListChildResponseBean
                    // defines equals; matched entries are flagged as created, others are appended
                    // with isCreated false and their payment method as the wallet name.
                    int pos = walletList.indexOf(paymentWallets.get(i));
                    if (pos >= 0) {
                        walletList.get(pos).isCreated = true;
                    } else {
                        paymentWallets.get(i).isCreated = false;
                        paymentWallets.get(i).mobile_number = customerPhone;
                        paymentWallets.get(i).wallet = paymentWallets.get(i).paymentMethod;
                        walletList.add(paymentWallets.get(i));
                    }
                }
                walletAdapter.notifyDataSetChanged();
                expandWalletSection();
            } else {
                // With no linked wallets every payment-method wallet is appended as not yet
                // linked.
                for (int i = 0; i < paymentWallets.size(); i++) {
                    paymentWallets.get(i).wallet = paymentWallets.get(i).paymentMethod;
                    paymentWallets.get(i).mobile_number = customerPhone;
                    walletList.add(paymentWallets.get(i));
                    walletAdapter.notifyDataSetChanged();
                    expandWalletSection();
                }
            }
        }
    }

    /**
     * Closes the all-banks sheet if it is open, then sends an nbTxn request; the result comes back
     * as an nbTxn process_result.
     */
    public void startNetBankingPayment(String paymentMethod) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
            Bundle payload = new Bundle();
            payload.putString("payment_method", paymentMethod);
            payload.putString("action", "nbTxn");
            JSONObject paymentRequest = AppUtils.buildPaymentRequest(requestId, orderId, clientAuthToken, payload);
            AppUtils.logDebug("NB REQUEST ===> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }


    public void startUpiPayment() {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            JSONObject paymentRequest = AppUtils.buildUpiTxnRequest(requestId, clientAuthToken, orderId);
            AppUtils.logDebug("UPI REQURST ==> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Stores the entered CVV on the card bean, then sends a cardTxn flagged as saved card, using
     * the card's brand and token.
     */
    public void payWithSavedCard(String cvv, int position) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            AppUtils.logDebug("STORED CARD", "DATA: " + position);
            savedCards.get(position).cardCVV = cvv;
            CardListChildResponceBean card = new CardListChildResponceBean();
            card = savedCards.get(position);
            Bundle payload = new Bundle();
            payload.putString("action", "cardTxn");
            payload.putString("is_saved_card", "1");
            payload.putString("payment_method", card.cardBrand);
            payload.putString("tokeniser", card.cardToken);
            payload.putString("cardSecurityCode", card.cardCVV);
            hyperServices.process(AppUtils.buildPaymentRequest(requestId, orderId, clientAuthToken, payload));
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Records the wallet, its position and the flow "1" marker before sending, because the
     * walletTxn handler relies on them.
     */
    public void startWalletTransaction(WalletListChildResponseBean bean, int position) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            selectedWallet = bean.wallet;
            walletFlow = "1";
            walletPosition = position;
            selectedWalletBean = bean;
            Bundle payload = new Bundle();
            payload.putString("payment_method", selectedWallet);
            payload.putString("action", "walletTxn");
            payload.putString("wallet_flow", "1");
            JSONObject paymentRequest = AppUtils.buildPaymentRequest(requestId, orderId, clientAuthToken, payload);
            AppUtils.logDebug("NB REQUEST ===> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Same as startWalletTransaction but with flow "2" and the wallet's token, which makes the
     * result handler send a refresh-wallet request first.
     */
    public void startWalletDirectPayment(WalletListChildResponseBean bean, int position) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            selectedWallet = bean.wallet;
            walletFlow = "2";
            walletPosition = position;
            selectedWalletBean = bean;
            Bundle payload = new Bundle();
            payload.putString("payment_method", selectedWallet);
            payload.putString("action", "walletTxn");
            payload.putString("wallet_flow", "2");
            payload.putString("direct_wallet_token", bean.token);
            JSONObject paymentRequest = AppUtils.buildPaymentRequest(requestId, orderId, clientAuthToken, payload);
            AppUtils.logDebug("Wallet Direct REQUEST ===> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Only CHARGED counts as paid: it sets the status flag for the transaction id and starts the
     * success chain of analytics, profile reload and result dialog.
     */
    public final void handlePaymentSuccess(JSONObject data) {
        PaymentSuccessFullParentResponseBean response = PaymentSuccessFullParentResponseBean.fromJson(data.toString());
        if (response != null && response.payload != null && !response.error) {
            if (response.payload.status != null && response.payload.status.equals("CHARGED")) {

                AppUtils.setStatusFlag(response.txn_id, true);
                onDepositSuccess("");
            } else if (response.payload.status != null && response.payload.status.equals("PENDING_VBV")) {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.payment_cancel));
            } else if (response.payload.status != null && response.payload.status.equals("AUTHORIZATION_FAILED")) {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.payment_cancel));
            } else if (response.payload.status != null && response.payload.status.equals("JUSPAY_DECLINED")) {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.payment_cancel));
            } else if (response.payload.status != null && response.payload.status.equals("AUTHENTICATION_FAILED")) {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.payment_cancel));
            } else if (response.payload.status != null && response.payload.status.equals("invalid_request_error")) {
                if (response.response.errorCode.equals("invalid_card_number")) {
                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.invalid_card_number));
                } else if (response.response.errorCode.equals("invalid_card_cvv")) {
                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.invalid_cvv_number));
                }
            } else {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.card_payment_error));
            }

        } else {
            new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, response.errorMessage);
        }

    }

    /**
     * Sends a create-wallet request; its createWallet result opens the OTP dialog, so the recorded
     * position must still point to this wallet then.
     */
    public void requestWalletLinking(WalletListChildResponseBean bean, int position) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            selectedWallet = bean.wallet;
            walletPosition = position;
            selectedWalletBean = bean;
            JSONObject paymentRequest = AppUtils.buildCreateWalletRequest(requestId, clientAuthToken, bean.wallet);
            AppUtils.logDebug("NB REQUEST ===> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);

        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Despite the name, sends a delete-card request for cardId; the position is stored before the
     * empty-id check, and an empty id returns without a request.
     */
    public void fetchCardList(String cardId, int position) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            selectedCardPosition = position;
            cardListId = cardId;
            if (cardListId == null || cardListId.equals("")) {
                return;
            }
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
            JSONObject paymentRequest = AppUtils.buildDeleteCardRequest(requestId, clientAuthToken, cardId);
            AppUtils.logDebug("CARDLIST REQURST ==> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Stores position, token and wallet, then returns early for an empty token; otherwise sends a
     * delink request whose result updates the entry at that position.
     */
    public void delinkWallet(String tokken, String wallet, int position) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            walletPosition = position;
            selectedToken = tokken;
            selectedWallet = wallet;
            if (tokken.equals("")) {
                return;
            }
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
            JSONObject paymentRequest = AppUtils.buildDelinkWalletRequest(requestId, clientAuthToken, tokken, wallet);
            AppUtils.logDebug("Delink REQURST ==> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Section 1 is wallets, 2 is banks and 3 is cards; each toggle flips the child view between
     * VISIBLE and GONE and sets the arrow to match.
     */
    public final void toggleSection(int number) {
        if (number == 1) {
            // toggle wallet list
            if (walletChildLayout.getVisibility() == View.GONE) {
                walletChildLayout.setVisibility(View.VISIBLE);
                walletArrow.setImageResource(R.drawable.ic_arrow_down_black);
            } else {
                walletArrow.setImageResource(R.drawable.ic_arrow_right_black);
                walletChildLayout.setVisibility(View.GONE);
            }
        } else if (number == 2) {
            // toggle bank list
            if (bankChildLayout.getVisibility() == View.GONE) {
                bankChildLayout.setVisibility(View.VISIBLE);
                bankArrow.setImageResource(R.drawable.ic_arrow_down_black);
            } else {
                bankArrow.setImageResource(R.drawable.ic_arrow_right_black);
                bankChildLayout.setVisibility(View.GONE);
            }
        } else if (number == 3) {
            // toggle card list
            if (addCardLayout.getVisibility() == View.GONE) {
                addCardLayout.setVisibility(View.VISIBLE);
                savedCardRecycler.setVisibility(View.VISIBLE);
                cardArrow.setImageResource(R.drawable.ic_arrow_down_black);
            } else {
                addCardLayout.setVisibility(View.GONE);
                savedCardRecycler.setVisibility(View.GONE);
                cardArrow.setImageResource(R.drawable.ic_arrow_right_black);
            }
        }
    }

    /**
     * Used after wallets load so the user sees them without tapping.
     */
    public final void expandWalletSection() {
        walletChildLayout.setVisibility(View.VISIBLE);
        walletArrow.setImageResource(R.drawable.ic_arrow_down_black);
    }


    /**
     * The field is nulled after dismissal, so repeated calls are harmless. The show_loader check
     * then creates a new dialog.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Passes the order and customer data to the add-card screen under request code 101.
     */
    public final void openAddCardScreen() {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            Intent intent = new Intent(JuspayPaymentMethodActivity.this, AddCardActivity.class);
            intent.putExtra("CUSTOMERSIDKEY", customerId);
            intent.putExtra("CUSTOMER_EMAILKEY", customerEmail);
            intent.putExtra("CLIENT_AUTH_TOKEN_KEY", clientAuthToken);
            intent.putExtra("PROMO_CODE", promoCode);
            intent.putExtra("ORDERIDKEY", orderId);
            intent.putExtra("ORDER_AMOUNT_KEY", orderAmount);
            intent.putExtra("request_id", requestId);
            startActivityForResult(intent, 101);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Despite the name, sends the card-list request; its cardList result fills the saved-card
     * list.
     */
    public final void fetchWalletBalances() {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            hyperServices.process(AppUtils.buildCardListRequest(requestId, clientAuthToken));
        } else {
            dismissProgressDialog();
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Despite the name, sends the refresh-wallet-balances request; the wallet row click also calls
     * it when no wallets are loaded yet.
     */
    public final void fetchPaymentMethods() {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            hyperServices.process(AppUtils.buildRefreshWalletBalancesRequest(requestId, clientAuthToken));
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }


    /**
     * Shows the OTP dialog for a newly created wallet; the phone number shown comes from the
     * selected wallet, falling back to the customer's phone.
     */
    public final void showLinkWalletDialog(WalletListChildResponseBean bean) {
        final Dialog dialog = new Dialog(JuspayPaymentMethodActivity.this);
        dialog.setContentView(R.layout.custom_dialogbox_linkwallet);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button cancelButton = dialog.findViewById(R.id.cancelBTN);
        Button acceptButton = dialog.findViewById(R.id.acceptBtn);
        TextView title = dialog.findViewById(R.id.title);
        final EditText otp = dialog.findViewById(R.id.et_otp);
        ImageView icon = dialog.findViewById(R.id.icon);

        if (TextUtils.isEmpty(selectedWalletBean.mobile_number)) {
            title.setText(getString(R.string.proceedToPay).replace("XX", customerPhone));
        } else {
            title.setText(getString(R.string.proceedToPay).replace("XX", selectedWalletBean.mobile_number));
        }
        if (bean.wallet.equals("PAYTM")) {
            icon.setImageResource(R.mipmap.paytm_logo);
        } else if (bean.wallet.equals("MOBIKWIK")) {
            icon.setImageResource(R.mipmap.mobiquick_logo_round);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP must be at least two characters long before the link request is sent.
                if (otp.getText().toString().length() > 1) {

                    dialog.dismiss();
                    submitWalletOtp(bean, otp.getText().toString());
                } else {
                    new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, false, getResources().getString(R.string.enter_otp));
                }

            }
        });
        dialog.show();
    }

    /**
     * Sends the OTP with the wallet bean as a link-wallet request; the linkWallet result replaces
     * the list entry.
     */
    public void submitWalletOtp(WalletListChildResponseBean bean, String otp) {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            JSONObject paymentRequest = AppUtils.buildLinkWalletRequest(requestId, clientAuthToken, bean, otp);
            AppUtils.logDebug("NB REQUEST ===> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Every ApiRequest shows a new progress dialog, closed in either the completed or the error
     * callback.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        progressDialog = new DialogHelper().createProgressDialog(JuspayPaymentMethodActivity.this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("NetWork Responce", "response: " + response);
        dismissProgressDialog();
        // The profile answer is only handled while requestType is "2", set by fetchUserProfile.
        if (url.equals("https://admin.payments.example/user")) {
            if (requestType.equals("2")) {
                dismissProgressDialog();
                ProfileResponseBean bean = ProfileResponseBean.fromJson(response);
                if (bean != null && bean.status.equals("200")) {
                    if (bean.response != null) {
                        // A total deposit count of 1 means this was the user's first deposit, so
                        // the first-deposit events are logged.
                        if (bean.response.total_deposit_count == 1) {
                            BranchEvents.logAddToCart(this, amount);
                            FacebookEvents.logFirstDeposit(amount);
                            AnalyticsHelper.trackEventWithValue(AnalyticsHelper.adFtdEvent, "Click", AppPreference.INSTANCE.getUserID(), amount);
                        }
                    }

                    // The returned user object is saved as JSON, RESULT_OK is set for the caller
                    // and the deposit status dialog is shown.
                    String thisUser = new Gson().toJson(bean.this_user);
                    AppPreference.INSTANCE.setThisUserInfo(thisUser);
                    setResult(RESULT_OK);
                    new DialogHelper().createJuspayStatusDialog(JuspayPaymentMethodActivity.this, "4", "").show();
                }
            }
        } else if (url.equals("https://api.payments.example/users/astropay")) {
            AstropayResponseBean bean = AstropayResponseBean.fromJson(response);
            // A 200 answer opens the web view with the payment and redirect URLs and the order id,
            // under request code 5016; any other code shows the server message.
            if (bean != null && bean.code == 200) {
                Intent intent = new Intent(JuspayPaymentMethodActivity.this, AstroPayPaymentWebView.class);
                intent.putExtra("URL_SETTING", bean.response.url);
                intent.putExtra("redirect_url_astropay", bean.response.redirect_url);
                intent.putExtra("1", addCashResponse.order.orderId);
                startActivityForResult(intent, 5016);
            } else if (bean != null && bean.code == 400) {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, true, bean.message);
            } else {
                new DialogHelper().showErrorSnackbar(JuspayPaymentMethodActivity.this, true, bean.message);
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
    }

    public void fetchUserProfile() {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            ProfileRequestBean model = new ProfileRequestBean();
            model.option = "get_profile";
            requestType = "2";
            model.screen_msg = "1";
            model.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://admin.payments.example/user",
                    "post", JuspayPaymentMethodActivity.this, this).execute(model);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Returns "0" when payment may go ahead: no promo code, no stored promo type, or the stored
     * type equals the tapped type. Otherwise returns the stored code 5, 6, 7 or 8; for example
     * stored "6" with type "5" gives "6" and a promo alert.
     */
    public String getPromoPaymentType(String type) {
        String mPromocodeTypeAddCash = ((BrareNoApplication) getApplicationContext()).mPromocodeTypeAddCash;
        if (promoCode.equals("")) {
            return "0";
        }
        if (mPromocodeTypeAddCash.equals("")) {
            return "0";
        } else if (mPromocodeTypeAddCash.equals(type)) {
            return "0";
        } else if (mPromocodeTypeAddCash.equals("5")) {
            return "5";
        } else if (mPromocodeTypeAddCash.equals("6")) {
            return "6";
        } else if (mPromocodeTypeAddCash.equals("8")) {
            return "8";
        } else if (mPromocodeTypeAddCash.equals("7")) {
            return "7";
        } else {
            return "0";
        }

    }

    @Override
    public void onClick(View v) {
        // Before the SDK exists only the back button works, since every other action sends to
        // hyperServices.
        if (hyperServices == null && v.getId() != R.id.ll_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.view_all_banks:
                // Net banking is type 7: the all-banks sheet opens directly or after confirming
                // the promo alert.
                if (getPromoPaymentType("7").equals("0")) {
                    // open all bank popup
                    bottomSheet = BottomDialogFragment.newInstance();
                    bottomSheet.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                } else {
                    showPromoAlert("NET_BANKING_ALL", 0, "").show();
                }

                break;

            case R.id.bank_layout:
                if (netBankingMethods.size() > 0) {
                    toggleSection(2);
                }
                break;
            case R.id.wallet_layout:

                // With no wallets loaded the tap triggers a wallet-balance request instead of
                // expanding an empty section.
                if (walletList.size() > 0) {
                    toggleSection(1);
                } else {
                    fetchPaymentMethods();
                }
                break;
            case R.id.card_layout:
                toggleSection(3);
                break;

            case R.id.rl_chlid_upi:
                // UPI is type 5 and card is type 6 in getPromoPaymentType; a mismatched promo code
                // shows the alert first.
                if (getPromoPaymentType("5").equals("0")) {
                    startUpiPayment();
                } else {
                    showPromoAlert("UPI_TYPE", 0, "").show();
                }
                break;
            case R.id.rl_upi:
                if (upiChildLayout.getVisibility() == View.GONE) {
                    upiChildLayout.setVisibility(View.VISIBLE);
                    upiArrow.setImageResource(R.drawable.ic_arrow_down_black);
                } else {
                    upiArrow.setImageResource(R.drawable.ic_arrow_right_black);
                    upiChildLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_add_card:
                if (getPromoPaymentType("6").equals("0")) {
                    openAddCardScreen();
                } else {
                    showPromoAlert("CARD_2", 0, "").show();
                }
                break;

            case R.id.astropay_layout:
                startAstropayPayment();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28 pixels.
     */
    public final int getSizeDps(int heightDp) {
        float boxHeight = heightDp * getResources().getDisplayMetrics().density + 0.5f;
        return (int) boxHeight;

    }

    /**
     * Uses the id and name of the wallet recorded by startWalletDirectPayment; the refreshWallet
     * result writes back to walletPosition.
     */
    public void processWalletLinkRequest() {
        if (NetworkUtils.isNetworkAvailable(JuspayPaymentMethodActivity.this)) {
            JSONObject paymentRequest = AppUtils.buildRefreshWalletRequest(requestId, clientAuthToken, selectedWalletBean.id, selectedWalletBean.wallet);
            AppUtils.logDebug("NB REQUEST ===> ", "" + paymentRequest);
            hyperServices.process(paymentRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }

    /**
     * Logs the deposit with amount, promo code and the shared payment method, then reloads the
     * profile; the profile answer sets the result and shows the final dialog.
     */
    public final void onDepositSuccess(String fcmMessage) {

        CleverTapEvents.trackDepositSuccessful(amount, promoCode, PaymentState.paymentMethod);
        BranchEvents.logPurchase(JuspayPaymentMethodActivity.this, amount, promoCode, PaymentState.paymentMethod);
        FacebookEvents.logPurchase(amount, promoCode, PaymentState.paymentMethod);

        AnalyticsHelper.trackPurchase(AnalyticsHelper.adAddMoneyEvent, promoCode, AppPreference.INSTANCE.getUserID(), amount);
        fetchUserProfile();
    }

    /**
     * Sends the order id as txnNumber with the user id; the answer is handled in
     * onNetworkCallCompleted, which opens the payment web view.
     */
    public void startAstropayPayment() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            AddCashRequestBean model = new AddCashRequestBean();
            model.option = "add_cash_astropay";
            model.txnNumber = addCashResponse.order.orderId;
            model.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.payments.example/users/astropay", "post", this, JuspayPaymentMethodActivity.this).execute(model);
        } else {
            new DialogHelper().showSomethingWentWrong(JuspayPaymentMethodActivity.this);
        }
    }
}
