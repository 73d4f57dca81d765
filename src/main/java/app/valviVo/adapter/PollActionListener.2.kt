package app.valviVo.adapter

/**
 * Callbacks from ValviVoAdapter. Null ids and names reach onPollAction as empty strings.
 */
interface PollActionListener {
    fun onPollAction(
        bidId1: String,
        bidId2: String,
        username1: String,
        username2: String,
        userImage1: String,
        userImage2: String,
        isFirstUserIsOnLeft: Boolean
    )
    fun onOptionSelected(teamPairInvestId: String?,
                         position: Int, amount: Float?)
}
