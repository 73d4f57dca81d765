/*
 * Holds the banner image string for a jackpot detail.
 */
package com.brareno.bean.responsebean;

public class JackPotDetailBean {

    public String banner_image;
}
