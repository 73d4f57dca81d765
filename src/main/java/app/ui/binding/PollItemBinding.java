/*
 * Turns an inflated poll_item tree into a binding with six typed child views plus the root
 * LinearLayout. inflate creates the tree and may add it to a parent, then calls bind. bind
 * requires every child to be found by id and the root to be a LinearLayout. Otherwise it throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds poll_item.
 */
public final class PollItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contestType;

  @NonNull
  public final TextView quiz;

  @NonNull
  public final TextView invest;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView winAmountStatus;

  /**
   * Stores the views exactly as given. The fields never change afterwards, so one binding stays
   * tied to one view tree.
   */
  public PollItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contestType,
      @NonNull TextView quiz, @NonNull TextView invest, @NonNull ImageView userImage,
      @NonNull TextView time, @NonNull TextView winAmountStatus) {
    this.rootView = rootView;
    this.contestType = contestType;
    this.quiz = quiz;
    this.invest = invest;
    this.userImage = userImage;
    this.time = time;
    this.winAmountStatus = winAmountStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but never attaches. addView below attaches
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before calling findViewById. If, say, contest_type and quiz are found
    // but invest is not, the break leaves id equal to R.id.invest.
    missingId: {
      id = R.id.contest_type;
      TextView contestType = rootView.findViewById(id);
      if (contestType == null) {
        break missingId;
      }

      id = R.id.quiz;
      TextView quiz = rootView.findViewById(id);
      if (quiz == null) {
        break missingId;
      }

      id = R.id.invest;
      TextView invest = rootView.findViewById(id);
      if (invest == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.win_amount_status;
      TextView winAmountStatus = rootView.findViewById(id);
      if (winAmountStatus == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of any other type throws ClassCastException at this
      // point.
      return new PollItemBinding((LinearLayout) rootView, contestType, quiz, invest, userImage,
          time, winAmountStatus);
    }
    // Only a break reaches here. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
