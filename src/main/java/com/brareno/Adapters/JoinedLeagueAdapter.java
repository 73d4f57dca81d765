/*
 * Shows the current user's joined leagues as RecyclerView rows, one UserLeague per row. The
 * hosting Context must implement JoinedLeagueRecyclerViewClickListener, because the constructor
 * casts it. Row taps and private-league join taps go to that listener. Invite taps open a system
 * share chooser, and prize-pool taps open WinnerActivity. The matchClosed flag, fixed at
 * construction, decides how the team count reads and whether invite controls can appear at all.
 * The inviter name used in the share text is resolved once, in the constructor.
 */
package com.brareno.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.WinnerActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class JoinedLeagueAdapter extends RecyclerView.Adapter<JoinedLeagueAdapter.LeagueViewHolder> {
    private final Context context;
    private final ArrayList<UserLeague> mUserLeagueList;
    private JoinedLeagueRecyclerViewClickListener recyclerViewClickListener;
    /**
     * Compared to "1" in onBindViewHolder, and any other value counts as an open match. It must be
     * non-null, since equals is called on it for every bind.
     */
    private String matchClosed;
    /**
     * Display name placed at the start of the invite share text.
     */
    private String userName;

    public JoinedLeagueAdapter(Context context, ArrayList<UserLeague> mUserLeagueList, String matchClosed) {
        this.context = context;
        this.mUserLeagueList = mUserLeagueList;
        // The cast throws ClassCastException at construction if the context does not implement the
        // listener interface.
        this.recyclerViewClickListener = (JoinedLeagueRecyclerViewClickListener) context;
        this.matchClosed = matchClosed;
        // The stored preference name is the fallback. It stays in place if the stored user JSON is
        // missing or unparseable, because any exception from the parse or field access is
        // swallowed below.
        userName = AppPreference.INSTANCE.getUserName();
        try {
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            // Prefers the profile name and falls back to the username whenever name is null, even
            // if the username is also null.
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public JoinedLeagueAdapter.LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_joined_leagueg, parent, false);
        return new LeagueViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(JoinedLeagueAdapter.LeagueViewHolder holder, int position) {
        UserLeague userLeague = mUserLeagueList.get(position);
        holder.mLeagueNameTV.setText(userLeague.league_name);
        holder.tv_prize_pool.setText("" + userLeague.win_amount);
        // For a closed match the count shows total_joined on both sides (for example "7/7"), and
        // the invite row and its divider are hidden.
        if (matchClosed.equals("1")) {
            holder.tv_teams.setText(userLeague.total_joined + "/" + userLeague.total_joined);
            holder.inviteLayout.setVisibility(View.GONE);
            holder.inviteLayoutDivider.setVisibility(View.GONE);
        } else {
            holder.tv_teams.setText(userLeague.total_joined + "/" + userLeague.max_players);
            // The invite row shows only for a private league that is not full, comparing the
            // counts as strings. For example, "3" and "10" show it, while "10" and "10" hide it.
            if (userLeague.is_private.equals("1") && !userLeague.total_joined.equals(userLeague.max_players)) {
                holder.inviteLayout.setVisibility(View.VISIBLE);
                holder.inviteLayoutDivider.setVisibility(View.VISIBLE);
                // The join button and its inner divider appear only while no team has joined yet.
                if (userLeague.total_joined.equals("0")) {
                    holder.inviteLayoutInnerDivider.setVisibility(View.VISIBLE);
                    holder.joinLeague.setVisibility(View.VISIBLE);
                } else {
                    holder.inviteLayoutInnerDivider.setVisibility(View.GONE);
                    holder.joinLeague.setVisibility(View.GONE);
                }
            } else {
                holder.inviteLayout.setVisibility(View.GONE);
                holder.inviteLayoutDivider.setVisibility(View.GONE);
            }
        }
        // The arrow hint is hidden for leagues with no joined teams.
        if (userLeague.total_joined.equals("0")) {
            holder.mArrowRight.setVisibility(View.GONE);
        } else {
            holder.mArrowRight.setVisibility(View.VISIBLE);
        }
        // A rank of "0" means unranked and is shown as "--".
        if (userLeague.rank.equals("0")) {
            holder.tv_top_rank.setText("--");
        } else {
            holder.tv_top_rank.setText(userLeague.rank + "");
        }
        // League type "2" gets plain prize text and no arrow. This matches the prize-pool click
        // handler, which also ignores type "2" leagues.
        if (!userLeague.league_type.equals("2")) {
            holder.tv_prize_pool_text.setText(Html.fromHtml("<u>Prize pool</u>"));
            holder.tv_prize_pool.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_blue, 0);
        } else {
            holder.tv_prize_pool_text.setText("Prize pool");
            holder.tv_prize_pool.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (userLeague.is_private.equals("1")) {
            holder.isPrivateView.setVisibility(View.VISIBLE);
        } else {
            holder.isPrivateView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mUserLeagueList.size();
    }


    /**
     * Views are looked up once per holder. The click listeners read the row's data through
     * getAdapterPosition at click time, so a recycled holder acts on whichever league it currently
     * shows.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        private TextView mLeagueNameTV;
        private TextView tv_teams;
        private TextView tv_top_rank;
        private TextView tv_prize_pool;
        private TextView tv_prize_pool_text;
        private View isPrivateView;
        private View mArrowRight;
        private View inviteLayout;
        private View inviteLayoutDivider;
        private View inviteLeague;
        private View inviteLayoutInnerDivider;
        private View joinLeague;


        public LeagueViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mLeagueNameTV = itemView.findViewById(R.id.tv_league_name);
            tv_teams = itemView.findViewById(R.id.tv_teams);
            tv_top_rank = itemView.findViewById(R.id.tv_top_rank);
            tv_prize_pool = itemView.findViewById(R.id.tv_prize_pool);
            tv_prize_pool_text = itemView.findViewById(R.id.tv_prize_pool_text);
            isPrivateView = itemView.findViewById(R.id.tv_private_league);
            inviteLayout = itemView.findViewById(R.id.ll_invite);
            inviteLayoutDivider = itemView.findViewById(R.id.ll_invite_divider);
            inviteLayoutInnerDivider = itemView.findViewById(R.id.divider);
            joinLeague = itemView.findViewById(R.id.tv_private_league_join);
            inviteLeague = itemView.findViewById(R.id.tv_invite);
            mArrowRight = itemView.findViewById(R.id.iv_arrow_right);
            inviteLeague.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Privacy is re-checked at click time. The share text combines userName with
                    // the league name and league code and is sent as plain text through the system
                    // chooser.
                    if (mUserLeagueList.get(getAdapterPosition()).is_private.equals("1")) {

                        String inviteTxt = userName + " has invited you to join the private league " + mUserLeagueList.get(getAdapterPosition()).league_name + " on PlayArena. Use code " + mUserLeagueList.get(getAdapterPosition()).league_code + " to join https://playarena.example?league_code=" + mUserLeagueList.get(getAdapterPosition()).league_code;
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on PlayArena");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteTxt);
                        context.startActivity(Intent.createChooser(sendIntent, "Share via :-"));
                    }
                }
            });
            joinLeague.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mUserLeagueList.get(getAdapterPosition()).is_private.equals("1")) {
                        // The position is passed as a string. The action "join" separates this
                        // from a plain row tap, which passes an empty action.
                        recyclerViewClickListener.leagueRecyclerViewListClicked(view, mUserLeagueList.get(getAdapterPosition()), getAdapterPosition() + "", "join");
                    }
                }
            });
            View view_prize_pool = itemView.findViewById(R.id.ll_prize_pool);
            view_prize_pool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leagues that are not type "2" open WinnerActivity, with the prize details
                    // copied into extras under these keys.
                    if (!mUserLeagueList.get(getAdapterPosition()).league_type.equals("2")) {
                        Intent intent = new Intent(context, WinnerActivity.class);
                        intent.putExtra("LEAGUE_ID", mUserLeagueList.get(getAdapterPosition()).league_id);
                        intent.putExtra("WINNING_AMOUNT", mUserLeagueList.get(getAdapterPosition()).win_amount);
                        intent.putExtra("win_per_user", mUserLeagueList.get(getAdapterPosition()).win_per_user);
                        intent.putExtra("winner_per", mUserLeagueList.get(getAdapterPosition()).total_winners_percent);
                        intent.putExtra("is_infinity", mUserLeagueList.get(getAdapterPosition()).is_infinity);
                        context.startActivity(intent);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere else on the row forwards the league and its position with an
                    // empty action.
                    recyclerViewClickListener.leagueRecyclerViewListClicked(view, mUserLeagueList.get(getAdapterPosition()), getAdapterPosition() + "", "");
                }
            });
        }
    }
}
