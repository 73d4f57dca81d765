/*
 * Renders each Self entry of listData as a row showing its team number and its points and rank, on
 * backgrounds that alternate between even and odd positions. The row whose team_number equals
 * selectedteam's is drawn in green and the rest in a dark colour. Tapping any non-highlighted row
 * hands that row's entry to fragmentBottomSheet.changeData. Whether a row is the selected one is
 * written into the team-number view's tag at bind time, and the click listener reads it back from
 * there.
 */
package com.brareno.compareteam

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.Self
import app.ui.binding.SelectTeamItemBinding

/**
 * selectedteam decides which row is highlighted, and a null listData is shown as an empty list.
 */
class SelectTeamAdapter(
        var selectedteam: Self?,
        var listData: ArrayList<Self>?,
        var fragmentBottomSheet: BottomSheetSelectTeam
) : RecyclerView.Adapter<SelectTeamAdapter.ViewHolder>() {

    class ViewHolder(val binding: SelectTeamItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SelectTeamItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions get white and odd ones the other colour, so positions 0, 2, 4 are white
        // and 1, 3, 5 are shaded.
        if (position % 2 == 0) {
            holder.binding.itemLayout
                .setBackgroundColor(
                    holder.binding.itemLayout.context.resources.getColor(
                        R.color.white
                    )
                )
        } else {
            holder.binding.itemLayout
                .setBackgroundColor(
                    holder.binding.itemLayout.context.resources.getColor(
                        R.color.color_background_vis
                    )
                )
        }
        holder.binding.tvTeamNumber.text = "Team " + listData?.get(position)?.team_number
        // For total_points 120 and team_rank 4 the text is "120 pts (#4)".
        holder.binding.tvTeamPoints.text =
            listData?.get(position)?.total_points +
                " pts (#" + listData?.get(position)?.team_rank + ")"

        // The null check stops a selection without a team number from matching list entries that
        // also have none, so then no row is highlighted.
        if (selectedteam?.team_number != null &&
            selectedteam?.team_number == listData?.get(position)?.team_number
        ) {
            // The tag is set on every bind, so a recycled holder never keeps the selection state
            // of the row it showed before.
            holder.binding.tvTeamNumber.tag = "1"
            holder.binding.tvTeamNumber
                .setTextColor(
                    holder.binding.tvTeamNumber.context.resources.getColor(
                        R.color.color_text_green_vis
                    )
                )

            holder.binding.tvTeamPoints
                .setTextColor(
                    holder.binding.tvTeamPoints.context.resources.getColor(
                        R.color.color_text_green_vis
                    )
                )
        } else {
            holder.binding.tvTeamNumber.tag = "2"

            holder.binding.tvTeamNumber
                .setTextColor(
                    holder.binding.tvTeamNumber.context.resources.getColor(
                        R.color.color_text_dark_vis
                    )
                )
            holder.binding.tvTeamPoints
                .setTextColor(
                    holder.binding.tvTeamPoints.context.resources.getColor(
                        R.color.color_text_dark_vis
                    )
                )
        }
        holder.binding.itemLayout.setOnClickListener {
            // Only rows tagged "2", the unselected ones, react, so tapping the highlighted team
            // does nothing.
            if (holder.binding.tvTeamNumber.tag.toString().equals("2")) {
                // The position captured at bind time picks the entry that is passed on.
                fragmentBottomSheet.changeData(
                    listData?.get(position)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows rather than failing.
        return listData?.size ?: 0
    }
}
