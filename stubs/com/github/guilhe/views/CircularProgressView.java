// Stand-in for guilhe's CircularProgressView: a ring that draws one progress arc, or coloured segments.
package com.github.guilhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private float progress;
    private int progressColor = Color.GREEN;
    private final List<Float> segments = new ArrayList<>();
    private final List<Integer> segmentColors = new ArrayList<>();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        // Custom XML attributes are not read here; the library's view takes its settings from its
        // styled attributes.
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        segments.clear();
        segmentColors.clear();
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    /** One arc per value, in the colour at the same index. */
    public void setProgress(List<Float> values, List<Integer> colors) {
        segments.clear();
        segmentColors.clear();
        if (values != null) segments.addAll(values);
        if (colors != null) segmentColors.addAll(colors);
        progress = 0;
        for (Float v : segments) progress += v == null ? 0 : v;
        invalidate();
    }

    public List<Float> getSegments() {
        return segments;
    }

    public List<Integer> getSegmentColors() {
        return segmentColors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (max <= 0) return;
        float start = -90f;
        if (segments.isEmpty()) {
            paint.setColor(progressColor);
            canvas.drawArc(oval, start, 360f * Math.min(progress, max) / max, false, paint);
            return;
        }
        for (int i = 0; i < segments.size(); i++) {
            float sweep = 360f * (segments.get(i) == null ? 0 : segments.get(i)) / max;
            paint.setColor(i < segmentColors.size() && segmentColors.get(i) != null ? segmentColors.get(i) : progressColor);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
