// Stand-in for android-youtube-player's AbstractYouTubePlayerListener: every callback does nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener {
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
    }

    public void onApiChange(YouTubePlayer youTubePlayer) {
    }

    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }

    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    }

    public void onReady(YouTubePlayer youTubePlayer) {
    }

    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
    }

    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {
    }

    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
    }
}
