package app.session.tasks;

import app.util.AppLogger;
import app.util.RecorderUtil;
import app.view.SessionSnapshot;

import java.util.logging.Level;

/**
 * Stops recording under low-memory conditions. While recording is active the
 * current session state is captured and saved before stopping.
 */
public final class LowMemoryStopTask implements Runnable {

    public final RecordingManager recorder;

    public final int stopCode;

    public LowMemoryStopTask(RecordingManager recorder, int stopCode) {
        this.recorder = recorder;
        this.stopCode = stopCode;
    }

    @Override
    public final void run() {
        // This runs for every stop code. Codes other than 5, 10 or 15 leave recording untouched.
        AppLogger.log(Level.WARNING, "Recording stopped due to LOW MEMORY.");

        // Only the memory levels 5, 10 and 15 stop the recording.
        if (stopCode == 5 || stopCode == 10 || stopCode == 15) {
            AppLogger.log(Level.WARNING, "Recording stopped due to LOW MEMORY.");
            RecorderUtil.stopScreenCapture(RecordingManager.getContext(recorder));
            RecorderUtil.stopTouchCapture(RecordingManager.getContext(recorder));

            // Screen and touch capture are already stopped before either branch runs.
            if (RecordingManager.isRecordingActive(recorder)) {
                // Capture the current session state and save it.
                RecordingManager.finishCapture(recorder);
                // The snapshot is taken after finishCapture, then saved, applied and flushed in
                // that order. The return skips the cleanup below.
                SessionSnapshot recordData = RecordingManager.createSnapshot(recorder);
                RecorderUtil.saveSnapshot(RecordingManager.getContext(recorder), recordData);
                RecordingManager.applySnapshot(recorder, recordData);
                RecordingManager.flushSession(recorder);
                return;
            }

            // Recording was not active — just clean up.
            RecordingManager.trace();
            RecorderUtil.cleanUp(RecordingManager.getContext(recorder));
        }
    }
}
