/*
 * Shows the referral partnership screen in one of two modes, chosen from a stored flag.
 * Non-partners see static content and a join button. Partners see banners, wallet and earning
 * figures, a referral code, share buttons and a QR code dialog. Every request goes through
 * ApiRequest with this fragment as the callback. The requestTag field records which call was
 * started last, and onNetworkCallCompleted branches on it to fill the matching layout. QR sharing
 * and saving set shareAction before a storage permission check, so the permission result knows
 * which action to finish.
 */
package com.brareno.PartnershipProgram.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.SendPartnershipInviteActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.TransferBallenceAffeliateToWalletActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.PartnerShipBannerResponse;
import com.brareno.bean.responsebean.StaticDataContentParentBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.PartnershipProgram.Activities.MyEarningActivity;
import com.brareno.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import app.analytics3.AnalyticsHelper;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.tooltip.Tooltip;
import app.tooltip.TooltipPopup;
import app.ui.adapter.BannerPagerAdapter;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The fragment is the click listener for every view wired in initViews, and onClick dispatches on
 * the view id. As an INetworkEvent it receives the start, success and failure callbacks of each
 * ApiRequest it creates.
 */
public class PartnerShipProgramFragment extends BaseFragment implements INetworkEvent {


    /**
     * notPartnerLayout and partnerLayout are alternative panes, and each response branch shows one
     * and hides the other. qrRootLayout is not in the fragment layout; buildQrDialog assigns it
     * from the QR dialog.
     */
    public RelativeLayout notPartnerLayout, partnerLayout, walletLayout, affiliateLayout, qrRootLayout;

    /**
     * These three dialog views are assigned in buildQrDialog and stay null until the QR dialog has
     * been built. handlePermissionGranted hides them while the QR card is captured.
     */
    public TextView shareButton;
    public ImageView downloadButton;
    public ImageView closeButton;

    public LinearLayout notPartnerBottomLayout, partnerBottomLayout, progressLayout;

    /**
     * Both WebViews are destroyed and their fields nulled in onDestroy.
     */
    public WebView notPartnerWebView, howItWorkWebView;

    public TextView notPartnerContentText, referCodeText, lifeTimeEarningText,copyText,balanceText,earningBalanceText;

    public TextView announcementText;

    public FloatingActionButton qrFab;

    //Viewpager to display banners
    public ViewPager bannerPager;
    /**
     * Rebuilt on every QR click, so it always holds the most recently opened dialog, which the
     * close listeners dismiss.
     */
    public Dialog qrDialog;

    public ImageView inviteImage;
    public Button becomePartnerButton;

    public RelativeLayout announcementLayout, howItWorkLayout;
    /**
     * Name of the request started last: "get_data", "become_partner" or "get_pp_data". It is set
     * just before each ApiRequest executes and read by all three network callbacks. Starting a new
     * request overwrites it, so a response is handled according to the latest request.
     */
    public String requestTag = "";

    /**
     * One-element array whose index 0 is the permission that ensureStoragePermission checks and
     * requests with code 1000.
     */
    public  String[] permissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Dialog progressDialog;

    /**
     * 0 until a dialog button is pressed; 1 means share the QR image and 2 means save it. The
     * value is set before the permission flow starts and read later in handlePermissionGranted,
     * which may run only after the asynchronous permission result.
     */
    public int shareAction=0;

    /**
     * Taken from the partner data response. buildQrDialog, generateQrBitmap and shareQrImage read
     * its fields, so they need partner data to have loaded first.
     */
    public ThisUser thisUser;
    /**
     * Null until partner data with a user arrives. The copy and share buttons pass it on as it
     * stands.
     */
    public String shareMessage;
    public String referralCode;
    /**
     * Set to "0" when the stats block has no count. It stays null when the stats block itself is
     * missing. It is passed to MyEarningActivity as an extra.
     */
    public String referalCount;
    public String requestUrl="";
    /**
     * "1" when an existing partner opens the screen, "2" when the fetch follows a successful join.
     */
    public String partnerDataType;
    /**
     * Last parsed partner response; the affiliate click reads its stats for the minimum withdrawal
     * and the current amount.
     */
    public PartnerShipBannerResponse bannerResponse;
    /**
     * Sorted copy of the response banners handed to the pager adapter; the page listener uses its
     * size to detect the last page.
     */
    public ArrayList<BannerDetailBean> banners;



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent. initViews later finds children through
        // getView(), so it needs this view to exist.
        return layoutInflater.inflate(R.layout.fragment_partnership, viewGroup, false);
    }

    /* Free Resources */
    @Override
    public void onDestroy() {
        // Each WebView is destroyed, then its field is cleared before the superclass teardown.
        if (howItWorkWebView != null) {
            howItWorkWebView.destroy();
        }
        howItWorkWebView = null;
        if (notPartnerWebView != null) {
            notPartnerWebView.destroy();
        }
        notPartnerWebView = null;
        super.onDestroy();

    }

    @Override
    public void initVariables() {
        // The list is created before any request starts, so the partner response can clear and
        // refill it.
        banners=new ArrayList<>();
            // Stored values 1 and 2 both count as partner. Any other value, for example 0, loads
            // the non-partner content through the "get_data" request instead.
            if (AppPreference.INSTANCE.getIsBecomePartner() == 1 || AppPreference.INSTANCE.getIsBecomePartner() == 2) {
                AnalyticsHelper.trackScreen(AnalyticsHelper.referAndEarnScreen);
                // "1" marks a plain load, as opposed to "2", which the join success path passes.
                fetchPartnerData("1");
            } else {
                fetchAcknowledgeData();
            }

    }

    @Override
    public void initViews() {

        // getView() returns the layout inflated in onCreateView; each findViewById below assumes
        // the ids exist in that layout.
        View rootView = getView();

        notPartnerLayout = (RelativeLayout) rootView.findViewById(R.id.ll_not_a_partner);
        notPartnerBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_notpp);
        partnerBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_pp);
        partnerLayout = (RelativeLayout) rootView.findViewById(R.id.ll_partner);

        qrFab = (FloatingActionButton) rootView.findViewById(R.id.fab_qr);
        // A tap on the FAB opens the QR dialog through the fab_qr case in onClick.
        qrFab.setOnClickListener(this);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress);

        announcementLayout = (RelativeLayout) rootView.findViewById(R.id.announcement);
        announcementText = (TextView) rootView.findViewById(R.id.tv_anouncment);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.iv_learn_more).setOnClickListener(this);
        howItWorkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_how_it_work);
        bannerPager = (ViewPager) rootView.findViewById(R.id.vp_banner);
        // Turning off padding clipping lets the neighbouring banner pages show inside the side
        // padding set later, so the pages at either side peek in.
        bannerPager.setClipToPadding(false);

        becomePartnerButton = (Button) rootView.findViewById(R.id.btn_become_a_partner);
        becomePartnerButton.setOnClickListener(this);
        notPartnerContentText = (TextView) rootView.findViewById(R.id.tv_not_pp_content);
        notPartnerWebView = (WebView) rootView.findViewById(R.id.webview_how_it_work_not_pp);

        referCodeText = (TextView) rootView.findViewById(R.id.tv_refer_code);
        referCodeText.setOnClickListener(this);
        copyText=(TextView) rootView.findViewById(R.id.tv_copy);
        copyText.setOnClickListener(this);
        rootView.findViewById(R.id.iv_share_fb).setOnClickListener(this);
        rootView.findViewById(R.id.iv_share_tg).setOnClickListener(this);
        rootView.findViewById(R.id.iv_whatsapp).setOnClickListener(this);
        rootView.findViewById(R.id.iv_share).setOnClickListener(this);
        inviteImage=(ImageView) rootView.findViewById(R.id.iv_invite);
        inviteImage.setOnClickListener(this);
        balanceText=(TextView) rootView.findViewById(R.id.tv_balance);
        earningBalanceText=(TextView) rootView.findViewById(R.id.tv_earning_balance);
        walletLayout=(RelativeLayout) rootView.findViewById(R.id.rl_wallet);
        affiliateLayout=(RelativeLayout) rootView.findViewById(R.id.rl_affiliate);
        lifeTimeEarningText=(TextView) rootView.findViewById(R.id.tv_life_time_earning);
        walletLayout.setOnClickListener(this);
        affiliateLayout.setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_referal).setOnClickListener(this);
        rootView.findViewById(R.id.ll_transaction).setOnClickListener(this);
        rootView.findViewById(R.id.tv_see_all).setOnClickListener(this);
        rootView.findViewById(R.id.iv_icon).setOnClickListener(this);

        howItWorkWebView = (WebView) rootView.findViewById(R.id.webview_how_it_work);

        // The invite icon is shown only when the stored flag equals "1". The same flag later gates
        // the invite tooltip.
        if (AppPreference.INSTANCE.getSendInviteEnable().equals("1")){
            inviteImage.setVisibility(View.VISIBLE);
        }else{
            inviteImage.setVisibility(View.GONE);
        }

        // Only page selection matters: padding is reshaped so the current page is offset toward
        // the side that has neighbours. The first page gets 10dp left and 80dp right, the last
        // page 80dp and 10dp, and middle pages 41dp on each side. Example: with 5 banners,
        // position 4 is the last page and gets 80dp on the left.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // With one banner, position 0 matches this branch first, so the last-page branch
                // is never reached for it.
                if (position == 0) {
                    bannerPager.setPadding(sizeInDps(PartnerShipProgramFragment.this, 10), 0, sizeInDps(PartnerShipProgramFragment.this, 80), 0);
                    bannerPager.setPageMargin(0);
                } else if (position == banners.size() - 1) {
                    bannerPager.setPadding(sizeInDps(PartnerShipProgramFragment.this, 80), 0, sizeInDps(PartnerShipProgramFragment.this, 10), 0);
                    bannerPager.setPageMargin(0);
                } else {
                    bannerPager.setPadding(sizeInDps(PartnerShipProgramFragment.this, 41), 0, sizeInDps(PartnerShipProgramFragment.this, 41), 0);
                    bannerPager.setPageMargin(0);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that come back with RESULT_OK are handled; any other result leaves the
        // amounts unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 5021 is the code used to open the affiliate transfer screen. On return, the
                // amounts are reread from the user JSON kept in preferences, not fetched again.
                case 5021:
                    try {
                        Gson gson = new Gson();
                        // The parsed user goes into a local variable; the field of the same name
                        // keeps its earlier value. Stored "null" parses to null and is skipped.
                        ThisUser thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                        if (thisUser!=null) {
                            balanceText.setText("\u20b9 " + thisUser.total_cash);
                            earningBalanceText.setText("\u20b9 " + thisUser.current_affiliate_amount);
                            lifeTimeEarningText.setText("\u20b9 " + thisUser.total_affiliate_amount);

                        }
                    }catch (Exception e){
                    }


                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both the code text and the copy label copy the whole share message, which is the
            // text plus the referral link, not only the code.
            case R.id.tv_refer_code:
            case R.id.tv_copy:
                copyToClipboard(shareMessage);
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_become_a_partner:
                becomePartner();
                break;
            case R.id.iv_share_fb:
                shareToFacebookMessenger(shareMessage);
                break;
            case R.id.iv_share_tg:
                shareToTelegram(shareMessage);
                break;
            case R.id.iv_whatsapp:
                shareToWhatsApp(shareMessage);
                break;
            case R.id.iv_share:
                CleverTapEvents.trackGameIcons(null, null, null, "Share", null);
                shareText(shareMessage);
                break;
            case R.id.iv_invite:
                // The invite screen needs READ_CONTACTS. Without it, code 1001 is requested, and
                // the result callback opens the screen if access is granted.
                if (hasContactsPermission()) {
                    intent=new Intent(mActivity, SendPartnershipInviteActivity.class);
                    intent.putExtra("from_where", "PartnershipProgram");
                    startActivity(intent);
                } else {
                    requestContactsPermission();
                }

                break;
            case R.id.iv_learn_more:
                intent=new Intent(mActivity, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 5);
                startActivity(intent);
                break;
            case R.id.tv_see_all:
                intent = new Intent(mActivity, MyEarningActivity.class);
                intent.putExtra("tot_referal_count", referalCount);
                startActivity(intent);
                break;
            case R.id.rl_wallet:
                intent = new Intent(mActivity, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;
            case R.id.rl_affiliate:
                intent = new Intent(mActivity, TransferBallenceAffeliateToWalletActivity.class);
                // The intent is built first. If the stats block is absent, the click ends here and
                // nothing opens.
                if (bannerResponse.response.affiliateStats == null) {
                    break;
                }
                intent.putExtra("min_affiliate_withdraw", bannerResponse.response.affiliateStats.mimimum_withdraw);
                intent.putExtra("tot_earned_amount", bannerResponse.response.affiliateStats.current_affiliate_amount);
                // Started for result with 5021, so onActivityResult refreshes the three amounts
                // when the screen returns OK.
                startActivityForResult(intent, 5021);
                break;
            case R.id.ll_my_referal:
                intent = new Intent(mActivity, MyEarningActivity.class);
                intent.putExtra("tot_referal_count", referalCount);
                intent.putExtra("tab_selected", 0);
                // No branch in onActivityResult handles 5025, so coming back from these screens
                // changes nothing here.
                startActivityForResult(intent, 5025);
                break;
            case R.id.ll_transaction:
                intent = new Intent(mActivity, MyEarningActivity.class);
                intent.putExtra("tab_selected", 1);
                intent.putExtra("tot_referal_count", referalCount);
                startActivityForResult(intent, 5025);
                break;
            case R.id.fab_qr:
            case R.id.iv_icon:
                // The dialog is rebuilt on every open, so its name, code and QR image reflect the
                // current thisUser and referralCode.
                qrDialog = buildQrDialog();
                qrDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shares only when an app with the hard-coded package is installed. The send intent is limited
     * to that package with setPackage and wrapped in a chooser; otherwise an error snackbar is
     * shown. shareToTelegram and shareToWhatsApp follow the same steps with their own package and
     * message.
     */
    public final void shareToFacebookMessenger(String messageToSend) {
        String APP_PACKAGE = "com.facebook.orca";
        if (AppUtils.isAppInstalled(mActivity, APP_PACKAGE)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage(APP_PACKAGE);
            shareIntent.putExtra(Intent.EXTRA_TEXT, messageToSend);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(mActivity, false, getString(R.string.fbm_not_found));
        }
    }

    public void shareToTelegram(String messageToSend) {
        String APP_PACKAGE = "org.telegram.messenger";
        if (AppUtils.isAppInstalled(mActivity, APP_PACKAGE)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage(APP_PACKAGE);
            shareIntent.putExtra(Intent.EXTRA_TEXT, messageToSend);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(mActivity, false, getString(R.string.teligram_not_found));
        }
    }

    public void shareToWhatsApp(String messageToSend) {
        String APP_PACKAGE = "com.whatsapp";
        if (AppUtils.isAppInstalled(mActivity, APP_PACKAGE)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage(APP_PACKAGE);
            shareIntent.putExtra(Intent.EXTRA_TEXT, messageToSend);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(mActivity, false, getString(R.string.whats_app_not_found));
        }
    }


    /**
     * Only checks the contacts permission; requesting it is left to requestContactsPermission.
     */
    public final boolean hasContactsPermission() {
        int result = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_CONTACTS);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Taps on links inside the page are sent out as an ACTION_VIEW intent, and returning true
     * keeps the WebView from navigating itself. The HTML is Base64-encoded and loaded with the
     * "base64" encoding, so characters such as '#' or '%' in the markup are not read as URL syntax
     * by loadData.
     */
    public final void loadHowItWorkHtml(String html) {
        howItWorkWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                view.getContext().startActivity(intent);
                return true;
            }



            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        howItWorkWebView.getSettings().setJavaScriptEnabled(true);
        // getBytes() uses the platform default charset, and NO_PADDING drops the trailing '='
        // characters from the encoded text.
        String content = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
        howItWorkWebView.loadData(content, "text/html", "base64");
    }

    /**
     * Same loading scheme as loadHowItWorkHtml, applied to the WebView of the non-partner pane.
     */
    public final void loadNotPartnerHtml(String html) {
        notPartnerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                view.getContext().startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        notPartnerWebView.getSettings().setJavaScriptEnabled(true);
        String content = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
        notPartnerWebView.loadData(content, "text/html", "base64");
    }

    /**
     * Runs directly when storage is already granted, or from the code 1000 result. For shareAction
     * 1 or 2, the dialog's three buttons are hidden, the card is captured and shared or saved, and
     * the buttons are shown again. Example: the download icon sets 2, so the bitmap goes to
     * saveQrToDownloads.
     */
    public final void handlePermissionGranted() {
        if (permissions[0].equals(Manifest.permission.READ_CONTACTS)){
            Intent intent = new Intent(mActivity, SendPartnershipInviteActivity.class);
            intent.putExtra("from_where", "PartnershipProgram");
            startActivity(intent);
        }else if (shareAction==1){
            shareButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);

            Bitmap bitmap = captureQrBitmap();
            shareQrImage(bitmap);
            shareButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        }else if (shareAction==2){

            shareButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            Bitmap bitmap = captureQrBitmap();
            saveQrToDownloads(bitmap);
            shareButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests READ_CONTACTS with code 1001; the decision comes back in
     * onRequestPermissionsResult.
     */
    public void requestContactsPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                Manifest.permission.READ_CONTACTS);
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requestedPermissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // 1000 is the storage request. It counts as permitted only when every result is granted,
        // and the loop stops at the first denial. An empty result array, as from a cancelled
        // request, leaves isPermitted false.
        if (requestCode==1000) {
            boolean isPermitted = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                } else {
                    isPermitted = false;
                    break;
                }
            }
            if (isPermitted) {
                handlePermissionGranted();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getContactPermissionActivity(PartnerShipProgramFragment.this), permissions[0])) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContactPermissionActivity(PartnerShipProgramFragment.this));
                alertBuilder.setTitle(getResources().getString(R.string.need_permission));
                // The message is chosen by permissions[0]; with the storage permission in that
                // array, the storage text is used.
                alertBuilder.setMessage(permissions[0].equals(Manifest.permission.READ_CONTACTS) ? getResources().getString(R.string.need_contact_permission) : getResources().getString(R.string.need_storage_permission));
                alertBuilder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        PartnerShipProgramFragment.this.requestPermissions(
                                permissions, 1000);
                    }
                });
                alertBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertBuilder.show();
            } else {
                Toast.makeText(getContactPermissionActivity(PartnerShipProgramFragment.this), getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == 1001) {
            if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent=new Intent(mActivity, SendPartnershipInviteActivity.class);
                intent.putExtra("from_where", "PartnershipProgram");
                startActivity(intent);
            }else if (!ActivityCompat.shouldShowRequestPermissionRationale(getContactPermissionActivity(PartnerShipProgramFragment.this),
                    Manifest.permission.READ_CONTACTS)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContactPermissionActivity(PartnerShipProgramFragment.this));
                alertBuilder.setTitle(getResources().getString(R.string.read_contact_permission));
                alertBuilder.setMessage(getResources().getString(R.string.forcly_disallowed_permission));
                alertBuilder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The settings URI is built as "package:<this app's package name>", which
                        // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's page.
                        Uri uri = Uri.fromParts("package", getSettingsActivity(PartnerShipProgramFragment.this).getApplicationContext().getPackageName(), null);

                        intent.setData(uri);
                        PartnerShipProgramFragment.this.startActivity(intent);
                    }
                });
                alertBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertBuilder.show();
            }
        }
    }

    /**
     * Three paths. If access is already granted, the action runs at once. If a rationale may be
     * shown, an explanation dialog comes first and its grant button sends the request. Otherwise
     * the request goes out directly. Both requests use code 1000.
     */
    public final void ensureStoragePermission() {
        if (ContextCompat.checkSelfPermission(mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[0])) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getStoragePermissionActivity(PartnerShipProgramFragment.this));
                alertBuilder.setTitle(getResources().getString(R.string.need_permission));
                alertBuilder.setMessage(getResources().getString(R.string.need_storage_permission));
                alertBuilder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        PartnerShipProgramFragment.this.requestPermissions(
                                permissions, 1000);
                    }
                });
                alertBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertBuilder.show();
            } else {
                requestPermissions(permissions, 1000);
            }
        } else {
            handlePermissionGranted();
        }
    }

    /**
     * The clip text is whatever was passed, here the share message. The snackbar is called with
     * true, the success style, to confirm the copy.
     */
    public void copyToClipboard(String text){
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        new DialogHelper().showErrorSnackbar(mActivity, true, getString(R.string.link_copied));
    }

    /**
     * These static helpers return or set fields of the given fragment. The anonymous listeners and
     * dialogs call them with PartnerShipProgramFragment.this.
     */
    public static Activity getStoragePermissionActivity(PartnerShipProgramFragment fragment){
        return fragment.mActivity;
    }
    public static Activity getContactPermissionActivity(PartnerShipProgramFragment fragment){
        return fragment.mActivity;
    }
    public static Activity getSettingsActivity(PartnerShipProgramFragment fragment){
        return fragment.mActivity;
    }
    public static Dialog getQrDialog(PartnerShipProgramFragment fragment){
        return fragment.qrDialog;
    }
    public static ArrayList getBanners(PartnerShipProgramFragment fragment){
        return fragment.banners;
    }
    public static ViewPager getBannerPager(PartnerShipProgramFragment fragment){
        return fragment.bannerPager;
    }
    public static int sizeInDps(PartnerShipProgramFragment fragment, int dps){
        return fragment.getSizeDps(dps);
    }
    /**
     * Stores the action on the fragment and returns the value just assigned.
     */
    public static int setShareAction(PartnerShipProgramFragment fragment, int action){
        return fragment.shareAction=action;
    }
    /**
     * Only starts the storage permission flow, which ends in handlePermissionGranted once access
     * is available.
     */
    public static void runShareAction(PartnerShipProgramFragment fragment){
        fragment.ensureStoragePermission();
    }

    /**
     * Check which request just succeeded and handle it
     *
     * @param requestTag - Request tag String value
     * @param response   - Response String value
     */
    @Override
    public void onNetworkCallCompleted(String requestTag, String response) {
        AppUtils.logDebug("Network_resp_success", requestTag + " " + response);
        BaseResponseBean baseResponseBean;
        // The branch is chosen by the requestTag field, not by the parameter. The two partnership
        // branches also check the parameter against the endpoint URL. The "get_data" branch
        // compares an int code with 200, while the others compare a status string with "200".
        if (this.requestTag.equals("get_data")) {
            StaticDataContentParentBean staticDataContentParentBean = StaticDataContentParentBean.fromJson(response);
            if (staticDataContentParentBean.code==200){
                notPartnerLayout.setVisibility(View.VISIBLE);
                partnerLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                notPartnerBottomLayout.setVisibility(View.VISIBLE);
                partnerBottomLayout.setVisibility(View.GONE);
                // The first entry's body is rendered as HTML text. Only when there are exactly two
                // entries is the second loaded into the WebView; any other count hides it.
                // Example: with 3 entries, only the first is shown.
                if (staticDataContentParentBean.response!=null && staticDataContentParentBean.response.data!=null && staticDataContentParentBean.response.data.size()>0){

                    // The two-argument fromHtml with a mode exists from API 24; older devices use
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        notPartnerContentText.setText(Html.fromHtml(staticDataContentParentBean.response.data.get(0).body, Html.FROM_HTML_MODE_COMPACT));

                    } else {
                        notPartnerContentText.setText(Html.fromHtml(staticDataContentParentBean.response.data.get(0).body));
                    }

                    if (staticDataContentParentBean.response.data.size()==2){
                        notPartnerWebView.setVisibility(View.VISIBLE);
                        // Every "&#39;s" sequence, an HTML-encoded apostrophe followed by s, is
                        // removed from the body before it is loaded.
                        String body=staticDataContentParentBean.response.data.get(1).body.replace("&#39;s","");
                        loadNotPartnerHtml(body);
                    }else{
                        notPartnerWebView.setVisibility(View.GONE);
                    }
                }
            }else {
                new DialogHelper().showErrorSnackbar(mActivity, false, staticDataContentParentBean.message);
            }

        } else if (requestTag.startsWith("https://admin.fantasyapp.example/partnership") && this.requestTag.equals("become_partner")) {

            baseResponseBean = BaseResponseBean.fromJson(response);
            if (baseResponseBean.status.equals("200")) {
                AppPreference.INSTANCE.setIsBecomePartner(2);
                CleverTapEvents.trackBecomePokerPlayer();
                fetchPartnerData("2");

            } else {
                dismissProgressDialog();
                new DialogHelper().showErrorSnackbar(mActivity, false, baseResponseBean.message);
            }

        } else if (requestTag.equals("https://admin.fantasyapp.example/partnership") && this.requestTag.equals("get_pp_data")) {
            // The partner panes are shown before the status is checked, so even a failed response
            // switches the screen to the partner layout.
            dismissProgressDialog();

            notPartnerLayout.setVisibility(View.GONE);
            notPartnerBottomLayout.setVisibility(View.GONE);
            partnerLayout.setVisibility(View.VISIBLE);
            partnerBottomLayout.setVisibility(View.VISIBLE);
            bannerResponse=PartnerShipBannerResponse.fromJson(response);
            if (bannerResponse!=null && bannerResponse.status.equals("200")){
                qrFab.setVisibility(View.VISIBLE);
                if (bannerResponse.response.announcement==null){
                    announcementLayout.setVisibility(View.GONE);
                }else{
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setText(bannerResponse.response.announcement.message);
                }

                // The banners are copied and sorted by BannerDetailBean's natural ordering. The
                // initial padding matches the first-page case of the page listener. A single
                // banner keeps the padding from the layout.
                if (bannerResponse.response.banners!=null && bannerResponse.response.banners.size()>0){
                    bannerPager.setVisibility(View.VISIBLE);
                    banners.clear();
                    banners.addAll(bannerResponse.response.banners);
                    Collections.sort(banners);
                    if (bannerResponse.response.banners.size()!=1) {
                        bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                        bannerPager.setPageMargin(0);
                    }
                    // The adapter gets the sorted list and the image path from
                    // file_path.promotion_images, presumably to build each banner's image
                    // location.
                    BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(mActivity, banners, bannerResponse.file_path.promotion_images);
                    bannerPager.setAdapter(bannerPagerAdapter);
                }else{
                    bannerPager.setVisibility(View.GONE);
                }
                // If what_is_pp is missing, the how-it-works views are left as they are. If only
                // its body is null, just the WebView is hidden.
                if (bannerResponse.response.what_is_pp!=null) {
                    if (bannerResponse.response.what_is_pp.body!=null) {
                        howItWorkLayout.setVisibility(View.VISIBLE);
                        howItWorkWebView.setVisibility(View.VISIBLE);
                        String body = bannerResponse.response.what_is_pp.body.replace("&#39;s", "");

                        loadHowItWorkHtml(body);
                    }else{
                        howItWorkWebView.setVisibility(View.GONE);
                    }
                }
                // The message is the string resource, a space, and the referral link ending in the
                // user's code. Without this_user, shareMessage and referralCode keep their
                // previous values, which are null on a first load.
                if (bannerResponse.this_user!=null) {
                    shareMessage=getString(R.string.share_msg) +" https://refer.fantasyapp.example/refer?refercode=" + bannerResponse.this_user.referral_code;
                    referralCode =bannerResponse.this_user.referral_code;
                    referCodeText.setText(referralCode);
                }

                // The user is stored even when null, since Gson writes "null". onActivityResult
                // later parses that back to null and skips the update.
                saveThisUser(bannerResponse.this_user);
                thisUser=bannerResponse.this_user;

                if (bannerResponse.response.wallet!=null) {
                    balanceText.setText("\u20b9 " + bannerResponse.response.wallet.total_cash);
                    earningBalanceText.setText("\u20b9 " + bannerResponse.response.wallet.current_affiliate_amount);

                }

                // The count falls back to "0" only when the stats block exists; without the block,
                // referalCount is left untouched.
                if (bannerResponse.response.affiliateStats!=null) {
                    if (bannerResponse.response.affiliateStats.referal_count!=null){
                        referalCount =bannerResponse.response.affiliateStats.referal_count;
                    }else{
                        referalCount ="0";
                    }
                }
                // The wallet block and this_user are tested here; the lifetime amount itself
                // comes from this_user. Otherwise the text reads a fixed zero.
                if (bannerResponse.response.wallet!=null && bannerResponse.this_user!=null){
                    lifeTimeEarningText.setText("\u20b9 " + bannerResponse.this_user.total_affiliate_amount);
                }else{
                    lifeTimeEarningText.setText("\u20b9 0.00");
                }
                // The invite tooltip needs the invite flag "1", a journey status below 5 and a
                // stored tooltip flag of true. The flag is cleared before the tooltip is built, so
                // it shows at most once until something sets it again.
                if (AppPreference.INSTANCE.getSendInviteEnable().equals("1")) {
                    if (AppPreference.INSTANCE.getmUserInviteJourneyStatus() < 5) {
                        if (AppPreference.INSTANCE.isToolTipStatus()) {
                            AppPreference.INSTANCE.setToolTipStatus(false);
                            Tooltip.TooltipBuilder builder = new Tooltip.TooltipBuilder();
                            builder.setText(R.string.tool_tip_invite);
                            builder.setTextSize(25.0f);
                            builder.setPadding(20, 20, 20, 20);
                            builder.setBackgroundColor(getResources().getColor(R.color.app_header));
                            builder.setRadius(10f);
                            Tooltip tooltip = builder.build();
                            TooltipPopup.TooltipPopupBuilder builder1 = new TooltipPopup.TooltipPopupBuilder(mActivity);
                            builder1.setAnchorView(inviteImage);
                            builder1.setTooltip(tooltip);
                            builder1.setGravity(Gravity.BOTTOM);
                            TooltipPopup myTooltip = builder1.build();
                            myTooltip.show();
                        }
                    }
                }

            }else{
                // A parsed response supplies its own message; an unparseable one falls back to the
                // generic text.
                new DialogHelper().showErrorSnackbar(mActivity, false, bannerResponse != null ? bannerResponse.message : getString(R.string.some_thing_went_wrong));

            }

        }

    }

    /**
     * On failure of any api request
     *
     * @param requestTag - Request tag String value
     * @param response   - Response String value
     */
    @Override
    public void onNetworkCallError(String requestTag, String response) {
        // Every failure clears both progress indicators, whichever request failed, then shows a
        // generic error.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestTag + " " + response);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));

    }

    /**
     * Instant response to user when request made
     *
     * @param tag - Request tag String value
     */
    @Override
    public void onNetworkCallInitiated(String tag) {
       // The modal progress dialog is created only for the join request. The partner fetch relies
       // on the progressLayout view instead.
       if (this.requestTag.equals("become_partner")) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }else  if (this.requestTag.equals("get_pp_data")) {
           partnerDataType.equals("2");
        }
    }

    /**
     * Hides the inline progress view and dismisses the modal dialog. Nulling the field makes
     * repeated calls harmless.
     */
    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Converts dp to pixels and rounds half up by adding 0.5 before truncating. Example: 10dp at
     * density 2.625 gives 26.25 + 0.5 = 26.75, so 26px.
     */
    public final int getSizeDps(int sizeDps) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (sizeDps * scale + 0.5f);
    }

    /**
     * Serialises the user to JSON in preferences; onActivityResult reads it back to refresh the
     * amounts.
     */
    public void saveThisUser(ThisUser thisUser){
        Gson gson=new Gson();
        String thisUserInfo=gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(thisUserInfo);
    }


    /**
     * The file goes to the root of external storage under a fixed name, so every save overwrites
     * the previous one. The bitmap is compressed as JPEG at quality 100. An IOException shows a
     * generic error message.
     */
    public void saveQrToDownloads(Bitmap resource) {
        File outFile = new File(Environment.getExternalStorageDirectory() + "/fantasyApp_qr_code.png");

        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            new DialogHelper().showErrorSnackbar(mActivity, true, getString(R.string.download_success));

        } catch (IOException e) {
            new DialogHelper().showErrorSnackbar(mActivity, false, getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Turns on the dialog root's drawing cache and returns it, so the image is whatever that cache
     * holds for the QR card.
     */
    public  Bitmap captureQrBitmap(){
        qrRootLayout.setDrawingCacheEnabled(true);
        return  qrRootLayout.getDrawingCache();
    }

    public final void shareQrImage(Bitmap bitmap) {

        // insertImage writes the bitmap into the shared image store and returns its content URI as
        // a string, which is parsed for EXTRA_STREAM.
        Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, "title", null));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String subject = "Check out my QR Code";
        // The caption repeats the referral link built from thisUser's code, so thisUser must
        // already be set.
        String message = getString(R.string.share_qr_code_text) + "https://refer.fantasyapp.example/refer?refercode=" + thisUser.referral_code;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));
    }

    /**
     * Unlike the per-app share methods, the chooser here lists any app that accepts plain text.
     */
    public void shareText(String messageToSend) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToSend);
        startActivity(Intent.createChooser(sendIntent, "Share Via"));
    }

    /**
     * Builds a title-less dialog with a transparent window background around the QR card layout.
     * Share and download each set shareAction and then run the permission flow. The close view
     * dismisses whichever dialog qrDialog currently holds.
     */
    public final Dialog buildQrDialog() {

        qrDialog = new Dialog(mActivity);
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        qrDialog.setContentView(R.layout.dialog_partnership_qr_code);
        qrRootLayout=(RelativeLayout) qrDialog.findViewById(R.id.rl_root);
        TextView name = (TextView) qrDialog.findViewById(R.id.tv_name);
        ImageView qrImage = (ImageView) qrDialog.findViewById(R.id.iv_qr_code);

        Bitmap qrBitmap = generateQrBitmap();
        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap);
        }

        // Falls back to the username when the display name is null or empty.
        if (thisUser.name != null && !thisUser.name.equals("")) {
            name.setText(thisUser.name);
        } else {
            name.setText(thisUser.username);
        }

        EditText referCode = (EditText) qrDialog.findViewById(R.id.et_code);
        referCode.setText(referralCode);

        shareButton = (TextView) qrDialog.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareAction(PartnerShipProgramFragment.this, 1);
                runShareAction(PartnerShipProgramFragment.this);
            }
        });

        downloadButton = (ImageView) qrDialog.findViewById(R.id.iv_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareAction(PartnerShipProgramFragment.this, 2);
                runShareAction(PartnerShipProgramFragment.this);
            }
        });

        closeButton=(ImageView) qrDialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrDialog(PartnerShipProgramFragment.this).dismiss();
            }
        });
        qrDialog.setCancelable(true);
        qrDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrDialog(PartnerShipProgramFragment.this).dismiss();
            }
        });
        return qrDialog;
    }

    /**
     * Encodes the referral link, ending in thisUser's code, as a 200x200 QR matrix and renders it
     * to a bitmap. A WriterException returns null, and buildQrDialog then leaves the image view
     * unchanged.
     */
    public final Bitmap generateQrBitmap() {
        Bitmap bitmap = null;
        String qrCodeUrl = "https://refer.fantasyapp.example/refer?refercode=" + thisUser.referral_code;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = writer.encode(qrCodeUrl, BarcodeFormat.QR_CODE, 200, 200);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Without a connection, only a generic error is shown and no request starts, so the screen
     * stays in its initial state. This GET passes the activity to ApiRequest, while the two
     * partnership posts pass null.
     */
    public final void fetchAcknowledgeData() {
        if (NetworkUtils.isConnected(mActivity)) {
            requestTag = "get_data";
            SupportRequestBean supportRequestBean = new SupportRequestBean();
            requestUrl = "https://api.fantasyapp.example/users/acknowledge?type=11_18&lang=" + AppPreference.INSTANCE.getLanguage();
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, mActivity);
            apiRequest.execute(supportRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Posts option "become_partner" with the stored user id. The response arrives in the
     * "become_partner" branch of onNetworkCallCompleted.
     */
    public final void becomePartner() {
        if (NetworkUtils.isConnected(mActivity)) {
            requestTag = "become_partner";
            PartnerShipRequestBean partnerShipRequestBean = new PartnerShipRequestBean();
            partnerShipRequestBean.option = "become_partner";
            partnerShipRequestBean.user_id=AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://admin.fantasyapp.example/partnership", "post", this, null);
            apiRequest.execute(partnerShipRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Posts option "get_banner" with referals "1", the stored language and the user id. The
     * response fills the partner pane in the "get_pp_data" branch.
     */
    public final void fetchPartnerData(String dataType) {
        if (NetworkUtils.isConnected(mActivity)) {
            requestTag = "get_pp_data";
            this.partnerDataType = dataType;
            PartnerShipRequestBean partnerShipRequestBean = new PartnerShipRequestBean();
            partnerShipRequestBean.option = "get_banner";
            partnerShipRequestBean.referals = "1";
            partnerShipRequestBean.lang=AppPreference.INSTANCE.getLanguage();
            partnerShipRequestBean.user_id=AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://admin.fantasyapp.example/partnership", "post", this, null);
            apiRequest.execute(partnerShipRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

}
