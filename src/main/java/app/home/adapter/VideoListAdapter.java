/*
 * Binds video cards that each show a Glide-loaded thumbnail, a title and a description, and hold
 * an embedded YouTube player that loads the row's url once it is ready. When an embedded player
 * reports PLAYING, the adapter stores that player's tracker and url in two shared fields. Tapping
 * a thumbnail logs an analytics event and opens a floating player through TaskCoffeeVideo and
 * VideoHelper. That player resumes from the stored second when the url matches. The activity must
 * be an AppCompatActivity, because both the playing handler and launchFloatingPlayer cast it.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Home.Bean.VediosDetailBean;
import com.brareno.Home.HomeFragment;
import com.brareno.R;
import com.brareno.youtubepip.TaskCoffeeVideo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.analytics2.CleverTapEvents;
import app.video.VideoHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    /**
     * Serves as the Glide and inflater context and is cast to AppCompatActivity for the
     * floating-player helpers, so it must be one.
     */
    private Activity activity;
    private ArrayList<VediosDetailBean> videos;
    /**
     * Read only for filePath.promotion_images, the prefix joined to each thumbnail name.
     */
    private HomeFragment fragment;

    /**
     * Stays null until an embedded player reports PLAYING. launchFloatingPlayer passes its
     * getCurrentSecond() as the start second when the same url is opened, or 0 otherwise.
     */
    private YouTubePlayerTracker currentPlayer = null;
    /**
     * Url of the row whose player last reported PLAYING. It is set together with currentPlayer and
     * compared with the clicked url when the floating player opens.
     */
    private String currentVideoUrl = null;
    public VideoListAdapter(Activity activity, ArrayList<VediosDetailBean> videos, HomeFragment fragment) {
        this.activity = activity;
        this.videos = videos;
        this.fragment = fragment;
    }

    /**
     * Logs the tap under the "Videos" category with the row's name and position, then opens the
     * floating player anchored on the tapped view.
     */
    private void onVideoClicked(int position, View view) {
        CleverTapEvents.trackBannerClicked("Videos", videos.get(position).name, position);
        launchFloatingPlayer(view, videos.get(position).url);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        // Margins are in pixels: the first row gets 30 left, the last gets 16 left and 30 right,
        // and every other row gets 16 left. With a single video only the first branch runs, so
        // that row has no right margin. New params replace the layout's own on every bind.
        if (position==0){
            LinearLayout.LayoutParams oldParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            oldParam.setMargins(30,0,0,0);
           holder.getLayout().setLayoutParams(oldParam);
        }else if (position==videos.size()-1){
            LinearLayout.LayoutParams oldParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            oldParam.setMargins(16,0,30,0);
            holder.getLayout().setLayoutParams(oldParam);
        }else{
            LinearLayout.LayoutParams oldParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            oldParam.setMargins(16,0,0,0);
            holder.getLayout().setLayoutParams(oldParam);
        }

        // The image url is the fragment's promotion_images prefix followed by the row's thumbnail.
        // All cached variants are kept on disk, and the placeholder shows until the image loads,
        // with no fade.
        Glide.with(activity).load(fragment.filePath.promotion_images + videos.get(position).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_videos_placeholder).dontAnimate().into(holder.getThumbnail());
        holder.getTitleView().setText(videos.get(position).name);
        holder.getDescriptionView().setText(videos.get(position).description);
         // Only onReady and the listener it adds do any work. The other overrides just call super.
         holder.youtubeView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
            }

            @Override
            public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {
                super.onPlaybackRateChange(youTubePlayer, playbackRate);
            }

            @Override
            public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
                super.onApiChange(youTubePlayer);
            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
                super.onVideoId(youTubePlayer, videoId);
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);
            }

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // Loads the row's url at second 0, using the position captured when this bind ran.
                youTubePlayer.loadVideo(videos.get(position).url, 0);
                // Each ready player gets one tracker that records its current second, so
                // launchFloatingPlayer can resume from it.
                final YouTubePlayerTracker tracker = new YouTubePlayerTracker();
                youTubePlayer.addListener(tracker);
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                        super.onStateChange(youTubePlayer, state);
                        switch (state){
                            // When an embedded player starts, the floating video is closed. This
                            // player's single YouTubePlayerTracker becomes currentPlayer.
                            case PLAYING:
                                VideoHelper.getVideo((AppCompatActivity) activity).close();
                                currentPlayer = tracker;
                                currentVideoUrl = videos.get(position).url;
                                break;
                        }

                    }
                });
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                super.onVideoDuration(youTubePlayer, duration);
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
            }

            @Override
            public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {
                super.onVideoLoadedFraction(youTubePlayer, loadedFraction);
            }

            @Override
            public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {
                super.onPlaybackQualityChange(youTubePlayer, playbackQuality);
            }
        });
        // The lambda captures the bind-time position, so the tap opens that row's video.
        holder.getThumbnail().setOnClickListener(view -> onVideoClicked(position, view));

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_vedios, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Looks up the row's views once, in initView. Getters expose the layout, thumbnail, title and
     * description, while onBindViewHolder reads youtubeView directly.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat layout;
        private ImageView thumbnail;
        private TextView title;
        private TextView description;
        private ImageView fullscreenButton;
        YouTubePlayerView youtubeView;


        LinearLayoutCompat getLayout() {
            return layout;
        }
        ImageView getThumbnail() {
            return thumbnail;
        }

        TextView getTitleView() {
            return title;
        }

        TextView getDescriptionView() {
            return description;
        }

        VideoViewHolder(View v) {
            super(v);
            initView(v);

        }

        private void initView(View view) {
            thumbnail = view.findViewById(R.id.iv_vedio);
            description = view.findViewById(R.id.tv_description);
            fullscreenButton = view.findViewById(R.id.ytb_pnl_full);
            title = view.findViewById(R.id.tv_title);
            layout = view.findViewById(R.id.ll_top);

            youtubeView = view.findViewById(R.id.dummy_youtube_view);
            // Giving the root a listener makes it clickable, so taps outside the thumbnail are
            // consumed with no action.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }


    /**
     * The order matters: the old floating instance is closed and reset and the helper released
     * before a new one is built. The new one resumes at currentPlayer's getCurrentSecond() for the
     * same url, or 0.
     */
    public void launchFloatingPlayer(View view, String videoUrl) {

        TaskCoffeeVideo.getInstance((AppCompatActivity) activity).close();
        TaskCoffeeVideo.reset();
        VideoHelper.release();
        // Start second example: with no stored player, or a stored url that differs, it is 0; with
        // the same url and a tracker at 42.5 seconds, it is 42.5. The new window moves freely,
        // flies to the top and is shown from the given view.
        VideoHelper.getVideo((AppCompatActivity) activity).
                setFloatMove(TaskCoffeeVideo.FLOAT_MOVE.FREE).
                initYoutube(true, "YOUR_YOUTUBE_API_KEY").
                setStartSecond(currentPlayer==null||!videoUrl.equals(currentVideoUrl)?0:currentPlayer.getCurrentSecond()).
                setVideoUrl(videoUrl).
                setFlyGravity( TaskCoffeeVideo.FLY_GRAVITY.TOP).
                show(view);
    }
}
