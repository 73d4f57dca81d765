/*
 * Callback that receives each debounced game state on the validator's scheduler.
 */
package app.gamestate;

import shared.state.GameState;

public interface ValidationListener {
    void onGameState(GameState gameState);
}
