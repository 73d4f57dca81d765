/*
 * Shows an array of drawable resource ids as a grid of images, each cell a 120 by 120 pixel
 * ImageView stretched with FIT_XY.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageGridAdapter extends BaseAdapter {
   public Context context;
    public Integer[] images;
    public ImageGridAdapter(Context context, Integer[] arr) {
        this.context = context;
        images = arr;
    }


    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id at that index.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh ImageView is made on every call; convertView is not reused.
        ImageView imageView=new ImageView(context);
        imageView.setImageResource(images[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new AbsListView.LayoutParams(120,120));
        return imageView;
    }
}
