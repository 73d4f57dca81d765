package com.brareno.skillpool;

import android.view.View;
import android.widget.TextView;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.games.RummyLobbyPath;
import com.brareno.playerstocks.activity.BuyedStocksActivity;
import com.brareno.playerstocks.activity.MyPortfolioActivity;
import com.brareno.playerstocks.activity.PlayerStocksDetailsActivity;
import com.brareno.playerstocks.activity.PlayerStocksHomeActivity;
import com.brareno.rummynew.RummyLobbyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Player stocks, from the rummy lobby's banner: the matches, a match's players, a Long stock of a
 * player bought (the server keeps the order and charges the wallet, and refuses an order over the
 * balance the sheet shows, or over the stocks it shows available) and the match in My Portfolio afterwards; a stock sold (a Short order) in
 * the match's bought stocks; the played match of My Portfolio's Completed tab with its bought stocks.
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

    /** From the launcher (home rummy tile, the lobby's player-stocks banner) to the player-stocks home, its first-visit guide closed. */
    private void openStocksHome() throws Exception {
        RummyLobbyActivity lobby = RummyLobbyPath.open(app);
        RummyLobbyPath.banner(app, lobby, "Player Stocks").performClick();
        app.waitFor(PlayerStocksHomeActivity.class);
        app.waitFor("the matches", () -> app.shows("IND vs AUS"));
        app.settle();
        // the first visit opens the guide over the list; back closes it
        app.screenshot("stocks-guide");
        app.back();
    }

    @Test
    public void buyAPlayersStockAndSeeItInThePortfolio() throws Exception {
        openStocksHome();
        app.screenshot("stocks-home");

        app.clickText("IND vs AUS");
        app.waitFor(PlayerStocksDetailsActivity.class);
        app.waitFor("the players", () -> app.shows("Virat Sharma"));
        app.screenshot("stocks-players");
        JsonArray orders = app.server.state.getAsJsonArray("ps_orders");
        int ordersBefore = orders.size();
        JsonObject user = app.server.state.getAsJsonObject("user");

        // a Long order is taken from the stocks the sheet shows available (available_short_qty): 37 of
        // Jasprit's are more than that, and the stand-in refuses the order (code 299, its message)
        JsonObject jasprit = player(12);
        int jaspritAvailable = jasprit.get("available_short_qty").getAsInt();
        app.clickText(app.texts().stream().filter(t -> t.matches("Long \u20B99(\\.0+)?")).findFirst().get());
        assertEquals(jasprit.get("available_short_qty").getAsString(), app.<TextView>view(R.id.tv_available_qty).getText().toString());
        app.type(R.id.et_quantity, "37");
        app.tap(R.id.btnPlaceStocks, "Not enough stocks available for this order");
        app.screenshot("stocks-refused-quantity");
        assertEquals(ordersBefore, orders.size());
        assertEquals("500", user.get("total_cash").getAsString());
        assertEquals(jaspritAvailable, jasprit.get("available_short_qty").getAsInt());
        app.waitFor("the message gone", () -> !app.shows("Not enough stocks available for this order"));

        String longPrice = app.texts().stream().filter(t -> t.startsWith("Long ")).findFirst().get();
        app.clickText(longPrice);
        app.screenshot("stocks-buy");
        assertTrue(app.shows("Platform fee of 0% applies"));
        assertTrue(app.shows("Wallet Balance: \u20B9450"));
        JsonObject virat = player(11);
        int available = virat.get("available_short_qty").getAsInt();
        assertEquals(String.valueOf(available), app.<TextView>view(R.id.tv_available_qty).getText().toString());

        // 37 stocks at 12.5 (462.5) are more than the balance the sheet shows: the stand-in refuses the order
        app.type(R.id.et_quantity, "37");
        app.tap(R.id.btnPlaceStocks, "Insufficient balance");
        app.screenshot("stocks-refused");
        assertEquals("500", user.get("total_cash").getAsString());
        assertEquals(ordersBefore, orders.size());
        app.waitFor("the message gone", () -> !app.shows("Insufficient balance"));

        // 30 (375) are taken once: the unused 300, then 75 of the credits; 30 fewer stocks are available
        app.type(R.id.et_quantity, "30");
        app.click(R.id.btnPlaceStocks);
        app.screenshot("stocks-bought");
        assertEquals("125", user.get("total_cash").getAsString());
        assertEquals("0", user.get("unused_amount").getAsString());
        assertEquals("75", user.get("credits").getAsString());
        assertEquals("50", user.get("bonus_cash").getAsString());
        assertEquals(ordersBefore + 1, orders.size());
        assertEquals(available - 30, virat.get("available_short_qty").getAsInt());
        assertTrue(app.shows("Trade executed"));
        app.closeDialog();
        // the sheet opened again shows what is left
        app.clickText(longPrice);
        assertEquals(String.valueOf(available - 30), app.<TextView>view(R.id.tv_available_qty).getText().toString());
        app.closeDialog();

        // the match is in My Portfolio's live list, under its title bar and tabs, with the players held
        app.back();
        app.waitFor(PlayerStocksHomeActivity.class);
        app.click(R.id.btn_my_portfolio);
        app.waitFor(MyPortfolioActivity.class);
        app.waitFor("the bought match", () -> app.shows("IND vs AUS"));
        app.screenshot("stocks-portfolio");
        assertTrue(app.drawnTop("My Portfolio") < app.drawnTop("Completed"));
        assertTrue(app.drawnTop("Completed") < app.drawnTop("IND vs AUS"));
        JsonObject active = app.server.state.getAsJsonObject("ps_portfolio").getAsJsonObject("profile_investment_active");
        assertTrue(app.texts().toString(), app.shows("\u20B9" + active.get("user_invested_amount").getAsString()));
        Set<String> held = new HashSet<>();
        orders.forEach(o -> held.add(o.getAsJsonObject().get("ps_player_id").getAsString()));
        assertEquals(String.valueOf(held.size()), app.<TextView>view(R.id.tv_player_count).getText().toString());
        assertFalse(app.shows("No data found in your portfolio"));
    }

    /** A match whose second team key is a text code, as the first team's key can be, is listed and opens its players. */
    @Test
    public void aMatchWithATextTeamKeyIsListed() throws Exception {
        app.server.state.getAsJsonArray("ps_matches").get(0).getAsJsonObject().addProperty("team_b_key", "aus");
        openStocksHome();
        app.clickText("IND vs AUS");
        app.waitFor(PlayerStocksDetailsActivity.class);
        app.waitFor("the players", () -> app.shows("Virat Sharma"));
    }

    /** The stand-in's player-stocks player of that id. */
    private JsonObject player(int id) {
        for (JsonElement p : app.server.state.getAsJsonArray("ps_players")) {
            if (p.getAsJsonObject().get("ps_player_id").getAsInt() == id) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError("no player " + id);
    }

    /**
     * Selling is going Short (stock type 2, the short price) in the same sheet: the wallet pays the
     * short price, the server keeps the order and the player's short holding, and the match's
     * "Player list" (the bought stocks) shows it.
     */
    @Test
    public void sellAPlayersStockAndSeeItInTheBoughtStocks() throws Exception {
        openStocksHome();
        app.clickText("IND vs AUS");
        app.waitFor(PlayerStocksDetailsActivity.class);
        app.waitFor("the players", () -> app.shows("Virat Sharma"));
        app.clickText("Short \u20B910");
        app.screenshot("stocks-sell");
        app.click(R.id.btnPlaceStocks);

        assertEquals("490", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        JsonArray orders = app.server.state.getAsJsonArray("ps_orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(2, order.get("stock_type").getAsInt());
        assertEquals(11, order.get("ps_player_id").getAsInt());
        assertTrue(app.shows("Trade executed"));

        app.closeDialog();
        app.click(R.id.btn_player_list);
        app.waitFor(BuyedStocksActivity.class);
        app.waitFor("the sold player", () -> app.shows("Virat Sharma"));
        app.screenshot("stocks-bought-list");
        assertTrue(app.shows("Long 0 (\u20B90)  Short 1 (\u20B910)"));
        assertFalse(app.shows("Jasprit Kumar"));
        assertTrue(app.shows("\u20B910"));
    }

    /** My Portfolio's Completed tab lists the played match; tapping it shows its bought stocks and the final position. */
    @Test
    public void completedPortfolioOpensTheMatchsBoughtStocks() throws Exception {
        openStocksHome();
        app.click(R.id.btn_my_portfolio);
        app.waitFor(MyPortfolioActivity.class);
        app.clickText("Completed");
        app.waitFor("the played match", () -> app.shows("ENG vs NZ"));
        app.screenshot("stocks-portfolio-completed");
        assertTrue(app.shows("Final Position"));

        app.clickText("ENG vs NZ");
        app.waitFor(BuyedStocksActivity.class);
        app.waitFor("the match's players", () -> app.shows("Joe Archer"));
        app.screenshot("stocks-bought-completed");
        assertTrue(app.shows("Kane Taylor"));
        assertTrue(app.shows("Final Position"));
        assertTrue(app.shows("\u20B952"));
    }

    /** My Portfolio's live match, its bought stocks: a player's row opens his performance in that match, his points as the state gives them. */
    @Test
    public void aBoughtPlayersRowOpensHisPerformanceInTheMatch() throws Exception {
        openStocksHome();
        app.click(R.id.btn_my_portfolio);
        app.waitFor(MyPortfolioActivity.class);
        app.waitFor("the live match", () -> app.shows("AUS vs ENG"));
        app.clickText("AUS vs ENG");
        app.waitFor(BuyedStocksActivity.class);
        app.waitFor("the match's players", () -> app.shows("Mitch Harris"));
        app.clickText("Mitch Harris");
        app.waitFor("his performance", () -> app.shows("Bowler"));
        assertEquals("Mitch Harris", app.<TextView>view(R.id.tv_player_name).getText().toString());
        app.screenshot("stocks-player-performance");
        assertEquals(player(31).get("live_fantasy_points").getAsString(), app.<TextView>view(R.id.tv_total_point).getText().toString());
        assertEquals("25", app.<TextView>view(R.id.tv_wicket).getText().toString());
        assertEquals("8", app.<TextView>view(R.id.tv_lbw).getText().toString());
    }
}
