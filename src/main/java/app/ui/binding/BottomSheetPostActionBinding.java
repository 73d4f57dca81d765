/*
 * Wraps the post-action bottom-sheet layout in a holder of its views. inflate builds the view tree
 * unattached, adds it to a parent when asked, and then hands it to bind. bind finds each required
 * child by id and packs the results into final fields. The root must be a LinearLayout, and the
 * title, message, cross icon and OK button are exposed; ll_top must exist but is not kept.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class BottomSheetPostActionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final ImageView tvCross;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The llTop argument is taken so that bind insists on its presence, but no field keeps it.
   */
  public BottomSheetPostActionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnOk, @NonNull RelativeLayout llTop, @NonNull ImageView tvCross,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvCross = tvCross;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPostActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added separately, so the root returned is
    // always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.bottomsheet_post_action, parent, false);
    // When attachToParent is true, parent must be non-null for addView. The view is added before
    // bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPostActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_cross;
      ImageView tvCross = rootView.findViewById(id);
      if (tvCross == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      return new BottomSheetPostActionBinding((LinearLayout) rootView, btnOk, llTop, tvCross,
          tvMsg, tvTitle);
    }
    // id still holds the last id tried. If btn_ok is found but ll_top is not, the message names
    // ll_top's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
