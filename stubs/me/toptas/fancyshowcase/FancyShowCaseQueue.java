// Stand-in for FancyShowCaseView's FancyShowCaseQueue: shows its views one after another.
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;
import java.util.Deque;

public class FancyShowCaseQueue {
    private final Deque<FancyShowCaseView> queue = new ArrayDeque<>();
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void show() {
        current = queue.poll();
        if (current != null) {
            current.setOnHidden(this::show);
            current.show();
        }
    }

    public FancyShowCaseView getCurrent() {
        return current;
    }

    /** Hides the current view and drops the rest. */
    public void cancel(boolean hideCurrent) {
        queue.clear();
        if (current != null && hideCurrent) current.skip();
        current = null;
    }
}
