/*
 * Shows each UserTeamKF in a list as a card with a team label, per-position player counts for the
 * five basketball roles, captain and vice-captain initials, a summed score, and markers for
 * players missing from the host activity's playingPlayers list. onBindViewHolder reads one team
 * per row and fills the views that TeamViewHolder looked up once at creation. The holder also
 * decides, when it is created, whether the action strip or the completed-match layout shows, using
 * matchStatus and matchMode. Every click goes to a RecyclerViewClickListener, which is the same
 * Context cast, so the Context must implement that interface and be a
 * SportsCreateFirstTeamActivity.
 */
package app.sports.basketball.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

    // Variable
    public final Context context;
    /**
     * The list is held by reference, not copied, so changes to it only show after the adapter is
     * notified.
     */
    public ArrayList<UserTeamKF> teams;
    public RecyclerViewClickListener clickListener;
    /**
     * Read once per holder in initView, not on each bind, to choose which action layout the card
     * shows.
     */
    public final String matchMode, matchStatus;

    // Constructor
    public TeamListAdapter(Context context, ArrayList<UserTeamKF> teams, String matchStatus, String matchMode) {
        this.context = context;
        this.teams = teams;
        // The Context is cast here, so a Context that does not implement RecyclerViewClickListener
        // throws ClassCastException when the adapter is built.
        this.clickListener = (RecyclerViewClickListener) context;
        this.matchStatus = matchStatus;
        this.matchMode = matchMode;
    }

    //region Inflate layout
    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.basketball_teams_item_view, parent, false);
        return new TeamViewHolder(view);
    }
    //endregion

    //region Bind the view on item position
    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        UserTeamKF team = teams.get(position);

        // Each of the three fantasy types gets the same label: the team string plus position + 1,
        // so row 0 shows it followed by 1. Any other type leaves the label as it was.
        if (team.getFantasy_type().equals("1")) {
            holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        } else if (team.getFantasy_type().equals("2")) {
            holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        } else if (team.getFantasy_type().equals("3")) {
            holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        }

        ArrayList<Players> players = team.getPlayersList();
        // Cleared first because holders are reused, so a team with no captain or vice_captain
        // shows empty fields instead of another team's initials.
        holder.captainView.setText("");
        holder.viceCaptainView.setText("");
        // One counter per position, and a role outside the five strings counts in none of them.
        // For players pointGuard, pointGuard and center, the card shows 2 point guards, 1 center
        // and 0 for the rest.
        int pfCount = 0;
        int sgCount = 0;
        int sfCount = 0;
        int pgCount = 0;
        int cenCount = 0;
        for (int i=0; i<players.size(); i++){
            if (players.get(i).getSeasonal_role().equals("powerForward")){
                pfCount++;
            } else if (players.get(i).getSeasonal_role().equals("shootingGuard")){
                sgCount++;
            } else if (players.get(i).getSeasonal_role().equals("smallForward")){
                sfCount++;
            } else if (players.get(i).getSeasonal_role().equals("pointGuard")){
                pgCount++;
            } else if (players.get(i).getSeasonal_role().equals("center")){
                cenCount++;
            }

            // player_role can be null, so it is checked before equals. If several players hold the
            // same role, the last one in the list sets the initials.
            if (players.get(i).getPlayer_role()!=null) {
                if (players.get(i).getPlayer_role().equals("captain")) {
                    holder.captainView.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                }
                else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                    holder.viceCaptainView.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                }
            }
        }

        // Non-playing markers only appear once the host activity has a non-empty playingPlayers
        // list; otherwise both counter views are hidden.
        if (((SportsCreateFirstTeamActivity) context).playingPlayers!=null && ((SportsCreateFirstTeamActivity) context).playingPlayers.size()>0){
            // All five icons are reset to GONE before the loop, which only turns them on, so a
            // reused card keeps no icons from the previous team.
            holder.pgNonPlayingIcon.setVisibility(View.GONE);
            holder.sgNonPlayingIcon.setVisibility(View.GONE);
            holder.sfNonPlayingIcon.setVisibility(View.GONE);
            holder.pfNonPlayingIcon.setVisibility(View.GONE);
            holder.cenNonPlayingIcon.setVisibility(View.GONE);

            int notPlayingCount = 0;
            for (int i=0; i<players.size(); i++){
                // A probe holding only player_key is searched with indexOf, so a match depends on
                // how Playing22 compares instances. A negative index marks the player as not
                // playing.
                Playing22 playing = new Playing22();
                playing.player_key = players.get(i).player_key;
                if (((SportsCreateFirstTeamActivity) context).playingPlayers.indexOf(playing)<0){
                    notPlayingCount++;

                    if (players.get(i).getSeasonal_role().equals("powerForward")){
                        holder.pfNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                    else if (players.get(i).getSeasonal_role().equals("shootingGuard")){
                        holder.sgNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                    else if (players.get(i).getSeasonal_role().equals("smallForward")){
                        holder.sfNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                    else if (players.get(i).getSeasonal_role().equals("pointGuard")){
                        holder.pgNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                    else if (players.get(i).getSeasonal_role().equals("center")){
                        holder.cenNonPlayingIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            // If 2 of the team's players are missing from the list, both views show and the
            // counter reads 2.
            if (notPlayingCount>0){
                holder.teamNonPlayingCountView.setVisibility(View.VISIBLE);
                holder.teamNonPlayingView.setVisibility(View.VISIBLE);
                holder.teamNonPlayingCountView.setText("" + notPlayingCount);
            }
            else {
                holder.teamNonPlayingCountView.setVisibility(View.GONE);
                holder.teamNonPlayingView.setVisibility(View.GONE);
            }

        } else {
            holder.teamNonPlayingCountView.setVisibility(View.GONE);
            holder.teamNonPlayingView.setVisibility(View.GONE);
        }

        // Set after the loop so the counts cover the whole player list.
        holder.pfCountView.setText("" + pfCount);
        holder.sgCountView.setText("" + sgCount);
        holder.sfCountView.setText("" + sfCount);
        holder.pgCountView.setText("" + pgCount);
        holder.cenCountView.setText("" + cenCount);

        // Set score Code
        float score = 0f;
        // Each getScores string must parse as a float. Scores 10.5, 20 and 7.25 sum to 37.75.
        for (int i = 0; i < team.getPlayersList().size(); i++) {
            score = score + Float.parseFloat(team.getPlayersList().get(i).getScores());
        }
        // Formatted to two decimals, so a sum of 30 shows as 30.00.
        holder.scoreView.setText(String.format("%.2f", score));
    }
    //endregion

    //region Get the total number of teams count
    @Override
    public int getItemCount() {
        return teams.size();
    }
    //endregion

    //region Teams View Holder
    public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView captainView, viceCaptainView, pgCountView, sgCountView, sfCountView, pfCountView, cenCountView, teamCountView, scoreView;
        public TextView teamNonPlayingCountView, teamNonPlayingView;
        /**
         * editClonePreLayout and matchCompletedLayout are switched against each other in initView,
         * so only one of them shows.
         */
        public LinearLayout previewLayout, editLayout, cloneLayout, editClonePreLayout; // Cardview Items
        public ImageView pgNonPlayingIcon, sgNonPlayingIcon, sfNonPlayingIcon, pfNonPlayingIcon, cenNonPlayingIcon;
        public RelativeLayout matchCompletedLayout;

        //region Initialize the Views
        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once here, so binding only sets text and visibility.
            initView(itemView);
        }

        public final void initView(View view) {
            // Cardview Initialization and Item click listener
            captainView = view.findViewById(R.id.tv_captain);
            viceCaptainView = view.findViewById(R.id.tv_vice_captain);
            pgCountView = view.findViewById(R.id.tv_pg_count);
            sgCountView = view.findViewById(R.id.tv_sg_count);
            sfCountView = view.findViewById(R.id.tv_sf_count);
            pfCountView = view.findViewById(R.id.tv_pf_count);
            cenCountView = view.findViewById(R.id.tv_cen_count);
            teamCountView = view.findViewById(R.id.tv_team_count);
            editClonePreLayout = view.findViewById(R.id.ll_edit_clone_pre);
            matchCompletedLayout = view.findViewById(R.id.rl_match_completed);
            matchCompletedLayout.setOnClickListener(this);
            scoreView = view.findViewById(R.id.tv_score);
            // The whole card is clickable, as well as the action layouts; the listener tells them
            // apart by the view it receives.
            View witholView = view.findViewById(R.id.card);
            witholView.setOnClickListener(this);
            previewLayout = view.findViewById(R.id.ll_preview);
            cloneLayout = view.findViewById(R.id.ll_clone);
            editLayout = view.findViewById(R.id.ll_edit);
            previewLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            cloneLayout.setOnClickListener(this);

            teamNonPlayingCountView = view.findViewById(R.id.tv_team_non_playing_count);
            teamNonPlayingView = view.findViewById(R.id.tv_team_non_playing);
            TextView tv_team_discription = view.findViewById(R.id.tv_team_discription);
            pgNonPlayingIcon = view.findViewById(R.id.iv_pg_non_playing);
            sgNonPlayingIcon = view.findViewById(R.id.iv_sg_non_playing);
            sfNonPlayingIcon = view.findViewById(R.id.iv_sf_non_playing);
            pfNonPlayingIcon = view.findViewById(R.id.iv_pf_non_playing);
            cenNonPlayingIcon = view.findViewById(R.id.iv_cen_non_playing);

            // For a completed or started match, the action strip is hidden and the completed
            // layout shows. A null matchStatus falls through to the matchMode check, which needs
            // matchMode to be non-null.
            if (matchStatus!=null
                    && (matchStatus.equals("completed") || matchStatus.equals("started"))){
                editClonePreLayout.setVisibility(View.GONE);
                matchCompletedLayout.setVisibility(View.VISIBLE);
            }
            else if (matchMode.equals("1")){
                editClonePreLayout.setVisibility(View.GONE);
                matchCompletedLayout.setVisibility(View.VISIBLE);
            }
            else {
                editClonePreLayout.setVisibility(View.VISIBLE);
                matchCompletedLayout.setVisibility(View.GONE);
            }

        }
        //endregion

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or rebound, and the listener then receives -1. Any exception the
                // listener throws is printed and swallowed.
                clickListener.recyclerViewListClicked(view, getAdapterPosition(), "", null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    //endregion
}
