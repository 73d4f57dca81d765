/*
 * One season entry as sent by the server. Every value, flags and dates included, is kept as a raw
 * string.
 */
package com.brareno.bean.responsebean;

public class SeasonListDetail {
    public String season_id;

    public String season_name;
    public String season_key;
    public String season_key_cricket;
    public String season_key_entity;
    public String season_short_name;
    public String active;
    public String modified_date;
}
