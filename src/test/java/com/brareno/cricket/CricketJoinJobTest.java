package com.brareno.cricket;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonElement;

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
