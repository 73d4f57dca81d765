/*
 * Funnels game states pushed by validateGameState through a static RxJava PublishSubject. The
 * subject debounces them by 400 ms and hands the surviving state to the GameStateListener on the
 * scheduler given to init. All state is static, so there is one pipeline for the class. init must
 * run once before any validateGameState call, and a second init throws.
 */
package app.validation.gamestate;

import java.util.concurrent.TimeUnit;

import shared.state.GameState;
import app.prefs.Log2;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

public class GameStateValidator {

    public static final String TAG = "b";
    public static GameStateListener listener;
    public static io.reactivex.subjects.PublishSubject<GameState> gameStateSubject;
    public static Scheduler scheduler;

    public static String getTag() {
        return TAG;
    }
    /**
     * Requires init first. The argument is dereferenced for logging, so a null state throws
     * NullPointerException before it reaches the subject.
     */
    public static void validateGameState(GameState gameState) throws  Exception{
        if (gameStateSubject == null) {
            throw new Exception(TAG + " is not initialized!!");
        }
        Log2.print(TAG, "validateGameState, GameState: " + gameState.toString());
        gameStateSubject.onNext(gameState);
    }

    /**
     * The fields are assigned before the checks, so a call that throws still replaces the stored
     * listener and scheduler.
     */
    public static void init(Scheduler scheduler, GameStateListener listener) throws Exception{
        GameStateValidator.listener = listener;
        GameStateValidator.scheduler = scheduler;

        if (listener == null ){
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        if (gameStateSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }
        gameStateSubject = io.reactivex.subjects.PublishSubject.create();
        subscribe();

    }

    public static GameStateListener getListener(){
        return listener;
    }


    public static void subscribe(){
        // Debounce keeps only the last item of a burst. For example, states pushed at 0, 100 and
        // 300 ms yield just the 300 ms one, emitted around 700 ms on RxJava's computation
        // scheduler.
        gameStateSubject.debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new Predicate<GameState>() {
                    @Override
                    public boolean test(GameState gameState) {
                        Log2.print(TAG, "test, GameState: " + gameState.toString());
                        return (gameState != null);
                    }
                })
                .observeOn(scheduler)
                .subscribe(new Observer<GameState>() {
                    @Override
                    public void onComplete() {
                        Log2.print(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {

                    }

                    @Override
                    public void onNext(GameState gameState) {

                        Log2.print(TAG, "onNext, GameState: " + gameState.toString());
                        // The listener is read at delivery time, so reassigning the public field
                        // after init redirects later items.
                        getListener().onGameStateValidated(gameState);
                    }
                });
    }
}
