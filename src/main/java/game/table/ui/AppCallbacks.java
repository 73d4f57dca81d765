package game.table.ui;

import app.solitaire.cards.Card;

/**
 * The Android host's side of TablesCallback (AndroidLauncher): the same requests under the host's
 * names. Each TablesCallback call the host does not name itself is passed on here: created = load
 * the tables, paused/resumed = game paused/resumed, stopped = back, a table view added = register
 * its listener, a touch = game clicked, a played card = onCardPlayed, a bid = onSeatChanged,
 * refresh = onGameStopped (the channel's refresh), leave = onGameFinished.
 */
public interface AppCallbacks extends TablesCallback {

    void onLobbyRequested();

    void onLoadTableRequested();

    void registerGameListener(String gameId, GameListener gameListener);

    void onCardPlayed(String gameId, Card card);

    void onSeatChanged(String gameId, int seatPosition);

    void onGameFinished(String gameId);

    void onGameClicked();

    void onGamePaused();

    void onBack();

    void onGameResumed();

    void onGameStopped(String gameId);

    @Override
    default void onCreated() {
        onLoadTableRequested();
    }

    @Override
    default void onPaused() {
        onGamePaused();
    }

    @Override
    default void onResumed() {
        onGameResumed();
    }

    @Override
    default void onStopped() {
        onBack();
    }

    @Override
    default void onTableViewAdded(String gameId, GameListener tableView) {
        registerGameListener(gameId, tableView);
    }

    @Override
    default void onTablesTouched() {
        onGameClicked();
    }

    @Override
    default void onTableUpdate(String gameId, Card card) {
        onCardPlayed(gameId, card);
    }

    @Override
    default void onScore(String gameId, int bid) {
        onSeatChanged(gameId, bid);
    }

    @Override
    default void refreshTable(String gameId) {
        onGameStopped(gameId);
    }

    @Override
    default void onChatMessage(String gameId) {
        onGameFinished(gameId);
    }
}
