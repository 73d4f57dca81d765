/*
 * Bottom sheet that shows the wizard tutorial layout with a single skip view. onCreate applies the
 * custom bottom sheet theme before the dialog is built, and onCreateView inflates the layout and
 * makes this fragment the skip view's click listener.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Tutorial bottom sheet whose only action is skip, which calls dismiss().
 */
public class TutorialWizaredBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public TextView skipText;

    /**
     * Takes no arguments, so every instance starts the same and no bundle is set.
     */
    public static TutorialWizaredBottomFragment newInstance() {
        return new TutorialWizaredBottomFragment();
    }

    @Override
    public void onClick(View view) {
        // Only tv_skip is registered, so it is the only id this switch handles.
        switch (view.getId()) {
            case R.id.tv_skip:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_tutorial_wizard, container, false);
        skipText = view.findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        return view;
    }
}
