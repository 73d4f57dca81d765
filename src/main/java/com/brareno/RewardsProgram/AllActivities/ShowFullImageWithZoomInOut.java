/*
 * Opens a full-screen viewer for the image whose URL arrives in the "product_image_url" extra.
 * initViews makes the close icon finish the activity. It then starts a Glide request decoded as a
 * bitmap, and the custom target hands the bitmap to the ZoomableImageView once it is ready.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;
import com.brareno.view.ZoomableImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ShowFullImageWithZoomInOut extends AppCompatActivity implements View.OnClickListener {

    public ImageView closeButton;
    public ZoomableImageView zoomImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoon_in_out);

        initViews();
    }

    public final void initViews() {
        // Not checked for null, so a missing extra is passed to Glide unchanged.
        String image_url = getIntent().getStringExtra("product_image_url");
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zoomImageView = (ZoomableImageView) findViewById(R.id.iv_zoom_in_out);

        // asBitmap makes the request produce a Bitmap, which the CustomTarget<Bitmap> below needs
        // to receive.
        RequestBuilder builder_sep_a = Glide.with(this).asBitmap();
        builder_sep_a.load(image_url);

        // Load the image as a 200x200 bitmap, with a placeholder, into the zoomable view
        ((RequestBuilder) builder_sep_a.placeholder(R.mipmap.icon_default)).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(200, 200) {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                zoomImageView.setImageBitmap(resource);
            }

            // Nothing happens when the load is cleared, and the zoom view is set only from
            // onResourceReady.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Left empty; the close icon uses its own listener instead.
     */
    @Override
    public void onClick(View view) {

    }
}
