package game.table.ui;

import app.solitaire.cards.Card;

/**
 * The multi-table screen's side of TableCallback (TablesScreen): the same requests under the
 * screen's names, to which each TableCallback call is passed on (register = putTableView, refresh
 * = sendMessage, emoji = onPlayerAction, card = onTableUpdate, bid = onScore, leave =
 * onChatMessage).
 */
public interface TablesListener extends TableCallback {

    void putTableView(String gameId, GameListener tableLayout);

    void sendMessage(String gameId);

    void onPlayerAction(String gameId, String fromId, String toId, int emojiIndex);

    void onTableUpdate(String gameId, Card card);

    void onScore(String gameId, int bid);

    void onChatMessage(String gameId);

    @Override
    default void register(String tableId, GameListener table) {
        putTableView(tableId, table);
    }

    @Override
    default void refresh(String tableId) {
        sendMessage(tableId);
    }

    @Override
    default void sendToPlayer(String tableId, String fromId, String toId, int emojiIndex) {
        onPlayerAction(tableId, fromId, toId, emojiIndex);
    }

    @Override
    default void playCard(String tableId, Card card) {
        onTableUpdate(tableId, card);
    }

    @Override
    default void sendBid(String tableId, int bid) {
        onScore(tableId, bid);
    }

    @Override
    default void leaveTable(String tableId) {
        onChatMessage(tableId);
    }
}
