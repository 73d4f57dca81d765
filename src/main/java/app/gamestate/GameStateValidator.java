package app.gamestate;

import java.util.concurrent.TimeUnit;

import app.logging.Logger;
import app.state.GameState;
import m.c.g_2;
import m.c.h_2;
import m.c.n.d;

public class GameStateValidator {

    /**
     * Used as the prefix of every log line and exception message from this class.
     */
    public static final String componentName = "b";
    public static m.c.s.a_2<GameState> gameStateSubject;
    public static ValidationListener validationListener;
    public static h_2 scheduler;

    public static String getComponentName() { return componentName; }


    /**
     * Throws until initialize has run. gameState must be non-null, because toString is called on
     * it before it is passed on.
     */
    public static void validateGameState(GameState gameState) throws Exception {
        if (gameStateSubject == null) throw new Exception(componentName + " is not initialized!!");
        Logger.log(componentName, "validateGameState, GameState: " + gameState.toString());
        gameStateSubject.onNext(gameState);
    }

    /**
     * The listener and scheduler fields are assigned before the checks, so a rejected call still
     * replaces them. A second call always throws once gameStateSubject exists.
     */
    public static void initialize(h_2 scheduler, ValidationListener validationListener) throws Exception {
        GameStateValidator.validationListener = validationListener;
        GameStateValidator.scheduler = scheduler;

        if (validationListener == null) throw new Exception(componentName + " " + "1.0 needs a ValidationListener to start!!");
        if (gameStateSubject != null) throw new Exception(componentName + " is already initialized!!");
        gameStateSubject = m.c.s.a_2.k();
        // Must follow creating gameStateSubject, which subscribeToGameStates dereferences.
        subscribeToGameStates();
    }

    public static ValidationListener getValidationListener() {
        return validationListener;
    }

    // Passes non-null game states to the listener on the scheduler given at initialization.
    public static void subscribeToGameStates() {
        gameStateSubject
                .c(400L, TimeUnit.MILLISECONDS)
                .i(m.c.r.a_2.b())
                .e(new d<GameState>() {
                    @Override
                    public boolean a(GameState gameState) {
                        Logger.log(getComponentName(), "test, GameState: " + gameState.toString());
                        return (gameState != null);
                    }
                })
                .f(scheduler)
                .a(new g_2<GameState>() {
                    @Override
                    public void onSubscribe(m.c.l.b disposable) {
                    }

                    @Override
                    public void onNext(GameState gameState) {
                        Logger.log(getComponentName(), "onNext, GameState: " + gameState.toString());
                        getValidationListener().onGameState(gameState);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.log(getComponentName(), "onCompleted");
                    }
                });
    }

}
