/*
 * Shows one match's winners as rows with a profile image, name, prize text and a rank that is
 * either a medal image or a number. A tapped row's user is handed back to the owning
 * HallOfFameFragment. The list, image base URL and fragment come from the constructor and are read
 * again on every bind and click, so rows follow the list's contents at that moment. Each row's
 * picture is loaded by Glide from the base URL plus the user's image path, with a gallery drawable
 * shown until it arrives.
 */
package app.halloffame.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.HallOfFame.HallOfFameFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class LeaderListAdapter extends RecyclerView
        .Adapter<LeaderListAdapter.LeaderViewHolder> {

    /**
     * Joined to each user_image with no separator added, so any slash between them has to be in
     * one of the two strings.
     */
    public String imageBaseUrl;
    public HallOfFameFragment fragment;
    public ArrayList<ProfileChildResponseBean> leaders;
    public Context context;
    /**
     * Indexed by row position in onBindViewHolder, wrapping around after its ten entries, and
     * bb_gal_4 appears twice.
     */
    public int[] galleryImages = {
            R.mipmap.bb_gal_1, R.mipmap.bb_gal_11,
            R.mipmap.bb_gal_3, R.mipmap.bb_gal_4, R.mipmap.bb_gal_5,
            R.mipmap.bb_gal_4, R.mipmap.bb_gal_7, R.mipmap.bb_gal_13,
            R.mipmap.bb_gal_9, R.mipmap.bb_gal_15,
    };

    /**
     * Keeps a reference to the caller's list rather than a copy, and getItemCount and every bind
     * read that list directly.
     */
    public LeaderListAdapter(Context context,
                             ArrayList<ProfileChildResponseBean> leaders,
                             HallOfFameFragment fragment,
                             String userImageBaseUrl) {
        this.context = context;
        this.leaders = leaders;
        this.fragment = fragment;
        this.imageBaseUrl = userImageBaseUrl;
    }

    @NonNull
    @Override
    public LeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_hall_of_fame_leader, null, false);
        return new LeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderViewHolder holder,
                                 int position) {

        // The placeholder is picked by row position. Row 12 gives 12 % 10 = 2, so bb_gal_3 shows
        // until the download finishes. DiskCacheStrategy.ALL keeps both the fetched and the
        // resized image on disk.
        Glide.with(context)
                .load(imageBaseUrl + leaders.get(position).user_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(galleryImages[position % galleryImages.length])
                .dontAnimate()
                .into(holder.userImage);
        // The prize line is the localized won string, a space, then winningAmount exactly as the
        // bean holds it.
        holder.prizeWon.setText(context.getResources().getString(R.string.won) + " " + leaders.get(position).winningAmount);
        holder.userName.setText(leaders.get(position).username);
        // Ranks 1 to 3 are compared as strings, so only the exact text "1", "2" or "3" picks a
        // medal. Each branch sets both the text and the background because a recycled row keeps
        // whatever the previous row set.
        if (leaders.get(position).team_rank != null && leaders.get(position).team_rank.equals("1")) {
            holder.rank.setText("");
            holder.rank.setBackgroundResource(R.mipmap.ic_hf_rank1);

        } else if (leaders.get(position).team_rank != null && leaders.get(position).team_rank.equals("2")) {
            holder.rank.setText("");
            holder.rank.setBackgroundResource(R.mipmap.ic_hf_rank2);

        } else if (leaders.get(position).team_rank != null && leaders.get(position).team_rank.equals("3")) {
            holder.rank.setText("");
            holder.rank.setBackgroundResource(R.mipmap.ic_hf_rank3);
        } else {
            // Any other rank is shown as text on the plain rank background. This includes a null
            // rank, which string concatenation turns into the text null.
            holder.rank.setText("" + leaders.get(position).team_rank);
            holder.rank.setBackgroundResource(R.drawable.bg_baazigar_rank);
        }

    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }

    public class LeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView rank;
        public TextView prizeWon;
        public TextView userName;
        public ImageView userImage;

        public LeaderViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            rank = itemView.findViewById(R.id.tv_rank);
            prizeWon = itemView.findViewById(R.id.tv_prize_won);
            userName = itemView.findViewById(R.id.tv_user_name);
            userImage = itemView.findViewById(R.id.iv_user_image);
            // The position is read at click time, not bind time, so the user sent matches the row
            // as it stands now. The instanceof test is false for a null fragment, so no call is
            // made then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment instanceof HallOfFameFragment) {
                        fragment.fetchUserProfile(
                                leaders.get(getAdapterPosition()).user,
                                leaders.get(getAdapterPosition()).username);
                    }

                }
            });

        }
    }
}
