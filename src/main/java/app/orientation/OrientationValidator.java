package app.orientation;

import java.util.concurrent.TimeUnit;

import core.orientation.Orientation;
import m.c.g_2;
import m.c.h_2;
import m.c.n.d;

public class OrientationValidator {


    public static final String TAG = "c";

    public static m.c.s.a_2<Orientation> orientationSubject;

    public static OrientationListener listener;
    public static h_2 scheduler;

    public static String getTag() {
        return TAG;
    }

    /**
     * The listener and scheduler are stored before the checks run, so even a call that then throws
     * replaces both stored values.
     */
    public static void initialize(h_2 scheduler, final OrientationListener listener) throws Exception {

        OrientationValidator.listener = listener;
        OrientationValidator.scheduler = scheduler;

        if (listener == null) {
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        // A second call throws. Nothing shown here clears orientationSubject, so only the first
        // successful call builds the subscription.
        if (OrientationValidator.orientationSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }

        OrientationValidator.orientationSubject = m.c.s.a_2.k();
        subscribe();

    }

    public static OrientationListener getListener() {
        return listener;
    }

    /**
     * Must run after orientationSubject is assigned, or the chained call throws a
     * NullPointerException.
     */
    public static void subscribe() {
        OrientationValidator.orientationSubject.c(500L, TimeUnit.MILLISECONDS).i(m.c.r.a_2.b()).e(new d<Orientation>() {
            @Override
            public boolean a(final Orientation orientation) {
                i.h.c.a.b.a(getTag(), "test, orientation: " + orientation.toString());
                return orientation != null;
            }
        }).f(scheduler).a(new g_2<Orientation>() {
            @Override
            public void onComplete() {
                i.h.c.a.b.a(getTag(), "onCompleted");
            }

            @Override
            public void onError(final Throwable e) {
            }

            @Override
            public void onSubscribe(m.c.l.b d) {

            }

            @Override
            public void onNext(final Orientation orientation) {
                i.h.c.a.b.a(getTag(), "onNext, orientation: " + orientation.toString());
                // The listener is read again on every delivery. A later initialize(null) call
                // leaves null stored, and this check then skips delivery.
                if (OrientationValidator.getListener() != null) {
                    OrientationValidator.getListener().onOrientationValidated(orientation);
                    i.h.c.a.b.a(getTag(), "sListener.onOrientationValidated, orientation: " + orientation.toString() + ", sListener: " + OrientationValidator.getListener());
                }
            }
        });
    }
}
