/*
 * Debounces Orientation values through a static PublishSubject and passes the last item of each
 * burst to the OrientationListener on the scheduler supplied to init. The class emits nothing
 * itself; items enter when a caller invokes onNext on the public orientationSubject after init.
 * init must run exactly once, since a second call throws.
 */
package app.validation.orientation;

import java.util.concurrent.TimeUnit;

import shared.display.Orientation;
import app.prefs.Log2;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

public class OrientationValidator {

    public static final String TAG = "c";
    public static io.reactivex.subjects.PublishSubject<Orientation> orientationSubject;
    public static OrientationListener listener;
    public static Scheduler scheduler;

    public static String getTag() {
        return TAG;
    }

    /**
     * The fields are assigned before the checks, so a call that throws still replaces the stored
     * listener and scheduler.
     */
    public static void init(Scheduler scheduler, OrientationListener listener) throws Exception{
        OrientationValidator.listener = listener;
        OrientationValidator.scheduler = scheduler;

        if (listener == null ){
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        if (orientationSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }
        orientationSubject = io.reactivex.subjects.PublishSubject.create();
        subscribe();

    }

    public static OrientationListener getListener(){
        return listener;
    }


    public static void subscribe(){
        // With a 500 ms window, orientations pushed at 0 and 450 ms collapse into the 450 ms one,
        // emitted near 950 ms.
        orientationSubject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new Predicate<Orientation>() {
                    @Override
                    public boolean test(Orientation t) {
                        Log2.print(TAG, "test, orientation: " + t.toString());
                        return (t != null);
                    }
                })
                .observeOn(scheduler)
                .subscribe(new Observer<Orientation>() {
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
                    public void onNext(Orientation orientation) {

                        Log2.print(TAG, "onNext, orientation: " + orientation.toString());
                        // The listener is re-read for each item, and delivery is skipped if the
                        // public field was set to null after init.
                        if (getListener() != null){
                            getListener().onOrientationValidated(orientation);
                            Log2.print(TAG,"sListener.onOrientationValidated, orientation: " + orientation.toString() + ", sListener: " + getListener() );
                        }


                    }
                });
    }
}
