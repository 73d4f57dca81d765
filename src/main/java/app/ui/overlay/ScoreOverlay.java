/*
 * Contract for a scene2d score overlay that refreshes player scores and per-seat stats from
 * concurrent maps and exposes its root Actor through getGroup so it can be added to a stage.
 */
package app.ui.overlay;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.bidding.Seat;
import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ScoreOverlay {

    void updateScores(ConcurrentHashMap<String, Integer> players, HashMap<String, Double>[] seatColorsArray, boolean forceRefresh);

    void updateStats(ConcurrentHashMap<String, Integer> players, ConcurrentHashMap<String, Seat> seatMap);

    void reset();

    /**
     * Defaults to reset, so an implementation that keeps this body shows itself cleared.
     */
    default void show() {
        reset();
    }

    void setTitle(String title);

    void hide();

    Actor getGroup();

    void updateAll(ConcurrentHashMap<String, Integer> roundDataMap, ConcurrentHashMap<String, Seat> seatMap,
                   HashMap<String, ScaleState> localPlayerAnimationMap);

}
