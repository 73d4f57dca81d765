package com.brareno.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.BankDetailResponseBean;
import com.brareno.bean.ResponseBeanModel.WithdrawMethodResponseBean;
import com.google.gson.JsonArray;

import app.network.LocalServer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: withdraw winnings. The withdraw screen opened as WithdrawHistoryActivity opens it (its extras:
 * the balance, the saved bank among the withdraw methods), an amount typed, withdraw tapped: the
 * stand-in lists the withdrawal request; more than the winnings is refused (412) and nothing is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class WithdrawJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        // logged in, as the start example writes it
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", server.state.getAsJsonObject("user").get("user_id").getAsString())
                .putString("secret_key", server.state.getAsJsonObject("user").get("api_secret_key").getAsString())
                .commit();
        // the profile the app keeps after get_profile, of a user whose PAN is verified
        server.state.getAsJsonObject("user").addProperty("pan_verified", "1");
        AppPreference.INSTANCE.setThisUserInfo(server.state.getAsJsonObject("user").toString());
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void withdrawIsListed() throws Exception {
        withdraw("120", RuntimeEnvironment.getApplication().getString(R.string.rquest_submitted));
        JsonArray withdrawals = server.state.getAsJsonArray("withdrawals");
        assertEquals(1, withdrawals.size());
        assertEquals("120", withdrawals.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("1", withdrawals.get(0).getAsJsonObject().get("gateway_type").getAsString());
    }

    @Test
    public void moreThanWinningsIsRefused() throws Exception {
        server.state.getAsJsonObject("user").addProperty("winningAmount", "100");
        withdraw("120", "Not enough balance to withdraw");
        assertEquals(0, server.state.getAsJsonArray("withdrawals").size());
    }

    private void withdraw(String amount, String answer) throws Exception {
        String available = server.state.getAsJsonObject("user").get("credits").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class);
        intent.putExtra("avaliable_amount", available);
        ArrayList<WithdrawMethodResponseBean> methods = new ArrayList<>();
        methods.add(method("1", "1"));
        methods.add(method("2", "0"));
        BankDetailResponseBean bank = new BankDetailResponseBean();
        bank.bank_name = "Stand-in Bank";
        bank.account_number = "123456789012";
        methods.get(0).bankDetails = new ArrayList<>();
        methods.get(0).bankDetails.add(bank);
        intent.putExtra("BANK_DETAILS", methods.get(0).bankDetails);
        intent.putExtra("WITHDRAW_METHODS", methods);
        intent.putExtra("withdraw_win_max", "10000");
        intent.putExtra("tds_charges", "0");
        WithdrawCashActivity activity = Robolectric.buildActivity(WithdrawCashActivity.class, intent).setup().get();
        idle(10);
        ((EditText) activity.findViewById(R.id.et_withdrawal_cash)).setText(amount);
        activity.findViewById(R.id.btn_withdraw).performClick();
        // the screen's answer: the dialog showing the server's result
        boolean shown = false;
        for (int step = 0; step < 100 && !shown; step++) {
            idle(1);
            Dialog latest = ShadowDialog.getLatestDialog();
            shown = latest != null && latest.isShowing() && texts(latest.getWindow().getDecorView()).contains(answer);
        }
        assertTrue("not shown: " + answer, shown);
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static WithdrawMethodResponseBean method(String type, String status) {
        WithdrawMethodResponseBean method = new WithdrawMethodResponseBean();
        method.instrument_type = type;
        method.status = status;
        method.min_amount = "100";
        method.max_amount = "10000";
        return method;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
