/*
 * Binds a poll-detail list item, whose root is a MaterialCardView, to a holder of two parallel
 * user slots. Each slot has a card, an image and a text view. inflate builds the tree detached,
 * adds it to the parent only when asked, and then calls bind. bind checks nine ids in order and
 * throws, naming the first one missing. Two constraint barriers and another text view are required
 * by bind but are not exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.brareno.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerItemUserPollDetailBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Slot fields come in pairs ending in 1 and 2. Each pair maps to ids ending in the same digit,
   * and the text ids spell it tv_user_1 and tv_user_2.
   */
  @NonNull
  public final MaterialCardView mcvUser1;

  @NonNull
  public final MaterialCardView mcvUser2;

  @NonNull
  public final ShapeableImageView sivUser1;

  @NonNull
  public final ShapeableImageView sivUser2;

  @NonNull
  public final MaterialTextView tvUser1;

  @NonNull
  public final MaterialTextView tvUser2;

  /**
   * barrier, barrier2 and materialTextView2 are accepted but dropped; only the card root and the
   * six slot views are kept.
   */
  public RecyclerItemUserPollDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier2,
      @NonNull MaterialTextView materialTextView2, @NonNull MaterialCardView mcvUser1,
      @NonNull MaterialCardView mcvUser2, @NonNull ShapeableImageView sivUser1,
      @NonNull ShapeableImageView sivUser2, @NonNull MaterialTextView tvUser1,
      @NonNull MaterialTextView tvUser2) {
    this.rootView = rootView;
    this.mcvUser1 = mcvUser1;
    this.mcvUser2 = mcvUser2;
    this.sivUser1 = sivUser1;
    this.sivUser2 = sivUser2;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemUserPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is always the inflated card. When attachToParent is true, parent must be
    // non-null and receives the card before bind runs.
    View root = inflater.inflate(R.layout.recycler_item_user_poll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemUserPollDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.barrier;
      // The barrier is looked up like any other view, so removing it from the layout breaks bind
      // even though no field uses it.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = rootView.findViewById(id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.mcv_user1;
      MaterialCardView mcvUser1 = rootView.findViewById(id);
      if (mcvUser1 == null) {
        break missingId;
      }

      id = R.id.mcv_user2;
      MaterialCardView mcvUser2 = rootView.findViewById(id);
      if (mcvUser2 == null) {
        break missingId;
      }

      id = R.id.siv_user1;
      ShapeableImageView sivUser1 = rootView.findViewById(id);
      if (sivUser1 == null) {
        break missingId;
      }

      id = R.id.siv_user2;
      ShapeableImageView sivUser2 = rootView.findViewById(id);
      if (sivUser2 == null) {
        break missingId;
      }

      id = R.id.tv_user_1;
      MaterialTextView tvUser1 = rootView.findViewById(id);
      if (tvUser1 == null) {
        break missingId;
      }

      id = R.id.tv_user_2;
      MaterialTextView tvUser2 = rootView.findViewById(id);
      if (tvUser2 == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed. A root that is not a
      // MaterialCardView throws ClassCastException here.
      return new RecyclerItemUserPollDetailBinding((MaterialCardView) rootView, barrier, barrier2,
          materialTextView2, mcvUser1, mcvUser2, sivUser1, sivUser2, tvUser1, tvUser2);
    }
    // Suppose both cards and both images are found but tv_user_1 is missing. Then id equals
    // R.id.tv_user_1 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
