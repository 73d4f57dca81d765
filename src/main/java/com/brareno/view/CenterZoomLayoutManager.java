/*
 * A horizontal or vertical LinearLayoutManager that scales each child from 1.0 at the centre of
 * the RecyclerView down to 0.85 once the child is 90% of the half-size away or more. The scaling
 * is redone after every scroll and layout. Only the scroll method for the current orientation
 * scrolls or scales; the other returns 0.
 */
package com.brareno.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Repeats the scaling pass for the current orientation below with 0 after layout, so
        // children are scaled before any scroll happens.
        scrollHorizontallyBy(0, recycler, state);
        scrollVerticallyBy(0, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) return 0;

        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        float mid = getWidth() / 2.0f;
        float d0 = 0.0f;
        // Example: a width of 1000 gives mid 500 and d1 450. A child centred at 275 has diff 225,
        // so its scale is 1 - 0.15 * 225 / 450 = 0.925. Any child 450 or more from the centre gets
        // 0.85.
        float d1 = mid * 0.9f;
        // Shrink children down to 0.85 of their size as they move away from the centre
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // For adapter item 0 at child index 0, the centre is measured from the decorated right
            // edge instead of from the decorated left edge.
            float childMid = findFirstVisibleItemPosition() == 0 && i == 0 ? getDecoratedRight(child) - child.getWidth() / 2.0f : getDecoratedLeft(child) + child.getWidth() / 2.0f;
            float diff = Math.min(d1, Math.abs(mid - childMid));
            float scale = -0.14999998f * (diff - d0) / (d1 - d0) + 1.0f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        return scrolled;

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == HORIZONTAL) return 0;

        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        float mid = getHeight() / 2.0f;
        float d0 = 0.0f;
        float d1 = mid * 0.9f;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            float childMid = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.0f;
            float diff = Math.min(d1, Math.abs(mid - childMid));
            float scale = -0.14999998f * (diff - d0) / (d1 - d0) + 1.0f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        return scrolled;

    }
}
