/*
 * Binds baseball player score rows into a RecyclerView, one row per player, with a section header
 * above the first row of each run of the same role. Each row shows the player's name, score,
 * optional team short name, a short role label and a photo loaded with Glide. The gender read once
 * in the constructor picks the placeholder image. Tapping a row opens a bottom sheet holding that
 * row's score bean.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BaseBallScoreChildResponseBean;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.brareno.SportsType.BaseBall.BaseBallPlayerScoreBoardBottomFragment;

import java.util.List;

/**
 * Shows baseball player scores grouped by seasonal_role. The application context must be a
 * BrareNoApplication, and row clicks need the context to be a SportScoreActivity.
 */
public class PlayerScoreAdapter extends RecyclerView.Adapter<PlayerScoreAdapter.ViewHolder> {

    private List<BaseBallScoreChildResponseBean> scores;
    private Context context;
    private String gender;

    public PlayerScoreAdapter(List<BaseBallScoreChildResponseBean> scores, Context context) {
        this.scores = scores;
        this.context = context;
        // Read once here, so a later change to the application's player gender does not reach an
        // adapter that already exists.
        this.gender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseBallScoreChildResponseBean bean = scores.get(position);
        // A header shows on the first row and wherever the role differs case-insensitively from
        // the row above, so the list must arrive grouped by seasonal_role. For the roles pitcher,
        // pitcher, catcher, headers appear at positions 0 and 2 only; for interleaved roles the
        // same header would show again.
        if (position == 0) {
            holder.category.setVisibility(View.VISIBLE);

            if (scores.get(position).seasonal_role.equalsIgnoreCase("pitcher")) {
                holder.category.setText(context.getResources().getString(R.string.pitcher));
            } else if (scores.get(position).seasonal_role.equalsIgnoreCase("catcher")) {
                holder.category.setText(context.getResources().getString(R.string.catcher));
            } else if (scores.get(position).seasonal_role.equalsIgnoreCase("infielder")) {
                holder.category.setText(context.getResources().getString(R.string.in_fielder));
            } else if (scores.get(position).seasonal_role.equalsIgnoreCase("outfielders")) {
                holder.category.setText(context.getResources().getString(R.string.out_fielder));
            }

        } else {
            if (!scores.get(position - 1).seasonal_role.equalsIgnoreCase(scores.get(position).seasonal_role)) {
                holder.category.setVisibility(View.VISIBLE);
                //set category names here ------------------

                if (scores.get(position).seasonal_role.equalsIgnoreCase("pitcher")) {
                    holder.category.setText(context.getResources().getString(R.string.pitcher));
                } else if (scores.get(position).seasonal_role.equalsIgnoreCase("catcher")) {
                    holder.category.setText(context.getResources().getString(R.string.catcher));
                } else if (scores.get(position).seasonal_role.equalsIgnoreCase("infielder")) {
                    holder.category.setText(context.getResources().getString(R.string.in_fielder));
                } else if (scores.get(position).seasonal_role.equalsIgnoreCase("outfielders")) {
                    holder.category.setText(context.getResources().getString(R.string.out_fielder));
                }

            } else {
                // Hidden explicitly because a recycled holder may still show a header left over
                // from an earlier row.
                holder.category.setVisibility(View.GONE);
            }
        }

        // The role strings compared here are singular except outfielders, so a bean needs exactly
        // those spellings, in any letter case, to get a header or a role label.
        if (scores.get(position).seasonal_role.equalsIgnoreCase("pitcher")) {
            holder.role.setText(context.getResources().getString(R.string.pt_sort));
        } else if (scores.get(position).seasonal_role.equalsIgnoreCase("catcher")) {
            holder.role.setText(context.getResources().getString(R.string.ct_sort));
        } else if (scores.get(position).seasonal_role.equalsIgnoreCase("infielder")) {
            holder.role.setText(context.getResources().getString(R.string.if_sort));
        } else if (scores.get(position).seasonal_role.equalsIgnoreCase("outfielders")) {
            holder.role.setText(context.getResources().getString(R.string.of_sort));
        }

        holder.playerName.setText(bean.player_name);
        holder.credits.setText(bean.player_score);


        // The team name and its divider are shown or hidden together, and an empty or null short
        // name hides both.
        if (!TextUtils.isEmpty(bean.team_short_name)) {
            holder.teamName.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.teamName.setText(bean.team_short_name);
        } else {
            holder.teamName.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // The photo URL is the stored base image path followed by player_photo. Only a gender of
        // F, in any case, picks the female placeholder; null or any other value gets the male one.
        if (gender != null && gender.equalsIgnoreCase("F")) {
            com.bumptech.glide.Glide.with(context)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + bean.player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.playerPicture);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + bean.player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(holder.playerPicture);
        }

    }

    @Override
    public PlayerScoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_full_fantesy_score, parent, false);
        return new PlayerScoreAdapter.ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return scores.size();
    }



    /**
     * Declared as a non-static inner class so the click listener can read the adapter's scores
     * list and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public TextView credits;
        public TextView teamName;
        public TextView role;
        public TextView category;
        public View divider;
        public ImageView playerPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.tv_player_category);
            playerName = itemView.findViewById(R.id.tv_player_name);
            credits = itemView.findViewById(R.id.player_credits);
            teamName = itemView.findViewById(R.id.tv_team_name);
            playerPicture = itemView.findViewById(R.id.iv_player_picture);
            role = itemView.findViewById(R.id.tv_player_role);
            divider = itemView.findViewById(R.id.view_devider);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before layout, and returning early keeps scores.get from being called with
                    // -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Each tap builds a new sheet and gives it the tapped row's bean before it is
                    // shown.
                    BaseBallPlayerScoreBoardBottomFragment bottomSheetDialogFragment = BaseBallPlayerScoreBoardBottomFragment.newInstance();
                    bottomSheetDialogFragment.setScoreBean(scores.get(position));
                    bottomSheetDialogFragment.show(((SportScoreActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                }
            });
        }


    }
}
