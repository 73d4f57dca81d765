/*
 * Pairs an int month with a level string; a missing month reads as 0.
 */
package com.brareno.bean.responsebean;

public class LastMonthLevelDetail {
    public int month;
    public String level;
}
