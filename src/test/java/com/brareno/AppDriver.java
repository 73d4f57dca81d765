package com.brareno;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brareno.skillpool.UtilsKt;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.network.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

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
    private final Set<String> cannotRun = new HashSet<>();
    /** The intents of started activities that cannot run here (see {@link #cannotRun}), in order. */
    public final List<Intent> notRun = new ArrayList<>();
    /** The intents started for other apps (a chooser, a share, a browser), in order. */
    public final List<Intent> outside = new ArrayList<>();

    private AppDriver(StandInServer server) {
        this.server = server;
        // a new process: FileProvider keeps each authority's roots in a static cache, which would still
        // hold the storage folders of an earlier test, and preventDouble keeps the last tap's time
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(UtilsKt.class, "lastClickTime", 0L);
    }

    /** The stand-in server on a free port, and the setting that points the app at it. */
    public static AppDriver startServer() throws IOException {
        StandInServer server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        return new AppDriver(server);
    }

    public void stop() {
        // the app is closed: the screens still open end, as a device ends them, and with them what
        // they left running (a screen's timer, the card table's loop), which would go on into the next test
        for (boolean top = true; !stack.isEmpty(); top = false) {
            ActivityController<? extends Activity> screen = stack.pop();
            (top ? screen.pause().stop() : screen).destroy();
        }
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    private boolean firstFrameFirst;

    /**
     * From now on each started screen is laid out before the stand-in answers what it asked while
     * starting, as on a device (for screens that fill their pages when the answer comes).
     */
    public AppDriver firstFrameFirst() {
        firstFrameFirst = true;
        return this;
    }

    /** What a device keeps after the stand-in's user signed in on it (AppPreference's file and keys). */
    public AppDriver signedIn() {
        JsonObject user = server.state.getAsJsonObject("user");
        app.getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", user.get("user_id").getAsString())
                .putString("secret_key", user.get("api_secret_key").getAsString())
                .putInt("current_level", user.get("current_level").getAsInt())  // the level it last saw
                .commit();
        return this;
    }

    /**
     * Does the device's part for a service the app binds: Android creates the service and hands its
     * onBind binder to the caller; here the service is created now and its binder handed on later binds.
     */
    public <T extends Service> T bindable(Class<T> type) {
        Intent intent = new Intent(app, type);
        T service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    /** An activity that cannot run under Robolectric (a game engine's GL surface): its start is kept in {@link #notRun}, not run. */
    public AppDriver cannotRun(Class<? extends Activity> type) {
        cannotRun.add(type.getName());
        return this;
    }

    /** Starts the launcher activity and follows the activities the app starts until it settles. */
    public Activity launch() throws Exception {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return settle();
    }

    /** Starts the app with the intent (a link, a tapped notification) and follows it until it settles. */
    public Activity launch(Intent intent) throws Exception {
        start(intent);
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
        // until 3.5 s of app time pass with no activity started or finished (the splash waits 3 s
        // after the server's answers before it opens the next screen)
        for (int quiet = 0, steps = 0; quiet < 35 && steps < 600; steps++) {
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
        frame();
        Thread.sleep(20);
        boolean changed = false;
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() != null && cannotRun.contains(next.getComponent().getClassName())) {
                notRun.add(next);
            } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                outside.add(next);
            }
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            finishTop();
            changed = true;
        }
        return changed;
    }

    /**
     * A frame of the display: the screen is drawn, as a device draws it, so what moves while it is
     * drawn (a drawer sliding open, a scroller settling) moves on.
     */
    private void frame() {
        for (View root : roots()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Picture picture = new Picture();
                root.draw(picture.beginRecording(root.getWidth(), root.getHeight()));
                picture.endRecording();
            }
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        if (!firstFrameFirst) {
            stack.push(Robolectric.buildActivity(type, intent).setup());
            return;
        }
        // a device lays out a resumed screen (its first frame, 15 ms on) before the network answers
        // what the screen asked while it started; Robolectric may hand an answer over within setup()
        server.hold();
        try {
            stack.push(Robolectric.buildActivity(type, intent).setup());
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        } finally {
            server.release();
        }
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

    /** Closes the dialog on top, as the back key or a tap outside it does. */
    public void closeDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown; screen shows " + texts());
        }
        dialog.cancel();
        settle();
    }

    /** The root views a user sees, the dialogs still shown (the latest first), then the activity's. */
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
        tap(id);
        settle();
    }

    /** A click on the shown view with the id, then the app runs only until what it shows next (a brief message) is up. */
    public void tap(int id, String expected) throws Exception {
        tap(id);
        waitFor("\"" + expected + "\" shown", () -> shows(expected));
    }

    private void tap(int id) {
        View view = view(id);
        if (!view.performClick()) {
            throw new AssertionError(app.getResources().getResourceEntryName(id) + " does nothing on click");
        }
    }

    /** A click on the shown text, then the app runs only until what it shows next (a brief message) is up. */
    public void tapText(String text, String expected) throws Exception {
        press(text);
        waitFor("\"" + expected + "\" shown", () -> shows(expected));
    }

    /**
     * A click on the shown view with the id, without waiting for the app to settle (then waitFor a short-lived message, a
     * snackbar). As a user reads a shown message first, the click waits until it has gone: a message asked for while
     * another is up is held only weakly by the snackbar queue, so a collection then could lose it.
     */
    public void press(int id) throws Exception {
        waitFor("the shown message gone", () -> !messageShown());
        View view = view(id);
        if (!view.performClick()) {
            throw new AssertionError(app.getResources().getResourceEntryName(id) + " does nothing on click");
        }
    }

    /** A click on the shown text (the view, or the nearest clickable parent), then the app settles. */
    public void clickText(String text) throws Exception {
        tap(text);
        settle();
    }

    /** A click on the shown text without running the app after it (then waitFor what shows only briefly, a snackbar). */
    public void press(String text) throws Exception {
        waitFor("the shown message gone", () -> !messageShown());
        tap(text);
    }

    private void tap(String text) {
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
                return;
            }
        }
        throw new AssertionError("no shown \"" + text + "\"; screen shows " + texts());
    }

    /** A click on the shown view with the id in the same row as the text, then the app settles. */
    public void clickIn(String text, int id) throws Exception {
        View target = viewIn(text, id);
        if (!target.performClick()) {
            throw new AssertionError(app.getResources().getResourceEntryName(id) + " beside \"" + text + "\" does nothing on click");
        }
        settle();
    }

    /** The shown view with the id in the same row as the text (the closest such view to a shown text). */
    @SuppressWarnings("unchecked")
    public <T extends View> T viewIn(String text, int id) {
        View best = null;
        int bestClimb = Integer.MAX_VALUE;
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            allWithText(root, text, found);
            for (View at : found) {
                int climb = 0;
                for (View row = at; row != null && climb < bestClimb; row = row.getParent() instanceof View ? (View) row.getParent() : null, climb++) {
                    View target = shown(row, id);
                    if (target != null) {
                        best = target;
                        bestClimb = climb;
                        break;
                    }
                }
            }
        }
        if (best == null) {
            throw new AssertionError("no shown " + app.getResources().getResourceEntryName(id) + " beside \"" + text + "\"; screen shows " + texts());
        }
        return (T) best;
    }

    /**
     * A click on the shown view with the id inside the list row that shows the text (the row is the
     * RecyclerView's child holding it), then the app settles.
     */
    public void clickInRow(String text, int id) throws Exception {
        scrollTo(text);
        List<View> rows = new ArrayList<>();
        for (View root : roots()) {
            allWithText(root, text, rows);
        }
        for (View found : rows) {
            while (found != null && !(found.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                found = found.getParent() instanceof View ? (View) found.getParent() : null;
            }
            View target = found == null ? null : shown(found, id);
            if (target != null) {
                if (!target.performClick()) {
                    throw new AssertionError(app.getResources().getResourceEntryName(id) + " in \"" + text + "\" does nothing on click");
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no list row \"" + text + "\" with " + app.getResources().getResourceEntryName(id) + "; screen shows " + texts());
    }

    /** Scrolls the shown lists down (or along), a screen at a time, until the text shows (as a user looks for a row). */
    private void scrollTo(String text) throws Exception {
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        for (View root : roots()) {
            shownLists(root, lists);
        }
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            if (withText(list, text) == null && list.canScrollVertically(-1)) {
                list.scrollToPosition(0);
                step();
            }
            for (int i = 0; i < 20 && withText(list, text) == null && list.canScrollVertically(1); i++) {
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
                step();
            }
            for (int i = 0; i < 20 && withText(list, text) == null && list.canScrollHorizontally(1); i++) {
                list.scrollBy(Math.max(1, list.getWidth() / 2), 0);  // a list across (a sheet's teams) is swiped along
                step();
            }
        }
    }

    private static void shownLists(View view, List<androidx.recyclerview.widget.RecyclerView> lists) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            lists.add((androidx.recyclerview.widget.RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static void allWithText(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                allWithText(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private boolean messageShown() {
        return roots().stream().anyMatch(AppDriver::holdsMessage);
    }

    /** Whether a snackbar is attached under the view, shown or still hidden before it slides in. */
    private static boolean holdsMessage(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsMessage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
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

    /** A finger rubbed back and forth over the whole shown view with the id (a scratch card), then the app settles. */
    public void rub(int id) throws Exception {
        View view = view(id);
        long time = android.os.SystemClock.uptimeMillis();
        for (int row = 0; row <= 10; row++) {
            float y = view.getHeight() * row / 10f;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 0, y, 0));
            for (int step = 1; step <= 20; step++) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step, android.view.MotionEvent.ACTION_MOVE,
                        view.getWidth() * step / 20f, y, 0));
            }
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 21, android.view.MotionEvent.ACTION_UP, view.getWidth(), y, 0));
        }
        settle();
    }

    /** A finger held on the shown text (its nearest long-clickable parent) past the long-press time and lifted, then the app settles. */
    public void longPress(String text) throws Exception {
        View view = null;
        for (View root : roots()) {
            view = view == null ? withText(root, text) : view;
        }
        while (view != null && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no shown \"" + text + "\"; screen shows " + texts());
        }
        long time = android.os.SystemClock.uptimeMillis();
        view.onTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(android.view.ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        view.onTouchEvent(android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /**
     * Another app of the device (the gallery, the camera) that the activity on top started for a
     * result hands it back: the request as the app built it (equal by action, data and type).
     */
    public void answer(Intent request, int resultCode, Intent data) throws Exception {
        shadowOf(current()).receiveResult(request, resultCode, data);
        settle();
    }

    /** Picks the item with the text in the shown drop-down (Spinner) with the id, as a user's choice does. */
    public void choose(int id, String item) throws Exception {
        android.widget.Spinner spinner = view(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))
                    || row instanceof TextView && item.contentEquals(((TextView) row).getText())
                    || row instanceof ViewGroup && withText(row, item) != null) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + item + "\" in " + app.getResources().getResourceEntryName(id));
    }

    /** Types into the shown field with the id. */
    public void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
    }

    /** Types into the shown field with the id one key at a time, as a keyboard does. */
    public void typeKeys(int id, String text) {
        EditText field = view(id);
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /** Whether a shown view holds the text. */
    public boolean shows(String text) {
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Where the view showing the text is drawn: its top on the screen, in pixels, when it is shown, has a height and
     * lies inside the window (not cut away by a parent of no height); else -1.
     */
    public int drawnTop(String text) {
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            allWithText(root, text, found);
            for (View view : found) {
                Rect seen = new Rect();
                if (view.getHeight() > 0 && view.getGlobalVisibleRect(seen)) {
                    return seen.top;
                }
            }
        }
        return -1;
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

    /**
     * Does, once, what a device's WebView does with the page the app loaded and Robolectric's
     * leaves undone: posts the page's form (the HTML given to loadData) to its action, or opens the
     * URL given to loadUrl, on the stand-in server, and hands the address the server sends the
     * browser on to (its redirect) to the app's WebViewClient, as a page load would; then the app
     * settles.
     */
    public void browse(int webViewId) throws Exception {
        WebView web = view(webViewId);
        ShadowWebView shadow = shadowOf(web);
        HttpURLConnection connection;
        if (shadow.getLastLoadData() != null) {
            ShadowWebView.LoadData page = shadow.getLastLoadData();
            String html = "base64".equals(page.encoding)
                    ? new String(java.util.Base64.getMimeDecoder().decode(page.data), StandardCharsets.UTF_8) : page.data;
            Matcher action = Pattern.compile("<form[^>]*action\\s*=\\s*\"([^\"]*)\"").matcher(html);
            if (!action.find()) {
                throw new AssertionError("no form on the page: " + html);
            }
            StringBuilder form = new StringBuilder();
            Matcher input = Pattern.compile("name\\s*=\\s*\"([^\"]*)\"\\s*value\\s*=\\s*\"([^\"]*)\"").matcher(html);
            while (input.find()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(unescape(input.group(1)), "UTF-8"))
                        .append('=').append(URLEncoder.encode(unescape(input.group(2)), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(LocalServer.url(unescape(action.group(1)))).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            connection = (HttpURLConnection) new URL(LocalServer.url(shadow.getLastLoadedUrl())).openConnection();
            connection.setInstanceFollowRedirects(false);
        }
        String next = connection.getHeaderField("Location");
        connection.disconnect();
        if (next == null) {
            throw new AssertionError("the page sent the browser nowhere (" + connection.getResponseCode() + ")");
        }
        Uri url = Uri.parse(next);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        WebViewClient client = shadow.getWebViewClient();
        if (!client.shouldOverrideUrlLoading(web, request)) {
            client.onPageStarted(web, next, null);
            client.onPageFinished(web, next);
        }
        settle();
    }

    private static String unescape(String html) {
        return html.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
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
