package com.brareno.sports;

import android.app.Activity;
import android.content.Intent;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.Football.FootballActivities.FootballCreateFirstTeamActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Football.FootballActivities.FootballScoreActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateFirstTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreActivity;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportJoinedLeagueActivity;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.brareno.SportsType.Activities.SportsCreateFirstTeamActivity;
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
 * football and basketball rows build them); the Contest tab's live match of each sport opens its
 * joined league, live, the user's team with its points so far, and the players' live points.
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

    @Test
    public void eachSportsLiveMatchShowsItsLiveLeagueAndPoints() throws Exception {
        app.clickText("Contest");
        live("Football", "Tottenham Hawks", FootballJoinedLeagueActivity.class, FootballCreateFirstTeamActivity.class, FootballScoreActivity.class, "87.00", "Jonas Dalton");
        live("Kabaddi", "Haryana Bulls", KabaddiJoinedLeagueActivity.class, KabaddiCreateFirstTeamActivity.class, KabaddiScoreActivity.class, "48.00", "Jonas Dalton");
        live("Basketball", "Denver Peaks", SportJoinedLeagueActivity.class, SportsCreateFirstTeamActivity.class, SportScoreActivity.class, "70.00", "Bruno Dalton");
        live("Baseball", "Seattle Pilots", SportJoinedLeagueActivity.class, SportsCreateFirstTeamActivity.class, SportScoreActivity.class, "74.00", "Tomas Dalton");
    }

    /** The Contest tab's live match: its joined league, the team's points so far, the players' points. */
    private void live(String sport, String team, Class<? extends Activity> leagues, Class<? extends Activity> teams,
                      Class<? extends Activity> scores, String teamPoints, String player) throws Exception {
        app.clickText(sport);
        app.waitFor("the live match", () -> app.shows(team));
        app.screenshot("contest_live_" + sport.toLowerCase());
        app.clickText(team);
        assertEquals("started", app.waitFor(leagues).getIntent().getStringExtra("MATCH_STATUS"));
        app.waitFor("the live league", () -> app.shows("Live League") && app.shows(app.app.getString(R.string.live)));
        app.screenshot("live_league_" + sport.toLowerCase());
        app.click(R.id.ll_bottom);
        app.waitFor(teams);
        app.waitFor("the team's points so far", () -> app.shows(teamPoints));
        app.click(R.id.btn_full_fantacy);
        app.waitFor(scores);
        app.waitFor("the live points", () -> app.shows(player) && app.texts().contains("13"));
        app.screenshot("live_points_" + sport.toLowerCase());
        app.back();
        app.back();
        app.back();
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
