package app.session.tasks;

/**
 * A task responsible for storing the start time of a timer under its key.
 */
public final class TimerStoreTask implements Runnable {

    /**
     * Reference to the recording manager.
     */
    public final RecordingManager recorder;

    /**
     * The unique identifier for the timer to be stored.
     */
    public final String key;

    /**
     * The start time of the timer.
     */
    public final long time;

    /**
     * Initializes a new instance of TimerStoreTask.
     *
     * @param r The recording manager.
     * @param s The timer identifier.
     * @param t The uptime milliseconds of the timer start.
     */
    public TimerStoreTask(RecordingManager r, String s, long t) {
        this.recorder = r;
        this.key = s;
        this.time = t;
    }

    /**
     * Executes the timer storage operation.
     */
    @Override
    public final void run() {
        RecordingManager.trace();
        synchronized (this) {
            // With a null timer map the start time is dropped. An existing key is replaced, so
            // restarting a timer keeps only the latest start.
            if (RecordingManager.getTimers(recorder) != null) {
                if (RecordingManager.getTimers(recorder).containsKey(key)) {
                    RecordingManager.getTimers(recorder).remove(key);
                }
                RecordingManager.getTimers(recorder).put(key, time);
            }
        }
    }
}
