package com.brareno.sports;

import android.app.Activity;
import android.content.Intent;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.Football.FootballActivities.FootballCreateFirstTeamActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueTeamsActivity;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Football.FootballActivities.FootballScoreActivity;
import com.brareno.Football.FootballActivities.FootballScorePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateFirstTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueTeamsActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScorePreviewActivity;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportJoinedLeagueActivity;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.brareno.SportsType.Activities.SportsCreateFirstTeamActivity;
import com.brareno.SportsType.Activities.SportsJoinedLeagueTeamsActivity;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;
import com.brareno.SportsType.BaseBall.BaseBallScorePreviewActivity;
import com.brareno.SportsType.BasketBall.BasketBallScorePreviewActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the home screen's sport tabs list each sport's matches from the stand-in's state, and a
 * row opens that match's leagues with the extras the leagues screens read (the kabaddi row as the
 * football and basketball rows build them); the Contest tab's live match of each sport opens its
 * joined league, live, with the team's points, the user's profile with its win rate (a rival's row
 * tapped: the rival's profile), the user's team with the same points so far and its points screen,
 * and the players' live points.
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
    public void aQuizSentWithoutAClosingTimeIsListed() throws Exception {
        for (String sport : new String[]{"Cricket", "Kabaddi", "Basketball"}) {
            JsonArray list = app.server.state.getAsJsonObject("matches").getAsJsonArray(sport.toLowerCase());
            JsonObject quiz = null;
            for (JsonElement m : list) {
                if (quiz == null && m.getAsJsonObject().get("match_status").getAsString().equals("notstarted")) {
                    quiz = m.getAsJsonObject().deepCopy();
                }
            }
            quiz.addProperty("match_key", quiz.get("match_key").getAsString() + "9");
            quiz.addProperty("match_format", "quiz");
            quiz.addProperty("match_name", sport + " Quiz");
            quiz.remove("closing_ts");
            list.add(quiz);
        }
        app.launch();  // the home lists asked again, with the quizzes
        for (String sport : new String[]{"Cricket", "Kabaddi", "Basketball"}) {
            app.clickText(sport);
            app.waitFor("the quiz", () -> app.shows(sport + " Quiz"));
        }
        app.screenshot("home_basketball_quiz");
    }

    @Test
    public void eachSportsLiveMatchShowsItsLiveLeagueAndPoints() throws Exception {
        app.clickText("Contest");
        live("Football", "Tottenham Hawks", FootballJoinedLeagueActivity.class, FootballJoinedLeagueTeamsActivity.class, FootballCreateFirstTeamActivity.class,
                FootballScorePreviewActivity.class, FootballScoreActivity.class, "93", "Jonas Dalton", team("football_teams", "2004", "2002"));
        live("Kabaddi", "Haryana Bulls", KabaddiJoinedLeagueActivity.class, KabaddiJoinedLeagueTeamsActivity.class, KabaddiCreateFirstTeamActivity.class,
                null, KabaddiScoreActivity.class, "54", "Jonas Dalton", team("teams", "3004", "2002"));
        live("Basketball", "Denver Peaks", SportJoinedLeagueActivity.class, SportsJoinedLeagueTeamsActivity.class, SportsCreateFirstTeamActivity.class,
                BasketBallScorePreviewActivity.class, SportScoreActivity.class, "78", "Bruno Dalton", team("basketball_teams", "4004", "2002"));
        live("Baseball", "Seattle Pilots", SportJoinedLeagueActivity.class, SportsJoinedLeagueTeamsActivity.class, SportsCreateFirstTeamActivity.class,
                BaseBallScorePreviewActivity.class, SportScoreActivity.class, "80", "Tomas Dalton", team("baseball_teams", "5004", "2002"));
    }

    /**
     * The Contest tab's live match: its joined league, the league's points of the user's team (and the
     * user's profile with the win rate of the leagues joined), the same points on the team's row and,
     * for the team's row tapped, on its points screen (its players, the captain's doubled), the
     * players' points. The rival's row shows the points of the rival's team as the state holds it, and
     * its team's points screen lists that team's players with the same total (kabaddi's: that team's
     * players, its captain's points as counted for it).
     */
    private void live(String sport, String team, Class<? extends Activity> leagues, Class<? extends Activity> leagueTeams, Class<? extends Activity> teams,
                      Class<? extends Activity> teamPoints, Class<? extends Activity> scores, String points, String player, JsonObject rivalTeam) throws Exception {
        app.clickText(sport);
        app.waitFor("the live match", () -> app.shows(team));
        app.screenshot("contest_live_" + sport.toLowerCase());
        app.clickText(team);
        assertEquals("started", app.waitFor(leagues).getIntent().getStringExtra("MATCH_STATUS"));
        app.waitFor("the live league", () -> app.shows("Live League") && app.shows(app.app.getString(R.string.live)));
        app.screenshot("live_league_" + sport.toLowerCase());
        app.clickText("Live League");
        app.waitFor(leagueTeams);
        app.waitFor("the league's points of the team", () -> app.texts().contains(points));
        app.screenshot("live_league_teams_" + sport.toLowerCase());
        String rivalPoints = total(rivalTeam);
        app.waitFor("the rival's points", () -> app.texts().contains(rivalPoints));
        app.clickInRow("rival_player", R.id.tv_team_number);
        if (teamPoints != null) {
            app.waitFor(teamPoints);
            app.waitFor("the rival's players and their total", () -> app.shows(String.format("%.2f", Float.parseFloat(rivalPoints)))
                    && shows(players(rivalTeam).get(0).getAsJsonObject().get("player_name").getAsString()));
        } else {
            app.waitFor(KabaddiScorePreviewActivity.class);
            JsonArray asked = players(rivalTeam);
            app.waitFor("the rival's team", () -> app.shows(asked.get(0).getAsJsonObject().get("player_name").getAsString()));
            for (JsonElement p : asked) {
                String name = p.getAsJsonObject().get("player_name").getAsString();
                assertTrue(name, app.shows(name));
            }
            for (JsonElement p : asked) {
                if (p.getAsJsonObject().get("player_role").getAsString().equals("captain")) {
                    String name = p.getAsJsonObject().get("player_name").getAsString();
                    app.clickText(name);
                    app.waitFor("the captain's points as counted for the team", () -> app.shows(name + " (C)")
                            && app.texts().contains(p.getAsJsonObject().get("captain_score").getAsString()));
                    app.screenshot("kabaddi_team_captain");
                    app.closeDialog();
                }
            }
        }
        app.screenshot("rival_team_points_" + sport.toLowerCase());
        app.back();
        app.clickText("standin_player");
        app.waitFor("the user's win rate", () -> app.shows(winRate()));
        app.screenshot("profile_" + sport.toLowerCase());
        app.closeDialog();
        app.clickText("rival_player");
        app.waitFor("the rival's own profile", () -> app.shows("Rival Player") && app.shows(winRateOf("2002")));
        app.screenshot("rival_profile_" + sport.toLowerCase());
        app.closeDialog();
        app.back();
        app.click(R.id.ll_bottom);
        app.waitFor(teams);
        app.waitFor("the team's points so far", () -> app.shows(points + ".00"));
        app.screenshot("live_team_" + sport.toLowerCase());
        if (teamPoints != null) {
            app.clickText(points + ".00");
            app.waitFor(teamPoints);
            app.waitFor("the team's players, the captain's points doubled", () -> app.shows(points + ".00") && app.texts().contains("6 Pts"));
            app.screenshot("live_team_points_" + sport.toLowerCase());
            app.back();
        }
        app.click(R.id.btn_full_fantacy);
        app.waitFor(scores);
        app.waitFor("the live points", () -> app.shows(player) && app.texts().contains("13"));
        app.screenshot("live_points_" + sport.toLowerCase());
        app.back();
        app.back();
        app.back();
    }

    /** A player's name as a team's screen shows it: in full, or its initial and surname ("I Keller"). */
    private boolean shows(String name) {
        return app.shows(name) || app.shows(name.charAt(0) + name.substring(name.indexOf(' ')));
    }

    /** The team of that user kept in the state's list for the match. */
    private JsonObject team(String list, String matchKey, String userId) {
        for (JsonElement team : app.server.state.getAsJsonArray(list)) {
            JsonObject t = team.getAsJsonObject();
            if (t.get("match_key").getAsString().equals(matchKey) && t.get("user_id").getAsString().equals(userId)) {
                return t;
            }
        }
        throw new AssertionError("no team of user " + userId + " for match " + matchKey);
    }

    private static JsonArray players(JsonObject team) {
        if (team.get("players").isJsonArray()) {
            return team.getAsJsonArray("players");
        }
        JsonArray players = new JsonArray();
        team.getAsJsonObject("players").entrySet().forEach(e -> players.add(e.getValue()));
        return players;
    }

    /** A team's points: its players' as counted for it (the captain's doubled, the vice-captain's x1.5). */
    private static String total(JsonObject team) {
        float sum = 0;
        for (JsonElement p : players(team)) {
            sum += p.getAsJsonObject().get("scores").getAsFloat();
        }
        return sum == Math.round(sum) ? String.valueOf(Math.round(sum)) : String.valueOf(sum);
    }

    /** The user's leagues won of those joined, as the profile sheet shows it. */
    private String winRate() {
        float joined = 0, won = 0;
        for (JsonElement league : app.server.state.getAsJsonArray("joined")) {
            if (league.getAsJsonObject().get("user_id").getAsString().equals("1001")) {
                joined++;
                won += league.getAsJsonObject().get("credits_won").getAsFloat() > 0 ? 1 : 0;
            }
        }
        return String.format("%.2f%%", won / joined * 100f);
    }

    /** Another user's leagues won of those joined, as the stand-in keeps them, as the profile sheet shows it. */
    private String winRateOf(String userId) {
        for (JsonElement user : app.server.state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return String.format("%.2f%%", user.getAsJsonObject().get("total_contest_won").getAsFloat()
                        / user.getAsJsonObject().get("total_contest_joined").getAsFloat() * 100f);
            }
        }
        throw new AssertionError("no user " + userId);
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
