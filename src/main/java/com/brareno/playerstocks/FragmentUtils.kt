package com.brareno.playerstocks

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Small view helpers of the player-stock screens: player photos with the placeholder of the
 * match's gender category ("2" or "F" = women), round team flags, the last-five-points row, and adding
 * the card fragment to the screen's fragment_container.
 */
object FragmentUtils {
    private fun placeholder(genderCategory: String?): Int =
        if (genderCategory == "2" || genderCategory.equals("F", true)) R.mipmap.ic_player_default_female else R.mipmap.ic_player_default_male

    fun loadImage(imageView: ImageView, url: String?, genderCategory: String?) {
        Glide.with(imageView.context).load(url).placeholder(placeholder(genderCategory))
            .error(placeholder(genderCategory)).into(imageView)
    }

    fun loadPlayerImage(imageView: ImageView, url: String?, genderCategory: String?) = loadImage(imageView, url, genderCategory)

    fun loadCircleImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).apply(RequestOptions.circleCropTransform())
            .placeholder(R.mipmap.icon_default).into(imageView)
    }

    /** The points of the last five matches, newest first; a missing match shows "-". */
    fun setLastPoints(
        history: List<PreviousMatchHistoryBean>?,
        one: TextView, two: TextView, three: TextView, four: TextView, five: TextView,
        seasonKey: Any?, context: Context
    ) {
        listOf(one, two, three, four, five).forEachIndexed { index, view ->
            val points = history?.getOrNull(index)?.points
            view.text = if (points.isNullOrEmpty()) "-" else points
        }
    }

    fun addFragment(fragment: Fragment, fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, tag).commit()
    }
}
