/*
 * Runs one static pipeline that debounces orientation values pushed into orientationSubject and
 * hands each settled value to the registered OrientationListener. initialize must be called once
 * before anything uses the subject. It stores the listener and the scheduler, creates the subject
 * and then calls subscribe, which reads both. All of this state is static, so the class holds a
 * single pipeline per class loader.
 */
package app.orientation;

import java.util.concurrent.TimeUnit;

import shared.display.Orientation;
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
     * Throws if the listener is null or if the subject already exists, so a second call fails. In
     * the null case the subject is never created.
     */
    public static void initialize(Scheduler scheduler, final OrientationListener listener) throws Exception {

        OrientationValidator.listener = listener;
        OrientationValidator.scheduler = scheduler;

        if (listener == null) {
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        if (OrientationValidator.orientationSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }

        OrientationValidator.orientationSubject = io.reactivex.subjects.PublishSubject.create();
        subscribe();

    }

    public static OrientationListener getListener() {
        return listener;
    }

    public static void subscribe() {
        // debounce passes a value only after 500 ms with no newer one. Three values sent 100 ms
        // apart yield just the third, 500 ms after it arrives. observeOn makes the listener run on
        // the scheduler given to initialize.
        OrientationValidator.orientationSubject.debounce(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new Predicate<Orientation>() {
            @Override
            public boolean test(final Orientation orientation) {
                app.prefs.Log2.print(getTag(), "test, orientation: " + orientation.toString());
                return orientation != null;
            }
        }).observeOn(scheduler).subscribe(new Observer<Orientation>() {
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
            public void onNext(final Orientation orientation) {
                app.prefs.Log2.print(getTag(), "onNext, orientation: " + orientation.toString());
                if (OrientationValidator.getListener() != null) {
                    OrientationValidator.getListener().onOrientationValidated(orientation);
                    app.prefs.Log2.print(getTag(), "sListener.onOrientationValidated, orientation: " + orientation.toString() + ", sListener: " + OrientationValidator.getListener());
                }
            }
        });
    }
}
