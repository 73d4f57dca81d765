// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (shortened name i.r.a.f.a.o.a_2): every callback does nothing.
package i.r.a.f.a.o;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import i.r.a.f.a.m_2;

public abstract class a_2 {
    /** onCurrentSecond */
    public void a(m_2 youTubePlayer, float second) {
    }

    /** onPlaybackRateChange */
    public void b(m_2 youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
    }

    /** onApiChange */
    public void c(m_2 youTubePlayer) {
    }

    /** onVideoId */
    public void d(m_2 youTubePlayer, String videoId) {
    }

    /** onStateChange */
    public void e(m_2 youTubePlayer, PlayerConstants.PlayerState state) {
    }

    /** onReady */
    public void f(m_2 youTubePlayer) {
    }

    /** onVideoDuration */
    public void g(m_2 youTubePlayer, float duration) {
    }

    /** onError */
    public void h(m_2 youTubePlayer, PlayerConstants.PlayerError error) {
    }

    /** onVideoLoadedFraction */
    public void i(m_2 youTubePlayer, float loadedFraction) {
    }

    /** onPlaybackQualityChange */
    public void j(m_2 youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
    }
}
