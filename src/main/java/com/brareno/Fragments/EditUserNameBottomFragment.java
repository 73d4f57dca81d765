/*
 * Shows a bottom sheet where the user edits their username and sends it to the server. When the
 * sheet's view is built, the input is prefilled from the host activity, and the close button is
 * hidden under MainActivity and shown under LeaguesListActivity. Save checks that the trimmed text
 * is not blank, then submitUsername posts a profile-edit request with this fragment as the network
 * listener. The three INetworkEvent callbacks show the progress dialog, then dismiss it. On a 200
 * reply they store the new profile, and any other reply shows an error while the sheet stays open.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.UpdatProfileRequestBean;
import com.brareno.bean.responsebean.UpdatProfileRespoinseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

public class EditUserNameBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {

    /**
     * Tapping it dismisses the sheet; it is hidden when the host is MainActivity.
     */
    public ImageView closeButton;
    public AppCompatTextView saveButton;
    public AppCompatEditText usernameInput;
    /**
     * Created in onNetworkCallInitiated and cleared in dismissProgressDialog; null means no
     * progress dialog is showing.
     */
    public Dialog progressDialog;


    /**
     * Use this factory method to create a new instance of
     * this fragment
     */

    public static EditUserNameBottomFragment newInstance() {
        return new EditUserNameBottomFragment();
    }

    /**
     * Without network it only shows the generic error dialog and sends no request, so the sheet
     * stays open.
     */
    public final void submitUsername() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            UpdatProfileRequestBean updatProfileRequestBean = new UpdatProfileRequestBean();
            // Every call sends the same fixed option and from_arcade values; only user_id and
            // username vary.
            updatProfileRequestBean.option = "edit_profile";
            updatProfileRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The text is trimmed here, as it is for the length check in onClick.
            updatProfileRequestBean.username = usernameInput.getText().toString().trim();
            updatProfileRequestBean.from_arcade = "1";
            // Passing this as the listener routes the request's start, result and failure back to
            // onNetworkCallInitiated, onNetworkCallCompleted and onNetworkCallError.
            new ApiRequest("https://api.example/users/edit_profile", "post", this, getActivity()).execute(updatProfileRequestBean);
        } else
            new DialogHelper().showSomethingWentWrong(getActivity());
    }


    /**
     * Nulling the field makes a second call do nothing, so both the success and the error callback
     * can call this safely.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross:
                dismiss();
                break;
            case R.id.tv_save:
                // Whitespace-only input counts as empty; for example, "   " trims to length 0 and
                // shows the enter-username snackbar instead of sending.
                if (usernameInput.getText().toString().trim().length() > 0) {
                    submitUsername();
                } else {
                    new DialogHelper().showErrorSnackbar(getActivity(), true, getString(R.string.plz_enter_username));
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the sheet's dialog is created, for the custom
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_username_bottom, container, false);
        saveButton = view.findViewById(R.id.tv_save);
        usernameInput = view.findViewById(R.id.et_user_name);

        saveButton.setOnClickListener(this);

        closeButton = view.findViewById(R.id.iv_cross);
        closeButton.setOnClickListener(this);
        // Under any other host, the close button keeps its layout visibility and the input starts
        // with the layout's default text.
        if (getActivity() instanceof MainActivity) {
            closeButton.setVisibility(View.GONE);
            usernameInput.setText(((MainActivity) getActivity()).editedUserName);
        } else if (getActivity() instanceof LeaguesListActivity) {
            closeButton.setVisibility(View.VISIBLE);
            usernameInput.setText(((LeaguesListActivity) getActivity()).pendingUserName);
        }


        return view;
    }


    @Override
    public void onNetworkCallCompleted(String apiEndPoint, String responseString) {
        AppUtils.logDebug("Network_resp_success", apiEndPoint + " " + responseString);
        // The dialog is dismissed before parsing, so it disappears whatever the response holds.
        dismissProgressDialog();
        UpdatProfileRespoinseBean uspResponseData = UpdatProfileRespoinseBean.fromJson(responseString);
        // A null parse result is treated as an unreadable reply and shows the generic error.
        if (uspResponseData != null) {
            // On success the username is saved to preferences, the profile is pushed and stored,
            // and the sheet closes; any other code keeps the sheet open for another try.
            if (uspResponseData.code == 200) {
                AppPreference.INSTANCE.setSavedEditedUsername(uspResponseData.response.username);
                new DialogHelper().showErrorSnackbar(getActivity(), true, uspResponseData.message);
                CleverTapEvents.pushProfileDetails(uspResponseData.response);
                AppUtils.saveProfileInfo(uspResponseData.response);
                dismiss();
            } else {
                new DialogHelper().showAlertMessage(getActivity(), uspResponseData.message);
            }
        } else {
            new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String apiEndPoint, String errorString) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiEndPoint + " " + errorString);
        new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String apiEndPoint) {
        DialogHelper dialogHelper = new DialogHelper();
        // A new dialog is created for each request and kept in progressDialog so the completion
        // and error callbacks can dismiss it.
        progressDialog = dialogHelper.createProgressDialog(getActivity(), false);
        progressDialog.show();
    }

}
