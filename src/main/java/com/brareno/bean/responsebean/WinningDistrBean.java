/*
 * Serializable prize-distribution row: a rank range, a percentage or fixed amount, and a winner
 * count, with rank bounds stored as strings.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class WinningDistrBean implements Serializable {
    public String toRank;
    public String fromRank;
    public String winningPer;
    public String fixedAmount;
    public int totalWinner;
    public String from;
    public String to;
}
