/*
 * Arcade leaderboard list payload with details entries and LeaderBoard entries.
 */
package com.brareno.leaderboardArcade;

import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.bean.responsebean.BaseResponseBean;

import java.util.ArrayList;

public class ArcadeLeaderboardChildBean extends BaseResponseBean {

  public ArrayList<ArcadeLeaderBoardDetails> data;

  public ArrayList<LeaderBoard> leaderboards;

  /**
   * Both lists start empty, so they stay non-null when Gson builds this through the no-arg
   * constructor and a key is absent.
   */
  public ArcadeLeaderboardChildBean() {
    this.data = new ArrayList<>();
    this.leaderboards = new ArrayList<>();
  }
}
