package com.brareno.skillpool;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.leaderboard.WCLandingLeaderBoardActivity;
import com.brareno.skillpool.ui.PredictorHomeActivity;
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
import static org.junit.Assert.assertTrue;

/**
 * Job: the results of the user's predictor events. The way a user takes: the rummy lobby's banner
 * of redirect type "30" opens the world-cup leaderboard (WCLandingLeaderBoardActivity), its
 * Predictor button the predictor, then My Event and its Closed tab. Here the leaderboard opens with
 * the same plain intent that banner builds; the lead points the start at the lobby's banner once
 * the lobby's banner slider has landed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PredictorResultsJobTest {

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
    public void closedEventsShowWhatWasInvestedAndWon() throws Exception {
        app.launch(new Intent(app.app, WCLandingLeaderBoardActivity.class));
        app.waitFor(WCLandingLeaderBoardActivity.class);
        // the board's live match and its open poll (the Predictor button hands on the poll's tag)
        app.waitFor("the live match's poll", () -> app.shows("Will England chase 187 against Australia?"));
        app.screenshot("wc-board");
        assertTrue(app.shows("AUS vs ENG is live"));

        app.click(R.id.btn_predictor);
        app.waitFor(PredictorHomeActivity.class);
        app.screenshot("predictor-home");
        app.click(R.id.tv_my_event);
        app.waitFor(MyEventActivityNew.class);
        app.clickText("Closed");
        View closed = closedTab();
        app.waitFor("the closed events", () -> text(closed, R.id.invested_value).length() > 0);
        app.screenshot("my-event-closed");

        // the ended event m-100 with the user's investment and winnings, then the summary
        assertTrue(app.shows("#IND vs AUS Did India win the toss against Australia?"));
        assertTrue(app.shows("Invested ₹12  |  Won ₹18"));
        assertEquals("₹12", text(closed, R.id.invested_value));
        assertEquals("₹18", text(closed, R.id.won_value));
        assertEquals("+₹6", text(closed, R.id.gains_value));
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
