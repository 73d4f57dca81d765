/*
 * Binds a list of QuizLeague records to large quiz-league cards in a RecyclerView and routes taps
 * on them. Each card shows the prize with the league name, the entry fee, the player and question
 * counts, and optional bonus and dynamic badges. A tap on the card opens QuizLeagueDetailsActivity
 * with the league plus match details read from the hosting QuizLeagueListActivity. A tap on the
 * join button is handed to that activity through QuizLeagueViewClickListener. The list is held by
 * reference and read by position both when binding and when handling clicks.
 */
package com.brareno.BrareNoQuiz;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizLeagueListAdapter extends RecyclerView.Adapter<QuizLeagueListAdapter.LeagueParentViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; the holders read it by adapter position at click
     * time, so its contents must stay in step with what the adapter was last told.
     */
    private final ArrayList<QuizLeague> mMatchLeageList;
    private final Context context;
    /**
     * Stays null unless the adapter was built with a QuizLeagueListActivity as context, and the
     * join button depends on it.
     */
    private  QuizLeagueViewClickListener recyclerViewClickListener;


    public QuizLeagueListAdapter(Context context, ArrayList<QuizLeague> matchLeagueList) {
        this.context = context;
        mMatchLeageList = matchLeagueList;
        // Only the list activity can receive join clicks; any other context leaves the listener
        // unset.
        if(context instanceof QuizLeagueListActivity ){
            this.recyclerViewClickListener = (QuizLeagueListActivity)context;
        }
    }

    @Override
    public int getItemCount() {
        return mMatchLeageList.size();
    }

    @Override
    public LeagueParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_view_quiz_list_large, parent, false);
        return new LeagueParentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LeagueParentViewHolder holder, final int position) {
        // The string fields compared below must be non-null, since equals is called on each of
        // them.
        QuizLeague h = mMatchLeageList.get(position);

        // The bonus labels show only when bonus_applicable is "2" and league_type is not "2"; for
        // example, bonus_percent "10" gives "10% " followed by the bonus string. Every branch sets
        // visibility explicitly because a recycled holder keeps the state of the row it showed
        // before.
        if (h.bonus_applicable.equals("2")) {
            if (h.league_type.equals("2")) {
                holder.mBonusPercentTV.setVisibility(View.GONE);
                holder.mBonusLeagueTV.setVisibility(View.GONE);
            } else {
                holder.mBonusPercentTV.setText(h.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                holder.mBonusPercentTV.setVisibility(View.VISIBLE);
                holder.mBonusLeagueTV.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mBonusPercentTV.setVisibility(View.GONE);
            holder.mBonusLeagueTV.setVisibility(View.GONE);
        }


        // for dynamic league if league is dynamic league
        if (h.dynamic_league.equals("2")) {
            holder.mDynamicLeagueTV.setVisibility(View.VISIBLE);
        } else {
            holder.mDynamicLeagueTV.setVisibility(View.GONE);
        }

        // joining_amount and win_amount must be numeric text: Float.parseFloat throws on anything
        // else, and nothing here catches it.
        holder.mJoiningAmountTV.setText(AppUtils.formatRupees(Float.parseFloat(h.joining_amount)));
        holder.mLeagueNameTV.setText(AppUtils.formatRupees(Float.parseFloat(h.win_amount)) + " - " + h.league_name);
        holder.mTotalPlayerTV.setText(h.max_players + " " + context.getResources().getString(R.string.players));
        holder.mTotalQuestTV.setText(h.question_count + " " + context.getResources().getString(R.string.questions));
    }

    /**
     * Non-static so its listeners can reach the adapter's list and context; it looks up the card's
     * views once, at creation.
     */
    public class LeagueParentViewHolder extends RecyclerView.ViewHolder {
        private TextView mLeagueNameTV;
        private TextView mJoiningAmountTV;
        private TextView mTotalPlayerTV;
        private TextView mTotalQuestTV;
        private TextView mDynamicLeagueTV;
        private TextView mBonusLeagueTV;
        private RelativeLayout mjoinBTN;
        private TextView mBonusPercentTV;

        public LeagueParentViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            mLeagueNameTV = (TextView) v.findViewById(R.id.tv_league_name);
            mJoiningAmountTV = (TextView) v.findViewById(R.id.tv_joining_amount);
            mTotalPlayerTV = (TextView) v.findViewById(R.id.tv_total_player);
            mTotalQuestTV = (TextView) v.findViewById(R.id.tv_total_questions);
            mDynamicLeagueTV = (TextView) v.findViewById(R.id.tv_dynamic_league);
            mBonusLeagueTV = (TextView) v.findViewById(R.id.tv_bonus_league);
            mjoinBTN = (RelativeLayout) v.findViewById(R.id.rl_btn_join);
            mBonusPercentTV = (TextView) v.findViewById(R.id.tv_bonus_percent);

            // Registered once per holder; the row is looked up at click time through
            // getAdapterPosition, so a recycled holder acts on the league it currently shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // leagues of type "2" do not open the details screen
                        if (!mMatchLeageList.get(getAdapterPosition()).league_type.equals("2")) {
                            Intent intent = new Intent(context, QuizLeagueDetailsActivity.class);
                            intent.putExtra("FROM", "FROM_QUIZ_LEAGUE_DETAIL");
                            intent.putExtra("LEAGUE_ID", mMatchLeageList.get(getAdapterPosition()).league_id);
                            // These casts assume the context is a QuizLeagueListActivity;
                            // otherwise the exception is caught below and the tap does nothing.
                            intent.putExtra("MATCH_SHORT_NAME", ((QuizLeagueListActivity) context).mMatchShortName);
                            intent.putExtra("SEASON_KEY", ((QuizLeagueListActivity) context).mSeasonKey);
                            intent.putExtra("MATCH_KEY", ((QuizLeagueListActivity) context).mMatchKey);
                            intent.putExtra("MATCH_NAME", ((QuizLeagueListActivity) context).mMatchName);
                            intent.putExtra("START_DATE_INDIA", ((QuizLeagueListActivity) context).mStartDateIndia);
                            intent.putExtra("CLOSING_TIME", ((QuizLeagueListActivity) context).mClosingTs);
                            intent.putExtra("ENTRY_FEE", mMatchLeageList.get(getAdapterPosition()).joining_amount);
                            intent.putExtra("BONUS_APPLICABLE", mMatchLeageList.get(getAdapterPosition()).bonus_applicable);
                            intent.putExtra("LEAGUE_MESSAGE", mMatchLeageList.get(getAdapterPosition()).league_msg);
                            intent.putExtra("num_of_winner", mMatchLeageList.get(getAdapterPosition()).total_winners);
                            intent.putExtra("win_per_user", mMatchLeageList.get(getAdapterPosition()).win_per_user);
                            intent.putExtra("jack_pot_banner", mMatchLeageList.get(getAdapterPosition()).banner_image);
                            // The whole league also travels as a Serializable extra, which
                            // requires QuizLeague to be Serializable at runtime.
                            intent.putExtra("MATCH_LEAGUE_OBJ", (Serializable) mMatchLeageList.get(getAdapterPosition()));
                            context.startActivity(intent);
                        }

                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });

            // Forwards the join tap with fixed values for the position and team-ID arguments; any
            // exception, such as one from a missing listener, is swallowed without a trace.
            mjoinBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        recyclerViewClickListener.quizLeagueViewClickListener(view,mMatchLeageList.get(getAdapterPosition()),"BATSMAN","");
                    }catch (Exception e){
                    }
                }
            });

        }
    }
}
