/*
 * Wraps the views of the activity_polls_details layout in typed final fields, so callers reach
 * them without doing their own lookups. inflate builds the view tree and hands its root to bind,
 * or callers pass an existing tree to bind directly. bind looks up 34 ids in a fixed order, stops
 * at the first one that is absent and throws with its resource name. Only when every id is found
 * does it build the binding through the constructor, with the included toolbar wrapped in its own
 * ToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brareno.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPollsDetailsBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;

  public final LineChart lineChart;

  public final CardView tipsCard;

  public final ShapeableImageView ivPoolImage;

  public final LinearLayoutCompat actionLayout;

  public final MaterialButton graphToggleButton;

  public final MaterialButton optionOneButton;

  public final MaterialButton mbOption2;

  /**
   * Holds the card found under id mcv_poll_history, while myPollStatsTitle comes from
   * mtv_Poll_History.
   */
  public final MaterialCardView myPollStatsLayout;

  public final MaterialTextView myPollStatsTitle;

  /**
   * Found under id mtv_Poll_Tips, while pollTipsText below comes from mtv_tips.
   */
  public final MaterialTextView pollTipsHeader;

  public final MaterialTextView graphTitle;

  public final MaterialTextView pollTipsText;

  public final NestedScrollView contentLayout;

  public final ProgressBar progressBar;

  /**
   * Not a view but the ToolbarBinding that bind built from the view with id toolbar.
   */
  public final ToolbarBinding toolbar;

  public final MaterialTextView tvContest;

  /**
   * Holds the text view found under id tv_days.
   */
  public final MaterialTextView timeRemainingText;

  /**
   * Holds the text view found under id tv_detail.
   */
  public final MaterialTextView activeBidsText;

  public final MaterialTextView tvInvestment;

  public final MaterialTextView tvMatched;

  public final MaterialTextView tvPoll;

  public final MaterialTextView tagText;

  public final MaterialTextView tvUnmatched;

  /**
   * Holds the AppCompatTextView found under id tv_view_more, unlike most text fields here, which
   * are MaterialTextView.
   */
  public final AppCompatTextView viewMoreText;

  /**
   * view4 and view7 are typed as plain View, so bind accepts any view class under those ids and
   * checks only for null.
   */
  public final View view4;

  public final View view7;

  /**
   * Arguments are positional and must follow the order in which bind passes them, and swapping two
   * of the same type still compiles but fills the wrong fields. The views given for ll_contest,
   * ll_investment, ll_matched, ll_unmatched, materialCardView2, tv_event_expiry, tv_settlement and
   * tv_source have no field here.
   */
  public ActivityPollsDetailsBinding(
      ConstraintLayout rootView,
      LineChart chart,
      CardView tipsCard,
      ShapeableImageView ivPoolImage,
      LinearLayoutCompat linearLayoutCompat2,
      LinearLayoutCompat llContest,
      LinearLayoutCompat llInvestment,
      LinearLayoutCompat llMatched,
      LinearLayoutCompat llUnmatched,
      MaterialCardView materialCardView2,
      MaterialButton mbGraphTrend,
      MaterialButton mbOption1,
      MaterialButton mbOption2,
      MaterialCardView mcvPollHistory,
      MaterialTextView mtvPollHistory,
      MaterialTextView mtvPollTips,
      MaterialTextView mtvProbabilityTrend,
      MaterialTextView mtvTips,
      NestedScrollView nestedScroll,
      ProgressBar progressLoading,
      ToolbarBinding toolbar,
      MaterialTextView tvContest,
      MaterialTextView tvDays,
      MaterialTextView tvDetail,
      AppCompatTextView tvEventExpiry,
      MaterialTextView tvInvestment,
      MaterialTextView tvMatched,
      MaterialTextView tvPoll,
      AppCompatTextView tvSettlement,
      AppCompatTextView tvSource,
      MaterialTextView tvTag,
      MaterialTextView tvUnmatched,
      AppCompatTextView tvViewMore,
      View view4,
      View view7) {
    this.root = rootView;
    this.lineChart = chart;
    this.tipsCard = tipsCard;
    this.ivPoolImage = ivPoolImage;
    this.actionLayout = linearLayoutCompat2;
    this.graphToggleButton = mbGraphTrend;
    this.optionOneButton = mbOption1;
    this.mbOption2 = mbOption2;
    this.myPollStatsLayout = mcvPollHistory;
    this.myPollStatsTitle = mtvPollHistory;
    this.pollTipsHeader = mtvPollTips;
    this.graphTitle = mtvProbabilityTrend;
    this.pollTipsText = mtvTips;
    this.contentLayout = nestedScroll;
    this.progressBar = progressLoading;
    this.toolbar = toolbar;
    this.tvContest = tvContest;
    this.timeRemainingText = tvDays;
    this.activeBidsText = tvDetail;
    this.tvInvestment = tvInvestment;
    this.tvMatched = tvMatched;
    this.tvPoll = tvPoll;
    this.tagText = tvTag;
    this.tvUnmatched = tvUnmatched;
    this.viewMoreText = tvViewMore;
    this.view4 = view4;
    this.view7 = view7;
  }

  /**
   * Returns the root field, the top of the inflated or bound tree.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the new tree gets no layout params from a parent and is
   * attached to nothing.
   */
  public static ActivityPollsDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree for activity_polls_details and binds it; when attachToParent is true, parent
   * must be non-null because addView is then called on it.
   */
  public static ActivityPollsDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params and the
    // returned view is the layout's own root, which bind needs as its rootView.
    View root = inflater.inflate(R.layout.activity_polls_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required id under rootView and returns a binding when all exist. rootView must
   * be a ConstraintLayout, or the cast in the return throws ClassCastException, and that cast is
   * reached only after every lookup has succeeded.
   */
  public static ActivityPollsDetailsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break anywhere in this labeled block skips the return and lands on the error path below,
    // with id still holding the value assigned just before the failed lookup.
    missingId: {
      // Each id is written before its lookup so that a break reports exactly that one. For
      // example, if both tv_days and tv_detail are absent, tv_days is checked first and is the one
      // named.
      id = R.id.cgv;
      // If a view with this id exists but is not a LineChart, the cast throws ClassCastException
      // instead of the missing-view error; the same holds for each typed lookup below.
      LineChart chart = (LineChart) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cv_tips;
      CardView tipsCard = (CardView) rootView.findViewById(id);
      if (tipsCard == null) {
        break missingId;
      }

      id = R.id.iv_pool_image;
      ShapeableImageView ivPoolImage = (ShapeableImageView) rootView.findViewById(id);
      if (ivPoolImage == null) {
        break missingId;
      }

      // Every id here is required, including those whose views get no field in the binding, so
      // deleting any of them from the layout makes bind throw.
      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) rootView.findViewById(id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.ll_contest;
      LinearLayoutCompat llContest = (LinearLayoutCompat) rootView.findViewById(id);
      if (llContest == null) {
        break missingId;
      }

      id = R.id.ll_investment;
      LinearLayoutCompat llInvestment = (LinearLayoutCompat) rootView.findViewById(id);
      if (llInvestment == null) {
        break missingId;
      }

      id = R.id.ll_matched;
      LinearLayoutCompat llMatched = (LinearLayoutCompat) rootView.findViewById(id);
      if (llMatched == null) {
        break missingId;
      }

      id = R.id.ll_unmatched;
      LinearLayoutCompat llUnmatched = (LinearLayoutCompat) rootView.findViewById(id);
      if (llUnmatched == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = (MaterialCardView) rootView.findViewById(id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.mb_graphTrend;
      MaterialButton mbGraphTrend = (MaterialButton) rootView.findViewById(id);
      if (mbGraphTrend == null) {
        break missingId;
      }

      id = R.id.mb_option1;
      MaterialButton mbOption1 = (MaterialButton) rootView.findViewById(id);
      if (mbOption1 == null) {
        break missingId;
      }

      id = R.id.mb_option2;
      MaterialButton mbOption2 = (MaterialButton) rootView.findViewById(id);
      if (mbOption2 == null) {
        break missingId;
      }

      id = R.id.mcv_poll_history;
      MaterialCardView mcvPollHistory = (MaterialCardView) rootView.findViewById(id);
      if (mcvPollHistory == null) {
        break missingId;
      }

      id = R.id.mtv_Poll_History;
      MaterialTextView mtvPollHistory = (MaterialTextView) rootView.findViewById(id);
      if (mtvPollHistory == null) {
        break missingId;
      }

      id = R.id.mtv_Poll_Tips;
      MaterialTextView mtvPollTips = (MaterialTextView) rootView.findViewById(id);
      if (mtvPollTips == null) {
        break missingId;
      }

      id = R.id.mtv_probability_trend;
      MaterialTextView mtvProbabilityTrend = (MaterialTextView) rootView.findViewById(id);
      if (mtvProbabilityTrend == null) {
        break missingId;
      }

      id = R.id.mtv_tips;
      MaterialTextView mtvTips = (MaterialTextView) rootView.findViewById(id);
      if (mtvTips == null) {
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

      id = R.id.toolbar;
      // The toolbar comes from an included layout, so it is fetched as a plain View and
      // null-checked before anything else is done with it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so if ToolbarBinding.bind itself throws, the ids after
      // this point are never checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_contest;
      MaterialTextView tvContest = (MaterialTextView) rootView.findViewById(id);
      if (tvContest == null) {
        break missingId;
      }

      id = R.id.tv_days;
      MaterialTextView tvDays = (MaterialTextView) rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      MaterialTextView tvDetail = (MaterialTextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_event_expiry;
      AppCompatTextView tvEventExpiry = (AppCompatTextView) rootView.findViewById(id);
      if (tvEventExpiry == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      MaterialTextView tvInvestment = (MaterialTextView) rootView.findViewById(id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_matched;
      MaterialTextView tvMatched = (MaterialTextView) rootView.findViewById(id);
      if (tvMatched == null) {
        break missingId;
      }

      id = R.id.tv_poll;
      MaterialTextView tvPoll = (MaterialTextView) rootView.findViewById(id);
      if (tvPoll == null) {
        break missingId;
      }

      id = R.id.tv_settlement;
      AppCompatTextView tvSettlement = (AppCompatTextView) rootView.findViewById(id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView tvSource = (AppCompatTextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      MaterialTextView tvTag = (MaterialTextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_unmatched;
      MaterialTextView tvUnmatched = (MaterialTextView) rootView.findViewById(id);
      if (tvUnmatched == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      AppCompatTextView tvViewMore = (AppCompatTextView) rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only after all 34 lookups returned a view; the argument order must match the
      // constructor's parameter order.
      return new ActivityPollsDetailsBinding((ConstraintLayout) rootView, chart, tipsCard,
          ivPoolImage, linearLayoutCompat2, llContest, llInvestment, llMatched, llUnmatched,
          materialCardView2, mbGraphTrend, mbOption1, mbOption2, mcvPollHistory, mtvPollHistory,
          mtvPollTips, mtvProbabilityTrend, mtvTips, nestedScroll, progressLoading,
          binding_toolbar, tvContest, tvDays, tvDetail, tvEventExpiry, tvInvestment, tvMatched,
          tvPoll, tvSettlement, tvSource, tvTag, tvUnmatched, tvViewMore, view4, view7);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tv_days
    // gives a message ending in :id/tv_days rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a missing view
    // fails at binding time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
