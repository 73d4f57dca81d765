/*
 * Shows the teams that joined one league, each row with the owner's name, team number, points, a
 * rank-or-swap cell and, once results are settled, the amount won. Binding reads matchStatus,
 * adminStatus and userTeamCount directly from the hosting FootballJoinedLeagueTeamsActivity. It
 * also compares each row's user_id with the stored user id to tell the user's own teams from
 * opponents. Taps go back to that same activity: the name triggers a profile fetch, while team
 * number, points and rank go through its RecyclerViewClickListener callback with the row position.
 * Section headers are placed by position using userTeamCount.
 */
package app.football.adapters;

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
import com.brareno.Football.FootballActivities.FootballJoinedLeagueTeamsActivity;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import java.util.ArrayList;

public class JoinedLeagueTeamsAdapter extends RecyclerView.Adapter<JoinedLeagueTeamsAdapter.JoinedLeagueTeamViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public ArrayList<Self> items;
    public final Context context;
    /**
     * Fantasy category: "1" shows ranks and the user's own points, while any other value shows the
     * not-yet text or a swap control in the rank cell and blanks the user's own points.
     */
    public String mode = "";

    public JoinedLeagueTeamsAdapter(Context context, ArrayList<Self> items, String fantasyCategory, String str) {
        this.context = context;
        this.items = items;
        this.mode = fantasyCategory;
    }

    public class JoinedLeagueTeamViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout myTeamLayout;
        public final TextView pointsView;
        public final TextView rankView;
        public final TextView teamNumberView;
        public final TextView teamStatusView;
        public final TextView userNameView;
        public final RelativeLayout userNameLayout;
        public final TextView winAmountView;

        /**
         * The listeners cast the context to both FootballJoinedLeagueTeamsActivity and
         * RecyclerViewClickListener, so the host must be that activity and also implement the
         * interface.
         */
        public JoinedLeagueTeamViewHolder(View view) {
            super(view);
            LinearLayout parentLayout = view.findViewById(R.id.ll_parent);
            userNameLayout = view.findViewById(R.id.rl_user_name);
            myTeamLayout = view.findViewById(R.id.rl_myteam_layout);
            LinearLayout userNameInnerLayout = view.findViewById(R.id.ll_user_name);
            userNameView = view.findViewById(R.id.tv_user_name);
            teamNumberView = view.findViewById(R.id.tv_team_number);
            pointsView = view.findViewById(R.id.tv_points);
            teamStatusView = view.findViewById(R.id.tv_team_status);
            rankView = view.findViewById(R.id.tv_rank);
            // Looks up the row's user and user_name at tap time from the current adapter position,
            // then passes both to the activity's profile fetch.
            userNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FootballJoinedLeagueTeamsActivity) JoinedLeagueTeamsAdapter.this.context).fetchUserProfile(((Self) JoinedLeagueTeamsAdapter.this.items.get(getAdapterPosition())).user, ((Self) JoinedLeagueTeamsAdapter.this.items.get(getAdapterPosition())).user_name);
                }
            });
            // Team number, points and rank share one callback; the clicked view is the only
            // argument that differs between them, with an empty string and null as the last two
            // arguments.
            teamNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RecyclerViewClickListener) JoinedLeagueTeamsAdapter.this.context).recyclerViewListClicked(view, JoinedLeagueTeamViewHolder.this.getAdapterPosition(), "", null);
                }
            });
            pointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RecyclerViewClickListener) JoinedLeagueTeamsAdapter.this.context).recyclerViewListClicked(view, JoinedLeagueTeamViewHolder.this.getAdapterPosition(), "", null);
                }
            });
            rankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RecyclerViewClickListener) JoinedLeagueTeamsAdapter.this.context).recyclerViewListClicked(view, JoinedLeagueTeamViewHolder.this.getAdapterPosition(), "", null);
                }
            });
            winAmountView = view.findViewById(R.id.tv_win_amount);
        }
    }

    @Override
    public void onBindViewHolder(JoinedLeagueTeamViewHolder joinedLeagueTeamViewHolder, int i) {
        final Self self = this.items.get(i);
        // The rank cell has three states. Each branch sets the text, background, compound drawable
        // and colour, so a recycled row does not keep the swap styling.
        if (this.mode.equals("1")) {
            joinedLeagueTeamViewHolder.rankView.setText(self.rank + "");
            joinedLeagueTeamViewHolder.rankView.setBackground(null);
            joinedLeagueTeamViewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            joinedLeagueTeamViewHolder.rankView.setTextColor(this.context.getResources().getColor(R.color.select_player_text_color));
        } else if (self.user_id == null || !self.user_id.equals(AppPreference.INSTANCE.getUserID())) {
            joinedLeagueTeamViewHolder.rankView.setBackground(null);
            joinedLeagueTeamViewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            joinedLeagueTeamViewHolder.rankView.setText(this.context.getResources().getString(R.string.not_yet));
            joinedLeagueTeamViewHolder.rankView.setTextColor(this.context.getResources().getColor(R.color.select_player_text_color));
        } else {
            // The user's own team in a category other than "1" becomes a swap control with a
            // trailing icon.
            joinedLeagueTeamViewHolder.rankView.setBackground(this.context.getDrawable(R.drawable.rounded_corner_create_team_reset));
            joinedLeagueTeamViewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_swap_team, 0);
            joinedLeagueTeamViewHolder.rankView.setText(this.context.getResources().getString(R.string.swap));
            joinedLeagueTeamViewHolder.rankView.setTextColor(this.context.getResources().getColor(R.color.create_team_reset));
        }
        joinedLeagueTeamViewHolder.teamNumberView.setText(this.context.getResources().getString(R.string.team) + " " + self.team_number);
        joinedLeagueTeamViewHolder.userNameView.setText(self.user_name + "");
        // Winnings appear only when matchStatus is "completed" and adminStatus is "2". The null
        // checks come first, so either field may be unset without failing.
        if (((FootballJoinedLeagueTeamsActivity) this.context).matchStatus != null &&((FootballJoinedLeagueTeamsActivity) this.context).matchStatus.equals("completed") && ((FootballJoinedLeagueTeamsActivity) this.context).adminStatus != null && ((FootballJoinedLeagueTeamsActivity) this.context).adminStatus.equals("2")) {
            // credits_won goes through Float.parseFloat, so it needs to be a numeric string. Cash
            // winnings take priority: "25.5" shows the won text with ₹25.5 even if coins were also
            // won.
            if (Float.parseFloat(self.credits_won) > 0.0f) {
                joinedLeagueTeamViewHolder.winAmountView.setVisibility(View.VISIBLE);
                joinedLeagueTeamViewHolder.winAmountView.setText("(" + this.context.getResources().getString(R.string.won) + " ₹" + self.credits_won + ")");
                joinedLeagueTeamViewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (self.bbcoins_won == null || Integer.parseInt(self.bbcoins_won) <= 0) {
                joinedLeagueTeamViewHolder.winAmountView.setVisibility(View.GONE);
                joinedLeagueTeamViewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                joinedLeagueTeamViewHolder.winAmountView.setVisibility(View.VISIBLE);
                joinedLeagueTeamViewHolder.winAmountView.setText(self.bbcoins_won + " " + this.context.getString(R.string.bb_coines));
                joinedLeagueTeamViewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bb_coin_02_copy, 0, 0, 0);
            }
        } else {
            // Hidden with its icon cleared for matches that are not settled, so a recycled row
            // drops earlier winnings.
            joinedLeagueTeamViewHolder.winAmountView.setVisibility(View.GONE);
            joinedLeagueTeamViewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The user's own teams come first, followed by the opponents' teams; each group gets a header.
        if (i == 0) {
            // Position 0 is tested first, so with userTeamCount 0 the first row gets the my-teams
            // header and no opponents header appears.
            joinedLeagueTeamViewHolder.myTeamLayout.setVisibility(View.VISIBLE);
            if (((FootballJoinedLeagueTeamsActivity) this.context).userTeamCount == 1) {
                joinedLeagueTeamViewHolder.teamStatusView.setText(this.context.getResources().getString(R.string.my_team));
            } else {
                joinedLeagueTeamViewHolder.teamStatusView.setText(this.context.getResources().getString(R.string.my_teams));
            }
        } else if (i == ((FootballJoinedLeagueTeamsActivity) this.context).userTeamCount) {
            // Example: userTeamCount 2 with 5 items puts the plural my-teams header at position 0;
            // because 5 - 2 = 3, the plural opponents header goes at position 2.
            joinedLeagueTeamViewHolder.myTeamLayout.setVisibility(View.VISIBLE);
            if (this.items.size() - ((FootballJoinedLeagueTeamsActivity) this.context).userTeamCount == 1) {
                joinedLeagueTeamViewHolder.teamStatusView.setText(this.context.getResources().getString(R.string.opponent_team));
            } else {
                joinedLeagueTeamViewHolder.teamStatusView.setText(this.context.getResources().getString(R.string.opponent_teams));
            }
        } else {
            joinedLeagueTeamViewHolder.myTeamLayout.setVisibility(View.GONE);
        }
        // Own teams show total_points only in category "1" and a blank otherwise; every other row
        // always shows total_points. Both own-team branches return early so the last line does not
        // overwrite them.
        if (self.user_id != null && self.user_id.equals(AppPreference.INSTANCE.getUserID())) {
            if (this.mode.equals("1")) {
                joinedLeagueTeamViewHolder.pointsView.setText(self.total_points + "");
                return;
            }
            joinedLeagueTeamViewHolder.pointsView.setText("");
            return;
        }
        joinedLeagueTeamViewHolder.pointsView.setText(self.total_points + "");
    }

    @Override
    public JoinedLeagueTeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; getItemViewType is not overridden.
        return new JoinedLeagueTeamViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_view_joined_league, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        ArrayList<Self> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }
}
