/*
 * Supplies the pages of a looping view pager for the bottom leader-board banner. inflateView
 * builds each page from a layout, and bindView loads that page's image and wires three click
 * targets. The image and the view button both log the same banner click and open
 * LeaderBoardActivity. The other button logs a separate event and opens WebViewActivity at a fixed
 * address. Only touching or clicking the image talks back to the HomeFragment, to pause or stop
 * its auto-scroll.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics2.CleverTapEvents
import com.brareno.Activities.LeaderBoardActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.Home.HomeFragment
import com.brareno.R
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList

class LeaderBoardBannerAdapter(
    listData: ArrayList<BannerDetailBean>,
    looping: Boolean,
    var basepath: String,
    var context: Context,
    var homeFragment: HomeFragment,
    adapterIndex: Int
) : LoopingPagerAdapter<BannerDetailBean>(listData, looping) {
    /**
     * Refers to the same list passed to the parent adapter, not a copy, so bindView reads the
     * items the pager was built with.
     */
    var banners: ArrayList<BannerDetailBean> = listData

    override fun inflateView(position: Int, container: ViewGroup, itemViewType: Int): View {
        val itemView =
            LayoutInflater.from(container.context).inflate(R.layout.adapter_home_page_banner_leader_board, container, false)
        return itemView
    }

    override fun bindView(view: View, pos: Int, itemViewType: Int) {
        val ivBanner: ImageView = view.findViewById(R.id.iv_banner)


        val btnWhatIsCashBomb: TextView
        btnWhatIsCashBomb = view.findViewById(R.id.btn_what_is_cash_bomb)
        val btnViewISCashBomb: LinearLayoutCompat =
            view.findViewById(R.id.btn_view_is_cash_bomb)




        // The address is basepath and image joined with no separator, so basepath must end where
        // the image path begins; for example, a basepath ending in a slash plus "a.png". Disk
        // caching and no animation are applied before loading.
        val options = Glide.with(view.context)
            .load(basepath + banners.get(pos).image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()

        options.into(ivBanner)






        // Logs the click with position 1 whatever pos is, then opens the leader board with no
        // extras.
        btnViewISCashBomb.setOnClickListener {
            CleverTapEvents.trackBannerClicked(
                "Bottom Banner",
                "Cashbomb",
                1
            )
            val intent = Intent(context, LeaderBoardActivity::class.java)

            context.startActivity(intent)
        }

        // Logs a different event from the other two targets and passes a fixed address under the
        // "webview_url" key.
        btnWhatIsCashBomb.setOnClickListener {
            CleverTapEvents.trackBottomBannerClicked("HTML")
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webview_url", "https://www.fantasyapp.example/cashbomb")
            context.startActivity(intent)
        }
        ivBanner.setOnClickListener {
            CleverTapEvents.trackBannerClicked(
                "Bottom Banner",
                "Cashbomb",
                1
            )
            // Only the image click stops the fragment's auto-scroll; the two buttons leave it
            // running.
            homeFragment.setBottomAutoScroll(false)
            val bannerDetailBean: BannerDetailBean = banners.get(pos)
            val i = Intent(context, LeaderBoardActivity::class.java)

            context.startActivity(i)


        }
        // Pause the banner rotation while the user touches it; the touch is not consumed
        ivBanner.setOnTouchListener { view1: View?, motionEvent: MotionEvent? ->
            homeFragment.pauseBottomBanner()
            false
        }
    }
}
