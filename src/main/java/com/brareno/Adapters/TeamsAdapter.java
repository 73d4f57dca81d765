/*
 * Binds a list of a user's fantasy teams into rows, each showing a numbered team label, how many
 * players fill each playing role, the captain and vice-captain names and the summed player score.
 * Clicks on the edit, preview, clone and score controls are passed to the hosting Context, which
 * acts as the click listener, along with the clicked view and row position. The match status and
 * closed flag are fixed when the adapter is built and decide, once per holder, whether the
 * edit/clone/preview group or the completed-match group is shown.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;

import java.util.ArrayList;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamsViewHolder>{
    private final Context mContext;
    ArrayList<UserTeam> userTeamFilterdList;
    RecyclerViewClickListener recyclerViewClickListener;
    /**
     * Both status values are read only in the holder's initView, so they affect holders as they
     * are created and not rows that are already bound.
     */
    private final String match_closed;
    private final String mMatchSatus;
    public TeamsAdapter(Context mContext, ArrayList<UserTeam> userTeamFilterdList,
                        String mMatchSatus, String match_closed) {
        this.mContext = mContext;
        this.userTeamFilterdList=userTeamFilterdList;
        // The Context must implement RecyclerViewClickListener; any other Context makes this cast
        // throw ClassCastException when the adapter is built.
        this.recyclerViewClickListener=(RecyclerViewClickListener) mContext;
        this.mMatchSatus=mMatchSatus;
        this.match_closed=match_closed;
    }

    @Override
    public TeamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.teams_item_view,parent,false);
        return new TeamsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamsViewHolder holder, int position) {
        // These counters are local and start at zero on every bind, so a recycled holder never
        // keeps another team's totals.
        int bowlerCount=0;
        int batsmanCount=0;
        int allrounderCount=0;
        int wicketKeeperCount=0;
        UserTeam userTeam=userTeamFilterdList.get(position);

        // The label number is the list position plus one: a fantasy_type of "2" at position 0
        // gives "Batting Team 1". Any other type leaves the label text untouched.
        if(userTeam.getFantasy_type().equals("1"))
            holder.mTeamCountTV.setText("Classic Team "+(position+1));
        else if(userTeam.getFantasy_type().equals("2"))
            holder.mTeamCountTV.setText("Batting Team "+(position+1));
        else if(userTeam.getFantasy_type().equals("3"))
            holder.mTeamCountTV.setText("Bowling Team "+(position+1));

        ArrayList<Players> mPlayersList= userTeam.getPlayersList();
        // Each player adds to at most one of the four counters, and a role outside these four
        // strings is not counted. For example, 4 bowlers, 4 batsmen, 2 allrounders and 1 keeper
        // give counts of 4, 4, 2 and 1.
        for (int i=0;i<mPlayersList.size();i++){
            if(mPlayersList.get(i).getPlayer_playing_role().equals("bowler")){
                bowlerCount++;
            }else if(mPlayersList.get(i).getPlayer_playing_role().equals("batsman")){
                batsmanCount++;
            }else if(mPlayersList.get(i).getPlayer_playing_role().equals("allrounder")){
                allrounderCount++;
            }else if(mPlayersList.get(i).getPlayer_playing_role().equals("keeper")){
                wicketKeeperCount++;
            }
            // Players with a null role are skipped. If several players share the captain or
            // vice_captain role, the last one in the list sets the text.
            if(mPlayersList.get(i).getPlayer_role()!=null){
                if(mPlayersList.get(i).getPlayer_role().equals("captain")){
                    holder.mCaptainTV.setText(""+mPlayersList.get(i).getPlayer_name());
                }else if(mPlayersList.get(i).getPlayer_role().equals("vice_captain")){
                    holder.mViceCaptain.setText(""+mPlayersList.get(i).getPlayer_name());
                }
            }

        }

        holder.mBowlerCountTV.setText(""+bowlerCount);
        holder.mBatsmanCountTV.setText(""+batsmanCount);
        holder.mAllRonderCountTV.setText(""+allrounderCount);
        holder.mWicketKeeperCountTV.setText(""+wicketKeeperCount);

        // Each score string must parse as a float. For example, scores "10.5", "4" and "0" add up
        // to 14.5 and show as "Total Score : 14.5".
        float totalScore=0.0f;
        for(int i=0;i<userTeam.getPlayersList().size();i++){
            totalScore=totalScore+Float.parseFloat(userTeam.getPlayersList().get(i).getScores());
        }
        holder.mScoreTV.setText("Total Score : "+String.valueOf(totalScore));

    }

    @Override
    public int getItemCount() {
        return userTeamFilterdList.size();
    }
    public class TeamsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout mEdit;
        private LinearLayout mPreview;
        private LinearLayout mClone;
        private TextView mCaptainTV;
        private TextView mViceCaptain;
        private TextView mTeamCountTV;
        private TextView mBowlerCountTV;
        private TextView mBatsmanCountTV;
        private TextView mAllRonderCountTV;
        private TextView mWicketKeeperCountTV;
        private LinearLayout mEditClonePreLL,mMatchCopletedLL;
        private TextView mScoreTV;


        public TeamsViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            this.mEdit=(LinearLayout)view.findViewById(R.id.ll_edit);
            this.mPreview=(LinearLayout)view.findViewById(R.id.ll_preview);
            this.mClone=(LinearLayout)view.findViewById(R.id.ll_clone);
            this.mCaptainTV=(TextView)view.findViewById(R.id.tv_captain);
            this.mViceCaptain=(TextView)view.findViewById(R.id.tv_vice_captain);
            this.mTeamCountTV=(TextView)view.findViewById(R.id.tv_team_count);
            this.mBowlerCountTV=(TextView)view.findViewById(R.id.tv_bowl_count);
            this.mBatsmanCountTV=(TextView)view.findViewById(R.id.tv_bat_count);
            this.mAllRonderCountTV=(TextView)view.findViewById(R.id.tv_ar_count);
            this.mWicketKeeperCountTV=(TextView)view.findViewById(R.id.tv_wk_count);
            this.mEditClonePreLL=(LinearLayout) view.findViewById(R.id.ll_edit_clone_pre);
            this.mMatchCopletedLL=(LinearLayout) view.findViewById(R.id.ll_match_completed);
            this.mScoreTV=(TextView) view.findViewById(R.id.score);

            this.mScoreTV.setOnClickListener(this);
            this.mEdit.setOnClickListener(this);
            this.mPreview.setOnClickListener(this);
            this.mClone.setOnClickListener(this);
            // Editing is hidden once the match has started, completed or closed
            if(mMatchSatus!=null && (mMatchSatus.equals("completed") || mMatchSatus.equals("started"))){
                this.mEditClonePreLL.setVisibility(View.GONE);
                this.mMatchCopletedLL.setVisibility(View.VISIBLE);
            }else if(match_closed.equals("1")){
                this.mEditClonePreLL.setVisibility(View.GONE);
                this.mMatchCopletedLL.setVisibility(View.VISIBLE);
            }else {
                this.mEditClonePreLL.setVisibility(View.VISIBLE);
                this.mMatchCopletedLL.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View view) {
            try {
                // The listener tells the controls apart by the view it receives. Any exception it
                // throws is caught and printed, so a click never crashes the list.
                recyclerViewClickListener.recyclerViewListClicked(view,getAdapterPosition(),"",null);
            }catch (Exception e){
                e.printStackTrace();
            }




        }
    }
}
