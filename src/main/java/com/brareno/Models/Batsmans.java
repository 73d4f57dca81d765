/*
 * Plain public-field record of one batter's line in a scorecard, every value stored as a string.
 */
package com.brareno.Models;

public class Batsmans {
    public String balls;
    public String batsman_staus;
    public String dots;
    public String fours;
    public String name;
    public String runs;
    public String sixes;
    public String strike_rate;
}
