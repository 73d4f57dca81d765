/*
 * Shows the players of a team as rows where the user picks a captain and a vice captain.
 * onBindViewHolder draws each row from the MatchPlayers entry at that position: a role heading
 * when the role changes from the row above, a Glide-loaded photo with a placeholder chosen by
 * gender, and button and background states taken from the isSelectedForCap and
 * isSelectedForViceCap flags. The holder's two click listeners change those flags directly on the
 * shared list, keep the two name fields in step, pass both names to the activity's setCaptainNames
 * and then redraw every row. The flags on the list hold the state; rows only mirror them on the
 * next bind.
 */
package app.football.adapters;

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
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Football.FootballFragment.FootballSelectCaptainFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;

import java.util.List;

public class CaptainSelectAdapter extends RecyclerView.Adapter<CaptainSelectAdapter.CaptainViewHolder> {
    public List<MatchPlayers> players;
    public FootballSelectCaptainFragment fragment;
    public FootballCreateTeamActivity activity;
    /**
     * Both names start empty and change only through the click listeners; they are what the
     * activity receives, so they must match the flags after each tap.
     */
    public String captainName = "";
    public String viceCaptainName = "";

    /**
     * The list is held, not copied, so flags set here are seen by anyone else holding it. The
     * fragment must be attached (getContext non-null), and its application must be a
     * BrareNoApplication. The image base URL and gender are read once, so later changes need a
     * new adapter.
     */
    public CaptainSelectAdapter(List<MatchPlayers> footballPlayers, FootballSelectCaptainFragment footballSelectCaptainFragment, FootballCreateTeamActivity footballCreateTeamActivity, String selectionId) {
        this.players = footballPlayers;
        this.fragment = footballSelectCaptainFragment;
        this.activity = footballCreateTeamActivity;
        this.imageBaseUrl = footballCreateTeamActivity.teamImagesPath;
        this.gender = ((BrareNoApplication) footballSelectCaptainFragment.getContext().getApplicationContext()).getPlayerGender();
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @TargetApi(23)
    @Override
    public void onBindViewHolder(CaptainViewHolder captainViewHolder, final int position) {
        // matchPlayers and players.get(position) are the same entry; both forms are used below.
        MatchPlayers matchPlayers = players.get(position);

        // Row 0 always shows a heading; a later row shows one only when its role differs, ignoring
        // case, from the row above. For roles goalkeeper, defender, defender, headings appear on
        // rows 0 and 1 and are hidden on row 2, so the list must be grouped by role to get one
        // heading per group.
        if (position == 0) {
            captainViewHolder.categoryText.setVisibility(View.VISIBLE);
            // player_playing_role must not be null here or equalsIgnoreCase throws; a role
            // matching none of the three names gets the midfielders heading.
            if (players.get(position).player_playing_role.equalsIgnoreCase("goalkeeper")) {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_goal_keeper));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("defender")) {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_defenders));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("forward")) {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_strickers));
            } else {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_mid_fielders));
            }
        } else if (!(players.get(position - 1).player_playing_role.equalsIgnoreCase(players.get(position).player_playing_role))) {

            captainViewHolder.categoryText.setVisibility(View.VISIBLE);
            if (players.get(position).player_playing_role.equalsIgnoreCase("defender")) {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_defenders));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("forward")) {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_strickers));
            } else {
                captainViewHolder.categoryText.setText(fragment.getResources().getString(R.string.small_mid_fielders));
            }

        } else {

            // Hiding must be explicit because a recycled holder may still show a heading from its
            // previous row.
            captainViewHolder.categoryText.setVisibility(View.GONE);
        }

        // Gender "F" in any case picks the female placeholder; null or any other value picks the
        // male one. The photo URL is the base path and player_photo joined with no separator
        // added.
        if (gender != null && gender.equalsIgnoreCase("F")) {
            Glide.with(fragment)
                    .load(imageBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(captainViewHolder.pictureView);
        } else {
            Glide.with(fragment)
                    .load(imageBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(captainViewHolder.pictureView);
        }

        // Each flag sets both the selected state and the background in both branches, so a
        // recycled holder never keeps the previous row's look.
        if (matchPlayers.isSelectedForCap) {
            captainViewHolder.captainButton.setSelected(true);
            captainViewHolder.captainButton.setBackgroundResource(R.drawable.green_solid_color_circle);

        } else {
            captainViewHolder.captainButton.setSelected(false);
            captainViewHolder.captainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        // A row is highlighted when it holds either role, and drawn white otherwise.
        if (matchPlayers.isSelectedForCap || matchPlayers.isSelectedForViceCap) {
            captainViewHolder.getSelectedLayout().setBackgroundColor(fragment.getResources().getColor(R.color.creat_team_list_selected_bg_color));
        } else {
            captainViewHolder.getSelectedLayout().setBackgroundColor(fragment.getResources().getColor(R.color.white));
        }

        if (matchPlayers.isSelectedForViceCap) {
            captainViewHolder.viceCaptainButton.setSelected(true);
            captainViewHolder.viceCaptainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            captainViewHolder.viceCaptainButton.setSelected(false);
            captainViewHolder.viceCaptainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }
        captainViewHolder.nameText.setText(AppUtils.getInitials(matchPlayers.player_name));

        // Missing points show "0", and missing selection percentages below show "0%", instead of
        // an empty field.
        if (matchPlayers.seasonal_classic_points != null) {
            captainViewHolder.creditsText.setText(matchPlayers.seasonal_classic_points);
        } else {
            captainViewHolder.creditsText.setText("0");
        }

        captainViewHolder.teamNameText.setText(matchPlayers.team_short_name);

        if (matchPlayers.vice_captain_role_selected != null) {
            captainViewHolder.viceCaptainSelectionText.setText(matchPlayers.vice_captain_role_selected + "%");
        } else {
            captainViewHolder.viceCaptainSelectionText.setText("0%");
        }

        if (matchPlayers.captain_role_selected != null) {
            captainViewHolder.captainSelectionText.setText(matchPlayers.captain_role_selected + "%");
        } else {
            captainViewHolder.captainSelectionText.setText("0%");
        }
    }

    /**
     * Read once in the constructor; changing it later affects only rows bound afterwards.
     */
    public String gender;
    /**
     * Set only in the constructor from the activity's teamImagesPath, so a new path needs a new
     * adapter.
     */
    public final String imageBaseUrl;

    @Override
    public CaptainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_sellect_cvc, viewGroup, false);
        return new CaptainViewHolder(view);
    }

    /**
     * These private accessors are reached by the holder's click listeners through the enclosing
     * adapter instance.
     */
    private String getCaptainName() {
        return captainName;
    }

    private void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    private String getViceCaptainName() {
        return viceCaptainName;
    }

    private void setViceCaptainName(String viceCaptainName) {
        this.viceCaptainName = viceCaptainName;
    }

    /**
     * Looks up the row views once and installs the captain and vice captain listeners; every later
     * change goes through the adapter's list and name fields.
     */
    public class CaptainViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText, nameText, creditsText, teamNameText, captainButton, viceCaptainButton, captainSelectionText, viceCaptainSelectionText;
        public ImageView pictureView;
        public RelativeLayout selectedLayout;

        public CaptainViewHolder(View view) {
            super(view);
            categoryText = view.findViewById(R.id.tv_player_category);
            nameText = view.findViewById(R.id.tv_player_name);
            creditsText = view.findViewById(R.id.player_credits);
            teamNameText = view.findViewById(R.id.tv_team_name);
            pictureView = view.findViewById(R.id.iv_player_picture);
            captainButton = view.findViewById(R.id.captain);
            viceCaptainButton = view.findViewById(R.id.vice_captain);
            TextView isPlaying = view.findViewById(R.id.tv_is_playing);
            selectedLayout = view.findViewById(R.id.layout_selected_player);
            viceCaptainSelectionText = view.findViewById(R.id.tv_selection_vice_captain);
            captainSelectionText = view.findViewById(R.id.tv_selection_captain);

            captainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap can arrive after the row has left the adapter; NO_POSITION is -1 and
                    // would make the list lookups below throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Clears the captain flag on every row and, in the same pass, copies the
                    // current vice captain's name into viceCaptainName so the name sent to the
                    // activity comes from the flags.
                    for (int i = 0; i < getPlayers().size(); i++) {
                        getPlayers().get(i).isSelectedForCap = false;
                        if (getPlayers().get(i).isSelectedForViceCap) {
                            setViceCaptainName(getPlayers().get(i).player_name);
                        }
                    }
                    // After the loop, the tapped row is the only one holding the captain flag.
                    getPlayers().get(getAdapterPosition()).isSelectedForCap = true;
                    setCaptainName(getPlayers().get(getAdapterPosition()).player_name);

                    // One player cannot hold both roles: if the new captain was vice captain, that
                    // role is dropped and its name cleared. With A captain and B vice, tapping
                    // captain on B gives setCaptainNames("B", "").
                    if (getPlayers().get(getAdapterPosition()).isSelectedForViceCap) {
                        getPlayers().get(getAdapterPosition()).isSelectedForViceCap = false;
                        setViceCaptainName("");
                    }
                    // Names are reported before the redraw; notifyDataSetChanged rebinds every row
                    // because flags may have changed on any of them, not just the tapped one.
                    activity.setCaptainNames(getCaptainName(), getViceCaptainName());
                    notifyDataSetChanged();
                }
            });

            viceCaptainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Mirror of the captain listener: clears the vice flag everywhere and
                    // refreshes captainName from whichever row holds the captain flag.
                    for (int i = 0; i < getPlayers().size(); i++) {
                        getPlayers().get(i).isSelectedForViceCap = false;
                        if (getPlayers().get(i).isSelectedForCap) {
                            setCaptainName(getPlayers().get(i).player_name);
                        }
                    }
                    getPlayers().get(getAdapterPosition()).isSelectedForViceCap = true;
                    setViceCaptainName(getPlayers().get(getAdapterPosition()).player_name);

                    // Tapping vice captain on the current captain drops the captain role, so with
                    // A captain, tapping vice on A gives setCaptainNames("", "A").
                    if (getPlayers().get(getAdapterPosition()).isSelectedForCap) {
                        getPlayers().get(getAdapterPosition()).isSelectedForCap = false;
                        setCaptainName("");
                    }
                    activity.setCaptainNames(getCaptainName(), getViceCaptainName());
                    notifyDataSetChanged();
                }
            });
        }

        public RelativeLayout getSelectedLayout() {
            return selectedLayout;
        }
    }

    /**
     * Returns the live list the adapter draws, so changes through it show on the next bind.
     */
    public List<MatchPlayers> getPlayers() {
        return players;
    }
}
