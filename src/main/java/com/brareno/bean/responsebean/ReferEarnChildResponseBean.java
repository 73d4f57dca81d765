/*
 * The text and note of the refer-and-earn screen.
 */
package com.brareno.bean.responsebean;

public class ReferEarnChildResponseBean {
    public String text;
    public String note;
}
