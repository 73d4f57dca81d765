package app.session.tasks;

import android.os.SystemClock;

/**
 * Raises the recording manager's throttle level when the requested threshold
 * is higher than the current one.
 */
public final class ThrottleUpdateTask implements Runnable {

    public final RecordingManager recorder;

    /**
     * The requested throttle level.
     */
    public final int threshold;

    public ThrottleUpdateTask(RecordingManager recorder, int threshold) {
        this.recorder = recorder;
        this.threshold = threshold;
    }

    @Override
    public final void run() {
        // The lock is this task instance, so it only excludes concurrent runs of the same task.
        synchronized (this) {
            if (RecordingManager.getThrottleLevel(recorder) < threshold) {
                // The level only rises. For example, threshold 3 sets a delay of 600 and stamps
                // the uptime of the change.
                RecordingManager.setThrottleLevel(recorder, threshold);

                // Scale the delay proportionally to the new threshold.
                RecordingManager.setThrottleDelay(recorder, threshold * 200);

                // Record the timestamp of this adjustment.
                RecordingManager.setThrottleTime(recorder, SystemClock.uptimeMillis());
            }
        }
    }
}
