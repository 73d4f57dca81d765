package com.brareno.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

/**
 * The video sheet DialogHelper.showYoutubeFragment opens for a banner or tutorial video. Like
 * YoutubePlayerActivity, playback goes to the YouTube app (or whatever opens the address); the
 * sheet closes once it has handed the video on.
 */
public class YoutubeFragment extends DialogFragment {

    private String videoUrl;

    public static YoutubeFragment newInstance() {
        return new YoutubeFragment();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(videoUrl)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dismissAllowingStateLoss();
    }
}
