/*
 * Shows season passes as list rows and routes taps on them. The adapter-wide pass type chooses
 * between a purchased look and a buy look with a struck-through old price. Image base URLs come
 * from the hosting PassStoreActivity when the context is one, otherwise from the given fragment.
 * Tapping the buy area either asks that activity to confirm a purchase or opens
 * PassDetailsActivity, while tapping the top area opens PassDetailsActivity with the pass, image
 * base URL and pass type.
 */
package app.pass.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Fragments.MyPassesFragment;
import com.brareno.R;
import com.brareno.SeasonPasses.Activities.PassDetailsActivity;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.brareno.SeasonPasses.ResponseModel.PassesDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class PassStoreAdapter extends RecyclerView.Adapter<PassStoreAdapter.PassViewHolder> {

    /**
     * The caller's list itself, not a copy; binding and both click handlers index into it, so it
     * must stay in step with the item count reported to RecyclerView.
     */
    public ArrayList<PassesDetailBean> passes;
    /**
     * Checked with instanceof PassStoreActivity to pick the image base URL and what a buy tap
     * does; also used to load strings and start activities.
     */
    public Context context;
    /**
     * A value of 1 gives the purchased layout (no arrow, no old price, a purchased-with label);
     * any other value gives the buy layout.
     */
    public int passType;
    /**
     * Read only when the context is not a PassStoreActivity, for its promotionImages base URL.
     */
    public MyPassesFragment fragment;

    public PassStoreAdapter(Context context, ArrayList<PassesDetailBean> passes, int passType, MyPassesFragment fragment) {
        this.context = context;
        this.passes = passes;
        this.passType = passType;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(PassViewHolder holder, int position) {

        // Both branches set all three views, so a row's state does not depend on what a recycled
        // holder showed before.
        if(passType == 1){
            holder.getRightArrow().setVisibility(View.GONE);
            holder.getBuyingAmountView().setText(context.getResources().getString(R.string.purchased_with));
            holder.getOldPriceView().setVisibility(View.GONE);
        }else{
            holder.getRightArrow().setVisibility(View.VISIBLE);
            holder.getBuyingAmountView().setText(context.getResources().getString(R.string.buy_with));
            holder.getOldPriceView().setVisibility(View.VISIBLE);
        }

        PassesDetailBean pass = passes.get(position);

        // Exact string compare: "1" gives "1 " plus the singular label, while "5" or "01" get the
        // plural one.
        if(pass.total_matches.equals("1")){
            holder.entryTypeView.setText(pass.total_matches + " " + context.getString(R.string.match_capital));
        }else{
            holder.entryTypeView.setText(pass.total_matches + " " + context.getString(R.string.matches_capital));
        }
        holder.seasonNameView.setText(pass.season_short_name);
        holder.passNameView.setText(pass.title);
        // Both prices get the currency string prefixed, e.g. the rs string followed by "199"; the
        // old price was struck through once in the holder constructor.
        holder.getOldPriceView().setText(context.getString(R.string.rs) + pass.actual_amount);
        holder.newPriceView.setText(context.getString(R.string.rs) + pass.pass_price);

        // The image URL is the base URL plus pass.image; both branches cache on disk and skip the
        // fade-in animation.
        if(context instanceof PassStoreActivity){
            Glide.with(context).load(((PassStoreActivity) context).promotionImagesUrl + pass.image).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.passImage);
        }else{
            Glide.with(context).load(fragment.promotionImages + pass.image).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.passImage);
        }
    }

    @Override
    public PassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_pass_store, parent, false);
        return new PassViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return passes.size();
    }

    /**
     * Views are looked up once per holder; click handlers read getAdapterPosition() at tap time so
     * they act on the pass the row shows now, not the one it was built for.
     */
    public class PassViewHolder extends RecyclerView.ViewHolder {


        public ImageView rightArrow;
        public TextView oldPriceView;
        public TextView buyingAmountView;
        public TextView entryTypeView;
        public ImageView passImage;
        public TextView passNameView;
        public TextView newPriceView;
        public TextView seasonNameView;
        public RelativeLayout buySection;
        public LinearLayout topLayout;

        public PassViewHolder(View itemView) {
            super(itemView);
            rightArrow = (ImageView) itemView.findViewById(R.id.iv_right_arrow);
            oldPriceView = (TextView) itemView.findViewById(R.id.tv_old_price);
            entryTypeView = (TextView) itemView.findViewById(R.id.tv_entry_type);
            passImage = (ImageView) itemView.findViewById(R.id.iv_pass_image);
            passNameView = (TextView) itemView.findViewById(R.id.tv_pass_name);
            TextView buyView = (TextView) itemView.findViewById(R.id.tv_buy);
            newPriceView = (TextView) itemView.findViewById(R.id.tv_new_price);
            seasonNameView = (TextView) itemView.findViewById(R.id.tv_season_name);
            buySection = (RelativeLayout) itemView.findViewById(R.id.rl_buy_section);
            buyingAmountView = (TextView) itemView.findViewById(R.id.tv_buying_amount);


            // In the store activity the tap goes to confirmPurchase with the pass id, price,
            // league entries and the bean itself; elsewhere it opens the details screen with the
            // fragment's image base URL.
            buySection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context instanceof PassStoreActivity){
                        ((PassStoreActivity)context).confirmPurchase(passes.get(getAdapterPosition()).pass_id, passes.get(getAdapterPosition()).pass_price, passes.get(getAdapterPosition()).total_league_entries, passes.get(getAdapterPosition()));
                    }else{
                        Intent intent = new Intent(context, PassDetailsActivity.class);
                        intent.putExtra("DATA", passes.get(getAdapterPosition()));
                        intent.putExtra("product_image_url", fragment.promotionImages);
                        intent.putExtra("product_image_url", fragment.promotionImages);
                        intent.putExtra("pass_type",passType);
                        context.startActivity(intent);
                    }
                }
            });
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            // OR keeps the existing paint flags and adds strike-through, so the old price appears
            // crossed out.
            oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Unlike the buy area, this opens the details screen in every context; only the source
            // of the image base URL depends on the context.
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, PassDetailsActivity.class);
                    intent.putExtra("DATA", passes.get(getAdapterPosition()));
                    if(context instanceof PassStoreActivity){
                        intent.putExtra("product_image_url", ((PassStoreActivity) context).promotionImagesUrl);
                    }else{
                        intent.putExtra("product_image_url", fragment.promotionImages);
                    }
                    intent.putExtra("pass_type",passType);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * The getters return the same views as the public fields.
         */
        public ImageView getRightArrow() {
            return rightArrow;
        }

        public TextView getBuyingAmountView() {
            return buyingAmountView;
        }

        public TextView getOldPriceView() {
            return oldPriceView;
        }
    }
}
