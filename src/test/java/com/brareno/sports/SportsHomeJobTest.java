package com.brareno.sports;

import android.app.Activity;
import android.content.Intent;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * Job: the home screen's sport tabs list each sport's matches from the stand-in's state, and a
 * row opens that match's leagues with the extras the leagues screens read (the kabaddi row as the
 * football and basketball rows build them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportsHomeJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
        app.launch();
        app.waitFor("the home tab's sports", () -> app.shows("Kabaddi"));
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void eachSportTabOpensItsMatchLeagues() throws Exception {
        open("Football", "Manchester Blue", FootballLeaguesActivity.class, "2001", "MCI vs LIV");
        open("Kabaddi", "Patna Pirates", KabaddiLeaguesActivity.class, "3001", "PAT vs BEN");
        open("Basketball", "Los Angeles", SportsLeaguesActivity.class, "4001", "LAL vs BOS");
        open("Baseball", "New York", SportsLeaguesActivity.class, "5001", "NYY vs LAD");
    }

    private void open(String sport, String team, Class<? extends Activity> screen, String matchKey, String shortName) throws Exception {
        app.clickText(sport);
        app.screenshot("home_" + sport.toLowerCase());
        app.clickText(team);
        Intent opened = app.waitFor(screen).getIntent();
        assertEquals(matchKey, opened.getStringExtra("MATCH_KEY"));
        assertEquals("HOME", opened.getStringExtra("FROM"));
        assertEquals("Stand-in Cup", opened.getStringExtra("Series Name"));
        app.waitFor("the match's leagues", () -> app.shows(shortName) && app.shows("Head to Head"));
        app.clickText(app.app.getString(R.string.sports_skip));  // the first visit's how-to-play
        app.back();
    }
}
