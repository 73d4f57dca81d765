// Stand-in for MPAndroidChart's Easing under its shortened name ec.b_2 (a = Linear).
package ec;

import com.github.mikephil.charting.animation.Easing;

public class b_2 {
    /** Linear */
    public static final Easing.EasingFunction a = Easing.Linear;
}
