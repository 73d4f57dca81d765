// Stand-in for FancyShowCaseView's OnViewInflateListener.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
