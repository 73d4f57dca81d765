package app.valviVo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.TagsFilterItemBinding

/**
 * Shows one row per tag in eventCounts; a click reports the bare tag key, without the "#" shown on
 * screen.
 */
class EventCountAdapter(private val onFiltersClickListener: FiltersClickListener) :
    Adapter<EventCountAdapter.EventCountViewHolder>() {

    // Create an empty map to store event categories and counts
    private val eventCounts = hashMapOf<String, Int>()

    // Binds a tag with its event count; a click on the item reports the tag to the listener.
    override fun onBindViewHolder(holder: EventCountViewHolder, position: Int) {
        // Bind the view holder
        holder.apply {
            binding.apply {
                // Get the event category name
                val keyCategory = eventCounts.keys.toList()[position]
                val countEvents = eventCounts[keyCategory]
                tvTitle.text = "#$keyCategory"
                // A count of 1 gives "1 Event"; 0 or 3 give "0 Events" or "3 Events".
                mtvPollsCount.text = "$countEvents " + if (countEvents != 1) "Events" else "Event"
                // Set click listener on the root item.
                root.setOnClickListener {
                    // The key is looked up again at click time, using the position captured when
                    // the row was bound.
                    onFiltersClickListener.onFilterSelected(eventCounts.keys.toList()[position])
                }
            }
        }
    }

    /**
     * Binds a view holder to a view (tags_filter_item.xml).
     */
    class EventCountViewHolder(val binding: TagsFilterItemBinding) :
        ViewHolder(binding.root)

    // Override method to create an EventCountViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventCountViewHolder =
        EventCountViewHolder(
            TagsFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    // Override method to get the number of items (tags) in the RecyclerView.
    override fun getItemCount(): Int = eventCounts.keys.size

    /**
     * Replaces all rows. Entries are copied, so later changes to the caller's map don't reach the
     * adapter.
     */
    fun setEventCounts(activePollsList: HashMap<String, Int>) {
        eventCounts.clear()
        eventCounts.putAll(activePollsList)
        notifyDataSetChanged()
    }
}
