/*
 * Binds the layout_my_poll_content layout, whose root is a MaterialCardView, to six typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up six ids in order and throws,
 * naming the first absent one. Otherwise it builds the binding, and the cast to MaterialCardView
 * happens only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutMyPollContentBinding {
  public final MaterialCardView root;

  /**
   * Typed as AppCompatTextView and found under id mtb_contest.
   */
  public final AppCompatTextView contestButton;

  public final MaterialTextView descriptionText;

  public final MaterialTextView investmentText;

  public final MaterialTextView timingText;

  /**
   * Holds the image found under id siv_content.
   */
  public final ShapeableImageView contentImage;

  /**
   * A plain View, so bind only checks that view5 is present, not its class.
   */
  public final View view5;

  public LayoutMyPollContentBinding(MaterialCardView rootView, AppCompatTextView mtbContest,
      MaterialTextView mtvDescription, MaterialTextView mtvInvestment, MaterialTextView mtvTiming,
      ShapeableImageView sivContent, View view5) {
    this.root = rootView;
    this.contestButton = mtbContest;
    this.descriptionText = mtvDescription;
    this.investmentText = mtvInvestment;
    this.timingText = mtvTiming;
    this.contentImage = sivContent;
    this.view5 = view5;
  }

  public MaterialCardView getRoot() {
    return root;
  }

  public static LayoutMyPollContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Inflation itself never attaches, so bind
   * always gets the layout's own root.
   */
  public static LayoutMyPollContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_poll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMyPollContentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the error path, with id still set to the lookup that
    // failed. For example, if only mtv_timing is missing, the first three lookups pass and the
    // message names mtv_timing.
    missingId: {
      id = R.id.mtb_contest;
      AppCompatTextView mtbContest = (AppCompatTextView) rootView.findViewById(id);
      if (mtbContest == null) {
        break missingId;
      }

      id = R.id.mtv_description;
      MaterialTextView mtvDescription = (MaterialTextView) rootView.findViewById(id);
      if (mtvDescription == null) {
        break missingId;
      }

      id = R.id.mtv_investment;
      MaterialTextView mtvInvestment = (MaterialTextView) rootView.findViewById(id);
      if (mtvInvestment == null) {
        break missingId;
      }

      id = R.id.mtv_timing;
      MaterialTextView mtvTiming = (MaterialTextView) rootView.findViewById(id);
      if (mtvTiming == null) {
        break missingId;
      }

      id = R.id.siv_content;
      ShapeableImageView sivContent = (ShapeableImageView) rootView.findViewById(id);
      if (sivContent == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      return new LayoutMyPollContentBinding((MaterialCardView) rootView, mtbContest, mtvDescription,
          mtvInvestment, mtvTiming, sivContent, view5);
    }
    // Resolves the numeric id to its package:type/entry name, so the message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
