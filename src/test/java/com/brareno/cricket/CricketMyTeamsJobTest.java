/*
 * Robolectric tests of the user's teams of match 1002, reached in start by signing in, opening the
 * England match's leagues and tapping my teams. Each test begins on that list and previews, edits
 * or clones the saved team. Edits and clones go through the team builder, whose fromSource field
 * tells the two apart. Both check their result in the server state's teams array through
 * teamsOf1002.
 */
package com.brareno.cricket;

import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.MyTeamListActivity;
import com.brareno.Activities.TeamPreviewActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
 * Jobs: my teams of a match (the user's saved team of match 1002): preview it on the field, edit
 * it (the stand-in keeps the change), clone it (a second team).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketMyTeamsJobTest {

    private AppDriver d;

    @Before
    public void start() throws Exception {
        d = CricketSteps.signedIn();
        CricketSteps.openLeagues(d, "England");
        d.click(R.id.ll_my_team);
        // Every test expects to start on this list, so setup waits for it.
        d.waitFor(MyTeamListActivity.class);
    }

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void previewShowsTheTeamOnTheField() throws Exception {
        d.screenshot("cricket-my-teams");
        d.clickText("Preview");
        d.waitFor(TeamPreviewActivity.class);
        d.screenshot("cricket-team-preview");
        // All five names must be drawn on the field; the missing name becomes the assertion
        // message.
        for (String name : new String[] {"D Walsh", "T Varma", "L Lowe", "E Brook", "V Rao"}) {
            assertTrue(name, d.shows(name));
        }
        // The captain and vice-captain marks are read from the tv_c_vc view in each player's own
        // cell.
        assertEquals("C", ((TextView) d.viewIn("E Brook", R.id.tv_c_vc)).getText().toString());
        assertEquals("VC", ((TextView) d.viewIn("T Cole", R.id.tv_c_vc)).getText().toString());
    }

    @Test
    public void anEditedTeamIsSavedInPlace() throws Exception {
        d.clickText("Edit");
        CreateTeamActivity builder = d.waitFor(CreateTeamActivity.class);
        assertEquals("EDIT", builder.fromSource);
        // 11/11 shows the builder opened with the saved team's full eleven.
        assertTrue(d.shows("11/11"));
        // another keeper
        d.clickText("D Walsh");
        d.clickText("N Marsh");
        d.click(R.id.btn_next);
        d.click(R.id.btn_next);
        // Two next taps take the builder through to the save, which returns to the list.
        d.waitFor(MyTeamListActivity.class);

        List<JsonObject> teams = teamsOf1002();
        // Still one team for 1002: the edit replaced the saved team instead of adding one.
        assertEquals(1, teams.size());
        List<String> names = new ArrayList<>();
        for (JsonElement p : teams.get(0).getAsJsonArray("players")) {
            names.add(p.getAsJsonObject().get("player_name").getAsString());
        }
        // The server state holds full names, so the players tapped as N Marsh and D Walsh are
        // checked as Nikhil Marsh and Dev Walsh.
        assertTrue(names.toString(), names.contains("Nikhil Marsh"));
        assertFalse(names.contains("Dev Walsh"));
    }

    @Test
    public void aClonedTeamIsASecondTeam() throws Exception {
        d.clickText("Clone");
        CreateTeamActivity builder = d.waitFor(CreateTeamActivity.class);
        assertEquals("CLONE", builder.fromSource);
        d.click(R.id.btn_next);
        d.click(R.id.btn_next);
        // The count is waited on rather than read once, so the check does not run before the clone
        // reaches the server state.
        d.waitFor("the second team", () -> teamsOf1002().size() == 2);
        // The clone is the second team of 1002 in the array and must get team number 2.
        assertEquals("2", teamsOf1002().get(1).get("team_number").getAsString());
        d.waitFor(MyTeamListActivity.class);
        d.waitFor("the second team listed", () -> d.shows("Team 2"));
    }

    /**
     * Collects the teams of match 1002 in the order of the server's teams array, an empty list if
     * there are none.
     */
    private List<JsonObject> teamsOf1002() {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement e : d.server.state.getAsJsonArray("teams")) {
            if (e.getAsJsonObject().get("match_key").getAsString().equals("1002")) {
                teams.add(e.getAsJsonObject());
            }
        }
        return teams;
    }
}
