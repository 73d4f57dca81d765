/*
 * Mutable holder for a game ID passed through TableRefreshValidator; toString quotes the ID and
 * prints a null ID as null.
 */
package app.validation.refresh;

public class RefreshState {

    public String gameID;

    public String getGameId() {
        return gameID;
    }

    public void setGameId(String gameID) {
        this.gameID = gameID;
    }

    @Override
    public String toString() {
        return "RefreshState{" +
                "gameID='" + gameID + '\'' +
                '}';
    }
}
