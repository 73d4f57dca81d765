/*
 * Binds the views of R.layout.bottom_sheet_matched_poll, a layout with a header card, a data card,
 * a progress indicator and two parallel sets of user views. inflate builds the layout without
 * attaching it, optionally adds it to a parent, then hands its root to bind. bind looks up
 * twenty-four IDs in a fixed order and stops at the first one missing with a NullPointerException
 * naming it. If every ID is found, bind passes all the views to the constructor, which fills the
 * public final fields. The fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;

import com.brareno.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class MatchedPollSheetBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound from ID mcv_data; the field name differs from the ID, so search the layout for mcv_data
   * when tracing it.
   */
  @NonNull
  public final MaterialCardView dataCard;

  /**
   * Bound from ID mcv_header.
   */
  @NonNull
  public final MaterialCardView headerCard;

  /**
   * Bound from ID pb_progress, a CircularProgressIndicator.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ShapeableImageView sivUser1;

  @NonNull
  public final ShapeableImageView sivUser2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUser1;

  @NonNull
  public final MaterialTextView tvUser2;

  @NonNull
  public final AppCompatTextView user1MatchAmount;

  @NonNull
  public final AppCompatTextView user1MatchTime;

  @NonNull
  public final AppCompatTextView user1PollAmount;

  @NonNull
  public final AppCompatTextView user1Submission;

  @NonNull
  public final AppCompatTextView user2MatchAmount;

  @NonNull
  public final AppCompatTextView user2MatchTime;

  @NonNull
  public final AppCompatTextView user2PollAmount;

  @NonNull
  public final AppCompatTextView user2Submission;

  /**
   * Arguments come in the same order bind looks the views up, which is alphabetical by ID, so a
   * new view should be inserted at its alphabetical place in both the lookup chain and this list.
   */
  public MatchedPollSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llTop, @NonNull MaterialTextView materialTextView2,
      @NonNull MaterialCardView mcvData, @NonNull MaterialCardView mcvHeader,
      @NonNull MaterialCardView mcvUser1, @NonNull MaterialCardView mcvUser2,
      @NonNull CircularProgressIndicator pbProgress, @NonNull RelativeLayout rlProgress,
      @NonNull ShapeableImageView sivUser1, @NonNull ShapeableImageView sivUser2,
      @NonNull AppCompatTextView tvTitle, @NonNull MaterialTextView tvUser1,
      @NonNull MaterialTextView tvUser2, @NonNull AppCompatTextView user1MatchAmount,
      @NonNull AppCompatTextView user1MatchTime, @NonNull AppCompatTextView user1PollAmount,
      @NonNull AppCompatTextView user1Submission, @NonNull AppCompatTextView user2MatchAmount,
      @NonNull AppCompatTextView user2MatchTime, @NonNull AppCompatTextView user2PollAmount,
      @NonNull AppCompatTextView user2Submission) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    // Fields with names that differ from their IDs take their value here from the argument named
    // after the ID, such as mcvData.
    this.dataCard = mcvData;
    this.headerCard = mcvHeader;
    this.progressBar = pbProgress;
    this.sivUser1 = sivUser1;
    this.sivUser2 = sivUser2;
    this.tvTitle = tvTitle;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
    this.user1MatchAmount = user1MatchAmount;
    this.user1MatchTime = user1MatchTime;
    this.user1PollAmount = user1PollAmount;
    this.user1Submission = user1Submission;
    this.user2MatchAmount = user2MatchAmount;
    this.user2MatchTime = user2MatchTime;
    this.user2PollAmount = user2PollAmount;
    this.user2Submission = user2Submission;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchedPollSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. It also
    // returns the inflated root itself, which is what bind casts. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_matched_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchedPollSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break out of this labeled block skips the constructor call and reaches the throw below
    // with id still set to the last ID tried. The local String missingId further down may share
    // this label's name because Java keeps labels and variables in separate namespaces.
    missingId: {
      // IDs are checked alphabetically, so when several are missing the one reported is the first
      // in that order. For example, with both tv_title and iv_close gone, the message names
      // iv_close.
      id = R.id.barrier;
      // findViewById searches rootView and its descendants and returns the first match in
      // depth-first order, so a duplicated ID binds only that first view. If the found view is not
      // of the declared type, the assignment throws ClassCastException instead of reaching the
      // missing-ID path.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Looked up as a plain ImageView, so any ImageView subclass under iv_close satisfies it.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // This camel-case ID is still required: removing the view with this ID from the layout makes
      // bind throw.
      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = rootView.findViewById(id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.mcv_data;
      MaterialCardView mcvData = rootView.findViewById(id);
      if (mcvData == null) {
        break missingId;
      }

      id = R.id.mcv_header;
      MaterialCardView mcvHeader = rootView.findViewById(id);
      if (mcvHeader == null) {
        break missingId;
      }

      id = R.id.mcv_user1;
      MaterialCardView mcvUser1 = rootView.findViewById(id);
      if (mcvUser1 == null) {
        break missingId;
      }

      id = R.id.mcv_user2;
      MaterialCardView mcvUser2 = rootView.findViewById(id);
      if (mcvUser2 == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      CircularProgressIndicator pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.siv_user1;
      ShapeableImageView sivUser1 = rootView.findViewById(id);
      if (sivUser1 == null) {
        break missingId;
      }

      id = R.id.siv_user2;
      ShapeableImageView sivUser2 = rootView.findViewById(id);
      if (sivUser2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The IDs put an underscore before the digit (tv_user_1) while the fields do not (tvUser1).
      id = R.id.tv_user_1;
      MaterialTextView tvUser1 = rootView.findViewById(id);
      if (tvUser1 == null) {
        break missingId;
      }

      id = R.id.tv_user_2;
      MaterialTextView tvUser2 = rootView.findViewById(id);
      if (tvUser2 == null) {
        break missingId;
      }

      // The four user_1 text IDs here mirror the four user_2 IDs below one for one. Adding a view
      // to one set without the other keeps bind working, since each ID is checked on its own.
      id = R.id.user_1_match_amount;
      AppCompatTextView user1MatchAmount = rootView.findViewById(id);
      if (user1MatchAmount == null) {
        break missingId;
      }

      id = R.id.user_1_match_time;
      AppCompatTextView user1MatchTime = rootView.findViewById(id);
      if (user1MatchTime == null) {
        break missingId;
      }

      id = R.id.user_1_poll_amount;
      AppCompatTextView user1PollAmount = rootView.findViewById(id);
      if (user1PollAmount == null) {
        break missingId;
      }

      id = R.id.user_1_submission;
      AppCompatTextView user1Submission = rootView.findViewById(id);
      if (user1Submission == null) {
        break missingId;
      }

      id = R.id.user_2_match_amount;
      AppCompatTextView user2MatchAmount = rootView.findViewById(id);
      if (user2MatchAmount == null) {
        break missingId;
      }

      id = R.id.user_2_match_time;
      AppCompatTextView user2MatchTime = rootView.findViewById(id);
      if (user2MatchTime == null) {
        break missingId;
      }

      id = R.id.user_2_poll_amount;
      AppCompatTextView user2PollAmount = rootView.findViewById(id);
      if (user2PollAmount == null) {
        break missingId;
      }

      id = R.id.user_2_submission;
      AppCompatTextView user2Submission = rootView.findViewById(id);
      if (user2Submission == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new MatchedPollSheetBinding((LinearLayoutCompat) rootView, barrier, barrier2, ivClose,
          llTop, materialTextView2, mcvData, mcvHeader, mcvUser1, mcvUser2, pbProgress, rlProgress,
          sivUser1, sivUser2, tvTitle, tvUser1, tvUser2, user1MatchAmount, user1MatchTime,
          user1PollAmount, user1Submission, user2MatchAmount, user2MatchTime, user2PollAmount,
          user2Submission);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_title yields "Missing
    // required view with ID: com.brareno:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
