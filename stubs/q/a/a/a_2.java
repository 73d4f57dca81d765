// Stand-in for FancyShowCaseView's FancyShowCaseQueue under its shortened name q.a.a.a_2 (b = add, c = cancel; d = show is on the queue).
package q.a.a;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;

public class a_2 extends FancyShowCaseQueue {
    /** add */
    public a_2 b(FancyShowCaseView view) {
        add(view);
        return this;
    }

    /** cancel */
    public void c(boolean hideCurrent) {
        cancel(hideCurrent);
    }
}
