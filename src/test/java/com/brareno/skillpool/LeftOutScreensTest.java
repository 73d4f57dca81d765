/*
 * Opens poll and player-stocks screens directly, bypassing any navigation path, and checks each
 * against the state of the server that AppDriver starts. Each test gets a fresh signed-in driver
 * in start() and releases it in stop(). Screens get either the intent extras or the fragment
 * arguments their code reads. The sheet tests show fragments over MainActivity, whose profile the
 * bid sheet reads. Assertions go through on-screen text, views found by id, and the server's JSON
 * state, which the tests also edit beforehand to set up their cases.
 */
package com.brareno.skillpool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.playerstocks.bottomsheet.PlayerDetailsBottomFragment;
import com.brareno.playerstocks.bottomsheet.PlayerStocksDetailBottomSheet;
import com.brareno.playerstocks.model.data.PlayerStockMatchs;
import com.brareno.playerstocks.model.data.PlayerStocksPlayers;
import com.brareno.skillpool.model.DataForMyBid;
import com.brareno.skillpool.model.Market;
import com.brareno.skillpool.ui.bottomsheets.BidClickHandler;
import com.brareno.skillpool.ui.bottomsheets.LiveCompletedPollDetailBottomFragment;
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew;
import com.brareno.skillpool.ui.livepolls.LiveScoreFragment;
import com.brareno.skillpool.ui.livepolls.PredictorPollMyBidsGraphDeatilsActivityNew;
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The polls' screens that came into the build and that nothing in the program opens:
 * each opens with the arguments its code reads, on the stand-in's data, and does its work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeftOutScreensTest {

    /**
     * Recreated before every test, so no server state carries over between tests.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Returns the first record in the named state array whose field, read as a string, equals the
     * value, or null if none matches. Records without the field are skipped by has() instead of
     * failing. The object returned is the one held in the state, so reading it after an action
     * shows the server's changes.
     */
    private JsonObject record(String list, String field, String value) {
        for (JsonElement item : app.server.state.getAsJsonArray(list)) {
            if (item.getAsJsonObject().has(field) && item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Fails on the first missing text, and the message lists everything the screen shows.
     */
    private void showsAll(String... texts) {
        for (String text : texts) {
            assertTrue("\"" + text + "\" not shown in " + app.texts(), app.shows(text));
        }
    }

    /** As LiveCompletedMyPollsFragment.openValviVo starts it: an ended poll's result and its matched pair (the winning side marked). */
    @Test
    public void endedPollDetailsShowTheResultAndTheMatchedPair() throws Exception {
        // Empty image path and quiz, with livepoll false, open the ended-poll layout on market
        // m-100.
        app.launch(new Intent(app.app, LiveCompletedMyPollsDetailsActivity.class)
                .putExtra("market_id", "m-100").putExtra("USER_IMAGE_PATH", "").putExtra("quiz", "")
                .putExtra("tag", "IND vs AUS").putExtra("WINNING_AMOUNT", 18f).putExtra("livepoll", false));
        LiveCompletedMyPollsDetailsActivity screen = app.waitFor(LiveCompletedMyPollsDetailsActivity.class);
        // The poll loads after launch, so its question is awaited before anything is asserted.
        app.waitFor("the poll", () -> app.shows("Did India win the toss against Australia?"));
        app.screenshot("leftout_ended_poll_details");
        showsAll("40 Trades", app.app.getString(R.string.winner), "No ₹4.0");
        // Only one adapter row is expected, the single matched pair.
        assertEquals(1, screen.userPollDetailAdapter1.getItemCount());
    }

    /** The bid sheet over the home screen: the bid of the state on its live poll, its side and whether selling is open. */
    private void showBidSheet(String bidId, String marketId, String exitType, String sellOrderStatus) throws Exception {
        app.launch();
        AppCompatActivity home = app.waitFor(MainActivity.class);
        Gson gson = new Gson();
        // Gson maps the state's JSON records straight onto the sheet's model classes, using the
        // same field names.
        DataForMyBid bid = gson.fromJson(record("bids", "bidId", bidId), DataForMyBid.class);
        Market market = gson.fromJson(record("poll_markets", "marketId", marketId), Market.class);
        LiveCompletedPollDetailBottomFragment.Companion.invoke(bid, "0/1", 1, market, exitType, sellOrderStatus, "1", "0", "0")
                .show(home.getSupportFragmentManager(), "bid");
        // Runs pending work so the sheet is laid out before the caller asserts.
        app.settle();
    }

    /** The bid sheet over the home screen with a pending buy order of a live poll: cancelling it refunds its pending contest. */
    @Test
    public void bidDetailSheetCancelsAPendingBuyOrder() throws Exception {
        // Exit type "2" with sell status "0" gives the sheet for a pending buy order, here bid 902
        // on m-102.
        showBidSheet("902", "m-102", "2", "0");
        app.screenshot("leftout_bid_detail_sheet");
        showsAll("Buy order", "₹7.5");
        app.clickText("Cancel pending bids");
        app.click(R.id.btn_yes);
        JsonObject bid = record("bids", "bidId", "902");
        // Both counts go into one string so a failure shows them side by side.
        assertEquals("0 pending, 1 cancelled", bid.get("currentBidCount").getAsInt() + " pending, "
                + bid.get("cancelledBidCount").getAsInt() + " cancelled");
        // The pending contest's ₹7.5 goes back to the wallet; from 500 that gives 507.5, hence the
        // small delta for double rounding.
        assertEquals(507.5, app.server.state.getAsJsonObject("user").get("total_cash").getAsDouble(), 0.001);
    }

    /** The bid sheet's Sell of a matched buy order: 2 of its 3 matched contests sold, the oldest bid's, no more. */
    @Test
    public void bidDetailSheetSellsPartOfTheMatchedContests() throws Exception {
        // a later Yes buy on the same poll, its 3 contests matched: with 904's 3, 6 matched
        JsonObject later = record("bids", "bidId", "904").deepCopy();
        // The copy gets its own id and all 3 contests matched, with currentBidCount 0, so m-103
        // holds two matched Yes buys.
        later.addProperty("bidId", "910");
        later.addProperty("totalBidCount", 3);
        later.addProperty("currentBidCount", 0);
        later.addProperty("createdAt", "2025-01-03 11:00:00");
        // Added before the sheet opens, so the server sees both bids when it handles the sale.
        app.server.state.getAsJsonArray("bids").add(later);
        showBidSheet("904", "m-103", "1", "1");
        app.clickText(app.app.getString(R.string.sell_matched_trade));
        app.waitFor("the sell sheet of 3", () -> app.shows(app.app.getString(R.string.games_fewer_contests)));
        // The sell sheet caps at 904's own 3 matched contests, not the 6 across both bids.
        assertEquals("3", ((TextView) app.view(R.id.max_contest_text)).getText().toString());
        // Lowers the count from 3 to 2 before selling.
        app.clickText(app.app.getString(R.string.games_fewer_contests));
        app.screenshot("leftout_bid_sell_sheet");
        app.clickText(app.app.getString(R.string.games_sell));
        // The sale is awaited on 904 alone: its total drops to 2 while its pending count stays 1,
        // and 910 keeps all 3.
        app.waitFor("the sale", () -> record("bids", "bidId", "904").get("totalBidCount").getAsInt() == 2);
        assertEquals(1, record("bids", "bidId", "904").get("currentBidCount").getAsInt());
        assertEquals(3, record("bids", "bidId", "910").get("totalBidCount").getAsInt());
    }

    /** The market screen over the home screen (which keeps the signed-in user's profile, as the bid sheet reads it). */
    private PredictorPollMyBidsGraphDeatilsActivityNew openLiveMarket() throws Exception {
        app.launch();
        app.waitFor(MainActivity.class);
        // market_code and sport_name go with the market id; sport_name is an int extra, unlike the
        // others.
        app.launch(new Intent(app.app, PredictorPollMyBidsGraphDeatilsActivityNew.class)
                .putExtra("market_id", "m-103").putExtra("market_code", "M103").putExtra("poll_type", "1").putExtra("sport_name", 1));
        PredictorPollMyBidsGraphDeatilsActivityNew screen = app.waitFor(PredictorPollMyBidsGraphDeatilsActivityNew.class);
        // Returns only once the screen holds match key 1003, which LiveScoreFragment reads from
        // its activity.
        app.waitFor("the live score", () -> "1003".equals(screen.getMMatchKey()));
        return screen;
    }

    /** The live-score panel in the market screen whose match key it reads: the match's full scoreboard. */
    @Test
    public void liveScorePanelShowsTheMatchScoreboard() throws Exception {
        PredictorPollMyBidsGraphDeatilsActivityNew screen = openLiveMarket();
        // Adds the panel over the whole content view of the market screen so it can read that
        // activity's match key.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LiveScoreFragment.newInstance(), "score").commit();
        app.waitFor("the scoreboard", () -> app.shows("186/5 (20.0 ov)"));
        app.screenshot("leftout_live_score");
        showsAll("Australia chose to bat", "Stand-in Oval", "122/4 (14.2 ov)", "J Buttler");
    }

    /** The place-bid sheet the market screen opens, its submit handled by BidClickHandler: the bid is kept and charged. */
    @Test
    public void bidClickHandlerPlacesTheBid() throws Exception {
        PredictorPollMyBidsGraphDeatilsActivityNew screen = openLiveMarket();
        // Tapping the first option opens PlacePoleBidBottomFragmentNew. The loop then takes the
        // last instance found among the shown fragments.
        app.click(R.id.option_a_button);
        PlacePoleBidBottomFragmentNew sheet = null;
        for (androidx.fragment.app.Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof PlacePoleBidBottomFragmentNew) {
                sheet = (PlacePoleBidBottomFragmentNew) shown;
            }
        }
        assertNotNull("no bid sheet", sheet);
        // Cash is read before submitting so the charge can be checked as a difference.
        double cash = app.server.state.getAsJsonObject("user").get("total_cash").getAsDouble();
        app.type(R.id.contest_count_input, "2");
        app.screenshot("leftout_bid_click_handler");
        // New bids are appended, so the kept bid sits at the old size as its index.
        int before = app.server.state.getAsJsonArray("bids").size();
        // Calls the handler directly on the sheet's submit button and sheet, not through a click.
        new BidClickHandler(sheet.binding.submitBidBtn, sheet).invoke();
        app.waitFor("the bid", () -> app.server.state.getAsJsonArray("bids").size() > before);
        JsonObject kept = app.server.state.getAsJsonArray("bids").get(before).getAsJsonObject();
        assertEquals("m-103", kept.get("marketId").getAsString());
        assertEquals(2, kept.get("totalBidCount").getAsInt());
        assertEquals(sheet.getSelectedPrice(), kept.get("bidAmount").getAsDouble(), 0.001);
        // Two contests at the sheet's selected price: cash falls by 2 × price. For example, at ₹4
        // that is 8.
        assertEquals(cash - 2 * sheet.getSelectedPrice(), app.server.state.getAsJsonObject("user").get("total_cash").getAsDouble(), 0.001);
    }

    /** The player sheet over the home screen with the arguments its code reads: the player, the role's word, dashes for no history. */
    @Test
    public void playerStocksDetailSheetShowsThePlayer() throws Exception {
        app.launch();
        AppCompatActivity home = app.waitFor(MainActivity.class);
        JsonObject player = new JsonObject();
        player.addProperty("player_name", "Virat Kohli");
        player.addProperty("team_short_name", "IND");
        player.addProperty("player_playing_role", "batsman");
        player.addProperty("player_base_price", 12.5);
        player.addProperty("live_fantasy_points", "0");
        Bundle args = new Bundle();
        // The player goes in as a Parcelable built from JSON with only the fields set here.
        // live_fantasy_points is "0" and there is no points history.
        args.putParcelable("PLAYERS", new Gson().fromJson(player, PlayerStocksPlayers.class));
        for (String key : new String[] {"TEAM_A_NAME", "TEAM_B_NAME", "TEAM_A_FLAG", "TEAM_B_FLAG", "PLAYER_GENDER", "MATCH_SHORT_NAME"}) {
            // Keys ending in FLAG get an empty string, PLAYER_GENDER gets "1", and the rest, the
            // team and match names, get "IND vs AUS".
            args.putString(key, key.endsWith("FLAG") ? "" : key.equals("PLAYER_GENDER") ? "1" : "IND vs AUS");
        }
        args.putInt("MAX_STOCK_LIMIT", 100);
        args.putString("PLAT_FORM_FEE", "5");
        PlayerStocksDetailBottomSheet sheet = new PlayerStocksDetailBottomSheet();
        sheet.setArguments(args);
        sheet.show(home.getSupportFragmentManager(), "player");
        app.settle();
        app.screenshot("leftout_player_stocks_sheet");
        showsAll("Virat Kohli", "IND", app.app.getString(R.string.bat), "₹12.5");
        // With no history, the first and fifth last-points slots each show a dash.
        for (int slot : new int[] {R.id.tv_last_point_one, R.id.tv_last_point_five}) {
            assertEquals("-", ((android.widget.TextView) sheet.requireView().findViewById(slot)).getText().toString());
        }
    }

    /** The position sheet as setDetails fills it: the live player's long buy (3 at ₹10, its order), each figure beside its word. */
    @Test
    public void playerPositionSheetShowsEachFigureBesideItsWord() throws Exception {
        app.launch();
        AppCompatActivity home = app.waitFor(MainActivity.class);
        // A deep copy, so adding a price history leaves the player record in the state untouched.
        JsonObject player = record("ps_players", "ps_player_id", "31").deepCopy();
        // One long entry, 3 stocks at ₹10, which the sheet should show as amount ₹30 and quantity
        // 3.
        player.add("price_qty_history", JsonParser.parseString("{\"long\": [{\"price\": 10, \"qnt\": 3}]}"));
        JsonObject match = JsonParser.parseString("{\"match_key\": 1003, \"match_status\": \"started\", \"gender_match_category\": \"1\"}").getAsJsonObject();
        PlayerDetailsBottomFragment sheet = PlayerDetailsBottomFragment.Companion.create();
        // setDetails is called before show, so the sheet has its player and match when its view is
        // built.
        sheet.setDetails(new Gson().fromJson(player, PlayerStocksPlayers.class), new Gson().fromJson(match, PlayerStockMatchs.class));
        sheet.show(home.getSupportFragmentManager(), "position");
        app.settle();
        app.screenshot("leftout_player_position_sheet");
        // viewIn finds the figure within the row holding that string, which checks each figure
        // sits beside its own label.
        assertEquals("₹30", ((TextView) app.viewIn(app.app.getString(R.string.wallet_amount), R.id.tv_long_amount)).getText().toString());
        assertEquals("3", ((TextView) app.viewIn(app.app.getString(R.string.stocks_bought), R.id.tv_long_quantity)).getText().toString());
    }
}
