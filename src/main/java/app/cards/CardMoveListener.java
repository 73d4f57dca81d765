package app.cards;

/**
 * Told once a played card's animation ends and it leaves the table.
 */
public interface CardMoveListener {
    void onCardMoved(ToggleModel card,ToggleButton button, boolean isTurn);
}
