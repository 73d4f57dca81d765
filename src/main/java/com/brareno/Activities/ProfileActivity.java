/*
 * Shows the signed-in user's profile and lets them replace their profile picture. On creation the
 * activity posts a get_profile request; the response fills the header views, the wallet amount and
 * a list of detail rows shown by a RecyclerView adapter. Tapping the picture checks camera and
 * storage permissions, opens an image picker and takes the returned image into onActivityResult.
 * From there the image is downscaled, written to a JPEG file and uploaded as a multipart
 * update_image request. Both requests report back through the same INetworkEvent callbacks, which
 * tell the responses apart by endpoint and by the shared mOption field.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.ProfileAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.TransectionResponseBean;
import com.brareno.ImagePicker.ImagePicker;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.UserDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkServiceMultipart;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.TakeImageClass;
import com.brareno.Utils.UtilClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as its own click listener and network callback, so every request started here reports back
 * into onNetworkCallInitiated, onNetworkCallCompleted or onNetworkCallError on this instance.
 */
public class ProfileActivity extends BaseActivity implements INetworkEvent {
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * File name for the temporary capture file in the external cache directory, which
     * onActivityResult compares against the returned uri.
     */
    private static final String TEMP_IMAGE_NAME = "tempImage";
    /**
     * Holds only the dialog from the most recent onNetworkCallInitiated; dismissProgressDialog
     * closes that one and clears the reference.
     */
    private Dialog mProgressLoader;
    private TextView mWalletTv;
    private RecyclerView mProfileRV;
    /**
     * Backing list shared by reference with mProfileAdapter, so rows added in setDataToField
     * appear once notifyDataSetChanged is called.
     */
    private ArrayList<UserDetail> mUserDetailList;
    private ProfileAdapter mProfileAdapter;
    public ProfileResponseBean profileResponseBean;
    public TransectionResponseBean transectionResponseBean;
    private LinearLayout mParentLL;
    /**
     * Name of the last request sent; onNetworkCallCompleted reads it to decide how to parse a
     * response, so it must be set before each call.
     */
    private String mOption;
    private TakeImageClass takeImageClass;
    private ProfileChildResponseBean profileChildResponseBean;
    /**
     * Filled from the get_profile response; the username flag is forwarded to EditProfileActivity,
     * and the withdrawal fields are reset to null when no pending withdrawal is returned.
     */
    public String mUserNameEditable, mWithDrawlID, mWithDrawlAmount;
    private TextView mUserNameTV, mAddressTV;
    private ImageView mUserProfileIV;
    private TextView mEditProfileTV;
    private ProgressBar mLoaderProfileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initVariables, because initVariables attaches the adapter to
        // mProfileRV, which initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        // The toolbar is set up first because it also looks up and wires the wallet TextView that
        // the profile response later writes into.
        setToolbar((Toolbar) findViewById(R.id.toolbar));

        mUserNameTV = findViewById(R.id.tv_user_name);
        mAddressTV = findViewById(R.id.tv_address);

        mUserProfileIV = findViewById(R.id.iv_user_profile);
        mEditProfileTV = findViewById(R.id.tv_edit_profile);
        mEditProfileTV.setOnClickListener(this);

        mParentLL = findViewById(R.id.ll_parent);

        mUserProfileIV.setOnClickListener(this);

        mLoaderProfileImage = findViewById(R.id.pro_loader_image);
        // The image loader stays visible until setUserProfileDataFromFrag hides it after a
        // successful profile load.
        mLoaderProfileImage.setVisibility(View.VISIBLE);

        mProfileRV = findViewById(R.id.rv_profile);
    }

    @Override
    protected void initVariables() {

        mUserDetailList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mProfileRV.setLayoutManager(linearLayoutManager);


        mProfileAdapter = new ProfileAdapter(this, mUserDetailList);
        mProfileRV.setAdapter(mProfileAdapter);
        // Configured for a circular, cropped capture; the pick flow in this class goes through
        // ImagePicker and onActivityResult.
        takeImageClass = new TakeImageClass(this);
        takeImageClass.setmIsUseCropper(true);
        takeImageClass.setIsCircle(true);


        // Loading starts right away, so the screen fills only after the network callbacks return.
        hitGetProfileAPI();

    }


    /**
     * Sends a get_profile request for the stored user ID, or shows the no-network dialog without
     * sending anything.
     */
    public void hitGetProfileAPI() {
        if (NetworkStatus.isNetworkConnected(this)) {
            ProfileRequestBean profileRequestBean = new ProfileRequestBean();
            profileRequestBean.option = "get_profile";
            // Set together with the request field so the completion callback parses the reply as a
            // profile.
            mOption = "get_profile";
            profileRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/user", "post", this, this);
            networkService.call(profileRequestBean);

        } else {
            AppDialog appDialog = new AppDialog();
            appDialog.networkAlertDialog(this);
        }
    }

    private void hitTransactionAPI() {
        if (NetworkStatus.isNetworkConnected(this)) {
            TransectionRequestBean transectionRequestBean = new TransectionRequestBean();
            transectionRequestBean.option = "credit_stats";
            mOption = "credit_stats";
            transectionRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            transectionRequestBean.page = 1;
            transectionRequestBean.limit = 20;
            transectionRequestBean.last_id = "";

            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/match", "post", this, this);
            networkService.call(transectionRequestBean);

        } else {
            AppDialog appDialog = new AppDialog();
            appDialog.networkAlertDialog(this);
        }
    }

    /**
     * Hides the default title, shows the back arrow and sets its icon; the wallet TextView is
     * searched inside the toolbar layout, not the whole activity.
     */
    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Profile");


        mWalletTv = toolbar.findViewById(R.id.tv_wallet);
        mWalletTv.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and goes through onBackPressed, so
        // it also clears the saved profile fragment selection.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clears the stored fragment selection before leaving.
        AppPreference.INSTANCE.setFragmentselectedInProfile("");
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then adds the actions that belong to
        // this screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_user_profile:
                // The picture tap does not open a picker directly; it goes through the permission
                // check, which calls proceedAfterPermission once both permissions are granted.
                checkRuntimeMultiplePermission();
                break;
            case R.id.tv_wallet:
                Intent intent = new Intent(ProfileActivity.this, AddCashActivity.class);
                // CLEAR_TOP reuses an AddCashActivity already in the back stack and closes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;
            case R.id.tv_edit_profile:
                Intent profileToEditIntent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                // Both extras are null if the profile response has not arrived yet.
                profileToEditIntent.putExtra("THIS_USER", profileChildResponseBean);
                profileToEditIntent.putExtra("USERNAME_EDITABLE", mUserNameEditable);
                startActivity(profileToEditIntent);
                break;
        }
    }

    /**
     * Applies a parsed profile to the screen: display name with username as fallback, address only
     * when present, the picture from its full URL or a default icon, the wallet amount, and then
     * the detail rows.
     */
    public void setUserProfileDataFromFrag(ProfileChildResponseBean profileChildResponseBean, String total_cash,
                                           String imageUrl) {
        this.profileChildResponseBean = profileChildResponseBean;
        if (profileChildResponseBean.name != null) {
            mUserNameTV.setText(profileChildResponseBean.name);
        } else {
            mUserNameTV.setText(profileChildResponseBean.username);
        }

        if (profileChildResponseBean.address != null) {
            mAddressTV.setVisibility(View.VISIBLE);
            mAddressTV.setText(profileChildResponseBean.address);
        }
        mLoaderProfileImage.setVisibility(View.GONE);
        if (imageUrl != null) {
            // Disk caching is off, so a newly uploaded picture under the same URL is fetched again
            // instead of served from cache.
            Glide.with(this).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mUserProfileIV);
        } else {
            mUserProfileIV.setImageResource(R.mipmap.icon_profile);
        }

        // total_cash must be a numeric string; a null or non-numeric value throws here, and when
        // called from onNetworkCallCompleted that exception is caught there, so the detail rows
        // are never added.
        mWalletTv.setText("" + UtilClass.formatePrice(Float.parseFloat(total_cash)));
        setDataToField(profileChildResponseBean);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 234 is handled; other codes and cancelled
        // results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 234) {
                final File file = getTemporalFile(ProfileActivity.this);

                // The camera writes into the temporal file; a gallery pick returns its own uri
                boolean isCamera;

                // A camera capture returns no uri, or one that contains the temporary file path,
                // and both count as camera; any other uri is treated as a gallery pick and read
                // directly.
                if (data != null && data.getData() != null) {
                    String action = data.getData().toString();
                    isCamera = action.contains(file.toString());
                } else {
                    isCamera = true;
                }

                Uri sourceUri;
                if (isCamera) {
                    sourceUri = Uri.fromFile(file);
                } else {
                    sourceUri = data.getData();
                }

                if (sourceUri != null) {

                    handleCropResult(sourceUri);

                } else {
                    Toast.makeText(this, "Cannot retrieve selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same location for every call, so each capture overwrites the previous temporary image.
     */
    private static File getTemporalFile(Context context) {
        return new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
    }

    /**
     * Loads the chosen image, downscales it and hands it to createfilename, which saves and
     * uploads it; any failure while decoding or scaling is only logged.
     */
    private void handleCropResult(Uri data) {
        if (data != null) {

            try {

                // Decodes the image at full resolution, and only afterwards does decodeBitmap
                // shrink it.
                Bitmap photo = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), data);

                if (photo != null) {
                    Log.d("qqq", "Bitmap:" + photo.getWidth() + ":" + photo.getHeight());


                    Bitmap bitmap = decodeBitmap(photo);

                    Log.d("qqq", "Bitmap2:" + bitmap.getWidth() + ":" + bitmap.getHeight());
                    // The returned file name is not used; success or failure here shows only
                    // through the upload that setImage starts.
                    createfilename(bitmap);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
        }
    }

    // Scales the bitmap so that its longer side is at most 700 pixels, keeping the aspect ratio
    private static Bitmap decodeBitmap(Bitmap bitmap) {
        // For example, 1400x1050 takes the width branch: height = 1050 * 700 / 1400 = 525 and
        // width = 700. A 500x900 image gives width = 500 * 700 / 900 = 388 after integer division,
        // with height 700.
        int maxDim = 700;
        int answerWidth = bitmap.getWidth();
        int answerHeight = bitmap.getHeight();
        // When both sides already fit within 700 the size stays unchanged, and createScaledBitmap
        // is called with the original dimensions.
        if (answerWidth <= maxDim && answerHeight <= maxDim) {
            if (answerWidth > maxDim || answerHeight > maxDim) {
                answerWidth = 0;
                answerHeight = 0;
            }
        } else if (answerWidth > answerHeight) {
            // Multiplying before dividing keeps precision in integer math; dividing first would
            // round the ratio down to 0 or 1.
            answerHeight = answerHeight * maxDim / answerWidth;
            answerWidth = maxDim;
        } else {
            answerWidth = answerWidth * maxDim / answerHeight;
            answerHeight = maxDim;
        }

        // The filter argument is false, so scaling uses nearest-neighbour sampling without
        // smoothing.
        Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, answerWidth, answerHeight, false);


        Log.e("Claim_image_matrix", "Height = " + answerHeight + " width = " + answerWidth);

        return scaledImage;
    }

    /**
     * Path of the last written profile JPEG, set before the write, so it points at the file even
     * when the write fails.
     */
    private File imageFile;

    /**
     * Encodes the bitmap as JPEG and writes it to profile.jpg, then shows it and starts the
     * upload; returns the file name on success or null if writing fails.
     */
    public String createfilename(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG for the already downscaled bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();


        String storageState = Environment.getExternalStorageState();
        // The result of mkdir is not checked; if the folder is missing the write below throws and
        // the method returns null.
        File newDir2 = new File(Environment.getExternalStorageDirectory().toString() + "/.BALLE_BAAZI");
        newDir2.mkdir();
        File imageFile2;
        // With external storage mounted the file goes into the hidden folder, otherwise into the
        // app's internal files directory; either way the name is profile.jpg, so each save
        // replaces the last one.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            imageFile2 = new File(newDir2.toString(), "profile.jpg");
        } else {
            imageFile2 = new File(getFilesDir(), "profile.jpg");
        }
        imageFile = imageFile2;
        try {
            // try-with-resources closes the stream before the image is shown and uploaded, so the
            // upload reads a complete file.
            try (FileOutputStream fos = new FileOutputStream(imageFile2)) {
                fos.write(data);
            }

            System.out.println("Done");

            setImage(bitmap, imageFile2);

            return "profile.jpg";

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }


    /**
     * Shows the new picture right away, before the server confirms it, and then uploads the saved
     * file.
     */
    private void setImage(Bitmap photo, File image) {
        if (photo != null) {
            mUserProfileIV.setImageBitmap(photo);


            hitUpdateProfilePicAPI(image);


        } else {
            Toast.makeText(this, "error in getting image", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the image file as a multipart update_image request; without a connection only the
     * alert appears and the new picture stays on screen without being uploaded.
     */
    private void hitUpdateProfilePicAPI(File image) {
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            panVerifiedRequestBean.option = "update_image";
            mOption = "update_image";
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.image = image;
            NetworkServiceMultipart multipart = new NetworkServiceMultipart("https://admin.fantasyapp.example/user", "post", this, this);
            multipart.call(panVerifiedRequestBean);

        } else {
            AppDialog appDialog = new AppDialog();
            appDialog.networkAlertDialog(this);
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
    }

    /**
     * The checks below refer to these by index, so index 0 must stay the camera permission and
     * index 1 the storage permission.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that onRequestPermissionsResult matches to know the result belongs to this
     * check.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 1000;


    private void checkRuntimeMultiplePermission() {

        // The picker opens only when both permissions are already granted.
        if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED) {

            proceedAfterPermission();

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])
                ) {
            //show dialog
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ProfileActivity.this);
            alertDialog.setTitle("Need Multiple Permissions");
            alertDialog.setMessage("This app needs Camera permission.");

            alertDialog.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ActivityCompat.requestPermissions(ProfileActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);

                }
            });

            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            alertDialog.show();

        } else {
            // First request, or the user chose not to be asked again, in which case the system may
            // return denied without showing a prompt.
            ActivityCompat.requestPermissions(this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with any other request code are passed to the base class only.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            //check if all permissions are granted
            boolean allgranted = false;
            // A single denial stops the loop with false, and an empty result array also leaves it
            // false, so the picker opens only when every returned result is granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {
                proceedAfterPermission();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0]) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])
                    ) {


                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ProfileActivity.this);
                alertDialogBuilder.setTitle("Need Multiple Permissions");
                alertDialogBuilder.setMessage("This app needs Camera and Storage permission.");

                alertDialogBuilder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(ProfileActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);


                    }
                });

                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.show();
            } else {
                // Reached when neither permission has a rationale to show, so asking again would
                // not bring up a prompt.
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            }
        }

    }

    private void proceedAfterPermission() {

        // The chosen image comes back through onActivityResult.
        ImagePicker.pickImage(ProfileActivity.this, "Select :");
    }


    /**
     * A new blocking progress dialog is created for each call and stored over any earlier
     * reference.
     */
    @Override
    public void onNetworkCallInitiated(String apiEndPoint) {

        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    /**
     * Parses the response and acts on it according to endpoint and mOption; any exception while
     * parsing or updating views is only logged.
     */
    @Override
    public void onNetworkCallCompleted(String apiEndPoint, String responseString) {
        Log.e("Network_resp_success", apiEndPoint + " " + responseString);
        try {
            // The loader is closed before parsing, so it goes away even if parsing throws.
            dismissProgressDialog();

            // The profile and image endpoints share one URL, so mOption is what tells the two
            // reply formats apart.
            if (apiEndPoint.equals("https://admin.fantasyapp.example/user") && mOption.equals("get_profile")) {

                profileResponseBean = ProfileResponseBean.fromJson(responseString);
                if (profileResponseBean != null) {
                    // status is compared as the string "200"; a missing status throws and is
                    // caught below.
                    if (profileResponseBean.status.equals("200")) {
                        String base_image_path = null;
                        if (profileResponseBean.file_path != null) {
                            base_image_path = profileResponseBean.file_path.user_images;
                        }
                        if (profileResponseBean.response != null) {
                            mUserNameEditable = profileResponseBean.response.user.username_editable;
                            String image_path = null;
                            // The image URL is the base path followed by the file name, and stays
                            // null unless both are present, which makes the view fall back to the
                            // default icon.
                            if (profileResponseBean.response.user.image != null && base_image_path != null) {
                                image_path = base_image_path + profileResponseBean.response.user.image;
                            }
                            // Defaults to "0.0" so the wallet shows zero when this_user is missing
                            // from the response.
                            String total_cash = "0.0";
                            if (profileResponseBean.this_user != null) {
                                total_cash = profileResponseBean.this_user.total_cash;
                            }
                            setUserProfileDataFromFrag(profileResponseBean.response.user, total_cash, image_path);
                            // The withdrawal fields are always overwritten, so they never keep
                            // values from an earlier response.
                            if (profileResponseBean.response.pending_withdraw != null) {
                                mWithDrawlID = profileResponseBean.response.pending_withdraw.withdraw_id;
                                mWithDrawlAmount = profileResponseBean.response.pending_withdraw.amount;
                            } else {
                                mWithDrawlID = null;
                                mWithDrawlAmount = null;
                            }

                        } else {
                            AppDialog appDialog = new AppDialog();
                            appDialog.msgDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                        }
                    } else {
                        Toast.makeText(ProfileActivity.this, profileResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                }


            }
            // Both success and error statuses show the server's message; only a response that
            // cannot be parsed shows the generic error text.
            if (apiEndPoint.equals("https://admin.fantasyapp.example/user") && mOption.equals("update_image")) {

                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(responseString);
                if (baseResponseBean != null) {
                    if (baseResponseBean.status.equals("200")) {
                        AppDialog appDialog = new AppDialog();
                        appDialog.msgDialog(this, baseResponseBean.message);
                    } else {
                        AppDialog appDialog = new AppDialog();
                        appDialog.msgDialog(this, baseResponseBean.message);
                    }
                } else {
                    AppDialog appDialog = new AppDialog();
                    appDialog.msgDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }

            }


        } catch (Exception e) {
            // Exceptions from parsing or from the view updates are swallowed here, so a bad
            // response leaves the screen partly filled without telling the user.
            e.printStackTrace();

        }
    }

    @Override
    public void onNetworkCallError(String apiEndPoint, String error) {

        // The loader is closed before the error dialog is shown so the two do not overlap.
        dismissProgressDialog();
        Log.e("Network_error", apiEndPoint + " " + error);
        AppDialog appDialog = new AppDialog();
        appDialog.msgDialog(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Does nothing when no loader is stored, so calling it twice is harmless; exceptions from
     * dismiss are ignored.
     */
    private void dismissProgressDialog() {
        try {
            if (mProgressLoader != null) {
                mProgressLoader.dismiss();
                mProgressLoader = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Adds one row per non-null field, in a fixed order, to the existing list without clearing it,
     * then refreshes the adapter once.
     */
    public void setDataToField(ProfileChildResponseBean profileChildResponseBean) {

        if (profileChildResponseBean.dob != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Date of Birth");
            // The stored date of birth is reformatted by UtilClass before it is displayed.
            userDetail.setDetail(UtilClass.formateDateBB(profileChildResponseBean.dob));
            mUserDetailList.add(userDetail);
        }

        if (profileChildResponseBean.gender != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Gender");
            userDetail.setDetail(profileChildResponseBean.gender);
            mUserDetailList.add(userDetail);
        }

        if (profileChildResponseBean.email != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Email ID");
            userDetail.setDetail(profileChildResponseBean.email);
            mUserDetailList.add(userDetail);
        }

        if (profileChildResponseBean.username != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Username");
            userDetail.setDetail(profileChildResponseBean.username);
            mUserDetailList.add(userDetail);
        }

        if (profileChildResponseBean.referral_code != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Referral Code");
            userDetail.setDetail(profileChildResponseBean.referral_code);
            mUserDetailList.add(userDetail);
        }

        if (profileChildResponseBean.phone != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Phone Number");
            userDetail.setDetail(profileChildResponseBean.phone);
            mUserDetailList.add(userDetail);
        }

        if (profileChildResponseBean.address != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Address");
            userDetail.setDetail(profileChildResponseBean.address);
            mUserDetailList.add(userDetail);
        }

        // The country row is added every time with a fixed value, whatever fields the profile
        // contains.
        UserDetail userDetail = new UserDetail();
        userDetail.setHeading("Country");
        userDetail.setDetail("INDIA");
        mUserDetailList.add(userDetail);
        // A single full refresh after all rows are added, instead of one notification per row.
        mProfileAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the text on the system clipboard as plain text, replacing the current clip, and shows a
     * toast that names the referral code whatever text was passed.
     */
    public void copyText(String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, " Referral  code copied", Toast.LENGTH_SHORT).show();
    }
}
