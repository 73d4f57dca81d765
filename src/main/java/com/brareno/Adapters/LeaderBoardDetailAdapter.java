/*
 * Displays a leaderboard in a RecyclerView: the row at position 0 is a header with up to three top
 * entries, and every later row shows one entry from the main list. Adapter position p above 0 maps
 * to mLeadsList index p-1, so the item count is the list size plus one. Both holders either load
 * an avatar with Glide or show the username's uppercased first letter. The avatar URL is the
 * hosting LeaderBoardDetailActivity's unusedString followed by the entry's image, so the Context
 * passed in must be that activity or the cast throws during binding.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LeaderBoardDetailAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * mTopThree feeds only the header row and mLeadsList feeds rows 1 onward; both are kept as the
     * same list objects the caller passed in.
     */
    private final ArrayList<Others> mLeadsList,mTopThree;
    public LeaderBoardDetailAdapter(Context mContext, ArrayList<Others> mLeadsList,ArrayList<Others> mTopThree){
        this.mContext = mContext;
        this.mLeadsList = mLeadsList;
        this.mTopThree = mTopThree;
    }


    /**
     * Type 0 marks the single header at position 0 and type 1 marks every other position;
     * onCreateViewHolder relies on these two values to pick a layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * Inflates the top layout for type 0 and the detail layout for type 1; getItemViewType returns
     * only these two values, so the switch always returns a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType){
            case 0:
                View view0 = LayoutInflater.from(mContext).inflate(R.layout.item_view_leaderboard_top,parent,false);
                return new LeaderBoardTopViewHolder(view0);
            case 1:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_view_leaderboard_detail,parent,false);
                return new LeaderBoardDetailViewHolder(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Header binding chooses how many slots to fill from mTopThree's size. Each
                    // setRankNData hides the slots after it, so calling them in order 1, 2, 3
                    // leaves exactly the filled slots visible. For example, with size 2,
                    // setRank1Data hides slots 2 and 3, then setRank2Data shows slot 2 and hides
                    // slot 3 again. With a size of 0 or more than 3, none of these calls is made.
                    if (position == 0){
                        if (mTopThree.size() == 1){
                            ((LeaderBoardTopViewHolder)holder).setRank1Data(mTopThree.get(0));
                        }else if (mTopThree.size() == 2){
                            ((LeaderBoardTopViewHolder)holder).setRank1Data(mTopThree.get(0));
                            ((LeaderBoardTopViewHolder)holder).setRank2Data(mTopThree.get(1));
                        }else if (mTopThree.size() == 3){
                            ((LeaderBoardTopViewHolder)holder).setRank1Data(mTopThree.get(0));
                            ((LeaderBoardTopViewHolder)holder).setRank2Data(mTopThree.get(1));
                            ((LeaderBoardTopViewHolder)holder).setRank3Data(mTopThree.get(2));
                        }

                    }else{

                        // Subtracts one to skip the header row, so position 1 reads mLeadsList
                        // index 0 and position 5 reads index 4.
                        int newPosition = position-1;
                        Others leadsModel = mLeadsList.get(newPosition);

                        // Alternates row colour by list index: indexes 0, 2, 4 get
                        // select_player_list_bg and odd indexes get select_player_list_bg2. Both
                        // branches set a colour because recycled holders keep whatever background
                        // they had before.
                        if ((newPosition) % 2 == 0) {
                            ((LeaderBoardDetailViewHolder) holder).mParent.setBackgroundColor(mContext.getResources().getColor(R.color.select_player_list_bg));
                        } else {
                            ((LeaderBoardDetailViewHolder) holder).mParent.setBackgroundColor(mContext.getResources().getColor(R.color.select_player_list_bg2));
                        }

                        // With an image, the initial view is hidden and Glide loads unusedString
                        // plus the image path; the "" only forces string concatenation. Without
                        // one, setImageResource(0) clears any avatar left from a recycled row
                        // before the initial is shown.
                        if (leadsModel.image != null){
                            ((LeaderBoardDetailViewHolder) holder).mUserNameFirstLetterTV.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(((LeaderBoardDetailActivity)mContext).unusedString+""+leadsModel.image)
                                    .into(((LeaderBoardDetailViewHolder) holder).mUserIV);
                        }else{
                            ((LeaderBoardDetailViewHolder) holder).mUserIV.setImageResource(0);
                            // The initial is the first character of username, so a row without an
                            // image needs a non-empty username.
                            setRandomColorProfileImage(((LeaderBoardDetailViewHolder) holder),leadsModel.username.charAt(0));
                        }
                        ((LeaderBoardDetailViewHolder)holder).mTotalPointTV.setText(leadsModel.all_points);
                        ((LeaderBoardDetailViewHolder)holder).mUserNameTV.setText(leadsModel.username);
                        ((LeaderBoardDetailViewHolder)holder).mRankTV.setText(leadsModel.rank);

                    }

    }
    /**
     * Sets no colour. It only makes the initial view visible and writes the character upper-cased,
     * so 'a' shows as "A".
     */
    private void setRandomColorProfileImage(LeaderBoardDetailViewHolder holder, char firstCharactor) {
        holder.mUserNameFirstLetterTV.setVisibility(View.VISIBLE);
        holder.mUserNameFirstLetterTV.setText(String.valueOf(firstCharactor).toUpperCase());
    }
    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty mLeadsList still yields one row containing
        // only the header.
        return mLeadsList.size() + 1;
    }

    /**
     * Holds one ordinary row. Its views are looked up once in initView, so each bind only updates
     * existing views.
     */
    public class LeaderBoardDetailViewHolder extends RecyclerView.ViewHolder{
        private TextView mUserNameTV, mTotalPointTV, mRankTV, mUserNameFirstLetterTV;
        private ImageView mUserIV;
        /**
         * mParent is the row container whose background onBindViewHolder alternates.
         */
        private View mParent;

        public LeaderBoardDetailViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mParent = itemView.findViewById(R.id.rl_parent);

            mUserNameTV = (TextView)itemView.findViewById(R.id.tv_user_name);
            mTotalPointTV = (TextView)itemView.findViewById(R.id.tv_total_points);
            mRankTV = (TextView)itemView.findViewById(R.id.tv_rank);
            mUserIV = (ImageView)itemView.findViewById(R.id.iv_user);
            mUserNameFirstLetterTV = (TextView)itemView.findViewById(R.id.tv_user_name_first_letter);
        }
    }

    /**
     * Holds the header row, which has three slots. Each slot has a container, a name, a points
     * label, an avatar and an initial view.
     */
    public class LeaderBoardTopViewHolder extends RecyclerView.ViewHolder{

        private ImageView mRank1userClassicIV,mRank2userClassicIV,mRank3userClassicIV;
        private TextView mNameRank1ClassicTV, mPointsRank1ClassicTV, mNameRank2ClassicTV, mPointsRank2ClassicTV, mNameRank3ClassicTV, mPointsRank3ClassicTV;
        private TextView mRank1FirstLetterClassicTV, mRank2FirstLetterClassicTV, mRank3FirstLetterClassicTV;
        private View mRank1ParentClassic, mRank2ParentClassic, mRank3ParentClassic;
        public LeaderBoardTopViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }



        private void initView(View itemView) {
            mRank1ParentClassic=  itemView.findViewById(R.id.rl_rank1_classic);
            mNameRank1ClassicTV=(TextView)itemView.findViewById(R.id.tv_name_rank_1_classic);
            mPointsRank1ClassicTV = (TextView)itemView.findViewById(R.id.tv_points_rank_1_classic);
            mRank1userClassicIV =(ImageView)itemView.findViewById(R.id.iv_rank_one_classic);
            mRank1FirstLetterClassicTV =(TextView)itemView.findViewById(R.id.tv_Rank1_first_letter_classic);



            mRank2ParentClassic=  itemView.findViewById(R.id.rl_rank2_classic);
            mNameRank2ClassicTV=(TextView)itemView.findViewById(R.id.tv_name_rank_2_classic);
            mPointsRank2ClassicTV=(TextView)itemView.findViewById(R.id.tv_points_rank_2_classic);
            mRank2userClassicIV =(ImageView)itemView.findViewById(R.id.iv_rank_two_classic);
            mRank2FirstLetterClassicTV =(TextView)itemView.findViewById(R.id.tv_Rank2_first_letter_classic);

            mRank3ParentClassic=  itemView.findViewById(R.id.rl_rank3_classic);
            mNameRank3ClassicTV = (TextView)itemView.findViewById(R.id.tv_name_rank_3_classic);
            mPointsRank3ClassicTV = (TextView)itemView.findViewById(R.id.tv_points_rank_3_classic);
            mRank3userClassicIV = (ImageView)itemView.findViewById(R.id.iv_rank_three_classic);
            mRank3FirstLetterClassicTV = (TextView)itemView.findViewById(R.id.tv_Rank3_first_letter_classic);
        }

        /**
         * Slot 3 is the last one, so it only shows itself and hides nothing.
         */
        private void setRank3Data(Others rankThree) {
            mRank3ParentClassic.setVisibility(View.VISIBLE);
            mNameRank3ClassicTV.setText(rankThree.username);
            // Points text is all_points followed by " Points", for example "120 Points".
            mPointsRank3ClassicTV.setText(rankThree.all_points+" Points");
            setRandomColorProfileImage(mRank3FirstLetterClassicTV, mRank3userClassicIV,rankThree.image, rankThree.username.charAt(0));
        }


        private void setRank2Data(Others rankTwo) {
            mRank2ParentClassic.setVisibility(View.VISIBLE);
            // Hides slot 3 so that a two-entry header shows exactly two slots.
            mRank3ParentClassic.setVisibility(View.GONE);
            mNameRank2ClassicTV.setText(rankTwo.username);
            mPointsRank2ClassicTV.setText(rankTwo.all_points+" Points");
            setRandomColorProfileImage(mRank2FirstLetterClassicTV, mRank2userClassicIV,rankTwo.image, rankTwo.username.charAt(0));
        }


        /**
         * Resets the header by hiding slots 2 and 3, which is why it must run before setRank2Data
         * and setRank3Data.
         */
        private void setRank1Data(Others rankOne) {
            mRank1ParentClassic.setVisibility(View.VISIBLE);
            mRank2ParentClassic.setVisibility(View.GONE);
            mRank3ParentClassic.setVisibility(View.GONE);
            mNameRank1ClassicTV.setText(rankOne.username);
            mPointsRank1ClassicTV.setText(rankOne.all_points+" Points");
            setRandomColorProfileImage(mRank1FirstLetterClassicTV, mRank1userClassicIV,rankOne.image, rankOne.username.charAt(0));
        }


        /**
         * Uses the same URL rule as the ordinary rows: unusedString followed by the image. When
         * the image is null it shows the upper-cased initial instead and leaves the ImageView
         * untouched.
         */
        private void setRandomColorProfileImage(TextView firstLetterTV, ImageView rankUserIV, String image, char firstCharacter) {
            if (image != null){
                firstLetterTV.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(((LeaderBoardDetailActivity)mContext).unusedString+""+image)
                        .into(rankUserIV);
            }else {
                firstLetterTV.setVisibility(View.VISIBLE);
                firstLetterTV.setText(String.valueOf(firstCharacter).toUpperCase());
            }
        }

    }
}
