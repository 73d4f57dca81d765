/*
 * Shows the last step before joining a league for a match. It reads match, entry fee, wallet and
 * team details from the launching intent, fills the header, balance, fee and ticket views, and
 * lists the user's teams in a spinner. A countdown to match start runs in the header and raises a
 * match-over dialog when it reaches zero. Pressing join checks that a team is picked and the terms
 * are accepted, then posts a save_league request. Its outcome returns through the INetworkEvent
 * callbacks, which dismiss the loader, store the returned user data and route to the next screen.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.CustomAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.JoinLeagueRequestBean;
import com.brareno.bean.responsebean.JoinLeagueResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.GoogleAnalytics.GoogleAnalytic;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.MixPanel.MixPanelEventDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.UtilClass;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ConfirmationActivity extends BaseActivity implements INetworkEvent {
    private Spinner mTeamSpinner;
    private TextView mWalletTV;
    private TextView mMatchShortNameTV, mHeaderRemaingTimeTV;
    private TextView mAccountBalanceTV;
    private TextView mEntryFeeTV;
    /**
     * Team identifiers from the USER_TEAM extra; spinner positions index straight into this list,
     * so the adapter must keep the same order.
     */
    private ArrayList<String> mUserTeamsList;
    private String mUserCredit;
    private float mCash;
    private String mMatchShortName;
    private String mMaxPlayer;
    /**
     * mTeamNumber starts empty, and velidateFields treats the empty string as no team chosen, so a
     * join is refused until the spinner reports a selection.
     */
    private String mTeamNumber = "", mFrom, mMatchKey, mSeasonKey, mFantacyType, mLeagueID, mbonusApplicable, mBonusPercentage, mTotalCash, mJoinningAmount;
    private boolean mAgreeTermCondtion;
    private CheckBox mTearmConditionCheckBox;
    private View mRedViewParentLL;
    private View mTicketParentLL;
    private ImageView mTicketTickIV;
    private LinearLayout mTicketCvLL;
    private TextView mMatchShortNameOnTicketTV, mTermConditionTV;
    /**
     * Sent as ticket_applied in the join request: 1 when a ticket is used, 0 otherwise, set both
     * by setTicketBasedOnStatus and by taps on the ticket card.
     */
    private int mTicketApplied;
    /**
     * Toggle state for the ticket card; each tap flips it and the matching visuals.
     */
    private boolean mTicketSelected;
    private CustomAdapter customAdapterCap;
    /**
     * Loader shown while the join request runs; dismissProgressDialog nulls it so a second dismiss
     * does nothing.
     */
    private Dialog mProgressLoader;
    private String mFromActivity;
    private boolean mFromPrivateLeague;

    private String howToPlayURL = "https://www.leaguezone.example/howtoplay.html";
    private long mServerTimeStamp, mStartDateUnix;

    /**
     * Kept so onDestroy can cancel the countdown and stop ticks from updating a destroyed screen.
     */
    private CountDownTimer timerCounter;

    private CheckBox mTCCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        // initViews must run first: initVariables writes into the views it finds, and would fail
        // on null fields in the other order.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setToolbar(toolbar);
        mWalletTV = (TextView) findViewById(R.id.tv_wallet);
        mHeaderRemaingTimeTV = (TextView) findViewById(R.id.tv_header_remaining_time);
        mMatchShortNameTV = (TextView) findViewById(R.id.tv_match_short_name);
        mAccountBalanceTV = (TextView) findViewById(R.id.tv_account_balance);
        mEntryFeeTV = (TextView) findViewById(R.id.tv_entry_fee);
        mTermConditionTV = (TextView) findViewById(R.id.tv_term_condition);
        mTeamSpinner = (Spinner) findViewById(R.id.spinner_team);
        mTCCheckBox = (CheckBox) findViewById(R.id.check_box);
        mRedViewParentLL = findViewById(R.id.ll_red_views_parent);
        mTicketParentLL = findViewById(R.id.ll_ticket_parent);
        mTicketTickIV = (ImageView) findViewById(R.id.iv_ticket_tick);
        mMatchShortNameOnTicketTV = (TextView) findViewById(R.id.tv_short_name_ticket);
        mTicketCvLL = (LinearLayout) findViewById(R.id.ticket_cv);
        // The activity is the click listener for the ticket card, join button and wallet; onClick
        // tells them apart by view id.
        mTicketCvLL.setOnClickListener(this);
        findViewById(R.id.btn_join_league).setOnClickListener(this);
        mWalletTV.setOnClickListener(this);
        // The box starts checked and the flag mirrors it, so a user who never touches the box can
        // still join.
        mTCCheckBox.setChecked(true);
        mAgreeTermCondtion = true;


    }

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        if (intent != null) {
            mFromActivity = intent.getStringExtra("FROM_ACTIVITY");
            // Only the exact string PRIVATE_LEAGUE sets the flag; a missing extra counts as false.
            if (mFromActivity != null && mFromActivity.equals("PRIVATE_LEAGUE")) {
                mFromPrivateLeague = true;
            } else {
                mFromPrivateLeague = false;
            }
            mFrom = intent.getStringExtra("FROM");
            Log.e("ticket_applied_c", "" + mTicketApplied);
            mBonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
            mMaxPlayer = intent.getStringExtra("MAX_PLAYER");
            mUserCredit = intent.getStringExtra("USER_CREDIT");
            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            mMatchShortNameTV.setText("" + mMatchShortName);
            mJoinningAmount = intent.getStringExtra("AMOUNT");
            // AMOUNT must be a numeric string, since Float.parseFloat throws on null or bad text;
            // the same holds for TOTAL_CASH below.
            mEntryFeeTV.setText("" + UtilClass.formatePrice(Float.parseFloat(mJoinningAmount)));
            mMatchKey = intent.getStringExtra("MATCH_KEY");
            mSeasonKey = intent.getStringExtra("SEASON_KEY");
            mFantacyType = intent.getStringExtra("FANTASY_TYPE");
            mLeagueID = intent.getStringExtra("LEAGUE_ID");
            mbonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            mTotalCash = intent.getStringExtra("TOTAL_CASH");
            mWalletTV.setText("" + UtilClass.formatePrice(Float.parseFloat(mTotalCash)));
            // The wallet total is parsed once and reused for the balance view, so header and
            // balance always show the same figure.
            mCash = Float.parseFloat(mTotalCash);
            mAccountBalanceTV.setText("" + UtilClass.formatePrice(mCash));
            mServerTimeStamp = intent.getLongExtra("SERVER_TIME", 0L);
            mStartDateUnix = intent.getLongExtra("START_DATE_UNIX", 0L);
            // Must follow the read of START_DATE_UNIX, because startTimer computes the remaining
            // time from mStartDateUnix.
            startTimer();
            mUserTeamsList = (ArrayList<String>) intent.getSerializableExtra("USER_TEAM");
            // The adapter is built only after the team list is read, so the spinner gets the list
            // for this launch.
            filterTeamListBasedOnFantacy();
        }
        mMatchShortNameOnTicketTV.setText(mMatchShortName);
        // LinkMovementMethod is what lets the ClickableSpan in this text receive taps; without it
        // the terms link would only be coloured.
        mTermConditionTV.setText(termConditionSpannableString());
        mTermConditionTV.setMovementMethod(LinkMovementMethod.getInstance());
        mTeamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the team identifier at the chosen position; this is the value sent as
                // team_number.
                mTeamNumber = mUserTeamsList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mTearmConditionCheckBox = (CheckBox) findViewById(R.id.check_box);
        // Status 0 hides the ticket, 1 offers it unselected, 2 shows it already applied; a missing
        // extra defaults to 0.
        setTicketBasedOnStatus(intent.getIntExtra("TICKET_APPLIED", 0));
    }

    /**
     * Any status other than 0, 1 or 2 changes no view and leaves mTicketApplied as it was.
     */
    private void setTicketBasedOnStatus(int status) {
        if (status == 0) {
            mTicketParentLL.setVisibility(View.GONE);
            mTicketApplied = 0;
        } else if (status == 1) {
            mTicketParentLL.setVisibility(View.VISIBLE);
            // Offered but not applied: the plain background is shown, the card accepts taps to
            // toggle it, and nothing is charged as a ticket yet.
            mTicketCvLL.setBackgroundDrawable(getDrawable(R.mipmap.icon_ticket_bg));
            mTicketCvLL.setClickable(true);
            mTicketApplied = 0;
        } else if (status == 2) {
            mTicketParentLL.setVisibility(View.VISIBLE);
            mRedViewParentLL.setVisibility(View.VISIBLE);
            mTicketTickIV.setVisibility(View.VISIBLE);
            mTicketCvLL.setBackgroundDrawable(getDrawable(R.mipmap.icon_ticket_selected));
            mTicketApplied = 1;
            // The card is locked as applied; making it unclickable stops onClick from toggling
            // mTicketApplied back to 0.
            mTicketCvLL.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join_league:
                velidateFields();
                break;
            case R.id.tv_wallet: {
                Intent in = new Intent(this, AddCashActivity.class);
                in.putExtra("FROM_GA", "from header");
                startActivity(in);
            }
            break;
            case R.id.ticket_cv:
                // Each tap flips between applied and not applied, keeping the red views, tick
                // icon, background and mTicketApplied in step.
                if (!mTicketSelected) {
                    mTicketSelected = true;
                    mRedViewParentLL.setVisibility(View.VISIBLE);
                    mTicketTickIV.setVisibility(View.VISIBLE);
                    mTicketCvLL.setBackgroundDrawable(getDrawable(R.mipmap.icon_ticket_selected));
                    mTicketApplied = 1;
                } else {
                    mTicketSelected = false;
                    mRedViewParentLL.setVisibility(View.GONE);
                    mTicketTickIV.setVisibility(View.GONE);
                    mTicketCvLL.setBackgroundDrawable(getDrawable(R.mipmap.icon_ticket_bg));
                    mTicketApplied = 0;
                }
                break;
        }
    }

    private void filterTeamListBasedOnFantacy() {
        customAdapterCap = new CustomAdapter(this, null, mUserTeamsList, mFantacyType);
        mTeamSpinner.setAdapter(customAdapterCap);
    }

    /**
     * A team is checked before the terms, so with neither done only the team message appears.
     */
    private void velidateFields() {
        Float.valueOf(mCash);
        Float.valueOf(Float.parseFloat(mJoinningAmount));


        if (mTeamNumber.equals("")) {
            Toast.makeText(this, "Select a team", Toast.LENGTH_SHORT).show();
        } else if (!mAgreeTermCondtion) {
            Toast.makeText(this, "Please Agree to Terms and conditions", Toast.LENGTH_SHORT).show();
        } else {
            hitJoinLeagueAPI();
        }

    }

    /**
     * Without a connection only the network alert is shown and no request is built.
     */
    private void hitJoinLeagueAPI() {
        if (NetworkStatus.isNetworkConnected(this)) {
            JoinLeagueRequestBean mJoinLeagueRequestBean = new JoinLeagueRequestBean();
            mJoinLeagueRequestBean.option = "save_league";
            mJoinLeagueRequestBean.fantasy_type = mFantacyType;
            mJoinLeagueRequestBean.league_id = mLeagueID;
            mJoinLeagueRequestBean.match_key = mMatchKey;
            mJoinLeagueRequestBean.team_number = mTeamNumber;
            mJoinLeagueRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            mJoinLeagueRequestBean.ticket_applied = mTicketApplied;
            // The call is asynchronous; the activity is passed as the INetworkEvent listener, so
            // results arrive in the onNetworkCall callbacks below.
            NetworkService service = new NetworkService("https://admin.leaguezone.example/match", "post", this, this);
            service.call(mJoinLeagueRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    private void setToolbar(Toolbar toolbar) {
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // This Displays the back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Confirmation");
    }


    /**
     * Keeps mAgreeTermCondtion in step with the check box so velidateFields reads a flag instead
     * of the view; clicks from views with other ids are ignored.
     */
    public void onCheckboxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.check_box:
                if (checked) {
                    mAgreeTermCondtion = true;
                } else {
                    mAgreeTermCondtion = false;
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar back arrow goes through onBackPressed, so it shows the same exit
            // confirmation as the system back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving depends on what the confirmation dialog does.
        new AppDialog().confirmationDialog(this, "Are you sure you want to exit!");
    }

    private void startTimer() {
        mHeaderRemaingTimeTV.setVisibility(View.VISIBLE);

        BrareNoApplication app = ((BrareNoApplication) this.getApplication());
        // Both values are in seconds, which is why the result is multiplied by 1000 below; a start
        // 90 seconds away gives a 90000 ms countdown ticking once per second.
        long timerValue = (mStartDateUnix - app.serverTimeStamp);

        // A start time at or before the server time means joining is already closed, so the
        // match-over dialog shows at once and no timer is created.
        if (timerValue <= 0) {
            AppDialog mAppDialog = new AppDialog();
            mAppDialog.showMatchOverAlertDialog(this);
            mHeaderRemaingTimeTV.setText("Leagues closed");
            return;
        }
        // The header text is rewritten on each one-second tick, and onFinish shows the same closed
        // state as the early-exit branch.
        timerCounter = new CountDownTimer(timerValue * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mHeaderRemaingTimeTV.setText(UtilClass.remainingTimeFormat(millisUntilFinished));
            }

            public void onFinish() {
                AppDialog mAppDialog = new AppDialog();
                mAppDialog.showMatchOverAlertDialog(ConfirmationActivity.this);
                mHeaderRemaingTimeTV.setText("Leagues closed");
            }
        };
        timerCounter.start();
    }

    @Override
    protected void onDestroy() {
        if (timerCounter != null) {
            timerCounter.cancel();
        }
        super.onDestroy();
    }

    /**
     * The first capital T in the sentence is at index 47, so both spans cover 47 to 65, the words
     * Terms & Conditions at the end of the 65-character text.
     */
    private SpannableString termConditionSpannableString() {
        SpannableString ss = new SpannableString("By joining this League you accept LeagueZone's Terms & Conditions");
        // The colour span gives the link its look, since MyClickableSpan does not apply the
        // default link colour.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.term_condition_color)), "By joining this League you accept LeagueZone's Terms & Conditions".indexOf('T'), 65, 0);
        ClickableSpan clickableSpan = new MyClickableSpan();
        ss.setSpan(clickableSpan, "By joining this League you accept LeagueZone's Terms & Conditions".indexOf('T'), 65, 0);
        return ss;
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A fresh non-cancelable loader is created per request and stored so the completion and
        // error callbacks can dismiss it.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String responseData) {
        Log.e("Network_resp_success", url + " " + responseData);
        try {
            // The loader is dismissed before parsing, so a malformed response cannot leave it on
            // screen. Exceptions below show the generic error dialog, and a null bean shows nothing.
            dismissProgressDialog();
            JoinLeagueResponseBean mJoinLeagueResponseBean = JoinLeagueResponseBean.fromJson(responseData);
            if (mJoinLeagueResponseBean != null) {

                // Status is compared as a string, so a missing status falls to the generic alert
                // branch rather than throwing.
                if ("200".equals(mJoinLeagueResponseBean.status)) {
                    GoogleAnalytic.trackJoinLeagueGA("League joined", "click", mLeagueID);
                    // Success uses a custom toast whose inflated layout root is itself the
                    // TextView that shows the server message.
                    Toast toast = new Toast(this);
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.custom_toast, null);
                    TextView textView = (TextView) view;
                    textView.setText(mJoinLeagueResponseBean.message);
                    toast.setView(view);
                    toast.show();
                    ThisUser mThisUser = mJoinLeagueResponseBean.this_user;
                    // The returned user data is stored before navigating, so the next screen can
                    // read the updated user info from preferences.
                    setThisUserData(mThisUser);
                    callDashboardFromDialog();
                } else if ("400".equals(mJoinLeagueResponseBean.status) && "exists".equalsIgnoreCase(mJoinLeagueResponseBean.title)) {
                    AppDialog mAppDialog = new AppDialog();
                    mAppDialog.msgDialog(this, mJoinLeagueResponseBean.message);
                } else {
                    AppDialog mAppDialog = new AppDialog();
                    mAppDialog.alertDialog(this, mJoinLeagueResponseBean.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // The loader is dismissed before the error is logged and the generic alert shown.
        dismissProgressDialog();
        Log.e("Network_error", url + " " + error);
        new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Safe to call more than once: after the first call the field is null and later calls do
     * nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Stores the user as a Gson JSON string in preferences; a null user is written as the JSON
     * literal null.
     */
    public void setThisUserData(ThisUser thisUser) {
        Gson gson = new Gson();
        String userInfo = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(userInfo);
    }

    public void callDashboardFromDialog() {
        MixPanelEventDetail.identifyPeople();
        // mFrom may be null, which takes the last branch. It is the FROM extra, separate from
        // FROM_ACTIVITY. PRIVATE_LEAGUE clears back to MainActivity, JOINED_LEAGUE_PRIVATE just
        // closes this screen, and anything else reopens LeaguesActivity for the same match.
        if ("PRIVATE_LEAGUE".equals(mFrom)) {
            Intent in = new Intent(this, MainActivity.class);
            in.putExtra("FROM", "PRIVATE_LEAGUE");
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // screens above it are finished.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        } else if ("JOINED_LEAGUE_PRIVATE".equals(mFrom)) {
            finish();
        } else {
            // Match and season keys are passed back so LeaguesActivity reopens for the same match,
            // and FROM marks the return as coming from this screen.
            Intent in = new Intent(this, LeaguesActivity.class);
            in.putExtra("MATCH_KEY", mMatchKey);
            in.putExtra("MATCH_SHORT_NAME", mMatchShortName);
            in.putExtra("SEASON_KEY", mSeasonKey);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("FROM", "CONFIRMATION");
            startActivity(in);
            finish();
        }


    }

    /**
     * Opens the terms page in AddCashWebViewActivity, passing its address in TERM_CONDITION, with
     * FROM set so that screen knows where it was opened from.
     */
    class MyClickableSpan extends ClickableSpan {
        public MyClickableSpan() {
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ConfirmationActivity.this, AddCashWebViewActivity.class);
            intent.putExtra("FROM", "Confirmation_act");
            intent.putExtra("TERM_CONDITION", "https://www.leaguezone.example/terms.html");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the default link colour and underline are skipped; the text
            // keeps the colour set by the ForegroundColorSpan and has no underline.
            ds.setUnderlineText(false);
        }
    }
}
