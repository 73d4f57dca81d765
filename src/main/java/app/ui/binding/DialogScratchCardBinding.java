/*
 * Binds the scratch-card dialog layout, whose root is a ConstraintLayout, to a holder of its
 * views. These are the dismiss icon, the after-scratch animation, the scratch area and its label,
 * the message and reward text, the product image and the ScratchCardLayout. inflate creates the
 * tree detached, attaches it on request and delegates to bind. bind checks ten child ids in a
 * fixed order and throws, naming the first one absent. The root is exposed twice, as rootView and
 * as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brareno.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public final class DialogScratchCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivDismissIcon;

  @NonNull
  public final LottieAnimationView lavAfterScratch;

  @NonNull
  public final LinearLayoutCompat llScratch;

  @NonNull
  public final MaterialTextView mtvMsg;

  @NonNull
  public final MaterialTextView mtvRewardName;

  @NonNull
  public final AppCompatTextView mtvScratch;

  @NonNull
  public final ScratchCardLayout scratchCard;

  @NonNull
  public final ShapeableImageView sivProductImage;

  /**
   * materialCardView and mtvRewardMsg must be supplied but are not stored, so callers reach only
   * the eight child views held in fields.
   */
  public DialogScratchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivDismissIcon,
      @NonNull LottieAnimationView lavAfterScratch, @NonNull LinearLayoutCompat llScratch,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialTextView mtvMsg,
      @NonNull MaterialTextView mtvRewardMsg, @NonNull MaterialTextView mtvRewardName,
      @NonNull AppCompatTextView mtvScratch, @NonNull ScratchCardLayout scratchCard,
      @NonNull ShapeableImageView sivProductImage) {
    this.rootView = rootView;
    this.container = container;
    this.ivDismissIcon = ivDismissIcon;
    this.lavAfterScratch = lavAfterScratch;
    this.llScratch = llScratch;
    this.mtvMsg = mtvMsg;
    this.mtvRewardName = mtvRewardName;
    this.mtvScratch = mtvScratch;
    this.scratchCard = scratchCard;
    this.sivProductImage = sivProductImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScratchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the result is always the dialog root itself, whatever
    // the flag.
    View root = inflater.inflate(R.layout.dialog_scratch_card, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind, so a
    // missing child still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScratchCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup. A root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_dismiss_icon;
      // findViewById takes its type from the variable. A view with this id but of another class
      // throws ClassCastException here instead of taking the missing-id path.
      AppCompatImageView ivDismissIcon = rootView.findViewById(id);
      if (ivDismissIcon == null) {
        break missingId;
      }

      id = R.id.lav_after_scratch;
      LottieAnimationView lavAfterScratch = rootView.findViewById(id);
      if (lavAfterScratch == null) {
        break missingId;
      }

      id = R.id.ll_scratch;
      LinearLayoutCompat llScratch = rootView.findViewById(id);
      if (llScratch == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = rootView.findViewById(id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mtv_msg;
      MaterialTextView mtvMsg = rootView.findViewById(id);
      if (mtvMsg == null) {
        break missingId;
      }

      id = R.id.mtv_reward_msg;
      MaterialTextView mtvRewardMsg = rootView.findViewById(id);
      if (mtvRewardMsg == null) {
        break missingId;
      }

      id = R.id.mtv_reward_name;
      MaterialTextView mtvRewardName = rootView.findViewById(id);
      if (mtvRewardName == null) {
        break missingId;
      }

      id = R.id.mtv_scratch;
      AppCompatTextView mtvScratch = rootView.findViewById(id);
      if (mtvScratch == null) {
        break missingId;
      }

      id = R.id.scratchCard;
      ScratchCardLayout scratchCard = rootView.findViewById(id);
      if (scratchCard == null) {
        break missingId;
      }

      id = R.id.siv_product_image;
      ShapeableImageView sivProductImage = rootView.findViewById(id);
      if (sivProductImage == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same instance already held in container.
      return new DialogScratchCardBinding((ConstraintLayout) rootView, container, ivDismissIcon,
          lavAfterScratch, llScratch, materialCardView, mtvMsg, mtvRewardMsg, mtvRewardName,
          mtvScratch, scratchCard, sivProductImage);
    }
    // Suppose the first five lookups succeed and mtv_reward_msg is absent. Then id equals
    // R.id.mtv_reward_msg when the block is left, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
