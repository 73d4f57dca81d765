/*
 * Contract for sending a card off its stack and highlighting one card's view.
 */
package app.solitaire.cards;

public interface CardController {
    void moveCard(Card card, SlotToggle cardView, boolean removeFromPile);

    void highlightCard(Card card, SlotToggle cardView);

}
