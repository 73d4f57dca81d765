/*
 * Robolectric tests add money from the home header or the wallet and carry each deposit through a
 * payment method into the server's recorded state. The gateway setting on the server decides which
 * payment screen opens, and by default that is the Juspay method list. The gateways answer unpaid
 * unless a test marks the order paid, either by setting a flag in the SDK or by putting the
 * deposit's transaction id into the server's gateway state. Tests then check the deposits list,
 * the user's cash and the last payload sent to the SDK.
 */
package com.brareno.wallet;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.AddCashPayTmPayUWebViewActivity;
import com.brareno.Activities.AstroPayPaymentWebView;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MyProfileActivity;
import com.brareno.Activities.PaymentActivity;
import com.brareno.DeviceApplication;
import com.brareno.JuspayPayment.AllActivities.AddCardActivity;
import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.throttle.ClickThrottler;
import in.juspay.services.HyperServices;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: add money from the home header and from the wallet (amount chips, a typed amount, a promo
 * code), then each payment method the server's gateway_type offers: Juspay (UPI, net banking, a new
 * card, a wallet, AstroPay), PayU's form and Paytm. The gateways' stand-ins answer unpaid, so each
 * ends in the unpaid or cancelled state the screens compute, the deposit is recorded as unpaid and
 * the balance stays; only the test's own call makes a gateway (PayU, a card through Juspay, AstroPay) answer paid,
 * and the deposit is then credited, and lowers the cash the next loyalty level needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMoneyJobTest extends FromHome {

    /**
     * The message serves both as the wait's description and as the text that must appear.
     */
    private void shown(String message) throws Exception {
        driver.waitFor(message, () -> driver.shows(message));
    }

    /**
     * Reads the server's live deposits array, so a deposit created during a test shows up in later
     * calls.
     */
    private JsonArray deposits() {
        return driver.server.state.getAsJsonArray("deposits");
    }

    /**
     * Sets gateway_type on the server's deposit settings; each test calls it before opening the
     * add-money screen. In these tests "1" leads to a form in a web view, and "2" ends in a toast.
     */
    private void gateway(String type) {
        driver.server.state.getAsJsonObject("deposit").addProperty("gateway_type", type);
    }

    /** The add-money sheet from the wallet's Add money (AddCashActivity). */
    private void addMoneyFromWallet() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.ll_addmoney);
        driver.waitFor(AddCashActivity.class);
    }

    /** What the Juspay screen handed to the gateway's SDK last. */
    private JSONObject lastGatewayPayload() {
        // The Juspay screen's SDK instance keeps every request it processed; the last one is
        // taken, so at least one request must already have been sent.
        List<JSONObject> sent = ((BrareNoApplication) driver.app).getHyperServiceInstance(driver.current()).processed;
        // optJSONObject gives null when the request has no payload object.
        return sent.get(sent.size() - 1).optJSONObject("payload");
    }

    /** Add money -> the card payment's "Add a new card": the new-card form. */
    private void openNewCardForm() throws Exception {
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        driver.click(R.id.card_layout);
        driver.clickText("Add a new card");
        driver.waitFor(AddCardActivity.class);
    }

    /** The new-card form filled as a user does: the number, the name, the expiry 12/30 and the CVV. */
    private void typeCard(String number, String cvv) {
        driver.type(R.id.cardNumber, number);
        driver.type(R.id.cardName, "Stand-in Player");
        driver.type(R.id.cardDateMonth, "12");
        driver.type(R.id.cardDateYear, "30");
        driver.type(R.id.cardCVV, cvv);
    }

    /**
     * Requires exactly one deposit with the given amount and status unpaid, and cash still at the
     * starting 500.
     */
    private void assertUnpaid(String amount) {
        assertEquals(1, deposits().size());
        assertEquals(amount, deposits().get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("unpaid", deposits().get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("500", user().get("total_cash").getAsString());
    }

    @Test
    public void headerAmountChipThenJuspayUpiEndsUnpaid() throws Exception {
        home();
        driver.click(R.id.mcv_add_money);
        driver.screenshot("add_money_sheet");
        // The sheet shows the user's current 500 cash.
        assertTrue(driver.shows("₹500.0"));
        // The 200 chip sets the amount that assertUnpaid checks at the end.
        driver.click(R.id.tv_add_200_cash);
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        driver.screenshot("juspay_methods");
        assertTrue(driver.shows("₹200"));
        driver.press(R.id.rl_chlid_upi);
        shown("Payment not completed");
        assertEquals("upiTxn", lastGatewayPayload().optString("action"));
        assertUnpaid("200");
    }

    @Test
    public void walletTypedAmountThenNetBankingEndsUnpaid() throws Exception {
        addMoneyFromWallet();
        driver.type(R.id.et_amount, "150");
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        driver.press("HDFC Bank");
        shown("Payment not completed");
        // A bank from the short list is sent as a net-banking method code.
        assertEquals("NB_HDFC", lastGatewayPayload().optString("paymentMethod"));

        // the whole list, searched
        driver.click(R.id.view_all_banks);
        driver.screenshot("juspay_all_banks");
        driver.press("Kotak Bank");
        shown("Payment not completed");
        assertEquals("NB_KOTAK", lastGatewayPayload().optString("paymentMethod"));
        // Both bank attempts reuse the one deposit, since assertUnpaid requires a single entry.
        assertUnpaid("150");
    }

    @Test
    public void newCardEndsUnpaid() throws Exception {
        addMoneyFromWallet();
        openNewCardForm();
        // The first tap on the empty form must show the card-number prompt and send nothing.
        driver.press(R.id.addCard);
        shown("Enter card number");
        driver.settle();
        typeCard("4111 1111 1111 1111", "123");
        driver.screenshot("juspay_add_card");
        driver.press(R.id.addCard);
        shown("Payment not completed");
        assertTrue(driver.current() instanceof JuspayPaymentMethodActivity);
        assertEquals("cardTxn", lastGatewayPayload().optString("action"));
        // The number was typed with spaces, but the payload carries only the digits.
        assertEquals("4111111111111111", lastGatewayPayload().optString("cardNumber"));
        // With no amount typed, the deposit uses the default of 100.
        assertUnpaid("100");
    }

    @Test
    public void newCardTheGatewayReportsPaidIsCredited() throws Exception {
        addMoneyFromWallet();
        driver.type(R.id.et_amount, "200");
        openNewCardForm();
        typeCard("4111 1111 1111 1111", "123");
        // the test's own call: the gateway charges this card, and tells the server as its webhook does
        HyperServices.setPaidForTest(true);
        try {
            driver.press(R.id.addCard);
            shown("Payment successful");
        } finally {
            HyperServices.setPaidForTest(false);
            // the app's process ends with the test: its remembered taps go too (the next test's clock starts anew)
            ClickThrottler.getInstance().lastCallTimes.clear();
        }
        assertEquals("paid", deposits().get(0).getAsJsonObject().get("status").getAsString());
        // The starting 500 plus the 200 deposited makes 700.
        assertEquals("700", user().get("total_cash").getAsString());
        driver.clickText("OK");
        driver.waitFor("back on the wallet", () -> driver.current().getClass().getSimpleName().equals("WalletActivity"));
        driver.screenshot("wallet_after_card_deposit");
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(t -> t.contains("700")));
        // the deposit reaches level 3 (₹500 added, level 3 needs ₹450), ₹250 short of level 4's ₹750: the levels and the level card
        driver.click(R.id.rl_reward_coin);
        driver.waitFor(RewardsStoresActivity.class);
        assertTrue(driver.texts().toString(), driver.shows("Add ₹250 more to reach level 4"));
        driver.back();
        driver.back();
        driver.waitFor(MainActivity.class);
        driver.click(R.id.iv_header_user_image);
        driver.clickText(driver.app.getString(R.string.account_view_profile));
        driver.waitFor(MyProfileActivity.class);
        driver.waitFor("the level card", () -> driver.shows("Add ₹250 more cash to reach level 4"));
        // The profile's level label agrees with the level the rewards screen reported.
        assertEquals("Level 3", ((TextView) driver.view(R.id.tv_level)).getText().toString());
    }

    @Test
    public void newAmexCardIsSentAsAmex() throws Exception {
        addMoneyFromWallet();
        openNewCardForm();
        // The number is grouped 4-6-5 with a four-digit CVV; the payload's paymentMethod must come
        // out as "AMEX".
        typeCard("3782 822463 10005", "1234");
        // the app's process starts with the test: the taps an earlier test's process remembered go
        ClickThrottler.getInstance().lastCallTimes.clear();
        driver.press(R.id.addCard);
        shown("Payment not completed");
        assertEquals("AMEX", lastGatewayPayload().optString("paymentMethod"));
    }

    @Test
    public void walletPaymentEndsUnpaid() throws Exception {
        addMoneyFromWallet();
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        driver.clickText("Pay now");
        driver.press("OK");
        shown("Payment not completed");
        assertEquals("walletTxn", lastGatewayPayload().optString("action"));
        // A wallet payment is sent as walletTxn together with its method code.
        assertEquals("FREECHARGE", lastGatewayPayload().optString("paymentMethod"));
        assertUnpaid("100");
    }

    @Test
    public void astroPayEndsCancelled() throws Exception {
        addMoneyFromWallet();
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        driver.clickText("AstroPay");
        driver.waitFor(AstroPayPaymentWebView.class);
        // The web view's page is run with no paid order in the gateway state, so the screen
        // reports cancelled.
        driver.browse(R.id.web_view);
        assertTrue(driver.shows("Payment cancelled"));
        driver.screenshot("astropay_cancelled");
        assertUnpaid("100");
    }

    @Test
    public void astroPayTheGatewayReportsPaidIsVerifiedAndCredited() throws Exception {
        addMoneyFromWallet();
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        driver.clickText("AstroPay");
        driver.waitFor(AstroPayPaymentWebView.class);
        // the test's own call: the gateway now holds this order as paid
        driver.server.state.getAsJsonObject("gateway").add("paid", deposits().get(0).getAsJsonObject().get("txnid"));
        driver.browse(R.id.web_view);
        assertTrue(driver.shows("Payment successful"));
        driver.screenshot("astropay_paid");
        assertEquals("paid", deposits().get(0).getAsJsonObject().get("status").getAsString());
        // The default 100 added to 500 makes 600.
        assertEquals("600", user().get("total_cash").getAsString());
    }

    @Test
    public void payuFormEndsCancelled() throws Exception {
        gateway("1");
        addMoneyFromWallet();
        // The 500 chip sets the amount that the unpaid deposit must carry.
        driver.click(R.id.tv_add_500_cash);
        driver.click(R.id.btn_add_cash);
        driver.waitFor(PaymentActivity.class);
        driver.screenshot("payment_payu_paytm");
        driver.click(R.id.tv_card);
        driver.waitFor(AddCashPayTmPayUWebViewActivity.class);
        driver.browse(R.id.web_view);
        assertTrue(driver.shows("Cancelled payment"));
        driver.clickText("OK");
        driver.waitFor(PaymentActivity.class);
        assertUnpaid("500");
    }

    @Test
    public void payuPaymentTheGatewayReportsPaidIsCredited() throws Exception {
        gateway("1");
        addMoneyFromWallet();
        driver.click(R.id.btn_add_cash);
        driver.waitFor(PaymentActivity.class);
        driver.click(R.id.tv_netbanking);
        driver.waitFor(AddCashPayTmPayUWebViewActivity.class);
        // the test's own call: the gateway now holds this order as paid
        driver.server.state.getAsJsonObject("gateway").add("paid", deposits().get(0).getAsJsonObject().get("txnid"));
        driver.browse(R.id.web_view);
        // This path reports "Deposit successful", not the Juspay screens' "Payment successful".
        assertTrue(driver.shows("Deposit successful"));
        driver.clickText("OK");
        // The default 100 added to 500 makes 600.
        assertEquals("600", user().get("total_cash").getAsString());
        // the payment screen and the add-money screen close with the deposit done
        driver.waitFor("back on the wallet", () -> driver.current().getClass().getSimpleName().equals("WalletActivity"));
    }

    @Test
    public void paytmEndsCancelled() throws Exception {
        gateway("2");
        addMoneyFromWallet();
        driver.click(R.id.btn_add_cash);
        driver.waitFor(PaymentActivity.class);
        // This gateway answers only with a toast, so the test waits on the latest toast text.
        driver.waitFor("Paytm's answer", () -> "Transaction canceled".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaid("100");
    }

    @Test
    public void promoCodeIsCheckedByTheServer() throws Exception {
        addMoneyFromWallet();
        driver.click(R.id.tv_promo_code);
        driver.press(R.id.btn_search_promo);
        // An empty code is rejected on screen before any server check.
        shown("Please enter promo code");
        driver.type(R.id.et_promocode_name, "NOPE");
        driver.press(R.id.btn_search_promo);
        shown("Invalid promo code");
        // After the invalid code the sheet still offers to apply, so no promo was taken.
        assertTrue(driver.shows("Apply Promocode"));

        driver.click(R.id.tv_promo_code);
        driver.type(R.id.et_promocode_name, "FIRST50");
        driver.click(R.id.btn_search_promo);
        assertTrue(driver.shows("FIRST50"));
        assertTrue(driver.shows("Promo code applied"));
        driver.screenshot("add_money_promo");
        driver.click(R.id.btn_add_cash);
        driver.waitFor(JuspayPaymentMethodActivity.class);
        // The applied code is stored on the deposit created when the method screen opens.
        assertEquals("FIRST50", deposits().get(0).getAsJsonObject().get("promo").getAsString());
    }

    @Test
    public void listedPromoAboveTheAmountRaisesIt() throws Exception {
        addMoneyFromWallet();
        driver.clickText("Two free tickets");
        // The promo needs 200, above the default 100, so a minimum prompt appears.
        assertTrue(driver.shows("Minimum amount should be ₹200 to use this promo code"));
        driver.click(R.id.btn_confirm);
        assertTrue(driver.shows("You will receive 2 tickets as benefits"));
        driver.click(R.id.iv_crass);
        // Confirming raised the amount to the promo's minimum of 200 and applied the promo.
        assertTrue(driver.shows("200"));
        assertTrue(driver.shows("Applied"));
    }

    @Test
    public void promoTappedWhileTheListIsRedrawnIsNotTaken() throws Exception {
        addMoneyFromWallet();
        driver.clickText("50% extra on your first deposit");
        assertTrue(driver.shows("Promo code applied"));
        // Remove redraws the list; a tap on a row before it is laid out again
        driver.press(R.id.btn_remove_code);
        // The row is pressed before settle, while the list is being redrawn, so the tap must not
        // apply the promo.
        driver.press("Two free tickets");
        driver.settle();
        assertFalse(driver.shows("Minimum amount should be ₹200 to use this promo code"));
        assertTrue(driver.shows("Apply Promocode"));
    }

    @Test
    public void promoListBannersAndAnnouncementAreShown() throws Exception {
        JsonObject announcement = new JsonObject();
        announcement.addProperty("message", "Double bonus this weekend");
        // The announcement and banner are put into the server state before the screen opens, so
        // its first load shows them.
        driver.server.state.add("add_money_announcement", announcement);
        JsonObject banner = new JsonObject();
        banner.addProperty("image", "weekend.png");
        driver.server.state.getAsJsonArray("add_money_banners").add(banner);
        addMoneyFromWallet();
        driver.screenshot("add_money_banner");
        assertTrue(driver.shows("Double bonus this weekend"));
        // A count of 1 means the banner list holds only the banner added here.
        assertEquals(1, driver.<ViewPager>view(R.id.vp_banner).getAdapter().getCount());
    }

    @Test
    public void recommendedPromoCardAsksForItsOwnMinimum() throws Exception {
        // only TICKET2 (minimum 200) is recommended; FIRST50 (minimum 100) stays first in the list
        driver.server.state.getAsJsonArray("promos").get(0).getAsJsonObject().addProperty("recommended", "0");
        addMoneyFromWallet();
        driver.click(R.id.tv_promo_code);
        driver.click(R.id.ll_bg1);
        assertTrue(driver.shows("Minimum amount should be ₹200 to use this promo code"));
    }

    @Test
    public void emptyOrZeroAmountIsNotSent() throws Exception {
        addMoneyFromWallet();
        driver.type(R.id.et_amount, "");
        driver.press(R.id.btn_add_cash);
        shown("Enter deposit amount");
        driver.type(R.id.et_amount, "0");
        driver.press(R.id.btn_add_cash);
        shown("Amount cannot be zero");
        // Neither attempt created a deposit, and the app stayed off the method screen.
        assertEquals(0, deposits().size());
        assertFalse(driver.current() instanceof JuspayPaymentMethodActivity);
    }
}
