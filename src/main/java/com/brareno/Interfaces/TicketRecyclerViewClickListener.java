package com.brareno.Interfaces;

import android.view.View;

/**
 * Callback for a click on a ticket row, with its view, position, status, and tour, player and
 * series keys.
 */
public interface TicketRecyclerViewClickListener {
    void ticketRecyclerViewListClicked(View view, int position, String status, String tourKey, String playerKey, String seriesKey);
}
