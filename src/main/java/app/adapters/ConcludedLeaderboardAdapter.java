package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import com.brareno.Utils.UtilClass;
import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.leaderboard.championLeaderBoard.ChanpionLandingLBActivity;
import com.brareno.leaderboard.championLeaderBoard.OnGoingAndConcludedChampionLBFragment;

import java.util.ArrayList;

/**
 * Rows of champion leaderboards of one status (ongoing or concluded), written from its caller
 * OnGoingAndConcludedChampionLBFragment. A row shows the title, the dates, the prize and the number
 * of winners; a tap opens that leaderboard's landing screen (ChanpionLandingLBActivity, extras
 * "id" and "name").
 */
public class ConcludedLeaderboardAdapter extends RecyclerView.Adapter<ConcludedLeaderboardAdapter.LeaderboardViewHolder> {
    public Context context;
    public ArrayList<LeaderBoard> leaderboards;
    public String from;
    public OnGoingAndConcludedChampionLBFragment fragment;

    public ConcludedLeaderboardAdapter(@NonNull Context context, @NonNull ArrayList<LeaderBoard> leaderboards, String from,
                                       OnGoingAndConcludedChampionLBFragment fragment) {
        this.context = context;
        this.leaderboards = leaderboards;
        this.from = from;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {
        LeaderBoard leaderBoard = leaderboards.get(position);
        holder.title.setText(leaderBoard.title);
        // The dates, winners and prize read as the other boards' rows read them (LeaderBoardAdapter): "16 Dec to
        // 19 Dec", "12 Winners"; the prize beside its word.
        String start = leaderBoard.start_date != null ? leaderBoard.start_date : leaderBoard.startDate;
        String end = leaderBoard.end_date != null ? leaderBoard.end_date : leaderBoard.endDate;
        if (start == null && end == null) {
            holder.dates.setText(context.getString(R.string.not_available));
        } else if (end == null) {
            holder.dates.setText(UtilClass.formateDateBBWithoutYear(start));
        } else {
            holder.dates.setText(UtilClass.formateDateBBWithoutYear(start) + " to " + UtilClass.formateDateBBWithoutYear(end));
        }
        String prize = leaderBoard.win_amount != null ? leaderBoard.win_amount : leaderBoard.winAmount;
        holder.winningAmount.setText(TextUtils.isEmpty(prize) ? ""
                : context.getString(R.string.prize_pool) + " " + context.getString(R.string.rs) + prize);
        holder.winners.setText(leaderBoard.total_winners == null ? ""
                : leaderBoard.total_winners + " " + context.getString(R.string.winners));
    }

    @Override
    public int getItemCount() {
        return leaderboards.size();
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, dates, winningAmount, winners;

        public LeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            dates = itemView.findViewById(R.id.tv_to_from_date);
            winningAmount = itemView.findViewById(R.id.tv_winning_amount);
            winners = itemView.findViewById(R.id.tv_winners);
            // The board row's views that a champion board does not fill (its league, entry, type and formats) take no
            // room: a champion board has no entry fee, so the row shows no entry word.
            for (int id : new int[]{R.id.tv_catname_text, R.id.tv_cat_name, R.id.ll_entryfees, R.id.tv_leaderboardtype,
                    R.id.iv_cashBomb, R.id.tv_fantasy}) {
                itemView.findViewById(id).setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            LeaderBoard leaderBoard = leaderboards.get(position);
            Intent intent = new Intent(context, ChanpionLandingLBActivity.class);
            intent.putExtra("id", leaderBoard.leaderboard_id != null ? leaderBoard.leaderboard_id : leaderBoard.id);
            intent.putExtra("name", leaderBoard.title);
            context.startActivity(intent);
        }
    }
}
