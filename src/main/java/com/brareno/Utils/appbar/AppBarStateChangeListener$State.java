package com.brareno.Utils.appbar;

/**
 * The different states of collapse
 */

public enum AppBarStateChangeListener$State {
    /**
     * Constant order fixes ordinal(); reordering changes any ordinal-based comparison.
     */
    EXPANDED, COLLAPSED, IDLE
}
