/*
 * Empty listener type accepted by the card adapter's animation-phase setters.
 */
package app.cards.listener;

public interface CardListener {
}
