/*
 * Holds typed references to the views of layout_stock_match_header, bound to a tree that already
 * exists. bind searches six children by id in a fixed order: two text views, two image views,
 * another text view and a LinearLayout. When all six are found it returns a holder wrapping them
 * and the root; the first child not found stops the search and throws with that id's resource
 * name. Fields are final, so a holder keeps the views it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_stock_match_header, a layout included by other screens.
 */
public final class LayoutStockMatchHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvHowItWorks;

  /**
   * Typed as LinearLayout, not as an image or button, so the view under ll_back must be a
   * LinearLayout for bind to work.
   */
  @NonNull
  public final LinearLayout llBack;

  public LayoutStockMatchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMatchName, @NonNull TextView tvTime, @NonNull ImageView ivWallet,
      @NonNull ImageView ivVideo, @NonNull TextView tvHowItWorks, @NonNull LinearLayout llBack) {
    this.rootView = rootView;
    this.tvMatchName = tvMatchName;
    this.tvTime = tvTime;
    this.ivWallet = ivWallet;
    this.ivVideo = ivVideo;
    this.tvHowItWorks = tvHowItWorks;
    this.llBack = llBack;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockMatchHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is tv_match_name, tv_time, iv_wallet, iv_video, tv_how_it_works, ll_back; if
    // iv_video is absent, id is left at iv_video and the last two are never searched.
    missingId: {
      id = R.id.tv_match_name;
      TextView tvMatchName = rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = rootView.findViewById(id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutStockMatchHeaderBinding((LinearLayout) rootView, tvMatchName, tvTime,
          ivWallet, ivVideo, tvHowItWorks, llBack);
    }
    // The id held when the block was left becomes package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
