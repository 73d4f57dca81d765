/*
 * Wraps the list of TeamAInnings for a match summary. The list is null until setInnings runs.
 */
package com.brareno.Models;

import java.util.ArrayList;

public class MatchSummary {
    private ArrayList<TeamAInnings> innings;

    public ArrayList<TeamAInnings> getInnings() {
        return this.innings;
    }

    public void setInnings(ArrayList<TeamAInnings> innings) {
        this.innings = innings;
    }
}
