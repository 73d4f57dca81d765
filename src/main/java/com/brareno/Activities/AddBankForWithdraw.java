/*
 * Screen that collects bank account details for withdrawal. initVariables reads the saved account
 * number, the saved IFSC and the attempt status from the launching intent. If no bank attempts
 * remain, it requires a proof image and changes the submit label. An 11-character IFSC, or the
 * keyboard's done action, triggers verifyIfsc, and its response fills in the bank name and branch.
 * validateInputs ends in a submit/cancel dialog. submitBankDetails posts the form, and
 * onNetworkCallCompleted dispatches on the request URL. Camera and gallery images go through the
 * crop screen before they are stored in image.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.brareno.API_3Bean.WithdrawKYCStatus;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.responsebean.CheckBankDetailResponseBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;

import app.ui.binding.ActivityAddBankBinding;
import app.ui.binding.ToolbarBinding;
import androidx.core.content.ContextCompat;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.UploadRequest;
import app.network.NetworkUtils;
import androidx.core.app.ActivityCompat;
import com.brareno.AppPrefrences.AppPreference;
import app.util.AppUtils;

public class AddBankForWithdraw extends BaseActivity implements INetworkEvent {
    public ActivityAddBankBinding binding;
    public ToolbarBinding toolbarBinding;
    /**
     * Cropped proof image file. It is null when none has been chosen or after removal, and that
     * decides between ApiRequest and UploadRequest in submitBankDetails.
     */
    public File image;
    /**
     * Only camera permission is requested, and index 0 is the entry checked throughout.
     */
    public String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Absolute path of the last temp file created for camera capture. It is read back when the
     * camera returns with request code 1006.
     */
    public String imagePath = "";

    /**
     * Account number and IFSC supplied by the launcher, possibly replaced by a 416 response. They
     * are compared with the form to compute isEditing.
     */
    public String savedAccountNumber, savedIfscCode;

    /**
     * True when a proof image is required. It is set when bank attempts are exhausted or when the
     * contact option in the mismatch sheet is chosen. It changes both validation and the handling
     * of a 416 response.
     */
    public boolean submitDelayed;
    public WithdrawKYCStatus kycStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and initVariables, because both of them use it.
        binding = ActivityAddBankBinding.inflate(getLayoutInflater());
        toolbarBinding = ToolbarBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());

        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        // Toolbar back, submit, upload, remove and sample clicks all go to this activity's
        // onClick.
        toolbarBinding.llBack.setOnClickListener(this);
        toolbarBinding.titleText.setText(getResources().getString(R.string.add_bank_));

        binding.submitButton.setOnClickListener(this);
        binding.uploadImageButton.setOnClickListener(this);

        binding.removeImageButton.setOnClickListener(this);
        binding.seeSampleButton.setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        savedAccountNumber = getIntent().getStringExtra("account_number");
        savedIfscCode = getIntent().getStringExtra("ifsc_code");
        // The launching intent must carry this extra. If it is missing, kycStatus is null and the
        // attempt check below fails with a NullPointerException.
        kycStatus = (WithdrawKYCStatus) getIntent().getSerializableExtra("attempts_pending");
        // Remaining bank attempts are the maximum minus the used count. For example, a maximum of
        // 3 with 3 used gives 0, so the proof upload section is shown and submission becomes the
        // image-required, delayed kind. Only exactly zero takes this branch. Any other difference,
        // including a negative one, takes the else branch.
        if (kycStatus.bankMaxAttemptes - kycStatus.bankAttemptes == 0) {
            binding.proofUploadLayout.setVisibility(View.VISIBLE);
            submitDelayed = true;
            binding.submitButton.setText(getString(R.string.submit_takes_24));
        } else {
            binding.proofUploadLayout.setVisibility(View.GONE);
            submitDelayed = false;
            binding.submitButton.setText(getString(R.string.submit));
        }

        binding.ifscCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done action verifies whatever IFSC is typed, whatever its length. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyIfsc(binding.ifscCodeInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        binding.ifscCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit that leaves exactly 11 characters starts a lookup. Any other length
                // clears bank name and branch, so values from an earlier code are removed when the
                // code changes.
                if (s.length() == 11) {
                    verifyIfsc(binding.ifscCodeInput.getText().toString());
                } else {
                    binding.bankBranchInput.setText("");
                    binding.bankNameInput.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts an IFSC lookup to the verify endpoint. The reply arrives in onNetworkCallCompleted,
     * which matches this exact URL and fills in bank name and branch. Without a network
     * connection, only the no-internet dialog is shown.
     */
    public final void verifyIfsc(String ifscCode) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            panVerifiedRequestBean.option = "verify_ifsc_code";
            panVerifiedRequestBean.ifsc_code = ifscCode;
            new ApiRequest("https://admin.sampleapp.example/verify", "post", this, this).execute(panVerifiedRequestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Reports RESULT_OK to the caller whether or not anything was submitted, and finishes without
     * calling super.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Toolbar back and submit are matched by resource id, the other buttons by their binding
        // reference.
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_submit_bank) {
            validateInputs();
        } else if (v == binding.uploadImageButton) {
            requestCameraPermission();
        } else if (v == binding.removeImageButton) {
            // Removing the image hides the preview and clears image. Submission then goes through
            // ApiRequest, and a delayed submit is refused until a new image is chosen.
            binding.proofImage.setVisibility(View.GONE);
            binding.removeImageButton.setVisibility(View.GONE);
            image = null;
        } else if (v == binding.seeSampleButton) {
            showSampleDialog();
        }
    }

    /**
     * Opens the picker at once if camera permission is already held. Otherwise it shows a
     * rationale dialog whose Grant button asks for the permission, or asks straight away when no
     * rationale is due. Request code 1000 ties the request to onRequestPermissionsResult.
     */
    public final void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.need_multi_permission));
                builder.setMessage(getResources().getString(R.string.camera_permission));
                builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(AddBankForWithdraw.this, permissions, 1000);

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                ActivityCompat.requestPermissions
                        (this,
                                permissions,
                                1000);
            }
        } else {
            showImagePickerDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled here.
        if (requestCode == 1000) {
            // An empty grantResults array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImagePickerDialog();
            } else {
                // this.permissions is used because the parameter of the same name hides the field.
                // If a rationale is still due, the dialog offers to ask again. Otherwise, for
                // example after the user has chosen not to be asked again, only a toast is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.need_multi_permission));
                    builder.setMessage(getResources().getString(R.string.camera_and_storage_permission));
                    builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(AddBankForWithdraw.this, AddBankForWithdraw.this.permissions, 1000);

                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                } else {
                    Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Creates an empty .png temp file in the app's external Pictures directory, with a name prefix
     * taken from the current time, and stores its path in imagePath for the camera result.
     * createTempFile adds its own unique part to the name, so two calls in the same millisecond
     * still get distinct files.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = System.currentTimeMillis() + "_";
        String imageFileName = timeStamp + "";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageplay = File.createTempFile(imageFileName, ".png", storageDir);

        imagePath = imageplay.getAbsolutePath();
        return imageplay;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: result of the crop screen, 1006: camera capture, otherwise gallery pick
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // On success, the preview shows the crop and image points at its path. A crop error
            // clears image and shows a toast. Any other result code leaves image as it was.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                binding.proofImage.setVisibility(View.VISIBLE);
                binding.proofImage.setImageURI(resultUri);
                image = new File(resultUri.getPath());
                binding.removeImageButton.setVisibility(View.VISIBLE);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                image = null;
                Toast.makeText(this, getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            File imgFile = new File(imagePath);
            CropImage.activity(Uri.fromFile(imgFile)).start(AddBankForWithdraw.this);
        } else if (resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            CropImage.activity(selectedImage).start(AddBankForWithdraw.this);
        }
    }

    // shows image picker dialog, on user click
    public void showImagePickerDialog() {
        // Bottom-anchored, untitled dialog with a transparent background so the layout's own shape
        // shows.
        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_bottom_action);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // Width is the screen width minus the d_1dp dimension. For example, a 1080-pixel screen
        // and a dimension of 3 pixels give 1077 pixels.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Failures while wiring the views, such as an id missing from the layout, are printed and
        // swallowed, so the dialog is still shown.
        try {
            dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openCamera();
                }
            });

            dialog.findViewById(R.id.tv_gallary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();


                    // The gallery pick uses request code 1005, which the final branch of
                    // onActivityResult handles.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(pickPhoto, 1005);
                }
            });

            // The layout's extra option view is hidden, leaving camera and gallery.
            dialog.findViewById(R.id.tv_bbgallery).setVisibility(View.GONE);

            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();

    }


    /**
     * Proceeds only when some activity can handle image capture. It then creates the temp file,
     * shares it through the FileProvider so the camera app can write to it, and starts capture
     * with code 1006. Any exception, such as an IOException from file creation, is printed and
     * nothing is launched.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go

            try {
                File imgFile = createImageFile();
                // Continue only if the File was successfully created
                if (imgFile != null) {

                    // The authority must match a provider declared for the app. If it does not,
                    // getUriForFile throws and the catch below swallows the error.
                    Uri photoURI = FileProvider.getUriForFile(this, "com.brareno.provider", imgFile);
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    }
                    startActivityForResult(takePictureIntent, 1006);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing that field and
     * showing its error. The account number and its confirmation are compared after trimming. An
     * empty bank name or branch reports the invalid-IFSC message.
     */
    public final void validateInputs() {
        if (binding.accountHolderNameInput.getText().toString().trim().length() == 0) {
            binding.accountHolderNameInput.requestFocus();
            binding.accountHolderNameInput.setError(getResources().getString(R.string.bank_account_holder_name));

        } else if (binding.accountNumberInput.getText().toString().trim().length() == 0) {
            binding.accountNumberInput.requestFocus();
            binding.accountNumberInput.setError(getResources().getString(R.string.account_number));

        } else if (binding.confirmAccountNumberInput.getText().toString().trim().length() == 0) {
            binding.confirmAccountNumberInput.requestFocus();
            binding.confirmAccountNumberInput.setError(getResources().getString(R.string.confirm_account_number));

        } else if (!(binding.accountNumberInput.getText().toString().trim().equals(binding.confirmAccountNumberInput.getText().toString().trim()))) {
            // A mismatch opens a message dialog instead of setting a field error.
            binding.confirmAccountNumberInput.requestFocus();
            new DialogHelper().showMessage(AddBankForWithdraw.this, false, getResources().getString(R.string.account_number_same));

        } else if (binding.ifscCodeInput.getText().toString().trim().length() == 0) {
            binding.ifscCodeInput.requestFocus();
            binding.ifscCodeInput.setError(getResources().getString(R.string.enter_ifsc));


        } else if (binding.bankNameInput.getText().toString().trim().length() == 0) {
            binding.bankNameInput.requestFocus();
            binding.bankNameInput.setError(getResources().getString(R.string.enter_valid_ifsc));


        } else if (binding.bankBranchInput.getText().toString().trim().length() == 0) {
            binding.bankBranchInput.requestFocus();
            binding.bankBranchInput.setError(getResources().getString(R.string.enter_valid_ifsc));

        } else if (submitDelayed) {
            if (image == null) {
                Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_LONG).show();
            } else {
                DialogHelper.getInstance().showSubmitCancelDialog(this, getString(R.string.verify_pro), "ADD_BANK_NEW");
            }
        } else
        {
            DialogHelper.getInstance().showSubmitCancelDialog(this, getString(R.string.verify_pro), "ADD_BANK_NEW");
        }
    }


    @Override
    public void onNetworkCallInitiated(String method) {
        // A progress dialog is shown for each request. Both the error and the completed callbacks
        // hide it.
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallError(String method, String result) {
        dismissProgressDialogInBase();
        AppUtils.log("Network_error", method + " " + result);
        new DialogHelper().showMessage(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallCompleted(String method_name, String result) {
        AppUtils.log("Network_resp_success", method_name + " " + result);
        dismissProgressDialogInBase();
        VerifyResponseBean verifyResponseBean;
        CheckBankDetailResponseBean panDetailResponseBean;
        if (method_name.startsWith("https://api.sampleapp.example/users/verifyBank")) {
            verifyResponseBean = VerifyResponseBean.fromJson(result);
            if (verifyResponseBean != null) {
                // A 200 reply shows the server message and closes the screen with RESULT_OK.
                if (verifyResponseBean.code == 200) {
                    setResult(RESULT_OK);
                    new DialogHelper().showMessage(AddBankForWithdraw.this, true, verifyResponseBean.message);
                    this.onBackPressed();
                } else if (verifyResponseBean.code == 416) {
                    if (!TextUtils.isEmpty(verifyResponseBean.response.account_number)) {
                        savedAccountNumber = verifyResponseBean.response.account_number;
                        savedIfscCode = verifyResponseBean.response.ifsc_code;
                    }
                    if (submitDelayed) {
                        setResult(RESULT_OK);
                        new DialogHelper().showMessage(AddBankForWithdraw.this, true, verifyResponseBean.message);
                        this.onBackPressed();
                    } else {
                        showPanBankMismatchDialog(this, verifyResponseBean);
                    }
                } else {
                    // Any other code shows only the server's message and keeps the screen open.
                    new DialogHelper().showMessage(AddBankForWithdraw.this, true, verifyResponseBean.message);
                }

            } else {
                new DialogHelper().showMessage(AddBankForWithdraw.this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (method_name.equals("https://admin.sampleapp.example/verify")) {
            panDetailResponseBean = CheckBankDetailResponseBean.fromJson(result);

            // The lookup status is compared as the string "200", unlike the numeric code of the
            // bank reply.
            if (panDetailResponseBean != null && panDetailResponseBean.status.equals("200")) {
                binding.bankNameInput.setText(panDetailResponseBean.response.BANK);
                binding.bankBranchInput.setText(panDetailResponseBean.response.BRANCH);
            } else {
                // On failure, the server message is shown if a body was parsed, otherwise a
                // generic error.
                new DialogHelper().showMessage(AddBankForWithdraw.this, false, panDetailResponseBean != null ? panDetailResponseBean.message : getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    /**
     * Builds the request from the form fields, trimmed except for the holder name, plus the stored
     * user id and the image. It then posts to the verifyBank endpoint through ApiRequest when
     * there is no image, or through UploadRequest when one is attached.
     */
    public void submitBankDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            panVerifiedRequestBean.account_holder_name = binding.accountHolderNameInput.getText().toString();
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.account_number = binding.accountNumberInput.getText().toString().trim();
            panVerifiedRequestBean.ifsc_code = binding.ifscCodeInput.getText().toString().trim();
            panVerifiedRequestBean.bank_name = binding.bankNameInput.getText().toString().trim();
            panVerifiedRequestBean.bank_branch = binding.bankBranchInput.getText().toString().trim();
            panVerifiedRequestBean.image = image;
            // isEditing is 1 only when a saved account number exists and either the account number
            // or the IFSC differs from the saved value. For example, saved 1234 and ABCD0001234
            // against entered 1234 and ABCD0005678 gives 1, and no saved number gives 0.
            // savedIfscCode must be non-null whenever savedAccountNumber is non-empty, because it
            // is dereferenced when the account numbers match.
            panVerifiedRequestBean.isEditing = !TextUtils.isEmpty(savedAccountNumber) && (!savedAccountNumber.equals(panVerifiedRequestBean.account_number) || !savedIfscCode.equals(panVerifiedRequestBean.ifsc_code)) ? 1 : 0;
            if (image == null) {
                new ApiRequest("https://api.sampleapp.example/users/verifyBank", "post", this, this).execute(panVerifiedRequestBean);
            } else {
                new UploadRequest("https://api.sampleapp.example/users/verifyBank", "post", this, this).execute(panVerifiedRequestBean);
            }

        } else {
            new DialogHelper().showNoInternetDialog(this);
        }

    }

    /**
     * Centered sample-image dialog that can be cancelled. Tapping the view with id top also
     * dismisses it.
     */
    public void showSampleDialog() {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_bottom_see_sample);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_30dp));
        // Height is the screen height minus the d_50dp dimension. For example, a 1920-pixel screen
        // and 150 pixels give 1770 pixels.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels - getResources().getDimension(R.dimen.d_50dp));
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        try {
            dialog.findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    /**
     * Bottom sheet that shows the PAN name and the bank name from a 416 response.
     */
    public void showPanBankMismatchDialog(Context context, VerifyResponseBean bankDetailResponseBean) {

        View view = getLayoutInflater().inflate(R.layout.bottom_pan_bank_not_match, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        TextView tvPanName = bottomSheetDialog.findViewById(R.id.tv_pan_name);
        TextView tvBankName = bottomSheetDialog.findViewById(R.id.tv_bank_name);
        TextView contactus = (AppCompatTextView) bottomSheetDialog.findViewById(R.id.btn_contact_us);
        TextView tryAgain = (AppCompatTextView) bottomSheetDialog.findViewById(R.id.btn_retry);
        tvPanName.setText(getString(R.string.pan_name_v) + " : " + bankDetailResponseBean.response.pan_name);
        tvBankName.setText(getString(R.string.bank_name_v) + " : " + bankDetailResponseBean.response.bank_name);

        // Contact is visible in both cases, and retry only while attempts remain. For example, a
        // maximum of 3 with 2 used leaves 1, so both buttons show. With 3 used, retry is hidden.
        if (bankDetailResponseBean.response.max_bank_attempts - bankDetailResponseBean.response.bank_attempts > 0) {
            contactus.setVisibility(View.VISIBLE);
            tryAgain.setVisibility(View.VISIBLE);
        } else {
            contactus.setVisibility(View.VISIBLE);
            tryAgain.setVisibility(View.GONE);

        }

        // Contact switches the screen into proof-required mode, as initVariables does when
        // attempts are exhausted: it shows the upload section, sets the delayed label and flag,
        // and then opens the sample dialog.
        contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.proofUploadLayout.setVisibility(View.VISIBLE);
                binding.submitButton.setText(getString(R.string.submit_takes_24));
                submitDelayed = true;
                showSampleDialog();
                bottomSheetDialog.dismiss();
            }
        });
        // Retry only closes the sheet and leaves the form as it is for another submission.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

}
