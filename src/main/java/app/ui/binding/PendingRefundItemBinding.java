/*
 * Binds the views of R.layout.recycler_item_pending_refund, whose root is a MaterialCardView.
 * inflate creates the layout and passes its root to bind, or a caller binds an existing view
 * directly. bind requires four child IDs and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PendingRefundItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Bound from ID mb_cancel.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Bound from ID mcv_user1, a card inside the root card; getRoot returns the outer card, not this
   * one.
   */
  @NonNull
  public final MaterialCardView userCard1;

  @NonNull
  public final ShapeableImageView sivUser1;

  /**
   * Bound from ID tv_user_1; the field name drops both the tv prefix and the underscore.
   */
  @NonNull
  public final MaterialTextView userName1;

  public PendingRefundItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton mbCancel, @NonNull MaterialCardView mcvUser1,
      @NonNull ShapeableImageView sivUser1, @NonNull MaterialTextView tvUser1) {
    this.rootView = rootView;
    this.cancelButton = mbCancel;
    this.userCard1 = mcvUser1;
    this.sivUser1 = sivUser1;
    this.userName1 = tvUser1;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the returned view is the card itself. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_item_pending_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingRefundItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each lookup, so breaking out leaves it naming the first absent view.
    // For example, a layout lacking siv_user1 reports siv_user1 even if tv_user_1 is also absent.
    missingId: {
      id = R.id.mb_cancel;
      MaterialButton mbCancel = rootView.findViewById(id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mcv_user1;
      MaterialCardView mcvUser1 = rootView.findViewById(id);
      if (mcvUser1 == null) {
        break missingId;
      }

      id = R.id.siv_user1;
      ShapeableImageView sivUser1 = rootView.findViewById(id);
      if (sivUser1 == null) {
        break missingId;
      }

      id = R.id.tv_user_1;
      MaterialTextView tvUser1 = rootView.findViewById(id);
      if (tvUser1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a MaterialCardView, so bind must receive the
      // item's root view.
      return new PendingRefundItemBinding((MaterialCardView) rootView, mbCancel, mcvUser1,
          sivUser1, tvUser1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
