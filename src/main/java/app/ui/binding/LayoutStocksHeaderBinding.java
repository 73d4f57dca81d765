/*
 * Holds typed references to the views of layout_stocks_header, bound to a tree that already
 * exists. bind looks up a button, two image views, a LinearLayout and a title text view by id in a
 * fixed order. The holder is built only when all five are found; otherwise the search stops at the
 * first missing id and throws with its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_stocks_header, a layout included by other screens.
 */
public final class LayoutStocksHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnMyPortfolio;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvHeaderTitle;

  public LayoutStocksHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnMyPortfolio,
      @NonNull ImageView ivVideo, @NonNull ImageView ivWallet, @NonNull LinearLayout llBack,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnMyPortfolio = btnMyPortfolio;
    this.ivVideo = ivVideo;
    this.ivWallet = ivWallet;
    this.llBack = llBack;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStocksHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // btn_my_portfolio comes first, then iv_video, iv_wallet, ll_back and tv_header_title; with
    // ll_back missing, id ends at ll_back and the title is never searched.
    missingId: {
      id = R.id.btn_my_portfolio;
      Button btnMyPortfolio = rootView.findViewById(id);
      if (btnMyPortfolio == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutStocksHeaderBinding((LinearLayout) rootView, btnMyPortfolio, ivVideo,
          ivWallet, llBack, tvHeaderTitle);
    }
    // The failing numeric id is turned into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
