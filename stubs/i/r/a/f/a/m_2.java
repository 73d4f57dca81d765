// Stand-in for android-youtube-player's YouTubePlayer (shortened name i.r.a.f.a.m_2).
package i.r.a.f.a;

public interface m_2 {
    /** addListener */
    boolean g(i.r.a.f.a.o.a_2 listener);

    /** loadVideo(videoId, startSeconds) */
    void h(String videoId, float startSeconds);
}
