/*
 * Binds the poll-details screen layout, R.layout.activity_my_polls_details, to typed view
 * references. Either inflate overload builds the tree and passes its root to bind, which looks up
 * every required id in a fixed order, wraps the toolbar in a nested ToolbarBinding, and hands the
 * results to the constructor. The first absent id ends bind with a NullPointerException naming it,
 * so a returned binding never holds a null view. Several fields carry names that differ from the
 * ids they come from, so the id each is found under is noted beside it. The root must be a
 * ConstraintLayout, since bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MyPollsDetailsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerCompleted;

  @NonNull
  public final LinearLayoutCompat containerRefund;

  @NonNull
  public final AppCompatTextView conWinningText;

  @NonNull
  public final MaterialTextView daysText;

  /**
   * Found under R.id.view3 as a plain View, so any view type there is accepted.
   */
  @NonNull
  public final View dividerOne;

  /**
   * Found under R.id.view4 as a plain View.
   */
  @NonNull
  public final View dividerTwo;

  @NonNull
  public final MaterialTextView detailText;

  /**
   * Found under R.id.mb_1.
   */
  @NonNull
  public final MaterialButton firstButton;

  /**
   * Found under R.id.mtv_1 (firstText in bind and the constructor).
   */
  @NonNull
  public final MaterialTextView completedTitleText;

  /**
   * Found under R.id.rv_1.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final LinearLayoutCompat consolidateWinningLayout;

  @NonNull
  public final AppCompatTextView investmentSubText;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final MaterialTextView pollText;

  @NonNull
  public final ShapeableImageView poolImage;

  /**
   * Found under R.id.progress_loading (progressLoading in bind).
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView progressText;

  @NonNull
  public final MaterialCardView questionCard;

  /**
   * Found under R.id.mtv_2 (secondText in bind and the constructor).
   */
  @NonNull
  public final MaterialTextView refundTitleText;

  /**
   * Found under R.id.mb_2.
   */
  @NonNull
  public final MaterialButton secondButton;

  /**
   * Found under R.id.rv_2.
   */
  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final MaterialCardView staticsCard;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final AppCompatTextView winningsSubText;

  /**
   * Holds the nested binding built by ToolbarBinding.bind from the view at R.id.toolbar, not the
   * toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Parameter order must match bind's argument order exactly; many parameters share a type, such
   * as the MaterialTextView run firstText, secondText, progressText, so a swap would still compile
   * yet wire the wrong view to a field.
   */
  public MyPollsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerCompleted,
      @NonNull LinearLayoutCompat containerRefund, @NonNull AppCompatImageView logo,
      @NonNull ShapeableImageView poolImage,
      @NonNull LinearLayoutCompat consolidateWinningLayout,
      @NonNull LinearLayoutCompat investmentLayout, @NonNull LinearLayoutCompat winningsLayout,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialCardView questionCard, @NonNull MaterialCardView staticsCard,
      @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText,
      @NonNull MaterialTextView progressText, @NonNull NestedScrollView nestedScroll,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView conWinningText, @NonNull MaterialTextView daysText,
      @NonNull MaterialTextView detailText, @NonNull AppCompatTextView investmentText,
      @NonNull AppCompatTextView investmentSubText, @NonNull MaterialTextView pollText,
      @NonNull MaterialTextView tagText, @NonNull AppCompatTextView winningsText,
      @NonNull AppCompatTextView winningsSubText, @NonNull View dividerOne,
      @NonNull View dividerTwo) {
    this.rootView = rootView;
    this.containerCompleted = containerCompleted;
    this.containerRefund = containerRefund;
    this.poolImage = poolImage;
    this.consolidateWinningLayout = consolidateWinningLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.questionCard = questionCard;
    this.staticsCard = staticsCard;
    this.completedTitleText = firstText;
    this.refundTitleText = secondText;
    this.progressText = progressText;
    this.nestedScroll = nestedScroll;
    this.progressBar = progressLoading;
    this.firstList = firstList;
    this.secondList = secondList;
    this.toolbarBinding = toolbar;
    this.conWinningText = conWinningText;
    this.daysText = daysText;
    this.detailText = detailText;
    this.investmentSubText = investmentSubText;
    this.pollText = pollText;
    this.tagText = tagText;
    this.winningsSubText = winningsSubText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPollsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-built layout params and is not attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPollsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_my_polls_details, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPollsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still set to the id being
    // sought, which is then reported.
    missingId: {
      id = R.id.container_completed;
      // Lookups run in this fixed order, so only the first absent id is reported and later ones
      // are not checked; each cast runs before its null check, so a view of the wrong type throws
      // ClassCastException instead.
      LinearLayoutCompat containerCompleted = (LinearLayoutCompat) rootView.findViewById(id);
      if (containerCompleted == null) {
        break missingId;
      }

      id = R.id.container_refund;
      LinearLayoutCompat containerRefund = (LinearLayoutCompat) rootView.findViewById(id);
      if (containerRefund == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView logo = (AppCompatImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_pool_image;
      ShapeableImageView poolImage = (ShapeableImageView) rootView.findViewById(id);
      if (poolImage == null) {
        break missingId;
      }

      id = R.id.ll_consolidate_winning;
      LinearLayoutCompat consolidateWinningLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (consolidateWinningLayout == null) {
        break missingId;
      }

      id = R.id.ll_investment;
      LinearLayoutCompat investmentLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (investmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_winnings;
      LinearLayoutCompat winningsLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (winningsLayout == null) {
        break missingId;
      }

      id = R.id.mb_1;
      MaterialButton firstButton = (MaterialButton) rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.mb_2;
      MaterialButton secondButton = (MaterialButton) rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.mcv_question;
      MaterialCardView questionCard = (MaterialCardView) rootView.findViewById(id);
      if (questionCard == null) {
        break missingId;
      }

      id = R.id.mcv_statics;
      MaterialCardView staticsCard = (MaterialCardView) rootView.findViewById(id);
      if (staticsCard == null) {
        break missingId;
      }

      id = R.id.mtv_1;
      MaterialTextView firstText = (MaterialTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.mtv_2;
      MaterialTextView secondText = (MaterialTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.mtv_progress;
      MaterialTextView progressText = (MaterialTextView) rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_1;
      RecyclerView firstList = (RecyclerView) rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.rv_2;
      RecyclerView secondList = (RecyclerView) rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and checked for null before being passed on, so
      // ToolbarBinding.bind never receives null from here.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside ToolbarBinding.bind propagates directly and does not go through
      // the missing-view message below.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tv_con_winning;
      AppCompatTextView conWinningText = (AppCompatTextView) rootView.findViewById(id);
      if (conWinningText == null) {
        break missingId;
      }

      id = R.id.tv_days;
      MaterialTextView daysText = (MaterialTextView) rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      MaterialTextView detailText = (MaterialTextView) rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      AppCompatTextView investmentText = (AppCompatTextView) rootView.findViewById(id);
      if (investmentText == null) {
        break missingId;
      }

      id = R.id.tv_investment_sub;
      AppCompatTextView investmentSubText = (AppCompatTextView) rootView.findViewById(id);
      if (investmentSubText == null) {
        break missingId;
      }

      id = R.id.tv_poll;
      MaterialTextView pollText = (MaterialTextView) rootView.findViewById(id);
      if (pollText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      MaterialTextView tagText = (MaterialTextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_winnings;
      AppCompatTextView winningsText = (AppCompatTextView) rootView.findViewById(id);
      if (winningsText == null) {
        break missingId;
      }

      id = R.id.tv_winnings_sub;
      AppCompatTextView winningsSubText = (AppCompatTextView) rootView.findViewById(id);
      if (winningsSubText == null) {
        break missingId;
      }

      id = R.id.view3;
      View dividerOne = rootView.findViewById(id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.view4;
      View dividerTwo = rootView.findViewById(id);
      if (dividerTwo == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when all ids are present.
      return new MyPollsDetailsBinding((ConstraintLayout) rootView, containerCompleted,
          containerRefund, logo, poolImage, consolidateWinningLayout, investmentLayout,
          winningsLayout, firstButton, secondButton, questionCard, staticsCard, firstText,
          secondText, progressText, nestedScroll, progressLoading, firstList, secondList,
          toolbarBinding, conWinningText, daysText, detailText, investmentText, investmentSubText,
          pollText, tagText, winningsText, winningsSubText, dividerOne, dividerTwo);
    }
    // Example: if every view up to tv_detail is found but tv_investment is absent, id is
    // R.id.tv_investment here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
