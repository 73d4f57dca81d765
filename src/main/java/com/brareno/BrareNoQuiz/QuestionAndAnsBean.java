/*
 * One entry in a question's options list: a plain pair of public strings.
 */
package com.brareno.BrareNoQuiz;

public class QuestionAndAnsBean {
    public String option;
    public String value;

    public QuestionAndAnsBean() {
    }
}
