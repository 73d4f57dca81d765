/*
 * Runs a two-step account verification screen: the user first confirms an email address, and once
 * the server reports it verified or pending, a PAN card form appears for name, number, birth date,
 * state and, after repeated failures, a card photo. fetchProfile runs on create and on each
 * swipe-to-refresh, and its response fills the email and PAN sections through updateEmailStatus
 * and updatePanStatus. Every request reports back through the INetworkEvent callbacks, which show
 * or dismiss one shared progress dialog and route each response by its request URL. The photo
 * comes from the camera or the gallery, passes through a crop screen in onActivityResult and ends
 * up in panImageFile for upload.
 */
package com.brareno.Verification;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.responsebean.CardChildResponseBean;
import com.brareno.bean.responsebean.CardDetailResponseBean;
import com.brareno.bean.responsebean.PanDetailBean;
import com.brareno.bean.responsebean.PanVerifyResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.brareno.bean.ResponseBeanModel.AnouncementBeanNew;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.adapters.PlayerSpinnerAdapter;
import app.analytics2.CleverTapEvents;
import app.ui.binding.AnnouncementBinding;
import app.ui.binding.KycVerificationBinding;
import app.ui.binding.ToolbarBinding;
import app.dialog.DialogHelper;
import app.util.validation.EmailValidator;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.network.UploadRequest;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;
import app.util.ScreenCapture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Acts as its own click, spinner-selection and network listener, so onClick switches on view ids
 * and onNetworkCallCompleted switches on request URLs.
 */
public class KYCVerificationActivityNew extends BaseActivity implements INetworkEvent,
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Cropped PAN photo: set on a successful crop and cleared on a crop error. submitPanForm
     * requires it only once panAttemptCount reaches 3.
     */
    public File panImageFile = null;
    public CardDetailResponseBean profileResponse;
    public KycVerificationBinding binding;

    /**
     * Failed PAN attempts, as last stored in preferences or reported by the server; a value of 3
     * or more shows panEmailContainer and makes the photo mandatory.
     */
    public int panAttemptCount;
    /**
     * Set to "1" by verifyPan; onNetworkCallCompleted treats a response that matches neither the
     * profile URL nor the email URL as a PAN upload only when this equals "1".
     */
    public String panRequestType;
    /**
     * Date sent with the PAN request, in AppUtils.createDateFormat form, written by the listener
     * built in setupDatePicker.
     */
    public String dateOfBirth;
    /**
     * Spinner choice that is copied into stateText and sent as the PAN state; submitPanForm
     * rejects spinner position 0, so the first entry of the state array never passes validation.
     */
    public String selectedState;
    public ArrayList<String> stateNames;
    public Dialog progressDialog;

    /**
     * These fields are captured once, when the activity object is built; showDatePicker always
     * opens at this date, whatever was picked before.
     */
    public Calendar calendar = Calendar.getInstance();
    public int year = calendar.get(Calendar.YEAR);
    public int month = calendar.get(Calendar.MONTH);
    public int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Absolute path of the last file made by createImageFile; the camera result (request 1006)
     * starts the crop from this path.
     */
    public String imagePath = "";
    public ScreenCapture permissionHelper;
    public ToolbarBinding headerBinding;
    public AnnouncementBinding announcementBinding;

    @Override
    public void initVariables() {
        // Starts the profile request; the screen fills in only when its response reaches
        // onNetworkCallCompleted.
        fetchProfile();
    }

    @Override
    public void initViews() {
        AnalyticsHelper.trackScreen(AnalyticsHelper.kycScreen);

        headerBinding.llBack.setOnClickListener(this);
        headerBinding.titleText.setText(getResources().getString(R.string.verify_your_acc));
        // The PAN section stays hidden until updateEmailStatus sees an email status of "1" or "2".
        binding.panMainLayout.setVisibility(View.GONE);
        binding.verifyButton.setOnClickListener(this);

        permissionHelper = new ScreenCapture(this);
        binding.panContainer.setVisibility(View.GONE);
        binding.selectImageIcon.setOnClickListener(this);

        //Date Picker Setup
        binding.datePickerLabel.setOnClickListener(this);
        binding.stateText.setOnClickListener(this);
        // binding.datePicker is the state spinner: this listener copies the chosen state into
        // stateText, and tapping stateText opens the spinner through performClick.
        binding.datePicker.setOnItemSelectedListener(this);

        binding.submitButton.setOnClickListener(this);
        // setupDatePicker installs its own click listener on datePickerLabel; a view holds only
        // one click listener, so that lambda replaces the activity listener set just above and is
        // what opens the birth-date dialog.
        setupDatePicker();

        // State Spinner Setup
        stateNames = new ArrayList<>();
        // The state list must be filled before setupStateSpinner builds its adapter from it, and
        // onItemSelected indexes into it by spinner position.
        String[] states = getResources().getStringArray(R.array.india_states);
        Collections.addAll(stateNames, states);
        setupStateSpinner();

        // Restores the attempt count across launches, and the server's panKycAttempts overwrites
        // it after a failed PAN upload. For example, a stored 3 shows panEmailContainer
        // immediately.
        panAttemptCount = AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.pan_verification_count.toString());
        if (panAttemptCount >= 3) {
            binding.panEmailContainer.setVisibility(View.VISIBLE);
        } else {
            binding.panEmailContainer.setVisibility(View.GONE);
        }

        //add swipe refresh listener
        binding.swipeRefresh.setOnRefreshListener(new MySwipeRefreshListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and announcement bindings attach to views inside the same root, so they are
        // bound from binding's root before that root becomes the content view.
        binding = KycVerificationBinding.inflate(getLayoutInflater());
        headerBinding = ToolbarBinding.bind(binding.getRoot());
        announcementBinding = AnnouncementBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
        // initViews runs first so that listeners, the spinner and the attempt count are ready
        // before the profile response can touch the views.
        initViews();
        initVariables();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                binding.selectImageIcon.setImageURI(resultUri);
                panImageFile = new File(resultUri.getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                panImageFile = null;
            }
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            CropImage.ActivityBuilder activityBuilder = CropImage.activity(Uri.fromFile(new File(imagePath)));
            activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
            activityBuilder.start(this);
        } else {
            // Any other request code with RESULT_OK and non-null data sends the picked URI to the
            // crop screen; here that is the gallery pick, request 1005.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageuri = data.getData();
                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(imageuri);
                    activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    activityBuilder.start(this);
                }
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String request) {
        // Opens a progress dialog before each request; each completion and error path closes it
        // through dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String request, String response) {
        AppUtils.logDebug("Network_resp_success", request + " " + response);
        dismissProgressDialog();
        // Profile response: stops the refresh spinner, caches the user as JSON in preferences,
        // then drives both status sections from the email and PAN fields.
        if (request.equals("https://api.sportsapp.example/users/pan")) {
            binding.swipeRefresh.setRefreshing(false);
            profileResponse = CardDetailResponseBean.fromJson(response);
            if (profileResponse != null) {
                if (profileResponse.code == 200 && profileResponse.response != null) {
                    Gson gson = new Gson();
                    String thisUserString = gson.toJson(profileResponse.response.user);
                    // The PAN branch reads this cached JSON back when a successful upload returns
                    // no this_user.
                    AppPreference.INSTANCE.setThisUserInfo(thisUserString);
                    ProfileChildResponseBean user = profileResponse.response.user;
                    updateEmailStatus(user.email_verified, user.email);
                    CardChildResponseBean card = profileResponse.response;
                    updatePanStatus(card.user.pan_verified, card.pan);
                    // Announcement
                    AnouncementBeanNew anounce = profileResponse.response.announcement;
                    // The announcement banner shows only when both announcement and its 'one'
                    // entry are present; otherwise it is hidden.
                    if (anounce == null) {
                        binding.announcementBinding.getRoot().setVisibility(View.GONE);
                    } else {
                        //Show message for announcement view
                        if (anounce.one == null) {
                            binding.announcementBinding.getRoot().setVisibility(View.GONE);
                        } else {
                            binding.announcementBinding.getRoot().setVisibility(View.VISIBLE);
                            announcementBinding.announcementText.setText(profileResponse.response.announcement.one.message);
                        }
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, profileResponse.message);
                }
            }
        } else if (request.startsWith("https://admin.sportsapp.example/verify")) {
            VerifyResponseBean responseBean = VerifyResponseBean.fromJson(response);
            if (responseBean != null) {
                if (responseBean.status.equals("200")) {
                    ThisUser user = responseBean.this_user;
                    updateEmailStatus(user.email_verified, user.email);
                    new DialogHelper().showErrorSnackbar(this, true, responseBean.message);
                } else {
                    Toast.makeText(this, responseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (panRequestType.equals("1")) {
            PanVerifyResponseBean panVerifyResponseBean = PanVerifyResponseBean.fromJson(response);
            if (panVerifyResponseBean != null) {
                // On success the status comes from this_user.pan_verified when it is present;
                // otherwise the cached profile gets pan_verified "1" and is saved, and status
                // stays "1".
                if (panVerifyResponseBean.code == 200) {
                    String status = "1";
                    Gson gson = new Gson();
                    ThisUser thisUser = panVerifyResponseBean.this_user;
                    if (thisUser != null) {
                        AppPreference.INSTANCE.setThisUserInfo(gson.toJson(thisUser));
                        status = panVerifyResponseBean.this_user.pan_verified;
                    } else {
                        ProfileChildResponseBean user = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                        user.pan_verified = "1";
                        CleverTapEvents.trackKycCompleted("PAN");
                        AppUtils.saveProfileInfo(user);
                    }
                    CleverTapEvents.trackPanStatus("Form Verification");

                    // The summary card is filled from what the user typed, not from the server
                    // response, so it shows the submitted name, number, birth date and state.
                    PanDetailBean pan = new PanDetailBean();
                    pan.pan_name = binding.panNameInput.getText().toString();
                    pan.pan_number = binding.panNumberInput.getText().toString();
                    pan.dob = dateOfBirth;
                    pan.state = binding.stateText.getText().toString();

                    updatePanStatus(status, pan);
                } else {
                    // On failure, a positive panKycAttempts replaces the local count and is
                    // stored, and reaching 3 reveals panEmailContainer so the next submit needs a
                    // photo. For example, a count of 2 followed by a response of 3 shows the
                    // container, while a response of 0 or no response body is tracked as Rejected.
                    if (panVerifyResponseBean.response != null) {
                        int v = panVerifyResponseBean.response.panKycAttempts;
                        if (v > 0) {
                            panAttemptCount = v;
                            AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.pan_verification_count.toString(), panAttemptCount);
                            if (panAttemptCount >= 3) {
                                binding.panEmailContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            CleverTapEvents.trackPanStatus("Rejected");
                        }
                    } else {
                        CleverTapEvents.trackPanStatus("Rejected");
                    }
                }
                // The server message is shown for both success and failure.
                new DialogHelper().showErrorSnackbar(this, true, panVerifyResponseBean.message);
            } else {
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String request, String error) {
        // Whichever call failed, the dialog closes, a generic error appears and the refresh
        // spinner stops.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", request + " " + error);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        binding.swipeRefresh.setRefreshing(false);
    }

    // VIEW CLICK EVENT
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_verify:
                validateAndVerifyEmail();
                break;
            case R.id.iv_select_image:
                // The camera permission is checked before the chooser opens, because the chooser
                // offers camera and gallery together; onRequestPermissionsResult answers request
                // code 100.
                if (permissionHelper.checkPermissions(new String[]{"android.permission.CAMERA"})) {
                    showImageSourceDialog();
                } else {
                    requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
                }
                break;
            case R.id.btn_submit:
                submitPanForm();
                break;
            case R.id.et_dob:
                showDatePicker(binding.datePickerLabel);
                break;
            case R.id.tv_state:
                // Tapping the state text opens the state spinner's dropdown.
                binding.datePicker.performClick();
                break;

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes stateNames directly, so the adapter must keep the same order as this
        // list.
        selectedState = stateNames.get(position);
        binding.stateText.setText(selectedState);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // Permission Handling
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Empty grantResults counts as denied and leads to the dialog that points to
                // settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImageSourceDialog();
                } else {
                    showPermissionDeniedDialog();
                }
                break;
        }
    }

    // Main Methods
    public void submitPanForm() {
        // Both branches run the same checks in the same order and stop at the first failure; at 3
        // or more attempts a cropped photo is also required. For example, a 9-character PAN fails
        // the length check before the name or date are looked at.
        if (panAttemptCount >= 3) {
            if (binding.panNumberInput.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.enter_your_pan_number));
            } else if (binding.panNumberInput.getText().toString().trim().length() < 10) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.pan_should_be_10_dogit));
            } else if (binding.panNameInput.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.enter_name_as_on_pan_card));
            } else if (binding.datePickerLabel.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.select_date_of_birth));
            } else if (binding.datePicker.getSelectedItemPosition() <= 0) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.select_state_first));
            } else if (panImageFile == null) {
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.choose_pan_image));
            } else {
                verifyPan();
            }
        } else {
            if (binding.panNumberInput.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.enter_your_pan_number));
            } else if (binding.panNumberInput.getText().toString().trim().length() < 10) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.pan_should_be_10_dogit));
            } else if (binding.panNameInput.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.enter_name_as_on_pan_card));
            } else if (binding.datePickerLabel.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.select_date_of_birth));
            } else if (binding.datePicker.getSelectedItemPosition() <= 0) {
                new DialogHelper().showErrorSnackbar(this, false,
                        getResources().getString(R.string.select_state_first));
            } else {
                verifyPan();
            }
        }
    }

    public void validateAndVerifyEmail() {
        String email = binding.emailInput.getText().toString().trim();
        // Empty input gets its own message before EmailValidator checks the format.
        if (email.isEmpty()) {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.enter_your_email));
        } else if (!EmailValidator.isValidEmail(email)) {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.enter_valid_email));
        } else {
            sendEmailVerification();
        }
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = System.currentTimeMillis() + "_";
        // App-specific external pictures folder. createTempFile adds a unique part between the
        // millisecond prefix and ".png", so repeated captures do not collide.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".png", storageDir);
        // Remember the path so the captured photo can be cropped
        imagePath = image.getAbsolutePath();
        return image;
    }

    public final void sendEmailVerification() {
        // Without a connection no request is made and a generic error appears; otherwise the
        // response returns through the verify branch of onNetworkCallCompleted.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PanVerifiedRequestBean request = new PanVerifiedRequestBean();
            request.option = "verify_email_request";
            request.user_id = AppPreference.INSTANCE.getUserID();
            request.email = binding.emailInput.getText().toString().trim();
            new ApiRequest("https://admin.sportsapp.example/verify", "post", this, this).execute(request);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public void fetchProfile() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ProfileRequestBean bean = new ProfileRequestBean();
            // The request bean carries no fields here; onNetworkCallCompleted matches the response
            // by this exact URL.
            new ApiRequest("https://api.sportsapp.example/users/pan", "get", this, this).execute(bean);
        } else {
            // When offline, the refresh spinner is stopped here because no network callback will
            // arrive to stop it.
            binding.swipeRefresh.setRefreshing(false);
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public void verifyPan() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The initiation events fire only when a request is actually sent.
            CleverTapEvents.trackPanInitiated();
            CleverTapEvents.trackKycInitiated("PAN");

            PanVerifiedRequestBean bean = new PanVerifiedRequestBean();
            bean.option = "verify_pan_request_invoid";
            bean.user_id = AppPreference.INSTANCE.getUserID();
            bean.name = binding.panNameInput.getText().toString().trim();
            bean.pan = binding.panNumberInput.getText().toString().trim();
            bean.dob = dateOfBirth;
            bean.state = selectedState;
            // bean.image may be null below 3 attempts, since submitPanForm demands a photo only
            // from then on.
            bean.image = panImageFile;
            // Marks the coming response for the PAN branch of onNetworkCallCompleted.
            panRequestType = "1";
            new UploadRequest("https://api.sportsapp.example/users/verifyPAN", "post", this, this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    // Helper Methods
    public final void setupDatePicker() {
        // The listener and the dialog share myCalendar, so each reopening starts at the last date
        // chosen; until a date is chosen it starts at today's date.
        Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // dateOfBirth keeps the request format, while the label shows the same date
            // reformatted by formatDateCommaYear.
            dateOfBirth = AppUtils.createDateFormat().format(myCalendar.getTime());
            binding.datePickerLabel.setText(AppUtils.formatDateCommaYear(
                    AppUtils.createDateFormat().format(myCalendar.getTime())));
        };

        binding.datePickerLabel.setOnClickListener(view -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // Latest allowed birth date: 18 years ago
            Calendar newCal = Calendar.getInstance();
            // The maximum date is today's month and day eighteen years back, so the dialog offers
            // no birth date under 18 years.
            newCal.set(newCal.get(Calendar.YEAR) - 18, newCal.get(Calendar.MONTH), newCal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(newCal.getTimeInMillis());
            datePickerDialog.show();
        });
    }

    public final void setupStateSpinner() {
        // Fills the state spinner from stateNames; submitPanForm treats position 0 of this spinner
        // as no choice.
        PlayerSpinnerAdapter stateAdapter = new PlayerSpinnerAdapter(this, stateNames);
        binding.datePicker.setAdapter(stateAdapter);
    }

    public final void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes on only if some app can handle the capture intent; otherwise the tap does nothing.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    // FileProvider turns the file into a content URI that the camera app can write
                    // to; the photo lands at imagePath and is cropped when request 1006 returns.
                    Uri photoURI = FileProvider.getUriForFile(this, "com.brareno.provider", photoFile);
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    }
                    startActivityForResult(cameraIntent, 1006);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showPermissionDeniedDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.need_permission));
        builder.setMessage(getResources().getString(R.string.allow_permission_use_action));
        builder.setPositiveButton(getResources().getString(R.string.grant),
                (dialog, which) -> {
                    dialog.cancel();
                    // Grant opens this app's system settings page, where the denied permission can
                    // be switched on by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                });

        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    public final void updateEmailStatus(String emailStatus, String email) {
        // "0" shows the email form prefilled with the address; "1" (verified) and "2" (in
        // approval) hide it and reveal the PAN section with the matching label and icon. Any other
        // value leaves the views as they were.
        if (emailStatus.equals("0")) {
            binding.emailInputLayout.setVisibility(View.VISIBLE);
            binding.panMainLayout.setVisibility(View.GONE);
            binding.emailInput.setText(email);
        } else if (emailStatus.equals("1")) {
            binding.emailInputLayout.setVisibility(View.GONE);
            binding.panMainLayout.setVisibility(View.VISIBLE);
            binding.emailLabel.setText(email);
            binding.emailLevelText.setText(getResources().getString(R.string.your_email_is_verified));
            binding.emailLevelText.setTextColor(getResources().getColor(R.color.app_text));
            binding.verifyStatusIcon.setImageResource(R.mipmap.ic_verified_language);
        } else if (emailStatus.equals("2")) {
            binding.emailInputLayout.setVisibility(View.GONE);
            binding.panMainLayout.setVisibility(View.VISIBLE);
            binding.emailLabel.setText(email);
            binding.emailLevelText.setText(getResources().getString(R.string.your_email_is_in_approval));
            binding.emailLevelText.setTextColor(getResources().getColor(R.color.app_text));
            binding.verifyStatusIcon.setImageResource(R.mipmap.ic_submited);
        }
    }

    public final void updatePanStatus(String panStatus, PanDetailBean panBean) {
        // "0" or "3" shows the entry form; "1" or "2" shows a read-only summary with a verified or
        // submitted label, but only when panBean is present. Any other value, or a null bean,
        // leaves the views unchanged.
        if (panStatus.equals("0") || panStatus.equals("3")) {
            binding.panImageLayout.setVisibility(View.VISIBLE);
            binding.cvInput.setVisibility(View.VISIBLE);
            binding.panContainer.setVisibility(View.GONE);
        } else if (panStatus.equals("1") || panStatus.equals("2")) {
            if (panBean != null) {
                binding.panImageLayout.setVisibility(View.VISIBLE);
                binding.cvInput.setVisibility(View.GONE);
                binding.panContainer.setVisibility(View.VISIBLE);
                binding.panNameText.setText("" + panBean.pan_name);
                binding.panNumberText.setText(panBean.pan_number);
                binding.panDobText.setText("" + AppUtils.formatDateCommaYear(panBean.dob));
                if (panStatus.equals("1")) {
                    //verified

                    binding.panLevelText.setText(getResources().getString(R.string.your_pan_card_verified));
                    binding.panStatusIcon.setImageResource(R.mipmap.ic_verified_language);

                } else if (panStatus.equals("2")) {
                    //submitted

                    binding.panLevelText.setText(getResources().getString(R.string.your_pan_card_submitted));
                    binding.panStatusIcon.setImageResource(R.mipmap.ic_submited);
                }
            }
        }
    }

    /**
     * Pull-to-refresh repeats the profile fetch; the spinner stops in the profile branch, in the
     * error callback or in the offline path of fetchProfile.
     */
    private class MySwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            fetchProfile();
        }
    }

    /**
     * Writes the pick as day/month/year with the zero-based month shifted by one, so day 5, month
     * 0 and year y give "5/1/y". It opens at the date held in year, month and dayOfMonth and
     * updates neither those fields nor dateOfBirth.
     */
    public final void showDatePicker(AppCompatTextView label) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                label.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    public void showImageSourceDialog() {
        Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_bottom_pan_media);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The width is the screen width minus the d_1dp dimension, and the window sits at the
        // bottom on a transparent background so the layout's own shape shows.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        lp.width = dialogWidth;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    launchCamera();
                }
            });

            // Gallery picks return with request code 1005, which the catch-all branch of
            // onActivityResult handles.
            dialog.findViewById(R.id.tv_gallary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickImage, 1005);
                }
            });

            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();

    }

    public final void dismissProgressDialog() {
        // Nulling the field makes repeated calls harmless, since both the success and error
        // callbacks call this method.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
