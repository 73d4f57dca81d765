/*
 * Binds R.layout.recycler_item_tags_filter, whose root is a ConstraintLayout. It exposes that
 * root, a polls-count view and a title view. inflate creates the layout unattached and passes its
 * root to bind. bind requires both child IDs and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brareno.R;
import com.google.android.material.textview.MaterialTextView;

public final class TagsFilterItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView mtvPollsCount;

  @NonNull
  public final TextView tvTitle;

  public TagsFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView mtvPollsCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mtvPollsCount = mtvPollsCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_tags_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsFilterItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each of the two lookups, so if mtv_polls_count is missing the message names
    // it even when tv_title is also absent.
    missingId: {
      id = R.id.mtv_polls_count;
      MaterialTextView mtvPollsCount = rootView.findViewById(id);
      if (mtvPollsCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Typed as a plain TextView, so any TextView subclass with ID tv_title satisfies the lookup.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new TagsFilterItemBinding((ConstraintLayout) rootView, mtvPollsCount, tvTitle);
    }
    // The message ends with the name from getResourceName, for example com.brareno:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
