/*
 * Shows the basketball tutorial as a bottom sheet dialog in a custom theme. The skip text view
 * reports its clicks to this fragment, and tapping it dismisses the sheet.
 */
package com.brareno.SportsType.BasketBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BasketBallTutorialBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public TextView skipView;

    public static BasketBallTutorialBottomFragment newInstance() {
        return new BasketBallTutorialBottomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate because the style has to be in place before the dialog is
        // built, or the custom bottom sheet look would not apply.
        setStyle(STYLE_NORMAL,
                R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.basketball_fragment_bottom_tutorial, container, false);
        skipView=(TextView) v.findViewById(R.id.tv_skip);
        // The fragment is the click listener, so onClick below must match the skip view's id.
        skipView.setOnClickListener((View.OnClickListener)this);

        return v;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_skip:
                // close the tutorial sheet
                dismiss();
                break;
        }

    }

}
