/*
 * Holds typed references to the views of layout_predictor_toolbar: four image views and a title
 * text view under a root LinearLayout. bind, the only way in here, looks up each child by id in a
 * fixed order and builds the holder when all five are present. The first one not found stops the
 * search, and its resource name goes into the NullPointerException that is thrown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_predictor_toolbar, a layout included by other screens.
 */
public final class LayoutPredictorToolbarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final TextView tvTitle;

  public LayoutPredictorToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLanguage, @NonNull ImageView ivWallet,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivLanguage = ivLanguage;
    this.ivWallet = ivWallet;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPredictorToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run iv_back, iv_info, iv_language, iv_wallet, tv_title; with iv_language and
    // tv_title both missing, the exception names iv_language alone.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPredictorToolbarBinding((LinearLayout) rootView, ivBack, ivInfo, ivLanguage,
          ivWallet, tvTitle);
    }
    // The failing id becomes its package:id/name form, so the message points straight at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
