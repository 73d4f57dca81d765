// Stand-in for MPAndroidChart's Easing (a = Linear, x = EaseInOutQuad, b_3 = EaseInOutQuad as used in its place).
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t;
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };

    /** Linear */
    public static final EasingFunction a = Linear;
    /** EaseInOutQuad */
    public static final EasingFunction x = EaseInOutQuad;
    /** EaseInOutQuad */
    public static final EasingFunction b_3 = EaseInOutQuad;
}
