/*
 * Holds one season's keys, names and active flag as public strings.
 */
package com.brareno.bean.ResponseBeanModel;

public class Seasons {
    public String active;
    public String season_short_name;
    public String season_id;
    public String season_name;
    public String season_key;
    public String season_key1;
}
