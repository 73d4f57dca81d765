/*
 * Collapses bursts of table-refresh requests. validateTableRefresh pushes a RefreshState into a
 * static PublishSubject, which delivers the latest one to the RefreshListener after a 500 ms quiet
 * period, on the scheduler passed to init. init must run once before any push; a second init, or a
 * push made before init, throws.
 */
package app.validation.refresh;

import java.util.concurrent.TimeUnit;

import app.prefs.Log2;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

public class TableRefreshValidator {

    public static final String TAG = "c";
    public static io.reactivex.subjects.PublishSubject<RefreshState> refreshSubject;
    public static RefreshListener listener;
    public static Scheduler scheduler;

    public static String getTag() {
        return TAG;
    }

    /**
     * The argument is dereferenced for logging, so a null state throws NullPointerException before
     * it reaches the subject.
     */
    public static void validateTableRefresh(RefreshState refreshState) throws  Exception{
        if (refreshSubject == null) {
            throw new Exception(TAG + " is not initialized!!");
        }
        Log2.print(TAG, "validateTableRefresh, RefreshState: " + refreshState.toString());
        refreshSubject.onNext(refreshState);
    }

    /**
     * The fields are assigned before the checks, so a call that throws still replaces the stored
     * listener and scheduler.
     */
    public static void init(Scheduler scheduler, RefreshListener listener) throws Exception{
        TableRefreshValidator.listener = listener;
        TableRefreshValidator.scheduler = scheduler;
        if (listener == null ){
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        if (refreshSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }
        refreshSubject = io.reactivex.subjects.PublishSubject.create();
        subscribe();

    }

    public static RefreshListener getListener(){
        return listener;
    }


    public static void subscribe(){
        // Pushes at 0 and 200 ms give one delivery, the 200 ms state at about 700 ms. A third push
        // at 900 ms falls in a new quiet period and is delivered on its own at about 1400 ms.
        refreshSubject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new Predicate<RefreshState>() {
                    @Override
                    public boolean test(RefreshState t) {
                        Log2.print(TAG, "test, RefreshState: " + t.toString());
                        return (t != null);
                    }
                })
                .observeOn(scheduler)
                .subscribe(new Observer<RefreshState>() {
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
                    public void onNext(RefreshState refreshState) {

                        Log2.print(TAG, "onNext, RefreshState: " + refreshState.toString());
                        // The listener is read at delivery time, so reassigning the public field
                        // after init redirects later items.
                        getListener().onRefreshValidated(refreshState);
                    }
                });

    }
}
