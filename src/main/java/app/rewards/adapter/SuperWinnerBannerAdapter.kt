/*
 * Shows a looping ticker of reward winners. Each page sets a line naming the winner with the
 * reward in bold, adds a randomly chosen decoration drawable, and opens the Hall of Fame when
 * tapped.
 */
package app.rewards.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brareno.bean.responsebean.SuperWinnerDetailBean
import com.brareno.HallOfFame.HallOfFameActivity
import com.brareno.R

import com.asksira.loopingviewpager.LoopingPagerAdapter

class SuperWinnerBannerAdapter(listData: ArrayList<SuperWinnerDetailBean>, flag: Boolean, basepath: String, private val context: Context) : LoopingPagerAdapter<SuperWinnerDetailBean>(listData, flag) {
    private var winners: ArrayList<SuperWinnerDetailBean> = listData

    private val litDrawables = arrayOf(R.drawable.drawable_lit_1, R.drawable.drawable_lit_2, R.drawable.drawable_lit_3, R.drawable.drawable_lit_4,
            R.drawable.drawable_lit_5, R.drawable.drawable_lit_6, R.drawable.drawable_lit_7, R.drawable.drawable_lit_8)

    private fun openHallOfFame(view:View) {
        val intent = Intent(context, HallOfFameActivity::class.java)
        intent.putExtra("tab_selected",1)
        context.startActivity(intent)
    }
    override fun bindView(convertView: View, position: Int, viewtype: Int) {
        val llShape = convertView.findViewById<View>(R.id.ll_shape)
        val tvUserName = convertView.findViewById<TextView>(R.id.tv_user_name)

        // random decoration drawn to the right of the winner's text
        val newRandom = Math.random() * 7 + 0
        // Truncating a value in [0, 7) gives an index from 0 to 6, e.g. 0.93 × 7 = 6.51 becomes 6.
        // The choice is redrawn on every bind, so a page may change decoration when rebound.
        val number = newRandom.toInt()
        tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, litDrawables[number], 0)
        // The display name is preferred; username is used only when name is null or empty.
        if (!TextUtils.isEmpty(winners[position].name)){
            tvUserName.text = Html.fromHtml(winners[position].name + " Won <b>" + winners[position].reward_name + "</b>")
        }else{
            tvUserName.text = Html.fromHtml(winners[position].username + " Won <b>" + winners[position].reward_name + "</b>")
        }
        // The whole page is clickable and opens the Hall of Fame with tab_selected set to 1.
        convertView.setOnClickListener { view -> openHallOfFame(view) }
    }

    override fun inflateView(position: Int, container: ViewGroup, viewtype: Int): View {
        return LayoutInflater.from(container.context).inflate(R.layout.adapter_super_winner_banner, container, false)
    }
}
