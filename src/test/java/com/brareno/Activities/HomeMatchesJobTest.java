package com.brareno.Activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonObject;

import app.network.LocalServer;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the signed-in user sees the upcoming matches on the home tab and opens one's league list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class HomeMatchesJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        // Signed in as the stand-in's user (as StartExample.loggedIn writes it)
        JsonObject user = server.state.getAsJsonObject("user");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", user.get("user_id").getAsString())
                .putString("secret_key", user.get("api_secret_key").getAsString())
                .commit();
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void homeShowsMatchesAndOpensLeagues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As SplashActivity opens the home shell for a signed-in user
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("FROM", "SPLASH");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            run();
            list = activity.findViewById(R.id.rv_fantasy_games_cricket);
        }
        assertNotNull(list);
        assertTrue(list.getChildCount() > 0);
        JsonObject first = server.state.getAsJsonObject("matches").getAsJsonArray("cricket").get(0).getAsJsonObject();
        View card = list.getChildAt(0);
        assertEquals(first.get("team_a_name").getAsString(), ((TextView) card.findViewById(R.id.tv_full_name_1)).getText().toString());
        assertEquals(first.get("team_b_name").getAsString(), ((TextView) card.findViewById(R.id.tv_full_name_2)).getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home shell started on its own
        }
        card.performClick();
        run();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LeaguesListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("match_key").getAsString(), next.getStringExtra("MATCH_KEY"));
        assertEquals("HOME", next.getStringExtra("FROM"));
    }

    private static void run() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
