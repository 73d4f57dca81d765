// Stand-in for LoopingViewPager's LoopingPagerAdapter: a PagerAdapter that adds one copy of the last and first item at the ends when infinite.
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        this.isInfinite = isInfinite;
    }

    /** Makes the page view for the item at listPosition. */
    public abstract View inflateView(int listPosition, ViewGroup container, int viewType);

    /** Fills the page view for the item at listPosition. */
    public abstract void bindView(View convertView, int listPosition, int viewType);

    public int getItemViewType(int listPosition) {
        return 0;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        notifyDataSetChanged();
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    /** The number of real items. */
    public int getListCount() {
        return itemList.size();
    }

    /** True when the pager shows the two extra end pages. */
    public boolean loops() {
        return isInfinite && itemList.size() > 1;
    }

    /** The real item shown at a pager position. */
    public int toListPosition(int pagerPosition) {
        int n = itemList.size();
        if (n == 0) return 0;
        if (!loops()) return Math.max(0, Math.min(pagerPosition, n - 1));
        if (pagerPosition == 0) return n - 1;
        if (pagerPosition == n + 1) return 0;
        return pagerPosition - 1;
    }

    @Override
    public int getCount() {
        return loops() ? itemList.size() + 2 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        int viewType = getItemViewType(listPosition);
        View view = inflateView(listPosition, container, viewType);
        bindView(view, listPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
