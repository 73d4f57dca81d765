/*
 * Supplies ViewPager pages for a list of banners shown on either the quiz home or the arcade home
 * fragment. Each page inflates one banner layout, loads its image with Glide and sets a click
 * listener. On a tap, the listener reads the banner's redirect_type string code and then either
 * starts an activity, calls back into the hosting fragment or activity, or does nothing. The
 * concrete type of the hosting fragment decides both the image base path and whether the
 * fragment-specific codes act. The context, list and fragment passed to the constructor are shared
 * by every page for the adapter's whole life.
 */
package com.brareno.BrareNoQuiz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.BBArced.BBArcadHomeFragment;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Pager adapter for the banners shown on the quiz and arcade home pages
 */
public class QuizBannerAdapter extends PagerAdapter {

    /**
     * Hosting fragment, checked with instanceof. A QuizHomeFragment or BBArcadHomeFragment
     * supplies mBannerBasePath; any other type gets no image and ignores codes 4, 5, 14, 15 and
     * 16.
     */
    public Fragment fragment;
    private Context context;
    /**
     * Held by reference. getCount and every click read it, so a caller that changes it must call
     * notifyDataSetChanged to keep the pager in step.
     */
    private ArrayList<BannerDetailBean> mBannerList;
    private LayoutInflater inflater;

    /**
     * context must be able to start activities. For code 4 it is cast straight to MainActivity, so
     * on the arcade home it must be that activity.
     */
    public QuizBannerAdapter(Context context, ArrayList<BannerDetailBean> bannerList, Fragment fragment) {
        this.context = context;
        this.mBannerList = bannerList;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One page per banner. An empty list gives no pages, and a null list throws here.
        return mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the inflated view itself, because instantiateItem returns that view
        // as the page object.
        return view.equals(object);
    }

    /**
     * Nothing is restored, matching saveState, which returns null so the pager stores no adapter
     * state.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {

        // object is the view returned by instantiateItem, so it can be removed from the container
        // directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false because the view is added to container explicitly just before it
        // is returned.
        final View imageLayout = inflater.inflate(R.layout.adapter_home_page_banner, container, false);
        ImageView imageView = imageLayout.findViewById(R.id.iv_banner);

        // The listener looks the banner up by the captured position when it is clicked, so it acts
        // on whatever bean sits at that index at click time.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch compares redirect_type with equals against one code. A null code, or
                // a code not listed below, makes the tap do nothing. For example, "1" opens the
                // league list with the banner's match_key, and "2" opens the leaderboard.
                if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("1")) {

                    Intent intent = new Intent(context, QuizLeagueListActivity.class);
                    intent.putExtra("MATCH_KEY", ((BannerDetailBean) mBannerList.get(position)).match_key);
                    intent.putExtra("FROM", "HOME");
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("2")) {

                    Intent intent = new Intent(context, LeaderBoardActivity.class);
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("3")) {

                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Code 3 passes website_url under the webview_url key to the in-app web view
                    // screen.
                    intent.putExtra("webview_url", ((BannerDetailBean) mBannerList.get(position)).website_url);
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("4")) {

                    // Code 4 acts only on the arcade home. There it shows the banner's video_url
                    // in a dialog, using MainActivity's fragment manager.
                    if (fragment instanceof BBArcadHomeFragment) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showYoutubeFragment(context, ((MainActivity) context).getSupportFragmentManager(),
                                ((BannerDetailBean) mBannerList.get(position)).video_url);
                    }

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("5")) {

                    // Code 5 does nothing on the quiz home. On the arcade home it asks the
                    // fragment to switch to the banner's redirect_sport_type.
                    if (fragment instanceof QuizHomeFragment) {

                    } else if (fragment instanceof BBArcadHomeFragment) {
                        ((BBArcadHomeFragment) fragment).changeSportType(((BannerDetailBean) mBannerList.get(position)).redirect_sport_type);
                    }

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("6")) {

                    Intent intent = new Intent(context, ActivePromotionActivity.class);
                    intent.putExtra("FROM_ACTIVITY", "OTHERS");
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("7")) {

                    // Code 7 opens add cash with AMOUNT 0 and the source tag home_banner.
                    Intent intent = new Intent(context, AddCashActivity.class);
                    intent.putExtra("FROM_GA", "home_banner");
                    intent.putExtra("AMOUNT", 0);
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("8")) {

                    // Code 8: if website_url is null or "0", the general how-to-play screen opens;
                    // any other value is passed as how_to_play_type to the tutorials screen. For
                    // example, "0" opens HowToPlayActivity.
                    if (((BannerDetailBean) mBannerList.get(position)).website_url == null || ((BannerDetailBean) mBannerList.get(position)).website_url.equals("0")) {
                        Intent intent = new Intent(context, HowToPlayActivity.class);
                        context.startActivity(intent);
                    } else if (((BannerDetailBean) mBannerList.get(position)).website_url != null) {
                        Intent intent = new Intent(context, TutorialsActivity.class);
                        intent.putExtra("how_to_play_type", ((BannerDetailBean) mBannerList.get(position)).website_url);
                        context.startActivity(intent);
                    }

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("9")) {

                    Intent intent = new Intent(context, PPWithFragmentActivity.class);
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("12")) {

                    Intent intent = new Intent(context, RewardsStoresActivity.class);
                    context.startActivity(intent);

                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("17")) {

                    // Code 17 opens website_url in an external viewer. Any exception, such as a
                    // null URL or no app able to handle it, is caught and ignored, so the tap then
                    // does nothing.
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((BannerDetailBean) mBannerList.get(position)).website_url));
                        context.startActivity(browserIntent);
                    } catch (Exception e) {

                    }
                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("15")) {

                    if (fragment instanceof QuizHomeFragment) {

                    } else if (fragment instanceof BBArcadHomeFragment) {
                        // Code 15, on the arcade home only, records a "Quiz" arcade interaction
                        // before opening the quiz match screen.
                        CleverTapEvents.trackArcadeInteraction("Quiz");
                        Intent intent = new Intent(context, QuizMatchActivity.class);
                        context.startActivity(intent);
                    }
                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("14")) {

                    if (fragment instanceof QuizHomeFragment) {


                    } else if (fragment instanceof BBArcadHomeFragment) {
                        // Codes 14 and 16 launch game "2" and "3" through MainActivity. Because of
                        // this instanceof check, another host context ignores them rather than
                        // throwing.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).launchGame("2");
                        }
                    }
                } else if (((BannerDetailBean) mBannerList.get(position)).redirect_type != null && ((BannerDetailBean) mBannerList.get(position)).redirect_type.equals("16")) {

                    if (fragment instanceof QuizHomeFragment) {


                    } else if (fragment instanceof BBArcadHomeFragment) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).launchGame("3");
                        }

                    }
                }
            }
        });


        // The image URL is the hosting fragment's mBannerBasePath followed by the banner's image.
        // For example, base "b/" with image "x.png" loads "b/x.png". DiskCacheStrategy.ALL keeps
        // both source and resized data on disk, and dontAnimate shows the image without a fade.
        if (fragment instanceof QuizHomeFragment) {
            Glide.with(context)
                    .load(((QuizHomeFragment) fragment).mBannerBasePath + ((BannerDetailBean) mBannerList.get(position)).image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);

        } else if (fragment instanceof BBArcadHomeFragment) {
            Glide.with(context)
                    .load(((BBArcadHomeFragment) fragment).mBannerBasePath + ((BannerDetailBean) mBannerList.get(position)).image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        }
        // The page must be added to container before it is returned, since the pager matches pages
        // by this view through isViewFromObject.
        container.addView(imageLayout, 0);
        return imageLayout;
    }
}
