package com.brareno.API_3Bean;

/**
 * One batting row of a type-3 full scorecard innings, as app.adapters.BatsmanAdapter shows it.
 */
public class BatsmenType3Bean {
    public String name;
    public String fours;
    public String sixes;
    public int runs;
    public String balls_faced;
    public String strike_rate;
    public String how_out;
}
