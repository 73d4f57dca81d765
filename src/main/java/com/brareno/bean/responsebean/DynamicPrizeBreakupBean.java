/*
 * Serializable wrapper for a winning distribution list that starts empty rather than null.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicPrizeBreakupBean implements Serializable {

    public ArrayList<WinningDistrBean> winningDistribution = new ArrayList<>();

}
