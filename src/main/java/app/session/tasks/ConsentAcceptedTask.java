package app.session.tasks;

import android.os.SystemClock;

/**
 * A task responsible for recording when the user accepts recording consent.
 */
public final class ConsentAcceptedTask implements Runnable {

    /**
     * Reference to the recording engine.
     */
    public final RecordingManager recorder;

    /**
     * Initializes a new instance of ConsentAcceptedTask.
     *
     * @param r The recording engine.
     */
    public ConsentAcceptedTask(RecordingManager r) {
        this.recorder = r;
    }

    /**
     * Executes the consent capture operation.
     */
    @Override
    public final void run() {
        // The activity is read twice, with APPLICATION used when none is current. The time is
        // taken when the task runs, not when it was created.
        String activityName = RecordingManager.getCurrentActivity() != null
                ? RecordingManager.getCurrentActivity().getClass().getSimpleName()
                : "APPLICATION";
        RecordingManager.recordEvent(recorder, "Consent Accepted", "EVENT", activityName,
                RecordingManager.toSessionTime(recorder, SystemClock.uptimeMillis()));
    }
}
