/*
 * Holds references to the root LinearLayout of the place_prediction_bid layout and to 17 views
 * inside it, including a prediction text field, submit and close buttons, balance and prize texts,
 * a progress bar and an error text. The inflate overloads build the tree from the layout resource,
 * optionally add it to a parent and then call bind. bind looks up the ids in a fixed order,
 * returning a filled instance when all are found, and otherwise throws at the first missing one
 * with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds place_prediction_bid.
 */
public final class PlacePredictionBidBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddMoney;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView clickTarget;

  @NonNull
  public final TextView tvPrizeMessage;

  @NonNull
  public final EditText etPrediction;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvWinningAmount;

  @NonNull
  public final TextView tvFirstPrize;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvEntries;

  @NonNull
  public final TextView tvWinners;

  @NonNull
  public final TextView tvLowBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvError;

  /**
   * Assigns each of the 18 arguments to its field unchanged, with no checks.
   */
  public PlacePredictionBidBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddMoney,
      @NonNull Button btnSubmit, @NonNull Button btnClose, @NonNull TextView clickTarget,
      @NonNull TextView tvPrizeMessage, @NonNull EditText etPrediction,
      @NonNull TextView tvQuestion, @NonNull TextView tvWinningAmount,
      @NonNull TextView tvFirstPrize, @NonNull TextView tvTimeLeft, @NonNull TextView tvEntries,
      @NonNull TextView tvWinners, @NonNull TextView tvLowBalance, @NonNull TextView tvBalance,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tvAddMoney = tvAddMoney;
    this.btnSubmit = btnSubmit;
    this.btnClose = btnClose;
    this.clickTarget = clickTarget;
    this.tvPrizeMessage = tvPrizeMessage;
    this.etPrediction = etPrediction;
    this.tvQuestion = tvQuestion;
    this.tvWinningAmount = tvWinningAmount;
    this.tvFirstPrize = tvFirstPrize;
    this.tvTimeLeft = tvTimeLeft;
    this.tvEntries = tvEntries;
    this.tvWinners = tvWinners;
    this.tvLowBalance = tvLowBalance;
    this.tvBalance = tvBalance;
    this.progressBar = progressBar;
    this.layoutContent = layoutContent;
    this.tvError = tvError;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePredictionBidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the returned root detached, with no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePredictionBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root is the inflated view itself; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.place_prediction_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePredictionBidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failed one. If
    // tv_prize_message is missing, the four views before it have been found and the message ends
    // with id/tv_prize_message.
    missingId: {
      id = R.id.tv_add_money;
      TextView tvAddMoney = rootView.findViewById(id);
      if (tvAddMoney == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.click_target;
      TextView clickTarget = rootView.findViewById(id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.tv_prize_message;
      TextView tvPrizeMessage = rootView.findViewById(id);
      if (tvPrizeMessage == null) {
        break missingId;
      }

      id = R.id.et_prediction;
      // The result is cast to EditText on assignment, so a view with this id of another class
      // throws ClassCastException instead of breaking out.
      EditText etPrediction = rootView.findViewById(id);
      if (etPrediction == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_winning_amount;
      TextView tvWinningAmount = rootView.findViewById(id);
      if (tvWinningAmount == null) {
        break missingId;
      }

      id = R.id.tv_first_prize;
      TextView tvFirstPrize = rootView.findViewById(id);
      if (tvFirstPrize == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_entries;
      TextView tvEntries = rootView.findViewById(id);
      if (tvEntries == null) {
        break missingId;
      }

      id = R.id.tv_winners;
      TextView tvWinners = rootView.findViewById(id);
      if (tvWinners == null) {
        break missingId;
      }

      id = R.id.tv_low_balance;
      TextView tvLowBalance = rootView.findViewById(id);
      if (tvLowBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast. Arguments follow the constructor's parameter
      // order, and most of them are TextViews, so swapping two would compile but bind the wrong
      // fields.
      return new PlacePredictionBidBinding((LinearLayout) rootView, tvAddMoney, btnSubmit, btnClose,
          clickTarget, tvPrizeMessage, etPrediction, tvQuestion, tvWinningAmount, tvFirstPrize,
          tvTimeLeft, tvEntries, tvWinners, tvLowBalance, tvBalance, progressBar, layoutContent,
          tvError);
    }
    // getResourceName returns the package:type/entry form, and throws Resources.NotFoundException
    // for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the full name of the first missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
