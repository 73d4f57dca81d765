/*
 * One delivery entry holding its over, ball and score text.
 */
package com.brareno.bean.ResponseBeanModel;

public class SortScoreBean {
    public String over;
    public String ball;
    public String score;
}
