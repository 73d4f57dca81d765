package com.brareno.cricket;

import android.widget.TextView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.JoinedLeagueTeamsActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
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
 * Job: join a cricket league with a team. Match 1002 has the user's saved team: its Head to Head
 * join opens the join confirmation (the screen LeagueListFragment opens), join charges the ₹25 fee
 * and the league counts as joined. A league dearer than the wallet opens add cash with the
 * missing sum instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketJoinJobTest {

    private AppDriver d;

    @Before
    public void start() throws Exception {
        d = CricketSteps.signedIn();
    }

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void joiningChargesTheFeeAndMarksTheLeague() throws Exception {
        CricketSteps.openLeagues(d, "England");
        d.clickText("\u20b925");
        d.waitFor(JoinConfirmationActivity.class);
        d.screenshot("cricket-join-confirmation");
        assertTrue(d.texts().toString(), d.shows("Team 1"));
        d.click(R.id.btn_join_league);

        d.waitFor(LeaguesListActivity.class);
        assertEquals("475", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        boolean joined = false;
        for (JsonElement e : d.server.state.getAsJsonArray("joined")) {
            joined |= e.getAsJsonObject().get("league_id").getAsString().equals("511");
        }
        assertTrue(joined);
        d.waitFor("the joined league counted", () -> d.shows("1/6 Teams") && d.shows("League"));
        d.screenshot("cricket-joined");

        // the bottom bar's joined leagues: the league's row opens its teams, the wallet as the list read after the join gave it
        JoinedLeagueTeamsActivity teams = CricketSteps.openJoinedLeagueTeams(d, "Head to Head");
        assertEquals("511", teams.getIntent().getStringExtra("LEAGUE_ID"));
        d.waitFor("the league's teams", () -> d.shows("Team 1") && d.shows("standin_player"));
        d.screenshot("cricket-joined-league-teams");
        assertEquals("\u20b9 " + d.server.state.getAsJsonObject("user").get("total_cash").getAsString() + ".00", d.<TextView>view(R.id.tv_wallet).getText().toString());
    }

    @Test
    public void twoTeamsTakeTwoFeesWithTheBonusShareAndCountTwice() throws Exception {
        // the user's two teams of match 1001; its Mega League (212/500) gives each of the first teams 20% bonus
        JsonArray teams = d.server.state.getAsJsonArray("teams");
        for (String number : new String[] {"1", "2"}) {
            JsonObject team = teams.get(0).getAsJsonObject().deepCopy();
            team.addProperty("match_key", "1001");
            team.addProperty("team_number", number);
            teams.add(team);
        }
        league("502").addProperty("jumper", "20,20,20,20,20,20");
        CricketSteps.openLeagues(d, "India");
        assertTrue(d.texts().toString(), d.shows("212") && d.shows("/500"));
        d.clickText("\u20b949");
        d.waitFor(JoinConfirmationActivity.class);
        d.clickText("Select all");
        d.waitFor("both teams' entries", () -> d.shows("2x \u20b949.0"));
        d.screenshot("cricket-join-two-teams");
        assertTrue(d.texts().toString(), d.shows("\u20b919.6"));
        assertEquals("\u20b978.4", d.<TextView>viewIn("Entry fee after bonus", R.id.tv_real_balance).getText().toString());
        d.click(R.id.btn_join_league);

        d.waitFor(LeaguesListActivity.class);
        // two fees (98): the bonus share from bonus cash, the rest from the unused amount
        JsonObject user = d.server.state.getAsJsonObject("user");
        assertEquals("402", user.get("total_cash").getAsString());
        assertEquals("221.6", user.get("unused_amount").getAsString());
        assertEquals("150", user.get("credits").getAsString());
        assertEquals("30.4", user.get("bonus_cash").getAsString());
        assertEquals(214, league("502").get("total_joined").getAsInt());
        d.waitFor("the league counts both teams", () -> d.shows("214") && !d.shows("212"));
        d.screenshot("cricket-joined-two-teams");

        // a third team joins on its own; the league's teams: each of the user's teams a row of its own, the wallet as it stands
        JsonObject third = teams.get(teams.size() - 1).getAsJsonObject().deepCopy();
        third.addProperty("team_number", "3");
        teams.add(third);
        d.clickText("\u20b949");
        d.waitFor(JoinConfirmationActivity.class);
        d.waitFor("team 3 offered alone", () -> d.shows("Team 3") && !d.shows("Team 1"));
        d.click(R.id.btn_join_league);
        d.waitFor(LeaguesListActivity.class);
        d.waitFor("the league counts the third team", () -> d.shows("215"));
        CricketSteps.openJoinedLeagueTeams(d, "Mega League");
        d.waitFor("a row a team", () -> d.texts().stream().filter("standin_player"::equals).count() == 3 && !d.shows("1,2"));
        d.screenshot("cricket-joined-two-teams-teams");
        assertEquals("\u20b9 " + user.get("total_cash").getAsString() + ".00", d.<TextView>view(R.id.tv_wallet).getText().toString());
        // the joined leagues' summary of match 1001: three fees invested
        CricketSteps.openJoinedLeagues(d);
        d.waitFor("three fees invested", () -> d.shows("\u20b9147"));
        d.screenshot("cricket-joined-leagues-summary");
    }

    /**
     * Head to Head joined with team 1, then joined again: the confirmation offers team 2 alone, the league keeps both
     * teams (its joined record, its count, its teams) and the confirmation opened again for team 2 is refused, unpaid.
     */
    @Test
    public void aSecondTeamJoinsBesideTheFirstAndOneAlreadyInIsRefused() throws Exception {
        CricketSteps.openLeagues(d, "England");
        d.clickText("\u20b925");
        d.waitFor(JoinConfirmationActivity.class);
        d.click(R.id.btn_join_league);
        d.waitFor(LeaguesListActivity.class);
        teamOf1002("2");
        d.clickText("\u20b925");
        android.content.Intent confirmation = d.waitFor(JoinConfirmationActivity.class).getIntent();
        d.waitFor("team 2 offered alone", () -> d.shows("Team 2") && !d.shows("Team 1"));
        d.screenshot("cricket-join-second-team");
        d.click(R.id.btn_join_league);

        d.waitFor(LeaguesListActivity.class);
        assertEquals("450", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertEquals("1,2", joined("511").get("user_teams").getAsString());
        assertEquals(2, league("511").get("total_joined").getAsInt());
        assertEquals("[\"1\",\"2\"]", league("511").get("user_teams").toString());
        d.waitFor("the league counts both teams", () -> d.shows("2/6 Teams"));
        d.screenshot("cricket-joined-second-team");

        d.launch(confirmation);
        d.tap(R.id.btn_join_league, "This team has already joined the league");
        assertEquals("450", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertEquals("1,2", joined("511").get("user_teams").getAsString());
    }

    /**
     * Head to Head joined with teams 1 and 2, then a team 3 made: the own row of team 1 swaps it for team 3, which the
     * league keeps in its place when read again, unpaid; team 2, already in, is refused in team 3's place.
     */
    @Test
    public void theOwnRowSwapsItsTeamForOneNotInTheLeague() throws Exception {
        teamOf1002("2");
        CricketSteps.openLeagues(d, "England");
        d.clickText("\u20b925");
        d.waitFor(JoinConfirmationActivity.class);
        d.clickText("Select all");
        d.click(R.id.btn_join_league);
        d.waitFor(LeaguesListActivity.class);
        teamOf1002("3");
        CricketSteps.openJoinedLeagueTeams(d, "Head to Head");
        d.waitFor("a row a team", () -> d.texts().contains("Team 1") && d.texts().contains("Team 2"));
        d.clickText("Team 1");
        d.choose(R.id.team_spinner, "Team 3");
        d.screenshot("cricket-swap-team");
        d.tap(R.id.btn_join, "Team 3 has taken the place of Team 1");
        d.closeDialog();
        assertTrue(d.texts().toString(), d.texts().contains("Team 3") && !d.texts().contains("Team 1"));

        d.back();
        d.clickText("Head to Head");
        d.waitFor(JoinedLeagueTeamsActivity.class);
        d.waitFor("the league's teams read again", () -> d.texts().contains("Team 3") && d.texts().contains("Team 2") && !d.texts().contains("Team 1"));
        d.screenshot("cricket-swapped-teams");
        assertEquals("3,2", joined("511").get("user_teams").getAsString());
        assertEquals("[\"3\",\"2\"]", league("511").get("user_teams").toString());
        assertEquals("450", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());

        d.clickText("Team 3");
        d.choose(R.id.team_spinner, "Team 2");
        d.tap(R.id.btn_join, "This team has already joined the league");
        assertEquals("3,2", joined("511").get("user_teams").getAsString());
    }

    /** Head to Head's jumper holds the bonus of two teams and three join: the third earns none, as the join charges it. */
    @Test
    public void aTeamPastTheJumperEarnsNoBonus() throws Exception {
        teamOf1002("2");
        teamOf1002("3");
        league("511").addProperty("jumper", "20,10");
        CricketSteps.openLeagues(d, "England");
        d.clickText("\u20b925");
        d.waitFor(JoinConfirmationActivity.class);
        d.clickText("Select all");
        d.waitFor("three teams' entries", () -> d.shows("3x \u20b925.0"));
        assertEquals("\u20b967.5", d.<TextView>viewIn("Entry fee after bonus", R.id.tv_real_balance).getText().toString());
        d.click(R.id.btn_join_league);

        d.waitFor(LeaguesListActivity.class);
        JsonObject user = d.server.state.getAsJsonObject("user");
        assertEquals("425", user.get("total_cash").getAsString());
        assertEquals("42.5", user.get("bonus_cash").getAsString());
    }

    /** Mega League with the user's ticket for it and two teams: the ticket pays one entry, the other is charged (₹49). */
    @Test
    public void aTicketPaysOneTeamAndTheOtherIsCharged() throws Exception {
        teamOf1002("2");
        CricketSteps.openLeagues(d, "England");
        d.clickText("\u20b949");
        d.waitFor(JoinConfirmationActivity.class);
        d.clickText("Select all");
        d.waitFor("the ticket and the entry left", () -> d.shows("-1x \u20b949.0") && d.shows("Join league with \u20b949.0"));
        d.screenshot("cricket-ticket-two-teams");
        d.click(R.id.btn_join_league);

        d.waitFor(LeaguesListActivity.class);
        JsonObject user = d.server.state.getAsJsonObject("user");
        assertEquals("451", user.get("total_cash").getAsString());
        assertEquals("251", user.get("unused_amount").getAsString());
        assertEquals("50", user.get("bonus_cash").getAsString());
        assertEquals(97, league("512").get("total_joined").getAsInt());
        assertEquals("1,2", joined("512").get("user_teams").getAsString());
        assertEquals(0, d.server.state.getAsJsonArray("match_tickets").size());
    }

    /** A copy of the user's team of match 1002 as its team of that number. */
    private void teamOf1002(String number) {
        JsonArray teams = d.server.state.getAsJsonArray("teams");
        for (JsonElement e : teams) {
            if (e.getAsJsonObject().get("match_key").getAsString().equals("1002")) {
                JsonObject team = e.getAsJsonObject().deepCopy();
                team.addProperty("team_number", number);
                teams.add(team);
                return;
            }
        }
    }

    private JsonObject joined(String id) {
        for (JsonElement e : d.server.state.getAsJsonArray("joined")) {
            if (e.getAsJsonObject().get("league_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not joined: " + id);
    }

    private JsonObject league(String id) {
        for (JsonElement e : d.server.state.getAsJsonArray("leagues")) {
            if (e.getAsJsonObject().get("league_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no league " + id);
    }

    @Test
    public void notEnoughBalanceOpensAddCashWithTheMissingSum() throws Exception {
        CricketSteps.openLeagues(d, "England");
        d.clickText("\u20b91000");
        AddCashActivity addCash = d.waitFor(AddCashActivity.class);
        assertEquals(500, addCash.getIntent().getIntExtra("AMOUNT", 0));
        assertEquals("500", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        for (JsonElement e : d.server.state.getAsJsonArray("joined")) {
            assertTrue(!e.getAsJsonObject().get("league_id").getAsString().equals("513"));
        }
    }
}
