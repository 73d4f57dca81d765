/*
 * Callbacks for picking a poll option at a price, or acting on a poll.
 */
package app.valviVo.adapter

interface PollActionListener {
    fun onOptionSelected(pollId: String, index: Int, price: Float?)
    fun onPollAction(pollId: String, name: String, sportType: String, imageUrl: String, tagId: String, tag: String, isLive: Boolean)
}
