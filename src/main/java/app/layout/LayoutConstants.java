/*
 * Holds layout measurements as mutable static floats, with the screen size read from the capture
 * display once at class initialization. Derived fields are computed from other fields only at that
 * moment, so later changes to topMargin or smallMargin do not update them.
 */
package app.layout;

import app.capture.ScreenCapture;

public class LayoutConstants {
    public static float screenWidth = ScreenCapture.display.getDisplayWidth();
    public static float screenHeight = ScreenCapture.display.getHeight();
    public static float baseHeight = 1895f;
    public static float topMargin = 120f;
    /**
     * With the default topMargin this is 120 + 40 = 160.
     */
    public static float headerHeight = topMargin + 40f;
    public static float smallPadding = 35f;

    /**
     * With the default topMargin this is 1080 - 120 = 960.
     */
    public static float leftColumnWidth = 1080f - topMargin;
    public static float bottomY = 1760f;

    public static float smallMargin = 100f;
    public static float buttonWidth = 200f;
    /**
     * With the defaults this is 960 - 100 + 20 = 880.
     */
    public static float rightX = leftColumnWidth - smallMargin + 20f;

    public static float lowerY = 1560f;
    public static float margin = 100f;
    public static float iconSize = 270f;
    public static float rowHeight = 240f;
    public static float cellSize = 120f;
    public static float padding = 50f;

    public static float midY = 580f;
    public static float midLowY = 645f;
    public static float sideSize = 80f;
    public static float innerSize = 80f;

    public static float upperY = 690f;
    public static float centerY = 610f;
    public static float slotWidth = 240f;

    public static float tallY = 310f;
    public static float spacing = 110f;
    public static float slotHeight = 240f;
}
