/*
 * Callback through which a league card hands a join tap and its league to the host.
 */
package com.brareno.BrareNoQuiz;

import android.view.View;

public interface QuizLeagueViewClickListener {
    void quizLeagueViewClickListener(View view, QuizLeague model, String position, String userTeamID);
}
