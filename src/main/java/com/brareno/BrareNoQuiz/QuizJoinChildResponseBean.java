/*
 * Join payload holding the league, the required credits and isNeedTts, which stays true unless the
 * JSON sets it.
 */
package com.brareno.BrareNoQuiz;

import com.brareno.bean.responsebean.BaseResponseBean;

public class QuizJoinChildResponseBean extends BaseResponseBean {

    public QuizLeague league;
    public String required_credits;
    public boolean isNeedTts = true;
}
