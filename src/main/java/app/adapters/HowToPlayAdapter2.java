package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.analytics2.CleverTapEvents;
import app.util.AppUtils;

import java.util.List;

/**
 * The type How to play adapter.
 */
public class HowToPlayAdapter2 extends RecyclerView.Adapter<HowToPlayAdapter2.HowToPlayViewHolder> {

    /**
     * Must be a HowToPlayActivity, because binding and clicks cast it to read filePath.
     */
    public final Context context;
    public List<HowToPlayBean> howToPlayList;

    /**
     * Instantiates a new How to play adapter.
     *
     * @param context      the context
     * @param howToPlayLis the how to play lis
     */
    public HowToPlayAdapter2(Context context, List<HowToPlayBean> howToPlayLis) {
        this.context = context;
        // Kept by reference. A null list shows zero rows.
        this.howToPlayList = howToPlayLis;
    }

    /**
     * On create view holder how to play view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the how to play view holder
     */
    @Override
    public HowToPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_howtoplay_detail, parent, false);
        return new HowToPlayViewHolder(view);
    }

    /**
     * On bind view holder.
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(final HowToPlayViewHolder holder, int position) {
        HowToPlayBean item = howToPlayList.get(position);
        // The title must be non-null. It is trimmed only for display, and the click passes the
        // untrimmed title.
        holder.titleView.setText(item.title.trim());

        // The image URL is the activity's promotion_images path followed by the item's
        // title_image.
        Glide.with(context).load(((HowToPlayActivity) context).filePath.promotion_images + howToPlayList.get(position).title_image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_howtoplay_dft).dontAnimate().into(holder.iconView);
        AppUtils.logDebug("HTP image==> ", ((HowToPlayActivity) context).filePath.promotion_images + howToPlayList.get(position).title_image);
    }

    /**
     * Get item count int.
     *
     * @return the int
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (howToPlayList != null) {
            return howToPlayList.size();
        }
        return 0;
    }

    /**
     * The type How to play view holder.
     */
    public class HowToPlayViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        /**
         * Instantiates a new How to play view holder.
         *
         * @param view the view
         */
        public HowToPlayViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.cardview);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            // Only the icon opens the tutorial. Tapping elsewhere on the card does nothing.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the extras match the row currently
                    // shown there.
                    Intent mIntent = new Intent(context, TutorialsActivity.class);
                    mIntent.putExtra("HOWTOPLAY_IMAGE", howToPlayList.get(getAdapterPosition()).image);
                    mIntent.putExtra("HOWTOPLAY_VIDEO", howToPlayList.get(getAdapterPosition()).video);
                    // The question number is one-based: position 0 becomes 1.
                    mIntent.putExtra("HOWTOPLAY_QUESN0", getAdapterPosition() + 1);
                    mIntent.putExtra("HOWTOPLAY_TITLE", howToPlayList.get(getAdapterPosition()).title);
                    CleverTapEvents.trackTabVisit(null, null, howToPlayList.get(getAdapterPosition()).title);
                    mIntent.putExtra("HOWTOPLAY_DESCRIPTION", howToPlayList.get(getAdapterPosition()).description);
                    mIntent.putExtra("IMAGE_PATH", ((HowToPlayActivity) context).filePath.promotion_images);
                    mIntent.putExtra("how_to_play_type", "XX");
                    mIntent.putExtra("row_id", howToPlayList.get(getAdapterPosition()).row_id);
                    ((BrareNoApplication) context.getApplicationContext()).setHowToPlayList(howToPlayList);
                    context.startActivity(mIntent);
                }
            });
        }
    }
}
