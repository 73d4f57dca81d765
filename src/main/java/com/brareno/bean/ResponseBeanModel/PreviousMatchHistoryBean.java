/*
 * Records the points from one earlier match together with its match key, season key and format,
 * all as strings.
 */
package com.brareno.bean.ResponseBeanModel;

public class PreviousMatchHistoryBean {
    public String points;
    public String match_key;
    public String season_key;
    public String format;
}
