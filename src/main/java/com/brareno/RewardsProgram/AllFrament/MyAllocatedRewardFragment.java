/*
 * Lists the user's allocated reward cards page by page and drives the claim of one of them.
 * initViews binds the views, then initVariables attaches the adapter to rewardList and requests
 * the first page. Each non-empty history reply appends cards, advances page and sets lastPage, and
 * the scroll listener asks for the next page while the loading flag holds back overlapping
 * requests. The adapter calls selectReward, which checks the stored profile and either opens the
 * claim screen or first asks for a pin code, whose reply sets up an AddressDetail before the claim
 * screen opens. Both kinds of reply arrive on onNetworkCallCompleted and are told apart by the URL
 * each request stored.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.ConfirmClaimRewardActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.CheckPinCodeResponceBean;
import com.brareno.bean.responsebean.ClaimedHistoryParentResponseBesn;
import com.brareno.bean.responsebean.LevelRewardDetailBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.AddressDetail;
import com.brareno.Fragments.AccountNotVerifiedFragment;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.MyClaimActivity;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.rewards.adapter.AllocatedRewardAdapter;
import app.util.AppUtils;
import app.util.SimpleHeightAnimation;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class MyAllocatedRewardFragment extends BaseFragment implements INetworkEvent {
    /**
     * Built over rewardList in initVariables; the list is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    public AllocatedRewardAdapter adapter;
    public CardView categoryCard, cardTop;
    public RecyclerView recyclerView;
    public CheckPinCodeResponceBean pinCodeResponse;
    public Dialog progressDialog;
    public TextView filterView, noHistoryView, titleView;
    /**
     * Next page number to request: starts at 1, grows only after a non-empty successful page, and
     * goes back to 1 after a confirmed claim.
     */
    public int page = 1;
    /**
     * When true, toggleCategoryCard takes the branch that ends with the card VISIBLE and the
     * selected filter icon; each finished animation flips it.
     */
    public boolean filterExpanded = true;
    public LinearLayout topLayout, bottomLayout;
    public MyClaimActivity activity;
    /**
     * historyUrl and pinCodeUrl are set before each request and compared with the URL handed to
     * the callbacks to route the reply. historyUrl is matched by prefix, and pinCodeUrl is matched
     * exactly, ignoring case.
     */
    public String historyUrl, pinCodeUrl, serverTimestamp, pinCode, dateTime, imageBaseUrl;
    /**
     * Keeps the scroll listener from starting a second history request; cleared on a non-empty
     * page, a non-200 code, an unparsable reply, a failed history call or no network.
     */
    public boolean loading;
    public BottomSheetDialog pinCodeDialog;
    /**
     * Taken from the reply's hasNext; while true the scroll listener stops fetching, until
     * onActivityResult clears it.
     */
    public boolean lastPage;
    /**
     * Holds the cards of every page loaded so far, in arrival order.
     */
    public ArrayList<LevelRewardDetailBean> rewardList;
    /**
     * Address passed to the claim screen; it is kept across claims and replaced only when a newly
     * checked pin code differs from its pincode.
     */
    public AddressDetail address;
    public ProfileChildResponseBean userProfile;
    /**
     * Set by selectReward and sent to the claim screen as "DATA".
     */
    public LevelRewardDetailBean selectedReward;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_claims, container, false);
    }

    @Override
    public void initViews() {
        View view = getView();
        topLayout = view.findViewById(R.id.ll_top);
        RecyclerView rv_category = view.findViewById(R.id.rv_category);
        categoryCard = view.findViewById(R.id.cv_category);
        filterView = view.findViewById(R.id.tv_filter);
        filterView.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.rv_recyclerview);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        noHistoryView = view.findViewById(R.id.tv_no_histry);
        progressBar = view.findViewById(R.id.progress_loading);
        cardTop = view.findViewById(R.id.card_top);
        cardTop.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.tv_title);
        TextView tv_redeem_coin = view.findViewById(R.id.tv_redeem_coin);
        titleView.setText(getString(R.string.reddemed_coin));
        rewardList = new ArrayList<>();
        ArrayList<String> mCategoryList = new ArrayList<>();
    }

    @Override
    public void initVariables() {
        // Casting the host throws ClassCastException if this fragment is placed in any other
        // activity.
        activity = (MyClaimActivity) getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AllocatedRewardAdapter(activity, this, rewardList);
        recyclerView.setAdapter(adapter);
        filterView.setTextColor(getResources().getColor(R.color.black));
        filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_reward, 0);
        // Requests page 1; the scroll listener added below handles the pages after it.
        fetchClaimHistory();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: with 10 items loaded, 4 children visible and the first visible at
                // position 6, 4 + 6 >= 10 starts the next page; with the first at position 5, 9 <
                // 10 does not.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && !loading && !lastPage) {
                    loading = true;
                    fetchClaimHistory();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used in openConfirmClaim. A
        // confirmed claim reloads the history from the first page.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            // page and lastPage are reset before the fetch so it asks for page 1 and scrolling is
            // not blocked by an earlier last page.
            page = 1;
            lastPage = false;
            rewardList.clear();
            adapter.notifyDataSetChanged();
            fetchClaimHistory();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the filter label is handled; clicks from other views fall through.
        switch (view.getId()) {
            case R.id.tv_filter:
                toggleCategoryCard(categoryCard);
                break;
        }
    }

    @Override
    public void onNetworkCallCompleted(String URL, String result) {
        // Any progress dialog is dismissed first, whichever request replied.
        dismissProgressDialog();
        AppUtils.logDebug("NETWORK SUCCESS", result);
        // Prefix match against the URL of the latest history request, which ends in its page
        // number.
        if (URL.startsWith(historyUrl)) {
            ClaimedHistoryParentResponseBesn parentResponse = ClaimedHistoryParentResponseBesn.fromJson(result);
            if (parentResponse != null) {
                if (parentResponse.code == 200) {
                    imageBaseUrl = parentResponse.file_path.promotion_images;
                    serverTimestamp = parentResponse.server_timestamp;
                    // Long.parseLong throws NumberFormatException if the server timestamp is not a
                    // whole number.
                    dateTime = AppUtils.toIsoTimestamp(Long.parseLong(serverTimestamp));
                    // A missing body, missing card list or empty list counts as no data. The empty
                    // state is shown only when nothing is loaded yet, so an empty later page
                    // leaves the current list on screen.
                    if (parentResponse.response == null || parentResponse.response.allocatedCards == null || parentResponse.response.allocatedCards.size() <= 0) {
                        if (rewardList.size() == 0) {
                            topLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            noHistoryView.setVisibility(View.VISIBLE);
                            noHistoryView.setText(getString(R.string.no_earned_reward_found));
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        rewardList.addAll(parentResponse.response.allocatedCards);
                        topLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        // page advances only here, so a page that failed is requested again with
                        // the same number.
                        lastPage = !parentResponse.response.hasNext;
                        loading = false;
                        page++;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 code shows the server's own message and leaves the list, page and
                    // lastPage untouched, so the page can be requested again.
                    loading = false;
                    new DialogHelper().showErrorSnackbar(activity, false, parentResponse.message);
                }
            } else {
                loading = false;
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (URL.equalsIgnoreCase(pinCodeUrl)) {
            // Code 200 accepts the pin code and opens the claim screen. 202 shows the message with
            // an OK that still goes on to claim. 205 and any other code only show the message.
            pinCodeResponse = CheckPinCodeResponceBean.fromJson(result);
            switch (pinCodeResponse.code){
                case 200:
                    pinCodeDialog.dismiss();
                    // An existing address is kept when its pincode equals the code just checked,
                    // so its earlier fields survive. Otherwise a new address holds the code, with
                    // district as city and the state.
                    if(address == null){
                        address = new AddressDetail();
                        address.pincode = pinCode;
                        address.city = pinCodeResponse.response.district;
                        address.state = pinCodeResponse.response.state;
                    }else{
                        if(!address.pincode.equals(pinCode)){
                            address = new AddressDetail();
                            address.pincode = pinCode;
                            address.city = pinCodeResponse.response.district;
                            address.state = pinCodeResponse.response.state;
                        }
                    }
                    openConfirmClaim("");
                    break;
                case 205:
                    pinCodeDialog.dismiss();
                    showAlertSheet(pinCodeResponse.message, false);
                    break;
                case 202:
                    pinCodeDialog.dismiss();
                    showAlertSheet(pinCodeResponse.message, true);
                    break;
                default:
                    pinCodeDialog.dismiss();
                    showAlertSheet(pinCodeResponse.message, false);
                    break;
            }
        }
    }

    /**
     * Needs userProfile, which selectReward loads before every path that reaches here. message is
     * empty on the direct path and holds the alert text on the 202 path. Request code 123 is the
     * one onActivityResult checks.
     */
    public void openConfirmClaim(String message) {
        Intent intent = new Intent(activity, ConfirmClaimRewardActivity.class);
        intent.putExtra("DATA", selectedReward);
        intent.putExtra("email_id", userProfile.email);
        intent.putExtra("massage", message);
        intent.putExtra("saved_address", address);
        startActivityForResult(intent, 123);
    }

    /**
     * Puts text on the system clipboard as plain text under the label "label", then shows the
     * coupon-copied snackbar.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipBoard.setPrimaryClip(clip);
        new DialogHelper().showErrorSnackbar(activity, true, getString(R.string.cupan_code_copied));
    }

    @Override
    public void onNetworkCallError(String URL, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("NETWORK ERROR", URL + " " + error);
        // A pin-code failure leaves loading alone because that flag only guards history paging;
        // any other URL is treated as a history failure.
        if (!URL.equalsIgnoreCase(pinCodeUrl)) {
            loading = false;
        }
        new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String URL) {
        if (URL.equals("mUrl")) {
            progressDialog = new DialogHelper().createProgressDialog(activity, false);
            progressDialog.show();
        }
    }

    /**
     * Builds the request for the current page and stores its URL in historyUrl for routing the
     * reply. Without a network it clears loading so a later scroll can try again.
     */
    public final void fetchClaimHistory() {
        if (NetworkUtils.isNetworkAvailable(activity)) {

            SplashHomeRequestBean mSplashHomeRequestBean = new SplashHomeRequestBean();
            mSplashHomeRequestBean.option = "claim_transaction";
            mSplashHomeRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            historyUrl = "https://api.fantasy.example/users/claimHistory?cards_page=" + page;
            new ApiRequest(historyUrl, "get", this, activity).execute(mSplashHomeRequestBean);
        } else {
            loading = false;
            new DialogHelper().showSomethingWentWrong(activity);
        }
    }

    /**
     * The SimpleHeightAnimation variant is chosen from filterExpanded. Visibility, filter colour,
     * icon and the flag change only when the animation ends, so a second tap during the animation
     * still sees the old flag.
     */
    public final void toggleCategoryCard(final CardView mCategoryCard) {
        Animation mAnimation;
        if (filterExpanded) {
            mAnimation = new SimpleHeightAnimation(mCategoryCard, 600, 0, activity, false);
        } else {
            mAnimation = new SimpleHeightAnimation(mCategoryCard, 600, 1, activity, false);
        }
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (filterExpanded) {
                    mCategoryCard.setVisibility(View.VISIBLE);
                    filterView.setTextColor(getResources().getColor(R.color.app_header));
                    filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_reward_selected, 0);
                    filterExpanded = false;
                } else {
                    mCategoryCard.setVisibility(View.GONE);
                    filterView.setTextColor(getResources().getColor(R.color.black));
                    filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_reward, 0);
                    filterExpanded = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCategoryCard.startAnimation(mAnimation);
    }

    /**
     * With isAddressError true (code 202), OK builds or keeps the address as the 200 path does and
     * opens the claim screen with the message. Otherwise OK and the cross only dismiss the sheet.
     */
    public void showAlertSheet(String message, boolean isAddressError) {
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View sheetLayout = mLayoutInflater.inflate(R.layout.bottom_sheet_alert, null);
        TextView textViewMessage = sheetLayout.findViewById(R.id.tv_msg);
        textViewMessage.setText(message);
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(sheetLayout);
        dialog.findViewById(R.id.tv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAddressError){
                    if(address == null){
                        address = new AddressDetail();
                        address.pincode = pinCode;
                        // Reads the district and state from the last pin-code reply stored in
                        // pinCodeResponse.
                        address.city = pinCodeResponse.response.district;
                        address.state = pinCodeResponse.response.state;
                    }else{
                        if(!address.pincode.equals(pinCode)){
                            address = new AddressDetail();
                            address.pincode = pinCode;
                            address.city = pinCodeResponse.response.district;
                            address.state = pinCodeResponse.response.state;
                        }
                    }
                    openConfirmClaim(message);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The sheet is kept in pinCodeDialog so the pin-code reply can dismiss it. Next sends any
     * non-empty text, with no format check here.
     */
    public void showPinCodeSheet() {
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View sheetLayout = mLayoutInflater.inflate(R.layout.fragment_verify_pincode_bottom, null);
        EditText editTextPinCode = sheetLayout.findViewById(R.id.et_pin_code);
        pinCodeDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        pinCodeDialog.setContentView(sheetLayout);
        pinCodeDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinCodeDialog.dismiss();
            }
        });
        pinCodeDialog.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextPinCode.getText().toString().length() > 0) {
                    checkPinCode(editTextPinCode.getText().toString());
                } else {
                    new DialogHelper().showErrorSnackbar(activity, true, getString(R.string.enter_pin_code));
                }
            }
        });
        pinCodeDialog.show();
    }

    /**
     * The code is stored in pinCode before the request so the reply handler compares and saves the
     * code that was sent; it is appended to the URL path as typed.
     */
    public final void checkPinCode(String code) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            this.pinCode = code;
            SplashHomeRequestBean mRequestBean = new SplashHomeRequestBean();
            pinCodeUrl = "https://api.fantasy.example/users/pincode/" + code;
            new ApiRequest(pinCodeUrl, "get", this, activity).execute(mRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(activity);
        }
    }

    /**
     * Clearing the field after dismissing makes a second call do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Reloads the profile from the stored JSON on each selection. Claiming needs email_verified
     * "1" and a pan_verified other than "0", "2" and "3"; otherwise the account-not-verified sheet
     * is shown. Type "6" asks for a pin code first, and every other type opens the claim screen
     * with an empty message.
     */
    public void selectReward(LevelRewardDetailBean data) {
        this.selectedReward = data;
        Gson gson = new Gson();
        userProfile = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
        if (userProfile.email_verified.equals("1") && !userProfile.pan_verified.equals("0") && !userProfile.pan_verified.equals("3") && !userProfile.pan_verified.equals("2")) {
            if(data.type.equals("6")){
                showPinCodeSheet();
            }else{
                openConfirmClaim("");
            }
        } else {
            AccountNotVerifiedFragment accountNotVerifiedFragment = AccountNotVerifiedFragment.newInstance();
            accountNotVerifiedFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
        }
    }
}
