/*
 * Inflates the fragment_dummy layout and does nothing more: initViews only fetches the root view,
 * initVariables is empty, and onClick handles no view ids.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brareno.R;

public class DummyFragment extends BaseFragment {

    @Override
    public void initViews() {
        View mainView = getView();
    }

    @Override
    public void initVariables() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_dummy, container, false);
        return mainView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
