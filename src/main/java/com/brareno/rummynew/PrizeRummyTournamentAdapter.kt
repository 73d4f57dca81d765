package com.brareno.rummynew

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import app.ui.binding.RummyPrizeItemBinding

class PrizeRummyTournamentAdapter : RecyclerView.Adapter<PrizeRummyTournamentAdapter.ViewHolder>() {
    var listData: ArrayList<Prz>? = ArrayList<Prz>()
    var activity: RummyTournamentDetailsActivity? = null
    private var mFragment: PrizeRummyTournamentFragment? = null

    /**
     * Set the host activity and fragment for adapter
     *
     * @param activity
     * @param fragment
     */
    fun activity(activity: RummyTournamentDetailsActivity, fragment: PrizeRummyTournamentFragment) {
        this.activity = activity
        this.mFragment = fragment
    }

    /**
     * Clears the list in place and refills it, so the adapter keeps the same ArrayList instance.
     */
    fun update(dataList: List<Prz>?) {
        if (listData != null) {
            listData!!.clear()
        }
        // dataList must not be null: the !! throws otherwise. setData only passes non-empty lists
        // here.
        listData?.addAll(dataList!!)
        notifyDataSetChanged()

    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    /**
     * Put the data for each element of recycler view
     *
     * @param holder
     * bindview
     * @param position
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val prz: Prz? = listData?.get(position)
        // When sp equals ep a single value is shown; otherwise both appear as "sp to ep".
        if (prz?.sp == prz?.ep) {
            holder.binding.rangeText.text = prz?.sp.toString()
        } else {
            holder.binding.rangeText.text = "${prz?.sp} to ${prz?.ep}"
        }
        // The stored value is divided by 100 before the rupee sign is prefixed, e.g. 25000 becomes
        // 250.
        holder.binding.amountText.text = '\u20B9'.toString() + "${prz?.prz?.div(100)}"
        // The round label is read through the activity given to activity(), so that call must come
        // before binding.
        holder.binding.roundText.text = "${activity?.getString(R.string.round)} ${prz?.rd}"
    }

    /**
     * Set binding
     *
     * @param parent
     * viewgroup
     * @param viewType
     * viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeRummyTournamentAdapter.ViewHolder {
        val view = RummyPrizeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(view)

    }

    /**
     * Count
     *
     * @return
     * List count
     */
    override fun getItemCount(): Int {
        // Throws if listData has been set to null from outside.
        return listData!!.size
    }

    /**
     * View handler
     *
     * @param binding
     * binding
     */
    class ViewHolder(val binding: RummyPrizeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
