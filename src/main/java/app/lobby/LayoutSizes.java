/*
 * Static, writable pixel sizes used to place the lobby's tab buttons and scroll strip.
 * TablesScreen reads tileWidth, margin, padding, leftColumnWidth and contentWidth, and assigns the
 * two screen size fields again in create().
 */
package app.lobby;

import com.badlogic.gdx.Gdx;

/**
 * Pixel dimensions for the lobby tables screen.
 */
public class LayoutSizes {

    /** Screen dimensions */
    public static float screenWidth = Gdx.graphics.getWidth();
    public static float screenHeight = Gdx.graphics.getHeight();

    public static float contentWidth = 1895.0F;
    public static float margin = 120.0F;
    /** Table button width */
    public static float tileWidth = 160.0F;
    public static float padding = 35.0F;

    /**
     * Works out to 960.
     */
    public static float leftColumnWidth = 1080.0F - 120.0F;

    public static float rightColumnX = 1760.0F;
    public static float topOffset = 100.0F;
    public static float buttonHeight = 200.0F;
    /**
     * Works out to 880 from a leftColumnWidth of 960.
     */
    public static float labelY = leftColumnWidth - 100.0F + 20.0F;
    public static float bottomY = 1560.0F;
    public static float smallGap = 100.0F;

    public static float panelWidth = 270.0F;
    public static float panelHeight = 240.0F;
    public static float iconSize = 90.0F;
    public static float iconGap = 70.0F;
    public static float cornerRadius = 120.0F;
    public static float fontSize = 225.0F;
}
