/*
 * Binds leaderboard ranking rows from a list of Others. Each row's view_type picks one of two
 * layouts, and a tap is forwarded to whichever of two ranking activities hosts the list. The list
 * is held by reference, so the caller's changes show once the caller notifies the adapter. Each
 * row shows rank, name and points, with the name's initial in place of a picture.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.leaderboard.WCLeaderBoardRankingActivity;
import com.brareno.leaderboard.championLeaderBoard.ChampionLBRankingActivity;

import java.util.ArrayList;

/**
 * Ranked users of a champion (or world-cup) leaderboard, written from its callers
 * ChampionLbRankingFragment and WCLeaderBoardragment. The row with view_type "1" is the signed-in
 * user's own and uses the self layout. A tap on a row asks the host activity for that user's stats
 * (hitUserProfile).
 */
public class ChampionRankingAdapter extends RecyclerView.Adapter<ChampionRankingAdapter.RankingViewHolder> {
    public Fragment fragment;
    public Context context;
    public ArrayList<Others> others;

    public ChampionRankingAdapter(@NonNull Fragment fragment, @NonNull Context context, @NonNull ArrayList<Others> others) {
        this.fragment = fragment;
        this.context = context;
        this.others = others;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" gives type 1. Null or any other value, such as "2", gets type
        // 0 and the detail layout.
        return "1".equals(others.get(position).view_type) ? 1 : 0;
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the type from getItemViewType to its layout. Both layouts need every id the holder
        // looks up, or findViewById returns null and the bind fails.
        int layout = viewType == 1 ? R.layout.item_view_leader_board_self : R.layout.item_view_leaderboard_detail;
        return new RankingViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
        Others other = others.get(position);
        holder.rank.setText(other.rank);
        holder.userName.setText(other.username);
        holder.totalPoints.setText(other.all_points);
        // On each bind the prize is hidden and the picture cleared, so a recycled holder never
        // keeps an earlier row's prize or image.
        holder.winPrize.setVisibility(View.GONE);
        holder.userImage.setImageResource(0);
        // The initial stands in for the picture.
        if (!TextUtils.isEmpty(other.username)) {
            holder.firstLetter.setVisibility(View.VISIBLE);
            // Only the first character, upper-cased: "user1" shows "U". The isEmpty check above
            // keeps substring from failing on a null or empty name.
            holder.firstLetter.setText(other.username.substring(0, 1).toUpperCase());
        } else {
            holder.firstLetter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return others.size();
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView userName, totalPoints, rank, winPrize, firstLetter;
        public ImageView userImage;

        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_user_name);
            totalPoints = itemView.findViewById(R.id.tv_total_points);
            rank = itemView.findViewById(R.id.tv_rank);
            userImage = itemView.findViewById(R.id.iv_user);
            firstLetter = itemView.findViewById(R.id.tv_user_name_first_letter);
            winPrize = itemView.findViewById(R.id.tv_win_prize);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative (NO_POSITION) while the row is being removed or not
            // yet laid out. The tap is dropped then, so others.get never gets a bad index.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            String userId = others.get(position).user_id;
            // The context is tested against both host activities. In any other context the tap
            // does nothing.
            if (context instanceof ChampionLBRankingActivity) {
                ((ChampionLBRankingActivity) context).hitUserProfile(userId);
            } else if (context instanceof WCLeaderBoardRankingActivity) {
                ((WCLeaderBoardRankingActivity) context).hitUserProfile(userId);
            }
        }
    }
}
