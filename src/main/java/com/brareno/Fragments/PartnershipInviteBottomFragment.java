/*
 * Bottom sheet that leads the user to the partnership invite screen. Starting an invite first
 * requires READ_CONTACTS. Once that is granted, openInviteScreen either goes straight to
 * SendPartnershipInviteActivity when the stored partner flag is 1 or 2, or posts a become_partner
 * request. A successful request sets the flag to 2 and opens the same screen. Progress, success
 * and failure of that request come back through the INetworkEvent callbacks. A refused permission
 * leads either to the invite-now dialog or to a prompt to open app settings.
 */
package com.brareno.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brareno.Activities.SendPartnershipInviteActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

public class PartnershipInviteBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {

    public ImageView closeButton;
    public TextView startInviteButton;
    public Dialog progressDialog;

    /**
     * Factory with no arguments; all state is read from AppPreference when it is needed.
     */
    public static PartnershipInviteBottomFragment newInstance() {
        return new PartnershipInviteBottomFragment();
    }

    /**
     * onCreate of Fragment
     *
     * @param savedInstanceState
     * set style of dialog
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_partnership_invite_bottom, container, false);
        closeButton = v.findViewById(R.id.btn_cross);
        startInviteButton = v.findViewById(R.id.tv_start_invite);
        closeButton.setOnClickListener(this);
        startInviteButton.setOnClickListener(this);
        return v;
    }

    /**
     * onClick of All eclicklistene
     *
     * @param view whose is clciked
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cross button does not close the sheet; it shows the invite-now dialog built by
            // DialogHelper, with this fragment passed in.
            case R.id.btn_cross:
                DialogHelper dialogHelper = new DialogHelper();
                Dialog contactsPermissionDialog = dialogHelper.createInviteNowDialog(getActivity(), this);
                contactsPermissionDialog.show();
                break;
            case R.id.tv_start_invite:
                // Permission is checked on every tap, so revoking it in settings sends the user
                // back through the request flow.
                if (hasContactsPermission()) {
                    openInviteScreen();
                } else {
                    requestContactsPermission();
                }
                break;
        }
    }

    /*
    open invite screen
     */

    public final void openInviteScreen() {
        AppPreference appPreference = AppPreference.INSTANCE;
        // Example: flag 0 sends the become-partner request, while flag 1 or 2 opens the invite
        // activity with from_where "PP_BOTTOM_FRAGMENT" and closes the sheet.
        if (appPreference.getIsBecomePartner() == 1 || appPreference.getIsBecomePartner() == 2) {
            Intent sendPartnershipInviteIntent = new Intent(getActivity(), SendPartnershipInviteActivity.class);
            sendPartnershipInviteIntent.putExtra("from_where", "PP_BOTTOM_FRAGMENT");
            startActivity(sendPartnershipInviteIntent);
            dismiss();
        } else {
            sendBecomePartnerRequest();
        }
    }

    /**
     * check request permission to must
     *
     * @return true or fasle
     */
    public final boolean hasContactsPermission() {
        // getActivity supplies the context here, so the fragment must be attached when this is
        // called.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * request Contacts Permission
     */
    public void requestContactsPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS);
        // Request the permission. The result will be received in onRequestPermissionsResult().
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                1000);
    }


    /**
     * dismiss progress dialog
     */
    public final void dismissProgressDialog() {
        // Nulling the field after dismissing makes a repeated call a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * network calling completed
     *
     * @param tag
     * @param response
     */
    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        AppUtils.logDebug("Network_resp_success", tag + " " + response);
        dismissProgressDialog();
        // Status "200" records partner flag 2, so later taps open the invite screen directly
        // instead of sending another request.
        BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
        if (baseResponseBean.status.equals("200")) {
            AppPreference.INSTANCE.setIsBecomePartner(2);
            Intent sendPartnershipInviteIntent = new Intent(getActivity(), SendPartnershipInviteActivity.class);
            sendPartnershipInviteIntent.putExtra("from_where", "PP_BOTTOM_FRAGMENT");
            startActivity(sendPartnershipInviteIntent);
            dismiss();
        } else {
            // Any other status shows the server message as a snackbar and leaves the sheet open.
            new DialogHelper().showErrorSnackbar(getActivity(), false, baseResponseBean.message);
        }
    }

    /**
     * network calling Error
     *
     * @param tag
     * @param response
     */
    @Override
    public void onNetworkCallError(String tag, String response) {
        dismissProgressDialog();
        // A failed call shows the generic error snackbar and leaves the sheet open for another
        // try.
        AppUtils.logDebug("Network_error", tag + " " + response);
        new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * network calling initiated
     *
     * @param tag
     */
    @Override
    public void onNetworkCallInitiated(String tag) {
        // Kept in a field so either completion callback can close it through
        // dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(getActivity(), false);
        progressDialog.show();

    }

    /**
     * on request permission result
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, matching the single READ_CONTACTS permission
        // requested. A grant takes the same path as a tap with the permission already held.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openInviteScreen();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            // Rationale true means the user refused but can still be asked again, so the
            // invite-now dialog is shown. False after a refusal is handled by the settings prompt
            // below.
            DialogHelper dialogHelper = new DialogHelper();
            Dialog contactsPermissionDialog = dialogHelper.createInviteNowDialog(getActivity(), this);
            contactsPermissionDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.read_contact_permission));
            builder.setMessage(getResources().getString(R.string.forcly_disallowed_permission));
            builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    if (getActivity() != null) {
                        // Opens this app's details page in system settings, built from the
                        // application's package name, so the user can grant the permission there.
                        // It is skipped if the fragment has detached.
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getApplication().getPackageName(), null);
                        i.setData(uri);
                        startActivity(i);
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Cancel closes both the alert and the bottom sheet.
                    dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * method for send request to become partner
     */
    public final void sendBecomePartnerRequest() {
        // Without a connection no request is sent and the generic error dialog appears; the user
        // id comes from stored preferences.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            PartnerShipRequestBean partnerShipRequestBean = new PartnerShipRequestBean();
            partnerShipRequestBean.option = "become_partner";
            partnerShipRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://admin.fantasy.example/partnership", "post", this, getActivity());
            apiRequest.execute(partnerShipRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(getActivity());
        }
    }

}
