/*
 * Binds one leaderboard entry per row, taking each Others item from the list by position. The row
 * belonging to the user id stored in AppPreference is highlighted. Ranks "1" to "3" show a badge
 * image, and any other rank shows its text. A prize summary is built from several optional reward
 * fields. Tapping a row calls hitUserProfile on the hosting ArcadeUserLeaderBoardActivity, so the
 * adapter must be created with that activity as its context.
 */
package com.brareno.leaderboardArcade

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.Others
import app.ui.binding.ArcadeUserItemBinding
import com.brareno.AppPrefrences.AppPreference

/**
 * The list is stored by reference rather than copied here, so getItemCount follows its current
 * size after the caller changes it and notifies the adapter.
 */
class ArcadeUserLeaderboardAdapter(private val context: Context, private val mLeaderBoardList: ArrayList<Others>) :
    RecyclerView.Adapter<ArcadeUserLeaderboardAdapter.GamesLeaderboardAdapterViewHolder>() {
    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onBindViewHolder(holder: GamesLeaderboardAdapterViewHolder, position: Int) {
        val modal = mLeaderBoardList[position]
        // Both branches set the background because RecyclerView reuses holders, and a highlight
        // from an earlier row would otherwise carry over to other users.
        if (modal.user_id.equals(AppPreference.INSTANCE.userID)) {
            holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.new_card_strok_color))
        } else {
            holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.white))
        }
        holder.binding.pointsText.text = modal.all_points
        holder.binding.usernameText.text = modal.username
        // Each branch sets both rankText and badgeImage visibility, again because of holder reuse.
        // Ranks are compared as strings, so "01" would fall through to the plain-text branch.
        if (modal.rank == "1") {
            holder.binding.rankText.visibility = View.GONE
            holder.binding.badgeImage.visibility = View.VISIBLE
            holder.binding.badgeImage.setImageResource(R.mipmap.ic_badge_one)
        } else if (modal.rank == "2") {
            holder.binding.rankText.visibility = View.GONE
            holder.binding.badgeImage.visibility = View.VISIBLE
            holder.binding.badgeImage.setImageResource(R.mipmap.ic_bedge_two)
        } else if (modal.rank == "3") {
            holder.binding.rankText.visibility = View.GONE
            holder.binding.badgeImage.visibility = View.VISIBLE
            holder.binding.badgeImage.setImageResource(R.mipmap.ic_badge_three)
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE, so rank text lines up
            // the same on every row.
            holder.binding.badgeImage.visibility = View.INVISIBLE
            holder.binding.rankText.visibility = View.VISIBLE
            holder.binding.rankText.text = modal.rank
        }
        // Prize parts are joined with "*#" and shown separated by " & "
        var mWinningsString = ""
        holder.binding.winningsText.setPadding(0, 0, 0, 0)
        // A reward part is added only when it is non-null and positive; zero, negative or absent
        // amounts add nothing.
        if (modal.win_amount_unused != null && modal.win_amount_unused.toFloat() > 0) {
            mWinningsString += (context.resources.getString(R.string.rs) + modal.win_amount_unused) + "*#"
        }
        if (modal.win_amount_bonus != null && modal.win_amount_bonus.toFloat() > 0) {
            mWinningsString += (context.resources.getString(R.string.rs) + modal.win_amount_bonus + " Bonus") + "*#"
        }
        if (modal.win_amount_winning != null && modal.win_amount_winning.toFloat() > 0) {
            mWinningsString += (context.resources.getString(R.string.rs) + modal.win_amount_winning + " Winnings") + "*#"
        }
        if (modal.win_product != null && modal.win_product.isNotEmpty()) {
            mWinningsString += modal.win_product + "*#"
        }
        if (modal.ticket_name != null && modal.ticket_name.isNotEmpty()) {
            mWinningsString += modal.ticket_name + "*#"
        }
        if (modal.bbcoins != null && modal.bbcoins.toInt() > 0) {
            mWinningsString += modal.bbcoins + " Coins" + "*#"
        }
        if (mWinningsString.isNotEmpty()) {
            // The last two characters are the trailing "*#". For example, unused "10" and bonus
            // "5" give the R.string.rs text plus "10*#", then that text plus "5 Bonus*#". Trimming
            // and replacing joins them as "10 & 5 Bonus", each with the rs prefix.
            mWinningsString = mWinningsString.substring(
                0,
                mWinningsString.length - 2
            )
            holder.binding.winningsText.text = mWinningsString.replace("*#", " & ", false)
        } else {
            // "--" is shown when no reward field qualified, so the cell is never left empty or
            // stale.
            holder.binding.winningsText.text = "--"
        }
        // The cast throws if the context is not an ArcadeUserLeaderBoardActivity.
        holder.binding.root.setOnClickListener {
            (context as ArcadeUserLeaderBoardActivity).hitUserProfile(modal.user)
        }
    }

    class GamesLeaderboardAdapterViewHolder(val binding: ArcadeUserItemBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamesLeaderboardAdapterViewHolder {
        val itemBinding = ArcadeUserItemBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)
        return GamesLeaderboardAdapterViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return mLeaderBoardList.size
    }

}
