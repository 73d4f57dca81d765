package com.brareno.skillpool;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.games.RummyLobbyPath;
import com.brareno.leaderboard.WCLandingLeaderBoardActivity;
import com.brareno.skillpool.ui.PredictorHomeActivity;
import com.brareno.skillpool.ui.livepolls.PredictorStatsFantasyGraphDeatilsActivity;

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
 * Job: browse the predictor's live polls. From the launcher, the rummy lobby (home rummy tile) and
 * its banner of redirect type "30" open the world-cup leaderboard, its Predictor button the
 * predictor home (PredictorHomeActivity) on the live match's tag: its poll cards, the match's live
 * score, the tag filter, and a poll's details on tap.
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
        RummyLobbyPath.banner(app, RummyLobbyPath.open(app), "World Cup Leaderboard").performClick();
        app.waitFor(WCLandingLeaderBoardActivity.class);
        app.waitFor("the live match's poll", () -> app.shows("Will England chase 187 against Australia?"));
        app.click(R.id.btn_predictor);
        app.waitFor(PredictorHomeActivity.class);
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
}
