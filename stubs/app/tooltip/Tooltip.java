// Stand-in for the tooltip library the code imports as app.tooltip.Tooltip (the look of a tooltip: text, size, colours, padding, corners).
package app.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public class Tooltip {
    protected CharSequence text;
    protected int textRes;
    protected float textSize;
    protected Integer textColor;
    protected int[] padding = {0, 0, 0, 0};
    protected Integer backgroundColor;
    protected float cornerRadius;

    public CharSequence getText() {
        return text;
    }

    /** Makes the text view this tooltip describes. */
    public TextView createView(Context context) {
        TextView tv = new TextView(context);
        if (text != null) tv.setText(text);
        else if (textRes != 0) tv.setText(textRes);
        if (textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (textColor != null) tv.setTextColor(textColor);
        tv.setPadding(padding[0], padding[1], padding[2], padding[3]);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor == null ? 0xFF333333 : backgroundColor);
        bg.setCornerRadius(cornerRadius);
        tv.setBackground(bg);
        return tv;
    }

    public static class TooltipBuilder {
        protected final Tooltip t;

        public TooltipBuilder() {
            this(new Tooltip());
        }

        protected TooltipBuilder(Tooltip t) {
            this.t = t;
        }

        public TooltipBuilder setText(CharSequence text) {
            t.text = text;
            return this;
        }

        public TooltipBuilder setText(int textRes) {
            t.textRes = textRes;
            return this;
        }

        public TooltipBuilder setTextSize(float size) {
            t.textSize = size;
            return this;
        }

        public TooltipBuilder setTextColor(int color) {
            t.textColor = color;
            return this;
        }

        public TooltipBuilder setPadding(int left, int top, int right, int bottom) {
            t.padding = new int[]{left, top, right, bottom};
            return this;
        }

        public TooltipBuilder setBackgroundColor(int color) {
            t.backgroundColor = color;
            return this;
        }

        public TooltipBuilder setCornerRadius(float radius) {
            t.cornerRadius = radius;
            return this;
        }

        public TooltipBuilder setRadius(float radius) {
            return setCornerRadius(radius);
        }

        public Tooltip build() {
            return t;
        }
    }
}
