/*
 * Carries a game id to refresh listeners. For id g1, toString gives RefreshState{gameID='g1'}.
 */
package app.refresh;

public class RefreshState {

    public String gameId;

    public String getGameId() {
        return this.gameId;
    }

    public void setGameId(final String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "RefreshState{" +
                "gameID='" + gameId + '\'' +
                '}';
    }
}
