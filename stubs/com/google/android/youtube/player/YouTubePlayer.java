// Stand-in for the YouTube Android Player API's YouTubePlayer and its nested listener types (shortened names).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /** loadVideo(videoId, timeMillis) */
    void f(String videoId, int timeMillis);

    /** play */
    void c();

    /** setPlayerStateChangeListener */
    void d(b listener);

    /** OnInitializedListener */
    interface a_2 {
        /** onInitializationFailure */
        void a(c provider, YouTubeInitializationResult result);

        /** onInitializationSuccess */
        void b(c provider, YouTubePlayer player, boolean wasRestored);
    }

    /** PlayerStateChangeListener */
    interface b {
        /** onLoading */
        void a();

        /** onAdStarted */
        void b();

        /** onVideoStarted */
        void c();

        /** onError */
        void d(ErrorReason reason);

        /** onLoaded */
        void e(String videoId);

        /** onVideoEnded */
        void f();
    }

    /** Provider */
    interface c {
    }

    enum ErrorReason {
        NETWORK_ERROR, NOT_PLAYABLE, UNKNOWN
    }
}
