// Stand-in for the YouTube Android Player API's YouTubePlayerView: there is no YouTube service here, so initializing reports SERVICE_MISSING.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.c {
    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** initialize(developerKey, listener) */
    public void w(String developerKey, final YouTubePlayer.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a(this, YouTubeInitializationResult.SERVICE_MISSING);
        });
    }
}
