// Stand-in for android-simple-tooltip's SimpleTooltip under its shortened name m.b.a.a.f_2 (Q = show, M = dismiss; j_2 = Builder).
package m.b.a.a;

import android.content.Context;
import android.view.View;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class f_2 extends SimpleTooltip {
    protected f_2(SimpleTooltip.Builder builder) {
        super(builder);
    }

    /** Builder, with its own shortened member names. */
    public static class j_2 {
        private final SimpleTooltip.Builder b;

        public j_2(Context context) {
            b = new SimpleTooltip.Builder(context);
        }

        /** anchorView */
        public j_2 F(View view) {
            b.anchorView(view);
            return this;
        }

        /** gravity */
        public j_2 L(int gravity) {
            b.gravity(gravity);
            return this;
        }

        /** dismissOnOutsideTouch */
        public j_2 N(boolean dismiss) {
            b.dismissOnOutsideTouch(dismiss);
            return this;
        }

        /** backgroundColor */
        public j_2 G(int color) {
            b.backgroundColor(color);
            return this;
        }

        /** showArrow */
        public j_2 K(boolean show) {
            b.showArrow(show);
            return this;
        }

        /** dismissOnInsideTouch */
        public j_2 J(boolean dismiss) {
            b.dismissOnInsideTouch(dismiss);
            return this;
        }

        /** contentView */
        public j_2 I(int layoutRes, int textViewId) {
            b.contentView(layoutRes, textViewId);
            return this;
        }

        /** text */
        public j_2 O(CharSequence text) {
            b.text(text);
            return this;
        }

        /** build */
        public f_2 H() {
            return new f_2(b);
        }
    }
}
