/*
 * Lists the rank rows of one prize distribution template. Each row shows a rank or rank range, an
 * optional percent and an amount. When type is "1" the bean's from/to and fixedAmount are shown
 * with the percent left blank. When type is "2" fromRank/toRank and winningPer are shown, and the
 * amount is computed from totalAmount. The position field holds the index of the parent card in
 * WinningDistributionAdapter, and a row tap sends that index to
 * CreateLeagueWinningDistributionActivity.
 */
package app.league.winning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.WinningDistrBean;
import com.brareno.CreatePrivateLeague.CreateLeagueWinningDistributionActivity;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;

public class RankDistributionAdapter extends RecyclerView.Adapter<RankDistributionAdapter.RankViewHolder> {
    public final Context context;
    public final ArrayList<WinningDistrBean> rankList;
    /**
     * Only "1" and "2" are handled; any other value leaves the row's text unset by this adapter.
     */
    public String type;
    public String totalAmount;
    /**
     * This is the index of the parent template card, not of a row in this list.
     */
    public int position;

    public RankDistributionAdapter(Context context, ArrayList<WinningDistrBean> rankList, String type, String totalAmount, int position) {
        this.context = context;
        this.rankList = rankList;
        this.type = type;
        this.totalAmount = totalAmount;
        this.position = position;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_winning_distribution_child, viewGroup, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        WinningDistrBean bean = rankList.get(position);
        if (type.equals("1")) {
            // A single rank shows as one number, such as "3"; a range shows as "4-10".
            if (bean.from.equals(bean.to)) {
                holder.rankText.setText("" + bean.from);
            } else {
                holder.rankText.setText(bean.from + "-" + bean.to);
            }
            holder.percentText.setText("");
            holder.amountText.setText(bean.fixedAmount);
        } else if (type.equals("2")) {
            if (bean.fromRank.equals(bean.toRank)) {
                holder.rankText.setText("" + bean.fromRank);
            } else {
                holder.rankText.setText(bean.fromRank + "-" + bean.toRank);
            }
            holder.percentText.setText("" + bean.winningPer);
            // Both strings must parse as floats. Example: totalAmount "1000" and winningPer "12.5"
            // give 1000 × 12.5 / 100 = 125.0, which AppUtils then formats.
            Float amount = Float.parseFloat(totalAmount) * Float.parseFloat(bean.winningPer) / 100;
            holder.amountText.setText(AppUtils.formatRupeesWithDecimal(amount));
        }
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText, percentText, amountText;

        public RankViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }


        /**
         * The context must be a CreateLeagueWinningDistributionActivity, because the click handler
         * casts to it.
         */
        public final void initView(View itemView) {
            rankText = itemView.findViewById(R.id.tv_rank);
            percentText = itemView.findViewById(R.id.tv_rank_persent);
            amountText = itemView.findViewById(R.id.tv_rank_amount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position of the parent distribution card, not of this row
                    ((CreateLeagueWinningDistributionActivity) context).selectPriceBreakup(RankDistributionAdapter.this.position);
                }
            });
        }
    }


}
