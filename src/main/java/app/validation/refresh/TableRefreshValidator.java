package app.validation.refresh;

import java.util.concurrent.TimeUnit;

import i.h.d.b;
import m.c.g_2;
import m.c.h_2;
import m.c.n.d;

/**
 * Static holder for a single RefreshState pipeline. init must succeed once before
 * validateTableRefresh is called.
 */
public class TableRefreshValidator {

    /**
     * Same tag as OrientationValidator.
     */
    public static final String TAG = "c";
    public static m.c.s.a_2<RefreshState> refreshSubject;
    public static RefreshListener listener;
    public static h_2 scheduler;

    public static String getTag() {
        return TAG;
    }

    /**
     * Throws until init has created the subject. A null refreshState throws NullPointerException
     * in toString first.
     */
    public static void validateTableRefresh(RefreshState refreshState) throws  Exception{
        if (refreshSubject == null) {
            throw new Exception(TAG + " is not initialized!!");
        }
        b.a(TAG, "validateTableRefresh, RefreshState: " + refreshState.toString());
        refreshSubject.onNext(refreshState);
    }

    public static void init(h_2 scheduler, RefreshListener listener) throws Exception{
        TableRefreshValidator.listener = listener;
        // Assigned before validation, so these hold the passed values even when init then throws.
        TableRefreshValidator.scheduler = scheduler;
        if (listener == null ){
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        // The subject is never cleared, so a repeated init always throws here.
        if (refreshSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }
        refreshSubject = m.c.s.a_2.k();
        subscribe();

    }

    public static RefreshListener getListener(){
        return listener;
    }


    public static void subscribe(){
        refreshSubject.c(500, TimeUnit.MILLISECONDS)
                .i(m.c.r.a_2.b())
                .e(new d<RefreshState>() {
                    @Override
                    public boolean a(RefreshState t) {
                        b.a(TAG, "test, RefreshState: " + t.toString());
                        return (t != null);
                    }
                })
                .f(scheduler)
                .a(new g_2<RefreshState>() {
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
                    public void onNext(RefreshState refreshState) {

                        b.a(TAG, "onNext, RefreshState: " + refreshState.toString());
                        // Reads the listener field at delivery time, so it uses whatever the
                        // latest init stored.
                        getListener().onRefreshValidated(refreshState);
                    }
                });

    }
}
