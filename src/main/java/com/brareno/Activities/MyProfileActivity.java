/*
 * Shows and edits the signed-in user's profile. On creation it binds views, then requests the
 * profile by user ID and fills name, contact, level progress, win rate, most played sport, address
 * and avatar from the reply. Network replies arrive in onNetworkCallCompleted and are routed by
 * comparing the URL with profileUrl or the upload URL, so profileUrl must hold the URL of the last
 * profile request. A new avatar comes from the camera, the device gallery or a bundled image set.
 * Camera and gallery images pass through the cropper in onActivityResult before uploadImage posts
 * them, and a successful upload sets the activity result for the caller.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.brareno.R;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.EditAddressBottomFragment;
import com.brareno.Fragments.EditProfileCoverImageBottomFragment;
import com.brareno.Fragments.ProfileKnowMoreBottomFragment;
import com.brareno.Fragments.UpdateProfileBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.adapters.ImageGridAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.network.UploadRequest;
import app.util.AppUtils;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements INetworkEvent so ApiRequest and UploadRequest report back here, and
 * OnItemClickListener for the bundled-image grid; clicks on views registered with this go through
 * onClick, which first passes the view to BaseActivity.
 */
public class MyProfileActivity extends BaseActivity implements INetworkEvent, AdapterView.OnItemClickListener {
    public TextView nameView, emailView, userNameView, phoneView, genderView, stateView, winRateView, mostPlayedView, registerDateView, titleView, usernameView;
    public ImageView profileImageView, editPicButton, editProfileIcon, profileBgTop;
    /**
     * Holds one permission; every check and request reads index 0, and the whole array is passed
     * with request code 1000, which onRequestPermissionsResult matches.
     */
    public String[] cameraPermissions = { Manifest.permission.CAMERA};
    /**
     * profileUrl is rebuilt on each fetch and compared with the callback URL, imageBasePath is the
     * server folder put in front of profile.image before loading, and userImage keeps the image
     * name from the last upload for setUpdatedResult.
     */
    public String profileUrl = "", userImage, imageBasePath = "";
    public RelativeLayout notVerifyLayout, addressInfoLayout;
    public File pickedImageFile;
    /**
     * Stays false until an upload reply arrives with code 200; setUpdatedResult returns the image
     * extras only when it is true.
     */
    public boolean imageUploaded;
    public ProfileChildResponseBean user;
    public LinearLayout dataLayout;
    public TextView addressView, cityStateZipView;
    private final static String UPLOAD_IMAGE_URL = "https://api.fantasyapp.example/users/uploadImage";
    /**
     * Written by createImageFile before the camera starts and read when request 1006 returns; an
     * empty value there means no capture file exists, and the cropper is not started.
     */
    public String tempImagePath = "";
    public RelativeLayout progressCardLayout;
    public TextView levelView, unblockLevelView, lastMonthView, lastMonthLevelView;
    public TextView levelMinView, levelMinPrizeView, levelMidView, levelMidPrizeView, levelMaxView, levelMaxPrizeView;
    public LinearLayout chanceToWinLayout, lastMonthLayout;
    /**
     * Filled from the server timestamp in the profile reply; previousMonth is shown on the
     * last-month row in bindProfile, so it must be set before that call.
     */
    public String previousMonth = "", currentMonth;
    public ImageView levelTopImage;
    public ProgressBar topProgressBar;
    /**
     * Indexed by monthIndex - 1, so monthIndex is expected to be in 1 to 12, with 1 mapping to
     * January.
     */
    public String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    public int monthIndex;
    /**
     * Holds the bundled-image dialog so onItemClick can dismiss it; it is replaced each time
     * showGalleryDialog runs.
     */
    public Dialog dialog;

    /**
     * Static hop used by the camera listener of the picker sheet; it just calls openCamera on the
     * given activity.
     */
    public static void launchCamera(MyProfileActivity activity) {
        activity.openCamera();
    }

    /**
     * Builds a titleless dialog as wide as the screen minus the d_1dp dimension, shows
     * galleryImages in a grid and makes this activity the item listener, so a tap lands in
     * onItemClick.
     */
    public void showGalleryDialog() {
        dialog = new Dialog(MyProfileActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bb_galery);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(params);

        GridView gridview = dialog.findViewById(R.id.grid);
        gridview.setAdapter(new ImageGridAdapter(this, galleryImages));
        gridview.setOnItemClickListener(this);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The dialog field must still refer to the dialog that owns this grid; dismissing first
        // keeps it from staying open over the upload progress.
        dialog.dismiss();
        // The chosen resource is shown at once through an android.resource URI, then decoded and
        // written to profile.jpg in internal storage, because the upload takes a File, not a
        // resource ID. The position indexes galleryImages directly, so the grid and this array
        // must stay in the same order.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + galleryImages[position]);
        profileImageView.setImageURI(uri);
        File savedFile = this.saveBitmapToFile(BitmapFactory.decodeResource(this.getResources(), galleryImages[position]), "profile");
        // saveBitmapToFile returns null when compressing or writing fails; then nothing is
        // uploaded and only a toast appears, while the preview already shows the picked image.
        if (savedFile != null) {
            uploadImage(savedFile);
        } else {
            Toast.makeText(this, getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fifteen bundled avatars; the grid adapter receives this array, and a tapped position selects
     * from it.
     */
    public final Integer[] galleryImages = {
            R.mipmap.bb_gal_1,
            R.mipmap.bb_gal_2,
            R.mipmap.bb_gal_3,
            R.mipmap.bb_gal_4,
            R.mipmap.bb_gal_5,
            R.mipmap.bb_gal_6,
            R.mipmap.bb_gal_7,
            R.mipmap.bb_gal_8,
            R.mipmap.bb_gal_9,
            R.mipmap.bb_gal_10,
            R.mipmap.bb_gal_11,
            R.mipmap.bb_gal_12,
            R.mipmap.bb_gal_13,
            R.mipmap.bb_gal_14,
            R.mipmap.bb_gal_15,
    };

    /**
     * Gates the whole picker, gallery options included, on the camera permission. When it is
     * granted the picker opens now. Otherwise the activity shows either a rationale dialog whose
     * Grant button requests again, or requests directly, and the answer returns through
     * onRequestPermissionsResult with code 1000.
     */
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, cameraPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.need_multi_permission));
                builder.setMessage(getResources().getString(R.string.camera_permission));
                builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(MyProfileActivity.this, cameraPermissions, 1000);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(MyProfileActivity.this, cameraPermissions, 1000);
            }
        } else {
            proceedWithImagePicker();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to fileName.jpg under getFilesDir, replacing any
     * file of that name, so every bundled pick reuses profile.jpg. Returns null if compress
     * reports failure or any exception is thrown.
     */
    public final File saveBitmapToFile(Bitmap bitmap, String fileName) {
        File dir = this.getFilesDir();
        File file = new File(dir, fileName + ".jpg");

        try {
            OutputStream outputStream = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Flushed and closed before the result is checked, so a failed compress still releases
            // the stream before null is returned.
            outputStream.flush();
            outputStream.close();
            if (!saved) return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file; // Return the file after saving it
    }


    /**
     * Shared entry point, reached both after a check that finds the permission already granted and
     * after a granted permission result.
     */
    public final void proceedWithImagePicker() {
        showImagePickerDialog();
    }

    /**
     * createTempFile adds its own unique characters after the millisecond prefix, so two captures
     * in the same millisecond still get different names. The path is kept in tempImagePath because
     * the camera's result intent is not read for the file location.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = System.currentTimeMillis() + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(timeStamp, ".png", storageDir);
        tempImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Builds the profile URL from the stored user ID and keeps it in profileUrl before executing,
     * because onNetworkCallCompleted recognises the reply only by equality with that field. With
     * no network, only a generic error dialog is shown and nothing is bound.
     */
    public final void fetchProfile() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            String userId = AppPreference.INSTANCE.getUserID();
            profileUrl = "https://api.fantasyapp.example/users/profile/" + userId;
            ApiRequest den = new ApiRequest(profileUrl, "get", this, this);
            den.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Posts the image file with the stored user ID and an empty option through UploadRequest; the
     * reply comes back to onNetworkCallCompleted under the upload URL. With no network, only the
     * generic error dialog appears.
     */
    public final void uploadImage(File imageFile) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PanVerifiedRequestBean requestBean = new PanVerifiedRequestBean();
            requestBean.option = "";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.image = imageFile;
            UploadRequest uploadRequest = new UploadRequest(UPLOAD_IMAGE_URL, "post", this, this);
            uploadRequest.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Starts the camera only when some app can handle the capture intent; otherwise nothing
     * happens. The photo is written to the file from createImageFile through a FileProvider URI,
     * whose authority must match the provider declared for the app. Any exception, such as a
     * failure to create the file, is printed and no camera is launched.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File photoFile = createImageFile();

                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(this, "com.brareno.provider", photoFile);

                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    }
                    // Request code 1006 is the one onActivityResult checks before sending
                    // tempImagePath to the cropper.
                    startActivityForResult(takePictureIntent, 1006);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills every profile view from one reply, and a null profile leaves the screen untouched. It
     * expects initViews to have run, rewardRollbackStatus to be non-null, and imageBasePath and
     * previousMonth to be set first, as onNetworkCallCompleted does. Exceptions thrown while
     * binding, such as from parsing the contest counts, reach the caller's catch, which shows the
     * generic alert.
     */
    public void bindProfile(ProfileChildResponseBean profile) {
        if (profile != null) {
            // Counts as verified only when email_verified is "1" and pan_verified is none of "0",
            // "2" or "3". A verified user gets the badge drawable and loses both the not-verified
            // banner and the edit icon. The same test runs again when the verification screen
            // returns with request 100.
            if (profile.email_verified.equals("1") && !profile.pan_verified.equals("0") && !profile.pan_verified.equals("3") && !profile.pan_verified.equals("2")) {
                notVerifyLayout.setVisibility(View.GONE);
                userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_verified_profile, 0);
                editProfileIcon.setVisibility(View.GONE);
            } else {
                notVerifyLayout.setVisibility(View.VISIBLE);
                userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The edit icon decision made here overrides the one above. With name, email, dob and
            // gender all present, the icon shows only when username_edited is "yes" or "0". If any
            // of the four is missing, the icon shows whatever the verification state.
            if (profile.name != null && profile.email != null && profile.dob != null && profile.gender != null) {
                if (profile.username_edited != null) {
                    if (profile.username_edited.equals("yes") || profile.username_edited.equals("0")) {
                        editProfileIcon.setVisibility(View.VISIBLE);
                    } else editProfileIcon.setVisibility(View.GONE);
                } else editProfileIcon.setVisibility(View.GONE);
            } else editProfileIcon.setVisibility(View.VISIBLE);

            userNameView.setText(profile.username + "");
            // The level and last-month section is bound only when rewardRollbackStatus is "0",
            // which initViews also uses as the default for an empty preference; any other value
            // leaves those views as the layout defines them.
            if (rewardRollbackStatus.equals("0")) {
                // A level below 1 shows the unlock prompt instead of a level number. Level 0 also
                // hides the progress card, both on the next statement and in the else branch
                // below, since the second condition of the following check fails.
                if (profile.current_level < 1) {
                    unblockLevelView.setVisibility(View.VISIBLE);
                    levelView.setVisibility(View.GONE);
                } else {
                    unblockLevelView.setVisibility(View.GONE);
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText(getString(R.string.level) + " " + profile.current_level);
                }
                if (profile.current_level == 0)
                    progressCardLayout.setVisibility(View.GONE);
                if (profile.userJourney != null && profile.current_level != 0) {
                    // The card has three layouts. Level 1 shows a debut start and the next level
                    // with its reward. Level 25 shows the previous and current level and hides the
                    // top image, top bar and chance-to-win row. Any other level shows previous,
                    // current and next. In the message strings XX, LL and YY are placeholders:
                    // remaining cash "50" and next level 4 fill XX with 50 and LL with 4.
                    if (profile.current_level == 1) {
                        progressCardLayout.setVisibility(View.VISIBLE);
                        levelMinView.setText(getString(R.string.debut));
                        levelMinPrizeView.setVisibility(View.INVISIBLE);
                        levelMidView.setText(getString(R.string.level) + " 1");
                        levelMidPrizeView.setText(getString(R.string.cash_needed_for_next_level_msg).replace("XX", profile.userJourney.userCashRemainingForNextLevel).replace("LL", profile.userJourney.nextLevel + ""));
                        levelMaxView.setText(getString(R.string.level) + " " + profile.userJourney.nextLevel);
                        levelMaxPrizeView.setText(getString(R.string.next_level_msg).replace("XX", profile.userJourney.nextLevel + "").replace("YY", profile.userJourney.nextLevelReward.name));
                    } else if (profile.current_level == 25) {
                        progressCardLayout.setVisibility(View.VISIBLE);
                        levelMinView.setText(getString(R.string.level) + " " + profile.userJourney.previousLevel);

                        // An empty scratch_status selects the unscratched wording, which names no
                        // reward; otherwise the previous reward's name fills XX.
                        if (TextUtils.isEmpty(profile.userJourney.previousLevelReward.scratch_status)) {
                            levelMinPrizeView.setText(getString(R.string.previous_level_msg_unscratch));
                        } else {
                            levelMinPrizeView.setText(getString(R.string.previous_level_msg).replace("XX", profile.userJourney.previousLevelReward.name));
                        }

                        levelMidView.setText(getString(R.string.level) + " " + profile.current_level);
                        levelMidPrizeView.setText(getString(R.string.cash_needed_for_next_level_msg_again).replace("XX", profile.userJourney.userCashRemainingForNextLevel).replace("LL", "25"));
                        levelTopImage.setVisibility(View.GONE);
                        topProgressBar.setVisibility(View.GONE);
                        chanceToWinLayout.setVisibility(View.GONE);
                    } else {
                        progressCardLayout.setVisibility(View.VISIBLE);
                        levelMinView.setText(getString(R.string.level) + " " + profile.userJourney.previousLevel);

                        if (TextUtils.isEmpty(profile.userJourney.previousLevelReward.scratch_status)) {
                            levelMinPrizeView.setText(getString(R.string.previous_level_msg_unscratch));
                        } else {
                            levelMinPrizeView.setText(getString(R.string.previous_level_msg).replace("XX", profile.userJourney.previousLevelReward.name));
                        }

                        levelMidView.setText(getString(R.string.level) + " " + profile.current_level);
                        levelMidPrizeView.setText(getString(R.string.cash_needed_for_next_level_msg).replace("XX", profile.userJourney.userCashRemainingForNextLevel).replace("LL", profile.userJourney.nextLevel + ""));
                        levelMaxView.setText(getString(R.string.level) + " " + profile.userJourney.nextLevel);
                        levelMaxPrizeView.setText(getString(R.string.next_level_msg).replace("XX", profile.userJourney.nextLevel + "").replace("YY", profile.userJourney.nextLevelReward.name));
                    }
                } else {
                    progressCardLayout.setVisibility(View.GONE);
                }

                // previousMonth comes from the server timestamp in the caller, not from the
                // profile, so this row pairs that month name with previousMonthMaxLevel.
                if (profile.previousMonthMaxLevel != null) {
                    lastMonthLayout.setVisibility(View.VISIBLE);
                    lastMonthView.setText(previousMonth);
                    lastMonthLevelView.setText(getString(R.string.level) + " " + profile.previousMonthMaxLevel);
                } else lastMonthLayout.setVisibility(View.GONE);
            }

            if (profile.state != null) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText(getResources().getString(R.string.playing_from) + " " + profile.state);
            } else stateView.setVisibility(View.GONE);

            stateView.setVisibility(View.GONE);
            registerDateView.setText("" + AppUtils.formatDate(profile.registered_date));

            // The win rate is won divided by joined, times 100, printed with two decimals; for
            // example 3 won of 12 joined gives 25.00%. A null count, or a joined count of "0",
            // skips the division and shows the to-be-calculated text at 9sp instead.
            if (profile.total_contest_joined != null && !profile.total_contest_joined.equals("0") && profile.total_contest_won != null) {
                Float winrate = Float.parseFloat(profile.total_contest_won) / Float.parseFloat(profile.total_contest_joined) * 100;

                winRateView.setText(String.format("%.2f", winrate) + "%");
            } else {
                winRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                winRateView.setText(R.string.to_be_calculated);
            }

            // The avatar URL is imageBasePath joined to the image name, so the base path from the
            // same reply must already be stored; Glide shows the default user icon while loading.
            if (profile.image != null) {
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(imageBasePath + profile.image + "")
                        .dontAnimate())
                        .placeholder(R.mipmap.ic_default_user))
                        .into(profileImageView);
            } else profileImageView.setImageResource(R.mipmap.ic_default_user);

            // Cricket's count is the sum of its five contest types. Each other sport then replaces
            // the leader only with a strictly larger count, so ties keep the earlier sport. For
            // example cricket 4 (2 classic plus 2 batting), football 4 and basketball 6 end with
            // basketball at 6. If every count is 0, the to-be-calculated text is shown.
            int mostFrequent = profile.total_classic
                    + profile.total_batting
                    + profile.total_bowling
                    + profile.total_reverse
                    + profile.total_wizard;

            String gameType = "Cricket";

            if (mostFrequent > 0) gameType = getResources().getString(R.string.cricket);
            else {
                gameType = "Cricket";
                mostFrequent = 0;
            }
            if (profile.total_classic_fb > mostFrequent) {
                gameType = getResources().getString(R.string.football);
                mostFrequent = profile.total_classic_fb;
            }
            if (profile.total_classic_bk > mostFrequent) {
                gameType = getResources().getString(R.string.basketball);
                mostFrequent = profile.total_classic_bk;
            }
            if (profile.total_classic_bs > mostFrequent) {
                gameType = getResources().getString(R.string.baseball);
                mostFrequent = profile.total_classic_bs;
            }
            if (profile.total_classic_kb > mostFrequent) {
                gameType = getResources().getString(R.string.kabaddi);
                mostFrequent = profile.total_classic_kb;
            }

            if (mostFrequent <= 0) mostPlayedView.setText(R.string.to_be_calculated);
            else mostPlayedView.setText(gameType);

            // Email, name and username overwrite their views only when present, so a missing value
            // leaves whatever text the view already had.
            if (profile.email != null && !profile.email.equals("")) emailView.setText(profile.email);
            if (profile.name != null && !profile.name.equals("")) nameView.setText(profile.name);
            if (profile.username != null) usernameView.setText(profile.username);

            if (profile.phone != null) phoneView.setText(profile.phone);
            // Any gender value other than "M" is shown as Female; a null gender leaves the view
            // unchanged.
            if (profile.gender != null) {
                if (profile.gender.equals("M")) {
                    genderView.setText("Male");
                } else genderView.setText("Female");
            }

            // Semicolons in the address are shown as a comma and a space, so "a;b" becomes "a, b".
            if (profile.address == null) {
                addressView.setText("N/A");
            } else {
                String address = profile.address.replace(";", ", ");
                addressView.setText(address);
            }

            // N/A appears only when all three parts are null; otherwise each present part is added
            // with its separator and the result is trimmed. City "Springfield" with zip "12345"
            // and no state gives "Springfield, 12345"; city and state "IL" with no zip gives
            // "Springfield, IL " trimmed to "Springfield, IL".
            if (profile.city == null && profile.state == null && profile.zipcode == null) {
                cityStateZipView.setText("N/A");
            } else {
                String cityStateZip = (profile.city != null ? profile.city + ", " : "") + (profile.state != null ? profile.state + " " : "") + (profile.zipcode != null ? profile.zipcode : "");
                cityStateZipView.setText(cityStateZip.trim());
            }
        }
    }

    /**
     * Sets the result the caller receives when this activity finishes. Once an upload has
     * succeeded, it is RESULT_OK with the uploaded image name, base path, username and email;
     * otherwise it is RESULT_CANCELED with an empty intent. It runs after each successful upload,
     * so the last upload wins.
     */
    public void setUpdatedResult(String username, String email) {
        Intent intent = new Intent();
        if (imageUploaded) {
            intent.putExtra("USER_IMAGE", userImage);
            intent.putExtra("USER_IMAGE_PATH", imageBasePath);
            intent.putExtra("USER_NAME", username);
            intent.putExtra("email_id", email);
            setResult(RESULT_OK, intent);
        } else setResult(RESULT_CANCELED, intent);
    }

    /**
     * Bottom sheet with four actions: camera through launchCamera, device gallery through
     * ACTION_PICK with request 1005, the bundled-image dialog, and close. Each action dismisses
     * the sheet first. Listener setup is wrapped so that a view missing from the layout is printed
     * instead of stopping the sheet from showing.
     */
    public void showImagePickerDialog() {
        final Dialog sheet = new Dialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim));
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet.setContentView(R.layout.dailog_bottom_action);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(sheet.getWindow().getAttributes());
        params.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        sheet.getWindow().setAttributes(params);

        sheet.getWindow().setGravity(Gravity.BOTTOM);
        sheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            sheet.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                    launchCamera(MyProfileActivity.this);
                }
            });

            sheet.findViewById(R.id.tv_gallary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                    // Create a new Intent and start the image picker activity.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // No branch in onActivityResult checks 1005. The picked image reaches the
                    // final branch, which accepts any other request returning RESULT_OK with data
                    // and sends its URI to the cropper.
                    startActivityForResult(intent, 1005);
                }
            });

            sheet.findViewById(R.id.tv_bbgallery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sheet.dismiss();
                            showGalleryDialog();
                        }
                    }
            );
            sheet.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        sheet.show();
    }

    /**
     * Read from preferences in initViews and defaulted to "0" there. bindProfile compares it
     * directly, so initViews must run before any profile reply is bound.
     */
    public String rewardRollbackStatus;

    /**
     * Called from onCreate after initViews, so the profile request starts only once all views are
     * bound.
     */
    @Override
    public void initVariables() {
        fetchProfile();
    }

    @Override
    public void initViews() {
        AppPreference pref = AppPreference.INSTANCE;
        rewardRollbackStatus = pref.getStringValueNew(AppPreference.SharedPreferencesKeys.reward_rollback_status.toString());
        if (TextUtils.isEmpty(rewardRollbackStatus)){
            rewardRollbackStatus = "0";
        }
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.edit_profile));

        profileBgTop = findViewById(R.id.iv_profile_bg_top);
        // Each view given this as its listener sends its clicks to onClick, which routes them by
        // view ID.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.iv_edit_profile_bg).setOnClickListener(this);
        notVerifyLayout = findViewById(R.id.rl_not_verify);
        notVerifyLayout.setOnClickListener(this);
        nameView = findViewById(R.id.tv_name);
        emailView = findViewById(R.id.tv_email);
        userNameView = findViewById(R.id.tv_user_name);
        usernameView = findViewById(R.id.tv_user_name_1);
        phoneView = findViewById(R.id.tv_phone_number);
        genderView = findViewById(R.id.tv_gender);
        stateView = findViewById(R.id.tv_address);
        winRateView = findViewById(R.id.tv_win_rate);
        mostPlayedView = findViewById(R.id.tv_most_played);
        registerDateView = findViewById(R.id.tv_register_date);
        profileImageView = findViewById(R.id.iv_profile_image);
        editProfileIcon = findViewById(R.id.tv_edit_profile);
        editPicButton = findViewById(R.id.iv_edit_pic);
        editPicButton.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
        editProfileIcon.setOnClickListener(this);

        addressInfoLayout = findViewById(R.id.rl_address_info);
        addressInfoLayout.setOnClickListener(this);

        LinearLayout addressDetailLayout = findViewById(R.id.ll_address_detail);
        addressView = findViewById(R.id.tv_address_filed);
        cityStateZipView = findViewById(R.id.tv_city_state_zip);

        dataLayout = findViewById(R.id.ll_data);
        unblockLevelView = findViewById(R.id.tv_unblock_level);
        levelView = findViewById(R.id.tv_level);
        progressCardLayout = findViewById(R.id.rl_progress_card);
        progressCardLayout.setOnClickListener(this);

        lastMonthView = findViewById(R.id.tv_last_month);
        lastMonthLevelView = findViewById(R.id.tv_last_month_level);
        lastMonthLayout = findViewById(R.id.rl_last_month);

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        chanceToWinLayout = findViewById(R.id.ll_chance_to_win);

        levelMinView = findViewById(R.id.tv_level_min);
        levelMinPrizeView = findViewById(R.id.tv_level_minprize);
        levelMidView = findViewById(R.id.tv_level_mid);
        levelMidPrizeView = findViewById(R.id.tv_level_midprize);
        levelMaxView = findViewById(R.id.tv_level_max);
        levelMaxPrizeView = findViewById(R.id.tv_level_maxprize);
        levelTopImage = findViewById(R.id.tv_level_top);
        topProgressBar = findViewById(R.id.progress_bar_top);
        findViewById(R.id.ll_current).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four cases, in order: the cropper's result, the camera (1006), the verification screen
        // (100), and any other request with an OK result and data, which is the device gallery
        // pick.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped file's path is taken from its URI and uploaded directly; a cancelled
                // crop matches neither result branch and changes nothing.
                Uri resultUri = result.getUri();
                profileImageView.setImageURI(resultUri);
                pickedImageFile = new File(resultUri.getPath());
                uploadImage(pickedImageFile);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                pickedImageFile = null;
                Toast.makeText(this, getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1006) {
            // The camera's result intent is ignored. The photo is read from the file prepared in
            // createImageFile and passed to the cropper, whose own result comes back to the first
            // branch.
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(tempImagePath)) {
                Uri imageUri = Uri.fromFile(new File(tempImagePath));
                CropImage.activity(imageUri).start(this);
            }
        } else if (requestCode == 100) {
            // Re-reads the user stored as JSON in preferences and applies the verification rule
            // from bindProfile again, so the banner and badge reflect a verification finished on
            // the other screen. Any parse or null error is printed, and the views stay as they
            // were.
            try {
                AppPreference pref = AppPreference.INSTANCE;
                Gson gson = new Gson();
                ProfileChildResponseBean profile = gson.fromJson(pref.getThisUserInfo(), ProfileChildResponseBean.class);
                if (profile.email_verified.equals("1") && !profile.pan_verified.equals("0") && !profile.pan_verified.equals("3") && !profile.pan_verified.equals("2")) {
                    notVerifyLayout.setVisibility(View.GONE);
                    userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_verified_profile, 0);
                    editProfileIcon.setVisibility(View.GONE);
                } else {
                    notVerifyLayout.setVisibility(View.VISIBLE);
                    userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            CropImage.activity(imageUri).start(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The profile image and its edit button both start the permission check and then the
        // picker. The bottom sheets share one tag. The verification screen is started for result
        // 100 so that its return refreshes the banner.
        switch (v.getId()) {
            case R.id.iv_edit_pic:
            case R.id.iv_profile_image:
                checkCameraPermission();
                break;
            case R.id.rl_progress_card:
                startActivity(new Intent(this, RewardsStoresActivity.class));
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_edit_profile:
                DialogFragment bottomSheetFragment = UpdateProfileBottomFragment.newInstance();
                bottomSheetFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                bottomSheetFragment.setCancelable(true);
                break;
            case R.id.rl_address_info:
                EditAddressBottomFragment bottomSheetFragmentAddress = EditAddressBottomFragment.newInstance();
                bottomSheetFragmentAddress.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                bottomSheetFragmentAddress.setCancelable(true);
                break;
            case R.id.iv_edit_profile_bg:
                EditProfileCoverImageBottomFragment bottomSheetFragmentCover = EditProfileCoverImageBottomFragment.newInstance();
                bottomSheetFragmentCover.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                bottomSheetFragmentCover.setCancelable(true);
                break;
            case R.id.ll_current:
                DialogFragment bottomSheetFragmentProfileKnowMore = ProfileKnowMoreBottomFragment.newInstance();
                bottomSheetFragmentProfileKnowMore.show(this.getSupportFragmentManager(), "Custom Bottom Sheet");
                bottomSheetFragmentProfileKnowMore.setCancelable(true);
                break;
            case R.id.rl_not_verify:
                Intent intent = new Intent(this, KYCVerificationActivityNew.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initViews();
        initVariables();

    }

    @Override
    public void onNetworkCallInitiated(String fullUrl) {
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String fullUrl, String responseData) {
        AppUtils.logMessage("Network_success", fullUrl + " " + responseData);
        try {
            // Replies are told apart only by URL, so a reply that matches neither URL is logged
            // and otherwise ignored.
            if (fullUrl.equals(profileUrl)) {
                ProfileResponseBean profileBean = ProfileResponseBean.fromJson(responseData);
                dismissProgressDialogInBase();
                if (profileBean != null) {
                    if (profileBean.code == 200) {
                        if (profileBean.response != null && profileBean.response.user != null) {
                            dataLayout.setVisibility(View.VISIBLE);
                            user = profileBean.response.user;
                            String usernameEdited = user.username_edited;
                            // The image base path and the month names must be set before
                            // bindProfile, which uses both.
                            imageBasePath = profileBean.file_path.user_images;

                            String timestamp = profileBean.server_timestamp;
                            // Long.parseLong throws on a missing or non-numeric server_timestamp.
                            // That lands in the catch below, which shows the generic alert without
                            // binding the profile.
                            long timeMillis = Long.parseLong(timestamp);
                            // monthIndex is taken as 1 to 12. For example 5 gives currentMonth May
                            // and previousMonth April, and 1 gives January, with the index check
                            // sending previousMonth to December instead of reading index -1.
                            monthIndex = AppUtils.getMonth(timeMillis);
                            currentMonth = monthNames[monthIndex - 1];
                            if (monthIndex - 1 - 1 < 0) {
                                previousMonth = "December";
                            } else {
                                previousMonth = monthNames[monthIndex - 1 - 1];
                            }
                            bindProfile(profileBean.response.user);
                            AppUtils.saveUserInfo(profileBean.response.user);
                        }
                    } else new DialogHelper().showAlert(this, false, profileBean.message);
                } else
                    new DialogHelper().showAlert(this, false, getResources().getString(R.string.some_thing_went_wrong));

            } else if (fullUrl.equals(UPLOAD_IMAGE_URL)) {
                ProfileResponseBean profileBean = ProfileResponseBean.fromJson(responseData);
                dismissProgressDialogInBase();
                if (profileBean != null) {
                    if (profileBean.code == 200) {
                        // Marking the upload before setUpdatedResult makes that call return
                        // RESULT_OK with the new image name; the saved user info is then replaced
                        // by the returned user.
                        imageUploaded = true;
                        user = profileBean.response.user;
                        userImage = user.image;
                        setUpdatedResult(user.username, user.email);
                        AppUtils.saveUserInfo(profileBean.response.user);
                        new DialogHelper().showMessage(this, getResources().getString(R.string.image_uploaded_successfully));
                    } else
                        new DialogHelper().showMessage(this, profileBean.message);
                } else
                    new DialogHelper().showMessage(this, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showAlert(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String fullUrl, String errorData) {
        // Dismisses the progress dialog opened in onNetworkCallInitiated and shows the same
        // generic alert for either request.
        dismissProgressDialogInBase();
        AppUtils.logMessage("Network_error", fullUrl + " " + errorData);
        new DialogHelper().showAlert(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The action bar's home button behaves like the back control handled in onClick.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1000 with a non-empty result is handled. An empty array, which Android
        // delivers when the request is cancelled, does nothing.
        if (requestCode == 1000 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedWithImagePicker();
            } else {
                // After a denial, the rationale dialog lets the user ask again. When Android will
                // no longer show a rationale, as after a permanent refusal, only a toast appears
                // and the picker stays closed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.need_multi_permission));
                    builder.setMessage(getResources().getString(R.string.camera_and_storage_permission));
                    builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(MyProfileActivity.this, cameraPermissions, 1000);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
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


}
