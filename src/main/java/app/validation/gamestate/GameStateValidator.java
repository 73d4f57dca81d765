package app.validation.gamestate;

import java.util.concurrent.TimeUnit;

import core.model.game.GameState;
import i.h.d.b;
import m.c.g_2;
import m.c.h_2;
import m.c.n.d;

/**
 * Static holder for a single GameState pipeline. init must run before validateGameState, and only
 * once per process.
 */
public class GameStateValidator {

    public static final String TAG = "b";
    public static GameStateListener listener;
    public static m.c.s.a_2<GameState> gameStateSubject;
    public static h_2 scheduler;

    public static String getTag() {
        return TAG;
    }
    /**
     * Throws until init has created the subject. A null gameState throws NullPointerException in
     * toString before anything is emitted.
     */
    public static void validateGameState(GameState gameState) throws  Exception{
        if (gameStateSubject == null) {
            throw new Exception(TAG + " is not initialized!!");
        }
        b.a(TAG, "validateGameState, GameState: " + gameState.toString());
        gameStateSubject.onNext(gameState);
    }

    /**
     * The listener and scheduler fields are assigned before the checks, so they keep the passed
     * values even when this throws.
     */
    public static void init(h_2 scheduler, GameStateListener listener) throws Exception{
        GameStateValidator.listener = listener;
        GameStateValidator.scheduler = scheduler;

        if (listener == null ){
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        // Nothing sets gameStateSubject back to null, so any second call fails here.
        if (gameStateSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }
        gameStateSubject = m.c.s.a_2.k();
        subscribe();

    }

    public static GameStateListener getListener(){
        return listener;
    }


    /**
     * Called only from init, after the subject exists. Calling it again adds a second subscription
     * on the same subject.
     */
    public static void subscribe(){
        gameStateSubject.c(400, TimeUnit.MILLISECONDS)
                .i(m.c.r.a_2.b())
                .e(new d<GameState>() {
                    @Override
                    public boolean a(GameState gameState) {
                        b.a(TAG, "test, GameState: " + gameState.toString());
                        return (gameState != null);
                    }
                })
                .f(scheduler)
                .a(new g_2<GameState>() {
                    @Override
                    public void onComplete() {
                        b.a(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(m.c.l.b s) {

                    }

                    @Override
                    public void onNext(GameState gameState) {

                        b.a(TAG, "onNext, GameState: " + gameState.toString());
                        // Delivers each GameState that gets this far to the listener that was
                        // current at delivery time.
                        getListener().onGameStateValidated(gameState);
                    }
                });
    }
}
