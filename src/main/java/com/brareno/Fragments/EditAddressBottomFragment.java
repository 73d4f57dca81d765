/*
 * Bottom sheet that edits the user's postal address inside MyProfileActivity. onCreateView wires
 * the views, loads the state names into a spinner and prefills the fields from the activity's
 * user, splitting the stored address at ";" into two lines. Save runs validateAndSubmit, which
 * checks each field in turn and then lets submitProfile send an edit_profile request with this
 * fragment as the network callback. On a 200 response the new profile is saved, pushed back into
 * the activity and bound there, and the sheet closes; any other outcome shows a message and leaves
 * the sheet open.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.MyProfileActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.UpdatProfileRequestBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.UpdatProfileRespoinseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapters.PlayerSpinnerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class EditAddressBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent, AdapterView.OnItemSelectedListener {

    public AppCompatTextView saveButton;
    public EditText addressLine1Input, addressLine2Input, pincodeInput, cityInput;
    public TextView stateText;
    public Spinner stateSpinner;
    /**
     * State names from the india_states array, in spinner order, so a spinner position indexes
     * directly into this list.
     */
    public ArrayList<String> stateList;
    /**
     * Changed only by onItemSelected, and sent as the state in the update request.
     */
    public String selectedState;
    /**
     * The activity's user at creation time; it prefills the fields and supplies the level fields
     * that are carried into the saved response.
     */
    public ProfileChildResponseBean profileData;
    /**
     * Non-null only while a request is in flight; dismissProgressDialog resets it.
     */
    public Dialog progressDialog;

    public EditAddressBottomFragment() {
        // Required empty public constructor
    }

    public static EditAddressBottomFragment newInstance() {
        return new EditAddressBottomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_edit_address, container, false);
        saveButton = mainView.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        mainView.findViewById(R.id.btn_cross).setOnClickListener(this);
        addressLine1Input = mainView.findViewById(R.id.et_address_1);
        addressLine2Input = mainView.findViewById(R.id.et_address_line2);
        pincodeInput = mainView.findViewById(R.id.et_pincode);
        cityInput = mainView.findViewById(R.id.et_city);
        stateText = mainView.findViewById(R.id.tv_state);
        // Tapping the state text opens the spinner through performClick in onClick, so this text
        // acts as the visible dropdown.
        stateText.setOnClickListener(this);
        stateSpinner = mainView.findViewById(R.id.sp_state);
        stateSpinner.setOnItemSelectedListener(this);

        stateList = new ArrayList<String>();
        String[] stateNameList = getResources().getStringArray(R.array.india_states);
        Collections.addAll(stateList, stateNameList);

        PlayerSpinnerAdapter stateSpinnerAdapter = new PlayerSpinnerAdapter(getActivity(), stateList);
        stateSpinner.setAdapter(stateSpinnerAdapter);


        // The cast requires a MyProfileActivity host; a null user leaves every field empty.
        profileData = ((MyProfileActivity) getActivity()).user;
        if (profileData != null) {
            fillFields(profileData);
        }

        return mainView;
    }

    public final void fillFields(ProfileChildResponseBean userInfo) {

        if (userInfo.address != null) {
            String[] addrArray = userInfo.address.split(";");
            if (addrArray.length > 0) {

                addressLine1Input.setText(addrArray[0]);
            }
            if (addrArray.length == 2) {
                addressLine2Input.setText(addrArray[1]);
            }
        }
        if (userInfo.zipcode != null) {
            pincodeInput.setText(userInfo.zipcode);
        }
        if (userInfo.city != null) {
            cityInput.setText(userInfo.city);
        }
        if (userInfo.state != null) {
            int cityIndex = stateList.indexOf(userInfo.state);
            if (cityIndex >= 0) {
                stateSpinner.setSelection(cityIndex);
            }
        }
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

            case R.id.tv_state:
                stateSpinner.performClick();
                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first one that is empty after trimming,
     * showing that field's message. Spinner position 0 counts as no state chosen. The request is
     * submitted only when every check passes.
     */
    public final void validateAndSubmit() {

        if (addressLine1Input.getText().toString().trim().length() == 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_address_line_1));
        } else if (addressLine2Input.getText().toString().trim().length() == 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_address_line_2));
        } else if (pincodeInput.getText().toString().trim().length() == 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_pin_code));
        } else if (cityInput.getText().toString().trim().length() == 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), true, getResources().getString(R.string.enter_city_name));
        } else if (stateSpinner.getSelectedItemPosition() <= 0) {
            new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.select_state_first));
        } else {
            submitProfile();
        }

    }

    public final void submitProfile() {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            UpdatProfileRequestBean requestBean = new UpdatProfileRequestBean();
            requestBean.option = "edit_profile";
            // The two lines are joined with ";" so that fillFields can split them back. The
            // untrimmed text is sent, and a ";" typed inside either line adds extra parts when the
            // address is split later.
            requestBean.address = addressLine1Input.getText().toString() + ";" + addressLine2Input.getText().toString();
            requestBean.city = cityInput.getText().toString();
            // Set by onItemSelected; validation checks the spinner position, not this field.
            requestBean.state = selectedState;
            requestBean.zipcode = pincodeInput.getText().toString();
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.fantasy-app.example/users/edit_profile", "post", this, getActivity()).execute(requestBean);
        } else {
            // Without a network, no request is made and only the generic error dialog appears.
            new DialogHelper().showSomethingWentWrong(getActivity());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Also fires for the initial selection and for setSelection in fillFields, so stateText
        // and selectedState always follow the current position.
        selectedState = stateList.get(position);
        stateText.setText(selectedState);
    }

    @Override
    public void onNetworkCallInitiated(String requestCode) {

        // Shown at the start of each request; dismissProgressDialog closes it on both the
        // completion path and the error path.
        progressDialog = new DialogHelper().createProgressDialog(getActivity(), false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String requestCode, String jsonResponse) {
        AppUtils.logDebug("Network_resp_success", requestCode + " " + jsonResponse);
        dismissProgressDialog();

        UpdatProfileRespoinseBean responseBean = UpdatProfileRespoinseBean.fromJson(jsonResponse);
        if (responseBean != null) {
            if (responseBean.code == 200) {

                // The response profile replaces the activity's user below, so current_level,
                // userJourney and previousMonthMaxLevel are copied from the old profile into it to
                // keep their values.
                if (profileData != null) {
                    responseBean.response.current_level = profileData.current_level;
                    responseBean.response.userJourney = profileData.userJourney;
                    responseBean.response.previousMonthMaxLevel = profileData.previousMonthMaxLevel;
                }

                AppUtils.saveProfileInfo(responseBean.response);
                new DialogHelper().showErrorSnackbar(getActivity(), true, responseBean.message);
                AppUtils.saveProfileInfo(responseBean.response);
                ((MyProfileActivity) getActivity()).user = responseBean.response;
                ((MyProfileActivity) getActivity()).bindProfile(responseBean.response);
                dismiss();
            } else {
                // Any code other than 200 shows the server's message in an alert and keeps the
                // sheet open so the user can try again.
                new DialogHelper().showAlertMessage(getActivity(), responseBean.message);
            }
        } else {
            // A null bean from parsing the response gets the generic error snackbar.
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
     * After the first call the field is null, so later calls do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
