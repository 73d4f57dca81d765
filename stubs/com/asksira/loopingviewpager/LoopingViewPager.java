// Stand-in for LoopingViewPager: an androidx ViewPager that loops over a LoopingPagerAdapter, auto-scrolls when resumed and reports indicator progress.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LoopingViewPager extends ViewPager {
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoScrolling || adapter == null || adapter.getCount() < 2) return;
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) next = 0;
            setCurrentItem(next, true);
            autoScrollHandler.postDelayed(this, interval);
        }
    };
    private boolean autoScrolling;
    private int interval = 5000;
    private Function2<Integer, Float, Unit> onIndicatorProgress;

    public LoopingViewPager(Context context) {
        super(context);
        init();
    }

    /**
     * This stub ignores the XML attributes. The interval stays at 5000 ms, and auto-scroll starts
     * only when resumeAutoScroll is called. The library instead reads its own layout attributes,
     * such as the scroll interval and whether auto-scroll is on.
     */
    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorProgress == null) return;
                PagerAdapter adapter = getAdapter();
                int index = position;
                if (adapter instanceof LoopingPagerAdapter) {
                    LoopingPagerAdapter<?> la = (LoopingPagerAdapter<?>) adapter;
                    if (la.getListCount() == 0) return;
                    index = la.toListPosition(position);
                }
                onIndicatorProgress.invoke(index, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) jumpFromEnds();
            }
        });
    }

    /** From an extra end page, jump without animation to the real page it copies. */
    private void jumpFromEnds() {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof LoopingPagerAdapter) || !((LoopingPagerAdapter<?>) adapter).loops()) return;
        int count = adapter.getCount();
        int current = getCurrentItem();
        if (current == 0) setCurrentItem(count - 2, false);
        else if (current == count - 1) setCurrentItem(1, false);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).loops()) {
            setCurrentItem(1, false);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (!smoothScroll) jumpFromEnds();
    }

    /** The number of real pages (the dots an indicator shows). */
    public int getIndicatorCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopingPagerAdapter) return ((LoopingPagerAdapter<?>) adapter).getListCount();
        return adapter == null ? 0 : adapter.getCount();
    }

    public Function2<Integer, Float, Unit> getOnIndicatorProgress() {
        return onIndicatorProgress;
    }

    public void setOnIndicatorProgress(Function2<Integer, Float, Unit> onIndicatorProgress) {
        this.onIndicatorProgress = onIndicatorProgress;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void pauseAutoScroll() {
        autoScrolling = false;
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    public void resumeAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrolling = true;
        autoScrollHandler.postDelayed(autoScrollRunnable, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }
}
