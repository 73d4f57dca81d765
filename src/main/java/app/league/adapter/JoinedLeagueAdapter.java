/*
 * Binds a list of joined leagues into RecyclerView rows and routes row taps to share, invite,
 * join, rejoin and winner screens. The constructor reads the stored user once for share text and
 * takes the match name from the hosting activity. onBindViewHolder picks a layout from the string
 * viewMode: "1" shows winner count and top rank, and any other value shows prize pool,
 * joined/total counts and join or rejoin controls. In the contest mode, the open slots, privacy,
 * team_type, fantasyType and activeStatus of the host activity decide what is shown. Click
 * listeners are attached once per holder and look up the current row when tapped.
 */
package app.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiWinnerActivity;
import com.brareno.R;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter over a caller-owned list: rows read leagues by index at bind and click time, so the list
 * must stay in step with adapter notifications.
 */
public class JoinedLeagueAdapter extends RecyclerView.Adapter<JoinedLeagueAdapter.LeagueViewHolder> {
    /**
     * The list passed in by the caller; the adapter reads it and never copies it.
     */
    public final ArrayList<UserLeague> leagues;
    public final Context context;
    /**
     * Receives row, rejoin and join taps; it is taken from the context, so the host must implement
     * the interface.
     */
    public JoinedLeagueRecyclerViewClickListener listener;
    /**
     * "1" selects the leagues layout; any other value selects the contest layout in
     * onBindViewHolder.
     */
    public String viewMode;
    /**
     * Display name of the stored user for share text; it stays null when reading or parsing the
     * stored user fails.
     */
    public String userName;
    /**
     * Match short name copied from KabaddiJoinedLeagueActivity; it is null for any other host.
     */
    public String matchName;
    /**
     * Holds the team_type of the row bound most recently, because each bind in the contest
     * branches overwrites it.
     */
    public String teamType;

    /**
     * Reads the stored user and match name once, so a later change to either is not reflected
     * until a new adapter is built.
     */
    public JoinedLeagueAdapter(Context context, ArrayList<UserLeague> leagues, String viewMode) {
        this.context = context;
        this.leagues = leagues;
        // The cast throws ClassCastException if the context does not implement
        // JoinedLeagueRecyclerViewClickListener.
        this.listener = (JoinedLeagueRecyclerViewClickListener) context;
        this.viewMode = viewMode;
        try {
            // The stored JSON is parsed with Gson into ThisUser; name is preferred and username is
            // the fallback when name is null.
            String userData = AppPreference.INSTANCE.getThisUserInfo();
            Gson gson = new Gson();
            ThisUser thisUser = gson.fromJson(userData, ThisUser.class);
            if (null != thisUser.name) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception e) {
        }

        // Only this activity type supplies a match name; share text built later uses whatever
        // value matchName holds.
        if (context instanceof KabaddiJoinedLeagueActivity) {
            matchName = ((KabaddiJoinedLeagueActivity) context).matchShortName;
        }
    }

    @NonNull
    @Override
    public LeagueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates item_joined_leagueg without attaching it, and RecyclerView adds it to
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_joined_leagueg, parent, false);
        return new LeagueViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LeagueViewHolder holder, int position) {
        UserLeague thisLeague = leagues.get(position);

        // An empty list is the default, so a null or empty user_teams counts as zero teams.
        List<String> userTeams = new ArrayList<>();
        if (null != thisLeague.user_teams && !thisLeague.user_teams.equals("")) {
            // The split trims spaces around commas, so "12, 15 ,18" gives three ids and a team
            // count of 3.
            userTeams = Arrays.asList(thisLeague.user_teams.split("\\s*,\\s*"));
        }
        // An empty max_players is written back to the model as "0", which later parses and string
        // checks rely on.
        if (TextUtils.isEmpty(thisLeague.max_players))
            thisLeague.max_players = "0";
        // The names are swapped in meaning: joinedTeams is total_joined and winnerTeams is the
        // parsed max_players capacity, and winnerTeams > joinedTeams means open slots remain.
        int joinedTeams = Integer.parseInt(thisLeague.total_joined);
        int winnerTeams = Integer.parseInt(thisLeague.max_players);

        holder.leagueNameText.setText(thisLeague.league_name);

        // The entry fee string is parsed as a float and formatted by AppUtils.formatRupees.
        float entryFeeText = Float.parseFloat(thisLeague.joining_amount);
        holder.entryFeeText.setText(AppUtils.formatRupees(entryFeeText));

        // Leagues view mode
        if (viewMode.equals("1")) {

            // The joined count is clamped to capacity, so total_joined "12" with max_players "10"
            // displays "10".
            if (Integer.parseInt(thisLeague.total_joined) > Integer.parseInt(thisLeague.max_players)) {
                holder.joinedCountText.setText(thisLeague.max_players);
            } else {
                holder.joinedCountText.setText(thisLeague.total_joined);
            }

            // The leagues layout hides the total and the invite view and shows top rank; the prize
            // text holds total_winners under the winners label.
            holder.totalTeamsText.setVisibility(View.GONE);

            holder.prizePoolText.setText("" + thisLeague.total_winners);
            holder.prizePoolLabelText.setText(context.getResources().getString(R.string.winners));
            holder.inviteView.setVisibility(View.GONE);
            holder.topRankLayout.setVisibility(View.VISIBLE);
            holder.teamWinnerLayout.setVisibility(View.GONE);
        } else { // Contest view mode

            // The contest layout shows the formatted win amount as the prize and shows the total
            // teams field.
            float winAmt = Float.parseFloat(thisLeague.win_amount);
            holder.prizePoolText.setText("" + AppUtils.formatRupees(winAmt));
            holder.topRankLayout.setVisibility(View.GONE);
            holder.totalTeamsText.setVisibility(View.VISIBLE);

            // When is_infinity is "1" the total shows the infinity string, and the joined count is
            // shown unclamped with a trailing slash.
            if (thisLeague.is_infinity != null && thisLeague.is_infinity.equals("1")) {
                holder.totalTeamsText.setText(context.getString(R.string.infinity));
                holder.joinedCountText.setText(thisLeague.total_joined + "/");
            } else {
                // For capped leagues the total is max_players and the joined count is clamped, so
                // total_joined "12" and max_players "10" shows "10/" and "10".
                holder.totalTeamsText.setText("" + thisLeague.max_players);

                if (Integer.parseInt(thisLeague.total_joined) > Integer.parseInt(thisLeague.max_players)) {
                    holder.joinedCountText.setText(thisLeague.max_players + "/");
                } else {
                    holder.joinedCountText.setText(thisLeague.total_joined + "/");
                }
            }
            // Private league that still has open slots
            if (thisLeague.is_private.equals("1") && winnerTeams > joinedTeams) {

                // This cast requires KabaddiJoinedLeagueActivity as host whenever viewMode is not
                // "1"; an activeStatus of "4" hides the invite view, matching the snackbar the
                // share and invite taps show for "4".
                if (((KabaddiJoinedLeagueActivity) context).activeStatus != null && ((KabaddiJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    holder.inviteView.setVisibility(View.GONE);
                } else {
                    holder.inviteView.setVisibility(View.VISIBLE);
                }
                // Private leagues with open slots never show the team summary row.
                holder.teamWinnerLayout.setVisibility(View.GONE);
                // With nobody joined yet only the join control shows, labelled small_join; after
                // that the invite control shows.
                if (thisLeague.total_joined.equals("0")) {
                    holder.joinSubLayout.setVisibility(View.VISIBLE);
                    holder.privateJoinText.setText(context.getResources().getString(R.string.small_join));
                    holder.inviteSubLayout.setVisibility(View.GONE);
                } else {
                    holder.inviteSubLayout.setVisibility(View.VISIBLE);
                    // Stored in the adapter field, so teamType after a bind reflects this row.
                    teamType = thisLeague.team_type;
                    // When team_type is "1" the join control reads rejoin and stays visible only
                    // while the user's team count is below the limit for fantasyType; for example,
                    // a limit of 6 and 3 teams keeps it visible.
                    if (null != teamType && teamType.equals("1")) {
                        holder.privateJoinText.setText(context.getResources().getString(R.string.rejoin));
                        if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("1")) {
                            // fantasyType "2" uses the batting limit and "3" the bowling limit;
                            // "1", "4", "5" and every other value use the classic limit.
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {

                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("2")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamBatting();
                            if (userTeams.size() < maxTeam) {

                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("3")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamBowling();
                            if (userTeams.size() < maxTeam) {

                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("4")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {

                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("5")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {

                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        } else {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {

                                holder.joinSubLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinSubLayout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // A team_type other than "1" hides the join control, so a private league
                        // with joiners offers only the invite control.
                        holder.joinSubLayout.setVisibility(View.GONE);
                    }
                }
            } else {

                // Reached by private leagues with no open slots and by every public league; the
                // invite view is hidden in both cases.
                if (thisLeague.is_private.equals("1")) {

                    holder.inviteView.setVisibility(View.GONE);
                    holder.teamWinnerLayout.setVisibility(View.GONE);

                } else {

                    holder.inviteView.setVisibility(View.GONE);
                }

                // activeStatus "4" hides both the team summary row and the invite view; otherwise
                // the team summary row is shown, and the branch below may hide it again.
                if (((KabaddiJoinedLeagueActivity) context).activeStatus != null && ((KabaddiJoinedLeagueActivity) context).activeStatus.equals("4")) {
                    holder.teamWinnerLayout.setVisibility(View.GONE);
                    holder.inviteView.setVisibility(View.GONE);
                } else {
                    holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                }
                // The team count and its singular or plural label are set here and set again after
                // the branches, so the values match.
                holder.teamJoinedText.setText("" + userTeams.size());
                if (userTeams.size() == 1) {
                    holder.teamLabelText.setText(context.getResources().getString(R.string.team));
                } else {
                    holder.teamLabelText.setText(context.getResources().getString(R.string.teams));
                }

                // Public league that still has open slots
                if (!thisLeague.is_private.equals("1") && winnerTeams > joinedTeams) {
                    // Public leagues with open slots keep the team summary row unless activeStatus
                    // is "4".
                    if (((KabaddiJoinedLeagueActivity) context).activeStatus != null && ((KabaddiJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        holder.teamWinnerLayout.setVisibility(View.GONE);
                    } else {
                        holder.teamWinnerLayout.setVisibility(View.VISIBLE);
                    }
                    // The rejoin control follows the same rule as the private join control: it
                    // requires team_type "1" and a team count below the limit for fantasyType, and
                    // only "2" and "3" use the batting and bowling limits.
                    teamType = thisLeague.team_type;
                    if (null != teamType && teamType.equals("1")) {
                        if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("1")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {
                                holder.rejoinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("2")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamBatting();
                            if (userTeams.size() < maxTeam) {
                                holder.rejoinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("3")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamBowling();
                            if (userTeams.size() < maxTeam) {
                                holder.rejoinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("4")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {
                                holder.rejoinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinLayout.setVisibility(View.GONE);
                            }
                        } else if (((KabaddiJoinedLeagueActivity) context).fantasyType.equals("5")) {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {
                                holder.rejoinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinLayout.setVisibility(View.GONE);
                            }
                        } else {
                            int maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            if (userTeams.size() < maxTeam) {
                                holder.rejoinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.rejoinLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A team_type other than "1" hides rejoin even when slots remain.
                        holder.rejoinLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A full public league, or a private league sent here because it has no open
                    // slots, hides the team summary row regardless of activeStatus.
                    holder.teamWinnerLayout.setVisibility(View.GONE);
                }
            }
        }

        // Runs in both view modes, so the leagues layout also gets the team count and label, with
        // 1 giving "team" and 0 or 2 or more giving "teams".
        holder.teamJoinedText.setText("" + userTeams.size());
        if (userTeams.size() == 1) {
            holder.teamLabelText.setText(context.getResources().getString(R.string.team));
        } else {
            holder.teamLabelText.setText(context.getResources().getString(R.string.teams));
        }

        // A rank of "0" is shown as "--"; any other value is shown as received.
        if (thisLeague.rank.equals("0")) {
            holder.rankText.setText("--");
        } else {
            holder.rankText.setText("" + thisLeague.rank);
        }

        // Both league_type branches set the same label, so the label depends only on viewMode:
        // winners for "1" and prize pool otherwise.
        if (!thisLeague.league_type.equals("2")) {
            if (viewMode.equals("1")) {
                holder.prizePoolLabelText.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolLabelText.setText(context.getResources().getString(R.string.prize_pool));
            }
        } else {
            if (viewMode.equals("1")) {
                holder.prizePoolLabelText.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolLabelText.setText(context.getResources().getString(R.string.prize_pool));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes to it need a notify call
        // before the next layout.
        return leagues.size();
    }

    /**
     * Inner (non-static) class, so its listeners can read the adapter's leagues, listener,
     * context, userName and matchName.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {

        public TextView leagueNameText;
        public TextView entryFeeText;
        public TextView privateJoinText;
        public View inviteView;
        public RelativeLayout topRankLayout;
        public LinearLayout inviteSubLayout;
        public LinearLayout joinSubLayout;
        /**
         * Found and given a tap handler in initView, but onBindViewHolder never changes its
         * visibility.
         */
        public LinearLayout shareLayout;
        public LinearLayout teamWinnerLayout;
        public LinearLayout rejoinLayout;
        public TextView teamJoinedText;
        public TextView teamLabelText;
        public TextView prizePoolText;
        public TextView prizePoolLabelText;
        public TextView joinedCountText;
        public TextView totalTeamsText;
        public TextView rankText;
        /**
         * Opens the winners screen on tap; onBindViewHolder never changes its visibility.
         */
        public LinearLayout poolWinnerLayout;

        public LeagueViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up and listeners attached once per holder, not on every bind.
            initView(itemView);
        }

        /**
         * Each listener reads getAdapterPosition() when tapped, so a recycled holder acts on the
         * row it currently shows rather than the one it was created for.
         */
        public final void initView(View itemView) {

            leagueNameText = itemView.findViewById(R.id.tv_league_name);
            poolWinnerLayout = itemView.findViewById(R.id.ll_pool_winner);
            joinedCountText = itemView.findViewById(R.id.tv_joined_team);
            totalTeamsText = itemView.findViewById(R.id.tv_total_teams);
            rankText = itemView.findViewById(R.id.tv_top_rank);
            prizePoolText = itemView.findViewById(R.id.tv_prize_pool);
            prizePoolLabelText = itemView.findViewById(R.id.tv_prize_pool_text);
            topRankLayout = itemView.findViewById(R.id.rl_top_rank);
            inviteView = itemView.findViewById(R.id.ll_invite);
            privateJoinText = itemView.findViewById(R.id.tv_private_league_join);
            inviteSubLayout = itemView.findViewById(R.id.ll_invite_sub);
            joinSubLayout = itemView.findViewById(R.id.ll_join_sub);
            entryFeeText = itemView.findViewById(R.id.tv_entry_fee);
            teamJoinedText = itemView.findViewById(R.id.tv_team_joined);
            teamLabelText = itemView.findViewById(R.id.tv_team_j);
            rejoinLayout = itemView.findViewById(R.id.tv_rejoin);
            teamWinnerLayout = itemView.findViewById(R.id.rl_team_winner);

            // Rejoin passes the league, its position as a string, and an empty action string to
            // the host listener.
            rejoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
                }
            });

            shareLayout = itemView.findViewById(R.id.tv_share);
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activeStatus "4" shows the freez_match_msg snackbar instead of sharing; this
                    // tap also requires KabaddiJoinedLeagueActivity as host.
                    if (((KabaddiJoinedLeagueActivity) context).activeStatus != null && ((KabaddiJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        String leagueText = "";

                        // The share text names the user when userName is non-empty and uses fixed
                        // wording otherwise; it includes matchName, league name, win amount, entry
                        // fee and league_code.
                        if (null != userName && !userName.equals("")) {
                            leagueText = "SportStar Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. Make your teams now and play Classic Fantasy in " + matchName + " Kabaddi match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://links.sportstar.example?league_code=" + leagues.get(getAdapterPosition()).league_code;

                        } else {
                            leagueText = "SportStar Karne Ke Liye, Ho Jaao Taiyyar! I has challenged you. Make your teams now and play Classic Fantasy in " + matchName + " Kabaddi match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://links.sportstar.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                        }

                        // A plain-text ACTION_SEND goes through a chooser, so the user picks the
                        // app that receives the text.
                        intent.setType("text/plain");

                        intent.putExtra(Intent.EXTRA_SUBJECT, "Join League on SportStar");
                        intent.putExtra(Intent.EXTRA_TEXT, leagueText);

                        context.startActivity(Intent.createChooser(intent, "Share via :-"));
                    }

                }
            });

            inviteSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same activeStatus "4" gate as share, and beyond that only private leagues
                    // build and send the invite text; a public league tap does nothing.
                    if (((KabaddiJoinedLeagueActivity) context).activeStatus != null && ((KabaddiJoinedLeagueActivity) context).activeStatus.equals("4")) {
                        new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                    } else if (leagues.get(getAdapterPosition()).is_private.equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        String leagueText = "";

                        if (null != userName && !userName.equals("")) {
                            leagueText = "SportStar Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. Make your teams now and play Classic Fantasy in " + matchName + " Kabaddi match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://links.sportstar.example?league_code=" + leagues.get(getAdapterPosition()).league_code;

                        } else {
                            leagueText = "SportStar Karne Ke Liye, Ho Jaao Taiyyar! I has challenged you. Make your teams now and play Classic Fantasy in " + matchName + " Kabaddi match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://links.sportstar.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                        }

                        intent.setType("text/plain");

                        intent.putExtra(Intent.EXTRA_SUBJECT, "Join League on SportStar");
                        intent.putExtra(Intent.EXTRA_TEXT, leagueText);

                        context.startActivity(Intent.createChooser(intent, "Share via :-"));
                    }
                }
            });

            joinSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only private leagues react; the action is empty when the displayed text is
                    // the literal "View Ranking" and "join" otherwise, while bind itself sets the
                    // text to small_join or rejoin.
                    if (leagues.get(getAdapterPosition()).is_private.equals("1")) {
                        if (privateJoinText.getText().toString().equals("View Ranking")) {
                            listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
                        } else {
                            listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "join");
                        }
                    }
                }
            });

            poolWinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // League type "2" does not open the winners screen; other types pass the
                    // league's winner details as extras under the keys the winners activity reads.
                    if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {
                        Intent intent = new Intent(context, KabaddiWinnerActivity.class);
                        intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                        intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                        intent.putExtra("WINNING_AMOUNT", leagues.get(getAdapterPosition()).win_amount);
                        intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                        intent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent);
                        intent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity);
                        intent.putExtra("tot_winner", leagues.get(getAdapterPosition()).total_winners);
                        intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                        intent.putExtra("IS_PRIVATE_LEAGUE", leagues.get(getAdapterPosition()).is_private);
                        intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                        context.startActivity(intent);
                    }
                }
            });

            // The team summary row and the whole row both send the league with an empty action, so
            // the host cannot tell them apart by action string.
            itemView.findViewById(R.id.rl_team_winner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
                }
            });

            // A tap elsewhere on the row falls through to this handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), getAdapterPosition() + "", "");
                }
            });
        }
    }
}
