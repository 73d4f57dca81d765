/*
 * Hosts the promotions screen opened from the left menu. onCreate inflates the promotion layout
 * and binds the toolbar from inside that same view tree. initViews then wires the toolbar, and
 * initVariables logs an analytics view event and attaches the landing fragment to the fragment
 * container. Back taps and the action-bar home item both go to onBackPressed.
 */
package com.brareno.nfcc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.brareno.Activities.BaseActivity;
import com.brareno.R;

import androidx.fragment.app.FragmentTransaction;

import app.analytics2.CleverTapEvents;
import app.ui.binding.PromotionBinding;
import app.ui.binding.WalletToolbarBinding;

public class NFCCLandingForLeftMenuActivity extends BaseActivity {
    public PromotionBinding binding;
    public WalletToolbarBinding toolbarBinding;
    @Override
    public void initVariables() {
        CleverTapEvents.trackEvent("View Promotions");
        // After recreation the fragment manager restores the fragment tagged "NFCC" by itself, so
        // this early return stops a second copy from being stacked on top. The view event above is
        // still logged on every call.
        if (getSupportFragmentManager().findFragmentByTag("NFCC") != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, new NFCCLandingFragment(), "NFCC");
        transaction.commit();
    }
    @Override
    public void initViews() {
        toolbarBinding.llBack.setOnClickListener(this);
        toolbarBinding.titleText.setText(getResources().getString(R.string.nfcc));
        toolbarBinding.walletIcon.setImageResource(R.mipmap.ic_info);
        // The info icon also reports to onClick, but onClick only acts on the back view's id.
        toolbarBinding.walletIcon.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        } else {
            v.getId();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PromotionBinding.inflate(getLayoutInflater());
        toolbarBinding = WalletToolbarBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
        initViews();
        initVariables();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
