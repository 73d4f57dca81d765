// Stand-in for the tooltip library's Tooltip under its shortened name i.m.c.a.b (b_2 = TooltipBuilder).
package i.m.c.a;

import app.tooltip.Tooltip;

public class b extends Tooltip {
    /** TooltipBuilder: f = setText, h = setTextSize, g = setTextColor, d = setPadding, b = setBackgroundColor, c = setCornerRadius, a = build. */
    public static class b_2 extends Tooltip.TooltipBuilder {
        public b_2() {
            super(new b());
        }

        public b_2 f(CharSequence text) {
            setText(text);
            return this;
        }

        public b_2 h(float size) {
            setTextSize(size);
            return this;
        }

        public b_2 g(int color) {
            setTextColor(color);
            return this;
        }

        public b_2 d(int left, int top, int right, int bottom) {
            setPadding(left, top, right, bottom);
            return this;
        }

        public b_2 b(int color) {
            setBackgroundColor(color);
            return this;
        }

        public b_2 c(float radius) {
            setCornerRadius(radius);
            return this;
        }

        public b a() {
            return (b) build();
        }
    }
}
