/*
 * Binds the fragment_tags_filter layout. inflate creates it detached, optionally adds it to a
 * parent and calls bind. bind requires a text view, two RecyclerViews, the included toolbar and an
 * empty-state text, and wraps the toolbar in a ToolbarBinding. The first id that is not found
 * stops it with a NullPointerException naming that resource. The constructor stores everything
 * except the first text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class TagsFilterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFilteredTags;

  @NonNull
  public final RecyclerView rvSportFilter;

  @NonNull
  public final ToolbarBinding tool;

  @NonNull
  public final AppCompatTextView tvNoPolls;

  /**
   * appCompatTextView is required by bind but not stored, so it cannot be reached through this
   * binding.
   */
  public TagsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull RecyclerView rvFilteredTags,
      @NonNull RecyclerView rvSportFilter, @NonNull ToolbarBinding tool,
      @NonNull AppCompatTextView tvNoPolls) {
    this.rootView = rootView;
    this.rvFilteredTags = rvFilteredTags;
    this.rvSportFilter = rvSportFilter;
    this.tool = tool;
    this.tvNoPolls = tvNoPolls;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tags_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one exits the block with its id.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.rv_filtered_tags;
      RecyclerView rvFilteredTags = rootView.findViewById(id);
      if (rvFilteredTags == null) {
        break missingId;
      }

      id = R.id.rv_sport_filter;
      RecyclerView rvSportFilter = rootView.findViewById(id);
      if (rvSportFilter == null) {
        break missingId;
      }

      id = R.id.tool;
      View tool = rootView.findViewById(id);
      if (tool == null) {
        break missingId;
      }
      // Wrapped only after the null check, so an absent toolbar is reported under the id tool.
      ToolbarBinding binding_tool = ToolbarBinding.bind(tool);

      id = R.id.tv_no_polls;
      AppCompatTextView tvNoPolls = rootView.findViewById(id);
      if (tvNoPolls == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; arguments follow the
      // constructor order.
      return new TagsFilterBinding((ConstraintLayout) rootView, appCompatTextView, rvFilteredTags,
          rvSportFilter, binding_tool, tvNoPolls);
    }
    // id is the id whose lookup returned null, e.g. tv_no_polls when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
