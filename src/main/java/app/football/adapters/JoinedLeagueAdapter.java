/*
 * Shows the user's joined leagues as RecyclerView rows and sends row taps back to the hosting
 * screen. The constructor uses the context both as the click listener and, in several places, as a
 * FootballJoinedLeagueActivity, so this adapter only works inside that activity. It also reads the
 * stored current-user JSON once to get a display name for share messages. onBindViewHolder decides
 * which row sections are visible from viewMode, privacy, whether the league is full, the
 * activity's activeStatus and fantasyType, and team limits from AppPreference. The view holder
 * connects each clickable section to the listener, a share chooser or the winner screen.
 */
package app.football.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Football.FootballActivities.FootballWinnerActivity;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Joined League Adapter
 */
public class JoinedLeagueAdapter extends RecyclerView.Adapter<JoinedLeagueAdapter.JoinedLeagueViewHolder> {


    public final Context context;
    public final ArrayList<UserLeague> leagues;
    /**
     * This is the context itself, cast in the constructor; every row and button tap that is not a
     * share or winner-screen action is forwarded here.
     */
    public JoinedLeagueRecyclerViewClickListener listener;
    /**
     * The value "1" switches rows to the winners-count layout with a top-rank block; any other
     * value shows the prize-pool layout.
     */
    public String viewMode;
    /**
     * Overwritten from the bound league on each bind in the non-"1" view mode, so it holds
     * whichever row was bound last and carries no meaning between binds.
     */
    public String teamType;
    /**
     * Set once in the constructor; it stays null if reading or parsing the stored user fails, and
     * the share messages then use first-person wording.
     */
    public String userName;


    /**
     * The context must implement JoinedLeagueRecyclerViewClickListener, or the cast below throws
     * ClassCastException on construction. The list is kept by reference, and getItemCount reads
     * its current size.
     */
    public JoinedLeagueAdapter(Context context, ArrayList<UserLeague> leagues, String viewMode) {
        this.context = context;
        this.leagues = leagues;
        this.listener = (JoinedLeagueRecyclerViewClickListener) context;
        this.viewMode = viewMode;
        // Any failure here, such as missing or malformed stored JSON, is caught and ignored, which
        // leaves userName null.
        try {
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);

            // Uses name when it is non-null and falls back to username otherwise; an empty name is
            // still used as is.
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }

        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public JoinedLeagueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_joined_leagueg, parent, false);
        return new JoinedLeagueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JoinedLeagueViewHolder holder, int position) {
        // Count and amount fields arrive as strings; Integer.parseInt and Float.parseFloat throw
        // NumberFormatException on non-numeric text, including an empty string.
        UserLeague league = leagues.get(position);
        holder.leagueName.setText(league.league_name);
        holder.entryFee.setText(AppUtils.formatRupees(Float.parseFloat(league.joining_amount)));
        // These two parsed values are compared later to tell whether a league still has room: it
        // is open while max_players is greater than total_joined.
        int joinedPlayer = Integer.parseInt(league.total_joined);
        int noOfContestPlayer = Integer.parseInt(league.max_players);

        // Winners mode shows the winner count and the top-rank block and hides the total, invite
        // and team/winner sections.
        if (viewMode.equals("1")) {
            holder.prizePool.setText("" + league.total_winners);
            holder.prizePoolStatic.setText(context.getResources().getString(R.string.winners));
            // The shown joined count is capped at the maximum, for example total_joined "12" with
            // max_players "10" displays "10".
            if (Integer.parseInt(league.total_joined) > Integer.parseInt(league.max_players)) {
                holder.joinedTeam.setText(league.max_players);
            } else {
                holder.joinedTeam.setText(league.total_joined);
            }
            holder.totalTeams.setVisibility(View.GONE);
            holder.inviteLayout.setVisibility(View.GONE);
            holder.topRank.setVisibility(View.VISIBLE);
            holder.teamWinnerLayout.setVisibility(View.GONE);

        } else {
            // In prize mode the total-teams label is shown and the joined text ends in a slash, so
            // the row reads like "7/" followed by "10".
            holder.prizePool.setText("" + AppUtils.formatRupees(Float.parseFloat(league.win_amount)));
            holder.topRank.setVisibility(View.GONE);
            holder.totalTeams.setVisibility(View.VISIBLE);
            // Infinity leagues show the infinity label as the total and the raw joined count with
            // no cap.
            if (league.is_infinity != null && league.is_infinity.equals("1")) {
                holder.totalTeams.setText(context.getString(R.string.infinity));
                holder.joinedTeam.setText((league.total_joined) + "/");
            } else {
                holder.totalTeams.setText("" + league.max_players);
                if (Integer.parseInt(league.total_joined) > Integer.parseInt(league.max_players)) {

                    holder.joinedTeam.setText(league.max_players + "/");

                } else {
                    holder.joinedTeam.setText((league.total_joined) + "/");
                }
            }

            // A private league that still has room shows the invite container, with either a Join
            // action or invite and rejoin actions.
            if (league.is_private.equals("1") && noOfContestPlayer > joinedPlayer) {

                // status "4" means the match is frozen
                if (((FootballJoinedLeagueActivity) context).activeStatus != null && ((FootballJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    holder.inviteLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteLayout.setVisibility(View.VISIBLE);
                }
                holder.teamWinnerLayout.setVisibility(View.GONE);

                // With nobody joined yet, only the Join action is offered; otherwise the invite
                // sub-action is shown and the join sub-action is relabelled as rejoin.
                if (league.total_joined.equals("0")) {
                    holder.joinSubLayout.setVisibility(View.VISIBLE);
                    holder.privateJoin.setText(context.getResources().getString(R.string.small_join));
                    holder.inviteSubLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteSubLayout.setVisibility(View.VISIBLE);
                    // Only team_type "1" can show the rejoin action. The limit depends on
                    // fantasyType: "1" uses the classic maximum, "2" the batting maximum, and any
                    // other value the bowling maximum.
                    teamType = league.team_type;
                    if (teamType != null && teamType.equals("1")) {
                        holder.privateJoin.setText(context.getResources().getString(R.string.rejoin));
                        if (((FootballJoinedLeagueActivity) context).fantasyType.equals("1")) {
                            // The action stays visible while the user's own team count is below
                            // the limit, for example 5 teams against a limit of 6 is visible and 6
                            // against 6 is hidden.
                            if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else if (((FootballJoinedLeagueActivity) context).fantasyType.equals("2")) {
                            if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamBatting()) {
                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamBowling()) {
                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.joinSubLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // This branch covers public leagues and full private leagues.
                holder.teamWinnerLayout.setVisibility(View.GONE);
                // A full private league keeps the invite container visible but hides both of its
                // sub-actions, leaving only what the container itself holds.
                if (league.is_private.equals("1")) {
                    holder.inviteLayout.setVisibility(View.VISIBLE);
                    holder.joinSubLayout.setVisibility(View.GONE);
                    holder.inviteSubLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteLayout.setVisibility(View.GONE);
                }

                // A frozen match (status "4") hides the team/winner and invite sections and
                // overrides the visibility set just above.
                if (((FootballJoinedLeagueActivity) context).activeStatus != null && ((FootballJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    holder.teamWinnerLayout.setVisibility(View.GONE);
                    holder.inviteLayout.setVisibility(View.GONE);
                } else {
                    holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                }

                // Shows how many of the user's own teams are in this league, with a singular label
                // for exactly one.
                holder.teamJoined.setText("" + league.contest_players.self.size());
                if (league.contest_players.self.size() == 1) {
                    holder.teamCount.setText(context.getResources().getString(R.string.team));
                } else {
                    holder.teamCount.setText(context.getResources().getString(R.string.teams));
                }


                // Only a public league with room keeps the team/winner section and can show the
                // rejoin button. Private or full leagues fall to the else branch, which hides the
                // section again, because the last setVisibility call wins.
                if (!league.is_private.equals("1") && noOfContestPlayer > joinedPlayer) {
                    if (((FootballJoinedLeagueActivity) context).activeStatus != null && ((FootballJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        holder.teamWinnerLayout.setVisibility(View.GONE);
                    } else {
                        holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                    }
                    teamType = league.team_type;
                    // Same rejoin rule as for private leagues: team_type "1" and an own-team count
                    // below the limit for the current fantasyType.
                    if (teamType != null && teamType.equals("1")) {
                        if (((FootballJoinedLeagueActivity) context).fantasyType.equals("1")) {
                            if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                holder.rejoinButton.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinButton.setVisibility(View.GONE);
                            }
                        } else if (((FootballJoinedLeagueActivity) context).fantasyType.equals("2")) {
                            if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamBatting()) {
                                holder.rejoinButton.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinButton.setVisibility(View.GONE);
                            }
                        } else {
                            if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamBowling()) {
                                holder.rejoinButton.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.rejoinButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.teamWinnerLayout.setVisibility(View.GONE);
                }
            }
        }
        // The team count is written for every row here, including winners mode, which does not set
        // it above.
        holder.teamJoined.setText("" + league.contest_players.self.size());
        if (league.contest_players.self.size() == 1) {
            holder.teamCount.setText(context.getResources().getString(R.string.team));
        } else {
            holder.teamCount.setText(context.getResources().getString(R.string.teams));
        }
        // A rank of "0" is shown as "--"; any other value is shown as given.
        if (league.rank.equals("0")) {
            holder.rank.setText("--");
        } else {
            holder.rank.setText("" + league.rank);
        }
        // The label depends only on viewMode, "winners" for "1" and "prize pool" otherwise,
        // whatever the league_type is.
        if (!league.league_type.equals("2")) {
            if (viewMode.equals("1")) {
                holder.prizePoolStatic.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolStatic.setText(context.getResources().getString(R.string.prize_pool));
            }
        } else {
            if (viewMode.equals("1")) {
                holder.prizePoolStatic.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolStatic.setText(context.getResources().getString(R.string.prize_pool));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so the caller must notify the adapter after changing that list.
        return leagues.size();
    }

    /**
     * This is an inner, non-static class so its click lambdas can reach leagues, listener, context
     * and userName of the adapter.
     */
    public class JoinedLeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView leagueName, totalTeams, joinedTeam, rank, prizePool, prizePoolStatic, privateJoin, entryFee, teamJoined, teamCount;

        public LinearLayout shareLeagueButton;
        public RelativeLayout topRank;
        public View inviteLayout;
        public LinearLayout inviteSubLayout, joinSubLayout, rejoinButton, teamWinnerLayout, poolWinnerLayout;

        public JoinedLeagueViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Finds the views and attaches listeners once per holder. Each listener looks up its row
         * through getAdapterPosition at tap time, so it stays correct after the holder is recycled
         * for another league.
         */
        public final void initView(View itemView) {
            leagueName = itemView.findViewById(R.id.tv_league_name);
            poolWinnerLayout = itemView.findViewById(R.id.ll_pool_winner);
            joinedTeam = itemView.findViewById(R.id.tv_joined_team);
            totalTeams = itemView.findViewById(R.id.tv_total_teams);
            rank = itemView.findViewById(R.id.tv_top_rank);
            prizePool = itemView.findViewById(R.id.tv_prize_pool);
            prizePoolStatic = itemView.findViewById(R.id.tv_prize_pool_text);
            topRank = itemView.findViewById(R.id.rl_top_rank);
            inviteLayout = itemView.findViewById(R.id.ll_invite);
            privateJoin = itemView.findViewById(R.id.tv_private_league_join);
            inviteSubLayout = itemView.findViewById(R.id.ll_invite_sub);
            joinSubLayout = itemView.findViewById(R.id.ll_join_sub);
            entryFee = itemView.findViewById(R.id.tv_entry_fee);
            teamJoined = itemView.findViewById(R.id.tv_team_joined);
            teamCount = itemView.findViewById(R.id.tv_team_j);
            rejoinButton = itemView.findViewById(R.id.tv_rejoin);
            rejoinButton.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while the row is being removed or the
                // layout is pending, and the tap is then dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position is passed as a string, and the empty action string tells the
                // listener this is not a join request.
                listener.leagueRecyclerViewListClicked(v, leagues.get(position), position + "", "");
            });
            shareLeagueButton = itemView.findViewById(R.id.tv_share);
            shareLeagueButton.setOnClickListener(v -> {
                // During a frozen match, sharing is replaced by an error snackbar.
                if (((FootballJoinedLeagueActivity) context).activeStatus != null && ((FootballJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                } else {
                    String message;
                    // The message includes the inviter's name, or first-person wording when no
                    // name is known, plus the league name, win amount and an invite link that
                    // carries league_code.
                    if (userName != null && !userName.equals("")) {
                        message = "FantasyHub Ke Liye Taiyyar? \n" + userName + " has challenged you on FantasyHub! Make your team now and join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + "." + "\nGet into the game Aur Jeet Ka Karo Aim https://invite.fantasyhub.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                    } else {
                        message = "FantasyHub Ke Liye Taiyyar? \n" + "I has challenged you on FantasyHub! Make your team now and join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + "." + "\nGet into the game Aur Jeet Ka Karo Aim https://invite.fantasyhub.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                    }
                    // A plain-text ACTION_SEND is wrapped in a chooser so the user picks the app
                    // to share with.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Join League on FantasyHub");
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    context.startActivity(Intent.createChooser(intent, "Share via :-"));
                }
            });
            teamWinnerLayout = itemView.findViewById(R.id.rl_team_winner);
            // Only private leagues produce an invite share; a tap on a public league's invite
            // sub-action does nothing.
            inviteSubLayout.setOnClickListener(v -> {
                if (((FootballJoinedLeagueActivity) context).activeStatus != null && ((FootballJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                } else {
                    if (leagues.get(getAdapterPosition()).is_private.equals("1")) {
                        // The league code appears both as readable text and as the league_code
                        // query parameter of the link.
                        String message = (userName != null && !userName.equals("") ? userName + " has" : "I have") + " invited you to join the private league " + leagues.get(getAdapterPosition()).league_name + " on FantasyHub. Use code " + leagues.get(getAdapterPosition()).league_code + " to join https://invite.fantasyhub.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Join League on FantasyHub");
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        context.startActivity(Intent.createChooser(intent, "Share via :-"));
                    }
                }
            });
            // Only private leagues react. The listener gets "join" as the action unless the shown
            // label is exactly "View Ranking", in which case it gets an empty action.
            joinSubLayout.setOnClickListener(v -> {
                if (leagues.get(getAdapterPosition()).is_private.equals("1")) {

                    if (privateJoin.getText().toString().equals("View Ranking")) {

                        listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
                    } else {
                        listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "join");
                    }
                }
            });


            // League types other than "2" open FootballWinnerActivity with the league's prize
            // details as extras; taps on type "2" leagues do nothing.
            poolWinnerLayout.setOnClickListener(v -> {
                if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {
                    Intent intent = new Intent(context, FootballWinnerActivity.class);
                    intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                    intent.putExtra("WINNING_AMOUNT", leagues.get(getAdapterPosition()).win_amount);
                    intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                    intent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent);
                    intent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity);
                    intent.putExtra("tot_winner", leagues.get(getAdapterPosition()).total_winners);
                    intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                    intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                    context.startActivity(intent);
                }
            });

            // This is the same view as teamWinnerLayout, found again by id, and it forwards the
            // tap with an empty action.
            itemView.findViewById(R.id.rl_team_winner).setOnClickListener(v -> {
                listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
            });


            // A tap anywhere else on the row forwards the same callback with an empty action.
            itemView.setOnClickListener(v -> {
                listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
            });
        }

    }
}
