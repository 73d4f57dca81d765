/*
 * Binds the player stocks details layout: a button, plus a header included as a separate layout
 * and wrapped in its own LayoutStockMatchHeaderBinding. inflate builds the tree from
 * R.layout.activity_player_stocks_details and calls bind. bind finds btn_player_list, then
 * match_header, and hands the header view to the nested binding's bind. It throws a
 * NullPointerException naming the first of its own ids that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds activity_player_stocks_details.
 */
public final class ActivityPlayerStocksDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPlayerList;

  /**
   * Holds a nested binding rather than a view, so the header's children are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutStockMatchHeaderBinding matchHeader;

  public ActivityPlayerStocksDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlayerList, @NonNull LayoutStockMatchHeaderBinding matchHeader) {
    this.rootView = rootView;
    this.btnPlayerList = btnPlayerList;
    this.matchHeader = matchHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerStocksDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerStocksDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_stocks_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerStocksDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_player_list;
      Button btnPlayerList = rootView.findViewById(id);
      if (btnPlayerList == null) {
        break missingId;
      }

      id = R.id.match_header;
      // Fetched as plain View because only its presence is checked here. Its contents are resolved
      // by the nested bind below.
      View matchHeader = rootView.findViewById(id);
      if (matchHeader == null) {
        break missingId;
      }
      // Runs only once match_header exists. Any exception from the nested bind passes out of this
      // method unchanged, before the root cast is tried.
      LayoutStockMatchHeaderBinding binding_matchHeader = LayoutStockMatchHeaderBinding.bind(matchHeader);

      return new ActivityPlayerStocksDetailsBinding((LinearLayout) rootView, btnPlayerList,
          binding_matchHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
