// Stand-in for android-simple-tooltip's SimpleTooltip: a popup next to an anchor view showing a text in a content layout.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder b;
    private PopupWindow popup;
    private View contentView;

    protected SimpleTooltip(Builder builder) {
        this.b = builder;
        build();
    }

    private void build() {
        Context ctx = b.context;
        if (b.contentLayout != 0) {
            contentView = LayoutInflater.from(ctx).inflate(b.contentLayout, null, false);
            TextView tv = b.textViewId != 0 ? contentView.findViewById(b.textViewId) : null;
            if (tv != null && b.text != null) tv.setText(b.text);
        } else {
            TextView tv = new TextView(ctx);
            tv.setText(b.text);
            contentView = tv;
        }
        if (b.backgroundColor != null) contentView.setBackgroundColor(b.backgroundColor);
        if (b.dismissOnInsideTouch) contentView.setOnClickListener(v -> dismiss());
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(b.dismissOnOutsideTouch);
        popup.setFocusable(b.modal);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public CharSequence getText() {
        return b.text;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void show() {
        View anchor = b.anchorView;
        if (anchor == null || anchor.getWindowToken() == null) return;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOff = 0;
        // Only Gravity.TOP moves the popup, to above the anchor; every other gravity shows it
        // below, unlike the library, which can also place it at the start, end or center of the
        // anchor.
        if (b.gravity == Gravity.TOP) yOff = -(anchor.getHeight() + contentView.getMeasuredHeight());
        popup.showAsDropDown(anchor, 0, yOff);
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
    }

    public static class Builder {
        final Context context;
        View anchorView;
        int gravity = Gravity.BOTTOM;
        CharSequence text;
        int contentLayout;
        int textViewId;
        Integer backgroundColor;
        boolean dismissOnOutsideTouch = true;
        boolean dismissOnInsideTouch = true;
        boolean modal;
        /**
         * showArrow, arrowWidth and arrowHeight are stored but never read in this stub, so no
         * arrow is drawn, unlike the library, which by default draws an arrow pointing at the
         * anchor.
         */
        boolean showArrow = true;
        float arrowWidth;
        float arrowHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View view) {
            anchorView = view;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder contentView(int layoutRes, int textViewId) {
            this.contentLayout = layoutRes;
            this.textViewId = textViewId;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder showArrow(boolean show) {
            showArrow = show;
            return this;
        }

        public Builder arrowWidth(float width) {
            arrowWidth = width;
            return this;
        }

        public Builder arrowHeight(float height) {
            arrowHeight = height;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
