/*
 * Holds typed references to views of R.layout.bottom_sheet_info_hosting_rewards, found once by ID
 * so callers need no lookups of their own. The usual path is inflate, which builds the layout and
 * passes its root to bind. bind can also be called directly on a tree inflated elsewhere. bind
 * checks five IDs in a fixed order and either returns a binding or throws naming the first ID it
 * could not find.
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

public final class HostingRewardsSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final WebView webView;

  public HostingRewardsSheetBinding(@NonNull LinearLayout rootView,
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
  public static HostingRewardsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // which bind needs for its cast. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.bottom_sheet_info_hosting_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostingRewardsSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the ID that was not
    // found. For example, if only tv_back is absent, iv_close and ll_top pass and the exception
    // names tv_back.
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
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for instance when bind is
      // handed a child of this layout instead of its root.
      return new HostingRewardsSheetBinding((LinearLayout) rootView, ivClose, llTop, tvBack,
          tvChasierTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
