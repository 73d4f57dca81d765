// Stand-in for FancyShowCaseView: an overlay laid over the activity's content that shows a title or a custom layout for a focused view, until hidden.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final Builder options;
    private Runnable onHidden;
    private boolean showing;

    FancyShowCaseView(Activity activity, Builder options) {
        super(activity);
        this.activity = activity;
        this.options = options;
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
        if (options.closeOnTouch) setOnClickListener(v -> hide());
    }

    public View getFocusView() {
        return options.focusView;
    }

    public FocusShape getFocusShape() {
        return options.focusShape;
    }

    public String getTitle() {
        return options.title;
    }

    public boolean isShowing() {
        return showing;
    }

    void setOnHidden(Runnable onHidden) {
        this.onHidden = onHidden;
    }

    public void show() {
        if (options.delayMillis > 0) postShow(options.delayMillis);
        else attach();
    }

    private void postShow(int delay) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::attach, delay);
    }

    /**
     * attach lays a plain dimmed overlay holding the title or the custom layout; the focus view
     * and shape are only returned by the getters, whereas the library cuts a highlighted hole of
     * that shape around the focused view.
     */
    private void attach() {
        if (showing || activity.isFinishing()) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        removeAllViews();
        if (options.customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(options.customViewRes, this, false);
            addView(custom);
            if (options.inflateListener != null) options.inflateListener.onViewInflated(custom);
        } else if (options.title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(options.title);
            titleView.setTextColor(Color.WHITE);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void hide() {
        boolean wasShowing = showing;
        removeSelf();
        if (wasShowing && options.dismissListener != null) options.dismissListener.onDismiss(options.title);
        if (onHidden != null) {
            Runnable r = onHidden;
            onHidden = null;
            r.run();
        }
    }

    /** Removed without calling the dismiss listener, as a skipped step. */
    void skip() {
        boolean wasShowing = showing;
        removeSelf();
        onHidden = null;
        if (wasShowing && options.dismissListener != null) options.dismissListener.onSkipped(options.title);
    }

    private void removeSelf() {
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        protected final Activity activity;
        View focusView;
        FocusShape focusShape = FocusShape.CIRCLE;
        String title;
        int customViewRes;
        OnViewInflateListener inflateListener;
        DismissListener dismissListener;
        boolean closeOnTouch = true;
        /**
         * focusAnimation and fitSystemWindows are stored but never read in this stub, so
         * disableFocusAnimation and fitSystemWindows change nothing, unlike the library, where
         * they stop the focus animation and fit the overlay to the system windows.
         */
        boolean focusAnimation = true;
        boolean fitSystemWindows;
        int delayMillis;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            focusShape = shape;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            customViewRes = layoutResource;
            inflateListener = listener;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        /** Delay in ms before showing. */
        public Builder delay(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder disableFocusAnimation() {
            focusAnimation = false;
            return this;
        }

        public Builder fitSystemWindows(boolean fit) {
            fitSystemWindows = fit;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, this);
        }
    }
}
