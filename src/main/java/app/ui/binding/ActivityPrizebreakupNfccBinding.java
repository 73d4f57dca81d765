/*
 * Wraps the views of the activity_prizebreakup_nfcc layout, whose root is a RelativeLayout, in
 * final typed fields. inflate builds the tree and passes its root to bind. bind looks up 24 ids in
 * a fixed order and throws, naming the first one that is absent. Otherwise it hands every found
 * view to the constructor, which keeps only some of them as fields. The header id is an included
 * layout and is wrapped in a ToolbarBinding during lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class ActivityPrizebreakupNfccBinding {
  /**
   * The rootView given to bind, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout root;

  /**
   * Holds the card found under id cv_bulbinfo.
   */
  public final CardView bulbInfoCard;

  public final CardView cvFinal2;

  public final CardView cvFinal3;

  /**
   * Holds the card found under id cv_finalleaderboard.
   */
  public final CardView finalLeaderboardCard;

  public final ImageView ivBulb;

  public final ImageView ivBulb1;

  public final ImageView ivBulb2;

  /**
   * Holds the layout found under id ll_qualifire.
   */
  public final LinearLayout qualifierLayout;

  public final RecyclerView rvFinalprizebreakup;

  /**
   * Holds the text view found under id tv_matchtype; momText comes from tv_mom, topTeamMessageText
   * from tv_topteammessage and prizeText from tv_prize.
   */
  public final AppCompatTextView matchTypeText;

  public final AppCompatTextView tvPerformingteammessage;

  public final AppCompatTextView tvPrizeRs;

  public final AppCompatTextView topTeamMessageText;

  public final AppCompatTextView momText;

  public final AppCompatTextView prizeText;

  /**
   * Parameters are positional and follow bind's lookup order. The views for cv_nfcc_details,
   * iv_nfcc, ll_nfcc_text, ll_prizerank, ll_prizerank_price, rl_nfcc, tv_prizebreakup and tv_rank,
   * and the header binding, get no field here.
   */
  public ActivityPrizebreakupNfccBinding(RelativeLayout rootView, CardView cvBulbinfo,
      CardView cvFinal2, CardView cvFinal3, CardView cvFinalleaderboard, CardView cvNfccDetails,
      ToolbarBinding header, ImageView ivBulb, ImageView ivBulb1, ImageView ivBulb2,
      AppCompatImageView ivNfcc, LinearLayout llNfccText, LinearLayout llPrizerank,
      LinearLayout llPrizerankPrice, LinearLayout llQualifire, RelativeLayout rlNfcc,
      RecyclerView rvFinalprizebreakup, AppCompatTextView tvMatchtype, AppCompatTextView tvMom,
      AppCompatTextView tvPerformingteammessage, AppCompatTextView tvPrize,
      AppCompatTextView tvPrizeRs, AppCompatTextView tvPrizebreakup, AppCompatTextView tvRank,
      AppCompatTextView tvTopteammessage) {
    this.root = rootView;
    this.bulbInfoCard = cvBulbinfo;
    this.cvFinal2 = cvFinal2;
    this.cvFinal3 = cvFinal3;
    this.finalLeaderboardCard = cvFinalleaderboard;
    this.ivBulb = ivBulb;
    this.ivBulb1 = ivBulb1;
    this.ivBulb2 = ivBulb2;
    this.qualifierLayout = llQualifire;
    this.rvFinalprizebreakup = rvFinalprizebreakup;
    this.matchTypeText = tvMatchtype;
    this.tvPerformingteammessage = tvPerformingteammessage;
    this.tvPrizeRs = tvPrizeRs;
    this.momText = tvMom;
    this.topTeamMessageText = tvTopteammessage;
    this.prizeText = tvPrize;
  }

  /**
   * Returns the root field set by the constructor.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * A null parent and false mean the tree gets no parent layout params and is attached nowhere.
   */
  public static ActivityPrizebreakupNfccBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then called on it.
   */
  public static ActivityPrizebreakupNfccBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own root, which bind casts to
    // RelativeLayout; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_prizebreakup_nfcc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all 24 ids resolve under rootView; otherwise the first absent id,
   * in lookup order, is named in a NullPointerException.
   */
  public static ActivityPrizebreakupNfccBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break here jumps straight to the error path, leaving id at the value set just before the
    // lookup that failed.
    missingId: {
      // If a view with this id exists but is not a CardView, the cast throws ClassCastException
      // before the null check is reached.
      id = R.id.cv_bulbinfo;
      CardView cvBulbinfo = (CardView) rootView.findViewById(id);
      if (cvBulbinfo == null) {
        break missingId;
      }

      id = R.id.cv_final2;
      CardView cvFinal2 = (CardView) rootView.findViewById(id);
      if (cvFinal2 == null) {
        break missingId;
      }

      id = R.id.cv_final3;
      CardView cvFinal3 = (CardView) rootView.findViewById(id);
      if (cvFinal3 == null) {
        break missingId;
      }

      id = R.id.cv_finalleaderboard;
      CardView cvFinalleaderboard = (CardView) rootView.findViewById(id);
      if (cvFinalleaderboard == null) {
        break missingId;
      }

      id = R.id.cv_nfcc_details;
      CardView cvNfccDetails = (CardView) rootView.findViewById(id);
      if (cvNfccDetails == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is an included layout, so it is fetched as a plain View and null-checked before
      // ToolbarBinding.bind sees it.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // If this call throws, the ids after header are never checked.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.iv_bulb;
      ImageView ivBulb = (ImageView) rootView.findViewById(id);
      if (ivBulb == null) {
        break missingId;
      }

      id = R.id.iv_bulb1;
      ImageView ivBulb1 = (ImageView) rootView.findViewById(id);
      if (ivBulb1 == null) {
        break missingId;
      }

      id = R.id.iv_bulb2;
      ImageView ivBulb2 = (ImageView) rootView.findViewById(id);
      if (ivBulb2 == null) {
        break missingId;
      }

      id = R.id.iv_nfcc;
      AppCompatImageView ivNfcc = (AppCompatImageView) rootView.findViewById(id);
      if (ivNfcc == null) {
        break missingId;
      }

      id = R.id.ll_nfcc_text;
      LinearLayout llNfccText = (LinearLayout) rootView.findViewById(id);
      if (llNfccText == null) {
        break missingId;
      }

      id = R.id.ll_prizerank;
      LinearLayout llPrizerank = (LinearLayout) rootView.findViewById(id);
      if (llPrizerank == null) {
        break missingId;
      }

      id = R.id.ll_prizerank_price;
      LinearLayout llPrizerankPrice = (LinearLayout) rootView.findViewById(id);
      if (llPrizerankPrice == null) {
        break missingId;
      }

      id = R.id.ll_qualifire;
      LinearLayout llQualifire = (LinearLayout) rootView.findViewById(id);
      if (llQualifire == null) {
        break missingId;
      }

      id = R.id.rl_nfcc;
      RelativeLayout rlNfcc = (RelativeLayout) rootView.findViewById(id);
      if (rlNfcc == null) {
        break missingId;
      }

      id = R.id.rv_finalprizebreakup;
      RecyclerView rvFinalprizebreakup = (RecyclerView) rootView.findViewById(id);
      if (rvFinalprizebreakup == null) {
        break missingId;
      }

      id = R.id.tv_matchtype;
      AppCompatTextView tvMatchtype = (AppCompatTextView) rootView.findViewById(id);
      if (tvMatchtype == null) {
        break missingId;
      }

      id = R.id.tv_mom;
      AppCompatTextView tvMom = (AppCompatTextView) rootView.findViewById(id);
      if (tvMom == null) {
        break missingId;
      }

      id = R.id.tv_performingteammessage;
      AppCompatTextView tvPerformingteammessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvPerformingteammessage == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      AppCompatTextView tvPrize = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_prize_rs;
      AppCompatTextView tvPrizeRs = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrizeRs == null) {
        break missingId;
      }

      id = R.id.tv_prizebreakup;
      AppCompatTextView tvPrizebreakup = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrizebreakup == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = (AppCompatTextView) rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_topteammessage;
      AppCompatTextView tvTopteammessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvTopteammessage == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every lookup has succeeded, so a wrong
      // root type surfaces as ClassCastException only for a layout whose views are all present.
      return new ActivityPrizebreakupNfccBinding((RelativeLayout) rootView, cvBulbinfo, cvFinal2,
          cvFinal3, cvFinalleaderboard, cvNfccDetails, binding_header, ivBulb, ivBulb1, ivBulb2,
          ivNfcc, llNfccText, llPrizerank, llPrizerankPrice, llQualifire, rlNfcc,
          rvFinalprizebreakup, tvMatchtype, tvMom, tvPerformingteammessage, tvPrize, tvPrizeRs,
          tvPrizebreakup, tvRank, tvTopteammessage);
    }
    // Converts the id to its package:type/entry resource name, so a missing tv_rank gives a
    // message ending in :id/tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and the failure shows
    // up at binding time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
