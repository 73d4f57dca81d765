/*
 * Viewport that sizes its screen rectangle by a libGDX Scaling rule and centres it in the window.
 */
package app.viewport.scaling;

import com.badlogic.gdx.utils.Scaling;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;

public class ScalingViewport extends Viewport {
    public Scaling scaling;

    public ScalingViewport(Scaling scaling, float worldWidth, float worldHeight) {
        // Uses a new OrthographicCamera when none is given.
        this(scaling, worldWidth, worldHeight, new OrthographicCamera());
    }

    public ScalingViewport(Scaling scaling, float worldWidth, float worldHeight, Camera screen) {
        this.scaling = scaling;
        setWorldSize(worldWidth, worldHeight);
        setScreen(screen);
    }

    /**
     * Example with Scaling.fit, an 800×480 world and a 1000×1000 screen: the scale is 1.25, giving
     * 1000×600 placed at (0, 200). apply() then pushes these bounds to GL and the camera.
     */
    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth,
                screenHeight);
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);
        setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2,
                viewportWidth, viewportHeight);
        apply(centerCamera);
    }
}
