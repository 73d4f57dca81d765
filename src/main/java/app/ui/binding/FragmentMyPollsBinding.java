/*
 * Binds six child views of a LinearLayout root into public final fields. inflate creates the
 * layout and delegates to bind, which looks up each id in turn. bind either builds the holder or
 * throws with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds fragment_my_polls.
 */
public final class FragmentMyPollsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView noFixtures;

  /**
   * Typed as plain View, so the view_all lookup accepts any view class and can fail only when the
   * id is absent, not on type.
   */
  @NonNull
  public final View viewAll;

  @NonNull
  public final LinearLayout myPollsLayout;

  /**
   * Besides the root, two LinearLayout parameters share a type, so their order here must match the
   * call in bind or the fields receive each other's views.
   */
  public FragmentMyPollsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView noFixtures, @NonNull View viewAll, @NonNull LinearLayout myPollsLayout) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.noFixtures = noFixtures;
    this.viewAll = viewAll;
    this.myPollsLayout = myPollsLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent. addView
    // attaches it afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPollsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If swipe_refresh is missing, id stays R.id.swipe_refresh and the no_fixtures, view_all and
    // my_polls_layout lookups are skipped.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.no_fixtures;
      TextView noFixtures = rootView.findViewById(id);
      if (noFixtures == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.my_polls_layout;
      LinearLayout myPollsLayout = rootView.findViewById(id);
      if (myPollsLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all lookups passed.
      return new FragmentMyPollsBinding((LinearLayout) rootView, container, progressBar,
          swipeRefresh, noFixtures, viewAll, myPollsLayout);
    }
    // Reached only through a break; the id becomes its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
