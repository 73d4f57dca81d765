/*
 * Supplies ViewPager pages that each show one banner image: every page inflates a layout, Glide
 * loads baseUrl joined to that list entry into its ImageView, and the page is removed again when
 * the pager discards it.
 */
package app.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brareno.R;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {

    public Context context;
    public List<String> bannerUrls;
    public String baseUrl;
    public LayoutInflater inflater;

    public BannerPagerAdapter2(Context context, List<String> bannerUrls, String baseUrl) {
        this.context = context;
        this.bannerUrls = bannerUrls;
        this.baseUrl = baseUrl;
        // Built once here so each page inflation reuses the same inflater.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View myImageLayout = inflater.inflate(R.layout.adapter_partner_program, container, false);
        ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.iv_banner);

        // The entry is trimmed but baseUrl is not, so "base/" with " a.png " loads "base/a.png";
        // dontAnimate turns off Glide's transition.
        RequestBuilder componentRequestBuilder = (RequestBuilder) Glide.with(context)
                .load(baseUrl + "" + bannerUrls.get(position).trim()).dontAnimate();

        componentRequestBuilder.into(myImage);

        // Index 0 puts each new page first among the container's children.
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null, with an empty restoreState, means pages are rebuilt from the list rather
     * than restored.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
