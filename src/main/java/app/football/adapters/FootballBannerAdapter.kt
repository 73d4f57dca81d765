/*
 * Supplies the pages of a looping banner carousel on the football home screen. Each page shows a
 * banner image and turns a tap into navigation. The pager asks inflateView for a page view and
 * then calls bindView to fill it. bindView loads the image and installs click and touch listeners,
 * and both read the same banners list by position. A tap first logs an analytics event and
 * switches off the host FootballHomeFragment's auto-scroll, then opens a screen chosen by
 * redirect_type. Any touch also asks the fragment to pause scrolling, so the fragment and this
 * adapter share control of the carousel's motion.
 */
package app.football.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.analytics2.CleverTapEvents
import app.dialog.DialogHelper
import com.brareno.Activities.ActivePromotionActivity
import com.brareno.Activities.AddCashActivity
import com.brareno.Activities.HowToPlayActivity
import com.brareno.Activities.LeaderBoardActivity
import com.brareno.Activities.MainActivity
import com.brareno.Activities.TutorialsActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.BrareNoQuiz.QuizMatchActivity
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.Football.FootballActivities.FootballLeaguesActivity
import com.brareno.Football.FootballFragment.FootballHomeFragment
import com.brareno.HallOfFame.HallOfFameActivity
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity
import com.brareno.R
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity
import com.brareno.SeasonPasses.Activities.PassStoreActivity
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * context is used for every startActivity call, and some branches treat it as a MainActivity.
 * footballHomeFragment receives the scroll calls and some navigation calls.
 */
class FootballBannerAdapter(
    listData: ArrayList<BannerDetailBean>,
    infinite: Boolean,
    private var basePath: String,
    private var context: Context,
    private var footballHomeFragment: FootballHomeFragment
) : LoopingPagerAdapter<BannerDetailBean>(listData, infinite) {
    /**
     * This is the same list object passed to the superclass, so bindView indexes the very list the
     * superclass was given.
     */
    private var banners: ArrayList<BannerDetailBean> = listData

    /**
     * position is used directly as the index into banners for the image, the analytics slot and
     * the click target.
     */
    override fun bindView(convertView: View, position: Int, realPosition: Int) {
        val ivBanner = convertView.findViewById<View>(R.id.iv_banner) as ImageView
        // The URL is plain concatenation with no separator added: basePath "img/" and image
        // "b1.png" give "img/b1.png". DiskCacheStrategy.ALL keeps both the source and the resized
        // image on disk. dontAnimate drops Glide's fade, so recycled pages swap images at once.
        Glide.with(convertView.context)
            .load(basePath + banners[position].image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(ivBanner)

        ivBanner.setOnClickListener {
            // The analytics slot is 1-based: the first banner, at position 0, is reported as 1.
            CleverTapEvents.trackBannerClicked("Home Banner", banners[position].title, position+1)
            footballHomeFragment.setAutoScrollEnabled(false)
            // The banner is read at tap time. Redirect types not listed below, such as "10" or
            // "11", do nothing beyond the analytics event and the auto-scroll stop.
            val bannerModel = banners[position]
            // redirect_type decides which screen the banner opens
            when (bannerModel.redirect_type) {
                "1" -> {
                    // Within redirect 1, banner_type "10" hands control to the fragment's
                    // clickFirstMatch instead of starting the league screen.
                    if(bannerModel.banner_type == "10") {
                        footballHomeFragment.clickFirstMatch()
                    } else {
                        val leagueListIntent = Intent(context, FootballLeaguesActivity::class.java)
                        leagueListIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                        // The season key is read from the fragment when the banner is tapped, not
                        // when the page was bound.
                        leagueListIntent.putExtra("SEASON_KEY", footballHomeFragment.seasonKey)
                        leagueListIntent.putExtra("FROM", "HOME")
                        context.startActivity(leagueListIntent)
                    }
                }

                "2" -> {
                    val leader = Intent(context, LeaderBoardActivity::class.java)
                    context.startActivity(leader)
                }
                "3" -> {
                    val webView = Intent(context!!, WebViewActivity::class.java)
                    webView.putExtra("webview_url", bannerModel.website_url)
                    context!!.startActivity(webView)
                }

                "4" -> {
                    // The video dialog is shown through the MainActivity's fragment manager, so
                    // this branch relies on context being a MainActivity.
                    DialogHelper().showYoutubeFragment(context,(context as MainActivity).supportFragmentManager,bannerModel.video_url)
                }
                "5" -> {
                    // redirect_sport_type is passed through unchanged, and the fragment decides
                    // what switching to it means.
                    footballHomeFragment.changeSportType(bannerModel.redirect_sport_type)
                }
                "6" -> {
                    val activePromotionIntent = Intent(context!!, ActivePromotionActivity::class.java)
                    activePromotionIntent.putExtra("FROM_ACTIVITY", "OTHERS")
                    context!!.startActivity(activePromotionIntent)
                }
                "7" -> {
                    val addCash = Intent(context!!, AddCashActivity::class.java)
                    addCash.putExtra("FROM_GA", "home_banner")
                    // The source tag "home_banner" and the zero amount are the same values the
                    // home banner adapter sends.
                    addCash.putExtra("AMOUNT", 0)
                    context!!.startActivity(addCash)
                }
                "8" -> {
                    // A null url or the string "0" opens HowToPlayActivity. Any other value, for
                    // example "2", opens TutorialsActivity with that value as how_to_play_type.
                    if (bannerModel.website_url == null || bannerModel.website_url == "0") {
                        val howToPlayIntent = Intent(context!!, HowToPlayActivity::class.java)
                        context!!.startActivity(howToPlayIntent)
                    } else if (bannerModel.website_url != null) {
                        val tutorials = Intent(
                            context!!,
                            TutorialsActivity::class.java
                        )
                        tutorials.putExtra("how_to_play_type", bannerModel.website_url)
                        context!!.startActivity(tutorials)
                    }
                }
                "9" -> {
                    val isDeductCoins = Intent(context!!, PPWithFragmentActivity::class.java)
                    context!!.startActivity(isDeductCoins)
                }

                "12" -> {
                    val rewardsStoreIntent =
                        Intent(context!!, RewardsStoresActivity::class.java)
                    context!!.startActivity(rewardsStoreIntent)
                }
                "13" -> {
                    val passStoreIntent =
                        Intent(context!!, PassStoreActivity::class.java)
                    context!!.startActivity(passStoreIntent)
                }
                "15" -> {
                    CleverTapEvents.trackArcadeInteraction("Quiz")
                    val quizMatchIntent= Intent(context!!, QuizMatchActivity::class.java)
                    context!!.startActivity(quizMatchIntent)
                }
                "17" -> {
                    // Any exception here is dropped without logging, so the tap does nothing
                    // visible. Examples are a missing or unparsable URL, or no app to open it.
                    try {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(bannerModel.website_url))
                        context!!.startActivity(browserIntent)
                    } catch (ignored: Exception) {
                    }
                }
                "18" -> {
                    val hallOfFameIntent =
                        Intent(context!!, HallOfFameActivity::class.java)
                    context!!.startActivity(hallOfFameIntent)
                }
                "14" -> {
                    // This branch and "16" check the context type first, so with any other context
                    // the tap does nothing. They differ only in the argument passed to launchGame.
                    if (context is MainActivity) {
                        (context as MainActivity).launchGame("2")
                    }
                }
                "16" -> {
                    if (context is MainActivity) {
                        (context as MainActivity).launchGame("3")
                    }
                }
            }
        }

        // Every touch event pauses scrolling. Returning false leaves the event unconsumed, so the
        // click listener and pager swipes still receive it.
        ivBanner.setOnTouchListener { v, _ ->
            footballHomeFragment.pauseBannerScroll()
            false
        }
    }

    /**
     * attachToRoot is false because the pager adds the returned view itself, and container only
     * supplies layout parameters. Both banner adapters inflate this same layout, which must
     * contain iv_banner.
     */
    override fun inflateView(position: Int, container: ViewGroup, viewType: Int): View {
        return LayoutInflater
            .from(container.context)
            .inflate(R.layout.adapter_home_page_banner, container, false)
    }
}
