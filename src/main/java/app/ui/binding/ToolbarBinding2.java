/*
 * Binds a toolbar layout rooted in a RelativeLayout. It exposes the back control, title, wallet
 * image, add-money text, notification container and count. There is only bind, with no inflate or
 * getRoot, and the root is not kept, so callers must hold the root themselves. bind checks nine
 * ids in order, casts the root partway through, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.brareno.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ToolbarBinding2 {
  @NonNull
  public final ImageView backBotton;

  @NonNull
  public final ShapeableImageView ivWallet;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final AppCompatTextView mcvAddMoney;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final AppCompatTextView tvNotificationCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * rootView, ivBell, tbToolbar and toolbarRoot are accepted but not stored.
   */
  public ToolbarBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView backBotton,
      @NonNull ShapeableImageView ivBell, @NonNull ShapeableImageView ivWallet,
      @NonNull LinearLayout llBack, @NonNull AppCompatTextView mcvAddMoney,
      @NonNull RelativeLayout rlNotification, @NonNull Toolbar tbToolbar,
      @NonNull RelativeLayout toolbarRoot, @NonNull AppCompatTextView tvNotificationCount,
      @NonNull AppCompatTextView tvTitle) {
    this.backBotton = backBotton;
    this.ivWallet = ivWallet;
    this.llBack = llBack;
    this.mcvAddMoney = mcvAddMoney;
    this.rlNotification = rlNotification;
    this.tvNotificationCount = tvNotificationCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.back_botton;
      ImageView backBotton = rootView.findViewById(id);
      if (backBotton == null) {
        break missingId;
      }

      id = R.id.iv_bell;
      ShapeableImageView ivBell = rootView.findViewById(id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ShapeableImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.mcv_add_money;
      AppCompatTextView mcvAddMoney = rootView.findViewById(id);
      if (mcvAddMoney == null) {
        break missingId;
      }

      id = R.id.rl_notification;
      RelativeLayout rlNotification = rootView.findViewById(id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      // The Toolbar must be present even though no field holds it.
      Toolbar tbToolbar = rootView.findViewById(id);
      if (tbToolbar == null) {
        break missingId;
      }

      // This cast comes after seven lookups, and tv_notification_count and tv_title are checked
      // after it. So a wrong root type throws ClassCastException before those ids are checked.
      RelativeLayout toolbarRoot = (RelativeLayout) rootView;

      id = R.id.tv_notification_count;
      AppCompatTextView tvNotificationCount = rootView.findViewById(id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again; it is the same instance as toolbarRoot.
      return new ToolbarBinding2((RelativeLayout) rootView, backBotton, ivBell, ivWallet, llBack,
          mcvAddMoney, rlNotification, tbToolbar, toolbarRoot, tvNotificationCount, tvTitle);
    }
    // Suppose every view through tb_toolbar is found but tv_title is missing. Then id equals
    // R.id.tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
