/*
 * Shows a bottom-sheet card announcing a reward a user has won and shares a picture of it. The
 * winner and the image base path come from fields filled by setData, and onCreateView binds them
 * through bindData. The share button captures the card's drawing cache and writes it to a fixed
 * file in the app's external DCIM folder. It then sends a FileProvider URI for that file through
 * the share chooser.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.brareno.bean.responsebean.SuperWinnerDetailBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * setData must be called before the view is created, because bindData reads winnerDetail and
 * basePath. These values live only in fields, not in the arguments, so a recreated sheet closes.
 */
public class ShareSuperWinnerBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public ImageView closeButton;
    public TextView userNameText;
    public CardView cardView;
    public SuperWinnerDetailBean winnerDetail;
    public File screenshotFile;
    public ImageView rewardImage;
    public TextView messageText;
    public TextView messageText2;
    public String basePath;

    public static ShareSuperWinnerBottomFragment newInstance() {
        return new ShareSuperWinnerBottomFragment();
    }

    /**
     * Overwrites the same file on each share. IO errors are swallowed, and screenshotFile is set
     * before the write, so shareImage still runs afterwards.
     */
    public void saveBitmap(Bitmap bitmap) {

        File root = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        screenshotFile = new File(root.getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException ignored) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A sheet that the system recreates (after a rotation) has no winner, so it closes.
        if (winnerDetail == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.bottom_share_super_winner, container, false);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        userNameText = view.findViewById(R.id.tv_user_name);
        rewardImage = view.findViewById(R.id.iv_image);
        messageText = view.findViewById(R.id.tv_msg);
        messageText2 = view.findViewById(R.id.tv_msg2);
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        cardView = view.findViewById(R.id.card_view);
        bindData();
        return view;
    }

    private void bindData() {
        userNameText.setText(winnerDetail.user_display_name);
        // "XX" in each string resource is replaced by the reward name or the display name.
        // String.replace throws a NullPointerException if that value is null.
        messageText.setText(getActivity().getString(R.string.just_won).replace("XX", winnerDetail.reward_name));
        messageText2.setText(getActivity().getString(R.string.download_won_reward).replace("XX", winnerDetail.user_display_name));
        // with(this) ties the load to this fragment's lifecycle, and DiskCacheStrategy.ALL keeps
        // both the downloaded and the resized image on disk. basePath and reward_image are joined
        // with no separator added.
        com.bumptech.glide.Glide.with(this).load(basePath + winnerDetail.reward_image).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_default_user).dontAnimate().into(rewardImage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed in onCreate because setStyle has to come before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public final void shareImage() {
        // Needs the screenshotFile set by saveBitmap. The URI authority is the package name plus
        // ".provider".
        Uri bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", screenshotFile);
        String mssg = getString(R.string.got_amazing_reward);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mssg);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));
    }

    public Bitmap captureCard() {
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
                // Capture, save, then share, because shareImage reads the file that saveBitmap has
                // just written.
                Bitmap bitmap = captureCard();
                saveBitmap(bitmap);
                shareImage();
                break;
        }
    }

    /**
     * Only stores the references, so it has no effect on a view that already exists.
     */
    public void setData(SuperWinnerDetailBean winnerDetail, String basePath) {
        this.winnerDetail = winnerDetail;
        this.basePath = basePath;
    }
}
