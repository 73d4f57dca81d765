/*
 * Fragment that inflates the fragment_my_bb_arcade layout and, once that view exists, looks up its
 * message text view. Its click handler matches no view id, so clicks routed to it do nothing.
 */
package com.brareno.BBArced;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

public class MyBBArcadeFragment extends BaseFragment {

    private TextView tvVersion;
    private TextView mMsgTV;
    private String mBBArcadeName;

    /**
     * Passes attachToRoot false because the fragment system adds the returned view to the
     * container itself; attaching here would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_bb_arcade, container, false);
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        // getView() returns the layout made in onCreateView, so this must run after that method
        // has returned; before then it is null and the lookup would throw.
        mMsgTV = getView().findViewById(R.id.tv_msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
