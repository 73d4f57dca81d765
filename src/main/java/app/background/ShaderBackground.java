/*
 * Draws an image through a custom shader and fits the shader's coordinate space to a 2:1 frame
 * inside the screen. The constructor compiles the shader from shader source text, sizes the actor
 * and calls calculateOffsets. That method shrinks screenWidth or screenHeight to the 2:1 area and
 * records the leftover padding and a scale. Each act then feeds the actor's scaled stage position
 * and size, the screen size and the elapsed time to the shader as uniforms, and draw puts the
 * shader on the batch for this actor only.
 */
package app.background;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.prefs.Log2;
import i.h.c.a.d;

import app.assets.Assets;
import app.layout.LayoutConstants;

import java.util.Arrays;

public class ShaderBackground extends Image {

    public static final String LOG_TAG   = "a";

    public float viewportScale;

    public float   baseWidth;
    public float   baseHeight;
    public ShaderProgram     shader;
    public float   screenWidth;
    public float   screenHeight;

    public float offsetX;
    public float offsetY;
    public int  frameCount = 0;
    public float elapsed = 0;

    public ShaderBackground(Texture texture) {
        super(texture);

        shader = new ShaderProgram(Assets.shaderSources.readText(d.a+"shaders/1-1.vsh"), Assets.shaderSources.readText(d.a+"shaders/1-1.fsh"));

        // pedantic is a static ShaderProgram flag; turning it off lets later setUniformf calls on
        // uniforms the shader lacks pass without throwing.
        ShaderProgram.pedantic = false;
        Log2.print(LOG_TAG, shader.isCompiled() ? " shader compiled " : shader.getLog());
        Log2.print(LOG_TAG,"uniforms : "+ Arrays.toString(shader.getUniforms()) +", logs : "+shader.getLog());

        baseWidth = 260;
        baseHeight = 260;
        setSize(baseWidth, baseHeight);

        // Calculate how to fit the viewport to the aspect ratio
        screenWidth = LayoutConstants.screenWidth;
        screenHeight = LayoutConstants.screenHeight;
        Log2.print(LOG_TAG,"width : "+screenWidth+", height "+screenHeight);
        calculateOffsets();

        Log2.print(LOG_TAG,"updated width : "+screenWidth+", height "+screenHeight+", offsetX : "+offsetX+", offsetY : "+offsetY);
    }

    /**
     * Reads and then overwrites screenWidth and screenHeight, so a second call sees an exact 2:1
     * size and resets both offsets to 0. Example: 1920 x 1080 has ratio 1.78 < 2, so offsetY =
     * 1080 - 960 = 120, screenHeight becomes 960 and viewportScale is 1920/2160 = 0.889. For 2400
     * x 1080, offsetX = 240, screenWidth becomes 2160 and viewportScale is 1.0.
     */
    public final void calculateOffsets () {
        // Calculate how to fit the viewport to the aspect ratio
        float aspectRatio = 2.0f;

        float availableWidth = screenWidth;
        float availableHeight = screenHeight;
        float screenRatio = availableWidth / availableHeight;
        if ( aspectRatio > screenRatio) {
            float padding = availableHeight - (availableWidth / aspectRatio);
            offsetY = padding;

            screenHeight = screenWidth/aspectRatio;
            viewportScale = screenWidth/2160f;
        }
        else if(aspectRatio < screenRatio){
            float padding = availableWidth - (availableHeight * aspectRatio);
            offsetX = padding;

            screenWidth = screenHeight*aspectRatio;
            viewportScale = screenHeight/1080f;
        } else {
            offsetX = 0;
            offsetY = 0;
            viewportScale = screenWidth/2160f;
        }

        Log2.print(LOG_TAG,"calculateOffsets done : offsetX : "+offsetX+", offsety : "+offsetY + ", viewport ratio : "+viewportScale);
    }

    @Override
    public void act(float delta) {

        frameCount++;
        elapsed += delta;

        Vector2 actorLocation = new Vector2(0, 0);
        localToStageCoordinates(actorLocation);
        float t_width = getWidth()*viewportScale;
        float t_height = getHeight()*viewportScale;
        // Half the padding is added so the position is measured inside the centred 2:1 area.
        float t_X = ((actorLocation.x*viewportScale)+(offsetX/2));
        float t_Y = ((actorLocation.y*viewportScale)+(offsetY/2));

        if(frameCount%100 ==0) {
            Log2.print(LOG_TAG, "actorLocation : X :" + actorLocation.x + ", y: "+actorLocation.y);
            Log2.print(LOG_TAG, "getX " + String.valueOf((t_X) / screenWidth));
            Log2.print(LOG_TAG, "getY " + String.valueOf(t_Y / screenHeight));
            Log2.print(LOG_TAG, "getWidth " + String.valueOf(t_width / screenWidth));
            Log2.print(LOG_TAG, "getHeight " + String.valueOf(t_height / screenWidth));

            Log2.print(LOG_TAG, "u_time" + elapsed);
            Log2.print(LOG_TAG, "U_RESolution " + screenWidth + " , " + screenHeight);
            Log2.print(LOG_TAG, "u_location " + String.valueOf((t_X) / screenWidth) + " , " + String.valueOf((t_Y) / screenHeight));
        }

        // Uniforms are set between begin and end. Positions and sizes go in as fractions of the
        // fitted screen size, while f carries the height and then the width in scaled units.
        shader.begin();
        shader.setUniformf("a", screenWidth,screenHeight);
        shader.setUniformf("b", ((t_X)/ screenWidth),((t_Y)/ screenHeight));
        shader.setUniformf("c", elapsed);
        shader.setUniformf("d", t_height / screenHeight);
        shader.setUniformf("e", t_width / screenWidth);
        shader.setUniformf("f", t_height,  t_width);
        shader.end();

        super.act(delta);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {

        // Setting the batch shader back to null restores the default shader for actors drawn later
        // in the same batch.
        batch.setShader(shader);
        super.draw(batch, parentAlpha);
        batch.setShader(null);
    }


    /**
     * Writes the progress value to uniform g; any exception from the shader calls is printed and
     * ignored.
     */
    public void setProgress(float progress) {
        try {
            Log2.print(LOG_TAG, "progress : " + progress);
            shader.begin();
            shader.setUniformf("g", progress);
            shader.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
