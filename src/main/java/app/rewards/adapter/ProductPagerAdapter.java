/*
 * Pages through a list of image names, each page an inflated view whose image Glide loads from
 * imageBaseUrl plus the name, with all disk caching enabled. The page view itself is the key
 * object, so isViewFromObject compares against it and destroyItem removes it from the container.
 */
package app.rewards.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brareno.R;

import java.util.ArrayList;

public class ProductPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> images;
    public String imageBaseUrl;

    public ProductPagerAdapter(ArrayList<String> images, String imageBaseUrl, Context context) {
        this.images = images;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        // The inflater is created once from the context and reused for every page.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.adapter_product_vp, container, false);
        ImageView image = view.findViewById(R.id.iv_reward_product);

        com.bumptech.glide.Glide.with(context)
                .load(imageBaseUrl + images.get(position))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .into(image);

        // The page is added at index 0 and returned, so ViewPager keeps the view itself as this
        // position's key.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as its key object.
        return view.equals(object);
    }
}
