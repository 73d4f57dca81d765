// Stand-in for android-youtube-player's YouTubePlayerTracker (shortened name i.r.a.f.a.q.d): remembers state, second, duration and video id.
package i.r.a.f.a.q;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import i.r.a.f.a.m_2;

public class d extends i.r.a.f.a.o.a_2 {
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNKNOWN;
    private float currentSecond;
    private float videoDuration;
    private String videoId;

    @Override
    public void a(m_2 youTubePlayer, float second) {
        currentSecond = second;
    }

    @Override
    public void d(m_2 youTubePlayer, String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void e(m_2 youTubePlayer, PlayerConstants.PlayerState state) {
        this.state = state;
    }

    @Override
    public void g(m_2 youTubePlayer, float duration) {
        videoDuration = duration;
    }

    /** getCurrentSecond */
    public float k() {
        return currentSecond;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }
}
