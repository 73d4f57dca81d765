/*
 * Shows prize distribution templates as selectable cards, each holding a nested RecyclerView of
 * RankDistributionAdapter rows. A card uses its static breakup as type "1" when that list is
 * non-empty. Otherwise it uses the dynamic winningDistribution as type "2", with the percent
 * column shown, and if both are empty it shows no rows. The selection lives in the beans'
 * isSelected flags. Tapping a card or its nested list clears every flag, sets the tapped one and
 * reports id, winners and type to CreateLeagueWinningDistributionActivity. All cards are then
 * redrawn.
 */
package app.league.winning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.CreatLeagueWinnigChildResponseBean;
import com.brareno.CreatePrivateLeague.CreateLeagueWinningDistributionActivity;
import com.brareno.R;

import java.util.ArrayList;

public class WinningDistributionAdapter extends RecyclerView.Adapter<WinningDistributionAdapter.CardViewHolder> {
    public final Context context;
    /**
     * The isSelected flags on these beans are changed in place by the click handlers, so the
     * selection lives in this list.
     */
    public final ArrayList<CreatLeagueWinnigChildResponseBean> distributions;

    public WinningDistributionAdapter(Context context, ArrayList<CreatLeagueWinnigChildResponseBean> winningDistribution) {
        this.context = context;
        this.distributions = winningDistribution;

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_winning_distribution, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WinningDistributionAdapter.CardViewHolder holder, int position) {
        // Each bind creates a new layout manager and a new nested adapter. The nested adapter gets
        // this card's position so rank-row taps report which card they belong to.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setSmoothScrollbarEnabled(true);
        holder.recyclerView.setLayoutManager(manager);
        // For example, winners 5 gives the title "5 Winners".
        holder.title.setText(distributions.get(position).winners + " Winners");
        if (distributions.get(position).staticPriceBreakup != null && distributions.get(position).staticPriceBreakup.size() > 0) {
            holder.percentView.setVisibility(View.GONE);
            RankDistributionAdapter adapter = new RankDistributionAdapter(context, distributions.get(position).staticPriceBreakup, "1", distributions.get(position).distributedAmount, position);
            holder.recyclerView.setAdapter(adapter);
        } else {
            // This branch runs when the static breakup is null or empty, so dynamicPriceBreakup
            // must be non-null here.
            if (distributions.get(position).dynamicPriceBreakup.winningDistribution != null && distributions.get(position).dynamicPriceBreakup.winningDistribution.size() > 0) {
                holder.percentView.setVisibility(View.VISIBLE);
                RankDistributionAdapter adapter = new RankDistributionAdapter(context, distributions.get(position).dynamicPriceBreakup.winningDistribution, "2", distributions.get(position).distributedAmount, position);
                holder.recyclerView.setAdapter(adapter);
            } else {
                holder.percentView.setVisibility(View.GONE);
                holder.recyclerView.setAdapter(null);
            }
        }

        // The selected card gets the blue border and radio icon; every other card gets grey.
        if (distributions.get(position).isSelected) {
            holder.card.setBackgroundResource(R.drawable.bg_stocke_winning_card_blue);
            holder.radioButton.setImageResource(R.drawable.ic_radio_button_blue);
        } else {
            holder.card.setBackgroundResource(R.drawable.bg_stocke_winning_card_grey);
            holder.radioButton.setImageResource(R.drawable.ic_radio_button_grey);
        }

    }

    @Override
    public int getItemCount() {
        return distributions.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView radioButton;
        public RecyclerView recyclerView;
        public TextView percentView;
        public RelativeLayout card;

        public CardViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }

        public final void initView(View itemView) {
            title = (TextView) itemView.findViewById(R.id.tv_templet_title);
            radioButton = (ImageView) itemView.findViewById(R.id.iv_radio_button);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            percentView = itemView.findViewById(R.id.tv_per_of_winner);
            card = itemView.findViewById(R.id.rl_winning_card);
            LinearLayout parent = (LinearLayout) itemView.findViewById(R.id.ll_recycler_view_parent);
            // Both the nested list and the card use the same selection logic, so at most one bean
            // stays selected. If neither breakup list has entries, the flag is still set but the
            // activity is not told.
            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < distributions.size(); i++) {
                        distributions.get(i).isSelected = false;
                    }
                    distributions.get(getAdapterPosition()).isSelected = true;
                    if (distributions.get(getAdapterPosition()).staticPriceBreakup != null && distributions.get(getAdapterPosition()).staticPriceBreakup.size() > 0) {
                        ((CreateLeagueWinningDistributionActivity) context).setSelectedTemplate(distributions.get(getAdapterPosition()).id, distributions.get(getAdapterPosition()).winners, "1");
                    } else if (distributions.get(getAdapterPosition()).dynamicPriceBreakup.winningDistribution != null && distributions.get(getAdapterPosition()).dynamicPriceBreakup.winningDistribution.size() > 0) {
                        ((CreateLeagueWinningDistributionActivity) context).setSelectedTemplate(distributions.get(getAdapterPosition()).id, distributions.get(getAdapterPosition()).winners, "2");
                    }
                    // Rebinding every card is what moves the blue styling to the new selection and
                    // rebuilds each nested adapter.
                    notifyDataSetChanged();
                }
            });
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < distributions.size(); i++) {
                        distributions.get(i).isSelected = false;
                    }
                    distributions.get(getAdapterPosition()).isSelected = true;
                    if (distributions.get(getAdapterPosition()).staticPriceBreakup != null && distributions.get(getAdapterPosition()).staticPriceBreakup.size() > 0) {
                        ((CreateLeagueWinningDistributionActivity) context).setSelectedTemplate(distributions.get(getAdapterPosition()).id, distributions.get(getAdapterPosition()).winners, "1");
                    } else if (distributions.get(getAdapterPosition()).dynamicPriceBreakup.winningDistribution != null && distributions.get(getAdapterPosition()).dynamicPriceBreakup.winningDistribution.size() > 0) {
                        ((CreateLeagueWinningDistributionActivity) context).setSelectedTemplate(distributions.get(getAdapterPosition()).id, distributions.get(getAdapterPosition()).winners, "2");
                    }
                    notifyDataSetChanged();
                }
            });


        }
    }


}
