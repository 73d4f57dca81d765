/*
 * Bottom sheet that asks the user to complete KYC, walking through a short flow whose state lives
 * in the next button's tag. onCreateView binds the views and shows the first screen, with a reward
 * level read from the "level" argument. Tag "1" means next dismisses the sheet and opens
 * KYCVerificationActivityNew. Know-more switches to a PAN screen and sets tag "2"; a next press
 * then shows the PAN details screen and resets the tag to "1".
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brareno.R;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class KycTutorialBottomFragment extends BottomSheetDialogFragment
		implements View.OnClickListener {
	/**
	 * Creates the sheet without arguments, so level reads null unless arguments are set before the
	 * view is built.
	 */
	public static KycTutorialBottomFragment newInstance() {
		return new KycTutorialBottomFragment();
	}

	public ImageView closeButton, imageView;
	public TextView nextButton, titleText, subtitleText, knowMoreText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the custom sheet theme in onCreate, before the dialog is built.
		setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom_kyc_tutorial, container, false);
		closeButton = view.findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);
		nextButton = view.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		imageView = view.findViewById(R.id.iv_image);
		titleText = view.findViewById(R.id.tv_bottomsheet_title);
		subtitleText = view.findViewById(R.id.tv_subtitle);
		knowMoreText = view.findViewById(R.id.tv_know_more);
		knowMoreText.setOnClickListener(this);
		// Reads "level" from the arguments bundle. If no bundle was set, getArguments() returns
		// null and level stays null.
		Bundle args = getArguments();
		String level = args != null ? args.getString("level") : null;

		titleText.setText(getString(R.string.complete_your_kyc));
		imageView.setImageResource(R.mipmap.ic_kyc_step);
		// A null level is joined in as the word null by Java string concatenation.
		String level_reward = "Level " + level + " Rewards";
		// HTML rendering treats the \n as plain whitespace, so only the bold span sets the reward
		// text apart.
		Spanned span = Html.fromHtml("Complete Your EKYC to Unlock and Claim \n <b>" + level_reward + "</b>");
		subtitleText.setText(span);
		nextButton.setText(getString(R.string.verify));
		// Tag "1" is the first state, in which next opens verification.
		nextButton.setTag("1");
		knowMoreText.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				dismiss();
				break;
			case R.id.btn_next:
				// The tag is always set in onCreateView, so toString here has a value to read.
				if (nextButton.getTag().toString().equals("1")) {
					dismiss();
					Intent myintent = new Intent(getActivity(), KYCVerificationActivityNew.class);
					startActivity(myintent);
				} else if (nextButton.getTag().toString().equals("2")) {
					nextButton.setText(getString(R.string.verify));
					titleText.setText(getString(R.string.add_your_pan_card_details));
					imageView.setImageResource(R.mipmap.ic_pan_verification);
					subtitleText.setText(getString(R.string.upload_pan_info));
					knowMoreText.setVisibility(View.GONE);
					// Returns to tag "1", so the following next press opens verification.
					nextButton.setTag("1");
				}
				break;
			case R.id.tv_know_more:
				nextButton.setText(getString(R.string.next));
				// Tag "2" makes the next press show the PAN details screen instead of leaving the
				// sheet.
				nextButton.setTag("2");
				titleText.setText(getString(R.string.pan_verification));
				imageView.setImageResource(R.mipmap.ic_pan_card);
				subtitleText.setText(getString(R.string.keep_your_pan_handy));
				knowMoreText.setVisibility(View.GONE);
				break;
		}
	}
}
