package com.velnetra.cyranix.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetra.cyranix.app.CloudFeather;
import com.velnetra.cyranix.app.ISDKListener;
import com.velnetra.cyranix.app.SDKConfig;
import com.velnetra.cyranix.app.SDKEvent;
import com.velnetra.cyranix.app.SDKMode;
import com.velnetra.cyranix.game.AndroidLauncher;
import com.velnetra.cyranix.lobby.view.LobbyActivity;
import com.velnetra.utilities.Handle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.lobby.ViewIds;
import app.network.LocalServer;
import game.model.CashRoomModel;
import server.StandInServer;

/**
 * The card-game lobby (J39): the SDK is set up as MainActivity.openCyranix2 does, the lobby screen
 * starts, and the lobby socket's messages fill the room list, open the tables and show the
 * insufficient-balance panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LobbyActivityTest {

    private final List<SDKEvent> events = new ArrayList<>();

    private static final String LOBBIES = "{\"command\":\"lobbies\",\"data\":\"["
            + "{\\\"id\\\":1,\\\"lobbyID\\\":\\\"L1\\\",\\\"lobbyName\\\":\\\"Gold\\\",\\\"buyInAmount\\\":50,\\\"maxPlayers\\\":4,"
            + "\\\"winners\\\":2,\\\"rounds\\\":2,\\\"prizePool\\\":180,\\\"active\\\":false,\\\"isPlaying\\\":false,"
            + "\\\"turnTimeout\\\":15,\\\"speed\\\":\\\"fast\\\",\\\"commission\\\":10.0,\\\"breakdown\\\":[120,60]},"
            + "{\\\"id\\\":2,\\\"lobbyID\\\":\\\"L2\\\",\\\"lobbyName\\\":\\\"Silver\\\",\\\"buyInAmount\\\":10,\\\"maxPlayers\\\":4,"
            + "\\\"winners\\\":1,\\\"rounds\\\":1,\\\"prizePool\\\":36,\\\"active\\\":false,\\\"isPlaying\\\":false,"
            + "\\\"turnTimeout\\\":10,\\\"speed\\\":\\\"slow\\\",\\\"commission\\\":10.0,\\\"breakdown\\\":[36.5]}]\"}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        SDKConfig config = new SDKConfig();
        config.setAuthToken("token-1");
        config.setContext(RuntimeEnvironment.getApplication());
        config.setMode(SDKMode.PROD);
        config.setFileHandle(Handle.INTERNAL);
        HashMap<String, String> help = new HashMap<>();
        help.put("english", "https://www.fantasyleague.example/cyranix/");
        config.setHelpUrl(help);
        config.setSDKListener(new ISDKListener() {
            @Override
            public void onEvent(SDKEvent event, Bundle params) {
                events.add(event);
            }
        });
        assertTrue(CloudFeather.get().init(config));
    }

    @After
    public void tearDown() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    private LobbyActivity startLobby() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        lobby.onMessage(LOBBIES);
        ShadowLooper.idleMainLooper();
        return lobby;
    }

    @Test
    public void lobbiesMessageListsTheRoomsCheapestFirstAndTheSortFlips() {
        LobbyActivity lobby = startLobby();
        RecyclerView list = lobby.findViewById(ViewIds.listLobby);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Silver", lobby.lobbyAdapter.rooms.get(0).getRoomName());
        assertEquals(36.5, lobby.lobbiesById.get("L2").getBreakdown()[0], 0.001);

        lobby.findViewById(ViewIds.sortEntry).performClick();
        assertEquals(LobbyActivity.SortMode.ENTRY_D, lobby.sortMode);
        assertEquals("Gold", lobby.lobbyAdapter.rooms.get(0).getRoomName());
    }

    @Test
    public void activeGamesOpenTheTablesOnceAndGameCreatedOpensOneTable() {
        LobbyActivity lobby = startLobby();
        lobby.onMessage("{\"command\":\"activeGames\",\"data\":\"{\\\"games\\\":{\\\"L1\\\":\\\"G7\\\"}}\"}");
        ShadowLooper.idleMainLooper();
        Intent multi = Shadows.shadowOf(lobby).getNextStartedActivity();
        assertNotNull(multi);
        assertEquals(AndroidLauncher.class.getName(), multi.getComponent().getClassName());
        assertEquals("openTableModeMulti", multi.getStringExtra("openTableMode"));
        ArrayList<CashRoomModel> rooms = multi.getParcelableArrayListExtra("intentCashLobbyList");
        assertEquals("G7", rooms.get(0).getGameId());
        assertEquals(View.VISIBLE, lobby.activeGamesLayout.getVisibility());

        lobby.onMessage("{\"command\":\"gameCreated\",\"data\":\"{\\\"gameID\\\":\\\"G8\\\",\\\"lobbyID\\\":\\\"L2\\\"}\"}");
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent single = Shadows.shadowOf(lobby).getNextStartedActivity();
        assertEquals("openTableModeSingle", single.getStringExtra("openTableMode"));
        assertEquals("G8", single.getStringExtra("ACTIVITY_EXTRA_GAME_ID"));
        assertEquals(10, single.getIntExtra("ACTIVITY_EXTRA_ENTRY_FEE", 0));
        assertEquals(36.5, single.getDoubleExtra("ACTIVITY_EXTRA_PRIZE_1", 0), 0.001);
        assertEquals(-1.0, single.getDoubleExtra("ACTIVITY_EXTRA_PRIZE_2", 0), 0.001);
    }

    @Test
    public void insufficientBalanceShowsTheShortfallAndTheSdkIsToldOnlyThroughTheListener() {
        LobbyActivity lobby = startLobby();
        lobby.onMessage("{\"command\":\"error\",\"data\":\"{\\\"status\\\":\\\"insufficient balance\\\",\\\"data\\\":"
                + "{\\\"amount\\\":50.0,\\\"bonus\\\":5.0,\\\"winnings\\\":10.0,\\\"deposit\\\":15.0,\\\"total\\\":30.0}}\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, lobby.balanceErrorLayout.getVisibility());
        assertEquals("Add \u20B9 20.0", ((TextView) lobby.findViewById(ViewIds.textAddMoney)).getText().toString());

        lobby.walletBalanceText.performClick();
        assertTrue(events.contains(SDKEvent.WALLET_ICON_CLICK));
    }
}
