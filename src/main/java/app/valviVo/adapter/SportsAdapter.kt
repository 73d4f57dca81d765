/*
 * Shows sports as selectable filter cards. setSports replaces the items and image base URL and
 * redraws everything. onBindViewHolder draws each card's name and thumbnail and styles it by the
 * item's isSelected flag. A card click marks that item selected, clears the flag on the others and
 * hands the item to the SportClickListener.
 */
package app.valviVo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SportFilterItemBinding
import com.brareno.R
import com.brareno.skillpool.model.SportsItem

class SportsAdapter(
    fragment: Fragment? = null,
    private var activity: Activity?,
    val onSportListener : SportClickListener
) : RecyclerView.Adapter<SportsAdapter.SportViewHolder>() {

    /**
     * Created empty and refilled in place by setSports rather than replaced.
     */
    private var items: ArrayList<SportsItem?>? = ArrayList()
    private var baseUrl : String? = null
    /////////////////////////////////////////   METHOD    /////////////////////////////////////////

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        holder.binding.sportName.text = items?.get(position)?.sportName
        // The image URL is baseUrl followed by the item's thumbnail; all_sports shows until the
        // image loads.
        com.bumptech.glide.Glide.with(holder.itemView.context)
            .load(baseUrl + items?.get(position)?.thumbnail)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .placeholder(R.drawable.all_sports).dontAnimate()
            .into(holder.binding.filterImage)
        // Selected items get a primary_blue stroke and name, all others a transparent stroke and a
        // black name.
        if (items?.get(position)?.isSelected == true) holder.binding.filterCard.strokeColor = activity?.resources?.getColor(R.color.primary_blue)!!
            .also {
                activity?.resources?.let {
                    holder.binding.sportName.setTextColor(it.getColor(R.color.primary_blue))
                }
            }
        else holder.binding.filterCard.strokeColor = activity?.resources?.getColor(R.color.full_transparent)!!
            .also {
                activity?.resources?.let {
                    holder.binding.sportName.setTextColor(it.getColor(R.color.black))
                }
            }
        // The position captured here is the one this holder was last bound to.
        holder.binding.filterCard.setOnClickListener {
            onItemClick(position,it)
        }
    }

    private fun onItemClick(position: Int, view: View) {
        view.isSelected = !view.isSelected
        // Only the items' flags change here; a card's colours update when it is next bound.
        items?.get(position)?.isSelected = true
        // deselect every other sport
        items?.forEach {
            if (it != items?.get(position)) it?.isSelected = false
        }
        items?.get(position)?.let {
            onSportListener.onSportChekClickListener(it)
        }
    }

    override fun getItemCount(): Int {
        // Zero when items is null.
        return items?.size ?: 0    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        return SportViewHolder(SportFilterItemBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )
        )
    }

    /**
     * An empty or null list leaves the adapter showing nothing, and every bound card is redrawn.
     */
    fun setSports(updatedItems: ArrayList<SportsItem?>?,baseUrl: String?) {
        this.baseUrl = baseUrl
        items?.clear()
        items?.addAll(updatedItems ?: ArrayList())
        notifyDataSetChanged()
    }


    ///////////////////////////////////////////   VIEW HOLDER    /////////////////////////////////////////
    class SportViewHolder(val binding: SportFilterItemBinding) : RecyclerView.ViewHolder(binding.root)
    interface SportClickListener{
        fun onSportChekClickListener(sportsItem: SportsItem)
    }

}
