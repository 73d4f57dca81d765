/*
 * Binds a list of won rewards into rows that show one of two layouts: an unclaimed card with a
 * claim button, or a claimed entry with level, date and image. The owning fragment supplies the
 * server timestamp, current date-time and image base URL read during binding, and receives the
 * claim and copy requests raised by row listeners. Claimed rows of type "7" carry a voucher panel
 * that expands and collapses through animateToggle, which shares the adapter-wide collapsed flag
 * with the row click handler. Clicks on claimed rows of some other types open a wallet, add-cash
 * or passes screen instead.
 */
package app.rewards.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.PassesAndTicketActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.bean.responsebean.LevelRewardDetailBean;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;
import com.brareno.RewardsProgram.AllFrament.MyAllocatedRewardFragment;

import app.util.AppUtils;
import app.util.SimpleHeightAnimation;

import java.util.ArrayList;

public class AllocatedRewardAdapter extends RecyclerView.Adapter<AllocatedRewardAdapter.AllocatedRewardViewHolder> {
    /**
     * Used for inflation, string lookup, Glide loads and starting activities; animateToggle casts
     * it to MyClaimActivity, so it must be one whenever a voucher panel is toggled.
     */
    public Context context;
    /**
     * Source of serverTimestamp, dateTime and imageBaseUrl read at bind time, and target of the
     * selectReward and copyToClipboard calls from row listeners.
     */
    public MyAllocatedRewardFragment fragment;
    /**
     * Held by reference; positions from getAdapterPosition index straight into it, so any change
     * to the list needs a matching notify call before rows are clicked.
     */
    public ArrayList<LevelRewardDetailBean> rewards;
    /**
     * True when the panel about to be toggled is hidden; the row click handler sets it from that
     * panel's visibility just before each toggle, and the animation end writes back the final
     * state.
     */
    public boolean collapsed = true;

    public AllocatedRewardAdapter(Context context, MyAllocatedRewardFragment fragment, ArrayList<LevelRewardDetailBean> rewards) {
        this.context = context;
        this.rewards = rewards;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public AllocatedRewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.my_allocated_reward_item, parent, false);
        return new AllocatedRewardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AllocatedRewardViewHolder holder, int position) {

        // Each branch writes every view it shows, because holders are recycled and would otherwise
        // keep values from an earlier row.
        LevelRewardDetailBean reward = rewards.get(position);
        if (reward.claim_status.equals("0")) {
            // serverTimestamp must parse as a long or this throws NumberFormatException; the
            // result becomes an ISO string compared to card_expiry_date as text, which orders
            // correctly only when both share the same layout and width, so an earlier current time
            // gives a negative result and an active card.
            String currentDate = AppUtils.toIsoTimestamp(Long.parseLong(fragment.serverTimestamp));
            // tag "1" marks an expired card, whose claim button does nothing
            if (currentDate.compareTo(reward.card_expiry_date) < 0) {
                holder.getClaimLayout().setAlpha(1.0f);
                holder.getClaimButton().setTag("0");
                holder.getExpireDateView().setVisibility(View.GONE);
            } else {
                // An expired card stays listed at half opacity, with its expiry date shown under
                // it.
                holder.getClaimLayout().setAlpha(0.5f);
                holder.getClaimButton().setTag("1");
                holder.getExpireDateView().setVisibility(View.GONE);
                holder.getExpireDateView().setVisibility(View.VISIBLE);
                holder.getExpireDateView().setText(context.getResources().getString(R.string.expired_on) + ": " + AppUtils.formatIsoDateYear(reward.card_expiry_date));
            }
            // Both layouts are switched on every bind so a holder recycled from a claimed row
            // shows the claim card.
            holder.getClaimedLayout().setVisibility(View.GONE);
            holder.getClaimLayout().setVisibility(View.VISIBLE);
            holder.getRewardNameView().setText(reward.name);
            holder.getWinDateView().setText(context.getString(R.string.date) + ": " + AppUtils.formatIsoDateYear(reward.win_date));
            // The URL is imageBaseUrl followed by the reward's image path; the default icon shows
            // while the load runs.
            com.bumptech.glide.Glide.with(context)
                    .load(fragment.imageBaseUrl + rewards.get(position).image)
                    .placeholder(R.mipmap.icon_default)
                    .into(holder.getRewardImage());
        } else {
            holder.getClaimedLayout().setVisibility(View.VISIBLE);
            holder.getClaimLayout().setVisibility(View.GONE);
            holder.getLevelView().setText(context.getResources().getString(R.string.level) + " " + reward.level_number);
            holder.getNameView().setText(reward.name);
            holder.getDateView().setText(context.getString(R.string.date) + ": " + AppUtils.formatIsoDateYear(reward.win_date));
            com.bumptech.glide.Glide.with(context)
                    .load(fragment.imageBaseUrl + rewards.get(position).image)
                    .placeholder(R.mipmap.icon_default)
                    .into(holder.getImageView());
            // The panel starts hidden on every bind so a recycled row never opens expanded; the
            // downward arrow set for type "7" matches this collapsed state.
            holder.getDigitalDetailLayout().setVisibility(View.GONE);
            // Only type "7" gets the downward arrow and fills the voucher panel; every other type
            // gets a right arrow and leaves the panel's texts untouched.
            if (reward.type.equals("7")) {
                holder.getLevelView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arraw_grey_bottom, 0);
                // The "XX" marker inside the string resource is replaced with the reward name.
                holder.getCongratulationView().setText(context.getString(R.string.congrates_you_recieve_degital_cupan).replace("XX", reward.name));
                // days is a day count as text between fragment.dateTime and the voucher expiry:
                // "3" shows the formatted expiry date, while "0", a negative value or an empty
                // string shows the expired label; a non-empty, non-numeric value would throw on
                // parse.
                String days = AppUtils.getDaysDifferenceText(fragment.dateTime, reward.voucher_expiry_date);
                if (TextUtils.isEmpty(days) || Integer.parseInt(days) <= 0) {
                    holder.getExpiryDateView().setText(context.getString(R.string.expired));
                } else {
                    holder.getExpiryDateView().setText(AppUtils.formatIsoDateYear(reward.voucher_expiry_date));
                }
                // voucher_code is either "code" or "code,pin"
                String[] vouchers = reward.voucher_code.split(",");
                // "CODE,1234" splits into two parts and shows code, pin and the pin copy icon; a
                // plain "CODE" gives one part and hides both pin views; three or more parts fall
                // to the else branch and show only the first part.
                if (vouchers.length == 2) {
                    holder.getCodeView().setText(vouchers[0]);
                    holder.getPinView().setText(vouchers[1]);
                    holder.getPinView().setVisibility(View.VISIBLE);
                    holder.getCopyPinIcon().setVisibility(View.VISIBLE);

                } else {
                    holder.getCodeView().setText(vouchers[0]);
                    holder.getPinView().setVisibility(View.GONE);
                    holder.getCopyPinIcon().setVisibility(View.GONE);

                }
            } else {
                holder.getLevelView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right_trans, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * Holds the views of both row layouts; lookups run once per holder, and the listeners attached
     * here resolve their row through getAdapterPosition at click time rather than at bind time.
     */
    public class AllocatedRewardViewHolder extends RecyclerView.ViewHolder {


        public LinearLayout claimedLayout;
        public TextView nameView;
        public TextView dateView;
        public ImageView imageView;

        public LinearLayout digitalDetailLayout;

        public TextView levelView;

        public ImageView confirmedIcon;
        public ImageView packedIcon;
        public ImageView shippedIcon;
        public ImageView deliveredIcon;

        public View firstLine;
        public View secondLine;
        public View thirdLine;

        public TextView congratulationView;
        public TextView codeView;
        public TextView expiryDateView;
        public ImageView copyCodeIcon;


        public RelativeLayout claimLayout;
        public ImageView rewardImage;
        public TextView rewardNameView;
        public TextView winDateView;
        public TextView claimButton;
        public TextView expireDateView;
        public TextView pinView;
        public ImageView copyPinIcon;

        public AllocatedRewardViewHolder(@NonNull View itemView) {
            super(itemView);


            claimedLayout = itemView.findViewById(R.id.ll_claimed);
            nameView = itemView.findViewById(R.id.tv_claimsName);
            dateView = itemView.findViewById(R.id.tv_claims_date);
            imageView = itemView.findViewById(R.id.iv_myClaims_image);


            LinearLayout logisticLayout = itemView.findViewById(R.id.ll_bb_logistic);
            digitalDetailLayout = itemView.findViewById(R.id.ll_bb_digital_detail);
            LinearLayout typeRewardLayout = itemView.findViewById(R.id.ll_type_reward);


            TextView monthView = itemView.findViewById(R.id.tv_month);
            levelView = itemView.findViewById(R.id.tv_level);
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


            congratulationView = itemView.findViewById(R.id.tv_congratulation_msg);
            TextView codeMsgView = itemView.findViewById(R.id.tv_code_msg);
            codeView = itemView.findViewById(R.id.tv_code);
            expiryDateView = itemView.findViewById(R.id.tv_exp_date);
            copyCodeIcon = itemView.findViewById(R.id.ic_copy);


            claimLayout = itemView.findViewById(R.id.rl_claim_reward);
            rewardImage = itemView.findViewById(R.id.iv_reward);
            rewardNameView = itemView.findViewById(R.id.tv_reward_name);
            winDateView = itemView.findViewById(R.id.tv_reward_win_date);
            claimButton = itemView.findViewById(R.id.tv_claimbtn);
            TextView deliveryTextView = itemView.findViewById(R.id.tv_delevery_txt);
            expireDateView = itemView.findViewById(R.id.tv_expire_date);
            pinView = itemView.findViewById(R.id.tv_code_pin);
            copyPinIcon = itemView.findViewById(R.id.ic_copy_pin);


            // Reads the tag written during bind at the moment of the click, so only a card bound
            // as active forwards its reward to the fragment.
            claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (claimButton.getTag().equals("0")) {
                        fragment.selectReward(rewards.get(getAdapterPosition()));
                    }
                }
            });


            // Copies whatever the pin view currently shows, which is the value from this holder's
            // last bind.
            copyPinIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.copyToClipboard(pinView.getText().toString());
                }
            });
            copyCodeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.copyToClipboard(codeView.getText().toString());
                }
            });


            // Routes by reward type: "7" toggles the voucher panel, "1", "2" and "3" open
            // WalletActivity with a FROM_GA extra, "4" opens AddCashActivity, "5" opens
            // PassesAndTicketActivity with data set to 1, and any other type does nothing.
            claimedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewards.get(getAdapterPosition()).type.equals("7")) {
                        // collapsed is set from this row's own panel rather than trusted as it
                        // stands, since another row's toggle may have left the shared flag in the
                        // opposite state.
                        if (getDigitalDetailLayout().getVisibility() == View.VISIBLE) {
                            collapsed = false;
                        } else {
                            collapsed = true;
                        }
                        animateToggle(getDigitalDetailLayout(), getLevelView());
                    } else if (rewards.get(getAdapterPosition()).type.equals("1") || rewards.get(getAdapterPosition()).type.equals("2") || rewards.get(getAdapterPosition()).type.equals("3")) {
                        Intent intent = new Intent(context, WalletActivity.class);
                        intent.putExtra("FROM_GA", "from header");
                        context.startActivity(intent);

                    } else if (rewards.get(getAdapterPosition()).type.equals("4")) {
                        Intent intent = new Intent(context, AddCashActivity.class);
                        context.startActivity(intent);

                    } else if (rewards.get(getAdapterPosition()).type.equals("5")) {
                        Intent intent = new Intent(context, PassesAndTicketActivity.class);
                        intent.putExtra("data", 1);
                        context.startActivity(intent);

                    }


                }
            });


        }


        /**
         * Private accessors over the public fields, read by onBindViewHolder and by the row click
         * handler.
         */
        private RelativeLayout getClaimLayout() {
            return claimLayout;
        }

        private TextView getClaimButton() {
            return claimButton;
        }

        private LinearLayout getClaimedLayout() {
            return claimedLayout;
        }

        private TextView getRewardNameView() {
            return rewardNameView;
        }

        private ImageView getRewardImage() {
            return rewardImage;
        }

        private TextView getWinDateView() {
            return winDateView;
        }

        private TextView getNameView() {
            return nameView;
        }

        private TextView getDateView() {
            return dateView;
        }

        private ImageView getImageView() {
            return imageView;
        }

        private LinearLayout getDigitalDetailLayout() {
            return digitalDetailLayout;
        }

        private TextView getLevelView() {
            return levelView;
        }

        private TextView getExpireDateView() {
            return expireDateView;
        }

        private TextView getCongratulationView() {
            return congratulationView;
        }

        private TextView getExpiryDateView() {
            return expiryDateView;
        }

        private TextView getCodeView() {
            return codeView;
        }

        private TextView getPinView() {
            return pinView;
        }

        private ImageView getCopyPinIcon() {
            return copyPinIcon;
        }
    }

    /**
     * collapsed is copied into expanding before the animation starts, so the end callback acts on
     * the direction chosen here even if the flag changes meanwhile; visibility and arrow are
     * settled only in onAnimationEnd.
     */
    public final void animateToggle(final LinearLayout view, final TextView textView) {
        Animation a;
        final boolean expanding = collapsed;
        // third argument: 0 while collapsed, 1 while expanded
        if (collapsed) {
            // context is cast to MyClaimActivity here, so any other host context throws
            // ClassCastException on the first toggle.
            a = new SimpleHeightAnimation(view, 600, 0, (MyClaimActivity) context, false);

        } else {
            a = new SimpleHeightAnimation(view, 600, 1, (MyClaimActivity) context, false);
        }


        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Expanding ends visible with the up arrow and collapsed false; collapsing ends
                // GONE with the down arrow and collapsed true, which is the state the next click
                // reads.
                if (expanding) {
                    view.setVisibility(View.VISIBLE);
                    collapsed = false;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_grey_top, 0);
                } else {
                    view.setVisibility(View.GONE);
                    collapsed = true;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arraw_grey_bottom, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the panel passed in, so only that row's panel changes height.
        view.startAnimation(a);
    }
}
