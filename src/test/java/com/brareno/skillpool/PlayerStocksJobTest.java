package com.brareno.skillpool;

import android.content.Intent;

import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.playerstocks.activity.MyPortfolioActivity;
import com.brareno.playerstocks.activity.PlayerStocksDetailsActivity;
import com.brareno.playerstocks.activity.PlayerStocksHomeActivity;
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
 * Player stocks: the matches, a match's players, a Long stock of a player bought (the server keeps
 * the order and charges the wallet), and the match in My Portfolio afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerStocksJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void buyAPlayersStockAndSeeItInThePortfolio() throws Exception {
        app.launch();
        app.waitFor(MainActivity.class);
        app.launch(new Intent(app.app, PlayerStocksHomeActivity.class));
        app.waitFor(PlayerStocksHomeActivity.class);
        app.waitFor("the matches", () -> app.shows("IND vs AUS"));
        app.settle();
        // the first visit opens the guide over the list; back closes it
        app.screenshot("stocks-guide");
        app.back();
        app.screenshot("stocks-home");

        app.clickText("IND vs AUS");
        app.waitFor(PlayerStocksDetailsActivity.class);
        app.waitFor("the players", () -> app.shows("Virat Sharma"));
        app.screenshot("stocks-players");
        String longPrice = app.texts().stream().filter(t -> t.startsWith("Long ")).findFirst().get();
        app.clickText(longPrice);
        app.screenshot("stocks-buy");
        app.click(R.id.btnPlaceStocks);
        app.screenshot("stocks-bought");

        JsonObject user = app.server.state.getAsJsonObject("user");
        assertEquals("487.5", user.get("total_cash").getAsString());
        assertEquals(1, app.server.state.getAsJsonArray("ps_orders").size());
        assertTrue(app.shows("Trade executed"));

        // the match is in My Portfolio's live list
        app.closeDialog();
        app.back();
        app.waitFor(PlayerStocksHomeActivity.class);
        app.click(R.id.btn_my_portfolio);
        app.waitFor(MyPortfolioActivity.class);
        app.waitFor("the bought match", () -> app.shows("IND vs AUS"));
        app.screenshot("stocks-portfolio");
        assertTrue(app.shows("\u20B912.5"));
        assertFalse(app.shows("No data found in your portfolio"));
    }
}
