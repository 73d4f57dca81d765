/*
 * Shows a contest's prize table, one row per WinnerChildResponse, with the rank or rank range and
 * a joined description of every prize that rank earns. Binding collects each prize part that is
 * present into one string, each followed by a *# marker. It then drops the final marker and turns
 * the remaining markers into ampersands. The holder looks up its views once, and binding hides the
 * coin text in favour of the price text.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.R;

import java.util.ArrayList;

/**
 * @Description Adapter class show winner list rank and offer
 */

public class WinnerListAdapter extends RecyclerView.Adapter<WinnerListAdapter.WinnerListViewHolder> {

    private ArrayList<WinnerChildResponse> winners;
    private Context context;


    public WinnerListAdapter(Context context, ArrayList<WinnerChildResponse> winners, String tag) {

        this.context = context;
        this.winners = winners;

    }


    @Override
    public WinnerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_leaderboard_winner, parent, false);
        return new WinnerListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WinnerListViewHolder holder, int position) {
        final WinnerChildResponse data = winners.get(position);
        String tmp = "";

        // Equal bounds show a single rank, so 3 to 3 gives Rank : 3; otherwise the range is shown,
        // so 1 and 5 give Rank : 1-5.
        if (data.win_from.equals(data.win_to)) {
            holder.getRankText().setText(context.getResources().getString(R.string.rank) + " : " + data.win_to);
        } else {
            holder.getRankText().setText(context.getResources().getString(R.string.rank) + " : " + data.win_from + "-" + data.win_to);
        }
        holder.getCoinText().setVisibility(View.GONE);
        holder.getPriceText().setVisibility(View.VISIBLE);


        // Numeric parts count only when they are non-null and above zero, so a value of 0 is
        // skipped. Float.parseFloat throws NumberFormatException on text that is not a number.
        // Text parts count when they are non-empty.
        if (data.win_amount != null && Float.parseFloat(data.win_amount) > 0) {
            tmp = context.getString(R.string.rs) + data.win_amount + "*#";
        }
        if (data.win_product != null && data.win_product.length() > 0) {
            tmp += data.win_product + "*#";
        }
        if (data.ticket_name != null && data.ticket_name.length() > 0) {
            tmp += data.ticket_name + "*#";
        }


        // Unlike the other parts, this one has a space before its marker. The joined text
        // therefore gets an extra space before the ampersand, or a trailing space when this part
        // comes last.
        if (data.win_amount_unused != null && Float.parseFloat(data.win_amount_unused) > 0) {
            tmp += context.getString(R.string.rs) + data.win_amount_unused + " *#";
        }
        if (data.win_amount_winnings != null && Float.parseFloat(data.win_amount_winnings) > 0) {
            tmp += context.getString(R.string.rs) + data.win_amount_winnings + " Winnings*#";
        }
        if (data.win_amount_bonus != null && Float.parseFloat(data.win_amount_bonus) > 0) {
            tmp += context.getString(R.string.rs) + data.win_amount_bonus + " Bonus*#";
        }
        // Coins are parsed as an integer, so a decimal value such as 2.5 throws
        // NumberFormatException.
        if (data.bbcoins != null && Integer.parseInt(data.bbcoins) > 0) {
            tmp += data.bbcoins + " Coins*#";
        }

        // Each marker is two characters long, so cutting two removes only the final one. For
        // example, win_amount 100 and win_product Bat build the rs string, then 100*#Bat*#, which
        // is cut to 100*#Bat and shown as 100 & Bat. With no parts, the text is set to empty,
        // which clears anything a recycled row showed.
        if (tmp.length() > 0) {
            tmp = tmp.substring(0, tmp.length() - 2);
            holder.getPriceText().setText(tmp.replace("*#", " & "));
        } else {
            holder.getPriceText().setText(tmp);
        }

    }


    @Override
    public int getItemCount() {
        return winners.size();
    }

    public class WinnerListViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLayout;
        private TextView rankText, priceText, coinText;


        public WinnerListViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {

            parentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent);
            rankText = (TextView) view.findViewById(R.id.tv_rank);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            coinText = (TextView) view.findViewById(R.id.tv_coin);

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        private TextView getRankText() {
            return rankText;
        }

        private TextView getPriceText() {
            return priceText;
        }

        private TextView getCoinText() {
            return coinText;
        }
    }
}
