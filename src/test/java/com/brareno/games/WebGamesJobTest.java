package com.brareno.games;

import android.app.Activity;
import android.webkit.WebView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.HowToPlayPoker;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.PokerWebViewActivity;
import com.brareno.Activities.RummyWebViewActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.rummynew.RummyLobbyActivity;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the web games, from the launcher's home tab: a user who has not chosen a username is
 * asked for one first; the poker and rummy tiles then ask once for the game's terms, and the game
 * opens in its web view on the address the stand-in gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebGamesJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The first game tap asks for a username; saving it lets the next tap through. */
    private void chooseUsername(String arcadeType) throws Exception {
        app.launch();
        app.waitFor(MainActivity.class);
        RummyLobbyPath.tapTile(app, arcadeType);
        app.type(R.id.et_user_name, "ace_player");
        app.click(R.id.tv_save);
        JsonObject user = app.server.state.getAsJsonObject("user");
        assertEquals("ace_player", user.get("username").getAsString());
        assertEquals("1", user.get("username_edited").getAsString());
    }

    private <T extends Activity> T gameBehindTutorial(Class<T> game) throws Exception {
        if (app.current() instanceof HowToPlayPoker) {
            app.back();
        }
        return app.waitFor(game);
    }

    @Test
    public void pokerOpensAfterItsTerms() throws Exception {
        chooseUsername("2");
        RummyLobbyPath.tapTile(app, "2");
        app.clickText("Confirm");
        assertEquals("1", app.server.state.getAsJsonObject("web_games").get("poker_agreed").getAsString());
        PokerWebViewActivity poker = gameBehindTutorial(PokerWebViewActivity.class);
        WebView page = poker.findViewById(R.id.web_view);
        assertEquals("https://poker.example/lobby?userid=1001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rummyOpensAfterItsTerms() throws Exception {
        chooseUsername("3");
        RummyLobbyPath.tapTile(app, "3");
        app.clickText("Confirm");
        assertEquals("1", app.server.state.getAsJsonObject("web_games").get("rummy_agreed").getAsString());
        RummyWebViewActivity rummy = gameBehindTutorial(RummyWebViewActivity.class);
        app.screenshot("rummy-web");
        WebView page = rummy.findViewById(R.id.web_view);
        assertEquals("https://rummy.example/lobby?userid=1001", shadowOf(page).getLastLoadedUrl());

        // leaving asks first; agreed once, the next tap opens the rummy lobby at once
        app.back();
        assertTrue(app.shows("Exit rummy"));
        app.clickText("Yes");
        app.waitFor(MainActivity.class);
        RummyLobbyPath.tapTile(app, "3");
        assertTrue(app.current() instanceof RummyLobbyActivity);
    }

    /** The game's web view after the tile and its terms, for a user who chose a username before. */
    private <T extends Activity> T openGame(String arcadeType, Class<T> game) throws Exception {
        app.server.state.getAsJsonObject("user").addProperty("username_edited", "1");
        app.launch();
        app.waitFor(MainActivity.class);
        RummyLobbyPath.tapTile(app, arcadeType);
        app.clickText("Confirm");
        return gameBehindTutorial(game);
    }

    /** The game page's cashier link (the page itself is outside the app) opens the cashier sheet. */
    private void openCashier(Activity game) throws Exception {
        WebView page = game.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "inapp://cashier");
        app.settle();
    }

    private String shown(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private String stateOf(String list, String field) {
        return app.server.state.getAsJsonArray(list).get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void pokerCashierMovesMoneyToPokerAndBack() throws Exception {
        PokerWebViewActivity poker = openGame("2", PokerWebViewActivity.class);
        openCashier(poker);
        app.screenshot("poker-cashier");
        // the wallet is its winnings and deposits (150 + 300), the poker wallet its winnings and deposits (120 + 80)
        assertEquals("\u20b9450", shown(R.id.tv_bb_amount));
        assertEquals("\u20b9200", shown(R.id.tv_pb_amount));

        app.click(R.id.btn_bb_pb);
        app.type(R.id.et_enter_amt, "250");
        app.tap(R.id.btn_transfer, "Moved to poker: poker wallet now \u20b9450");
        JsonObject user = app.server.state.getAsJsonObject("user");
        assertEquals("250", user.get("total_cash").getAsString());
        assertEquals("50", user.get("unused_amount").getAsString());
        assertEquals("450", stateOf("poker_wallets", "total"));
        openCashier(poker);
        assertEquals("\u20b9200", shown(R.id.tv_bb_amount));
        assertEquals("\u20b9450", shown(R.id.tv_pb_amount));

        // back to the wallet: the poker wallet's winnings and deposits
        app.click(R.id.btn_transfer_to_bb);
        assertTrue(app.shows(poker.getString(R.string.from_pb_to_bb)));
        assertEquals("700", user.get("total_cash").getAsString());
        assertEquals("270", user.get("credits").getAsString());
        assertEquals("380", user.get("unused_amount").getAsString());
        assertEquals("0", stateOf("poker_wallets", "total"));
    }

    @Test
    public void rummyCashierMovesMoneyAndAsksForCashWhenShort() throws Exception {
        RummyWebViewActivity rummy = openGame("3", RummyWebViewActivity.class);
        openCashier(rummy);
        assertEquals("\u20b9150", shown(R.id.tv_pb_amount));
        app.click(R.id.btn_bb_pb);
        app.type(R.id.et_enter_amt, "250");
        app.tap(R.id.btn_transfer, "Moved to rummy: rummy wallet now \u20b9400");
        assertEquals("400", stateOf("rummy_wallets", "total"));
        assertEquals("250", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());

        // the wallet holds 200 now: 300 more is refused, and Add cash asks for the 100 missing
        openCashier(rummy);
        app.click(R.id.btn_bb_pb);
        app.type(R.id.et_enter_amt, "300");
        app.click(R.id.btn_transfer);
        AddCashActivity addCash = app.waitFor(AddCashActivity.class);
        assertEquals(100, addCash.getIntent().getIntExtra("AMOUNT", 0));
        assertEquals("400", stateOf("rummy_wallets", "total"));
    }

    @Test
    public void arcadeTabListsTheGames() throws Exception {
        app.server.state.getAsJsonObject("configs").getAsJsonObject("configs").addProperty("bottom_tab_dynamic_7", "3,4");
        app.launch();
        app.waitFor(MainActivity.class);
        app.clickText("Arcade");
        androidx.recyclerview.widget.RecyclerView games = app.view(R.id.recyclerview);
        app.waitFor("the arcade's games", () -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        app.screenshot("arcade-home");
        assertEquals(app.server.state.getAsJsonArray("arcade_games").size(), games.getAdapter().getItemCount());
        assertTrue(app.shows("Cash tables") && app.shows("Opinion polls"));
    }
}
