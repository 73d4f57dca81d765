/*
 * Holds match start times and closing state, all as strings.
 */
package com.brareno.bean.responsebean;

public class MatchCloseInfoChildResponseBean {

    public String start_date_unix;
    public String start_date_india;
    public String closing_ts;
    public String closed;
}
