/*
 * Debounces RefreshState values and passes each settled one to a single static RefreshListener.
 * initialize must be called once: it stores the listener and the scheduler, creates the subject
 * and subscribes. After that, validateTableRefresh feeds states into the pipeline, and it throws
 * if initialize has not run.
 */
package app.refresh;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

public class RefreshValidator {

    public static final String TAG = "c";
    public static io.reactivex.subjects.PublishSubject<RefreshState> refreshSubject;
    public static RefreshListener listener;
    public static Scheduler scheduler;

    public static String getTag() {
        return TAG;
    }

    /**
     * Requires a successful initialize. refreshState must be non-null, because its toString is
     * called for the log line before it is emitted.
     */
    public static void validateTableRefresh(final RefreshState refreshState) throws Exception {

        if (RefreshValidator.refreshSubject == null) {
            throw new Exception(TAG + " is not initialized!!");
        }

        app.prefs.Log2.print(TAG, "validateTableRefresh, RefreshState: " + refreshState.toString());

        RefreshValidator.refreshSubject.onNext(refreshState);
    }

    /**
     * A second call throws because the subject already exists. A null listener throws before the
     * subject is created, so validateTableRefresh keeps throwing afterwards.
     */
    public static void initialize(Scheduler scheduler, final RefreshListener listener) throws Exception {

        RefreshValidator.listener = listener;
        RefreshValidator.scheduler = scheduler;

        if (listener == null) {
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        if (RefreshValidator.refreshSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }

        RefreshValidator.refreshSubject = io.reactivex.subjects.PublishSubject.create();

        subscribe();
    }

    public static RefreshListener getListener() {
        return listener;
    }

    public static void subscribe() {
        // Within any burst only the last state gets through. Calls at 0, 200 and 400 ms deliver
        // just the 400 ms state, at about 900 ms, on the scheduler passed to initialize.
        RefreshValidator.refreshSubject.debounce(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new Predicate<RefreshState>() {
            @Override
            public boolean test(final RefreshState refreshState) {
                app.prefs.Log2.print(getTag(), "test, RefreshState: " + refreshState.toString());
                return refreshState != null;
            }
        }).observeOn(scheduler).subscribe(new Observer<RefreshState>() {
            @Override
            public void onComplete() {
                app.prefs.Log2.print(getTag(), "onCompleted");
            }

            @Override
            public void onError(final Throwable e) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(final RefreshState refreshState) {
                app.prefs.Log2.print(getTag(), "onNext, RefreshState: " + refreshState.toString());
                // No null check is made here because initialize rejects a null listener before it
                // subscribes.
                RefreshValidator.getListener().onRefresh(refreshState);
            }
        });
    }
}
