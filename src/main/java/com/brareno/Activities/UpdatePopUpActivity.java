/*
 * Shows a dismissible update prompt that loads changelog entries from the server and starts a
 * download of the newest version on request. onCreate binds the views, leaving the update button
 * disabled, and then initVariables wires the adapter to the shared updates list and sends a GET
 * request. A 200 response enables the button, hides the loader, shows the banner and fills the
 * list and downloadUrl. The button goes through requestStoragePermissions, or through
 * onRequestPermissionsResult after the system prompt, to downloadUpdate. The later button, the
 * outer layout and the back key all close the screen with a slide-down animation.
 */
package com.brareno.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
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

public class UpdatePopUpActivity extends BaseActivity implements INetworkEvent {

    /**
     * Both permission checks and both rationale checks read index 0 and 1 separately, so they rely
     * on this order and on a length of exactly two.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Visible until a 200 response hides it; errors and non-200 codes leave it showing.
     */
    public LinearLayout loaderLayout;
    public String updateUrl = "";
    public String updateId;
    public ArrayList<UpdateChildResponseBean> updates;
    public UpdateChangelogAdapter adapter;
    public RecyclerView recyclerView;
    public TextView newUpdatesView;
    public RelativeLayout bannerLayout;
    /**
     * Set only in onNetworkCallCompleted; downloadUrl is copied from versionUrl after the entry
     * with the highest update_id has been found.
     */
    public String downloadUrl, versionUrl;
    /**
     * Starts disabled in initViews so downloadUpdate cannot run before a successful response.
     */
    public AppCompatButton updateButton;

    /**
     * Downloads at once when both storage permissions are held. Otherwise it explains first if a
     * rationale is due, or asks directly. Request code 1000 routes the answer to
     * onRequestPermissionsResult.
     */
    public final void requestStoragePermissions() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(UpdatePopUpActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(UpdatePopUpActivity.this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            downloadUpdate();
        } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(UpdatePopUpActivity.this, permissions[0]) ||
                androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(UpdatePopUpActivity.this, permissions[1])) {
            // Only the grant button asks again; cancel leaves the prompt open so update can be
            // tapped again.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.need_multi_permission));
            builder.setMessage(getResources().getString(R.string.need_storage_permission));
            builder.setPositiveButton(getResources().getString(R.string.grant), (dialog, which) -> {
                dialog.cancel();
                androidx.core.app.ActivityCompat.requestPermissions(UpdatePopUpActivity.this, permissions, 1000);
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        } else {
            //just request the permission
            androidx.core.app.ActivityCompat.requestPermissions(UpdatePopUpActivity.this, permissions, 1000);
        }
    }

    /**
     * Connectivity is checked on this activity, while the download screen is started from the
     * given context with the URL and a fixed origin tag as extras.
     */
    public void startDownload(Context context, String downloadUrl) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent downloadIntent = new Intent(context, DownloadFileActivity.class);
            downloadIntent.putExtra("URL", downloadUrl);
            downloadIntent.putExtra("FROM_ACTIVITY", "NETWORK_SERVICE");
            context.startActivity(downloadIntent);
            // The prompt closes once the download screen is launched; offline, it stays and only a
            // toast appears.
            finish();
        } else {
            new DialogHelper().showToast(UpdatePopUpActivity.this, false,
                    getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Passes this activity as the callback receiver, so the result comes back through the
     * INetworkEvent methods below. Offline, no request is sent and the button stays disabled.
     */
    public final void fetchUpdateInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            SupportRequestBean params = new SupportRequestBean();
            // The versionCode in the query is the same constant that each version_code is compared
            // against in onNetworkCallCompleted, and deviceType 2 matches the device_type filter
            // there.
            updateUrl = "https://api.example/users/update?versionCode=21403001&deviceType=2";

            new ApiRequest(updateUrl, "get",
                    UpdatePopUpActivity.this, UpdatePopUpActivity.this).execute(params);
        } else {
            new DialogHelper().showToast(UpdatePopUpActivity.this, false,
                    getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    /**
     * Relies on downloadUrl set by onNetworkCallCompleted; the button that leads here is enabled
     * in that same response branch.
     */
    public final void downloadUpdate() {
        startDownload(UpdatePopUpActivity.this, downloadUrl);
    }

    /**
     * Reached when a denial comes back with no rationale due. The grant button opens this app's
     * details page in system settings.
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

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_popup);
        // Views must be bound first, because initVariables sets up recyclerView and the request's
        // callbacks touch the loader, banner and button.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        // The adapter keeps this same list, so the response handler adds to it and then notifies
        // rather than replacing it.
        updates = new ArrayList<>();
        new DialogHelper().createProgressDialog(this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UpdateChangelogAdapter(UpdatePopUpActivity.this, updates);
        recyclerView.setAdapter(adapter);

        // to get data from server
        fetchUpdateInfo();
    }

    @Override
    public void initViews() {
        updateButton = findViewById(R.id.btn_update);

        updateButton.setOnClickListener(this);
        // Stays disabled until onNetworkCallCompleted sees code 200.
        updateButton.setEnabled(false);
        bannerLayout = findViewById(R.id.rl_popup_banner);
        findViewById(R.id.btn_later).setOnClickListener(this);
        // Taps on the outer layout close the prompt just like the later button.
        findViewById(R.id.rl_parent).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_update_methods);
        newUpdatesView = findViewById(R.id.tv_new_updates);
        loaderLayout = findViewById(R.id.ll_loader);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Replaces the exit animation with a slide to the bottom; no enter animation is set.
        overridePendingTransition(0, R.anim.slide_to_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the later button and the outer layout go through onBackPressed so they share
            // the same exit animation.
            case R.id.btn_later:
                onBackPressed();
                break;
            case R.id.btn_update:
                requestStoragePermissions();
                break;
            case R.id.rl_parent:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onNetworkCallInitiated(String api) {

    }

    @Override
    public void onNetworkCallCompleted(String api, String response) {
        AppUtils.logDebug("Network_resp_success", api + " " + response);
        try {
            UpdateResponseBean responseBean = UpdateResponseBean.fromJson(response);
            if (responseBean != null && responseBean.response != null) {
                // Only this branch enables the button and swaps the loader for the banner, even
                // when data turns out to be empty.
                if (responseBean.code == 200) {
                    updateButton.setEnabled(true);
                    updateButton.setAlpha(1f);
                    loaderLayout.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.VISIBLE);
                    // Missing or empty data leaves downloadUrl unset and shows the
                    // update-available text centred, while the button is still enabled.
                    if (responseBean.response.data != null && responseBean.response.data.size() > 0) {
                        String versionNumber = responseBean.response.data.get(0).version_number;
                        // The first entry seeds the choice so the loop has an update_id to compare
                        // against.
                        updateId = responseBean.response.data.get(0).update_id;
                        versionUrl = responseBean.response.data.get(0).version_url;
                        for (int i = 0; i < responseBean.response.data.size(); i++) {
                            // Only entries with device_type "2" and a version_code above the
                            // constant sent in the request enter the changelog. A non-numeric
                            // version_code or update_id throws NumberFormatException into the
                            // catch, and entries added before that are not announced to the
                            // adapter.
                            if (responseBean.response.data.get(i).device_type.equals("2") &&
                                    Integer.parseInt(responseBean.response.data.get(i).version_code)
                                            > 21403001) {
                                updates.add(responseBean.response.data.get(i));
                            }
                            // Keeps the largest numeric update_id whether or not the entry passed
                            // the filter above. For ids "3", "8", "8" the seed is 3, the first 8
                            // replaces it and the second does not, since the comparison is strict.
                            if (Integer.parseInt(responseBean.response.data.get(i).update_id) > Integer.parseInt(updateId)) {
                                updateId = responseBean.response.data.get(i).update_id;
                                versionNumber = responseBean.response.data.get(i).version_number;
                                versionUrl = responseBean.response.data.get(i).version_url;
                            }
                        }
                        // One refresh after the loop covers every entry added.
                        adapter.notifyDataSetChanged();
                        downloadUrl = versionUrl;
                    } else {
                        newUpdatesView.setText(getResources().getString(R.string.update_avail));
                        newUpdatesView.setGravity(Gravity.CENTER);
                    }
                } else {
                    // A non-200 code shows the server's message and leaves the button disabled and
                    // the loader visible.
                    Toast.makeText(UpdatePopUpActivity.this, responseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null bean or missing response body is treated as unreadable.
                new DialogHelper().showAlertMessage(UpdatePopUpActivity.this,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the screen keeps whatever state was set before the
            // throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String api, String response) {
        // The loader stays visible and the button disabled, so the prompt can only be closed.
        AppUtils.logDebug("Network_error", api + " " + response);
        new DialogHelper().showAlertMessage(UpdatePopUpActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 matches the code used by requestStoragePermissions and the rationale dialog.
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
