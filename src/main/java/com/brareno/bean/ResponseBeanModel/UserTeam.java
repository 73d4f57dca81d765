/*
 * Serializable fantasy team made up of a player list, an optional player map keyed by string, and
 * captain and vice-captain ids. It also carries the team number, fantasy type and my_team_number.
 * It keeps a private row-selection flag for list screens. Two teams are treated as the same team
 * when both their fantasy_type and team_number match, and hashCode uses those same two fields.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.Models.Players;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class UserTeam implements Serializable {
    public String team_number;
    public String vice_captain;
    public ArrayList<Players> players;
    /**
     * Independent of players: setPlayers and setPlayersList never update this map.
     */
    public Map<String, Players> players_map;
    public String captain;
    public String fantasy_type;
    public String my_team_number;
    private boolean isRowSelected;

    public ArrayList<Players> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Players> players) {
        this.players = players;
    }

    public String getTeam_number() {
        return team_number;
    }

    public void setTeam_number(String team_number) {
        this.team_number = team_number;
    }

    /**
     * The older cricket screens (LeaguesActivity, CreateLeagueActivity, CreateFirstTeamActivity,
     * MyTeamFragment) use these names for the player list, the fantasy type and my_team_number.
     */
    public ArrayList<Players> getPlayersList() {
        return players;
    }

    public void setPlayersList(ArrayList<Players> playersList) {
        this.players = playersList;
    }

    public String getFantasy_type() {
        return fantasy_type;
    }

    public void setFantasy_type(String fantasy_type) {
        this.fantasy_type = fantasy_type;
    }

    public void setMy_team_number(String my_team_number) {
        this.my_team_number = my_team_number;
    }

    public boolean isRowSelected() {

        return isRowSelected;
    }

    public void setRowSelected(boolean rowSelected) {
        isRowSelected = rowSelected;
    }

    /**
     * Returns false for anything that is not a UserTeam. It returns true only when fantasy_type
     * and team_number are both non-null and match, so two teams with fantasy_type "1" and
     * team_number "2" are equal even when their players differ. In every other case it falls back
     * to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserTeam)) return false;
        if (fantasy_type != null && fantasy_type.equals(((UserTeam) obj).fantasy_type)) {
            if (team_number != null && team_number.equals(((UserTeam) obj).team_number))
                return true;
            else return super.equals(obj);
        }
        return super.equals(obj);
    }

    /**
     * Combines the same two fields that equals uses, so equal teams always share a hash. For
     * example, null in both fields gives 31 * 0 + 0 = 0.
     */
    @Override
    public int hashCode() {
        int result = fantasy_type != null ? fantasy_type.hashCode() : 0;
        return 31 * result + (team_number != null ? team_number.hashCode() : 0);
    }
}
