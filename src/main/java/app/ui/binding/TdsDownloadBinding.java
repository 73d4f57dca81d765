/*
 * Wraps an inflated tds_download tree: its root LinearLayout, a TextView, a Spinner, a
 * RecyclerView and a LayoutTdsToolbarBinding built around the included toolbar view. Both inflate
 * overloads end in bind, which resolves each id in turn and throws, naming the id, at the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds tds_download.
 */
public final class TdsDownloadBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the LayoutTdsToolbarBinding made from the toolbar view, not the view itself.
   */
  @NonNull
  public final LayoutTdsToolbarBinding toolbar;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final Spinner yearSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  public TdsDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTdsToolbarBinding toolbar, @NonNull TextView contactUs,
      @NonNull Spinner yearSpinner, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contactUs = contactUs;
    this.yearSpinner = yearSpinner;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tds_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdsDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Found as a plain View because it is only handed to LayoutTdsToolbarBinding.bind. That call
      // runs before the later lookups, so anything it throws surfaces ahead of a missing
      // contact_us or year_spinner.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutTdsToolbarBinding binding_toolbar = LayoutTdsToolbarBinding.bind(toolbar);

      id = R.id.contact_us;
      TextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.year_spinner;
      Spinner yearSpinner = rootView.findViewById(id);
      if (yearSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown here, after all lookups have succeeded.
      return new TdsDownloadBinding((LinearLayout) rootView, binding_toolbar, contactUs,
          yearSpinner, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
