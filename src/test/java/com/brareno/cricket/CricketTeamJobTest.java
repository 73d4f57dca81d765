package com.brareno.cricket;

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
        d.clickText("\u20b925");
        d.waitFor(CreateTeamActivity.class);
        d.screenshot("cricket-create-team");
        CricketSteps.pickElevenOf1001(d);
        assertTrue(d.texts().toString(), d.shows("11/11"));
        d.click(R.id.btn_next);
        d.clickIn("N Marsh", R.id.captain);
        d.clickIn("I Bhat", R.id.vice_captain);
        d.screenshot("cricket-captain");
        d.click(R.id.btn_next);

        d.waitFor(JoinConfirmationActivity.class);
        JsonObject team = null;
        for (JsonElement e : d.server.state.getAsJsonArray("teams")) {
            if (e.getAsJsonObject().get("match_key").getAsString().equals("1001")) {
                team = e.getAsJsonObject();
            }
        }
        assertEquals("p7", team.get("captain").getAsString());
        assertEquals("p9", team.get("vice_captain").getAsString());
        assertEquals(11, team.getAsJsonArray("players").size());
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
        assertTrue(d.shows("10/11"));
        d.press("T Varma");
        d.waitFor("the credits message", () -> d.shows("Maxed out! You have only 2.5 credits left"));
        d.screenshot("cricket-credits");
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
        assertTrue(d.shows("7/11"));
        // an eighth player of one side is not taken; one of the other side is
        d.clickText("BAT");
        d.clickText("M Doyle");
        assertTrue(d.shows("7/11"));
        d.clickText("V Rao");
        assertTrue(d.shows("8/11"));

        d.view(R.id.btn_next).performClick();
        d.waitFor("the eleven players message", () -> d.shows("Click Next after choosing 11 players"));
        d.current(CreateTeamActivity.class);
    }
}
