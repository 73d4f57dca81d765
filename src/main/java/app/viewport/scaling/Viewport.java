package app.viewport.scaling;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * <p>
 * A rectangular region of the screen that shows a world of a given size through a
 * {@link Camera}.
 * </p>
 * 
 * <p>
 * The {@link #project(Vector2)} method transforms world coordinates to screen coordinates
 * while taking the Viewport into account.
 * </p>
 */
public abstract class Viewport {
    /**
     * The Camera receives world units, while the screen bounds below are in pixels measured from
     * the bottom-left corner.
     */
    public Camera screen;
    public float worldWidth, worldHeight;
    public int screenX, screenY, screenWidth, screenHeight;
    /**
     * A scratch vector reused by project() so it does not allocate on every call. Concurrent calls
     * on one instance share it.
     */
    public final Vector3 tmpVector = new Vector3();

    public Camera getScreen() {
        return screen;
    }

    public void setScreen(Camera screen) {
        this.screen = screen;
    }

    /**
     * Update the viewport when the screen's size changed.
     */
    public abstract void update(int screenWidth, int screenHeight, boolean centerCamera);

    /**
     * Sets the GL viewport to this viewport's screen bounds, hands the world size to the
     * {@link Camera} and updates it.
     * <p>
     * If {@code centerCamera} is {@code true}, the screen's position is also set to the
     * center of the world.
     *
     * @param centerCamera whether the camera should also be centered
     */
    public void apply (boolean centerCamera) {
       // The GL viewport takes pixel bounds, while the Camera takes world units. A change to
       // either one needs another apply() call.
       HdpiUtils.glViewport(screenX, screenY, screenWidth, screenHeight);
       screen.viewportWidth=worldWidth;
       screen.viewportHeight=worldHeight;
        // This places world (0,0) at the bottom-left corner of the view. For example, an 800x480
        // world puts the position at (400, 240).
        if (centerCamera) screen.position.set(worldWidth / 2, worldHeight / 2, 0);
       // This must run last so the Camera's matrices pick up the size and position set above.
       screen.update();
    }

    /**
     * Transforms the specified world coordinate to screen coordinates.
     * 
     * @param worldCoords the world coordinate. The vector2 will be modified in place.
     * @return The vector2 that was passed in, transformed to screen coordinates.
     */
    public Vector2 project (Vector2 worldCoords) {
        // Only x and y are copied back. The z value is fixed and then dropped.
        tmpVector.set(worldCoords.x, worldCoords.y, 1);
       screen.project(tmpVector, screenX, screenY, screenWidth, screenHeight);
        worldCoords.set(tmpVector.x, tmpVector.y);
        return worldCoords;
    }

     /**
	 * Lets {@link ScissorStack} work out the given rectangles for this viewport's screen
	 * and screen bounds.
	 */
    public void applyToBatch (Matrix4 batchMatrix, Rectangle viewport, Rectangle cursor) {
        ScissorStack.calculateScissors(screen, screenX, screenY, screenWidth, screenHeight, batchMatrix,
                viewport, cursor);
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    /**
     * Sets the width and height of the world.
     */
    public void setWorldSize(float worldWidth, float worldHeight) {
        // This only stores the values. The Camera sees them on the next apply() or update().
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    /**
     * The x coordinate in pixels of the left edge of this viewport on the screen.
     */
    public int getScreenX() {
        return screenX;
    }

    /**
     * The y coordinate in pixels of the bottom edge of this viewport on the screen.
     */
    public int getScreenY () {
        return screenY;
    }
    
    /**
     * The width in pixels of this viewport on the screen.
     */
    public int getScreenWidth () {
        return screenWidth;
    }
    
    /**
     * The height in pixels of this viewport on the screen.
     */
    public int getScreenHeight () {
        return screenHeight;
    }

    /**
     * Sets the viewport's screen position.
     * @param screenX The left x coordinate in pixels.
     * @param screenY The bottom y coordinate in pixels.
	 * @param screenWidth Its width in pixels.
     * @param screenHeight Its height in pixels.
     */
    public void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }
}
