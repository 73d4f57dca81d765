/*
 * Robolectric tests drive the signed-in app through its basketball and baseball flows against a
 * local server whose JSON state each test edits before acting and reads back afterwards. Each test
 * opens a match's league list through openLeagues, or launches a screen directly, and then taps
 * through team building, league joining or private-league creation. The checks compare the
 * server's teams, joined entries, leagues and user cash with what the screens showed. The team and
 * find helpers search that state by a field value.
 */
package com.brareno.sports;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brareno.AppDriver;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.CreatePrivateLeague.SportsCreateLeagueActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.brareno.SportsType.Activities.SportJoinedLeagueActivity;
import com.brareno.SportsType.Activities.SportsJoinedLeagueTeamsActivity;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.brareno.SportsType.Activities.SportsCreateFirstTeamActivity;
import com.brareno.SportsType.Activities.SportsWinnerActivity;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of basketball and baseball (SportsLeaguesActivity with the sport's type), from the launcher
 * (signed in): each sport's team builder picks a team within its rules and saves it; a basketball
 * league is joined from its preview and confirmation screens (baseball joins through the same
 * screens); a basketball private league is made (its screen, which nothing starts, opened with
 * the extras it reads) and joined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportsJobsTest {

    /**
     * Built fresh for each test in start() and shut down in stop(); it holds the running server,
     * its mutable state and the launched app.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Every test relies on this signed-in start; openLeagues taps sport names on the home tab,
        // which needs a logged-in home screen.
        app = AppDriver.startServer().signedIn();
        app.launch();
        // Waiting until "Basketball" shows guarantees that the home tab's sport list is drawn
        // before any test taps it.
        app.waitFor("the home tab's sports", () -> app.shows("Basketball"));
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The home tab's sport list, a match row tapped, the first visit's how-to-play skipped. */
    private void openLeagues(String sport, String teamName) throws Exception {
        // The sport is tapped first so that its matches are listed, and then the match row is
        // chosen by a team name it shows.
        app.clickText(sport);
        app.clickText(teamName);
        app.waitFor(SportsLeaguesActivity.class);
        // "Head to Head" is a league of every listed match here, so seeing it means the list has
        // loaded before the skip tap.
        app.waitFor("leagues listed", () -> app.shows("Head to Head"));
        // The skip tap dismisses the first-visit how-to-play, so later taps reach the league list
        // and its buttons.
        app.clickText(app.app.getString(R.string.sports_skip));
    }

    /**
     * Taps each string in the order given, tab labels included, so each name must be visible after
     * the taps before it.
     */
    private void pick(String... names) throws Exception {
        for (String name : names) {
            app.clickText(name);
        }
    }

    @Test
    public void createsABasketballTeamWithinTheRules() throws Exception {
        openLeagues("Basketball", "Los Angeles");
        app.click(R.id.btn_create_new_team);
        app.waitFor(BasketBallCreateTeamActivity.class);
        app.waitFor("players listed", () -> app.shows("K Marsh"));
        // Eight player names and four position labels; the eight names are what the saved team
        // must hold at the assert below.
        pick("K Marsh", "T Vale", "SG", "M Oakes", "V York", "SF", "O Quill", "X Barker", "PF", "Q Shaw", "C", "S Upton");
        app.clickText("PG");
        // tapText expects the refusal message, so this pick is rejected and leaves the team at
        // eight.
        app.tapText("L Nash", app.app.getString(R.string.basket_ball_max_5_player));  // a sixth from LAL
        app.screenshot("basketball_team_picked");
        app.click(R.id.btn_next);
        app.clickInRow("K Marsh", R.id.captain);
        app.clickInRow("T Vale", R.id.vice_captain);
        app.click(R.id.btn_next);

        app.waitFor(SportsLeaguesActivity.class);
        // The saved team is looked up by match key in the server's basketball_teams, so a missing
        // team fails with that key named.
        JsonObject players = team("basketball_teams", "4001").getAsJsonObject("players");
        assertEquals(8, players.size());
        assertEquals("captain", players.getAsJsonObject("bk1_1").get("player_role").getAsString());
        // The team count on the league screen is compared as text, so it must read exactly "1"
        // after the first team is saved.
        app.waitFor("the team counted", () -> "1".contentEquals(((TextView) app.view(R.id.tv_my_team_count)).getText()));
    }

    @Test
    public void createsABaseballTeamWithinTheRules() throws Exception {
        openLeagues("Baseball", "New York");
        app.click(R.id.btn_create_new_team);
        app.waitFor(BaseBallCreateTeamActivity.class);
        app.waitFor("players listed", () -> app.shows("U Archer"));
        // Eight names and three labels, and one more name after "C" below, make the nine players
        // asserted at the end.
        pick("U Archer", "V Blake", "C Ives", "D Judd", "IF", "X Dale", "F Lord", "G Mercer", "P", "A Gray");
        // The refused second pitcher is not counted, which keeps the total at nine.
        app.tapText("I Oliver", app.app.getString(R.string.not_1_pitcher));  // a second pitcher
        app.clickText("C");
        app.clickText("B Holt");
        app.screenshot("baseball_team_picked");
        app.click(R.id.btn_next);
        app.clickInRow("A Gray", R.id.captain);
        app.clickInRow("B Holt", R.id.vice_captain);
        app.click(R.id.btn_next);

        app.waitFor(SportsLeaguesActivity.class);
        JsonObject players = team("baseball_teams", "5001").getAsJsonObject("players");
        assertEquals(9, players.size());
        assertEquals("vice_captain", players.getAsJsonObject("bs1_8").get("player_role").getAsString());
    }

    /** A reset while one team's players are filtered out unpicks them too: tapped again, the hidden pick is picked. */
    @Test
    public void aResetUnderATeamFilterUnpicksTheHiddenPicks() throws Exception {
        openLeagues("Baseball", "New York");
        app.click(R.id.btn_create_new_team);
        app.waitFor(BaseBallCreateTeamActivity.class);
        app.waitFor("players listed", () -> app.shows("U Archer"));
        app.clickText("U Archer");
        app.click(R.id.tv_team_b);
        app.click(R.id.tv_fantasy_type);
        app.click(R.id.tv_add_cash);
        app.click(R.id.tv_all);
        // If the earlier pick had survived, this tap would unpick it and the count would read (0);
        // (1) shows that the reset cleared it and this tap picked it again.
        app.clickText("U Archer");
        assertEquals("(1)", ((TextView) app.view(R.id.tv_of_count)).getText().toString());
    }

    @Test
    public void joinsABasketballLeagueFromItsPreview() throws Exception {
        openLeagues("Basketball", "Chicago");
        app.clickText("Head to Head");
        app.waitFor(SportsLeaguePreviewActivity.class);
        app.click(R.id.btn_join);
        app.waitFor(SportConfirmationActivityMultiTeam.class);
        app.screenshot("basketball_join_confirmation");
        app.click(R.id.btn_join_league);

        app.waitFor(SportsLeaguesActivity.class);
        // Joining records an entry for league 811 in the server's joined list.
        assertNotNull(find(app.server.state.getAsJsonArray("joined"), "league_id", "811"));
        // Cash falls from the starting 500 to 475, so this join costs 25.
        assertEquals("475", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    @Test
    public void aBaseballPreviewShowsBaseballsPointSystem() throws Exception {
        openLeagues("Baseball", "New York");
        app.clickText("Head to Head");
        app.waitFor(SportsLeaguePreviewActivity.class);
        app.click(R.id.btn_point_system);
        WebView page = app.view(R.id.webview);
        app.waitFor("the point system", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The page address depends on the language stored in AppPreference, so the expected value
        // reads that same setting.
        assertEquals("https://www.fantasyarena.example/lang/" + AppPreference.INSTANCE.getLanguage() + "/baseball.html",
                shadowOf(page).getLastLoadedUrl());
    }

    /** The user's only basketball team of the match is in Winners League: its Rejoin offers no team again and charges nothing. */
    /** A private league whose winners are a share of its players (no winner count) opens by its code and shows that share. */
    @Test
    public void aPercentWinnersPrivateLeagueOpensByItsCode() throws Exception {
        openLeagues("Basketball", "Chicago");
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_id", "811");
        // An empty winner count together with a 50 percent share makes the preview show the share
        // instead of a count; the edit is made before the league is fetched.
        league.addProperty("total_winners", "");
        league.addProperty("total_winners_percent", 50);
        app.clickText(app.app.getString(R.string.create_league));
        app.clickText(app.app.getString(R.string.join_league));
        // The code is "BK" followed by the league id, the same format the private-league test
        // asserts for a new league.
        app.type(R.id.et_invite_code, "BK811");
        app.click(R.id.btn_join_now);
        app.waitFor(SportsLeaguePreviewActivity.class);
        app.waitFor("the winners' share", () -> app.shows("50% " + app.app.getString(R.string.winners)));
    }

    @Test
    public void rejoinOffersNoTeamAlreadyInTheLeague() throws Exception {
        openLeagues("Basketball", "Chicago");
        app.clickText("Winners League");
        app.waitFor(SportsLeaguePreviewActivity.class);
        app.waitFor("the league joined", () -> app.shows(app.app.getString(R.string.rejoin)));
        // The size of the joined list is recorded before Rejoin; it must be unchanged afterwards,
        // and cash must stay at 500.
        int joined = app.server.state.getAsJsonArray("joined").size();
        app.click(R.id.btn_join);

        app.waitFor(BasketBallCreateTeamActivity.class);
        assertEquals(joined, app.server.state.getAsJsonArray("joined").size());
        assertEquals("500", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /**
     * With a second basketball team of the match, Winners League's Rejoin offers team 2 alone; the league then keeps
     * both teams and counts them, and the confirmation opened again for team 2 is refused, unpaid (baseball joins
     * through the same screens and routes).
     */
    @Test
    public void rejoinKeepsBothTeamsAndRefusesOneAlreadyIn() throws Exception {
        // A copy of the match's team renumbered as team 2 gives the user two teams, and only team
        // 2 is not yet in league 813.
        JsonObject second = team("basketball_teams", "4002").deepCopy();
        second.addProperty("team_number", "2");
        app.server.state.getAsJsonArray("basketball_teams").add(second);
        openLeagues("Basketball", "Chicago");
        app.clickText("Winners League");
        app.waitFor(SportsLeaguePreviewActivity.class);
        app.waitFor("the league joined", () -> app.shows(app.app.getString(R.string.rejoin)));
        app.click(R.id.btn_join);
        // The confirmation intent is kept so that the same screen can be launched again later for
        // team 2.
        Intent confirmation = app.waitFor(SportConfirmationActivityMultiTeam.class).getIntent();
        app.waitFor("team 2 offered alone", () -> app.shows("Team 2") && !app.shows("Team 1"));
        app.click(R.id.btn_join_league);

        app.waitFor(SportsLeaguesActivity.class);
        JsonObject joined = find(app.server.state.getAsJsonArray("joined"), "league_id", "813");
        // Both team numbers are stored as one comma-joined string, "1,2".
        assertEquals("1,2", joined.get("team_number").getAsString());
        assertEquals(2, joined.getAsJsonObject("contest_players").getAsJsonArray("self").size());
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_id", "813");
        assertEquals(2, league.get("total_joined").getAsInt());
        assertEquals("[\"1\",\"2\"]", league.get("user_teams").toString());
        // Cash falls from 500 to 490, so only the single new team is charged, at 10.
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        app.click(R.id.ll_joined_leagues);
        app.waitFor(SportJoinedLeagueActivity.class);
        app.waitFor("the league's two teams", () -> app.texts().contains("2") && app.texts().contains("2/"));
        app.screenshot("basketball_joined_two_teams");

        // Launching the kept confirmation again tries team 2 a second time; the expected message
        // and the unchanged 490 and "1,2" show that the request was refused and nothing was
        // charged.
        app.launch(confirmation);
        app.tap(R.id.btn_join_league, "This team has already joined the league");
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertEquals("1,2", find(app.server.state.getAsJsonArray("joined"), "league_id", "813").get("team_number").getAsString());
    }

    @Test
    public void baseballContestsLeadToWinnersAndScores() throws Exception {
        app.clickText("Contest");
        app.clickText("Baseball");
        app.waitFor("joined matches", () -> app.shows("Houston") && app.shows("Boston Socks"));
        app.clickText("Boston Socks");
        app.waitFor(SportJoinedLeagueActivity.class);
        app.waitFor("the league won", () -> app.shows("Final League"));
        app.clickText("Final League");
        app.waitFor(SportsJoinedLeagueTeamsActivity.class);
        // The league's team screen shows the points as 145.5, while the team screen below shows
        // the same points as 145.50.
        app.waitFor("the league's points of the team", () -> app.texts().contains("145.5"));
        app.back();
        app.click(R.id.ll_pool_winner);
        app.waitFor(SportsWinnerActivity.class);
        app.waitFor("the prize breakup", () -> app.shows("45.0"));
        app.back();
        app.click(R.id.ll_bottom);
        app.waitFor(SportsCreateFirstTeamActivity.class);
        app.waitFor("the team's points, as the league counts them", () -> app.shows("145.50"));
        app.click(R.id.btn_full_fantacy);
        app.waitFor(SportScoreActivity.class);
        // each of the four roles is listed
        app.waitFor("players by role", () -> app.shows("Pitcher") && app.shows("Catcher") && app.shows("Infielder")
                && app.shows("Wade Pearce"));
        app.screenshot("baseball_scores");
    }

    @Test
    public void createsABasketballPrivateLeagueAndJoinsIt() throws Exception {
        // The create screen reads these extras on start; the start time is one day, 86400 seconds,
        // after the server time, and both are in seconds.
        app.launch(new Intent(app.app, SportsCreateLeagueActivity.class).putExtra("FANTASY_TYPE", "1")
                .putExtra("tab_list", "1").putExtra("MATCH_KEY", "4002").putExtra("SEASON_KEY", "104")
                .putExtra("sport_type", "5").putExtra("MATCH_SHORT_NAME", "CHI vs MIA").putExtra("TOTAL_CASH", "500")
                .putExtra("SERVER_TIME", System.currentTimeMillis() / 1000).putExtra("START_DATE_UNIX", System.currentTimeMillis() / 1000 + 86400));
        app.waitFor(SportsCreateLeagueActivity.class);
        app.choose(R.id.catogary_spinner, app.app.getString(R.string.classic_private_league));
        app.type(R.id.et_league_name, "Hoops");
        app.type(R.id.et_size, "3");
        app.type(R.id.et_winning_amount, "60");
        // A size of 3 and an amount of 60 give 3 × 60 = 180; the expected pool of 162.0 is 90% of
        // that.
        app.waitFor("the prize pool", () -> app.shows("162.0"));
        app.screenshot("basketball_create_private_league");
        app.click(R.id.tv_edit);

        app.waitFor(SportConfirmationActivityMultiTeam.class);
        // The new league is found in the server's leagues by its typed name, because its id is
        // assigned by the server.
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_name", "Hoops");
        assertNotNull("the league is kept", league);
        assertEquals("60", league.get("joining_amount").getAsString());
        assertEquals("BK" + league.get("league_id").getAsString(), league.get("league_code").getAsString());
        app.click(R.id.btn_join_league);
        app.waitFor("the league's code to share", () -> app.shows(league.get("league_code").getAsString()));
        assertNotNull(find(app.server.state.getAsJsonArray("joined"), "league_id", league.get("league_id").getAsString()));
        // Joining the league at 60 takes cash from 500 to 440.
        assertEquals("440", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /**
     * Fails the test, with the match key in the message, when no team of that match is in the
     * given list.
     */
    private JsonObject team(String list, String matchKey) {
        JsonObject team = find(app.server.state.getAsJsonArray(list), "match_key", matchKey);
        assertNotNull("no team of match " + matchKey, team);
        return team;
    }

    /**
     * Returns the first element whose field, read as a string, equals the value, or null if none
     * does. Each element must be an object that has the field, or the read throws.
     */
    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
