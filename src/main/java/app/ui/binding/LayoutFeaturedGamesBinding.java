/*
 * Binds the featured-games layout: inflate builds R.layout.layout_featured_games and passes its
 * root to bind, which requires one RecyclerView under R.id.rv_feature_game and throws a
 * NullPointerException naming that id when it is absent. The root must be a LinearLayoutCompat for
 * bind's cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class LayoutFeaturedGamesBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView featuredList;

  public LayoutFeaturedGamesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView featuredList) {
    this.rootView = rootView;
    this.featuredList = featuredList;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeaturedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_featured_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeaturedGamesBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_feature_game;
      RecyclerView featuredList = (RecyclerView) rootView.findViewById(id);
      if (featuredList == null) {
        break missingId;
      }

      // Reached only after the list is found, so a root of another type surfaces here as
      // ClassCastException.
      return new LayoutFeaturedGamesBinding((LinearLayoutCompat) rootView, featuredList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
