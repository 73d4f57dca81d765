/*
 * Plain public-field record of one bowler's figures, including overs, maidens, runs, wickets,
 * economy and extras, all as strings.
 */
package com.brareno.Models;

public class Bowlers_2 {
    public String balls;
    public String dots;
    public String economy;
    public String extras;
    public String maiden_overs;
    public String name;
    public String overs;
    public String runs;
    public String wickets;
}
