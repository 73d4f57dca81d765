/*
 * Robolectric tests that open screens directly by intent, each with the extras its code reads, and
 * check what the screen shows or what it does when tapped. Each test gets a fresh AppDriver from
 * the @Before method, which starts a local server and signs a user in; the @After method stops it.
 * The open helper turns alternating key and value arguments into an intent, launches it and waits
 * for the activity. Many expected values are read from driver.server.state, a JSON object of the
 * server's data, and some tests check that state again after an action to confirm the request
 * reached the server. The touch, ask and joinConfirmation helpers build multi-finger events, raw
 * POST requests and the join screen's launch intent.
 */
package com.brareno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.brareno.Activities.LanguageActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.PANRejectedActivity;
import com.brareno.Activities.SettingActivity;
import com.brareno.Activities.TotalSavingActivity;
import com.brareno.Activities.ClaimCardFlipAnimationActivity;
import com.brareno.JuspayPayment.AllActivities.AddWalletActivity;
import com.brareno.JuspayPayment.AllActivities.WalletPaymentWebActivity;
import com.brareno.RewardsProgram.AllActivities.ConfirmClaimsActivity;
import com.brareno.RewardsProgram.AllActivities.RewardPopupBannerActivity;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.RewardsProgram.AllActivities.ShowFullImageWithZoomInOut;
import com.brareno.view.ZoomableImageView;
import com.velnetra.cyranix.lobby.view.LobbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens declared in the manifest that nothing in the program starts: each opens with the extras
 * its code reads and shows its content (from the stand-in's state where it asks the server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnstartedScreensTest {

    /**
     * Set in start and released in stop; tests reach the application, the server and its JSON
     * state through it.
     */
    private AppDriver driver;

    @Before
    public void start() throws Exception {
        // The user is signed in on the driver that startServer returns, so each screen opens as a
        // logged-in user would see it.
        driver = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        // Runs after every test, including failing ones, so the server started in start is shut
        // down before the next test begins.
        driver.stop();
    }

    /**
     * Extras come as key, value pairs: even positions are String keys and odd positions their
     * values. An odd count throws at extras[i + 1]. For example, open(X, "a", "1", "b", 2) puts
     * the String "1" under "a" and the int 2 under "b".
     */
    private Activity open(Class<? extends Activity> screen, Object... extras) throws Exception {
        Intent intent = new Intent(driver.app, screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            // An Integer is stored as an int extra, so the screen can read it with getIntExtra; a
            // boxed or Serializable value would not be found that way.
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else if (value instanceof java.io.Serializable && !(value instanceof String)) {
                intent.putExtra((String) extras[i], (java.io.Serializable) value);
            } else {
                // Any other value, null included, is cast to String. A value that is neither
                // Serializable nor a String throws ClassCastException.
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        driver.launch(intent);
        // Returns the running instance, so callers can cast it to the concrete screen and read its
        // views or fields.
        return driver.waitFor(screen);
    }

    /**
     * Stops at the first missing text. The message lists everything on screen via driver.texts(),
     * which shows what appeared instead.
     */
    private void showsAll(String... texts) {
        for (String text : texts) {
            assertTrue("\"" + text + "\" not shown in " + driver.texts(), driver.shows(text));
        }
    }

    @Test
    public void panRejectedSaysWhatToDo() throws Exception {
        open(PANRejectedActivity.class);
        showsAll("PAN verification rejected");
        driver.screenshot("unstarted_pan_rejected");
    }

    @Test
    public void totalSavingShowsTheSumsWithWordedButtons() throws Exception {
        // All four sums are passed as Strings. The expected ₹500 and ₹90 are tot_deposit and
        // gst_amount shown with the rupee sign.
        open(TotalSavingActivity.class, "gateway_charges", "12.5", "tot_deposit", "500", "gst_amount", "90", "tot_saving", "102.5");
        showsAll("Total deposit", "₹500", "GST paid by us", "₹90", "What is the GST bonus?", "Contact us");
        driver.screenshot("unstarted_total_saving");
    }

    @Test
    public void rewardPopupBannerShowsItsBannerAndButtonText() throws Exception {
        // The banner URL points at a resource bundled in the app, so the image loads without any
        // network access.
        open(RewardPopupBannerActivity.class, "url", "android.resource://com.brareno/mipmap/promo_banner",
                "BUTTON_TEXT", "See the store");
        // The button text is waited for rather than asserted at once, because it may appear only
        // after the screen finishes loading.
        driver.waitFor("the button", () -> driver.shows("See the store"));
        driver.screenshot("unstarted_reward_popup");
        // Tapping the button is expected to open the rewards stores screen.
        driver.clickText("See the store");
        driver.waitFor(RewardsStoresActivity.class);
    }

    @Test
    public void fullImageShowsTheProductImage() throws Exception {
        ShowFullImageWithZoomInOut screen = (ShowFullImageWithZoomInOut) open(ShowFullImageWithZoomInOut.class,
                "product_image_url", "android.resource://com.brareno/mipmap/promo_banner");
        // The image view gets its drawable only after the load completes, so the test waits for it
        // before tapping close, which must finish the screen.
        driver.waitFor("the image", () -> ((ZoomableImageView) screen.findViewById(R.id.iv_zoom_in_out)).getDrawable() != null);
        driver.click(R.id.iv_close);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fullImageFollowsTheFingerLeftAfterAPinch() throws Exception {
        ShowFullImageWithZoomInOut screen = (ShowFullImageWithZoomInOut) open(ShowFullImageWithZoomInOut.class,
                "product_image_url", "android.resource://com.brareno/mipmap/promo_banner");
        ZoomableImageView image = screen.findViewById(R.id.iv_zoom_in_out);
        driver.waitFor("the image", () -> image.getDrawable() != null);
        // Positions are given in dp and multiplied by the display density, so the gesture covers
        // the same distances on any density.
        float d = screen.getResources().getDisplayMetrics().density;
        int[] both = {0, 1};
        // two fingers spread to zoom in, the first one lifts, and the other moves on by 10 dp
        touch(image, MotionEvent.ACTION_DOWN, new int[] {0}, 100 * d);
        // ACTION_POINTER_DOWN with index 1 shifted into the action's pointer-index bits reports
        // the second finger, id 1, going down.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), both, 100 * d, 300 * d);
        // Each step moves the fingers 40 dp further apart, from 200 dp to 280 dp and then 360 dp,
        // which is a spread, so the image zooms in.
        touch(image, MotionEvent.ACTION_MOVE, both, 60 * d, 340 * d);
        touch(image, MotionEvent.ACTION_MOVE, both, 20 * d, 380 * d);
        // With no index bits, ACTION_POINTER_UP refers to pointer index 0, so finger id 0 lifts.
        // The event still carries both pointers, as Android reports them.
        touch(image, MotionEvent.ACTION_POINTER_UP, both, 20 * d, 380 * d);
        // The matrix is read after the lift, so the difference measures only the single-finger
        // move that follows.
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        // Only finger 1 remains and moves from 380 dp to 390 dp. That is a 10 dp pan, which the
        // image's x translation should follow.
        touch(image, MotionEvent.ACTION_MOVE, new int[] {1}, 390 * d);
        image.getImageMatrix().getValues(after);
        driver.screenshot("unstarted_full_image_zoomed");
        // A difference within half a pixel of 10 dp passes.
        assertEquals(10 * d, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.5f);
    }

    /** A touch on the view by the fingers with the ids, at the x's, 300 dp down. */
    private void touch(View view, int action, int[] ids, float... xs) {
        // ids and xs are parallel arrays, and xs needs at least as many entries as ids. Every
        // finger is placed at the same height.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = ids[i];
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 300 * view.getResources().getDisplayMetrics().density;
        }
        // The down time and the event time are both the current uptime. The views only compare
        // positions here, not timing.
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates are metaState, buttonState, xPrecision, yPrecision,
        // deviceId, edgeFlags, source and flags. dispatchTouchEvent delivers the event
        // synchronously to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void walletPaymentPageLoadsAndReturnsTheStatus() throws Exception {
        WalletPaymentWebActivity screen = (WalletPaymentWebActivity) open(WalletPaymentWebActivity.class,
                "PAYMENT_RETURNT_URL_KEY", "https://pay.wallet.example/return?order=1");
        WebView page = screen.findViewById(R.id.viewHTML);
        // The WebView shadow records the last URL passed to it, which shows that the screen loaded
        // the URL from its extra.
        assertEquals("https://pay.wallet.example/return?order=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void addWalletShowsTheCardForm() throws Exception {
        AddWalletActivity screen = (AddWalletActivity) open(AddWalletActivity.class);
        // The title is read from the support action bar the screen sets up, not from a text view.
        assertEquals("Add Card", screen.getSupportActionBar().getTitle().toString());
        driver.screenshot("unstarted_add_wallet");
    }

    @Test
    public void confirmClaimsOffersTheStates() throws Exception {
        ConfirmClaimsActivity screen = (ConfirmClaimsActivity) open(ConfirmClaimsActivity.class);
        Spinner states = screen.findViewById(R.id.sp_state);
        // The check requires only more than 20 entries, not a particular list.
        assertTrue(states.getCount() > 20);
        driver.screenshot("unstarted_confirm_claims");
    }

    @Test
    public void settingsListWordedRows() throws Exception {
        open(SettingActivity.class);
        showsAll("About us", "Contact us", "How to play", "Privacy policy", "Logout");
        driver.screenshot("unstarted_settings");
    }

    @Test
    public void myTicketsListTheServersTickets() throws Exception {
        open(com.brareno.Activities.MyTicketsActivity.class);
        // Both rows come from the tickets the server returns for the signed-in user.
        showsAll("ENG vs NZ | Worth ₹49", "Ticket Worth ₹50");
        driver.screenshot("unstarted_my_tickets");
    }

    @Test
    public void languageOffersTheChoicesAndSavesOne() throws Exception {
        open(LanguageActivity.class);
        showsAll("English", "हिंदी", "Save");
        driver.screenshot("unstarted_language");
        // Hindi is chosen and saved. The test then reads current_language from the server state,
        // so it passes only if the save request reached the server with "hi".
        driver.click(R.id.ll_hindi);
        driver.click(R.id.btn_save);
        driver.waitFor(MainActivity.class);
        assertEquals("hi", driver.server.state.getAsJsonObject("user").get("current_language").getAsString());
    }

    @Test
    public void claimCardsShowTheHowToPlaySteps() throws Exception {
        ClaimCardFlipAnimationActivity screen = (ClaimCardFlipAnimationActivity) open(ClaimCardFlipAnimationActivity.class);
        // Waits until the adapter holds one card for each entry of the server's how_to_play array.
        driver.waitFor("cards", () -> screen.recyclerView.getAdapter().getItemCount()
                == driver.server.state.getAsJsonArray("how_to_play").size());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        driver.screenshot("unstarted_claim_cards");
    }

    @Test
    public void cardGameDemoLauncherOffersCompaniesAndUsers() throws Exception {
        com.velnetra.cyranix.firstblood.MainActivity screen =
                (com.velnetra.cyranix.firstblood.MainActivity) open(com.velnetra.cyranix.firstblood.MainActivity.class);
        // The first company and the first user are expected at position 1 of their spinners.
        assertEquals("Northwind (C1)", screen.vendorSpinner.getItemAtPosition(1).toString());
        assertEquals("User 1", screen.userSpinner.getItemAtPosition(1).toString());
        driver.screenshot("unstarted_cyranix_demo");
        // Play with no company selected must not go ahead. Robolectric's ShadowToast records the
        // toast that explains why.
        driver.click(R.id.btnPlay);
        assertEquals("Please select a company to continue.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaderboardWinnersShowEachTabsImage() throws Exception {
        // The image path and each tab's image name are passed separately. All three tabs use the
        // same bundled banner.
        Activity screen = open(com.brareno.Activities.LeaderBoardWinnersActivity.class,
                "LeaderBoard_Image_path", "android.resource://com.brareno/mipmap/", "classic_image", "promo_banner",
                "batting_image", "promo_banner", "bowling_image", "promo_banner");
        showsAll("Classic", "Batting", "Bowling");
        // The classic tab's image loads first. Tapping the batting tab must make its own image
        // visible.
        driver.waitFor("the classic image", () -> ((android.widget.ImageView) screen.findViewById(R.id.iv_classic)).getDrawable() != null);
        driver.click(R.id.tv_batting);
        driver.waitFor("the batting image", () -> screen.findViewById(R.id.iv_batting).getVisibility() == View.VISIBLE);
        driver.screenshot("unstarted_leaderboard_winners");
    }

    @Test
    public void otherGamesListTheHomesArcadeGamesAndATapOpensOne() throws Exception {
        // The main screen is opened first and the test waits until the application's top games
        // list matches the server's arcade_games. The other-games screen is then expected to list
        // the same number of games.
        driver.launch();
        driver.waitFor(MainActivity.class);
        driver.waitFor("the home's games", () -> ((com.brareno.Activities.BrareNoApplication) driver.app).getTopGamesList().size()
                == driver.server.state.getAsJsonArray("arcade_games").size());
        Activity screen = open(com.brareno.Home.OtherGameActivity.class, "file_path", "");
        androidx.recyclerview.widget.RecyclerView games = screen.findViewById(R.id.recycler_view);
        assertEquals(driver.server.state.getAsJsonArray("arcade_games").size(), games.getAdapter().getItemCount());
        showsAll("Other games");
        driver.screenshot("unstarted_other_games");
        // The adapter's own list is walked so that positions match the recycler's view holders.
        // Each game with arcade_type "6" is tapped and is expected to open the sport polls screen.
        // If no game has that type, nothing is tapped and the wait fails.
        java.util.List<com.brareno.BBArced.BBArcadeDetail> shown = ((app.home.adapter.OtherGameAdapter) games.getAdapter()).arcades;
        for (int i = 0; i < shown.size(); i++) {
            if ("6".equals(shown.get(i).arcade_type)) {
                games.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        driver.waitFor(com.brareno.Activities.SportPollsActivity.class);
    }

    @Test
    public void addUpiRefusesAnIdWithoutAtAndHandsBackAGoodOne() throws Exception {
        Activity screen = open(com.brareno.JuspayPayment.AllActivities.AddUPIActivity.class);
        showsAll("Add UPI", "Pay by UPI");
        driver.screenshot("unstarted_add_upi");
        // An ID without '@' must give a toast and leave the screen open.
        driver.type(R.id.upiID, "acepay");
        driver.click(R.id.payByUPI);
        assertEquals("Wrong UPI ID!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        // The padded ID is accepted and handed back trimmed, "ace@upi", in the result intent's
        // upidata extra.
        driver.type(R.id.upiID, " ace@upi ");
        driver.click(R.id.payByUPI);
        assertTrue(screen.isFinishing());
        assertEquals("ace@upi", shadowOf(screen).getResultIntent().getStringExtra("upidata"));
    }

    @Test
    public void upiTransactionShowsItsTitleAndBackCloses() throws Exception {
        Activity screen = open(com.brareno.JuspayPayment.AllActivities.UpiTransactionActivity.class,
                "ORDERIDKEY", "ORD-1", "ORDER_AMOUNT_KEY", "100", "CLIENT_AUTH_TOKEN_KEY", "tok",
                "customerId", "1001", "mobilenumber", "9876543210");
        // The screen needs the order, amount, token, customer and mobile extras to open. The Back
        // row must finish it.
        showsAll("Enter UPI", "Back");
        driver.screenshot("unstarted_upi_transaction");
        driver.click(R.id.ll_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textToSpeechSpeaksTheWordsOnceTheVoiceDataIsThere() throws Exception {
        com.brareno.Activities.TalkToSpeechActivity screen =
                (com.brareno.Activities.TalkToSpeechActivity) open(com.brareno.Activities.TalkToSpeechActivity.class);
        driver.screenshot("unstarted_text_to_speech");
        // Answers the screen's request to check text-to-speech data with CHECK_VOICE_DATA_PASS.
        // This is what lets the screen have a speech engine, so it must happen before Speak is
        // tapped.
        driver.answer(new Intent(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
                android.speech.tts.TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        driver.type(R.id.enter, "Match starts soon");
        driver.clickText("Speak");
        // The TextToSpeech shadow records the last text spoken, which must be exactly the typed
        // words.
        assertEquals("Match starts soon", shadowOf(screen.textToSpeech).getLastSpokenText());
    }

    @Test
    public void consentAsksBeforeRecordingAndAllowCloses() throws Exception {
        Activity screen = open(com.tordaza.ui.UeConsentActivity.class);
        showsAll("Help us optimize your experience", "Allow", "Cancel");
        driver.screenshot("unstarted_consent");
        // Allow closes the consent screen right away.
        driver.clickText("Allow");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nfccFromTheLeftMenuShowsTheChampionshipTabs() throws Exception {
        open(com.brareno.nfcc.NFCCLandingForLeftMenuActivity.class);
        // The title is compared with the app's string resource rather than a literal, so it
        // matches whatever that resource holds.
        showsAll(driver.app.getString(R.string.nfcc), "LEADERBOARD", "SCHEDULE");
        driver.screenshot("unstarted_nfcc");
    }

    @Test
    public void verificationShowsTheEmailAndPanTabs() throws Exception {
        open(com.brareno.Verification.VerificationActivity.class);
        // The tabs appear only after the screen has loaded, so the test waits for them.
        driver.waitFor("the tabs", () -> driver.shows("EMAIL") && driver.shows("PAN"));
        driver.screenshot("unstarted_verification");
    }

    @Test
    public void tdsCertificatesListTheChosenYearsQuarters() throws Exception {
        open(com.brareno.Activities.TDSDownloadActivity.class);
        // For the year shown, 2024-25, only the Q1 and Q2 certificates are expected; Q4 must not
        // appear.
        driver.waitFor("the certificates", () -> driver.shows("Q1 (Apr - Jun)") && driver.shows("Q2 (Jul - Sep)"));
        showsAll("2024-25", "Download");
        assertTrue(!driver.shows("Q4 (Jan - Mar)"));
        driver.screenshot("unstarted_tds");
    }

    @Test
    public void tdsLiabilityShowsTheUsersFiguresFromTheServer() throws Exception {
        // The user's credits are set to 120 in the server state before the screen opens, so ₹120
        // can only have come from the server's answer.
        driver.server.state.getAsJsonObject("user").addProperty("credits", "120");
        open(com.brareno.Activities.TDSLibilityActivity.class);
        driver.waitFor("the figures", () -> driver.shows("TDS liability remaining"));
        showsAll("TDS liability", "₹120", "₹400", "₹45", "₹30");
        driver.screenshot("unstarted_tds_liability");
    }

    @Test
    public void transactionDetailsShowTheTransactionFromTheServer() throws Exception {
        // a transaction the wallet lists (state-wallet.json), with its match and league
        open(com.brareno.Activities.TransactionDetailsActivity.class, "transaction_id", "9003");
        driver.waitFor("the transaction", () -> driver.shows("Contest won"));
        showsAll("9003", "Match: ENG vs NZ", "League Code: CT511", "Cricket");
        driver.screenshot("unstarted_transaction_details");
    }

    @Test
    public void compareTeamsShowsBothTeamsWhoLeadsAndThePlayers() throws Exception {
        // Both teams are taken from the first comparison in the server state and parsed with Gson
        // into the bean the screen expects in its extras.
        com.google.gson.JsonObject comparison = driver.server.state.getAsJsonArray("team_comparisons").get(0).getAsJsonObject();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.brareno.bean.ResponseBeanModel.Self self = gson.fromJson(comparison.getAsJsonArray("Selfteams").get(0),
                com.brareno.bean.ResponseBeanModel.Self.class);
        com.brareno.bean.ResponseBeanModel.Self opponent = gson.fromJson(comparison.getAsJsonArray("opponentTeams").get(0),
                com.brareno.bean.ResponseBeanModel.Self.class);
        // MATCH_KEY, LEAGUE_ID and FANTASY_TYPE are int extras here, so the screen reads them with
        // getIntExtra.
        Intent intent = new Intent(driver.app, com.brareno.compareteam.CompareTeamActivity.class)
                .putExtra("MATCH_KEY", 1001).putExtra("LEAGUE_ID", 501).putExtra("FANTASY_TYPE", 1)
                .putExtra("self_team_detail", self).putExtra("opponent_team_detail", opponent);
        driver.launch(intent);
        // The leading line appears only after the screen's comparison request returns, so the test
        // waits for it before checking the other texts.
        driver.waitFor("the comparison", () -> driver.shows("standin_player is leading with 32.5 points"));
        showsAll("Team 1", "Team 2", "rival_eleven", "Different players", "Common players");
        driver.screenshot("unstarted_compare_teams");
    }

    @Test
    public void playerScoreShowsThePointsBreakdown() throws Exception {
        // The first of the self team's different players in that comparison provides the breakdown
        // the screen shows.
        com.google.gson.JsonObject player = driver.server.state.getAsJsonArray("team_comparisons").get(0).getAsJsonObject()
                .getAsJsonObject("different_playes").getAsJsonArray("selfPlayes").get(0).getAsJsonObject();
        com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean bean = new com.google.gson.Gson().fromJson(player,
                com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean.class);
        // FANTASY_TYPE goes as the String "1" for this screen, unlike the int extra used for the
        // comparison screen.
        driver.launch(new Intent(driver.app, com.brareno.Activities.PlayerScoreBoardDetailActivity.class)
                .putExtra("FANTASY_TYPE", "1").putExtra("player_detail_bean", bean));
        driver.waitFor(com.brareno.Activities.PlayerScoreBoardDetailActivity.class);
        showsAll("Arjun Pandey (C)", "Runs", "40", "Half century / century", "8.0", "Total points", "120");
        driver.screenshot("unstarted_player_score");
    }

    /** The stand-in's answer to a request, as the app's caller of the screen had it. */
    private String ask(String path, String json) throws Exception {
        // POSTs the JSON body to the server's base URL plus the path, using a new OkHttpClient.
        okhttp3.Request request = new okhttp3.Request.Builder().url(driver.server.baseUrl() + path)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        // try-with-resources closes the response after the body has been read into a String.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void withdrawShowsTheWinningsToWithdrawAndTheMethods() throws Exception {
        // The profile is fetched with the same get_profile request the screen's caller makes, then
        // parsed and passed as the DATA extra.
        com.brareno.bean.responsebean.ProfileResponseBean profile = com.brareno.bean.responsebean.ProfileResponseBean.fromJson(
                ask("/user", "{\"option\":\"get_profile\",\"user_id\":\"1001\"}"));
        // Only the attempt limits are set on the KYC status; every other field keeps its default.
        com.brareno.API_3Bean.WithdrawKYCStatus kyc = new com.brareno.API_3Bean.WithdrawKYCStatus();
        kyc.bankMaxAttemptes = 3;
        kyc.upiMaxAttemptes = 3;
        // The winnings are passed as an extra and then asserted verbatim on screen, so the screen
        // must show the value unchanged.
        String winnings = driver.server.state.getAsJsonObject("user").get("winningAmount").getAsString();
        driver.launch(new Intent(driver.app, com.brareno.Activities.WithdrawCashNewFlowActivity.class)
                .putExtra("kyc_status", kyc).putExtra("avaliable_amount", winnings)
                .putExtra("deposite_amount", driver.server.state.getAsJsonObject("user").get("unused_amount").getAsString())
                .putExtra("DATA", profile));
        driver.waitFor(com.brareno.Activities.WithdrawCashNewFlowActivity.class);
        // Lets pending work finish before the screenshot and the assertion, so the figures are in
        // place.
        driver.settle();
        driver.screenshot("unstarted_withdraw_new_flow");
        showsAll(winnings);
    }

    @Test
    public void addBankForWithdrawChecksTheDetailsOnSubmit() throws Exception {
        com.brareno.API_3Bean.WithdrawKYCStatus kyc = new com.brareno.API_3Bean.WithdrawKYCStatus();
        kyc.bankMaxAttemptes = 3;
        // as the new-flow withdraw's Add bank starts it, for a user with no bank yet
        driver.launch(new Intent(driver.app, com.brareno.Activities.AddBankForWithdraw.class)
                .putExtra("attempts_pending", kyc).putExtra("account_number", "").putExtra("ifsc_code", ""));
        com.brareno.Activities.AddBankForWithdraw screen = driver.waitFor(com.brareno.Activities.AddBankForWithdraw.class);
        driver.screenshot("unstarted_add_bank_for_withdraw");
        // Submitting the empty form must put the holder-name error string on the first field.
        driver.click(R.id.btn_submit_bank);
        assertEquals(driver.app.getString(R.string.bank_account_holder_name),
                String.valueOf(driver.<android.widget.EditText>view(R.id.account_holder_name_input).getError()));
        // the title bar's Back closes the screen
        driver.click(R.id.ll_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pollBidsGraphShowsThePollAndItsOptions() throws Exception {
        // The first poll market in the server state supplies the id, code and sport. sport_name is
        // passed as an int.
        com.google.gson.JsonObject market = driver.server.state.getAsJsonArray("poll_markets").get(0).getAsJsonObject();
        driver.launch(new Intent(driver.app, com.brareno.skillpool.ui.livepolls.PredictorPollMyBidsGraphDeatilsActivityNew.class)
                .putExtra("market_id", market.get("marketId").getAsString()).putExtra("market_code", market.get("marketCode").getAsString())
                .putExtra("poll_type", "1").putExtra("sport_name", market.get("sportType").getAsInt()));
        driver.waitFor(com.brareno.skillpool.ui.livepolls.PredictorPollMyBidsGraphDeatilsActivityNew.class);
        // The question appears only after the screen loads the poll from the server.
        driver.waitFor("the poll", () -> driver.shows(market.get("question").getAsString()));
        driver.screenshot("unstarted_poll_bids_graph");
    }

    /** The join confirmation (the newer copy, JoinConfirmationActivityNew) with a league of match 1001 and team 1. */
    private com.brareno.Activities.JoinConfirmationActivityNew joinConfirmation(String leagueId, String fee) throws Exception {
        // The user info and balance are written to the app's preferences, where the screen reads
        // them, before it opens.
        com.brareno.AppPrefrences.AppPreference.INSTANCE.setThisUserInfo(driver.server.state.getAsJsonObject("user").toString());
        com.brareno.AppPrefrences.AppPreference.INSTANCE.setUserBalance("{\"credits\":\"500\",\"bonus\":\"50\",\"unused\":\"300\"}");
        // team 1 of the match as the team builder saves it: eleven of the match's players, a captain and a vice-captain
        com.google.gson.JsonArray players = new com.google.gson.JsonArray();
        // Takes the first 11 players of match 1001 in the server's order. The first becomes
        // captain, the second vice-captain and the rest players. If the match has fewer players,
        // the team is smaller.
        for (com.google.gson.JsonElement p : driver.server.state.getAsJsonArray("players")) {
            if (players.size() < 11 && "1001".equals(p.getAsJsonObject().get("match_key").getAsString())) {
                com.google.gson.JsonObject player = p.getAsJsonObject().deepCopy();
                player.addProperty("player_role", players.size() == 0 ? "captain" : players.size() == 1 ? "vice_captain" : "player");
                players.add(player);
            }
        }
        com.google.gson.JsonObject saved = new com.google.gson.JsonObject();
        saved.addProperty("team_number", "1");
        saved.add("players", players);
        // Gson turns the JSON team into the UserTeam bean that the screen receives in its list
        // extra.
        com.brareno.bean.ResponseBeanModel.UserTeam team = new com.google.gson.Gson().fromJson(saved, com.brareno.bean.ResponseBeanModel.UserTeam.class);
        java.util.ArrayList<com.brareno.bean.ResponseBeanModel.UserTeam> teams = new java.util.ArrayList<>();
        teams.add(team);
        // The league and the fee vary by test. The other extras describe a contest of match 1001
        // that the caller would have set.
        driver.launch(new Intent(driver.app, com.brareno.Activities.JoinConfirmationActivityNew.class)
                .putExtra("FROM", "LEAGUES").putExtra("MATCH_KEY", "1001").putExtra("SEASON_KEY", "0").putExtra("FANTASY_TYPE", "1")
                .putExtra("LEAGUE_ID", leagueId).putExtra("AMOUNT", fee).putExtra("MAX_PLAYER", "2")
                .putExtra("MATCH_SHORT_NAME", "IND vs AUS").putExtra("BONUS_APPLICABLE", "0")
                .putExtra("BONUS_CASH", driver.server.state.getAsJsonObject("user").get("bonus_cash").getAsString())
                .putExtra("user_team_list", teams).putExtra("team_count_fot_league", 6));
        return driver.waitFor(com.brareno.Activities.JoinConfirmationActivityNew.class);
    }

    @Test
    public void joinConfirmationJoinsWithTheTeamAndChargesTheFee() throws Exception {
        // The joined count and the cash are recorded before the join, so the checks below compare
        // against them.
        int joined = driver.server.state.getAsJsonArray("joined").size();
        int cash = driver.server.state.getAsJsonObject("user").get("total_cash").getAsInt();
        joinConfirmation("501", "25");
        driver.screenshot("unstarted_join_confirmation");
        driver.click(R.id.btn_join_league);
        // A successful join appends one entry at index joined and lowers total_cash by the fee.
        // For example, 1000 in cash becomes 975.
        driver.waitFor("the join", () -> driver.server.state.getAsJsonArray("joined").size() == joined + 1);
        assertEquals("501", driver.server.state.getAsJsonArray("joined").get(joined).getAsJsonObject().get("league_id").getAsString());
        assertEquals(cash - 25, driver.server.state.getAsJsonObject("user").get("total_cash").getAsInt());
    }

    @Test
    public void joinConfirmationWithoutEnoughBalanceOpensAddCash() throws Exception {
        int joined = driver.server.state.getAsJsonArray("joined").size();
        // League 504 with a 1000 fee is meant to cost more than the user can pay.
        joinConfirmation("504", "1000");
        driver.click(R.id.btn_join_league);
        Activity addCash = driver.waitFor(com.brareno.Activities.AddCashActivity.class);
        // what the fee needs beyond the spendable sums (unused amount and credits; bonus cash pays only its share)
        com.google.gson.JsonObject user = driver.server.state.getAsJsonObject("user");
        // The screen is expected to ask Add Cash for the fee minus the unused amount and the
        // credits. For example, with 200 unused and 100 in credits it asks for 700.
        assertEquals(1000 - user.get("unused_amount").getAsInt() - user.get("credits").getAsInt(), addCash.getIntent().getIntExtra("AMOUNT", 0));
        // Nothing was joined, so the server's list of joined leagues keeps its size.
        assertEquals(joined, driver.server.state.getAsJsonArray("joined").size());
    }
}
