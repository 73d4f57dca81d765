/*
 * Drives the football flows of the signed-in app under Robolectric against a local server whose
 * JSON state the tests both read and edit. Each test starts on the launcher's home tab, opened by
 * start, and most reach a match's leagues screen through openLeagues. They act by clicks, taps and
 * typing, then check the screen and the server's records: football_teams, joined, leagues and
 * user.total_cash. Tests that need other data change the state before the screens open, so the
 * screens load the changed records; only and find pin a single record by one field's string value.
 */
package com.brareno.sports;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.ScoreLiveActivity;
import android.content.Intent;
import android.widget.TextView;

import com.brareno.AppDriver;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CreatePrivateLeague.CreateLeagueWinningDistributionActivity;
import com.brareno.DeviceApplication;
import com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam;
import com.brareno.Football.FootballActivities.FootballCreateFirstTeamActivity;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueTeamsActivity;
import com.brareno.Football.FootballActivities.FootballLeagueDetailActivity;
import com.brareno.Football.FootballActivities.FootballLeaguePreviewActivity;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Football.FootballActivities.FootballScoreActivity;
import com.brareno.Football.FootballActivities.FootballWinnerActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of football, from the launcher (signed in): the home tab's football match opens its leagues;
 * a team is picked within the rules and saved; a league is joined from its preview and confirmation
 * screens, or, dearer than the wallet, sends the user to add cash; my teams and joined leagues open
 * from the leagues screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballJobsTest {

    /**
     * Set in start and stopped in stop, so each test runs on its own server and state, and changes
     * made by one test never reach another.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The wallet begins at 500 in these tests: the charges asserted below are all read as
        // drops from that figure.
        app = AppDriver.startServer().signedIn();
        app.launch();
        // Tests begin by clicking "Football" or "Contest", so the home tab must have drawn its
        // sports before any test step runs.
        app.waitFor("the home tab's sports", () -> app.shows("Football"));
    }

    @After
    public void stop() {
        // JUnit runs this even when a test fails, so a failed test still stops its server.
        app.stop();
    }

    /** The home tab's football list, a match row tapped. */
    private FootballLeaguesActivity openLeagues(String teamName) throws Exception {
        // The team name picks the match row. "Manchester Blue" leads to match 2001, which has no
        // team yet, and "Barcelona FC" leads to match 2002, which already holds the user's team 1.
        app.clickText("Football");
        app.clickText(teamName);
        FootballLeaguesActivity leagues = app.waitFor(FootballLeaguesActivity.class);
        // "Head to Head" is a league name, so seeing it shows that the leagues have loaded and are
        // ready to tap.
        app.waitFor("leagues listed", () -> app.shows("Head to Head"));
        // the first visit shows how to play
        app.clickText(app.app.getString(R.string.sports_skip));
        return leagues;
    }

    @Test
    public void createsATeamWithinTheRules() throws Exception {
        // Match 2001 starts with no team, so the team saved here is the only one that only() can
        // find afterwards.
        openLeagues("Manchester Blue");
        app.screenshot("football_leagues");
        app.click(R.id.btn_create_new_team);
        app.waitFor(FootballCreateTeamActivity.class);
        app.waitFor("players listed", () -> app.shows("A Keane"));

        // A Keane is taken as the goalkeeper, so the tap on a second keeper below is paired with
        // the one-keeper message.
        app.clickText("A Keane");
        app.tapText("J Kimber", app.app.getString(R.string.only_1_gk));  // a second goalkeeper is refused
        app.clickText("DEF");
        // Four defenders plus the keeper make 5 of 11, too few for Next, which is why the next tap
        // is paired with the choose-11 message.
        for (String name : new String[]{"B Dias", "C Walker", "D Stone", "K Lowe"}) {
            app.clickText(name);
        }
        app.tap(R.id.btn_next, app.app.getString(R.string.click_next_choosing11_player));  // 5 of 11 picked
        app.clickText("MID");
        // Four midfielders and then two forwards bring the count to 1 + 4 + 4 + 2 = 11, the full
        // team.
        for (String name : new String[]{"E Rhodes", "F Berne", "N Orton", "O Pike"}) {
            app.clickText(name);
        }
        app.clickText("FWD");
        app.clickText("Q Reyes");
        app.clickText("R Salt");
        app.screenshot("football_team_picked");
        // Next leads to the captain choice, where the rows are found by player name.
        app.click(R.id.btn_next);
        app.clickInRow("A Keane", R.id.captain);
        app.clickInRow("B Dias", R.id.vice_captain);
        app.screenshot("football_captains");
        app.click(R.id.btn_next);

        app.waitFor(FootballLeaguesActivity.class);
        // only() fails unless exactly one team of match 2001 is stored. Its players object holds
        // one entry per player id, each with a player_role.
        JsonObject team = only(app.server.state.getAsJsonArray("football_teams"), "match_key", "2001");
        JsonObject players = team.getAsJsonObject("players");
        assertEquals(11, players.size());
        assertEquals("captain", players.getAsJsonObject("fb1_1").get("player_role").getAsString());
        assertEquals("vice_captain", players.getAsJsonObject("fb1_2").get("player_role").getAsString());
        // The team count is waited for, not read at once, because the leagues screen may redraw
        // after the activity comes back.
        app.waitFor("the team counted", () -> "1".contentEquals(((TextView) app.view(R.id.tv_my_team_count)).getText()));
    }

    @Test
    public void joinsALeagueFromItsPreview() throws Exception {
        // Head to Head is league 611. Joining it with the user's one team moves the wallet from
        // 500 to 475, a charge of 25.
        openLeagues("Barcelona FC");
        app.clickText("Head to Head");
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.screenshot("football_league_preview");
        app.click(R.id.btn_join);
        app.waitFor(FootballConfirmationActivityMultiTeam.class);
        app.screenshot("football_join_confirmation");
        app.click(R.id.btn_join_league);

        app.waitFor(FootballLeaguesActivity.class);
        JsonObject joined = only(app.server.state.getAsJsonArray("joined"), "league_id", "611");
        // "teams" counts the user's entries in the league, here the single team.
        assertEquals("1", joined.get("teams").getAsString());
        assertEquals("475", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /**
     * The league detail screen (nothing starts it) with a row tap's stored league and the preview's extras:
     * the first prize under its label, the winners the prize breakup ranks, the spots left apart from the spots.
     */
    @Test
    public void leagueDetailShowsTheTappedLeague() throws Exception {
        openLeagues("Barcelona FC");
        app.clickText("Mega League");
        // The preview's intent is kept so its extras can be handed to the detail screen unchanged.
        Intent preview = app.waitFor(FootballLeaguePreviewActivity.class).getIntent();
        // The row tap's stored league, together with these extras, is what the detail screen
        // shows.
        app.launch(new Intent(app.app, FootballLeagueDetailActivity.class).putExtras(preview));
        FootballLeagueDetailActivity detail = app.waitFor(FootballLeagueDetailActivity.class);
        // texts() is matched whole, so each of the three strings must be a complete text on the
        // screen, not part of a longer one.
        app.waitFor("the league's first prize and winners", () -> app.texts().contains(app.app.getString(R.string.league_first_prize))
                && app.texts().contains("\u20B95,000") && app.texts().contains("3 " + app.app.getString(R.string.winners)));
        TextView left = detail.findViewById(R.id.tv_total_join_player);
        TextView spots = detail.findViewById(R.id.tv_total_join_max_player);
        assertEquals("10 Spots Left", left.getText().toString());
        // The right edge of "Spots Left" must end before "Spots" begins; if they met or
        // overlapped, the two texts would run together.
        assertTrue("the spots left run into the spots", left.getRight() < spots.getLeft());
        app.screenshot("football_league_detail");
    }

    /** The user's only team of the match is in Winners League: its Rejoin offers no team again, charges nothing and asks for a new team. */
    @Test
    public void rejoinOffersNoTeamAlreadyInTheLeague() throws Exception {
        // Winners League, id 613, already holds team 1, the match's only team, so its button reads
        // Rejoin.
        openLeagues("Barcelona FC");
        app.clickText("Winners League");
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.waitFor("the league joined", () -> app.shows(app.app.getString(R.string.rejoin)));
        // The count is taken before the tap so the test can show that no joined row is added.
        int joined = app.server.state.getAsJsonArray("joined").size();
        app.click(R.id.btn_join);

        // With no team left to offer, the Rejoin goes straight to team creation.
        app.waitFor(FootballCreateTeamActivity.class);
        assertEquals(joined, app.server.state.getAsJsonArray("joined").size());
        // The league's team_number still reads "1", and the wallet stays at 500, so nothing was
        // joined or charged.
        assertEquals("1", only(app.server.state.getAsJsonArray("joined"), "league_id", "613").get("team_number").getAsString());
        assertEquals("500", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /**
     * With a second team of the match, Winners League's Rejoin offers team 2 alone; the league then keeps both teams
     * (its joined row "2 Teams", its count, its teams) and the confirmation opened again for team 2 is refused, unpaid.
     */
    @Test
    public void rejoinKeepsBothTeamsAndRefusesOneAlreadyIn() throws Exception {
        // deepCopy keeps the edit from changing team 1. The copy is added before openLeagues so
        // the screens load two teams for match 2002.
        JsonObject second = only(app.server.state.getAsJsonArray("football_teams"), "match_key", "2002").deepCopy();
        second.addProperty("team_number", "2");
        app.server.state.getAsJsonArray("football_teams").add(second);
        openLeagues("Barcelona FC");
        app.clickText("Winners League");
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.waitFor("the league joined", () -> app.shows(app.app.getString(R.string.rejoin)));
        app.click(R.id.btn_join);
        // The confirmation intent is kept and launched again at the end, to try team 2 a second
        // time.
        Intent confirmation = app.waitFor(FootballConfirmationActivityMultiTeam.class).getIntent();
        app.waitFor("team 2 offered alone", () -> app.shows("Team 2") && !app.shows("Team 1"));
        app.click(R.id.btn_join_league);

        app.waitFor(FootballLeaguesActivity.class);
        JsonObject joined = only(app.server.state.getAsJsonArray("joined"), "league_id", "613");
        // Team numbers are stored comma-joined in join order. The "self" array holds one entry per
        // team.
        assertEquals("1,2", joined.get("team_number").getAsString());
        assertEquals(2, joined.getAsJsonObject("contest_players").getAsJsonArray("self").size());
        JsonObject league = only(app.server.state.getAsJsonArray("leagues"), "league_id", "613");
        assertEquals(2, league.get("total_joined").getAsInt());
        assertEquals("[\"1\",\"2\"]", league.get("user_teams").toString());
        // 500 less 490 is the 10 charged for the one new entry.
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        app.click(R.id.ll_joined_leagues);
        app.waitFor(FootballJoinedLeagueActivity.class);
        // "2" is the team count and "2/" is the start of a joined-of-total figure, both matched as
        // whole texts.
        app.waitFor("the league's two teams", () -> app.texts().contains("2") && app.texts().contains("2/"));
        app.screenshot("football_joined_two_teams");

        // Team 2 is now in the league, so this second join is refused, with no charge and no
        // change to the stored teams.
        app.launch(confirmation);
        app.tap(R.id.btn_join_league, "This team has already joined the league");
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertEquals("1,2", only(app.server.state.getAsJsonArray("joined"), "league_id", "613").get("team_number").getAsString());
    }

    /** Mega League joined with both teams at once ("Select all"): a row a team, the joined row "2 Teams", each team listed. */
    @Test
    public void selectAllJoinsBothTeamsAsTwoEntries() throws Exception {
        JsonObject second = only(app.server.state.getAsJsonArray("football_teams"), "match_key", "2002").deepCopy();
        second.addProperty("team_number", "2");
        app.server.state.getAsJsonArray("football_teams").add(second);
        // The wallet is raised to 2500 to cover both entries. It ends at 500, so the two entries
        // cost 2000 together.
        app.server.state.getAsJsonObject("user").addProperty("total_cash", "2500");
        openLeagues("Barcelona FC");
        app.clickText("Mega League");
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.click(R.id.btn_join);
        app.waitFor(FootballConfirmationActivityMultiTeam.class);
        app.waitFor("both teams offered", () -> app.shows("Team 1") && app.shows("Team 2"));
        // Select all ticks every team offered, here teams 1 and 2, so a single join enters both.
        app.click(R.id.tv_select_all);
        app.click(R.id.btn_join_league);

        app.waitFor(FootballLeaguesActivity.class);
        JsonArray self = only(app.server.state.getAsJsonArray("joined"), "league_id", "612").getAsJsonObject("contest_players").getAsJsonArray("self");
        assertEquals(2, self.size());
        // The teams keep their order, team 1 first and team 2 second.
        assertEquals("2", self.get(1).getAsJsonObject().get("team_number").getAsString());
        assertEquals("500", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        app.click(R.id.ll_joined_leagues);
        app.waitFor(FootballJoinedLeagueActivity.class);
        app.waitFor("the league's row", () -> app.shows("Mega League"));
        // viewIn reads the view inside the row that shows "Mega League", so the count and its word
        // belong to that league.
        assertEquals("2", ((TextView) app.viewIn("Mega League", R.id.tv_team_joined)).getText().toString());
        assertEquals("Teams", ((TextView) app.viewIn("Mega League", R.id.tv_team_j)).getText().toString());
        app.screenshot("football_joined_select_all");
        app.clickText("Mega League");
        app.waitFor(FootballJoinedLeagueTeamsActivity.class);
        app.waitFor("each team listed", () -> app.shows("Team 1") && app.shows("Team 2"));
        app.screenshot("football_joined_select_all_teams");
    }

    /**
     * Winners League joined with teams 1 and 2 of the user's three: the own row's Swap refuses team 2, already in, and
     * puts team 3 in team 1's row; the league read again holds teams 3 and 2, nothing charged for the swap.
     */
    @Test
    public void swapsAJoinedTeamForOneNotInTheLeague() throws Exception {
        // The reference is kept so team 3 can be added to the same array later.
        JsonArray teams = app.server.state.getAsJsonArray("football_teams");
        JsonObject second = only(teams, "match_key", "2002").deepCopy();
        second.addProperty("team_number", "2");
        teams.add(second);
        openLeagues("Barcelona FC");
        app.clickText("Winners League");
        app.waitFor("the league joined", () -> app.shows(app.app.getString(R.string.rejoin)));
        app.click(R.id.btn_join);
        // Both taps come with no wait between them: the preview, then its confirmation.
        app.click(R.id.btn_join_league);  // team 2 joins beside team 1
        // Team 3 is added only after the join, so the league holds teams 1 and 2 while team 3
        // stays free for the swap.
        JsonObject third = second.deepCopy();
        third.addProperty("team_number", "3");
        teams.add(third);
        app.click(R.id.ll_joined_leagues);
        app.clickText("Winners League");
        app.waitFor(FootballJoinedLeagueTeamsActivity.class);
        app.clickInRow("Team 1", R.id.tv_rank);
        app.tap(R.id.btn_join, "This team has already joined the league");  // team 2, offered first
        app.closeDialog();
        // The rank cell in Team 1's row opens the team choice for that row again after the
        // refusal, this time to pick Team 3.
        app.clickInRow("Team 1", R.id.tv_rank);
        app.clickInRow("Team 3", R.id.rl_top);
        app.screenshot("football_swap_team");
        app.click(R.id.btn_join);
        app.waitFor("team 3 in team 1's row", () -> app.shows("Team 3") && !app.shows("Team 1"));
        app.screenshot("football_team_swapped");

        JsonObject joined = only(app.server.state.getAsJsonArray("joined"), "league_id", "613");
        // "3,2" shows that team 3 took team 1's place, first in order, while team 2 stayed second.
        assertEquals("3,2", joined.get("team_number").getAsString());
        assertEquals("3", joined.getAsJsonObject("contest_players").getAsJsonArray("self").get(0).getAsJsonObject().get("team_number").getAsString());
        assertEquals("[\"3\",\"2\"]", only(app.server.state.getAsJsonArray("leagues"), "league_id", "613").get("user_teams").toString());
        // 490 is still only the earlier 10 for team 2, so the swap charged nothing.
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        app.back();
        // Two backs return to the leagues screen, so the joined league is opened again and read
        // anew from the server.
        app.back();
        app.click(R.id.ll_joined_leagues);
        app.clickText("Winners League");
        app.waitFor(FootballJoinedLeagueTeamsActivity.class);
        app.waitFor("the league read again", () -> app.shows("Team 3") && app.shows("Team 2") && !app.shows("Team 1"));
    }

    @Test
    public void aLeagueDearerThanTheWalletOpensAddCash() throws Exception {
        // With one team and a wallet of 500, Mega League costs more than the user holds.
        openLeagues("Barcelona FC");
        app.clickText("Mega League");
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.click(R.id.btn_join);

        AddCashActivity addCash = app.waitFor(AddCashActivity.class);
        // The add-cash screen receives the amount as an int extra. The default of 0 would show up
        // if the extra were missing.
        assertEquals(500, addCash.getIntent().getIntExtra("AMOUNT", 0));
        // find is used instead of only because no joined row is expected here.
        assertTrue(find(app.server.state.getAsJsonArray("joined"), "league_id", "612") == null);
        assertEquals("500", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    @Test
    public void editsATeamFromMyTeams() throws Exception {
        openLeagues("Barcelona FC");
        app.click(R.id.ll_my_team);
        app.waitFor(FootballCreateFirstTeamActivity.class);
        app.click(R.id.ll_edit);
        app.waitFor(FootballCreateTeamActivity.class);
        // "11/11" shows that the stored team has been loaded into the picker before any change is
        // made.
        app.waitFor("the team's players picked", () -> app.shows("11/11"));
        app.clickText("MID");
        app.clickText("X Zorn");  // out
        app.clickText("Y Ames");  // in
        app.click(R.id.btn_next);
        // The captains are kept from the stored team, so the second Next saves without choosing
        // them again.
        app.waitFor("the captains kept", () -> app.shows("S Tate") && app.shows("T Urban"));
        app.click(R.id.btn_next);

        app.waitFor(FootballLeaguesActivity.class);
        JsonObject team = only(app.server.state.getAsJsonArray("football_teams"), "match_key", "2002");
        // The single team of match 2002 is still team 1, so the edit replaced that team rather
        // than adding a new one.
        assertEquals("1", team.get("team_number").getAsString());
        // In the players map, id fb2_7 is now present and fb2_6 is gone.
        assertTrue(team.getAsJsonObject("players").has("fb2_7"));
        assertFalse(team.getAsJsonObject("players").has("fb2_6"));
    }

    @Test
    public void leaguesScreenOpensMyTeamsAndJoinedLeagues() throws Exception {
        openLeagues("Barcelona FC");
        app.click(R.id.ll_my_team);
        app.waitFor(FootballCreateFirstTeamActivity.class);
        // Team 1 and S Tate come from the team already stored for match 2002.
        app.waitFor("the seeded team", () -> app.shows("Team 1") && app.shows("S Tate"));
        app.screenshot("football_my_teams");
        // Back returns to the leagues screen, where the joined-leagues button is found.
        app.back();
        app.click(R.id.ll_joined_leagues);
        app.waitFor(FootballJoinedLeagueActivity.class);
        app.waitFor("the joined league", () -> app.shows("Winners League"));
        // The entry fee is read from the row that holds its label. It matches the 10 charged for a
        // Winners League entry above.
        assertEquals("₹10", ((TextView) app.viewIn(app.app.getString(R.string.sports_entry_fee), R.id.tv_entry_fee)).getText().toString());
        app.screenshot("football_joined_leagues");
    }

    @Test
    public void createsAPrivateLeagueAndJoinsIt() throws Exception {
        openLeagues("Barcelona FC");
        app.clickText(app.app.getString(R.string.create_league));
        app.waitFor(CreateLeagueActivityNew.class);
        // The private league type must be chosen before the name, size and prize fields are typed.
        app.choose(R.id.catogary_spinner, app.app.getString(R.string.classic_private_league));
        app.type(R.id.et_league_name, "Fr");
        app.type(R.id.et_size, "2");
        app.type(R.id.et_winning_amount, "50");
        // "Fr" is refused as too short, and the screen stays put so the name can be typed again.
        app.tap(R.id.tv_winning_distribution, app.app.getString(R.string.league_name_too_short));
        app.type(R.id.et_league_name, "Friends");
        app.screenshot("football_create_private_league");
        app.click(R.id.tv_winning_distribution);
        app.waitFor(CreateLeagueWinningDistributionActivity.class);
        // The prize breakups are offered only after the size (2) and prize (50) are accepted.
        app.waitFor("prize breakups offered", () -> app.shows("1 Winners"));
        app.clickText("1 Winners");
        app.screenshot("football_prize_breakup");
        // Creating the league goes straight to the join confirmation, with the new league already
        // stored in the server's leagues.
        app.click(R.id.tv_create_league);

        app.waitFor(FootballConfirmationActivityMultiTeam.class);
        JsonObject league = only(app.server.state.getAsJsonArray("leagues"), "league_name", "Friends");
        assertEquals("1", league.get("is_private").getAsString());
        assertEquals("50", league.get("joining_amount").getAsString());
        app.click(R.id.btn_join_league);
        // The code is read from the stored league, so the check holds whatever code the server
        // assigned.
        String code = league.get("league_code").getAsString();
        app.waitFor("the league's code to share", () -> app.shows(code));
        app.screenshot("football_private_league_created");
        // only() alone is the check: exactly one joined row for the new league.
        only(app.server.state.getAsJsonArray("joined"), "league_id", league.get("league_id").getAsString());
        // 500 less 450 is the joining amount of 50.
        assertEquals("450", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    @Test
    public void joinsAPrivateLeagueByItsCode() throws Exception {
        openLeagues("Barcelona FC");
        app.clickText(app.app.getString(R.string.create_league));
        app.clickText(app.app.getString(R.string.join_league));
        // FT614 is the code of league 614. Its preview is waited for through "54", a text on that
        // league's page.
        app.type(R.id.et_invite_code, "FT614");
        app.click(R.id.btn_join_now);
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.waitFor("the private league", () -> app.shows("54"));
        app.click(R.id.btn_join);
        app.waitFor(FootballConfirmationActivityMultiTeam.class);
        app.click(R.id.btn_join_league);

        only(app.server.state.getAsJsonArray("joined"), "league_id", "614");
        // 500 less 480 is the 20 charged to join league 614.
        assertEquals("480", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /** A private league whose winners are a share of its players (no winner count) opens by its code and shows that share. */
    @Test
    public void aPercentWinnersPrivateLeagueOpensByItsCode() throws Exception {
        JsonObject league = only(app.server.state.getAsJsonArray("leagues"), "league_id", "614");
        // The winner count is cleared and a 50 percent share is set before the screens open, so
        // the preview shows the share in place of a count.
        league.addProperty("total_winners", "");
        league.addProperty("total_winners_percent", 50);
        openLeagues("Barcelona FC");
        app.clickText(app.app.getString(R.string.create_league));
        app.clickText(app.app.getString(R.string.join_league));
        app.type(R.id.et_invite_code, "FT614");
        app.click(R.id.btn_join_now);
        app.waitFor(FootballLeaguePreviewActivity.class);
        app.waitFor("the winners' share", () -> app.shows("50% " + app.app.getString(R.string.winners)));
    }

    @Test
    public void myContestsLeadToJoinedLeaguesWinnersAndScores() throws Exception {
        // The Contest tab lists the user's joined football matches; Chelsea Lions leads to the
        // completed match 2003.
        app.clickText("Contest");
        app.clickText("Football");
        app.waitFor("joined matches", () -> app.shows("Barcelona FC") && app.shows("Chelsea Lions"));
        app.screenshot("football_my_contests");
        app.clickText("Chelsea Lions");
        app.waitFor(FootballJoinedLeagueActivity.class);
        app.waitFor("the league won", () -> app.shows("Final League") && app.shows("45"));
        app.screenshot("football_completed_joined_leagues");
        app.clickText("Final League");
        app.waitFor(FootballJoinedLeagueTeamsActivity.class);
        // The team's points show as "165.5" in the league's teams list, but as "165.50" on the
        // team screen below.
        app.waitFor("the league's points of the team", () -> app.texts().contains("165.5"));
        app.back();
        // After going back, the joined-leagues screen opens the prize breakup through its winners
        // button.
        app.click(R.id.ll_pool_winner);
        app.waitFor(FootballWinnerActivity.class);
        app.waitFor("the prize breakup", () -> app.shows("45.0"));
        app.back();
        app.click(R.id.ll_bottom);
        app.waitFor(FootballCreateFirstTeamActivity.class);
        app.waitFor("the team's points, as the league counts them", () -> app.shows("165.50"));
        app.click(R.id.btn_full_fantacy);
        app.waitFor(FootballScoreActivity.class);
        // "21" is matched as a whole text, so it is one player's points and not part of a longer
        // figure.
        app.waitFor("players' points", () -> app.shows("Gavin Wynn") && app.texts().contains("21"));
        app.screenshot("football_scores");
    }

    /** A completed match's joined league: the header's right side opens the match's score. */
    @Test
    public void theHeaderOfACompletedMatchsLeagueOpensItsScore() throws Exception {
        app.clickText("Contest");
        app.clickText("Football");
        app.clickText("Chelsea Lions");
        app.waitFor(FootballJoinedLeagueActivity.class);
        app.waitFor("the league won", () -> app.shows("Final League"));
        app.clickText("Final League");
        app.waitFor(FootballJoinedLeagueTeamsActivity.class);
        app.waitFor("the match completed", () -> app.shows(app.app.getString(R.string.completed)));
        app.screenshot("football_joined_teams_completed");
        // The right side of the header opens the score screen of match 2003, which receives its
        // key as MATCH_KEY.
        app.click(R.id.ll_right);
        assertEquals("2003", app.waitFor(ScoreLiveActivity.class).getIntent().getStringExtra("MATCH_KEY"));
    }

    private static JsonObject only(JsonArray list, String field, String value) {
        // find has already failed on duplicates, so this adds the check that one record exists.
        JsonObject found = find(list, field, value);
        assertTrue("no " + field + " " + value, found != null);
        return found;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        // Every record is scanned, not just up to the first match, so that a second match fails
        // the test. The method returns null when none match, as league 612 does in joined before a
        // join.
        JsonObject found = null;
        for (JsonElement e : list) {
            // Field values are compared as strings, so a numeric league_id such as 612 matches
            // "612".
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                assertFalse("more than one " + field + " " + value, found != null);
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
