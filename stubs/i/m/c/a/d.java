// Stand-in for the tooltip library's TooltipPopup under its shortened name i.m.c.a.d (c = show, b = dismiss; nested b = TooltipPopupBuilder).
package i.m.c.a;

import android.content.Context;
import android.view.View;

import app.tooltip.Tooltip;
import app.tooltip.TooltipPopup;

public class d extends TooltipPopup {
    protected d(Context context) {
        super(context);
    }

    /** show */
    public void c() {
        show();
    }

    /** dismiss */
    public void b() {
        dismiss();
    }

    /** TooltipPopupBuilder: b = setAnchorView, d = setTooltip, c = setGravity, a = build. */
    public static class b extends TooltipPopup.TooltipPopupBuilder {
        public b(Context context) {
            super(new d(context));
        }

        public b b(View anchor) {
            setAnchorView(anchor);
            return this;
        }

        public b d(Tooltip tooltip) {
            setTooltip(tooltip);
            return this;
        }

        public b c(int gravity) {
            setGravity(gravity);
            return this;
        }

        public d a() {
            return (d) build();
        }
    }
}
