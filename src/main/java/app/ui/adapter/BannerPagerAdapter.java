/*
 * Shows promotional banners in a ViewPager, one inflated page per banner, and loads each image
 * through Glide from baseUrl joined with the banner's image path. Tapping a page first logs a
 * banner-click event with the banner's 1-based slot. It then dispatches on the banner's
 * redirect_type string to a web view, a YouTube dialog, promotions, add-cash, a tutorial or
 * how-to-play screen, the partnership program, the rewards store or the pass store. Several types
 * do nothing. The page view itself serves as the pager's key object, and no paging state is saved
 * or restored.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public ArrayList<BannerDetailBean> banners;
    /**
     * Built once in the constructor from the same context that later launches activities and hosts
     * dialogs.
     */
    public LayoutInflater inflater;
    /**
     * Prefixed to each banner's image by plain concatenation, so any separator between the two
     * must already be in one of them.
     */
    public String baseUrl;

    public BannerPagerAdapter(Context context, ArrayList<BannerDetailBean> banners, String baseUrl) {
        this.context = context;
        this.banners = banners;
        this.baseUrl = baseUrl;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with attachToRoot false, because the page is added to the container explicitly
        // below.
        View itemView = inflater.inflate(R.layout.adapter_partner_program, container, false);
        ImageView ivBanner = itemView.findViewById(R.id.iv_banner);

        // The listener keeps the position and reads banners at tap time. If the list changes
        // without a notify call, a tap can act on whichever banner then sits at that index.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position + 1 makes the reported slot 1-based: the first banner reports 1.
                CleverTapEvents.trackBannerClicked("R&F Banner", banners.get(position).title, position + 1);

                // A null or unmatched redirect_type passes every branch, so the tap only logs the
                // analytics event. Type "3" opens the banner's website_url in a web view under the
                // "webview_url" extra.
                if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("3")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webview_url", banners.get(position).website_url);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("4")) {
                    // Type "4" needs a fragment manager to show the YouTube dialog, so it works
                    // only in the five host activities checked here. In any other context the tap
                    // does nothing.
                    if (context instanceof MainActivity) {
                        new DialogHelper().showYoutubeFragment(context, ((MainActivity) context).getSupportFragmentManager(), banners.get(position).video_url);
                    } else if (context instanceof PPWithFragmentActivity) {
                        new DialogHelper().showYoutubeFragment(context, ((PPWithFragmentActivity) context).getSupportFragmentManager(), banners.get(position).video_url);
                    } else if (context instanceof JuspayPaymentMethodActivity) {
                        new DialogHelper().showYoutubeFragment(context, ((JuspayPaymentMethodActivity) context).getSupportFragmentManager(), banners.get(position).video_url);
                    } else if (context instanceof LeaderBoardActivity) {
                        new DialogHelper().showYoutubeFragment(context, ((LeaderBoardActivity) context).getSupportFragmentManager(), banners.get(position).video_url);
                    } else if (context instanceof LeaderBoardDetailActivity) {
                        new DialogHelper().showYoutubeFragment(context, ((LeaderBoardDetailActivity) context).getSupportFragmentManager(), banners.get(position).video_url);

                    }
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("5")) {
                    // no action for this redirect type
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("6")) {
                    // Type "6" opens active promotions and tags the caller as "OTHERS".
                    Intent intent = new Intent(context, ActivePromotionActivity.class);
                    intent.putExtra("FROM_ACTIVITY", "OTHERS");
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("7")) {
                    // Type "7" opens add-cash with a source tag and a preset amount of 0.
                    Intent intent = new Intent(context, AddCashActivity.class);
                    intent.putExtra("FROM_GA", "home_banner");
                    intent.putExtra("AMOUNT", 0);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("8")) {
                    // Type "8" reuses website_url as the tutorial type. When website_url is null
                    // or "0", the generic how-to-play screen opens instead.
                    if (banners.get(position).website_url != null && !banners.get(position).website_url.equals("0")) {
                        if (banners.get(position).website_url != null) {
                            Intent intent = new Intent(context, TutorialsActivity.class);
                            intent.putExtra("how_to_play_type", banners.get(position).website_url);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, HowToPlayActivity.class);
                        context.startActivity(intent);
                    }
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("9")) {
                    // Type "9" opens the partnership program only from these three hosts. From any
                    // other context, MainActivity included, nothing opens.
                    if (context instanceof JuspayPaymentMethodActivity) {
                        Intent intent = new Intent(context, PPWithFragmentActivity.class);
                        context.startActivity(intent);
                    } else if (context instanceof LeaderBoardActivity) {
                        Intent intent = new Intent(context, PPWithFragmentActivity.class);
                        context.startActivity(intent);
                    } else if (context instanceof LeaderBoardDetailActivity) {
                        Intent intent = new Intent(context, PPWithFragmentActivity.class);
                        context.startActivity(intent);
                    }
                } else if ((banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("10"))
                        || (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("11"))) {
                    // no action for these redirect types
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("12")) {
                    // Type "12" opens the rewards store.
                    Intent intent = new Intent(context, RewardsStoresActivity.class);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("13")) {
                    // Type "13" opens the pass store.
                    Intent intent = new Intent(context, PassStoreActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(baseUrl + this.banners.get(position).image).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(ivBanner);
        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(itemView, 0);
        // The returned view becomes the key that destroyItem and isViewFromObject receive.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity check between the page and its
        // key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means there is no adapter state to save, so restoreState above has nothing to
     * read back.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
