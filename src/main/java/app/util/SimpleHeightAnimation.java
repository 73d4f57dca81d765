/*
 * Animates a view's height between 0 and its own measured height: direction 0 expands it, and any
 * other value collapses it and finally hides it. The constructor runs measureView, which measures
 * the view at full screen width and stores the result in its layout params. That height is kept as
 * originalHeight, which applyTransformation scales on each frame.
 */
package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SimpleHeightAnimation extends Animation {

    public View view;
    public int originalHeight;
    public int direction;

    public SimpleHeightAnimation(View v, int duration, int direction, Activity activity, boolean occupyParentsSpace ) {
        setDuration(duration);
        view = v;

        measureView(activity, view,occupyParentsSpace);
        // Read after measuring, so the view must have layout params before the animation is built.
        originalHeight =  view.getLayoutParams().height;

        this.direction = direction;
        // An expanding view starts at height 0 and is made visible before the first frame. A
        // collapsing view keeps its measured height until then.
        if( direction == 0 ){
            //Expansion
            view.getLayoutParams().height = 0;
            view.setVisibility(android.view.View.VISIBLE);
        }
    }

    public static void measureView(Activity activity, View view,Boolean occupyParentsSpace)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;

        int heightMeasureSpec;
        if(occupyParentsSpace)
        {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels,
                    View.MeasureSpec.EXACTLY);
        }
        else
        {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth,
                View.MeasureSpec.EXACTLY);
        // When occupyParentsSpace is true, the measured height is forced to the screen height;
        // when false, the view reports its natural height at screen width.
        view.measure(widthMeasureSpec, heightMeasureSpec);

        int screenHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = screenHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // At interpolatedTime 0.5 with an originalHeight of 300 px, both directions give 150 px. A
        // measured height of 0 stays 0 throughout.
        if(interpolatedTime < 1.0f) {
            if(direction==0) {
                //Expansion
                view.getLayoutParams().height = (int)(originalHeight * interpolatedTime);
            } else {
                //Shrinkage
                view.getLayoutParams().height = originalHeight - (int)(originalHeight * interpolatedTime);
            }
            view.requestLayout();
        }
        else {
            if (direction == 0) {
                //Set final height to the measured height
                view.getLayoutParams().height = originalHeight;
                view.requestLayout();
            } else {
                //Hide the view, then reset its height to match_parent
                view.getLayoutParams().height = 0;
                view.setVisibility(android.view.View.GONE);
                view.requestLayout();
                // MATCH_PARENT is set after the GONE layout request, so the collapsed view's
                // params no longer hold 0 if it is shown again.
                view.getLayoutParams().height = android.widget.AbsListView.LayoutParams.MATCH_PARENT;
            }
        }

    }
}
