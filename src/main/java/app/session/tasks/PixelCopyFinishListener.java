package app.session.tasks;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.PixelCopy;

/**
 * A callback listener for the {@link PixelCopy} API.
 * <p>
 * On a successful copy the captured bitmap is post-processed, and the
 * background thread used for the operation is shut down.
 */
public final class PixelCopyFinishListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final ScreenCapture capture;

    public final HandlerThread thread;

    public PixelCopyFinishListener(ScreenCapture capture, HandlerThread handlerThread) {
        this.capture = capture;
        this.thread = handlerThread;
    }

    @Override
    public final void onPixelCopyFinished(final int result) {
        // 0 is PixelCopy.SUCCESS. Only a successful copy in mode 2 converts the bitmap.
        if (result == 0 && ScreenCapture.getCaptureMode(capture) == 2) {
            final Bitmap newBmp = ScreenCapture.convertBitmap(ScreenCapture.getBitmap(capture));
            ScreenCapture.setBitmap(capture, newBmp);
        }
        // The thread is quit for every result, failures included. quitSafely lets messages already
        // queued finish first.
        thread.quitSafely();
    }
}
