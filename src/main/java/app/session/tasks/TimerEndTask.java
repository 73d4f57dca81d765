package app.session.tasks;

import android.os.Handler;

import app.dispatch.EventDispatchTask;
import app.model.TimerEvent;
import app.time.TimeUtil;
import app.util.AppLogger;
import app.util.ImageUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * A task responsible for finalizing a timer.
 * <p>
 * This class retrieves a previously stored start time for a timer key,
 * calculates the duration, and posts a timer event for dispatch.
 */
public final class TimerEndTask implements Runnable {

    /**
     * Reference to the recording manager.
     */
    public final RecordingManager recorder;

    /**
     * The unique identifier of the timer to be finalized.
     */
    public final String key;

    /**
     * The uptime milliseconds marking the end of the timer.
     */
    public final long endTime;

    /**
     * Custom metadata to be associated with the timer event.
     */
    public final HashMap extras;

    /**
     * Initializes a new instance of TimerEndTask.
     *
     * @param r           The recording manager.
     * @param s           The timer identifier.
     * @param t           The uptime milliseconds of the stop signal.
     * @param extrasValue The extras to be associated with the timer event.
     */
    public TimerEndTask(RecordingManager r, String s, long t, HashMap extrasValue) {
        this.recorder = r;
        this.key = s;
        this.endTime = t;
        this.extras = extrasValue;
    }

    /**
     * Executes the timer finalization operation.
     */
    @Override
    public final void run() {
        synchronized (this) {
            RecordingManager.trace();
            if (RecordingManager.getTimers(recorder) != null && RecordingManager.getTimers(recorder).containsKey(key)) {
                Long startTime = (Long) RecordingManager.getTimers(recorder).get(key);
                // A null entry leaves the key in the map.
                if (startTime != null) {
                    // Zero marks an unset time. Such a timer is logged and removed without an
                    // event.
                    if (startTime != 0L && endTime != 0L) {
                        long duration = TimeUtil.between(startTime, endTime, TimeUnit.MILLISECONDS);
                        // State is refreshed before trackingEnabled is read.
                        recorder.refreshState();
                        if (recorder.trackingEnabled) {
                            // The duration is narrowed to int, so spans longer than about 24.8
                            // days (2,147,483,647 ms) wrap.
                            TimerEvent event = new TimerEvent(key, (int) duration, recorder.sequenceNumber,
                                    startTime, extras);
                            // The session id is generated on first need and kept on the recorder.
                            if (recorder.sessionId == null) {
                                recorder.sessionId = ImageUtil.generateId(recorder.getAppContext());
                            }
                            // The resolved target is stored on the recorder even when it is null.
                            // The event is dropped if the target or the handler is null.
                            if ((recorder.eventTarget = ImageUtil.resolveTarget(recorder.sessionId)) != null) {
                                Handler handler = recorder.handler;
                                if (handler != null) {
                                    handler.post(new EventDispatchTask(event, recorder.eventTarget));
                                }
                            }
                        }
                        // The key is removed whether or not tracking is enabled, so each stored
                        // start yields at most one event.
                        RecordingManager.getTimers(recorder).remove(key);
                    } else {
                        AppLogger.log(Level.INFO, "Start/End Timer is not set properly");
                        RecordingManager.getTimers(recorder).remove(key);
                    }
                }
            }
        }
    }
}
