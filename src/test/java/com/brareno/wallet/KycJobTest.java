/*
 * Drives the KYC screen under Robolectric, with each test first setting up the server's JSON state
 * (the user object and the kyc object), then opening the screen from the home shell that FromHome
 * launches. Input is entered through the driver's typing and clicks, and validation is checked by
 * tapping submit and waiting for each error message in turn. Gallery and camera results are fed
 * back with driver.answer against the intent the app started, so no real picker opens. Each test
 * ends by checking both the text on screen and what the server's state now holds.
 */
package com.brareno.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brareno.Activities.VerifyYourProfileActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: verify the email, then submit the PAN with a photo picked in the gallery or taken with
 * the camera and passed through the crop screen; the KYC screen shows the state the server answers
 * (in approval, submitted, verified).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KycJobTest extends FromHome {

    private void shown(String message) throws Exception {
        driver.waitFor(message, () -> driver.shows(message));
    }

    /** The drawer's Verify Account row. */
    /** The server holds the user's PAN as verified, with its details. */
    private void storeVerifiedPan() {
        // Of the verification flags used in these tests, "1" is the state the screen shows as
        // verified; the email and PAN submissions in the other tests leave "2", shown as awaiting
        // approval or submitted.
        user().addProperty("pan_verified", "1");
        JsonObject pan = new JsonObject();
        pan.addProperty("pan_name", "Stand-in Player");
        pan.addProperty("pan_number", "ABCDE1234F");
        pan.addProperty("dob", "1990-01-01");
        pan.addProperty("state", "Goa");
        // Relies on the server state already holding a kyc object: Gson's getAsJsonObject gives
        // null for a missing member, and add would then throw. The dob is stored as 1990-01-01 and
        // is expected on screen as "01 Jan, 1990".
        driver.server.state.getAsJsonObject("kyc").add("pan", pan);
    }

    /**
     * Fires the drawer's KYC item through its menu instead of opening the drawer and clicking it,
     * then settles before waiting, so the activity start has been run when the wait checks the
     * foreground.
     */
    private void openKycFromDrawer() throws Exception {
        NavigationView drawer = home().findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_kyc, 0);
        driver.settle();
        driver.waitFor(KYCVerificationActivityNew.class);
    }

    @Test
    public void emailIsSentForVerification() throws Exception {
        // "0" makes the screen open on the email step, where the PAN section is still hidden; the
        // first assertFalse and the final assertTrue on "PAN card" check both sides of that.
        user().addProperty("email_verified", "0");
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_kyc);
        driver.waitFor(KYCVerificationActivityNew.class);
        driver.screenshot("kyc_email");
        assertFalse(driver.shows("PAN card"));

        // The inputs go through the checks in order: an empty field gives the first message, text
        // that is not an address gives the second, and only the third value reaches the server.
        driver.type(R.id.et_email, "");
        driver.tap(R.id.btn_verify, "Enter your email");
        driver.type(R.id.et_email, "not-an-email");
        driver.tap(R.id.btn_verify, "Enter valid email");
        driver.type(R.id.et_email, "new@standin.test");
        driver.click(R.id.btn_verify);
        // The server keeps the typed address and moves email_verified from "0" to "2", which the
        // screen shows as awaiting approval and which also brings up the PAN section.
        assertEquals("new@standin.test", user().get("email").getAsString());
        assertEquals("2", user().get("email_verified").getAsString());
        assertTrue(driver.shows("Your email is awaiting approval"));
        assertTrue(driver.shows("PAN card"));
    }

    @Test
    public void panWithPhotoIsSubmitted() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);   // granted on the device earlier
        openKycFromDrawer();
        // The server's default user already has a verified email, so the screen opens straight on
        // the PAN form.
        assertTrue(driver.shows("Your email is verified"));
        // Validation order: no number, then ABCDE123 with 8 characters against the required 10,
        // then, with name and date filled in, a missing state.
        driver.tap(R.id.btn_submit, "Enter your PAN number");
        driver.type(R.id.et_pan_num, "ABCDE123");
        driver.tap(R.id.btn_submit, "PAN should be 10 characters");
        driver.type(R.id.et_pan_num, "ABCDE1234F");
        driver.type(R.id.et_pan_name, "Stand-in Player");
        driver.click(R.id.tv_date_picker);
        // OK accepts whatever date the picker opened on; no particular date is checked in this
        // test.
        driver.clickText("OK");
        driver.tap(R.id.btn_submit, "Select state first");
        driver.choose(R.id.sp_date_picker, "Goa");

        // the photo: the gallery hands back a picture, the crop screen passes it on
        driver.click(R.id.iv_select_image);
        driver.clickText("Gallery");
        // The file is written to the app's cache folder before answering, so the URI handed back
        // names a real file; it holds only four bytes.
        File photo = new File(driver.app.getCacheDir(), "pan.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // Replies to the ACTION_PICK intent the app started, as a gallery would, with the file's
        // URI as the data; the crop screen then hands the photo on and returns to
        // KYCVerificationActivityNew.
        driver.answer(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.waitFor(KYCVerificationActivityNew.class);
        driver.screenshot("kyc_pan_form");

        driver.click(R.id.btn_submit);
        JsonObject pan = driver.server.state.getAsJsonObject("kyc").getAsJsonObject("pan");
        assertEquals("ABCDE1234F", pan.get("pan_number").getAsString());
        assertEquals("Stand-in Player", pan.get("pan_name").getAsString());
        assertEquals("Goa", pan.get("state").getAsString());
        // The server keeps only the picked file's name, pan.png, not its path.
        assertEquals("pan.png", pan.get("image").getAsString());
        // Submission sets pan_verified to "2", shown as "Your PAN card submitted" together with
        // the number.
        assertEquals("2", user().get("pan_verified").getAsString());
        assertTrue(driver.shows("Your PAN card submitted"));
        assertTrue(driver.shows("ABCDE1234F"));
        driver.screenshot("kyc_pan_submitted");
    }

    @Test
    public void panPhotoTakenWithTheCameraIsSubmitted() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);   // granted on the device earlier
        ResolveInfo camera = new ResolveInfo();                              // the device's camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "device.camera";
        camera.activityInfo.name = "device.camera.Capture";
        // With a ResolveInfo registered for ACTION_IMAGE_CAPTURE, the package manager reports a
        // camera app, so the app finds a handler for its capture intent.
        shadowOf(driver.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Walks up from the app's external files folder to the folder named Android, then makes
        // that folder's parent the external storage root, so the root holds the app's folders.
        File storage = driver.app.getExternalFilesDir(null);                 // a device's app folders lie in its shared storage
        while (!storage.getName().equals("Android")) {
            storage = storage.getParentFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.getParentFile().toPath());
        openKycFromDrawer();
        driver.type(R.id.et_pan_num, "ABCDE1234F");
        driver.type(R.id.et_pan_name, "Stand-in Player");
        driver.click(R.id.tv_date_picker);
        driver.clickText("OK");
        driver.choose(R.id.sp_date_picker, "Goa");

        // the camera writes its photo into the file the app handed it, then returns
        driver.click(R.id.iv_select_image);
        driver.clickText("Camera");
        // Activities started for result are queued, the permission request first; the loop takes
        // them one by one until it reaches the capture intent.
        Intent capture = shadowOf(driver.current()).getNextStartedActivityForResult().intent;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {   // after the permission request
            capture = shadowOf(driver.current()).getNextStartedActivityForResult().intent;
        }
        // The app must have created exactly one file in its Pictures folder for the camera to
        // fill; the test writes into it, as the camera would, before answering.
        File[] shots = driver.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, shots.length);
        try (FileOutputStream out = new FileOutputStream(shots[0])) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // The camera's reply carries no data intent, so the app has to read the photo from the
        // file it supplied.
        driver.answer(capture, Activity.RESULT_OK, null);
        driver.waitFor(KYCVerificationActivityNew.class);

        driver.click(R.id.btn_submit);
        JsonObject pan = driver.server.state.getAsJsonObject("kyc").getAsJsonObject("pan");
        // The expected name is whatever file name the app generated, read back from the folder.
        assertEquals(shots[0].getName(), pan.get("image").getAsString());
        assertTrue(driver.shows("Your PAN card submitted"));
    }

    @Test
    public void verifiedPanFromTheServerShowsNoForm() throws Exception {
        storeVerifiedPan();
        openKycFromDrawer();
        // No "Submit" on screen means the form is not drawn for a PAN the server already holds as
        // verified.
        assertTrue(driver.shows("Your PAN card verified"));
        assertTrue(driver.shows("01 Jan, 1990"));
        assertFalse(driver.shows("Submit"));
    }

    @Test
    public void verifiedUsersStoredDetailsShowOnTheVerificationsPage() throws Exception {
        storeVerifiedPan();
        // The bank figures checked below are not set in this test, so they come from the server's
        // default state.
        user().addProperty("bank_verified", "1");
        user().addProperty("aadhaar_verified", "1");
        JsonObject aadhaar = new JsonObject();
        aadhaar.addProperty("aadhaar_name", "Stand-in Player");
        aadhaar.addProperty("aadhaar_number", "123412341234");
        aadhaar.addProperty("dob", "1990-01-01");
        aadhaar.addProperty("address1", "5 Church Street");
        aadhaar.addProperty("city", "Panaji");
        aadhaar.addProperty("zipcode", "403001");
        aadhaar.addProperty("state", "Goa");
        driver.server.state.getAsJsonObject("kyc").add("aadhaar", aadhaar);
        home();
        driver.launch(new Intent(driver.app, VerifyYourProfileActivity.class));   // nothing in the app starts it
        driver.waitFor(VerifyYourProfileActivity.class);
        driver.click(R.id.rl_pan_vari);
        // The assertion message is the list of all texts on screen, shown if either value is
        // missing.
        assertTrue(driver.texts().toString(), driver.shows("ABCDE1234F") && driver.shows("01 Jan, 1990"));
        driver.screenshot("kyc_profile_pan_details");
        driver.click(R.id.rl_bank_detail);
        assertTrue(driver.shows("123456789012") && driver.shows("SBIN0000001") && driver.shows("Stand-in Bank"));
        int ifsc = driver.drawnTop("IFSC");                                  // the word above its figure
        // The IFSC label's top must be at least zero and smaller than its value's top, which puts
        // the label above the figure.
        assertTrue("IFSC at " + ifsc, ifsc >= 0 && ifsc < driver.drawnTop("SBIN0000001"));
        driver.click(R.id.rl_adhar_verification);
        assertTrue(driver.shows("123412341234") && driver.shows("5 Church Street") && driver.shows("403001"));
        driver.screenshot("kyc_profile_aadhaar_details");
    }
}
