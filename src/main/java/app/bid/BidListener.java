/*
 * Callback through which a selection reports the chosen bid number.
 */
package app.bid;

public interface BidListener {

    void onSelect(int bid);
}
