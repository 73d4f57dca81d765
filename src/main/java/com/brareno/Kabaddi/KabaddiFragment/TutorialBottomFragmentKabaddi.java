/*
 * Shows the kabaddi tutorial in a bottom sheet with the app's custom bottom-sheet theme, and
 * closes it when the skip text is tapped.
 */
package com.brareno.Kabaddi.KabaddiFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TutorialBottomFragmentKabaddi extends BottomSheetDialogFragment implements View.OnClickListener {

    public TextView skipButton;

    public static TutorialBottomFragmentKabaddi newInstance() {
        return new TutorialBottomFragmentKabaddi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.bottom_tutorial_kabaddi_new, container, false);
        skipButton = view.findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the skip view is registered, so no other id arrives here; the empty default
            // ignores any that did.
            case R.id.tv_skip:
                dismiss();
                break;
            default: {
            }

        }

    }
}
