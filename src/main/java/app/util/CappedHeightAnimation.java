/*
 * Animates a view's height between 0 and a target: direction 0 grows it, and any other value
 * shrinks it and then hides it. The constructor calls measureView, which measures the view at
 * screen width and writes the result into its layout params. That height becomes the target unless
 * rowCount is above 6, in which case the target is 335dp. applyTransformation sets the height to a
 * fraction of the target on each frame and requests a layout.
 */
package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CappedHeightAnimation extends Animation {

    public View view;
    public int targetHeight;
    public int direction;

    public CappedHeightAnimation(View v, int duration, int direction, Activity activity, boolean occupyParentsSpace, int rowCount ) {
        setDuration(duration);
        view = v;
        measureView(activity, view,occupyParentsSpace);
        // The view must already have layout params, because the measured height is read back from
        // them.
        int baseHeight =  view.getLayoutParams().height;

        // More than 6 rows: cap the height at 335dp
        if (rowCount > 6) {
            // Converted to pixels using the screen density, so at density 2 the target is 670 px.
            // The cap replaces the measured height even when the measured height is smaller.
            int cappedHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    335, activity.getResources().getDisplayMetrics());
            targetHeight = cappedHeight;
        } else {
            targetHeight = baseHeight;
        }

        this.direction = direction;
        // An expanding view starts at height 0 and is made visible before the first frame, so it
        // grows from nothing.
        if( direction == 0 ){
            //Expansion
            view.getLayoutParams().height = 0;
            view.setVisibility(android.view.View.VISIBLE);
        }
    }

    public static void measureView(Activity activity, View view, Boolean occupyParentsSpace)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int heightMeasureSpec;
        if(!occupyParentsSpace) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        else {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels,
                    View.MeasureSpec.EXACTLY);
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth,
                View.MeasureSpec.EXACTLY);
        // Width is fixed to the full screen width. Height is the natural height (UNSPECIFIED), or
        // exactly the screen height when occupyParentsSpace is true.
        view.measure(widthMeasureSpec, heightMeasureSpec);

        int screenHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = screenHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With a 400 px target at interpolatedTime 0.25, expanding gives 100 px and shrinking
        // gives 300 px.
        if(interpolatedTime < 1.0f) {
            if(direction == 0) {
                // Expansion
                view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            } else {
                // Shrinkage
                view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
            }
            view.requestLayout();
        }
        else {
            if (direction == 0) {
                // Set final height to the target height
                view.getLayoutParams().height = targetHeight;
                view.requestLayout();
            } else {
                // Hide the view, then reset its height to match_parent
                view.getLayoutParams().height = 0;
                view.setVisibility(android.view.View.GONE);
                view.requestLayout();
                // Set after the layout request, so a hidden view's params read MATCH_PARENT again
                // when it is next shown.
                view.getLayoutParams().height = android.widget.AbsListView.LayoutParams.MATCH_PARENT;
            }
        }

    }

}
