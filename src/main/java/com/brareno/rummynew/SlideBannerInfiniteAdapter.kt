/*
 * Shows a looping pager of promotional banners, where every page uses the same layout and gets its
 * image from Glide at basepath plus the item's image name. A tap first logs the click and calls
 * checkBannerScrollStatus(false) on the lobby activity. It then branches on the item's
 * redirect_type string to start an activity, show a video dialog, hand a URL to an outside app or
 * call a method on the lobby. Any touch on a banner also calls pouseBannerSroll on the same
 * activity. Both listeners look up the banner through the position captured when the page was
 * bound.
 */
package com.brareno.rummynew

import analytics.Analytics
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
import com.brareno.Activities.TutorialsActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.BrareNoQuiz.QuizMatchActivity
import com.brareno.HallOfFame.HallOfFameActivity
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity
import com.brareno.R
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity
import com.brareno.SeasonPasses.Activities.PassStoreActivity
import com.brareno.leaderboard.LeaderBoardActivityFirst
import com.brareno.leaderboard.WCLandingLeaderBoardActivity
import com.brareno.leaderboardArcade.GamesLeaderBoardActivity
import com.brareno.playerstocks.activity.PlayerStocksHomeActivity
import com.bumptech.glide.Glide
import app.dialog.DialogHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * For redirect types 14, 20, 21 and 24, context is cast to RummyLobbyActivity, so context must be
 * that activity and not, for example, an application context. Otherwise those taps throw
 * ClassCastException.
 */
class SlideBannerInfiniteAdapter(
    var listData: ArrayList<BannerList>,
    isInfinite: Boolean,
    var basepath: String,
    var context: Context,
    var activity: RummyLobbyActivity
) :
    LoopingPagerAdapter<BannerList>(listData, isInfinite) {
    /**
     * Position and extra are ignored because every page uses the same layout. attachToRoot is
     * false so that the pager adds the view itself, while container still supplies layout params.
     */
    override fun inflateView(position: Int, container: ViewGroup, extra: Int): View {
        return LayoutInflater.from(container.context)
            .inflate(R.layout.adapter_home_page_banner, container, false)
    }

    /**
     * A recycled view can be bound again. setOnClickListener and setOnTouchListener replace the
     * old listeners rather than adding to them, so a tap never fires twice.
     */
    override fun bindView(convertView: View, position: Int, extra: Int) {
        val ivBanner = convertView.findViewById<ImageView>(R.id.iv_banner)
        // No separator is inserted between the two parts, so basepath must end with "/" unless
        // image names start with one. DiskCacheStrategy.ALL caches both the source and the resized
        // image, and dontAnimate skips Glide's fade-in when pages change.
        Glide
            .with(convertView.context)
            .load(basepath + listData[position].image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(ivBanner)

        // Opens the screen or feature selected by the banner's redirect type
        ivBanner.setOnClickListener {
            // position + 1 reports a one-based slot, so the first banner is logged as 1.
            Analytics.trackBannerClick("Rummy Banner",listData[position].title,position+1)
            // This runs before the branch on redirect_type, so it happens even when the type
            // matches no branch and nothing opens.
            activity.checkBannerScrollStatus(false)
            val item = listData[position]
            val intent: Intent
            // Types are compared as strings. A value with no branch here, such as "5" or "10", or
            // a null value falls through every case, and the tap only does the logging and scroll
            // call above.
            if (item.redirect_type == "2") {
                intent = Intent(context, LeaderBoardActivityFirst::class.java)
                context.startActivity(intent)
            } else if (item.redirect_type == "29") {
                // The four GamesLeaderBoardActivity branches differ only in the leaderboard_type
                // extra: 29 sends "5", 28 sends "2", 26 sends "9" and 27 sends "8".
                intent = Intent(context, GamesLeaderBoardActivity::class.java)
                intent.putExtra("leaderboard_type", "5")
                context.startActivity(intent)
            }else if (item.redirect_type == "28") {
                intent = Intent(context, GamesLeaderBoardActivity::class.java)
                intent.putExtra("leaderboard_type", "2")
                context.startActivity(intent)
            }else if (item.redirect_type == "26") {
                intent = Intent(context, GamesLeaderBoardActivity::class.java)
                intent.putExtra("leaderboard_type", "9")
                context.startActivity(intent)
            }else if (item.redirect_type == "27") {
                intent = Intent(context, GamesLeaderBoardActivity::class.java)
                intent.putExtra("leaderboard_type", "8")
                context.startActivity(intent)
            }else if (item.redirect_type == "3") {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("webview_url", item.website_url)
                context.startActivity(intent)
            } else if (item.redirect_type == "4") {
                // Type 4 starts no activity. It shows the video dialog on the lobby's
                // supportFragmentManager with item.video_url.
                val dialog = DialogHelper()
                dialog.showYoutubeFragment(
                    context,
                    activity.supportFragmentManager, item.video_url
                )
            } else if (item.redirect_type == "6") {
                intent = Intent(context, ActivePromotionActivity::class.java)
                intent.putExtra("FROM_ACTIVITY", "OTHERS")
                context.startActivity(intent)
            } else if (item.redirect_type == "7") {
                intent = Intent(context, AddCashActivity::class.java)
                intent.putExtra("FROM_GA", "home_banner")
                // AMOUNT is passed as an Int, 0, not as a string.
                intent.putExtra("AMOUNT", 0)
                context.startActivity(intent)
            } else if (item.redirect_type == "8") {
                // If website_url is present and not "0", it is passed as how_to_play_type to
                // TutorialsActivity. If it is null or "0", the generic HowToPlayActivity opens
                // instead.
                if (item.website_url != null && item.website_url != "0") {
                    if (item.website_url != null) {
                        intent = Intent(context, TutorialsActivity::class.java)
                        intent.putExtra("how_to_play_type", item.website_url)
                        context.startActivity(intent)
                    }
                } else {
                    intent = Intent(context, HowToPlayActivity::class.java)
                    context.startActivity(intent)
                }
            } else if (item.redirect_type == "9") {
                intent = Intent(context, PPWithFragmentActivity::class.java)
                context.startActivity(intent)
            } else if (item.redirect_type == "12") {
                intent = Intent(context, RewardsStoresActivity::class.java)
                context.startActivity(intent)
            } else if (item.redirect_type == "13") {
                intent = Intent(context, PassStoreActivity::class.java)
                context.startActivity(intent)
            } else if (item.redirect_type == "15") {
                // Type 15 is the only branch that sends a second analytics event before
                // navigating.
                app.analytics2.CleverTapEvents.trackArcadeInteraction("Quiz")
                intent = Intent(context, QuizMatchActivity::class.java)
                context.startActivity(intent)
            } else if (item.redirect_type == "17") {
                // Type 17 hands website_url to whatever app handles ACTION_VIEW, instead of the
                // in-app WebViewActivity used by type 3. If no app handles the URI, or the URL is
                // missing, the tap opens nothing.
                try {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(item.website_url)
                    )
                    context.startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (item.redirect_type == "18") {
                intent = Intent(context, HallOfFameActivity::class.java)
                context.startActivity(intent)
            } else if (item.redirect_type == "14") {
                (context as RummyLobbyActivity).callOnBoardingApiForPoker("2")
            } else if (item.redirect_type == "20") {
                (context as RummyLobbyActivity).hitDAHALAPAKADorCyraNixAPI(4)
            } else if (item.redirect_type == "21") {
                (context as RummyLobbyActivity).hitDAHALAPAKADorCyraNixAPI(5)
            } else if (item.redirect_type == "24") {
                (context as RummyLobbyActivity).hitDAHALAPAKADorCyraNixAPI(9)
            } else if (item.redirect_type == "25") {
                intent = Intent(context, PlayerStocksHomeActivity::class.java)
                context.startActivity(intent)
            }else if (item.redirect_type == "30") {
                intent = Intent(context, WCLandingLeaderBoardActivity::class.java)
                context.startActivity(intent)
            }
        }

        // Returning false leaves the event unconsumed, so the click listener still gets the tap.
        // pouseBannerSroll runs on every touch event, including moves and the final up.
        ivBanner.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                activity.pouseBannerSroll()
                return false
            }
        })
    }
}
