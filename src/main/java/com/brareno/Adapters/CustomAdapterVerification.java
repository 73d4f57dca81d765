/*
 * Feeds a spinner with state names: each row inflates spinner_item, hides its icon and shows the
 * string at that position. Position 0 acts as a hint row, since isEnabled makes it unselectable
 * and getDropDownView greys it while every other row is drawn black.
 */
package com.brareno.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.R;

import java.util.ArrayList;

/**
 * This Adapter Class shows the state list as drop down items.
 */

public class CustomAdapterVerification extends BaseAdapter {

     Context context;

    /**
     * Held as passed in; getCount and getView read it directly, so it must be non-null and its
     * first entry is the hint.
     */
    private final ArrayList<String> mStateList;

    public CustomAdapterVerification(Context context, ArrayList<String> statelist) {
        this.context = context;
        this.mStateList = statelist;

    }

    @Override
    public int getCount() {
        return mStateList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter routes this to getView, so mView is a freshly inflated spinner_item row and
        // tv is its name view.
        View mView = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) mView.findViewById(R.id.tv_player_name);

        if (position == 0) {
            // Set the hint text color to gray
            tv.setTextColor(Color.GRAY);
        } else {
            tv.setTextColor(Color.BLACK);
        }
        return mView;
    }

    @Override
    public boolean isEnabled(int position) {

        // Only row 0 is disabled, so a list with a single entry offers nothing to pick.
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        View itemlayout = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent,
                false);
        TextView player_name = (TextView) itemlayout.findViewById(R.id.tv_player_name);
        ImageView playerTypeIV = (ImageView) itemlayout.findViewById(R.id.iv_player_type);

        playerTypeIV.setVisibility(View.GONE);
        player_name.setText(mStateList.get(position));
        return itemlayout;
    }

}
