/*
 * Asks for location permission from a bottom-sheet screen, makes sure location services are on,
 * then starts a fetch through LocationHelper. Confirm checks the fine and coarse permissions and
 * requests them only when neither is granted. A grant leads to proceedWithLocation, which either
 * opens the system location settings (request 1010) or starts the fetch and finishes. A denial
 * leads to a snackbar or a dialog pointing to app settings. sendLocationToServer posts a location
 * bundle to the users/location endpoint, and a 200 reply records the access time through AppUtils.
 */
package com.brareno.Activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brareno.bean.RequestBean.LocationRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.common.util.LocationHelper;

public class LocationPermissionActivity extends BaseActivity implements INetworkEvent {

    /**
     * Code matched in onRequestPermissionsResult; the location-settings screen uses 1010 instead.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1009;
    public LocationHelper locationHelper;

    @Override
    public void initVariables() {

    }

    public final void proceedWithLocation() {
        // With location services off, this opens the system settings and returns without
        // finishing; onActivityResult handles the return under 1010.
        if (!locationHelper.isLocationEnabled()) {
            Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(locationSettings, 1010);
            return;
        }

        locationHelper.fetchLocation(LocationPermissionActivity.this);

        // The screen finishes right after starting the fetch and does not wait for a location.
        finish();
    }

    public final void requestLocationPermissions() {
        // The request is made only when both permissions are missing. If either is already
        // granted, it proceeds directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(LocationPermissionActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            proceedWithLocation();
        }
    }

    /**
     * Offers the app's system details page, where the permission can be granted by hand. Returning
     * from that page does not re-run the permission check here.
     */
    public final void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LocationPermissionActivity.this);
        builder.setTitle(getResources().getString(R.string.need_permission));
        builder.setMessage(getResources().getString(R.string.allow_location_permission_use_action));
        builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    public void sendLocationToServer(Bundle locationBundle) {
        // With no connection, a generic error dialog is shown and nothing is sent.
        if (!NetworkUtils.isConnected(LocationPermissionActivity.this)) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(LocationPermissionActivity.this);
            return;
        }

        LocationRequestBean locationRequestBean = new LocationRequestBean();
        // Fields are copied from fixed bundle keys; a missing key leaves that field null in the
        // request.
        locationRequestBean.lat = locationBundle.getString("LOCATION_LATITUDE");
        locationRequestBean.lng = locationBundle.getString("LOCATION_LONGITUDE");
        locationRequestBean.state = locationBundle.getString("LOCATION_STATE");
        locationRequestBean.city = locationBundle.getString("LOCATION_CITY");
        locationRequestBean.zipcode = locationBundle.getString("LOCATION_PINCODE");
        //hit api
        new ApiRequest("https://api.sample-league.example/users/location", "post", this, LocationPermissionActivity.this).execute(locationRequestBean);
    }

    /**
     * Empty and without a call to super, so the back button does nothing; the screen closes only
     * through the close button or after a location fetch starts.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // The helper reports back to this activity through setCallback(this).
        locationHelper = new LocationHelper(this);
        locationHelper.setCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1010:
                // After returning from location settings, the fetch starts only if services are
                // now on. Unlike proceedWithLocation, this path does not finish the screen.
                if (locationHelper.isLocationEnabled()) {
                    locationHelper.fetchLocation(LocationPermissionActivity.this);
                    new DialogHelper().showErrorSnackbar(this, true, getResources().getString(R.string.location_enabled));
                } else {
                    new DialogHelper().showErrorSnackbar(this, true, getResources().getString(R.string.allow_location_permission_use_action));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_confirm:
                requestLocationPermissions();
                break;

            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_sheet_location);
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);

        // Matches the same endpoint literal used in sendLocationToServer, ignoring case. Replies
        // for other URLs are logged and then ignored.
        if (url.equalsIgnoreCase("https://api.sample-league.example/users/location")) {
            BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
            if (baseResponseBean.code == 200) {
                AppUtils.saveLocationAccessTime();
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String response) {

    }

    @Override
    public void onNetworkCallInitiated(String url) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results follow the request order, with fine at index 0 and coarse at index 1. Either one
        // granted leads to proceedWithLocation.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Either the fine or the coarse result being granted is enough to proceed.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                proceedWithLocation();
            } else {
                // A rationale is available after a plain denial, so a snackbar is shown with
                // "Location" put in place of "PermissionName". Otherwise the app-settings dialog
                // is shown.
                if (permissions.length > 0 && LocationPermissionActivity.this.shouldShowRequestPermissionRationale(permissions[0])) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(this, true, LocationPermissionActivity.
                            this.getString(R.string.need_to_alow_permission1).replace("PermissionName", "Location"));
                } else {
                    showPermissionDeniedDialog();
                }
            }
        }
    }
}
