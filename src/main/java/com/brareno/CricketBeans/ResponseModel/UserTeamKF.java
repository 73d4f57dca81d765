/*
 * Serializable model of one user team, carrying its fantasy type, team numbers, a row-selection
 * flag, and its players both as a list and as a map keyed by string. Identity for equals and
 * hashCode rests only on fantasy_type and team_number, so two instances with different players or
 * selection still compare equal. The copy constructor copies field references, so a copy shares
 * the same list and map with its source.
 */
package com.brareno.CricketBeans.ResponseModel;

import com.brareno.Models.Players;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class UserTeamKF implements Serializable {

    private String fantasy_type;
    public String team_number;
   private  String my_team_number;
    private boolean isRowSelected;
    private ArrayList<Players> playersList;
    public Map<String, Players> players;
    @Override
    public boolean equals(Object obj) {
        // Matching fantasy_type and team_number means equal; otherwise this falls back to Object
        // identity.
        if (fantasy_type.equals(((UserTeamKF) obj).fantasy_type) && team_number.equals(((UserTeamKF) obj).team_number)) {
            return true;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0; for example fantasy_type "1" (hash 49) and team_number "2" (hash
        // 50) give 31 * 49 + 50 = 1569.
        int result = fantasy_type != null ? fantasy_type.hashCode() : 0;
        result = 31 * result + (team_number != null ? team_number.hashCode() : 0);
        return result;
    }

    public String getFantasy_type() {

        return fantasy_type;
    }

    public String getMy_team_number() {
        return my_team_number;
    }
    public ArrayList<Players> getPlayersList() {
         return playersList;
    }

    public String getTeam_number() {
        return team_number;
    }

    public boolean isRowSelected() {
        return isRowSelected;
    }

    public void setFantasy_type(String fantasy_type) {
        this.fantasy_type = fantasy_type;
    }

    public void setMy_team_number(String my_team_number) {
        this.my_team_number = my_team_number;
    }
    public void setPlayersList(ArrayList<Players> playersList) {
        this.playersList = playersList;
    }

    public void setRowSelected(boolean rowSelected) {
        isRowSelected = rowSelected;
    }

    public void setTeam_number(String team_number) {
        this.team_number = team_number;
    }

    public UserTeamKF(UserTeamKF mUserTeamKF){
        this.fantasy_type = mUserTeamKF.fantasy_type;
        this.team_number = mUserTeamKF.team_number;
        this.my_team_number = mUserTeamKF.my_team_number;
        this.isRowSelected = mUserTeamKF.isRowSelected;
        // Shares the list and map rather than copying them, so changes to their contents through
        // either object show in both.
        this.playersList = mUserTeamKF.playersList;
        this.players = mUserTeamKF.players;
    }
    public UserTeamKF(){

    }
}
