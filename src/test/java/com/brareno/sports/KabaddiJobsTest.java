/*
 * Drives the app's kabaddi screens end to end under Robolectric, against a server the driver
 * starts whose state is a JSON object that tests may edit before acting and read afterwards. Each
 * test gets a fresh signed-in driver sitting on the home tab and gives it up when done. Most tests
 * first enter one match's leagues through a shared helper. They then click, wait for an activity
 * or a text, and take screenshots. They end by asserting both on the views and on the state's
 * arrays of teams, joined leagues, leagues and the user's cash. Small helpers match state records
 * by field or compare a team's stored players and scores with what the screen lists.
 */
package com.brareno.sports;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.AppDriver;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CreatePrivateLeague.CreateLeagueWinningDistributionActivity;
import com.brareno.DeviceApplication;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiConfirmationActivityMultiTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateFirstTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueTeamsActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeagueDetailActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreCardActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScorePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiSeeAllLeagueCategoryActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiWinnerActivity;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.FullScoreBoard;
import app.util.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Jobs of kabaddi (its own screens and REST-like paths), from the launcher (signed in): the home
 * tab's kabaddi match opens its leagues; a team is picked within the rules and saved; a league is
 * joined from its preview, a dearer one sends the user to add cash; my contests lead to the joined
 * leagues, winners and scores of a played match, and to a live league's team points; a private
 * league is made and joined, another joined by its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KabaddiJobsTest {

    /**
     * Rebuilt for every test in start(), so no driver, server state or activity carries over from
     * one test to the next.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The driver is signed in before launch, so the launcher opens straight onto the home tab
        // instead of a sign-in flow.
        app = AppDriver.startServer().signedIn();
        app.launch();
        // Later steps click "Kabaddi" at once, so setup blocks until that label is drawn; without
        // this wait the first click could run before the tab exists.
        app.waitFor("the home tab's sports", () -> app.shows("Kabaddi"));
    }

    @After
    public void stop() {
        // Runs even when a test fails, so the started server and the launched app are always
        // released.
        app.stop();
    }

    /**
     * Opens the leagues of the kabaddi match whose row shows teamName, such as "Patna Pirates" or
     * "Jaipur Panthers". It leaves the leagues screen in front with its list loaded.
     */
    private void openLeagues(String teamName) throws Exception {
        app.clickText("Kabaddi");
        app.clickText(teamName);
        app.waitFor(KabaddiLeaguesActivity.class);
        // Waiting for a known league name makes sure the list has loaded and not just that the
        // activity exists, so the skip click below finds its view.
        app.waitFor("leagues listed", () -> app.shows("Head to Head"));
        // The label is read from resources rather than written as a literal, so the click keeps
        // working if the string's text changes.
        app.clickText(app.app.getString(R.string.sports_skip));
    }

    @Test
    public void createsATeamWithinTheRules() throws Exception {
        openLeagues("Patna Pirates");
        app.screenshot("kabaddi_leagues");
        app.click(R.id.btn_create_new_team);
        app.waitFor(KabaddiCreateTeamActivity.class);
        app.waitFor("players listed", () -> app.shows("A Lester"));
        // Players are picked by role tab: raiders under "RAI", defenders under "DEF" and
        // all-rounders under "AR". Each name is looked up on the tab that is open.
        app.clickText("RAI");
        for (String name : new String[]{"A Lester", "B Monk", "I Upshaw"}) {
            app.clickText(name);
        }
        // Three raiders are already picked, so tapping a fourth must show the not-more-than-three
        // message instead of adding him. tapText takes the message the tap is expected to show.
        app.tapText("J Vine", app.app.getString(R.string.not_more_than_3_rdr));  // a fourth raider
        app.clickText("DEF");
        for (String name : new String[]{"D Orr", "E Pope", "L Yale"}) {
            app.clickText(name);
        }
        app.clickText("AR");
        app.clickText("O Brand");
        app.screenshot("kabaddi_team_picked");
        // The first Next leads to choosing a captain and a vice-captain by row; the second Next
        // saves the team.
        app.click(R.id.btn_next);
        app.clickInRow("A Lester", R.id.captain);
        app.clickInRow("D Orr", R.id.vice_captain);
        app.click(R.id.btn_next);

        app.waitFor(KabaddiLeaguesActivity.class);
        // The saved team is looked up in the server state by its match key, so the test checks
        // what was sent and not only the screen.
        JsonObject team = find(app.server.state.getAsJsonArray("teams"), "match_key", "3001");
        assertNotNull("no team of match 3001", team);
        JsonArray players = team.getAsJsonArray("players");
        // Seven players in total: 3 raiders + 3 defenders + 1 all-rounder, as picked above.
        assertEquals(7, players.size());
        // Player key "kb1_1" is expected to carry the captain role, the one given to "A Lester" on
        // the captain step.
        assertEquals("captain", find(players, "player_key", "kb1_1").get("player_role").getAsString());
        // getText() returns a CharSequence, so contentEquals compares it with "1" without turning
        // it into a String first.
        app.waitFor("the team counted", () -> "1".contentEquals(((TextView) app.view(R.id.tv_my_team_count)).getText()));
    }

    @Test
    public void joinsALeagueFromItsPreview() throws Exception {
        openLeagues("Jaipur Panthers");
        app.clickText("Head to Head");
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        app.screenshot("kabaddi_league_preview");
        app.click(R.id.btn_join);
        app.waitFor(KabaddiConfirmationActivityMultiTeam.class);
        // the wallet's header: the state's total balance and winnings
        app.waitFor("the wallet", () -> app.shows("\u20B9500.00") && app.shows("\u20B9150"));
        app.screenshot("kabaddi_join_confirmation");
        app.click(R.id.btn_join_league);

        app.waitFor(KabaddiLeaguesActivity.class);
        // League 711 is the Head to Head league of this match; it must now have a record in the
        // joined list.
        assertNotNull(find(app.server.state.getAsJsonArray("joined"), "league_id", "711"));
        // The user's total_cash in the state must read "475" after the join, which shows the entry
        // fee was taken.
        assertEquals("475", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /** A second quick tap on a team row, before the list is laid out again, is dropped: the first tap's deselection stands. */
    @Test
    public void aQuickSecondTapOnATeamRowKeepsTheFirst() throws Exception {
        openLeagues("Jaipur Panthers");
        app.clickText("Head to Head");
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        app.click(R.id.btn_join);
        app.waitFor(KabaddiConfirmationActivityMultiTeam.class);
        View row = app.view(R.id.rl_top);
        // The two clicks run back to back with no settle between them, so the second arrives
        // before the list can be laid out again.
        row.performClick();
        row.performClick();
        // Lets pending work run so the button text shows the final selection and not one left
        // halfway.
        app.settle();
        // With the team deselected, the join button's amount is expected to read zero.
        assertEquals(app.app.getString(R.string.join_league_with) + " \u20B90.0",
                ((TextView) app.view(R.id.btn_join_league)).getText().toString());
    }

    /** The league detail screen (nothing starts it) with a row tap's stored league and the preview's extras. */
    @Test
    public void leagueDetailShowsTheTappedLeague() throws Exception {
        openLeagues("Jaipur Panthers");
        app.clickText("Head to Head");
        // The preview activity's own intent is kept so its extras can be given unchanged to the
        // detail screen.
        Intent preview = app.waitFor(KabaddiLeaguePreviewActivity.class).getIntent();
        app.launch(new Intent(app.app, KabaddiLeagueDetailActivity.class).putExtras(preview));
        app.waitFor(KabaddiLeagueDetailActivity.class);
        // Shows the league's first prize and fee; both texts must appear, so a screen that only
        // half-loads fails the wait.
        app.waitFor("the league's first prize and fee", () -> app.shows("\u20B945") && app.shows("25"));
        app.screenshot("kabaddi_league_detail");
    }

    /**
     * With a second kabaddi team of the match, Winners League's Rejoin offers team 2 alone; the league then keeps both
     * teams and counts them, and the confirmation opened again for team 2 is refused, unpaid.
     */
    @Test
    public void rejoinKeepsBothTeamsAndRefusesOneAlreadyIn() throws Exception {
        // A deep copy is made so that setting team_number to "2" changes only the new record.
        // Editing the found object itself would renumber the user's existing team 1 instead of
        // adding a second team.
        JsonObject second = find(app.server.state.getAsJsonArray("teams"), "match_key", "3002").deepCopy();
        second.addProperty("team_number", "2");
        app.server.state.getAsJsonArray("teams").add(second);
        openLeagues("Jaipur Panthers");
        app.clickText("Winners League");
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        // The rejoin label only appears once the preview knows the user is already in Winners
        // League with team 1.
        app.waitFor("the league joined", () -> app.shows(app.app.getString(R.string.rejoin)));
        app.click(R.id.btn_join);
        // The confirmation's intent is kept so the same screen can be opened again later for team
        // 2 after it has joined.
        Intent confirmation = app.waitFor(KabaddiConfirmationActivityMultiTeam.class).getIntent();
        // Only team 2 may be offered, since team 1 is already in the league; the wait fails if
        // "Team 1" still shows.
        app.waitFor("team 2 offered alone", () -> app.shows("Team 2") && !app.shows("Team 1"));
        app.click(R.id.btn_join_league);

        app.waitFor(KabaddiLeaguesActivity.class);
        JsonObject joined = find(app.server.state.getAsJsonArray("joined"), "league_id", "713");
        // The joined record keeps both team numbers, comma separated, in the order "1,2".
        assertEquals("1,2", joined.get("team_number").getAsString());
        // One entry per team under contest_players.self: 2 for teams 1 and 2.
        assertEquals(2, joined.getAsJsonObject("contest_players").getAsJsonArray("self").size());
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_id", "713");
        // The league's total_joined counts both of the user's teams, so it reads 2.
        assertEquals(2, league.get("total_joined").getAsInt());
        // user_teams is compared as raw JSON text, so both the order and the string form of each
        // number matter.
        assertEquals("[\"1\",\"2\"]", league.get("user_teams").toString());
        // total_cash reads "490" after team 2's entry.
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        app.click(R.id.ll_joined_leagues);
        app.waitFor(KabaddiJoinedLeagueActivity.class);
        // texts() holds whole view texts, so these are exact matches: one view reading "2" and one
        // reading "2/".
        app.waitFor("the league's two teams", () -> app.texts().contains("2") && app.texts().contains("2/"));
        app.screenshot("kabaddi_joined_two_teams");

        // Opens the kept team-2 confirmation again, although team 2 is already in the league.
        app.launch(confirmation);
        // The join must be refused with this message. The checks below confirm nothing was charged
        // and the joined record kept its two teams.
        app.tap(R.id.btn_join_league, "This team has already joined the league");
        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertEquals("1,2", find(app.server.state.getAsJsonArray("joined"), "league_id", "713").get("team_number").getAsString());
    }

    /** A category showing fewer leagues than it holds offers "View more"; it lists the category's leagues of the match, with the match's start. */
    @Test
    public void viewMoreListsTheCategorysLeagues() throws Exception {
        openLeagues("Patna Pirates");
        // The button's label carries the count in brackets, here 1, so the exact text must be
        // built from the resource string.
        app.clickText(app.app.getString(R.string.view_more) + " (1)");
        KabaddiSeeAllLeagueCategoryActivity all = app.waitFor(KabaddiSeeAllLeagueCategoryActivity.class);
        app.waitFor("the category's leagues", () -> app.shows("Head to Head") && app.shows("Mega League"));
        app.screenshot("kabaddi_view_more");
        // The header shows the match's short name, taken from the state for this match.
        assertEquals("PAT vs BEN", ((TextView) app.view(R.id.tv_match_short_name)).getText().toString());
        // the match starts a day ahead (state: $now+86400): tomorrow at its time
        assertEquals(System.currentTimeMillis() / 1000 + 86400, all.startDateUnix, 60);
        // A start within the next day is labelled with the "tomorrow" string, a " | " separator
        // and the time of startDateUnix formatted by AppUtils.
        assertEquals(app.app.getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(all.startDateUnix),
                ((TextView) app.view(R.id.tv_header_remaining_time)).getText().toString());
    }

    @Test
    public void aLeagueDearerThanTheWalletOpensAddCash() throws Exception {
        openLeagues("Jaipur Panthers");
        app.clickText("Mega League");
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        app.click(R.id.btn_join);

        AddCashActivity addCash = app.waitFor(AddCashActivity.class);
        // The add-cash screen receives the amount to add in its AMOUNT extra; the default 0 is
        // returned if the extra is missing.
        assertEquals(500, addCash.getIntent().getIntExtra("AMOUNT", 0));
        // Being sent to add cash must not join the league: league 712 has no record in joined.
        assertNull(find(app.server.state.getAsJsonArray("joined"), "league_id", "712"));
    }

    @Test
    public void myContestsLeadToJoinedLeaguesWinnersAndScores() throws Exception {
        // My contests are reached through the "Contest" tab and then its Kabaddi filter, not
        // through the match on the home tab.
        app.clickText("Contest");
        app.clickText("Kabaddi");
        app.waitFor("joined matches", () -> app.shows("Dabang Delhi") && app.shows("Jaipur Panthers"));
        app.screenshot("kabaddi_my_contests");
        app.clickText("Dabang Delhi");
        app.waitFor(KabaddiJoinedLeagueActivity.class);
        app.waitFor("the league won", () -> app.shows("Final League"));
        app.clickText("Final League");
        app.waitFor(KabaddiJoinedLeagueTeamsActivity.class);
        // The team's points for the league, matched as an exact text among the view texts.
        app.waitFor("the league's points of the team", () -> app.texts().contains("94.5"));
        app.back();
        app.click(R.id.ll_pool_winner);
        app.waitFor(KabaddiWinnerActivity.class);
        // The winner screen must list the prize breakup amount.
        app.waitFor("the prize breakup", () -> app.shows("45.0"));
        app.back();
        app.click(R.id.ll_bottom);
        app.waitFor(KabaddiCreateFirstTeamActivity.class);
        // The same team's points shown with two decimals, 94.50, against 94.5 on the league's team
        // row.
        app.waitFor("the team's points, as the league counts them", () -> app.shows("94.50"));
        app.screenshot("kabaddi_completed_team");
        app.click(R.id.btn_full_fantacy);
        app.waitFor(KabaddiScoreActivity.class);
        // Player points are matched as an exact text, so "25" must be a view's whole text and not
        // part of a longer one.
        app.waitFor("players' points", () -> app.shows("Jonas Exley") && app.texts().contains("25"));
        app.screenshot("kabaddi_scores");
    }

    /** A time-based bonus (15% until 2800 minutes before closing) counts down on the leagues until the user leaves them. */
    @Test
    public void aBonusCountdownStopsWhenTheLeaguesAreLeft() throws Exception {
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_id", "711");
        // bonus_applicable "2" together with time_based_bonus makes the league show a timed bonus.
        // The tier list is a JSON string held inside the state, not a nested array.
        league.addProperty("bonus_applicable", "2");
        // One tier: bp is the percent (15) and tbm the minutes before closing until which it holds
        // (2800). The match is two days away, 2880 minutes, so 80 minutes of the tier remain and a
        // countdown runs.
        league.addProperty("time_based_bonus", "[{\"bp\":\"15\",\"tbm\":\"2800\"}]");
        openLeagues("Jaipur Panthers");
        // The countdown is the tv_start_date view in the row showing "15% Bonus"; the reference is
        // kept for reading after the screen is left.
        TextView countdown = app.viewIn("15% Bonus", R.id.tv_start_date);
        String shown = countdown.getText().toString();
        // A text change proves the countdown is ticking, so the check that it stops later means
        // something.
        app.waitFor("the countdown", () -> !countdown.getText().toString().equals(shown));
        app.back();
        // Read right after leaving; after settle() lets pending timers run, the text must not have
        // changed.
        String left = countdown.getText().toString();
        app.settle();
        assertEquals(left, countdown.getText().toString());
    }

    /** An upcoming match's (two days ahead) joined teams stay open when the header's right side is tapped. */
    @Test
    public void anUpcomingLeaguesTeamsStayOpenOnAHeaderTap() throws Exception {
        app.clickText("Contest");
        app.clickText("Kabaddi");
        // The upcoming match is the one starting two days ahead, listed by its team name.
        app.waitFor("the upcoming match", () -> app.shows("Jaipur Panthers"));
        app.clickText("Jaipur Panthers");
        app.waitFor(KabaddiJoinedLeagueActivity.class);
        app.waitFor("the league joined", () -> app.shows("Winners League"));
        app.clickText("Winners League");
        app.waitFor(KabaddiJoinedLeagueTeamsActivity.class);
        app.click(R.id.ll_right);
        // The header's right side is clicked, yet the teams screen must still be the current
        // activity.
        assertEquals(KabaddiJoinedLeagueTeamsActivity.class, app.current().getClass());
    }

    /**
     * A live league's team rows open the team of the row tapped (the signed-in user's team 1, then
     * the rival's, the team the request names): each player at his points as counted for the team,
     * adding up to the row's points; the captain's and vice-captain's sheets mark them (C, x2; VC,
     * x1.5).
     */
    @Test
    public void aLiveTeamsPointsMarkCaptainsAndAddUpToItsRow() throws Exception {
        app.clickText("Contest");
        app.clickText("Kabaddi");
        app.waitFor("the live match", () -> app.shows("Haryana Bulls"));
        app.clickText("Haryana Bulls");
        app.waitFor(KabaddiJoinedLeagueActivity.class);
        app.waitFor("the live league", () -> app.shows("Live League"));
        app.clickText("Live League");
        app.waitFor(KabaddiJoinedLeagueTeamsActivity.class);
        // Both teams' rows must be listed: the signed-in user's, named standin_player, and a
        // rival's.
        app.waitFor("the teams' rows", () -> app.shows("standin_player") && app.shows("rival_player"));
        // The second argument is the user_id the state's team of match 3004 is looked up by: 1001
        // for the signed-in user, 2002 for the rival.
        showsTeamPoints("standin_player", "1001");
        app.back();
        // Going back must return to the teams list before the rival's row can be tapped.
        app.waitFor(KabaddiJoinedLeagueTeamsActivity.class);
        showsTeamPoints("rival_player", "2002");
    }

    /** Taps the row of the user's team and checks the points screen shows that team, as above. */
    private void showsTeamPoints(String userName, String userId) throws Exception {
        // The row's points text is later parsed as a float and compared with sums.
        String row = ((TextView) app.viewIn(userName, R.id.tv_points)).getText().toString();
        JsonObject team = null;
        // Scans every team, so the last team of match 3004 with this user_id is the one used. If
        // none matches, team stays null and the loop below throws, failing the test.
        for (JsonElement t : app.server.state.getAsJsonArray("teams")) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("match_key").getAsString().equals("3004") && o.get("user_id").getAsString().equals(userId)) {
                team = o;
            }
        }
        float counted = 0;
        // The stored team's points are the sum of its players' scores, which the row must equal to
        // within 0.001.
        for (JsonElement p : team.getAsJsonArray("players")) {
            counted += p.getAsJsonObject().get("scores").getAsFloat();
        }
        assertEquals(counted, Float.parseFloat(row), 0.001f);

        app.clickInRow(userName, R.id.tv_team_number);
        app.waitFor(KabaddiScorePreviewActivity.class);
        // Waits until exactly seven visible point rows are present, the size of a kabaddi team.
        app.waitFor("the team's seven players", () -> points().size() == 7);
        app.screenshot("kabaddi_live_team_points_" + userName);
        float shown = 0;
        for (String p : points()) {
            shown += Float.parseFloat(p);
        }
        // The points shown per player must also add up to the row's total.
        assertEquals(Float.parseFloat(row), shown, 0.001f);
        for (JsonElement p : team.getAsJsonArray("players")) {
            JsonObject player = p.getAsJsonObject();
            String role = player.get("player_role").getAsString();
            // Only the captain and the vice-captain are opened, each by tapping the name.
            if (role.equals("captain") || role.equals("vice_captain")) {
                String name = player.get("player_name").getAsString();
                boolean captain = role.equals("captain");
                app.clickText(name);
                // The sheet must mark the name with (C) or (VC), show the X2 or X1.5 multiplier
                // label, and show the player's stored scores as an exact text.
                app.waitFor("the " + role + " marked", () -> app.shows(name + (captain ? " (C)" : " (VC)"))
                        && app.shows(captain ? "X2(Captain)" : "X1.5(Vice captain)") && app.texts().contains(player.get("scores").getAsString()));
                app.screenshot("kabaddi_live_team_" + role + "_" + userName);
                // Each sheet is closed before the next name is tapped, so the list is reachable
                // again.
                app.closeDialog();
            }
        }
    }

    /**
     * The user's team 2 of the played match, opened from My teams, lists team 2's players (none of
     * team 1's), and its full fantasy button opens the screen again on team 2.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownTeamTwoPointsStayOnTeamTwo() throws Exception {
        app.clickText("Contest");
        app.clickText("Kabaddi");
        app.waitFor("the played match", () -> app.shows("Dabang Delhi"));
        app.clickText("Dabang Delhi");
        app.waitFor(KabaddiJoinedLeagueActivity.class);
        app.waitFor("the league joined", () -> app.shows("Final League"));
        // ll_bottom on the joined leagues screen leads to the user's teams of the match.
        app.click(R.id.ll_bottom);
        app.waitFor(KabaddiCreateFirstTeamActivity.class);
        app.waitFor("the user's two teams", () -> app.shows("Team 2"));
        app.clickText("Team 2");
        app.waitFor(KabaddiScorePreviewActivity.class);
        app.waitFor("team 2's players", this::showsTeamTwo);
        app.screenshot("kabaddi_own_team_2_points");
        app.click(R.id.btn_full_fantacy);
        // The full fantasy button must open KabaddiScoreActivity, and that screen must still list
        // team 2's players, not team 1's.
        app.waitFor("the screen opened again", () -> app.current().getClass() == KabaddiScoreActivity.class);
        app.waitFor("team 2's players still", this::showsTeamTwo);
        app.screenshot("kabaddi_own_team_2_full_fantasy");
    }

    /** Whether the screen lists every player of the user's team 2 of match 3003 and none of team 1's. */
    private boolean showsTeamTwo() {
        // Starts true and is cleared by any player that breaks the rule, so with no team of match
        // 3003 for user 1001 the result is true.
        boolean shown = true;
        for (JsonElement t : app.server.state.getAsJsonArray("teams")) {
            JsonObject team = t.getAsJsonObject();
            if (team.get("match_key").getAsString().equals("3003") && team.get("user_id").getAsString().equals("1001")) {
                for (JsonElement p : team.getAsJsonArray("players")) {
                    // A player must be shown exactly when his team is number 2. For example, a
                    // team-1 player who is shown gives true == false, which clears the result; a
                    // team-2 player not shown does the same.
                    shown &= app.shows(p.getAsJsonObject().get("player_name").getAsString()) == team.get("team_number").getAsString().equals("2");
                }
            }
        }
        return shown;
    }

    /** The points shown on the rows of the team points list. */
    private List<String> points() {
        List<String> points = new ArrayList<>();
        // Only the child views the group holds at the time are read, so rows not laid out are not
        // counted.
        ViewGroup list = app.view(R.id.rv_my_team);
        for (int i = 0; i < list.getChildCount(); i++) {
            View p = list.getChildAt(i).findViewById(R.id.player_credits);
            // Rows whose player_credits view is missing or not visible are skipped, so only rows
            // that show points are counted.
            if (p != null && p.getVisibility() == View.VISIBLE) {
                points.add(((TextView) p).getText().toString());
            }
        }
        return points;
    }

    @Test
    public void createsAPrivateLeagueAndJoinsAnotherByItsCode() throws Exception {
        openLeagues("Jaipur Panthers");
        app.clickText(app.app.getString(R.string.create_league));
        app.waitFor(CreateLeagueActivityNew.class);
        // The classic private league type is chosen from the spinner by its resource label.
        app.choose(R.id.catogary_spinner, app.app.getString(R.string.classic_private_league));
        app.type(R.id.et_league_name, "Friends");
        // A league for 2 players, with a winning amount of 50.
        app.type(R.id.et_size, "2");
        app.type(R.id.et_winning_amount, "50");
        app.click(R.id.tv_winning_distribution);
        app.waitFor(CreateLeagueWinningDistributionActivity.class);
        // The distribution is set to one winner before the league is created.
        app.clickText("1 Winners");
        app.click(R.id.tv_create_league);
        app.waitFor(KabaddiConfirmationActivityMultiTeam.class);
        app.click(R.id.btn_join_league);
        // The new league is found by the name typed above, since its id and code are set by the
        // server.
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_name", "Friends");
        assertNotNull("the league is kept", league);
        String code = league.get("league_code").getAsString();
        // The confirmation must show the league's code as stored in the state, ready to share.
        app.waitFor("the league's code to share", () -> app.shows(code));
        assertNotNull(find(app.server.state.getAsJsonArray("joined"), "league_id", league.get("league_id").getAsString()));
        // Closing the share step must leave the create button reachable for the join by code
        // below.
        app.clickText(app.app.getString(R.string.sports_close));

        app.clickText(app.app.getString(R.string.create_league));
        app.clickText(app.app.getString(R.string.join_league));
        // League 714 is joined by its invite code through the join-league option of the create
        // menu.
        app.type(R.id.et_invite_code, "KI714");
        app.click(R.id.btn_join_now);
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        app.click(R.id.btn_join);
        app.waitFor(KabaddiConfirmationActivityMultiTeam.class);
        app.click(R.id.btn_join_league);
        assertNotNull(find(app.server.state.getAsJsonArray("joined"), "league_id", "714"));
        // total_cash reads "430" after both joins, the private league's and league 714's.
        assertEquals("430", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    /** A private league whose winners are a share of its players (no winner count) opens by its code and shows that share. */
    @Test
    public void aPercentWinnersPrivateLeagueOpensByItsCode() throws Exception {
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_id", "714");
        // An empty total_winners with a total_winners_percent of 50 describes winners as a share
        // of the players instead of a count.
        league.addProperty("total_winners", "");
        league.addProperty("total_winners_percent", 50);
        openLeagues("Jaipur Panthers");
        app.clickText(app.app.getString(R.string.create_league));
        app.clickText(app.app.getString(R.string.join_league));
        app.type(R.id.et_invite_code, "KI714");
        app.click(R.id.btn_join_now);
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        // The preview must show the share as "50% " followed by the winners string.
        app.waitFor("the winners' share", () -> app.shows("50% " + app.app.getString(R.string.winners)));
    }

    /** Two days ahead, a league's first bonus tier (until 60 minutes before) stays shown though its later tier (5000 minutes) has passed. */
    @Test
    public void aRunningBonusTierStaysShownWhenALaterOneHasPassed() throws Exception {
        JsonObject league = find(app.server.state.getAsJsonArray("leagues"), "league_id", "711");
        league.addProperty("bonus_applicable", "2");
        // A flat bonus_percent of 5 is set beside the tiers, so the expected 20 can only come from
        // a tier.
        league.addProperty("bonus_percent", "5");
        // Two tiers: 20% until 60 minutes before and 10% until 5000. The match is 2880 minutes
        // away, so the 60-minute tier is still running (2880 > 60) and the 5000 one has passed
        // (2880 < 5000).
        league.addProperty("time_based_bonus", "[{\"bp\":\"20\",\"tbm\":\"60\"},{\"bp\":\"10\",\"tbm\":\"5000\"}]");
        openLeagues("Jaipur Panthers");
        app.clickText("Head to Head");
        app.waitFor(KabaddiLeaguePreviewActivity.class);
        app.screenshot("kabaddi_preview_bonus_tier");
        // The shown percent must be the running tier's 20 and not the passed tier's 10 or the flat
        // 5.
        assertEquals("20% " + app.app.getString(R.string.bonus_applicable_for), ((TextView) app.view(R.id.tv_bonus_percent)).getText().toString());
        // The bonus timer stays visible while a tier is running.
        assertEquals(View.VISIBLE, app.view(R.id.tv_bonus_timer).getVisibility());
    }

    /** A four-innings match summary keeps each team's second-innings batting and bowling figures apart from its first's. */
    @Test
    public void aFourInningsSummaryKeepsEachInningsFigures() throws Exception {
        // A player's figures for one innings, with R standing in for runs. Keys are lower case, so
        // replacing an upper-case letter changes only that placeholder.
        String figures = "{'batting':{'dismissed':false,'dots':'0','sixes':'0','runs':'R','balls':'0','fours':'0','strike_rate':'0'},"
                + "'bowling':{'dots':'0','runs':'R','balls':'0','maiden_overs':'0','wickets':'0','extras':'0','overs':'0','economy':'0'}}";
        // Each player gets runs 11 in innings '1' and 22 in innings '2'; the name placeholder P is
        // replaced afterwards.
        String player = "{'name':'P','fullname':'P','match':{'innings':{'1':" + figures.replace("R", "11") + ",'2':" + figures.replace("R", "22") + "}}}";
        // One innings template: K is its key, B the only batsman and W the only bowler.
        String innings = "{'key':'K','runs':'0','wickets':'0','overs':'0','extras':'0','bye':'0','legbye':'0','wide':'0','noball':'0',"
                + "'fall_of_wickets':[],'batting_order':['B'],'bowling_order':['W']}";
        // Single quotes are accepted because JsonParser parses leniently. Innings keys a_1, b_1,
        // a_2 and b_2 give each side two innings, with pa batting against pb and the other way
        // round.
        JsonObject summary = JsonParser.parseString("{'match_key':'3003','api_type':'2','season_name':'Kabaddi League','match_name':'DEL vs MUM',"
                + "'match_format':'test','team_a_key':'del','team_a_name':'Dabang Delhi','team_b_key':'mum','team_b_name':'U Mumba','match_status':'completed','result':'',"
                + "'response':{'team_info':{'del':{'team_name':'Dabang Delhi','team_short_name':'DEL','team_flag':''},'mum':{'team_name':'U Mumba','team_short_name':'MUM','team_flag':''}},"
                + "'match_summery':{'teams':{'a':{'key':'del','match':{'playing_xi':['pa']}},'b':{'key':'mum','match':{'playing_xi':['pb']}}},"
                + "'players':{'pa':" + player.replace("P", "Asha Rao") + ",'pb':" + player.replace("P", "Bina Das") + "},'innings':{"
                + "'a_1':" + innings.replace("K", "a_1").replace("B", "pa").replace("W", "pb") + ",'b_1':" + innings.replace("K", "b_1").replace("B", "pb").replace("W", "pa")
                + ",'a_2':" + innings.replace("K", "a_2").replace("B", "pa").replace("W", "pb") + ",'b_2':" + innings.replace("K", "b_2").replace("B", "pb").replace("W", "pa") + "}}}}").getAsJsonObject();
        // The summary is added to the state's scoreboards before the screen is launched, so the
        // score card loads it for match 3003.
        app.server.state.getAsJsonArray("scoreboards").add(summary);
        app.launch(new Intent(app.app, KabaddiScoreCardActivity.class).putExtra("MATCH_KEY", "3003"));
        KabaddiScoreCardActivity card = app.waitFor(KabaddiScoreCardActivity.class);
        // The fourth team block becomes visible only once a fourth innings is shown.
        app.waitFor("the four innings", () -> app.view(R.id.rl_team_d).getVisibility() == View.VISIBLE);
        FullScoreBoard board = new FullScoreBoard();
        // Parses the same summary again directly into a new board. It goes through org.json, so
        // the Gson object is written out as standard JSON first.
        card.parseMatchSummaryJson(new JSONObject(summary.toString()), board);
        // Innings come in key order a_1, b_1, a_2, b_2: indexes 0 and 1 must show the
        // first-innings 11 and indexes 2 and 3 the second-innings 22, for both the batsman and the
        // bowler.
        for (int i = 0; i < 4; i++) {
            String runs = i < 2 ? "11" : "22";
            assertEquals(runs, board.getMatchSummary().getInnings().get(i).getmBatsmanList().get(0).runs);
            assertEquals(runs, board.getMatchSummary().getInnings().get(i).getmBowlerList().get(0).runs);
        }
    }

    /**
     * Returns the first object whose field exists and reads as a string equal to value, or null
     * when none does. Elements that are not objects, or fields that cannot be read as a string,
     * throw.
     */
    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
