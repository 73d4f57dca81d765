/*
 * Lets the user set up a private league for a match and, once the server creates it, moves them on
 * to team creation, entry confirmation or adding cash. The calling screen supplies the starting
 * league type, match keys and balances as Intent extras. The form fields drive a live joining-fee
 * preview, and tapping the bottom bar validates the form and posts a create request. Both server
 * replies come back through the same callbacks, so the mOption field holds the option of the last
 * request sent and onNetworkCallCompleted branches on it. A successful create parses the returned
 * user teams and at once sends the preview request, whose status picks the next screen; the league
 * id, fee and size gathered along the way are forwarded as extras.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateLeagueRequestBeanKF;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.CreateLeagueResponseBean;
import com.brareno.bean.responsebean.LeaguePreviewResponseBean;
import com.brareno.bean.responsebean.PreviewResponseBean;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import app.util.IntRangeInputFilter;
import com.brareno.view.CustomTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;

public class CreateLeagueActivity extends BaseActivity implements INetworkEvent {

    /**
     * Spinner position stored as a string, "1" to "3", or empty while nothing is picked;
     * validation will not submit while it is empty, and it is sent as the request's fantasy_type.
     */
    private String mFantacyType = "";
    /**
     * Fantasy type passed in by the caller; it picks the first size limits in initVariables and
     * which spinner entry is preselected.
     */
    private String mLegueSelected;
    private EditText mSizeET, mWinningAmountET, mLeagueNameET, mNumberOfWinnerET;
    private TextView mjoiningAmountTV;
    /**
     * mOption is the option of the request last sent and decides how the next reply is parsed;
     * mMaxPlayer is the league size text as submitted and is forwarded as MAX_PLAYER.
     */
    private String mLeagueID, mMatchkey, mSeasonKey, mMatchShortName, mTotalCash, mUserCredit, mOption, mMaxPlayer;
    /**
     * Per-entry fee, already rounded up by the text watchers; it is forwarded to the next screens
     * and used to work out the low-balance shortfall.
     */
    private double mJoiningAmount;
    /**
     * Loader shown when a call starts; dismissProgressDialog hides it and sets it back to null.
     */
    private Dialog mProgressLoader;
    /**
     * "1" while the multiple-winner check box is ticked and "0" otherwise; velidateField reads it
     * to decide whether rank prizes must be checked and sent.
     */
    private String mMultipleWinner = "0";
    private RelativeLayout mNoOfWinnerRL;
    private LinearLayout mDividePrizeLL, mCreateLeagueLL;
    private Button mSetBTN;
    private String mFromActivity, mFrom;
    private ArrayList<Players> mPlayersList;
    private String mTeam_image_base;
    /**
     * Teams parsed from the create reply; parseUserTeam clears the list and parsePlayers appends
     * each team to it.
     */
    public ArrayList<UserTeam> mUserTeamsList;
    private ArrayList<UserTeam> userClassicTeamList;
    private ArrayList<UserTeam> userBattingTeamList;
    private ArrayList<UserTeam> userBowlingTeamList;
    /**
     * Server time and match start time from the launching Intent, only passed on to the
     * confirmation screen; each is 0 when the extra is absent.
     */
    private long mServerTime;
    private long mStartDateUnix;
    /**
     * Set in initVariables and forwarded to the confirmation screen as max_team_mem.
     */
    private int mMaxTeam;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initVariables, because initVariables sets hints and filters on
        // the views that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league);
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.tool);
        setToolbar(toolbar);
        mLeagueNameET = findViewById(R.id.et_league_name);
        mSizeET = findViewById(R.id.et_size);
        mWinningAmountET = findViewById(R.id.et_winning_amount);
        mjoiningAmountTV = findViewById(R.id.tv_joining_amount);
        mNoOfWinnerRL = findViewById(R.id.rl_no_of_winner);
        mNumberOfWinnerET = findViewById(R.id.et_number_of_winner);
        mDividePrizeLL = findViewById(R.id.ll_divide_prize);
        mSetBTN = findViewById(R.id.btn_set);
        mCreateLeagueLL = findViewById(R.id.ll_bottom);
        // The activity itself is the click listener; onClick tells the Set button and the bottom
        // bar apart by view id.
        mSetBTN.setOnClickListener(this);
        mCreateLeagueLL.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Created before any reply arrives so parseUserTeam can clear and fill it later.
        mUserTeamsList = new ArrayList<UserTeam>();
        Intent intent = getIntent();
        if (intent != null) {
            mFromActivity = intent.getStringExtra("FROM_ACTIVITY");
            mFrom = intent.getStringExtra("FROM");
            mLegueSelected = intent.getStringExtra("FANTASY_TYPE");
            mMatchkey = intent.getStringExtra("MATCH_KEY");
            mSeasonKey = intent.getStringExtra("SEASON_KEY");
            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            mTotalCash = intent.getStringExtra("TOTAL_CASH");
            mUserCredit = intent.getStringExtra("USER_CREDIT");
            mServerTime=intent.getLongExtra("SERVER_TIME",0);
            mStartDateUnix=intent.getLongExtra("START_DATE_UNIX",0);
        }
        // Types "2" and "3" limit size and winner count to 1..4 through IntRangeInputFilter, and
        // any other type allows 1..1000. setFilters replaces the field's whole filter array, and
        // the spinner listener applies the same limits again when the user changes type.
        if (mLegueSelected.equals("2")) {
            mSizeET.setHint("Size (Maximum 4)");
            mSizeET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            mNumberOfWinnerET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            mMaxTeam=4;
        }else if(mLegueSelected.equals("3")){
            mSizeET.setHint("Size (Maximum 4)");
            mSizeET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            mNumberOfWinnerET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            mMaxTeam=4;
        } else {
            mSizeET.setHint("Size (Maximum 1000)");
            mSizeET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
            mNumberOfWinnerET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
            mMaxTeam=4;
        }
        // The spinner is built after the limits are set, and both text watchers are attached last
        // so they see the final filters.
        setSpinner();
        setTextChangelistnerWinningAmount();
        setTextchangelistnerSize();
    }


    /**
     * Recomputes the fee whenever the size changes; the winning-amount watcher runs the same
     * formula, so the preview follows whichever field was edited last.
     */
    private void setTextchangelistnerSize() {
        mSizeET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is computed until both fields hold text, so an empty field never reaches
                // Float.parseFloat.
                if (mWinningAmountET.getText().toString().trim().length() == 0) {
                    return;
                }
                if (mSizeET.getText().toString().trim().length() == 0) {
                    return;
                }
                // Fee is prize divided by size plus 10%, in float. Example: prize 100 and size 3
                // give 33.33 × 1.1 = 36.67.
                float joiningAmount = Float.parseFloat(mWinningAmountET.getText().toString().trim()) / Float.parseFloat(mSizeET.getText().toString().trim()) * 1.1f;
                // Rounded up to whole units, so the example stores 37.0 and the label shows the
                // rupee string followed by 37.0, since Math.ceil returns a double.
                mJoiningAmount = Math.ceil(joiningAmount);
                mjoiningAmountTV.setText(getResources().getString(R.string.rupee) + " " + Math.ceil(joiningAmount));

            }
        });
    }

    /**
     * Twin of the size watcher, so the fee preview also updates when the prize amount is edited.
     */
    private void setTextChangelistnerWinningAmount() {
        mWinningAmountET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mWinningAmountET.getText().toString().trim().length() == 0) {
                    return;
                }
                if (mSizeET.getText().toString().trim().length() == 0) {
                    return;
                }
                // Same formula as the size watcher: prize divided by size, times 1.1, rounded up
                // and stored in mJoiningAmount.
                float joiningAmount = Float.parseFloat(mWinningAmountET.getText().toString().trim()) / Float.parseFloat(mSizeET.getText().toString().trim()) * 1.1f;
                mJoiningAmount = Math.ceil(joiningAmount);
                mjoiningAmountTV.setText(getResources().getString(R.string.rupee) + " " + Math.ceil(joiningAmount));
            }
        });
    }

    /**
     * Builds the league-type spinner. Position 0 is a placeholder, and positions 1 to 3 double as
     * the fantasy type codes sent to the server.
     */
    private void setSpinner() {
        final Spinner spinner = findViewById(R.id.catogary_spinner);
        List<String> categories = new ArrayList<String>();
        categories.add("League Type");
        categories.add("Classic League");
        categories.add("Batting League");
        categories.add("Bowling League");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, categories) {
            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps the placeholder from being picked from the drop-down
                // list.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The placeholder row is drawn grey and the real types black, so the hint looks
                // different from the choices.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        // Picking a real type re-applies that type's size and winner limits and records the
        // choice. Position 0 changes nothing, so an earlier choice is kept.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                  if (i != 0) {
                                                      if (i == 3) {
                                                          mSizeET.setHint("Size (Maximum 4)");
                                                          mSizeET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
                                                          mNumberOfWinnerET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
                                                      } else if (i == 2) {
                                                          mSizeET.setHint("Size (Maximum 4)");
                                                          mSizeET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
                                                          mNumberOfWinnerET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
                                                      } else if (i == 1) {
                                                          mSizeET.setHint("Size (Maximum 1000)");
                                                          mSizeET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
                                                          mNumberOfWinnerET.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
                                                      }
                                                      // The position itself becomes the type code: Classic
                                                      // 1, Batting 2, Bowling 3.
                                                      mFantacyType = i + "";
                                                  }
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> adapterView) {
                                                  // Clearing the type makes velidateField ask for a
                                                  // league type again.
                                                  mFantacyType = "";
                                              }
                                          }
        );
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // Preselects the entry that matches the incoming type, which fires the listener and fills
        // mFantacyType. Any other value leaves the placeholder showing, so the user has to choose
        // a type before submitting.
        if (mLegueSelected.equals("1"))
            spinner.setSelection(1);
        else if (mLegueSelected.equals("2"))
            spinner.setSelection(2);

        else if (mLegueSelected.equals("3"))
            spinner.setSelection(3);
    }

    /**
     * Hides the default title and shows an up arrow with the app's back icon;
     * onOptionsItemSelected handles the arrow.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Private League");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow is handled here; it acts like the back key, and every other item goes
        // to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Turns multiple winners on or off from the check box.
     */
    public void onCheckboxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.check_box:
                if (checked) {
                    // An empty size field counts as 0, and ticking is refused with size 0: the box
                    // is unticked again and mMultipleWinner stays "0".
                    int size = 0;
                    if (!mSizeET.getText().toString().trim().equals("")) {
                        size = Integer.valueOf(mSizeET.getText().toString().trim());
                    }
                    if (size == 0) {
                        Toast.makeText(this, "Enter the league size first", Toast.LENGTH_SHORT).show();
                        ((CheckBox) view).setChecked(false);
                    } else {
                        mNoOfWinnerRL.setVisibility(View.VISIBLE);
                        mDividePrizeLL.setVisibility(View.VISIBLE);
                        mMultipleWinner = "1";
                    }
                } else {
                    // Unticking hides the winner inputs and sets "0". Any rank fields already
                    // drawn stay in the layout but are no longer validated or sent.
                    mNoOfWinnerRL.setVisibility(View.GONE);
                    mDividePrizeLL.setVisibility(View.GONE);
                    mMultipleWinner = "0";
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then the switch acts on this screen's two
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_set:
                // Empty fields count as 0. Rank inputs are drawn only for 1..size winners.
                // Example: size 4 and 5 winners shows the toast, while size 4 and 3 winners draws
                // a heading and three rank fields.
                int numberOfWinner = 0;
                int size = 0;
                if (!mNumberOfWinnerET.getText().toString().trim().equals(""))
                    numberOfWinner = Integer.valueOf(mNumberOfWinnerET.getText().toString().trim());
                if (!mSizeET.getText().toString().trim().equals(""))
                    size = Integer.valueOf(mSizeET.getText().toString().trim());

                if (numberOfWinner == 0) {
                    Toast.makeText(this, "Enter number of winner", Toast.LENGTH_SHORT).show();
                } else if (size < numberOfWinner) {
                    Toast.makeText(this, "Winner can not be more than league size.", Toast.LENGTH_SHORT).show();
                } else {
                    drawDividePrizeView(numberOfWinner);
                }
                break;

            case R.id.ll_bottom:
                // The bottom bar is the submit action.
                velidateField();
                break;

        }
    }

    /**
     * Checks league type, name, size and winning amount in that order and stops at the first one
     * that fails, focusing the field and setting its error. A single-winner league is created with
     * null ranks; a multi-winner league first needs a winner count and then a rank check.
     */
    private void velidateField() {
        if (mFantacyType.equals("")) {
            Toast.makeText(this, "Select league type", Toast.LENGTH_SHORT).show();
        } else if (mLeagueNameET.getText().toString().trim().length() == 0) {
            mLeagueNameET.requestFocus();
            mLeagueNameET.setError("Enter league name");
        } else if (mSizeET.getText().toString().trim().length() == 0) {
            mSizeET.requestFocus();
            mSizeET.setError("Enter size");
        } else if (mWinningAmountET.getText().toString().trim().length() == 0) {
            mWinningAmountET.requestFocus();
            mWinningAmountET.setError("Enter winning amount");
        } else {
            if (mMultipleWinner.equals("1")) {
                if (mNumberOfWinnerET.getText().toString().trim().length() == 0) {
                    mNumberOfWinnerET.requestFocus();
                    mNumberOfWinnerET.setError("Enter number of winner");
                } else {
                    velidateMultiWinnerFields();
                }
            } else {
                hitCreateLeagueApi(null);
            }
        }
    }

    /**
     * Builds the create request from the current field values and posts it. Offline, only the
     * network alert is shown and nothing is sent.
     */
    private void hitCreateLeagueApi(ArrayList<String> ranks) {
        if (NetworkStatus.isNetworkConnected(this)) {
            CreateLeagueRequestBeanKF request = new CreateLeagueRequestBeanKF();
            request.option = "create_league";
            // Set before the call so the reply is parsed as a create response.
            mOption = "create_league";
            request.league_name = mLeagueNameET.getText().toString().trim();
            request.winning_amount = mWinningAmountET.getText().toString().trim();
            request.match_key = mMatchkey;
            request.multiple_winner = mMultipleWinner;
            request.fantasy_type = mFantacyType;
            request.total_winners = mNumberOfWinnerET.getText().toString().trim();
            request.size = mSizeET.getText().toString().trim();
            // The submitted size is kept and later forwarded as MAX_PLAYER.
            mMaxPlayer = mSizeET.getText().toString().trim();
            request.ranks = ranks;
            request.user_id = AppPreference.INSTANCE.getUserID();
            // Joining more than once is always sent as "0" from this screen.
            request.multiple_join = "0";
            NetworkService service = new NetworkService("https://admin.fantasy.example/match", "post", this, this);
            service.call(request);
        } else {
            AppDialog dialog = new AppDialog();
            dialog.networkAlertDialog(CreateLeagueActivity.this);
        }
    }

    private void velidateMultiWinnerFields() {
        // Walks the rank fields and sums their prizes as BigDecimal, so the total is exact with no
        // float rounding. compareTo ignores scale, so 100 matches 100.00.
        ArrayList<String> ranks = new ArrayList<>();
        boolean isError = false;
        BigDecimal totalPrize = BigDecimal.ZERO;
        // Starts at child 1 because drawDividePrizeView puts the "Divide the Prize" heading at
        // index 0.
        for (int i = 1; i < mDividePrizeLL.getChildCount(); i++) {
            EditText et = (EditText) mDividePrizeLL.getChildAt(i);
            // An empty field stops the walk with an error. A field of only spaces or only "." is
            // skipped, neither summed nor sent. Any other field is added to the total and to
            // ranks, so ranks can hold fewer entries than there are fields.
            if (et.getText().toString().length() == 0) {
                et.requestFocus();
                et.setError("Enter prize");
                isError = true;
                break;
            } else if (et.getText().toString().trim().length() == 0 || et.getText().toString().trim().equals(".")) {
            } else {
                totalPrize = totalPrize.add(new BigDecimal(et.getText().toString().trim()));
                ranks.add(et.getText().toString().trim());
            }
        }
        if (!isError) {
            // The ranks must add up to the winning amount exactly, compared as decimals. For
            // example, 100 split as 50, 30 and 20 passes, while 50, 30 and 19 shows the toast.
            if (new BigDecimal(mWinningAmountET.getText().toString().trim()).compareTo(totalPrize) == 0) {
                // The ranks that were not skipped go into the create request.
                hitCreateLeagueApi(ranks);
            } else {
                Toast.makeText(this, "Please distribute the prize amount correct", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Redraws the prize inputs: a heading, then one decimal-number field per winner, hinted Rank 1
     * to Rank n. The loop runs winner + 1 times, so 3 winners give 4 children.
     */
    private void drawDividePrizeView(int winner) {
        mDividePrizeLL.setVisibility(View.VISIBLE);
        // Clearing first means tapping Set again replaces the fields instead of adding more.
        removeAllEditText();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        // Every heading and field shares one LayoutParams with a 10-pixel top margin.
        for (int i = 0; i <= winner; i++) {
            if (i == 0) {
                CustomTextView textView = new CustomTextView(this);
                textView.setText("Divide the Prize");
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(15);
                textView.setSingleLine(true);
                textView.setLayoutParams(params);
                mDividePrizeLL.addView(textView);
            } else {
                EditText editText = new EditText(this);
                editText.setHint("Rank " + (i));
                editText.setTextSize(14);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setSingleLine(true);
                editText.setLayoutParams(params);
                mDividePrizeLL.addView(editText);
            }
        }
    }

    private void removeAllEditText() {
        if (mDividePrizeLL.getChildCount() > 0)
            mDividePrizeLL.removeAllViews();
    }

    /**
     * Called when Network call is initiated
     *
     * @param request_tag tag for request to identify which network call has been done.
     */
    @Override
    public void onNetworkCallInitiated(String request_tag) {
        // A new loader is built for each call; dismissProgressDialog removes it again.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    /**
     * Called when getting the valid response from server
     *
     * @param request_tag   tag for request to identify which network call has been done.
     * @param response_data Response from the Server.
     */
    @Override
    public void onNetworkCallCompleted(String request_tag, String response_data) {
        // Logs the raw reply with its tag.
        Log.e("Network_resp_success", request_tag + " " + response_data);
        try {
            // The loader is dismissed before parsing, so it closes even if parsing throws.
            dismissProgressDialog();
            // mOption, not request_tag, decides which reply this is.
            if (mOption.equals("create_league")) {
                CreateLeagueResponseBean createLeagueResponse = CreateLeagueResponseBean.fromJson(response_data);
                if (createLeagueResponse != null) {
                    // On "200", stores the team image path and the new league id, marks a private
                    // league as created and parses the user teams. It then asks for the league
                    // preview, using the fantasy type from the reply.
                    if (createLeagueResponse.status.equals("200")) {
                        mTeam_image_base = createLeagueResponse.file_path.team_images;
                        mLeagueID = createLeagueResponse.response.league.league_id;
                        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                        parseUserTeam(response_data);
                        hitLeaguePreviewAPI(mLeagueID, mMatchkey, createLeagueResponse.response.league.fantasy_type);
                    } else {
                        AppDialog dialog = new AppDialog();
                        dialog.alertDialog(CreateLeagueActivity.this, createLeagueResponse.message);
                    }
                }
            } else if (mOption.equals("league_prev_data")) {
                // The preview reply is read first as a base response to get its status and title.
                BaseResponseBean baseResponse = BaseResponseBean.fromJson(response_data);
                if (baseResponse != null) {
                    if (baseResponse.status.equals("200")) {
                        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                        LeaguePreviewResponseBean leaguePreviewResponse = LeaguePreviewResponseBean.fromJson(response_data);
                        // An empty team list goes to team creation. A non-empty list, or a null
                        // one, goes to confirmation with those teams.
                        if (leaguePreviewResponse.response.teams != null && leaguePreviewResponse.response.teams.size() == 0) {
                            createTeamIntent();
                        } else
                            confirmationIntent(leaguePreviewResponse.response.teams);
                    } else if (baseResponse.status.equals("400") && baseResponse.title != null) {
                        // Only a "400" whose title is "no_teams" leads to team creation; a "400"
                        // with any other title shows nothing.
                        if (baseResponse.title.equals("no_teams")) {
                            AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                            createTeamIntent();
                        }
                    } else if (baseResponse.status.equals("401")) {
                        // On "401", the number in the reply's response field is taken from the fee
                        // and rounded up. Example: fee 37.0 and response "30.5" give 6.5, so the
                        // add-cash dialog asks for 7. Passing "" selects the add-cash layout.
                        PreviewResponseBean previewResponse = PreviewResponseBean.fromJson(response_data);
                        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                        showConfirmationDialog("", (int) Math.ceil(mJoiningAmount - Double.parseDouble(previewResponse.response))).show();
                    }
                } else {
                    // A reply that cannot be parsed shows the generic error dialog.
                    AppDialog appdialog = new AppDialog();
                    appdialog.alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a bad reply leaves the user on this screen with the
            // loader already closed.
            e.printStackTrace();
        }
    }

    /**
     * Requests the new league's preview with check_ticket 1. mOption is set so the next reply
     * takes the preview branch.
     */
    private void hitLeaguePreviewAPI(String league_id, String match_key, String fantasyType) {
        if (NetworkStatus.isNetworkConnected(this)) {
            LeaguePreviewRequestBean previewRequest = new LeaguePreviewRequestBean();
            previewRequest.option = "league_prev_data";
            mOption = "league_prev_data";
            previewRequest.fantasy_type = fantasyType;
            previewRequest.league_id = league_id;
            previewRequest.match_key = match_key;
            previewRequest.check_ticket = 1;
            previewRequest.user_id = AppPreference.INSTANCE.getUserID();
            NetworkService service = new NetworkService("https://admin.fantasy.example/match", "post", this, this);
            service.call(previewRequest);
        } else {
            AppDialog dialog = new AppDialog();
            dialog.networkAlertDialog(this);
        }
    }

    /**
     * Reads response.user_teams from the create reply. The list is cleared first, and each entry
     * becomes a UserTeam whose players parsePlayers fills in and adds. A missing key makes
     * org.json throw, which is caught here; if that happens partway, the teams parsed so far are
     * kept.
     */
    private void parseUserTeam(String response_data) {
        try {
            JSONObject teamObj = new JSONObject(response_data);
            JSONObject responseObj = teamObj.getJSONObject("response");
            JSONArray userTeamArray = responseObj.getJSONArray("user_teams");
            if (userTeamArray != null) {
                mUserTeamsList.clear();
                for (int i = 0; i < userTeamArray.length(); i++) {
                    UserTeam userTeamBean = new UserTeam();
                    JSONObject temp = (JSONObject) userTeamArray.get(i);
                    userTeamBean.setFantasy_type(temp.getString("fantasy_type"));
                    userTeamBean.setTeam_number(temp.getString("team_number"));
                    userTeamBean.setMy_team_number(temp.getString("my_team_number"));
                    JSONObject jsonobjPlarer = temp.getJSONObject("players");
                    parsePlayers(jsonobjPlarer, jsonobjPlarer.keys(), userTeamBean);
                }

                if (mUserTeamsList.size() > 0) {
                    List<String> categories = new ArrayList<>();
                    for (int k = 0; k < mUserTeamsList.size(); k++) {
                        categories.add((k + 1) + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key of the players object is one player. A player missing any field throws inside the
     * loop and is skipped, and the rest are still read. A new list is made per team, so teams do
     * not share player lists.
     */
    private void parsePlayers(JSONObject root, Iterator<String> keys, UserTeam userTeamBean) {
        mPlayersList = new ArrayList<>();
        while (keys.hasNext()) {
            try {
                Players players = new Players();
                String pKey = keys.next();
                JSONObject pObject = (JSONObject) root.get(pKey);
                String fantasy_type = pObject.getString("fantasy_type");
                String team_number = pObject.getString("team_number");
                String player_key = pObject.getString("player_key");
                String player_playing_role = pObject.getString("player_playing_role");
                String player_type = pObject.getString("player_type");
                String player_role = pObject.getString("player_role");
                String scores = pObject.getString("scores");
                String player_name = pObject.getString("player_name");
                String team_key = pObject.getString("team_key");
                String points = pObject.getString("points");
                String credits = pObject.getString("credits");

                players.setFantasy_type(fantasy_type);
                players.setTeam_number(team_number);
                players.setPlayer_key(player_key);
                players.setPlayer_playing_role(player_playing_role);
                players.setPlayer_type(player_type);
                players.setPlayer_role(player_role);
                players.setScores(scores);
                players.setPlayer_name(player_name);
                players.setTeam_key(team_key);
                players.setPoints(points);
                players.setCredits(credits);
                mPlayersList.add(players);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The team is appended to mUserTeamsList here, not in parseUserTeam.
        userTeamBean.setPlayersList(mPlayersList);
        mUserTeamsList.add(userTeamBean);
    }

    /**
     * Copies every parsed team into three lists, then keeps only type "1", "2" or "3" in each.
     * CollectionUtils.filter removes the entries whose predicate returns false, in place.
     */
    private void filterUserTeamBasedOnFantacy() {
        userClassicTeamList = new ArrayList<>();
        userBattingTeamList = new ArrayList<>();
        userBowlingTeamList = new ArrayList<>();

        userClassicTeamList.clear();
        userBattingTeamList.clear();
        userBowlingTeamList.clear();

        userClassicTeamList.addAll(mUserTeamsList);
        userBattingTeamList.addAll(mUserTeamsList);
        userBowlingTeamList.addAll(mUserTeamsList);

        CollectionUtils.filter(userClassicTeamList, new Predicate() {
            @Override
            public boolean evaluate(final Object input) {
                if (((UserTeam) input).getFantasy_type().equals("1")) {
                    return true;
                }
                return false;
            }
        });
        CollectionUtils.filter(userBattingTeamList, new Predicate() {
            @Override
            public boolean evaluate(final Object input) {
                if (((UserTeam) input).getFantasy_type().equals("2")) {
                    return true;
                }
                return false;
            }
        });
        CollectionUtils.filter(userBowlingTeamList, new Predicate() {
            @Override
            public boolean evaluate(final Object input) {
                if (((UserTeam) input).getFantasy_type().equals("3")) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Called when getting the InValid response from server
     *
     * @param request_tag     tag for request to identify which network call has been done.
     * @param error_data      error response from the Server.
     */
    @Override
    public void onNetworkCallError(String request_tag, String error_data) {
        // Closes the loader, logs the error and shows the generic error dialog. mOption is left as
        // it was.
        dismissProgressDialog();
        Log.e("Network_error", request_tag + " " + error_data);
        AppDialog dialog = new AppDialog();
        dialog.alertDialog(CreateLeagueActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Dismiss network request progress dialog
     */
    private void dismissProgressDialog() {
        // Setting the loader to null after dismissing makes a second call do nothing.
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    // For Create Team and Add Cash Dialog
    private Dialog showConfirmationDialog(String frm, final int remaining_amount) {
        // With a shortfall of 7 the text reads "Oops! Low Balance", a new line, then "Add Rs 7 to
        // join this league. ".
        String msg = "Oops! Low Balance\n";
        msg = msg + "Add Rs " + remaining_amount + " to join this league. ";
        final Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        if (frm.equals("CREATE_TEAM")) {
            progressDialog.setContentView(R.layout.dialog_league);
            TextView tvCreateTeam = progressDialog.findViewById(R.id.tv_create_team);
            tvCreateTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createTeamIntent();
                    progressDialog.dismiss();
                }
            });
        } else {
            progressDialog.setContentView(R.layout.dialog_add_cash);
            TextView tvMsg = progressDialog.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            TextView tvAddCash = progressDialog.findViewById(R.id.tv_add_cash);
            tvAddCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashIntent(remaining_amount);
                    progressDialog.dismiss();
                }
            });
        }
        TextView tvCancleDialog = progressDialog.findViewById(R.id.tv_cancle);
        tvCancleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
                finish();
            }
        });
        return progressDialog;
    }


    /**
     * Passes the rounded-up shortfall as an int AMOUNT and finishes this screen, so back does not
     * return to the form.
     */
    private void addCashIntent(int remaining_amount) {
        Intent intent = new Intent(CreateLeagueActivity.this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from private league");
        intent.putExtra("AMOUNT", remaining_amount);
        startActivity(intent);
        finish();
    }

    /**
     * Opens team creation for the new league with the match keys, the parsed teams and the fee as
     * a string such as "37.0". This screen is then finished.
     */
    private void createTeamIntent() {
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", mSeasonKey);
        intent.putExtra("MATCH_KEY", mMatchkey);
        intent.putExtra("TOTAL_CASH", mTotalCash);
        intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        intent.putExtra("FANTASY_TYPE", mFantacyType);
        intent.putExtra("AMOUNT", String.valueOf(mJoiningAmount));
        intent.putExtra("LEAGUE_ID", mLeagueID);
        intent.putExtra("BONUS_APPLICABLE", "");
        intent.putExtra("USER_TEAM", mUserTeamsList);
        intent.putExtra("BONUS_PERCENTAGE", "");
        intent.putExtra("MAX_PLAYER", mMaxPlayer);
        intent.putExtra("FROM_ACTIVITY", "PRIVATE_LEAGUE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        startActivity(intent);
        finish();
    }

    /**
     * Opens entry confirmation with the teams from the preview reply plus the balance, fee,
     * league, size and time extras. This screen is then finished.
     */
    private void confirmationIntent(ArrayList<String> listTeams) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("USER_CREDIT", mUserCredit);
        intent.putExtra("TOTAL_CASH", mTotalCash);
        intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        intent.putExtra("AMOUNT", String.valueOf(mJoiningAmount));
        intent.putExtra("MATCH_KEY", mMatchkey);
        intent.putExtra("SEASON_KEY", mSeasonKey);
        intent.putExtra("FANTASY_TYPE", mFantacyType);
        intent.putExtra("LEAGUE_ID", mLeagueID);
        intent.putExtra("BONUS_APPLICABLE", "");
        intent.putExtra("SERVER_TIME",mServerTime);
        intent.putExtra("START_DATE_UNIX",mStartDateUnix);
        intent.putExtra("BONUS_PERCENTAGE", "");
        intent.putExtra("MAX_PLAYER", mMaxPlayer);
        intent.putExtra("FROM_ACTIVITY", "PRIVATE_LEAGUE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("max_team_mem",mMaxTeam);
        intent.putExtra("USER_TEAM", listTeams);
        startActivity(intent);
        finish();
    }
}
