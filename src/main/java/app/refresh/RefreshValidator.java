package app.refresh;

import java.util.concurrent.TimeUnit;

import m.c.g_2;
import m.c.h_2;
import m.c.n.d;

public class RefreshValidator {

    public static final String TAG = "c";
    public static m.c.s.a_2<RefreshState> refreshSubject;
    public static RefreshListener listener;
    public static h_2 scheduler;

    public static String getTag() {
        return TAG;
    }

    /**
     * Throws until initialize has created refreshSubject. The state is logged through toString
     * first, so a null argument throws NullPointerException before it is passed on.
     */
    public static void validateTableRefresh(final RefreshState refreshState) throws Exception {

        if (RefreshValidator.refreshSubject == null) {
            throw new Exception(TAG + " is not initialized!!");
        }

        i.h.c.a.b.a(TAG, "validateTableRefresh, RefreshState: " + refreshState.toString());

        RefreshValidator.refreshSubject.onNext(refreshState);
    }

    /**
     * The listener and scheduler are assigned before validation, so even a rejected call
     * overwrites the previously stored values.
     */
    public static void initialize(h_2 scheduler, final RefreshListener listener) throws Exception {

        RefreshValidator.listener = listener;
        RefreshValidator.scheduler = scheduler;

        if (listener == null) {
            throw new Exception(TAG + " 1.0 needs a ValidationListener to start!!");
        }
        // Only the first successful call creates refreshSubject and subscribes. Later calls throw,
        // but their listener and scheduler have already been stored.
        if (RefreshValidator.refreshSubject != null) {
            throw new Exception(TAG + " is already initialized!!");
        }

        RefreshValidator.refreshSubject = m.c.s.a_2.k();

        subscribe();
    }

    public static RefreshListener getListener() {
        return listener;
    }

    /**
     * Must run after refreshSubject is assigned; the 500 ms value and the scheduler set at
     * initialization both apply here.
     */
    public static void subscribe() {
        RefreshValidator.refreshSubject.c(500L, TimeUnit.MILLISECONDS).i(m.c.r.a_2.b()).e(new d<RefreshState>() {
            @Override
            public boolean a(final RefreshState refreshState) {
                i.h.c.a.b.a(getTag(), "test, RefreshState: " + refreshState.toString());
                return refreshState != null;
            }
        }).f(scheduler).a(new g_2<RefreshState>() {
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
            public void onNext(final RefreshState refreshState) {
                i.h.c.a.b.a(getTag(), "onNext, RefreshState: " + refreshState.toString());
                // The listener is fetched at delivery time, so whichever listener initialize
                // stored last receives the state.
                RefreshValidator.getListener().onRefresh(refreshState);
            }
        });
    }
}
