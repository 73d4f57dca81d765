// Stand-in for SwipeRevealLayout: the last child slides sideways over the first to reveal it; opens and closes by drag or by call.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    /** Told when the layout opens or closes. */
    public interface SwipeListener {
        /**
         * Has no onSlide callback, unlike the library's listener, which also reports each drag
         * offset.
         */
        void onOpened(SwipeRevealLayout view);

        void onClosed(SwipeRevealLayout view);
    }

    private boolean opened;
    private boolean lockDrag;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private final int touchSlop;
    private SwipeListener swipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void open(boolean animation) {
        View main = mainView();
        if (main == null) return;
        // Ignores any dragEdge setting and always slides the main view left; the library reads
        // dragEdge from XML.
        move(main, -revealWidth(), animation);
        if (!opened) {
            opened = true;
            if (swipeListener != null) swipeListener.onOpened(this);
        }
    }

    public void close(boolean animation) {
        View main = mainView();
        if (main != null) move(main, 0, animation);
        if (opened) {
            opened = false;
            if (swipeListener != null) swipeListener.onClosed(this);
        }
    }

    private void move(View main, float x, boolean animation) {
        if (animation) main.animate().translationX(x).setDuration(200).start();
        else main.setTranslationX(x);
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (lockDrag || main == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(-revealWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                main.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles only by half the reveal width; the library also opens or closes on a
                // fast fling.
                if (-main.getTranslationX() > revealWidth() / 2f) open(true);
                else close(true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
