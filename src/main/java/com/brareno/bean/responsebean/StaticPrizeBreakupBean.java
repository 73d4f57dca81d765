/*
 * One prize-breakup row. It is Serializable because all of its fields are Strings.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class StaticPrizeBreakupBean implements Serializable {

    /**
     * Bounds and amount are raw strings, so parse them before doing arithmetic.
     */
    public String from;
    public String to;
    public String fixedAmount;
}
