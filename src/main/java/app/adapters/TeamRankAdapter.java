/*
 * Renders the team leaderboard rows of AllTeamRanksActivity. On every bind the adapter reads
 * matchStatus, adminStatus, winningRank, userTeamCount and lastOverUpdated from that activity,
 * which must also implement RecyclerViewClickListener for the rank, points and team-number taps.
 * listType fixes the mode for the whole adapter. With "1", the rank column shows rank numbers, and
 * the user's teams also get winning-zone tags and rank-movement arrows. Any other value shows a
 * swap action or a not-yet label instead. In a completed match with adminStatus "2", won amounts
 * replace the winning-zone tag.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AllTeamRanksActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import java.util.ArrayList;

public class TeamRankAdapter extends RecyclerView.Adapter<TeamRankAdapter.TeamRankViewHolder> {
    public final ArrayList<Self> items;
    public final Context context;
    public final String listType;

    /**
     * ctx must be an AllTeamRanksActivity that implements RecyclerViewClickListener; binding and
     * the click handlers cast it to both, so any other Context throws ClassCastException.
     */
    public TeamRankAdapter(Context ctx, ArrayList<Self> list, String type, String lastUpdated) {
        context = ctx;
        items = list;
        listType = type;
    }

    public class TeamRankViewHolder extends RecyclerView.ViewHolder {
        public final TextView userNameView;
        public final TextView teamNumberView;
        public final TextView pointsView;
        public final TextView rankView;
        public final TextView teamStatusView;
        public final RelativeLayout userNameLayout;
        public final RelativeLayout myTeamLayout;
        public final TextView lastUpdatedView;
        public final TextView winAmountView;

        public TeamRankViewHolder(View v) {
            super(v);
            LinearLayout llParent = v.findViewById(R.id.ll_parent);
            userNameLayout = v.findViewById(R.id.rl_user_name);
            myTeamLayout = v.findViewById(R.id.rl_myteam_layout);
            lastUpdatedView = v.findViewById(R.id.tv_lastupdated_score);
            LinearLayout userNameContainer = v.findViewById(R.id.ll_user_name);
            userNameView = v.findViewById(R.id.tv_user_name);
            teamNumberView = v.findViewById(R.id.tv_team_number);
            pointsView = v.findViewById(R.id.tv_points);
            teamStatusView = v.findViewById(R.id.tv_team_status);
            rankView = v.findViewById(R.id.tv_rank);

            // Tapping the user name hands that row's user and user_name to the activity's
            // fetchProfile.
            userNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userIconURl = items.get(getAdapterPosition()).user;
                    String userName = items.get(getAdapterPosition()).user_name;
                    ((AllTeamRanksActivity) context).fetchProfile(userIconURl, userName);
                }
            });
            // Team number, points and rank taps all go through recyclerViewListClicked with the
            // tapped view as first argument, which is how the listener tells them apart.
            teamNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RecyclerViewClickListener) context).recyclerViewListClicked(teamNumberView, getAdapterPosition(), "", null);
                }
            });
            pointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RecyclerViewClickListener) context).recyclerViewListClicked(pointsView, getAdapterPosition(), "", null);
                }
            });
            rankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RecyclerViewClickListener) context).recyclerViewListClicked(rankView, getAdapterPosition(), "", null);
                }
            });
            winAmountView = v.findViewById(R.id.tv_win_amount);
        }
    }

    @Override
    public void onBindViewHolder(TeamRankViewHolder viewHolder, int position) {
        Self self = items.get(position);
        // listType "1" shows ranks; otherwise the user's own teams get a swap action
        if (listType.equals("1")) {
            // Rank "3" shows as "#3". Background and drawables are cleared first so a recycled row
            // keeps no earlier styling, and an arrow may be set again further down.
            viewHolder.rankView.setText("" + "#" + self.rank);
            viewHolder.rankView.setBackground(null);
            viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.rankView.setTextColor(context.getResources().getColor(R.color.primary_blue));
        } else {
            // Only rows whose user_id matches the stored user ID get the swap button; setPadding
            // values are in pixels.
            if (self.user_id != null && self.user_id.equals(AppPreference.INSTANCE.getUserID())) {
                viewHolder.rankView.setBackground(context.getDrawable(R.drawable.rounded_corner_create_team_reset));
                viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_swap_team, 0);
                viewHolder.rankView.setText(context.getResources().getString(R.string.swap));
                viewHolder.rankView.setPadding(8, 8, 20, 8);
                viewHolder.rankView.setGravity(Gravity.CENTER);
                viewHolder.rankView.setTextColor(context.getResources().getColor(R.color.create_team_reset));
            } else {
                viewHolder.rankView.setBackground(null);
                viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.rankView.setText(context.getResources().getString(R.string.not_yet));
                viewHolder.rankView.setTextColor(context.getResources().getColor(R.color.select_player_text_color));
            }
        }
        viewHolder.teamNumberView.setText(context.getResources().getString(R.string.team) + " " + self.team_number);
        // Appending "" shows a null user_name as the text "null".
        viewHolder.userNameView.setText(self.user_name + "");
        // Won amounts are shown only when matchStatus is "completed" and adminStatus is "2";
        // otherwise the branch below handles the winning-zone tag.
        if (((AllTeamRanksActivity) context).matchStatus != null && ((AllTeamRanksActivity) context).matchStatus.equals("completed")
                && ((AllTeamRanksActivity) context).adminStatus != null && ((AllTeamRanksActivity) context).adminStatus.equals("2")) {
            // Credits take precedence over coins: credits_won "50" shows the won label with ₹50 in
            // parentheses, and bbcoins_won is not read. credits_won must be numeric, since
            // Float.parseFloat throws on null or non-numeric text. bbcoins_won must parse as an
            // int whenever credits are 0 or less.
            if (Float.parseFloat(self.credits_won) > 0) {
                viewHolder.winAmountView.setVisibility(View.VISIBLE);
                viewHolder.winAmountView.setText("(" + context.getResources().getString(R.string.won) + " " + "\u20B9" + self.credits_won + ")");
                viewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (self.bbcoins_won != null) {
                if (Integer.parseInt(self.bbcoins_won) > 0) {
                    viewHolder.winAmountView.setVisibility(View.VISIBLE);
                    viewHolder.winAmountView.setText(self.bbcoins_won + " " + context.getString(R.string.bb_coines));
                    viewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bb_coin_02_copy, 0, 0, 0);
                } else {
                    viewHolder.winAmountView.setVisibility(View.GONE);
                    viewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                viewHolder.winAmountView.setVisibility(View.GONE);
                viewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Rank-movement arrows are cleared here, so they only appear outside this completed
            // state.
            viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);

        } else {
            // The winning-zone tag needs ranks mode, the user's own team and a rank from 1 to
            // winningRank inclusive. With winningRank 10, rank "7" shows it, while "0" or "11"
            // hide it.
            if (listType.equals("1") && (self.user_id != null && self.user_id.equals(AppPreference.INSTANCE.getUserID()))) {
                if (Integer.parseInt(self.rank) > 0 && Integer.parseInt(self.rank) <= ((AllTeamRanksActivity) context).winningRank) {
                    viewHolder.winAmountView.setVisibility(View.VISIBLE);
                    viewHolder.winAmountView.setText(context.getResources().getString(R.string.winning_zone));
                } else {
                    viewHolder.winAmountView.setVisibility(View.GONE);
                }
                // Arrows compare old_team_rank with the current rank, and only when old_team_rank
                // is positive and rank is above 1. Old 5 and now 3 shows up, old 2 and now 4 shows
                // down, and equal values show the equal icon; rank 1 gets none.
                if (self.old_team_rank > 0 && Integer.parseInt(self.rank) > 1) {
                    if (self.old_team_rank > Integer.parseInt(self.rank)) {
                        viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_rank_up, 0);
                    } else if (self.old_team_rank == Integer.parseInt(self.rank)) {
                        viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_equal_rank, 0);
                    } else {
                        viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_rank_down, 0);
                    }
                } else {
                    viewHolder.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                viewHolder.winAmountView.setVisibility(View.GONE);
            }
            // Clears any coin icon a recycled row kept from the coin case, since the winning-zone
            // text has no icon.
            viewHolder.winAmountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Section headers: the user's own teams come first, opponents start at userTeamCount
        if (position == 0) {
            viewHolder.myTeamLayout.setVisibility(View.VISIBLE);
            viewHolder.lastUpdatedView.setVisibility(View.VISIBLE);
            // A userTeamCount of 1 picks the singular my_team label.
            if (((AllTeamRanksActivity) context).userTeamCount == 1) {
                viewHolder.teamStatusView.setText(context.getResources().getString(R.string.my_team));
            } else {
                viewHolder.teamStatusView.setText(context.getResources().getString(R.string.my_teams));
            }
            // When lastOverUpdated is empty, the view is made visible but keeps whatever text it
            // already had.
            if (!TextUtils.isEmpty(((AllTeamRanksActivity) context).lastOverUpdated)) {
                viewHolder.lastUpdatedView.setText(context.getResources().getString(R.string.rank_updated_till) + " " + ((AllTeamRanksActivity) context).lastOverUpdated);
            }
        } else if (position == ((AllTeamRanksActivity) context).userTeamCount) {
            viewHolder.myTeamLayout.setVisibility(View.VISIBLE);
            viewHolder.lastUpdatedView.setVisibility(View.GONE);
            // Opponent count is the list size less userTeamCount: 5 rows with 2 own teams leaves
            // 3, so the plural label is used.
            if ((items.size() - ((AllTeamRanksActivity) context).userTeamCount) == 1) {
                viewHolder.teamStatusView.setText(context.getResources().getString(R.string.opponent_team));
            } else {
                viewHolder.teamStatusView.setText(context.getResources().getString(R.string.opponent_teams));
            }
        } else {
            viewHolder.myTeamLayout.setVisibility(View.GONE);
        }
        // The user's own teams show points only in ranks mode and a blank otherwise; every other
        // team always shows total_points.
        if (self.user_id != null && self.user_id.equals(AppPreference.INSTANCE.getUserID())) {
            if (listType.equals("1")) {
                viewHolder.pointsView.setText(self.total_points + "");
            } else {
                viewHolder.pointsView.setText("");
            }
        } else {
            viewHolder.pointsView.setText(self.total_points + "");
        }
    }


    @Override
    public TeamRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_joined_league, parent, false);
        return new TeamRankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of throwing.
        if (items != null) return items.size();
        return 0;
    }

}
