/*
 * Binds a list of Self team entries to rows of a joined-league team list. Each row shows a rank or
 * swap label, team number, user name, points and an optional win amount. onBindViewHolder reads
 * the host activity's matchStatus, adminStatus and ownTeamCount fields, so the Context given to
 * the constructor must be a KabaddiJoinedLeagueTeamsActivity that also implements
 * RecyclerViewClickListener, because every click handler casts to these types. A header row
 * appears at position 0, labelled as the user's own team or teams, and at position ownTeamCount,
 * labelled as opponents, so the list is laid out with that many own teams first.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueTeamsActivity;
import com.brareno.R;

import java.util.ArrayList;

public class JoinedTeamsAdapter extends RecyclerView.Adapter<JoinedTeamsAdapter.TeamViewHolder> {

    /**
     * May be null, which getItemCount shows as an empty list.
     */
    public ArrayList<Self> teams;
    /**
     * Must not be null, because equals is called on it. "1" shows rank numbers and points for
     * every row; any other value shows swap or not-yet labels.
     */
    public String mode;
    public final Context context;

    /**
     * Keeps the caller's list itself, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public JoinedTeamsAdapter(Context context, ArrayList<Self> teams, String mode, String dateUtc) {
        this.context = context;
        this.teams = teams;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, final int position) {
        final Self team = teams.get(position);
        // Background and drawable are cleared because a recycled holder may still carry swap
        // styling from its previous row.
        if (mode.equals("1")) {
            holder.rankView.setText(team.rank + "");
            holder.rankView.setBackground(null);
            holder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.rankView.setTextColor(context.getResources().getColor(R.color.select_player_text_color));
        } else {
            // Rows whose user_id matches the stored user id get a swap button. A null user_id, or
            // another user's id, gets the not-yet label.
            if (team.user_id != null && team.user_id.equals(AppPreference.INSTANCE.getUserID())) {
                holder.rankView.setBackground(context.getDrawable(R.drawable.rounded_corner_create_team_reset));
                holder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_swap_team, 0);
                holder.rankView.setText(context.getResources().getString(R.string.swap));
                holder.rankView.setTextColor(context.getResources().getColor(R.color.create_team_reset));
            } else {
                holder.rankView.setBackground(null);
                holder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.rankView.setText(context.getResources().getString(R.string.not_yet));
                holder.rankView.setTextColor(context.getResources().getColor(R.color.select_player_text_color));
            }
        }

        holder.teamNumberView.setText(context.getResources().getString(R.string.team) + " " + team.team_number);
        holder.userNameView.setText(team.user_name + "");

        // Win amounts appear only when the host reports matchStatus "completed" and adminStatus
        // "2"; the null checks come first so equals never runs on null.
        if (((KabaddiJoinedLeagueTeamsActivity) context).matchStatus != null
                && ((KabaddiJoinedLeagueTeamsActivity) context).matchStatus.equals("completed")
                && ((KabaddiJoinedLeagueTeamsActivity) context).adminStatus != null
                && ((KabaddiJoinedLeagueTeamsActivity) context).adminStatus.equals("2")) {

            // credits_won must hold a number here, because Float.parseFloat throws on null or
            // unparsable text. For example, "0.00" gives 0 and falls through to the coin check,
            // while "25" shows ₹25 after the won string.
            if (Float.parseFloat(team.credits_won) > 0) {
                holder.winAmountView.setVisibility(View.VISIBLE);
                holder.winAmountView.setText("(" + context.getResources().getString(R.string.won) + " \u20b9" + team.credits_won + ")");
                holder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (team.bbcoins_won != null && Integer.parseInt(team.bbcoins_won) > 0) {
                holder.winAmountView.setVisibility(View.VISIBLE);
                holder.winAmountView.setText(team.bbcoins_won + " " + context.getString(R.string.bb_coines));
                holder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bb_coin_02_copy, 0, 0, 0);
            } else {
                // Hiding the view and clearing the drawable keeps a recycled row from showing a
                // stale coin icon.
                holder.winAmountView.setVisibility(View.GONE);
                holder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            holder.winAmountView.setVisibility(View.GONE);
            holder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Example with ownTeamCount 2 and five teams: position 0 shows the plural own-teams
        // header, position 2 shows the plural opponents header (5 − 2 = 3), and positions 1, 3 and
        // 4 hide it.
        if (position == 0) {
            holder.myTeamLayout.setVisibility(View.VISIBLE);
            if (((KabaddiJoinedLeagueTeamsActivity) context).ownTeamCount == 1)
                holder.teamStatusView.setText(context.getResources().getString(R.string.my_team));
            else
                holder.teamStatusView.setText(context.getResources().getString(R.string.my_teams));
        } else {
            if (position == ((KabaddiJoinedLeagueTeamsActivity) context).ownTeamCount) {
                holder.myTeamLayout.setVisibility(View.VISIBLE);
                if ((teams.size() - ((KabaddiJoinedLeagueTeamsActivity) context).ownTeamCount) == 1)
                    holder.teamStatusView.setText(context.getResources().getString(R.string.opponent_team));
                else
                    holder.teamStatusView.setText(context.getResources().getString(R.string.opponent_teams));
            } else {
                holder.myTeamLayout.setVisibility(View.GONE);
            }
        }
        // Points are blanked only for the current user's own rows outside mode "1"; a null user_id
        // still shows them.
        if (team.user_id == null) {
            holder.pointsView.setText(team.total_points + "");
        } else if (team.user_id.equals(AppPreference.INSTANCE.getUserID())) {
            if (mode.equals("1")) {
                holder.pointsView.setText(team.total_points + "");
            } else {
                holder.pointsView.setText("");
            }
        } else {
            holder.pointsView.setText(team.total_points + "");
        }
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the row take the parent's layout params without being
        // attached, since RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_joined_league, parent, false);
        return new TeamViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (teams != null)
            return teams.size();
        else
            return 0;
    }


    /**
     * Non-static, so the click handlers can reach the adapter's teams list and context.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout myTeamLayout;
        public final TextView userNameView;
        public final TextView pointsView;
        public final TextView teamStatusView;
        public final LinearLayout userNameLayout;
        public final TextView teamNumberView;
        public final TextView rankView;
        public final TextView winAmountView;

        public TeamViewHolder(View itemView) {
            super(itemView);
            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            userNameLayout = (LinearLayout) itemView.findViewById(R.id.ll_user_name);
            userNameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            teamNumberView = (TextView) itemView.findViewById(R.id.tv_team_number);
            pointsView = (TextView) itemView.findViewById(R.id.tv_points);
            teamStatusView = (TextView) itemView.findViewById(R.id.tv_team_status);
            rankView = (TextView) itemView.findViewById(R.id.tv_rank);
            myTeamLayout = (RelativeLayout) itemView.findViewById(R.id.rl_myteam_layout);

            // The item is looked up by getAdapterPosition when the click happens, not at bind
            // time, so the click follows the holder's current position.
            userNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((KabaddiJoinedLeagueTeamsActivity) context).fetchUserProfile(teams.get(TeamViewHolder.this.getAdapterPosition()).user, teams.get(TeamViewHolder.this.getAdapterPosition()).user_name);
                }
            });

            // Team number and rank share one callback; the host tells them apart by the clicked
            // view v.
            teamNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RecyclerViewClickListener) context).recyclerViewListClicked(v, TeamViewHolder.this.getAdapterPosition(), "", null);
                }
            });

            rankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RecyclerViewClickListener) context).recyclerViewListClicked(v, TeamViewHolder.this.getAdapterPosition(), "", null);
                }
            });
            winAmountView = (TextView) itemView.findViewById(R.id.tv_win_amount);

        }
    }

}
