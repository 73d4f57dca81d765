/*
 * Holds a from/to pair of strings describing a date range.
 */
package com.brareno.CricketBeans.RequestBean;

public class DateRangeBean {

    public String from;
    public String to;

    public DateRangeBean() {
    }
}
