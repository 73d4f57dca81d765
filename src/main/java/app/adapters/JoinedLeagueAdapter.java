/*
 * Binds a list of UserLeague entries to rows showing the user's joined leagues for one match, and
 * sends row taps to a JoinedLeagueRecyclerViewClickListener. The constructor reads the stored user
 * profile once, for the display name used in share text. When the host is a JoinedLeagueActivity,
 * it also takes that activity's match short name. onBindViewHolder picks a post-match layout
 * (winner count) or a pre-match layout (prize amount, fill level and a join or rejoin button
 * limited by team caps from AppPreference). Host state such as active status and fantasy type is
 * read fresh on each bind or click, and the view holder's click handlers look up their league by
 * adapter position in the same list.
 */
package app.adapters;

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

import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.PrizeBreakupActivity;
import com.brareno.Fragments.JoinedLeagueFragment;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.brareno.nfcc.PrizeBreakupActivityNFCC;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint({"SetTextI18n", "NotifyDataSetChanged", "ClickableViewAccessibility"})
public class JoinedLeagueAdapter extends RecyclerView.Adapter<JoinedLeagueAdapter.LeagueViewHolder> {

    // Held by reference as passed in, so a caller that changes this list must notify the adapter.
    // Click handlers index into it by adapter position.
    public final ArrayList<UserLeague> leagues;

    public final Context context;

    // Set once in the constructor. It stays null if reading the profile fails, and share text then
    // uses the generic challenger wording.
    public String userName;
    // Stays empty unless the context is a JoinedLeagueActivity. It goes verbatim into share
    // messages.
    public String matchName = "";

    // Gets join-button and whole-row taps. Its type also decides whether host state is read from a
    // JoinedLeagueFragment or from the activity context.
    public JoinedLeagueRecyclerViewClickListener clickListener;

    // "1" shows the post-match layout with the number of winners
    public String viewMode;
    // Only "started" turns on the rank movement arrows. It must be non-null, because
    // onBindViewHolder calls equals on it.
    public String matchStatus;
    // Overwritten on each bind from the row being bound, so it holds the most recently bound row's
    // value rather than adapter-wide state.
    public String teamType;

    // Casts the context to the listener type, so this constructor needs a context that implements
    // JoinedLeagueRecyclerViewClickListener, or construction throws ClassCastException.
    public JoinedLeagueAdapter(Context context, ArrayList<UserLeague> leagues, String viewMode, String matchStatus) {
        this(context, (JoinedLeagueRecyclerViewClickListener) context, leagues, viewMode, matchStatus);
    }

    /** A host whose rows' clicks go to another listener (JoinedLeagueFragment in AdvancedJoinedLeagueActivity). */
    public JoinedLeagueAdapter(Context context, JoinedLeagueRecyclerViewClickListener clickListener, ArrayList<UserLeague> leagues, String viewMode, String matchStatus) {
        this.context = context;
        this.leagues = leagues;
        this.clickListener = clickListener;
        this.viewMode = viewMode;
        this.matchStatus = matchStatus;


        // Any failure is swallowed and leaves userName null, including a parse error or a null
        // parse result that makes the name access throw. The profile's name is preferred and
        // username is the fallback, which may itself be null.
        try {
            Gson gson = new Gson();
            ThisUser thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception ignored) {

        }

        // Any other host leaves matchName empty, so share text then has no match name.
        if (context instanceof JoinedLeagueActivity) {
            matchName = ((JoinedLeagueActivity) context).matchShortName;
        }

    }

    // The match state the rows read is the host's: the JoinedLeagueActivity, or in
    // AdvancedJoinedLeagueActivity the JoinedLeagueFragment handed in as the click listener.
    private String hostActiveStatus() {
        return clickListener instanceof JoinedLeagueFragment ? ((JoinedLeagueFragment) clickListener).activeStatus : ((JoinedLeagueActivity) context).activeStatus;
    }

    // Uses the same host lookup as hostActiveStatus. If the listener is not a
    // JoinedLeagueFragment, the context must be a JoinedLeagueActivity or the cast throws.
    private String hostFantasyType() {
        return clickListener instanceof JoinedLeagueFragment ? ((JoinedLeagueFragment) clickListener).fantasyType : ((JoinedLeagueActivity) context).fantasyType;
    }

    // A non-empty value changes the share label for fantasy type "1" to the innings wording.
    private String hostParentMatchKey() {
        return clickListener instanceof JoinedLeagueFragment ? ((JoinedLeagueFragment) clickListener).parentMatchKey : ((JoinedLeagueActivity) context).parentMatchKey;
    }

    @NonNull
    @Override
    public LeagueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_joined_leagueg_cricket, parent, false);
        return new LeagueViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull LeagueViewHolder holder, int position) {
        // Every numeric field below arrives as a string and is parsed during the bind. A
        // non-numeric value throws and breaks that row's bind.
        UserLeague league = leagues.get(position);
        List<String> items = new ArrayList<>();
        // Splits the comma-separated team list and trims spaces around commas, so "12, 15 ,18"
        // gives three items. A null or empty value leaves an empty list and a count of 0.
        if (league.user_teams != null && !league.user_teams.equals("")) {
            items = Arrays.asList(league.user_teams.split("\\s*,\\s*"));
        }
        // These two parsed values are used only for the later check on whether spots remain, while
        // the display code parses the same fields again.
        int totalJoined = Integer.parseInt(league.total_joined), maxPlayers = Integer.parseInt(league.max_players);

        holder.leagueName.setText(league.league_name);

        holder.entryFee.setText(AppUtils.formatRupees(Float.parseFloat(league.joining_amount)));
        // Clears any drawable a recycled view may still carry on the league name.
        holder.leagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (viewMode.equals("1")) {
            // A league whose category matches the stored NFCC league ID, compared
            // case-insensitively, shows a fixed prize label in both modes instead of a winner
            // count or amount.
            if (AppPreference.INSTANCE.getNFCCLeagueID().equalsIgnoreCase(league.category)) {
                holder.prizePool.setText("Worth \u20b91 Crore");
            } else {
                holder.prizePool.setText(league.total_winners + "");
            }

            holder.prizePoolText.setText(context.getResources().getString(R.string.winners));
            // The joined count shown is capped at max_players: 120 joined with a maximum of 100
            // shows 100.
            if (Integer.parseInt(league.total_joined) > Integer.parseInt(league.max_players)) {
                holder.joinedTeams.setText(league.max_players + "");
            } else {
                holder.joinedTeams.setText(league.total_joined + "");
            }
            // Post-match rows hide the total-teams text and the share/join row and show the
            // post-match block, so later pre-match logic never applies to them.
            holder.totalTeams.setVisibility(View.GONE);
            holder.inviteShareJoin.setVisibility(View.GONE);
            holder.postMatchLayout.setVisibility(View.VISIBLE);
        } else {
            if (AppPreference.INSTANCE.getNFCCLeagueID().equalsIgnoreCase(league.category)) {
                holder.prizePool.setText("Worth \u20b91 Crore");
            } else {
                // win_amount is parsed as a float and shown formatted as rupees.
                holder.prizePool.setText(AppUtils.formatRupees(Float.parseFloat(league.win_amount)));
            }
            holder.postMatchLayout.setVisibility(View.GONE);
            holder.totalTeams.setVisibility(View.VISIBLE);

            // For league_type "5", the "/max" text is hidden once joined reaches min_players. For
            // example, a minimum of 10 with 12 joined hides it. INVISIBLE keeps its space in the
            // layout and overrides the VISIBLE set just above.
            if ((league.league_type.equals("5") && (Integer.parseInt(league.total_joined) >= league.min_players))) {
                holder.totalTeams.setVisibility(View.INVISIBLE);
            } else {
                holder.totalTeams.setVisibility(View.VISIBLE);
            }

            // Unlimited leagues show the infinity string after the slash, with the raw joined
            // count and no cap applied.
            if (league.is_infinity != null && league.is_infinity.equals("1")) {
                holder.totalTeams.setText("/" + context.getString(R.string.infinity));
                holder.joinedTeams.setText(league.total_joined + "");
            } else {
                // Limited leagues show "/max". The joined number beside it is capped the same way
                // as in post-match mode.
                holder.totalTeams.setText("/" + league.max_players);

                if ((Integer.parseInt(league.total_joined)) > Integer.parseInt(league.max_players)) {
                    holder.joinedTeams.setText(league.max_players + "");
                } else {

                    holder.joinedTeams.setText(league.total_joined + "");
                }
            }


            // The share/join row shows only while spots remain. A full or overfilled league (for
            // example 100 of 100) hides it completely.
            if (maxPlayers > totalJoined) {
                // Active status "4" hides the row, matching the share click, which shows the freeze
                // message for the same status.
                if (hostActiveStatus() != null && hostActiveStatus().equals("4")) {
                    holder.inviteShareJoin.setVisibility(View.GONE);
                } else {
                    holder.inviteShareJoin.setVisibility(View.VISIBLE);
                }
                // With nobody joined yet, the button reads as join and is always shown.
                if (league.total_joined.equals("0")) {
                    holder.joinButtonText.setText(context.getResources().getString(R.string.small_join));
                    holder.joinLayout.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise only team_type "1" offers rejoin, and every other team type hides
                    // the join button.
                    teamType = league.team_type;
                    if (teamType != null && teamType.equals("1")) {
                        holder.joinButtonText.setText(context.getResources().getString(R.string.rejoin));

                        // The host's fantasy type picks the team cap, and the button stays visible
                        // only while the user's team count is below that cap. hostFantasyType must
                        // be non-null here, because equals is called on it.
                        if (hostFantasyType().equals("1")) {
                            int maxTeam = league.max_team;
                            // A league-level max_team of 0 means unset and falls back to the
                            // stored classic cap. With a cap of 3, two teams keep rejoin visible
                            // and three hide it.
                            if (maxTeam == 0) {
                                maxTeam = AppPreference.INSTANCE.getMaxTeamClassic();
                            }

                            if (items.size() < (maxTeam)) {
                                holder.joinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinLayout.setVisibility(View.GONE);
                            }
                        } else if (hostFantasyType().equals("2")) {
                            // Batting contests use the stored batting cap rather than any
                            // per-league limit.
                            if (items.size() < AppPreference.INSTANCE.getMaxTeamBatting()) {
                                holder.joinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinLayout.setVisibility(View.GONE);
                            }
                        } else if (hostFantasyType().equals("3")) {
                            // Bowling contests use the stored bowling cap.
                            if (items.size() < AppPreference.INSTANCE.getMaxTeamBowling()) {
                                holder.joinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinLayout.setVisibility(View.GONE);
                            }
                        } else if (hostFantasyType().equals("4")) {
                            // Types "4", "5" and any other value use the stored classic cap
                            // without a per-league override.
                            if (items.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                holder.joinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinLayout.setVisibility(View.GONE);
                            }
                        } else if (hostFantasyType().equals("5")) {
                            if (items.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                holder.joinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (items.size() < AppPreference.INSTANCE.getMaxTeamClassic()) {
                                holder.joinLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.joinLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.joinLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.inviteShareJoin.setVisibility(View.GONE);
            }
        }

        // Team count and its label are set in both view modes from the parsed team list.
        holder.teamCount.setText("" + items.size());

        // Singular wording is used only for exactly one team; zero and many use the plural.
        if (items.size() == 1) {
            holder.teamsLabel.setText(context.getResources().getString(R.string.team));
        } else {
            holder.teamsLabel.setText(context.getResources().getString(R.string.teams));
        }

        // A rank of "0" means the team is not ranked yet, and shows "--" with no arrow.
        if (league.rank.equals("0")) {
            holder.topRank.setText("--");
            holder.topRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.topRank.setText("" + league.rank);
            // Arrows appear only after the match has started, when an earlier rank exists and the
            // current rank is above first place. A lower number is better: an old rank of 5 and a
            // new rank of 3 gives the up arrow, and equal ranks give the equal icon.
            if (matchStatus.equals("started") && Integer.parseInt(league.old_team_rank) > 0 && Integer.parseInt(league.rank) > 1) {
                if (Integer.parseInt(league.old_team_rank) > Integer.parseInt(league.rank)) {
                    holder.topRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_rank_up, 0);
                } else if (Integer.parseInt(league.old_team_rank) == Integer.parseInt(league.rank)) {
                    holder.topRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_equal_rank, 0);
                } else {
                    holder.topRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_rank_down, 0);
                }
            } else {
                // Clears any arrow left on a recycled view.
                holder.topRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // Sets the label on every row, including pre-match rows not labelled above: winners in
        // post-match mode, prize pool otherwise.
        if (!league.league_type.equals("2")) {
            if (viewMode.equals("1")) {
                holder.prizePoolText.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolText.setText(context.getResources().getString(R.string.prize_pool));
            }
        } else {
            if (viewMode.equals("1")) {
                holder.prizePoolText.setText(context.getResources().getString(R.string.winners));
            } else {
                holder.prizePoolText.setText(context.getResources().getString(R.string.prize_pool));
            }
        }
    }


    // Inner class, so its click handlers can read the adapter's list, context, listener and user
    // name directly.
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView leagueName, entryFee, teamCount;
        public TextView teamsLabel, topRank, prizePool;
        public TextView prizePoolText, joinedTeams, totalTeams;
        public TextView joinButtonText;

        public LinearLayout joinLayout, inviteShareJoin, shareLayout, poolWinner;
        public RelativeLayout postMatchLayout;

        public LeagueViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Listeners are attached once per holder and read the league at click time through
         * getAdapterPosition, so a recycled holder acts on the row it currently shows.
         */
        public final void initView(View itemView) {
            leagueName = itemView.findViewById(R.id.tv_league_name);
            poolWinner = itemView.findViewById(R.id.ll_pool_winner);

            joinedTeams = itemView.findViewById(R.id.tv_joined_team);
            totalTeams = itemView.findViewById(R.id.tv_total_teams);
            topRank = itemView.findViewById(R.id.tv_top_rank);
            prizePool = itemView.findViewById(R.id.tv_prize_pool);
            prizePoolText = itemView.findViewById(R.id.tv_prize_pool_text);
            entryFee = itemView.findViewById(R.id.tv_entry_fee);
            teamCount = itemView.findViewById(R.id.tv_team_joined);
            teamsLabel = itemView.findViewById(R.id.tv_team_j);
            postMatchLayout = itemView.findViewById(R.id.rl_post_match);
            inviteShareJoin = itemView.findViewById(R.id.ll_invite_share_join);
            joinLayout = itemView.findViewById(R.id.ll_join);
            joinButtonText = itemView.findViewById(R.id.tv_join);
            shareLayout = itemView.findViewById(R.id.ll_share);


            // Passes the tapped view, the league, its position as a string and an empty last
            // argument. The whole-row tap makes the same call, so the host tells them apart by the
            // view.
            joinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), "" + getAdapterPosition(), "");
                }
            });

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Active status "4" shows the freeze message as an error snackbar instead of
                    // opening the share sheet.
                    if (hostActiveStatus() != null && hostActiveStatus().equals("4")) {
                        new DialogHelper().showErrorSnackbar(context, false, context.getResources().getString(R.string.freez_match_msg));
                    } else {


                        // The classic label is the default for fantasy types outside "1" to "5",
                        // and also for "1" when the host has no parent match key.
                        String fantasyType = "Classic Fantasy";
                        if (leagues.get(getAdapterPosition()).fantasy_type.equals("1")) {
                            if (!TextUtils.isEmpty(hostParentMatchKey())) {
                                fantasyType = "Innings Fantasy";
                            }
                        } else if (leagues.get(getAdapterPosition()).fantasy_type.equals("2")) {
                            fantasyType = "Batting Fantasy";
                        } else if (leagues.get(getAdapterPosition()).fantasy_type.equals("3")) {
                            fantasyType = "Bowling Fantasy";
                        } else if (leagues.get(getAdapterPosition()).fantasy_type.equals("4")) {
                            fantasyType = "Reverse Fantasy";
                        } else if (leagues.get(getAdapterPosition()).fantasy_type.equals("5")) {
                            fantasyType = "Wizard Fantasy";
                        }

                        // Private and public leagues build the same message. It names the user
                        // when userName is non-empty, otherwise it uses a generic challenger, and
                        // it links by league_code.
                        if (leagues.get(getAdapterPosition()).is_private.equals("1")) {
                            String messageBody = userName != null && !userName.equals("") ? "PlayArena Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. " + "Make your teams now and play " + fantasyType + " in " + matchName + " Cricket match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://playarena.example?league_code=" + leagues.get(getAdapterPosition()).league_code : "PlayArena Karne Ke Liye, Ho Jaao Taiyyar! " + "I has challenged you. " + "Make your teams now and play " + fantasyType + " in " + matchName + " Cricket match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://playarena.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the
                            // app to share with.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on PlayArena");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
                            context.startActivity(Intent.createChooser(sharingIntent, "Share via :-"));
                        } else {

                            String messageBody = userName != null && !userName.equals("") ? "PlayArena Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. " + "Make your teams now and play " + fantasyType + " in " + matchName + " Cricket match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://playarena.example?league_code=" + leagues.get(getAdapterPosition()).league_code : "PlayArena Karne Ke Liye, Ho Jaao Taiyyar! " + "I has challenged you. " + "Make your teams now and play " + fantasyType + " in " + matchName + " Cricket match. Join the " + leagues.get(getAdapterPosition()).league_name + " League to win ₹" + leagues.get(getAdapterPosition()).win_amount + " with only ₹" + leagues.get(getAdapterPosition()).joining_amount + ". Get into the game aur jeet ka karo aim! https://playarena.example?league_code=" + leagues.get(getAdapterPosition()).league_code;
                            // Public leagues in the NFCC category replace the message with
                            // championship text that links by match_key instead of league_code,
                            // and log an analytics event. category must be non-null, because
                            // equalsIgnoreCase is called on it.
                            if (leagues.get(getAdapterPosition()).category.equalsIgnoreCase(AppPreference.INSTANCE.getNFCCLeagueID())) {
                                messageBody = " \uD83C\uDDEE\uD83C\uDDF3 National Champion banne ka mauka mat jaane do! \uD83D\uDE2E\uD83D\uDE2E" + "\n\n" +
                                        "Khelo National Fantasy Cricket Championship Zaheer Khan aur mere saath, FREE mein on PlayArena. \uD83C\uDFCF\uD83C\uDFCF" + "\n\n" +
                                        "1st Prize - FREE trip to England (Lord’s Stadium) ✈️\n" + "\n" +
                                        "All 11 Champions - Meet & Greet with World Cup Hero, Zaheer Khan! \uD83C\uDDEE\uD83C\uDDF3 \n" + "\n" +
                                        "WIN Daily Cash Prizes too. Play & WIN for FREE. Join now! \n" +
                                        "https://playarena.example?nfcc_match_key=" + leagues.get(getAdapterPosition()).match_key;
                                CleverTapEvents.trackEvent("NFCC_SHARE");

                            }
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on PlayArena");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
                            context.startActivity(Intent.createChooser(sharingIntent, "Share via :-"));
                        }
                    }
                }
            });

            // Leagues in the NFCC category open their own prize screen with no extras. Other
            // leagues, except league_type "2", open PrizeBreakupActivity with their prize details,
            // and league_type "2" does nothing on tap.
            poolWinner.setOnClickListener(v -> {
                if (AppPreference.INSTANCE.getNFCCLeagueID().equalsIgnoreCase(leagues.get(getAdapterPosition()).category)) {
                    Intent intent = new Intent(context, PrizeBreakupActivityNFCC.class);
                    context.startActivity(intent);
                } else if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {
                    Intent intent = new Intent(context, PrizeBreakupActivity.class);
                    // These extra keys are read back by name, so their exact spelling, including
                    // "templet_id", has to match the receiving activity.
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
            });

            // A tap anywhere else on the row reaches the listener with the same arguments as the
            // join button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), "" + getAdapterPosition(), "");
                }
            });
        }
    }
}
