/*
 * Robolectric tests of the rummy lobby and the screens it opens, run with ShadowPageWebView
 * installed and checked against the server's JSON state. Each test reaches the lobby through
 * RummyLobbyPath.open. The helpers page, fees and perUnit then read the lobby fragment's views,
 * because the activity's own copies are hidden. The table test filters the rows, joins a table and
 * compares the game WebView's URL with game_url, the table's lobby id and the Base64 session. The
 * banner tests check the WebView loaded or the outside intent sent, and the board tests go through
 * openBoards to the games leaderboards to check rankings and prizes.
 */
package com.brareno.games;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.LudoWebViewActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.leaderboardArcade.ArcadeUserLeaderBoardActivity;
import com.brareno.leaderboardArcade.GamesLeaderBoardActivity;
import com.brareno.rummynew.RummyLobbyActivity;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the rummy lobby, opened from the home's rummy tile: the cash tables of a game type
 * (the stand-in's stakes), narrowed by the player tabs and the game-type filter; joining a table
 * opens the rummy game on the address the stand-in gives; the lobby's ludo banner opens ludo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp", shadows = ShadowPageWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RummyLobbyJobTest {

    /**
     * Driver for one test: the start method gives it a signed-in user and the stop method ends it.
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

    /** The lobby page's view with the id (the activity's own layout has a copy, kept hidden). */
    private <T extends View> T page(RummyLobbyActivity lobby, int id) {
        // Reads from the first fragment's view, so the lobby page must be the first fragment and
        // have a view; otherwise get or requireView throws.
        return lobby.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    /** The entry fees the lobby's rows show, in order. */
    private List<String> fees(RummyLobbyActivity lobby) {
        RecyclerView rows = page(lobby, R.id.lobby_recycler_view);
        List<String> fees = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, so rows scrolled off screen
        // are not counted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            fees.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_entry_fee)).getText().toString());
        }
        return fees;
    }

    private String perUnit(RummyLobbyActivity lobby, int row) {
        View unit = ((RecyclerView) page(lobby, R.id.lobby_recycler_view)).getChildAt(row).findViewById(R.id.ll_per_unit);
        // Returns null when the per-unit block is hidden, which is how the pool game type shows
        // that it has no point value.
        return unit.getVisibility() == View.VISIBLE ? ((TextView) unit.findViewById(R.id.tv_per_unit)).getText().toString() : null;
    }

    @Test
    public void cashTablesFilterAndJoinOpensTheGame() throws Exception {
        RummyLobbyActivity lobby = RummyLobbyPath.open(app);
        // The tables arrive after the lobby loads, so the test waits for at least one row before
        // reading.
        app.waitFor("the lobby's tables", () -> !fees(lobby).isEmpty());
        app.screenshot("rummy-lobby");
        // points rummy (the first game type) at six players: its six-seat tables, a point worth fee / 80
        assertEquals(List.of("\u20b980", "\u20b9240"), fees(lobby));
        // Worked number: ₹80 / 80 = ₹1 per point, and ₹240 / 80 = ₹3 per point.
        assertEquals("\u20b91", perUnit(lobby, 0));
        assertEquals("\u20b93", perUnit(lobby, 1));

        app.clickText("2 Players");
        // The 2 Players tab keeps points rummy but shows its single two-seat table, ₹160.
        assertEquals(List.of("\u20b9160"), fees(lobby));

        // the second game type (101 pool) asks the server for its tables; still two players, no point value
        RecyclerView types = page(lobby, R.id.filter_recycler_view);
        types.getChildAt(1).performClick();
        // settle lets the server request for the new type's tables finish before the rows are
        // read.
        app.settle();
        assertEquals(List.of("\u20b925"), fees(lobby));
        assertEquals(null, perUnit(lobby, 0));

        // clickInRow taps the join button in the ₹25 row, and a confirmation names the fee before
        // anything is joined.
        app.clickInRow("\u20b925", R.id.btn_join);
        assertTrue(app.shows("Join this table for \u20b925?"));
        app.screenshot("rummy-join");
        app.clickText("Confirm");

        // Confirm opens the game screen, whose WebView is checked below.
        RummyWebViewActivityNew game = app.waitFor(RummyWebViewActivityNew.class);
        app.screenshot("rummy-game");
        JsonObject lobbyState = app.server.state.getAsJsonObject("rummy_lobby");
        // The expected session is a JSON object holding sessionToken, with the token taken from
        // the rummy_lobby state, encoded as standard Base64 of its UTF-8 bytes.
        String session = Base64.getEncoder().encodeToString(
                ("{\"sessionToken\":\"" + lobbyState.get("session_token").getAsString() + "\"}").getBytes(StandardCharsets.UTF_8));
        WebView page = game.findViewById(R.id.web_view);
        // The URL is game_url, then the joined table's lobby id, then ?info= and the encoded
        // session, so a change in any of these parts fails here.
        assertEquals(lobbyState.get("game_url").getAsString() + "pool101_S13-25-2?info=" + session,
                shadowOf(page).getLastLoadedUrl());
        // Joining records exactly one active table in server state, the one with the joined lobby
        // id.
        JsonArray seated = app.server.state.getAsJsonArray("rummy_active_tables");
        assertEquals(1, seated.size());
        assertEquals("pool101_S13-25-2", seated.get(0).getAsJsonObject().get("lobbyId").getAsString());
    }

    @Test
    public void ludoBannerOpensLudo() throws Exception {
        RummyLobbyActivity lobby = RummyLobbyPath.open(app);
        // banner finds the lobby banner titled Ludo, and clicking it opens LudoWebViewActivity.
        RummyLobbyPath.banner(app, lobby, "Ludo").performClick();
        LudoWebViewActivity ludo = app.waitFor(LudoWebViewActivity.class);
        app.settle();
        app.screenshot("ludo");
        WebView page = ludo.findViewById(R.id.web_view);
        // The ludo page loads the ludo_url from the rummy_lobby state unchanged.
        assertEquals(app.server.state.getAsJsonObject("rummy_lobby").get("ludo_url").getAsString(),
                shadowOf(page).getLastLoadedUrl());
    }

    /** A video banner of the lobby hands its video to the app that plays it. */
    @Test
    public void videoBannerOpensTheVideo() throws Exception {
        // Copies the first banner so that the new one keeps its other fields, then marks it as a
        // video banner with redirect_type 4.
        JsonObject video = app.server.state.getAsJsonArray("rummy_banners").get(0).getAsJsonObject().deepCopy();
        video.addProperty("redirect_type", "4");
        video.addProperty("title", "How to play");
        video.addProperty("video_url", "https://video.example/rummy-how-to-play");
        // The banner is added before the lobby opens, so the banner list the lobby fetches
        // includes it.
        app.server.state.getAsJsonArray("rummy_banners").add(video);
        RummyLobbyActivity lobby = RummyLobbyPath.open(app);
        RummyLobbyPath.banner(app, lobby, "How to play").performClick();
        app.settle();
        // outside holds the intents sent out of the app; exactly one is expected, carrying the
        // video address as its data.
        assertEquals(1, app.outside.size());
        assertEquals("https://video.example/rummy-how-to-play", app.outside.get(0).getDataString());
    }

    private static int screenTop(View view) {
        // getLocationOnScreen fills x into index 0 and y into index 1, and the y of the top edge
        // is returned.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The lobby's Leaderboard: the rummy boards of the tab (Active first). */
    private void openBoards() throws Exception {
        RummyLobbyPath.open(app);
        // The lobby's leaderboard view opens the games boards, with the Active tab listed first.
        app.click(R.id.leaderboard_view);
        app.waitFor(GamesLeaderBoardActivity.class);
        app.waitFor("the running board", () -> app.shows("Rummy Daily Sprint"));
    }

    @Test
    public void eachBoardOpensItsRankingAndARowItsPlayer() throws Exception {
        openBoards();
        app.clickText("Rummy Daily Sprint");
        app.waitFor(ArcadeUserLeaderBoardActivity.class);
        // Waiting for a ranked player's name ensures the ranking has loaded before positions are
        // compared.
        app.waitFor("the ranking", () -> app.shows("rival_player"));
        app.screenshot("rummy-board-ranking");
        // the title bar on top, the user's own row first, then the ranked players with their points and prizes
        assertTrue(screenTop(app.view(R.id.toolbar_title)) < screenTop(app.view(R.id.status_text)));
        // A running board's status line counts down and begins with Leaderboard ends in.
        assertTrue(((TextView) app.view(R.id.status_text)).getText().toString().startsWith("Leaderboard ends in "));
        // The ranked rows show the points 1840 and 1615 and the prizes ₹500 and ₹250.
        assertTrue(app.shows("1840") && app.shows("\u20b9500") && app.shows("1615") && app.shows("\u20b9250"));
        app.clickText("rival_player");
        // Tapping a row opens that player's profile in a dialog with the full name; the dialog is
        // closed before going back.
        app.waitFor("the player's profile", () -> app.shows("Rival Player"));
        app.closeDialog();
        app.back();

        // The Completed tab lists boards that have ended.
        app.clickText("Completed");
        app.waitFor("the board in review", () -> app.shows("Rummy Weekend Marathon"));
        app.clickText("Rummy Weekend Marathon");
        app.waitFor("its ranking", () -> app.shows("nisha_k"));
        assertTrue(app.shows("Leaderboard has ended, Prize distribution in progress"));
        // The ended board shows its own figures, and the running board's 1840 is absent, so that
        // ranking is not reused.
        assertTrue(app.shows("3120") && app.shows("\u20b91000 Winnings") && !app.shows("1840"));
    }

    /** A board the user has no row on still ranks its players. */
    @Test
    public void aBoardWithoutTheUsersRowRanksItsPlayers() throws Exception {
        JsonArray ranks = app.server.state.getAsJsonArray("arcade_ranks");
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int i = ranks.size() - 1; i >= 0; i--) {
            if (ranks.get(i).getAsJsonObject().get("rank_key").getAsString().equals("801/1001")) {
                // Drops every rank entry with the rank_key 801/1001 before the boards open.
                ranks.remove(i);
            }
        }
        openBoards();
        app.clickText("Rummy Daily Sprint");
        app.waitFor(ArcadeUserLeaderBoardActivity.class);
        app.waitFor("the ranking", () -> app.shows("rival_player") && app.shows("second_player"));
        app.screenshot("rummy-board-without-user");
        // The other players still rank with 1840 and 1615, while 1290 no longer appears.
        assertTrue(app.shows("1840") && app.shows("1615") && !app.shows("1290"));
    }

    @Test
    public void prizePoolListsTheBoardsRanks() throws Exception {
        openBoards();
        // clickIn taps the details view inside the board's row, which opens the prize pool instead
        // of the ranking.
        app.clickIn("Rummy Daily Sprint", R.id.details_view);
        app.waitFor("the prize pool", () -> app.shows("Rank : 1"));
        app.screenshot("rummy-board-prizes");
        // The pool lists ranks 1 to 3, with the prizes ₹500 and ₹250 among them.
        assertTrue(app.shows("\u20b9500") && app.shows("Rank : 2") && app.shows("\u20b9250") && app.shows("Rank : 3"));
    }
}
