/*
 * Shows reward products as list rows and opens a product's detail screen when the row or its claim
 * button is tapped. The bound fragment supplies the user's current coin balance, the image base
 * URL and the response data passed on to the detail screen. Binding dims the claim button for
 * products already claimed or priced above the balance, and shows a discount badge with the
 * struck-through original price when a discount applies.
 */
package app.rewards.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.Fragments.RewardsProgramFragment;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardProductDetailActivity;

import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class RewardsStoreAdapter extends RecyclerView.Adapter<RewardsStoreAdapter.RewardViewHolder> {

    /**
     * The caller's list, not a copy; positions from binding and from clicks index straight into
     * it.
     */
    public ArrayList<ProductDetailBean> products;
    /**
     * Source of currentBbcoins, promotionImages and responseBean, read while binding and on taps.
     */
    public RewardsProgramFragment fragment;
    public Context context;

    public RewardsStoreAdapter(ArrayList<ProductDetailBean> products, RewardsProgramFragment fragment, Context context) {
        this.context=context;
        this.fragment = fragment;
        this.products = products;
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        ProductDetailBean product = products.get(position);

        // Dimming only: claim_status "1" gives 0.4 whatever the balance; otherwise a balance of
        // 500 against a price of 300 gives 1.0 and 200 against 300 gives 0.4. The click handler is
        // not gated by this alpha.
        if(product.claim_status.equals("1")){
            holder.claimButton.setAlpha(0.4f);
        }
        else if (Integer.parseInt(fragment.currentBbcoins) >= Integer.parseInt(product.bbcoins)) {
            holder.claimButton.setAlpha(1.0f);
        }
        else {
            holder.claimButton.setAlpha(0.4f);
        }

        // With a discount, e.g. discount_percentage 20 shows "20% " plus the off string and
        // real_coin struck through; without one, both views are hidden, so recycled rows do not
        // keep another product's badge.
        if(product.is_discount_applicable.equals("1")){
            holder.getOfferView().setVisibility(View.VISIBLE);
            holder.getOriginalCoinsView().setVisibility(View.VISIBLE);
            // The empty-string concatenation turns real_coin into a String for the formatter,
            // whatever its field type.
            holder.getOriginalCoinsView().setText(AppUtils.formatWholeNumber("" + product.real_coin));
            holder.getOfferView().setText(product.discount_percentage + "% " + context.getResources().getString(R.string.off));
        }else{
            holder.getOfferView().setVisibility(View.GONE);
            holder.getOriginalCoinsView().setVisibility(View.GONE);
        }

        holder.getClaimNameView().setText(product.reward_name);
        holder.getActualCoinsView().setText(AppUtils.formatWholeNumber(product.bbcoins));
        // The default icon shows until the image at base URL plus product.image has loaded;
        // results are cached on disk.
        Glide.with(context).load(fragment.promotionImages + product.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).into(holder.getImageView());

    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, using the parent only for
        // layout params without attaching to it.
        View v = LayoutInflater.from(context).inflate(R.layout.rewards_stores_list_item, parent, false);
        return new RewardViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * View Holder of this adapter
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {

        public TextView claimNameView;
        public TextView actualCoinsView;
        public TextView claimButton;
        public TextView originalCoinsView;
        public TextView offerView;
        public ImageView imageView;
        public RelativeLayout containerLayout;
        public RewardViewHolder(View itemView) {
            super(itemView);
            claimNameView = (TextView) itemView.findViewById(R.id.tv_claimName);
            actualCoinsView = (TextView) itemView.findViewById(R.id.tv_coins_actual);
            originalCoinsView = (TextView) itemView.findViewById(R.id.tv_coins_without_offer);
            // Strike-through is added once when the holder is built and stays for every product
            // the holder later shows.
            originalCoinsView.setPaintFlags(originalCoinsView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            claimButton = (TextView) itemView.findViewById(R.id.rl_claimBtn);
            offerView = (TextView) itemView.findViewById(R.id.tv_offer);
            imageView = (ImageView) itemView.findViewById(R.id.iv_rewardsInfo_image);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.ll_rewardsStore);
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.rl_image);

            // getAdapterPosition() is negative (NO_POSITION) while the row has no current adapter
            // position, so such taps are ignored.
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        Intent intent = new Intent(context, RewardProductDetailActivity.class);
                        intent.putExtra("DATA", products.get(getAdapterPosition()));
                        intent.putExtra("product_image_url", fragment.promotionImages);
                        // The user object and saved address come from the fragment's responseBean,
                        // which must be set before a tap.
                        intent.putExtra("this_user", fragment.responseBean.this_user);
                        intent.putExtra("saved_address", fragment.responseBean.response.saveAddress);
                        context.startActivity(intent);
                    }
                }
            });

            // Same intent as the row tap, so a dimmed claim button still opens the detail screen.
            claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        Intent intent = new Intent(context, RewardProductDetailActivity.class);
                        intent.putExtra("DATA", products.get(getAdapterPosition()));
                        intent.putExtra("product_image_url", fragment.promotionImages);
                        intent.putExtra("this_user", fragment.responseBean.this_user);
                        intent.putExtra("saved_address", fragment.responseBean.response.saveAddress);
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * The getters return the same views as the public fields.
         */
        public TextView getOfferView() {
            return offerView;
        }

        public TextView getOriginalCoinsView() {
            return originalCoinsView;
        }

        public TextView getClaimNameView() {
            return claimNameView;
        }

        public TextView getActualCoinsView() {
            return actualCoinsView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
