/*
 * Bottom-sheet dialog fragment that shows a baseball tutorial layout and closes when its skip text
 * is tapped. newInstance takes no arguments and only constructs it.
 */
package com.brareno.SportsType.BaseBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet showing the baseball tutorial.
 * Use the {@link BaseBallTutorialBottomFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BaseBallTutorialBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public TextView skipButton;

    public static BaseBallTutorialBottomFragment newInstance() {
        return new BaseBallTutorialBottomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the sheet uses the custom
        // bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.baseball_fragment_bottom_tutorial, container, false);
        skipButton = view.findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the skip view is registered with this listener, and any other id does nothing.
        if (view.getId() == R.id.tv_skip) {
            dismiss();
        }
    }
}
