package app.session.tasks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.events.EventRecorder;
import app.events.TextEventData;

import com.tordaza.models.recording.enums.EventType;

/**
 * A touch listener that records taps together with a label for the touched
 * view.
 * <p>
 * The label is taken from the view's text, hint or content description.
 */
public final class TouchTracker implements View.OnTouchListener {

    /**
     * Reference to the main capture orchestrator.
     */
    public final ScreenCapture capture;

    /**
     * Initializes a new instance of TouchTracker.
     *
     * @param c The screen capture service to update.
     */
    public TouchTracker(ScreenCapture c) {
        this.capture = c;
    }

    /**
     * Callback invoked when a touch event occurs.
     *
     * @param view  The view received the touch event.
     * @param event The motion event payload.
     * @return false to allow the event to continue propagating.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Only ACTION_UP records a tap. Pointer-up actions in multi-touch carry different values
        // and do not match.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            String viewTextOrDesc = "";
            if (view instanceof TextView) {
                // EditText must be tested inside the TextView branch because it is a subclass. Its
                // hint wins, then the field label, then Edit Box, so typed text is never used.
                if (view instanceof EditText) {
                    if (((EditText) view).getHint() == null) {
                        if (ScreenCapture.getFieldLabel((EditText) view) != null) {
                            viewTextOrDesc = ScreenCapture.getFieldLabel((EditText) view);
                        } else {
                            viewTextOrDesc = "Edit Box";
                        }
                    } else {
                        viewTextOrDesc = ((EditText) view).getHint().toString();
                    }
                } else {
                    if (((TextView) view).getText() == null) {
                        viewTextOrDesc = "";
                    } else {
                        // Any other TextView is labelled with its displayed text.
                        viewTextOrDesc = ((TextView) view).getText().toString();
                    }
                }
            } else if (view instanceof ImageView) {
                // An ImageView without a description, and any other kind of view, keeps the empty
                // label.
                if (view.getContentDescription() != null) {
                    viewTextOrDesc = view.getContentDescription().toString();
                }
            }

            // The copy uses raw screen coordinates and zero meta state in place of view-relative
            // ones.
            MotionEvent motionEvent = MotionEvent.obtain(event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(), event.getRawX(),
                    event.getRawY(), 0);
            EventRecorder recorder = RecordingManager.getEventRecorder();
            TextEventData data = new TextEventData(viewTextOrDesc, false);
            recorder.recordTouch(EventType.TAP, ScreenCapture.getScreenName(capture), motionEvent, data);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
