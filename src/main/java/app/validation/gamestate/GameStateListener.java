/*
 * Callback receiving each game state that GameStateValidator's debounced pipeline delivers.
 */
package app.validation.gamestate;

import shared.state.GameState;

public interface GameStateListener {
    void onGameStateValidated(GameState state);

}
