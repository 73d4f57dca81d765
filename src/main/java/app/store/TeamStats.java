/*
 * Holds one team's points, kills and set of player keys, which Scoreboard walks to fill player
 * slots. players is a HashSet, so duplicates are dropped and iteration order is not insertion
 * order.
 */
package app.store;

import java.util.HashSet;

public class TeamStats {
    public int points;
    public int kills;
    public HashSet<String> players;

    public TeamStats() {
        players = new HashSet<>();
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }


    public void addPlayer(String key) {
        players.add(key);
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public void removePlayer(String player) {

    }

    public HashSet<String> getPlayers() {
        return players;
    }
}
