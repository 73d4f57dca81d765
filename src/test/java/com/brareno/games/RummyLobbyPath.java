package com.brareno.games;

import android.view.View;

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
public final class RummyLobbyPath {

    private RummyLobbyPath() {}

    public static RummyLobbyActivity open(AppDriver app) throws Exception {
        JsonObject state = app.server.state;
        state.getAsJsonObject("user").addProperty("username_edited", "1");
        state.getAsJsonObject("web_games").addProperty("rummy_agreed", "1");
        app.launch();
        app.waitFor(MainActivity.class);
        tapTile(app, "3");
        return app.waitFor(RummyLobbyActivity.class);
    }

    /** Taps the home tab's game tile of the arcade type. */
    public static void tapTile(AppDriver app, String arcadeType) throws Exception {
        app.waitFor("game tiles", () -> tiles(app) != null && tiles(app).getChildCount() > 0);
        JsonArray games = app.server.state.getAsJsonArray("arcade_games");
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getAsJsonObject().get("arcade_type").getAsString().equals(arcadeType)) {
                tiles(app).getChildAt(i).performClick();
            }
        }
        app.settle();
    }

    private static RecyclerView tiles(AppDriver app) {
        try {
            return app.view(R.id.rv_other_game);
        } catch (AssertionError notShown) {
            return null;
        }
    }

    /** The banner image the lobby's slider shows for the stand-in's banner with the title. */
    public static View banner(AppDriver app, RummyLobbyActivity lobby, String title) throws Exception {
        app.waitFor("the lobby's banners", () -> lobby.findViewById(R.id.banner_layout).getVisibility() == View.VISIBLE);
        JsonArray banners = app.server.state.getAsJsonArray("rummy_banners");
        int index = -1;
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAsJsonObject().get("title").getAsString().equals(title)) {
                index = i;
            }
        }
        // a touch holds the slider, a swipe brings that banner (the slider keeps a copy of the last and
        // first banner at its ends)
        com.asksira.loopingviewpager.LoopingViewPager pager = lobby.findViewById(R.id.banner_view_pager);
        pager.getChildAt(0).findViewById(R.id.iv_banner).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        pager.setCurrentItem(index + 1, false);
        app.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child.findViewById(R.id.iv_banner);
            }
        }
        throw new AssertionError("no banner page shown");
    }
}
