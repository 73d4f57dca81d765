package com.brareno.games;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.R;
import com.brareno.rummynew.RummyLobbyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The way a returning player opens the rummy lobby: from the launcher's home tab, the rummy tile
 * (arcade type "3"), for a user who chose a username and agreed to rummy's terms before (the
 * first time, WebGamesJobTest's way, opens the old web view).
 */
final class RummyLobbyPath {

    private RummyLobbyPath() {}

    static RummyLobbyActivity open(AppDriver app) throws Exception {
        JsonObject state = app.server.state;
        state.getAsJsonObject("user").addProperty("username_edited", "1");
        state.getAsJsonObject("web_games").addProperty("rummy_agreed", "1");
        app.launch();
        app.waitFor(MainActivity.class);
        app.waitFor("game tiles", () -> tiles(app) != null && tiles(app).getChildCount() > 0);
        JsonArray games = state.getAsJsonArray("arcade_games");
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getAsJsonObject().get("arcade_type").getAsString().equals("3")) {
                tiles(app).getChildAt(i).performClick();
            }
        }
        app.settle();
        return app.waitFor(RummyLobbyActivity.class);
    }

    private static RecyclerView tiles(AppDriver app) {
        try {
            return app.view(R.id.rv_other_game);
        } catch (AssertionError notShown) {
            return null;
        }
    }
}
