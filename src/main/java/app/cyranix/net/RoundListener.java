package app.cyranix.net;

/**
 * What the table sends to the game's socket (GameSocketClient): a refresh at round end, a played
 * card, a bid and an emoji from one player to another.
 */
public interface RoundListener {

    void onRoundEnd();

    void onCardPlayed(String gameID, char rank, char suit);

    void onScoreChanged(String gameID, int bid);

    void onPlayerUpdate(String gameID, String fromId, String toId, int emojiIndex);
}
