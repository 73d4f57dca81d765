/*
 * Binds the views of R.layout.recycler_item_rewards, whose root is a MaterialCardView. Among its
 * children are locked and visible containers, a coupon-code row, claim controls, several text
 * views and two product images. inflate builds the layout unattached and hands its root to bind.
 * bind looks up twenty-five IDs in alphabetical order, throwing with the first missing one.
 * Otherwise it passes the views to the constructor, which fills the public final fields. Several
 * fields are named differently from their IDs, so the field comments below give each mapping.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RewardItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout containerLocked;

  @NonNull
  public final ConstraintLayout containerVisible;

  @NonNull
  public final ImageView icCopy;

  /**
   * Bound from ID iv_overlay.
   */
  @NonNull
  public final AppCompatImageView overlayImage;

  /**
   * Bound from ID ll_coopan_code, a LinearLayout; the ID is spelled that way in the layout.
   */
  @NonNull
  public final LinearLayout couponCodeLayout;

  /**
   * Bound from ID ll_unlocked, which is a ConstraintLayout despite the ll prefix.
   */
  @NonNull
  public final ConstraintLayout unlockedLayout;

  /**
   * Bound from ID mtv_claim; the view is a MaterialButton, not a MaterialTextView as the prefix
   * suggests.
   */
  @NonNull
  public final MaterialButton claimButton;

  /**
   * Bound from ID mtv_claim_msg.
   */
  @NonNull
  public final MaterialTextView claimMessage;

  /**
   * Bound from ID mtv_expired; expiresInText is a separate view with ID mtv_expires_in.
   */
  @NonNull
  public final MaterialTextView expiredText;

  /**
   * Bound from ID mtv_level; levelsText below comes from the separate ID mtv_levels.
   */
  @NonNull
  public final MaterialTextView levelText;

  @NonNull
  public final MaterialTextView levelsText;

  /**
   * Bound from ID mtv_msg.
   */
  @NonNull
  public final MaterialTextView messageText;

  /**
   * Bound from ID mtv_remaining_days.
   */
  @NonNull
  public final MaterialTextView remainingDaysText;

  /**
   * Bound from ID mtv_reward_name.
   */
  @NonNull
  public final MaterialTextView rewardNameText;

  @NonNull
  public final MaterialTextView mtvValidTill;

  @NonNull
  public final ShapeableImageView sivProduct;

  /**
   * Bound from ID siv_product_image, a separate view from sivProduct (ID siv_product).
   */
  @NonNull
  public final ShapeableImageView productImageLarge;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvRewardProductName;

  /**
   * Bound from ID mtv_expires_in.
   */
  @NonNull
  public final MaterialTextView expiresInText;

  /**
   * Parameters follow bind's alphabetical lookup order, so mtvExpiresIn sits between mtvExpired
   * and mtvLevel. A new view must go at the same position in both places.
   */
  public RewardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout containerLocked,
      @NonNull ConstraintLayout containerVisible, @NonNull ImageView icCopy,
      @NonNull AppCompatImageView ivOverlay, @NonNull ConstraintLayout linearLayoutCompat,
      @NonNull LinearLayout llCoopanCode, @NonNull ConstraintLayout llUnlocked,
      @NonNull MaterialButton mtvClaim, @NonNull MaterialTextView mtvClaimMsg,
      @NonNull MaterialTextView mtvExpired, @NonNull MaterialTextView mtvExpiresIn,
      @NonNull MaterialTextView mtvLevel, @NonNull MaterialTextView mtvLevels,
      @NonNull MaterialTextView mtvMsg, @NonNull MaterialTextView mtvRemainingDays,
      @NonNull MaterialTextView mtvRewardName, @NonNull MaterialTextView mtvValidTill,
      @NonNull RelativeLayout rlClaimCoupon,
      @NonNull ShapeableImageView sivProduct, @NonNull ShapeableImageView sivProductImage,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvRewardProductName,
      @NonNull AppCompatTextView tvRewardSubtitle) {
    this.rootView = rootView;
    this.containerLocked = containerLocked;
    this.containerVisible = containerVisible;
    this.icCopy = icCopy;
    this.overlayImage = ivOverlay;
    this.couponCodeLayout = llCoopanCode;
    this.unlockedLayout = llUnlocked;
    this.claimButton = mtvClaim;
    this.claimMessage = mtvClaimMsg;
    this.expiredText = mtvExpired;
    this.levelText = mtvLevel;
    this.levelsText = mtvLevels;
    this.messageText = mtvMsg;
    this.remainingDaysText = mtvRemainingDays;
    this.rewardNameText = mtvRewardName;
    this.mtvValidTill = mtvValidTill;
    this.sivProduct = sivProduct;
    this.productImageLarge = sivProductImage;
    this.tvCode = tvCode;
    // Assigned after tvCode although its parameter comes earlier. Assignment order has no effect
    // because each final field is set exactly once.
    this.expiresInText = mtvExpiresIn;
    this.tvRewardProductName = tvRewardProductName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root that bind casts, while a non-null
    // parent still supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.recycler_item_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup first writes its ID into id, so a break carries the failing ID to the throw
    // below. For example, if mtv_level and tv_code are both absent, the message names mtv_level
    // because it is checked first.
    missingId: {
      // appCompatImageView and linearLayoutCompat are literal camel-case IDs in the layout and
      // must stay present for bind to succeed.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.container_locked;
      ConstraintLayout containerLocked = rootView.findViewById(id);
      if (containerLocked == null) {
        break missingId;
      }

      id = R.id.container_visible;
      ConstraintLayout containerVisible = rootView.findViewById(id);
      if (containerVisible == null) {
        break missingId;
      }

      id = R.id.ic_copy;
      ImageView icCopy = rootView.findViewById(id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.iv_overlay;
      AppCompatImageView ivOverlay = rootView.findViewById(id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      // The view with ID linearLayoutCompat is read as a ConstraintLayout. If it is any other
      // class, the assignment throws ClassCastException, not the missing-ID exception.
      ConstraintLayout linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.ll_coopan_code;
      LinearLayout llCoopanCode = rootView.findViewById(id);
      if (llCoopanCode == null) {
        break missingId;
      }

      id = R.id.ll_unlocked;
      ConstraintLayout llUnlocked = rootView.findViewById(id);
      if (llUnlocked == null) {
        break missingId;
      }

      id = R.id.mtv_claim;
      // Read as a MaterialButton; a different view type under mtv_claim throws ClassCastException
      // here.
      MaterialButton mtvClaim = rootView.findViewById(id);
      if (mtvClaim == null) {
        break missingId;
      }

      id = R.id.mtv_claim_msg;
      MaterialTextView mtvClaimMsg = rootView.findViewById(id);
      if (mtvClaimMsg == null) {
        break missingId;
      }

      id = R.id.mtv_expired;
      MaterialTextView mtvExpired = rootView.findViewById(id);
      if (mtvExpired == null) {
        break missingId;
      }

      id = R.id.mtv_expires_in;
      MaterialTextView mtvExpiresIn = rootView.findViewById(id);
      if (mtvExpiresIn == null) {
        break missingId;
      }

      id = R.id.mtv_level;
      MaterialTextView mtvLevel = rootView.findViewById(id);
      if (mtvLevel == null) {
        break missingId;
      }

      id = R.id.mtv_levels;
      MaterialTextView mtvLevels = rootView.findViewById(id);
      if (mtvLevels == null) {
        break missingId;
      }

      id = R.id.mtv_msg;
      MaterialTextView mtvMsg = rootView.findViewById(id);
      if (mtvMsg == null) {
        break missingId;
      }

      id = R.id.mtv_remaining_days;
      MaterialTextView mtvRemainingDays = rootView.findViewById(id);
      if (mtvRemainingDays == null) {
        break missingId;
      }

      id = R.id.mtv_reward_name;
      MaterialTextView mtvRewardName = rootView.findViewById(id);
      if (mtvRewardName == null) {
        break missingId;
      }

      id = R.id.mtv_valid_till;
      MaterialTextView mtvValidTill = rootView.findViewById(id);
      if (mtvValidTill == null) {
        break missingId;
      }

      id = R.id.rl_claim_coupon;
      RelativeLayout rlClaimCoupon = rootView.findViewById(id);
      if (rlClaimCoupon == null) {
        break missingId;
      }

      id = R.id.siv_product;
      ShapeableImageView sivProduct = rootView.findViewById(id);
      if (sivProduct == null) {
        break missingId;
      }

      id = R.id.siv_product_image;
      ShapeableImageView sivProductImage = rootView.findViewById(id);
      if (sivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_reward_product_name;
      AppCompatTextView tvRewardProductName = rootView.findViewById(id);
      if (tvRewardProductName == null) {
        break missingId;
      }

      id = R.id.tv_reward_subtitle;
      AppCompatTextView tvRewardSubtitle = rootView.findViewById(id);
      if (tvRewardSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a MaterialCardView.
      return new RewardItemBinding((MaterialCardView) rootView, appCompatImageView, containerLocked,
          containerVisible, icCopy, ivOverlay, linearLayoutCompat, llCoopanCode, llUnlocked,
          mtvClaim, mtvClaimMsg, mtvExpired, mtvExpiresIn, mtvLevel, mtvLevels, mtvMsg,
          mtvRemainingDays, mtvRewardName, mtvValidTill, rlClaimCoupon, sivProduct,
          sivProductImage, tvCode, tvRewardProductName, tvRewardSubtitle);
    }
    // getResourceName yields package:type/entry, for example com.brareno:id/tv_code, which is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
