/*
 * Bottom sheet with a close button and two cover-image views from
 * fragment_edit_profile_coverimage. Tapping any of the three only dismisses the sheet; no choice
 * is stored or sent. It uses the same bottom sheet theme as the address editor.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.MyProfileActivity;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EditProfileCoverImageBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public EditProfileCoverImageBottomFragment() {
        // Required empty public constructor
    }

    public static EditProfileCoverImageBottomFragment newInstance() {

        return new EditProfileCoverImageBottomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_edit_profile_coverimage, container, false);
        mainView.findViewById(R.id.btn_cross).setOnClickListener(this);

        mainView.findViewById(R.id.iv_profile_bg1).setOnClickListener(this);
        mainView.findViewById(R.id.iv_profile_bg2).setOnClickListener(this);

        // The cast requires the host to be MyProfileActivity; any other host throws
        // ClassCastException here.
        ProfileChildResponseBean user = ((MyProfileActivity) getActivity()).user;

        return mainView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_cross:
                dismiss();
                break;

            // Both image options take the same path as the close button and only dismiss the
            // sheet.
            case R.id.iv_profile_bg1:
                dismiss();
                break;

            case R.id.iv_profile_bg2:
                dismiss();
                break;

        }
    }


}
