/*
 * Plain mutable holder of a scale factor, a time value and a visibility flag; the fields are
 * public, so the setters add no checks and callers may write the fields directly.
 */
package app.ui.overlay;

public class ScaleState {

    public float scale;
    public double time;
    public boolean visible;

    public float getScale() {
        return scale;
    }

    public void setTime (double time){
        this.time = time;
    }
    public void setScale(float scale) {
        this.scale = scale;
    }

    // The text is not stored.
    public void setText(String seatId) {

    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getTime(){ return time; }
    public boolean isVisible(){ return visible; }
}
