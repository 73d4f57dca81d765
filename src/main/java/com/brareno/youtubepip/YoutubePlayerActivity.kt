/*
 * Plays one YouTube video full screen in an embedded player, reading the video id and an optional
 * start offset in seconds from the launching intent. onCreate reads the extras and then
 * initializes the player view. On success the player loads and plays the video and registers
 * playerListener. On initialization failure or a later player error, playInYoutubeApp hands the
 * video to an external viewer and closes this screen.
 */
package com.brareno.youtubepip

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.brareno.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class YoutubePlayerActivity : YouTubeBaseActivity() {
    var startSecond = 0f
    lateinit var videoId: String

    override fun onBackPressed() {
        // Passing 0, 0 removes the exit animation. super is not called, and finish() closes the
        // screen directly.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_youtube_player)


        if(intent.hasExtra("startSecond")) {
            try {
                // Bundle.getFloat returns 0 if the extra was stored under a different type, rather
                // than converting it.
                startSecond = intent.extras!!.getFloat("startSecond")
            }catch (e: Exception){
                startSecond = 0F
                e.printStackTrace()
            }
        }

        // The intent must carry extras. A missing videoId becomes the string "null" through
        // toString().
        videoId = intent.extras!!.getString("videoId").toString()

        findViewById<YouTubePlayerView>(R.id.ytbPlayer).initialize(TaskCoffeeVideo.API_KEY, object : YouTubePlayer.OnInitializedListener {

            override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
                playInYoutubeApp()
            }

            override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer, wasRestored: Boolean) {
                try {
                    // The offset is truncated to whole seconds before conversion to milliseconds:
                    // 12.7 becomes 12, then 12000.
                    player.loadVideo(videoId, startSecond.toInt() * 1000)
                } catch (e: Exception) {
                }
                player.play()
                player.setPlayerStateChangeListener(playerListener)
            }
        })
    }

    // Falls back to an external player when the embedded one reports an error.
    private val playerListener = object : YouTubePlayer.PlayerStateChangeListener {
        override fun onLoading() {

        }

        override fun onVideoStarted() {
        }

        override fun onAdStarted() {
        }

        override fun onVideoEnded() {
        }

        override fun onLoaded(value: String?) {

        }

        override fun onError(reason: YouTubePlayer.ErrorReason?) {
            try {
                playInYoutubeApp()
            } catch (e: Exception) {
            }
        }
    }

    // Opens the video with an external app and closes this screen.
    fun playInYoutubeApp() {
        try {
            // If no app handles ACTION_VIEW, the exception is swallowed and finish() is skipped,
            // so the activity stays open.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
            startActivity(intent)
            finish()
        } catch (e: ActivityNotFoundException) {

        }
    }

}
