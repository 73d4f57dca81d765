/*
 * Shows baseball players in a list with a captain toggle and a vice-captain toggle on each row, so
 * the user can pick one of each. onBindViewHolder draws every row from the MatchPlayers selection
 * flags. The click listeners in CaptainViewHolder rewrite those flags across the whole list and
 * store the chosen names in captainName and viceCaptainName. They then pass both names to the
 * activity's onCaptainsSelected and redraw every row. A role header appears only where a player's
 * role differs from the previous row's, so the list must already be grouped by role.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BaseBall.BaseBallSelectCaptainFragment;

import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BaseballCaptainAdapter extends RecyclerView.Adapter<BaseballCaptainAdapter.CaptainViewHolder> {

    /**
     * The caller's list itself, not a copy, so the isSelectedForCap and isSelectedForViceCap flags
     * changed by the click listeners are visible to the caller.
     */
    public List<MatchPlayers> players;
    public BaseBallSelectCaptainFragment fragment;
    /**
     * An empty name means that role is unassigned when both names go to onCaptainsSelected.
     * playerGender is read once, in the constructor, and only picks the placeholder image.
     */
    public String captainName = "", viceCaptainName = "", playerGender;
    public BaseBallCreateTeamActivity activity;
    /**
     * Despite its name, matchKey holds the activity's teamImagesPath. It is prefixed to each
     * player_photo when loading pictures.
     */
    public final String matchKey;


    public BaseballCaptainAdapter(List<MatchPlayers> lineups, BaseBallSelectCaptainFragment captainFragment, BaseBallCreateTeamActivity createTeamActivity, String season_game_uid) {
        this.players = lineups;
        this.fragment = captainFragment;
        this.activity = createTeamActivity;
        matchKey = activity.teamImagesPath;
        // The fragment must be attached when the adapter is built, and the application object must
        // be a BrareNoApplication, or this cast fails.
        playerGender = ((BrareNoApplication) fragment.getContext().getApplicationContext()).getPlayerGender();
    }

    @Override
    public CaptainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_sellect_cvc, parent, false);
        return new CaptainViewHolder(vi);
    }

    @TargetApi(23)
    @Override
    public void onBindViewHolder(final CaptainViewHolder holder, final int position) {
        MatchPlayers player = players.get(position);
        // A header is shown on the first row and wherever the role changes from the row above. For
        // example, roles pitcher, pitcher, catcher give headers on rows 0 and 2 only.
        if (position == 0) {
            holder.tvCategory.setVisibility(View.VISIBLE);
            // Roles are matched case-insensitively against these exact strings; any role other
            // than the first three is labelled as catcher.
            if (players.get(position).player_playing_role.equalsIgnoreCase("outfielders")) {
                holder.tvCategory.setText(fragment.getResources().getString(R.string.out_fielder));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("infielder")) {
                holder.tvCategory.setText(fragment.getResources().getString(R.string.in_fielder));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("pitcher")) {
                holder.tvCategory.setText(fragment.getResources().getString(R.string.pitcher));
            } else {
                holder.tvCategory.setText(fragment.getResources().getString(R.string.catcher));
            }

        } else {
            // Visibility is set in both branches because a recycled holder may still show a header
            // from its last row.
            if (players.get(position - 1).player_playing_role.equalsIgnoreCase(players.get(position).player_playing_role)) {
                holder.tvCategory.setVisibility(View.GONE);
            } else {
                holder.tvCategory.setVisibility(View.VISIBLE);
                if (players.get(position).player_playing_role.equalsIgnoreCase("outfielders")) {
                    holder.tvCategory.setText(fragment.getResources().getString(R.string.out_fielder));
                } else if (players.get(position).player_playing_role.equalsIgnoreCase("infielder")) {
                    holder.tvCategory.setText(fragment.getResources().getString(R.string.in_fielder));
                } else if (players.get(position).player_playing_role.equalsIgnoreCase("pitcher")) {
                    holder.tvCategory.setText(fragment.getResources().getString(R.string.pitcher));
                } else {
                    holder.tvCategory.setText(fragment.getResources().getString(R.string.catcher));
                }
            }
        }

        // The image URL is the images path followed by player_photo, so "imgs/" and "p.png" load
        // "imgs/p.png". Until it loads, a placeholder chosen by the stored gender is shown.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(fragment).load(matchKey + players.get(position).player_photo).dontAnimate().
                    placeholder(R.mipmap.ic_player_default_female).into(holder.ivPlayerPicture);

        } else {
            Glide.with(fragment).load(matchKey + players.get(position).player_photo).dontAnimate().
                    placeholder(R.mipmap.ic_player_default_male).into(holder.ivPlayerPicture);
        }

        // Both toggle states are written on every bind so a recycled row never keeps another
        // player's selection.
        if (player.isSelectedForCap) {
            holder.tvCaptainButton.setSelected(true);
            holder.tvCaptainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.tvCaptainButton.setSelected(false);
            holder.tvCaptainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        // The row is highlighted when the player holds either role.
        if (player.isSelectedForCap || player.isSelectedForViceCap) {
            holder.layoutSelectedPlayer.setBackgroundColor(fragment.getResources().getColor(R.color.creat_team_list_selected_bg_color));
        } else {
            holder.layoutSelectedPlayer.setBackgroundColor
                    (fragment.getResources().getColor(R.color.white));
        }
        if (player.isSelectedForViceCap) {
            holder.tvViceCaptainButton.setSelected(true);
            holder.tvViceCaptainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.tvViceCaptainButton.setSelected(false);
            holder.tvViceCaptainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        holder.tvPlayerName.setText(AppUtils.getInitials(player.player_name));

        // A null points value is shown as "0".
        if (player.seasonal_classic_points != null) {
            holder.tvCredits.setText(player.seasonal_classic_points);
        } else {
            holder.tvCredits.setText("0");
        }

        holder.tvTeamName.setText(player.team_short_name);


        // The selection percentages get a "%" suffix, and null is shown as "0%".
        if (player.vice_captain_role_selected != null) {
            holder.tvSelectionViceCaptain.setText(player.vice_captain_role_selected + "%");
        } else {
            holder.tvSelectionViceCaptain.setText("0%");
        }

        if (player.captain_role_selected != null) {
            holder.tvSelectionCaptain.setText(player.captain_role_selected + "%");
        } else {
            holder.tvSelectionCaptain.setText("0%");
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Finds the row views once and attaches the two toggle listeners. Both listeners act on the
     * adapter's shared list and fields.
     */
    public class CaptainViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPlayerPicture;
        public TextView tvCaptainButton, tvViceCaptainButton, tvCategory, tvPlayerName, tvTeamName, tvCredits, tvSelectionCaptain, tvSelectionViceCaptain;
        public RelativeLayout layoutSelectedPlayer;

        public CaptainViewHolder(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_player_category);
            tvPlayerName = (TextView) itemView.findViewById(R.id.tv_player_name);
            tvCredits = (TextView) itemView.findViewById(R.id.player_credits);

            tvTeamName = (TextView) itemView.findViewById(R.id.tv_team_name);
            ivPlayerPicture = (ImageView) itemView.findViewById(R.id.iv_player_picture);

            tvCaptainButton = (TextView) itemView.findViewById(R.id.captain);
            tvViceCaptainButton = (TextView) itemView.findViewById(R.id.vice_captain);

            TextView tvIsPlaying = (TextView) itemView.findViewById(R.id.tv_is_playing);

            layoutSelectedPlayer = (RelativeLayout) itemView.findViewById(R.id.layout_selected_player);
            tvSelectionViceCaptain = (TextView) itemView.findViewById(R.id.tv_selection_vice_captain);
            tvSelectionCaptain = (TextView) itemView.findViewById(R.id.tv_selection_captain);


            tvCaptainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click can arrive after the row has been removed or before layout, when
                    // there is no position to act on.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Clears the captain flag on every player. On the same pass it reloads
                    // viceCaptainName from whichever player is flagged vice-captain, and if none
                    // is flagged the old value stays.
                    for (int i = 0; i < players.size(); i++) {
                        players.get(i).isSelectedForCap = false;
                        if (players.get(i).isSelectedForViceCap) {
                            viceCaptainName = players.get(i).player_name;
                        }
                    }

                    players.get(getAdapterPosition()).isSelectedForCap = true;
                    captainName = players.get(getAdapterPosition()).player_name;

                    // One player cannot hold both roles. Picking as captain the current
                    // vice-captain clears that player's vice-captain flag and leaves
                    // viceCaptainName empty.
                    if (players.get(getAdapterPosition()).isSelectedForViceCap) {
                        players.get(getAdapterPosition()).isSelectedForViceCap = false;
                        viceCaptainName = "";
                    }
                    // The activity is told only after the flags are settled. The full refresh is
                    // needed because the previous captain's row also changed.
                    activity.onCaptainsSelected(captainName, viceCaptainName);
                    notifyDataSetChanged();
                }
            });
            tvViceCaptainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Mirrors the captain listener: every vice-captain flag is cleared, and
                    // captainName is reloaded from the player flagged as captain.
                    for (int i = 0; i < players.size(); i++) {
                        players.get(i).isSelectedForViceCap = false;
                        if (players.get(i).isSelectedForCap) {
                            captainName = players.get(i).player_name;
                        }
                    }
                    players.get(getAdapterPosition()).isSelectedForViceCap = true;
                    viceCaptainName = players.get(getAdapterPosition()).player_name;
                    // Picking the current captain as vice-captain takes the captain role away and
                    // empties captainName.
                    if (players.get(getAdapterPosition()).isSelectedForCap) {
                        players.get(getAdapterPosition()).isSelectedForCap = false;
                        captainName = "";
                    }
                    activity.onCaptainsSelected(captainName, viceCaptainName);
                    notifyDataSetChanged();
                }
            });


        }
    }
}
