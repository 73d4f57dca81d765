/*
 * Drives the wallet's withdraw screens against the driver's server state. Each job opens the
 * withdraw history from the home shell, then acts on the withdraw screen, an add-bank screen or
 * the new-flow withdraw screen. It checks both screen text and the withdrawals, banks, wallet and
 * user JSON the server kept. Tests edit server state before opening a screen to set up the case
 * (methods removed, banks cleared, tries used, withdrawals seeded), and some edit it after opening
 * to change what the next request sees. openNewFlowWithdraw starts the new-flow screen over the
 * history itself, so the history must already be on screen.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brareno.API_3Bean.WithdrawKYCStatus;
import com.brareno.DeviceApplication;
import com.brareno.Fragments.PaymentMethodsBottomFragment;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Jobs: withdraw winnings to the saved bank and to a UPI id added on the way (checked by the
 * server), cancel a pending withdrawal, add a bank account (its IFSC looked up on the server) on
 * the withdraw screen, on the payment methods sheet and on the new-flow withdraw screen (plain,
 * then with a proof image once the tries are used up). Each from the home shell: wallet, Withdraw
 * (the history), then the withdraw screen or the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WithdrawJobTest extends FromHome {

    /**
     * Sets pan_verified on the server's user before any screen loads, so every job starts with a
     * verified PAN.
     */
    @Before
    public void panVerified() {
        user().addProperty("pan_verified", "1");
    }

    /**
     * Reaches the withdraw screen by the app's own route: wallet, the withdraw-cash row, the
     * history screen, then its Withdraw button.
     */
    private void openWithdraw() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        driver.waitFor(WithdrawHistoryActivity.class);
        driver.click(R.id.btn_withdraw);
        driver.waitFor(WithdrawCashActivity.class);
    }

    private void shown(String message) throws Exception {
        // Waits until the message appears instead of checking once, for messages that show up some
        // time after a press.
        driver.waitFor(message, () -> driver.shows(message));
    }

    private JsonArray withdrawals() {
        // The server's list of withdrawal records; tests seed it and count it to see what was
        // sent.
        return driver.server.state.getAsJsonArray("withdrawals");
    }

    @Test
    public void withdrawToBankIsPendingAndCharged() throws Exception {
        openWithdraw();
        driver.screenshot("withdraw_cash");
        // The bank is picked explicitly; amountRulesSendNothing shows that when more than one
        // method is ready, a request with no method picked is refused.
        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.click(R.id.btn_withdraw);
        // The list of every visible text is the assertion message, so a failure prints what the
        // screen showed.
        assertTrue(driver.texts().toString(), driver.shows("Request submitted"));
        assertEquals(1, withdrawals().size());
        // Credits start at 150, so a 120 withdrawal leaves 30, and it is recorded with
        // gateway_type 1 for the bank.
        assertEquals("120", withdrawals().get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("1", withdrawals().get(0).getAsJsonObject().get("gateway_type").getAsString());
        assertEquals("30", user().get("credits").getAsString());

        // closing the message goes back to the history, which reloads from the server
        driver.click(R.id.iv_close);
        driver.waitFor(WithdrawHistoryActivity.class);
        driver.waitFor("the pending withdrawal", () -> driver.shows("Withdrawal requested"));
        driver.screenshot("withdraw_history_pending");
        // The history shows the remaining balance ₹30.0 and the pending ₹120.0, each with one
        // decimal place.
        assertTrue(driver.shows("₹30.0"));
        assertTrue(driver.shows("₹120.0"));
    }

    @Test
    public void withdrawToBankWhenTheBankIsTheOnlyMethod() throws Exception {
        // Index 2 is removed before index 1 so that both indexes still point at the intended
        // methods; removing 1 first would shift UPI down to index 1.
        driver.server.state.getAsJsonArray("withdraw_methods").remove(2);   // no UPI
        driver.server.state.getAsJsonArray("withdraw_methods").remove(1);   // no Paytm
        openWithdraw();
        driver.screenshot("withdraw_cash_bank_only");
        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.texts().toString(), driver.shows("Request submitted"));
        assertEquals("120", withdrawals().get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void addedUpiIdIsCheckedThenWithdrawnTo() throws Exception {
        openWithdraw();
        // The UPI id is checked by the server, which returns the holder's name; the confirm step
        // shows that name after a dash before the id is saved.
        driver.clickText("Add UPI ID");
        driver.type(R.id.et_upi_id, "player@upi");
        driver.click(R.id.btn_submit_upi);
        assertTrue(driver.shows("- Stand-in Player"));
        driver.screenshot("withdraw_upi_confirm");
        driver.click(R.id.btn_confirm);
        // Confirming stores the id as the wallet's vpa on the server and shows it as a method on
        // the screen.
        assertEquals("player@upi", driver.server.state.getAsJsonObject("wallet").get("vpa").getAsString());
        assertTrue(driver.shows("player@upi"));

        driver.click(R.id.ll_upi_detail);
        driver.type(R.id.et_withdrawal_cash, "100");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.shows("Request submitted"));
        // A UPI withdrawal is recorded with gateway_type 3; 150 less 100 leaves 50 credits.
        assertEquals("3", withdrawals().get(0).getAsJsonObject().get("gateway_type").getAsString());
        assertEquals("50", user().get("credits").getAsString());
    }

    @Test
    public void unknownUpiIdIsRefusedByTheServer() throws Exception {
        openWithdraw();
        driver.clickText("Add UPI ID");
        // An empty id must bring the enter-your-UPI prompt.
        driver.press(R.id.btn_submit_upi);
        shown("Enter your UPI");
        driver.type(R.id.et_upi_id, "nobody@upi");
        driver.press(R.id.btn_submit_upi);
        shown("Invalid UPI ID");
        // A refused id leaves the wallet's vpa as JSON null.
        assertTrue(driver.server.state.getAsJsonObject("wallet").get("vpa").isJsonNull());
    }

    @Test
    public void amountRulesSendNothing() throws Exception {
        openWithdraw();
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.press(R.id.btn_withdraw);
        shown("Select payment option");   // bank and Paytm ready: the user picks one

        // With the bank picked, each rule is tried in turn: an empty amount, more than the 150
        // balance, then less than the 100 bank minimum; none may create a withdrawal or move
        // credits.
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
        // The screen still shows 150 as available, so it is the server's own balance of 100 that
        // refuses the 120.
        assertTrue(driver.shows("Not enough balance to withdraw"));
        assertEquals(0, withdrawals().size());
    }

    @Test
    public void pendingWithdrawalIsCancelled() throws Exception {
        // The pending withdrawal is seeded both in the list and, as a separate deep copy, on the
        // user, so changing one leaves the other as it was.
        JsonObject pending = new JsonObject();
        pending.addProperty("withdraw_id", "7");
        pending.addProperty("amount", "120");
        pending.addProperty("transaction_type", "4");
        pending.addProperty("transaction_date", "2025-01-05 10:00:00");
        withdrawals().add(pending);
        user().add("pending_withdraw", pending.deepCopy());
        // With 30 credits left, cancelling the 120 must bring credits back to 150 and set
        // pending_withdraw to JSON null.
        user().addProperty("credits", "30");

        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        driver.waitFor(WithdrawHistoryActivity.class);
        // The history must show the seeded pending amount together with its cancel option.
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
    public void pendingWithdrawalWithPaiseShowsItsAmountOnCancel() throws Exception {
        JsonObject pending = new JsonObject();
        pending.addProperty("withdraw_id", "7");
        // An amount with paise: the cancel sheet must show it as ₹120.5, with the trailing zero
        // dropped.
        pending.addProperty("amount", "120.50");
        pending.addProperty("transaction_type", "4");
        pending.addProperty("transaction_date", "2025-01-05 10:00:00");
        withdrawals().add(pending);
        user().add("pending_withdraw", pending.deepCopy());

        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        driver.waitFor(WithdrawHistoryActivity.class);
        driver.click(R.id.tv_cancel_request);
        driver.screenshot("withdraw_cancel_sheet_paise");
        assertTrue(driver.texts().toString(), driver.shows("cancel your withdrawal of ₹120.5?"));
    }

    @Test
    public void addedBankAccountIsSaved() throws Exception {
        // Clearing the saved bank makes the withdraw screen offer Add bank account.
        driver.server.state.getAsJsonArray("banks").remove(0);
        openWithdraw();
        driver.clickText("Add bank account");
        driver.type(R.id.et_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321098");
        // Typing the IFSC starts a lookup on the server; waiting for the bank name makes sure the
        // lookup has returned before the form is submitted.
        driver.type(R.id.et_ifsc_bank_verify, "HDFC0000002");
        driver.waitFor("the IFSC's bank", () -> driver.shows("Second Stand-in Bank"));
        driver.screenshot("withdraw_add_bank");
        // The form's submit is followed by a second Submit, which must be clicked before the bank
        // is saved.
        driver.click(R.id.btn_submit_bank);
        driver.clickText("Submit");
        JsonObject bank = driver.server.state.getAsJsonArray("banks").get(0).getAsJsonObject();
        assertEquals("987654321098", bank.get("account_number").getAsString());
        assertEquals("HDFC0000002", bank.get("ifsc_code").getAsString());
        // Saved account numbers are masked down to their last four digits, so 987654321098 shows
        // as **** **** 1098.
        assertTrue(driver.shows("**** **** 1098"));
    }

    @Test
    public void bankDetailsAreCheckedBeforeSaving() throws Exception {
        driver.server.state.getAsJsonArray("banks").remove(0);
        openWithdraw();
        driver.clickText("Add bank account");
        driver.type(R.id.et_account_number_bank_verify, "987654321098");
        // The confirmation differs in its last digit, so the form must refuse it before any IFSC
        // is entered.
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321099");
        driver.press(R.id.btn_submit_bank);
        shown("Account numbers do not match");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321098");
        // An IFSC the server does not know must bring the invalid-IFSC message.
        driver.type(R.id.et_ifsc_bank_verify, "NONE0000000");
        shown("Invalid IFSC code");
        // A submit after the refused IFSC must save nothing.
        driver.click(R.id.btn_submit_bank);
        assertEquals(0, driver.server.state.getAsJsonArray("banks").size());
    }

    /** The hints of the fields the add-bank screen shows, top to bottom: one set, each field once. */
    private List<String> fieldHints(View view, List<String> hints) {
        // A view's own hint is added before its children are walked, so the order follows the
        // layout tree depth-first; a null hint is added as the string "null".
        if (view.getVisibility() == View.VISIBLE && view instanceof EditText) {
            hints.add(String.valueOf(((EditText) view).getHint()));
        }
        // The loop condition skips the children of any hidden view or non-group view, so hints
        // inside a hidden section are never collected.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fieldHints(((ViewGroup) view).getChildAt(i), hints);
        }
        return hints;
    }

    /**
     * The hints the plain add-bank form must show, in order; the new-flow form adds a holder-name
     * field in front of them.
     */
    private static final List<String> BANK_FIELDS = Arrays.asList("Account number", "Confirm account number",
            "Enter IFSC", "Bank name (from the IFSC)", "Branch (from the IFSC)");

    private JsonObject bank() {
        // Fails unless the server keeps exactly one bank, so a change must replace the bank rather
        // than add a second.
        assertEquals(1, driver.server.state.getAsJsonArray("banks").size());
        return driver.server.state.getAsJsonArray("banks").get(0).getAsJsonObject();
    }

    @Test
    public void bankAddedFromThePaymentMethodsSheetIsSaved() throws Exception {
        driver.server.state.getAsJsonArray("banks").remove(0);
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        WithdrawHistoryActivity history = driver.waitFor(WithdrawHistoryActivity.class);
        // nothing in the app shows the sheet yet; it belongs on the history screen (its results reload that)
        new PaymentMethodsBottomFragment().show(history.getSupportFragmentManager(), "payment_methods");
        driver.settle();
        driver.click(R.id.ll_bank);
        // The sheet's bank row opens AddBankActivity, which must show exactly the five bank fields
        // and no image upload.
        AddBankActivity sheetAddBank = driver.waitFor(AddBankActivity.class);
        assertEquals(BANK_FIELDS, fieldHints(sheetAddBank.getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(driver.texts().toString(), !driver.shows("Upload image") && !driver.shows("See sample"));
        driver.type(R.id.et_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_ifsc_bank_verify, "HDFC0000002");
        driver.waitFor("the IFSC's bank", () -> driver.shows("Second Stand-in Bank") && driver.shows("Margao"));
        driver.screenshot("add_bank_payment_methods");
        driver.click(R.id.btn_submit_bank);
        driver.clickText("Submit");
        // Saving returns to the history screen.
        driver.waitFor(WithdrawHistoryActivity.class);
        assertEquals("987654321098", bank().get("account_number").getAsString());
        assertEquals("HDFC0000002", bank().get("ifsc_code").getAsString());
        assertEquals("Second Stand-in Bank", bank().get("bank_name").getAsString());
        assertEquals("Margao", bank().get("bank_branch").getAsString());
    }

    /** The new-flow withdraw screen, started by the history with the extras it has for it (nothing in the app starts it yet). */
    private WithdrawCashNewFlowActivity openNewFlowWithdraw() throws Exception {
        WithdrawHistoryActivity history = driver.current(WithdrawHistoryActivity.class);
        // Request code 3131 and the extras are built from the history's own availableBalance and
        // profileResponse, plus the server's unused_amount; a newly built WithdrawKYCStatus is
        // sent as kyc_status.
        history.startActivityForResult(new Intent(history, WithdrawCashNewFlowActivity.class)
                .putExtra("kyc_status", new WithdrawKYCStatus()).putExtra("avaliable_amount", history.availableBalance)
                .putExtra("deposite_amount", user().get("unused_amount").getAsString())
                .putExtra("DATA", history.profileResponse), 3131);
        WithdrawCashNewFlowActivity withdraw = driver.waitFor(WithdrawCashNewFlowActivity.class);
        // Settles after the screen appears so that its loads finish before the test reads it.
        driver.settle();
        return withdraw;
    }

    /** From the launcher: wallet, Withdraw cash, then the new-flow withdraw screen over the history. */
    private WithdrawCashNewFlowActivity openNewFlowWithdrawFromHome() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_withdraw_cash);
        driver.waitFor(WithdrawHistoryActivity.class);
        return openNewFlowWithdraw();
    }

    @Test
    public void bankAddedForWithdrawIsSavedThenChangedWithAProof() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);   // granted on the device earlier
        driver.server.state.getAsJsonArray("banks").remove(0);
        user().addProperty("bank_attempts", 2);   // two of the three tries used earlier
        openNewFlowWithdrawFromHome();
        driver.click(R.id.tv_add_bank);
        AddBankForWithdraw addBank = driver.waitFor(AddBankForWithdraw.class);
        assertEquals(View.GONE, addBank.binding.proofUploadLayout.getVisibility());   // a try is left: no proof
        List<String> fields = new ArrayList<>(Arrays.asList("Bank account holder name"));
        fields.addAll(BANK_FIELDS);
        // The new-flow form must show the plain bank fields with the holder name first.
        assertEquals(fields, fieldHints(addBank.getWindow().getDecorView(), new ArrayList<>()));
        driver.type(R.id.account_holder_name_input, "Stand-in Player");
        driver.type(R.id.et_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_confirm_account_number_bank_verify, "987654321098");
        driver.type(R.id.et_ifsc_bank_verify, "HDFC0000002");
        driver.waitFor("the IFSC's bank", () -> driver.shows("Second Stand-in Bank") && driver.shows("Margao"));
        driver.screenshot("add_bank_for_withdraw");
        driver.click(R.id.btn_submit_bank);
        driver.clickText("Submit");
        driver.waitFor(WithdrawCashNewFlowActivity.class);
        assertEquals("987654321098", bank().get("account_number").getAsString());
        assertEquals("Second Stand-in Bank", bank().get("bank_name").getAsString());
        assertEquals("Margao", bank().get("bank_branch").getAsString());
        // This add uses the last try, which raises bank_attempts from 2 to 3.
        assertEquals(3, user().get("bank_attempts").getAsInt());

        // the tries are used up: a change goes with a proof image
        driver.back();
        openNewFlowWithdraw();
        assertTrue(driver.shows("Second Stand-in Bank"));
        driver.click(R.id.btn_edt_bank);
        addBank = driver.waitFor(AddBankForWithdraw.class);
        driver.type(R.id.account_holder_name_input, "Stand-in Player");
        driver.type(R.id.et_account_number_bank_verify, "123456789012");
        driver.type(R.id.et_confirm_account_number_bank_verify, "123456789012");
        driver.type(R.id.et_ifsc_bank_verify, "SBIN0000001");
        driver.waitFor("the IFSC's bank", () -> driver.shows("Panaji"));
        // With bank_attempts at 3 the proof upload section is shown, and submitting without an
        // image is refused with a toast.
        assertEquals(View.VISIBLE, addBank.binding.proofUploadLayout.getVisibility());
        driver.click(R.id.btn_submit_bank);
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        driver.click(R.id.upload_image_button);
        driver.clickText("Choose from gallery");
        // A small file is written to the app's cache and then returned as the result of the
        // gallery pick.
        File photo = new File(driver.app.getCacheDir(), "bank.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // The pending gallery pick is answered with RESULT_OK and the file's URI as its data.
        driver.answer(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.waitFor(AddBankForWithdraw.class);
        driver.screenshot("add_bank_for_withdraw_proof");
        driver.click(R.id.btn_submit_bank);
        driver.clickText("Submit");
        driver.waitFor(WithdrawCashNewFlowActivity.class);
        // The changed bank replaces the old one, keeps the file name as bank_proof and has
        // isEditing set to 1; the edit does not raise bank_attempts above 3.
        assertEquals("123456789012", bank().get("account_number").getAsString());
        assertEquals("Stand-in Bank", bank().get("bank_name").getAsString());
        assertEquals("Panaji", bank().get("bank_branch").getAsString());
        assertEquals("bank.png", bank().get("bank_proof").getAsString());
        assertEquals("1", bank().get("isEditing").getAsString());
        assertEquals(3, user().get("bank_attempts").getAsInt());
        // Waits until the withdraw screen shows the new bank's name.
        driver.waitFor("the changed bank", () -> driver.shows("Stand-in Bank"));
    }

    @Test
    public void proofCameraClosedWithoutAPhotoLeavesTheProofEmpty() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);   // granted on the device earlier
        // A camera activity that can be resolved must exist so that the app's capture intent can
        // be started.
        ResolveInfo camera = new ResolveInfo();                              // the device's camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "device.camera";
        camera.activityInfo.name = "device.camera.Capture";
        shadowOf(driver.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        user().addProperty("bank_attempts", 3);   // the tries are used up: a change goes with a proof image
        openNewFlowWithdrawFromHome();
        driver.click(R.id.btn_edt_bank);
        AddBankForWithdraw addBank = driver.waitFor(AddBankForWithdraw.class);
        driver.click(R.id.upload_image_button);
        driver.clickText(driver.app.getString(R.string.account_take_photo));
        // The capture was started for a result, so it is read from the activity's shadow and
        // checked to be an image capture.
        Intent capture = shadowOf(addBank).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        driver.answer(capture, Activity.RESULT_CANCELED, null);   // the user backs out of the camera
        driver.waitFor(AddBankForWithdraw.class);
        // A cancelled capture returns no data, so neither the proof image nor its remove button
        // may appear.
        assertEquals(View.GONE, addBank.binding.proofImage.getVisibility());
        assertEquals(View.GONE, addBank.binding.removeImageButton.getVisibility());
    }

    @Test
    public void expressWithdrawalsLeftAreTheMonthlyCountLessThisMonthsWithdrawals() throws Exception {
        // The monthly limit is 5; one withdrawal dated now and one from an earlier month are
        // seeded, so only one counts and 4 are left.
        driver.server.state.getAsJsonObject("configs").getAsJsonObject("configs").addProperty("total_withdrawal_count_per_month", "5");
        // The current time is formatted in the device's default time zone, in the same pattern as
        // the seeded transaction dates.
        for (String date : new String[] {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())),
                "2025-01-05 10:00:00"}) {   // this month's counts, an earlier month's does not
            JsonObject done = new JsonObject();
            // Ids follow the list's size, which gives 1 and then 2.
            done.addProperty("withdraw_id", String.valueOf(withdrawals().size() + 1));
            done.addProperty("amount", "100");
            done.addProperty("transaction_type", "4");
            done.addProperty("transaction_date", date);
            withdrawals().add(done);
        }
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);   // granted on the device earlier
        openNewFlowWithdrawFromHome();
        assertTrue(driver.texts().toString(), driver.shows("4 express withdrawals left") && driver.shows("Winning balance"));
        driver.screenshot("withdraw_new_flow_express_left");
        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.shows("Request submitted"));

        openNewFlowWithdrawFromHome();   // the withdraw screen again, from the launcher
        // The new withdrawal is the second this month, so 5 less 2 leaves 3, both on the screen
        // and on the method picker.
        assertTrue(driver.texts().toString(), driver.shows("3 express withdrawals left"));
        driver.click(R.id.tv_change);
        assertTrue(driver.texts().toString(), driver.shows("3 Left"));
        driver.screenshot("withdraw_new_flow_method_left");
    }

    @Test
    public void withdrawWithTdsOnShowsTheTdsSheetThenIsCharged() throws Exception {
        // A 30% TDS on a 120 request is a ₹36 deduction, shown on a sheet before anything is sent.
        driver.server.state.getAsJsonObject("tds").addProperty("withdraw_tds_percent", "30");
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);   // granted on the device earlier
        openNewFlowWithdrawFromHome();
        assertTrue(driver.texts().toString(), driver.shows("3 withdrawals per month"));   // the configs' monthly count
        driver.click(R.id.ll_bank_detail);
        driver.type(R.id.et_withdrawal_cash, "120");
        driver.click(R.id.btn_withdraw);
        assertTrue(driver.texts().toString(), driver.shows("TDS of 30% will be deducted") && driver.shows("₹36"));
        // Nothing is recorded until the sheet's proceed button is pressed.
        assertEquals(0, withdrawals().size());
        driver.screenshot("withdraw_tds_sheet");
        driver.click(R.id.proceed_button);
        assertTrue(driver.shows("Request submitted"));
        assertEquals("120", withdrawals().get(0).getAsJsonObject().get("amount").getAsString());
        // Credits drop by the full 120 requested, from 150 to 30, not by the amount left after
        // TDS.
        assertEquals("30", user().get("credits").getAsString());
    }
}
