/*
 * Pairs a single TeamAInnings with a list of TeamAInnings, each set on its own.
 */
package com.brareno.Models;

import java.util.ArrayList;

public class Inning {
    /**
     * Neither field is initialized, so both getters return null until their setters have run.
     */
    private TeamAInnings teamInnings;

    private ArrayList<TeamAInnings> inningsList;

    public TeamAInnings getTeamInnings() {
        return teamInnings;
    }

    public ArrayList<TeamAInnings> getInningsList() {
        return inningsList;
    }

    public void setTeamInnings(TeamAInnings teamInnings) {
        this.teamInnings = teamInnings;
    }

    public void setInningsList(ArrayList<TeamAInnings> inningsList) {
        this.inningsList = inningsList;
    }
}
