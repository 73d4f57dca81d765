package com.brareno.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scales each child from 1.0 at the centre line down to 0.85 at or beyond 90% of half the extent.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void X0(RecyclerView.v recycler, RecyclerView.a0 state) {
        super.X0(recycler, state);
        // Repeats the horizontal scaling pass below with 0 after layout, so children are scaled
        // before any scroll happens.
        w1(0, recycler, state);
    }

    @Override
    public int w1(int dx, RecyclerView.v recycler, RecyclerView.a0 state) {
        if (m2() == VERTICAL) return 0;

        int scrolled = super.w1(dx, recycler, state);
        float mid = o0() / 2.0f;
        float d0 = 0.0f;
        // Beyond this distance from the centre, the scale stays at its minimum.
        float d1 = mid * 0.9f;
        // Shrink children down to 0.85 of their size as they move away from the centre
        for (int i = 0; i < J(); i++) {
            View child = I(i);

            float childMid = Z1() == 0 && i == 0 ? T(child) - child.getWidth() / 2.0f : Q(child) + child.getWidth() / 2.0f;
            float diff = Math.min(d1, Math.abs(mid - childMid));
            // Example: mid 500 gives d1 450. A child centred 225 away gets 1 - 0.15 × 225 / 450 =
            // 0.925, and one 450 or more away gets 0.85.
            float scale = -0.14999998f * (diff - d0) / (d1 - d0) + 1.0f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        return scrolled;

    }

    @Override
    public int y1(int dy, RecyclerView.v recycler, RecyclerView.a0 state) {

        if (m2() == HORIZONTAL) return 0;

        int scrolled = super.y1(dy, recycler, state);
        float mid = W() / 2.0f;
        float d0 = 0.0f;
        float d1 = mid * 0.9f;

        for (int i = 0; i < J(); i++) {
            View child = I(i);

            float childMid = (O(child) + U(child)) / 2.0f;
            float diff = Math.min(d1, Math.abs(mid - childMid));
            // Same formula as the horizontal pass, measured along the vertical axis.
            float scale = -0.14999998f * (diff - d0) / (d1 - d0) + 1.0f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        return scrolled;

    }
}
