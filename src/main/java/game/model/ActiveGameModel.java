/*
 * Holds the lobby id, game id and an optional label for one active game; the label stays null
 * until setLabel is called, and toString prints only the two ids.
 */
package game.model;

public class ActiveGameModel {

    public String lobbyId;
    public String gameId;
    public String label;

    public ActiveGameModel(String lobbyId, String gameId) {
        this.lobbyId = lobbyId;
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLobbyId() {
        return lobbyId;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "ActiveGamesModel{" +
                "lobbyID='" + lobbyId + '\'' +
                ", gameID='" + gameId + '\'' +
                '}';
    }
}
