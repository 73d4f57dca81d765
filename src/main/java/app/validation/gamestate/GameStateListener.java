package app.validation.gamestate;

import core.model.game.GameState;

/**
 * Receives each GameState that reaches GameStateValidator's onNext.
 */
public interface GameStateListener {
    void onGameStateValidated(GameState state);

}
