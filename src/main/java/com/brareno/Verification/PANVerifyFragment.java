/*
 * Runs the PAN card step of account verification. It shows one of two things: a form for PAN
 * number, name, date of birth, state and, after repeated failed attempts, a cropped card photo; or
 * the stored PAN details with a verified or submitted badge. initViews takes the user from the
 * hosting VerificationActivity's profileResponse, and updateViewForStatus uses pan_verified to
 * choose between the form and a details fetch. Submitting uploads the form through UploadRequest
 * and fetching details goes through ApiRequest. Both report to the same INetworkEvent callbacks,
 * which tell the two replies apart by requestType. The photo comes from the camera or gallery,
 * passes through the crop screen in onActivityResult, and ends up in the file field that the
 * upload sends.
 */
package com.brareno.Verification;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.responsebean.CardDetailResponseBean;
import com.brareno.bean.responsebean.PanDetailBean;
import com.brareno.bean.responsebean.PanVerifyResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.adapters.PlayerSpinnerAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.network.UploadRequest;
import app.ui.binding.PanVerifyBinding;
import app.util.AppUtils;
import app.util.ScreenCapture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * One instance is the click, spinner-selection and network listener, so taps, the state choice and
 * both server replies all arrive at the same object and share its fields.
 */
public class PANVerifyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, INetworkEvent {


    //Binding
    public PanVerifyBinding binding;
    /**
     * Set in onActivityCreated and cast to VerificationActivity by initViews; every dialog,
     * snackbar and request here uses it as its context.
     */
    public Activity activity;

    /**
     * Created only for the upload, where requestType is "1"; dismissProgressDialog sets it back to
     * null, so dismissing twice does nothing the second time.
     */
    public Dialog progressDialog;

    //calendar objects
    public int year;
    /**
     * Today's year, month and day are captured once in the constructor and used as the starting
     * selection of showDatePicker.
     */
    public Calendar calendar;
    public int month;
    public int day;

    /**
     * Date of birth in the AppUtils.createDateFormat pattern, which is what the upload sends,
     * while tvDatePicker shows a reformatted copy meant for reading.
     */
    public String dob;
    public ScreenCapture permissionManager;
    /**
     * Holds the names of R.array.india_states in spinner order, so a spinner position indexes this
     * list directly.
     */
    public ArrayList<String> states;
    /**
     * The entry at the spinner's current position, copied by onItemSelected and sent as the state
     * in the upload.
     */
    public String selectedState;

    public String requestType;
    /**
     * Taken from the activity's profile and replaced after a successful upload; its pan_verified
     * value picks both the screen layout and the badge text.
     */
    public ThisUser thisUser;
    /**
     * Cropped card image set in onActivityResult; it is null until a crop succeeds and goes back
     * to null on a crop error.
     */
    public File file = null;
    /**
     * Absolute path of the file the camera writes into, recorded by createImageFile and read when
     * the camera result arrives to start the crop.
     */
    public String path = "";
    /**
     * Number of failed PAN attempts, kept in preferences; at 3 or more, the image section is shown
     * and validateAndSubmit also demands a photo.
     */
    public int count;

    public PANVerifyFragment() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Runs after onCreateView, so binding already exists and getActivity is set when initViews
     * wires the views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = PanVerifyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Fills the details card from the values the user typed, after an upload; the dob text is
     * already in display form because it comes from tvDatePicker. The badge follows
     * thisUser.pan_verified: "1" shows verified, "2" shows submitted, and any other value leaves
     * the badge unchanged.
     */
    public final void showPanDetails(PanDetailBean panDetailBean) {

        binding.tvPanName.setText(getResources().getString(R.string.name) + " : " + panDetailBean.pan_name);
        binding.tvPanNumber.setText(panDetailBean.pan_number);
        binding.tvPanDob.setText(getResources().getString(R.string.dob_short) + " : " + panDetailBean.dob);
        if (thisUser.pan_verified.equals("1")) {
            binding.tvPanLevel.setText(getResources().getString(R.string.your_pan_card_verified));
            binding.ivPanStatus.setImageResource(R.drawable.icon_ticket_tick);
        } else if (thisUser.pan_verified.equals("2")) {
            binding.tvPanLevel.setText(getResources().getString(R.string.your_pan_card_submitted));
            binding.ivPanStatus.setImageResource(R.mipmap.ic_submited);
        }
    }




    /**
     * Wires listeners, loads the state list and spinner, then decides the layout from the host's
     * user and the stored attempt count. The spinner adapter needs states, so the list is filled
     * before setupStateSpinner.
     */
    public void initViews() {

        permissionManager = new ScreenCapture(activity);
        binding.panVerified.setVisibility(View.GONE);
        binding.ivSelectImage.setOnClickListener(this);
        binding.tvDatePicker.setOnClickListener(this);
        binding.tvState.setOnClickListener(this);
        binding.spState.setOnItemSelectedListener(this);
        binding.btnSubmit.setOnClickListener(this);
        // Runs after the tvDatePicker listener is set above and replaces it, so taps on the date
        // field open the age-limited picker rather than reaching onClick.
        setupDobPicker();
        states = new ArrayList<>();
        String[] statesArray = getResources().getStringArray(R.array.india_states);
        Collections.addAll(states, statesArray);
        setupStateSpinner();
        // The cast requires a VerificationActivity host, and that activity builds the pager only
        // after profileResponse is parsed. With no user, neither the form nor the details fetch is
        // triggered.
        if (activity != null) {
            if (((VerificationActivity) activity).profileResponse != null) {
                thisUser = ((VerificationActivity) activity).profileResponse.this_user;

                if (thisUser != null)
                    updateViewForStatus();
            }

        }
        // Read on every start so the image requirement survives leaving the screen; for example, a
        // stored 3 shows panImage and makes the photo mandatory.
        count = AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.pan_verification_count.toString());
        if (count >= 3) {
            binding.panImage.setVisibility(View.VISIBLE);
        } else {
            binding.panImage.setVisibility(View.GONE);
        }

    }


    /**
     * DatePicker months are zero-based, hence the +1. Picking day 5, monthOfYear 0, year 1990
     * writes 5/1/1990. It opens on the date captured in the constructor and sets no maximum date.
     */
    public final void showDatePicker(final AppCompatTextView editText) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        editText.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }


    /**
     * Checks the fields in a fixed order and shows only the first failure, so a blank number hides
     * any other missing field. Both branches run the same checks, except that at 3 or more
     * attempts a cropped image must also be present. Below that count, submitPanVerification sends
     * file as it stands, which may be null.
     */
    public void validateAndSubmit() {
        if (count >= 3) {
            if (binding.etPanNum.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.enter_your_pan_number));
            } else if (binding.etPanNum.getText().toString().trim().length() < 10) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.pan_should_be_10_dogit));
            } else if (binding.etPanName.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.enter_name_as_on_pan_card));
            } else if (binding.tvDatePicker.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.select_date_of_birth));
            } else if (binding.spState.getSelectedItemPosition() <= 0) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.select_state_first));

            } else if (file == null) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.choose_pan_image));

            } else
                submitPanVerification();
        } else {
            if (binding.etPanNum.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.enter_your_pan_number));

            } else if (binding.etPanNum.getText().toString().trim().length() < 10) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.pan_should_be_10_dogit));

            } else if (binding.etPanName.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.enter_name_as_on_pan_card));

            } else if (binding.tvDatePicker.getText().toString().trim().isEmpty()) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.select_date_of_birth));

            } else if (binding.spState.getSelectedItemPosition() <= 0) {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.select_state_first));

            } else
                submitPanVerification();
        }

    }


    /**
     * createTempFile puts random digits after the millisecond prefix and adds .png, so two shots
     * in the same millisecond still get distinct files in the app's own pictures directory. The
     * path is stored because the camera writes into this file, and the result intent is not used
     * to find it.
     */
    public final File createImageFile() throws IOException {
        String imageFileName = System.currentTimeMillis() + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".png", storageDir);

        path = image.getAbsolutePath();
        return image;
    }

    public void showImagePickerDialog() {
        // Bottom dialog offering camera, gallery or close. Its width is the screen width minus the
        // d_1dp dimension, and its transparent background lets the layout's own shape show.
        final Dialog dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_bottom_pan_media);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // This dialog is reached only once the camera permission is held, so
                    // openCamera can launch the camera directly.
                    openCamera();


                }
            });

            dialog.findViewById(R.id.tv_gallary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The gallery result returns with request code 1005, which onActivityResult
                    // handles in its last branch through data.getData().
                    startActivityForResult(gallery_intent, 1005);

                }
            });

            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dialog.show();

    }

    /**
     * Does nothing when no app can take pictures. The FileProvider authority has to match a
     * provider the app declares. EXTRA_OUTPUT makes the camera write into the new file, so the
     * 1006 result is read from path. A failure while creating the file is only logged, and no
     * camera starts.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                Uri photoURI;
                if (photoFile != null) {
                    photoURI = FileProvider.getUriForFile(getActivity(), "com.brareno.provider", photoFile);

                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    }
                    startActivityForResult(takePictureIntent, 1006);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    @Override
    public void onNetworkCallInitiated(String command) {
        // requestType selects how every callback treats the reply: "1" is the PAN upload from
        // submitPanVerification and "2" is the stored-details fetch from fetchPanDetails. It is
        // null until one of them runs, so each must set it before execute. For "2" no dialog is
        // created and the inline binding.llProgress view is shown instead.
        if (!requestType.equals("2")) {
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(activity, false);
            progressDialog.show();
        }
    }

    /**
     * The dialog is dismissed before parsing, so it closes even when the reply cannot be read.
     */
    @Override
    public void onNetworkCallCompleted(String command, String response) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_resp_success", command + " " + response);
        if (requestType.equals("2")) {
            CardDetailResponseBean cardDetailResponseBean = CardDetailResponseBean.fromJson(response);
            // A status of "200" swaps the progress view for the details card. If pan_details is
            // absent, the card's texts stay unset. Any other status shows the server message, or
            // the generic text when the reply could not be parsed.
            if (cardDetailResponseBean != null && cardDetailResponseBean.status.equals("200")) {
                binding.llProgress.setVisibility(View.GONE);
                binding.nestedScroll.setVisibility(View.VISIBLE);
                binding.cvInput.setVisibility(View.GONE);
                binding.panVerified.setVisibility(View.VISIBLE);
                if (cardDetailResponseBean.response != null && cardDetailResponseBean.response.pan_details != null) {
                    showFormattedPanDetails(cardDetailResponseBean.response.pan_details);
                }
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(activity, false, cardDetailResponseBean != null
                        ? cardDetailResponseBean.message
                        : getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (requestType.equals("1")) {
            PanVerifyResponseBean panVerifyResponseBean = PanVerifyResponseBean.fromJson(response);
            if (panVerifyResponseBean != null) {
                // Success on the upload is the numeric code 200, unlike the string status the
                // details fetch checks.
                if (panVerifyResponseBean.code == 200) {
                    Gson gson = new Gson();
                    String STRthis_user = gson.toJson(panVerifyResponseBean.this_user);
                    // With this_user present, the cached user and thisUser are both replaced.
                    // Otherwise the cached profile is marked "1" and thisUser is rebuilt from the
                    // cached user with status "1", which showPanDetails then reads for the label.
                    if (panVerifyResponseBean.this_user != null) {
                        AppPreference.INSTANCE.setThisUserInfo(STRthis_user);
                        thisUser = panVerifyResponseBean.this_user;
                    } else {
                        ProfileChildResponseBean profileChildResponseBean = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                        thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                        thisUser.pan_verified = "1";
                        profileChildResponseBean.pan_verified = "1";
                        CleverTapEvents.trackKycCompleted("PAN");
                        AppUtils.saveProfileInfo(profileChildResponseBean);
                    }

                    CleverTapEvents.trackPanStatus("Form Verification");
                    // The details card is filled from the form, not from the reply, with dob taken
                    // as displayed in tvDatePicker.
                    PanDetailBean panDetailBean = new PanDetailBean();
                    panDetailBean.pan_name = binding.etPanName.getText().toString();
                    panDetailBean.pan_number = binding.etPanNum.getText().toString();
                    panDetailBean.dob = binding.tvDatePicker.getText().toString();
                    panDetailBean.state = binding.tvState.getText().toString();

                    binding.nestedScroll.setVisibility(View.VISIBLE);
                    binding.cvInput.setVisibility(View.GONE);
                    binding.panVerified.setVisibility(View.VISIBLE);
                    showPanDetails(panDetailBean);
                    binding.nestedScroll.setVisibility(View.VISIBLE);
                    binding.cvInput.setVisibility(View.GONE);
                    binding.panVerified.setVisibility(View.VISIBLE);

                } else {
                    if (panVerifyResponseBean.response != null) {
                        // A positive panKycAttempts replaces the local count and persists it. For
                        // example, a reply carrying 3 stores 3, shows panImage, and makes the next
                        // submit require a photo. A zero or a missing response is reported to
                        // analytics as a rejection instead.
                        if (panVerifyResponseBean.response.panKycAttempts > 0) {
                            count = panVerifyResponseBean.response.panKycAttempts;
                            AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.pan_verification_count.toString(), count);
                            if (count >= 3) {
                                binding.panImage.setVisibility(View.VISIBLE);
                            }

                        } else {
                            CleverTapEvents.trackPanStatus("Rejected");
                        }
                    } else {
                        CleverTapEvents.trackPanStatus("Rejected");
                    }

                }
                DialogHelper dialogHelper = new DialogHelper();

                // The server message is shown for both the success and the failure code.
                dialogHelper.showErrorSnackbar(activity, true, panVerifyResponseBean.message);
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
            }

        }

    }

    /**
     * Any failed call, upload or details fetch, ends with the generic message. For the fetch,
     * llProgress stays visible because nothing here hides it.
     */
    @Override
    public void onNetworkCallError(String command, String exceptionMessage) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", command + " " + exceptionMessage);
        DialogHelper dialogHelper = new DialogHelper();

        dialogHelper.showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
    }


    /**
     * Handles the views registered in initViews. The camera permission is requested with code 100,
     * which onRequestPermissionsResult matches before opening the picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_dob:
                showDatePicker(binding.tvDatePicker);

                break;

            case R.id.iv_select_image:
                if (permissionManager.checkPermissions(new String[]{Manifest.permission.CAMERA})) {
                    showImagePickerDialog();

                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                }
                break;

            case R.id.btn_submit:
                validateAndSubmit();
                break;

            case R.id.tv_state:
                // A tap on the state text opens the spinner; the chosen item returns through
                // onItemSelected, which writes it back into tvState.
                binding.spState.performClick();
                break;

        }
    }

    /**
     * Requests the saved PAN record for the current user. requestType is set to "2" before
     * execute, so onNetworkCallInitiated shows no dialog. When offline, only a generic dialog
     * appears, and llProgress stays on screen.
     */
    public final void fetchPanDetails() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            PanVerifiedRequestBean panRequestBean = new PanVerifiedRequestBean();
            panRequestBean.option = "get_pan_details";
            panRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestType = "2";
            ApiRequest apiRequest = new ApiRequest("https://admin.fantasyleague.example/user", "post", this, activity);
            apiRequest.execute(panRequestBean);

        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(activity);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;

        }
    }

    public final void setupStateSpinner() {
        // The adapter lists states in array order, which keeps spinner positions and indexes into
        // states aligned.
        PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(activity, states);
        binding.spState.setAdapter(playerSpinnerAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Also runs for the spinner's starting position, so selectedState and tvState hold the
        // first entry until the user picks another.
        selectedState = states.get(position);
        binding.tvState.setText(selectedState);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The outer myCalendar keeps the last picked date, so reopening the picker starts there;
     * before any pick it starts on today. dob receives the server-pattern string, and tvDatePicker
     * gets the same string passed through formatDateCommaYear.
     */
    public final void setupDobPicker() {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dob = AppUtils.createDateFormat().format(myCalendar.getTime());
                binding.tvDatePicker.setText(AppUtils.formatDateCommaYear(AppUtils.createDateFormat().format(myCalendar.getTime())));
            }

        };
        binding.tvDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // latest selectable date of birth is 18 years before today
                Calendar myCalendar = Calendar.getInstance();
                // A new calendar shadows the outer one, so the limit is worked out from today on
                // every tap. A calendar is lenient by default, so on a 29 February whose year 18
                // back is not a leap year, the limit rolls forward to 1 March.
                myCalendar.set(myCalendar.get(Calendar.YEAR) - 18, myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });
    }

    /**
     * Sends the trimmed name and number together with dob, selectedState and file. requestType is
     * set to "1" before execute so the callbacks show the progress dialog and parse a
     * PanVerifyResponseBean. When offline, nothing is sent and no analytics events fire.
     */
    public void submitPanVerification() {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            CleverTapEvents.trackPanInitiated();
            CleverTapEvents.trackKycInitiated("PAN");
            PanVerifiedRequestBean panVerifyRequestBean = new PanVerifiedRequestBean();
            panVerifyRequestBean.option = "verify_pan_request_invoid";
            panVerifyRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifyRequestBean.name = binding.etPanName.getText().toString().trim();
            panVerifyRequestBean.pan = binding.etPanNum.getText().toString().trim();
            panVerifyRequestBean.dob = dob;
            panVerifyRequestBean.state = selectedState;
            panVerifyRequestBean.image = file;
            requestType = "1";
            UploadRequest uploadRequest = new UploadRequest("https://api.fantasyleague.example/users/verifyPAN", "post", this, activity);
            uploadRequest.execute(panVerifyRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults, as from an interrupted request, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImagePickerDialog();
            } else {
                showPermissionDeniedDialog();
            }
        }
    }


    /**
     * Grant opens this app's details page in system settings, where the camera permission can be
     * switched on; cancel only closes the dialog.
     */
    public final void showPermissionDeniedDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.need_permission));
        alertDialogBuilder.setMessage(getResources().getString(R.string.allow_permission_use_action));
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getApplication().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Three routes lead to file. A crop result sets it, clears it on a crop error, and keeps the
     * earlier image when the crop is cancelled. The camera result 1006 starts a crop of the file
     * at path. Any other successful result with data, which covers the gallery's 1005, starts a
     * crop of the picked URI. Crops start with this fragment as the target, so their result
     * returns here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                binding.ivSelectImage.setImageURI(resultUri);
                file = new File(resultUri.getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                file = null;
            }

        } else if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(Uri.fromFile(new File(path)));
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.start(getContext(), PANVerifyFragment.this);

        } else if (resultCode == Activity.RESULT_OK && data != null) {

            CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.start(getContext(), PANVerifyFragment.this);
        }
    }

    /**
     * "0" and "3" show the empty form. "1" and "2" leave the progress view up while
     * fetchPanDetails loads the saved record. Any other value changes nothing on screen.
     */
    public final void updateViewForStatus() {
        if (thisUser.pan_verified.equals("0") || thisUser.pan_verified.equals("3")) {
            binding.llProgress.setVisibility(View.GONE);
            binding.nestedScroll.setVisibility(View.VISIBLE);
            binding.cvInput.setVisibility(View.VISIBLE);
            binding.panVerified.setVisibility(View.GONE);
        } else if (thisUser.pan_verified.equals("1") || thisUser.pan_verified.equals("2")) {
            fetchPanDetails();
        }
    }

    /**
     * Used for the server's record, whose dob is passed through formatDateCommaYear before
     * display; the badge rules are the same as in showPanDetails.
     */
    public final void showFormattedPanDetails(PanDetailBean panDetailBean) {
        binding.tvPanName.setText(getResources().getString(R.string.name) + " : " + panDetailBean.pan_name);
        binding.tvPanNumber.setText(panDetailBean.pan_number);
        binding.tvPanDob.setText(getResources().getString(R.string.dob_short) + " : " + AppUtils.formatDateCommaYear(panDetailBean.dob));
        if (thisUser.pan_verified.equals("1")) {
            binding.tvPanLevel.setText(getResources().getString(R.string.your_pan_card_verified));
            binding.ivPanStatus.setImageResource(R.drawable.icon_ticket_tick);
        } else if (thisUser.pan_verified.equals("2")) {
            binding.tvPanLevel.setText(getResources().getString(R.string.your_pan_card_submitted));
            binding.ivPanStatus.setImageResource(R.mipmap.ic_submited);
        }
    }
}
