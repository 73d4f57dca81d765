package game.table.ui;

import app.solitaire.cards.Card;

/**
 * What the multi-table screen (TablesScreen) tells its host: lifecycle, table views added, the
 * player's card, bid and emoji, refresh and leave requests.
 */
public interface TablesCallback {

    void onCreated();

    void onPaused();

    void onResumed();

    void onStopped();

    void onResize(int width, int height);

    void onTableViewAdded(String gameId, GameListener tableView);

    void onTablesTouched();

    void navigateToLobby();

    void onTableUpdate(String gameId, Card card);

    void onScore(String gameId, int bid);

    void onPlayerAction(String gameId, String fromId, String toId, int emojiIndex);

    void refreshTable(String gameId);

    void onChatMessage(String gameId);
}
