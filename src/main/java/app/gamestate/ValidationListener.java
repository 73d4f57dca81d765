package app.gamestate;

import app.state.GameState;

/**
 * initialize refuses to start without one.
 */
public interface ValidationListener {
    /**
     * Runs on the scheduler given to initialize.
     */
    void onGameState(GameState gameState);
}
