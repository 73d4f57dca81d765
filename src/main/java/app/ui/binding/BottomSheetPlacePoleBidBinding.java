/*
 * Wraps the views of the bottom_sheet_place_pole_bid layout so callers reach each one through a
 * typed final field instead of repeated lookups. Either inflate overload turns the layout resource
 * into a view tree and passes its root to bind. bind looks up every required child by id in a
 * fixed order and, only if all are present, builds the binding around the root cast to
 * LinearLayout. The first absent view stops bind with a NullPointerException naming its id, so a
 * partly filled binding is never returned. The fields never change after construction, and getRoot
 * hands back the same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import com.google.android.material.slider.Slider;

/**
 * Binds bottom_sheet_place_pole_bid.
 */
public final class BottomSheetPlacePoleBidBinding {
  /**
   * Top of the view tree. bind fills it with the view it was given, after casting it to
   * LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView predictorMessageText;

  @NonNull
  public final LinearLayout contestCountLayout;

  @NonNull
  public final EditText contestCountInput;

  @NonNull
  public final Button addBalanceBtn;

  @NonNull
  public final Button submitBidBtn;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView changeOpinionText;

  @NonNull
  public final TextView platformFeeText;

  @NonNull
  public final TextView walletBalanceText;

  @NonNull
  public final TextView selectedOptionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView availableContestsText;

  @NonNull
  public final TextView potentialWinningsText;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final TextView lowBalanceText;

  /**
   * priceSlider and contestSlider share the Slider type, so only their ids in bind decide which
   * slider ends up in which field.
   */
  @NonNull
  public final Slider priceSlider;

  @NonNull
  public final TextView option2LastTradedText;

  @NonNull
  public final TextView option1LastTradedText;

  @NonNull
  public final TextView option1Name;

  @NonNull
  public final TextView option2Name;

  @NonNull
  public final TextView option1ProbabilityText;

  @NonNull
  public final TextView option2ProbabilityText;

  @NonNull
  public final Slider contestSlider;

  @NonNull
  public final RecyclerView questionRecycler;

  @NonNull
  public final LinearLayout optionTabLayout;

  @NonNull
  public final TextView bid1;

  @NonNull
  public final TextView bid2;

  @NonNull
  public final TextView selectedPriceText;

  @NonNull
  public final TextView availablePriceText;

  @NonNull
  public final TextView probabilityText;

  @NonNull
  public final LinearLayout teamsLayout;

  @NonNull
  public final ImageView teamAFlag;

  @NonNull
  public final TextView teamAName;

  @NonNull
  public final ImageView teamBFlag;

  @NonNull
  public final TextView teamBName;

  @NonNull
  public final ConstraintLayout clDecrement;

  @NonNull
  public final ConstraintLayout clIncrement;

  @NonNull
  public final TextView descriptionLink;

  @NonNull
  public final TextView tradesText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView closeButton;

  public BottomSheetPlacePoleBidBinding(@NonNull LinearLayout rootView,
      @NonNull TextView predictorMessageText, @NonNull LinearLayout contestCountLayout,
      @NonNull EditText contestCountInput, @NonNull Button addBalanceBtn,
      @NonNull Button submitBidBtn, @NonNull ImageView infoIcon,
      @NonNull TextView changeOpinionText, @NonNull TextView platformFeeText,
      @NonNull TextView walletBalanceText, @NonNull TextView selectedOptionText,
      @NonNull ProgressBar progressBar, @NonNull TextView availableContestsText,
      @NonNull TextView potentialWinningsText, @NonNull TextView entryFeeText,
      @NonNull TextView lowBalanceText, @NonNull Slider priceSlider,
      @NonNull TextView option2LastTradedText, @NonNull TextView option1LastTradedText,
      @NonNull TextView option1Name, @NonNull TextView option2Name,
      @NonNull TextView option1ProbabilityText, @NonNull TextView option2ProbabilityText,
      @NonNull Slider contestSlider, @NonNull RecyclerView questionRecycler,
      @NonNull LinearLayout optionTabLayout, @NonNull TextView bid1, @NonNull TextView bid2,
      @NonNull TextView selectedPriceText, @NonNull TextView availablePriceText,
      @NonNull TextView probabilityText, @NonNull LinearLayout teamsLayout,
      @NonNull ImageView teamAFlag, @NonNull TextView teamAName, @NonNull ImageView teamBFlag,
      @NonNull TextView teamBName, @NonNull ConstraintLayout clDecrement,
      @NonNull ConstraintLayout clIncrement, @NonNull TextView descriptionLink,
      @NonNull TextView tradesText, @NonNull TextView errorText, @NonNull ImageView closeButton) {
    // Each field is assigned from the parameter of the same name. Many parameters are TextViews,
    // so passing them in the wrong order still compiles but binds the wrong view to a field.
    this.rootView = rootView;
    this.predictorMessageText = predictorMessageText;
    this.contestCountLayout = contestCountLayout;
    this.contestCountInput = contestCountInput;
    this.addBalanceBtn = addBalanceBtn;
    this.submitBidBtn = submitBidBtn;
    this.infoIcon = infoIcon;
    this.changeOpinionText = changeOpinionText;
    this.platformFeeText = platformFeeText;
    this.walletBalanceText = walletBalanceText;
    this.selectedOptionText = selectedOptionText;
    this.progressBar = progressBar;
    this.availableContestsText = availableContestsText;
    this.potentialWinningsText = potentialWinningsText;
    this.entryFeeText = entryFeeText;
    this.lowBalanceText = lowBalanceText;
    this.priceSlider = priceSlider;
    this.option2LastTradedText = option2LastTradedText;
    this.option1LastTradedText = option1LastTradedText;
    this.option1Name = option1Name;
    this.option2Name = option2Name;
    this.option1ProbabilityText = option1ProbabilityText;
    this.option2ProbabilityText = option2ProbabilityText;
    this.contestSlider = contestSlider;
    this.questionRecycler = questionRecycler;
    this.optionTabLayout = optionTabLayout;
    this.bid1 = bid1;
    this.bid2 = bid2;
    this.selectedPriceText = selectedPriceText;
    this.availablePriceText = availablePriceText;
    this.probabilityText = probabilityText;
    this.teamsLayout = teamsLayout;
    this.teamAFlag = teamAFlag;
    this.teamAName = teamAName;
    this.teamBFlag = teamBFlag;
    this.teamBName = teamBName;
    this.clDecrement = clDecrement;
    this.clIncrement = clIncrement;
    this.descriptionLink = descriptionLink;
    this.tradesText = tradesText;
    this.errorText = errorText;
    this.closeButton = closeButton;
  }

  /**
   * Returns the same root instance on every call. It is the LinearLayout whose subtree holds the
   * views in the other fields.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not turn the
   * root's layout_ attributes into layout parameters, so whoever later adds getRoot to a container
   * supplies them.
   */
  @NonNull
  public static BottomSheetPlacePoleBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is used to create the root's layout parameters. attachToParent true
   * requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static BottomSheetPlacePoleBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate with true returns the parent rather than
    // the inflated root, and bind needs the layout's own root to search and cast.
    View root = inflater.inflate(R.layout.bottom_sheet_place_pole_bid, parent, false);
    // Adding the root by hand gives the same tree as attaching during inflation, while root still
    // points at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root, not only one built by inflate, as long as its subtree holds a view for each
   * id below and the root itself is a LinearLayout.
   */
  @NonNull
  public static BottomSheetPlacePoleBidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null and break leaves the labeled
    // block, id still holds the id that failed. For example, if contest_count_input is absent, the
    // first two lookups pass, the third breaks, and the message names contest_count_input.
    missingId: {
      id = R.id.predictor_message_text;
      // findViewById searches rootView and all its descendants and returns the first match, so if
      // the layout repeats an id only one of those views is bound. The result is cast to the
      // local's type with no check at the call, so a view of another class under this id throws
      // ClassCastException at the assignment.
      TextView predictorMessageText = rootView.findViewById(id);
      if (predictorMessageText == null) {
        break missingId;
      }

      id = R.id.contest_count_layout;
      LinearLayout contestCountLayout = rootView.findViewById(id);
      if (contestCountLayout == null) {
        break missingId;
      }

      id = R.id.contest_count_input;
      EditText contestCountInput = rootView.findViewById(id);
      if (contestCountInput == null) {
        break missingId;
      }

      id = R.id.add_balance_btn;
      Button addBalanceBtn = rootView.findViewById(id);
      if (addBalanceBtn == null) {
        break missingId;
      }

      id = R.id.submit_bid_btn;
      Button submitBidBtn = rootView.findViewById(id);
      if (submitBidBtn == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.change_opinion_text;
      TextView changeOpinionText = rootView.findViewById(id);
      if (changeOpinionText == null) {
        break missingId;
      }

      id = R.id.platform_fee_text;
      TextView platformFeeText = rootView.findViewById(id);
      if (platformFeeText == null) {
        break missingId;
      }

      id = R.id.wallet_balance_text;
      TextView walletBalanceText = rootView.findViewById(id);
      if (walletBalanceText == null) {
        break missingId;
      }

      id = R.id.selected_option_text;
      TextView selectedOptionText = rootView.findViewById(id);
      if (selectedOptionText == null) {
        break missingId;
      }

      // Lookups see only this root's subtree, so an id such as progress_bar that other layouts
      // also use still resolves to the view under this root.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.available_contests_text;
      TextView availableContestsText = rootView.findViewById(id);
      if (availableContestsText == null) {
        break missingId;
      }

      id = R.id.potential_winnings_text;
      TextView potentialWinningsText = rootView.findViewById(id);
      if (potentialWinningsText == null) {
        break missingId;
      }

      id = R.id.entry_fee_text;
      TextView entryFeeText = rootView.findViewById(id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.low_balance_text;
      TextView lowBalanceText = rootView.findViewById(id);
      if (lowBalanceText == null) {
        break missingId;
      }

      // Lookups after a failing one never run, so one call reports only the first missing view
      // even when several are absent.
      id = R.id.price_slider;
      Slider priceSlider = rootView.findViewById(id);
      if (priceSlider == null) {
        break missingId;
      }

      id = R.id.option2_last_traded_text;
      TextView option2LastTradedText = rootView.findViewById(id);
      if (option2LastTradedText == null) {
        break missingId;
      }

      id = R.id.option1_last_traded_text;
      TextView option1LastTradedText = rootView.findViewById(id);
      if (option1LastTradedText == null) {
        break missingId;
      }

      id = R.id.option1_name;
      TextView option1Name = rootView.findViewById(id);
      if (option1Name == null) {
        break missingId;
      }

      id = R.id.option2_name;
      TextView option2Name = rootView.findViewById(id);
      if (option2Name == null) {
        break missingId;
      }

      id = R.id.option1_probability_text;
      TextView option1ProbabilityText = rootView.findViewById(id);
      if (option1ProbabilityText == null) {
        break missingId;
      }

      id = R.id.option2_probability_text;
      TextView option2ProbabilityText = rootView.findViewById(id);
      if (option2ProbabilityText == null) {
        break missingId;
      }

      id = R.id.contest_slider;
      Slider contestSlider = rootView.findViewById(id);
      if (contestSlider == null) {
        break missingId;
      }

      id = R.id.question_recycler;
      RecyclerView questionRecycler = rootView.findViewById(id);
      if (questionRecycler == null) {
        break missingId;
      }

      id = R.id.option_tab_layout;
      LinearLayout optionTabLayout = rootView.findViewById(id);
      if (optionTabLayout == null) {
        break missingId;
      }

      id = R.id.bid1;
      TextView bid1 = rootView.findViewById(id);
      if (bid1 == null) {
        break missingId;
      }

      id = R.id.bid2;
      TextView bid2 = rootView.findViewById(id);
      if (bid2 == null) {
        break missingId;
      }

      id = R.id.selected_price_text;
      TextView selectedPriceText = rootView.findViewById(id);
      if (selectedPriceText == null) {
        break missingId;
      }

      id = R.id.available_price_text;
      TextView availablePriceText = rootView.findViewById(id);
      if (availablePriceText == null) {
        break missingId;
      }

      id = R.id.probability_text;
      TextView probabilityText = rootView.findViewById(id);
      if (probabilityText == null) {
        break missingId;
      }

      id = R.id.teams_layout;
      LinearLayout teamsLayout = rootView.findViewById(id);
      if (teamsLayout == null) {
        break missingId;
      }

      id = R.id.team_a_flag;
      ImageView teamAFlag = rootView.findViewById(id);
      if (teamAFlag == null) {
        break missingId;
      }

      id = R.id.team_a_name;
      TextView teamAName = rootView.findViewById(id);
      if (teamAName == null) {
        break missingId;
      }

      id = R.id.team_b_flag;
      ImageView teamBFlag = rootView.findViewById(id);
      if (teamBFlag == null) {
        break missingId;
      }

      id = R.id.team_b_name;
      TextView teamBName = rootView.findViewById(id);
      if (teamBName == null) {
        break missingId;
      }

      id = R.id.cl_decrement;
      ConstraintLayout clDecrement = rootView.findViewById(id);
      if (clDecrement == null) {
        break missingId;
      }

      id = R.id.cl_increment;
      ConstraintLayout clIncrement = rootView.findViewById(id);
      if (clIncrement == null) {
        break missingId;
      }

      id = R.id.description_link;
      TextView descriptionLink = rootView.findViewById(id);
      if (descriptionLink == null) {
        break missingId;
      }

      id = R.id.trades_text;
      TextView tradesText = rootView.findViewById(id);
      if (tradesText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // close_button is checked last, so reaching the return below means every lookup above found
      // a view.
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A root that is not a LinearLayout but
      // lacks an id reports the missing id; one with every id present throws ClassCastException
      // here.
      return new BottomSheetPlacePoleBidBinding((LinearLayout) rootView, predictorMessageText,
          contestCountLayout, contestCountInput, addBalanceBtn, submitBidBtn, infoIcon,
          changeOpinionText, platformFeeText, walletBalanceText, selectedOptionText, progressBar,
          availableContestsText, potentialWinningsText, entryFeeText, lowBalanceText, priceSlider,
          option2LastTradedText, option1LastTradedText, option1Name, option2Name,
          option1ProbabilityText, option2ProbabilityText, contestSlider, questionRecycler,
          optionTabLayout, bid1, bid2, selectedPriceText, availablePriceText, probabilityText,
          teamsLayout, teamAFlag, teamAName, teamBFlag, teamBName, clDecrement, clIncrement,
          descriptionLink, tradesText, errorText, closeButton);
    }
    // Reached only through break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in something like id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a binding with gaps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
