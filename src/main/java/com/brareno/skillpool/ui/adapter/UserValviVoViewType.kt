package com.brareno.skillpool.ui.adapter

/**
 * Which rows ValviVoAdapter shows: completed and matched pairs come from the matched list,
 * refunded and pending-for-match bids from the pending list.
 */
enum class UserValviVoViewType {
    completed,
    matched,
    refunded,
    pendingformatch
}
