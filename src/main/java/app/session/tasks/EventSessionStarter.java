package app.session.tasks;

import app.util.AppLogger;

import com.tordaza.services.recording.EventSession;

import java.util.logging.Level;

/**
 * Starts an event session on a background-priority thread unless it has
 * already been started.
 */
public final class EventSessionStarter implements Runnable {

    /**
     * Reference to the event session manager.
     */
    public final EventSession session;

    /**
     * Initializes a new instance of EventSessionStarter.
     *
     * @param session The event session manager to use.
     */
    public EventSessionStarter(EventSession session) {
        this.session = session;
    }

    /**
     * Executes the session start sequence.
     */
    @Override
    public final void run() {
        // 10 is THREAD_PRIORITY_BACKGROUND and applies to whichever thread runs this task.
        android.os.Process.setThreadPriority(10);
        if (!EventSession.isStarted(session)) {
            // The session is marked started before recording and monitoring begin, so a later run
            // only logs state.
            EventSession.markStarted(session);
            AppLogger.log(Level.INFO, "ES");
            EventSession.logState();
            EventSession.startRecording(session);
            EventSession.startMonitoring(session);
        } else {
            EventSession.logState();
        }
    }
}
