/*
 * Binds a list of claimed products into rows that always show the claimed layout, filling name,
 * formatted coin amount, update date and an image loaded from the fragment's promotion image path.
 * The view holder looks up its views once at creation, and private getters give onBindViewHolder
 * access to the views it fills. The unclaimed card section of the row layout is hidden on every
 * bind.
 */
package app.rewards.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.R;
import com.brareno.RewardsProgram.AllFrament.MyClaimFragment;

import app.util.AppUtils;

import java.util.ArrayList;

public class MyClaimsAdapter extends RecyclerView.Adapter<MyClaimsAdapter.MyClaimViewHolder> {
    /**
     * Used for inflating rows, string lookup and Glide loads.
     */
    public Context context;
    /**
     * Supplies promotionImagesPath, which is placed in front of each product's image name to form
     * its URL.
     */
    public MyClaimFragment fragment;
    /**
     * Held by reference; getItemCount and binding read it directly, so edits to the list need a
     * matching notify call to reach the screen.
     */
    public ArrayList<ProductDetailBean> products;

    public MyClaimsAdapter(Context context, MyClaimFragment fragment, ArrayList<ProductDetailBean> products) {
        this.context = context;
        this.products = products;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MyClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(context).inflate(R.layout.my_claims_item, parent, false);
        return new MyClaimViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyClaimViewHolder holder, final int position) {

        // The image load below reads this same entry again through products.get(position).
        ProductDetailBean product = products.get(position);

        // Both sections are set on each bind, claimed visible and claim card gone, so a recycled
        // holder cannot show the wrong one.
        holder.getClaimedLayout().setVisibility(View.VISIBLE);
        holder.getClaimLayout().setVisibility(View.GONE);
        holder.getNameView().setText(product.reward_name);
        // claim_bbcoins goes through AppUtils.formatWholeNumber before display.
        holder.getPriceView().setText(AppUtils.formatWholeNumber(product.claim_bbcoins));
        // Builds the date label from the string resource, then " : ", then updated_at formatted by
        // AppUtils.formatIsoDateYear.
        holder.getDateView().setText(context.getString(R.string.date) + " : " + AppUtils.formatIsoDateYear(product.updated_at));
        // The URL is promotionImagesPath followed by the product's image; the default icon shows
        // while the load runs.
        com.bumptech.glide.Glide.with(context)
                .load(fragment.promotionImagesPath + products.get(position).image)
                .placeholder(R.mipmap.icon_default)
                .into(holder.getImageView());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Finds its views once in the constructor, so each bind only sets values on views it already
     * holds.
     */
    public class MyClaimViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout claimedLayout;
        public TextView nameView;
        public TextView priceView;
        public TextView dateView;
        public ImageView imageView;

        public ImageView confirmedIcon;
        public ImageView packedIcon;
        public ImageView shippedIcon;
        public ImageView deliveredIcon;

        public View firstLine;
        public View secondLine;
        public View thirdLine;

        public ImageView copyIcon;

        public RelativeLayout claimLayout;
        public ImageView rewardImage;
        public TextView claimButton;


        public MyClaimViewHolder(@NonNull View itemView) {
            super(itemView);


            claimedLayout = itemView.findViewById(R.id.ll_claimed);
            nameView = itemView.findViewById(R.id.tv_claimsName);
            dateView = itemView.findViewById(R.id.tv_claims_date);
            imageView = itemView.findViewById(R.id.iv_myClaims_image);
            priceView = itemView.findViewById(R.id.tv_claimsPrice);

            LinearLayout logisticLayout = itemView.findViewById(R.id.ll_bb_logistic);
            LinearLayout digitalDetailLayout = itemView.findViewById(R.id.ll_bb_digital_detail);
            TextView trackingIdView = itemView.findViewById(R.id.tv_trackig_id);
            TextView deliveryDateView = itemView.findViewById(R.id.tv_delevery_date);
            TextView expectedDateView = itemView.findViewById(R.id.tv_expect_date);

            confirmedIcon = itemView.findViewById(R.id.iv_confirmed);
            packedIcon = itemView.findViewById(R.id.iv_packed);
            shippedIcon = itemView.findViewById(R.id.iv_shiped);
            deliveredIcon = itemView.findViewById(R.id.iv_deliverd);

            firstLine = itemView.findViewById(R.id.view_first);
            secondLine = itemView.findViewById(R.id.view_second);
            thirdLine = itemView.findViewById(R.id.view_third);


            TextView congratulationMsgView = itemView.findViewById(R.id.tv_congratulation_msg);
            TextView codeMsgView = itemView.findViewById(R.id.tv_code_msg);
            TextView codeView = itemView.findViewById(R.id.tv_code);
            TextView expiryDateView = itemView.findViewById(R.id.tv_exp_date);
            copyIcon = itemView.findViewById(R.id.ic_copy);


            claimLayout = itemView.findViewById(R.id.rl_claim_reward);
            rewardImage = itemView.findViewById(R.id.iv_reward);
            TextView rewardNameView = itemView.findViewById(R.id.tv_reward_name);
            TextView rewardClaimDateView = itemView.findViewById(R.id.tv_reward_claim_date);
            claimButton = itemView.findViewById(R.id.tv_claimbtn);


            claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            claimedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }

        /**
         * Private accessors that onBindViewHolder uses to reach the holder's views.
         */
        private LinearLayout getClaimedLayout() {
            return claimedLayout;
        }

        private RelativeLayout getClaimLayout() {
            return claimLayout;
        }

        private TextView getNameView() {
            return nameView;
        }

        private TextView getPriceView() {
            return priceView;
        }

        private TextView getDateView() {
            return dateView;
        }

        private ImageView getImageView() {
            return imageView;
        }
    }
}
