/*
 * Checks the rummy lobby's tournaments against a local server whose JSON state the tests both set
 * up and read. Each test first opens the lobby with RummyLobbyPath.open, which marks the user's
 * username and rummy terms as done before launch. The tests then move through the tournament list
 * and details screens, reading the shown texts. After each button press they read the server's
 * state, so every check covers both the screen and the server's response to the request.
 */
package com.brareno.games;

import android.webkit.WebView;
import android.widget.TextView;

import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.rummynew.RummyTournamentDetailsActivity;
import com.brareno.rummynew.RummyWebViewActivityNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rummy lobby's tournaments, from the home's rummy tile: a tournament's details (its fee, prize,
 * seats, rounds and prizes), registering (charged, the server counts the seat) and withdrawing
 * (refunded), and playing a tournament the player is in, which opens the rummy game's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RummyTournamentJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // A new server and signed-in driver are built for each test, and stop() ends them, so
        // seats and wallet changes never carry over from one test to the next.
        app = AppDriver.startServer().signedIn().firstFrameFirst();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Returns the server's live tournament object, not a copy taken earlier, so reads made after a
     * click see the fields the server changed; an unknown tid fails the test with a clear message.
     */
    private JsonObject tournament(int tid) {
        JsonArray all = app.server.state.getAsJsonArray("rummy_tournaments");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("tid").getAsInt() == tid) {
                return all.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no tournament " + tid);
    }

    private String wallet() {
        // The wallet is kept as a string on the server, so it is compared with strings such as
        // "450".
        return app.server.state.getAsJsonObject("user").get("total_cash").getAsString();
    }

    @Test
    public void detailsThenRegisterAndWithdraw() throws Exception {
        RummyLobbyPath.open(app);
        app.clickText("Tournaments");
        app.screenshot("rummy-tournaments");
        app.clickText("Weekend Deal Cup");
        app.waitFor(RummyTournamentDetailsActivity.class);
        // Details load after the screen opens; waiting for the seat count keeps the text checks
        // from running on an empty screen.
        app.waitFor("details", () -> app.shows("12/60"));
        app.screenshot("rummy-tournament-details");
        List<String> shown = app.texts();
        // fee and prize in paise, seats, the rounds of the structure tab and the prize table
        assertTrue(shown.toString(), shown.containsAll(List.of("Weekend Deal Cup", "₹50", "₹1000", "Not joined",
                "Round 1", "60 On tables", "2 Per table", "Round 3", "4 On table", "2 to 3", "₹150")));
        assertEquals("Join", ((TextView) app.view(R.id.action_button)).getText().toString());

        // Joining: the server sets st to 7 and cdr to true, raises joi from 12 to 13, and takes
        // the ₹50 fee from the wallet, 500 down to 450.
        app.click(R.id.action_button);
        JsonObject cup = tournament(1201);
        assertEquals(7, cup.get("st").getAsInt());
        assertTrue(cup.get("cdr").getAsBoolean());
        assertEquals(13, cup.get("joi").getAsInt());
        assertEquals("450", wallet());
        // back on the list, reloaded: the row shows the joined state
        app.waitFor("list reloaded", () -> app.shows("13/60 Players") && app.shows("Joined"));
        // the lobby's balance (unused amount and credits) no longer holds the fee
        assertEquals("400", ((TextView) app.view(R.id.tv_balance)).getText().toString());

        // Reopening the same tournament now shows the joined state, and the action button becomes
        // Unjoin.
        app.clickText("Weekend Deal Cup");
        app.waitFor(RummyTournamentDetailsActivity.class);
        app.waitFor("details", () -> app.shows("13/60"));
        assertEquals("Unjoin", ((TextView) app.view(R.id.action_button)).getText().toString());
        assertEquals("Joined", ((TextView) app.view(R.id.status_text)).getText().toString());
        // Unjoining undoes the join: st goes back to 2, cdr to false, and 450 + 50 puts the wallet
        // back at 500; the list shows 12/60 and the join price again.
        app.click(R.id.action_button);
        assertEquals(2, tournament(1201).get("st").getAsInt());
        assertFalse(tournament(1201).get("cdr").getAsBoolean());
        assertEquals("500", wallet());
        app.waitFor("list reloaded", () -> app.shows("12/60 Players") && app.shows("Join ₹50"));
    }

    @Test
    public void playingARegisteredTournamentOpensTheGame() throws Exception {
        RummyLobbyPath.open(app);
        app.clickText("Tournaments");
        app.clickText("Ongoing");
        app.clickText("Pool 101 Night");
        app.waitFor(RummyTournamentDetailsActivity.class);
        // Pool 101 Night sits under Ongoing and is full at 30/30; a registered player sees Play,
        // not Join.
        app.waitFor("details", () -> app.shows("30/30"));
        assertTrue(app.texts().containsAll(List.of("card_shark", "₹300", "Ongoing")));
        assertEquals("Play", ((TextView) app.view(R.id.action_button)).getText().toString());

        app.click(R.id.action_button);
        RummyWebViewActivityNew game = app.waitFor(RummyWebViewActivityNew.class);
        app.screenshot("rummy-tournament-game");
        JsonObject state = app.server.state;
        // The expected address is rummy_game_url with ?info= followed by the standard Base64 of
        // the UTF-8 JSON {"sessionToken":token}.
        String info = "{\"sessionToken\":\"" + state.get("cyranix_token").getAsString() + "\"}";
        WebView page = game.findViewById(R.id.web_view);
        // The whole loaded address is compared, so any other parameter, order or encoding fails.
        assertEquals(state.get("rummy_game_url").getAsString() + "?info="
                        + Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)),
                shadowOf(page).getLastLoadedUrl());
    }
}
