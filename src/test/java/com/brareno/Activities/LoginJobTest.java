package com.brareno.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.widget.EditText;

import com.brareno.AppDriver;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.network.LocalServer;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the app starts (signed out to the login screen, signed in to the home shell, the guest-token
 * step), and a user signs in: phone number and OTP, with a promo code, with Google or Facebook, by email and
 * password; a new user registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobTest {

    private AppDriver driver;

    @Before
    public void startServer() throws Exception {
        driver = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void signedOutStartSavesConfigsAndOpensLogin() throws Exception {
        driver.launch();
        driver.current(MobileNumberLoginActivity.class);
        driver.screenshot("login");
        // the configs the splash fetched are kept: the sports tab order of the home screen
        assertEquals(configs().get("sports_landing_order").getAsString(), AppPreference.INSTANCE.getTabOrder());
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void signedInStartTakesGuestTokenThenProfileAndOpensHome() throws Exception {
        driver.signedIn().launch();
        MainActivity main = driver.waitFor(MainActivity.class);
        // users/token, then users/api with it: the bearer token and the profile are kept
        assertEquals("Bearer " + user().get("access_token").getAsString(), AppPreference.INSTANCE.getNewAccessToken());
        assertEquals(user().get("name").getAsString(), storedUser().name);
        assertTrue(AppPreference.INSTANCE.isNewApiHit());
        assertEquals(user().get("username").getAsString(), main.userNameText.getText().toString());
    }

    @Test
    public void signedInStartTheServerRefusesOpensHomeToLogOut() throws Exception {
        driver.signedIn();
        // a user id the server does not sign in (another user's device data, a removed account)
        prefs().edit().putString("userID", "1999").commit();
        driver.launch();
        driver.waitFor(MainActivity.class);
        driver.screenshot("login_refused_logout");
        driver.clickText(driver.app.getString(R.string.account_logout));
        driver.waitFor(MobileNumberLoginActivity.class);
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void signedInStartWithoutConnectionSaysSoAndClosesOnOk() throws Exception {
        driver.signedIn();
        // a port where nothing answers: the guest-token request fails as on a device with no connection
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(LocalServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        driver.launch();
        assertTrue(driver.texts().toString(), driver.shows("Check your Internet connection"));
        driver.screenshot("splash_no_connection");
        driver.clickText("Ok");
        assertNull(driver.current());
    }

    @Test
    public void phoneNumberAndOtpSignIn() throws Exception {
        driver.launch();
        // a number the stand-in knows (state-login.json): its own user signs in, not the default one
        driver.type(R.id.et_mobile_number, "9000000002");
        driver.click(R.id.btn_login);
        Activity otp = driver.current(LoginVerifyOtpActivity.class);
        assertEquals("9000000002", otp.getIntent().getStringExtra("PHONE_NUMBER"));
        driver.screenshot("login_otp");

        driver.typeKeys(R.id.pin_hidden_edittext, server().get("otp").getAsString());
        driver.click(R.id.btn_submit);
        MainActivity main = driver.waitFor(MainActivity.class);
        assertEquals("REGISTER", main.getIntent().getStringExtra("FROM"));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("1002", AppPreference.INSTANCE.getUserID());
        assertEquals("9000000002", user().get("phone").getAsString());
        assertEquals("second_player", main.userNameText.getText().toString());
        // the signed-in user is kept on the device for the home shell's startup popups and sheets
        assertEquals(user().get("registered_date").getAsString(), storedUser().registered_date);
    }

    @Test
    public void badNumbersAndWrongOtpAreRefused() throws Exception {
        driver.launch();
        String refused = driver.app.getString(R.string.enter_valid_mobile_number);
        driver.type(R.id.et_mobile_number, "98765");
        driver.view(R.id.btn_login).performClick();
        driver.waitFor(refused, () -> driver.shows(refused));
        driver.settle();
        driver.type(R.id.et_mobile_number, "0987654321");
        driver.view(R.id.btn_login).performClick();
        driver.waitFor(refused, () -> driver.shows(refused));
        driver.current(MobileNumberLoginActivity.class);

        driver.type(R.id.et_mobile_number, "9876543210");
        driver.click(R.id.btn_login);
        driver.typeKeys(R.id.pin_hidden_edittext, "000000");
        driver.view(R.id.btn_submit).performClick();
        driver.waitFor("Invalid OTP", () -> driver.shows("Invalid OTP"));
        driver.current(LoginVerifyOtpActivity.class);
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void signUpWithPromoCode() throws Exception {
        int users = server().getAsJsonArray("users").size();
        long next = 1;  // the stand-in gives a new user the id above the highest
        for (com.google.gson.JsonElement u : server().getAsJsonArray("users")) {
            next = Math.max(next, u.getAsJsonObject().get("user_id").getAsLong() + 1);
        }
        driver.launch();
        driver.type(R.id.et_mobile_number, "8123409876");
        driver.click(R.id.tv_have_code);
        driver.current(HaveCodeActivity.class);
        assertTrue(driver.<android.widget.EditText>view(R.id.et_mobile_number).getText().toString().equals("8123409876"));
        driver.type(R.id.et_promo_code, "PALS2024");
        driver.screenshot("login_have_code");
        driver.click(R.id.btn_login);
        Activity otp = driver.current(LoginVerifyOtpActivity.class);
        assertEquals("PALS2024", otp.getIntent().getStringExtra("PROMO_CODE"));
        driver.typeKeys(R.id.pin_hidden_edittext, server().get("otp").getAsString());
        driver.click(R.id.btn_submit);
        driver.waitFor(MainActivity.class);
        driver.screenshot("login_signed_up");
        // a number the stand-in does not know signs up a new user, who keeps the code
        assertEquals("8123409876", user().get("phone").getAsString());
        assertEquals("PALS2024", user().get("signup_promo_code").getAsString());
        assertEquals("PALS2024", user().get("referred_code").getAsString());
        assertEquals(String.valueOf(next), AppPreference.INSTANCE.getUserID());
        assertEquals(users + 1, server().getAsJsonArray("users").size());
    }

    @Test
    public void googleAndFacebookSignInSignNobodyIn() throws Exception {
        Activity login = driver.launch();
        driver.click(R.id.iv_google);
        // the device's part: the sign-in screen the intent names is closed without an account
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        driver.settle();
        driver.click(R.id.iv_facebook);
        driver.current(MobileNumberLoginActivity.class);
        assertFalse(prefs().getBoolean("isLogin", false));
        assertEquals("", AppPreference.INSTANCE.getThisUserInfo());
    }

    @Test
    public void googleSignsInTheUserHoldingTheAccount() throws Exception {
        Activity login = driver.launch();
        chooseGoogleAccount(login, "108000000000000001002", "second@standin.test", "Second Player");
        MainActivity main = driver.waitFor(MainActivity.class);
        assertEquals("1002", AppPreference.INSTANCE.getUserID());
        assertEquals("1002", user().get("user_id").getAsString());
        assertEquals("second_player", main.userNameText.getText().toString());
    }

    @Test
    public void aNewGoogleAccountSignsUpThroughTheNumberScreen() throws Exception {
        int users = server().getAsJsonArray("users").size();
        Activity login = driver.launch();
        chooseGoogleAccount(login, "108000000000000009999", "new.player@mail.test", "New Player");
        driver.current(EnterMobileNumberSocialMediaActivity.class);
        driver.screenshot("login_google_number");
        assertHint(R.id.et_phone_number, R.string.enter_mobile_number);
        // the title bar on top, then the texts, then the field and its button
        int title = driver.drawnTop(driver.app.getString(R.string.enter_mobile_number));
        assertTrue(title >= 0 && title < driver.drawnTop(driver.app.getString(R.string.signin_verify_your_number)));
        assertTrue(driver.drawnTop(driver.app.getString(R.string.signin_number_for_otp)) < driver.drawnTop(driver.app.getString(R.string.send_otp)));
        driver.type(R.id.et_phone_number, "8111122223");
        driver.click(R.id.btn_send_otp);
        driver.current(LoginVerifyOtpActivity.class);
        driver.typeKeys(R.id.pin_hidden_edittext, server().get("otp").getAsString());
        driver.click(R.id.btn_submit);
        driver.waitFor(MainActivity.class);
        assertEquals(users + 1, server().getAsJsonArray("users").size());
        assertEquals("8111122223", user().get("phone").getAsString());
        assertEquals("108000000000000009999", user().get("google_id").getAsString());
        assertEquals(user().get("user_id").getAsString(), AppPreference.INSTANCE.getUserID());
    }

    /** The device's part: Google's account picker answers with the account chosen. */
    private void chooseGoogleAccount(Activity login, String id, String email, String name) throws Exception {
        driver.click(R.id.iv_google);
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, id)
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_EMAIL, email).putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, name);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        driver.settle();
    }

    @Test
    public void emailSignInAndRegisterFieldsSayWhatToType() throws Exception {
        // as the settings' logout and the OTP screens' "Yes" start it
        driver.launch(new Intent(driver.app, LoginActivity.class));
        driver.current(LoginActivity.class);
        driver.screenshot("login_email");
        assertHint(R.id.et_user_name, R.string.account_email);
        assertHint(R.id.et_password, R.string.account_hint_password);

        driver.clickText(driver.app.getString(R.string.account_register_now));
        driver.current(RegisterActivity.class);
        driver.screenshot("login_register");
        assertHint(R.id.et_user_name, R.string.account_username);
        assertHint(R.id.et_email, R.string.account_email);
        assertHint(R.id.et_create_pass, R.string.account_hint_create_password);
        assertHint(R.id.et_promo_code, R.string.account_hint_promo_code);
    }

    @Test
    public void emailSignInLetsInAUserOfTheStateWithTheRightPassword() throws Exception {
        // as the OTP screens' "Yes" (and the settings' logout) start it: a new task, nothing under it
        driver.launch(new Intent(driver.app, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // a seeded user's email with another password, then an email no user has: refused with the server's message
        for (String[] pair : new String[][]{{"nisha.k@mail.test", "Orchid#5520"}, {"nobody@nowhere.test", "x"}}) {
            driver.type(R.id.et_user_name, pair[0]);
            driver.type(R.id.et_password, pair[1]);
            driver.click(R.id.btn_login);
            assertTrue(driver.texts().toString(), driver.shows("Invalid email or password"));
            driver.screenshot("login_email_refused");
            driver.clickText("Ok");
            driver.current(LoginActivity.class);
        }
        assertFalse(prefs().getBoolean("isLogin", false));
        assertEquals("1001", user().get("user_id").getAsString());

        driver.type(R.id.et_password, "Orchid#5521");
        driver.type(R.id.et_user_name, "nisha.k@mail.test");
        driver.click(R.id.btn_login);
        MainActivity main = driver.waitFor(MainActivity.class);
        assertEquals("LOGIN", main.getIntent().getStringExtra("FROM"));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("1003", AppPreference.INSTANCE.getUserID());
        // the stand-in goes on as that user: the home shell's profile is hers
        assertEquals("1003", user().get("user_id").getAsString());
        assertEquals("nisha_k", main.userNameText.getText().toString());
    }

    @Test
    public void registerAddsTheUserTypedAndGoesOnAsThem() throws Exception {
        int users = server().getAsJsonArray("users").size();
        driver.launch(new Intent(driver.app, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        driver.clickText(driver.app.getString(R.string.account_register_now));
        driver.current(RegisterActivity.class);
        // a username, then an email, that a user of the state already has: refused, nobody added
        for (String[] taken : new String[][]{{"nisha_k", "tejas.m42@mail.test"}, {"tejas_m42", "nisha.k@mail.test"}}) {
            register(taken[0], taken[1]);
            assertTrue(driver.texts().toString(), driver.shows("This username or email is already registered"));
            driver.clickText("Ok");
            driver.current(RegisterActivity.class);
        }
        assertEquals(users, server().getAsJsonArray("users").size());

        register("tejas_m42", "tejas.m42@mail.test");
        MainActivity main = driver.waitFor(MainActivity.class);
        assertEquals("REGISTER", main.getIntent().getStringExtra("FROM"));
        assertEquals(users + 1, server().getAsJsonArray("users").size());
        // the new user, with what was typed, is the one signed in, on the device and at the stand-in
        assertEquals("tejas_m42", user().get("username").getAsString());
        assertEquals("tejas.m42@mail.test", user().get("email").getAsString());
        assertEquals("Saffron2290", user().get("password").getAsString());
        // the password the server hands back is not kept as typed on the device
        assertFalse(prefs().getAll().containsValue("Saffron2290"));
        assertEquals(user().get("user_id").getAsString(), AppPreference.INSTANCE.getUserID());
        assertEquals("GOA42", AppPreference.INSTANCE.getReferalCode());
        assertEquals("tejas_m42", main.userNameText.getText().toString());
        driver.screenshot("login_registered");
    }

    private void register(String username, String email) throws Exception {
        driver.type(R.id.et_user_name, username);
        driver.type(R.id.et_email, email);
        driver.type(R.id.et_create_pass, "Saffron2290");
        driver.type(R.id.et_promo_code, "GOA42");
        driver.click(R.id.btn_register);
        driver.screenshot("login_register_terms");
        driver.click(R.id.btn_i_agree);
    }

    /** The empty field shows its hint, drawn on the screen. */
    private void assertHint(int field, int hint) {
        EditText view = driver.view(field);
        assertEquals("", view.getText().toString());
        assertEquals(driver.app.getString(hint), String.valueOf(view.getHint()));
        assertTrue(driver.app.getString(hint) + " not drawn", view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
    }

    private JsonObject server() {
        return driver.server.state;
    }

    private JsonObject user() {
        return server().getAsJsonObject("user");
    }

    private JsonObject configs() {
        return server().getAsJsonObject("configs").getAsJsonObject("configs");
    }

    private static ProfileChildResponseBean storedUser() {
        return new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
    }

    private SharedPreferences prefs() {
        return driver.app.getSharedPreferences("com.brareno", Context.MODE_PRIVATE);
    }
}
