/*
 * Supplies the pages of a looping view pager for the Kabaddi home banner and turns each banner
 * click into navigation. bindView loads the banner image from basepath plus the item's image path.
 * On click it logs the banner title with a 1-based position and stops the fragment's auto-scroll.
 * It then branches on the banner's redirect_type string to open an activity, show a video dialog,
 * switch sport, or launch a game through MainActivity. Touching the image also pauses the
 * fragment's auto-scroll, so the adapter and KabaddiHomeFragment share control of the rotation.
 */
package app.league.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dialog.DialogHelper
import com.brareno.Activities.ActivePromotionActivity
import com.brareno.Activities.AddCashActivity
import com.brareno.Activities.HowToPlayActivity
import com.brareno.Activities.LeaderBoardActivity
import com.brareno.Activities.MainActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity
import com.brareno.Kabaddi.KabaddiFragment.KabaddiHomeFragment
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity
import com.brareno.R
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity
import com.brareno.SeasonPasses.Activities.PassStoreActivity
import app.analytics2.CleverTapEvents
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList

class HomeBannerAdapter(
    listData: ArrayList<BannerDetailBean>,
    looping: Boolean,
    var basepath: String,
    var context: Context,
    var homeFragment: KabaddiHomeFragment,
) :
    LoopingPagerAdapter<BannerDetailBean>(listData, looping) {
    /**
     * Refers to the same list passed to the parent adapter, not a copy; every click handler reads
     * the item at pos from it.
     */
    var banners: ArrayList<BannerDetailBean> = listData

    override fun inflateView(position: Int, container: ViewGroup, itemViewType: Int): View {
        val itemView =
            LayoutInflater.from(container.context).inflate(R.layout.adapter_home_page_banner,
                container,
                false)
        return itemView
    }

    override fun bindView(view: View, pos: Int, itemViewType: Int) {
        val ivBanner: ImageView = view.findViewById(R.id.iv_banner)
        // Joins basepath and image with no separator, so basepath must supply any trailing slash.
        val options = Glide.with(view.context)
            .load(basepath + banners[pos].image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
        options.into(ivBanner)
        // The banner's redirect_type decides where a click leads
        ivBanner.setOnClickListener { v ->
            CleverTapEvents.trackBannerClicked("Home Banner",
                banners[pos].title,
                pos + 1)
            // Stops auto-scroll before any redirect, so it stays off even when redirect_type
            // matches no branch.
            homeFragment.setAutoScroll(false)
            val bannerDetailBean2: BannerDetailBean = banners[pos]
            var `is`: Intent
            // redirect_type is compared as a string, so "1" matches but " 1" or "01" does not. A
            // null value or a code with no branch, such as "10", "11" or "15", leaves the click
            // with only the logging and the auto-scroll stop.
            if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "1") {
                `is` = Intent(context, KabaddiLeaguesActivity::class.java)
                `is`.apply {
                    putExtra("MATCH_KEY", bannerDetailBean2.match_key)
                    // The season key comes from the fragment's placeholderText at click time, not
                    // from the banner.
                    putExtra("SEASON_KEY", homeFragment.placeholderText)
                    putExtra("FROM", "HOME")
                }
                context.startActivity(`is`)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "2") {
                `is` = Intent(context, LeaderBoardActivity::class.java)
                context.startActivity(`is`)


            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "3") {
                `is` = Intent(context, WebViewActivity::class.java)
                `is`.apply {

                    putExtra("webview_url",
                        bannerDetailBean2.website_url)
                }
                context.startActivity(`is`)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "4") {
                val df = DialogHelper()
                // The cast requires the context to be a MainActivity; unlike the later game
                // branches, it is not checked first.
                df.showYoutubeFragment(context,
                    (context as MainActivity).supportFragmentManager,
                    bannerDetailBean2.video_url)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "5") {
                // Hands the banner's sport type to the fragment instead of starting an activity.
                homeFragment.changeSportType(bannerDetailBean2.redirect_sport_type)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "6") {
                `is` = Intent(context, ActivePromotionActivity::class.java)
                `is`.putExtra("FROM_ACTIVITY", "OTHERS")
                context.startActivity(`is`)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "7") {
                `is` = Intent(context, AddCashActivity::class.java)
                `is`.putExtra("FROM_GA", "home_banner")
                // Passes an amount of 0 along with the source tag.
                `is`.putExtra("AMOUNT",0)
                context.startActivity(`is`)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "8") {
                `is` = Intent(context, HowToPlayActivity::class.java)
                context.startActivity(`is`)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "9") {
                `is` = Intent(context, PPWithFragmentActivity::class.java)
                context.startActivity(`is`)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "12") {
                val rewardsIntent = Intent(context, RewardsStoresActivity::class.java)
                context.startActivity(rewardsIntent)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "13") {
                val storeIntent = Intent(context, PassStoreActivity::class.java)
                context.startActivity(storeIntent)
            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "14") {

                val activity=context
                // The context is checked first, so with any other host this branch does nothing.
                if (activity is MainActivity) {
                    activity.launchGame("2")
                }

            } else if (null != bannerDetailBean2.redirect_type && bannerDetailBean2.redirect_type == "16") {
                val activity=context
                if (activity is MainActivity) {
                    // Type "16" launches game "3", while type "14" launches game "2".
                    activity.launchGame("3")
                }
            }
        }
        // Pause the banner rotation while the user touches it; the touch is not consumed
        ivBanner.setOnTouchListener { v, event ->
            homeFragment.pauseAutoScroll()
            false
        }
    }
}
