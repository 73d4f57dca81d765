/*
 * Bottom sheet that shows leaderboard rules as styled text. Callers create it with getInstance and
 * call setData before showing it. onCreateView then renders either the supplied message or one of
 * four built-in rule texts chosen by a game-type code. Each text passes through Html.fromHtml into
 * one TextView, so tags such as h4, p and br turn into formatting.
 */
package com.brareno.leaderboardArcade;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.LeaderboardStaticBinding;

public class LeaderboardStaticBottomFragment extends BottomSheetDialogFragment {

  /**
   * Both default to empty and live only in fields, not fragment arguments. An instance the system
   * recreates therefore starts empty and falls through to the poker text.
   */
  private String mLeaderboardType = "", mMessageText = "";
  /**
   * Built-in rule texts, rendered through Html.fromHtml, which decodes entities such as &amp;.
   */
  private String mLudoDetails = "<!DOCTYPE html><html><body><h4>How Ludo Leaderboard Works?</h4><h4>Eligibility Criteria:</h4><p>(i) Cash tables gameplay will only be counted for the Leaderboards Point generation.<br>(ii) The leaderboard will vary according to the Buy-in amount of the table.<br>(iii) The game must be under the time duration when the leaderboard is live.</p><h4>Prize Pool Distribution:</h4><p>The prize will be distributed within half an hour after the Leaderboard ends.</p><h4>Point Generation:</h4><p>The point generation is directly proportional to the revenue generated. 1 Leaderboard Point = ₹10 Revenue generated in the game.</p><h4>Exception:</h4><p>(i) If the rank clashes in the Leaderboard then the users will be considered on the same rank &amp; the prize of both ranks will be summed up & then allotted.</p></body></html>";
  /**
   * Shown for type "2" and for any code not matched in onCreateView.
   */
  private String mPokerDetails = "<!DOCTYPE html><html><body><h4>How Poker Leaderboard Works?</h4><h4>Eligibility Criteria:</h4><p>(i) Cash tables gameplay will only be counted for the Leaderboards Point generation. <br>(ii) The leaderboard will vary according to the Buy-in amount of the table. <br>(iii) The game must be under the time duration when the leaderboard is live.</p><h4>Leaderboard Bifurcation:</h4><p>The leaderboard is bifurcated into 3 parts.<br>(i) Low Stakes: Big Blind 1-10.<br>(ii) Mid Stakes: Big Blind 25-50.<br>(iii) High Stakes: Big Blind 100 or above.</p><h4>Prize Pool Distribution:</h4><p>The prize will be distributed within half an hour after the Leaderboard ends.</p><h4>Point Generation:</h4><p>The point generation is directly proportional to the revenue generated. 1 Leaderboard Point = ₹40 Revenue generated in the game.</p><h4>Exception:</h4><p>(i) If the rank clashes in the Leaderboard then the users will be considered on the same rank &amp; the prize of both ranks will be summed up & then allotted.</p></body></html>";
  /**
   * Shown for type "5".
   */
  private String mCyraNixDetails = "<!DOCTYPE html><html><body><h4>How Call Break Leaderboard Works?</h4><h4>Eligibility Criteria:</h4><p>(i) Cash tables gameplay will only be counted for the Leaderboards Point generation.<br>(ii) The leaderboard will vary according to the buy-in a user plays.<br>(iii) The game must be under the time duration when the leaderboard is live.</p><h4>Leaderboard Bifurcation:</h4><p>The leaderboard is bifurcated into 1 part only.<br>(i) Low Stakes: Buy-In Amount starts from ₹4-₹99.</p><h4>Prize Pool Distribution:</h4><p>The prize will be distributed within half an hour after the Leaderboard ends.</p><h4>Point Generation:</h4><p>The point generation is directly proportional to the revenue generated. 1 Leaderboard Point = ₹40 Revenue generated in the game.</p><h4>Exception:</h4><p>(i) If the rank clashes in the Leaderboard then the users will be considered on the same rank & the prize of both ranks will be summed up & then allotted.</p></body></html>";
  /**
   * Shown for type "8".
   */
  private String mRummyDetails = "<!DOCTYPE html><html><body><h4>How Rummy Leaderboard Works?</h4><h4>Eligibility Criteria:</h4><p>(i) Cash tables gameplay will only be counted for the Leaderboards Point generation.<br>(ii) The leaderboard will vary according to the Buy-in amount of the table.<br>(iii) The game must be under the time duration when the leaderboard is live.</p><h4>Leaderboard Bifurcation:</h4><p>The leaderboard is bifurcated into 3 parts.<br>(i) Low Stakes: Buy-In Amount starts from ₹1.6, ₹2, ₹4, ₹8, ₹10, ₹20, ₹25, ₹40, ₹50.<br>(ii) Mid Stakes: The Big Blinds are ₹80, ₹100, ₹160, ₹250, ₹400, ₹500.<br>(iii) High Stakes: ₹800 or above.</p><h4>Prize Pool Distribution:</h4><p>The prize will be distributed within half an hour after the Leaderboard ends.</p><h4>Point Generation:</h4><p>The point generation is directly proportional to the revenue generated. 1 Leaderboard Point = ₹40 Revenue generated in the game.</p><h4>Exception:</h4><p>(i) If the rank clashes in the Leaderboard then the users will be considered on the same rank &amp; the prize of both ranks will be summed up & then allotted.</p></body></html>";

  // Method to set data
  public void setData(String leaderboardType, String messageText) {
    // Must run before onCreateView. A non-empty messageText overrides the type, and
    // leaderboardType must be non-null whenever messageText is empty, since it is compared with
    // equals.
    mLeaderboardType = leaderboardType;
    mMessageText = messageText;
  }

  public static LeaderboardStaticBottomFragment getInstance() {
    return new LeaderboardStaticBottomFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The binding stays local because nothing updates the text after creation.
    LeaderboardStaticBinding binding = LeaderboardStaticBinding.inflate(inflater, container, false);

    // TextUtils.isEmpty treats null and "" alike, so either falls through to the type codes. For
    // example, setData("5", "") shows mCyraNixDetails, while setData("5", "<b>Hi</b>") shows the
    // bold message.
    if(!TextUtils.isEmpty(mMessageText)){
      binding.tvDetails.setText(Html.fromHtml(mMessageText));
    } else if (mLeaderboardType.equals("8")) {
      binding.tvDetails.setText(Html.fromHtml(mRummyDetails));
    } else if (mLeaderboardType.equals("5")) {
      binding.tvDetails.setText(Html.fromHtml(mCyraNixDetails));
    } else if (mLeaderboardType.equals("9")) {
      binding.tvDetails.setText(Html.fromHtml(mLudoDetails));
    } else if (mLeaderboardType.equals("2")) {
      binding.tvDetails.setText(Html.fromHtml(mPokerDetails));
    } else {
      // Unknown codes, including the empty default, reuse the poker text.
      binding.tvDetails.setText(Html.fromHtml(mPokerDetails));
    }
    return binding.getRoot();
  }


}
