/*
 * Shows the football tutorial layout as a bottom sheet in the custom bottom sheet theme and closes
 * it when the skip text is tapped.
 */
package com.brareno.Football.FootballFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TutorialBottomFragmentFootball extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView skipButton;

    public TutorialBottomFragmentFootball() {

    }

    /**
     * Creates the sheet with no arguments bundle.
     */
    public static TutorialBottomFragmentFootball newInstance() {
        TutorialBottomFragmentFootball fragment = new TutorialBottomFragmentFootball();
        return fragment;
    }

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
        // setStyle runs in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bottom_tutorial_football_new, container, false);

        skipButton = rootView.findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);

        return rootView;
    }

}
