/*
 * Edits the user's name and email in a bottom sheet and sends them to the server. onCreateView
 * fills the inputs from the hosting activity's current profile and keeps that profile in
 * profileData. The save button runs validateAndSubmit, which either reports the first failing
 * check in a snackbar or starts an ApiRequest with this fragment as listener. The three
 * INetworkEvent callbacks share progressDialog, which opens when the call starts and closes on
 * success or error. A successful reply is stored, pushed back into MyProfileActivity, and then the
 * sheet closes.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.MyProfileActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.RequestBean.UpdatProfileRequestBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.UpdatProfileRespoinseBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

/**
 * Bottom sheet of MyProfileActivity (tv_edit_profile) that edits the name and email of the
 * profile and posts them with option "edit_profile", like EditAddressBottomFragment does for the
 * address. It must be shown from MyProfileActivity, because getActivity() is cast to it.
 */
public class UpdateProfileBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {

    /**
     * Set in onCreateView and read by validateAndSubmit, so saving only works once the view
     * exists.
     */
    public EditText nameInput, emailInput;
    /**
     * A snapshot of the activity's profile, taken in onCreateView; when it is null the inputs
     * start empty and the reply's level fields stay as parsed.
     */
    public ProfileChildResponseBean profileData;
    /**
     * Non-null only between onNetworkCallInitiated and the next completed or error callback.
     */
    public Dialog progressDialog;

    public UpdateProfileBottomFragment() {
        // Required empty public constructor
    }

    public static UpdateProfileBottomFragment newInstance() {
        return new UpdateProfileBottomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the sheet theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_update_profile, container, false);
        mainView.findViewById(R.id.tv_save).setOnClickListener(this);
        mainView.findViewById(R.id.btn_cross).setOnClickListener(this);
        nameInput = mainView.findViewById(R.id.et_name);
        emailInput = mainView.findViewById(R.id.et_email);

        profileData = ((MyProfileActivity) getActivity()).user;
        // Each field is filled only when present, so a profile with a name but no email shows an
        // empty email box.
        if (profileData != null) {
            if (profileData.name != null) {
                nameInput.setText(profileData.name);
            }
            if (profileData.email != null) {
                emailInput.setText(profileData.email);
            }
        }
        return mainView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                validateAndSubmit();
                break;
            case R.id.btn_cross:
                dismiss();
                break;
        }
    }

    /**
     * Checks run in order (name, email presence, email format, connectivity), and only the first
     * failure is reported.
     */
    public final void validateAndSubmit() {
        // Trimming makes spaces-only input count as empty, and "  ab  " is sent as "ab".
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        if (name.length() == 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_full_name));
        } else if (email.length() == 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_valid_email));
        } else if (NetworkUtils.isNetworkAvailable(getActivity())) {
            UpdatProfileRequestBean requestBean = new UpdatProfileRequestBean();
            requestBean.option = "edit_profile";
            requestBean.name = name;
            requestBean.email = email;
            // user_id comes from stored preferences, not from profileData, so the request is built
            // even when no profile was loaded.
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.fantasy-app.example/users/edit_profile", "post", this, getActivity()).execute(requestBean);
        } else {
            new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestCode) {
        progressDialog = new DialogHelper().createProgressDialog(getActivity(), false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String requestCode, String jsonResponse) {
        AppUtils.logDebug("Network_resp_success", requestCode + " " + jsonResponse);
        // Closed before parsing, so the dialog goes away whatever the reply holds.
        dismissProgressDialog();
        UpdatProfileRespoinseBean responseBean = UpdatProfileRespoinseBean.fromJson(jsonResponse);
        // A null parse result falls to the generic snackbar at the end; a parsed reply with any
        // code other than 200 shows the server's message in an alert.
        if (responseBean != null) {
            if (responseBean.code == 200) {
                // The level fields are not part of this reply; they are kept from the loaded profile.
                if (profileData != null) {
                    responseBean.response.current_level = profileData.current_level;
                    responseBean.response.userJourney = profileData.userJourney;
                    responseBean.response.previousMonthMaxLevel = profileData.previousMonthMaxLevel;
                }
                // Saved only after the level fields are copied in, so the stored profile keeps
                // them. The activity then takes the same object as its user, redraws from it and
                // receives the new username and email, and the sheet closes last.
                AppUtils.saveProfileInfo(responseBean.response);
                new DialogHelper().showErrorSnackbar(getActivity(), true, responseBean.message);
                ((MyProfileActivity) getActivity()).user = responseBean.response;
                ((MyProfileActivity) getActivity()).bindProfile(responseBean.response);
                ((MyProfileActivity) getActivity()).setUpdatedResult(responseBean.response.username, responseBean.response.email);
                dismiss();
            } else {
                new DialogHelper().showAlertMessage(getActivity(), responseBean.message);
            }
        } else {
            new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String requestCode, String jsonResponse) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestCode + " " + jsonResponse);
        new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
