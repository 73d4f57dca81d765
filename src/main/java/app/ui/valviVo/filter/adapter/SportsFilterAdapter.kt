/*
 * Shows a list of sports as cards with a name and thumbnail and keeps one of them selected.
 * setSports replaces the list and the base image URL. onBindViewHolder colors each card from its
 * item's isSelected flag. A tap on a card moves that flag to the card's item and passes the item
 * to OnSportClickListener.
 */
package app.ui.valviVo.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SportFilterItemBinding
import com.brareno.R
import com.brareno.skillpool.model.SportsItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The sport chips of the event filter screen (FilterTagsActivity): one selected at a time, kept
 * in each SportsItem's isSelected; a tap selects the sport and tells the listener.
 */
class SportsFilterAdapter(
    private val context: Context,
    private val listener: OnSportClickListener
) : RecyclerView.Adapter<SportsFilterAdapter.SportViewHolder>() {

    interface OnSportClickListener {
        fun onSportChekClickListener(sportItem: SportsItem)
    }

    class SportViewHolder(val binding: SportFilterItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val sports = ArrayList<SportsItem?>()
    private var baseUrl: String? = null

    /**
     * Copies the entries into the adapter's own list, while the items themselves stay shared with
     * the caller; a null list just empties it, and the whole list is rebound.
     */
    fun setSports(list: ArrayList<SportsItem?>?, baseUrl: String?) {
        this.baseUrl = baseUrl
        sports.clear()
        sports.addAll(list ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder =
        SportViewHolder(SportFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val sport = sports[position]
        holder.binding.sportName.text = sport?.sportName
        // The thumbnail path is appended to baseUrl, with no prefix when baseUrl is null; the
        // all_sports drawable shows until the image loads.
        Glide.with(context).load((baseUrl ?: "") + sport?.thumbnail)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.all_sports).dontAnimate()
            .into(holder.binding.filterImage)
        // A selected item gets a primary_blue name and stroke; otherwise the name is black and the
        // stroke is transparent.
        val color = if (sport?.isSelected == true) R.color.primary_blue else R.color.black
        holder.binding.filterCard.strokeColor =
            ContextCompat.getColor(context, if (sport?.isSelected == true) R.color.primary_blue else R.color.full_transparent)
        holder.binding.sportName.setTextColor(ContextCompat.getColor(context, color))
        holder.binding.filterCard.setOnClickListener {
            // Clearing every flag first leaves only the tapped item selected; null entries are
            // skipped by the safe call.
            sports.forEach { it?.isSelected = false }
            sport?.isSelected = true
            // A null entry is never passed to the listener.
            sport?.let { listener.onSportChekClickListener(it) }
        }
    }
}
