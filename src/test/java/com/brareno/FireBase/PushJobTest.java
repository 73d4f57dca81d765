/*
 * Exercises the app's services and receivers by calling them as the system would. The messaging
 * services get RemoteMessages built by push, and services are set up through Robolectric.
 * Broadcasts go out through the application, and a bound service is reached through a Messenger.
 * Results are read from the shadow NotificationManager, a notification's saved content intent,
 * recording fields of the analytics and messaging classes, shadow toasts and the launched
 * activity. Most tests sign in first, and the driver's server answers the screens a tapped
 * notification opens. Timed work is moved on by idling the main looper.
 */
package com.brareno.FireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.MobileNumberLoginActivity;
import com.brareno.AppDriver;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.JuspayPayment.AllActivities.PaymentVerifyOtpActivity;
import com.brareno.R;
import com.brareno.download.service.BackgroundCheckAppInstall;
import com.brareno.services.EventListenerService;
import com.brareno.skillpool.ui.mypolls.MyPollsDetailsActivity;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.pushtemplates.TemplateRenderer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Push and the other services and receivers, each handed its input as Android hands it: a message
 * to the messaging services (the notification each push type posts, and the screen its tap opens),
 * a new token, a client of the poker event bridge, the install watch, an SMS and an install referrer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushJobTest {

    /**
     * Started without a signed-in user; each test that needs one calls signedIn itself, and the
     * signed-out test depends on that.
     */
    private AppDriver driver;
    /**
     * Its shadow records every notification posted, which is what latest and titled read.
     */
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        driver = AppDriver.startServer();
        notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stop() {
        driver.stop();
    }

    private static RemoteMessage push(String title, String message, String params, String... more) {
        // Map.of gives an immutable map, so it is copied into a HashMap before the extra pairs are
        // added. The params fragment is wrapped as JSON: a push_type of 1 gives data
        // {"params":{"push_type":"1"}}.
        Map<String, String> data = new java.util.HashMap<>(Map.of("title", title, "message", message,
                "data", "{\"params\":{" + params + "}}"));
        // The extra strings are key/value pairs taken two at a time; an odd count runs past the
        // array's end.
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        return new RemoteMessage(data);
    }

    private Notification latest() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // The last notification posted, or null when none has been posted.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private Notification titled(String title) {
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            // Returns the first notification with this title and fails the test if no notification
            // has it.
            if (title.equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                return shown;
            }
        }
        throw new AssertionError("no notification \"" + title + "\"");
    }

    /** The user taps the notification: its intent starts, as the system starts it. */
    private void tap(Notification notification) throws Exception {
        // The shadow keeps the intent the PendingIntent was made with; starting it through the
        // driver does what the system does on a tap.
        driver.launch(shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void promotionPushWithItsPictureOpensThePromotionsOnTap() throws Exception {
        driver.signedIn();
        MockWebServer images = new MockWebServer();
        // A local server answers the picture request with the app's own notification icon, so the
        // download gets a real PNG. Only one response is queued, so only one fetch is answered.
        images.enqueue(new MockResponse().setBody(new Buffer().write(
                Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/app_icon_notification.png")))));
        images.start();
        try {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            service.onMessageReceived(push("Weekend offer", "Add cash and get 10% back",
                    "\"push_type\":\"1\",\"image\":\"" + images.url("/offer.png") + "\""));
            // The notification appears only after the picture is fetched, so it is awaited. The
            // image server is shut down in finally even if the wait fails.
            driver.waitFor("the notification", () -> latest() != null);
        } finally {
            images.shutdown();
        }
        Notification shown = latest();
        assertEquals("Weekend offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Add cash and get 10% back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A picture in the extras shows that the download reached the notification.
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));

        tap(shown);
        driver.waitFor(ActivePromotionActivity.class);
        assertEquals("NOTIFICATION", driver.current().getIntent().getStringExtra("FROM_ACTIVITY"));
    }

    @Test
    public void lineupsOutPushShowsItsArtAndMessageAndOpensThePoll() throws Exception {
        driver.signedIn();
        // a poll the user has bid on
        String market = driver.server.state.getAsJsonArray("bids").get(0).getAsJsonObject().get("marketId").getAsString();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("Lineups out", "IND vs AUS: make your call",
                "\"push_type\":\"25\",\"push_market_id\":\"" + market + "\"", "lineup_out", "1"));
        Notification shown = latest();
        // The custom layout is inflated from its RemoteViews so the views inside can be read;
        // tv_title is an ImageView here, so the art must have a drawable.
        View custom = shown.contentView.apply(driver.app, null);
        assertNotNull(((ImageView) custom.findViewById(R.id.tv_title)).getDrawable());
        assertEquals("IND vs AUS: make your call", ((TextView) custom.findViewById(R.id.tv_team)).getText().toString());

        tap(shown);
        MyPollsDetailsActivity poll = driver.waitFor(MyPollsDetailsActivity.class);
        assertEquals(market, poll.getIntent().getStringExtra("market_id"));
        String question = null;
        // Looks up the poll's question in the server state; if several markets share the id, the
        // last one wins.
        for (com.google.gson.JsonElement m : driver.server.state.getAsJsonArray("poll_markets")) {
            if (market.equals(m.getAsJsonObject().get("marketId").getAsString())) {
                question = m.getAsJsonObject().get("question").getAsString();
            }
        }
        // The lambda needs an effectively final variable, and question is reassigned in the loop,
        // hence the copy.
        String asked = question;
        driver.waitFor("the poll's question", () -> driver.shows(asked));
        driver.screenshot("push_poll");
    }

    @Test
    public void aMatchPushOpensTheLeaguesOfItsMatch() throws Exception {
        driver.signedIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("IND vs AUS", "Leagues are filling up",
                "\"push_type\":\"3\",\"push_match\":\"1001\",\"push_season\":\"101\""));
        tap(titled("IND vs AUS"));
        LeaguesListActivity leagues = driver.waitFor(LeaguesListActivity.class);
        // The match id from push_match reaches the leagues screen as MATCH_KEY.
        assertEquals("1001", leagues.getIntent().getStringExtra("MATCH_KEY"));
        driver.waitFor("the match's leagues", () -> driver.shows("Head to Head"));
        driver.screenshot("push_match_leagues");
    }

    @Test
    public void aPushForAMatchTheServerDoesNotHoldShowsItsMessage() throws Exception {
        driver.signedIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("SA vs WI", "Leagues are filling up",
                "\"push_type\":\"3\",\"push_match\":\"1099\",\"push_season\":\"101\""));
        tap(titled("SA vs WI"));
        driver.waitFor(LeaguesListActivity.class);
        // String.valueOf turns a missing toast text into the string null, so the comparison is
        // false and the wait keeps polling.
        driver.waitFor("the server's answer", () -> "Match not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPushWithoutExpiryDoesNotKeepTheExpiryOfTheOneBefore() throws Exception {
        driver.signedIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("Toss done", "Lineups in 5 minutes", "\"push_type\":\"4\",\"expiry_time\":\"5\""));
        // expiry_time is in minutes: 5 becomes a timeout of 5 × 60000 = 300000 ms.
        assertEquals(5 * 60000L, titled("Toss done").getTimeoutAfter());
        // One second of main-looper time passes between the two pushes.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        service.onMessageReceived(push("New contest", "A mega contest is open", "\"push_type\":\"4\""));
        // A push without expiry_time must carry no timeout (0), not the 300000 ms set by the push
        // before it.
        assertEquals(0L, titled("New contest").getTimeoutAfter());
    }

    @Test
    public void signedOutTheTapOpensTheLoginAndNotificationsOffPostNothing() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("Weekend offer", "Add cash", "\"push_type\":\"1\""));
        // While signed out, the tap leads to the mobile-number login.
        tap(latest());
        driver.waitFor(MobileNumberLoginActivity.class);

        // With notifications turned off in preferences, a further push must leave the count of
        // posted notifications unchanged.
        AppPreference.INSTANCE.setNeedToShowNotifications(false);
        int before = shadowOf(notifications).size();
        service.onMessageReceived(push("Another offer", "Add cash", "\"push_type\":\"1\""));
        assertEquals(before, shadowOf(notifications).size());
    }

    @Test
    public void cleverTapMessagesAreLeftToCleverTapAndItsTemplates() throws Exception {
        driver.signedIn();
        // The counts are taken first, so only what this test adds is compared.
        int shown = CleverTapAPI.notifications.size();
        int templates = TemplateRenderer.rendered.size();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // wzrk_pn marks a CleverTap payload; the app's service hands it to CleverTap instead of
        // posting its own notification.
        service.onMessageReceived(new RemoteMessage(Map.of("wzrk_pn", "true", "nt", "Come back", "nm", "Your team awaits")));
        PushTemplateMessagingService templateService = Robolectric.setupService(PushTemplateMessagingService.class);
        templateService.onMessageReceived(new RemoteMessage(Map.of("wzrk_pn", "true", "pt_id", "pt_carousel", "nt", "Top picks")));
        // The template service drops a payload that is not CleverTap's. The final assertNull shows
        // that none of the three messages posted a notification.
        templateService.onMessageReceived(push("Not CleverTap's", "dropped", "\"push_type\":\"1\""));

        assertEquals(shown + 1, CleverTapAPI.notifications.size());
        assertEquals("Your team awaits", CleverTapAPI.notifications.get(shown).getString("nm"));
        assertEquals(templates + 1, TemplateRenderer.rendered.size());
        assertEquals("pt_carousel", TemplateRenderer.rendered.get(templates).getString("pt_id"));
        assertNull(latest());
    }

    @Test
    public void aNewTokenIsKeptAndHandedToCleverTapAndTheTopics() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", AppPreference.INSTANCE.getRefreshedToken());
        // The token also reaches CleverTap, and the app subscribes to both topics.
        assertEquals("token-1", CleverTapAPI.getDefaultInstance(driver.app).fcmToken);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("general"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("21402602"));

        // The template service's new token replaces the stored one.
        Robolectric.setupService(PushTemplateMessagingService.class).onNewToken("token-2");
        assertEquals("token-2", AppPreference.INSTANCE.getRefreshedToken());

        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        // onTokenRefresh stores whatever token the instance id returns.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppPreference.INSTANCE.getRefreshedToken());
    }

    @Test
    public void pokerEventsReachAnalyticsAndAStatusRequestIsAnsweredActive() throws Exception {
        EventListenerService service = Robolectric.setupService(EventListenerService.class);
        // Binding returns the service's IBinder, which is wrapped as a Messenger so that messages
        // can be sent to it.
        Messenger bridge = new Messenger(service.onBind(new Intent(driver.app, EventListenerService.class)));
        List<String> replies = new ArrayList<>();
        // Replies arrive at this handler on the main looper; each one is the data string of the
        // Bundle in msg.obj.
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(((Bundle) msg.obj).getString("data"));
            }
        });
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(driver.app);
        int events = cleverTap.eventNames.size();
        Bundle event = new Bundle();
        event.putString("data", "{\"data\":{\"eventName\":\"game_selected\",\"gameType\":\"NLH\",\"stakes\":\"5/10\"}}");
        // The message has what 1, arg1 101 and the event JSON under the data key; replyTo lets the
        // service answer this client.
        Message message = Message.obtain(null, 1, event);
        message.arg1 = 101;
        message.replyTo = client;
        bridge.send(message);
        // Runs the service's handling and the reply, both queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The bridge's game_selected becomes the analytics event Game Selection, with its stakes
        // as the Stakes property, and the only reply is ACTIVE.
        assertEquals("Game Selection", cleverTap.eventNames.get(events));
        assertEquals("5/10", cleverTap.eventProps.get(events).get("Stakes"));
        assertEquals(List.of("ACTIVE"), replies);
    }

    @Test
    public void theInstallWatchAnnouncesThePokerAppOnceInstalled() throws Exception {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter("LAUNCH_APP");
        filter.addAction("DISABLE_DOWNLOAD");
        LocalBroadcastManager.getInstance(driver.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        // The watch is created and left to run; three seconds of main-looper time with the poker
        // package absent must broadcast nothing.
        Robolectric.buildService(BackgroundCheckAppInstall.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(heard.isEmpty());

        PackageInfo poker = new PackageInfo();
        poker.packageName = "com.baazigames.poker.brareno";
        // Once the package is installed, the next three seconds must broadcast LAUNCH_APP, and
        // DISABLE_DOWNLOAD exactly once.
        shadowOf(driver.app.getPackageManager()).installPackage(poker);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(heard.contains("LAUNCH_APP"));
        assertEquals(1, heard.stream().filter("DISABLE_DOWNLOAD"::equals).count());
    }

    @Test
    public void aWalletOtpSmsFillsThePaymentOtpBoxes() throws Exception {
        driver.signedIn();
        Intent open = new Intent(driver.app, PaymentVerifyOtpActivity.class)
                .putExtra("walletName", "PAYTM").putExtra("customerId", "1001").putExtra("mobilenumber", "9000000001")
                .putExtra("email", "player@standin.test").putExtra("ORDERIDKEY", "order-1").putExtra("ORDER_AMOUNT_KEY", "100")
                .putExtra("CLIENT_AUTH_TOKEN_KEY", "auth-1");
        PaymentVerifyOtpActivity screen = (PaymentVerifyOtpActivity) driver.launch(open);
        // the payment SDK's wallet creation (request 24) answers, and the screen waits for the OTP SMS
        screen.onActivityResult(24, android.app.Activity.RESULT_OK, new Intent().putExtra("payload", "{\"walletId\":\"w-1\"}"));
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {smsPdu("PAYTM", "Your OTP is 482913 for wallet linking")});
        // A system SMS broadcast holding one PDU from the wallet's alphanumeric sender; settle
        // lets the receiver fill the boxes.
        driver.app.sendBroadcast(sms);
        driver.settle();
        // The six OTP digits land one per box, in order.
        assertEquals("482913", screen.firstDigitEdit.getText().toString() + screen.secondDigitEdit.getText()
                + screen.thirdDigitEdit.getText() + screen.fourthDigitEdit.getText() + screen.fifthDigitEdit.getText()
                + screen.sixthDigitEdit.getText());
    }

    @Test
    public void anInstallReferrerIsHandedToMixpanel() throws Exception {
        // The broadcast is addressed to the app's own package, as on install, and the receiver
        // must record the referrer string unchanged.
        driver.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(driver.app.getPackageName()).putExtra("referrer", "utm_source=partner&utm_campaign=cards"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=partner&utm_campaign=cards", InstallReferrerReceiver.lastReferrer);
        // The receiver also shows a fixed toast text of its own.
        assertEquals("mix pnael recevier", ShadowToast.getTextOfLatestToast());
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, as the radio hands it over. */
    private static byte[] smsPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        byte[] address = pack(sender);
        pdu.write(address.length * 2); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // GSM 7-bit alphabet
        pdu.write(new byte[] {0x52, 0x21, 0x51, 0x21, 0x43, 0x00, 0x00}, 0, 7); // timestamp
        byte[] text = pack(body);
        // The user data length counts septets, which is the body's characters and not the packed
        // bytes: this body has 37 characters.
        pdu.write(body.length());
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    /** Packs ASCII letters, digits and spaces (the same in the GSM 7-bit alphabet) seven bits each. */
    private static byte[] pack(String text) {
        // Rounds the bit count up to whole bytes: 37 characters take 259 bits, which fill 33
        // bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int value = text.charAt(i) & 0x7F;
            // Each character's seven bits start at bit i*7. The low part goes into byte i*7/8,
            // shifted by the offset within that byte, and the byte cast drops what overflows.
            packed[bit / 8] |= (byte) (value << (bit % 8));
            // At offsets 0 and 1 the seven bits fit in one byte; from offset 2 on they spill into
            // the next byte, which gets the high bits shifted right by 8 minus the offset. For
            // example, in "Hi" the i starts at bit 7, so its low bit tops byte 0 (0x48 becomes
            // 0xC8) and 0x69 >> 1 = 0x34 fills byte 1.
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (value >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
