package com.brareno.API_3Bean;

/**
 * One bowling row of a type-3 full scorecard innings, as app.adapters.BowlerAdapter shows it.
 */
public class BowlerType3Bean {
    public String name;
    public String overs;
    public String maidens;
    public String runs_conceded;
    public String wickets;
    public String noballs;
    public String wides;
    public String econ;
}
