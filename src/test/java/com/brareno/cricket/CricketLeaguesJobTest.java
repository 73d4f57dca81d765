/*
 * Robolectric tests that drive the app through an AppDriver, signed in by CricketSteps before each
 * test and stopped after it, over the leagues of a match: its fantasy-type tabs, a category's
 * see-all screen, the entry-fee filter, the board league list, its joined leagues and a time-based
 * bonus countdown. Each test taps texts or view ids, waits for an activity or a shown text, then
 * asserts on activity fields, intent extras or drawn texts. Some tests read or edit
 * d.server.state, the JSON the driver's server answers from. Reading it lets a screen value be
 * checked against its source, and editing it before any screen loads sets up a bonus.
 */
package com.brareno.cricket;

import com.brareno.Activities.AdvancedJoinedLeagueActivity;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeagueFilterActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.ViewMoreLeagueCategoryActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity;

import android.content.Intent;
import android.widget.TextView;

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
 * Job: the leagues of a match: one tab per fantasy type of the match, the categories' "see all"
 * and the filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketLeaguesJobTest {

    /**
     * A fresh driver per test, made in start and stopped in stop; every test and helper reaches
     * the app and its server through it.
     */
    private AppDriver d;

    @Before
    public void start() throws Exception {
        d = CricketSteps.signedIn();
    }

    @After
    public void stop() {
        // JUnit runs this even after a failed test, so each driver is stopped.
        d.stop();
    }

    @Test
    public void aFantasyTypeTabBuildsTeamsOfThatType() throws Exception {
        LeaguesListActivity leagues = CricketSteps.openLeagues(d, "India");
        d.clickText("batting");
        // The batting tab selects fantasy type "2", read straight from the activity field.
        assertEquals("2", leagues.selectedFantasyType);
        d.click(R.id.btn_create_new_team);
        CreateTeamActivity builder = d.waitFor(CreateTeamActivity.class);
        // The builder opened from that tab must carry the same type, tying the team to the tab it
        // was made from.
        assertEquals("2", builder.fantasyType);
        assertTrue(d.texts().toString(), d.shows("Batting fantasy"));
    }

    @Test
    public void aFantasyTypeTabListsTheLeaguesOfThatType() throws Exception {
        CricketSteps.openLeagues(d, "India");
        d.clickText("bowling");
        // drawnTop gives a negative value for a text that is not drawn, so >= 0 means the bowling
        // league is laid out on screen.
        d.waitFor("the bowling leagues", () -> d.drawnTop("Bowling Duel") >= 0);
        d.screenshot("cricket-bowling-leagues");
        // The classic and batting leagues of the same match are checked by drawn position too, so
        // a league kept off screen on another tab still counts as absent.
        assertTrue("no classic or batting league on the bowling tab", d.drawnTop("Mega League") < 0
                && d.drawnTop("Practice") < 0 && d.drawnTop("Batting Duel") < 0);
    }

    @Test
    public void seeAllListsTheWholeCategory() throws Exception {
        CricketSteps.openLeagues(d, "India");
        // the mega contests show one league and a "view more" for the other
        d.clickText("View more (1)");
        ViewMoreLeagueCategoryActivity seeAll = d.waitFor(ViewMoreLeagueCategoryActivity.class);
        // The see-all screen must be opened for the category of the tapped link, id "2" here.
        assertEquals("2", seeAll.categoryId);
        d.waitFor("the category's leagues", () -> d.shows("Mega League") && d.shows("Grand League"));
        // Head to Head is outside that category, so its absence shows the screen lists the one
        // category only.
        assertFalse(d.shows("Head to Head"));
        d.screenshot("cricket-see-all");
    }

    @Test
    public void theFilterKeepsTheLeaguesOfTheChosenEntryFees() throws Exception {
        CricketSteps.openLeagues(d, "India");
        d.click(R.id.ll_filter);
        d.waitFor(LeagueFilterActivity.class);
        d.screenshot("cricket-filter");
        // Of the India match's leagues, Head to Head and Mega League fall in this fee range.
        d.clickText("\u20b911 - \u20b949");
        d.click(R.id.btn_apply_filter);
        // Applying returns to the league list, which must be on top again before its texts are
        // read.
        d.waitFor(LeaguesListActivity.class);
        assertTrue(d.shows("Head to Head") && d.shows("Mega League"));
        assertFalse("free and dearer leagues are filtered out", d.shows("Practice") || d.shows("Grand League"));
    }

    @Test
    public void theWorldCupBoardsLeagueListShowsTheMatchLeaguesAndJoinedOnes() throws Exception {
        CricketSteps.openAdvancedLeagueList(d);
        d.screenshot("cricket-advanced-league-list");
        assertTrue(d.texts().toString(), d.shows("Head to Head") && d.shows("Mega League") && d.shows("My Team"));
        // join the Mega League there: "My League" lists it
        d.clickText("\u20b949");
        // Tapping the ₹49 fee opens the join confirmation; confirming returns to the board league
        // list.
        d.waitFor(JoinConfirmationActivity.class);
        d.click(R.id.btn_join_league);
        d.waitFor(AdvancedLeagueListActivity.class);
        // while the joined leagues load (the answers held), the bottom bar's Join league opens the league list again
        d.server.hold();
        d.press("My League");
        AdvancedJoinedLeagueActivity joined = d.waitFor(AdvancedJoinedLeagueActivity.class);
        // The joined screen gets match 1001, the board's upcoming match, from the list's intent.
        assertEquals("1001", joined.getIntent().getStringExtra("MATCH_KEY"));
        d.press("Join league");
        // The answers are released only after the Join league press, so that press lands while the
        // joined leagues are still loading.
        d.server.release();
        // The list reopened from the bottom bar is marked with FROM set to JOIN_LEAGUE.
        assertEquals("JOIN_LEAGUE", d.waitFor(AdvancedLeagueListActivity.class).getIntent().getStringExtra("FROM"));
        d.back();
        // Going back must return to the joined leagues, now loaded and listing the Mega League
        // joined above.
        d.waitFor("the match's joined leagues", () -> d.shows("Mega League") && d.shows("Leaderboard") && d.shows("My team"));
        d.screenshot("cricket-advanced-joined-leagues");
    }

    /** The board's league list shows a league's time-based bonus (15% until an hour before closing). */
    @Test
    public void theWorldCupBoardsLeagueListShowsATimeBasedBonus() throws Exception {
        // With closing about a day ahead and tbm at 60 minutes, the bonus window is still open
        // when the list loads, so its label must show.
        timeBasedBonus("60");
        CricketSteps.openAdvancedLeagueList(d);
        d.screenshot("cricket-advanced-league-bonus");
        assertTrue(d.texts().toString(), d.shows("15% Bonus"));
    }

    /** A time-based bonus counts down on the match's leagues until the user leaves them. */
    @Test
    public void aBonusCountdownStopsWhenTheLeaguesAreLeft() throws Exception {
        // 1400 minutes before a closing about 1425 minutes away leaves roughly 25 minutes of
        // bonus, so a running countdown is shown.
        timeBasedBonus("1400");
        CricketSteps.openLeagues(d, "India");
        // The countdown is the start-date view inside the row that shows the bonus label.
        TextView countdown = d.viewIn("15% Bonus", R.id.tv_start_date);
        String shown = countdown.getText().toString();
        // Waiting for the text to change proves the countdown ticks before the screen is left.
        d.waitFor("the countdown", () -> !countdown.getText().toString().equals(shown));
        d.back();
        String left = countdown.getText().toString();
        d.settle();
        // The text sampled right after going back must still be shown after settle, so the
        // countdown no longer updates the left screen.
        assertEquals(left, countdown.getText().toString());
    }

    /** League 501 (Head to Head, match 1001, closing 900 s before its start a day ahead) gives 15% bonus until tbm minutes before closing. */
    private void timeBasedBonus(String tbm) {
        // Edits the server's JSON in place, so it must run before the leagues are opened; every
        // other league keeps its data.
        for (JsonElement league : d.server.state.getAsJsonArray("leagues")) {
            if (league.getAsJsonObject().get("league_id").getAsString().equals("501")) {
                league.getAsJsonObject().addProperty("bonus_applicable", "2");
                // The bonus steps are stored as a string holding a JSON array, here one step of
                // 15% with the given tbm.
                league.getAsJsonObject().addProperty("time_based_bonus", "[{\"bp\":\"15\",\"tbm\":\"" + tbm + "\"}]");
            }
        }
    }

    @Test
    public void anOpenMatchsJoinedLeaguesKeepJoinLeagueAfterTheyLoad() throws Exception {
        CricketSteps.openAdvancedLeagueList(d);
        d.clickText("\u20b949");
        d.waitFor(JoinConfirmationActivity.class);
        d.click(R.id.btn_join_league);
        d.waitFor(AdvancedLeagueListActivity.class);
        d.clickText("My League");
        d.waitFor(AdvancedJoinedLeagueActivity.class);
        d.waitFor("the match's joined leagues", () -> d.shows("Mega League") && d.shows("Leaderboard"));
        d.screenshot("cricket-joined-leagues-join-league");
        // Unlike the board test, no answers are held: Join league is pressed after the joined
        // leagues have loaded and must still reopen the list with FROM JOIN_LEAGUE.
        d.press("Join league");
        assertEquals("JOIN_LEAGUE", d.waitFor(AdvancedLeagueListActivity.class).getIntent().getStringExtra("FROM"));
    }

    /**
     * The joined leagues of the live match 1003 (league 521, one team at 25) and its Player stocks tab: the
     * players held there and their investment. No screen lists a live match's leagues (the boards' league
     * lists are their upcoming match's), so the screen is started as the league list's "My League" starts it.
     */
    @Test
    public void theLiveMatchsJoinedLeaguesShowItsPlayerStocks() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        // The extras open the joined leagues of match 1003 as started; CLOSED is passed as an
        // empty string.
        d.launch(new Intent(d.app, AdvancedJoinedLeagueActivity.class).putExtra("MATCH_KEY", "1003")
                .putExtra("MATCH_SHORT_NAME", "AUS vs ENG").putExtra("WHICH_LEAGUE_SELECTED", "1")
                .putExtra("MATCH_STATUS", "started").putExtra("FROM", "LEAGUE").putExtra("CLOSED", ""));
        d.waitFor(AdvancedJoinedLeagueActivity.class);
        d.waitFor("the joined league", () -> d.shows("Head to Head"));
        JsonObject joined = null;
        // The expected total comes from league 521's joined entry in the server state; if none
        // matches, joined stays null and the assertion below throws.
        for (JsonElement league : d.server.state.getAsJsonArray("joined")) {
            if (league.getAsJsonObject().get("league_id").getAsString().equals("521")) {
                joined = league.getAsJsonObject();
            }
        }
        // The shown total is the rupee sign followed by the stored total_investment string as it
        // stands.
        assertEquals("\u20B9" + joined.get("total_investment").getAsString(), d.<TextView>view(R.id.tv_total_investment).getText().toString());

        d.clickText("Player stocks");
        d.waitFor("the players held", () -> d.shows("Mitch Harris") && d.shows("Ben Root"));
        d.screenshot("cricket-joined-player-stocks");
        JsonObject investment = null;
        // The loop keeps going, so the last ps_investments entry of match 1003 sets the expected
        // amount.
        for (JsonElement one : d.server.state.getAsJsonArray("ps_investments")) {
            if (one.getAsJsonObject().get("match_key").getAsInt() == 1003) {
                investment = one.getAsJsonObject();
            }
        }
        assertEquals("\u20B9" + investment.get("user_invested_amount").getAsString(), d.<TextView>view(R.id.tv_invested_amount).getText().toString());
        // Every player of match 1003 in the server state must show its long and short holding.
        for (JsonElement player : d.server.state.getAsJsonArray("ps_players")) {
            JsonObject p = player.getAsJsonObject();
            if (p.get("match_key").getAsInt() == 1003) {
                // A missing count or amount field reads as 0; a player with long count 2, long
                // amount 50 and no short fields gives "Long 2 (₹50)  Short 0 (₹0)", with two
                // spaces before Short.
                String held = "Long " + (p.has("user_invested_count_long") ? p.get("user_invested_count_long").getAsString() : "0")
                        + " (\u20B9" + (p.has("user_invested_amt_long") ? p.get("user_invested_amt_long").getAsString() : "0") + ")  Short "
                        + (p.has("user_invested_count_short") ? p.get("user_invested_count_short").getAsString() : "0")
                        + " (\u20B9" + (p.has("user_invested_amt_short") ? p.get("user_invested_amt_short").getAsString() : "0") + ")";
                assertTrue(d.texts().toString(), d.shows(held));
            }
        }
    }
}
