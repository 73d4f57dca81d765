/*
 * Receives a played card, its view and the flag given with the move.
 */
package app.solitaire.cards;

public interface CardMoveListener {

    void onCardMove(Card card, SlotToggle cardView, boolean removeFromPile);
}
