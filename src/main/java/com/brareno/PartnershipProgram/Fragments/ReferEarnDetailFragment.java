/*
 * Shows a promotion image whose URL comes from the "image" argument and hides the image view when
 * that argument is empty or missing. Tapping the bottom text opens StaticContentWebViewActivity
 * with load_static_url set to 5.
 */
package com.brareno.PartnershipProgram.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.bumptech.glide.Glide;

public class ReferEarnDetailFragment extends BaseFragment {
    public ImageView promotionImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_referearn_detail, container, false);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        View view = getView();
        // The arguments bundle must be present, or getArguments() returns null and this call
        // throws.
        String imageUrl = getArguments().getString("image");
        promotionImage = view.findViewById(R.id.iv_promotion_image);
        if (!TextUtils.isEmpty(imageUrl)) {
            promotionImage.setVisibility(View.VISIBLE);
            // Glide caches the image on disk and skips the fade-in animation.
            Glide.with(getActivity()).load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().into(promotionImage);
        } else {
            promotionImage.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, StaticContentWebViewActivity.class);
                // The receiving activity interprets this number.
                intent.putExtra("load_static_url", 5);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
