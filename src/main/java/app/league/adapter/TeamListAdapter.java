/*
 * Lists the teams a user has built for a kabaddi match, one card per UserTeam. Each card shows
 * captain and vice-captain initials, counts of defenders, raiders and all-rounders, the total
 * score, and how many picked players are missing from the announced playing list. The playing list
 * is read from the hosting KabaddiCreateFirstTeamActivity at every bind. That activity also
 * supplies the click listener and a teamsLoaded flag, which together with a counter stored in
 * AppPreference limits a tooltip on the first card. Each holder fixes at creation whether the
 * edit, clone and preview controls show, from the match status and type. A tap on a team note
 * opens stored entries under a key built from two strings; every other tap goes to the activity.
 */
package app.league.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateFirstTeamActivity;
import com.brareno.Models.Players;
import com.brareno.R;

import app.util.AppUtils;
import app.util.FileStorage;
import app.tooltip.Tooltip;
import app.tooltip.TooltipPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*This adapter class is used to show the team list in the list item created by user*/

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamViewHolder> {

    private final Context context;
    private ArrayList<UserTeam> teams;
    private RecyclerViewClickListener clickListener;
    /**
     * "completed" or "started" hides the edit, clone and preview controls in every holder; the
     * value may be null.
     */
    private final String matchStatus;
    /**
     * For a match not started, "1" hides the same controls and any other value shows them. It must
     * not be null when the status is neither of those values.
     */
    private final String matchType;
    /**
     * The note storage key is fileKeyPrefix followed directly by fileKeySuffix, e.g. "abc" and
     * "_1" give "abc_1".
     */
    private String fileKeyPrefix;
    private String fileKeySuffix;
    /**
     * Hold the raw text and the comma-split entries from the latest note tap; each such tap
     * overwrites them.
     */
    private String cachedData;
    private List<String> fileList;

    /**
     * The context must be a KabaddiCreateFirstTeamActivity that implements
     * RecyclerViewClickListener. The listener is cast from it here, and the playing list and
     * teamsLoaded flag are read from it during binding.
     */
    public TeamListAdapter(Context context, ArrayList<UserTeam> teams, String matchStatus, String matchType, String fileKeyPrefix,
                           String fileKeySuffix, ArrayList<Playing22> playing22List) {
        this.context = context;
        this.teams = teams;
        this.clickListener = (RecyclerViewClickListener) context;
        this.matchStatus = matchStatus;
        this.matchType = matchType;
        this.fileKeyPrefix = fileKeyPrefix;
        this.fileKeySuffix = fileKeySuffix;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.kabaddi_teams_item_view, parent, false);
        return new TeamViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {

        // The playing list is fetched from the activity on each bind rather than stored, so cards
        // reflect whatever list the activity holds at that moment.
        ArrayList<Playing22> playing22List = ((KabaddiCreateFirstTeamActivity) context).playing22List;
        UserTeam userTeam = teams.get(position);
        //used to show team text
        holder.teamCountText.setText(context.getResources().getString(R.string.team) + " " + (position + 1));

        // Roles are matched by exact lowercase text, and a player with any other seasonal role is
        // counted in none of the three totals. Every player's seasonal role must be non-null, or
        // equals throws.
        int defenderCount = 0, raiderCount = 0, arCount = 0;

        ArrayList<Players> players = userTeam.players;
        // Both texts are cleared first so a recycled card does not keep the previous team's
        // initials when this team has no captain or vice-captain set.
        holder.captainText.setText("");
        holder.viceCaptainText.setText("");
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getSeasonal_role().equals("defender")) {
                defenderCount++;
            } else if (players.get(i).getSeasonal_role().equals("raider")) {
                raiderCount++;
            } else if (players.get(i).getSeasonal_role().equals("allrounder")) {
                arCount++;
            }

            if (players.get(i).getPlayer_role() != null) {
                if (players.get(i).getPlayer_role().equals("captain")) {
                    holder.captainText.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                } else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                    holder.viceCaptainText.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                }
            }
        }

        // With no playing list, or an empty one, no player counts as missing and the count and
        // label are hidden. The three non-playing role icons are not touched in that case.
        if (playing22List != null && playing22List.size() > 0) {
            // Role icons start hidden, and each is turned on when that role has at least one
            // missing player. For example, two missing raiders and none elsewhere light only the
            // raider icon.
            holder.defenderNonPlayingIcon.setVisibility(View.GONE);
            holder.raiderNonPlayingIcon.setVisibility(View.GONE);
            holder.allRounderNonPlayingIcon.setVisibility(View.GONE);
            int notPlaying = 0;
            for (int i = 0; i < players.size(); i++) {
                // A probe Playing22 carrying only the player key is looked up with indexOf, so
                // whether a player counts as playing depends on how Playing22 defines equals.
                Playing22 playing22 = new Playing22();
                playing22.player_key = players.get(i).player_key;
                if (playing22List.indexOf(playing22) < 0) {
                    notPlaying++;
                    if (players.get(i).getSeasonal_role().equals("defender")) {
                        holder.defenderNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equals("raider")) {
                        holder.raiderNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equals("allrounder")) {
                        holder.allRounderNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (notPlaying > 0) {
                holder.nonPlayingCountText.setVisibility(View.VISIBLE);
                holder.nonPlayingLabel.setVisibility(View.VISIBLE);
                holder.nonPlayingCountText.setText("" + notPlaying);
                // The tooltip is considered only for the first card, only while the stored counter
                // is below 2, and only before the activity marks its teams loaded. Setting
                // teamsLoaded stops repeats for this activity instance. The counter rises by one
                // per showing, so starting from 0 it appears on at most two loads.
                if ((position + 1) == 1) {
                    if (AppPreference.INSTANCE.getNonPlayingCount() < 2 && !((KabaddiCreateFirstTeamActivity) context).teamsLoaded) {
                        ((KabaddiCreateFirstTeamActivity) context).teamsLoaded = true;
                        AppPreference.INSTANCE.setNonPlayingCount(AppPreference.INSTANCE.getNonPlayingCount() + 1);
                        showTooltip(context, holder.nonPlayingCountText, context.getResources().getString(R.string.player_are_not_playing));
                    }
                }
            } else {
                holder.nonPlayingCountText.setVisibility(View.GONE);
                holder.nonPlayingLabel.setVisibility(View.GONE);
            }
        } else {
            holder.nonPlayingCountText.setVisibility(View.GONE);
            holder.nonPlayingLabel.setVisibility(View.GONE);
        }

        holder.defenderCountText.setText("" + defenderCount);
        holder.raiderCountText.setText("" + raiderCount);
        holder.allRounderCountText.setText("" + arCount);

        // Scores are parsed from text, summed as floats and shown with two decimals, e.g. "12.5"
        // and "30" give "42.50". A score that is null or not a number makes parseFloat throw
        // during bind.
        float score = 0;
        for (int i = 0; i < userTeam.players.size(); i++) {
            score = (score + Float.parseFloat(userTeam.players.get(i).scores));
        }
        holder.scoreText.setText(String.format("%.2f", score));
    }

    /**
     * Builds a styled tooltip anchored below the given view, shows it at once, and posts its
     * dismissal 3000 ms later through a Handler on the calling thread.
     */
    private void showTooltip(Context context, View anchor, String text) {

        Tooltip.TooltipBuilder builder = new Tooltip.TooltipBuilder();
        builder.setText(text);
        builder.setTextSize(25.0f);
        builder.setTextColor(context.getResources().getColor(R.color.app_text));
        builder.setPadding(20, 20, 14, 14);
        builder.setBackgroundColor(context.getResources().getColor(R.color.team_tooltip_bg));
        builder.setCornerRadius(10.0f);
        Tooltip tooltip = builder.build();
        final TooltipPopup.TooltipPopupBuilder tooltipPopupBuilder = new TooltipPopup.TooltipPopupBuilder(context);
        tooltipPopupBuilder.setAnchorView(anchor);
        tooltipPopupBuilder.setTooltip(tooltip);
        tooltipPopupBuilder.setGravity(Gravity.BOTTOM);
        final TooltipPopup popup = tooltipPopupBuilder.build();
        popup.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 3000);
    }

    /**
     * Holds one team card. Control visibility is decided once at creation because it depends only
     * on adapter-wide values.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView captainText, viceCaptainText, teamCountText, defenderCountText, raiderCountText,
                allRounderCountText, scoreText, nonPlayingCountText, nonPlayingLabel;
        RelativeLayout matchCompletedLayout;
        LinearLayout previewLayout;
        LinearLayout cloneLayout;
        LinearLayout editClonePreLayout;
        LinearLayout editLayout;
        ImageView defenderNonPlayingIcon, raiderNonPlayingIcon, allRounderNonPlayingIcon;

        public TeamViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            captainText = itemView.findViewById(R.id.tv_captain);
            viceCaptainText = itemView.findViewById(R.id.tv_vice_captain);
            teamCountText = itemView.findViewById(R.id.tv_team_count);

            defenderCountText = itemView.findViewById(R.id.tv_def_count);
            raiderCountText = itemView.findViewById(R.id.tv_raider_count);
            allRounderCountText = itemView.findViewById(R.id.tv_ar_count);
            editClonePreLayout = itemView.findViewById(R.id.ll_edit_clone_pre);
            matchCompletedLayout = itemView.findViewById(R.id.rl_match_completed);
            matchCompletedLayout.setOnClickListener(this);
            scoreText = itemView.findViewById(R.id.tv_score);
            // The card, the completed-match area, the note area and the preview, edit and clone
            // buttons all use this holder as listener, so onClick separates them by view id.
            itemView.findViewById(R.id.card).setOnClickListener(this);
            nonPlayingCountText = itemView.findViewById(R.id.tv_team_non_playing_count);
            nonPlayingLabel = itemView.findViewById(R.id.tv_team_non_playing);
            TextView nonPlayingDescriptionText = itemView.findViewById(R.id.tv_team_discription);
            raiderNonPlayingIcon = itemView.findViewById(R.id.iv_rai_non_playing);
            allRounderNonPlayingIcon = itemView.findViewById(R.id.iv_alr_non_playing);
            defenderNonPlayingIcon = itemView.findViewById(R.id.iv_def_non_playing);

            previewLayout = itemView.findViewById(R.id.ll_preview);

            cloneLayout = itemView.findViewById(R.id.ll_clone);
            editLayout = itemView.findViewById(R.id.ll_edit);

            previewLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            cloneLayout.setOnClickListener(this);

            itemView.findViewById(R.id.rl_team_note).setOnClickListener(this);

            // Started or completed matches show the completed layout in place of the edit, clone
            // and preview group; otherwise matchType decides between the two.
            if (matchStatus != null && (matchStatus.equals("completed") || matchStatus.equals("started"))) {
                editClonePreLayout.setVisibility(View.GONE);
                matchCompletedLayout.setVisibility(View.VISIBLE);
            } else {
                if (matchType.equals("1")) {
                    editClonePreLayout.setVisibility(View.GONE);
                    matchCompletedLayout.setVisibility(View.VISIBLE);
                } else {
                    editClonePreLayout.setVisibility(View.VISIBLE);
                    matchCompletedLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // A note tap prepares the store under the combined key, reads it as one
                // comma-separated string, splits it into entries and opens them at this card's
                // position. Any other tap goes to the activity with an empty selection type and no
                // item.
                if (v.getId() == R.id.rl_team_note) {
                    FileStorage.prepare(context.getApplicationContext(), fileKeyPrefix + fileKeySuffix);
                    cachedData = FileStorage.read(context.getApplicationContext(), fileKeyPrefix + fileKeySuffix);
                    fileList = Arrays.asList(cachedData.split(","));
                    AppUtils.logDebug("FILES", "SIZE " + fileList.size());
                    FileStorage.open(context, fileList, getAdapterPosition(), fileKeyPrefix + fileKeySuffix);
                } else {
                    clickListener.recyclerViewListClicked(v, this.getAdapterPosition(), "", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
