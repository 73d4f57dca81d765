package com.brareno.Activities;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.google.gson.JsonObject;

import app.network.LocalServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: the signed-in user edits the profile (address, city) and saves it to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ProfileJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(LocalServer.PROPERTY, server.baseUrl());
        // Signed in as the stand-in's user (as StartExample.loggedIn writes it)
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString("userID", user().get("user_id").getAsString())
                .putString("secret_key", user().get("api_secret_key").getAsString())
                .commit();
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalServer.PROPERTY);
        server.stop();
    }

    @Test
    public void editProfileSavesAddressAndCity() throws Exception {
        EditProfileActivity activity = startEdit();
        ((EditText) activity.findViewById(R.id.et_address)).setText("12 Beach Road");
        ((EditText) activity.findViewById(R.id.et_city)).setText("Margao");
        activity.findViewById(R.id.btn_update).performClick();

        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !"Margao".equals(user().get("city").getAsString()); i++) {
            run();
        }
        for (int i = 0; i < 10; i++) {
            run();
        }
        assertEquals("Margao", user().get("city").getAsString());
        assertEquals("12 Beach Road", user().get("address").getAsString());
        assertEquals("1990-01-01", user().get("dob").getAsString());

        // The success alert; its Ok goes home with FROM=EDIT_ACTIVITY
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EDIT_ACTIVITY", next.getStringExtra("FROM"));
    }

    @Test
    public void emptyCityIsRejectedAndNothingIsSent() throws Exception {
        EditProfileActivity activity = startEdit();
        EditText city = activity.findViewById(R.id.et_city);
        city.setText("");
        activity.findViewById(R.id.btn_update).performClick();
        for (int i = 0; i < 10; i++) {
            run();
        }
        assertEquals("Enter city", String.valueOf(city.getError()));
        assertEquals("Panaji", user().get("city").getAsString());
    }

    /** As ProfileActivity opens it: the profile it loaded in "THIS_USER". */
    private EditProfileActivity startEdit() {
        JsonObject u = user();
        ProfileChildResponseBean bean = new ProfileChildResponseBean();
        bean.user_id = u.get("user_id").getAsString();
        bean.name = u.get("name").getAsString();
        bean.email = u.get("email").getAsString();
        bean.username = u.get("username").getAsString();
        bean.phone = u.get("phone").getAsString();
        bean.dob = u.get("dob").getAsString();
        bean.gender = u.get("gender").getAsString();
        bean.referral_code = u.get("referral_code").getAsString();
        bean.address = u.get("address").getAsString();
        bean.city = u.get("city").getAsString();
        bean.zipcode = u.get("zipcode").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        intent.putExtra("THIS_USER", bean);
        intent.putExtra("USERNAME_EDITABLE", "no");
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
    }

    private JsonObject user() {
        return server.state.getAsJsonObject("user");
    }

    private static void run() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }
}
