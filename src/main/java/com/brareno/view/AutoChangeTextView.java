/*
 * Cycles a TextView through a list of texts, changing every duration milliseconds. The constructor
 * reads texts, duration (default 2000) and animate (default true) from XML and loads the platform
 * fade animations. Attaching calls start, which calls showNext. showNext sets the current text and
 * posts a delayed step on the handler. With animation, that step fades out and advances only when
 * the fade ends; without it, the step advances at once. The overridden startAnimation gates every
 * animation on running and paused and applies per-index icons, and detaching calls stop.
 */
package com.brareno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

import java.util.ArrayList;

/**
 * Text view that cycles through a list of texts, optionally fading between them.
 */
public class AutoChangeTextView extends AppCompatTextView {


    public CharSequence texts[];
    /**
     * Index into texts. Each setTexts resets it to 0 but does not restart the cycle.
     */
    public int currentIndex = 0;

    public Animation inAnimation;
    public Animation outAnimation;

    public int duration;

    public boolean animate;
    public boolean running;
    /**
     * While true, the overridden startAnimation starts nothing, so the animated cycle gets no
     * fade-out whose end would advance it.
     */
    public boolean paused;

    public Handler handler;
    /**
     * Drawable resource ids matched to texts by index. rightIcons is read whenever leftIcons has
     * an entry for the index, so it must be at least that long.
     */
    public ArrayList<Integer> leftIcons;
    public ArrayList<Integer> rightIcons;

    public AutoChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initAnimations();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.AutoChangeTextView);
        // getTextArray gives null when the attribute is absent; start then does nothing until
        // setTexts is called and start runs again.
        texts = attributes.getTextArray(R.styleable.AutoChangeTextView_texts);
        setDuration(attributes.getInteger(R.styleable.AutoChangeTextView_duration, 2000));
        setAnimate(attributes.getBoolean(R.styleable.AutoChangeTextView_animate, true));
        attributes.recycle();
    }

    public final void initAnimations() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_out));
        // Handler() binds to the looper of the thread that creates the view, so the delayed steps
        // run on that thread.
        handler = new Handler();
    }

    /**
     * Stops the view from changing its text
     */
    public void stop() {
        running = false;
        cancelAnimations();
    }

    /**
     * Starts cycling through the texts, if there are any
     */
    public void start() {
        if (texts != null && texts.length > 0) {
            running = true;
            showNext();
        }
    }

    /**
     * Trace with three texts and animate on: index 2 is shown and faded in, and after duration the
     * fade-out runs. Its end sets the index to 0 and calls showNext again. In the layout editor
     * nothing is set or scheduled.
     */
    public void showNext() {
        if (!isInEditMode()) {
            this.setText(texts[currentIndex]);
            if (animate) {
                this.startAnimation(inAnimation);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animate) {
                        startAnimation(outAnimation);
                        // getAnimation can be null when the startAnimation override started
                        // nothing (one text, not running, or paused). Then no listener is set and
                        // the cycle stops here.
                        if (getAnimation() != null){
                            getAnimation().setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    // Checking running here ends the loop when stop was called
                                    // while a fade-out was in flight.
                                    if (running) {
                                        if (texts.length > 1) {
                                            currentIndex = currentIndex == texts.length - 1 ? 0
                                                    : currentIndex + 1;
                                            showNext();
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // This branch advances even with a single text, setting the same text
                        // again every duration. It does not check running, so it relies on stop
                        // removing the posted step.
                        currentIndex = currentIndex == texts.length - 1 ? 0
                                : currentIndex + 1;
                        showNext();
                    }
                }
            }, duration);
        }
    }

    /**
     * Cancels pending text changes and the running animation
     */
    public final void cancelAnimations() {
        // Passing null removes every pending callback and message on this handler, which ends the
        // non-animated loop. The animated loop also needs running to be false.
        handler.removeCallbacksAndMessages(null);
        if (getAnimation() != null) {
            this.getAnimation().cancel();
        }
    }

    /*
     * Property accessors
     */
    public void setTexts(String[] mTexts) {
        // An empty array throws ArrayIndexOutOfBoundsException. A non-empty one replaces texts and
        // resets the index.
        if (mTexts.length < 1)
            throw new ArrayIndexOutOfBoundsException("Array must be of size greater then 0");
        texts = mTexts;
        currentIndex = 0;
    }

    public void setTexts(ArrayList<String> mTexts) {
        if (mTexts.isEmpty())
            throw new ArrayIndexOutOfBoundsException("Array must be of size greater then 0");
        texts = mTexts.toArray(new CharSequence[mTexts.size()]);
        currentIndex = 0;
    }

    public void setTexts(int id) {
        String texts[] = getContext().getResources().getStringArray(id);
        if (texts.length < 1)
            throw new ArrayIndexOutOfBoundsException("Array must be of size greater then 0");
        this.texts = texts;
        currentIndex = 0;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void setOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

    /*
     * Attach and detach
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairing start here with stop on detach keeps posted steps from running while the view is
        // not attached to a window.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void startAnimation(Animation animation) {
        // Overrides every startAnimation call, including calls from outside this class, so no
        // animation runs without texts, while stopped, or while paused.
        if (texts != null && texts.length > 0) {
            if (running && !paused) {

                // With a single text no animation is started, since there is nothing to fade
                // between.
                if (texts.length > 1)
                    super.startAnimation(animation);
                // Icons are set for the current index each time an animation is requested, even
                // when there is only one text.
                if (leftIcons != null && currentIndex < leftIcons.size())
                    setCompoundDrawablesWithIntrinsicBounds(leftIcons.get(currentIndex), 0, rightIcons.get(currentIndex), 0);

            }
        }
    }
}
