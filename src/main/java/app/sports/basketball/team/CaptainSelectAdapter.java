/*
 * Shows the picked players grouped by playing role, each with captain and vice-captain toggles and
 * the share of users who chose them for each role. Binding adds a role header at position 0 and
 * wherever a player's role differs from the previous one, so the list must arrive sorted by role
 * for each group to get one header. The two click handlers change the isSelectedForCap and
 * isSelectedForViceCap flags directly on the shared list. After each click at most one player
 * holds each role, and no player holds both. The resulting names are pushed to the activity
 * through setCaptainNames, and every row is redrawn.
 */
package app.sports.basketball.team;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallSelectCaptainFragment;

import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CaptainSelectAdapter extends RecyclerView.Adapter<CaptainSelectAdapter.CaptainViewHolder> {
    public BasketBallCreateTeamActivity activity;
    /**
     * The flags are changed in place on this list, so the caller's own list object reflects the
     * current captain and vice-captain choice.
     */
    public List<MatchPlayers> players;
    public BasketBallSelectCaptainFragment fragment;
    /**
     * Both names start empty and keep their values between clicks. Each handler refreshes the name
     * it does not directly set from the list's flags.
     */
    public String captainName = "", viceCaptainName = "";
    public String playerGender;
    /**
     * Set from the activity's teamImagesPath rather than the matchKey argument, and used as the
     * prefix for player photo URLs.
     */
    public final String matchKey;

    public CaptainSelectAdapter(List<MatchPlayers> players, BasketBallSelectCaptainFragment fragment, BasketBallCreateTeamActivity activity, String matchKey) {
        this.players = players;
        this.fragment = fragment;
        this.activity = activity;
        this.matchKey = activity.teamImagesPath;
        // The fragment must already be attached here, because getContext() is dereferenced
        // straight away.
        playerGender = ((BrareNoApplication) fragment.getContext().getApplicationContext()).getPlayerGender();
    }

    @NonNull
    @Override
    public CaptainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_sellect_cvc, viewGroup, false);
        return new CaptainViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull CaptainViewHolder holder, int position) {
        MatchPlayers matchPlayerData = players.get(position);

        // For roles [pointGuard, pointGuard, centre] the headers appear at positions 0 and 2, and
        // position 1 hides its header. Comparison ignores case, any role not matched explicitly is
        // labelled as centre, and player_playing_role must be non-null or equalsIgnoreCase throws.
        if (position == 0) {
            holder.categoryView.setVisibility(View.VISIBLE);
            if (players.get(position).player_playing_role.equalsIgnoreCase("pointGuard")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_point_guard));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("shootingGuard")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_shooting_guard));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("smallForward")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_small_forward));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("powerForward")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_power_forward));
            } else
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_centre));
        } else if (!players.get(position - 1).player_playing_role.equalsIgnoreCase(players.get(position).player_playing_role)) {
            holder.categoryView.setVisibility(View.VISIBLE);
            if (players.get(position).player_playing_role.equalsIgnoreCase("pointGuard")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_point_guard));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("shootingGuard")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_shooting_guard));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("smallForward")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_small_forward));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("powerForward")) {
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_power_forward));
            } else
                holder.categoryView.setText(fragment.getResources().getString(R.string.role_centre));
        } else {
            holder.categoryView.setVisibility(View.GONE);
        }

        // Passing the fragment to Glide ties each image load to the fragment's lifecycle.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(fragment).load(matchKey + players.get(position).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(holder.pictureView);
        } else {
            Glide.with(fragment).load(matchKey + players.get(position).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(holder.pictureView);
        }
        // The captain and vice-captain buttons use a filled green circle when chosen and a red
        // outline otherwise. setSelected also drives any state-based drawables on the button.
        if (matchPlayerData.isSelectedForCap) {
            holder.captainButton.setSelected(true);
            holder.captainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.captainButton.setSelected(false);
            holder.captainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        // The row is highlighted when the player holds either role, and white only when they hold
        // neither.
        if (!matchPlayerData.isSelectedForCap && !matchPlayerData.isSelectedForViceCap) {
            holder.selectedPlayerLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
        } else {
            holder.selectedPlayerLayout.setBackgroundColor(fragment.getResources().getColor(R.color.creat_team_list_selected_bg_color));
        }

        if (matchPlayerData.isSelectedForViceCap) {
            holder.viceCaptainButton.setSelected(true);
            holder.viceCaptainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.viceCaptainButton.setSelected(false);
            holder.viceCaptainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }
        holder.nameView.setText(AppUtils.getInitials(matchPlayerData.player_name));
        // The view named creditsView actually shows seasonal_classic_points, defaulting to "0".
        if (matchPlayerData.seasonal_classic_points != null) {
            holder.creditsView.setText(matchPlayerData.seasonal_classic_points);
        } else {
            holder.creditsView.setText("0");
        }

        holder.teamNameView.setText(matchPlayerData.team_short_name);
        // A null selection share shows "0%". Otherwise the raw value gets a percent sign.
        if (matchPlayerData.vice_captain_role_selected != null) {
            holder.viceCaptainSelectionView.setText(matchPlayerData.vice_captain_role_selected + "%");
        } else {
            holder.viceCaptainSelectionView.setText("0%");
        }
        if (matchPlayerData.captain_role_selected != null) {
            holder.captainSelectionView.setText(matchPlayerData.captain_role_selected + "%");
        } else {
            holder.captainSelectionView.setText("0%");
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class CaptainViewHolder extends RecyclerView.ViewHolder {
        public TextView captainButton;
        public TextView viceCaptainButton;
        public TextView nameView;
        public TextView teamNameView;
        public TextView categoryView;
        public TextView creditsView;
        public ImageView pictureView;
        public RelativeLayout selectedPlayerLayout;
        public TextView viceCaptainSelectionView;
        public TextView captainSelectionView;

        public CaptainViewHolder(View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.tv_player_category);
            nameView = itemView.findViewById(R.id.tv_player_name);
            creditsView = itemView.findViewById(R.id.player_credits);
            teamNameView = itemView.findViewById(R.id.tv_team_name);
            pictureView = itemView.findViewById(R.id.iv_player_picture);
            captainButton = itemView.findViewById(R.id.captain);
            viceCaptainButton = itemView.findViewById(R.id.vice_captain);
            TextView isPlaying = itemView.findViewById(R.id.tv_is_playing);
            selectedPlayerLayout = itemView.findViewById(R.id.layout_selected_player);
            viceCaptainSelectionView = itemView.findViewById(R.id.tv_selection_vice_captain);
            captainSelectionView = itemView.findViewById(R.id.tv_selection_captain);

            captainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This guard stops a tap on a row being removed or laid out from indexing the
                    // list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // This clears every captain flag so the tapped player ends up the only
                    // captain, and picks up the current vice-captain's name from the flags at the
                    // same time.
                    for (int i = 0; i < players.size(); i++) {
                        players.get(i).isSelectedForCap = false;
                        if (players.get(i).isSelectedForViceCap) {
                            viceCaptainName = players.get(i).player_name;
                        }
                    }

                    // Example: A is captain, B is vice-captain, and B's captain button is tapped.
                    // The loop clears A and records vice "B". B becomes captain, and because B was
                    // vice that flag is cleared and the name reset, so the activity receives ("B",
                    // "").
                    players.get(getAdapterPosition()).isSelectedForCap = true;
                    captainName = players.get(getAdapterPosition()).player_name;
                    if (players.get(getAdapterPosition()).isSelectedForViceCap) {
                        players.get(getAdapterPosition()).isSelectedForViceCap = false;
                        viceCaptainName = "";
                    }
                    activity.setCaptainNames(captainName, viceCaptainName);
                    // Up to three rows can change (the old captain, the new captain and a
                    // displaced vice-captain), so the whole list is redrawn.
                    notifyDataSetChanged();
                }
            });
            viceCaptainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // This mirrors the captain handler: it clears every vice-captain flag and
                    // picks up the current captain's name before marking the tapped player.
                    for (int i = 0; i < players.size(); i++) {
                        players.get(i).isSelectedForViceCap = false;
                        if (players.get(i).isSelectedForCap) {
                            captainName = players.get(i).player_name;
                        }
                    }
                    players.get(getAdapterPosition()).isSelectedForViceCap = true;
                    viceCaptainName = players.get(getAdapterPosition()).player_name;
                    // A player cannot hold both roles. Making the captain the vice-captain clears
                    // their captain flag and empties captainName, so the activity then receives an
                    // empty captain name.
                    if (players.get(getAdapterPosition()).isSelectedForCap) {
                        players.get(getAdapterPosition()).isSelectedForCap = false;
                        captainName = "";
                    }
                    activity.setCaptainNames(captainName, viceCaptainName);
                    notifyDataSetChanged();

                }
            });
        }
    }
}
