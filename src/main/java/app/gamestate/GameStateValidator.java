/*
 * Funnels game states from any caller into one static reactive stream and hands the settled ones
 * to a single listener. initialize must run first: it stores the listener and scheduler, builds
 * the subject and subscribes to it. After that, validateGameState pushes each state into the
 * subject. All state lives in static fields, so there is one pipeline per loaded class.
 */
package app.gamestate;

import java.util.concurrent.TimeUnit;

import app.prefs.Log2;
import shared.state.GameState;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

public class GameStateValidator {

    public static final String componentName = "b";
    public static io.reactivex.subjects.PublishSubject<GameState> gameStateSubject;
    public static ValidationListener validationListener;
    public static Scheduler scheduler;

    public static String getComponentName() { return componentName; }


    /**
     * Throws until initialize has succeeded, because only then does the subject exist.
     */
    public static void validateGameState(GameState gameState) throws Exception {
        if (gameStateSubject == null) throw new Exception(componentName + " is not initialized!!");
        Log2.print(componentName, "validateGameState, GameState: " + gameState.toString());
        gameStateSubject.onNext(gameState);
    }

    /**
     * The listener and scheduler are stored before either check runs, so a call that throws still
     * replaces them.
     */
    public static void initialize(Scheduler scheduler, ValidationListener validationListener) throws Exception {
        GameStateValidator.validationListener = validationListener;
        GameStateValidator.scheduler = scheduler;

        if (validationListener == null) throw new Exception(componentName + " " + "1.0 needs a ValidationListener to start!!");
        // Nothing in this class resets the subject, so only the first successful call builds the
        // pipeline and later calls throw.
        if (gameStateSubject != null) throw new Exception(componentName + " is already initialized!!");
        gameStateSubject = io.reactivex.subjects.PublishSubject.create();
        subscribeToGameStates();
    }

    public static ValidationListener getValidationListener() {
        return validationListener;
    }

    // Passes non-null game states to the listener on the scheduler given at initialization.
    public static void subscribeToGameStates() {
        // Debounce passes on a state only after 400 ms with no newer one and drops the others. For
        // example, states pushed at 0, 100 and 200 ms yield only the third, delivered at about 600
        // ms.
        gameStateSubject
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new Predicate<GameState>() {
                    @Override
                    public boolean test(GameState gameState) {
                        Log2.print(getComponentName(), "test, GameState: " + gameState.toString());
                        return (gameState != null);
                    }
                })
                .observeOn(scheduler)
                .subscribe(new Observer<GameState>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onNext(GameState gameState) {
                        Log2.print(getComponentName(), "onNext, GameState: " + gameState.toString());
                        // The listener field is read at delivery time, so whichever listener is
                        // stored at that moment receives the state.
                        getValidationListener().onGameState(gameState);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        Log2.print(getComponentName(), "onCompleted");
                    }
                });
    }

}
