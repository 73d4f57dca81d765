package app.session.tasks;

import app.process.ProcessUtil;

/**
 * A task responsible for finalizing a session reset sequence by clearing the
 * session-specific state.
 */
public final class SessionResetTask implements Runnable {

    /**
     * Initializes a new instance of SessionResetTask.
     *
     * @param manager The session manager requesting the reset.
     */
    public SessionResetTask(SessionManager manager) {
    }

    /**
     * Executes the session closure and state reset operations.
     */
    @Override
    public final void run() {
        // The steps run in this order: screens, events, process state, timers, then general state.
        // The manager argument is not kept.
        SessionManager.clearScreens();
        SessionManager.clearEvents();
        ProcessUtil.reset(0);
        SessionManager.clearTimers();
        SessionManager.clearState();
    }
}
