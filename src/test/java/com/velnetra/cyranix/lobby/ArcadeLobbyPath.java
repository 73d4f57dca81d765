/*
 * Static helpers that drive the app from launch into the arcade lobby. open finds the arcade tile
 * among the home's games and waits until the lobby lists its rooms. roomNames reads the names from
 * the lobby's visible rows, and join clicks the join view of the named room. The other two helpers
 * read the LobbyActivity that open returns.
 */
package com.velnetra.cyranix.lobby;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.BBArced.BBArcadeDetail;
import com.brareno.R;
import com.velnetra.cyranix.lobby.view.LobbyActivity;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter.OtherGameAdapter;

/** The way to the arcade's rooms: from the launcher's home, the arcade's tile (arcade type 5), then a room's join. */
final class ArcadeLobbyPath {

    /**
     * Private constructor: the class is used only through its static helpers.
     */
    private ArcadeLobbyPath() {}

    /** Home, then the arcade's tile among the home's games, to the lobby with its rooms. */
    static LobbyActivity open(AppDriver driver) throws Exception {
        driver.launch();
        driver.waitFor(MainActivity.class);
        RecyclerView tiles = driver.view(R.id.rv_other_game);
        // Reads the adapter's arcades list, whose indices match adapter positions, to locate the
        // tile.
        List<BBArcadeDetail> games = ((OtherGameAdapter) tiles.getAdapter()).arcades;
        // Every game whose arcade_type is 5 is clicked, not just the first.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // tile must already be on screen.
        for (int i = 0; i < games.size(); i++) {
            if ("5".equals(games.get(i).arcade_type)) {
                tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        driver.settle();
        LobbyActivity lobby = driver.waitFor(LobbyActivity.class);
        // Waits until room rows from the server are shown, such as Gold Table with ₹500, so
        // callers get a filled list.
        driver.waitFor("rooms listed", () -> driver.shows("Gold Table") && driver.shows(" ₹500"));
        return lobby;
    }

    static List<String> roomNames(LobbyActivity lobby) {
        RecyclerView list = lobby.findViewById(R.id.listLobby);
        List<String> names = new ArrayList<>();
        // Only laid-out child rows are read, so rooms scrolled off screen are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textRoomName)).getText().toString());
        }
        return names;
    }

    /** The room's join in the lobby's list. */
    static void join(AppDriver driver, LobbyActivity lobby, String room) throws Exception {
        RecyclerView list = lobby.findViewById(R.id.listLobby);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares directly with the TextView's CharSequence, without converting
            // it to a String.
            if (room.contentEquals(((TextView) row.findViewById(R.id.textRoomName)).getText())) {
                row.findViewById(R.id.textJoinRoom).performClick();
                driver.settle();
                return;
            }
        }
        // No visible row matched, so the error lists the names that were visible.
        throw new AssertionError("no room " + room + " in " + roomNames(lobby));
    }
}
