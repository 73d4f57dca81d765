package app.session.tasks;

import android.graphics.Bitmap;
import android.view.View;

import app.util.AppLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

/**
 * Captures the content of a {@code FlutterView} by reading the
 * {@code FlutterRenderer} bitmap via reflection.
 */
public final class FlutterPixelCapture implements Runnable {

    public final ScreenCapture capture;

    public final View view;

    public FlutterPixelCapture(ScreenCapture capture, View v) {
        this.capture = capture;
        this.view = v;
    }

    /**
     * Reflectively reads the Flutter renderer's bitmap and hands it to the
     * screen capture.
     */
    @Override
    public final void run() {
        try {
            view.refreshDrawableState();

            // Create a new bitmap sized to the view.
            ScreenCapture.setBitmap(capture, Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));

            // Classes and methods are looked up by name at run time, so Flutter is not needed at
            // compile time. The cast throws unless the view is a FlutterView.
            Class<?> flutterView = Class.forName("io.flutter.embedding.android.FlutterView");
            Method getEngine = flutterView.getMethod("getAttachedFlutterEngine");
            Object engine = getEngine.invoke(flutterView.cast(view));

            Class<?> flutterEngine = Class.forName("io.flutter.embedding.engine.FlutterEngine");
            Method getRenderer = flutterEngine.getMethod("getRenderer");
            Object renderer = getRenderer.invoke(engine);

            Class<?> flutterRenderer = Class.forName("io.flutter.embedding.engine.renderer.FlutterRenderer");
            Method getBitmap = flutterRenderer.getMethod("getBitmap");
            Object pixelDepth = getBitmap.invoke(renderer);

            // With a null result, the blank view-sized bitmap created above stays set on the
            // capture.
            if (pixelDepth == null) {
                AppLogger.log(Level.INFO, "Unable to retrieve fv pixel d: null");
                return;
            }

            // Results that are not a Bitmap are ignored without logging.
            if ("android.graphics.Bitmap".equalsIgnoreCase(pixelDepth.getClass().getCanonicalName())) {
                ScreenCapture.setBitmap(capture, (Bitmap) pixelDepth);
                // In mode 2 the bitmap is converted before scaling. The scaled bitmap is saved
                // under the current image number.
                if (ScreenCapture.getCaptureMode(capture) == 2) {
                    final Bitmap newBmp = ScreenCapture.convertBitmap(ScreenCapture.getBitmap(capture));
                    ScreenCapture.setBitmap(capture, newBmp);
                }
                ScreenCapture.setBitmap(capture, ScreenCapture.scaleBitmap(ScreenCapture.getBitmap(capture)));
                ScreenCapture.saveBitmap(capture, ScreenCapture.getBitmap(capture), ScreenCapture.getImageNumber(capture));
            }
        } catch (NoSuchMethodException e) {
            // Every failure is logged at INFO and nothing is rethrown. This includes a missing
            // Flutter class, a failing getter, and createBitmap rejecting a zero width or height.
            AppLogger.log(Level.INFO, "Unable to retrieve fv pixel d: " + e.getMessage());
        } catch (InvocationTargetException e) {
            AppLogger.log(Level.INFO, "Unable to retrieve fv pixel d: " + e.getMessage());
        } catch (IllegalAccessException e) {
            AppLogger.log(Level.INFO, "Unable to retrieve fv pixel d: " + e.getMessage());
        } catch (ClassNotFoundException e) {
            AppLogger.log(Level.INFO, "Unable to retrieve fv pixel d: " + e.getMessage());
        } catch (Exception e) {
            AppLogger.log(Level.INFO, "Unable to retrieve fv pixel d: " + e.getMessage());
        }
    }
}
