/*
 * Shows a list of active promotions, one row per ActivePromoContent, with its heading,
 * sub-heading, formatted end date and promo code. The hosting context is used in three ways: as
 * the inflater source, as the ActivePromoRecycleViewClick that receives row taps, and as an
 * ActivePromotionActivity whose mFromActivity decides whether rows show the apply button. The
 * adapter can therefore only be built from an activity that is both of those types. Any other
 * context makes a cast throw ClassCastException.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.bean.ResponseBeanModel.ActivePromoContent;
import com.brareno.Interfaces.ActivePromoRecycleViewClick;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class ActivePromotionAdapter extends RecyclerView.Adapter<ActivePromotionAdapter.ActivePromoViewHolder> {


    /**
     * The caller's list is held by reference. Later changes to it appear once the adapter is
     * notified.
     */
    private ArrayList<ActivePromoContent> mActivePromoContentList;
    private Context mContext;
    private ActivePromoRecycleViewClick mActivePromoRecycleViewClick;


    public ActivePromotionAdapter(Context context, ArrayList<ActivePromoContent> activePromoContentList) {
        this.mContext = context;
        this.mActivePromoContentList = activePromoContentList;
        mActivePromoRecycleViewClick = (ActivePromoRecycleViewClick) context; // binding interface
    }

    @Override
    public ActivePromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_active_promo, parent, false);
        return new ActivePromoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivePromoViewHolder holder, int position) {
        ActivePromoContent activePromoContent = mActivePromoContentList.get(position);
        holder.mHeadingTV.setText(activePromoContent.heading);
        holder.mContentTV.setText(activePromoContent.sub_heading);
        holder.mExpiryDateTV.setText("Expiry Date: " + UtilClass.formateDateBB(activePromoContent.end_date));
        holder.mPromoCodeTV.setText("PROMOCODE: " + activePromoContent.promocode);

    }

    @Override
    public int getItemCount() {
        return mActivePromoContentList.size();
    }

    public class ActivePromoViewHolder extends RecyclerView.ViewHolder {
        private TextView mHeadingTV;
        private TextView mContentTV;
        private TextView mExpiryDateTV;
        private TextView mPromoCodeTV;
        private TextView mApplyPromoBTN;


        public ActivePromoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(final View itemView) {
            mHeadingTV = itemView.findViewById(R.id.tv_heading);
            mContentTV = itemView.findViewById(R.id.tv_content);
            mExpiryDateTV = itemView.findViewById(R.id.tv_expiry_date);
            mPromoCodeTV = itemView.findViewById(R.id.tv_promo_code);
            mApplyPromoBTN = itemView.findViewById(R.id.btn_apply_promo);
            // Visibility is decided once, when the holder is created, not in onBindViewHolder, so
            // every row of this adapter makes the same choice. equals is called on mFromActivity,
            // so that field must be non-null.
            if(((ActivePromotionActivity) mContext).mFromActivity.equals("AddCashActivity")){
                mApplyPromoBTN.setVisibility(View.VISIBLE);
            }else {
                mApplyPromoBTN.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The position is read at tap time through getAdapterPosition. This
                        // listener is set once per holder, which is recycled, so reading it here
                        // reports the row now bound and not the one the holder was first made for.
                        mActivePromoRecycleViewClick.recyclerViewClickListner(getAdapterPosition(), itemView, mActivePromoContentList.get(getAdapterPosition()));
                }
            });

        }

    }
}
