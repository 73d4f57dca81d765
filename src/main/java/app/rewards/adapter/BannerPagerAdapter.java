/*
 * Builds the pages of a banner carousel from a list of banner responses. Each page loads its image
 * with Glide from imageBaseUrl joined to the banner's image path. A tap is routed by the banner's
 * redirect_type to a screen, a web view or a video dialog. instantiateItem returns the inflated
 * view itself as the page key, which lets isViewFromObject compare by equality and destroyItem
 * remove the page by casting the key back. The page count follows the banner list held by this
 * adapter.
 */
package app.rewards.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.RewardsProgram.model.rewardsProgram.responseBeam.RewardsProgramResponseBanner;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;

import app.dialog.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * This is the caller's list, not a copy; getCount and the click handler both index into it by
     * page position.
     */
    private ArrayList<RewardsProgramResponseBanner> banners;
    private Context context;
    /**
     * The prefix is joined directly to each banner's image with no separator, so "base/" plus
     * "a.png" loads "base/a.png".
     */
    private String imageBaseUrl;
    private LayoutInflater inflater;

    public BannerPagerAdapter(ArrayList<RewardsProgramResponseBanner> banners,
                              Context context, String imageBaseUrl) {
        this.banners = banners;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        // One inflater is created from the constructor's context and reused for every page.
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so casting and removing it detaches
        // exactly the page being destroyed.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem hands back the page view itself as its key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated without attaching to the container so that addView below can insert
        // it at a chosen index.
        View view = inflater.inflate(R.layout.adapter_home_page_banner, container, false);
        ImageView bannerImage = view.findViewById(R.id.iv_banner);

        // The listener captures the page position and looks the banner up again when tapped, so it
        // acts on whatever item is at that index at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch checks for a null redirect_type before comparing it, so a null type
                // matches nothing and the tap does nothing. Types "1", "5", "10" and "11" also do
                // nothing, as does any unlisted value such as "12".
                if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("1")) {
                    return;
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("2")) {
                    Intent intent = new Intent(context, LeaderBoardActivity.class);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("3")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The banner's website_url is passed to the web view under the "webview_url"
                    // key.
                    intent.putExtra("webview_url", banners.get(position).website_url);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("4")) {
                    // The video dialog needs a FragmentManager. It comes from MainActivity when
                    // that is the host; any other context is cast to RewardsStoresActivity to get
                    // one.
                    if (context instanceof MainActivity) {
                        new DialogHelper().showYoutubeFragment(context, ((MainActivity) context).
                                getSupportFragmentManager(), banners.get(position).video_url);
                    } else {
                        new DialogHelper().showYoutubeFragment(context,
                                ((RewardsStoresActivity) context).
                                        getSupportFragmentManager(), banners.get(position).video_url);
                    }
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("5")) {
                    // no action for this redirect type
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("6")) {
                    Intent intent = new Intent(context, ActivePromotionActivity.class);
                    // FROM_ACTIVITY is set to "OTHERS" to tell the promotions screen where it was
                    // opened from.
                    intent.putExtra("FROM_ACTIVITY", "OTHERS");
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("7")) {
                    Intent intent = new Intent(context, AddCashActivity.class);
                    // The add-cash screen receives a source tag of "home_banner" and an AMOUNT of
                    // 0.
                    intent.putExtra("FROM_GA", "home_banner");
                    intent.putExtra("AMOUNT", 0);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("8")) {
                    // A null or "0" website_url opens the general how-to-play screen. Any other
                    // value is forwarded as the tutorial type, so "3" opens TutorialsActivity with
                    // how_to_play_type "3".
                    if (banners.get(position).website_url == null || banners.get(position).website_url.
                            equals("0")) {
                        Intent intent = new Intent(context, HowToPlayActivity.class);
                        context.startActivity(intent);

                    } else if (banners.get(position).website_url != null) {
                        Intent intent = new Intent(context, TutorialsActivity.class);
                        intent.putExtra("how_to_play_type", banners.get(position).website_url);
                        context.startActivity(intent);
                    }
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("9")) {
                    Intent intent = new Intent(context, PPWithFragmentActivity.class);
                    context.startActivity(intent);

                } else if ((banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("10"))) {
                    // no action for this redirect type
                } else if ((banners.get(position).redirect_type != null && banners.get(position).redirect_type
                        .
                                equals("11"))) {
                    // no action for this redirect type
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("13")) {
                    Intent intent = new Intent(context, PassStoreActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // The full URL is the base plus the banner's image. DiskCacheStrategy.ALL caches both the
        // source and the transformed image, and dontAnimate turns off the transition.
        Glide.with(context).load(imageBaseUrl + banners.get(position).image)
                .diskCacheStrategy
                        (DiskCacheStrategy.ALL).dontAnimate().into(bannerImage);
        // The page goes in at index 0 of the container, and the same view is returned as the key
        // used later by isViewFromObject and destroyItem.
        container.addView(view, 0);
        return view;
    }
}
