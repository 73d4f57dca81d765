// Stand-in for MPAndroidChart's Description (l = setText).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** setText */
    public void l(String text) {
        setText(text);
    }
}
