// Stand-in for android-youtube-player's YouTubePlayer.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Only two calls are declared here; the library's player also has play, pause and seekTo.
 */
public interface YouTubePlayer {
    boolean addListener(AbstractYouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);
}
