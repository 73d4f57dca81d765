/*
 * Request body whose public string fields carry the match, user, league and quiz choices for quiz
 * calls.
 */
package com.brareno.BrareNoQuiz;

import app.net.model.JsonRequestBody;

public class QuizRequestBean extends JsonRequestBody{
    public String match_key;
    public String user_id;
    public String request_id;
    public String option;
    public String template_id;
    public String fantasy_type;
    public String league_id;

}
