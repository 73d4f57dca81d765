/*
 * Hosts the partnership programme screen. PartnerShipProgramFragment is placed in the layout's
 * container, with a back button and a help icon in the header. The help icon opens
 * StaticContentWebViewActivity with the extra "load_static_url" set to 5. onCreate sets the layout
 * before initView, because initView looks up views and the container that the fragment is added
 * to.
 */
package com.brareno.PartnershipProgram.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.PartnershipProgram.Fragments.PartnerShipProgramFragment;
import com.brareno.R;

import app.analytics2.CleverTapEvents;
import androidx.fragment.app.FragmentTransaction;

public class PPWithFragmentActivity extends AppCompatActivity implements View.OnClickListener {

  public LinearLayout backButton;
  public TextView titleView;
  public ImageView walletIcon;


  /**
   * Runs on every onCreate. Unless a recreated activity already holds the fragment, it logs the
   * analytics event and commits the fragment under tag "HELLO", which is the tag any lookup must use.
   */
  public final void initVariable() {
    if (getSupportFragmentManager().findFragmentByTag("HELLO") != null) {
      return;
    }
    CleverTapEvents.trackEvent("View Refer And Earn");
    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
    fm.add(R.id.fragment_container, new PartnerShipProgramFragment(), "HELLO");
    fm.commit();
  }

  /**
   * Binds the header views and their click handling, then adds the fragment. It must run after
   * setContentView, or the findViewById calls return null.
   */
  public final void initView() {
    backButton = (LinearLayout) findViewById(R.id.ll_back);
    backButton.setOnClickListener(this);

    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText(getResources().getString(R.string.partnership_programme));

    walletIcon = (ImageView) findViewById(R.id.iv_wallet);
    walletIcon.setImageResource(R.mipmap.ic_question);
    walletIcon.setOnClickListener(this);

    LinearLayout addHere = (LinearLayout) findViewById(R.id.fragment_container);

    initVariable();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ll_back) {
      onBackPressed();
    } else if (v.getId() == R.id.iv_wallet) {
      Intent in = new Intent(PPWithFragmentActivity.this, StaticContentWebViewActivity.class);
      in.putExtra("load_static_url", 5);
      startActivity(in);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pp_with_fragment);
    initView();
  }
}
