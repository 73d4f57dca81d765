/*
 * Shows kabaddi player scores in a RecyclerView, with a role header on the first row of each run
 * of rows that share a seasonal_role. Each bound row shows the name, the team short name and
 * divider when present, a role label, a Glide-loaded photo with a placeholder chosen by gender,
 * and the score, which is hidden when empty. Tapping a row opens a bottom sheet that is given that
 * row's bean and shown through the hosting KabaddiScoreActivity's fragment manager. The gender is
 * read from the application once, in the constructor, so later changes there do not alter the
 * placeholders of an existing adapter.
 */
package app.league.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreActivity;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiPlayerScoreBoardBottomFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;
import app.util.AppUtils;

import java.util.List;

public class FantasyScoreAdapter extends RecyclerView.Adapter<FantasyScoreAdapter.PlayerScoreViewHolder> {

    public List<ScoreChildResponseBean> players;
    public Context context;
    /**
     * Set once at construction: "F" in any case selects the female placeholder, and any other
     * value, including null, selects the male one.
     */
    public final String playerGender;

    public FantasyScoreAdapter(List<ScoreChildResponseBean> players, Context context) {
        this.players = players;
        this.context = context;
        // The context must be a KabaddiScoreActivity and its application a BrareNoApplication,
        // or construction throws ClassCastException.
        String team_images_path = ((KabaddiScoreActivity) context).teamImagesPath;
        playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    /**
     * Static accessors used by the view holder's click listener via FantasyScoreAdapter.this; they
     * return the adapter's own list and context fields.
     */
    public static List<ScoreChildResponseBean> getPlayers(FantasyScoreAdapter adapter) {
        return adapter.players;
    }

    public static Context getContext(FantasyScoreAdapter adapter) {
        return adapter.context;
    }

    @Override
    public PlayerScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflate the item Layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_full_fantesy_score, viewGroup, false);
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        PlayerScoreViewHolder vh = new PlayerScoreViewHolder(v); // pass the view to View Holder
        return vh;
    }


    @TargetApi(23)
    @Override
    public void onBindViewHolder(PlayerScoreViewHolder holder, int position) {
        AppUtils.logDebug("Adapter", "position" + position);
        // set the data in to the views
        if (position == 0) {
            holder.categoryText.setVisibility(View.VISIBLE);
            if (players.get(position).seasonal_role.equalsIgnoreCase("defender")) {
                holder.categoryText.setText(context.getResources().getString(R.string.small_defender));
            } else if (players.get(position).seasonal_role.equalsIgnoreCase("raider")) {
                holder.categoryText.setText(context.getResources().getString(R.string.small_raider));
            } else {
                holder.categoryText.setText(context.getResources().getString(R.string.small_allrounder));
            }
        } else if (!players.get(position - 1).seasonal_role.equals(players.get(position).seasonal_role)) {
            holder.categoryText.setVisibility(View.VISIBLE);
            if (players.get(position).seasonal_role.equalsIgnoreCase("defender")) {
                holder.categoryText.setText(context.getResources().getString(R.string.small_defender));
            } else if (players.get(position).seasonal_role.equalsIgnoreCase("raider")) {
                holder.categoryText.setText(context.getResources().getString(R.string.small_raider));
            } else {
                holder.categoryText.setText(context.getResources().getString(R.string.small_allrounder));
            }
        } else {
            // Needed because holders are recycled; without it, a header from an earlier binding
            // would stay visible.
            holder.categoryText.setVisibility(View.GONE);
        }

        holder.playerNameText.setText(players.get(position).player_name);

        // The team name and its divider are shown or hidden together; TextUtils.isEmpty treats
        // both null and "" as empty.
        if (!TextUtils.isEmpty(players.get(position).team_short_name)) {
            holder.teamNameText.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.teamNameText.setText(players.get(position).team_short_name);
        } else {
            holder.teamNameText.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
        // Uses the full role strings, while the header above uses the small_ variants.
        if (players.get(position).seasonal_role.equalsIgnoreCase("defender")) {
            holder.roleText.setText(context.getResources().getString(R.string.defender));
        } else if (players.get(position).seasonal_role.equalsIgnoreCase("raider")) {
            holder.roleText.setText(context.getResources().getString(R.string.raider));
        } else {
            holder.roleText.setText(context.getResources().getString(R.string.alr));
        }

        // The photo URL is the base path from AppPreference followed by player_photo; the
        // placeholder shows while loading or on failure, and dontAnimate skips Glide's transition.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(context).
                    load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(position).player_photo).
                    dontAnimate().
                    placeholder(R.mipmap.ic_player_default_female).into(holder.pictureView);
        } else {
            Glide.with(context).
                    load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(position).player_photo).
                    dontAnimate().
                    placeholder(R.mipmap.ic_player_default_male).into(holder.pictureView);
        }

        // Visibility depends on the score being non-null and non-empty; the text is set in both
        // cases, so a hidden view still holds the value.
        if (players.get(position).player_score != null && !players.get(position).player_score.equals("")) {
            holder.creditsText.setVisibility(View.VISIBLE);
        } else {
            holder.creditsText.setVisibility(View.GONE);
        }
        holder.creditsText.setText(players.get(position).player_score);
    }


    @Override
    public int getItemCount() {
        return players.size();
    }


    public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText, playerNameText, creditsText, teamNameText, roleText;
        public ImageView pictureView;
        public View dividerView;

        public PlayerScoreViewHolder(View view) {

            super(view);
            this.categoryText = view.findViewById(R.id.tv_player_category);
            this.playerNameText = view.findViewById(R.id.tv_player_name);
            this.creditsText = view.findViewById(R.id.player_credits);
            this.teamNameText = view.findViewById(R.id.tv_team_name);
            this.pictureView = view.findViewById(R.id.iv_player_picture);
            this.roleText = view.findViewById(R.id.tv_player_role);
            this.dividerView = view.findViewById(R.id.view_devider);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder no longer maps to an adapter row, for example
                    // during removal, and returning avoids get(-1).
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    KabaddiPlayerScoreBoardBottomFragment playerInfoFragment = KabaddiPlayerScoreBoardBottomFragment.newInstance();
                    playerInfoFragment.setScoreChild(getPlayers(FantasyScoreAdapter.this).get(getAdapterPosition()));
                    // The context is cast to KabaddiScoreActivity for its support fragment
                    // manager; the string is the fragment's tag.
                    playerInfoFragment.show(((KabaddiScoreActivity) getContext(FantasyScoreAdapter.this)).getSupportFragmentManager(), "Custom Bottom Sheet");

                }
            });

        }
    }


}
