/*
 * Callbacks through which a card widget reports that its card was highlighted or played.
 */
package app.cards;

public interface CardEventListener {
    void onCardHighlighted(ToggleModel selectedModel,ToggleButton selectedButton);
    void onCardPlayed(ToggleModel selectedModel,ToggleButton selectedButton, boolean isTurn);
}
