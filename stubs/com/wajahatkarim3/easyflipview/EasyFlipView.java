// Stand-in for EasyFlipView: a frame with a front and a back child that shows one side at a time.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    private boolean backSide;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public boolean isBackSide() {
        return backSide;
    }

    public void flipTheView() {
        backSide = !backSide;
        showSide();
    }

    private void showSide() {
        // The last child is the front, the one before it the back.
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            boolean front = i == n - 1;
            getChildAt(i).setVisibility(front != backSide ? View.VISIBLE : View.GONE);
        }
    }
}
