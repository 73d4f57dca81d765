/*
 * Shows three images, one per tab (classic, batting, bowling), and switches between them with
 * slide animations when a tab is tapped. initVariables loads each image with Glide from a base
 * path plus a per-tab file name taken from the launching intent, and starts with the classic tab
 * highlighted. onClick picks a slide direction from the tab order classic, batting, bowling and
 * the tab held in mSelectedTab, then showHover restyles the tabs and records the new one. The
 * question-mark view opens AddCashWebViewActivity with FROM set to leader_board.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.R;
import com.bumptech.glide.Glide;

public class LeaderBoardWinnersActivity extends BaseActivity
{
    public String mLeaderBoardImagePath;
    private LinearLayout mParentLL;
    private TextView mBowlingTV, mClassicTV, mBattingTV;
    private ImageView mClassicIV, mBattingIV, mBowlingIV;
    /**
     * Tab keys stored in mSelectedTab and compared in onClick and showHover.
     */
    private static final String CLASSIC = "CLASSIC";
    private static final String BATTING = "BATTING";
    private static final String BOWLING = "BOWLING";
    /**
     * Empty only until initVariables calls showHover, which happens in onCreate before any click
     * can arrive.
     */
    private String mSelectedTab = "";
    private View mQuestionTV;

    private WebView mWebView;

    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_winners);

        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {


        mWebView =  findViewById(R.id.web_view);

        toolbar = findViewById(R.id.tool);
        mQuestionTV = findViewById(R.id.tv_question_mark);
        // setToolbar makes mQuestionTV visible, so that view must be looked up before this call.
        setToolbar(toolbar);
        // unSelectAllView reaches the tabs through this container's children rather than through
        // the TextView fields below.
        mParentLL = (LinearLayout) findViewById(R.id.ll_parent);

        mClassicTV = (TextView) findViewById(R.id.tv_classic);
        mBattingTV = (TextView) findViewById(R.id.tv_batting);
        mBowlingTV = (TextView) findViewById(R.id.tv_bolling);

        mClassicIV = (ImageView) findViewById(R.id.iv_classic);
        mBattingIV = (ImageView) findViewById(R.id.iv_batting);
        mBowlingIV = (ImageView) findViewById(R.id.iv_bowling);

        mClassicTV.setOnClickListener(this);
        mBattingTV.setOnClickListener(this);
        mBowlingTV.setOnClickListener(this);
        mQuestionTV.setOnClickListener(this);
    }

    @Override
    protected void initVariables()
    {


        // Marks classic as selected before any click; only tab styling and mSelectedTab change
        // here, and no image is shown or hidden.
        showHover(mClassicTV, CLASSIC);
        // Each image address is this base path joined directly to a file-name extra, with no
        // separator added, so any slash must already be in one of the two strings.
        String mLeaderresBoardImagePath =getIntent().getStringExtra("LeaderBoard_Image_path");

        String mClassicImage = getIntent().getStringExtra("classic_image");
        String mBattingImage = getIntent().getStringExtra("batting_image");

        String mBowlingImage = getIntent().getStringExtra("bowling_image");

        // Each image gets its own spinner, started before loading so it turns while Glide fetches;
        // stroke width 5 and centre radius 30 are in pixels.
        CircularProgressDrawable drawable1 = new CircularProgressDrawable(this);

        drawable1.setStrokeWidth(5f);
        drawable1.setCenterRadius(30f);
        drawable1.start();


        // Glide shows the spinner placeholder until the image arrives, then replaces it in
        // mClassicIV.
        Glide.with(this)
                .load(mLeaderresBoardImagePath+mClassicImage).placeholder(drawable1)
                .into(mClassicIV) ;

        CircularProgressDrawable drawable2 = new CircularProgressDrawable(this);

        drawable2.setStrokeWidth(5f);
        drawable2.setCenterRadius(30f);
        drawable2.start();

        Glide.with(this)
                .load(mLeaderresBoardImagePath+mBattingImage).placeholder(drawable2)
                .into(mBattingIV) ;

        CircularProgressDrawable drawable3 = new CircularProgressDrawable(this);

        drawable3.setStrokeWidth(5f);
        drawable3.setCenterRadius(30f);
        drawable3.start();

        Glide.with(this)
                .load(mLeaderresBoardImagePath+mBowlingImage).placeholder(drawable3)
                .into(mBowlingIV) ;


    }



    /*
     * SET TOOl BAR
     */
    private void setToolbar(Toolbar mToolbar) {
        // Registers the toolbar before configuring it through getSupportActionBar; its up arrow is
        // handled in onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setTitle("Winners");
        // The help view is made visible as part of this toolbar setup.
        mQuestionTV.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Slide direction follows the tab order classic, batting, bowling: moving to a tab further
        // left uses animatedChangesLeftToRight, further right uses animatedChangesRightToLeft, and
        // tapping the current tab only reapplies its style. Example: from bowling, tapping classic
        // slides mClassicIV in from the left while mBowlingIV slides out to the right.
        switch (v.getId())
        {
            case R.id.tv_classic:
                if (mSelectedTab.equals(BATTING)) {
                    animatedChangesLeftToRight(mClassicIV, mBattingIV);
                }
                else if (mSelectedTab.equals(BOWLING))
                {
                    animatedChangesLeftToRight(mClassicIV, mBowlingIV);
                }
                // showHover must run after the animation choice, because the comparisons above
                // need the previous tab still in mSelectedTab.
                showHover(mClassicTV, CLASSIC);
                break;

            case R.id.tv_batting:
                if (mSelectedTab.equals(BOWLING)) {
                    animatedChangesLeftToRight(mBattingIV, mBowlingIV);
                }
                else if (mSelectedTab.equals(CLASSIC))
                {
                    animatedChangesRightToLeft(mBattingIV, mClassicIV);
                }
                showHover(mBattingTV, BATTING);
                break;

            case R.id.tv_bolling:
                if (mSelectedTab.equals(CLASSIC))
                {
                    animatedChangesRightToLeft(mBowlingIV,mClassicIV);
                }
                else if (mSelectedTab.equals(BATTING))
                {
                    animatedChangesRightToLeft(mBowlingIV,mBattingIV);
                }
                showHover(mBowlingTV, BOWLING);
                break;
            case R.id.tv_question_mark:
                // Opens the help screen, passing FROM with the value leader_board.
                Intent intent = new Intent(this, AddCashWebViewActivity.class);
                intent.putExtra("FROM", "leader_board");
                startActivity(intent);
                break;

        }
    }

    private void showHover(TextView mTextView, String tab) {
        // All three tabs are reset first so only the chosen one ends up highlighted; mSelectedTab
        // is updated even when mTextView is null.
        unSelectAllView();
        mSelectedTab = tab;

        if (mTextView != null) {
            // The outer tabs use rounded left or right background drawables while the middle
            // batting tab takes a plain colour, matching how unSelectAllView resets each position.
            if (tab.equals(CLASSIC)) {
                mTextView.setTextColor(getResources().getColor(R.color.white));
                mTextView.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg_selected));
                mTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_classic, 0, 0, 0);

            } else if (tab.equals(BATTING)) {
                mTextView.setTextColor(getResources().getColor(R.color.white));
                mTextView.setBackgroundColor(getResources().getColor(R.color.league_selector));
                mTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_batting_selected, 0, 0, 0);

            } else if (tab.equals(BOWLING)) {
                mTextView.setTextColor(getResources().getColor(R.color.white));
                mTextView.setBackground(getResources().getDrawable(R.drawable.round_leauge_type_selected_right));
                mTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_balling_selectd, 0, 0, 0);
            }

        }


    }

    private void unSelectAllView()
    {
        // Relies on the tabs sitting at child positions 0, 2 and 4 of mParentLL in classic,
        // batting, bowling order; reordering the layout's children changes which view gets which
        // style, and a non-TextView child at those positions throws ClassCastException.
        TextView mClassicText = (TextView) mParentLL.getChildAt(0);
        mClassicText.setTextColor(getResources().getColor(R.color.league_stroke));
        mClassicText.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg));
        mClassicText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_classic_unselected, 0, 0, 0);


        TextView mBattingText = (TextView) mParentLL.getChildAt(2);
        mBattingText.setTextColor(getResources().getColor(R.color.league_stroke));
        mBattingText.setBackgroundColor(getResources().getColor(R.color.white));
        mBattingText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_batting, 0, 0, 0);

        TextView mBollingText = (TextView) mParentLL.getChildAt(4);
        mBollingText.setTextColor(getResources().getColor(R.color.league_stroke));
        mBollingText.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg_right));
        mBollingText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_boll, 0, 0, 0);
    }


    /**
     * The incoming view is made visible when its slide starts so it is seen entering, and the
     * outgoing one is set GONE only when its slide ends so it stays visible while leaving; both
     * animations start at the same time.
     */
    private void animatedChangesRightToLeft(final View viewBeingVisible, final View viewBeingGone) {
        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewBeingVisible.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewBeingVisible.startAnimation(inAnim);

        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                viewBeingGone.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        viewBeingGone.startAnimation(outAnim);
    }

    private void animatedChangesLeftToRight(final View viewBeingVisible, final View viewBeingGone) {
        // Same pattern as animatedChangesRightToLeft, but with the platform slide_in_left and
        // slide_out_right animations, so the new view enters from the left and the old one leaves
        // to the right.
        Animation slide_in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        slide_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewBeingVisible.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewBeingVisible.startAnimation(slide_in);

        Animation slideOut = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                viewBeingGone.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        viewBeingGone.startAnimation(slideOut);
    }



}
