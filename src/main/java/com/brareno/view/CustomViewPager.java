/*
 * ViewPager whose swiping can be switched off. When pagingEnabled is false, both touch hooks
 * return false, so swipes are neither taken from child views nor able to move pages. The flag
 * starts false, so swiping stays off until setPagingEnabled(true). Changing pages from code is not
 * affected by the flag.
 */
package com.brareno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled;

    protected CustomViewPager() {
        super(null, null);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves every touch event to child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        // Reporting the event as unhandled stops the pager from scrolling.
        return false;
    }


    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
