/*
 * Binds the entry screen layout, R.layout.activity_nfccentry, to typed view references. Either
 * inflate overload builds the tree and passes its root to bind, which looks up each required id in
 * a fixed order, wraps the header in a nested MatchHeaderBinding, and passes everything to the
 * constructor, whose final fields expose the views. The first absent id ends bind with a
 * NullPointerException naming it, so a returned binding holds only non-null views. The root must
 * be a RelativeLayout for bind's final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.brareno.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NfccEntryBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.cv_nfcc_details.
   */
  @NonNull
  public final CardView detailsCard;

  /**
   * Found under R.id.fb_share.
   */
  @NonNull
  public final FloatingActionButton shareButton;

  /**
   * Found under R.id.iv_info.
   */
  @NonNull
  public final ImageView infoIcon;

  /**
   * Found under R.id.progress_loading.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView leaderboardText;

  @NonNull
  public final AppCompatTextView leagueNameText;

  @NonNull
  public final AppCompatTextView matchNameText;

  @NonNull
  public final AppCompatTextView nfccText;

  @NonNull
  public final AppCompatTextView prizepoolText;

  @NonNull
  public final AppCompatTextView rejoinJoinText;

  /**
   * Found under R.id.tv_team_maxteam.
   */
  @NonNull
  public final AppCompatTextView maxTeamText;

  /**
   * Found under R.id.tv_tooltip_message.
   */
  @NonNull
  public final AppCompatTextView tooltipText;

  /**
   * Found under R.id.tv_totaljoined.
   */
  @NonNull
  public final AppCompatTextView totalJoinedText;

  @NonNull
  public final AppCompatTextView tournamentText;

  @NonNull
  public final WebView webView;

  /**
   * Parameter order must match bind's argument order exactly; most parameters are
   * AppCompatTextView, so a swapped pair still compiles but stores the wrong view in a field.
   */
  public NfccEntryBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvNfccDetails,
      @NonNull FloatingActionButton fbShare, @NonNull LinearLayout fragmentContainer,
      @NonNull MatchHeaderBinding header, @NonNull ImageView ivInfo,
      @NonNull AppCompatImageView ivNfcc, @NonNull ProgressBar progressLoading,
      @NonNull RelativeLayout rlNfcc, @NonNull AppCompatTextView tvJoinedwith,
      @NonNull AppCompatTextView tvLeaderboard, @NonNull AppCompatTextView tvLeaguename,
      @NonNull AppCompatTextView tvMatchName, @NonNull AppCompatTextView tvMultipleLeague,
      @NonNull AppCompatTextView tvNfcc, @NonNull AppCompatTextView tvPrizepool,
      @NonNull AppCompatTextView tvRejoinJoin, @NonNull AppCompatTextView tvTeamMaxteam,
      @NonNull AppCompatTextView tvTooltipMessage, @NonNull AppCompatTextView tvTotaljoined,
      @NonNull AppCompatTextView tvTournament, @NonNull WebView webView) {
    this.rootView = rootView;
    this.detailsCard = cvNfccDetails;
    this.shareButton = fbShare;
    this.infoIcon = ivInfo;
    this.progressBar = progressLoading;
    this.leaderboardText = tvLeaderboard;
    this.leagueNameText = tvLeaguename;
    this.matchNameText = tvMatchName;
    this.nfccText = tvNfcc;
    this.prizepoolText = tvPrizepool;
    this.rejoinJoinText = tvRejoinJoin;
    this.maxTeamText = tvTeamMaxteam;
    this.tooltipText = tvTooltipMessage;
    this.totalJoinedText = tvTotaljoined;
    this.tournamentText = tvTournament;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfccEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-built layout params and is not attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfccEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_nfccentry, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfccEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still holding the id being
    // sought.
    missingId: {
      id = R.id.cv_nfcc_details;
      // Each cast runs before its null check, so a view of the wrong type under an id throws
      // ClassCastException rather than the missing-view error.
      CardView cvNfccDetails = (CardView) rootView.findViewById(id);
      if (cvNfccDetails == null) {
        break missingId;
      }

      id = R.id.fb_share;
      FloatingActionButton fbShare = (FloatingActionButton) rootView.findViewById(id);
      if (fbShare == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = (LinearLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and checked for null first, so MatchHeaderBinding.bind never
      // receives null from here.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // An exception from MatchHeaderBinding.bind propagates directly and bypasses the
      // missing-view message below; id still equals R.id.header at this point.
      MatchHeaderBinding headerBinding = MatchHeaderBinding.bind(header);

      id = R.id.iv_info;
      ImageView ivInfo = (ImageView) rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_nfcc;
      AppCompatImageView ivNfcc = (AppCompatImageView) rootView.findViewById(id);
      if (ivNfcc == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rl_nfcc;
      RelativeLayout rlNfcc = (RelativeLayout) rootView.findViewById(id);
      if (rlNfcc == null) {
        break missingId;
      }

      id = R.id.tv_joinedwith;
      AppCompatTextView tvJoinedwith = (AppCompatTextView) rootView.findViewById(id);
      if (tvJoinedwith == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard;
      AppCompatTextView tvLeaderboard = (AppCompatTextView) rootView.findViewById(id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.tv_leaguename;
      AppCompatTextView tvLeaguename = (AppCompatTextView) rootView.findViewById(id);
      if (tvLeaguename == null) {
        break missingId;
      }

      id = R.id.tv_match_name;
      AppCompatTextView tvMatchName = (AppCompatTextView) rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_multiple_league;
      AppCompatTextView tvMultipleLeague = (AppCompatTextView) rootView.findViewById(id);
      if (tvMultipleLeague == null) {
        break missingId;
      }

      id = R.id.tv_nfcc;
      AppCompatTextView tvNfcc = (AppCompatTextView) rootView.findViewById(id);
      if (tvNfcc == null) {
        break missingId;
      }

      id = R.id.tv_prizepool;
      AppCompatTextView tvPrizepool = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrizepool == null) {
        break missingId;
      }

      id = R.id.tv_rejoin_join;
      AppCompatTextView tvRejoinJoin = (AppCompatTextView) rootView.findViewById(id);
      if (tvRejoinJoin == null) {
        break missingId;
      }

      id = R.id.tv_team_maxteam;
      AppCompatTextView tvTeamMaxteam = (AppCompatTextView) rootView.findViewById(id);
      if (tvTeamMaxteam == null) {
        break missingId;
      }

      id = R.id.tv_tooltip_message;
      AppCompatTextView tvTooltipMessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvTooltipMessage == null) {
        break missingId;
      }

      id = R.id.tv_totaljoined;
      AppCompatTextView tvTotaljoined = (AppCompatTextView) rootView.findViewById(id);
      if (tvTotaljoined == null) {
        break missingId;
      }

      id = R.id.tv_tournament;
      AppCompatTextView tvTournament = (AppCompatTextView) rootView.findViewById(id);
      if (tvTournament == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Example: if every earlier view is present but web_view is absent, id stays R.id.web_view
      // and the thrown message names it.
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a
      // RelativeLayout shows up as ClassCastException only when every id is present.
      return new NfccEntryBinding((RelativeLayout) rootView, cvNfccDetails, fbShare,
          fragmentContainer, headerBinding, ivInfo, ivNfcc, progressLoading, rlNfcc, tvJoinedwith,
          tvLeaderboard, tvLeaguename, tvMatchName, tvMultipleLeague, tvNfcc, tvPrizepool,
          tvRejoinJoin, tvTeamMaxteam, tvTooltipMessage, tvTotaljoined, tvTournament, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
