package game.table.ui;

import app.solitaire.cards.Card;

/**
 * What one table (GameTableScreen) asks of the screen that holds it: register itself, blink its
 * tab, and pass on the player's refresh, emoji, card, bid and leave.
 */
public interface TableCallback {

    void register(String tableId, GameListener table);

    void startBlink(String tableId);

    void stopBlink(String tableId);

    void refresh(String tableId);

    void sendToPlayer(String tableId, String fromId, String toId, int emojiIndex);

    void playCard(String tableId, Card card);

    void sendBid(String tableId, int bid);

    void leaveTable(String tableId);
}
