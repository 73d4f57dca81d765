/*
 * Binds the adapter_live_pool layout, a MaterialCardView root holding yes and no buttons, a pool
 * image, four text views and a plain view. inflate creates the tree and delegates to bind. bind
 * performs eight lookups in a fixed order and returns a binding only when all of them succeed.
 * Otherwise it throws a NullPointerException naming the first id that was not found, so every
 * field of a returned instance is non-null.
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

public final class LivePoolItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final ShapeableImageView poolImage;

  @NonNull
  public final MaterialTextView tvDays;

  @NonNull
  public final MaterialTextView tvDetail;

  @NonNull
  public final MaterialTextView tvPoll;

  @NonNull
  public final MaterialTextView tvTag;

  /**
   * Typed as plain View, so any view class at the view6 id is accepted without a cast failure.
   */
  @NonNull
  public final View view6;

  public LivePoolItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnYes, @NonNull ShapeableImageView poolImage,
      @NonNull MaterialTextView tvDays, @NonNull MaterialTextView tvDetail,
      @NonNull MaterialTextView tvPoll, @NonNull MaterialTextView tvTag, @NonNull View view6) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.poolImage = poolImage;
    this.tvDays = tvDays;
    this.tvDetail = tvDetail;
    this.tvPoll = tvPoll;
    this.tvTag = tvTag;
    this.view6 = view6;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true the
    // view is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_live_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePoolItemBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run from btn_no to view6; the first null breaks out with id set to that view's
    // id, and later views are not searched.
    missingId: {
      id = R.id.btn_no;
      MaterialButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_pool_image;
      // findViewById searches only this root's subtree, so another layout that reuses the
      // iv_pool_image id does not interfere.
      ShapeableImageView poolImage = rootView.findViewById(id);
      if (poolImage == null) {
        break missingId;
      }

      id = R.id.tv_days;
      MaterialTextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      MaterialTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_poll;
      MaterialTextView tvPoll = rootView.findViewById(id);
      if (tvPoll == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      MaterialTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view6;
      // Any view carrying this id matches, whatever its class.
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a MaterialCardView.
      return new LivePoolItemBinding((MaterialCardView) rootView, btnNo, btnYes, poolImage, tvDays,
          tvDetail, tvPoll, tvTag, view6);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
