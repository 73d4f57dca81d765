/*
 * Scratch-card result from the nested response object, with voucher details and a count of
 * unscratched cards.
 */
package com.brareno.bean.responsebean;

public class ScretchCardChildBean {

    public String voucher_code;
    public String voucher_expiry_date;
    /**
     * Defaults to 0 when absent.
     */
    public int unscratchedCards;

}
