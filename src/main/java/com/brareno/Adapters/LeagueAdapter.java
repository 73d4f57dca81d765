/*
 * Binds a list of MatchLeagues into league cards. Each card shows the name, the rupee entry fee,
 * joined versus capacity with a fill bar or an infinity marker, winner information, badges for
 * bonus, confirmed and multi-entry leagues, and a join button whose label depends on how many
 * teams the user already entered. The Context must be a LeaguesActivity: the constructor casts it
 * to the click listener, and card taps read its match fields. Join-button taps are forwarded to
 * that activity. Taps elsewhere on the card open LeaguePreviewActivity, except for leagues whose
 * league_type is "2".
 */
package com.brareno.Adapters;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brareno.Activities.LeaguePreviewActivity;
import com.brareno.Activities.LeaguesActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;

import java.io.Serializable;
import java.util.ArrayList;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.LeagueViewHolder> {
    private final Context context;
    private final ArrayList<MatchLeagues> mMatchLeageList;

    private LeagueRecyclerViewClickListener recyclerViewClickListener;
    private int lastPosition = -1;

    public LeagueAdapter(Context contxt, ArrayList<MatchLeagues> matchLeague) {
        this.context = contxt;
        this.mMatchLeageList = matchLeague;
        // The listener is taken from the context once, so every join-button tap reaches the same
        // LeaguesActivity.
        this.recyclerViewClickListener = ((LeaguesActivity) context);
    }

    @Override
    public LeagueAdapter.LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_league, parent, false);
        return new LeagueAdapter.LeagueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeagueViewHolder holder, final int position) {

        final MatchLeagues matchLeagues = mMatchLeageList.get(position);
        holder.mLeagueNameTV.setText(matchLeagues.league_name);
        holder.mJoiningAmountTV.setText("\u20B9 " + matchLeagues.joining_amount);

        // An is_infinity of 1 means open capacity. The card then shows the infinity marker instead
        // of the bar, a count such as "12/<infinity string> Teams", and the winner share as a
        // percent such as "50%". Otherwise the bar is filled, the count reads like "12/20 Teams",
        // and total_winners is shown as text. Both paths set the marker and bar visibility,
        // because holders are reused.
        if (matchLeagues.is_infinity == 1) {
            holder.mInfinityIV.setVisibility(View.VISIBLE);
            holder.mProgresBar.setVisibility(View.GONE);
            String maxteam = matchLeagues.total_joined + "/" + context.getString(R.string.infinity);
            holder.mTotalJoin_MaxPlayerTV.setText(maxteam + " Teams");
            holder.mTotalWinnerTV.setText(matchLeagues.total_winners_percent + "%");

        } else {
            setProgrssBarProgress(matchLeagues, holder);
            String maxteam = matchLeagues.total_joined + "/" + matchLeagues.max_players;
            holder.mTotalJoin_MaxPlayerTV.setText(maxteam + " Teams");
            holder.mTotalWinnerTV.setText(matchLeagues.total_winners);
        }
        // A league_type of "2" hides the winners section; the same value also suppresses the bonus
        // badges and the card-tap preview below.
        if (matchLeagues.league_type.equals("2")){
            holder.mWinnerLL.setVisibility(View.GONE);
        }else{
            holder.mWinnerLL.setVisibility(View.VISIBLE);
        }
        // Bonus badges appear only when bonus_applicable is "2", league_type is not "2" and
        // bonus_percent is not "0", for example "10% Bonus". Every branch sets both views'
        // visibility, so a recycled card never keeps a stale badge.
        if (matchLeagues.bonus_applicable.equals("2")) {

            if (matchLeagues.league_type.equals("2")) {
                holder.mBonusLeagueTV.setVisibility(View.GONE);
                holder.mBonusPercentTV.setVisibility(View.GONE);
            } else {
                if (!matchLeagues.bonus_percent.equals("0")) {
                    holder.mBonusPercentTV.setText(matchLeagues.bonus_percent + "% Bonus");
                    holder.mBonusLeagueTV.setVisibility(View.VISIBLE);
                    holder.mBonusPercentTV.setVisibility(View.VISIBLE);
                } else {
                    holder.mBonusLeagueTV.setVisibility(View.GONE);
                    holder.mBonusPercentTV.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mBonusLeagueTV.setVisibility(View.GONE);
            holder.mBonusPercentTV.setVisibility(View.GONE);
        }
        // A confirmed_league of "2" shows the confirmed badge.
        if (matchLeagues.confirmed_league.equals("2")) {
            holder.mConfirmLeagueTV.setVisibility(View.VISIBLE);
        } else {
            holder.mConfirmLeagueTV.setVisibility(View.GONE);
        }
        // A team_type of "1" shows the multiple-entry badge, and the next block uses the same
        // value to decide the button state.
        if (matchLeagues.team_type.equals("1")) {
            holder.mMultipleLeagueTV.setVisibility(View.VISIBLE);
        } else {
            holder.mMultipleLeagueTV.setVisibility(View.GONE);
        }
        // For team_type "1", the user's team count is compared with the stored maximum for the
        // fantasy type: "1" uses classic, "2" uses batting, and any other value uses bowling. A
        // count equal to the maximum shows JOINED, a smaller positive count shows REJOIN, and zero
        // shows JOIN. For example, with a maximum of 6, 3 teams give REJOIN and 6 give JOINED.
        if (matchLeagues.team_type.equals("1")) {
            int maxteamsave = 0;

            if (matchLeagues.fantasy_type.equals("1")) {
                maxteamsave = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (matchLeagues.fantasy_type.equals("2")) {
                maxteamsave = AppPreference.INSTANCE.getMaxTeamBatting();
            } else {
                maxteamsave = AppPreference.INSTANCE.getMaxTeamBowling();
            }
            if (matchLeagues.user_teams.size() == maxteamsave) {
                holder.mjoinBTN.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.mjoinBTN.setText("JOINED");
            } else if (matchLeagues.user_teams.size() > 0) {
                holder.mjoinBTN.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                holder.mjoinBTN.setText("REJOIN");
            } else {
                holder.mjoinBTN.setBackgroundResource(R.drawable.join_button_bg_league);
                holder.mjoinBTN.setText("JOIN");
            }
        } else if (matchLeagues.team_type.equals("2")) {

            if (matchLeagues.user_teams.size() > 0) {
                holder.mjoinBTN.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.mjoinBTN.setText("JOINED");
            } else {
                holder.mjoinBTN.setText("JOIN");
                holder.mjoinBTN.setBackgroundResource(R.drawable.join_button_bg_league);
            }
        } else if (matchLeagues.confirmed_league.equals("2")) {

            if (matchLeagues.user_teams.size() > 0) {
                holder.mjoinBTN.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.mjoinBTN.setText("JOINED");
            } else {
                holder.mjoinBTN.setText("JOIN");
                holder.mjoinBTN.setBackgroundResource(R.drawable.join_button_bg_league);
            }
        } else {

            holder.mjoinBTN.setText("JOIN");
            holder.mjoinBTN.setBackgroundResource(R.drawable.join_button_bg_league);
        }
    }

    /**
     * Returns total_joined × percent / 100, rounded to the nearest int. For example, 45 joined at
     * 20% gives 0.45 × 20 = 9.0, which rounds to 9. A non-numeric total_joined makes parseFloat
     * throw NumberFormatException.
     */
    private int calculateWinners(MatchLeagues matchLeagues) {
        float totalWinnerPercentage = matchLeagues.total_winners_percent;
        float totalJoining = Float.parseFloat(matchLeagues.total_joined);
        float priceFromPercentage = (totalJoining / 100) * totalWinnerPercentage;
        int totalWinnerAmount = Math.round(priceFromPercentage);
        return totalWinnerAmount;
    }

    /**
     * Hides the infinity marker and shows the bar, then sets progress to total_joined /
     * max_players × 100 truncated to an int. For example, 7 joined out of 20 gives 0.35 × 100 =
     * 35. Both values are parsed as floats, so the division is not integer division.
     */
    private void setProgrssBarProgress(MatchLeagues matchLeagues, LeagueViewHolder holder) {
        holder.mInfinityIV.setVisibility(View.GONE);
        holder.mProgresBar.setVisibility(View.VISIBLE);
        float spotLeftgress = Float.parseFloat(matchLeagues.total_joined) / Float.parseFloat(matchLeagues.max_players);
        float spotLeftInPercent = spotLeftgress * 100;
        holder.mProgresBar.setProgress((int) spotLeftInPercent);
    }

    @Override
    public int getItemCount() {
        return mMatchLeageList.size();
    }

    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        private TextView mLeagueNameTV, mJoiningAmountTV, mTotalWinnerTV, mTotalJoin_MaxPlayerTV, mConfirmLeagueTV, mBonusLeagueTV, mMultipleLeagueTV, mjoinBTN
                , mBonusPercentTV, mInfinityIV;
        private ProgressBar mProgresBar;
        private LinearLayout mWinnerLL;


        public LeagueViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mLeagueNameTV = (TextView) itemView.findViewById(R.id.tv_league_name);
            mJoiningAmountTV = (TextView) itemView.findViewById(R.id.tv_joining_amount);
            mTotalWinnerTV = (TextView) itemView.findViewById(R.id.tv_total_winner);
            mProgresBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            mTotalJoin_MaxPlayerTV = (TextView) itemView.findViewById(R.id.tv_total_join_max_player);
            mConfirmLeagueTV = (TextView) itemView.findViewById(R.id.tv_confirm_league);
            mBonusLeagueTV = (TextView) itemView.findViewById(R.id.tv_bonus_league);
            mMultipleLeagueTV = (TextView) itemView.findViewById(R.id.tv_multiple_league);
            mjoinBTN = (TextView) itemView.findViewById(R.id.btn_join);
            mWinnerLL = (LinearLayout) itemView.findViewById(R.id.ll_winner);
            mBonusPercentTV = (TextView) itemView.findViewById(R.id.tv_bonus_percent);
            mInfinityIV = (TextView) itemView.findViewById(R.id.iv_infinity);
            // Passes the league at the holder's current position to the activity, together with
            // the fixed arguments "BATSMAN" and "". Any exception from the lookup or the callback,
            // such as an out-of-range position, is caught and ignored, so the tap does nothing.
            mjoinBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        recyclerViewClickListener.leagueRecyclerViewListClicked(v, mMatchLeageList.get(getAdapterPosition()), "BATSMAN", "");
                    } catch (Exception ex) {
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition returns -1 while the holder has no bound position,
                        // and this check skips that case.
                        if (getAdapterPosition() >= 0) {
                            if (!mMatchLeageList.get(getAdapterPosition()).league_type.equals("2")) {
                                // The intent combines fields of the tapped league with match and
                                // user fields read from the hosting LeaguesActivity. The whole
                                // MatchLeagues object is cast to Serializable under
                                // MATCH_LEAGUE_OBJ, so it must implement Serializable or the cast
                                // fails and the generic catch absorbs it.
                                Intent intent = new Intent(context, LeaguePreviewActivity.class);
                                intent.putExtra("LEAGUE_ID", mMatchLeageList.get(getAdapterPosition()).league_id);
                                intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                                intent.putExtra("MATCH_SHORT_NAME", ((LeaguesActivity) context).mMatchShortName);
                                intent.putExtra("TOTAL_CASH", ((LeaguesActivity) context).mTotalCash);
                                intent.putExtra("START_DATE_UNIX", ((LeaguesActivity) context).mStartDateUnix);
                                intent.putExtra("SERVER_TIME", ((LeaguesActivity) context).mServerTimeStamp);
                                intent.putExtra("ENTRY_FEE", mMatchLeageList.get(getAdapterPosition()).joining_amount);
                                intent.putExtra("BONUS_APPLICABLE", mMatchLeageList.get(getAdapterPosition()).bonus_applicable);
                                intent.putExtra("LEAGUE_MESSAGE", mMatchLeageList.get(getAdapterPosition()).league_msg);
                                intent.putExtra("SEASON_KEY", ((LeaguesActivity) context).mSeasonKey);
                                intent.putExtra("MATCH_KEY", ((LeaguesActivity) context).mMatchKey);
                                intent.putExtra("USER_TEAM", ((LeaguesActivity) context).mUserTeamsList);
                                intent.putExtra("FANTASY_TYPE", ((LeaguesActivity) context).mWhichLeagueSelected);//Fantacy type selected
                                intent.putExtra("USER_CREDIT", ((LeaguesActivity) context).mUserCredit);
                                // winner_per and win_per_user are sent as Strings, because "" +
                                // converts the numeric values to text.
                                intent.putExtra("winner_per", "" + mMatchLeageList.get(getAdapterPosition()).total_winners_percent);
                                intent.putExtra("win_per_user", "" + mMatchLeageList.get(getAdapterPosition()).win_per_user);
                                intent.putExtra("MATCH_LEAGUE_OBJ", (Serializable) mMatchLeageList.get(getAdapterPosition()));
                                context.startActivity(intent);
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }


    }


}
