/*
 * A RecyclerView whose height is limited to 240 converted through AppUtils.toPixels; it grows with
 * its content up to that cap.
 */
package com.brareno.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public class CustomRecyclerView extends RecyclerView {

    public Context context;
    public CustomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    // Caps the height at 240 converted to pixels
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's heightSpec is ignored, and AT_MOST lets the list be shorter than the cap.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                AppUtils.toPixels(240, context), MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

}
