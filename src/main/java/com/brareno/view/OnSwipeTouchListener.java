/*
 * A touch listener that feeds every event to a GestureDetector and reports fast horizontal flings
 * through onSwipe, passing the signed X distance. Subclasses override onSwipe to react.
 */
package com.brareno.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true from onDown keeps the detector receiving the rest of the gesture; without
         * it, onFling is not reached.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // Reports only fast, mainly horizontal swipes
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // Example: diffX 150, diffY 40 and velocityX 300 pass all three checks and call
            // onSwipe(150). A positive value means the finger moved right.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                onSwipe(diffX);
                return true;
            }
            return false;
        }
    }

    public void onSwipe(float diffX) {
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

}
