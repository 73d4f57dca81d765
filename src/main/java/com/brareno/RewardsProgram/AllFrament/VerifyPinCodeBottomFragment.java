/*
 * Shows a bottom sheet with a pin code field, a next button and a close icon, all routed through
 * one click handler. Pressing next with an empty field shows an error snackbar with the
 * enter-pin-code message. The network callbacks share the progressDialog field: the start callback
 * opens it, and the completion or error callback closes it. On completion the response is read as
 * a profile update; when its code is 200, the username and profile are saved, an analytics event
 * is pushed and the sheet closes.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.UpdatProfileRespoinseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.util.AppUtils;

public class VerifyPinCodeBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {

    /**
     * Set only while a network call is running; it is null at all other times.
     */
    public Dialog progressDialog;
    public AppCompatTextView nextButton;
    public AppCompatEditText pinCodeInput;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme; it must be set in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verify_pincode_bottom, container, false);

        nextButton = view.findViewById(R.id.tv_next);
        pinCodeInput = view.findViewById(R.id.et_pin_code);
        // Both the next button and the close icon use this fragment as their listener, so onClick
        // tells them apart by view id.
        nextButton.setOnClickListener(this);

        closeButton = view.findViewById(R.id.iv_cross);
        closeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.iv_cross:
                dismiss();
                break;

            case R.id.tv_next:
                // A field holding only spaces has a length above zero and passes this check.
                if (pinCodeInput.getText().toString().length() <= 0) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(getActivity(), true, getString(R.string.enter_pin_code));
                }


                break;
        }

    }


    public final void dismissProgressDialog() {
        // Clearing the field after dismissing makes a second call do nothing, because the
        // completion and error paths each call this.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        dismissProgressDialog();
        DialogHelper dialogHelper = new DialogHelper();
        // A response that does not parse gives null and falls through to the generic error
        // snackbar.
        UpdatProfileRespoinseBean beanInstant = UpdatProfileRespoinseBean.fromJson(response);
        if (beanInstant != null) {
            if (beanInstant.code == 200) {
                // The saved values are taken from response, so a 200 reply whose response part is
                // missing would fail on this line before any of the later steps run.
                AppPreference.INSTANCE.setSavedEditedUsername(beanInstant.response.username);
                dialogHelper.showErrorSnackbar(getActivity(), true, beanInstant.message);
                CleverTapEvents.pushProfileDetails(beanInstant.response);
                AppUtils.saveProfileInfo(beanInstant.response);
                dismiss();
            } else {
                // Any code other than 200 shows the server's own message in an alert and keeps the
                // sheet open.
                dialogHelper.showAlertMessage(getActivity(), beanInstant.message);
            }
        } else {
            dialogHelper.showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String url, String err) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + err);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Kept in the field so that the completion or error callback can close it later.
        progressDialog = new DialogHelper().createProgressDialog(getActivity(), false);
        progressDialog.show();
    }
}
