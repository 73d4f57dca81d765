/*
 * Shows the affiliate detail layout as a bottom sheet in the custom bottom sheet theme and
 * dismisses it when the skip text is tapped. It declares no constructor or factory, so it is
 * created through the default constructor.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AffiliateDetailBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView skipButton;

    @Override
    public void onClick(View v) {
        // Only tv_skip is given this listener in onCreateView, so it is the only case handled.
        switch (v.getId()) {
            case R.id.tv_skip:
               dismiss();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate, before the dialog exists, so it applies to the sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bottom_sheet_affiliate_detail, container, false);

        skipButton = rootView.findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);

        return rootView;
    }

}
