/*
 * Fragment that only inflates the news layout; its lifecycle, setup and click hooks add nothing
 * beyond the base calls.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brareno.R;

/**
 * NewsFragmentClass handle all newsFragment related Screen and work here
 */
public class NewsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        // The root view is fetched, but no child views are bound from it.
        View rootView = getView();
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void onClick(View v) {
    }
}
