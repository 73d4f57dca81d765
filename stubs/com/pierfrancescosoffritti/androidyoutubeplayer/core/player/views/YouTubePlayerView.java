// Stand-in for android-youtube-player's YouTubePlayerView: a plain view that keeps its listeners (no YouTube player runs here).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    public final List<i.r.a.f.a.o.a_2> listeners = new ArrayList<>();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** addYouTubePlayerListener */
    public boolean i(i.r.a.f.a.o.a_2 listener) {
        return listeners.add(listener);
    }
}
