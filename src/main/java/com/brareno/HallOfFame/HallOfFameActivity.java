/*
 * Plain host screen: it sets the title, wires the back button and reads the starting tab index
 * from its launch intent. It then adds one BaazigerContainer to its fragment container, and that
 * fragment reads tabSelected from this activity.
 */
package com.brareno.HallOfFame;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;

import androidx.fragment.app.FragmentTransaction;

public class HallOfFameActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout llBack;
    /**
     * Starting tab index, filled from the intent in initView before the fragment is added, so it
     * is ready when BaazigerContainer reads it.
     */
    public int tabSelected = 0;
    public TextView tvTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_match);
        initView();
    }

    public final void initView() {
            tabSelected= getIntent().getIntExtra("tab_selected",0);
        LinearLayout llHeader = (LinearLayout) findViewById(R.id.ll_header);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.tab_baazigars));
        LinearLayout llFragmentContainer = (LinearLayout) findViewById(R.id.fragment_container);
        initVariable();
    }
    public final void initVariable() {
        // After recreation the fragment manager restores the tagged fragment on its own, so this
        // check keeps a second copy from being added on top of it.
        if (getSupportFragmentManager().findFragmentByTag("HELLO") != null) {
            return;
        }
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.add(R.id.fragment_container,new BaazigerContainer(), "HELLO");
        fragTransaction.commit();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
        }
    }
}
