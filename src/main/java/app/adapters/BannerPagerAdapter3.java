/*
 * Feeds a ViewPager with banner pages. Each page is inflated from a layout, its image is loaded by
 * Glide from imageBaseUrl plus the banner's image name, and a tap reacts to the banner's
 * redirect_type. instantiateItem returns the page view itself as the pager's key object, and
 * isViewFromObject and destroyItem rely on that. No paging state is saved or restored.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.R;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.dialog.DialogHelper;

import java.util.ArrayList;

public class BannerPagerAdapter3 extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BannerDetailBean> banners;
    private String imageBaseUrl;

    public BannerPagerAdapter3(Context context, ArrayList<BannerDetailBean> banners, String imageBaseUrl) {
        this.context = context;
        this.banners = banners;
        this.imageBaseUrl = imageBaseUrl;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated view as the key, so the key and
        // the view are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false, so the inflater does not add the page; it is added by hand below
        // at index 0.
        View imageLayout = inflater.inflate(R.layout.adapter_home_page_banner, container, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_banner);


        // The listener reads banners.get(position) when tapped, using the position captured for
        // this page.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("1")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("2"))) {

                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("3")) {
                    //Normal website with link
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Type 3 passes the banner's website_url to WebViewActivity under the extra
                    // key webview_url.
                    intent.putExtra("webview_url", banners.get(position).website_url);
                    context.startActivity(intent);
                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("4")) {
                    //Youtube video
                    DialogHelper dialogHelper = new DialogHelper();
                    // Type 4 casts context to ScoreLiveActivity to reach its fragment manager, so
                    // the adapter must be built with that activity for this branch. The dialog is
                    // given the banner's video_url.
                    dialogHelper.showYoutubeFragment(context, ((ScoreLiveActivity) context).getSupportFragmentManager(), banners.get(position).video_url);
                } else if ((banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("5")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("6")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("7")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("8")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("9")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("10")) ||
                        (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("11"))) {

                } else if (banners.get(position).redirect_type != null && banners.get(position).redirect_type.equals("12")) {
                }
            }
        });

        // The URL is plain concatenation, so imageBaseUrl must end with any separator the image
        // names lack. DiskCacheStrategy.ALL caches both original and transformed images, and
        // dontAnimate skips the transition.
        Glide.with(context).load(imageBaseUrl + banners.get(position).image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves nothing, so restoreState below has nothing to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
