/*
 * Payload holding leaderboard details, a selfLeaderboardRecord and a leadersWithRank list of
 * Others.
 */
package com.brareno.leaderboardArcade;

import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.bean.responsebean.BaseResponseBean;

import java.util.ArrayList;

public class ArcadeUserDetailsChildBean extends BaseResponseBean {

  public ArcadeLeaderBoardDetails leaderboardDetails;

  public Others selfLeaderboardRecord;

  public ArrayList<Others> leadersWithRank;

  /**
   * Only leadersWithRank starts empty; the other two fields stay null when absent from the JSON.
   */
  public ArcadeUserDetailsChildBean() {
    this.leadersWithRank = new ArrayList<>();
  }
}
