/*
 * Robolectric tests that drive the app through AppDriver against a local server and check each
 * profile job both on screen and in the server's JSON state. Every test starts signed in, opens
 * the home shell, and reaches the profile from the drawer header or the username sheet from an
 * invite link. The test then types or taps, and asserts on the live "user" object, which the app's
 * saves change. Because that object is read live, a test can edit it before launching to shape
 * what the app receives.
 */
package com.brareno.Activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brareno.AppDriver;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the signed-in user opens the profile from the drawer's header, sees it, edits name and email,
 * edits the address, picks an avatar that is uploaded; and chooses a username when the app asks for one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {

    /**
     * Replaced before each test and stopped after it; every helper below reaches the app and the
     * server through it.
     */
    private AppDriver driver;

    @Before
    public void start() throws Exception {
        // signedIn is applied before any launch, so the first launch takes the signed-in start
        // path and not the login screen.
        driver = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void profileShowsTheServersUser() throws Exception {
        openProfile();
        driver.screenshot("profile");
        // the address lines are kept joined by ";" and shown joined by ", "
        assertTrue(driver.shows(user().get("address").getAsString().replace(";", ", ")));
        assertTrue(driver.shows("Male"));
        // Matching by substring lets a value sit inside a longer line. City and zip share
        // tv_city_state_zip, so an exact match would not find them.
        for (String field : new String[]{"name", "email", "username", "phone", "city", "zipcode"}) {
            String value = user().get(field).getAsString();
            assertTrue(field + " " + value, driver.texts().stream().anyMatch(t -> t.contains(value)));
        }
    }

    @Test
    public void profileOfAUserWithAStateOnlyShowsTheState() throws Exception {
        // a user who has not given a city or pin code yet
        user().remove("city");
        user().remove("zipcode");
        openProfile();
        assertEquals("Goa", ((TextView) driver.view(R.id.tv_city_state_zip)).getText().toString());
    }

    @Test
    public void levelCardShowsTheLoyaltyJourney() throws Exception {
        openProfile();
        driver.screenshot("profile_level_card");
        // as the rewards screen shows it: level 2 reached, level 1's reward won, level 3's ahead
        assertTrue(driver.texts().toString(), driver.shows("Level 2"));
        assertTrue(driver.shows("You won ₹10 bonus at the previous level"));
        assertTrue(driver.shows("Add ₹150 more cash to reach level 3"));
        assertTrue(driver.shows("Reach level 3 to win ₹25 bonus"));
        // The next level's super reward is checked on the activity's loaded user, not on the
        // screen.
        MyProfileActivity profile = driver.current(MyProfileActivity.class);
        assertEquals("4", profile.user.nextLevelSuperReward.level_number);
        assertEquals("Movie voucher", profile.user.nextLevelSuperReward.reward_name);
    }

    @Test
    public void editNameAndEmail() throws Exception {
        // Read before editing so the save can be shown to leave a field it did not send as the
        // server had it.
        String phone = user().get("phone").getAsString();
        openProfile();
        driver.click(R.id.tv_edit_profile);
        driver.screenshot("profile_edit");
        driver.type(R.id.et_name, "Asha Rao");
        driver.type(R.id.et_email, "asha@example.com");
        driver.click(R.id.tv_save);
        assertEquals("Asha Rao", user().get("name").getAsString());
        assertEquals("asha@example.com", user().get("email").getAsString());
        // the edit changes what it sends, nothing else
        assertEquals(phone, user().get("phone").getAsString());
        assertTrue(driver.shows("Asha Rao"));
        assertTrue(driver.shows(phone));
    }

    @Test
    public void nameAndEmailAreChecked() throws Exception {
        openProfile();
        driver.click(R.id.tv_edit_profile);
        // An empty name is tried first. A valid name is then typed, so the second refusal can only
        // come from the email check.
        driver.type(R.id.et_name, "");
        refused(R.id.tv_save, R.string.enter_full_name);
        driver.type(R.id.et_name, "Asha Rao");
        driver.type(R.id.et_email, "asha@");
        refused(R.id.tv_save, R.string.enter_valid_email);
        // After both refusals the server's name still differs from the typed one, so neither save
        // reached it.
        assertTrue(!user().get("name").getAsString().equals("Asha Rao"));
    }

    @Test
    public void editAddress() throws Exception {
        String phone = user().get("phone").getAsString();
        openProfile();
        driver.click(R.id.rl_address_info);
        driver.type(R.id.et_address_1, "12 Beach Road");
        driver.type(R.id.et_address_line2, "Miramar");
        driver.type(R.id.et_pincode, "403001");
        driver.type(R.id.et_city, "Margao");
        Spinner states = driver.view(R.id.sp_state);
        // The position comes from indexOf on the india_states resource array, so the selection
        // follows the array's order, not a fixed index.
        states.setSelection(Arrays.asList(driver.app.getResources().getStringArray(R.array.india_states)).indexOf("Kerala"));
        driver.screenshot("profile_address");
        driver.click(R.id.tv_save);
        // The two lines typed above are stored joined by ";" and shown on screen joined by ", ".
        assertEquals("12 Beach Road;Miramar", user().get("address").getAsString());
        assertEquals("Margao", user().get("city").getAsString());
        assertEquals("Kerala", user().get("state").getAsString());
        assertEquals("403001", user().get("zipcode").getAsString());
        assertEquals(phone, user().get("phone").getAsString());
        assertTrue(driver.shows("12 Beach Road, Miramar"));
    }

    @Test
    public void addressNeedsEveryLine() throws Exception {
        // Captured first so the refused save can be shown to leave the server's address unchanged.
        String address = user().get("address").getAsString();
        openProfile();
        driver.click(R.id.rl_address_info);
        driver.type(R.id.et_address_1, "12 Beach Road");
        driver.type(R.id.et_address_line2, "");
        refused(R.id.tv_save, R.string.enter_address_line_2);
        assertEquals(address, user().get("address").getAsString());
    }

    @Test
    public void pickAnAvatarAndUploadIt() throws Exception {
        openProfile();
        // the device's part: the user allows the camera when asked
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        driver.click(R.id.iv_edit_pic);
        driver.screenshot("profile_avatar_sheet");
        driver.clickText(driver.app.getString(R.string.account_pick_avatar));
        driver.screenshot("profile_avatars");
        GridView avatars = driver.view(R.id.grid);
        // Passes the first child's view, position 0 and its item id, the three arguments a tap on
        // the first avatar delivers to the grid's listener.
        avatars.performItemClick(avatars.getChildAt(0), 0, avatars.getItemIdAtPosition(0));
        String uploaded = driver.app.getString(R.string.image_uploaded_successfully);
        driver.waitFor(uploaded, () -> driver.shows(uploaded));
        // The upload reached the server: its user's image field is now set.
        assertEquals("profile.jpg", user().get("image").getAsString());
        // Back leaves the profile for the home shell, whose header still shows the server's
        // username after the upload.
        driver.back();
        MainActivity main = driver.current(MainActivity.class);
        assertEquals(user().get("username").getAsString(), main.userNameText.getText().toString());
    }

    @Test
    public void chooseAUsernameWhenAPokerInviteAsksForIt() throws Exception {
        // a poker table invite link; the user has not chosen a username yet (username_edited "0")
        Intent link = driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName());
        // The launcher's own intent is given the invite link as data, so the app starts as it
        // would from a tapped link.
        link.setData(Uri.parse("https://fantasyleague.link.example/open?private_table_invite_key=T42"));
        driver.launch(link);
        driver.waitFor(MainActivity.class);
        // The sheet is found by its fragment tag and is waited for because it appears only after
        // the home shell is up.
        driver.waitFor("the username sheet", () -> driver.dialogFragment("Custom Bottom Sheet") != null);
        driver.type(R.id.et_user_name, "");
        refused(R.id.tv_save, R.string.plz_enter_username);
        driver.type(R.id.et_user_name, "asha_r");
        driver.click(R.id.tv_save);
        assertEquals("asha_r", user().get("username").getAsString());
        // The chosen name is also kept on the device, not only at the server.
        assertEquals("asha_r", AppPreference.INSTANCE.getSavedUserEditedName());
    }

    @Test
    public void aUsernameOfOnlySpacesIsRefused() throws Exception {
        Intent link = driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName());
        link.setData(Uri.parse("https://fantasyleague.link.example/open?private_table_invite_key=T42"));
        driver.launch(link);
        driver.waitFor(MainActivity.class);
        driver.waitFor("the username sheet", () -> driver.dialogFragment("Custom Bottom Sheet") != null);
        String before = user().get("username").getAsString();
        // Three spaces pass a bare emptiness check. The refusal, and the unchanged server
        // username, show that blank text is treated as empty.
        driver.type(R.id.et_user_name, "   ");
        refused(R.id.tv_save, R.string.plz_enter_username);
        driver.screenshot("username_spaces_refused");
        assertEquals(before, user().get("username").getAsString());
    }

    /**
     * The final wait is needed because the profile's data arrives after the screen opens. It waits
     * until the server's name is drawn.
     */
    private void openProfile() throws Exception {
        driver.launch();
        driver.waitFor(MainActivity.class);
        driver.click(R.id.iv_header_user_image);
        driver.clickText(driver.app.getString(R.string.account_view_profile));
        driver.current(MyProfileActivity.class);
        String name = user().get("name").getAsString();
        driver.waitFor("the profile", () -> driver.shows(name));
    }

    /** A tap on the control shows the message of the check it fails. */
    private void refused(int control, int message) throws Exception {
        // Resolved first, so the wait compares against the exact text the app shows.
        String text = driver.app.getString(message);
        driver.view(control).performClick();
        driver.waitFor(text, () -> driver.shows(text));
        // Lets the refusal's pending work finish before the caller types again or asserts.
        driver.settle();
    }

    /**
     * Reads the live state on every call, so it reflects saves the app has made since the test
     * began.
     */
    private JsonObject user() {
        return driver.server.state.getAsJsonObject("user");
    }
}
