// Stand-in for LoopingViewPager's CustomShapePagerIndicator: a row of dots from a delegate, with a highlighter view moved along them.
package com.asksira.loopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public class CustomShapePagerIndicator extends FrameLayout {
    private final LinearLayout dots;
    private final FrameLayout highlighterHolder;
    private Function1<FrameLayout, View> highlighterViewDelegate;
    private Function1<LinearLayout, View> unselectedViewDelegate;
    private View highlighter;
    private int count;
    private int selected;
    private float offset;

    public CustomShapePagerIndicator(Context context) {
        this(context, null);
    }

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        highlighterHolder = new FrameLayout(context);
        addView(highlighterHolder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Function1<FrameLayout, View> getHighlighterViewDelegate() {
        return highlighterViewDelegate;
    }

    public void setHighlighterViewDelegate(Function1<FrameLayout, View> delegate) {
        this.highlighterViewDelegate = delegate;
        rebuild();
    }

    public Function1<LinearLayout, View> getUnselectedViewDelegate() {
        return unselectedViewDelegate;
    }

    public void setUnselectedViewDelegate(Function1<LinearLayout, View> delegate) {
        this.unselectedViewDelegate = delegate;
        rebuild();
    }

    public int getIndicatorCount() {
        return count;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void updateIndicatorCounts(int count) {
        this.count = count;
        rebuild();
    }

    public void onPageScrolled(int position, float positionOffset) {
        selected = position;
        offset = positionOffset;
        placeHighlighter();
    }

    private void rebuild() {
        dots.removeAllViews();
        highlighterHolder.removeAllViews();
        highlighter = null;
        if (unselectedViewDelegate != null) {
            for (int i = 0; i < count; i++) {
                View dot = unselectedViewDelegate.invoke(dots);
                if (dot != null) dots.addView(dot);
            }
        }
        if (highlighterViewDelegate != null && count > 0) {
            highlighter = highlighterViewDelegate.invoke(highlighterHolder);
            if (highlighter != null) highlighterHolder.addView(highlighter);
        }
        placeHighlighter();
    }

    private void placeHighlighter() {
        if (highlighter == null || dots.getChildCount() == 0) return;
        int i = Math.max(0, Math.min(selected, dots.getChildCount() - 1));
        View dot = dots.getChildAt(i);
        View next = dots.getChildAt((i + 1) % dots.getChildCount());
        float x = dot.getLeft() + (next.getLeft() - dot.getLeft()) * (i + 1 < dots.getChildCount() ? offset : 0f);
        highlighterHolder.setTranslationX(x);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeHighlighter();
    }
}
