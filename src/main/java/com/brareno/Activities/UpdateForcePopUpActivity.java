/*
 * Shows a dismissible update prompt that loads changelog entries from the server and, once the
 * user taps update and storage access is granted, hands the newest version's URL to
 * DownloadFileActivity. onCreate binds views and then initVariables attaches the adapter to the
 * shared updates list and sends the GET request. Only a response with code 200 enables the button,
 * hides the loader and shows the banner, and downloadUrl is filled only when that response carries
 * data. The update button goes through requestStoragePermissions or onRequestPermissionsResult to
 * downloadUpdate, while back, the later button and the outer layout all close the screen with a
 * slide-down animation.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.UpdateChangelogAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.UpdateResponseBean;
import com.brareno.bean.ResponseBeanModel.UpdateChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import java.util.ArrayList;

public class UpdateForcePopUpActivity extends BaseActivity implements INetworkEvent {

    /**
     * Both permission checks and both rationale checks read index 0 and 1 separately, so they rely
     * on this order and on a length of exactly two.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Dialog progressDialog;
    public String updateUrl = "";
    public ArrayList<UpdateChildResponseBean> updates;
    public UpdateChangelogAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * versionUrl, versionNumber and updateId hold the entry with the highest update_id from
     * onNetworkCallCompleted; downloadUrl is copied from versionUrl after the loop.
     */
    public String downloadUrl, versionUrl, versionNumber, updateId;
    public TextView titleView, newUpdatesView;

    /**
     * Downloads at once when both storage permissions are held. Otherwise it explains first if the
     * system says a rationale is due, or asks directly. Request code 1000 routes the answer to
     * onRequestPermissionsResult.
     */
    public final void requestStoragePermissions() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(UpdateForcePopUpActivity.this, permissions[0])
                == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(UpdateForcePopUpActivity.this, permissions[1])
                        == PackageManager.PERMISSION_GRANTED) {
            downloadUpdate();
        } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(UpdateForcePopUpActivity.this, permissions[0]) ||
                androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(UpdateForcePopUpActivity.this, permissions[1])) {
            // Only the grant button asks again; cancel leaves the screen as it is, so the user can
            // tap update again.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.need_multi_permission));
            builder.setMessage(getResources().getString(R.string.need_storage_permission));
            builder.setPositiveButton(getResources().getString(R.string.grant), (dialog, which) -> {
                dialog.cancel();
                androidx.core.app.ActivityCompat.requestPermissions(UpdateForcePopUpActivity.this, permissions, 1000);
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        } else {
            //just request the permission
            androidx.core.app.ActivityCompat.requestPermissions(UpdateForcePopUpActivity.this, permissions, 1000);
        }
    }

    /**
     * Connectivity is checked on this activity, but the download screen is started from the given
     * context with the URL and a fixed origin tag as extras.
     */
    public void startDownload(Context context, String downloadUrl) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent downloadIntent = new Intent(context, DownloadFileActivity.class);
            downloadIntent.putExtra("URL", downloadUrl);
            downloadIntent.putExtra("FROM_ACTIVITY", "NETWORK_SERVICE");
            context.startActivity(downloadIntent);
            // This is the only place the activity finishes itself, since back is disabled;
            // offline, the prompt stays and only a toast appears.
            finish();
        } else {
            new DialogHelper().showToast(UpdateForcePopUpActivity.this, false,
                    getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Passes this activity as the callback receiver, so the result arrives in
     * onNetworkCallInitiated, onNetworkCallCompleted or onNetworkCallError. Offline, no request is
     * sent and the list stays empty.
     */
    public final void fetchUpdateInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            SupportRequestBean params = new SupportRequestBean();
            // The versionCode in the query is the same constant that onNetworkCallCompleted
            // compares each version_code against, and deviceType 2 matches the device_type filter
            // there.
            updateUrl = "https://api.example/users/update?versionCode=21403001&deviceType=2";

            new ApiRequest(updateUrl, "get",
                    UpdateForcePopUpActivity.this, UpdateForcePopUpActivity.this).execute(params);
        } else {
            new DialogHelper().showToast(UpdateForcePopUpActivity.this, false,
                    getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    public final void downloadUpdate() {
        startDownload(UpdateForcePopUpActivity.this, downloadUrl);
    }

    /**
     * Reached when a denial comes back with no rationale due. The grant button opens this app's
     * details page in system settings, where storage can be allowed by hand.
     */
    public void showSettingsDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.need_permission1));
        builder.setMessage(getResources().getString(R.string.forcly_disallowed_permission));
        builder.setPositiveButton(getResources().getString(R.string.grant), (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * It will dismiss the progress dialog
     */
    public final void dismissProgressDialog() {
        // Nulling the field means onNetworkCallInitiated finds no dialog to show for any later
        // request, and any exception from dismiss is swallowed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * The empty body skips the default handling, so the back key does not close this forced
     * prompt.
     */
    @Override public void onBackPressed() {
    }

    @Override
    public void initVariables() {
        // The adapter keeps this same list, so onNetworkCallCompleted adds to it and then notifies
        // rather than replacing it.
        updates = new ArrayList<>();
        // Created before fetchUpdateInfo so that onNetworkCallInitiated has a dialog to show.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UpdateChangelogAdapter(UpdateForcePopUpActivity.this, updates);
        recyclerView.setAdapter(adapter);

        // to get the data of app update
        fetchUpdateInfo();
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.btn_update_now).setOnClickListener(this);
        recyclerView = findViewById(R.id.web_view);
        newUpdatesView = findViewById(R.id.tv_new_updates);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_now:
                requestStoragePermissions();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_force_update_popup);
        // Must run before initVariables, which attaches the layout manager and adapter to
        // recyclerView and reads the bound views.
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallCompleted(String api, String response) {
        AppUtils.logDebug("Network_resp_success", api + " " + response);
        try {
            // Dismissed before parsing so the spinner goes away even when parsing throws into the
            // catch below.
            dismissProgressDialog();
            UpdateResponseBean responseBean = UpdateResponseBean.fromJson(response);
            if (responseBean != null && responseBean.response != null) {
                if (responseBean.code == 200) {
                    // Missing or empty data leaves downloadUrl unset and shows the
                    // update-available text centred in place of the changelog.
                    if (responseBean.response.data != null && responseBean.response.data.size() > 0) {
                        // The first entry seeds the choice so the loop has an update_id to compare
                        // against.
                        versionNumber = responseBean.response.data.get(0).version_number;
                        updateId = responseBean.response.data.get(0).update_id;
                        versionUrl = responseBean.response.data.get(0).version_url;
                        for (int i = 0; i < responseBean.response.data.size(); i++) {
                            // Only entries with device_type "2" and a version_code above the
                            // constant sent in the request enter the changelog. A non-numeric
                            // version_code or update_id throws NumberFormatException into the
                            // catch, and entries added before that are not announced to the
                            // adapter.
                            if (responseBean.response.data.get(i).device_type.equals("2") &&
                                    Integer.parseInt(responseBean.response.data.get(i).version_code) >
                                            21403001) {
                                updates.add(responseBean.response.data.get(i));
                            }
                            // Keeps the largest numeric update_id whether or not the entry passed
                            // the filter above. For ids "5", "9", "7" the seed is 5, 9 replaces it
                            // and 7 does not, so entry 9's number and URL win; equal ids keep the
                            // earlier entry.
                            if (Integer.parseInt(responseBean.response.data.get(i).update_id) > Integer.parseInt(updateId)) {
                                updateId = responseBean.response.data.get(i).update_id;
                                versionNumber = responseBean.response.data.get(i).version_number;
                                versionUrl = responseBean.response.data.get(i).version_url;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        downloadUrl = versionUrl;
                    } else {
                        newUpdatesView.setText(getResources().getString(R.string.update_avail));
                        newUpdatesView.setGravity(Gravity.CENTER);
                    }
                    // Runs for every 200 response, including the empty-data branch, where
                    // versionNumber keeps its earlier value.
                    titleView.setText(getResources().getString(R.string.all_new_text) + " ExampleApp " + versionNumber);
                } else {
                    // A non-200 code shows the server's message and leaves the list and download
                    // URL unchanged.
                    Toast.makeText(UpdateForcePopUpActivity.this, responseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null bean or missing response body is treated as unreadable.
                new DialogHelper().showAlertMessage(UpdateForcePopUpActivity.this,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the screen keeps whatever was set before the throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String api, String response) {
        // Dismissing first keeps the spinner from staying over the alert.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", api + " " + response);
        new DialogHelper().showAlertMessage(UpdateForcePopUpActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String api) {
        // The isShowing check prevents a second show call while the dialog is already up.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 matches the code used by requestStoragePermissions and the rationale dialogs.
        if (requestCode == 1000) {
            // If request is cancelled, the result arrays are empty.
            boolean grant = grantResults.length > 0;
            // Starts true only for a non-empty result, and any denial clears it. An empty
            // (cancelled) result gives false, and GRANTED with DENIED also gives false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    grant = false;
                    break;
                }
            }
            if (grant) {
                downloadUpdate();
            } else {
                // this.permissions reads the field because the parameter of the same name shadows
                // it.
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0]) ||
                        androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[1])) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.need_multi_permission));
                    builder.setMessage(getResources().getString(R.string.need_read_and_write_permission));
                    builder.setPositiveButton(getResources().getString(R.string.grant), (dialog, which) -> {
                        dialog.cancel();
                        androidx.core.app.ActivityCompat.requestPermissions(this, this.permissions, 1000);
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                    builder.show();
                } else {
                    // After a denial with no rationale due, asking again would not bring up a
                    // system prompt, so the user is pointed to app settings instead.
                    showSettingsDialog("");
                }
            }
        }
    }
}
