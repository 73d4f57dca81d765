// Stand-in for LoopingViewPager's LoopingPagerAdapter under its shortened name i.c.a.a_2 (f = inflateView, b = bindView).
package i.c.a;

import android.view.View;
import android.view.ViewGroup;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import java.util.List;

public abstract class a_2<T> extends LoopingPagerAdapter<T> {
    public a_2(List<T> itemList, boolean isInfinite) {
        super(itemList, isInfinite);
    }

    /** inflateView */
    public abstract View f(int listPosition, ViewGroup container, int viewType);

    /** bindView */
    public abstract void b(View convertView, int listPosition, int viewType);

    @Override
    public View inflateView(int listPosition, ViewGroup container, int viewType) {
        return f(listPosition, container, viewType);
    }

    @Override
    public void bindView(View convertView, int listPosition, int viewType) {
        b(convertView, listPosition, viewType);
    }
}
