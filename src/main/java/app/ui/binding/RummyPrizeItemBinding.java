/*
 * Wraps an inflated rummy_prize_item layout and keeps direct references to its LinearLayout root
 * and four TextViews, so they need no repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order, then either builds
 * the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds rummy_prize_item.
 */
public final class RummyPrizeItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView holder;

  @NonNull
  public final TextView roundText;

  public RummyPrizeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rangeText,
      @NonNull TextView amountText, @NonNull TextView holder, @NonNull TextView roundText) {
    this.rootView = rootView;
    this.rangeText = rangeText;
    this.amountText = amountText;
    this.holder = holder;
    this.roundText = roundText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RummyPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RummyPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the new root rather than parent.
    // parent is still supplied so the root's layout_ attributes are resolved against it. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rummy_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RummyPrizeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.range_text;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.holder;
      TextView holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.round_text;
      TextView roundText = rootView.findViewById(id);
      if (roundText == null) {
        break missingId;
      }

      return new RummyPrizeItemBinding((LinearLayout) rootView, rangeText, amountText, holder,
          roundText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
