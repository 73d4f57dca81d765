/*
 * Robolectric tests that drive the arcade lobby through AppDriver. Each test opens the lobby with
 * the shared ArcadeLobbyPath helpers and acts through driver clicks, back presses or a socket
 * message handed straight to the activity. It then checks three things: the lobby's views, the
 * JSON state held by driver.server and the intents collected in driver.notRun. start builds a
 * signed-in driver that records AndroidLauncher intents rather than running them, so opening a
 * table ends each flow inside the test. stop shuts down the SocketManager taken in start before
 * stopping the driver.
 */
package com.velnetra.cyranix.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brareno.Activities.MainActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonObject;
import com.velnetra.cyranix.api.SocketManager;
import com.velnetra.cyranix.game.AndroidLauncher;
import com.velnetra.cyranix.lobby.view.LobbyActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.MainPrefs;

/**
 * The arcade (the card-game SDK's lobby), from the home screen's arcade entry: the stand-in's card
 * server lists the rooms over the lobby socket, a join is checked (verifyBuyin), paid over the match
 * socket and answered with the game created, which opens the table; not enough balance leads to
 * adding money; the wallet, help, sort and leave controls of the lobby.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LobbyActivityTest {

    /**
     * One driver per test, built fresh in start, so server state changed by one test does not
     * carry into the next.
     */
    private AppDriver driver;
    /**
     * The app's bound SocketManager, kept only so stop can shut its sockets down.
     */
    private SocketManager sockets;

    @Before
    public void start() throws Exception {
        // Intents for AndroidLauncher are recorded in driver.notRun instead of started, which lets
        // the tests read the table's extras.
        driver = AppDriver.startServer().signedIn().cannotRun(AndroidLauncher.class);
        sockets = driver.bindable(SocketManager.class);
    }

    @After
    public void stop() {
        // The sockets are closed first, while the driver that serves them is still running.
        sockets.shutdown();
        driver.stop();
    }

    /**
     * The private helpers delegate to ArcadeLobbyPath, so every test opens, lists and joins rooms
     * the same way.
     */
    private LobbyActivity openLobby() throws Exception {
        return ArcadeLobbyPath.open(driver);
    }

    private List<String> roomNames(LobbyActivity lobby) {
        return ArcadeLobbyPath.roomNames(lobby);
    }

    private void join(LobbyActivity lobby, String room) throws Exception {
        ArcadeLobbyPath.join(driver, lobby, room);
    }

    /**
     * Assumes the id names a TextView inside root; any other view type fails with a
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Follows a join from the room list through payment to the launch intent of the table.
     */
    @Test
    public void joinARoomPaysTheEntryAndOpensItsTable() throws Exception {
        LobbyActivity lobby = openLobby();
        Intent opened = lobby.getIntent();
        // The lobby is opened as a new task, and the flag bit must be set in the intent it was
        // started with.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Opening the lobby stores the server's cyranix token as the app's auth token.
        assertEquals(driver.server.state.get("cyranix_token").getAsString(), MainPrefs.getInstance().getAuthToken());
        assertEquals(List.of("Bronze Table", "Silver Table", "Gold Table"), roomNames(lobby));
        driver.screenshot("arcade_lobby");

        join(lobby, "Silver Table");
        View panel = lobby.findViewById(R.id.layoutJoinTable);
        driver.waitFor("join panel", () -> panel.getVisibility() == View.VISIBLE);
        // The panel shows the room's entry of 50 before anything is paid, and a deposit of 450,
        // which is the 500 starting cash minus that entry.
        assertEquals("₹50", text(panel, R.id.textEntryFeeValue));
        assertEquals("₹450.0", text(panel, R.id.textDepositCashValue));
        assertEquals("You can use 10.0% of promo to join this table", text(panel, R.id.textPromoUsedPercent));
        driver.screenshot("arcade_join");

        driver.clickText("Pay to join");
        // Paying completes only when the table's intent is recorded, so the wait ends on the first
        // entry in notRun.
        driver.waitFor("the table started", () -> !driver.notRun.isEmpty());
        JsonObject user = driver.server.state.getAsJsonObject("user");
        // The server has taken the entry: 500 − 50 leaves 450.
        assertEquals("450", user.get("total_cash").getAsString());
        JsonObject game = driver.server.state.getAsJsonArray("cyranix_games").get(0).getAsJsonObject();
        // Silver Table, the second listed room, carries lobby id L2, so the game was created in
        // that room.
        assertEquals("L2", game.get("lobbyID").getAsString());
        Intent table = driver.notRun.get(0);
        assertEquals(AndroidLauncher.class.getName(), table.getComponent().getClassName());
        // The launch extras carry the new game's id and the room's name, entry and two prizes from
        // the lobby's data.
        assertEquals("openTableModeSingle", table.getStringExtra("openTableMode"));
        assertEquals(game.get("gameID").getAsString(), table.getStringExtra("ACTIVITY_EXTRA_GAME_ID"));
        assertEquals("Silver Table", table.getStringExtra("ACTIVITY_EXTRA_LOBBY_NAME"));
        assertEquals(50, table.getIntExtra("ACTIVITY_EXTRA_ENTRY_FEE", 0));
        assertEquals(120.0, table.getDoubleExtra("ACTIVITY_EXTRA_PRIZE_1", 0), 0.001);
        assertEquals(60.0, table.getDoubleExtra("ACTIVITY_EXTRA_PRIZE_2", 0), 0.001);
    }

    /**
     * Gold Table's entry is larger than the user's cash, so the join stops at the balance panel.
     */
    @Test
    public void notEnoughBalanceShowsTheShortfallAndAddMoneyOpensTheWallet() throws Exception {
        LobbyActivity lobby = openLobby();
        join(lobby, "Gold Table");
        View panel = lobby.findViewById(R.id.layoutBalanceError);
        driver.waitFor("balance panel", () -> panel.getVisibility() == View.VISIBLE);
        // Shortfall traced: the entry is 1000.0, the 500.0 balance is used, leaving 1000 − 500 =
        // 500 to add.
        assertEquals("₹1000.0", text(panel, R.id.textEntryFeeValue1));
        assertEquals("₹500.0", text(panel, R.id.textBalanceUsedValue1));
        assertEquals("Add ₹ 500.0", text(panel, R.id.textAddMoney));
        driver.screenshot("arcade_not_enough");

        driver.click(R.id.textAddMoney);
        WalletActivity wallet = driver.waitFor(WalletActivity.class);
        // The wallet opens with the shortfall of 500 as its AMOUNT extra.
        assertEquals(500, wallet.getIntent().getIntExtra("AMOUNT", 0));
        // Nothing is charged on a refused join, so the cash stays at 500.
        assertEquals("500", driver.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    @Test
    public void aJoinTheServerRefusesShowsTheShortfall() throws Exception {
        // a room the server marks active takes the join at once, without the buy-in check
        driver.server.state.getAsJsonArray("cyranix_lobbies").get(2).getAsJsonObject().addProperty("active", true);
        LobbyActivity lobby = openLobby();
        join(lobby, "Gold Table");
        View panel = lobby.findViewById(R.id.layoutBalanceError);
        driver.waitFor("balance panel", () -> panel.getVisibility() == View.VISIBLE);
        assertEquals("Add ₹ 500.0", text(panel, R.id.textAddMoney));
        // The refused join creates no game on the server.
        assertTrue(driver.server.state.getAsJsonArray("cyranix_games").isEmpty());
    }

    @Test
    public void aGameCreatedInARoomNotListedLeavesTheLobbyOpen() throws Exception {
        LobbyActivity lobby = openLobby();
        // the match server's game created in a room that the last room list does not hold
        lobby.onMessage("{\"command\":\"gameCreated\",\"data\":\"{\\\"gameID\\\":\\\"G9\\\",\\\"lobbyID\\\":\\\"L9\\\"}\"}");
        // Lets the message's handling finish before the checks run.
        driver.settle();
        // The message names a room id that is not in the list, so no table is launched and the
        // lobby stays current.
        assertTrue(driver.notRun.isEmpty());
        assertTrue(driver.current() instanceof LobbyActivity);
    }

    @Test
    public void sortHeadersOrderTheRoomsAndFlipOnASecondTap() throws Exception {
        LobbyActivity lobby = openLobby();
        // The first tap on the entry header puts the largest entry, Gold, first.
        driver.click(R.id.sortEntry);
        assertEquals(List.of("Gold Table", "Silver Table", "Bronze Table"), roomNames(lobby));
        driver.click(R.id.sortPlayer);
        assertEquals(List.of("Gold Table", "Silver Table", "Bronze Table"), roomNames(lobby));
        // A second tap on the same header reverses the order the first tap gave.
        driver.click(R.id.sortPlayer);
        assertEquals(List.of("Bronze Table", "Silver Table", "Gold Table"), roomNames(lobby));
        driver.click(R.id.sortPrize);
        assertEquals(List.of("Bronze Table", "Silver Table", "Gold Table"), roomNames(lobby));
    }

    @Test
    public void walletPanelHelpAndTheBalanceLinkToTheAppWallet() throws Exception {
        LobbyActivity lobby = openLobby();
        // The wallet icon opens the breakdown panel with the balance, deposit and winnings values.
        driver.click(R.id.imageWallet);
        View panel = lobby.findViewById(R.id.layoutVendorWalletBreakDown);
        assertEquals("₹500.0", text(panel, R.id.textTitleVendorWalletValue));
        assertEquals("₹300.0", text(panel, R.id.textValueVendorWalletDeposit));
        assertEquals("₹150.0", text(panel, R.id.textValueVendorWalletWinnings));
        driver.screenshot("arcade_wallet");
        driver.click(R.id.textCloseVendorWalletBreakDown);
        // The close control hides the panel entirely (GONE), not just makes it invisible.
        assertEquals(View.GONE, panel.getVisibility());

        // Help loads the help page into the lobby's WebView; a back press then hides that view.
        driver.click(R.id.imageHelp);
        assertEquals("https://www.fantasyleague.example/cyranix/",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) lobby.findViewById(R.id.webview)).getLastLoadedUrl());
        driver.back();
        assertEquals(View.GONE, lobby.findViewById(R.id.webview).getVisibility());

        driver.click(R.id.textWalletBalance);
        WalletActivity wallet = driver.waitFor(WalletActivity.class);
        // A tap on the balance opens the app wallet with this from_where value.
        assertEquals("dahalapakad", wallet.getIntent().getStringExtra("from_where"));
    }

    @Test
    public void leavingAsksFirstAndOkayClosesTheLobby() throws Exception {
        LobbyActivity lobby = openLobby();
        // Back does not leave at once; it shows the leave tooltip, and Cancel hides it with the
        // lobby kept open.
        driver.back();
        View tooltip = lobby.findViewById(R.id.layoutToolTipLeaveTable);
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        driver.screenshot("arcade_leave");
        driver.clickText("Cancel");
        assertEquals(View.GONE, tooltip.getVisibility());
        assertTrue(driver.current() instanceof LobbyActivity);

        // The header close button also asks first; Okay finishes the lobby and returns to
        // MainActivity.
        driver.click(R.id.imageHeaderClose);
        driver.clickText("Okay");
        driver.waitFor(MainActivity.class);
        assertTrue(lobby.isFinishing());
    }
}
