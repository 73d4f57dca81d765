/*
 * Shows a bottom sheet telling the user their account is not verified. Its close control dismisses
 * the sheet, and its verify control opens KYCVerificationActivityNew.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brareno.R;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AccountNotVerifiedFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * A public no-argument constructor lets the framework recreate the fragment; newInstance just
     * calls it with no arguments.
     */
    public AccountNotVerifiedFragment() {

    }

    public static AccountNotVerifiedFragment newInstance() {
        AccountNotVerifiedFragment fragment = new AccountNotVerifiedFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cross:
               dismiss();
                break;

            // Starts verification for a result with request code 2121, so the result comes back to
            // this fragment tagged with that code; the sheet itself stays open.
            case R.id.tv_verify_pan:
                Intent intent = new Intent(getContext(), KYCVerificationActivityNew.class);
                startActivityForResult(intent,2121);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate, before the dialog is created, so it takes effect on the
        // sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bottom_sheet_account_not_verified, container, false);

        TextView tvVerifyNow = rootView.findViewById(R.id.tv_verify_pan);
        tvVerifyNow.setOnClickListener(this);

        TextView tvCross = rootView.findViewById(R.id.tv_cross);
        tvCross.setOnClickListener(this);

        TextView tvMessage = rootView.findViewById(R.id.tv_msg);

        return rootView;
    }
}
