/*
 * Drives the signed-in app through the settings screen and other side-menu screens, against a
 * server started by the driver whose JSON state each test reads and edits. Each test gets a fresh
 * server and signed-in driver in start and stops it in stop, so edits to that state last for one
 * test only. Tests reach screens through home and drawerRow. They then check screen text, saved
 * preferences and the server's JSON, so that both the app and the server are seen to take each
 * action. Server state is read live through server, user and configs, so edits made mid-test
 * change what the app loads next.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppDriver;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.FireBase.MyFirebaseMessagingService;
import com.brareno.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: settings (notifications, update check, language, logout, policies), contact us, how to play,
 * the point system, the notifications list and redeeming a code, each from the launcher, signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

    /**
     * Rebuilt before each test by start, so no driver or server state carries over between tests.
     */
    private AppDriver driver;

    @Before
    public void start() throws Exception {
        // Tests start signed in, so rows that need an account can be reached at once.
        driver = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        // Stops the server so the next test's start begins clean.
        driver.stop();
    }

    @Test
    public void notificationsSwitchedOffDropPushMessages() throws Exception {
        drawerRow("Settings");
        driver.current(AppSettingActivity.class);
        driver.screenshot("settings");
        // Notifications start on; the toggle's selected state is checked before and after the
        // click, together with the saved preference.
        assertTrue(driver.view(R.id.notification_toggle).isSelected());
        driver.click(R.id.notification_toggle);
        assertFalse(driver.view(R.id.notification_toggle).isSelected());
        assertFalse(AppPreference.INSTANCE.isNeedToShowNotifications());

        // With the preference off, a push of type 1 given to the messaging service must post
        // nothing; the notification manager's shadow counts every posted notification.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Lineups out", "data", "{\"params\":{\"push_type\":\"1\"}}")));
        NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Toggling again must write the preference back to true.
        driver.click(R.id.notification_toggle);
        assertTrue(AppPreference.INSTANCE.isNeedToShowNotifications());
    }

    @Test
    public void checkForUpdate() throws Exception {
        drawerRow("Settings");
        String none = driver.app.getString(R.string.no_update_available);
        driver.view(R.id.check_update_view).performClick();
        // With the server's first configs no newer version is named, so the check reports no
        // update and the settings screen stays open.
        driver.waitFor(none, () -> driver.shows(none));
        driver.current(AppSettingActivity.class);

        // the server's configs name a newer version: the update screen lists what is new in it
        configs().addProperty("android_max_version", 21403002);
        // Back and then launch restart from the launcher, which reloads the configs; the raised
        // version must then open the update pop-up.
        driver.back();
        driver.launch();
        driver.waitFor(UpdatePopUpActivity.class);
        // The pop-up is checked against the first entry of the server's app_updates: its English
        // notes and its version number prefixed with v_.
        JsonObject update = server().getAsJsonArray("app_updates").get(0).getAsJsonObject();
        driver.waitFor("the changes", () -> driver.shows(update.get("whats_new_en").getAsString()));
        assertTrue(driver.shows("v_" + update.get("version_number").getAsString()));
        driver.screenshot("settings_update");
    }

    @Test
    public void changeLanguage() throws Exception {
        drawerRow("Settings");
        driver.click(R.id.hindi_button);
        // Choosing Hindi restarts MainActivity with FROM set to LOGIN; the language must be saved
        // both in the preference and on the server's user.
        MainActivity main = driver.waitFor(MainActivity.class);
        assertEquals("LOGIN", main.getIntent().getStringExtra("FROM"));
        assertEquals("hi", AppPreference.INSTANCE.getLanguage());
        assertEquals("hi", user().get("current_language").getAsString());
    }

    @Test
    public void logout() throws Exception {
        drawerRow("Settings");
        driver.clickText(driver.app.getString(R.string.account_logout));
        driver.screenshot("settings_logout");
        // Confirming in the sheet must clear the login flag and the stored user info (to an empty
        // string, not null) and open the mobile-number login screen.
        driver.click(R.id.btn_confirm);
        driver.waitFor(MobileNumberLoginActivity.class);
        assertFalse(AppPreference.INSTANCE.isLogin());
        assertEquals("", AppPreference.INSTANCE.getThisUserInfo());
    }

    @Test
    public void policyPagesShowTheServersText() throws Exception {
        drawerRow("Settings");
        driver.clickText(driver.app.getString(R.string.brareno_policies));
        driver.screenshot("settings_policies");
        // Each row pairs the string resource of a list entry with the policy type the server
        // stores that page's text under, e.g. the FAQ entry with type 4.
        int[][] rows = {{R.string.about_us, 1}, {R.string.referral_policy, 8}, {R.string.faq, 4},
                {R.string.privacy_policy_legalities, 2}, {R.string.terms_and_conditions, 3},
                {R.string.bb_arcade, 14}};
        for (int[] row : rows) {
            driver.clickText(driver.app.getString(row[0]));
            Activity page = driver.current(StaticContentWebViewActivity.class);
            WebView web = page.findViewById(R.id.web_view);
            // The web view is given Base64 data, so it is decoded before it is compared with the
            // server body; policy returns null for an unknown type, which fails the comparison.
            String shown = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT));
            assertEquals(policy(String.valueOf(row[1])), shown);
            // Back returns to the policies list so that the next row's text can be clicked.
            driver.back();
        }
    }

    @Test
    public void contactUsComposesTheQuery() throws Exception {
        drawerRow(driver.app.getString(R.string.contact_us));
        driver.current(ContactUsActivity.class);
        // the verified email is filled in, the categories come from the app's own list
        assertEquals(user().get("email").getAsString(), driver.<android.widget.EditText>view(R.id.et_email).getText().toString());
        driver.type(R.id.et_full_name, "Asha");
        driver.type(R.id.et_massage, "My deposit is missing");
        // Submitting with no category chosen must show the category prompt and send nothing.
        String refused = driver.app.getString(R.string.please_select_category);
        driver.view(R.id.btn_submit).performClick();
        driver.waitFor(refused, () -> driver.shows(refused));

        Spinner category = driver.view(R.id.spn_cattype);
        // Settling after each selection lets the screen react before the next spinner is set and
        // read.
        category.setSelection(1);
        driver.settle();
        Spinner sub = driver.view(R.id.spn_subcattype);
        sub.setSelection(2);
        driver.settle();
        driver.screenshot("contact_us");
        driver.view(R.id.btn_submit).performClick();
        // The app starts a chooser, so the mail intent is the one wrapped in the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(driver.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        // The subject is the chosen category, then " query-", the user's name and " has sent a
        // query"; the body must carry the sub-category and the typed message.
        assertEquals(category.getSelectedItem() + " query-" + user().get("name").getAsString() + " has sent a query", subject);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("SubCat: " + sub.getSelectedItem()) && body.contains("Message: My deposit is missing"));
    }

    @Test
    public void howToPlayListsTheServersSteps() throws Exception {
        drawerRow("How to Play");
        driver.current(HowToPlayActivity.class);
        // Every step title the server lists must appear on screen.
        JsonArray steps = server().getAsJsonArray("how_to_play");
        for (JsonElement step : steps) {
            assertTrue(driver.shows(step.getAsJsonObject().get("title").getAsString()));
        }
        driver.screenshot("how_to_play");
        String first = steps.get(0).getAsJsonObject().get("title").getAsString();
        // a step's icon opens it
        RecyclerView list = driver.view(R.id.recyclerview);
        // getChildAt(0) is the first laid-out row, which holds the server's first step.
        list.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        driver.settle();
        Activity tutorial = driver.current(TutorialsActivity.class);
        assertEquals(first, tutorial.getIntent().getStringExtra("HOWTOPLAY_TITLE"));
        assertTrue(driver.shows(steps.get(0).getAsJsonObject().get("description").getAsString()));
    }

    @Test
    public void pointSystemShowsEachSportsPage() throws Exception {
        drawerRow("Point System");
        Activity points = driver.current(PointSystemActivity.class);
        driver.screenshot("point_system");
        WebView page = points.findViewById(R.id.web_view);
        // The page loaded first is the cricket page for the saved language; kabaddi is also
        // offered by name on the same screen.
        assertEquals("https://www.fantasyleague.example/lang/" + AppPreference.INSTANCE.getLanguage() + "/cricket.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(driver.shows(driver.app.getString(R.string.kabaddi)));
    }

    @Test
    public void notificationsListShowsTheServersNotifications() throws Exception {
        home();
        driver.click(R.id.rl_notification);
        driver.current(NotificationActivity.class);
        driver.screenshot("notifications");
        for (JsonElement n : server().getAsJsonArray("notifications")) {
            assertTrue(driver.shows(n.getAsJsonObject().get("title").getAsString()));
        }
        RecyclerView list = driver.view(R.id.rv_notification);
        // The adapter must hold exactly one row per server notification.
        assertEquals(server().getAsJsonArray("notifications").size(), list.getAdapter().getItemCount());

        // Removing index 1 before index 0 keeps the second removal aimed at the first entry;
        // reopening the list must then show the no-notifications message.
        server().getAsJsonArray("notifications").remove(1);
        server().getAsJsonArray("notifications").remove(0);
        driver.back();
        driver.click(R.id.rl_notification);
        assertTrue(driver.shows(driver.app.getString(R.string.account_no_notifications)));
    }

    @Test
    public void redeemACodeOnce() throws Exception {
        JsonObject code = server().getAsJsonArray("redeem_codes").get(0).getAsJsonObject();
        // Starting balances are read before redeeming; Long.parseLong throws if the server holds a
        // decimal balance.
        long total = Long.parseLong(user().get("total_cash").getAsString());
        long unused = Long.parseLong(user().get("unused_amount").getAsString());
        long bonus = Long.parseLong(user().get("bonus_cash").getAsString());
        drawerRow("Redeem Code");
        driver.current(RedeemCodeActivity.class);
        String empty = driver.app.getString(R.string.enter_valid_redeem_code_msg);
        driver.view(R.id.btn_submit).performClick();
        driver.waitFor(empty, () -> driver.shows(empty));

        driver.type(R.id.et_redeem_code, code.get("code").getAsString());
        driver.click(R.id.btn_submit);
        driver.screenshot("redeem_code");
        // The success view shows the code's unused amount after "₹ ", e.g. "₹ 50 " followed by the
        // unused-cash label.
        assertTrue(driver.shows("₹ " + code.get("unused_amount").getAsString() + " " + driver.app.getString(R.string.redeemcode_unused_cash)));
        // Each server balance grows by the code's matching amount and is compared as a string:
        // total_cash 100 plus total_amount 50 must read "150".
        assertEquals(String.valueOf(total + Long.parseLong(code.get("total_amount").getAsString())), user().get("total_cash").getAsString());
        assertEquals(String.valueOf(unused + Long.parseLong(code.get("unused_amount").getAsString())), user().get("unused_amount").getAsString());
        assertEquals(String.valueOf(bonus + Long.parseLong(code.get("bonus_amount").getAsString())), user().get("bonus_cash").getAsString());
        driver.click(R.id.btn_done);

        // a code counts once
        driver.type(R.id.et_redeem_code, code.get("code").getAsString());
        driver.view(R.id.btn_submit).performClick();
        // The same code entered a second time must be refused.
        driver.waitFor("refused", () -> driver.shows("This code is not valid"));
    }

    private void home() throws Exception {
        // Starts from the launcher and waits for the main screen, which every job uses as its
        // base.
        driver.launch();
        driver.waitFor(MainActivity.class);
    }

    private void drawerRow(String row) throws Exception {
        home();
        // The header user image opens the side menu, whose row is then clicked by its text.
        driver.click(R.id.iv_header_user_image);
        driver.clickText(row);
    }

    /**
     * Searches the server's policies in order and returns the body of the first one whose type
     * matches, or null when none does.
     */
    private String policy(String type) {
        for (JsonElement p : server().getAsJsonArray("policies")) {
            if (p.getAsJsonObject().get("type").getAsString().equals(type)) {
                return p.getAsJsonObject().get("body").getAsString();
            }
        }
        return null;
    }

    private JsonObject server() {
        // Tests both edit and read this object to set up and check what the app sends and
        // receives.
        return driver.server.state;
    }

    private JsonObject user() {
        return server().getAsJsonObject("user");
    }

    private JsonObject configs() {
        // The server keeps its configs nested under configs.configs.
        return server().getAsJsonObject("configs").getAsJsonObject("configs");
    }
}
