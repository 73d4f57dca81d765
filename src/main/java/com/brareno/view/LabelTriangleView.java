/*
 * Draws a filled right triangle in mainColor over the view's measured bounds. With isRightSided it
 * fills the top-left half (corners top-left, top-right and bottom-left). Otherwise it fills the
 * bottom-right half (corners top-right, bottom-right and bottom-left).
 */
package com.brareno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LabelTriangleView extends View {
    public Paint paint;
    public boolean isRightSided;
    public int mainColor;

    public LabelTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Path getLeftSidedPath() {
        Path path = new Path();
        path.moveTo(getMeasuredWidth(), 0);
        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        path.lineTo(0, getMeasuredHeight());
        path.close();
        return path;
    }

    private Path getRightSidedPath() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getMeasuredWidth(), 0);
        path.lineTo(0, getMeasuredHeight());
        path.close();
        return path;
    }

    /**
     * invalidate redraws the view with the new colour, and requestLayout also schedules a new
     * measure and layout.
     */
    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
        invalidate();
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // paint is only used here, so it must be set before the first draw.
        paint.setColor(mainColor);
        if (isRightSided) {
            canvas.drawPath(getRightSidedPath(), paint);
        } else {
            canvas.drawPath(getLeftSidedPath(), paint);
        }
    }
}
