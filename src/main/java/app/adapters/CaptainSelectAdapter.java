/*
 * Binds a list of match players into selectable rows where the user picks one captain and one
 * vice-captain for a fantasy team. onBindViewHolder decides per row whether to show a role header,
 * loads the photo, paints the captain and vice-captain circles from the players' isSelectedForCap
 * and isSelectedForViceCap flags, and fills stats from the field set that matches
 * activity.fantasyType. It then passes the parsed recent points to showLastFivePoints. The click
 * listeners set up in each PlayerViewHolder change those same flags on the shared players list.
 * They keep captainName and viceCaptainName in step, report both names to the activity, and call
 * notifyDataSetChanged so every row is bound again from the updated flags.
 */
package app.adapters;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean;
import com.brareno.Fragments.SelectCaptainFragment;
import com.brareno.R;

import app.util.AppUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The MatchPlayers objects in players hold the selection state; binding only reads their flags,
 * while the holder's click listeners are the only code here that writes them.
 */
public class CaptainSelectAdapter extends RecyclerView.Adapter<CaptainSelectAdapter.PlayerViewHolder> {
    /**
     * Supplies teamImagesPath, fantasyType, seasonKey and hasPendingTeam, and receives the chosen
     * names through updateCaptainViceCaptainNames.
     */
    public CreateTeamActivity activity;
    /**
     * Stored as given, so flag changes made by the click handlers act on the caller's player
     * objects.
     */
    public List<MatchPlayers> players;
    /**
     * Prefix joined to each player's player_photo to build the image URL that Glide loads.
     */
    public final String imageBaseUrl;
    /**
     * Only a case-insensitive "F" picks the female placeholder; null or any other value gets the
     * male one.
     */
    public final String playerGender;
    /**
     * Both names start empty and change only in the click handlers, so they stay "" until the
     * first tap even when some player flags are already set.
     */
    public String captainName = "";
    public String viceCaptainName = "";
    public SelectCaptainFragment fragment;
    /**
     * Only the value "1" changes what is done with the is-playing label during binding.
     */
    public String matchStatus;

    /**
     * teamImagesPath and the player gender are read once here, so later changes to either are not
     * seen. The fragment must already have a context, or getContext() returns null and the cast
     * call fails.
     */
    public CaptainSelectAdapter(List<MatchPlayers> players, SelectCaptainFragment sel, CreateTeamActivity activity, String matchStatus) {
        this.players = players;
        fragment = sel;
        this.activity = activity;
        this.matchStatus = matchStatus;
        imageBaseUrl = activity.teamImagesPath;
        playerGender = ((BrareNoApplication) sel.getContext().getApplicationContext()).getPlayerGender();
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_sellect_cvc, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @TargetApi(23)
    @Override
    public void onBindViewHolder(@NonNull final PlayerViewHolder holder, int position) {
        // Cached for the selection, name and stats code below; the header and photo code index
        // players again by position.
        MatchPlayers matchPlayers = players.get(position);

        // The first row always gets a header because there is no previous row to compare with.
        if (position == 0) {
            holder.roleText.setVisibility(View.VISIBLE);
            // Matching is case-insensitive on "batsman", "bowler" and "keeper"; any other role,
            // including an empty one, falls through to the all-rounder label. player_playing_role
            // must not be null, or equalsIgnoreCase throws.
            if (players.get(position).player_playing_role.equalsIgnoreCase("batsman")) {
                holder.roleText.setText(fragment.getResources().getString(R.string.batsman));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("bowler")) {
                holder.roleText.setText(fragment.getResources().getString(R.string.bowler));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("keeper")) {
                holder.roleText.setText(fragment.getResources().getString(R.string.keeper));
            } else {
                holder.roleText.setText(fragment.getResources().getString(R.string.all_rounder));
            }
        } else {
            // A header appears only where the role differs from the row above. For example, roles
            // keeper, keeper, batsman give headers at rows 0 and 2 only, so the list needs to be
            // grouped by role or a role's header repeats.
            if (!players.get(position - 1).player_playing_role.equalsIgnoreCase(players.get(position).player_playing_role)) {
                holder.roleText.setVisibility(View.VISIBLE);
                if (players.get(position).player_playing_role.equalsIgnoreCase("batsman")) {
                    holder.roleText.setText(fragment.getResources().getString(R.string.batsman));
                } else if (players.get(position).player_playing_role.equalsIgnoreCase("bowler")) {
                    holder.roleText.setText(fragment.getResources().getString(R.string.bowler));
                } else if (players.get(position).player_playing_role.equalsIgnoreCase("keeper")) {
                    holder.roleText.setText(fragment.getResources().getString(R.string.keeper));
                } else {
                    holder.roleText.setText(fragment.getResources().getString(R.string.all_rounder));
                }
            } else {
                //same role as the previous row: hide the header

                holder.roleText.setVisibility(View.GONE);
            }
        }


        // The placeholder shows while the image loads and stays if loading fails, so the gender
        // only affects that fallback picture.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            // Glide.with(fragment) ties the request to the fragment's lifecycle, so loads stop
            // when the fragment is destroyed.
            Glide.with(fragment)
                    .load(imageBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.pictureView);
        } else {
            Glide.with(fragment)
                    .load(imageBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(holder.pictureView);
        }

        // Both branches set the selected state and the background because holders are recycled;
        // leaving out the else would carry a previous player's green circle into this row.
        if (matchPlayers.isSelectedForCap) {
            holder.captainButton.setSelected(true);
            holder.captainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.captainButton.setSelected(false);
            holder.captainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        // The row is highlighted when the player holds either role; otherwise it is reset to white
        // for the same recycling reason.
        if (matchPlayers.isSelectedForCap || matchPlayers.isSelectedForViceCap) {
            holder.getSelectedLayout().setBackgroundColor(fragment.getResources().getColor(R.color.creat_team_list_selected_bg_color));
        } else {
            holder.getSelectedLayout().setBackgroundColor(fragment.getResources().getColor(R.color.white));
        }

        // Same pattern as the captain circle, driven by isSelectedForViceCap.
        if (matchPlayers.isSelectedForViceCap) {
            holder.viceCaptainButton.setSelected(true);
            holder.viceCaptainButton.setBackgroundResource(R.drawable.green_solid_color_circle);
        } else {
            holder.viceCaptainButton.setSelected(false);
            holder.viceCaptainButton.setBackgroundResource(R.drawable.red_strock_captain);
        }

        // The name cell shows the result of AppUtils.getInitials on the player's full name, not
        // the raw name.
        holder.nameText.setText(AppUtils.getInitials(matchPlayers.player_name));

        // Sets the team label from team_short_name.
        holder.teamNameText.setText(matchPlayers.team_short_name);

        // Each branch reads the same four kinds of value (recent points, seasonal points,
        // vice-captain percentage, captain percentage) from fields for its mode. Any fantasyType
        // other than "2" to "5", including "1", uses the classic fields, and a null fantasyType
        // throws on equals.
        if (activity.fantasyType.equals("2")) {
            //batting
            if (matchPlayers.last_5_batting_point != null) {
                String last5Points = matchPlayers.last_5_batting_point;
                // parseMatchHistory gives a fresh list on each bind, which matters because
                // showLastFivePoints reverses the list it receives in place.
                ArrayList<PreviousMatchHistoryBean> pointList = AppUtils.parseMatchHistory(last5Points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                showLastFivePoints(pointList, holder);
            } else {
                // INVISIBLE rather than GONE keeps the strip's space, so rows without history stay
                // aligned with the others.
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }
            
            if (matchPlayers.seasonal_batting_points != null) {
                // Appending "" turns the value into text whatever its type; a null value shows "0"
                // instead.
                holder.creditsText.setText(matchPlayers.seasonal_batting_points + "");
            } else {
                holder.creditsText.setText("0");
            }
            if (matchPlayers.vice_captain_role_selected_batting != null) {
                // A percent sign is appended to the raw value; a missing value reads "0%".
                holder.viceCaptainSelectionText.setText(matchPlayers.vice_captain_role_selected_batting + "%");
            } else {
                holder.viceCaptainSelectionText.setText("0%");
            }
            if (matchPlayers.captain_role_selected_batting != null) {
                holder.captainSelectionText.setText(matchPlayers.captain_role_selected_batting + "%");
            } else {
                holder.captainSelectionText.setText("0%");
            }
        } else if (activity.fantasyType.equals("3")) {
            //bowling
            if (matchPlayers.last_5_bowling_point != null) {
                String last5Points = matchPlayers.last_5_bowling_point;
                // Same flow as batting: parse, show the strip, then fill slots through
                // showLastFivePoints.
                ArrayList<PreviousMatchHistoryBean> pointList = AppUtils.parseMatchHistory(last5Points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                showLastFivePoints(pointList, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            // Bowling mode shows seasonal_bowling_points in the credits cell, with "0" when
            // absent.
            if (matchPlayers.seasonal_bowling_points != null) {
                holder.creditsText.setText(matchPlayers.seasonal_bowling_points + "");
            } else {
                holder.creditsText.setText("0");
            }

            if (matchPlayers.vice_captain_role_selected_bowling != null) {
                holder.viceCaptainSelectionText.setText(matchPlayers.vice_captain_role_selected_bowling + "%");
            } else {
                holder.viceCaptainSelectionText.setText("0%");
            }
            if (matchPlayers.captain_role_selected_bowling != null) {
                // Captain pick share for bowling, with "0%" used when the server value is null.
                holder.captainSelectionText.setText(matchPlayers.captain_role_selected_bowling + "%");
            } else {
                holder.captainSelectionText.setText("0%");
            }

        } else if (activity.fantasyType.equals("4")) {
            //reverse
            if (matchPlayers.last_5_reverse_point != null) {
                String last5Points = matchPlayers.last_5_reverse_point;
                // Reverse mode reads its own history string but renders it with the same slot
                // logic.
                ArrayList<PreviousMatchHistoryBean> pointList = AppUtils.parseMatchHistory(last5Points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                showLastFivePoints(pointList, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            if (matchPlayers.seasonal_reverse_points != null) {
                // Seasonal reverse points go into the credits cell as text.
                holder.creditsText.setText(matchPlayers.seasonal_reverse_points + "");
            } else {
                holder.creditsText.setText("0");
            }

            if (matchPlayers.vice_captain_role_selected_reverse != null) {
                holder.viceCaptainSelectionText.setText(matchPlayers.vice_captain_role_selected_reverse + "%");
            } else {
                holder.viceCaptainSelectionText.setText("0%");
            }
            if (matchPlayers.captain_role_selected_reverse != null) {
                holder.captainSelectionText.setText(matchPlayers.captain_role_selected_reverse + "%");
            } else {
                holder.captainSelectionText.setText("0%");
            }

        } else if (activity.fantasyType.equals("5")) {
            //wizard
            if (matchPlayers.last_5_wizard_point != null) {
                String last5Points = matchPlayers.last_5_wizard_point;
                // Wizard mode follows the same parse-and-show sequence.
                ArrayList<PreviousMatchHistoryBean> pointList = AppUtils.parseMatchHistory(last5Points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                showLastFivePoints(pointList, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            if (matchPlayers.seasonal_wizard_points != null) {
                // Seasonal wizard points, or "0" when missing.
                holder.creditsText.setText(matchPlayers.seasonal_wizard_points + "");
            } else {
                holder.creditsText.setText("0");
            }

            if (matchPlayers.vice_captain_role_selected_wizard != null) {
                holder.viceCaptainSelectionText.setText(matchPlayers.vice_captain_role_selected_wizard + "%");
            } else {
                holder.viceCaptainSelectionText.setText("0%");
            }
            if (matchPlayers.captain_role_selected_wizard != null) {
                holder.captainSelectionText.setText(matchPlayers.captain_role_selected_wizard + "%");
            } else {
                holder.captainSelectionText.setText("0%");
            }

        } else {
            //classic
            if (matchPlayers.last_5_classic_points != null) {
                String last5Points = matchPlayers.last_5_classic_points;
                // Any fantasyType not matched above reaches this classic branch, which reads
                // last_5_classic_points.
                ArrayList<PreviousMatchHistoryBean> pointList = AppUtils.parseMatchHistory(last5Points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                showLastFivePoints(pointList, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            if (matchPlayers.seasonal_classic_points != null) {
                // Classic seasonal points fill the credits cell; null shows "0".
                holder.creditsText.setText(matchPlayers.seasonal_classic_points + "");
            } else {
                holder.creditsText.setText("0");
            }

            if (matchPlayers.vice_captain_role_selected_classic != null) {
                holder.viceCaptainSelectionText.setText(matchPlayers.vice_captain_role_selected_classic + "%");
            } else {
                holder.viceCaptainSelectionText.setText("0%");
            }
            if (matchPlayers.captain_role_selected_classic != null) {
                // Classic captain share, "0%" when null.
                holder.captainSelectionText.setText(matchPlayers.captain_role_selected_classic + "%");
            } else {
                holder.captainSelectionText.setText("0%");
            }

        }

        // Every branch leaves the label GONE. When matchStatus is "1", its text and selected state
        // are still set from is_playing: the in string and selected when is_playing is "1", "OUT"
        // and not selected otherwise, including when is_playing is null.
        if (matchStatus != null && matchStatus.equals("1")) {
            if (matchPlayers.is_playing != null && matchPlayers.is_playing.equals("1")) {
                holder.getIsPlayingText().setVisibility(View.GONE);
                holder.getIsPlayingText().setSelected(true);
                holder.getIsPlayingText().setText(fragment.getResources().getString(R.string.in));

            } else {
                holder.getIsPlayingText().setVisibility(View.GONE);
                holder.getIsPlayingText().setSelected(false);
                holder.getIsPlayingText().setText("OUT");
            }
        } else {
            holder.getIsPlayingText().setVisibility(View.GONE);
        }

    }

    /**
     * Reverses pointList in place, then fills that many slots left to right and hides the rest
     * with GONE. For example, a parsed list [a, b, c] becomes [c, b, a], so slot one shows c. A
     * slot is blue when its season_key equals activity.seasonKey and light red otherwise. Sizes 0
     * or above 5 match no branch, so the five slots keep whatever text, visibility and background
     * the recycled holder last had.
     */
    public final void showLastFivePoints(ArrayList<PreviousMatchHistoryBean> pointList, PlayerViewHolder holder) {
        Collections.reverse(pointList);
        // One entry: only the first slot is shown.
        if (pointList.size() == 1) {
            holder.getPointOneText().setVisibility(View.VISIBLE);
            holder.getPointTwoText().setVisibility(View.GONE);
            holder.getPointThreeText().setVisibility(View.GONE);
            holder.getPointFourText().setVisibility(View.GONE);
            holder.getPointFiveText().setVisibility(View.GONE);

            // points is set as text directly, so it must already be a string.
            holder.getPointOneText().setText(pointList.get(0).points);
            // season_key must not be null, because equals is called on it and not on
            // activity.seasonKey.
            if (pointList.get(0).season_key.equals(activity.seasonKey)) {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (pointList.size() == 2) {
            // Two entries: slots one and two are shown and three to five are hidden.
            holder.getPointOneText().setVisibility(View.VISIBLE);
            holder.getPointTwoText().setVisibility(View.VISIBLE);
            holder.getPointThreeText().setVisibility(View.GONE);
            holder.getPointFourText().setVisibility(View.GONE);
            holder.getPointFiveText().setVisibility(View.GONE);

            holder.getPointOneText().setText(pointList.get(0).points);
            holder.getPointTwoText().setText(pointList.get(1).points);

            // Each slot's colour is decided on its own, so one row can mix blue and light red.
            if (pointList.get(0).season_key.equals(activity.seasonKey)) {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(1).season_key.equals(activity.seasonKey)) {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (pointList.size() == 3) {
            // Three entries fill the first three slots.
            holder.getPointOneText().setVisibility(View.VISIBLE);
            holder.getPointTwoText().setVisibility(View.VISIBLE);
            holder.getPointThreeText().setVisibility(View.VISIBLE);
            holder.getPointFourText().setVisibility(View.GONE);
            holder.getPointFiveText().setVisibility(View.GONE);

            holder.getPointOneText().setText(pointList.get(0).points);
            holder.getPointTwoText().setText(pointList.get(1).points);
            holder.getPointThreeText().setText(pointList.get(2).points);

            // First slot colour for the three-entry case, using the same season comparison.
            if (pointList.get(0).season_key.equals(activity.seasonKey)) {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(1).season_key.equals(activity.seasonKey)) {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            // Third slot colour, checked against the same activity.seasonKey.
            if (pointList.get(2).season_key.equals(activity.seasonKey)) {
                holder.getPointThreeText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointThreeText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (pointList.size() == 4) {
            // Four entries leave only the fifth slot hidden.
            holder.getPointOneText().setVisibility(View.VISIBLE);
            holder.getPointTwoText().setVisibility(View.VISIBLE);
            holder.getPointThreeText().setVisibility(View.VISIBLE);
            holder.getPointFourText().setVisibility(View.VISIBLE);
            holder.getPointFiveText().setVisibility(View.GONE);

            holder.getPointOneText().setText(pointList.get(0).points);
            holder.getPointTwoText().setText(pointList.get(1).points);
            holder.getPointThreeText().setText(pointList.get(2).points);
            holder.getPointFourText().setText(pointList.get(3).points);

            // After the reverse, index 0 is the last entry parseMatchHistory returned.
            if (pointList.get(0).season_key.equals(activity.seasonKey)) {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(1).season_key.equals(activity.seasonKey)) {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(2).season_key.equals(activity.seasonKey)) {
                holder.getPointThreeText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointThreeText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            // Fourth slot colour for the four-entry case.
            if (pointList.get(3).season_key.equals(activity.seasonKey)) {
                holder.getPointFourText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointFourText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (pointList.size() == 5) {
            // Five entries show every slot; this is the largest count that gets handled.
            holder.getPointOneText().setVisibility(View.VISIBLE);
            holder.getPointTwoText().setVisibility(View.VISIBLE);
            holder.getPointThreeText().setVisibility(View.VISIBLE);
            holder.getPointFourText().setVisibility(View.VISIBLE);
            holder.getPointFiveText().setVisibility(View.VISIBLE);

            holder.getPointOneText().setText(pointList.get(0).points);
            holder.getPointTwoText().setText(pointList.get(1).points);
            holder.getPointThreeText().setText(pointList.get(2).points);
            holder.getPointFourText().setText(pointList.get(3).points);
            holder.getPointFiveText().setText(pointList.get(4).points);

            // Colours are applied slot by slot in the same order as the texts above.
            if (pointList.get(0).season_key.equals(activity.seasonKey)) {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOneText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(1).season_key.equals(activity.seasonKey)) {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwoText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(2).season_key.equals(activity.seasonKey)) {
                holder.getPointThreeText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointThreeText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (pointList.get(3).season_key.equals(activity.seasonKey)) {
                holder.getPointFourText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointFourText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            // The fifth slot holds what was first in the parsed list before the reverse.
            if (pointList.get(4).season_key.equals(activity.seasonKey)) {
                holder.getPointFiveText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointFiveText().setBackground(fragment.getResources().getDrawable(R.drawable.shape_point_light_red));
            }
        }

    }

    /**
     * Looks up all row views once and attaches the two click listeners. Being an inner class, it
     * can reach the adapter's players, names and activity directly.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView roleText;
        public TextView nameText;
        public TextView creditsText;
        public TextView teamNameText;
        public ImageView pictureView;
        public TextView captainButton;
        public TextView viceCaptainButton;
        public TextView viceCaptainSelectionText;
        public TextView captainSelectionText;
        /**
         * These views are reached through the getters below, while the public fields are read
         * directly in onBindViewHolder.
         */
        private RelativeLayout selectedLayout;
        private TextView isPlayingText;
        private LinearLayout pointsLayout;
        private TextView pointOneText;
        private TextView pointTwoText;
        private TextView pointThreeText;
        private TextView pointFourText;
        private TextView pointFiveText;

        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in adapter_item_sellect_cvc, or findViewById returns null and the
            // later setText or setOnClickListener calls fail.
            roleText = itemView.findViewById(R.id.tv_player_category);
            nameText = itemView.findViewById(R.id.tv_player_name);
            creditsText = itemView.findViewById(R.id.player_credits);
            teamNameText = itemView.findViewById(R.id.tv_team_name);
            pictureView = itemView.findViewById(R.id.iv_player_picture);
            captainButton = itemView.findViewById(R.id.captain);
            viceCaptainButton = itemView.findViewById(R.id.vice_captain);
            isPlayingText = itemView.findViewById(R.id.tv_is_playing);
            selectedLayout = itemView.findViewById(R.id.layout_selected_player);
            viceCaptainSelectionText = itemView.findViewById(R.id.tv_selection_vice_captain);
            captainSelectionText = itemView.findViewById(R.id.tv_selection_captain);
            pointsLayout = itemView.findViewById(R.id.ll_p_point);
            pointOneText = itemView.findViewById(R.id.tv_point_one);
            pointTwoText = itemView.findViewById(R.id.tv_point_two);
            pointThreeText = itemView.findViewById(R.id.tv_point_three);
            pointFourText = itemView.findViewById(R.id.tv_point_four);
            pointFiveText = itemView.findViewById(R.id.tv_point_five);

            // getAdapterPosition is read when the tap happens, not when the row is bound, so the
            // listener follows whichever player the recycled row now shows.
            captainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the team as changed on the activity before any selection state is
                    // touched.
                    activity.hasPendingTeam = true;

                    //reset all other in captaincy
                    for (int i = 0; i < players.size(); i++) {
                        // Clears every captain flag. In the same pass it rereads the vice-captain
                        // name from the flags, so viceCaptainName matches the list even if it was
                        // never set before. If no player is vice-captain, the old name stays.
                        players.get(i).isSelectedForCap = false;
                        if (players.get(i).isSelectedForViceCap)
                            viceCaptainName = players.get(i).player_name;
                    }
                    //select this one
                    players.get(getAdapterPosition()).isSelectedForCap = true;
                    // The tapped player becomes the only captain.
                    captainName = players.get(getAdapterPosition()).player_name;

                    // One player cannot hold both roles. For example, if player A is vice-captain
                    // and A is tapped as captain, A becomes captain, loses the vice flag and
                    // viceCaptainName becomes "".
                    if (players.get(getAdapterPosition()).isSelectedForViceCap) {
                        players.get(getAdapterPosition()).isSelectedForViceCap = false;
                        viceCaptainName = "";
                    }
                    // Both names are sent together so the activity gets the captain and the
                    // possibly cleared vice-captain in one call.
                    activity.updateCaptainViceCaptainNames(captainName, viceCaptainName);
                    // The whole list is rebound because the previous captain's row can be
                    // anywhere, not just next to the tapped one.
                    notifyDataSetChanged();
                }
            });

            // Mirrors the captain listener with the roles swapped.
            viceCaptainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any vice-captain tap marks the team as changed, even when the same player is
                    // tapped again.
                    activity.hasPendingTeam = true;

                    //reset all other in viceCaptaincy
                    for (int i = 0; i < players.size(); i++) {
                        // Clears every vice-captain flag and refreshes captainName from the
                        // current captain flag in the same pass.
                        players.get(i).isSelectedForViceCap = false;
                        if (players.get(i).isSelectedForCap)
                            captainName = players.get(i).player_name;
                    }
                    //select this one
                    players.get(getAdapterPosition()).isSelectedForViceCap = true;
                    // The tapped player becomes the only vice-captain.
                    viceCaptainName = players.get(getAdapterPosition()).player_name;

                    // If the tapped player was captain, that role is dropped and captainName is
                    // blanked, leaving the team without a captain until another tap.
                    if (players.get(getAdapterPosition()).isSelectedForCap) {
                        players.get(getAdapterPosition()).isSelectedForCap = false;
                        captainName = "";
                    }
                    // The activity always gets both current names after a vice-captain change.
                    activity.updateCaptainViceCaptainNames(captainName, viceCaptainName);
                    // Rebinding every row repaints both old and new vice-captain circles and the
                    // row highlights.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Read by onBindViewHolder to set the row's highlight colour.
         */
        public RelativeLayout getSelectedLayout() {
            return selectedLayout;
        }

        /**
         * The strip's visibility is set during binding, and its slots are filled by
         * showLastFivePoints.
         */
        public LinearLayout getPointsLayout() {
            return pointsLayout;
        }

        public TextView getIsPlayingText() {
            return isPlayingText;
        }

        /**
         * The five slot getters are used only by showLastFivePoints, in slot order.
         */
        public TextView getPointOneText() {
            return pointOneText;
        }

        public TextView getPointTwoText() {
            return pointTwoText;
        }

        public TextView getPointThreeText() {
            return pointThreeText;
        }

        public TextView getPointFourText() {
            return pointFourText;
        }

        public TextView getPointFiveText() {
            return pointFiveText;
        }
    }

}
