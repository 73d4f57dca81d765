/*
 * Fills item_view_my_team rows with a player name, a role icon, a captain or vice-captain badge,
 * and either a team flag or a score, taken from one of four lists. The constructor used decides
 * which lists are set. onBindViewHolder and getItemCount then pick the same list in the same
 * order: a non-empty selected list, then a non-empty preview list, then, only when the context is
 * a ScoreActivity, the score list if set or else the others list. The view holder reads the
 * context once to decide between showing the score and showing the flag. Its click opens a score
 * board dialog for the score list entry.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.ScoreActivity;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import androidx.fragment.app.Fragment;
import com.brareno.Models.Players;
import com.brareno.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * The lists are only read through get and size, so a caller that changes a list after handing it
 * over must notify the adapter for the rows to update.
 */
public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.MyTeamViewHolder> {

    private Context context;
    /**
     * Only the lists set by the constructor that was used are non-null; the others stay null, and
     * the null checks in onBindViewHolder and getItemCount depend on that.
     */
    private ArrayList<MatchPlayers> mSelectedPlayerList;
    private ArrayList<Players> mPreviewPlayerList;
    private ArrayList<ScoreChildResponseBean> mScorePlayerList;
    private ArrayList<Players> mOthersPlayersList;


    /**
     * Used for a chosen team; the fragment argument is accepted but not stored.
     */
    public MyTeamAdapter(Context mContext, Fragment myTeamFragment, ArrayList<MatchPlayers> selectedPlayerList) {
        this.context = mContext;
        this.mSelectedPlayerList = selectedPlayerList;
    }


    /**
     * With an empty preview list and a context that is not a ScoreActivity, getItemCount returns 0
     * and no rows appear.
     */
    public MyTeamAdapter(Context context, ArrayList<Players> mPreviewPlayerList) {
        this.context = context;
        this.mPreviewPlayerList = mPreviewPlayerList;


    }

    /**
     * A non-null mScorePlayerList takes priority over mOthersPlayersList even when it is empty, so
     * pass null as the score list to show the others list.
     */
    public MyTeamAdapter(ScoreActivity context, ArrayList<ScoreChildResponseBean> mScorePlayerList, ArrayList<Players> mOthersPlayersList) {
        this.context = context;
        this.mScorePlayerList = mScorePlayerList;
        this.mOthersPlayersList = mOthersPlayersList;

    }


    @Override
    public MyTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_my_team, parent, false);
        return new MyTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTeamViewHolder holder, int position) {
        /** Set the background colors in recycler view*/
        if (position % 2 == 0) {
            // Even positions get select_player_list_bg and odd ones select_player_list_bg2, so
            // rows 0, 1, 2 show bg, bg2, bg. Both branches set a color, so a recycled row never
            // keeps its old one.
            holder.parentRL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        } else {
            holder.parentRL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        }

        // The selected list wins whenever it is non-empty, and getItemCount checks the same
        // conditions in the same order, so the count and the bound list always agree.
        if (mSelectedPlayerList != null && mSelectedPlayerList.size() > 0) {
            MatchPlayers mMatchPlayers = mSelectedPlayerList.get(position);
            holder.playerName.setText(mMatchPlayers.player_name);
            // Captain is tested first, so a player flagged as both shows C. The final else uses
            // INVISIBLE, which hides the badge but keeps the space it takes in the layout.
            if (mMatchPlayers.isSelectedForCap == true) {
                holder.playerCapViceCap.setVisibility(View.VISIBLE);
                holder.playerCapViceCap.setText("C");
                holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_green);
            } else if (mMatchPlayers.isSelectedForViceCap == true) {
                holder.playerCapViceCap.setVisibility(View.VISIBLE);
                holder.playerCapViceCap.setText("VC");
                holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_yellow);
            } else {
                holder.playerCapViceCap.setVisibility(View.INVISIBLE);
            }

            // Any role other than keeper, bowler or allrounder, including batsman, gets the bat
            // icon. player_playing_role must be non-null because equals is called on it.
            if (mMatchPlayers.player_playing_role.equals("keeper")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_wk);
            } else if (mMatchPlayers.player_playing_role.equals("bowler")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_ball);
            } else if (mMatchPlayers.player_playing_role.equals("allrounder")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_ar);
            } else {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_bat);
            }

            // A flag that is null or ends in the text null, for example a path ending in /null,
            // falls back to the default icon. Otherwise Glide loads it without disk caching, so it
            // is fetched again whenever it is not in memory.
            if (mMatchPlayers.player_team_flag != null && !mMatchPlayers.player_team_flag.endsWith("null")) {
                Glide.with(context).load(mMatchPlayers.player_team_flag).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.playerTeamIV);
            } else {
                // Clearing first cancels any load still pending from this row's previous item, so
                // that load cannot later overwrite the default icon.
                Glide.with(context).clear(holder.playerTeamIV);
                holder.playerTeamIV.setImageResource(R.mipmap.icon_default);
            }


        } else if (mPreviewPlayerList != null && mPreviewPlayerList.size() > 0) {
            Players mMatchPlayers = mPreviewPlayerList.get(position);
            holder.playerName.setText(mMatchPlayers.getPlayer_name());

            // Preview rows take the badge from a role string, captain or vice_captain, instead of
            // boolean flags. A null role hides the badge.
            if (mMatchPlayers.getPlayer_role() != null && mMatchPlayers.getPlayer_role().equals("captain")) {
                holder.playerCapViceCap.setVisibility(View.VISIBLE);
                holder.playerCapViceCap.setText("C");
                holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_green);
            } else if (mMatchPlayers.getPlayer_role() != null && mMatchPlayers.getPlayer_role().equals("vice_captain")) {
                holder.playerCapViceCap.setVisibility(View.VISIBLE);
                holder.playerCapViceCap.setText("VC");
                holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_yellow);
            } else {
                holder.playerCapViceCap.setVisibility(View.INVISIBLE);
            }

            // getSeasonal_role must be non-null here; only the four named roles set an icon.
            if (mMatchPlayers.getSeasonal_role().equals("keeper")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_wk);
            } else if (mMatchPlayers.getSeasonal_role().equals("bowler")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_ball);
            } else if (mMatchPlayers.getSeasonal_role().equals("allrounder")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_ar);
            } else if (mMatchPlayers.getSeasonal_role().equals("batsman")) {
                holder.playerTypeIV.setImageResource(R.mipmap.icon_bat);
            }

            if (mMatchPlayers.getTeam_flag() != null && !mMatchPlayers.getTeam_flag().endsWith("null")) {
                Glide.with(context).load(mMatchPlayers.getTeam_flag()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.playerTeamIV);
            } else {
                Glide.with(context).clear(holder.playerTeamIV);
                holder.playerTeamIV.setImageResource(R.mipmap.icon_default);
            }

        }
        /** Set the data on Score Activity*/
        else if (context instanceof ScoreActivity) {
            // A non-null score list takes this branch even when empty. getItemCount then returns
            // 0, so no position reaches get.
            if (mScorePlayerList != null) {
                ScoreChildResponseBean scoreChildResponseBean = mScorePlayerList.get(position);
                holder.playerName.setText(scoreChildResponseBean.name);
                // A null seasonal_role leaves the type icon as the holder last had it.
                if (scoreChildResponseBean.seasonal_role != null) {
                    if (scoreChildResponseBean.seasonal_role.equals("keeper")) {
                        holder.playerTypeIV.setImageResource(R.mipmap.icon_wk);
                    } else if (scoreChildResponseBean.seasonal_role.equals("bowler")) {
                        holder.playerTypeIV.setImageResource(R.mipmap.icon_ball);
                    } else if (scoreChildResponseBean.seasonal_role.equals("allrounder")) {
                        holder.playerTypeIV.setImageResource(R.mipmap.icon_ar);
                    } else if (scoreChildResponseBean.seasonal_role.equals("batsman")) {
                        holder.playerTypeIV.setImageResource(R.mipmap.icon_bat);
                    }
                }

                // The badge role chooses which score family is shown: the captain fields, the
                // vice-captain fields or the plain player fields.
                if (scoreChildResponseBean.players_role != null && scoreChildResponseBean.players_role.equals("captain")) {
                    holder.playerCapViceCap.setVisibility(View.VISIBLE);
                    holder.playerCapViceCap.setText("C");
                    holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_green);
                    // mFantacyType picks the score kind: 1 shows the overall score, 2 the batting
                    // score and 3 the bowling score, each from its own field, and a null field
                    // shows 0.0. For example, a captain row with type 2 shows
                    // captain_score_batting.
                    if (((ScoreActivity) context).mFantacyType.equals("1")) {
                        if (scoreChildResponseBean.captain_score != null) {
                            // Appending an empty string turns the value into text whatever its
                            // declared type, so setText gets its string form.
                            holder.scoreTV.setText(scoreChildResponseBean.captain_score + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    } else if (((ScoreActivity) context).mFantacyType.equals("2")) {
                        if (scoreChildResponseBean.captain_score_batting != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.captain_score_batting + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    } else if (((ScoreActivity) context).mFantacyType.equals("3")) {
                        if (scoreChildResponseBean.captain_score_bowling != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.captain_score_bowling + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    }
                } else if (scoreChildResponseBean.players_role != null && scoreChildResponseBean.players_role.equals("vice_captain")) {
                    holder.playerCapViceCap.setVisibility(View.VISIBLE);
                    holder.playerCapViceCap.setText("VC");
                    holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_yellow);
                    if (((ScoreActivity) context).mFantacyType.equals("1")) {
                        if (scoreChildResponseBean.vice_captain_score != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.vice_captain_score + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    } else if (((ScoreActivity) context).mFantacyType.equals("2")) {
                        if (scoreChildResponseBean.vice_captain_score_batting != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.vice_captain_score_batting + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    } else if (((ScoreActivity) context).mFantacyType.equals("3")) {
                        if (scoreChildResponseBean.vice_captain_score_bowling != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.vice_captain_score_bowling + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    }
                } else {
                    holder.playerCapViceCap.setVisibility(View.INVISIBLE);
                    if (((ScoreActivity) context).mFantacyType.equals("1")) {
                        if (scoreChildResponseBean.player_score != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.player_score + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    } else if (((ScoreActivity) context).mFantacyType.equals("2")) {
                        if (scoreChildResponseBean.player_score_batting != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.player_score_batting + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    } else if (((ScoreActivity) context).mFantacyType.equals("3")) {
                        if (scoreChildResponseBean.player_score_bowling != null) {
                            holder.scoreTV.setText(scoreChildResponseBean.player_score_bowling + "");
                        } else {
                            holder.scoreTV.setText("0.0");
                        }
                    }
                }
            } else if (mOthersPlayersList != null) {
                // Others rows show a score string. Both a null value and the literal text null
                // show as 0, unlike the 0.0 used for score list rows.
                Players players = mOthersPlayersList.get(position);
                holder.playerName.setText(players.getPlayer_name());


                if (players.getScores() != null) {
                    String scores = players.getScores();
                    if (scores.equals("null")) {
                        scores = "0";
                    }
                    holder.scoreTV.setText(scores + "");
                } else {
                    holder.scoreTV.setText("0");

                }


                // getPlayer_playing_role must be non-null; only keeper, bowler, allrounder and
                // batsman set an icon.
                if (players.getPlayer_playing_role().equals("keeper")) {
                    holder.playerTypeIV.setImageResource(R.mipmap.icon_wk);
                } else if (players.getPlayer_playing_role().equals("bowler")) {
                    holder.playerTypeIV.setImageResource(R.mipmap.icon_ball);
                } else if (players.getPlayer_playing_role().equals("allrounder")) {
                    holder.playerTypeIV.setImageResource(R.mipmap.icon_ar);
                } else if (players.getPlayer_playing_role().equals("batsman")) {
                    holder.playerTypeIV.setImageResource(R.mipmap.icon_bat);
                }


                // The badge follows the same captain and vice_captain strings as the preview rows,
                // with a null role hiding it.
                if (players.getPlayer_role() != null && players.getPlayer_role().equals("captain")) {
                    holder.playerCapViceCap.setVisibility(View.VISIBLE);
                    holder.playerCapViceCap.setText("C");
                    holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_green);
                } else if (players.getPlayer_role() != null && players.getPlayer_role().equals("vice_captain")) {
                    holder.playerCapViceCap.setVisibility(View.VISIBLE);
                    holder.playerCapViceCap.setText("VC");
                    holder.playerCapViceCap.setBackgroundResource(R.mipmap.icon_yellow);
                } else {
                    holder.playerCapViceCap.setVisibility(View.INVISIBLE);
                }


            }
        }

    }

    @Override
    public int getItemCount() {
        // Mirrors the branch order in onBindViewHolder. When no branch matches, the count is 0, so
        // onBindViewHolder never runs against an unset list.
        if (mSelectedPlayerList != null && mSelectedPlayerList.size() > 0) {
            return mSelectedPlayerList.size();
        } else if (mPreviewPlayerList != null && mPreviewPlayerList.size() > 0) {
            return mPreviewPlayerList.size();
        } else if (context instanceof ScoreActivity) {
            if (mScorePlayerList != null) {
                return mScorePlayerList.size();
            } else if (mOthersPlayersList != null) {
                return mOthersPlayersList.size();
            }
        }
        return 0;
    }

    /**
     * Declared as an inner class so it can read the adapter's context and mScorePlayerList in
     * initView and onClick.
     */
    public class MyTeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View parentRL;
        private TextView playerName;
        private TextView playerCapViceCap;
        private ImageView playerTypeIV;
        private ImageView playerTeamIV;
        private TextView scoreTV;

        public MyTeamViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            parentRL = itemView.findViewById(R.id.rl_parent);
            playerName = (TextView) itemView.findViewById(R.id.tv_player_name);
            playerCapViceCap = (TextView) itemView.findViewById(R.id.tv_cap_vicecap);
            playerTypeIV = (ImageView) itemView.findViewById(R.id.iv_player_type);
            playerTeamIV = (ImageView) itemView.findViewById(R.id.iv_team);
            scoreTV = (TextView) itemView.findViewById(R.id.tv_score);
            // The context is checked once, when the holder is created, so these visibilities stay
            // fixed for the holder's life. On the score screen, GONE removes the flag's space;
            // elsewhere, INVISIBLE hides the score but keeps its space.
            if (context instanceof ScoreActivity) {
                itemView.setOnClickListener(this);
                scoreTV.setVisibility(View.VISIBLE);
                playerTeamIV.setVisibility(View.GONE);
            } else {
                itemView.setOnClickListener(this);
                scoreTV.setVisibility(View.INVISIBLE);
                playerTeamIV.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Every row gets this listener, but the ScoreActivity cast and the mScorePlayerList lookup
         * work only on a score screen that has a score list. In any other case, or when
         * getAdapterPosition returns NO_POSITION (-1) during a layout change, the exception is
         * caught and printed and no dialog appears.
         */
        @Override
        public void onClick(View v) {
            try {
                new AppDialog().showScoreBoardDialog(true, context, ((ScoreActivity) context).mFantacyType, mScorePlayerList.get(getAdapterPosition())).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
