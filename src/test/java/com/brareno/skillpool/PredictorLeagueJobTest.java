package com.brareno.skillpool;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the result and the ranking (leaderboard) of an ended prediction league. No click of the
 * program reaches this screen: its one built caller, UpComingPollsAndLeaguesFragmentNew
 * .onPredictionItemClick, fires from a prediction-market card (marketType 2), and the fragment
 * lists marketType 1 cards only; LiveCompletedMyPollsFragment, the other caller, is created by
 * nothing. So the screen opens with the intent that caller builds, on the stand-in's league p-301.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PredictorLeagueJobTest {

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
    public void endedLeagueShowsMyWinningsAndTheRanking() throws Exception {
        app.launch(new Intent(app.app, PredictorLeaguesDetailsActivity.class)
                .putExtra("market_id", "p-301").putExtra("from_live_event", true));
        app.waitFor(PredictorLeaguesDetailsActivity.class);
        app.waitFor("ranking", () -> app.shows("#1  rohit_k"));
        app.screenshot("predictor-league");

        assertTrue(app.shows(app.app.getString(R.string.rank_published)));
        assertTrue("final score", app.shows("312/6") && app.shows("Completed"));
        assertEquals("₹150", app.<android.widget.TextView>view(R.id.tv_my_winnings).getText().toString());
        // the user's own entry leads the ranking, then the other players
        List<String> texts = app.texts();
        int mine = texts.indexOf("#2  standin_player");
        assertTrue(texts.toString(), mine >= 0);
        assertEquals("Prediction: 305  |  Won ₹150", texts.get(mine + 1));
        assertEquals("#1  rohit_k", texts.get(mine + 2));
        assertEquals("Prediction: 312  |  Won ₹300", texts.get(mine + 3));
        assertEquals("Prediction: 280", texts.get(mine + 5));
        // the ranking has the room for its rows: more than half the screen, all three drawn
        RecyclerView list = app.view(R.id.rv_users);
        int screen = app.current().getWindow().getDecorView().getHeight();
        assertTrue("list of " + list.getHeight() + " px", list.getHeight() > screen / 2);
        for (String row : new String[] {"#2  standin_player", "#1  rohit_k", "#3  priya_s"}) {
            assertTrue(row, app.drawnTop(row) >= 0);
        }
        // Back is on the screen as it opens, whole, and closes it
        View back = app.view(R.id.iv_back);
        Rect seen = new Rect();
        assertTrue("Back off screen", back.getGlobalVisibleRect(seen) && seen.height() == back.getHeight() && seen.height() > 0);
        app.click(R.id.iv_back);
        assertTrue(app.current() == null || !(app.current() instanceof PredictorLeaguesDetailsActivity));
    }

    @Test
    public void thirdInningsShowsWhenTheScreenComesBack() throws Exception {
        app.launch(new Intent(app.app, PredictorLeaguesDetailsActivity.class)
                .putExtra("market_id", "p-301").putExtra("from_live_event", true));
        app.waitFor(PredictorLeaguesDetailsActivity.class);
        app.waitFor("the two innings", () -> app.shows("312/6") && app.shows("287/10"));
        // India bat again while the user looks at the live score
        for (JsonElement league : app.server.state.getAsJsonArray("prediction_markets")) {
            if (league.getAsJsonObject().get("marketId").getAsString().equals("p-301")) {
                JsonArray innings = league.getAsJsonObject().getAsJsonObject("matchLiveScore").getAsJsonArray("match_innings");
                JsonObject third = innings.get(0).getAsJsonObject().deepCopy();
                third.addProperty("runs", "45");
                third.addProperty("wickets", "1");
                third.addProperty("overs", "12.0");
                innings.add(third);
            }
        }
        app.click(R.id.live_score_layout);
        app.waitFor(ScoreLiveActivity.class);
        app.back();
        app.waitFor(PredictorLeaguesDetailsActivity.class);
        app.waitFor("the third innings", () -> app.shows("45/1") && app.shows("(12.0)"));
        assertTrue(app.shows("312/6") && app.shows("287/10"));
    }
}
