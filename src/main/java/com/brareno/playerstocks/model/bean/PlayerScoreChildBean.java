/*
 * Gson target for one player's key, name, photo, playing role and score detail, read from the
 * response field of PlayerScoreParentBean.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;

public class PlayerScoreChildBean {
    public String player_playing_role;
    public String player_key;
    public String player_photo;
    public String player_name;
    public ScoreChildResponseBean playerScore;
}
