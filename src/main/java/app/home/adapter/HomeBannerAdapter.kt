/*
 * Supplies the pages of the main home screen's looping banner carousel, with more destinations
 * than the football banner adapter. inflateView creates each page. bindView loads the page's image
 * from basePath plus the banner's image name, then wires click and touch listeners that read the
 * shared banners list by position. A tap stops the HomeFragment's top auto-scroll and then routes
 * by redirect_type. Redirect 1 routes a second time, by sport type, to that sport's league screen.
 * Several branches call into MainActivity, so those branches act only when the adapter's context
 * is that activity.
 */
package app.home.adapter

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
import com.brareno.Activities.LeaguesListActivity
import com.brareno.Activities.MainActivity
import com.brareno.Activities.SportPollsActivity
import com.brareno.Activities.TutorialsActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.BrareNoQuiz.QuizMatchActivity
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.Football.FootballActivities.FootballLeaguesActivity
import com.brareno.HallOfFame.HallOfFameActivity
import com.brareno.Home.HomeFragment
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity
import com.brareno.R
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity
import com.brareno.SeasonPasses.Activities.PassStoreActivity
import com.brareno.SportsType.Activities.SportsLeaguesActivity
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Unlike the football adapter, these redirects never read a season key from the fragment: every
 * league intent sends an empty SEASON_KEY.
 */
class HomeBannerAdapter(
    listData: ArrayList<BannerDetailBean>,
    infinite: Boolean,
    private var basePath: String,
    private var context: Context,
    private var homeFragment: HomeFragment,
    index:Int
) : LoopingPagerAdapter<BannerDetailBean>(listData, infinite) {
    /**
     * This is the same list object the superclass receives, and bindView indexes it with the page
     * position.
     */
    private var banners: ArrayList<BannerDetailBean> = listData

    override fun bindView(convertView: View, position: Int, realPosition: Int) {
        val ivBanner = convertView.findViewById<View>(R.id.iv_banner) as ImageView
        // Image loading matches the football adapter: basePath is joined to image with no
        // separator, the result is fully disk cached, and no fade is shown.
        Glide.with(convertView.context)
            .load(basePath + banners[position].image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(ivBanner)

        ivBanner.setOnClickListener {
            // No banner-click analytics event is sent here. The tap only stops the top
            // auto-scroll, which this adapter never restarts.
            homeFragment?.setTopAutoScroll(false)
            // Redirect types not matched below, such as "5" or "19", leave the tap with only the
            // auto-scroll stop.
            val bannerModel = banners[position]
            // redirect_type decides which screen the banner opens
            when (bannerModel.redirect_type) {
                "1" -> {
                    // Appending "" keeps the value a String. A null sport type becomes "null" and
                    // opens nothing, as does any unlisted sport such as "4". For example, sport
                    // type 3 becomes "3" and opens FootballLeaguesActivity.
                    when (bannerModel.redirect_sport_type.toString() + "") {
                        "1" -> {
                            val cricketIntent =
                                Intent(convertView.context, LeaguesListActivity::class.java)
                            cricketIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                            cricketIntent.putExtra("SEASON_KEY", "")
                            cricketIntent.putExtra("FROM", "HOME")
                            context!!.startActivity(cricketIntent)
                        }
                        "3" -> {
                            val footballIntent =
                                Intent(context, FootballLeaguesActivity::class.java)
                            footballIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                            footballIntent.putExtra("SEASON_KEY", "")
                            footballIntent.putExtra("FROM", "HOME")
                            context.startActivity(footballIntent)
                        }
                        "6" -> {
                            // Sports "6" and "5" share SportsLeaguesActivity and differ only in
                            // the sport_type extra, which repeats the matched value.
                            val basketBallIntent =
                                Intent(context, SportsLeaguesActivity::class.java)
                            basketBallIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                            basketBallIntent.putExtra("SEASON_KEY", "")
                            basketBallIntent.putExtra("sport_type", "6")
                            basketBallIntent.putExtra("FROM", "HOME")
                            context.startActivity(basketBallIntent)
                        }
                        "5" -> {
                            val tennisIntent =
                                Intent(context, SportsLeaguesActivity::class.java)
                            tennisIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                            tennisIntent.putExtra("SEASON_KEY", "")
                            tennisIntent.putExtra("sport_type", "5")
                            tennisIntent.putExtra("FROM", "HOME")
                            context.startActivity(tennisIntent)
                        }
                        "2" -> {
                            val kabaddiIntent =
                                Intent(context, KabaddiLeaguesActivity::class.java)
                            kabaddiIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                            kabaddiIntent.putExtra("SEASON_KEY", "")
                            kabaddiIntent.putExtra("FROM", "HOME")
                            context.startActivity(kabaddiIntent)
                        }
                    }
                }
                "10" -> {
                    // Redirects "10" and "11" open the same LeaguesListActivity as sport 1. They
                    // differ only in tab_selected, which is 1 or 2.
                    val fantasyIntent = Intent(
                        context!!, LeaguesListActivity::class.java
                    )
                    fantasyIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                    fantasyIntent.putExtra("SEASON_KEY", "")
                    fantasyIntent.putExtra("tab_selected", 1)
                    fantasyIntent.putExtra("FROM", "HOME")
                    context!!.startActivity(fantasyIntent)
                }

                "11" -> {
                    val pesIntent = Intent(
                        context!!, LeaguesListActivity::class.java
                    )
                    pesIntent.putExtra("MATCH_KEY", bannerModel.match_key)
                    pesIntent.putExtra("SEASON_KEY", "")
                    pesIntent.putExtra("tab_selected", 2)
                    pesIntent.putExtra("FROM", "HOME")
                    context!!.startActivity(pesIntent)
                }
                "2" -> {
                    val intent = Intent(context!!, LeaderBoardActivity::class.java)
                    context!!.startActivity(intent)
                }
                "3" -> {
                    val webView = Intent(context!!, WebViewActivity::class.java)
                    webView.putExtra("webview_url", bannerModel.website_url)
                    context!!.startActivity(webView)
                }
                "4" -> {
                    // This branch uses MainActivity's fragment manager for the video dialog, so it
                    // relies on context being a MainActivity.
                    DialogHelper().showYoutubeFragment(context,(context as MainActivity).supportFragmentManager,bannerModel.video_url)
                }
                "6" -> {
                    val activePromotionIntent = Intent(context!!, ActivePromotionActivity::class.java)
                    activePromotionIntent.putExtra("FROM_ACTIVITY", "OTHERS")
                    context!!.startActivity(activePromotionIntent)
                }

                "7" -> {
                    // This sends the same FROM_GA tag and zero AMOUNT as the football adapter.
                    val addCash = Intent(context!!, AddCashActivity::class.java)
                    addCash.putExtra("FROM_GA", "home_banner")
                    addCash.putExtra("AMOUNT", 0)
                    context!!.startActivity(addCash)
                }

                "8" -> {
                    // A null url or "0" falls back to HowToPlayActivity. Any other url string is
                    // forwarded unchanged as how_to_play_type.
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
                    // The quiz redirect is the only branch in this adapter that logs an analytics
                    // event.
                    CleverTapEvents.trackArcadeInteraction("Quiz")
                    val quizMatchIntent=Intent(context!!,QuizMatchActivity::class.java)
                    context!!.startActivity(quizMatchIntent)
                }
                "17" -> {
                    // Like the football banner, this call is wrapped in try. If no app handles
                    // the URI, or the URL is missing, the click opens nothing.
                    try {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(bannerModel.website_url))
                        context!!.startActivity(browserIntent)
                    } catch (e: Exception) {
                        // Here the exception's stack trace is printed, whereas the football
                        // adapter's catch drops it.
                        e.printStackTrace()
                    }
                }
                "18" -> {
                    val hallOfFameIntent =
                        Intent(context!!, HallOfFameActivity::class.java)
                    context!!.startActivity(hallOfFameIntent)
                }
                "14" -> {
                    // Redirects "14" and "16", and "20" and "21" below, act only when context is a
                    // MainActivity; otherwise the tap does nothing. They pass "2" or "3" to
                    // launchGame, and 4 or 5 to onboardArcade.
                    if (context is MainActivity) {
                        (context as MainActivity).launchGame("2")
                    }
                }
                "16" -> {
                    if (context is MainActivity) {
                        (context as MainActivity).launchGame("3")
                    }
                } "20" -> {
                if (context is MainActivity) {
                    (context as MainActivity).onboardArcade(4)
                }
            }  "21" -> {
                if (context is MainActivity) {
                    (context as MainActivity).onboardArcade(5)
                }
            }"22" -> {
                    val sportPollsIntent =
                        Intent(context!!, SportPollsActivity::class.java)
                    context!!.startActivity(sportPollsIntent)
                }
            }
        }

        // Each touch pauses the top banner through the fragment. Returning false keeps the event
        // flowing to the click listener and to pager swipes.
        ivBanner.setOnTouchListener { v, _ ->
            homeFragment.pauseTopBanner()
            false
        }
    }

    /**
     * This inflates the same layout as the football adapter, without attaching, because the pager
     * adds the page. The layout must hold iv_banner for bindView's lookup.
     */
    override fun inflateView(position: Int, container: ViewGroup, viewType: Int): View {
        return LayoutInflater
            .from(container.context)
            .inflate(R.layout.adapter_home_page_banner, container, false)
    }
}
