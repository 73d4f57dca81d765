/*
 * Binds a list of leagues the user has joined to RecyclerView rows and wires each row's buttons to
 * sharing, joining and winner-detail actions. The hosting context does several jobs: it is cast to
 * the click-listener interface that receives row and button taps, and in the non-"1" mode it is
 * read as the joined-league activity for its match status, fantasy type and sport type. Binding
 * chooses which layouts to show from the adapter's mode plus each league's private flag, capacity,
 * team type and the user's own team count, compared against per-fantasy-type limits from app
 * preferences. Click handlers are attached once per holder and look up the current league by
 * adapter position when tapped.
 */
package app.league.list;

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
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportJoinedLeagueActivity;
import com.brareno.SportsType.Activities.SportsWinnerActivity;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Row data is kept as the strings stored on each UserLeague, so numeric fields are parsed during
 * every bind.
 */
public class JoinedLeagueAdapter extends RecyclerView.Adapter<JoinedLeagueAdapter.JoinedLeagueViewHolder> {

    public final Context context;
    /**
     * The caller's list is stored by reference; the row count and every click lookup read it
     * directly.
     */
    public final ArrayList<UserLeague> leagues;
    /**
     * When "1", rows show winner count and rank; any other value shows the prize pool, capacity
     * and the invite, rejoin and team panels.
     */
    public String mode;
    /**
     * Overwritten with the team_type of whichever row is being bound and only read later in that
     * same bind.
     */
    public String teamType;
    /**
     * Display name used in share messages; stays null if the stored user info could not be read,
     * and the share handlers fall back to first-person wording.
     */
    public String userName;
    /**
     * Receives row, team-panel and rejoin taps along with the league, its position as a string and
     * an action word.
     */
    public JoinedLeagueRecyclerViewClickListener listener;

    public JoinedLeagueAdapter(
            Context context,
            ArrayList<UserLeague> leagues, String mode) {
        this.context = context;
        this.leagues = leagues;
        // The context must implement the click-listener interface, or this cast throws and the
        // adapter cannot be built.
        this.listener = (JoinedLeagueRecyclerViewClickListener) context;
        this.mode = mode;

        try {
            // Gson returns null for a null preference string, so a missing user record raises an
            // exception on the next line and is swallowed below, leaving userName unset.
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            // Prefers the display name and falls back to the login name when name is null.
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception ignored) {
        }

        if (context instanceof SportJoinedLeagueActivity) {
            String match_short_name = ((SportJoinedLeagueActivity) context).matchShortName;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so any change to it needs a matching
        // notify call from the owner.
        return leagues.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JoinedLeagueViewHolder holder, int position) {

        UserLeague league = leagues.get(position);
        holder.leagueNameText.setText(league.league_name);
        // joining_amount must parse as a float; a non-numeric or null value throws here and the
        // row fails to bind.
        holder.entryFeeText.setText(AppUtils.formatRupees(Float.parseFloat(league.joining_amount)));

        /*Customize for winning amout or wining percenatge*/
        int totl = Integer.parseInt(league.max_players);
        // These parses happen before the mode check, so max_players and total_joined must be
        // integer strings in every mode.
        int totalTeamJoind = Integer.parseInt(league.total_joined);
        // Mode "1" hides the invite and team panels and shows only the rank area, with the winner
        // count in the prize slot.
        if (mode.equals("1")) {
            holder.prizePoolText.setText("" + league.total_winners);
            holder.prizePoolLabel.setText(context.getResources().getString(R.string.winners));

            // Clamps the joined count to capacity, so 12 joined in a league of 10 displays as 10.
            if (Integer.parseInt(league.total_joined) > Integer.parseInt(league.max_players)) {
                holder.joinedTeamText.setText(league.max_players);
            } else {
                holder.joinedTeamText.setText(league.total_joined);
            }

            holder.totalTeamsText.setVisibility(View.GONE);
            holder.inviteLayout.setVisibility(View.GONE);
            holder.topRankLayout.setVisibility(View.VISIBLE);
            holder.teamWinnerLayout.setVisibility(View.GONE);

        } else {
            // Prize-pool mode: win_amount is parsed as a float and formatted as rupees, and the
            // capacity text is shown next to the joined count.
            holder.prizePoolText.setText("" + AppUtils.formatRupees(Float.parseFloat(league.win_amount)));
            holder.topRankLayout.setVisibility(View.GONE);
            holder.totalTeamsText.setVisibility(View.VISIBLE);
            // Infinity leagues show no player limit
            if (league.is_infinity != null && league.is_infinity.equals("1")) {
                holder.totalTeamsText.setText(context.getString(R.string.infinity));
                // The trailing slash makes the joined count read as a fraction beside the total
                // text, here the infinity label.
                holder.joinedTeamText.setText(league.total_joined + "/");
            } else {
                holder.totalTeamsText.setText("" + league.max_players);
                // Same clamp as mode "1": with max 10 and 12 joined, the row shows "10/" followed
                // by "10".
                if (Integer.parseInt(league.total_joined) > Integer.parseInt(league.max_players)) {
                holder.joinedTeamText.setText(league.max_players + "/");
                } else {
                    holder.joinedTeamText.setText(league.total_joined + "/");
                }
            }

            // A private league with free slots gets the invite panel; for example, 4 joined out of
            // 10 qualifies, while 10 out of 10 falls to the else branch.
            if (league.is_private.equals("1") && (totl > totalTeamJoind)) {
                //invite friend text
                if (((SportJoinedLeagueActivity) context).activeStatus != null && ((SportJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    holder.inviteLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteLayout.setVisibility(View.VISIBLE);
                }

                holder.teamWinnerLayout.setVisibility(View.GONE);
                // With nobody joined yet, only the join button shows, labelled with the plain join
                // text, and the invite sub-panel stays hidden.
                if (league.total_joined.equals("0")) {
                    holder.joinSubLayout.setVisibility(View.VISIBLE);
                    holder.privateJoinText.setText(context.getResources().getString(R.string.small_join));
                    holder.inviteSubLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteSubLayout.setVisibility(View.VISIBLE);

                    // Once someone has joined, the invite sub-panel appears, and the join button
                    // stays only as a rejoin when team_type is "1" and the user is under the team
                    // limit.
                    teamType = league.team_type;
                    if (teamType != null) {
                        //Re-join is applied
                        if (teamType.equals("1")) {
                            holder.privateJoinText.setText(context.getResources().getString(R.string.rejoin));

                            // Fantasy type "1" uses the classic limit, "2" the batting limit, and
                            // any other value the bowling limit; for example, with a classic limit
                            // of 6, a user holding 5 teams still sees rejoin, and at 6 it is
                            // hidden.
                            if (((SportJoinedLeagueActivity) context).fantasyType.equals("1")) {
                                if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                    holder.joinSubLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.joinSubLayout.setVisibility(View.GONE);
                                }
                            } else if (((SportJoinedLeagueActivity) context).fantasyType.equals("2")) {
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
                    } else {
                        holder.joinSubLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Full private leagues and every public league land here; private ones also start
                // with the team panel hidden, though the status check below decides its final
                // visibility.
                if (league.is_private.equals("1")) {
                    holder.inviteLayout.setVisibility(View.GONE);
                    holder.teamWinnerLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteLayout.setVisibility(View.GONE);
                }

                // Unless the match status is "4", the team panel is made visible here for every
                // row in this branch.
                if (((SportJoinedLeagueActivity) context).activeStatus != null && ((SportJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    holder.teamWinnerLayout.setVisibility(View.GONE);
                    holder.inviteLayout.setVisibility(View.GONE);
                } else {
                    holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                }

                /*Display teams*/
                holder.teamJoinedText.setText("" + league.contest_players.self.size());
                if (league.contest_players.self.size() == 1) {
                    holder.teamsLabelText.setText(context.getResources().getString(R.string.team));
                } else {
                    holder.teamsLabelText.setText(context.getResources().getString(R.string.teams));
                }
                // Public leagues with free slots can show the rejoin button, using the same
                // team_type "1" rule and per-fantasy-type limits as the private branch above.
                if (!league.is_private.equals("1") && (totl > totalTeamJoind)) {
                    if (((SportJoinedLeagueActivity) context).activeStatus != null && ((SportJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        holder.teamWinnerLayout.setVisibility(View.GONE);
                    } else {
                        holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                    }

                    teamType = league.team_type;
                    if (teamType != null) {
                        if (teamType.equals("1")) {
                            // Compared with the same three preference limits as the private
                            // branch, this toggles rejoinLayout rather than the join button.
                            if (((SportJoinedLeagueActivity) context).fantasyType.equals("1")) {
                                if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                    holder.rejoinLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.rejoinLayout.setVisibility(View.GONE);
                                }

                            } else if (((SportJoinedLeagueActivity) context).fantasyType.equals("2")) {
                                if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamBatting()) {
                                    holder.rejoinLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.rejoinLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (league.contest_players.self.size() < AppPreference.INSTANCE.getMaxTeamBowling()) {
                                    holder.rejoinLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.rejoinLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            holder.rejoinLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.rejoinLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Full public leagues and full private ones reach this branch; only the status
                    // decides the team panel, and rejoinLayout is left as it was.
                    if (((SportJoinedLeagueActivity) context).activeStatus != null && ((SportJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        holder.teamWinnerLayout.setVisibility(View.GONE);
                    } else {
                        holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                    }
                }

            }

        }


        // Runs in every mode, so rows from mode "1" also get the user's team count and its
        // singular or plural label.
        holder.teamJoinedText.setText("" + league.contest_players.self.size());

        if (league.contest_players.self.size() == 1) {
            holder.teamsLabelText.setText(context.getResources().getString(R.string.team));
        } else {
            holder.teamsLabelText.setText(context.getResources().getString(R.string.teams));
        }


        // A rank of "0" is treated as not ranked yet and shown as "--"; rank must not be null or
        // equals throws.
        if (league.rank.equals("0")) {
            holder.topRankText.setText("--");
        } else {
            holder.topRankText.setText("" + league.rank);
        }

        if (!league.league_type.equals("2")) {
            if (mode.equals("1")) {
                holder.prizePoolLabel.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolLabel.setText(context.getResources().getString(R.string.prize_pool));
            }
        } else {
            if (mode.equals("1")) {
                holder.prizePoolLabel.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolLabel.setText(context.getResources().getString(R.string.prize_pool));
            }
        }
    }

    @NonNull
    @Override
    public JoinedLeagueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_joined_leagueg, parent, false);
        return new JoinedLeagueViewHolder(view);
    }

    /**
     * Inner class so its click handlers can reach the adapter's context, list, listener and
     * userName.
     */
    public class JoinedLeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView leagueNameText;
        public TextView entryFeeText;
        public TextView privateJoinText;
        public LinearLayout inviteSubLayout;
        public LinearLayout shareLayout;
        public LinearLayout rejoinLayout;
        public TextView teamJoinedText;
        public TextView teamsLabelText;
        public TextView topRankText;
        public TextView prizePoolText;
        public TextView prizePoolLabel;
        public TextView joinedTeamText, totalTeamsText;
        public View inviteLayout;
        public RelativeLayout topRankLayout;
        public LinearLayout teamWinnerLayout;
        public LinearLayout joinSubLayout;
        public LinearLayout poolWinnerLayout;

        /**
         * Views are found and listeners attached once here, not per bind, so recycled holders
         * reuse the same handlers.
         */
        public JoinedLeagueViewHolder(View view) {
            super(view);

            initView(view);
        }

        /**
         * Each handler reads getAdapterPosition at tap time, so a recycled holder always acts on
         * the league it currently shows.
         */
        public final void initView(View view) {
            this.leagueNameText = view.findViewById(R.id.tv_league_name);
            this.poolWinnerLayout = view.findViewById(R.id.ll_pool_winner);
            this.joinedTeamText = view.findViewById(R.id.tv_joined_team);
            this.totalTeamsText = view.findViewById(R.id.tv_total_teams);
            this.topRankText = view.findViewById(R.id.tv_top_rank);
            this.prizePoolText = view.findViewById(R.id.tv_prize_pool);
            this.prizePoolLabel = view.findViewById(R.id.tv_prize_pool_text);
            this.topRankLayout = view.findViewById(R.id.rl_top_rank);
            this.inviteLayout = view.findViewById(R.id.ll_invite);
            this.privateJoinText = view.findViewById(R.id.tv_private_league_join);
            this.inviteSubLayout = view.findViewById(R.id.ll_invite_sub);
            this.joinSubLayout = view.findViewById(R.id.ll_join_sub);
            this.entryFeeText = view.findViewById(R.id.tv_entry_fee);
            this.teamJoinedText = view.findViewById(R.id.tv_team_joined);
            this.teamsLabelText = view.findViewById(R.id.tv_team_j);
            rejoinLayout = view.findViewById(R.id.tv_rejoin);
            // Rejoin taps go to the listener with an empty action word, the same signal as a plain
            // row tap; the tapped view lets the host tell them apart.
            rejoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition())
                            , getAdapterPosition() + "", "");
                }
            });
            shareLayout = view.findViewById(R.id.tv_share);

            // Sharing is refused with an error snackbar when the match status is "4"; otherwise a
            // challenge message is built for the tapped league.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((SportJoinedLeagueActivity) context).activeStatus != null && ((SportJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                    } else {
                        String whatsAppMessage = "";
                        // A blank or null userName swaps the named sender for a first-person
                        // sentence; both versions include the league name, win_amount and
                        // league_code.
                        if (userName != null && !userName.equals("")) {
                            whatsAppMessage = "CricketZone Ke Liye Taiyyar? \n" + userName + " has challenged you on CricketZone! Make your team now and join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + ".\nGet into the game Aur Jeet Ka Karo Aim https://cricketzone.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                        } else {
                            whatsAppMessage = "CricketZone Ke Liye Taiyyar? \n" + "I has challenged you on CricketZone! Make your team now and join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + ".\nGet into the game Aur Jeet Ka Karo Aim https://cricketzone.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                        }

                        // Sends plain text through the system chooser, so the user picks any app
                        // that handles ACTION_SEND.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on CricketZone");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
                        context.startActivity(Intent.createChooser(sendIntent, "Share via :-"));
                    }

                }
            });
            teamWinnerLayout = view.findViewById(R.id.rl_team_winner);

            // The invite handler also honours status "4"; otherwise it builds a share only for
            // private leagues, including the league code both as text and as a link parameter.
            inviteSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((SportJoinedLeagueActivity) context).activeStatus != null && ((SportJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                    } else {
                        String whatsAppMessage;
                        if (leagues.get(getAdapterPosition()).is_private.equals("1")) {
                            whatsAppMessage = (userName != null && !userName.equals("") ? userName + " has" : "I have") + " invited you to join the private league " + leagues.get(getAdapterPosition()).league_name + " on CricketZone. Use code " + leagues.get(getAdapterPosition()).league_code + " to join https://cricketzone.example?league_code=" + leagues.get(getAdapterPosition()).league_code;

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on CricketZone");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
                            context.startActivity(Intent.createChooser(sendIntent, "Share via :-"));
                        }
                    }
                }
            });

            // Only private leagues react; a normal tap forwards the league with the action word
            // "join" so the host can start the join flow.
            joinSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leagues.get(getAdapterPosition()).is_private.equals("1")) {
                        if (privateJoinText.getText().toString().equals("View Ranking")) {
                            listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition())
                                    , getAdapterPosition() + "", "");
                        } else {
                            listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition())
                                    , getAdapterPosition() + "", "join");
                        }
                    }
                }
            });

            // Opens the winner breakdown screen for every league whose type is not "2", passing
            // prize, winner-count, infinity and banner fields as intent extras.
            poolWinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {
                        Intent intent = new Intent(context, SportsWinnerActivity.class);
                        intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                        intent.putExtra("WINNING_AMOUNT", leagues.get(getAdapterPosition()).win_amount);
                        intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                        intent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent);
                        intent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity);
                        intent.putExtra("tot_winner", leagues.get(getAdapterPosition()).total_winners);
                        // sport_type is read from the host activity, so this tap also requires the
                        // context to be the joined-league activity.
                        intent.putExtra("sport_type", ((SportJoinedLeagueActivity) context).sportType);
                        intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                        intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                        context.startActivity(intent);
                    }
                }
            });

            // The team panel tap is forwarded to the listener with an empty action word, the same
            // as a row tap.
            view.findViewById(R.id.rl_team_winner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition())
                            , getAdapterPosition() + "", "");
                }
            });

            // A tap on the whole row opens that league through the listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to a list row, such as during
                    // removal, so the tap is ignored rather than indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition())
                            , getAdapterPosition() + "", "");
                }
            });
        }
    }
}
