/*
 * Binds the layout_others_games layout: a LinearLayout root holding a RecyclerView list and a
 * title text view. bind requires both children to exist and throws a NullPointerException naming
 * the first missing id. inflate only builds the tree, optionally adds it to the parent, and then
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class OthersGamesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView otherGamesList;

  /**
   * The list and the title are looked up in bind before this constructor runs.
   */
  public OthersGamesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView otherGamesList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.otherGamesList = otherGamesList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_others_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersGamesBinding bind(@NonNull View rootView) {
    int id;
    // rv_other_game is checked before tv_title_viewstub3, so if both are missing the message names
    // the list.
    missingId: {
      id = R.id.rv_other_game;
      RecyclerView otherGamesList = rootView.findViewById(id);
      if (otherGamesList == null) {
        break missingId;
      }

      id = R.id.tv_title_viewstub3;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new OthersGamesBinding((LinearLayout) rootView, otherGamesList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
