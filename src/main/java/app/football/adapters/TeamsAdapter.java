/*
 * Binds a list of a user's football fantasy teams into cards. Each card shows a "Team N" heading,
 * the player count per role, captain and vice-captain initials, the summed player score and how
 * many picks are missing from the host activity's playing list. The context must be both a
 * RecyclerViewClickListener and a FootballCreateFirstTeamActivity: the constructor casts it to the
 * first, and binding casts it to the second. Taps on a card are forwarded to that listener with
 * the adapter position. matchStatus and editFlag decide, once per view holder, whether the
 * edit/clone/preview row or the completed panel is shown.
 */
package app.football.adapters;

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
import com.brareno.Football.FootballActivities.FootballCreateFirstTeamActivity;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamViewHolder> {

    public final Context context;
    /**
     * Held by reference, not copied, so the caller's list is the one read by getItemCount and
     * onBindViewHolder.
     */
    public ArrayList<UserTeamKF> teams;
    public RecyclerViewClickListener listener;
    public final String     matchStatus;
    public final String editFlag;

    public TeamsAdapter(Context context, ArrayList<UserTeamKF> teams, String matchStatus, String editFlag){
        this.context = context;
        this.teams = teams;
        // If the context does not implement RecyclerViewClickListener, construction throws
        // ClassCastException.
        this.listener = (RecyclerViewClickListener) context;
        this.matchStatus=matchStatus;
        this.editFlag=editFlag;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.football_teams_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {

        UserTeamKF userTeam = teams.get(position);

        // Fantasy types "1", "2" and "3" all produce the same "Team N" label, where N is position
        // + 1. Any other value leaves the text as it was, and a null type throws.
        if (userTeam.getFantasy_type().equals("1")) {
            holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        } else if (userTeam.getFantasy_type().equals("2")) {
            holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        } else if (userTeam.getFantasy_type().equals("3")) {
            holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + (position + 1));
        }
        // Roles are matched case-insensitively. Any role other than goalkeeper, forward or
        // midfielder, including an unrecognised one, is counted as a defender.
        int def_count = 0;
        int gk_count = 0;
        int st_count = 0;
        int mid_count = 0;

        ArrayList<Players> players = userTeam.getPlayersList();
        // Both are cleared first because holders are recycled. A team without a captain would
        // otherwise show the previous team's initials.
        holder.captainView.setText("");
        holder.viceCaptainView.setText("");
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getSeasonal_role().equalsIgnoreCase("goalkeeper")) {
                gk_count++;
            } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("forward")) {
                st_count++;
            } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("midfielder")) {
                mid_count++;
            } else
                def_count++;

            // Picks with no player_role are skipped here. If two picks share a role, the later
            // one's initials win.
            if(players.get(i).getPlayer_role()!=null) {
                if (players.get(i).getPlayer_role().equals("captain")) {
                    holder.captainView.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                } else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                    holder.viceCaptainView.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                }
            }
        }

        //Calculating Non-Playing Players
        if(((FootballCreateFirstTeamActivity)context).playingPlayers!=null&&
                ((FootballCreateFirstTeamActivity)context).playingPlayers.size()>0) {
            // The icons are reset before the loop because a recycled holder may still show them as
            // VISIBLE from an earlier team.
            holder.gkNonPlayingIcon.setVisibility(View.GONE);
            holder.defNonPlayingIcon.setVisibility(View.GONE);
            holder.stNonPlayingIcon.setVisibility(View.GONE);
            holder.midNonPlayingIcon.setVisibility(View.GONE);
            int count = 0;
            for (int i = 0; i < players.size(); i++) {
                // indexOf relies on Playing22.equals. Whether a pick matches depends on how that
                // method treats this instance, which carries only player_key.
                Playing22 player = new Playing22();
                player.player_key = players.get(i).player_key;
                if (((FootballCreateFirstTeamActivity) context).playingPlayers.indexOf(player) < 0) {
                    // Counts picks not found in the playing list. For example, 11 picks with 2
                    // missing show "2" and reveal the icons for those two picks' roles.
                    count++;
                    //set appropriate icon non-playing icon
                    if (players.get(i).getSeasonal_role().equalsIgnoreCase("goalkeeper")) {
                        holder.gkNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("forward")) {
                        holder.stNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("midfielder")) {
                        holder.midNonPlayingIcon.setVisibility(View.VISIBLE);
                    } else
                        holder.defNonPlayingIcon.setVisibility(View.VISIBLE);
                }
            }

            if (count > 0) {
                holder.nonPlayingCountView.setVisibility(View.VISIBLE);
                holder.nonPlayingView.setVisibility(View.VISIBLE);
                holder.nonPlayingCountView.setText("" + count);
            } else {
                holder.nonPlayingCountView.setVisibility(View.GONE);
                holder.nonPlayingView.setVisibility(View.GONE);
            }
        }
        else{
            // Without a playing list no pick can be judged non-playing, so the summary views are
            // hidden.
            holder.nonPlayingCountView.setVisibility(View.GONE);
            holder.nonPlayingView.setVisibility(View.GONE);
        }

        holder.gkCountView.setText(""+gk_count);
        holder.defCountView.setText(""+def_count);
        holder.strkCountView.setText(""+st_count);
        holder.midCountView.setText(""+mid_count);

        // Adds up each player's scores string. For example, "12.5" and "7.25" give 19.75, shown as
        // "19.75". A null or non-numeric string throws during binding.
        float score = 0;

        for(int i = 0; i< userTeam.getPlayersList().size(); i++)
        {
            score += Float.parseFloat(userTeam.getPlayersList().get(i).getScores());
        }
        //score
        holder.scoreView.setText(String.format("%.2f", score));
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * An inner, non-static class, so it reads the adapter's listener, matchStatus and editFlag.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView viceCaptainView;
        public TextView captainView;
        public TextView teamCountView;
        public TextView strkCountView;
        public TextView gkCountView;
        public TextView defCountView;
        public TextView midCountView;
        public TextView scoreView;

        public LinearLayout previewLayout;
        public LinearLayout cloneLayout;
        public LinearLayout editLayout;
        public ImageView gkNonPlayingIcon;
        public ImageView defNonPlayingIcon;
        public ImageView stNonPlayingIcon;
        public ImageView midNonPlayingIcon;
        public TextView nonPlayingCountView;
        public TextView nonPlayingView;
        public LinearLayout editClonePreLayout;
        public RelativeLayout matchCompletedLayout;

        public TeamViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs once when the holder is created, not on each bind, so the visibility chosen below
         * stays fixed for this holder whatever team it later shows.
         */
        public final void initView(View itemView) {
            captainView = (TextView) itemView.findViewById(R.id.tv_captain);
            viceCaptainView = (TextView) itemView.findViewById(R.id.tv_vice_captain);
            teamCountView = (TextView) itemView.findViewById(R.id.tv_team_count);
            strkCountView = (TextView) itemView.findViewById(R.id.tv_strk_count);
            gkCountView = (TextView) itemView.findViewById(R.id.tv_gk_count);
            defCountView = (TextView) itemView.findViewById(R.id.tv_def_count);
            midCountView = (TextView) itemView.findViewById(R.id.tv_mid_count);
            TextView wkCountView = (TextView) itemView.findViewById(R.id.tv_wk_count);
            editClonePreLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit_clone_pre);
            matchCompletedLayout=(RelativeLayout)itemView.findViewById(R.id.rl_match_completed);
            // The completed panel, card, preview, edit and clone views all route to onClick. The
            // listener tells them apart by the view it receives.
            matchCompletedLayout.setOnClickListener(this);
            nonPlayingCountView = (TextView) itemView.findViewById(R.id.tv_team_non_playing_count);
            nonPlayingView = (TextView) itemView.findViewById(R.id.tv_team_non_playing);
            TextView teamDescriptionView=(TextView)itemView.findViewById(R.id.tv_team_discription);
            gkNonPlayingIcon = (ImageView) itemView.findViewById(R.id.iv_gk_non_playing);
            defNonPlayingIcon = (ImageView) itemView.findViewById(R.id.iv_def_non_playing);
            stNonPlayingIcon = (ImageView) itemView.findViewById(R.id.iv_st_non_playing);
            midNonPlayingIcon = (ImageView) itemView.findViewById(R.id.iv_mid_non_playing);
            scoreView = (TextView)itemView.findViewById(R.id.tv_score);
            itemView.findViewById(R.id.card).setOnClickListener(this);
            previewLayout = (LinearLayout)itemView.findViewById(R.id.ll_preview);
            cloneLayout = (LinearLayout)itemView.findViewById(R.id.ll_clone);
            editLayout = (LinearLayout)itemView.findViewById(R.id.ll_edit);
            previewLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            cloneLayout.setOnClickListener(this);

            // A "completed" or "started" match hides editing. Otherwise editFlag "1" does the
            // same. A null editFlag throws here whenever matchStatus does not match either of
            // those values.
            if(matchStatus!=null&&(matchStatus.equals("completed")||matchStatus.equals("started"))){
                editClonePreLayout.setVisibility(View.GONE);
                matchCompletedLayout.setVisibility(View.VISIBLE);
            }
            else if(editFlag.equals("1")){
                editClonePreLayout.setVisibility(View.GONE);
                matchCompletedLayout.setVisibility(View.VISIBLE);
            }
            else{
                editClonePreLayout.setVisibility(View.VISIBLE);
                matchCompletedLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an item is
                // being removed. Any exception thrown by the listener is printed and ignored.
                listener.recyclerViewListClicked(v, this.getAdapterPosition(),"",null);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
