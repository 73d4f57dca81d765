package com.brareno.games;

import android.app.Activity;
import android.webkit.WebView;

import com.brareno.Activities.HowToPlayPoker;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.PokerWebViewActivity;
import com.brareno.Activities.RummyWebViewActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.rummynew.RummyLobbyActivity;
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
}
