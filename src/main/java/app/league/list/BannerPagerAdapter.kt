/*
 * Builds the looping home-screen banner carousel. Each page loads a banner image with Glide and,
 * when tapped, routes by the banner's redirect_type code to a screen, a browser, a dialog or a
 * call back into the home fragment. inflateView creates each page and bindView fills it and
 * attaches the touch and click listeners. Touching a page and clicking it both pause the
 * fragment's auto-scroll before any routing happens.
 */
package app.league.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.brareno.Activities.ActivePromotionActivity
import com.brareno.Activities.AddCashActivity
import com.brareno.Activities.HowToPlayActivity
import com.brareno.Activities.LeaderBoardActivity
import com.brareno.Activities.MainActivity
import com.brareno.Activities.TutorialsActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.BrareNoQuiz.QuizMatchActivity
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.HallOfFame.HallOfFameActivity
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity
import com.brareno.R
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity
import com.brareno.SeasonPasses.Activities.PassStoreActivity
import com.brareno.SportsType.Activities.SportsLeaguesActivity
import com.brareno.SportsType.Fragments.SportsHomeFragment

import app.analytics2.CleverTapEvents
import app.dialog.DialogHelper

import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BannerPagerAdapter(listData: ArrayList<BannerDetailBean>, flag: Boolean, basepath: String, private val context: Context, private val homeFragment: SportsHomeFragment, private val sportType: String) : LoopingPagerAdapter<BannerDetailBean>(listData, flag) {

    /**
     * prefix for the banners' image paths
     */
    private var basePath: String
    private var banners:ArrayList<BannerDetailBean>?=null

    init {
        banners = listData
        basePath = basepath
    }

    private fun onBannerClick(position: Int, view: View) {
        // Analytics are logged before routing, with a 1-based slot number, so position 0 is sent
        // as 1.
        CleverTapEvents.trackBannerClicked("Home Banner",banners!![position].title,position+1)
        homeFragment.setBannerAutoScroll(false)
        val data = banners!![position]
        // redirect_type is a numeric code kept as a string. A null or unlisted code, such as "10"
        // or "11", falls through every branch, so the click only logs and pauses scrolling.
        if (data.redirect_type != null && data.redirect_type == "1") {
            // Within code 1, banner_type "10" opens the first match through the fragment. Any
            // other banner opens the league screen for the banner's match_key with the fragment's
            // current seasonKey.
            if (data.banner_type == "10") {
                homeFragment.clickFirstMatch()
            } else {
                val intent = Intent(context, SportsLeaguesActivity::class.java)
                intent.putExtra("MATCH_KEY", data.match_key)
                intent.putExtra("SEASON_KEY", homeFragment.seasonKey)
                intent.putExtra("sport_type", sportType)
                intent.putExtra("FROM", "HOME")
                context.startActivity(intent)
            }
        } else if (data.redirect_type != null && data.redirect_type == "2") {
            val intent = Intent(context, LeaderBoardActivity::class.java)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "3") {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webview_url", data.website_url)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "4") {
            // Code 4 shows data.video_url in a dialog, which needs context to be a MainActivity
            // for its supportFragmentManager.
            DialogHelper().showYoutubeFragment(context as MainActivity, context.supportFragmentManager, data.video_url)
        } else if (data.redirect_type != null && data.redirect_type == "5") {
            homeFragment.changeSportType(data.redirect_sport_type)
        } else if (data.redirect_type != null && data.redirect_type == "6") {
            val intent = Intent(context, ActivePromotionActivity::class.java)
            intent.putExtra("FROM_ACTIVITY", "OTHERS")
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "7") {
            val intent = Intent(context, AddCashActivity::class.java)
            intent.putExtra("FROM_GA", "home_banner")
            // Code 7 opens the add-cash screen with AMOUNT 0 and "home_banner" as its FROM_GA tag.
            intent.putExtra("AMOUNT", 0)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "8") {
            // Code 8 treats website_url as a tutorial type. Any value other than null or "0" opens
            // the tutorials screen with it, while null or "0" falls back to the general
            // how-to-play screen.
            if (data.website_url != null && data.website_url != "0") {
                if (data.website_url != null) {
                    val intent = Intent(context, TutorialsActivity::class.java)
                    intent.putExtra("how_to_play_type", data.website_url)
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent(context, HowToPlayActivity::class.java)
                context.startActivity(intent)
            }
        } else if (data.redirect_type != null && data.redirect_type == "9") {
            val intent = Intent(context, PPWithFragmentActivity::class.java)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "12") {
            val intent = Intent(context, RewardsStoresActivity::class.java)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "13") {
            val intent = Intent(context, PassStoreActivity::class.java)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "15") {
            CleverTapEvents.trackArcadeInteraction("Quiz")
            val intent = Intent(context, QuizMatchActivity::class.java)
            context.startActivity(intent)
        }else if (data.redirect_type != null && data.redirect_type == "17") {
            // Code 17 hands website_url to whatever app handles ACTION_VIEW. If parsing or
            // launching throws, for example when no app can open the URI, the exception is dropped
            // and the tap has no effect.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(data.website_url)
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }else if (data.redirect_type != null && data.redirect_type == "18") {
            val intent = Intent(context, HallOfFameActivity::class.java)
            context.startActivity(intent)
        } else if (data.redirect_type != null && data.redirect_type == "14") {
            // Codes 14 and 16 launch a game with ids "2" and "3", and only when hosted by
            // MainActivity. In any other context the tap does nothing beyond logging.
            if (context is MainActivity) {
                context.launchGame("2")
            }
        } else if (data.redirect_type != null && data.redirect_type == "16") {
            if (context is MainActivity) {
                context.launchGame("3")
            }
        }
    }

    /**
     * Called for every touch event, not just taps, so dragging by hand also stops auto-scroll.
     * Returning false leaves the event unconsumed, so the click listener still fires.
     */
    private fun onBannerTouch(view: View, motionEvent: MotionEvent): Boolean {
        homeFragment.stopBannerAutoScroll()
        return false
    }

    override fun bindView(convertView: View, position: Int, viewtype: Int) {
        val ivBanner = convertView.findViewById<ImageView>(R.id.iv_banner)
        // The URL is basePath joined to the image name with no separator, e.g. "images/" plus
        // "b1.png" gives "images/b1.png". Glide caches both the source and the transformed image
        // on disk and skips the fade-in.
        Glide.with(convertView.context).load(basePath + banners?.get(position)!!.image).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivBanner)
        // Each bind replaces both listeners, so a reused page acts on its current position rather
        // than an earlier one.
        ivBanner.setOnClickListener { view -> onBannerClick(position, view) }
        ivBanner.setOnTouchListener { view, motionEvent -> onBannerTouch(view, motionEvent) }
    }

    override fun inflateView(position: Int, container: ViewGroup, viewtype: Int): View {
        return LayoutInflater.from(container.context).inflate(R.layout.adapter_home_page_banner, container, false)
    }
}
