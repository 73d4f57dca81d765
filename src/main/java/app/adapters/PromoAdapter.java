/*
 * Shows promo offers as tappable cards with heading, sub-heading, expiry text, promo code and an
 * apply label whose text and styling follow each promo's selected_status. Binding, counting and
 * taps all read promoList, the same list object the caller passed in. replaceItems refills that
 * list in place, so the caller sees the new contents. A tap on a card whose promo is not yet
 * applied hands its position, view and promo to the listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.ActivePromoContent;
import com.brareno.Interfaces.ActivePromoRecycleViewClick;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.PromoViewHolder> {
    public final Context context;
    /**
     * Cleared and refilled by replaceItems rather than reassigned, so it stays final and shared
     * with the caller.
     */
    public final ArrayList<ActivePromoContent> promoList;
    public final ActivePromoRecycleViewClick listener;
    /**
     * Scratch copy that lets replaceItems clear promoList without losing the new items.
     */
    public final ArrayList<ActivePromoContent> displayedPromos = new ArrayList<>();

    public PromoAdapter(Context context, ArrayList<ActivePromoContent> promoList, ActivePromoRecycleViewClick listener) {
        this.context = context;
        this.promoList = promoList;
        // Taps are passed to the listener (the add-money sheet).
        this.listener = listener;
    }

    /**
     * Replaces the shown promos with the given items and redraws the rows. displayedPromos keeps a
     * copy of them, so the argument may be promoList itself. Rows are bound from promoList.
     */
    public void replaceItems(List<ActivePromoContent> promos) {
        // The copy must be filled before promoList is cleared: if promos is promoList, clearing
        // first would empty both and show no rows.
        displayedPromos.clear();
        displayedPromos.addAll(promos);
        promoList.clear();
        promoList.addAll(displayedPromos);
        // Every row may have changed, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {
        final ActivePromoContent pc = promoList.get(position);

        holder.getHeading().setText(pc.heading);
        holder.getSubHeading().setText(pc.sub_heading);
        // The text is the expire_on string, one space, then end_date as formatted by
        // AppUtils.formatDate.
        holder.getExpiryDate().setText(context.getResources().getString(R.string.expire_on) + " " + AppUtils.formatDate(pc.end_date));
        holder.getPromoCode().setText(pc.promocode);

        // Status 1 gets the applied text, colour and selected background, and every other value
        // gets the apply look, while taps are taken only for 0. Both branches set all three
        // properties so a recycled card resets.
        if (pc.selected_status == 1) {
            holder.getApplyButton().setText(context.getString(R.string.applied));
            holder.getApplyButton().setTextColor(context.getResources().getColor(R.color.yellow_color));
            holder.getBackgroundLayout().setBackground(context.getResources().getDrawable(R.drawable.pramotion_selected));
        } else {
            holder.getApplyButton().setText(context.getString(R.string.apply));
            holder.getBackgroundLayout().setBackground(context.getResources().getDrawable(R.drawable.pramotion_un_selected));
            holder.getApplyButton().setTextColor(context.getResources().getColor(R.color.primary_blue));
        }
    }

    @Override
    public int getItemCount() {
        // Same list used for binding, so the count always matches what can be bound.
        return promoList.size();
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same item_deposite_based_ticket layout, with no view types.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_deposite_based_ticket, parent, false);
        return new PromoViewHolder(view);
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder {
        public TextView heading;
        public TextView subHeading;
        public TextView expiryDate;
        public TextView promoCode;
        public TextView applyButton;
        public LinearLayout backgroundLayout;

        public PromoViewHolder(View view) {
            super(view);
            initView(view);
        }

        private TextView getHeading() {
            return heading;
        }

        private TextView getSubHeading() {
            return subHeading;
        }

        private TextView getExpiryDate() {
            return expiryDate;
        }

        private TextView getPromoCode() {
            return promoCode;
        }

        private TextView getApplyButton() {
            return applyButton;
        }

        private LinearLayout getBackgroundLayout() {
            return backgroundLayout;
        }

        /**
         * The click listener goes on the whole card, so a tap anywhere on it counts.
         */
        public final void initView(View itemView) {
            heading = itemView.findViewById(R.id.tv_heading);
            subHeading = itemView.findViewById(R.id.tv_sub_heading);
            expiryDate = itemView.findViewById(R.id.tv_expiry_date);
            promoCode = itemView.findViewById(R.id.tv_promo_code);
            applyButton = itemView.findViewById(R.id.tv_apply);
            backgroundLayout = itemView.findViewById(R.id.ll_bg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only promos that are not applied yet can be selected. A row that is being
                    // removed or laid out again has no position and is not taken.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && promoList.get(getAdapterPosition()).selected_status == 0) {
                        // The listener receives the current position, the tapped card view and the
                        // promo from promoList.
                        listener.recyclerViewClickListner(getAdapterPosition(), itemView, promoList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
