/*
 * Feeds promotional banners into a looping pager and decides what a tap on each one does.
 * inflateView creates the page and bindView loads its image from basepath plus the banner's image
 * path, then attaches the listeners. A click logs the banner with its 1-based slot and calls the
 * host fragment's enableScroll(false). It then branches on the banner's redirect_type string to
 * open an activity, show a video dialog, switch sport or launch a game. An unmatched code stops
 * after those first two steps. Any touch on a banner pauses the fragment's auto-scroll. Banners
 * are read by the position the pager passes in, so those positions must index the list given to
 * the constructor.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.brareno.Activities.TutorialsActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.BrareNoQuiz.QuizMatchActivity
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.Fragments.MatchListCricketFragment
import com.brareno.HallOfFame.HallOfFameActivity
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity
import com.brareno.R
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity
import com.brareno.SeasonPasses.Activities.PassStoreActivity
import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * context starts every activity here, and codes "14" and "16" act only when it is a MainActivity;
 * homeFragment supplies the season key, the scroll control and the sport switch.
 */
class HomeBannerAdapter(
    listData: ArrayList<BannerDetailBean>,
    cache: Boolean,
    private val basepath: String,
    private val context: Context,
    private val homeFragment: MatchListCricketFragment
) : LoopingPagerAdapter<BannerDetailBean>(listData, cache) {
    /**
     * Holds the list passed in, so bindView can read a banner's fields by the position the pager
     * supplies.
     */
    private val banners: ArrayList<BannerDetailBean> = listData

    /**
     * Every page uses the same layout whatever viewType is, and attachToRoot is false, so the view
     * is returned unattached for the caller to add.
     */
    override fun inflateView(position: Int, container: ViewGroup, viewType: Int): View {
        return LayoutInflater
            .from(container.context)
            .inflate(R.layout.adapter_home_page_banner, container, false)
    }

    override fun bindView(convertView: View, position: Int, viewType: Int) {
        val ivBanner = convertView.findViewById<View>(R.id.iv_banner) as ImageView
        // The URL is basepath and the image path joined with no separator: base "img/" and image
        // "a.png" give "img/a.png". ALL caches both the source and the resized image on disk, and
        // dontAnimate skips Glide's fade-in.
        com.bumptech.glide.Glide
            .with(convertView.context)
            .load(basepath + banners[position].image)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(ivBanner)

        // The lambda captures position and reads banners[position] when the click happens, not at
        // bind time. The logged slot is position + 1, so the first banner is slot 1.
        ivBanner.setOnClickListener { view: View? ->
            CleverTapEvents.trackBannerClicked("Home Banner", banners[position].title, position + 1)

            // Runs before the redirect branch for every code, including codes with no case below.
            homeFragment.enableScroll(false)
            when (banners[position].redirect_type) {
                "1" -> {
                    // Within code "1", a banner_type of "10" hands off to the fragment instead of
                    // opening the league list for the banner's match.
                    if (banners[position].banner_type == "10") {
                        homeFragment.openFirstMatch()
                    } else {
                        val leaguesListActivity =
                            Intent(context, LeaguesListActivity::class.java)

                        leaguesListActivity.putExtra(
                            "MATCH_KEY",
                            banners[position].match_key
                        )
                        // SEASON_KEY comes from the fragment's last request rather than from the
                        // banner, so it reflects whatever the fragment loaded most recently.
                        leaguesListActivity.putExtra(
                            "SEASON_KEY",
                            homeFragment.lastRequestKey
                        )
                        leaguesListActivity.putExtra("FROM", "HOME")
                        context.startActivity(leaguesListActivity)
                    }
                }

                "2" -> {
                    val leaderBoardActivityIntent = Intent(
                        context,
                        LeaderBoardActivity::class.java
                    )
                    context.startActivity(leaderBoardActivityIntent)
                }

                "3" -> {
                    val webViewIntent =
                        Intent(context, WebViewActivity::class.java)
                    // Opens the banner's website_url inside the app; code "17" opens the same
                    // field in an external handler instead.
                    webViewIntent.putExtra(
                        "webview_url",
                        banners[position].website_url
                    )
                    context.startActivity(webViewIntent)
                }

                "4" -> DialogHelper().showYoutubeFragment(
                    context,
                    (context as MainActivity).supportFragmentManager,
                    banners[position].video_url
                )

                "5" -> homeFragment.changeSportType(banners[position].redirect_sport_type)
                "6" -> {
                    val activePromotionActivity = Intent(
                        context,
                        ActivePromotionActivity::class.java
                    )
                    // FROM_ACTIVITY "OTHERS" tells the promotions screen which entry point opened
                    // it.
                    activePromotionActivity.putExtra("FROM_ACTIVITY", "OTHERS")
                    context.startActivity(activePromotionActivity)
                }

                "7" -> {
                    val addCashIntent = Intent(context, AddCashActivity::class.java)
                    addCashIntent.putExtra("FROM_GA", "home_banner")
                    // putExtra with 0 stores an Int extra, so the receiver must read AMOUNT as an
                    // Int.
                    addCashIntent.putExtra("AMOUNT", 0)
                    context.startActivity(addCashIntent)
                }

                "8" -> {
                    // For this code website_url carries a tutorial type: null or "0" opens the
                    // general how-to-play screen, and any other value is passed to
                    // TutorialsActivity as how_to_play_type.
                    if (banners[position].website_url == null
                        || banners[position].website_url.equals("0")
                    ) {
                        val howToPlayIntent = Intent(
                            context,
                            HowToPlayActivity::class.java
                        )
                        context.startActivity(howToPlayIntent)
                    } else {
                        if (banners[position].website_url != null) {
                            val TutorialIntent = Intent(
                                context,
                                TutorialsActivity::class.java
                            )
                            TutorialIntent.putExtra(
                                "how_to_play_type",
                                banners[position].website_url
                            )
                            context.startActivity(TutorialIntent)
                        }
                    }
                }

                "9" -> {
                    val pPWithFragmentActivity = Intent(
                        context,
                        PPWithFragmentActivity::class.java
                    )
                    context.startActivity(pPWithFragmentActivity)
                }

                "10" -> {
                    // Same extras as the league-list path of code "1", without the banner_type
                    // check, plus tab_selected 1; code "11" differs only in passing tab_selected
                    // 2.
                    val polLeaguesListActivity =
                        Intent(context, LeaguesListActivity::class.java)
                    polLeaguesListActivity.putExtra(
                        "MATCH_KEY",
                        banners[position].match_key
                    )
                    polLeaguesListActivity.putExtra("SEASON_KEY", homeFragment.lastRequestKey)
                    polLeaguesListActivity.putExtra("tab_selected", 1)
                    polLeaguesListActivity.putExtra("FROM", "HOME")
                    context.startActivity(polLeaguesListActivity)
                }

                "11" -> {
                    val polLeaguesListActivity =
                        Intent(context, LeaguesListActivity::class.java)
                    polLeaguesListActivity.putExtra(
                        "MATCH_KEY",
                        banners[position].match_key
                    )
                    polLeaguesListActivity.putExtra("SEASON_KEY", homeFragment.lastRequestKey)
                    polLeaguesListActivity.putExtra("tab_selected", 2)
                    polLeaguesListActivity.putExtra("FROM", "HOME")
                    context.startActivity(polLeaguesListActivity)
                }

                "12" -> {
                    val rewardsProgramIntent = Intent(
                        context,
                        RewardsStoresActivity::class.java
                    )
                    context.startActivity(rewardsProgramIntent)
                }

                "13" -> {
                    val seasonPassProgramIntent = Intent(
                        context,
                        PassStoreActivity::class.java
                    )
                    context.startActivity(seasonPassProgramIntent)
                }

                "14" -> if (context is MainActivity) {
                    // Passes the fixed argument "2"; code "16" makes the same call with "3".
                    context.launchGame("2")
                }

                "15" -> {
                    // Logged on top of the banner click already sent at the start of the listener.
                    CleverTapEvents.trackArcadeInteraction("Quiz")
                    val quizMatchIntent = Intent(
                        context,
                        QuizMatchActivity::class.java
                    )
                    context.startActivity(quizMatchIntent)
                }

                "16" -> if (context is MainActivity) {
                    context.launchGame("3")
                }

                "17" -> {
                    // Opens website_url in whatever app handles ACTION_VIEW, unlike code "3",
                    // which uses the in-app WebViewActivity. If no app handles the URI, or the
                    // URL is missing, the click opens nothing.
                    try {
                        val openUrlIntent = Intent(Intent.ACTION_VIEW)
                        openUrlIntent.data = Uri.parse(banners[position].website_url)
                        context.startActivity(openUrlIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "18" -> {
                    val hallOfFameIntent = Intent(
                        context,
                        HallOfFameActivity::class.java
                    )
                    context.startActivity(hallOfFameIntent)
                }
            }
        }
        // Fires on every touch event, including the touches that end in a click, so any contact
        // pauses auto-scroll.
        ivBanner.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            homeFragment.pauseBannerAutoScroll()
            // Returning false leaves the event unconsumed, so the view still processes it and the
            // click listener above still fires.
            false
        }
    }
}
