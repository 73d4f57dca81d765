package app.session.tasks;

/**
 * Passes a string to the session manager while recording is active.
 */
public final class PendingStringTask implements Runnable {

    /**
     * Reference to the recording engine.
     */
    public final RecordingManager recorder;

    /**
     * The string to be passed on.
     */
    public final String path;

    /**
     * Initializes a new instance of PendingStringTask.
     *
     * @param r The recording engine to use.
     * @param s The string content.
     */
    public PendingStringTask(RecordingManager r, String s) {
        this.recorder = r;
        this.path = s;
    }

    /**
     * Executes the string hand-off.
     */
    @Override
    public final void run() {
        // The string is passed on only while recording is active and a session manager exists.
        // applyPath is static and takes no manager instance.
        if (RecordingManager.isRecordingActive(recorder)) {
            if (RecordingManager.getSessionManager(recorder) != null) {
                RecordingManager.getSessionManager(recorder);
                SessionManager.applyPath(path);
                RecordingManager.trace();
            }
        } else {
            RecordingManager.trace();
        }
    }
}
