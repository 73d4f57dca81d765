/*
 * Shows a promotional banner popup. The image URL and a serialized banner record arrive as intent
 * extras, and Glide fetches the image as a bitmap. If loading fails, the popup closes itself;
 * otherwise it scales and reveals the image. The record's redirect_type string then decides
 * whether the banner image and bottom button become clickable, and a click on either passes the
 * record to openRedirect, which starts another screen or sets a RESULT_OK result for the caller,
 * then closes the popup. The content field is the state shared by the load callback and the click
 * handler.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.brareno.BrareNoQuiz.QuizMatchActivity;
import com.brareno.bean.ResponseBeanModel.ActivePromoBannerContent;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.analytics2.CleverTapEvents;
import app.util.AppUtils;

public class PopupBannerActivity extends  BaseActivity{

    public RelativeLayout topLayout;
    public ImageView bannerImage;
    public TextView bottomButton;
    /**
     * Banner record read from the DATA extra. When the extra is absent it stays null, clicks do
     * nothing, and loadBanner keeps both click targets inactive.
     */
    public ActivePromoBannerContent content;



    /**
     * @param savedInstanceState Save Instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_popup_banner);
        // Views are bound first because initVariables writes the button text and starts the image
        // load, whose callback uses these views.
        initViews();
        initVariables();

    }

    @Override
    public void onBackPressed() {
        // Back press is ignored; the popup closes through its close button or a redirect
    }

    /**
     * To Initialize views
     */
    @Override
    public void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        bannerImage = (ImageView) findViewById(R.id.iv_popup_banner);
        bottomButton = (TextView) findViewById(R.id.btn_bottom);
        // Both click targets start inactive: the button is hidden and the disabled image ignores
        // taps. Nothing can redirect until onResourceReady has looked at redirect_type.
        bottomButton.setVisibility(View.GONE);
        bottomButton.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        bannerImage.setEnabled(false);

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
    }

    @Override
    public void initVariables() {
        content = (ActivePromoBannerContent) getIntent().getSerializableExtra("DATA");
        if (content != null) {
            String buttonTxt = content.button_txt;
            // The label is replaced only when it is non-empty; otherwise the button keeps the text
            // set by the layout.
            if (buttonTxt != null && buttonTxt.length() > 0) {
                bottomButton.setText(content.button_txt);
            }
        }
        String url = getIntent().getStringExtra("url");
        AppUtils.logDebug("Url", url);
        // The load is asynchronous, so the outcome arrives later in the CustomTarget callbacks,
        // after onCreate has returned.
        loadBanner(url);
    }

    /**
     * To Handle Click Events
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The button and the banner image share one redirect path, and either one fires only after
        // onResourceReady has enabled it.
        switch (v.getId()) {
            case R.id.btn_bottom:
            case R.id.iv_popup_banner:
                AppUtils.logDebug("IMAGE ENABLE==>", "" + bannerImage.isEnabled());
                // With no record the tap is ignored and the popup stays open; only the close
                // button can dismiss it.
                if (content != null) {
                    openRedirect(content);
                }
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    public final void loadBanner(String url) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(url);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The image is shown before any redirect check, so a banner with no usable
                // redirect still appears, just without click targets.
                showBitmap(resource);

                if (content != null && content.redirect_type != null) {
                    String redirectValue = content.redirect_type;

                    // The values enabled here are the same set openRedirect handles, so a banner
                    // is clickable only when a click leads somewhere. Any other value, for example
                    // "17", falls to default and leaves both targets inactive.
                    switch (redirectValue) {
                        case "1":
                        case "2"://Leader Boards
                        case "3":
                        case "6":
                        case "7"://Add Cash
                        case "8"://Rules
                        case "9":
                        case "10":
                        case "11":
                        case "12":
                        case "13"://Season Passes
                        case "14":
                        case "16":
                        case "19"://Show Matches
                            bottomButton.setVisibility(View.VISIBLE);
                            bannerImage.setEnabled(true);
                            break;
                        case "15"://Play Quiz
                            bottomButton.setVisibility(View.VISIBLE);
                            bannerImage.setEnabled(true);
                            break;
                        case "4"://Video
                            // A video redirect needs a non-empty video_url, since openRedirect
                            // passes that URL back as data_required.
                            if (content.video_url != null && !content.video_url.equals("")) {
                                bottomButton.setVisibility(View.VISIBLE);
                                bannerImage.setEnabled(true);
                            } else {
                                bottomButton.setVisibility(View.GONE);
                                bannerImage.setEnabled(false);
                            }
                            break;
                        case "5"://Change Sport
                            // A redirect_sport_type of "0" counts as no target, the same as null.
                            if (content.redirect_sport_type != null && !content.redirect_sport_type.equals("0")) {
                                bottomButton.setVisibility(View.VISIBLE);
                                bannerImage.setEnabled(true);
                            } else {
                                bottomButton.setVisibility(View.GONE);
                                bannerImage.setEnabled(false);
                            }
                            break;
                        // The image becomes tappable regardless, but the button appears only with
                        // a non-empty label, so a banner without button text is still clickable
                        // through the image.
                        case "20":
                        case "21":
                            bannerImage.setEnabled(true);
                            if (!TextUtils.isEmpty(content.button_txt)) {
                                bottomButton.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "22"://Sport Polls
                            bannerImage.setEnabled(true);
                            if (!TextUtils.isEmpty(content.button_txt)) {
                                bottomButton.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            bottomButton.setVisibility(View.GONE);
                            bannerImage.setEnabled(false);
                            break;
                    }
                } else {
                    // No record or no redirect_type: the banner is purely informational. Back
                    // presses are ignored, so the close button is the only way out.
                    bottomButton.setVisibility(View.GONE);
                    bannerImage.setEnabled(false);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

                // A failed load closes the popup, so it is never shown with an empty image.
                finish();
            }
        });
    }

    /**
     * Scales the bitmap to the display width minus 200 pixels and keeps its aspect ratio. For
     * example, on a 1080-pixel-wide display an 800x400 image becomes 880 wide and 880*400/800 =
     * 440 high.
     */
    public void showBitmap(Bitmap bmp) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int newWidth = displayWidth - 200;
        // Multiplying before dividing keeps integer precision; dividing height by width first
        // would truncate ratios below one to zero.
        int newHeight = (newWidth * height) / width;
        bmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, false);

        AppUtils.logDebug("Width-height", newWidth + " " + newHeight);

        bannerImage.setImageBitmap(bmp);
        // The top layout is made visible only here, once a bitmap is in place.
        topLayout.setVisibility(View.VISIBLE);
    }

    public final void openRedirect(ActivePromoBannerContent content) {
        String redirectValue = content.redirect_type;
        // A null redirect_type skips tracking and leaves the popup open.
        if (redirectValue != null) {
            // The click is tracked once, before dispatch, even for redirect values that no case
            // below handles.
            CleverTapEvents.trackBannerClicked("PopUp", content.title, 1);
            switch (redirectValue) {
                case "1":
                    String sportType = content.sport_type;
                    // Routes by sport_type: "3" opens the football leagues screen, "2" the kabaddi
                    // one, "1" LeaguesListActivity. Any other value starts nothing, but the popup
                    // still closes at the end of the method.
                    if (sportType != null) {
                        if (sportType.equals("3")) {
                            Intent i_intent = new Intent(PopupBannerActivity.this, FootballLeaguesActivity.class);
                            i_intent.putExtra("MATCH_KEY", content.match_key);
                            i_intent.putExtra("SEASON_KEY", "");
                            i_intent.putExtra("FROM", "HOME");
                            startActivity(i_intent);
                        } else if (content.sport_type.equals("2")) {
                            Intent i_intent = new Intent(PopupBannerActivity.this, KabaddiLeaguesActivity.class);
                            i_intent.putExtra("MATCH_KEY", content.match_key);
                            i_intent.putExtra("SEASON_KEY", "");
                            i_intent.putExtra("FROM", "HOME");
                            startActivity(i_intent);
                        } else if (content.sport_type.equals("1")) {
                            Intent i_intent = new Intent(PopupBannerActivity.this, LeaguesListActivity.class);
                            i_intent.putExtra("MATCH_KEY", content.match_key);
                            i_intent.putExtra("SEASON_KEY", "");
                            i_intent.putExtra("FROM", "HOME");
                            startActivity(i_intent);
                        }
                    }
                    break;
                case "2": //Leader Boards
                    startActivity(new Intent(PopupBannerActivity.this, LeaderBoardActivity.class));
                    break;
                case "3":
                    // website_url is passed as is; WebViewActivity receives whatever the record
                    // holds, including null.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webview_url", content.website_url);
                    startActivity(intent);
                    break;
                case "6":
                    Intent intentActive = new Intent(PopupBannerActivity.this, ActivePromotionActivity.class);
                    intentActive.putExtra("FROM_ACTIVITY", "OTHERS");
                    startActivity(intentActive);
                    break;
                case "7"://Add Cash
                    Intent intentCash = new Intent(PopupBannerActivity.this, AddCashActivity.class);
                    intentCash.putExtra("FROM_GA", "home_banner");
                    // An amount of 0 is passed, so the add-cash screen gets no preset amount from
                    // this banner.
                    intentCash.putExtra("AMOUNT", 0);
                    startActivity(intentCash);
                    break;
                case "8"://Rules
                    startActivity(new Intent(PopupBannerActivity.this, HowToPlayActivity.class));
                    break;
                case "9":
                    startActivity(new Intent(PopupBannerActivity.this, PPWithFragmentActivity.class));
                    break;
                case "10":

                    // Same target and extras as "19", plus tab_selected: 1 here and 2 for "11", so
                    // the leagues list can open on a specific tab.
                    Intent ongoing_intent = new Intent(PopupBannerActivity.this, LeaguesListActivity.class);
                    ongoing_intent.putExtra("MATCH_KEY", content.match_key);
                    ongoing_intent.putExtra("SEASON_KEY", "");
                    ongoing_intent.putExtra("tab_selected", 1);
                    ongoing_intent.putExtra("FROM", "HOME");
                    startActivity(ongoing_intent);
                    break;
                case "11":

                    Intent completed_intent = new Intent(PopupBannerActivity.this, LeaguesListActivity.class);
                    completed_intent.putExtra("MATCH_KEY", content.match_key);
                    completed_intent.putExtra("SEASON_KEY", "");
                    completed_intent.putExtra("tab_selected", 2);
                    completed_intent.putExtra("FROM", "HOME");
                    startActivity(completed_intent);
                    break;
                case "12":
                    startActivity(new Intent(PopupBannerActivity.this, RewardsStoresActivity.class));
                    break;
                case "13"://Season Passes
                    startActivity(new Intent(PopupBannerActivity.this, PassStoreActivity.class));
                    break;
                case "14":
                    // Result-only redirects navigate nowhere and instead hand a data_from code
                    // back to the caller. The codes are "1" for video, "2" for sport change, "3"
                    // for 14, "4" for 16, "5" for 20 and "6" for 21.
                    Intent intent_score = new Intent();
                    intent_score.putExtra("data_from", "3");
                    setResult(RESULT_OK, intent_score);
                    finish();
                    break;
                case "15"://Play Quiz
                    startActivity(new Intent(PopupBannerActivity.this, QuizMatchActivity.class));
                    finish();
                    break;
                case "16":
                    Intent intent_score1 = new Intent();
                    intent_score1.putExtra("data_from", "4");
                    setResult(RESULT_OK, intent_score1);
                    finish();
                    break;
                case "4"://Video
                    Intent intent_video = new Intent();
                    // The video URL travels in data_required. This case does not call finish
                    // itself and relies on the finish after the switch.
                    intent_video.putExtra("data_required", content.video_url);
                    intent_video.putExtra("data_from", "1");
                    setResult(RESULT_OK, intent_video);
                    break;
                case "5"://Change Sport

                    Intent intent_sport = new Intent();
                    // The target sport value travels in data_required. As with video, the popup
                    // closes through the finish after the switch.
                    intent_sport.putExtra("data_required", content.redirect_sport_type);
                    intent_sport.putExtra("data_from", "2");
                    setResult(RESULT_OK, intent_sport);

                    break;
                case "19":// Show Matches
                    Intent i_intent = new Intent(PopupBannerActivity.this, LeaguesListActivity.class);
                    i_intent.putExtra("MATCH_KEY", content.match_key);
                    i_intent.putExtra("SEASON_KEY", "");
                    i_intent.putExtra("FROM", "HOME");
                    startActivity(i_intent);
                    break;
                case "20":
                    Intent intent_score2 = new Intent();
                    intent_score2.putExtra("data_from", "5");
                    setResult(RESULT_OK, intent_score2);
                    finish();
                    break;
                case "21":
                    Intent intent_score3 = new Intent();
                    intent_score3.putExtra("data_from", "6");
                    setResult(RESULT_OK, intent_score3);
                    finish();
                    break;
                case "22"://Sport Polls
                    startActivity(new Intent(PopupBannerActivity.this, SportPollsActivity.class));
                    finish();
                    break;
            }
            // Reached for every non-null redirect_type, matched or not, so any click that got this
            // far closes the popup. Results set above are delivered when it finishes.
            finish();
        }
    }
}
