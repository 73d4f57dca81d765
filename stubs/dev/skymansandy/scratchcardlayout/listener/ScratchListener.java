// Stand-in for ScratchCardLayout's ScratchListener: told when scratching starts, how far it has got, and when the card is revealed.
package dev.skymansandy.scratchcardlayout.listener;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {
    /** The card is revealed. */
    void onScratchComplete();

    void onScratchStarted();

    void onScratchProgress(ScratchCardLayout scratchCardLayout, int percent);
}
