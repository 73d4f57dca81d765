/*
 * Shows a scrolling list of promo codes, one row per entry of the list given to the constructor.
 * RecyclerView inflates a row through onCreateViewHolder, whose holder looks up its text views and
 * hides the apply button. onBindViewHolder then fills the heading, sub-heading, expiry line and
 * code from the entry at that position. The adapter keeps the caller's list rather than a copy, so
 * changes to that list show only after the caller notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.ActivePromoContent;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Adapter class shows the details of active promo codes; the apply button is hidden
 */

public class ActivePromoAdapter extends RecyclerView.Adapter<ActivePromoAdapter.ActivePromoViewHolder> {

    /**
     * Source of both the row count and the bound data: row n always shows activePromos.get(n).
     */
    private ArrayList<ActivePromoContent> activePromos;
    private ArrayList<ActivePromoContent> promos = new ArrayList<>();


    private Context context;

    public ActivePromoAdapter(Context context, ArrayList<ActivePromoContent> activePromos) {
        this.context = context;
        this.activePromos = activePromos;
    }

    /**
     * Replaces the contents of promos in place, so the list object itself stays the same; no
     * change notification is sent.
     */
    public void setPromos(List<ActivePromoContent> promos) {
        this.promos.clear();
        this.promos.addAll(promos);
    }


    @Override
    public ActivePromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_active_promo, parent, false);
        return new ActivePromoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ActivePromoViewHolder holder, int position) {
        final ActivePromoContent data = activePromos.get(position);

        holder.getHeadingText().setText(data.heading);
        holder.getContentText().setText(data.sub_heading);
        // The expiry line is the expiry_date string resource followed directly by the formatted
        // end_date, with no separator added here, so any spacing has to come from the string
        // resource.
        holder.getExpiryText().setText(context.getResources().getString(R.string.expiry_date) + AppUtils.formatDateCommaYear(data.end_date));
        holder.getPromoCodeText().setText(data.promocode);


    }

    @Override
    public int getItemCount() {
        return activePromos.size();
    }

    public class ActivePromoViewHolder extends RecyclerView.ViewHolder {
        private TextView headingText, contentText, expiryText, promoCodeText, applyButton;


        public ActivePromoViewHolder(View view) {
            super(view);
            initView(view);
        }

        private TextView getHeadingText() {
            return headingText;
        }

        private TextView getContentText() {
            return contentText;
        }

        private TextView getExpiryText() {
            return expiryText;
        }

        private TextView getPromoCodeText() {
            return promoCodeText;
        }


        private void initView(View view) {

            headingText = (TextView) view.findViewById(R.id.tv_heading);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            expiryText = (TextView) view.findViewById(R.id.tv_expiry_date);
            promoCodeText = (TextView) view.findViewById(R.id.tv_promo_code);
            applyButton = (TextView) view.findViewById(R.id.btn_apply_promo);

            // The button is hidden when the holder is built, not during binding; since these
            // holders are only reused by this adapter, it stays hidden on every row.
            applyButton.setVisibility(View.GONE);

        }
    }
}
