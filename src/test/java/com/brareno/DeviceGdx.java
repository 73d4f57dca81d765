package com.brareno;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's part of a libGDX game (an AndroidApplication such as the card table's
 * AndroidLauncher) that Robolectric lacks: the GL surface and its render thread. The listener the
 * activity hands to initialize runs on libGDX's headless backend (its own render thread, as a
 * device's GL thread), with the device's screen size and buffer format, a plain GL20 that answers
 * like a driver that compiles and links every shader and draws nothing, the app's own assets read
 * through libGDX's Android files, and an input that keeps the processor the game sets, so that a
 * test touches the game where a finger would. The activity's lifecycle reaches the listener as on
 * a device (pause, resume, dispose). Registered on the tests that open such an activity.
 */
@Implements(value = AndroidApplication.class, isInAndroidSdk = false)
public class DeviceGdx extends ShadowActivity {

    /** The game running now (the last one initialized). */
    public static volatile Device running;

    @RealObject
    private AndroidApplication activity;
    private Device device;
    private boolean resumed;

    @Implementation
    protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // the table is a landscape game: the long side across
        device = new Device(listener, activity, Math.max(screen.widthPixels, screen.heightPixels),
                Math.min(screen.widthPixels, screen.heightPixels));
        running = device;
    }

    @Implementation
    protected void onResume() {
        if (device != null && resumed) {
            device.postRunnable(device.getApplicationListener()::resume);
        }
        resumed = true;
        reflector(ActivityReflector.class, activity).onResume();
    }

    @Implementation
    protected void onPause() {
        if (device != null) {
            device.postRunnable(device.getApplicationListener()::pause);
        }
        reflector(ActivityReflector.class, activity).onPause();
    }

    @Implementation
    protected void onDestroy() {
        if (device != null) {
            device.exit();
        }
        reflector(ActivityReflector.class, activity).onDestroy();
    }

    @Implementation
    protected void onWindowFocusChanged(boolean hasFocus) {
        reflector(ActivityReflector.class, activity).onWindowFocusChanged(hasFocus);
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onResume();

        @Direct
        void onPause();

        @Direct
        void onDestroy();

        @Direct
        void onWindowFocusChanged(boolean hasFocus);
    }

    /** The headless backend with the device's screen, GL, files and touch input. */
    public static class Device extends HeadlessApplication {
        // the render thread starts inside HeadlessApplication's constructor, before this class's
        // fields are set: what it needs is handed over here first
        private static volatile Object[] next;
        private Activity activity;
        private int width;
        private int height;
        private volatile InputProcessor processor;

        Device(ApplicationListener listener, Activity activity, int width, int height) {
            super(handOver(listener, activity, width, height));
        }

        private static ApplicationListener handOver(ApplicationListener listener, Activity activity, int width, int height) {
            next = new Object[] {activity, width, height};
            return listener;
        }

        @Override
        protected void mainLoop() {
            // on the render thread, before the listener's create()
            activity = (Activity) next[0];
            width = (int) next[1];
            height = (int) next[2];
            Gdx.gl = Gdx.gl20 = gl();
            Gdx.graphics = screen(Gdx.gl20);
            Gdx.input = touch();
            Gdx.files = new DefaultAndroidFiles(activity.getAssets(), activity, true);
            // a device sizes the game once its surface exists, right after create()
            postRunnable(() -> listener.resize(width, height));
            super.mainLoop();
        }

        @Override
        public Graphics getGraphics() {
            return Gdx.graphics;
        }

        @Override
        public Input getInput() {
            return Gdx.input;
        }

        /** Runs the action on the render thread and waits for it (as the game handles input, between frames). */
        public void run(Runnable action) {
            CountDownLatch done = new CountDownLatch(1);
            postRunnable(() -> {
                try {
                    action.run();
                } finally {
                    done.countDown();
                }
            });
            try {
                if (!done.await(10, TimeUnit.SECONDS)) {
                    throw new AssertionError("the game's render thread did not run");
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        /** What the game shows now, read on the render thread between frames. */
        @SuppressWarnings("unchecked")
        public <T> T get(Supplier<T> read) {
            Object[] value = new Object[1];
            run(() -> value[0] = read.get());
            return (T) value[0];
        }

        /** A finger's tap on the middle of the actor, at its place on the screen, into the game's input processor; then a frame. */
        public void tap(Actor actor) {
            run(() -> {
                Stage stage = actor.getStage();
                Vector2 at = stage.stageToScreenCoordinates(
                        actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
                processor.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
                processor.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            });
            // and a frame drawn after it
            run(() -> { });
        }

        private Graphics screen(GL20 gl) {
            Graphics.BufferFormat format = new Graphics.BufferFormat(8, 8, 8, 8, 16, 0, 0, false);
            return delegate(Graphics.class, graphics, (method, args) -> {
                switch (method.getName()) {
                    case "getWidth":
                    case "getBackBufferWidth":
                        return width;
                    case "getHeight":
                    case "getBackBufferHeight":
                        return height;
                    case "getBufferFormat":
                        return format;
                    case "getGL20":
                        return gl;
                    default:
                        return NOT_HANDLED;
                }
            });
        }

        private Input touch() {
            return delegate(Input.class, input, (method, args) -> {
                switch (method.getName()) {
                    case "setInputProcessor":
                        processor = (InputProcessor) args[0];
                        return null;
                    case "getInputProcessor":
                        return processor;
                    default:
                        return NOT_HANDLED;
                }
            });
        }
    }

    private static final Object NOT_HANDLED = new Object();

    private interface Answer {
        Object answer(Method method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T delegate(Class<T> type, T rest, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object answered = answer.answer(method, args);
            if (answered != NOT_HANDLED) {
                return answered;
            }
            try {
                return method.invoke(rest, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    /**
     * A plain GL20 of a driver that draws nothing: non-zero handles for shaders, programs, buffers
     * and textures, every shader compiled and program linked with an empty log, every uniform found;
     * zero, false or nothing for the rest.
     */
    static GL20 gl() {
        AtomicInteger handles = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen")) {
                if (type == int.class) {
                    return handles.incrementAndGet();
                }
                IntBuffer out = (IntBuffer) args[1];
                for (int i = 0; i < (int) args[0]; i++) {
                    out.put(out.position() + i, handles.incrementAndGet());
                }
                return null;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int what = (int) args[1];
                ((IntBuffer) args[2]).put(0, what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            if (name.equals("glGetUniformLocation")) {
                return 1;
            }
            if (type == int.class) {
                return 0;
            }
            if (type == boolean.class) {
                return false;
            }
            if (type == float.class) {
                return 0f;
            }
            if (type == String.class) {
                return "";
            }
            return null;
        });
    }
}
