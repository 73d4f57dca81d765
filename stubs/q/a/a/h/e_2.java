// Stand-in for FancyShowCaseView's OnViewInflateListener under its shortened name q.a.a.h.e_2 (a = onViewInflated).
package q.a.a.h;

import android.view.View;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public interface e_2 extends OnViewInflateListener {
    void a(View view);

    @Override
    default void onViewInflated(View view) {
        a(view);
    }
}
