/*
 * Shows a bottom sheet with four sorting choices (high to low, low to high, newest and oldest),
 * all drawn in the semibold font. No selection listener is attached to the radio buttons here. The
 * only handled click is skip, which closes the sheet.
 */
package com.brareno.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.res.ResourcesCompat;

public class SortingPartnershipBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public RadioButton highToLowRadio;
    public RadioButton lowToHighRadio;
    public RadioButton newestRadio;
    public RadioButton oldestRadio;
    public TextView skipText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_sorting_partnership, container, false);
        highToLowRadio = view.findViewById(R.id.radio_high_to_low);
        lowToHighRadio = view.findViewById(R.id.radio_low_to_high);
        newestRadio = view.findViewById(R.id.radio_newest);
        oldestRadio = view.findViewById(R.id.radio_oldest);
        // getContext is non-null here because the fragment is attached while it builds its view.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.font_semibold);
        highToLowRadio.setTypeface(font);
        lowToHighRadio.setTypeface(font);
        newestRadio.setTypeface(font);
        oldestRadio.setTypeface(font);
        skipText = view.findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is applied in onCreate so the custom bottom sheet theme is in place before the
        // dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                dismiss();
                break;
        }
    }
}
