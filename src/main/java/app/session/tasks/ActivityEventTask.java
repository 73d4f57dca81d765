package app.session.tasks;

import android.app.Activity;

import java.util.HashMap;

/**
 * A task responsible for recording a named event with the current activity as
 * its context.
 */
public final class ActivityEventTask implements Runnable {

    public final RecordingManager recorder;

    /**
     * The specific name of the event to be recorded.
     */
    public final String eventName;

    /**
     * Optional map of context-specific data associated with the event.
     */
    public final HashMap extras;

    /**
     * The uptime milliseconds representing the occurrence time of the signal.
     */
    public final long time;

    /**
     * Constructs a new runnable task for activity event capture.
     *
     * @param r    The recording engine.
     * @param s    The event name.
     * @param map  Associated metadata.
     * @param l1   The system uptime timestamp.
     */
    public ActivityEventTask(RecordingManager r, String s,
                             HashMap map, long l1) {
        this.recorder = r;
        this.eventName = s;
        this.extras = map;
        this.time = l1;
    }

    /**
     * Executes the event recording logic.
     * <p>
     * This method identifies the current activity and records the event
     * against it.
     */
    @Override
    public final void run() {
        Activity currentActivity;
        String route;
        // The activity is fetched once inside the condition. Without a tracker or activity, the
        // route falls back to APPLICATION.
        if (RecordingManager.getActivityTracker(recorder) != null
                && (currentActivity = RecordingManager.getActivityTracker(recorder).getActivity()) != null) {
            route = currentActivity.getClass().getSimpleName();
        } else {
            route = "APPLICATION";
        }
        // The uptime given at construction is converted to session time when the task runs.
        RecordingManager.recordCustomEvent(recorder, eventName, extras,
                route, RecordingManager.toSessionTime(recorder, time));
    }
}
