package com.brareno.Activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.DeviceApplication;
import com.brareno.R;

import app.network.LocalServer;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job: sign in with a phone number (login screen, OTP screen, MainActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class LoginJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void phoneNumberAndOtpSignIn() throws Exception {
        Activity otpScreen = openOtpScreen();
        enterOtp(otpScreen, server.state.get("otp").getAsString());

        Intent main = waitForNextActivity();
        assertNotNull("no activity started after the OTP", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("REGISTER", main.getStringExtra("FROM"));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(server.state.getAsJsonObject("user").get("user_id").getAsString(), prefs().getString("userID", null));
        assertTrue(otpScreen.isFinishing());
    }

    @Test
    public void wrongOtpStaysOnOtpScreen() throws Exception {
        Activity otpScreen = openOtpScreen();
        enterOtp(otpScreen, "000000");

        assertNull(waitForNextActivity());
        assertFalse(otpScreen.isFinishing());
        assertFalse(prefs().getBoolean("isLogin", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Invalid OTP", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private Activity openOtpScreen() throws Exception {
        Activity login = Robolectric.buildActivity(MobileNumberLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileNumberLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText("9876543210");
        login.findViewById(R.id.btn_login).performClick();

        Intent otp = waitForNextActivity();
        assertNotNull("no OTP screen after the phone number", otp);
        assertEquals(LoginVerifyOtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", otp.getStringExtra("PHONE_NUMBER"));
        return Robolectric.buildActivity(LoginVerifyOtpActivity.class, otp).setup().get();
    }

    private void enterOtp(Activity otpScreen, String otp) throws Exception {
        // typed one digit at a time, as the hidden pin field fills the six boxes
        EditText pin = otpScreen.findViewById(R.id.pin_hidden_edittext);
        for (char digit : otp.toCharArray()) {
            pin.append(String.valueOf(digit));
        }
        otpScreen.findViewById(R.id.btn_submit).performClick();
    }

    private Intent waitForNextActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int wait = 0; wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE);
    }
}
