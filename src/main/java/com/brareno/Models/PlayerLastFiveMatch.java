/*
 * Public string fields holding a player's figures over five matches: batting average, strike rate,
 * boundaries, runs, innings, high score, centuries and bowling figures.
 */
package com.brareno.Models;

public class PlayerLastFiveMatch {
    /**
     * Every value is text, so a caller doing arithmetic on these must parse each one first.
     */
    public String last_5_batsmen_bat_avg;
    public String last_5_batsmen_strike_rate;
    public String last_5_boundries_4;
    public String last_5_boundries_6;
    public String last_5_bowlers_5_wickets;
    public String last_5_bowlers_economy;
    public String last_5_bowlers_over_per_innings;
    public String last_5_bowlers_strike_rate;
    public String last_5_bowlers_wickets;
    public String last_5_centuries;
    public String last_5_half_centuries;
    public String last_5_high_Score;
    public String last_5_innings;
    public String last_5_run;
}
