/*
 * Score-preview payload. Through BaseResponseBean it also accepts the base fields if they appear
 * in the nested object.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;

import java.util.ArrayList;

public class ScorePreviewChildResponseBean extends BaseResponseBean{
    public ScoreChildResponseBean highestscoreplayer;
    public String show_playing22;
    public ArrayList<ScoreChildResponseBean> scoreboard;

}
