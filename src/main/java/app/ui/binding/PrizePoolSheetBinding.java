/*
 * Binds R.layout.bottom_sheet_info_prize_pool, checking the same five IDs in the same order as the
 * hosting-rewards binding. inflate creates the layout unattached, optionally adds it to a parent,
 * and passes its root to bind. bind either returns a binding holding the root, close icon and
 * WebView, or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class PrizePoolSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final WebView webView;

  public PrizePoolSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout llTop,
      @NonNull AppCompatTextView tvBack, @NonNull AppCompatTextView tvChasierTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizePoolSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent, and
    // bind depends on that for its cast. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_info_prize_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizePoolSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each ID is written into id before its lookup, so a break out of this block reports exactly
    // the view that failed. If only web_view is missing, the four earlier lookups succeed and the
    // message names web_view.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_chasier_title;
      AppCompatTextView tvChasierTitle = rootView.findViewById(id);
      if (tvChasierTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      // If a view with ID web_view exists but is not a WebView, the assignment throws
      // ClassCastException rather than reaching the missing-ID message.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new PrizePoolSheetBinding((LinearLayout) rootView, ivClose, llTop, tvBack,
          tvChasierTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
