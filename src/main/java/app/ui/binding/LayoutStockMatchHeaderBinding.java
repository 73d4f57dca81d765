package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_stock_match_header, a layout included by other screens.
 */
public final class LayoutStockMatchHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvTime;

  public LayoutStockMatchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMatchName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMatchName = tvMatchName;
    this.tvTime = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockMatchHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_match_name;
      TextView tvMatchName = rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutStockMatchHeaderBinding((LinearLayout) rootView, tvMatchName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
