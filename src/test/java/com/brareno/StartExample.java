package com.brareno;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.LocalServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in server on a free port, the setting that points the app at it, then the
 * manifest's launcher activity under Robolectric. The main looper runs (activities the app starts
 * are started in turn, as Android would) until the app settles, and the activity reached and the
 * text it shows are printed. Not part of the test suite (the name matches no surefire pattern); run:
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 * (loggedOut ends on the login screen, loggedIn, as the stand-in's user, on MainActivity's home tab).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class StartExample {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void loggedOut() throws Exception {
        start();
    }

    @Test
    public void loggedIn() throws Exception {
        // What a device keeps after the stand-in's user signed in on it (AppPreference's file and keys)
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", server.state.getAsJsonObject("user").get("user_id").getAsString())
                .putString("secret_key", server.state.getAsJsonObject("user").get("api_secret_key").getAsString())
                .commit();
        start();
    }

    private void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // 30 s of app time, in steps of 100 ms, while the server answers in real time
        for (int step = 0; step < 300 && intent != null; step++) {
            if (intent.getComponent() == null) {
                System.out.println("outside the app: " + intent);
            } else {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("start: " + type.getName());
                activity = Robolectric.buildActivity(type, intent).setup().get();
            }
            intent = null;
            for (int wait = 0; wait < 300 && intent == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("reached: " + (activity == null ? "nothing" : activity.getClass().getName()));
        if (activity != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("shows: " + texts);
        }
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
}
