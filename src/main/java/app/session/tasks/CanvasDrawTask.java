package app.session.tasks;

import android.graphics.Canvas;

import java.util.concurrent.CountDownLatch;

/**
 * A task responsible for drawing a {@link ViewWrapper}'s view onto a
 * {@link Canvas}, counting down a latch when done.
 */
public final class CanvasDrawTask implements Runnable {

    public final ScreenCapture capture;

    /**
     * The wrapper holding the view to draw.
     */
    public final ViewWrapper target;

    /**
     * The canvas to draw onto.
     */
    public final Canvas canvas;

    public final CountDownLatch drawLatch;

    public CanvasDrawTask(ScreenCapture capture, ViewWrapper wrapper, Canvas c, CountDownLatch latch) {
        this.capture = capture;
        this.target = wrapper;
        this.canvas = c;
        this.drawLatch = latch;
    }

    /**
     * Invalidates the view and draws it onto the provided canvas.
     */
    @Override
    public final void run() {
        try {
            // A null activity throws here, which skips drawing.
            ScreenCapture.isLoggingEnabled();
            new StringBuilder("DRAW image number : ").append(ScreenCapture.getImageNumber(capture))
                    .append(" with activity : ").append(ScreenCapture.getActivity(capture).getLocalClassName());
            target.view.invalidate();
            target.view.draw(canvas);
        } catch (Exception e) {
            ScreenCapture.isLoggingEnabled();
            new StringBuilder("exception ").append(e.getMessage());
        } finally {
            // The latch counts down in finally, so a waiting thread is released even when drawing
            // throws.
            drawLatch.countDown();
        }
    }
}
