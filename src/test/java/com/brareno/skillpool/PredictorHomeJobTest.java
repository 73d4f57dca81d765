package com.brareno.skillpool;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.games.RummyLobbyPath;
import com.brareno.leaderboard.WCLandingLeaderBoardActivity;
import com.brareno.skillpool.ui.PredictorHomeActivity;
import com.brareno.skillpool.ui.livepolls.PredictorStatsFantasyGraphDeatilsActivity;
import com.brareno.skillpool.ui.newmyevent.MyEventActivityNew;
import com.brareno.skillpool.ui.newmyevent.ui.main.ClosedPollFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the predictor home. From the launcher, the rummy lobby (home rummy tile) and its banner
 * of redirect type "30" open the world-cup leaderboard, its Predictor button the predictor home
 * (PredictorHomeActivity) on the live match's tag: browse its poll cards, the match's live score,
 * the tag filter and a poll's details; and the results of the user's events (My Event, Closed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PredictorHomeJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void livePollsShowWithTheLiveScoreAndAPollOpensItsDetails() throws Exception {
        openPredictorHome();
        app.waitFor("the live score", () -> app.shows("186/5"));
        app.screenshot("predictor-home-live");

        // the live match's open poll (m-103), drawn on screen, with its options' prices
        assertTrue(drawn("Will England chase 187 against Australia?"));
        assertTrue(drawn("Yes ₹4"));
        assertTrue(drawn("No ₹6"));
        assertTrue(app.shows("8 Trades"));
        assertFalse(app.shows("Will India score 300 or more runs against Australia?"));
        // the live score of match 1003 from the stand-in's scorecard
        assertEquals("AUS", text(R.id.tv_team_a_name));
        assertEquals("186/5", text(R.id.tv_team_a_score));
        assertEquals("(20.0)", text(R.id.tv_team_a_overs));
        assertEquals("ENG", text(R.id.tv_team_b_name));
        assertEquals("122/4", text(R.id.tv_team_b_score));
        assertEquals("(14.2)", text(R.id.tv_team_b_overs));
        assertEquals("41*(32)", text(R.id.tv_striker_score));
        assertEquals("28/2(3.2)", text(R.id.tv_bowler_figures));
        assertTrue(drawn("J Root"));

        // the tag filter: the not-started match's polls, and no live score
        app.clickText("#IND vs AUS");
        app.waitFor("the tag's polls", () -> app.shows("Will India score 300 or more runs against Australia?"));
        assertTrue(drawn("Will a century be scored in India vs Australia?"));
        assertFalse(app.shows("Will England chase 187 against Australia?"));
        assertFalse(app.shows("186/5"));
        app.screenshot("predictor-home-tag");

        app.clickText("Will India score 300 or more runs against Australia?");
        app.waitFor(PredictorStatsFantasyGraphDeatilsActivity.class);
        app.waitFor("the poll's details", () -> app.shows("65% say Yes"));
        app.screenshot("predictor-poll-details");
        assertEquals("Will India score 300 or more runs against Australia?", text(R.id.tv_question0));
        assertTrue(drawn("35% say No"));
    }

    /** My Event's Closed tab: the ended events with what was invested and won, and the summary. */
    @Test
    public void closedEventsShowWhatWasInvestedAndWon() throws Exception {
        openPredictorHome();
        app.screenshot("predictor-home");
        app.click(R.id.tv_my_event);
        app.waitFor(MyEventActivityNew.class);
        app.clickText("Closed");
        View closed = closedTab();
        app.waitFor("the closed events", () -> text(closed, R.id.invested_value).length() > 0);
        app.screenshot("my-event-closed");
        // the title bar heads the screen, its controls with their words
        int title = app.drawnTop(app.app.getString(R.string.my_event));
        assertTrue("title bar at " + title, title >= 0 && title < app.drawnTop("Closed"));
        assertTrue(drawn(app.app.getString(R.string.wallet)));

        // the ended event m-100 with the user's investment and winnings, then the summary
        assertTrue(app.shows("#IND vs AUS Did India win the toss against Australia?"));
        assertTrue(app.shows("Invested ₹12  |  Won ₹18"));
        assertEquals("₹12", text(closed, R.id.invested_value));
        assertEquals("₹18", text(closed, R.id.won_value));
        assertEquals("+₹6", text(closed, R.id.gains_value));
    }

    /** From the launcher: the lobby's world-cup banner, the board's live match and poll, its Predictor button. */
    private void openPredictorHome() throws Exception {
        RummyLobbyPath.banner(app, RummyLobbyPath.open(app), "World Cup Leaderboard").performClick();
        app.waitFor(WCLandingLeaderBoardActivity.class);
        // the board's live match and its open poll (the Predictor button hands on the poll's tag)
        app.waitFor("the live match's poll", () -> app.shows("Will England chase 187 against Australia?"));
        app.screenshot("wc-board");
        assertTrue(app.shows("AUS vs ENG is live"));
        app.click(R.id.btn_predictor);
        app.waitFor(PredictorHomeActivity.class);
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Whether a view showing the text is drawn on the screen: shown, laid out, inside the window. */
    private boolean drawn(String text) {
        return drawn(app.current().getWindow().getDecorView(), text);
    }

    private static boolean drawn(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.getHeight() > 0;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View closedTab() {
        for (Fragment page : app.current(MyEventActivityNew.class).getSupportFragmentManager().getFragments()) {
            if (page instanceof ClosedPollFragment) {
                return page.requireView();
            }
        }
        throw new AssertionError("no Closed tab; screen shows " + app.texts());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
