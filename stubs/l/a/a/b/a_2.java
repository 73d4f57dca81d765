// Stand-in for ScratchCardLayout's ScratchListener under its shortened name l.a.a.b.a_2.
package l.a.a.b;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface a_2 {
    /** onScratchComplete (the card is revealed) */
    void a();

    /** onScratchStarted */
    void b();

    /** onScratchProgress */
    void c(ScratchCardLayout scratchCardLayout, int percent);
}
