// Stand-in for the YouTube Android Player API's YouTubePlayer and its nested listener types.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, int timeMillis);

    void play();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface OnInitializedListener {
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onAdStarted();

        void onVideoStarted();

        void onError(ErrorReason reason);

        void onLoaded(String videoId);

        void onVideoEnded();
    }

    interface Provider {
    }

    enum ErrorReason {
        NETWORK_ERROR, NOT_PLAYABLE, UNKNOWN
    }
}
