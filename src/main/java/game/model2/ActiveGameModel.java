/*
 * Holds one active game's lobby and game ids plus an optional display tag, which stays null until
 * setTag is called.
 */
package game.model2;

public class ActiveGameModel {
    public String lobbyId;
    public String gameId;
    public String tag;

    public ActiveGameModel(String lobbyId, String gameId) {
        this.lobbyId = lobbyId;
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLobbyId() {
        return lobbyId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The text leaves out the tag and labels itself ActiveGamesModel.
     */
    @Override
    public String toString() {
        return "ActiveGamesModel{" +
                "lobbyID='" + lobbyId + '\'' +
                ", gameID='" + gameId + '\'' +
                '}';
    }
}
