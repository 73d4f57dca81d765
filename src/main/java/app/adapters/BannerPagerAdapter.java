/*
 * Builds the pages of a ViewPager banner carousel from a list of banner beans. Each page is an
 * inflated image view whose picture Glide loads from imageBaseUrl joined to the banner's image
 * path. Tapping a page reads that banner's redirect_type and opens a matching screen, a web page,
 * a video dialog, or nothing. The pager drives the page lifecycle: instantiateItem adds a page to
 * the container and returns the view itself as the page key, isViewFromObject matches by that same
 * view, and destroyItem removes it. The context given to the constructor is used both to load
 * images and to launch every redirect.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;

import androidx.viewpager.widget.PagerAdapter;

import app.dialog.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, and getCount reads its size on each call, so a
     * caller that changes it must call notifyDataSetChanged for the pager to see the new count.
     */
    public ArrayList<BannerDetailBean> banners;
    /**
     * The prefix is joined directly to each banner's image with no separator added, so "img/" and
     * "a.png" give "img/a.png"; the prefix must supply its own trailing slash.
     */
    public String imageBaseUrl;
    public Context context;

    public BannerPagerAdapter(Context context, ArrayList<BannerDetailBean> banners, String imageBaseUrl) {
        this.banners = banners;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View viewLayout = inflater.inflate(R.layout.adapter_home_page_banner, container, false);

        ImageView bannerImage = viewLayout.findViewById(R.id.iv_banner);
        // The listener captures this page's position and looks the banner up again at click time,
        // so it reads whatever object the list holds at that index when tapped.
        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Redirect types 1, 5, 7, 10 and 11 do nothing here.
                if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("1")) {

                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("2")) {
                    // A null redirect_type fails every branch's null check, and so does any value
                    // not listed here, such as "12", so those taps do nothing, just like the
                    // explicitly empty types.
                    Intent intent = new Intent(getContext(BannerPagerAdapter.this), LeaderBoardActivity.class);
                    getContext(BannerPagerAdapter.this).startActivity(intent);
                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("3")) {
                    Intent intent = new Intent(getContext(BannerPagerAdapter.this), WebViewActivity.class);
                    // The banner's website_url is handed to WebViewActivity under the
                    // "webview_url" key.
                    intent.putExtra("webview_url", banners.get(position).website_url);
                    getContext(BannerPagerAdapter.this).startActivity(intent);
                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("4")) {

                    // The video dialog needs a FragmentManager, which is taken from MainActivity
                    // when the carousel lives there; any other host is cast to AddCashActivity, so
                    // a type "4" banner may only be tapped inside one of these two activities.
                    if (getContext(BannerPagerAdapter.this) instanceof MainActivity) {
                        new DialogHelper().showYoutubeFragment(getContext(BannerPagerAdapter.this),
                                ((MainActivity) getContext(BannerPagerAdapter.this)).getSupportFragmentManager(),
                                banners.get(position).video_url);
                    } else {
                        new DialogHelper().showYoutubeFragment(getContext(BannerPagerAdapter.this),
                                ((AddCashActivity) getContext(BannerPagerAdapter.this)).getSupportFragmentManager(),
                                banners.get(position).video_url);
                    }


                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("5")) {

                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("6")) {
                    Intent intent = new Intent(getContext(BannerPagerAdapter.this), ActivePromotionActivity.class);
                    intent.putExtra("FROM_ACTIVITY", "OTHERS");
                    getContext(BannerPagerAdapter.this).startActivity(intent);
                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("7")) {

                } else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("8")) {

                    // For type "8" the website_url field selects the tutorial: null or "0" opens
                    // HowToPlayActivity, and any other value, e.g. "3", is passed to
                    // TutorialsActivity as how_to_play_type.
                    if (banners.get(position).website_url == null || banners.get(position).website_url.equals("0")) {
                        Intent intent = new Intent(getContext(BannerPagerAdapter.this), HowToPlayActivity.class);
                        getContext(BannerPagerAdapter.this).startActivity(intent);
                    } else if (banners.get(position).website_url != null) {
                        Intent intent = new Intent(getContext(BannerPagerAdapter.this), TutorialsActivity.class);
                        intent.putExtra("how_to_play_type", banners.get(position).website_url);
                        getContext(BannerPagerAdapter.this).startActivity(intent);
                    }
                }else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("9")) {
                    Intent intent = new Intent(getContext(BannerPagerAdapter.this), PPWithFragmentActivity.class);
                    getContext(BannerPagerAdapter.this).startActivity(intent);
                }else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("10")) {

                }else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("11")) {

                }else if (banners.get(position).redirect_type != null &&
                        banners.get(position).redirect_type.equals("13")) {
                    Intent intent = new Intent(getContext(BannerPagerAdapter.this), PassStoreActivity.class);
                    getContext(BannerPagerAdapter.this).startActivity(intent);
                }

            }
        });
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageBaseUrl + banners.get(position).image).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(bannerImage);
        // The Glide request above is already queued when the page is attached;
        // DiskCacheStrategy.ALL keeps both the fetched and the decoded image on disk, so revisited
        // pages can load from cache.
        container.addView(viewLayout, 0);
        // Returning the view makes it the page key that isViewFromObject and destroyItem later
        // receive.
        return viewLayout;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, so a key matches only its own view.
        return view.equals(object);
    }

    /**
     * These static accessors give the anonymous listener the adapter's fields; getBanners returns
     * the raw list type, so callers must cast its elements.
     */
    public static Context getContext(BannerPagerAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList getBanners(BannerPagerAdapter adapter) {
        return adapter.banners;
    }
}
