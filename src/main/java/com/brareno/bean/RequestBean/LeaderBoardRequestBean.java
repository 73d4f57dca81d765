/*
 * Carries the leaderboard id, fantasy type and fetch type; page is an int that defaults to 0.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class LeaderBoardRequestBean extends JsonRequestBody {
    public String option;
    public String fantasy_type;
    public String leaderboard_id;
    public String fetch_type;
    public int page;
    public String screen_msg;
}
