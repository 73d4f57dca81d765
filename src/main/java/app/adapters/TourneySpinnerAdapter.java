/*
 * Feeds a list of strings to a spinner-style view, one text row per string. getCount reports the
 * list size and getView builds each row, placing items.get(position) into its text view.
 * BaseAdapter's drop-down view defaults to getView, so the same rows appear in the open list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareno.R;

import java.util.ArrayList;

public class TourneySpinnerAdapter extends BaseAdapter {

    private final ArrayList<String> items;
    Context context;

    public TourneySpinnerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * No item object or id is supplied, so callers must map a chosen position back to their own
     * list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the convertView passed in is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item_tourney, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_player_name)).setText(items.get(position));
        return convertView;
    }
}
