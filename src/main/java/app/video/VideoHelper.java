/*
 * Keeps one TaskCoffeeVideo for the whole app, created on first request with that caller's
 * activity. Later calls return it unchanged until release clears it.
 */
package app.video;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.youtubepip.TaskCoffeeVideo;

public class VideoHelper {

    private static TaskCoffeeVideo video;

    public static void release() {
        video = null;
    }

    public static TaskCoffeeVideo getVideo(AppCompatActivity activity) {
        if (video == null) {
            video = TaskCoffeeVideo.newInstance(activity);
        }
        return video;
    }
}
