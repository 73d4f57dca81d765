/*
 * Turns each AllGamesDetails entry into a leaderboard row. onBindViewHolder puts the name in the
 * title and picks an icon by the entry's id. Each view holder sets a click listener once, when it
 * is created. On a tap, that listener reads the entry at the holder's current position and opens a
 * screen chosen by the same id. The adapter reads from the list it was given and never changes it.
 */
package com.brareno.leaderboardArcade

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import com.brareno.leaderboard.LeaderBoardActivityFirst
import com.brareno.leaderboard.championLeaderBoard.ChampionLeaderBoardActivity

class AllLeaderboardAdapter (
    private val context: Context,
    private val gamesList: ArrayList<AllGamesDetails>
) : RecyclerView.Adapter<AllLeaderboardAdapter.AllLeaderboardAdapterViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllLeaderboardAdapterViewHolder {
        //inflate your layout and pass it to view holder
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_all_leaderboard, parent, false)
        return AllLeaderboardAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return gamesList.size
    }

    override fun onBindViewHolder(holder: AllLeaderboardAdapterViewHolder, position: Int) {
        // position is always between 0 and getItemCount() - 1, so the lookup stays in range.
        val gameDetails = gamesList[position]
        holder.mGameNameTV.text = gameDetails.name

        // Ids are compared as strings. For example, "8" shows the rummy icon. "1", "100" and any
        // unmatched id fall to else and show the fantasy icon.
        when (gameDetails.id) {
            "2" -> {
                holder.mGameImageIV.setImageResource(R.drawable.ic_leaderboard_poker)
            }
            "5" -> {
                holder.mGameImageIV.setImageResource(R.drawable.ic_leaderboard_call_break)
            }
            "8" -> {
                holder.mGameImageIV.setImageResource(R.drawable.ic_leaderboard_rummy)
            }
            "9" -> {
                holder.mGameImageIV.setImageResource(R.drawable.ic_leaderboard_ludo)
            }
            else -> {
                holder.mGameImageIV.setImageResource(R.drawable.ic_leaderboard_fantasy)
            }
        }
    }

    /**
     * It is an inner class so the click listener can reach the adapter's context and gamesList.
     */
    inner class AllLeaderboardAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mGameNameTV: TextView
        val mGameImageIV: ImageView
        val linearLayout: RelativeLayout

        /**
         * The views are found once per holder, not on every bind. A view of another type under
         * these ids would make the casts throw ClassCastException.
         */
        init {
            mGameNameTV = itemView.findViewById<View>(R.id.tv_title) as TextView
            mGameImageIV = itemView.findViewById<View>(R.id.iv_icon) as ImageView
            linearLayout=itemView.findViewById<View>(R.id.layout) as RelativeLayout
            // "1" opens the main leaderboard, "100" the champion leaderboard, any other id a game leaderboard
            linearLayout.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) when the holder has no current
                // adapter position. The check ignores taps in that state.
                if (bindingAdapterPosition >= 0) {
                    if (gamesList[bindingAdapterPosition].id=="1") {
                        val intent = Intent(context, LeaderBoardActivityFirst::class.java)
                        context.startActivity(intent)
                    }else if(gamesList[bindingAdapterPosition].id=="100") {
                        val intent = Intent(context, ChampionLeaderBoardActivity::class.java)
                        context.startActivity(intent)
                    }else{
                        val intent = Intent(context, GamesLeaderBoardActivity::class.java)
                        // The entry's id string, for example "5", goes to GamesLeaderBoardActivity
                        // under the leaderboard_type key.
                        intent.putExtra("leaderboard_type", gamesList[bindingAdapterPosition].id)
                        context.startActivity(intent)
                    }


                }
            }

        }
    }


}
