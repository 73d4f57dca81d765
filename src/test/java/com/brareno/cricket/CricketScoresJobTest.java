package com.brareno.cricket;

import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MyTeamListActivity;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonElement;

import android.widget.TextView;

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
 * Jobs: the live match's score (its joined leagues' score panel opens the scorecard of both
 * innings) and the fantasy points of the user's team and of every player; a team card's players at
 * their points for the team; the match's inning tabs with the child matches' leagues and teams; a league of
 * the open inning joined from "Join 2nd innings", charged and listed on that inning's tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketScoresJobTest {

    private AppDriver d;

    @Before
    public void start() throws Exception {
        d = CricketSteps.signedIn();
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.ll_contest);
        d.clickText("England");
        d.waitFor(JoinedLeagueActivity.class);
        d.waitFor("the live score", () -> d.shows("Live") && d.shows("186/5"));
    }

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void theLiveScoreOpensTheScorecard() throws Exception {
        d.click(R.id.ll_score_parent);
        ScoreLiveActivity score = d.waitFor(ScoreLiveActivity.class);
        assertEquals("1003", score.getIntent().getStringExtra("MATCH_KEY"));
        d.waitFor("both innings", () -> d.shows("186/5(20.0)") && d.shows("122/4(14.2)"));
        d.click(R.id.rl_team_a);
        d.screenshot("cricket-scorecard");
        assertTrue(d.texts().toString(), d.shows("Batters") && d.shows("Bowlers") && d.shows("Not Out"));
    }

    @Test
    public void myTeamsPointsAndEveryPlayersPoints() throws Exception {
        d.click(R.id.ll_bottom);
        d.waitFor(MyTeamListActivity.class);
        // the team's points add up its players' points
        String total = String.format("%.1f", teamPoints("1003"));
        d.waitFor("the team's points", () -> d.shows(total));
        d.click(R.id.btn_full_fantacy);
        d.waitFor(FullFantsyPointActivity.class);
        d.screenshot("cricket-full-fantasy-points");
        d.waitFor("the players' points", () -> d.shows("Liam Lowe") && d.shows("102"));
        // a player's sheet: starting 4, 43 runs, 4 fours, 2 for a six, 4 for thirty, two catches 16,
        // strike rate 13: the 86 it totals
        d.clickText("Noah Gill");
        d.waitFor("the points sheet", () -> d.shows("43") && d.shows("16") && d.shows("13") && d.shows("4.0"));
        d.screenshot("cricket-player-points");
        assertTrue(d.texts().toString(), d.shows("86") && d.shows("2"));
        // every row holds its points: a batter's wicket haul bonus is none
        assertEquals("0.0", d.<TextView>viewIn("3 / 4 / 5 wicket bonus", R.id.tv_wicket_three_four).getText().toString());
        // the device turns with the sheet open: the sheet comes back with the same player
        d.current().recreate();
        d.settle();
        d.waitFor("the sheet again", () -> d.shows("Noah Gill") && d.shows("86") && d.shows("3 / 4 / 5 wicket bonus"));
    }

    @Test
    public void aTeamCardOpensItsPlayersPoints() throws Exception {
        d.click(R.id.ll_bottom);
        d.waitFor(MyTeamListActivity.class);
        String card = String.format("%.1f", teamPoints("1003"));
        d.waitFor("the team's card", () -> d.shows(card));
        d.clickText(card);
        d.waitFor(ScoreTeamPreviewActivity.class);
        // the team's 11 players (not the match's 22), the captain's points doubled, the card's total
        d.waitFor("the team's points", () -> d.shows(String.format("%.2f", teamPoints("1003"))));
        d.screenshot("cricket-team-points-preview");
        assertTrue(d.texts().toString(), d.shows("O Sethi") && d.shows("98 Pts") && d.shows("136.5 Pts") && d.shows("L Lowe"));
        assertFalse(d.shows("M Fenwick"));
    }

    @Test
    public void theInningTabsListTheirLeaguesAndTeams() throws Exception {
        d.clickText(d.app.getString(R.string.second_inning));
        d.waitFor("the second inning's league", () -> d.shows("Second Inning Duel"));
        d.screenshot("cricket-second-inning-leagues");
        assertTrue(d.shows(d.app.getString(R.string.third_inning)));
        d.click(R.id.ll_bottom);
        d.waitFor(MyTeamListActivity.class);
        d.clickText(d.app.getString(R.string.second_inning));
        String card = String.format("%.1f", teamPoints("1013"));
        d.waitFor("the second inning's team", () -> d.shows(card));
        d.screenshot("cricket-second-inning-teams");
    }

    @Test
    public void theOpenInningsLeaguesJoinAndShowOnItsTab() throws Exception {
        // the first open child match is the third inning (1023); "Join 2nd innings" opens its leagues
        d.clickText(d.app.getString(R.string.third_inning));
        d.click(R.id.tv_join_2nd_inning);
        assertEquals("1023", d.waitFor(LeaguesListActivity.class).getIntent().getStringExtra("MATCH_KEY"));
        d.waitFor("the inning's leagues", () -> d.shows("Third Inning Duel") && d.shows("Third Inning Contest"));
        d.closeDialog();
        d.screenshot("cricket-inning-leagues");
        d.clickText("\u20b920");
        d.waitFor(JoinConfirmationActivity.class);
        d.click(R.id.btn_join_league);
        d.waitFor(LeaguesListActivity.class);
        assertEquals("480", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        String team = null;
        for (JsonElement e : d.server.state.getAsJsonArray("joined")) {
            if (e.getAsJsonObject().get("league_id").getAsString().equals("534")) {
                team = e.getAsJsonObject().get("team_number").getAsString();
            }
        }
        assertEquals("1", team);
        d.back();
        d.waitFor(JoinedLeagueActivity.class);
        d.waitFor("the joined inning league on its tab", () -> d.shows("Third Inning Duel") && d.shows("/2"));
        d.screenshot("cricket-third-inning-joined");
    }

    /** The points of the user's team of that match: its players' points as counted for it. */
    private float teamPoints(String matchKey) {
        float sum = 0;
        for (JsonElement e : d.server.state.getAsJsonArray("teams")) {
            // the user's own team of the match (a fantasy war's other user has one too)
            if (e.getAsJsonObject().get("match_key").getAsString().equals(matchKey)
                    && e.getAsJsonObject().get("user_id").equals(d.server.state.getAsJsonObject("user").get("user_id"))) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("players")) {
                    sum += p.getAsJsonObject().get("scores").getAsFloat();
                }
            }
        }
        return sum;
    }
}
