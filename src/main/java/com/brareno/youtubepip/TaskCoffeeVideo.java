package com.brareno.youtubepip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The floating (picture-in-picture) video of the home screen's video row, written from its callers
 * (MainActivity, app.video.VideoHelper, app.home.adapter.VideoListAdapter, YoutubePlayerActivity).
 * show opens YoutubePlayerActivity on the video id with the start second; close marks the video
 * closed. One instance is shared until reset or destroy drops it.
 */
public class TaskCoffeeVideo {

    /** Floating window may be moved freely or not at all. */
    public enum FLOAT_MOVE { FREE, LOCKED }

    /** Edge the floating window flies to. */
    public enum FLY_GRAVITY { TOP, BOTTOM }

    /** The YouTube API key read by YoutubePlayerActivity; set by initYoutube. */
    public static String API_KEY = "YOUR_YOUTUBE_API_KEY";

    private static TaskCoffeeVideo instance;

    private final Activity activity;
    private FLOAT_MOVE floatMove = FLOAT_MOVE.FREE;
    private FLY_GRAVITY flyGravity = FLY_GRAVITY.TOP;
    private boolean youtube;
    private float startSecond;
    private String videoUrl;
    private boolean showing;

    private TaskCoffeeVideo(Activity activity) {
        this.activity = activity;
    }

    public static TaskCoffeeVideo newInstance(Activity activity) {
        instance = new TaskCoffeeVideo(activity);
        return instance;
    }

    public static TaskCoffeeVideo getInstance(Activity activity) {
        if (instance == null) {
            instance = new TaskCoffeeVideo(activity);
        }
        return instance;
    }

    /** Drops the shared instance, so the next getInstance builds a new one. */
    public static void reset() {
        instance = null;
    }

    public static void destroy() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }

    public TaskCoffeeVideo init() {
        showing = false;
        return this;
    }

    public TaskCoffeeVideo setFloatMove(FLOAT_MOVE floatMove) {
        this.floatMove = floatMove;
        return this;
    }

    public TaskCoffeeVideo setFlyGravity(FLY_GRAVITY flyGravity) {
        this.flyGravity = flyGravity;
        return this;
    }

    public TaskCoffeeVideo initYoutube(boolean youtube, String apiKey) {
        this.youtube = youtube;
        API_KEY = apiKey;
        return this;
    }

    public TaskCoffeeVideo setStartSecond(float startSecond) {
        this.startSecond = startSecond;
        return this;
    }

    public TaskCoffeeVideo setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Opens the player on the video id (videoUrl) at the start second. */
    public void show(View anchor) {
        if (activity == null || videoUrl == null) {
            return;
        }
        Intent intent = new Intent(activity, YoutubePlayerActivity.class);
        intent.putExtra("videoId", videoUrl);
        intent.putExtra("startSecond", startSecond);
        activity.startActivity(intent);
        showing = true;
    }

    public void close() {
        showing = false;
    }
}
