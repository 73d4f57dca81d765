// Stand-in for FancyShowCaseView's DismissListener: told when a showcase is dismissed or skipped.
package me.toptas.fancyshowcase.listener;

public interface DismissListener {
    void onSkipped(String id);

    void onDismiss(String id);
}
