/*
 * Shows the signed-in user's account screen (profile details, wallet balances, ticket count and
 * any pending withdrawal) and lets the user request or cancel a withdrawal. initVariables starts a
 * profile request, and each request goes through NetworkService with this fragment as its
 * INetworkEvent listener. All three requests post to the same endpoint, so mOption records which
 * one was sent last, and onNetworkCallCompleted uses it to choose the parser and handler. A
 * successful profile response fills the verification flags, balances and pending-withdrawal fields
 * that onClick later reads to pick between the withdrawal dialog, the verification prompt and the
 * cancel dialog.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brareno.Activities.AddCashWebViewActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MyTicketsActivity;
import com.brareno.Activities.ProfileActivity;
import com.brareno.Activities.TransectionActivity;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.RequestBean.WithdrawlRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.ThisUserReponserBean;
import com.brareno.bean.responsebean.TransectionResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.TakeImageClass;
import com.brareno.Utils.UtilClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MyAccountFragment extends BaseFragment implements INetworkEvent {
    //variables
    private String mOption;
    private String mUserNameEditable;
    /**
     * Id and amount of the pending withdrawal from the latest profile response, or null when there
     * is none. A non-null id switches the screen to the cancel-withdrawal section and is sent by
     * hitCancelPendingWithdrawAPI.
     */
    public String mWithDrawlID;
    public String mWithDrawlAmount;
    /**
     * The verification flags start as "" so the equals("1") checks in onClick fail until a profile
     * response or onActivityResult fills them; "1" is the only value treated as verified.
     */
    private String mAdharVerStatus = "";
    private String mBankVerStatus = "";
    private String mPanVerStatus = "";
    private String mMobVerStatus = "";
    private String mEmailVerStatus = "";
    private String mWinningCash;
    private String mTotalCash;
    private String mBonusCash;
    // widgets
    private TextView mUserNameTV;
    private TextView mEmailTV;
    private TextView mPhoneTV;
    private ImageView mUserProfileIV;
    private TextView mWithdrawalBTN;
    private TextView mWithdrawalRequstedCashTV;
    private TextView mCancelWithdrawalTV;
    private TextView mUnusedCashTV;
    private TextView mTotalWinningsTV;
    private TextView mCashBonusTV;
    private TextView mTicketCountTV;
    /**
     * Holds the whole account content; it stays hidden until a profile request succeeds and is
     * hidden again on any network error.
     */
    private View mParentLL;
    /**
     * The progress dialog for the call in flight, or null when none is showing;
     * dismissProgressDialog resets it.
     */
    private Dialog mProgressLoader;
    private TakeImageClass takeImageClass;
    private ProgressBar mLoaderProfileImage;
    //request responses
    public ProfileResponseBean profileResponseBean;
    public TransectionResponseBean transectionResponseBean;
    private View mCancelWithdrawalParentll;
    /**
     * Unused balance as a float, parsed from this_user.unused_amount with "0.0" substituted for
     * null.
     */
    private float mUnUsedAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; views are looked up later through getView()
        // in initViews.
        return inflater.inflate(R.layout.fragment_my_account, container, false);
    }

    @Override
    protected void initViews() {
        // getView() returns the layout from onCreateView, so this lookup only works once that view
        // exists.
        View rootView = getView();
        mUserNameTV = rootView.findViewById(R.id.tv_user_name);
        mEmailTV = rootView.findViewById(R.id.tv_email);
        mPhoneTV = rootView.findViewById(R.id.tv_phone);
        mUserProfileIV = rootView.findViewById(R.id.iv_user_profile);
        mLoaderProfileImage = rootView.findViewById(R.id.pro_loader_image);
        // The image loader stays visible until setUserProfileData hides it after a profile
        // response.
        mLoaderProfileImage.setVisibility(View.VISIBLE);
        mWithdrawalBTN = rootView.findViewById(R.id.btn_withdraw);
        rootView.findViewById(R.id.ticket_cv).setOnClickListener(this);
        rootView.findViewById(R.id.profile_arr_iv).setOnClickListener(this);
        rootView.findViewById(R.id.btn_view_my_transection).setOnClickListener(this);
        mWithdrawalBTN.setOnClickListener(this);
        mUnusedCashTV = rootView.findViewById(R.id.tv_unused_cash);
        mTotalWinningsTV = rootView.findViewById(R.id.tv_total_winnings);
        mCashBonusTV = rootView.findViewById(R.id.tv_cash_bonus);
        mTicketCountTV = rootView.findViewById(R.id.tv_ticket_count);
        mParentLL = rootView.findViewById(R.id.ll_parent);
        // Content is hidden until onNetworkCallCompleted gets a status "200" profile response.
        mParentLL.setVisibility(View.GONE);
        mWithdrawalRequstedCashTV = rootView.findViewById(R.id.tv_requested_cash);
        mCancelWithdrawalParentll = rootView.findViewById(R.id.cancel_withdrawal_ll);
        mCancelWithdrawalTV = rootView.findViewById(R.id.ll_withdrawal_request);
        mCancelWithdrawalTV.setOnClickListener(this);


    }

    @Override
    protected void initVariables() {
        // The image helper is set to crop and to use circle mode before the profile load starts.
        takeImageClass = new TakeImageClass(mActivity);
        takeImageClass.setmIsUseCropper(true);
        takeImageClass.setIsCircle(true);
        // Starts the first profile load; its response fills every field the click handlers depend
        // on.
        hitGetProfileAPI();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_my_transection:
                startActivity(new Intent(mActivity, TransectionActivity.class));
                break;
            case R.id.btn_withdraw:
                // Withdrawal needs email, mobile, PAN and bank all equal to "1"; the Aadhaar flag
                // is not checked. For example, bank_verified "0" opens the verification
                // confirmation dialog instead.
                if (mEmailVerStatus.equals("1") && mMobVerStatus.equals("1") && mPanVerStatus.equals("1") && mBankVerStatus.equals("1")) {


                    // The dialog gets the TDS charges, the winnings credits and the maximum
                    // withdrawable wins from the stored profile response.
                    new AppDialog().showWithdrawlDialog(this, false, mActivity, "WITHDRAWAL", profileResponseBean.response.user.tds_charges, profileResponseBean.this_user.credits, profileResponseBean.response.user.withdraw_max_wins).show();


                } else {
                    new AppDialog().showWithdrawlConfirmationDialog(mActivity, this);
                }
                break;
            case R.id.ticket_cv:
                startActivity(new Intent(mActivity, MyTicketsActivity.class));
                break;
            case R.id.profile_arr_iv:
                startActivity(new Intent(mActivity, ProfileActivity.class));
                break;

            case R.id.ll_withdrawal_request:
                // A null or empty pending amount becomes "0", so the cancel dialog never receives
                // null or empty text for the amount.
                if (mWithDrawlAmount == null || mWithDrawlAmount.equals("")) {
                    mWithDrawlAmount = "0";
                }
                // The TDS for the pending withdrawal is passed separately from the amount.
                new AppDialog().showCancelWithDrawlRequestDialog(mActivity, this, mWithDrawlAmount, profileResponseBean.response.pending_withdraw.withdraw_tds);
                break;
        }
    }


    /**
     * Confirm closes the dialog and then starts the withdrawal with the captured amount and type.
     * Cancel only closes it, so no request is sent.
     */
    public void showInsDialog(Fragment fragment, String title, String msg, boolean cancelable, final String amount, final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(cancelable)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hitWithDrawlApi(amount, type);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle(title)
                .setMessage(msg);

        AlertDialog dlg = builder.create();
        dlg.show();
    }


    /**
     * Opens the web view screen with FROM set to "SETTINGS" and the withdrawal policy page address
     * under "withdraw_policy".
     */
    public void openPage() {
        Intent intent = new Intent(mActivity, AddCashWebViewActivity.class);
        intent.putExtra("FROM", "SETTINGS");
        intent.putExtra("withdraw_policy", "https://www.fantasyapp.example/aboutus.html");
        startActivity(intent);

    }

    /**
     * Hit Api Get Profile
     */
    public void hitGetProfileAPI() {
        // When offline, a network alert is shown and no request is sent, so mOption keeps its
        // previous value.
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            ProfileRequestBean profileRequestBean = new ProfileRequestBean();
            profileRequestBean.option = "get_profile";
            // mOption is set before the call so the completion callback handles the reply as a
            // profile.
            mOption = "get_profile";
            profileRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // Same endpoint and POST method as the other two requests, so the URL alone cannot
            // tell their responses apart.
            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/user", "post", this, mActivity);
            networkService.call(profileRequestBean);
        } else
            new AppDialog().networkAlertDialog(mActivity);

    }

    /*
  Method for calling withdroal api
   */
    public void hitWithDrawlApi(String amount, String type) {

        if (NetworkStatus.isNetworkConnected(mActivity)) {
            WithdrawlRequestBean withdrawlRequestBean = new WithdrawlRequestBean();

            // The type "UNUSED" selects withdraw_unused; any other type selects withdraw_cash.
            if (type.equals("UNUSED")) {
                withdrawlRequestBean.option = "withdraw_unused";
            } else {
                withdrawlRequestBean.option = "withdraw_cash";
            }

            // Both withdrawal options share the "withdraw" routing key, because both replies are
            // parsed as BaseResponseBean.
            mOption = "withdraw";
            // TDS is always enabled and the transfer type is fixed; only the amount and option
            // vary between calls.
            withdrawlRequestBean.enable_tds = "1";
            withdrawlRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            withdrawlRequestBean.amount = amount;
            withdrawlRequestBean.type = "transfer";
            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/user", "post", this, mActivity);
            networkService.call(withdrawlRequestBean);
        } else
            new AppDialog().networkAlertDialog(mActivity);

    }

    /*
    Method for Hiting Cancel Pending withdrawal api
     */
    public void hitCancelPendingWithdrawAPI() {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            TransectionRequestBean transectionRequestBean = new TransectionRequestBean();
            transectionRequestBean.option = "cancel_withdraw";
            mOption = "cancel_withdraw";
            // Uses the pending withdrawal id stored by the latest setUserProfileData call.
            transectionRequestBean.withdraw_id = mWithDrawlID;
            transectionRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/user", "post", this, mActivity);
            networkService.call(transectionRequestBean);
        } else
            new AppDialog().networkAlertDialog(mActivity);

    }


    @Override
    public void onNetworkCallInitiated(String apiName) {
        // A new progress dialog is created for each call; dismissProgressDialog closes it when the
        // call completes or fails.
        mProgressLoader = new AppDialog().showProgressDialog(mActivity, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String result) {
        Log.e("Network_resp_success", url + " " + result);
        try {
            // The loader is dismissed before parsing, so it closes even when handling later throws
            // into the catch below.
            dismissProgressDialog();
            // Routing needs both the shared URL and mOption; a URL that matches no branch is
            // ignored after the loader closes.
            if (url.equals("https://admin.fantasyapp.example/user") && mOption.equals("get_profile")) {
                profileResponseBean = ProfileResponseBean.fromJson(result);
                // A null parse result leaves the screen unchanged and shows no message.
                if (profileResponseBean != null) {
                    // The status compares as the string "200", not as a number.
                    if (profileResponseBean.status.equals("200")) {
                        mParentLL.setVisibility(View.VISIBLE);
                        String userImagePath = null;
                        // The image URL is the base path joined with the file name, built only
                        // when both exist. For example, "dir/" + "a.jpg" gives "dir/a.jpg";
                        // otherwise setUserProfileData shows the default icon.
                        if (profileResponseBean.file_path != null) {
                            userImagePath = profileResponseBean.file_path.user_images;
                        }
                        String userImage = null;
                        if (profileResponseBean.response != null) {
                            // response is dereferenced only after its null check above.
                            mUserNameEditable = profileResponseBean.response.user.username_editable;
                            if (userImagePath != null && profileResponseBean.response.user.image != null) {
                                userImage = userImagePath + profileResponseBean.response.user.image;
                            }
                            // Defaults to "0.0" when this_user is absent. setUserInfoData runs
                            // before setUserProfileData, so the balances are filled first.
                            String totalCash = "0.0";
                            if (profileResponseBean.this_user != null) {
                                totalCash = profileResponseBean.this_user.total_cash;
                                setUserInfoData(profileResponseBean.this_user);
                            }
                            setUserProfileData(profileResponseBean.response.user, totalCash, userImage);
                        } else {
                            // Without a response object the content stays visible but the generic
                            // error is shown.
                            new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                        }
                    } else {
                        // A non-200 status hides the content and shows the server's message.
                        mParentLL.setVisibility(View.GONE);
                        new AppDialog().msgDialog(mActivity, profileResponseBean.message);
                    }
                }
            } else if (url.equals("https://admin.fantasyapp.example/user") && mOption.equals("withdraw")) {
                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(result);
                if (baseResponseBean != null) {
                    // On success the transaction alert receives this fragment; on failure the
                    // server message is shown. A null parse shows nothing.
                    if (baseResponseBean.status.equals("200"))
                        new AppDialog().alertDialogTransection(mActivity, baseResponseBean.message, this);
                    else
                        new AppDialog().msgDialog(mActivity, baseResponseBean.message);
                }
            } else if (url.equals("https://admin.fantasyapp.example/user") && mOption.equals("cancel_withdraw")) {
                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(result);
                if (baseResponseBean != null) {
                    if (baseResponseBean.status.equals("200")) {
                        new AppDialog().showCancelWithDrawlDialog(mActivity, baseResponseBean.message, this);
                        // Only the button text is reset here; the withdraw button and cancel
                        // section change visibility only in setUserProfileData.
                        mWithdrawalBTN.setText(getString(R.string.withdraw_button_text));
                    } else
                        new AppDialog().msgDialog(mActivity, baseResponseBean.message);
                } else {
                    // Unlike the withdraw branch, a null parse result here shows the generic
                    // error.
                    new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Any exception while handling a reply is printed and swallowed, leaving the screen as
            // it was after the loader closed.
            e.printStackTrace();
        }

    }


    @Override
    public void onNetworkCallError(String apiName, String errorMsg) {
        // Applies to every request, so a failed withdrawal or cancel call also hides the account
        // content.
        dismissProgressDialog();
        mParentLL.setVisibility(View.GONE);
        Log.e("Network_error", apiName + " " + errorMsg);
        new AppDialog().msgDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }


    /**
     * Set Profile Data
     */
    public void setUserProfileData(ProfileChildResponseBean response, String totalcash, String userImagePath) {
        // Called only after setUserInfoData when this_user exists, and reads profileResponseBean
        // directly for the pending withdrawal.
        mUserNameTV.setText(response.username);
        // Email and phone views are made visible only when a value exists; nothing here hides them
        // again.
        if (response.email != null) {
            mEmailTV.setVisibility(View.VISIBLE);
            mEmailTV.setText(response.email);
        }
        if (response.phone != null) {
            mPhoneTV.setVisibility(View.VISIBLE);
            mPhoneTV.setText(response.phone);
        }
        // The loader is hidden before the image starts loading, whether or not a remote image is
        // available.
        mLoaderProfileImage.setVisibility(View.GONE);
        if (userImagePath != null) {
            // The disk cache is skipped, so a changed profile image at the same URL is downloaded
            // again.
            Glide.with(this).load(userImagePath).diskCacheStrategy(DiskCacheStrategy.NONE).into(mUserProfileIV);
        } else {
            mUserProfileIV.setImageResource(R.mipmap.icon_profile);
        }
        // For example, active_tickets 3 shows "3 Remaining".
        mTicketCountTV.setText(response.active_tickets + " Remaining");

        // Pending withdrawal data comes from the stored response bean; when it is absent, both id
        // and amount are cleared so stale values are not reused.
        if (profileResponseBean.response.pending_withdraw != null) {
            mWithDrawlID = profileResponseBean.response.pending_withdraw.withdraw_id;
            mWithDrawlAmount = profileResponseBean.response.pending_withdraw.amount;
        } else {
            mWithDrawlID = null;
            mWithDrawlAmount = null;
        }
        //verifyng the pending withdrawal
        if (mWithDrawlID != null) {
            // A pending withdrawal replaces the withdraw button with the cancel section.
            mWithdrawalBTN.setVisibility(View.GONE);
            mCancelWithdrawalParentll.setVisibility(View.VISIBLE);
            if (mWithDrawlAmount == null || mWithDrawlAmount.equals("")) {
                mWithDrawlAmount = "0";
            }

            // The requested total is amount plus TDS; for example, "500" and "25" give 525.0
            // before formatting. Non-numeric text throws, which the caller's catch absorbs.
            float totaltoBeCutFromAccount = Float.parseFloat(mWithDrawlAmount) + Float.parseFloat(response.pending_withdraw.withdraw_tds);
            mWithdrawalRequstedCashTV.setText("Withdrawal requested for " + UtilClass.formatePriceCancelWithdrawl(totaltoBeCutFromAccount));
        } else {
            mWithdrawalBTN.setVisibility(View.VISIBLE);
            mCancelWithdrawalParentll.setVisibility(View.GONE);
            // With no pending withdrawal, the withdraw button returns and the requested-cash text
            // is cleared.
            mWithdrawalRequstedCashTV.setText("");
        }
    }

    /**
     * Method for setting the UserData
     *
     * @param this_user
     */

    private void setUserInfoData(ThisUser this_user) {
        // Only non-null flags overwrite the stored ones, so a missing field keeps its earlier
        // value.
        if (this_user.aadhaar_verified != null)
            mAdharVerStatus = this_user.aadhaar_verified;
        if (this_user.bank_verified != null)
            mBankVerStatus = this_user.bank_verified;
        if (this_user.pan_verified != null)
            mPanVerStatus = this_user.pan_verified;
        if (this_user.phone_verified != null)
            mMobVerStatus = this_user.phone_verified;
        if (this_user.email_verified != null)
            mEmailVerStatus = this_user.email_verified;
        // Null unused_amount is replaced on the bean itself with "0.0" before it is parsed, both
        // here and for display.
        if (this_user.unused_amount == null)
            this_user.unused_amount = "0.0";
        mUnUsedAmount = Float.parseFloat(this_user.unused_amount);
        mUnusedCashTV.setText(UtilClass.formatePrice(Float.parseFloat(this_user.unused_amount)));
        // Credits and bonus cash are stored as raw strings and shown through
        // UtilClass.formatePrice after parsing to float.
        mWinningCash = this_user.credits;
        mTotalWinningsTV.setText(UtilClass.formatePrice((Float.parseFloat(this_user.credits))));
        mTotalCash = this_user.total_cash;
        mBonusCash = this_user.bonus_cash;
        mCashBonusTV.setText(UtilClass.formatePrice(Float.parseFloat(this_user.bonus_cash)));
        // When hosted by MainActivity, that activity also receives the user object to update its
        // wallet display.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).updateWalletDisplay(profileResponseBean.response.user);
        }
    }

    /**
     * Clearing the field after dismissing makes a second call a no-op.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For request code 1234 with RESULT_OK, all five verification flags are reloaded from
            // the user info saved in AppPreference, replacing those from the last profile
            // response.
            if (requestCode == 1234) {
                String userData = AppPreference.INSTANCE.getThisUserInfo();
                ThisUserReponserBean thisUserDetailBean = ThisUserReponserBean.fromJson(userData);
                mAdharVerStatus = thisUserDetailBean.aadhaar_verified;
                mBankVerStatus = thisUserDetailBean.bank_verified;
                mPanVerStatus = thisUserDetailBean.pan_verified;
                mMobVerStatus = thisUserDetailBean.phone_verified;
                mEmailVerStatus = thisUserDetailBean.email_verified;
                Log.e("OnActivity", requestCode + " " + mAdharVerStatus + " " + mBankVerStatus + " " + mPanVerStatus + " " + mMobVerStatus + " " + mEmailVerStatus);
            }
        }
    }


}
