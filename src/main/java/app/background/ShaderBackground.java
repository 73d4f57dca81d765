package app.background;

import com.badlogic.gdx.graphics.Texture;

import i.d.a.o.o.o_2;
import i.d.a.q.h_2;
import i.d.a.s.a.i.f_2;
import i.h.c.a.b;
import i.h.c.a.d;

import app.assets.Assets;
import app.layout.LayoutConstants;

import java.util.Arrays;

/**
 * Draws its texture through the shader built from shaders/1-1.vsh and 1-1.fsh, fitted to a 2:1
 * area centred on the screen.
 */
public class ShaderBackground extends f_2 {

    public static final String LOG_TAG   = "a";

    public float viewportScale;

    public float   baseWidth;
    public float   baseHeight;
    public o_2     shader;
    public float   screenWidth;
    public float   screenHeight;

    public float offsetX;
    public float offsetY;
    public int  frameCount = 0;
    public float elapsed = 0;

    public ShaderBackground(Texture texture) {
        super(texture);

        shader = new o_2(Assets.shaderSources.readText(d.a+"shaders/1-1.vsh"), Assets.shaderSources.readText(d.a+"shaders/1-1.fsh"));

        o_2.x = false;
        b.a(LOG_TAG, shader.a0() ? " shader compiled " : shader.W());
        b.a(LOG_TAG,"uniforms : "+ Arrays.toString(shader.Y()) +", logs : "+shader.W());

        baseWidth = 260;
        baseHeight = 260;
        c1(baseWidth, baseHeight);

        // Calculate how to fit the viewport to the aspect ratio
        screenWidth = LayoutConstants.screenWidth;
        screenHeight = LayoutConstants.screenHeight;
        b.a(LOG_TAG,"width : "+screenWidth+", height "+screenHeight);
        // This shrinks screenWidth or screenHeight to the 2:1 area, so the next log shows the
        // fitted size, not the raw one.
        calculateOffsets();

        b.a(LOG_TAG,"updated width : "+screenWidth+", height "+screenHeight+", offsetX : "+offsetX+", offsetY : "+offsetY);
    }

    /**
     * Run once on the raw screen size, because it overwrites screenWidth or screenHeight. For
     * 1920x1080 (ratio 1.78) the result is offsetY 120, height 960 and scale 1920/2160 = 0.889.
     * For 2400x1080 it is offsetX 240, width 2160 and scale 1.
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

        b.a(LOG_TAG,"calculateOffsets done : offsetX : "+offsetX+", offsety : "+offsetY + ", viewport ratio : "+viewportScale);
    }

    @Override
    public void V(float delta) {

        frameCount++;
        elapsed += delta;

        h_2 actorLocation = new h_2(0, 0);
        G0(actorLocation);
        float t_width = v0()*viewportScale;
        float t_height = l0()*viewportScale;
        // Only half the padding is added, so the 2:1 area sits centred with equal bars on both
        // sides.
        float t_X = ((actorLocation.a*viewportScale)+(offsetX/2));
        float t_Y = ((actorLocation.b*viewportScale)+(offsetY/2));

        // Logs every 100 frames, so the log isn't flooded each frame.
        if(frameCount%100 ==0) {
            b.a(LOG_TAG, "actorLocation : X :" + actorLocation.a + ", y: "+actorLocation.b);
            b.a(LOG_TAG, "getX " + String.valueOf((t_X) / screenWidth));
            b.a(LOG_TAG, "getY " + String.valueOf(t_Y / screenHeight));
            b.a(LOG_TAG, "getWidth " + String.valueOf(t_width / screenWidth));
            b.a(LOG_TAG, "getHeight " + String.valueOf(t_height / screenWidth));

            b.a(LOG_TAG, "u_time" + elapsed);
            b.a(LOG_TAG, "U_RESolution " + screenWidth + " , " + screenHeight);
            b.a(LOG_TAG, "u_location " + String.valueOf((t_X) / screenWidth) + " , " + String.valueOf((t_Y) / screenHeight));
        }

        shader.h();
        shader.h0("a", screenWidth,screenHeight);
        // Position and size uniforms are divided by the fitted size, so the shader sees fractions
        // of the 2:1 area.
        shader.h0("b", ((t_X)/ screenWidth),((t_Y)/ screenHeight));
        shader.g0("c", elapsed);
        shader.g0("d", t_height / screenHeight);
        shader.g0("e", t_width / screenWidth);
        shader.h0("f", t_height,  t_width);
        shader.k();

        // Uniforms are written before the parent runs, so this frame's values are in place first.
        super.V(delta);
    }

    @Override
    public void f0(i.d.a.o.n.a_2 batch, float parentAlpha) {

        // The shader goes to the batch only around the parent draw, and null comes after, so other
        // draws are unaffected.
        batch.n(shader);
        super.f0(batch, parentAlpha);
        batch.n(null);
    }


    public void setProgress(float progress) {
        try {
            b.a(LOG_TAG, "progress : " + progress);
            shader.h();
            shader.g0("g", progress);
            shader.k();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
