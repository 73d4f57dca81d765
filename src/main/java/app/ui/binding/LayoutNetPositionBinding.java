/*
 * Holds typed references to the views of layout_net_position, bound only to a tree that already
 * exists. bind looks up one container and three text views by id in a fixed order, and builds the
 * holder once all are found or throws naming the first id that was not. Ids such as tv_invested
 * also appear in other layouts here, but each lookup stays inside the root it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_net_position, a layout included by other screens.
 */
public final class LayoutNetPositionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNetAmount;

  @NonNull
  public final TextView tvInvested;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvReturns;

  public LayoutNetPositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNetAmount, @NonNull TextView tvInvested,
      @NonNull TextView tvNetAmount, @NonNull TextView tvReturns) {
    this.rootView = rootView;
    this.layoutNetAmount = layoutNetAmount;
    this.tvInvested = tvInvested;
    this.tvNetAmount = tvNetAmount;
    this.tvReturns = tvReturns;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Search order is layout_net_amount, tv_invested, tv_net_amount, tv_returns; if
      // tv_net_amount is missing, id stays at it and tv_returns is never searched.
      id = R.id.layout_net_amount;
      LinearLayout layoutNetAmount = rootView.findViewById(id);
      if (layoutNetAmount == null) {
        break missingId;
      }

      id = R.id.tv_invested;
      TextView tvInvested = rootView.findViewById(id);
      if (tvInvested == null) {
        break missingId;
      }

      id = R.id.tv_net_amount;
      TextView tvNetAmount = rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tv_returns;
      TextView tvReturns = rootView.findViewById(id);
      if (tvReturns == null) {
        break missingId;
      }

      // The root must be a LinearLayout itself or this cast throws ClassCastException.
      return new LayoutNetPositionBinding((LinearLayout) rootView, layoutNetAmount, tvInvested,
          tvNetAmount, tvReturns);
    }
    // Reached only by a break; turns the id left in id into package:id/name text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
