// Stand-in for the tooltip library the code imports as app.tooltip.TooltipPopup: shows a Tooltip in a popup beside an anchor view.
package app.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TooltipPopup {
    protected final Context context;
    protected View anchorView;
    protected Tooltip tooltip;
    protected int gravity = Gravity.BOTTOM;
    private PopupWindow popup;
    private TextView view;

    protected TooltipPopup(Context context) {
        this.context = context;
    }

    public TextView getView() {
        return view;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show() {
        if (anchorView == null || tooltip == null || anchorView.getWindowToken() == null) return;
        view = tooltip.createView(context);
        view.setOnClickListener(v -> dismiss());
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOff = gravity == Gravity.TOP ? -(anchorView.getHeight() + view.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchorView, 0, yOff);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    public static class TooltipPopupBuilder {
        protected final TooltipPopup p;

        public TooltipPopupBuilder(Context context) {
            this(new TooltipPopup(context));
        }

        protected TooltipPopupBuilder(TooltipPopup p) {
            this.p = p;
        }

        public TooltipPopupBuilder setAnchorView(View anchor) {
            p.anchorView = anchor;
            return this;
        }

        public TooltipPopupBuilder setTooltip(Tooltip tooltip) {
            p.tooltip = tooltip;
            return this;
        }

        public TooltipPopupBuilder setGravity(int gravity) {
            p.gravity = gravity;
            return this;
        }

        public TooltipPopup build() {
            return p;
        }
    }
}
