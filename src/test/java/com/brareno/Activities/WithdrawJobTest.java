package com.brareno.Activities;

import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.wallet.FromHome;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: withdraw winnings to the saved bank and to a UPI id added on the way (checked by the
 * server), cancel a pending withdrawal, add a bank account (its IFSC looked up on the server).
 * Each from the home shell: wallet, Withdraw (the history), Withdraw (the withdraw screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WithdrawJobTest extends FromHome {

    @Before
    public void panVerified() {
        user().addProperty("pan_verified", "1");
    }

    private void openWithdraw() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        driver.waitFor(WithdrawHistoryActivity.class);
        driver.click(R.id.btn_withdraw);
        driver.waitFor(WithdrawCashActivity.class);
    }

    private void shown(String message) throws Exception {
        driver.waitFor(message, () -> driver.shows(message));
    }

    private JsonArray withdrawals() {
        return driver.server.state.getAsJsonArray("withdrawals");
    }

    @Test
    public void withdrawToBankIsPendingAndCharged() throws Exception {
        openWithdraw();
        driver.screenshot("withdraw_cash");
        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.texts().toString(), driver.shows("Request submitted"));
        assertEquals(1, withdrawals().size());
        assertEquals("120", withdrawals().get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("1", withdrawals().get(0).getAsJsonObject().get("gateway_type").getAsString());
        assertEquals("30", user().get("credits").getAsString());

        // closing the message goes back to the history, which reloads from the server
        driver.click(R.id.iv_close);
        driver.waitFor(WithdrawHistoryActivity.class);
        driver.waitFor("the pending withdrawal", () -> driver.shows("Withdrawal requested"));
        driver.screenshot("withdraw_history_pending");
        assertTrue(driver.shows("₹30.0"));
        assertTrue(driver.shows("₹120.0"));
    }

    @Test
    public void addedUpiIdIsCheckedThenWithdrawnTo() throws Exception {
        openWithdraw();
        driver.clickText("Add UPI ID");
        driver.type(R.id.et_upi_id, "player@upi");
        driver.click(R.id.btn_submit_upi);
        assertTrue(driver.shows("- Stand-in Player"));
        driver.screenshot("withdraw_upi_confirm");
        driver.click(R.id.btn_confirm);
        assertEquals("player@upi", driver.server.state.getAsJsonObject("wallet").get("vpa").getAsString());
        assertTrue(driver.shows("player@upi"));

        driver.click(R.id.ll_upi_detail);
        driver.type(R.id.et_withdrawal_cash, "100");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.shows("Request submitted"));
        assertEquals("3", withdrawals().get(0).getAsJsonObject().get("gateway_type").getAsString());
        assertEquals("50", user().get("credits").getAsString());
    }

    @Test
    public void unknownUpiIdIsRefusedByTheServer() throws Exception {
        openWithdraw();
        driver.clickText("Add UPI ID");
        driver.press(R.id.btn_submit_upi);
        shown("Enter your UPI");
        driver.type(R.id.et_upi_id, "nobody@upi");
        driver.press(R.id.btn_submit_upi);
        shown("Invalid UPI ID");
        assertTrue(driver.server.state.getAsJsonObject("wallet").get("vpa").isJsonNull());
    }

    @Test
    public void amountRulesSendNothing() throws Exception {
        openWithdraw();
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.press(R.id.btn_withdraw);
        shown("Select payment option");   // bank and Paytm ready: the user picks one

        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "");
        driver.press(R.id.btn_withdraw);
        shown("Please enter amount");
        driver.type(R.id.et_withdrawal_cash, "200");
        driver.press(R.id.btn_withdraw);
        shown("You have ₹150.00");
        driver.type(R.id.et_withdrawal_cash, "50");
        driver.press(R.id.btn_withdraw);
        shown("Minimum bank withdrawal is ₹100.00");
        assertEquals(0, withdrawals().size());
        assertEquals("150", user().get("credits").getAsString());
    }

    @Test
    public void moreThanTheServerBalanceIsRefused() throws Exception {
        openWithdraw();
        user().addProperty("credits", "100");   // spent elsewhere since the screen loaded
        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.shows("Not enough balance to withdraw"));
        assertEquals(0, withdrawals().size());
    }

    @Test
    public void pendingWithdrawalIsCancelled() throws Exception {
        JsonObject pending = new JsonObject();
        pending.addProperty("withdraw_id", "7");
        pending.addProperty("amount", "120");
        pending.addProperty("transaction_type", "4");
        pending.addProperty("transaction_date", "2025-01-05 10:00:00");
        withdrawals().add(pending);
        user().add("pending_withdraw", pending.deepCopy());
        user().addProperty("credits", "30");

        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        driver.waitFor(WithdrawHistoryActivity.class);
        assertTrue(driver.shows("₹120.0"));
        driver.click(R.id.tv_cancel_request);
        driver.screenshot("withdraw_cancel_sheet");
        driver.click(R.id.btn_confirm);
        assertTrue(driver.shows("Request cancelled"));
        assertEquals(0, withdrawals().size());
        assertEquals("150", user().get("credits").getAsString());
        assertTrue(user().get("pending_withdraw").isJsonNull());
        assertTrue(driver.shows("₹150.0"));
    }

    @Test
    public void addedBankAccountIsSaved() throws Exception {
        driver.server.state.getAsJsonArray("banks").remove(0);
        openWithdraw();
        driver.clickText("Add bank account");
        driver.type(R.id.et_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_ifsc_bank_verify, "HDFC0000002");
        driver.waitFor("the IFSC's bank", () -> driver.shows("Second Stand-in Bank"));
        driver.screenshot("withdraw_add_bank");
        driver.click(R.id.btn_submit_bank);
        driver.clickText("Submit");
        JsonObject bank = driver.server.state.getAsJsonArray("banks").get(0).getAsJsonObject();
        assertEquals("987654321098", bank.get("account_number").getAsString());
        assertEquals("HDFC0000002", bank.get("ifsc_code").getAsString());
        assertTrue(driver.shows("**** **** 1098"));
    }

    @Test
    public void bankDetailsAreCheckedBeforeSaving() throws Exception {
        driver.server.state.getAsJsonArray("banks").remove(0);
        openWithdraw();
        driver.clickText("Add bank account");
        driver.type(R.id.et_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321099");
        driver.press(R.id.btn_submit_bank);
        shown("Account numbers do not match");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_ifsc_bank_verify, "NONE0000000");
        shown("Invalid IFSC code");
        driver.click(R.id.btn_submit_bank);
        assertEquals(0, driver.server.state.getAsJsonArray("banks").size());
    }
}
