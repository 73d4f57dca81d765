/*
 * Binds the fragment_reward_loyality layout. inflate creates it detached and may add it to a
 * parent before calling bind. bind requires a progress container, a progress bar, a rewards list
 * and an empty-state text, looked up in that order, and throws a NullPointerException naming the
 * first id that is not found. The constructor keeps the container, the list and the text; the
 * progress bar is only required to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class RewardLoyaltyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RecyclerView rewards;

  @NonNull
  public final AppCompatTextView noCardFound;

  public RewardLoyaltyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerRewards,
      @NonNull AppCompatTextView tvNoCardFound) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    // The view under recycler_rewards is stored as rewards, and tv_no_card_found as noCardFound.
    this.rewards = recyclerRewards;
    this.noCardFound = tvNoCardFound;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_reward_loyality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardLoyaltyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one exits the block with its id.
    int id;
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      // The progress bar must be present for bind to succeed, though no field holds it afterwards.
      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recycler_rewards;
      RecyclerView recyclerRewards = rootView.findViewById(id);
      if (recyclerRewards == null) {
        break missingId;
      }

      id = R.id.tv_no_card_found;
      AppCompatTextView tvNoCardFound = rootView.findViewById(id);
      if (tvNoCardFound == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RewardLoyaltyBinding((ConstraintLayout) rootView, llProgress, progressLoading,
          recyclerRewards, tvNoCardFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
