package com.brareno.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.google.gson.JsonArray;

import app.network.LocalServer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: join a cricket league. The join confirmation screen opened with a league of match 1001 and
 * a saved team, join tapped: the stand-in charges the entry fee and lists the league as joined; a
 * league dearer than the wallet (504) is answered 402 and the screen opens add cash instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class JoinLeagueJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        // logged in, as the start example writes it
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", server.state.getAsJsonObject("user").get("user_id").getAsString())
                .putString("secret_key", server.state.getAsJsonObject("user").get("api_secret_key").getAsString())
                .commit();
        AppPreference.INSTANCE.setThisUserInfo(server.state.getAsJsonObject("user").toString());
        // the wallet the leagues list keeps from its answer before it opens the join screen
        AppPreference.INSTANCE.setUserBalance("{\"credits\":\"500\",\"bonus\":\"50\",\"unused\":\"300\"}");
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void joinedLeagueIsListedAndCharged() throws Exception {
        join("501", "25");
        int seeded = server.state.getAsJsonArray("joined").size();  // the other sports' seed data
        for (int step = 0; step < 100 && server.state.getAsJsonArray("joined").size() == seeded; step++) {
            idle(1);
        }
        JsonArray joined = server.state.getAsJsonArray("joined");
        assertEquals(seeded + 1, joined.size());
        assertEquals("501", joined.get(seeded).getAsJsonObject().get("league_id").getAsString());
        assertEquals(475, server.state.getAsJsonObject("user").get("total_cash").getAsInt());
    }

    @Test
    public void notEnoughBalanceOpensAddCash() throws Exception {
        int seeded = server.state.getAsJsonArray("joined").size();  // the other sports' seed data
        JoinConfirmationActivityNew activity = join("504", "1000");
        Intent next = null;
        for (int step = 0; step < 100 && next == null; step++) {
            idle(1);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("add cash not opened", next);
        assertEquals(AddCashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(500, next.getIntExtra("AMOUNT", 0));
        assertEquals(seeded, server.state.getAsJsonArray("joined").size());
        assertEquals(500, server.state.getAsJsonObject("user").get("total_cash").getAsInt());
    }

    private JoinConfirmationActivityNew join(String leagueId, String fee) throws Exception {
        UserTeam team = new UserTeam();
        team.team_number = "1";
        ArrayList<UserTeam> teams = new ArrayList<>();
        teams.add(team);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinConfirmationActivityNew.class);
        intent.putExtra("FROM", "LEAGUES");
        intent.putExtra("MATCH_KEY", "1001");
        intent.putExtra("SEASON_KEY", "0");
        intent.putExtra("FANTASY_TYPE", "1");
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("AMOUNT", fee);
        intent.putExtra("MAX_PLAYER", "2");
        intent.putExtra("MATCH_SHORT_NAME", "IND vs AUS");
        intent.putExtra("BONUS_APPLICABLE", "0");
        intent.putExtra("BONUS_CASH", server.state.getAsJsonObject("user").get("bonus_cash").getAsString());
        intent.putExtra("user_team_list", teams);
        intent.putExtra("team_count_fot_league", 6);
        JoinConfirmationActivityNew activity = Robolectric.buildActivity(JoinConfirmationActivityNew.class, intent).setup().get();
        idle(10);
        activity.findViewById(R.id.btn_join_league).performClick();
        return activity;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
