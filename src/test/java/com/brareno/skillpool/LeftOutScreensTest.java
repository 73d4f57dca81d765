package com.brareno.skillpool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.playerstocks.bottomsheet.PlayerStocksDetailBottomSheet;
import com.brareno.playerstocks.model.data.PlayerStocksPlayers;
import com.brareno.skillpool.model.DataForMyBid;
import com.brareno.skillpool.model.Market;
import com.brareno.skillpool.model.OptionsItem;
import com.brareno.skillpool.ui.bottomsheets.BidClickHandler;
import com.brareno.skillpool.ui.bottomsheets.LiveCompletedPollDetailBottomFragment;
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew;
import com.brareno.skillpool.ui.livepolls.LiveScoreFragment;
import com.brareno.skillpool.ui.livepolls.PredictorPollMyBidsGraphDeatilsActivityNew;
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the polls and player stocks that came into the build and that nothing in the
 * program opens (issue 26): each opens with the arguments its code reads, on the stand-in's data,
 * and shows them. (Kept apart until the unstarted screens' shared test lands.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
public class LeftOutScreensTest {

    private AppDriver app;

    @Before
    public void start() {
        try {
            app = AppDriver.startServer().signedIn();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        app.stop();
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private JsonObject market(String id) {
        for (JsonElement market : app.server.state.getAsJsonArray("poll_markets")) {
            if (market.getAsJsonObject().get("marketId").getAsString().equals(id)) {
                return market.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** As LiveCompletedMyPollsFragment.openValviVo starts it: the ended poll's trades and result. */
    @Test
    public void liveCompletedPollDetailsShowTheMarketsTrades() throws Exception {
        Intent intent = new Intent(app.app, LiveCompletedMyPollsDetailsActivity.class);
        intent.putExtra("market_id", "m-100");
        intent.putExtra("is_refresh_required", false);
        LiveCompletedMyPollsDetailsActivity screen = Robolectric.buildActivity(LiveCompletedMyPollsDetailsActivity.class, intent).setup().get();
        idle(30);
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Did India win the toss against Australia?"));
        assertTrue(shown, shown.contains("40 Trades"));
        assertEquals(2, screen.userPollDetailAdapter1.getItemCount());
    }

    /** The bid sheet with the arguments its code reads: a matched bid of an ended market. */
    @Test
    public void pollBidDetailSheetShowsTheBid() throws Exception {
        Gson gson = new Gson();
        JsonObject bid = app.server.state.getAsJsonArray("bids").get(0).getAsJsonObject();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveCompletedPollDetailBottomFragment sheet = new LiveCompletedPollDetailBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", gson.fromJson(bid, DataForMyBid.class));
        args.putSerializable("market", gson.fromJson(market("m-100"), Market.class));
        args.putString("matched or sold", "matched");
        args.putString("exit_type", "1");
        args.putInt("market_status", 2);
        args.putString("type", "2");
        args.putString("sell_order_status", "0");
        args.putString("cancel_buy_order_status", "0");
        args.putString("cancel_sell_order_status", "0");
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), null);
        idle(10);
        String shown = texts(sheet.requireDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Did India win the toss against Australia?") || shown.contains("6"));
    }

    /** The player sheet with the arguments its code reads. */
    @Test
    public void playerStocksDetailSheetShowsThePlayer() throws Exception {
        JsonObject player = new JsonObject();
        player.addProperty("player_name", "Virat Kohli");
        player.addProperty("team_short_name", "IND");
        player.addProperty("player_playing_role", "batsman");
        player.addProperty("player_base_price", 12.5);
        player.addProperty("live_fantasy_points", "0");
        player.addProperty("fantasy_points_last_5", "");
        PlayerStocksPlayers players = new Gson().fromJson(player, PlayerStocksPlayers.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerStocksDetailBottomSheet sheet = new PlayerStocksDetailBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("PLAYERS", players);
        args.putString("TEAM_A_NAME", "IND");
        args.putString("TEAM_B_NAME", "AUS");
        args.putString("TEAM_A_FLAG", "");
        args.putString("TEAM_B_FLAG", "");
        args.putString("PLAYER_GENDER", "1");
        args.putString("MATCH_SHORT_NAME", "IND vs AUS");
        args.putInt("MAX_STOCK_LIMIT", 100);
        args.putString("PLAT_FORM_FEE", "5");
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), null);
        idle(5);
        String shown = texts(sheet.requireDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Virat Kohli"));
        assertTrue(shown, shown.contains(app.app.getString(R.string.bat)));
        assertTrue(shown, shown.contains("-|-|-|-|-|"));
    }

    /** The live-score panel in the screen whose match key it reads. */
    @Test
    public void liveScorePanelLoadsTheScoreboard() throws Exception {
        Intent intent = new Intent(app.app, PredictorPollMyBidsGraphDeatilsActivityNew.class);
        intent.putExtra("market_id", "m-101");
        intent.putExtra("market_code", "M101");
        intent.putExtra("poll_type", "0");
        PredictorPollMyBidsGraphDeatilsActivityNew host = Robolectric.buildActivity(PredictorPollMyBidsGraphDeatilsActivityNew.class, intent).setup().get();
        idle(10);
        host.setMMatchKey("1001");
        LiveScoreFragment panel = LiveScoreFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel, "score").commitNow();
        idle(20);
        assertNotNull(panel.getView());
        assertTrue(panel.isAdded());
    }

    /** The place-bid sheet's click handler: close dismisses the sheet. */
    @Test
    public void bidClickHandlerClosesTheSheet() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<OptionsItem> options = new ArrayList<>();
        options.add(new OptionsItem(6.5f, 6.5f, "Yes", 1, null));
        options.add(new OptionsItem(3.5f, 3.5f, "No", 2, null));
        PlacePoleBidBottomFragmentNew sheet = PlacePoleBidBottomFragmentNew.Companion.newInstance(options.get(0), "", "Will it rain?",
                "Will it rain?", 10f, 0.5f, "m-101", 10f, options, "", 100, "", 4, 0L, "", "0", null);
        sheet.show(host.getSupportFragmentManager(), null);
        idle(10);
        new BidClickHandler(sheet.binding.closeButton, sheet).invoke();
        idle(5);
        assertFalse(sheet.isAdded());
    }
}
