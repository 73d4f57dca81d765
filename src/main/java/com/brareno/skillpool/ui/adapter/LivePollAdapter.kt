/*
 * updateData replaces the cards with a copy of the list and also stores the lookup data the cards
 * need: the image base URL, the server time, the tag list and the sport list. At each bind, the
 * card's tag is found by its first tag id and its sport by sportType, and both are passed to the
 * listener calls so the receiver need not look them up again. The time left on each card is worked
 * out at bind time against the server time from the last updateData. attachActivity only stores
 * the activity.
 */
package com.brareno.skillpool.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LivePoolItemBinding
import app.util.AppUtils
import com.brareno.R
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.SportsItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The predictor event cards: question, tag, time left, trades, and the two option buttons with
 * their prices (a prediction market, marketType 2, has one join button instead). Taps go to the
 * [LivePollClickListener]; without one (the my-events list) the cards only show.
 */
class LivePollAdapter(
    private val listener: LivePollClickListener? = null,
    private val user: ProfileChildResponseBean? = null,
    private val tagClickListener: OnMarketTagClickListener? = null
) : RecyclerView.Adapter<LivePollAdapter.PollViewHolder>() {

    private val polls = ArrayList<ActivePollsItem>()
    private var imageBaseUrl: String? = null
    private var serverTime: String? = null
    private var marketTags: List<MarketTagsItem>? = null
    private var sports: List<SportsItem>? = null
    private var activity: AppCompatActivity? = null

    class PollViewHolder(val binding: LivePoolItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    /** Replaces the cards; serverTime is the server's time as AppUtils.formatServerTime writes it. */
    fun updateData(
        list: List<ActivePollsItem>?,
        imageBaseUrl: String?,
        serverTime: String?,
        marketTags: List<MarketTagsItem>?,
        sports: List<SportsItem>? = null,
        serverTimestamp: Long? = null
    ) {
        polls.clear()
        polls.addAll(list ?: emptyList())
        this.imageBaseUrl = imageBaseUrl
        // An explicit serverTime wins; serverTimestamp is formatted through
        // AppUtils.formatServerTime only when serverTime is null, and with both null the time
        // stays null.
        this.serverTime = serverTime ?: serverTimestamp?.let { AppUtils.formatServerTime(it) }
        this.marketTags = marketTags
        this.sports = sports
        notifyDataSetChanged()
    }

    /**
     * Shorthand for callers that have only a timestamp: it passes no serverTime and no sports, so
     * the sport list becomes null and every card's sport is null.
     */
    fun updatePolls(list: List<ActivePollsItem>?, imageBaseUrl: String?, marketTags: List<MarketTagsItem>?, serverTimestamp: Long?) =
        updateData(list, imageBaseUrl, null, marketTags, null, serverTimestamp)

    override fun getItemCount(): Int = polls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder =
        PollViewHolder(LivePoolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val item = polls[position]
        // Only the poll's first tag id is matched; a poll with no tags, or with an id missing from
        // marketTags, gets no tag and an empty tagName.
        val tag = marketTags?.find { it.tagId == item.tags?.firstOrNull() }
        val tagName = tag?.tagName ?: ""
        val sport = sports?.find { it.sportId == item.sportType }
        holder.binding.apply {
            // The Hindi question is used only when hindiLanguageStatus is on and a non-empty Hindi
            // text exists; otherwise the card shows the English question.
            tvDetail.text = if (hindiLanguageStatus && !item.questionHindi.isNullOrEmpty()) item.questionHindi else item.question
            Glide.with(root.context).load((imageBaseUrl ?: "") + item.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_default_user)
                .dontAnimate()
                .into(poolImage)
            // Recycled cards may still show an old tag, so both branches set the visibility.
            if (tagName.isNotEmpty()) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = "#$tagName"
                // The position passed is the tag's index in marketTags, or -1 when the list is
                // null.
                tvTag.setOnClickListener { tag?.let { tagClickListener?.onFilterClick(it, marketTags?.indexOf(it) ?: -1) } }
            } else {
                tvTag.visibility = View.GONE
            }
            tvDays.text = AppUtils.getTimeRemaining(serverTime, item.endTime)
            tvPoll.text = "${item.totalBids ?: 0} Trades"
            // A marketType 2 card hides btnNo; the other branch must make it visible again,
            // because views are recycled between card types.
            if (item.marketType == 2) {
                btnYes.text = root.context.getString(R.string.join)
                btnNo.visibility = View.GONE
                // With no listener, as in the my-events list, these taps do nothing.
                btnYes.setOnClickListener { listener?.onPredictionButtonClick(item, tagName, sport) }
                root.setOnClickListener { listener?.onPredictionItemClick(item, sport) }
            } else {
                // The first and last options fill the two buttons, so a poll with a single option
                // shows that option on both.
                val first = item.options?.firstOrNull()
                val last = item.options?.lastOrNull()
                btnNo.visibility = View.VISIBLE
                // The price sits in bold tags that fromHtml renders, and the amount is formatted
                // by DecimalUtils.formatAmount; the button reads like "Yes ₹" followed by the bold
                // price.
                btnYes.text = "${first?.name} <b>\u20B9${first?.displayPrice?.let { DecimalUtils.formatAmount(it) }}</b>".fromHtml()
                btnNo.text = "${last?.name} <b>\u20B9${last?.displayPrice?.let { DecimalUtils.formatAmount(it) }}</b>".fromHtml()
                btnYes.setOnClickListener { listener?.onYesClick(item, tagName, sport) }
                btnNo.setOnClickListener { listener?.onNoClick(item, tagName, sport) }
                root.setOnClickListener {
                    // The time left is read back from the view at tap time, and the tags go out as
                    // a new mutable list, so the receiver can change that list without touching
                    // the adapter's.
                    listener?.onLivePollClickListener(item, tvDays.text?.toString(), marketTags?.toMutableList(), tagName, imageBaseUrl, sport)
                }
            }
        }
    }
}
