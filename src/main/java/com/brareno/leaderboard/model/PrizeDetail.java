/*
 * Plain data holder for two prize strings, price_url and image.
 */
package com.brareno.leaderboard.model;

public class PrizeDetail {
    public String price_url;

    public String image;
}
