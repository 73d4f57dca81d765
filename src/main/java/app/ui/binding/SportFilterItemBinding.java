/*
 * Binds the adapter_sport_filter layout, a LinearLayoutCompat root holding a filter image, a card
 * and a sport name text. inflate builds the tree and delegates to bind. bind finds the three
 * children in order and either returns a fully populated instance or throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brareno.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class SportFilterItemBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView filterImage;

  /**
   * Found by its own id, mcv_filter_image, separately from filterImage; findViewById searches the
   * whole subtree, so nesting the image inside the card does not affect either lookup.
   */
  @NonNull
  public final MaterialCardView filterCard;

  @NonNull
  public final MaterialTextView sportName;

  public SportFilterItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView filterImage, @NonNull MaterialCardView filterCard,
      @NonNull MaterialTextView sportName) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterCard = filterCard;
    this.sportName = sportName;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SportFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for the
    // explicit add.
    View root = inflater.inflate(R.layout.adapter_sport_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_filter, mcv_filter_image, tv_sport_name; the earliest missing one is the
    // one reported, and the rest are skipped.
    missingId: {
      id = R.id.iv_filter;
      ShapeableImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.mcv_filter_image;
      MaterialCardView filterCard = rootView.findViewById(id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      // Must be a MaterialTextView or a subclass of it; any other class at this id throws
      // ClassCastException.
      MaterialTextView sportName = rootView.findViewById(id);
      if (sportName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new SportFilterItemBinding((LinearLayoutCompat) rootView, filterImage, filterCard,
          sportName);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
