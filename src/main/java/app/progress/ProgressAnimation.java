/*
 * Animates a ProgressBar from one value to another over the animation's run.
 */
package app.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {

    private ProgressBar progressBar;
    private float from;
    private float to;

    public ProgressAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    public void applyTransformation(float value, Transformation t) {
        super.applyTransformation(value, t);

        // animate progress
        float progress = from + (to - from) * value;
        // value is the interpolated time from 0 to 1. For example, from 20 to 80 at 0.5 gives 50,
        // and the cast drops any fraction.
        progressBar.setProgress((int) progress);
    }
}
