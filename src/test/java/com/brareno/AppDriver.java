package com.brareno;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import app.network.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side: drives the app as a user does. Starts the stand-in server and points the app at it,
 * starts the manifest's launcher activity, starts each activity the app starts (as Android would,
 * with the intent the app built), hands results back to the activity that asked for them, clicks and
 * types on what the screen shows (the top activity, or a dialog over it), and draws the screen into a
 * PNG under target/screens (with @GraphicsMode(NATIVE) on the test class).
 */
public final class AppDriver {

    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    private AppDriver(StandInServer server) {
        this.server = server;
    }

    /** The stand-in server on a free port, and the setting that points the app at it. */
    public static AppDriver startServer() throws IOException {
        StandInServer server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        return new AppDriver(server);
    }

    public void stop() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    /** What a device keeps after the stand-in's user signed in on it (AppPreference's file and keys). */
    public AppDriver signedIn() {
        JsonObject user = server.state.getAsJsonObject("user");
        app.getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", user.get("user_id").getAsString())
                .putString("secret_key", user.get("api_secret_key").getAsString())
                .commit();
        return this;
    }

    /** Starts the launcher activity and follows the activities the app starts until it settles. */
    public Activity launch() throws Exception {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return settle();
    }

    /** The activity on top. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity activity = current();
        if (!type.isInstance(activity)) {
            throw new AssertionError("on " + (activity == null ? "nothing" : activity.getClass().getName())
                    + ", not " + type.getName() + "; it shows " + texts());
        }
        return (T) activity;
    }

    /** Runs the app until the screen settles: started activities are started, finished ones closed. */
    public Activity settle() throws Exception {
        // until 3 s of app time pass with no activity started or finished
        for (int quiet = 0, steps = 0; quiet < 30 && steps < 600; steps++) {
            quiet = step() ? 0 : quiet + 1;
        }
        return current();
    }

    /** Runs the app until the condition holds (at most 20 s of app time). */
    public void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("never: " + what + "; on " + current() + " showing " + texts());
        }
    }

    /** Runs the app until the activity of the type is on top. */
    public <T extends Activity> T waitFor(Class<T> type) throws Exception {
        waitFor(type.getSimpleName() + " on top", () -> type.isInstance(current()));
        return current(type);
    }

    /** 100 ms of app time; starts what was started and closes what finished. True when something changed. */
    private boolean step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
        boolean changed = false;
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            }
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            finishTop();
            changed = true;
        }
        return changed;
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.pop();
        Activity done = top.get();
        top.pause().stop().destroy();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.peek();
            shadowOf(below.get()).receiveResult(new Intent(app, done.getClass()),
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            below.restart().resume();
        }
    }

    /** The back key on the screen on top. */
    public void back() throws Exception {
        current().onBackPressed();
        settle();
    }

    /** The root views a user sees, the top dialog's first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // every dialog still showing, the latest first (a sheet stays up under a closed progress dialog)
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The shown view with the id, in the top dialog or the activity on top. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        for (View root : roots()) {
            View found = shown(root, id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no shown view " + app.getResources().getResourceEntryName(id) + "; screen shows " + texts());
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A click on the shown view with the id, then the app runs until it settles. */
    public void click(int id) throws Exception {
        View view = view(id);
        if (!view.performClick()) {
            throw new AssertionError(app.getResources().getResourceEntryName(id) + " does nothing on click");
        }
        settle();
    }

    /** A click on the shown text (the view, or the nearest clickable parent), then the app settles. */
    public void clickText(String text) throws Exception {
        for (View root : roots()) {
            View found = withText(root, text);
            if (found != null) {
                View target = found;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (!target.performClick()) {
                    throw new AssertionError("\"" + text + "\" does nothing on click");
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no shown \"" + text + "\"; screen shows " + texts());
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the shown field with the id. */
    public void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
    }

    /** Whether a shown view holds the text. */
    public boolean shows(String text) {
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    /** The texts a user sees, the top dialog's first. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The fragment shown as a dialog (bottom sheets) with the tag, if any. */
    public DialogFragment dialogFragment(String tag) {
        Fragment fragment = ((FragmentActivity) current()).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
    }

    /** Draws the top screen (and the dialog over it) into target/screens/NAME.png for a look. */
    public File screenshot(String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        List<View> roots = roots();
        View base = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
