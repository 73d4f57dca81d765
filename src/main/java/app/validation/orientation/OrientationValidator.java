package app.validation.orientation;

import java.util.concurrent.TimeUnit;

import core.model.orientation.Orientation;
import i.h.d.b;
import m.c.g_2;
import m.c.h_2;
import m.c.n.d;

/**
 * Static holder for a single Orientation pipeline. init may run only once, and it throws if the
 * listener is null.
 */
public class OrientationValidator {

    /**
     * Same tag as TableRefreshValidator, so their log lines and exception messages look the same.
     */
    public static final String TAG = "c";
    public static m.c.s.a_2<Orientation> orientationSubject;
    public static OrientationListener listener;
    public static h_2 scheduler;

    public static String getTag() {
        return TAG;
    }

    public static void init(h_2 scheduler, OrientationListener listener) throws Exception{
        // The fields are set before the null and re-init checks, so a failing call still replaces
        // them.
        OrientationValidator.listener = listener;
        OrientationValidator.scheduler = scheduler;

        if (listener == null ){
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        if (orientationSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }
        orientationSubject = m.c.s.a_2.k();
        subscribe();

    }

    public static OrientationListener getListener(){
        return listener;
    }


    public static void subscribe(){
        // Uses 500 ms, where GameStateValidator uses 400.
        orientationSubject.c(500, TimeUnit.MILLISECONDS)
                .i(m.c.r.a_2.b())
                .e(new d<Orientation>() {
                    @Override
                    public boolean a(Orientation t) {
                        b.a(TAG, "test, orientation: " + t.toString());
                        return (t != null);
                    }
                })
                .f(scheduler)
                .a(new g_2<Orientation>() {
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
                    public void onNext(Orientation orientation) {

                        b.a(TAG, "onNext, orientation: " + orientation.toString());
                        // The listener field can be replaced by a later init call, so it is read
                        // again for each item.
                        if (getListener() != null){
                            getListener().onOrientationValidated(orientation);
                            b.a(TAG,"sListener.onOrientationValidated, orientation: " + orientation.toString() + ", sListener: " + getListener() );
                        }


                    }
                });
    }
}
