/*
 * Bottom sheet that offers PAN verification: the verify action opens KYCVerificationActivityNew,
 * and the cross action only closes the sheet.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.R;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PanDetailBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Factory with no arguments, since the sheet keeps no state of its own.
     */
    public static PanDetailBottomFragment newInstance() {
        return new PanDetailBottomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the shared bottom-sheet theme before the dialog is built.
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_pan_details, container, false);
        v.findViewById(R.id.tv_verify_pan).setOnClickListener(this);
        v.findViewById(R.id.tv_cross).setOnClickListener(this);
        TextView message=v.findViewById(R.id.tv_msg);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_verify_pan:
                // Starts KYC verification with request code 5028, then calls dismiss() in the same
                // click.
                startActivityForResult(new Intent(getContext(), KYCVerificationActivityNew.class),5028);
                dismiss();
                break;

            // Closes the sheet without launching anything.
            case R.id.tv_cross:
                dismiss();
                break;
        }
    }


}
