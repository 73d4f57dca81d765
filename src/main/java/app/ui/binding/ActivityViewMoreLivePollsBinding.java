/*
 * Binds the activity_view_more_live_polls layout, whose root is a ConstraintLayout, to a
 * RecyclerView field and to a ToolbarBinding built from the included view with id tool. inflate
 * builds the tree and calls bind, which checks the two ids in order and throws, naming the first
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class ActivityViewMoreLivePollsBinding {
  public final ConstraintLayout root;

  public final RecyclerView rvLivePolls;

  /**
   * Built by ToolbarBinding.bind from the view found under id tool.
   */
  public final ToolbarBinding toolbar;

  public ActivityViewMoreLivePollsBinding(ConstraintLayout rootView, RecyclerView rvLivePolls,
      ToolbarBinding tool) {
    this.root = rootView;
    this.rvLivePolls = rvLivePolls;
    this.toolbar = tool;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityViewMoreLivePollsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityViewMoreLivePollsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout's own root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_view_more_live_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityViewMoreLivePollsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_live_polls;
      RecyclerView rvLivePolls = (RecyclerView) rootView.findViewById(id);
      if (rvLivePolls == null) {
        break missingId;
      }

      id = R.id.tool;
      // Fetched as a plain View and null-checked before being wrapped, so ToolbarBinding.bind is
      // never handed null.
      View tool = rootView.findViewById(id);
      if (tool == null) {
        break missingId;
      }
      ToolbarBinding binding_tool = ToolbarBinding.bind(tool);

      return new ActivityViewMoreLivePollsBinding((ConstraintLayout) rootView, rvLivePolls,
          binding_tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
