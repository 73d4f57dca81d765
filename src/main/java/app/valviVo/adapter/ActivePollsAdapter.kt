/*
 * Shows polls in a RecyclerView using one of two layouts, chosen for the whole list by pollType. A
 * value of 0 gives a card with tags and two option buttons. Null or any other value gives a card
 * with contest, investment and timing text. setPolls fills the list and stores the image base URL,
 * date, market tags and sports that binding reads later. Clicks go to a PollClickListener with the
 * item and its sport, found by matching sportType to sportId (null if none matches).
 */
package app.valviVo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.LayoutMyPollContentBinding
import app.ui.binding.LivePoolItemBinding
import app.util.AppUtils
import com.brareno.R
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.SportsItem

class ActivePollsAdapter(private val onItemClickListener: PollClickListener) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * These list instances are kept for the adapter's life, because setPolls clears and refills
     * them rather than replacing them.
     */
    var activePolls: ArrayList<ActivePollsItem?>? = ArrayList()
    var sports: ArrayList<SportsItem>? = ArrayList()
    private var imageBaseUrl: String? = null
    private var pollType: Int? = 0
    private var currentDate: String? = ""
    /**
     * Lookup table for tag ids. It stays null until setPolls runs, and until then no tag names are
     * found.
     */
    private var marketTags: MutableList<MarketTagsItem?>? = null

    /**
     * Turns tag ids into "#name " pieces using marketTags. Ids with no matching tag are skipped,
     * and the result keeps a trailing space. Example: ids ["a","b"] where only "a" maps to name x
     * gives "#x ".
     */
    fun buildTagText(list: List<String>): StringBuilder {
        val text = StringBuilder()
        for (item in list) {
            val tag = marketTags?.find {
                it?.tagId == item
            }
            if (tag != null) {
                text.append(
                    "#" + tag.tagName
                        .orEmpty()
                )
                text.append(" ")
            }
        }
        return text
    }

    override fun getItemCount(): Int = activePolls?.size ?: 0

    /**
     * getItemViewType, onCreateViewHolder and onBindViewHolder all use this same pollType test, so
     * every row shares one type and the holder cast in binding matches the inflated layout.
     */
    override fun getItemViewType(position: Int): Int = if (pollType == null || pollType != 0) 1 else 0

    /**
     * Polls and sports are replaced on each call.
     */
    fun setPolls(list: java.util.ArrayList<ActivePollsItem?>?, imageBaseUrl: String?, currentDate: String?, marketTags: List<MarketTagsItem?>?, pollType: Int? = 0, sports: List<SportsItem>? = null) {
        this.imageBaseUrl = imageBaseUrl
        this.marketTags = marketTags?.toMutableList()
        this.currentDate = currentDate
        // A null list leaves the adapter empty. notifyDataSetChanged then redraws every row, which
        // also covers a change of layout type.
        this.activePolls?.clear()
        this.activePolls?.addAll(list ?: ArrayList())
        this.pollType = pollType
        this.sports?.clear()
        this.sports?.addAll(sports ?: ArrayList())
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = activePolls?.get(position)
        if (pollType == null || pollType != 0) {
            (holder as LivePollViewHolder).apply {
                binding.apply {
                    descriptionText.text = item?.question
                    contestButton.text = "Contest:${item?.contest ?: 0}"
                    investmentText.text = "Investment <b>₹${item?.investment?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
                    var time = AppUtils.getTimeRemaining(currentDate, item?.endTime)
                    // pollType 1 shows the time left until endTime. Other non-zero types show the
                    // winnings instead.
                    timingText.text = if (pollType == 1) time else "Winnings: <b>₹${item?.winnings?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
                    // Clears any drawables on the timing text when it shows winnings rather than
                    // time.
                    if (pollType != 1) {
                        timingText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                    root.setOnClickListener {
                        // tagId is the item's first tag id only if marketTags contains it;
                        // otherwise it is null.
                        val tagId = marketTags?.find { it?.tagId == item?.tags?.firstOrNull() }?.tagId
                        onItemClickListener.onLivePollClickListener(item, tagId = tagId, tags = marketTags, imageUrl = imageBaseUrl + item?.image, date = currentDate, sport = sports?.find { item?.sportType == it?.sportId })
                    }
                    com.bumptech.glide.Glide.with(root.context).load(imageBaseUrl + item?.image)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_default_user)
                        .dontAnimate()
                        .into(contentImage)
                }
            }
        } else {
            (holder as PollViewHolder).apply {
                binding.apply {
                    tvDetail.text = item?.question
                    com.bumptech.glide.Glide.with(root.context).load(imageBaseUrl + item?.image)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_default_user)
                        .dontAnimate()
                        .into(poolImage)
                    // The tag row is hidden only when the item has no tag ids. If none of the ids
                    // are in marketTags, the row stays visible but blank.
                    if (item?.tags.orEmpty().isNotEmpty()) {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = buildTagText(item?.tags.orEmpty())
                    } else {
                        tvTag.visibility = View.GONE
                    }
                    tvDays.text = AppUtils.getTimeRemaining(currentDate, item?.endTime)
                    tvPoll.text = "${item?.totalBids} Active"
                    // The first option fills the yes button and the last fills the no button, so
                    // with a single option both show it. Prices go through PriceFormatter, so 10.0
                    // shows as ₹10.
                    btnYes.text = "${activePolls?.get(position)?.options?.firstOrNull()?.name} <b>₹${activePolls?.get(position)?.options?.firstOrNull()?.displayPrice?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
                    btnNo.text = "${activePolls?.get(position)?.options?.lastOrNull()?.name} <b>₹${activePolls?.get(position)?.options?.lastOrNull()?.displayPrice?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
                    btnYes.setOnClickListener {
                        onItemClickListener.onYesClick(activePolls?.get(position), sports?.find { item?.sportType == it?.sportId })
                    }
                    btnNo.setOnClickListener {
                        onItemClickListener.onNoClick(activePolls?.get(position), sports?.find { item?.sportType == it?.sportId })
                    }
                    root.setOnClickListener {
                        // Here the second argument is the displayed tag text, such as "#x ",
                        // rather than a tag id.
                        onItemClickListener.onLivePollClickListener(item, tvTag.text?.toString(), marketTags, imageBaseUrl + item?.image, currentDate, sports?.find { item?.sportType == it?.sportId })
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (pollType == null || pollType != 0)
            LivePollViewHolder(LayoutMyPollContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            PollViewHolder(LivePoolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class PollViewHolder(var binding: LivePoolItemBinding) : ViewHolder(binding.root)

    class LivePollViewHolder(var binding: LayoutMyPollContentBinding) : ViewHolder(binding.root)


    /**
     * onYesClick and onNoClick come from the option buttons of the pollType 0 layout.
     * onLivePollClickListener comes from a tap on any row.
     */
    interface PollClickListener {
        fun onYesClick(item: ActivePollsItem?, sportsItem: SportsItem?)
        fun onNoClick(item: ActivePollsItem?, sportsItem: SportsItem?)
        fun onLivePollClickListener(item: ActivePollsItem?, tagId: String?, tags: List<MarketTagsItem?>?, imageUrl: String?, date: String?, sport: SportsItem?)
    }
}
