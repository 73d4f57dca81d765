/*
 * Shows timed popups one at a time. It keeps a current record and at most one next record, each
 * holding its popup callback weakly, and guards both with one lock. show2 queues a popup and asks
 * the current one to dismiss. That popup must then call removeCurrent, which promotes next and
 * calls its show. Timeouts are messages on a main-thread Handler keyed by the record, and
 * onTimeout turns each into a TIME_OUT_DISMISS notice.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TimedPopupManager {

    private static TimedPopupManager sManager;

    public static TimedPopupManager getInstance() {
        // Created lazily on first use and shared afterwards.
        if (sManager == null) {
            sManager = new TimedPopupManager();
        }
        return sManager;
    }

    /**
     * Returns false when the callback has been garbage collected, so show2 does not wait on a
     * popup that no longer exists.
     */
    private boolean notifyCallback(final Record r, final int event) {
        Callback callback = r.callbackRef.get();

        if (callback != null) {
            callback.onDismiss(event);
            return true;
        }
        return false;
    }

    private static class Record {
        /**
         * Held weakly so the manager does not keep a popup alive.
         */
        private final WeakReference<Callback> callbackRef;
        private int duration;

        Record(int duration, Callback callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = duration;
        }


        boolean matches(Callback callback) {
            // A null callback never matches, even when the weak reference has been cleared.
            return (callback != null && callbackRef.get() == callback);
        }
    }

    public static interface Callback {
        public void show();
        public void onDismiss(int event);
    }

    public void cancel(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // The record is the message token, so this drops only its pending timeout; the
                // popup stays current.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                notifyCallback(current, event);
            } else if (isNext(callback)) {
                notifyCallback(next, event);
            }
        }
    }

    private void onTimeout(Record current) {
        synchronized (lock) {
            // Ignores a timeout whose record has since been replaced. The record is not cleared
            // here; clearing happens only in removeCurrent or showNext.
            if (this.current == current || this.next == current) {
                notifyCallback(current, TIME_OUT_DISMISS);
            }
        }
    }

    public static final int TIME_OUT_DISMISS = 2;
    public static final int REPLACE_DISMISS = 4;

    private final Handler handler;
    private final Object lock = new Object();
    {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback () {
            @Override
            public boolean handleMessage( Message msg ) {
                switch ( msg.what ) {
                    // What 0 is the timeout message sent by scheduleTimeout, with its Record as
                    // obj.
                    case 0 :
                        onTimeout((Record) msg.obj);
                        return true;
                }
                return false;
            }
        } );
    }

    public boolean isActive(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    private Record current;
    private Record next;

    private boolean isCurrent(Callback r) {
        return (current != null && current.matches(r));
    }

    private boolean isNext(Callback r) {
        return (next != null && next.matches(r));
    }

    public void removeCurrent(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Clearing current lets showNext promote the waiting record.
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    public void pause(Callback r) {
        synchronized (lock) {
            if (isCurrent(r)) {
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(Callback r) {
        synchronized (lock) {
            if (isCurrent(r)) {
                // Restarts the full duration, not the time that was left when paused.
                scheduleTimeout(current);
            }
        }
    }

    public void show2(int duration,Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // The same popup is already showing, so it only updates the duration and restarts
                // its timer, with no dismiss.
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            } else if (isNext(callback)) {
                // It is simply going to show it later
                next.duration = duration;
            } else {
                // New record entirely
                next = new Record(duration, callback);
            }

            // The current one is asked to dismiss; the next is shown once it has been removed
            if (current != null && notifyCallback(current, REPLACE_DISMISS)) {
                // A live current popup calls removeCurrent once it is gone, and that shows next.
                // If another show2 arrives first, a new callback overwrites the queued next.
                return;
            }

            // Nothing to dismiss first, so show the next one now
            current = null;
            // Reached when there was no current record, or when its callback had been collected.
            showNext();
        }
    }

    private static final int REVEAL_NEW_MESSAGE_MINI_DURATION_MS = 1500;

    private void scheduleTimeout(Record r) {
        int delay;

        // For example, 4000 waits 4000 ms and -1 waits 1500 ms, while 0 or any value below -2
        // falls back to 2750 ms.
        if (r.duration == -2)
            // duration -2 means no automatic timeout
            return;

        if (r.duration > 0) {
            delay = r.duration;
        } else if (r.duration == -1) {
            delay = REVEAL_NEW_MESSAGE_MINI_DURATION_MS;
        } else
            delay = 2750;

        // Remove the old message if any
        handler.removeCallbacksAndMessages(r);
        // Send a new one with a new delay
        handler.sendMessageDelayed(Message.obtain(handler, 0, r), delay);
    }

    private void showNext() {
        if (next != null) {
            // This is going to show
            current = next;
            // showNext only calls show and does not start a timeout. The timeout comes from show2
            // on the current record or from resume.
            next = null;

            // Get callback reference
            Callback callback = current.callbackRef.get();

            // A collected callback leaves nothing current, and next is already null.
            if (callback != null) {
                // Show it
                callback.show();
            } else {
                // Callback was garbage collected
                current = null;
            }
        }
    }
}
