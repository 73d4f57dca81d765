/*
 * Binds a list of match players to rows where the user picks one captain and one vice-captain.
 * Rows are grouped by playing role: a heading appears only where the role changes from the row
 * above, so the list is expected to arrive ordered by role. The captain and vice-captain click
 * handlers change selection flags on the shared MatchPlayers objects and recompute the two names
 * held in this adapter. They then pass both names to the activity through updateCaptainNames and
 * redraw the whole list. Binding reads the same flags back to colour the buttons and the row.
 */
package app.league.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiSelectCaptainFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * this class is used for binding data to captain selection screen
 */

public class CaptainSelectionAdapter extends RecyclerView.Adapter<CaptainSelectionAdapter.CaptainViewHolder> {

    /**
     * Shared with the caller. The click handlers write isSelectedForCap and isSelectedForViceCap
     * straight into these objects, so selection state lives in the model and survives rebinding
     * and recycling.
     */
    public List<MatchPlayers> players;
    public KabaddiSelectCaptainFragment fragment;
    public KabaddiCreateTeamActivity activity;
    public String showPlayingStatus;
    /**
     * Read once from the activity at construction and prefixed to each player's photo field to
     * form the image address passed to Glide.
     */
    public final String photoBaseUrl;
    /**
     * Read once from the application object. "F", in any case, selects the female placeholder
     * image; any other value, including null, selects the male one.
     */
    public final String playerGender ;

    /**
     * The fragment must already be attached, because its context is dereferenced here to reach the
     * application object.
     */
    public CaptainSelectionAdapter(List<MatchPlayers> players, KabaddiSelectCaptainFragment fragment, KabaddiCreateTeamActivity activity, String showPlayingStatus) {
        this.players = players;
        this.fragment = fragment;
        this.activity = activity;
        this.showPlayingStatus = showPlayingStatus;
        photoBaseUrl = activity.teamImagesUrl;
        playerGender = ((BrareNoApplication)fragment.getContext().getApplicationContext()).getPlayerGender();
    }

    @Override
    public CaptainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_sellect_cvc, parent, false);
        return new CaptainViewHolder(v);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(CaptainViewHolder holder, final int position) {
        MatchPlayers matchPlayer = players.get(position);

        // Row 0 always shows a heading, and later rows show one only when their role differs from
        // the previous row. For roles raider, raider, defender, headings appear on rows 0 and 2.
        // Any role other than "raider" or "defender" is labelled all-rounder.
        if (position == 0) {
            holder.categoryLabel.setVisibility(View.VISIBLE);
            if(players.get(position).player_playing_role.equals("raider")){
                holder.categoryLabel.setText(fragment.getResources().getString(R.string.small_raider));
            }else if(players.get(position).player_playing_role.equals("defender")){
                holder.categoryLabel.setText(fragment.getResources().getString(R.string.small_defender));
            }else{
                holder.categoryLabel.setText(fragment.getResources().getString(R.string.all_rounder));
            }
        } else if (!players.get(position - 1).player_playing_role.equals(players.get(position).player_playing_role)) {
            holder.categoryLabel.setVisibility(View.VISIBLE);
            if(players.get(position).player_playing_role.equals("raider")){
                holder.categoryLabel.setText(fragment.getResources().getString(R.string.small_raider));
            }else if(players.get(position).player_playing_role.equals("defender")){
                holder.categoryLabel.setText(fragment.getResources().getString(R.string.small_defender));
            }else{
                holder.categoryLabel.setText(fragment.getResources().getString(R.string.all_rounder));
            }
        } else {
            // Hiding the heading explicitly is required because a recycled holder may still show a
            // heading from the position it was last bound to.
            holder.categoryLabel.setVisibility(View.GONE);
        }

        // Only the placeholder differs between the two branches; the photo address is the same
        // base plus player_photo.
        if(null != playerGender && playerGender.equalsIgnoreCase("F")){
            Glide.with(fragment)
                    .load(photoBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.pictureView);
        }else{
            Glide.with(fragment)
                    .load(photoBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(holder.pictureView);
        }

        //binding captain and viceCaptain button according to selection.if none player is selected at that position then show white color player view
        if (matchPlayer.isSelectedForCap) {
            holder.captainButton.setSelected(true);
            holder.captainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.captainButton.setSelected(false);
            holder.captainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }
        // The row is highlighted when the player holds either role, so at most two rows are tinted
        // after any click.
        if (matchPlayer.isSelectedForCap || matchPlayer.isSelectedForViceCap) {
            holder.getSelectedLayout().setBackgroundColor(fragment.getResources().getColor(R.color.creat_team_list_selected_bg_color));
        } else {
            holder.getSelectedLayout().setBackgroundColor(fragment.getResources().getColor(R.color.white));
        }

        if (matchPlayer.isSelectedForViceCap) {
            holder.viceCaptainButton.setSelected(true);
            holder.viceCaptainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.viceCaptainButton.setSelected(false);
            holder.viceCaptainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        holder.playerNameView.setText(AppUtils.getInitials(matchPlayer.player_name));
        // A null points value is shown as "0" rather than left blank or holding text from a
        // recycled row.
        if(matchPlayer.seasonal_classic_points != null) {
            holder.creditsView.setText(matchPlayer.seasonal_classic_points );
        } else{
            holder.creditsView.setText("0");
        }
        holder.teamNameView.setText(matchPlayer.team_short_name);

        // The badge appears only when playing status is enabled ("1") and the player's is_playing
        // is "1". In every other case it stays hidden.
        if(null !=showPlayingStatus && showPlayingStatus.equals("1")){
            if(null!=matchPlayer.is_playing && matchPlayer.is_playing.equals("1")) {
                holder.getPlayingStatusView().setVisibility(View.VISIBLE);
                holder.getPlayingStatusView().setSelected(true);
                holder.getPlayingStatusView().setText(fragment.getResources().getString(R.string.in));
            }else{
                holder.getPlayingStatusView().setVisibility(View.GONE);
                holder.getPlayingStatusView().setSelected(false);
                holder.getPlayingStatusView().setText("OUT");
            }
        }else{
            holder.getPlayingStatusView().setVisibility(View.GONE);
        }

        holder.captainSelectionView.setText(matchPlayer.captain_role_selected+"%");
        holder.viceCaptainSelectionView.setText(matchPlayer.vice_captain_role_selected+"%");


    }


    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Listeners are attached once per holder and look up the current row through
     * getAdapterPosition when clicked, so they stay correct after the holder is rebound.
     */
    public class CaptainViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryLabel, playerNameView, creditsView, teamNameView;
        public ImageView pictureView;
        public TextView captainButton, viceCaptainButton;
        public AppCompatTextView captainSelectionView;
        public AppCompatTextView viceCaptainSelectionView;

        public CaptainViewHolder(View itemView) {
            super(itemView);
            categoryLabel = itemView.findViewById(R.id.tv_player_category);
            playerNameView = itemView.findViewById(R.id.tv_player_name);
            creditsView = itemView.findViewById(R.id.player_credits);
            teamNameView = itemView.findViewById(R.id.tv_team_name);
            pictureView = itemView.findViewById(R.id.iv_player_picture);
            captainButton = itemView.findViewById(R.id.captain);
            viceCaptainButton = itemView.findViewById(R.id.vice_captain);
            captainSelectionView = itemView.findViewById(R.id.tv_selection_captain);
            viceCaptainSelectionView = itemView.findViewById(R.id.tv_selection_vice_captain);
            playingStatusView = itemView.findViewById(R.id.tv_is_playing);
            selectedLayout = itemView.findViewById(R.id.layout_selected_player);

            captainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the row is being removed or laid out have no
                    // position and are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Clears every captain flag while recording the current vice-captain's name,
                    // so the pair sent to the activity stays in step. For example, with A as
                    // vice-captain, tapping captain on B yields captain B and vice-captain A.
                    for (int i = 0; i < getPlayers().size(); i++) {
                        getPlayers().get(i).isSelectedForCap = false;
                        if (getPlayers().get(i).isSelectedForViceCap)
                            viceCaptainName = getPlayers().get(i).player_name;
                    }
                    getPlayers().get(getAdapterPosition()).isSelectedForCap = true;
                    captainName = getPlayers().get(getAdapterPosition()).player_name;
                    // One player cannot hold both roles. Tapping captain on the current
                    // vice-captain moves that player to captain and empties the vice-captain name.
                    if (getPlayers().get(getAdapterPosition()).isSelectedForViceCap) {
                        getPlayers().get(getAdapterPosition()).isSelectedForViceCap = false;
                        viceCaptainName = "";
                    }

                    activity.updateCaptainNames(captainName, viceCaptainName);
                    // The whole list is refreshed because the previous captain's row, wherever it
                    // is, must also be redrawn.
                    notifyDataSetChanged();
                }
            });

            viceCaptainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Mirror of the captain loop: clears every vice-captain flag while recording
                    // the current captain's name.
                    for (int i = 0; i < getPlayers().size(); i++) {
                        getPlayers().get(i).isSelectedForViceCap = false;
                        if (getPlayers().get(i).isSelectedForCap)
                            captainName = getPlayers().get(i).player_name;
                    }
                    getPlayers().get(getAdapterPosition()).isSelectedForViceCap = true;
                    viceCaptainName = getPlayers().get(getAdapterPosition()).player_name;
                    // Making the current captain vice-captain empties the captain slot, keeping
                    // the two roles on different players.
                    if (getPlayers().get(getAdapterPosition()).isSelectedForCap) {
                        getPlayers().get(getAdapterPosition()).isSelectedForCap = false;
                        captainName = "";
                    }

                    activity.updateCaptainNames(captainName, viceCaptainName);
                    notifyDataSetChanged();
                }
            });
        }

        public RelativeLayout selectedLayout;

        public RelativeLayout getSelectedLayout() {
            return selectedLayout;
        }

        public TextView playingStatusView;

        public TextView getPlayingStatusView() {
            return playingStatusView;
        }

    }

    /**
     * Kept between clicks and starting empty. A handler updates the other role's name only when
     * its loop finds a flagged player.
     */
    public String captainName = "", viceCaptainName = "";

    /**
     * Used inside the anonymous listeners so they reach the adapter's current list.
     */
    private List<MatchPlayers> getPlayers() {
        return players;
    }

}
