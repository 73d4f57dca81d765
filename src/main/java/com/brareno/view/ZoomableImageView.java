/*
 * Zooms and pans the image through a Matrix. The ScaleGestureDetector callback multiplies the
 * tracked scale, clamps it to MIN_SCALE..MAX_SCALE and post-scales zoomMatrix about the pinch
 * focus. onTouchEvent post-translates zoomMatrix on one-finger moves while zoomed in. applyZoom
 * then shows the result: it switches to MATRIX scaling and, on the first zoom, builds on the
 * fitted image matrix; when scale drops back to 1 it returns to FIT_CENTER.
 */
package com.brareno.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user zooms with two fingers (1x to 4x) and pans with one finger while zoomed.
 */
public class ZoomableImageView extends AppCompatImageView {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 4f;

    public final Matrix zoomMatrix = new Matrix();
    public float scale = 1f;
    public float lastX, lastY;
    public final ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                // The factor is recomputed from the clamped scale so the matrix stays in step with
                // the scale field. At 3.5x, a pinch factor of 1.5 would give 5.25, which clamps to
                // 4, so the matrix scales by 4 / 3.5 ≈ 1.14.
                factor = newScale / scale;
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is already up to date when the move
        // case checks it. Panning is therefore held off during a pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyZoom();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // After one of two fingers lifts, the pan origin moves to the finger that stays
                // down (index 1 if index 0 lifted, otherwise 0), so the next one-finger move does
                // not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
        // Consuming every event keeps the gesture stream coming to this view, including the moves
        // after the first down.
        return true;
    }

    /**
     * Back at 1x the image returns to its place in the view.
     */
    public final void applyZoom() {
        if (scale <= MIN_SCALE) {
            zoomMatrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // On the first zoom step the current fit-centre image matrix is taken as the base and
            // the zoom is appended to it. The image then zooms from where it is shown rather than
            // from its unscaled top-left placement.
            Matrix base = new Matrix(getImageMatrix());
            base.postConcat(zoomMatrix);
            zoomMatrix.set(base);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(zoomMatrix);
    }
}
