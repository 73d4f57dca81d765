/*
 * Binds level rewards into cards that take one of three forms, chosen by scratch_status. "0" shows
 * a scratchable card with an expiry countdown, "1" shows the revealed reward with a claim button
 * or voucher code, and any other value shows the unlocked product view. Shared state is read from
 * RewardLoyaltyFragment: the image path, the server date and the eligibility flag. Taps are sent
 * back through its scratch and reward callbacks. Binding stores a "0" or "1" tag on the locked
 * container, and the click listener reads that tag to decide whether scratching is allowed, so
 * each bind must set the tag before the card can be tapped.
 */
package app.rewards.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.LevelRewardDetailBean;
import com.brareno.Fragments.KycTutorialBottomFragment;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;
import com.brareno.RewardsProgram.AllFrament.RewardLoyaltyFragment;
import com.brareno.Fragments.RewardLoyalityContainer;

import app.dialog.DialogHelper;
import app.ui.binding.RewardItemBinding;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LevelRewardAdapter extends RecyclerView.Adapter<LevelRewardAdapter.LevelViewHolder> {
    /**
     * The host fragment supplies promotionImagesPath, serverDate, isEligible and the callbacks
     * that the holder's click listeners invoke.
     */
    private RewardLoyaltyFragment fragment;
    private Context context;
    private ArrayList<LevelRewardDetailBean> levels;


    public LevelRewardAdapter(Context context, ArrayList<LevelRewardDetailBean> levels, RewardLoyaltyFragment fragment) {
        this.context = context;
        this.levels = levels;
        this.fragment = fragment;

    }

    @Override
    public LevelRewardAdapter.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated with no parent, so the parent RecyclerView's layout params are
        // not applied to the row root.
        RewardItemBinding binding = RewardItemBinding.inflate(LayoutInflater.from(context), null, false);
        return new LevelViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(LevelRewardAdapter.LevelViewHolder holder, int position) {
        LevelRewardDetailBean bean = levels.get(position);

        // Status "0" means the reward has not been scratched yet, so the locked scratch container
        // is shown over the reward details.
        if (bean.scratch_status.equals("0")) {
            Glide.with(context).load(fragment.promotionImagesPath + bean.image).
                    into
                            (holder.getBinding().productImageLarge);
            holder.getBinding().rewardNameText.setText(bean.name);
            holder.getBinding().levelsText.setText(context.getResources().
                    getString(R.string.congratulations_you_have_won));

            holder.getBinding().levelText.setText(context.getResources().
                    getString(R.string.level) + " " + bean.level_number);
            // Every branch sets the visibility of all three containers because holders are
            // recycled; a view left untouched would keep the state from the previous row.
            holder.getBinding().unlockedLayout.setVisibility(View.GONE);
            holder.getBinding().containerLocked.setVisibility(View.VISIBLE);
            holder.getBinding().containerVisible.setVisibility(View.INVISIBLE);
            holder.getBinding().levelText.setVisibility(View.VISIBLE);

            // The expiry text compares the server date with date_of_expiry. An empty result hides
            // the countdown and leaves the card scratchable; otherwise the text is parsed as a
            // whole number of days.
            String remainingDays = AppUtils.getDaysDifferenceText(fragment.serverDate, bean.date_of_expiry);

            if (!TextUtils.isEmpty(remainingDays)) {
                holder.getBinding().remainingDaysText.setVisibility(View.VISIBLE);
                holder.getBinding().claimMessage.setVisibility(View.VISIBLE);

                // A value of "3" replaces the XX placeholder to read as expiring in 3 days and
                // keeps the card scratchable. A value of "0" or less marks the card expired with
                // the expiry overlay.
                if (Integer.parseInt(remainingDays) > 0) {
                    holder.getBinding().remainingDaysText.setText(context.getResources().
                            getString(R.string.expires_in_5_days).replace("XX",
                                    remainingDays));
                    holder.getBinding().remainingDaysText.setVisibility(View.VISIBLE);
                    holder.getBinding().claimMessage.setVisibility(View.VISIBLE);
                    // Tag "0" lets the locked container's click handler open the scratch flow.
                    holder.getBinding().containerLocked.setTag("0");
                    holder.getBinding().expiredText.setVisibility(View.GONE);
                    holder.getBinding().levelText.setVisibility(View.VISIBLE);
                    holder.getBinding().overlayImage.setImageResource(R.drawable.ic_scratch_overlay);
                } else {
                    holder.getBinding().remainingDaysText.setText("Expired");
                    // Tag "1" makes the click handler ignore taps on this expired card.
                    holder.getBinding().containerLocked.setTag("1");
                    holder.getBinding().expiredText.setVisibility(View.VISIBLE);
                    holder.getBinding().levelText.setVisibility(View.GONE);
                    holder.getBinding().remainingDaysText.setVisibility(View.GONE);
                    holder.getBinding().claimMessage.setVisibility(View.GONE);
                    holder.getBinding().overlayImage.setImageResource(R.drawable.ic_expires_overlay);

                }
            } else {
                // With no expiry text the card is still scratchable, so the tag is "0" and the
                // countdown views are hidden.
                holder.getBinding().containerLocked.setTag("0");
                holder.getBinding().remainingDaysText.setVisibility(View.GONE);
                holder.getBinding().claimMessage.setVisibility(View.GONE);
                holder.getBinding().expiredText.setVisibility(View.GONE);
                holder.getBinding().overlayImage.setImageResource(R.drawable.ic_scratch_overlay);
            }
        } else if (bean.scratch_status.equals("1")) {
            // Type "6" with claim_status "0" shows the claim button, type "7" shows its voucher
            // code with a copy action, and any other type shows neither.
            if (bean.type.equals("6") && bean.claim_status.equals("0")) {
                holder.getBinding().claimButton.setVisibility(View.VISIBLE);
                holder.getBinding().couponCodeLayout.setVisibility(View.GONE);
            } else if (bean.type.equals("7")) {
                holder.getBinding().couponCodeLayout.setVisibility(View.VISIBLE);
                holder.getBinding().claimButton.setVisibility(View.GONE);
                holder.getBinding().tvCode.setText(bean.voucher_code);
            } else {
                holder.getBinding().couponCodeLayout.setVisibility(View.GONE);
                holder.getBinding().claimButton.setVisibility(View.GONE);
            }

            // Only type "7" vouchers show an expiry message, taken from voucher_expiry_date. A
            // positive day count fills the XX placeholder; zero or less shows the expired string.
            if (bean.type.equals("7")) {
                String remainingDays = AppUtils.getDaysDifferenceText(fragment.serverDate, bean.voucher_expiry_date);

                if (!TextUtils.isEmpty(remainingDays)) {
                    holder.getBinding().messageText.setVisibility(View.VISIBLE);

                    if (Integer.parseInt(remainingDays) > 0) {
                        holder.getBinding().messageText.setText(context.getResources().
                                getString(R.string.expires_in_5_days).replace("XX",
                                        remainingDays));
                    } else {
                        holder.getBinding().messageText.setText(context.getResources().
                                getString(R.string.expired));
                    }
                } else {
                    holder.getBinding().messageText.setVisibility(View.GONE);
                }
            } else {
                holder.getBinding().messageText.setVisibility(View.GONE);
            }

            Glide.with(context).load(fragment.promotionImagesPath + bean.image).into(holder.getBinding()
                    .productImageLarge);
            holder.getBinding().rewardNameText.setText(bean.name);
            holder.getBinding().levelsText.setText(context.getResources().
                    getString(R.string.congratulations_you_have_won));

            holder.getBinding().levelText.setText(context.getResources().
                    getString(R.string.level) + " " + bean.level_number);
            holder.getBinding().unlockedLayout.setVisibility(View.GONE);
            // The locked container is set INVISIBLE, keeping its layout space, while the revealed
            // container is shown.
            holder.getBinding().containerLocked.setVisibility(View.INVISIBLE);
            holder.getBinding().containerVisible.setVisibility(View.VISIBLE);
        } else {
            // Any other scratch_status shows only the unlocked layout, with the product name,
            // level label and product image.
            holder.getBinding().containerLocked.setVisibility(View.GONE);
            holder.getBinding().containerVisible.setVisibility(View.GONE);
            holder.getBinding().unlockedLayout.setVisibility(View.VISIBLE);
            holder.getBinding().tvRewardProductName.setText(bean.name);


            // The level label, such as the level string followed by "4", goes into expiresInText
            // in this layout.
            holder.getBinding().expiresInText.setText(context.getResources()
                    .getString(R.string.level) + " " + bean.level_number);

            Glide.with(context).load(fragment.promotionImagesPath + bean.image).into
                    (holder.getBinding().sivProduct);
        }

    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * Holds the row binding and attaches all click listeners once, when the holder is created
     * rather than on each bind.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {
        private RewardItemBinding binding;

        public LevelViewHolder(RewardItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            bindClicks(itemView);

        }

        private void bindClicks(RewardItemBinding binding) {

            binding.containerLocked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag comes from onBindViewHolder: "0" allows scratching, while "1" for an
                    // expired card makes the tap do nothing.
                    if (binding.containerLocked.getTag().equals("0")) {
                        // Eligible users get the scratch dialog for this row's reward. Other users
                        // get a tutorial bottom sheet shown through the fragment's child manager,
                        // with the row's level_number in the "level" argument.
                        if (fragment.isEligible) {
                            // getAdapterPosition is read at tap time so the reward matches the
                            // row's current position rather than the one it had when it was bound.
                            fragment.showScratchDialog(levels.get(getAdapterPosition()));
                        } else {
                            KycTutorialBottomFragment tutorialFragment = KycTutorialBottomFragment.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putString("level", levels.get(getAdapterPosition()).level_number);
                            tutorialFragment.setArguments(bundle);
                            tutorialFragment.show(fragment.getChildFragmentManager(), "Custom Bottom Sheet");
                        }
                    }
                }
            });
            binding.claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The claim button is only visible for type "6" rewards with claim_status "0",
                    // and it hands that reward to the fragment.
                    fragment.onRewardSelected(levels.get(getAdapterPosition()));
                }
            });

            binding.icCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's voucher_code is copied to the system clipboard as plain text, and
                    // then a copied message is shown as a snackbar.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", levels.get(getAdapterPosition()).voucher_code);
                    clipboard.setPrimaryClip(clip);

                    new DialogHelper().showErrorSnackbar(context, true, context.getResources().
                            getString(R.string.cupan_code_copied));

                }
            });
            binding.containerVisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MyClaimActivity on tab 1. The reward categories are read by casting
                    // the fragment's parent to RewardLoyalityContainer and reaching into its
                    // program fragment's response.
                    Intent intent = new Intent(fragment.getContext(), MyClaimActivity.class);
                    intent
                            .putExtra("tab_name", 1);
                    intent.putExtra("DATA", ((RewardLoyalityContainer) fragment.getParentFragment()).programFragment.responseBean.response.rewardCatogories);
                    fragment.getActivity().startActivity(intent);
                }
            });


        }

        public RewardItemBinding getBinding() {
            return binding;
        }
    }
}
