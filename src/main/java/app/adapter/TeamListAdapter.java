/*
 * Shows a user's fantasy teams as cards. Each card has the team number, captain and vice-captain
 * initials, the count of each baseball role, and the summed player score. Once the host activity
 * has a playing list, the card also shows how many picked players are not in it and flags their
 * roles. The context serves both as the click listener and as the source of playingPlayers, which
 * is read on every bind. matchStatus and viewMode choose, once per holder, whether the
 * edit/clone/preview buttons or the match-completed area is shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsCreateFirstTeamActivity;

import app.util.AppUtils;

import java.util.ArrayList;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamViewHolder> {

    private final Context context;
    private final String matchStatus;
    private final String viewMode;
    private ArrayList<UserTeamKF> teams;
    private RecyclerViewClickListener listener;

    /**
     * The context must implement RecyclerViewClickListener and, for binding, be a
     * SportsCreateFirstTeamActivity, or the casts throw ClassCastException.
     */
    public TeamListAdapter(Context context, ArrayList<UserTeamKF> teams, String matchStatus, String viewMode) {
        this.context = context;
        this.teams = teams;
        listener = (RecyclerViewClickListener) context;
        this.matchStatus = matchStatus;
        this.viewMode = viewMode;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.baseball_teams_item_view, parent, false);
        TeamViewHolder teamViewHolder = new TeamViewHolder(view);
        return teamViewHolder;
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {

        // The counters are locals, so each bind counts roles from zero for that team only.
        int infielder_count = 0;
        int outfielders_count = 0;
        int catcher_count = 0;
        int pitcher_count = 0;

        UserTeamKF user_team = teams.get(position);

        // Types "1", "2" and "3" all give "Team N" with N = position + 1, so the third card reads
        // "Team 3". Any other value leaves the text as it was. A null fantasy type throws.
        if (user_team.getFantasy_type().equals("1")) {
            holder.teamCount.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        } else if (user_team.getFantasy_type().equals("2")) {
            holder.teamCount.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        } else if (user_team.getFantasy_type().equals("3")) {
            holder.teamCount.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        }

        ArrayList<Players> players = user_team.getPlayersList();
        // Both names are cleared before the loop because holders are recycled and a team may have
        // no captain.
        holder.captainName.setText("");
        holder.viceCaptainName.setText("");

        // Roles match exact, case-sensitive strings, including the plural "outfielders". A role
        // outside the four is not counted, and a null seasonal role throws. If two players carry
        // the captain role, the later one's initials win.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getSeasonal_role().equals("infielder")) {
                infielder_count++;
            } else if (players.get(i).getSeasonal_role().equals("outfielders")) {
                outfielders_count++;
            } else if (players.get(i).getSeasonal_role().equals("catcher")) {
                catcher_count++;
            } else if (players.get(i).getSeasonal_role().equals("pitcher")) {
                pitcher_count++;
            }

            // Captain and vice-captain text is set only when such a player is found. A team with
            // neither shows empty names.
            if (players.get(i).getPlayer_role() != null) {
                if (players.get(i).getPlayer_role().equals("captain")) {
                    holder.captainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                } else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                    holder.viceCaptainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                }
            }
        }

        // The non-playing check runs only when the activity's playing list is non-empty. All four
        // role icons are hidden first, so only roles with a missing player are shown again.
        if (((SportsCreateFirstTeamActivity) context).playingPlayers != null && ((SportsCreateFirstTeamActivity) context).playingPlayers.size() > 0) {
            holder.outfieldNonPlayingIcon.setVisibility(View.GONE);
            holder.infieldNonPlayingIcon.setVisibility(View.GONE);
            holder.pitcherNonPlayingIcon.setVisibility(View.GONE);
            holder.catcherNonPlayingIcon.setVisibility(View.GONE);
            int nonPlaying = 0;
            for (int i = 0; i < players.size(); i++) {
                // A player counts as non-playing when indexOf finds no element equal to a
                // Playing22 that holds only this player_key. For example, if 2 of 11 keys are
                // absent and their roles are pitcher and catcher, the count shows 2 and those two
                // icons appear.
                Playing22 p = new Playing22();
                p.player_key = players.get(i).player_key;
                if (((SportsCreateFirstTeamActivity) context).playingPlayers.indexOf(p) < 0) {
                    nonPlaying++;
                    if (players.get(i).getSeasonal_role().equals("infielder")) {
                        holder.infieldNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equals("outfielders")) {
                        holder.outfieldNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equals("catcher")) {
                        holder.catcherNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equals("pitcher")) {
                        holder.pitcherNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The count and its label appear together, and only when at least one picked player is
            // missing.
            if (nonPlaying > 0) {
                holder.nonPlayingCount.setVisibility(View.VISIBLE);
                holder.nonPlayingLabel.setVisibility(View.VISIBLE);
                holder.nonPlayingCount.setText(nonPlaying + "");
            } else {
                holder.nonPlayingCount.setVisibility(View.GONE);
                holder.nonPlayingLabel.setVisibility(View.GONE);
            }
        } else {
            holder.nonPlayingCount.setVisibility(View.GONE);
            holder.nonPlayingLabel.setVisibility(View.GONE);
        }

        holder.infieldCount.setText(infielder_count + "");
        holder.outfieldCount.setText(outfielders_count + "");
        holder.catCount.setText(catcher_count + "");
        holder.pitCount.setText(pitcher_count + "");

        // Scores are strings parsed as floats; a non-numeric score throws NumberFormatException
        // and stops the bind. For example, 12.5 + 30.25 shows "42.75", using the default locale's
        // decimal separator.
        float score = 0;
        for (int i = 0; i < user_team.getPlayersList().size(); i++) {
            score += Float.parseFloat(user_team.getPlayersList().get(i).getScores());
        }

        holder.score.setText(String.format("%.2f", score));
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView captainName;
        private TextView viceCaptainName;
        private TextView infieldCount;
        private TextView outfieldCount;
        private TextView catCount;
        private TextView pitCount;
        private TextView teamCount;
        private ImageView outfieldNonPlayingIcon;
        private ImageView pitcherNonPlayingIcon;
        private ImageView catcherNonPlayingIcon;
        private ImageView infieldNonPlayingIcon;
        private TextView nonPlayingCount;
        private TextView nonPlayingLabel;
        private TextView score;
        private LinearLayout editClonePre;
        private LinearLayout editButton;
        private LinearLayout previewButton;
        private LinearLayout cloneButton;
        private RelativeLayout matchCompleted;

        public TeamViewHolder(View view) {
            super(view);
            initView(view);
        }

        public final void initView(View view) {
            captainName = view.findViewById(R.id.tv_captain);
            viceCaptainName = view.findViewById(R.id.tv_vice_captain);
            pitCount = view.findViewById(R.id.tv_pit_count);
            outfieldCount = view.findViewById(R.id.tv_of_count);
            catCount = view.findViewById(R.id.tv_cat_count);
            infieldCount = view.findViewById(R.id.tv_if_count);
            teamCount = view.findViewById(R.id.tv_team_count);
            editClonePre = view.findViewById(R.id.ll_edit_clone_pre);
            matchCompleted = view.findViewById(R.id.rl_match_completed);
            matchCompleted.setOnClickListener(this);

            score = view.findViewById(R.id.tv_score);
            view.findViewById(R.id.card).setOnClickListener(this);

            previewButton = view.findViewById(R.id.ll_preview);
            cloneButton = view.findViewById(R.id.ll_clone);
            editButton = view.findViewById(R.id.ll_edit);
            previewButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            cloneButton.setOnClickListener(this);

            nonPlayingCount = view.findViewById(R.id.tv_team_non_playing_count);
            nonPlayingLabel = view.findViewById(R.id.tv_team_non_playing);
            TextView mNonPlayingLabel = view.findViewById(R.id.tv_team_discription);
            outfieldNonPlayingIcon = view.findViewById(R.id.iv_of_non_playing);
            infieldNonPlayingIcon = view.findViewById(R.id.iv_if_non_playing);
            pitcherNonPlayingIcon = view.findViewById(R.id.iv_pit_non_playing);
            catcherNonPlayingIcon = view.findViewById(R.id.iv_cat_non_playing);


            // This runs once per holder, not per team, because it depends only on adapter-wide
            // fields. "completed" or "started", or viewMode "1", shows the completed area.
            // Otherwise the edit, clone and preview buttons are shown. viewMode must be non-null
            // unless matchStatus matches first.
            if (matchStatus != null && (matchStatus.equals("completed") || matchStatus.equals("started"))) {
                editClonePre.setVisibility(View.GONE);
                matchCompleted.setVisibility(View.VISIBLE);
            } else if(viewMode.equals("1")){
                editClonePre.setVisibility(View.GONE);
                matchCompleted.setVisibility(View.VISIBLE);
            } else {
                editClonePre.setVisibility(View.VISIBLE);
                matchCompleted.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // Every click passes an empty key and a null item, so the listener has to work from
            // the view and the position. Exceptions, such as a -1 position during a list change,
            // are printed and not rethrown.
            try {
                listener.recyclerViewListClicked(v, this.getAdapterPosition(), "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
