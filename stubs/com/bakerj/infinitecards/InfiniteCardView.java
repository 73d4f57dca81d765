// Stand-in for Android-InfiniteCards' InfiniteCardView: a plain frame; only its item-click listener type (b) is used by the code.
package com.bakerj.infinitecards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InfiniteCardView extends FrameLayout {
    public InfiniteCardView(Context context) {
        super(context);
    }

    public InfiniteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** OnItemClickListener (no member of it is called by the code). */
    public interface b {
    }
}
