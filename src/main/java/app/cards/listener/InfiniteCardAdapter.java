/*
 * Sets out the setters a card view needs: a BaseAdapter as the card source, two interpolators, an
 * animation duration, a card size and several listeners. Animation-phase listeners are typed as
 * CardListener, while card click, swipe and release listeners are typed as CardEventListener. The
 * class implements Animator.AnimatorListener and ValueAnimator.AnimatorUpdateListener, so an
 * instance can be passed to an Android animator to receive its start, end, cancel, repeat and
 * per-frame callbacks.
 */
package app.cards.listener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import com.bakerj.infinitecards.InfiniteCardView;

/**
 * Animation and listener settings for cards. Every method here is a stub that throws.
 */
public class InfiniteCardAdapter implements
        Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public void setAdapter(BaseAdapter adapter) {
        throw null;
    }

    public void setAdapterAnimated(BaseAdapter adapter, boolean firstEnter) {
        throw null;
    }

    public void setInterpolator(Interpolator interpolator) {
        throw null;
    }

    public void setTransformInterpolator(Interpolator interpolator) {
        throw null;
    }

    public void setAnimDuration(int animDuration) {
        throw null;
    }

    public void setOnItemClickListener(InfiniteCardView.b
                                               onItemClickListener) {
        throw null;
    }

    /**
     * Width comes first, then height.
     */
    public void setCardSize(int cWidth, int cHeight) {
        throw null;
    }

    public void setOnStartListener(CardListener onStartListener) {
        throw null;
    }

    public void setOnEndListener(CardListener onEndListener) {
        throw null;
    }

    public void setOnCancelListener(CardListener onCancelListener) {
        throw null;
    }

    public void setOnRepeatListener(CardListener onRepeatListener) {
        throw null;
    }

    public void setOnUpdateListener(CardListener onUpdateListener) {
        throw null;
    }

    public void setOnPauseListener(CardListener onPauseListener) {
        throw null;
    }

    public void setOnCardClickListener(CardEventListener onClickListener) {
        throw null;
    }

    public void setOnCardSwipeListener(CardEventListener onSwipeListener) {
        throw null;
    }

    public void setOnCardReleaseListener(CardEventListener onReleaseListener) {
        throw null;
    }

    /**
     * Android calls this when an animator this object listens to starts.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        throw null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Called once the animator finishes; a cancelled animator also arrives here, right after
        // onAnimationCancel.
        throw null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        throw null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        throw null;
    }

    /**
     * ValueAnimator calls this once per animation frame while it runs.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        throw null;
    }

}
