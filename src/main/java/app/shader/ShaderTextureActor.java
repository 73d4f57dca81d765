/*
 * Draws a texture through a custom shader loaded from asset text files, and feeds the shader
 * uniforms that describe where the actor sits on screen. The constructor compiles the shader and
 * fixes the actor's size. It then reads the screen size and calls calculateOffsets, which fits
 * that size to a 2:1 frame and records the leftover margin and scale. Each act call turns the
 * actor's position and size into fractions of that frame, and draw puts the shader on the batch
 * only for this image.
 */
package app.shader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import app.cache.Assets;

import app.lobby.LayoutSizes;
import app.prefs.Log2;
import app.cyranix.assets.AssetPaths;

import java.util.Arrays;

public class ShaderTextureActor extends Image implements Disposable {

    public static final String TAG = "b";
    public ShaderProgram shader;
    public int frameCount = 0;
    public float elapsed = 0f;

    public float screenWidth, screenHeight, baseWidth, baseHeight;
    public float offsetX, offsetY, viewportScale;

    public ShaderTextureActor(Texture validTexture) {

        super(validTexture);

        final String vert = Assets.instance.loadText(AssetPaths.directoryName + "shaders/1-1.vsh");
        final String frag = Assets.instance.loadText(AssetPaths.directoryName + "shaders/1-1.fsh");

        shader = new ShaderProgram(vert, frag);
        ShaderProgram.pedantic = false;
        Log2.print(TAG, shader.isCompiled() ? " shader compiled " : shader.getLog());
        Log2.print(TAG, "uniforms : " + Arrays.toString(shader.getUniforms()) + ", logs : " + shader.getLog());

        baseWidth = 260f;
        baseHeight = 260f;

        this.setSize(baseWidth, baseHeight);

        // Read before calculateOffsets, because that method narrows screenWidth or screenHeight in
        // place to the fitted frame.
        screenWidth = LayoutSizes.screenWidth;
        screenHeight = LayoutSizes.screenHeight;
        Log2.print(TAG, "width : " + screenWidth + ", height " + screenHeight);

        calculateOffsets();
        Log2.print(TAG, "updated width : " + screenWidth + ", height " + screenHeight + ", offsetX : " + offsetX + ", offsetY : " + offsetY);

    }

    @Override
    public void act(float delta) {

        frameCount++;
        elapsed += delta;

        // Transforming the local origin gives the actor's bottom-left corner in stage coordinates.
        Vector2 actorLocation = new Vector2(0, 0);
        localToStageCoordinates(actorLocation);

        float w = getWidth() * viewportScale;
        float h = getHeight() * viewportScale;

        // Half the margin is added so positions count from the centred frame, so offsetX 240
        // shifts x by 120.
        float x = actorLocation.x * viewportScale + offsetX / 2;
        float y = actorLocation.y * viewportScale + offsetY / 2;
        if (frameCount % 100 == 0){
            Log2.print(TAG, "actorLocation : X :" + actorLocation.x + ", y: " + actorLocation.y);
            Log2.print(TAG, "getX " + (x / screenWidth));
            Log2.print(TAG, "getY " + (y / screenHeight));
            Log2.print(TAG, "getWidth " + (w / screenWidth));
            Log2.print(TAG, "getHeight " + (h / screenWidth));

            Log2.print(TAG, "u_time" + elapsed);
            Log2.print(TAG, "U_RESolution " + screenWidth + " , " + screenHeight);
            Log2.print(TAG, "u_location " + (x / screenWidth) + " , " + (y / screenHeight));
        }
        shader.begin();

        shader.setUniformf("a", screenWidth, screenHeight); // RESOLUTION
        shader.setUniformf("b", (x / screenWidth), (y / screenHeight)); // LOCATION
        shader.setUniformf("c", elapsed); // TIME

        shader.setUniformf("d", h / screenHeight); // uHeight
        shader.setUniformf("e", w / screenWidth); // uWidth
        shader.setUniformf("f", h, w);
        shader.end();
        super.act(delta);
    }

    /**
     * Fits the screen to a 2:1 frame. For 2400x1080 the ratio 2.22 exceeds 2, so offsetX = 240,
     * screenWidth becomes 2160 and viewportScale is 1. For 1920x1080, offsetY = 120, screenHeight
     * becomes 960 and viewportScale is about 0.89.
     */
    public final void calculateOffsets() {

        // 1080x2160
        float configAR = 2f;
        float canvasAR = screenWidth / screenHeight;

        if (configAR > canvasAR) {

            offsetY = screenHeight - screenWidth / 2;
            screenHeight = screenWidth / 2;
            viewportScale = screenWidth / 2160f;

        } else if (configAR < canvasAR) {
            offsetX = screenWidth - 2 * screenHeight;
            screenWidth = 2 * screenHeight;
            viewportScale = screenHeight / 1080f;

        } else {
            offsetX = 0f;
            offsetY = 0f;
            viewportScale = screenWidth / 2160f;
        }

        Log2.print(TAG, "calculateOffsets done : offsetX : " + offsetX + ", offsety : " + offsetY + ", viewport ratio : "
                + viewportScale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setShader(shader);
        super.draw(batch, parentAlpha);
        // Resetting to null restores the batch's default shader, so actors drawn later don't use
        // this one.
        batch.setShader(null);
    }

    public void setProgress(float progress) {

        try {
            Log2.print(TAG, "progress : " + progress);
            // Uniform g is set only here, never in act, so it keeps the last value passed, and any
            // exception is only printed.
            shader.begin();
            shader.setUniformf("g", progress);
            shader.end();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dispose() {
        // Clearing the field makes a later dispose call do nothing.
        if (shader != null) {
            shader.dispose();
            shader = null;
        }
    }
}
