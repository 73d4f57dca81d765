// Stand-in for MPAndroidChart's ComponentBase (g = setEnabled).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** setEnabled */
    public void g(boolean enabled) {
        setEnabled(enabled);
    }
}
