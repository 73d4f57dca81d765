/*
 * Holds an innings total as three strings: overs, runs scored and wickets, each set and read
 * through its own accessor pair.
 */
package com.brareno.Models;

public class AttributeTotal {
    /**
     * Overs are kept as text, so a value such as a partial over stays exactly as it was set.
     */
    private String overs;
    private String runs_scored;
    private String wickets;

    public String getOvers() {
        return this.overs;
    }

    public String getRuns_scored() {
        return this.runs_scored;
    }

    public String getWickets() {
        return this.wickets;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setRuns_scored(String runs_scored) {
        this.runs_scored = runs_scored;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }
}
