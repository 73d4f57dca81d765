/*
 * Binds the layout_my_polls_header layout, rooted in a ConstraintLayout, to a count text view and
 * a title text view. bind checks mtv_polls_count and then tv_title, and throws naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brareno.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutMyPollsHeaderBinding {
  public final ConstraintLayout root;

  public final MaterialTextView pollsCountText;

  /**
   * Typed as plain TextView, so any TextView subclass found under tv_title passes the cast.
   */
  public final TextView titleText;

  public LayoutMyPollsHeaderBinding(ConstraintLayout rootView, MaterialTextView mtvPollsCount,
      TextView tvTitle) {
    this.root = rootView;
    this.pollsCountText = mtvPollsCount;
    this.titleText = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static LayoutMyPollsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  public static LayoutMyPollsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_polls_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMyPollsHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mtv_polls_count;
      MaterialTextView mtvPollsCount = (MaterialTextView) rootView.findViewById(id);
      if (mtvPollsCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups have succeeded.
      return new LayoutMyPollsHeaderBinding((ConstraintLayout) rootView, mtvPollsCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
