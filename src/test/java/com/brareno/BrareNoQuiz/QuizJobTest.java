/*
 * Drives the quiz flow end to end against the driver's server. Each test signs in, opens the quiz
 * from the home screen's game tiles, then walks the screens by clicking shown text or views.
 * Outcomes are checked on screen and also in the server's JSON state, where the joined leagues and
 * the user's total_cash are read back, so a join counts only once the server records it. Every
 * test begins with openQuiz, which leaves QuizMatchActivity in front.
 */
package com.brareno.BrareNoQuiz;

import android.graphics.Rect;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the quiz, from the launcher's home tab and its Quiz tile: the open and the upcoming quiz
 * matches, an open match's leagues and a league's prize breakup, joining a league (the entry fee is
 * taken and the quiz web view opens), and a league dearer than the wallet (add cash is offered).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizJobTest {

    /**
     * A new driver is made for each test in start and stopped in stop.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void openQuiz() throws Exception {
        app.launch();
        app.waitFor(MainActivity.class);
        // The game list exists only once MainActivity has laid it out; tiles() yields null until
        // then, and the null check keeps the child count from being read on a missing view.
        app.waitFor("game tiles", () -> tiles() != null && tiles().getChildCount() > 0);
        JsonArray games = app.server.state.getAsJsonArray("arcade_games");
        for (int i = 0; i < games.size(); i++) {
            // Tiles are matched to games by position: index i in the server's arcade_games array
            // is taken to be child i of the list, so a reordered or partly laid-out list would
            // click the wrong tile. Every game with arcade_type 1 is clicked, not just the first.
            if (games.get(i).getAsJsonObject().get("arcade_type").getAsString().equals("1")) {
                tiles().getChildAt(i).performClick();
            }
        }
        app.settle();
        app.waitFor(QuizMatchActivity.class);
    }

    /**
     * Turns the AssertionError that app.view throws for a view not on screen into null, so the
     * lookup can be polled inside a wait condition.
     */
    private RecyclerView tiles() {
        try {
            return app.view(R.id.rv_other_game);
        } catch (AssertionError notShown) {
            return null;
        }
    }

    /**
     * True as soon as the server's joined array holds an entry with this league_id; an empty array
     * gives false.
     */
    private boolean joined(String leagueId) {
        for (JsonElement league : app.server.state.getAsJsonArray("joined")) {
            if (league.getAsJsonObject().get("league_id").getAsString().equals(leagueId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void joinLeagueOpensTheQuiz() throws Exception {
        openQuiz();
        app.screenshot("quiz-matches");
        app.clickText("India vs Australia Quiz");
        app.waitFor(QuizLeagueListActivity.class);
        app.screenshot("quiz-leagues");
        assertTrue(app.shows("₹100 - Quiz Sprint"));
        assertTrue(app.shows("₹10000 - Mega Quiz"));
        // the bar's Wallet stands at the head of the screen, above every league's rows
        Rect wallet = new Rect();
        assertTrue(app.view(R.id.iv_wallet).getGlobalVisibleRect(wallet));
        // The wallet icon must start within the top tenth of the window: with a decor view 2000 px
        // tall, its top has to be above 200 px.
        assertTrue("Wallet at " + wallet, wallet.top < app.current().getWindow().getDecorView().getHeight() / 10);
        RecyclerView leagues = app.view(R.id.rv_league_classic);
        // Only rows the RecyclerView has laid out are its children, so rows scrolled off screen
        // are not checked.
        for (int i = 0; i < leagues.getChildCount(); i++) {
            Rect row = new Rect();
            leagues.getChildAt(i).getGlobalVisibleRect(row);
            assertTrue("Wallet " + wallet + " over league row " + row, wallet.bottom <= row.top);
        }

        app.clickText("₹100 - Quiz Sprint");
        app.waitFor(QuizLeagueDetailsActivity.class);
        // the league's prize breakup from the stand-in: rank 1 wins 50, ranks 2-3 win 25
        assertTrue(app.shows("2-3"));
        assertTrue(app.shows("₹25"));
        // The join takes two clicks, btn_join on the details screen and then btn_join_league.
        app.click(R.id.btn_join);
        app.click(R.id.btn_join_league);

        QuizWebViewActivity quiz = app.waitFor(QuizWebViewActivity.class);
        assertTrue("league 9001 not joined", joined("9001"));
        // The fee leaves 490 in total_cash; the low-balance test below sees 500 when no league is
        // joined.
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        WebView page = quiz.findViewById(R.id.web_view);
        // The quiz page loaded in the web view is keyed by the joined league's id.
        assertEquals("https://quiz.example/play/9001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void upcomingQuizDoesNotOpen() throws Exception {
        openQuiz();
        assertTrue(app.shows("Starts tomorrow"));
        RecyclerView matches = app.view(R.id.recyclerview);
        // Child 1 is the second match row, the upcoming one; tapping it must only show the quiz
        // message and leave the match list in front.
        matches.getChildAt(1).performClick();
        app.waitFor("quiz message", () -> app.shows(app.app.getString(R.string.quiz_msg)));
        assertTrue(app.current() instanceof QuizMatchActivity);
    }

    @Test
    public void leagueDearerThanWalletOffersAddCash() throws Exception {
        openQuiz();
        app.clickText("India vs Australia Quiz");
        app.waitFor(QuizLeagueListActivity.class);
        app.clickText("₹10000 - Mega Quiz");
        app.waitFor(QuizLeagueDetailsActivity.class);
        app.click(R.id.btn_join);
        app.click(R.id.btn_join_league);
        // The prompt offers to add 500; the texts on screen form the failure message, to show what
        // was there instead.
        assertTrue(app.texts().toString(), app.shows(String.format(app.app.getString(R.string.add_rs), 500)));
        // Nothing is joined, and the balance stays at 500.
        assertTrue(!joined("9002"));
        assertEquals("500", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        app.screenshot("quiz-low-balance");
        app.clickText(app.app.getString(R.string.wallet_add_cash));
        // The add-cash screen receives the same 500 as its AMOUNT extra; the default of 0 makes a
        // missing extra fail.
        assertEquals(500, app.waitFor(AddCashActivity.class).getIntent().getIntExtra("AMOUNT", 0));
    }
}
