/*
 * Mutable holder of a double value and an enabled flag, each read and written through plain
 * accessors. They default to 0.0 and false.
 */
package app.store;

public class Settings2 {
    public double value;
    public boolean enabled;

    public double getValue() {
        return value;
    }

    public void setValue(final double value) {
        this.value = value;
    }

    public void applyScale(final float scale) {

    }

    public void applyLabel(final String label) {

    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
