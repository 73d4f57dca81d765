package com.brareno.skillpool;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.skillpool.model.OptionsItem;
import com.brareno.skillpool.model.PlaceBidResponse;
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.network.LocalServer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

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

/**
 * Job: place a bid in a predictor poll. The place-bid sheet opened as the poll screens open it
 * (PlacePoleBidBottomFragmentNew.newInstance, shown on the activity's fragment manager, with the callback
 * they set), the contest count typed, the entry-fee button tapped: the sheet's preview and place-bid go
 * through the polls Retrofit service to the stand-in, which keeps the bid; the callback gets its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class PredictorBidJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        // logged in, as the start example writes it, with the profile the app keeps after get_profile
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", server.state.getAsJsonObject("user").get("user_id").getAsString())
                .putString("secret_key", server.state.getAsJsonObject("user").get("api_secret_key").getAsString())
                .commit();
        AppPreference.INSTANCE.setThisUserInfo(server.state.getAsJsonObject("user").toString());
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void placedBidIsKept() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<OptionsItem> options = new ArrayList<>();
        options.add(new OptionsItem(6.5f, 6.5f, "Yes", 1, null));
        options.add(new OptionsItem(3.5f, 3.5f, "No", 2, null));
        PlacePoleBidBottomFragmentNew sheet = PlacePoleBidBottomFragmentNew.Companion.newInstance(options.get(0), "", "Will it rain?",
                "Will it rain?", 10f, 0.5f, "m-77", 10f, options, "", 100, "", 4, 0L, "", "0", null);
        PlaceBidResponse[] placed = new PlaceBidResponse[1];
        sheet.setOnClicked(response -> {
            placed[0] = response;
            return Unit.INSTANCE;
        });
        sheet.show(activity.getSupportFragmentManager(), null);
        for (int step = 0; step < 100 && sheet.getPreviewResource() == null; step++) {
            idle(1);
        }
        assertNotNull("no joining preview", sheet.getPreviewResource());
        idle(12);

        ((EditText) sheet.requireDialog().findViewById(R.id.contest_count_input)).setText("3");
        sheet.requireDialog().findViewById(R.id.submit_bid_btn).performClick();
        for (int step = 0; step < 100 && placed[0] == null; step++) {
            idle(1);
        }

        assertNotNull("bid not placed", placed[0]);
        JsonArray bids = server.state.getAsJsonArray("bids");
        assertEquals(1, bids.size());
        JsonObject bid = bids.get(0).getAsJsonObject();
        assertEquals("m-77", bid.get("marketId").getAsString());
        assertEquals(3, bid.get("totalBidCount").getAsInt());
        assertEquals(bid.get("bidId").getAsString(), placed[0].getResponse().getBidInfo().getBidId());
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
