/*
 * Plain data for one arcade tile, read from the dashboard response; the adapter binds its fields
 * and switches on arcade_type.
 */
package com.brareno.BBArced;

public class BBArcadeDetail {

    public int status;
    public String title;
    public String description;
    public String bottom_color_code;
    public String name;
    public String image;
    public String app_logo;
    public String bb_logo;
    public String arcade_type;
}
