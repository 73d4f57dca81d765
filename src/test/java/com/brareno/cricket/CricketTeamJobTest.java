/*
 * Robolectric tests of the cricket team builder, each driven through an AppDriver and checked
 * against the server's JSON state and the visible texts. Each test opens a match's leagues with
 * CricketSteps.openLeagues, then reaches CreateTeamActivity either from a league's entry fee or
 * from the create-team button, and taps players by name under the role tabs. Saving takes the
 * picks, then Next, then the captain and vice-captain, then Next again, plus a wizard pick for the
 * wizard format; the saved team is then looked up in the teams array. The refusal tests check the
 * player counter and the messages instead of saved state.
 */
package com.brareno.cricket;

import android.widget.TextView;

import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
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
 * Job: create a cricket team. A league's join with no team of the match opens the team builder;
 * eleven players within the credits and role limits, a captain and a vice-captain, save: the
 * stand-in keeps the team and the join screen lists it. Then the rules the builder enforces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketTeamJobTest {

    /**
     * One driver per test: the start method creates it and the stop method ends it.
     */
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
    public void createdTeamIsSavedAndOffered() throws Exception {
        CricketSteps.openLeagues(d, "India");
        // Tapping the ₹25 league opens the builder because the user has no team for this match
        // yet.
        d.clickText("\u20b925");
        d.waitFor(CreateTeamActivity.class);
        d.screenshot("cricket-create-team");
        // Picks the eleven that CricketSteps lists, worth 94 credits, so no pick is refused and
        // the counter reaches 11/11.
        CricketSteps.pickElevenOf1001(d);
        assertTrue(d.texts().toString(), d.shows("11/11"));
        // The first Next leads to choosing the captain and vice-captain, each picked with the
        // button in that player's row.
        d.click(R.id.btn_next);
        d.clickIn("N Marsh", R.id.captain);
        d.clickIn("I Bhat", R.id.vice_captain);
        d.screenshot("cricket-captain");
        // The second Next saves the team and moves on to the join confirmation for the ₹25 league.
        d.click(R.id.btn_next);

        d.waitFor(JoinConfirmationActivity.class);
        JsonObject team = null;
        // The loop keeps the last team of match 1001, which is the one just saved. If none is
        // found, team stays null and the next line throws.
        for (JsonElement e : d.server.state.getAsJsonArray("teams")) {
            if (e.getAsJsonObject().get("match_key").getAsString().equals("1001")) {
                team = e.getAsJsonObject();
            }
        }
        // The saved team stores player keys, not names: p7 is the captain N Marsh and p9 is the
        // vice-captain I Bhat.
        assertEquals("p7", team.get("captain").getAsString());
        assertEquals("p9", team.get("vice_captain").getAsString());
        assertEquals(11, team.getAsJsonArray("players").size());
        // The join confirmation lists the new team as Team 1, with its captain and vice-captain.
        assertTrue(d.texts().toString(), d.shows("N Marsh") && d.shows("I Bhat") && d.shows("Team 1"));
    }

    @Test
    public void aPickPastTheCreditsIsRefusedWithTheCreditsLeft() throws Exception {
        CricketSteps.openLeagues(d, "India");
        d.clickText("\u20b925");
        d.waitFor(CreateTeamActivity.class);
        // ten players of 97.5 credits, seven of them from one side
        d.clickText("L Lowe");
        d.clickText("BAT");
        for (String name : new String[] {"M Doyle", "S Joshi", "N Gill", "L Mehta"}) {
            d.clickText(name);
        }
        d.clickText("AR");
        for (String name : new String[] {"H Nair", "N Marsh"}) {
            d.clickText(name);
        }
        d.clickText("BOWL");
        for (String name : new String[] {"F Kulkarni", "M Fenwick", "T Cole"}) {
            d.clickText(name);
        }
        // Ten picks were accepted, so one slot is left.
        assertTrue(d.shows("10/11"));
        d.press("T Varma");
        // Worked number: the 97.5 used plus the 2.5 left make a 100-credit cap. T Varma costs more
        // than 2.5, so the pick is refused and the message states the amount left.
        d.waitFor("the credits message", () -> d.shows("Maxed out! You have only 2.5 credits left"));
        d.screenshot("cricket-credits");
        // The refused pick leaves the counter at 10/11.
        assertTrue(d.shows("10/11"));
    }

    @Test
    public void sideLimitAndElevenBeforeNext() throws Exception {
        CricketSteps.openLeagues(d, "India");
        d.clickText("\u20b925");
        d.waitFor(CreateTeamActivity.class);
        d.clickText("O Sethi");
        d.clickText("BAT");
        for (String name : new String[] {"N Gill", "E Brook", "L Mehta"}) {
            d.clickText(name);
        }
        d.clickText("AR");
        d.clickText("J Saxena");
        d.clickText("BOWL");
        d.clickText("O Grant");
        d.clickText("T Cole");
        // 7/11 shows that every pick so far was accepted.
        assertTrue(d.shows("7/11"));
        // an eighth player of one side is not taken; one of the other side is
        d.clickText("BAT");
        d.clickText("M Doyle");
        assertTrue(d.shows("7/11"));
        d.clickText("V Rao");
        assertTrue(d.shows("8/11"));

        // The button is clicked directly while fewer than eleven players are picked, and the
        // builder answers with a message instead of moving on.
        d.view(R.id.btn_next).performClick();
        d.waitFor("the eleven players message", () -> d.shows("Click Next after choosing 11 players"));
        d.current(CreateTeamActivity.class);
    }

    @Test
    public void playerStatsCompareAndPreviewFromTheBuilder() throws Exception {
        CricketSteps.openLeagues(d, "India");
        // This path opens the builder from the create-team button instead of a league's fee.
        d.click(R.id.btn_create_new_team);
        d.waitFor(CreateTeamActivity.class);
        // the player's picture opens the row's info, "see full info" the player card
        d.clickIn("A Pandey", R.id.iv_player_role);
        d.clickIn("A Pandey", R.id.tv_see_full_info);
        JsonObject career = null;
        // Reads player p1's career stats from server state, so the expected runs come from the
        // same data the card shows.
        for (JsonElement e : d.server.state.getAsJsonArray("player_stats")) {
            if (e.getAsJsonObject().get("player_key").getAsString().equals("p1")) {
                career = e.getAsJsonObject().getAsJsonObject("careerStats");
            }
        }
        String runs = career.get("batting_runs").getAsString();
        // The card shows the full name, Arjun Pandey, where the list shows A Pandey.
        d.waitFor("the player's career runs", () -> d.shows("Arjun Pandey") && d.shows(runs));
        d.screenshot("cricket-player-stats");
        d.click(R.id.btn_compare);
        // beside the player, another keeper's credits
        d.waitFor("the compared keepers", () -> d.shows("9.5") && d.shows("8.5"));
        d.screenshot("cricket-compare");
        // each figure beside its label: the player's credits, the other keeper's
        assertEquals("9.5", d.<TextView>viewIn(d.app.getString(R.string.compare_credits), R.id.tv_player_credit).getText().toString());
        assertTrue(d.texts().toString(), d.shows(d.app.getString(R.string.compare_captain_by))
                && d.shows(d.app.getString(R.string.compare_vice_captain_by)) && d.shows(d.app.getString(R.string.compare_avg_points)));
        // The two back presses leave the compare and player screens for the builder, where A
        // Pandey is then picked.
        d.back();
        d.back();

        d.clickText("A Pandey");
        // Preview opens TeamPreviewActivity, which must show the picked A Pandey.
        d.click(R.id.btn_preview);
        d.waitFor(com.brareno.Activities.TeamPreviewActivity.class);
        assertTrue(d.shows("A Pandey"));
    }

    @Test
    public void aWizardTeamSavesTheWizard() throws Exception {
        CricketSteps.openLeagues(d, "England");
        // Tapping the wizard tab first makes the new team a wizard team, which the fantasy_type 5
        // lookup below finds.
        d.clickText("wizard");
        d.click(R.id.btn_create_new_team);
        d.waitFor(CreateTeamActivity.class);
        d.clickText("D Walsh");
        d.clickText("BAT");
        for (String name : new String[] {"T Varma", "I Bhat", "O Grant", "T Cole"}) {
            d.clickText(name);
        }
        d.clickText("AR");
        for (String name : new String[] {"L Lowe", "A Pandey"}) {
            d.clickText(name);
        }
        d.clickText("BOWL");
        for (String name : new String[] {"M Doyle", "E Brook", "S Joshi", "V Rao"}) {
            d.clickText(name);
        }
        d.click(R.id.btn_next);
        d.clickIn("E Brook", R.id.captain);
        d.clickIn("T Cole", R.id.vice_captain);
        d.click(R.id.btn_next);
        // After the captain and vice-captain, the wizard format adds a step for picking the
        // wizard.
        d.waitFor(com.brareno.Activities.SelectWizardPlayerActivity.class);
        d.screenshot("cricket-wizard");
        // no wizard yet: save is refused
        d.view(R.id.btn_next).performClick();
        // Without a wizard, saving is refused with this message.
        d.waitFor("the wizard message", () -> d.shows("Please select wizard"));
        d.clickText("L Lowe");
        // With L Lowe chosen, Next saves the team.
        d.click(R.id.btn_next);

        JsonObject wizardTeam = null;
        // The last team with fantasy_type 5 is the wizard team just saved.
        for (JsonElement e : d.server.state.getAsJsonArray("teams")) {
            if (e.getAsJsonObject().get("fantasy_type").getAsString().equals("5")) {
                wizardTeam = e.getAsJsonObject();
            }
        }
        // p29 is the key of the wizard, L Lowe, and p32 is the key of the captain, E Brook.
        assertEquals("p29", wizardTeam.get("wizard").getAsString());
        assertEquals("p32", wizardTeam.get("captain").getAsString());
    }
}
