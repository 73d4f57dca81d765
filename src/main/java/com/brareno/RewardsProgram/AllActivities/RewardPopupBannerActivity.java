/*
 * Shows a title-less banner screen whose image is loaded from the "url" extra. Once the image
 * loads, it can also show a button whose text comes from the "BUTTON_TEXT" extra; the button opens
 * the rewards store and closes this screen. The image is fetched as a bitmap through Glide into a
 * custom target. A failed load finishes the activity, and so does the close view. Back presses are
 * swallowed, so the close view, the button or a load failure are the ways out.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.BaseActivity;
import com.brareno.R;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.util.AppUtils;
import com.bumptech.glide.RequestBuilder;

public class RewardPopupBannerActivity extends BaseActivity {

    public ImageView ivBanner;
    public TextView btnBottom;
    public String buttonText;

    /**
     * Finishes after starting the store, so returning from the store does not land back on the
     * banner.
     */
    public final void openRewardsStores() {
        startActivity(new Intent(RewardPopupBannerActivity.this, RewardsStoresActivity.class));
        finish();
    }


    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Left empty, without calling super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The width comes from the default display's current metrics, so the scaled size follows the
     * current orientation. The scaled copy replaces the banner image.
     */
    public void showScaledBanner(Bitmap bitmap) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Leave a 200px margin and keep the image's aspect ratio
        int recievedImageWidth = screenWidth - 200;
        // A 600x300 bitmap on a 1080 px wide screen becomes 880 wide and 880*300/600 = 440 high;
        // integer division drops any fraction.
        int recievedImageHeight = (recievedImageWidth * bitmapHeight) / bitmapWidth;

        Bitmap bitmapGet = Bitmap.createScaledBitmap(bitmap, recievedImageWidth, recievedImageHeight, false);
        AppUtils.logDebug("Width-height", recievedImageWidth + " " + recievedImageHeight);
        ivBanner.setImageBitmap(bitmapGet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_popup_banner);

        ivBanner = findViewById(R.id.iv_popup_banner);
        btnBottom = findViewById(R.id.btn_bottom);
        // Hidden until the image is ready, so the button never shows without the banner.
        btnBottom.setVisibility(View.GONE);
        buttonText = getIntent().getStringExtra("BUTTON_TEXT");
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRewardsStores();
            }
        });

        String bannerURL = getIntent().getStringExtra("url");

        CircularProgressDrawable loading = new CircularProgressDrawable(this);
        loading.setStrokeWidth(5f);
        loading.setCenterRadius(30f);
        loading.start();

        AppUtils.logDebug("Url", bannerURL);
        RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
        requestBuilder.load(bannerURL);
        requestBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                        // The button appears only when the extra is non-null and non-empty;
                        // otherwise it stays hidden.
                        if (buttonText != null && !buttonText.equals("")) {
                            btnBottom.setText(buttonText);
                            btnBottom.setVisibility(View.VISIBLE);
                        } else {
                            btnBottom.setVisibility(View.GONE);
                        }
                        showScaledBanner(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    // A failed load closes the screen instead of leaving an empty banner.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        RewardPopupBannerActivity.this.finish();
                    }
                });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
