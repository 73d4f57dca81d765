/*
 * Holds one video entry; every field, including the sort order and dates, is a String.
 */
package com.brareno.Home.Bean;

public class VediosDetailBean {
    public String video_id;
    public String name;
    public String description;
    public String sorting_order;
    public String status;
    public String date_added;
    public String date_modified;
    public String url;
    public String thumbnail;
}
