/*
 * Shows one how-to-play tutorial, either straight from the intent extras or from the how-to-play
 * list loaded from the server. onCreate sets the layout, then initViews finds the views, then
 * initVariables picks the path by whether HOWTOPLAY_TITLE is present. Both paths end in
 * showTutorial, which fills the views and stores videoUrl for the watch-video button. On the
 * server path, ApiRequest calls onNetworkCallInitiated, which opens progressDialog, and then
 * onNetworkCallCompleted or onNetworkCallError, which both close it.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.bean.responsebean.HowToPlayResponseBean;
import com.bumptech.glide.Glide;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;

/**
 * One how-to-play tutorial: question number, title, picture, description and its video.
 * From the how-to-play list the entry comes in the extras HOWTOPLAY_TITLE, HOWTOPLAY_DESCRIPTION,
 * HOWTOPLAY_IMAGE, HOWTOPLAY_VIDEO, HOWTOPLAY_QUESN0 and IMAGE_PATH. From a banner only
 * "how_to_play_type" comes (the tutorial's row_id): the how-to-play list is loaded and that entry
 * shown.
 */
public class TutorialsActivity extends BaseActivity implements INetworkEvent {

    public static final String URL_HOW_TO_PLAY = "https://api.fantasyapp.example/users/how_to_play";

    public LinearLayout backButton;
    public TextView questionNumberText, tutorialTitleText, descriptionText;
    public ImageView tutorialImage;
    public View watchVideoButton;
    /**
     * Written by each showTutorial call and read when watch video is tapped; the button is hidden
     * while this is empty.
     */
    public String videoUrl;
    /**
     * Null when the screen was opened from the list, which takes the extras path and never uses
     * it.
     */
    public String howToPlayType;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        questionNumberText = findViewById(R.id.tv_question_no);
        tutorialTitleText = findViewById(R.id.tv_tutorial_title);
        tutorialImage = findViewById(R.id.iv_tutorial);
        descriptionText = findViewById(R.id.tv_description);
        watchVideoButton = findViewById(R.id.btn_watch_video);
        watchVideoButton.setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        howToPlayType = getIntent().getStringExtra("how_to_play_type");
        if (getIntent().hasExtra("HOWTOPLAY_TITLE")) {
            // A missing HOWTOPLAY_QUESN0 gives 0, and showTutorial hides the number for that.
            showTutorial(getIntent().getIntExtra("HOWTOPLAY_QUESN0", 0),
                    getIntent().getStringExtra("HOWTOPLAY_TITLE"),
                    getIntent().getStringExtra("HOWTOPLAY_DESCRIPTION"),
                    getIntent().getStringExtra("HOWTOPLAY_IMAGE"),
                    getIntent().getStringExtra("HOWTOPLAY_VIDEO"),
                    getIntent().getStringExtra("IMAGE_PATH"));
        } else {
            loadTutorials();
        }
    }

    public final void showTutorial(int questionNumber, String title, String description, String image, String video, String imagePath) {
        // A number of 0 or below hides the view, but the text is still set.
        questionNumberText.setVisibility(questionNumber > 0 ? View.VISIBLE : View.GONE);
        questionNumberText.setText(questionNumber + ".");
        tutorialTitleText.setText(title == null ? "" : title);
        // The description is HTML and is rendered as styled text; an empty or null description
        // clears the view.
        descriptionText.setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description));
        if (TextUtils.isEmpty(image)) {
            tutorialImage.setVisibility(View.GONE);
        } else {
            tutorialImage.setVisibility(View.VISIBLE);
            // The picture URL is the base path followed by the file name; a null base path is
            // treated as "".
            Glide.with(this).load((imagePath == null ? "" : imagePath) + image).into(tutorialImage);
        }
        videoUrl = video;
        watchVideoButton.setVisibility(TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
    }

    public final void loadTutorials() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest(URL_HOW_TO_PLAY, "get", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_watch_video:
                new DialogHelper().showYoutubeFragment(this, getSupportFragmentManager(), videoUrl);
                break;
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    /**
     * Shows the entry whose row_id is the banner's how_to_play_type, else the first one.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        dismissProgressDialog();
        HowToPlayResponseBean responseBean = HowToPlayResponseBean.fromJson(response);
        // A missing or empty list counts as a failure; there is no entry to show.
        if (responseBean == null || responseBean.response == null || responseBean.response.how_to_play == null
                || responseBean.response.how_to_play.isEmpty()) {
            new DialogHelper().showSomethingWentWrong(this);
            return;
        }
        // Falls back to the first entry. For example, with row_ids "3", "7", "9" and a type of "7"
        // the index is 1; a null type or no match gives 0.
        int index = 0;
        for (int i = 0; i < responseBean.response.how_to_play.size(); i++) {
            if (howToPlayType != null && howToPlayType.equals(responseBean.response.how_to_play.get(i).row_id)) {
                index = i;
                break;
            }
        }
        HowToPlayBean bean = responseBean.response.how_to_play.get(index);
        // The picture base for this path is file_path.promotion_images, or "" when file_path is
        // absent.
        String imagePath = responseBean.file_path == null ? "" : responseBean.file_path.promotion_images;
        // The shown number is the list position plus one, not the row_id, so the example above
        // shows "2.".
        showTutorial(index + 1, bean.title, bean.description, bean.image, bean.video, imagePath);
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // The error path closes the dialog and shows a generic message; the views stay as
        // initViews left them.
        dismissProgressDialog();
        new DialogHelper().showSomethingWentWrong(this);
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
