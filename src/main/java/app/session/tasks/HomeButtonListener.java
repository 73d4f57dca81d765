package app.session.tasks;

import android.os.SystemClock;

import app.events.EventRecorder;
import app.events.LifecycleCallback;
import app.util.AppLogger;
import app.view.ActivityTracker;

import com.tordaza.models.recording.enums.EventType;

import java.util.logging.Level;

/**
 * A listener that tracks Home button presses.
 * <p>
 * When the user navigates to the device's home screen, the current screen is
 * closed and a Home button event is recorded for it.
 */
public final class HomeButtonListener implements LifecycleCallback {

    /**
     * Reference to the session manager for context retrieval.
     */
    public final SessionManager manager;

    /**
     * Initializes a new instance of HomeButtonListener.
     *
     * @param manager The session manager handling this transition.
     */
    public HomeButtonListener(SessionManager manager) {
        this.manager = manager;
    }

    /**
     * Callback executed when the Home button is pressed.
     */
    @Override
    public final void onEvent() {
        try {
            // The last screen is closed before the Home event is recorded, so the event comes
            // after the close.
            if (SessionManager.getLastScreenInfo(manager) != null) {
                SessionManager.closeScreen(manager, SessionManager.getLastScreenInfo(manager).screen);
            }
            EventRecorder eventRecorder = RecordingManager.getEventRecorder();

            String currentScreen;
            // APPLICATION stands in when no activity is current.
            if (SessionManager.getCurrentActivity() != null) {
                currentScreen = SessionManager.getCurrentActivity().getClass().getSimpleName();
            } else {
                currentScreen = "APPLICATION";
            }
            // The tracked screen name takes priority over the activity's simple class name. The
            // time is uptime, which does not count deep sleep.
            eventRecorder.recordEvent(EventType.HOME_BUTTON_PRESSED, ActivityTracker.getScreenName() != null
                    ? ActivityTracker.getScreenName() : currentScreen, SystemClock.uptimeMillis());
        } catch (Exception e) {
            // No Exception escapes the callback. It is logged with its message only.
            AppLogger.log(Level.WARNING, "Error: HBP - " + e.getMessage());
        }
    }
}
