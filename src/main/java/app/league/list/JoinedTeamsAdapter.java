/*
 * Lists the teams joined in a league, with the current user's teams first and opponents after, and
 * places section headers by the hosting activity's currentUserCount. The context must be a
 * SportsJoinedLeagueTeamsActivity that also implements RecyclerViewClickListener. Binding reads
 * its matchStatus, adminStatus and currentUserCount, and row taps call back into it. The mode
 * string decides whether ranks and the user's own points are shown, or whether the rank slot is
 * replaced by a swap or not-yet label.
 */
package app.league.list;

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
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsJoinedLeagueTeamsActivity;

import java.util.ArrayList;

public class JoinedTeamsAdapter extends RecyclerView.Adapter<JoinedTeamsAdapter.ViewHolder> {
  private ArrayList<Self> players;
  private final Context context;
  /**
   * Compared only with "1"; every other value takes the label branch for rank and hides the
   * current user's points.
   */
  private String mode;

  public JoinedTeamsAdapter(Context context, ArrayList<Self> players, String mode, String gender) {
    this.context = context;
    this.players = players;
    this.mode = mode;
  }

  @Override
  public JoinedTeamsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.item_view_joined_league, parent, false);
    return new JoinedTeamsAdapter.ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final JoinedTeamsAdapter.ViewHolder holder, int position) {
    Self joinedUserBean = players.get(position);

    // In mode 1 the rank text is the bean's rank, and any swap styling left on a recycled holder
    // is cleared. Otherwise, a row belonging to the current user (its user_id matches the stored
    // user ID) gets the swap background, icon and label, and every other row reads not yet.
    if (mode.equals("1")) {
      holder.rank.setText(joinedUserBean.rank + "");
      holder.rank.setBackground(null);
      holder.rank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      holder.rank.setTextColor(context.getResources().getColor(R.color.select_player_text_color));
    } else {
      if (joinedUserBean.user_id != null && joinedUserBean.user_id.equals(AppPreference.INSTANCE.getUserID())) {
        holder.rank.setBackground(context.getDrawable(R.drawable.rounded_corner_create_team_reset));
        holder.rank.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_swap_team, 0);
        holder.rank.setText(context.getResources().getString(R.string.swap));
        holder.rank.setTextColor(context.getResources().getColor(R.color.create_team_reset));
      } else {
        holder.rank.setBackground(null);
        holder.rank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.rank.setText(context.getResources().getString(R.string.not_yet));
        holder.rank.setTextColor(context.getResources().getColor(R.color.select_player_text_color));
      }
    }

    // The team label is the localized team word, a space and team_number, for example Team 3.
    holder.teamNumber.setText(context.getResources().getString(R.string.team) + " " + joinedUserBean.team_number);
    holder.userName.setText(joinedUserBean.user_name + "");


    // Winnings appear only when the match status is completed and the admin status is 2. Cash
    // credits take precedence: a credits_won of 10 shows the won label with ₹10. Only when credits
    // are 0 or less does a positive bbcoins_won show, as coins with the coin icon. credits_won is
    // parsed without a null check, so it must hold a number in this branch.
    if (((SportsJoinedLeagueTeamsActivity) context).matchStatus != null && ((SportsJoinedLeagueTeamsActivity) context).matchStatus.equals("completed")) {
      if (((SportsJoinedLeagueTeamsActivity) context).adminStatus != null && ((SportsJoinedLeagueTeamsActivity) context).adminStatus.equals("2")) {

        if (Float.parseFloat(joinedUserBean.credits_won) > 0) {
          holder.winAmount.setVisibility(View.VISIBLE);
          holder.winAmount.setText("(" + context.getResources().getString(R.string.won) + " ₹" + joinedUserBean.credits_won + ")");
          holder.winAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (joinedUserBean.bbcoins_won != null && Integer.parseInt(joinedUserBean.bbcoins_won) > 0) {
          holder.winAmount.setVisibility(View.VISIBLE);
          holder.winAmount.setText(joinedUserBean.bbcoins_won + " " + context.getString(R.string.bb_coines));
          holder.winAmount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bb_coin_02_copy, 0, 0, 0);
        } else {
          holder.winAmount.setVisibility(View.GONE);
          holder.winAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
      } else {
        holder.winAmount.setVisibility(View.GONE);
        holder.winAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    } else {
      holder.winAmount.setVisibility(View.GONE);
      holder.winAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    // Section headers go on position 0 (the user's teams) and on position currentUserCount (the
    // opponents). With 7 teams and currentUserCount 2, headers sit at 0 and 2, both plural, over 2
    // and 5 teams. If currentUserCount is 0, position 0 takes the second branch, so only one header
    // appears and it uses the opponent label.
    if (position == 0 && ((SportsJoinedLeagueTeamsActivity) context).currentUserCount > 0) {
      holder.myTeamLayout.setVisibility(View.VISIBLE);
      if (((SportsJoinedLeagueTeamsActivity) context).currentUserCount == 1) {
        holder.teamStatus.setText(context.getResources().getString(R.string.my_team));
      } else {
        holder.teamStatus.setText(context.getResources().getString(R.string.my_teams));
      }
    } else if (position == ((SportsJoinedLeagueTeamsActivity) context).currentUserCount) {
      holder.myTeamLayout.setVisibility(View.VISIBLE);
      if (players.size() - ((SportsJoinedLeagueTeamsActivity) context).currentUserCount == 1) {
        holder.teamStatus.setText(context.getResources().getString(R.string.opponent_team));
      } else {
        holder.teamStatus.setText(context.getResources().getString(R.string.opponent_teams));
      }
    } else {
      holder.myTeamLayout.setVisibility(View.GONE);
    }


    // Points are blank on the current user's own rows unless mode is 1, while rows of other users
    // show total_points in either mode.
    if (joinedUserBean.user_id != null && joinedUserBean.user_id.equals(AppPreference.INSTANCE.getUserID())) {
      if (mode.equals("1")) {
        holder.points.setText(joinedUserBean.total_points + "");
      } else {
        holder.points.setText("");
      }
    } else {
      holder.points.setText(joinedUserBean.total_points + "");
    }

  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the RecyclerView draws no rows.
    if (players != null) {
      return players.size();
    } else {
      return 0;
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView rank;
    private final TextView userName;
    private final TextView winAmount;
    private final TextView teamNumber;
    private final TextView points;
    private final TextView teamStatus;
    private final RelativeLayout myTeamLayout;
    private final RelativeLayout userNameLayout;


    public ViewHolder(View itemView) {
      super(itemView);
      LinearLayout parentLayout = itemView.findViewById(R.id.ll_parent);
      userNameLayout = itemView.findViewById(R.id.rl_user_name);
      myTeamLayout = itemView.findViewById(R.id.rl_myteam_layout);

      LinearLayout ll_user_name = itemView.findViewById(R.id.ll_user_name);
      userName = itemView.findViewById(R.id.tv_user_name);
      teamNumber = itemView.findViewById(R.id.tv_team_number);
      points = itemView.findViewById(R.id.tv_points);
      teamStatus = itemView.findViewById(R.id.tv_team_status);
      rank = itemView.findViewById(R.id.tv_rank);

      // A tap on the user name area opens that row's user profile. Taps on team number, points and
      // rank all pass the view and adapter position to the activity's recyclerViewListClicked with
      // empty extra arguments, so the activity tells them apart by the view.
      userNameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((SportsJoinedLeagueTeamsActivity) context).fetchUserProfile(players.get(getAdapterPosition()).user, players.get(getAdapterPosition()).user_name);
        }
      });
      teamNumber.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((RecyclerViewClickListener) context).recyclerViewListClicked(v, getAdapterPosition(), "", null);
        }
      });
      points.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((RecyclerViewClickListener) context).recyclerViewListClicked(v, getAdapterPosition(), "", null);
        }
      });
      rank.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((RecyclerViewClickListener) context).recyclerViewListClicked(v, getAdapterPosition(), "", null);
        }
      });
      // winAmount is looked up last, and no click handler is attached to it.
      winAmount = itemView.findViewById(R.id.tv_win_amount);
    }
  }
}
