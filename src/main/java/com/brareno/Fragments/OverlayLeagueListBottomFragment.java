/*
 * Bottom sheet showing the league list overlay layout, opened fully expanded at screen height,
 * with a skip control that closes it.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class  OverlayLeagueListBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme is applied here, and onCreateDialog passes the same theme to the dialog
        // it builds.
        int style = BottomSheetDialogFragment.STYLE_NORMAL;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        // Setting the peek height to the full screen height, with skipCollapsed, makes the sheet
        // open at full height, and a downward drag dismisses it rather than stopping at a
        // collapsed state. For example, a 2400 px tall display gives a 2400 px peek height.
        dialog.getBehavior().setPeekHeight(heightPixels);
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_league_list_overlay, container, false);

        // Both views send their clicks to onClick, where only tvSkip has an action, dismissing the
        // sheet.
        view.findViewById(R.id.tvSkip).setOnClickListener(this);
        view.findViewById(R.id.iv_fantasy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSkip) {
            dismiss();
        }
    }
}
