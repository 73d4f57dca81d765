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

    /** show */
    public void C() {
        show();
    }

    public void show() {
        if (options.delayMillis > 0) postShow(options.delayMillis);
        else attach();
    }

    private void postShow(int delay) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::attach, delay);
    }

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
        if (wasShowing && options.dismissListener != null) options.dismissListener.b(options.title);
        if (onHidden != null) {
            Runnable r = onHidden;
            onHidden = null;
            r.run();
        }
    }

    /** hide */
    public void y() {
        hide();
    }

    /** Removed without calling the dismiss listener, as a skipped step. */
    void skip() {
        boolean wasShowing = showing;
        removeSelf();
        onHidden = null;
        if (wasShowing && options.dismissListener != null) options.dismissListener.a(options.title);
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
        q.a.a.h.b dismissListener;
        boolean closeOnTouch = true;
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

        /** title */
        public Builder j(String title) {
            return title(title);
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            customViewRes = layoutResource;
            inflateListener = listener;
            return this;
        }

        /** closeOnTouch */
        public Builder b(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        /** delay(ms) before showing */
        public Builder d(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        /** disableFocusAnimation */
        public Builder e() {
            focusAnimation = false;
            return this;
        }

        /** fitSystemWindows */
        public Builder g(boolean fit) {
            fitSystemWindows = fit;
            return this;
        }

        /** dismissListener */
        public Builder f(q.a.a.h.b listener) {
            dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, this);
        }

        /** build */
        public FancyShowCaseView a() {
            return build();
        }
    }

    /** Builder under its shortened name (h = focusOn, i = focusShape, c = customView). */
    public static class a_2 extends Builder {
        public a_2(Activity activity) {
            super(activity);
        }

        /** focusOn */
        public a_2 h(View view) {
            focusOn(view);
            return this;
        }

        /** focusShape */
        public a_2 i(FocusShape shape) {
            focusShape(shape);
            return this;
        }

        /** customView */
        public a_2 c(int layoutResource, q.a.a.h.e_2 listener) {
            customView(layoutResource, listener);
            return this;
        }
    }
}
