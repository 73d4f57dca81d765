/*
 * Shows a shareable profile card in a bottom sheet and sends a picture of it through the system
 * share chooser. onCreateView reads a ProfileChildResponseBean under "data" and an image base path
 * under "basepath" from the arguments, then fills the card through bindProfile. Pressing share
 * runs captureCard, saveBitmap and shareProfile in that order. The card's drawing cache is written
 * to a file in the app's external DCIM folder, and shareProfile builds a FileProvider URI from the
 * screenshotFile that saveBitmap set.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.util.AppUtils;

import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareProfileBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public CardView cardView;
    public TextView registerDateText;
    /**
     * Set by saveBitmap and read by shareProfile, so a share needs a save first.
     */
    public File screenshotFile;
    public TextView nameText;
    public TextView levelText;
    public TextView mostPlayedText;
    public TextView winRateText;
    public ImageView profileImage;
    public TextView addressText;

    public static ShareProfileBottomSheet newInstance() {
        return new ShareProfileBottomSheet();
    }

    /**
     * Writes to one fixed file name in the app-specific external DCIM folder, so each share
     * overwrites the previous picture. screenshotFile is assigned before the write and write
     * errors are only logged, so onClick goes on to shareProfile either way.
     */
    public void saveBitmap(Bitmap bitmap) {

        File root = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        screenshotFile = new File(root.getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            AppUtils.logDebug("GREC", e.getMessage() + "");
        } catch (IOException e) {
            AppUtils.logDebug("GREC", e.getMessage() + "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_share_profile, container, false);
        // The caller must set the arguments bundle and both keys. A missing bundle or bean fails
        // with a NullPointerException here or in bindProfile.
        Bundle bundle = getArguments();
        ProfileChildResponseBean profileBean = (ProfileChildResponseBean) bundle.getSerializable("data");
        String basePath = bundle.getString("basepath");
        nameText = view.findViewById(R.id.tv_name);
        addressText = view.findViewById(R.id.tv_address);
        winRateText = view.findViewById(R.id.tv_win_rate);
        mostPlayedText = view.findViewById(R.id.tv_most_played);
        registerDateText = view.findViewById(R.id.tv_register_date);
        profileImage = view.findViewById(R.id.iv_profile_image);
        levelText = view.findViewById(R.id.tv_level);
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        cardView = view.findViewById(R.id.card_view);
        bindProfile(profileBean, basePath);
        return view;
    }

    /**
     * Fills every card field from the bean. basePath is put in front of the image name to form the
     * load address.
     */
    public void bindProfile(ProfileChildResponseBean profileBean, String basePath) {
        // A level of zero or less hides the level text.
        if (profileBean.current_level > 0) {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(getString(R.string.level) + " " + profileBean.current_level);
        } else {
            levelText.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall back to username.
        if (!TextUtils.isEmpty(profileBean.name)) {
            nameText.setText(profileBean.name);
        } else {
            nameText.setText(profileBean.username);
        }

        // Only a null state hides the address. An empty state still shows the "playing from"
        // label.
        if (profileBean.state != null) {
            addressText.setText(getResources().getString(R.string.playing_from) + " " + profileBean.state);
        } else {
            addressText.setVisibility(View.GONE);
        }

        registerDateText.setText(AppUtils.formatIsoDate(profileBean.registered_date) + "");
        // The win rate is won / joined * 100 with two decimals, for example won "3" and joined "8"
        // give "37.50%". Both strings must parse as floats, and a NumberFormatException is not
        // caught here. A joined count of "0" shows the placeholder, as the profile screen does.
        Float percentWin = 0f;
        if (profileBean.total_contest_joined != null && !profileBean.total_contest_joined.equals("0") && profileBean.total_contest_won != null) {
            float wonCount = Float.parseFloat(profileBean.total_contest_won);
            float joinedCount = Float.parseFloat(profileBean.total_contest_joined);
            percentWin = (wonCount / joinedCount) * 100;
            winRateText.setText(String.format("%.2f", percentWin) + "%");
        } else {
            winRateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
            winRateText.setText(R.string.to_be_calculated);
        }
        if (profileBean.image != null) {
            // basePath and the image name are joined with no separator added, and the default user
            // image shows until the load finishes.
            com.bumptech.glide.Glide.with(getActivity()).load(basePath + profileBean.image).dontAnimate()
                    .placeholder(R.mipmap.ic_default_user).into(profileImage);
        } else {
            profileImage.setImageResource(R.mipmap.ic_default_user);
        }

        // The five cricket formats are summed into one cricket total, which is compared against
        // the single classic count of each other sport.
        int cricketCount = profileBean.total_classic + profileBean.total_batting +
                profileBean.total_bowling + profileBean.total_reverse + profileBean.total_wizard;

        // The comparisons use strict >, so a tie keeps the earlier category in the order cricket,
        // football, basketball, baseball, kabaddi. For example, cricket 3+2=5 against football 5
        // gives cricket, while football 6 would win.
        int maxCount = 0;
        String mostPlayedCategory = "Cricket";
        if (cricketCount > 0) {
            mostPlayedCategory = getResources().getString(R.string.cricket);
            maxCount = cricketCount;
        }

        if (profileBean.total_classic_fb > maxCount) {
            maxCount = profileBean.total_classic_fb;
            mostPlayedCategory = getResources().getString(R.string.football);
        }

        if (profileBean.total_classic_bk > maxCount) {
            maxCount = profileBean.total_classic_bk;
            mostPlayedCategory = getResources().getString(R.string.basketball);
        }

        if (profileBean.total_classic_bs > maxCount) {
            maxCount = profileBean.total_classic_bs;
            mostPlayedCategory = getResources().getString(R.string.baseball);
        }

        if (profileBean.total_classic_kb > maxCount) {
            maxCount = profileBean.total_classic_kb;
            mostPlayedCategory = getResources().getString(R.string.kabaddi);
        }

        // maxCount stays 0 when no count is positive, and then the placeholder is shown at 9sp.
        if (maxCount > 0) {
            mostPlayedText.setText(mostPlayedCategory);
        } else {
            mostPlayedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
            mostPlayedText.setText(R.string.to_be_calculated);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public final void shareProfile() {
        // getUriForFile throws IllegalArgumentException when no FileProvider with the authority
        // package name plus ".provider" covers the file's folder.
        Uri bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", screenshotFile);
        String mssg = getString(R.string.checkout_my_profile_on_brareno);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mssg);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));
    }

    public Bitmap captureCard() {
        // Enabling the drawing cache lets getDrawingCache return the card as currently drawn. The
        // cache stays enabled afterwards.
        cardView.setDrawingCacheEnabled(true);
        return cardView.getDrawingCache();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_share:
                // The order matters: saveBitmap sets screenshotFile before shareProfile builds its
                // URI from it.
                Bitmap capturedBitmap = captureCard();
                saveBitmap(capturedBitmap);
                shareProfile();
                break;
        }
    }

}
