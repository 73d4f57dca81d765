/*
 * Turns a list of leaderboard entries into RecyclerView rows and opens a details screen when a row
 * is tapped. onCreateViewHolder inflates a row, and the holder looks up its text views once.
 * onBindViewHolder then fills them from the entry at that position. The status label compares the
 * entry's start with the fragment's serverTimestamp, so that field must hold a number that parses
 * as a long whenever rows are bound. The click listener reads the list at the holder's current
 * adapter position, so the entry must still be in the list when the row is tapped.
 */
package app.leaderboard.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.R;
import com.brareno.nfcc.fragment.NFCCLeaderBoardDetailsActivity;
import com.brareno.nfcc.fragment.NFCCLeaderBoardFragment;

import app.util.AppUtils;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    /**
     * Read only for its serverTimestamp, when the label for an entry in neither fixed status is
     * chosen.
     */
    private NFCCLeaderBoardFragment fragment;
    /**
     * Stored by reference and not copied, so changes made by the owner reach the rows only after
     * the adapter is notified.
     */
    private final ArrayList<LeaderBoard> leaderBoards;
    private final Context context;

    public LeaderBoardAdapter(final Context context,
                              final NFCCLeaderBoardFragment fragment,
                              final ArrayList<LeaderBoard> leaderBoards) {
        this.context = context;
        this.leaderBoards = leaderBoards;
        this.fragment = fragment;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_leaderboard, viewGroup, false);
        return new LeaderBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeaderBoardViewHolder holder, final int i) {
        // The position indexes the list directly, so row order equals list order.
        final LeaderBoard leaderBoard = leaderBoards.get(i);
        holder.titleView.setText(leaderBoard.title);
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_nfcc_40, 0, 0, 0);

        // Three date cases: with no dates the row shows the not-available text. With only a start
        // it shows one formatted day-month. In every other case it shows both formatted ends
        // joined by " - ".
        if (leaderBoard.start_date == null && leaderBoard.end_date == null) {
            holder.dateView.setText(context.getString(R.string.not_available));
        } else if (leaderBoard.start_date != null && leaderBoard.end_date == null) {
            holder.dateView.setText("" + AppUtils.formatDayMonth(leaderBoard.start_date));
        } else {
            holder.dateView.setText(AppUtils.formatDayMonth(leaderBoard.start_date)
                    + " - " + AppUtils.formatDayMonth(leaderBoard.end_date));
        }

        holder.winningAmountView.setText("Prizes Worth ₹1 Crore");
        // Titles are compared ignoring case: "final" gives Top 11, "SEMI FINAL" gives Top 1100,
        // "Quarter Final" gives Top 11000, and any other title gives Top 40%.
        if (leaderBoard.title.equalsIgnoreCase("Final")) {
            holder.winnersView.setText("Top 11 " + context.getResources().getString(R.string.winners));
        } else if (leaderBoard.title.equalsIgnoreCase("Semi Final")) {
            holder.winnersView.setText("Top 1100 " + context.getResources().getString(R.string.winners));
        } else if (leaderBoard.title.equalsIgnoreCase("Quarter Final")) {
            holder.winnersView.setText("Top 11000 " + context.getResources().getString(R.string.winners));
        } else {
            holder.winnersView.setText("Top 40% " + context.getResources().getString(R.string.winners));
        }
        // A positive total_joined shows the count under "Participated", so 250 shows "250". Zero
        // or less shows "Entry" with "FREE".
        if (leaderBoard.total_joined > 0) {
            holder.entryFeeTextView.setText("Participated");
            holder.entryFeeView.setText(leaderBoard.total_joined + "");
        } else {
            holder.entryFeeTextView.setText("Entry");
            holder.entryFeeView.setText("FREE");
        }
        holder.categoryView.setText(leaderBoard.category_name);
        // Statuses "5" and "2" get fixed labels. Every status except "5" gets the same background
        // colour.
        if (leaderBoard.leaderboard_status.equals("5")) {
            holder.statusView.setText(context.getString(R.string.yet_to_start));
            holder.statusView.setBackgroundColor(Color.parseColor("#7f8486"));
        } else if (leaderBoard.leaderboard_status.equals("2")) {
            holder.statusView.setText(context.getString(R.string.completed));
            holder.statusView.setBackgroundColor(Color.parseColor("#0076e2"));
        } else {
            holder.statusView.setBackgroundColor(Color.parseColor("#0076e2"));
            // For other statuses, start time from isoToEpochSeconds minus the server timestamp
            // decides the label. Start 1000 and server 1200 gives -200, so the row reads active. A
            // difference of zero or more shows the formatted start date instead.
            if (AppUtils.isoToEpochSeconds(leaderBoard.start_date) - Long.parseLong
                    (fragment.serverTimestamp) < 0) {
                holder.statusView.setText(context.getString(R.string.active));
            } else {
                holder.statusView.setText(AppUtils.formatIsoDate(leaderBoard.start_date));
            }


        }
    }

    @Override
    public int getItemCount() {
        return leaderBoards.size();
    }

    /**
     * An inner class, so the listeners can reach the adapter's context and list.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private TextView winningAmountView;
        private TextView winnersView;
        private TextView entryFeeTextView;
        private TextView categoryView;
        private TextView entryFeeView;
        private TextView statusView;

        public LeaderBoardViewHolder(final View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs once per holder at creation, so lookups and listeners are not repeated on each
         * bind.
         */
        private void initView(View itemView) {
            entryFeeTextView = itemView.findViewById(R.id.tv_entry_fee_text);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_to_from_date);
            winningAmountView = itemView.findViewById(R.id.tv_winning_amount);
            winnersView = itemView.findViewById(R.id.tv_winners);
            categoryView = itemView.findViewById(R.id.tv_cat_name);
            entryFeeView = itemView.findViewById(R.id.tv_entry_fee);
            TextView fantasyView = itemView.findViewById(R.id.tv_fantasy);
            statusView = itemView.findViewById(R.id.tv_lb_status);
            LinearLayout entryFeesView = itemView.findViewById(R.id.ll_entryfees);
            // The id and title come from the entry at getAdapterPosition at click time rather than
            // at bind time, so a recycled holder opens the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both extras are read by the details activity under these exact keys.
                    Intent intent = new Intent(context, NFCCLeaderBoardDetailsActivity.class);
                    intent.putExtra("LEADERBOARD_ID", leaderBoards.get(getAdapterPosition()).leaderboard_id);
                    intent.putExtra("LEADERBOARD_TITLE", leaderBoards.get(getAdapterPosition()).title);
                    context.startActivity(intent);
                }
            });
            // Consumes taps on the prize amount so they do not open the details screen.
            winningAmountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
