/*
 * Holds typed references to the views of the recycler_item_add_money layout, whose root is a
 * MaterialCardView, so callers reach the apply button and two text views without repeated lookups.
 * inflate builds the view tree and passes it to bind. bind finds each child by id and either
 * returns an instance whose fields never change afterward or throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AddMoneyItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton mtbApply;

  @NonNull
  public final AppCompatTextView mtvDescription;

  @NonNull
  public final AppCompatTextView mtvMonth;

  public AddMoneyItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull MaterialButton mtbApply, @NonNull AppCompatTextView mtvDescription,
      @NonNull AppCompatTextView mtvMonth) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mtbApply = mtbApply;
    this.mtvDescription = mtvDescription;
    this.mtvMonth = mtvMonth;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but with a non-null parent lets the parent supply layout
    // params while adding stays under this method's control; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.recycler_item_add_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoneyItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block lets the code below report
    // exactly which view was missing; for example, if mtv_description is absent, mtv_month is
    // never looked up and the message names mtv_description.
    missingId: {
      // Throws ClassCastException if the given root is not a MaterialCardView; the card is the
      // root itself, not a child found by id.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.mtb_apply;
      MaterialButton mtbApply = rootView.findViewById(id);
      if (mtbApply == null) {
        break missingId;
      }

      id = R.id.mtv_description;
      AppCompatTextView mtvDescription = rootView.findViewById(id);
      if (mtvDescription == null) {
        break missingId;
      }

      id = R.id.mtv_month;
      AppCompatTextView mtvMonth = rootView.findViewById(id);
      if (mtvMonth == null) {
        break missingId;
      }

      return new AddMoneyItemBinding((MaterialCardView) rootView, cardView, mtbApply,
          mtvDescription, mtvMonth);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
