/*
 * Callbacks SeatView fires when a turn starts or clears, or a bid is picked.
 */
package app.bidding;

public interface TurnListener {

    void onTurnTimeout(Seat seat);

    void onBid(int position, int value);

    void onTurnCleared(Seat seat);
}
