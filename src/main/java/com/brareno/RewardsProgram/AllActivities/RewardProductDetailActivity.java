/*
 * Shows one reward product passed in through intent extras and runs the flow for claiming it with
 * coins. onCreate sets the layout, and initViews finds every view before bindProductData fills
 * them, so that order must hold. A claim tap goes through onClick to handleClaim, which checks
 * account verification, coin balance and location, then branches on the reward category. The
 * branches are a confirm sheet that posts the claim, a pin-code sheet whose lookup decides the
 * delivery address, or a direct hand-off to ConfirmClaimActivityNew. Every network reply comes
 * back to onNetworkCallCompleted, which tells the requests apart by URL and shares one progress
 * dialog with the other network callbacks.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.LocationPermissionActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LocationRequestBean;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.CheckPinCodeResponceBean;
import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.bean.ResponseBeanModel.AddressDetail;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Fragments.AccountNotVerifiedFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.rewards.adapter.ProductPagerAdapter;
import app.user.response.UserResponse;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardProductDetailActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, INetworkEvent {
    public ViewPager productPager;
    /**
     * Image names for the pager: the comma-separated product_images entries followed by the main
     * image. Its size also sets how many indicator dots are created.
     */
    public ArrayList<String> productImages;
    public ProductDetailBean product;
    public LinearLayout indicatorLayout;
    public String productImageUrl;
    public TextView coinsView;
    public TextView requiredCoinsView;
    public TextView rewardDescView;
    public TextView productDescView;
    public TextView termsView;
    public LinearLayout descriptionLayout;
    public LinearLayout termsLayout;
    public TextView productNameView;
    public TextView productPriceView;
    public TextView discountedPriceView;
    public TextView offerView;
    public TextView claimButton;
    public ImageView termsToggleIcon;
    public ImageView descriptionToggleIcon;
    public View descriptionDivider;
    public View termsDivider;
    public RelativeLayout descriptionToggle;
    public RelativeLayout termsToggle;
    public TextView aboutRewardHeader;
    public TextView titleView;
    /**
     * The user's coin balance, copied from the this_user extra; only bindProductData assigns it.
     */
    public String currentCoins;
    /**
     * Set by onActivityResult when the permission screen (request 6125) returns, for any result
     * code. It lets handleClaim go on even when the location services check fails.
     */
    public boolean locationPermissionGranted;
    public Dialog progressDialog;
    public ThisUser currentUser;
    public BottomSheetDialog pinCodeDialog;
    /**
     * Address handed to the confirm screen. A successful pin lookup replaces it with a new
     * AddressDetail when none was saved or when its pin differs from the one looked up.
     */
    public AddressDetail savedAddress;
    /**
     * Latest pin-code lookup result. The alert sheet's OK handler reads its district and state
     * after the sheet has opened.
     */
    public CheckPinCodeResponceBean pinCodeResponse;
    public String pincode;
    /**
     * Full URL of the last pin request, kept so onNetworkCallCompleted can recognise that reply by
     * exact, case-insensitive comparison.
     */
    public String pincodeUrl;

    /**
     * Issues a GET lookup for the pin. With no network it shows the generic error dialog and
     * leaves pincode unchanged.
     */
    public final void fetchPincodeDetails(String pincode) {
        if (NetworkUtils.isNetworkAvailable(RewardProductDetailActivity.this)) {
            // Stored before the request because the reply handler compares it with the saved
            // address's pin.
            this.pincode = pincode;
            SplashHomeRequestBean requestBean = new SplashHomeRequestBean();
            // The pin goes into the path as typed; the sheet only checks that it is non-empty.
            pincodeUrl = "https://api.fantasy.example/users/pincode/" + pincode;
            new ApiRequest(pincodeUrl, "get",
                    RewardProductDetailActivity.this, RewardProductDetailActivity.this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(RewardProductDetailActivity.this);
        }
    }

    /**
     * The checks run in a fixed order, and each one stops the flow: account verification, then
     * coin balance, then location, and only then the category branch.
     */
    public final void handleClaim() {
        // Blocks when email_verified is anything but "1", or when pan_verified is "0", "2" or "3";
        // any other pan value passes.
        if (!currentUser.email_verified.equals("1") || currentUser.pan_verified.equals("0") || currentUser.pan_verified.equals("3") ||
                currentUser.pan_verified.equals("2")) {
            AccountNotVerifiedFragment fragment = AccountNotVerifiedFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        } else {
            // Compares whole coin counts parsed from strings. For example, 250 held against a
            // 300-coin product shows the insufficient-coins snackbar. A non-numeric value throws
            // NumberFormatException.
            if (Integer.parseInt(currentUser.current_bbcoins) < Integer.parseInt(product.bbcoins)) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, false, getResources().getString(R.string.insufficient_coine));
            } else {
                // Opens the permission screen only when the location services check fails and no
                // permission result has come back yet. The result arrives under request code 6125.
                if (!DialogHelper.checkLocationServices(RewardProductDetailActivity.this) && !locationPermissionGranted) {
                    Intent intent = new Intent(RewardProductDetailActivity.this, LocationPermissionActivity.class);
                    startActivityForResult(intent, 6125);
                } else {
                    // Category "3" asks for confirmation in a sheet whose text has YY replaced by
                    // the reward name and XX by the coin cost. Category "1" needs a pin code
                    // first. Any other category goes straight to the confirm screen with an empty
                    // message.
                    if (product.reward_category_id.equals("3")) {
                        showConfirmBottomSheet(RewardProductDetailActivity.this.getString(R.string.msg_redeem_coin_passes).
                                replace("YY", product.reward_name).replace("XX", product.bbcoins));
                    } else if (product.reward_category_id.equals("1")) {
                        showPincodeBottomSheet();
                    } else {
                        openConfirmClaim("");
                    }
                }
            }
        }
    }

    /**
     * Opens the confirm screen with the product, the email, the saved address (which may be null)
     * and the message under the key "massage". A RESULT_OK reply to request 123 finishes this
     * activity.
     */
    public void openConfirmClaim(String massage) {
        Intent intent = new Intent(RewardProductDetailActivity.this, ConfirmClaimActivityNew.class);
        intent.putExtra("DATA", product);
        intent.putExtra("email_id", currentUser.email);
        intent.putExtra("saved_address", savedAddress);
        intent.putExtra("massage", massage);
        startActivityForResult(intent, 123);
    }

    @SuppressWarnings("deprecation")
    public final String stripHtml(String html) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Posts a "claim_confirm" request with the stored user id and the product id. The reply is
     * matched in onNetworkCallCompleted by the reward-program URL prefix.
     */
    public final void claimReward(String product_id) {
        if (NetworkUtils.isNetworkAvailable(RewardProductDetailActivity.this)) {
            SplashHomeRequestBean splashHomeRequestBean = new SplashHomeRequestBean();
            splashHomeRequestBean.option = "claim_confirm";
            splashHomeRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            splashHomeRequestBean.product = product_id;
            new ApiRequest("https://admin.fantasy.example/reward-program", "post", RewardProductDetailActivity.this,
                    RewardProductDetailActivity.this).execute(splashHomeRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(RewardProductDetailActivity.this);
        }
    }

    /**
     * Reads the extras and fills every view. DATA and this_user are dereferenced directly, so both
     * extras must be present.
     */
    public final void bindProductData() {
        product = (ProductDetailBean) getIntent().getSerializableExtra("DATA");
        productImageUrl = getIntent().getStringExtra("product_image_url");
        currentUser = (ThisUser) getIntent().getSerializableExtra("this_user");
        savedAddress = (AddressDetail) getIntent().getSerializableExtra("saved_address");
        currentCoins = currentUser.current_bbcoins;
        productImages = new ArrayList<>();
        // For example, product_images "a.jpg,b.jpg" with image "c.jpg" gives [a.jpg, b.jpg,
        // c.jpg], and a null product_images gives just [c.jpg]. Arrays.asList returns a fixed-size
        // list, so it is copied into an ArrayList before the add below.
        if (product.product_images != null) {
            List<String> imageList = Arrays.asList(product.product_images.split(","));
            productImages = new ArrayList<>(imageList);
        }
        productImages.add(product.image);
        productPager.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        productPager.setAdapter(new ProductPagerAdapter(productImages, productImageUrl, RewardProductDetailActivity.this));
        // With one image there is nothing to page between, so the dots are hidden and never
        // created.
        if (productImages.size() == 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            addIndicators();
        }
        titleView.setText(product.reward_name);
        coinsView.setText(AppUtils.formatWholeNumber(currentCoins));
        requiredCoinsView.setText(AppUtils.formatWholeNumber(product.bbcoins));
        // The description and terms sections show only for non-null, non-empty text. The
        // about-reward block below shows whenever its text is non-null, even if that text is
        // empty.
        if (product.description != null && !product.description.isEmpty()) {
            descriptionLayout.setVisibility(View.VISIBLE);
            productDescView.setText(stripHtml(product.description));
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
        if (product.terms_condition_en != null && !product.terms_condition_en.isEmpty()) {
            termsLayout.setVisibility(View.VISIBLE);
            termsView.setText(stripHtml(product.terms_condition_en));
        } else {
            termsLayout.setVisibility(View.GONE);
        }
        if (product.about_reward_en != null) {
            aboutRewardHeader.setVisibility(View.VISIBLE);
            rewardDescView.setVisibility(View.VISIBLE);
            rewardDescView.setText(stripHtml(product.about_reward_en));
        } else {
            aboutRewardHeader.setVisibility(View.GONE);
            rewardDescView.setVisibility(View.GONE);
        }
        productNameView.setText(product.reward_name);
        productPriceView.setText(AppUtils.formatWholeNumber(product.bbcoins));
        // With a discount, real_coin is shown struck through next to the price. The badge reads,
        // for example, "20% " followed by the localised off text when discount_percentage is 20.
        if (product.is_discount_applicable.equals("1")) {
            discountedPriceView.setVisibility(View.VISIBLE);
            offerView.setVisibility(View.VISIBLE);
            discountedPriceView.setText(AppUtils.formatWholeNumber("" + product.real_coin));
            discountedPriceView.setPaintFlags(discountedPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            offerView.setText(product.discount_percentage + "% " + (getResources().getString(R.string.off)));
        } else {
            discountedPriceView.setVisibility(View.GONE);
            offerView.setVisibility(View.GONE);
        }
        // Alpha only dims the button; taps still reach onClick, which explains why a claim is
        // refused. For example, 500 coins against a 300-coin product gives full opacity, and 200
        // against 300 gives 0.4.
        if (product.claim_status.equals("1")) {
            claimButton.setAlpha(0.4f);
        } else {
            if (Integer.parseInt(currentCoins) >= Integer.parseInt(product.bbcoins)) {
                claimButton.setAlpha(1f);
            } else {
                claimButton.setAlpha(0.4f);
            }
        }
    }

    /**
     * Adds one dot per image, 25 by 30 pixels with 5-pixel margins, and marks the first as
     * selected to match the pager's starting page. onPageSelected looks the dots up by child
     * index, so dot order must match image order.
     */
    public final void addIndicators() {
        for (int i = 0; i < productImages.size(); i++) {
            CircleImageView imageView = new CircleImageView(RewardProductDetailActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 30);
            params.setMargins(5, 5, 5, 5);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setImageResource(R.drawable.circle_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.circle_indicator_unselected);
            }
            indicatorLayout.addView(imageView);
        }
    }

    /**
     * Confirm sheet for category "3" rewards. Cancel only dismisses; confirm posts the claim for
     * the product's reward_prod_id and then dismisses.
     */
    public void showConfirmBottomSheet(String msg) {
        final View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_bb_reward, null);
        ((TextView) bottomSheetView.findViewById(R.id.tv_msg)).setText(msg);
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheet.setContentView(bottomSheetView);
        bottomSheet.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                claimProduct(RewardProductDetailActivity.this, getProduct(RewardProductDetailActivity.this).reward_prod_id);
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    /**
     * These static accessors let the anonymous listeners reach the activity's fields; each one
     * reads or writes the named field.
     */
    public static ProductDetailBean getProduct(RewardProductDetailActivity context) {
        return context.product;
    }

    public static void claimProduct(RewardProductDetailActivity context, String product_id) {
        context.claimReward(product_id);
    }

    /**
     * Alert sheet for a pin reply. The cross only dismisses. OK continues to the confirm screen
     * only when isAddressChanged is true, first replacing the saved address if none exists or its
     * pin differs from the looked-up one, using district as city and state from the last response.
     * With false, OK only dismisses.
     */
    public void showAlertBottomSheet(final String msg, final boolean isAddressChanged) {
        final View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_alert, null);
        ((TextView) bottomSheetView.findViewById(R.id.tv_msg)).setText(msg);
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheet.setContentView(bottomSheetView);

        bottomSheet.findViewById(R.id.tv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });

        bottomSheet.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAddressChanged) {
                    if (getSavedAddress(RewardProductDetailActivity.this) == null) {
                        setSavedAddress(RewardProductDetailActivity.this, new AddressDetail());
                        getSavedAddress(RewardProductDetailActivity.this).pincode = getPincode(RewardProductDetailActivity.this);
                        getSavedAddress(RewardProductDetailActivity.this).city = getPinCodeResponse(RewardProductDetailActivity.this).response.district;
                        getSavedAddress(RewardProductDetailActivity.this).state = getPinCodeResponse(RewardProductDetailActivity.this).response.state;
                    } else if (!getSavedAddress(RewardProductDetailActivity.this).pincode.equals(getPincode(RewardProductDetailActivity.this))) {
                        setSavedAddress(RewardProductDetailActivity.this, new AddressDetail());
                        getSavedAddress(RewardProductDetailActivity.this).pincode = getPincode(RewardProductDetailActivity.this);
                        getSavedAddress(RewardProductDetailActivity.this).city = getPinCodeResponse(RewardProductDetailActivity.this).response.district;
                        getSavedAddress(RewardProductDetailActivity.this).state = getPinCodeResponse(RewardProductDetailActivity.this).response.state;
                    }
                    // The alert text is passed on to the confirm screen as its message.
                    openConfirmClaim(msg);
                }
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    public static String getPincode(RewardProductDetailActivity context) {
        return context.pincode;
    }

    public static CheckPinCodeResponceBean getPinCodeResponse(RewardProductDetailActivity context) {
        return context.pinCodeResponse;
    }

    public static AddressDetail setSavedAddress(RewardProductDetailActivity context, AddressDetail addressDetail) {
        context.savedAddress = addressDetail;
        return context.savedAddress;
    }

    public static AddressDetail getSavedAddress(RewardProductDetailActivity context) {
        return context.savedAddress;
    }

    public static void checkPincode(RewardProductDetailActivity context, String toString) {
        context.fetchPincodeDetails(toString);
    }

    /*
        This bottom sheet lets the user enter a pin code and checks it against the pin code
        API.
     */
    public void showPincodeBottomSheet() {
        // Builds a fresh sheet on each call and keeps it in pinCodeDialog so the reply handler can
        // dismiss it. An empty field shows the enter-pin-code snackbar and leaves the sheet open.
        final View bottomSheetView = getLayoutInflater().inflate(R.layout.fragment_verify_pincode_bottom, null);
        final EditText pinCodeInput = (EditText) bottomSheetView.findViewById(R.id.et_pin_code);
        pinCodeDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        pinCodeDialog.setContentView(bottomSheetView);
        pinCodeDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinCodeDialog.dismiss();
            }
        });
        pinCodeDialog.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinCodeInput.getText().toString().length() > 0) {
                    checkPincode(RewardProductDetailActivity.this, pinCodeInput.getText().toString());
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, true, getString(R.string.enter_pin_code));
                }
            }
        });
        pinCodeDialog.show();
    }

    /**
     * Success dialog after a claim. A reward_id of "6" uses the donation confirmation text; any
     * other value uses the reward text with XXX replaced by the reward name.
     */
    public final void showCongratsDialog() {
        final Dialog dialog = new Dialog(RewardProductDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reward_congrats);
        TextView adminMessageView = (TextView) dialog.findViewById(R.id.tv_admin_message);
        if (product.reward_id != null && product.reward_id.equals("6")) {
            String msg = getString(R.string.donation_claim_confirmation);
            adminMessageView.setText(msg);
        } else {
            String msg = getString(R.string.reward_claim_confirmation);
            msg = msg.replace("XXX", product.reward_name);
            adminMessageView.setText(msg);
        }
        // Not cancelable, so back and outside taps do nothing. The close icon is the only way out,
        // and it also finishes the activity.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        Resources r = getResources();
        // The width is the screen width in pixels minus the d_1dp dimension, truncated to an int.
        // It is applied through copied window attributes, so the other attributes stay as they
        // were.
        int px = (int) (getResources().getDisplayMetrics().widthPixels - r.getDimension(R.dimen.d_1dp));
        lp.width = px;
        dialog.getWindow().setAttributes(lp);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6125) {
            locationPermissionGranted = true;
        } else if (resultCode == RESULT_OK && requestCode == 123) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // On btn_claim, an already claimed product shows a wait message instead of starting the
        // claim. A days_remaining of "1" picks the first string and any other value the second;
        // both get XX replaced by the number.
        switch (v.getId()) {
            case R.id.btn_claim:
                if (product.claim_status.equals("1")) {
                    if (product.days_remaining.equals("1")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, false,
                                (getResources().getString(R.string.you_can_after_one_month)).replace("XX", product.days_remaining));
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, false,
                                (getResources().getString(R.string.you_can_after_one_months)).replace("XX", product.days_remaining));
                    }
                } else {
                    handleClaim();
                }
                break;
            case R.id.rl_prod_des:
            case R.id.iv_dec_hide_button:
                // The toggles read the text's current visibility, so they stay in step however
                // often they are tapped. The plus icon marks a collapsed section and the minus
                // icon an expanded one.
                if (productDescView.getVisibility() == View.VISIBLE) {
                    descriptionToggleIcon.setImageResource(R.mipmap.ic_plus);
                    productDescView.setVisibility(View.GONE);
                    descriptionDivider.setVisibility(View.GONE);
                } else {
                    descriptionToggleIcon.setImageResource(R.mipmap.ic_minus);
                    productDescView.setVisibility(View.VISIBLE);
                    descriptionDivider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_tc:
            case R.id.iv_tc_hide_button:
                if (termsView.getVisibility() == View.VISIBLE) {
                    termsToggleIcon.setImageResource(R.mipmap.ic_plus);
                    termsView.setVisibility(View.GONE);
                    termsDivider.setVisibility(View.GONE);
                } else {
                    termsToggleIcon.setImageResource(R.mipmap.ic_minus);
                    termsView.setVisibility(View.VISIBLE);
                    termsDivider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_right:
                // Opens the static web content screen with the value 12 under "load_static_url".
                Intent intentFAQ = new Intent(RewardProductDetailActivity.this, StaticContentWebViewActivity.class);
                intentFAQ.putExtra("load_static_url", 12);
                startActivity(intentFAQ);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_product_detail);
        initViews();
    }

    /**
     * Must run after setContentView. It wires every view before calling bindProductData last,
     * because binding writes into these fields.
     */
    public final void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ll_right).setOnClickListener(this);
        coinsView = (TextView) findViewById(R.id.tv_bb_coine);
        requiredCoinsView = (TextView) findViewById(R.id.tv_bb_coine_required);
        rewardDescView = (TextView) findViewById(R.id.tv_reward_des);
        aboutRewardHeader = (TextView) findViewById(R.id.tv_header_about_reward);
        productDescView = (TextView) findViewById(R.id.tv_prod_des);
        termsView = (TextView) findViewById(R.id.tv_tc);
        descriptionLayout = (LinearLayout) findViewById(R.id.ll_des);
        termsLayout = (LinearLayout) findViewById(R.id.ll_tc);
        productNameView = (TextView) findViewById(R.id.tv_prod_name);
        productPriceView = (TextView) findViewById(R.id.tv_prod_prize);
        discountedPriceView = (TextView) findViewById(R.id.tv_prod_prize_woff);
        offerView = (TextView) findViewById(R.id.tv_offer);
        claimButton = (TextView) findViewById(R.id.btn_claim);
        claimButton.setOnClickListener(this);
        termsToggleIcon = (ImageView) findViewById(R.id.iv_tc_hide_button);
        termsToggleIcon.setOnClickListener(this);
        descriptionToggleIcon = (ImageView) findViewById(R.id.iv_dec_hide_button);
        descriptionToggleIcon.setOnClickListener(this);
        descriptionDivider = (View) findViewById(R.id.view1);
        termsDivider = (View) findViewById(R.id.view2);
        descriptionToggle = (RelativeLayout) findViewById(R.id.rl_prod_des);
        descriptionToggle.setOnClickListener(this);
        termsToggle = (RelativeLayout) findViewById(R.id.rl_tc);
        termsToggle.setOnClickListener(this);
        productPager = (ViewPager) findViewById(R.id.vp_product);
        // The activity itself is the page listener that recolours the indicator dots.
        productPager.addOnPageChangeListener(this);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        productPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        bindProductData();
    }

    @Override
    public void onNetworkCallCompleted(String url, String responseData) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_success", url + " " + responseData);
        if (url.startsWith("https://admin.fantasy.example/reward-program")) {
            final UserResponse userResponse = UserResponse.parse(responseData);
            if (userResponse != null) {
                // Code 200 records the redemption event, saves the returned user and shows the
                // congratulations dialog. Code 409 and any other code show the server message. An
                // unparseable reply shows the generic error text.
                if (userResponse.code == 200) {
                    CleverTapEvents.trackRewardRedemption(product.reward_category_id, product.bbcoins, product.reward_name);
                    AppUtils.saveThisUser(userResponse.thisUser);
                    showCongratsDialog();
                } else if (userResponse.code == 409) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, false, userResponse.message);
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, false, userResponse.message);
                }
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(RewardProductDetailActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (url.equalsIgnoreCase("https://api.fantasy.example/users/location")) {
            BaseResponseBean response = BaseResponseBean.fromJson(responseData);
            // A successful location upload only stamps the access time.
            if (response.code == 200) {
                AppUtils.saveLocationAccessTime();
            }
        } else if (url.equalsIgnoreCase(pincodeUrl)) {
            pinCodeResponse = CheckPinCodeResponceBean.fromJson(responseData);
            // Pin reply codes: 200 sets the address and opens the confirm screen with an empty
            // message. 202 shows an alert whose OK still proceeds. 205 and any other code show an
            // alert that only dismisses. Every path closes the pin sheet first.
            if (pinCodeResponse.code == 200) {
                pinCodeDialog.dismiss();
                // A saved address with the same pin is kept as it is. Only a missing address or a
                // different pin gets a new AddressDetail, with city from district and state from
                // the response.
                if (savedAddress == null) {
                    savedAddress = new AddressDetail();
                    savedAddress.pincode = pincode;
                    savedAddress.city = pinCodeResponse.response.district;
                    savedAddress.state = pinCodeResponse.response.state;
                } else if (!savedAddress.pincode.equals(pincode)) {
                    savedAddress = new AddressDetail();
                    savedAddress.pincode = pincode;
                    savedAddress.city = pinCodeResponse.response.district;
                    savedAddress.state = pinCodeResponse.response.state;
                }
                openConfirmClaim("");
            } else if (pinCodeResponse.code == 205) {
                pinCodeDialog.dismiss();
                showAlertBottomSheet(pinCodeResponse.message, false);
            } else if (pinCodeResponse.code == 202) {
                pinCodeDialog.dismiss();
                showAlertBottomSheet(pinCodeResponse.message, true);
            } else {
                pinCodeDialog.dismiss();
                showAlertBottomSheet(pinCodeResponse.message, false);
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String errorMsg) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + errorMsg);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // The location upload runs without a progress dialog; every other request shows a new one.
        if (!url.equals("https://api.fantasy.example/users/location")) {
            //initiate network call open progress dialog
            progressDialog = new DialogHelper().createProgressDialog(RewardProductDetailActivity.this, false);
            progressDialog.show();
        }
    }

    /**
     * Clearing the field turns a second call into a no-op, since both the success and error
     * callbacks dismiss.
     */
    public final void dismissProgressDialog() {
        //dismiss dialog
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Copies the latitude, longitude, state, city and pin strings from the bundle into the request
     * and posts them. With no network it shows the generic error dialog.
     */
    public void sendLocation(Bundle data) {
        if (NetworkUtils.isNetworkAvailable(RewardProductDetailActivity.this)) {
            LocationRequestBean locationBean = new LocationRequestBean();
            locationBean.lat = data.getString("LOCATION_LATITUDE");
            locationBean.lng = data.getString("LOCATION_LONGITUDE");
            locationBean.state = data.getString("LOCATION_STATE");
            locationBean.city = data.getString("LOCATION_CITY");
            locationBean.zipcode = data.getString("LOCATION_PINCODE");
            new ApiRequest("https://api.fantasy.example/users/location", "post", RewardProductDetailActivity.this,
                    RewardProductDetailActivity.this).execute(locationBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(RewardProductDetailActivity.this);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Marks only the dot at the selected index. With a single image no dots were added, so
        // getChildAt returns null and the resulting exception is swallowed by the empty catch.
        try {
            for (int position = 0; position < productImages.size(); position++) {
                if (position == i) {
                    CircleImageView imageView = (CircleImageView) indicatorLayout.getChildAt(i);
                    imageView.setImageResource(R.drawable.circle_indicator_selected);
                } else {
                    CircleImageView imageView = (CircleImageView) indicatorLayout.getChildAt(position);
                    imageView.setImageResource(R.drawable.circle_indicator_unselected);
                }
            }
        } catch (Exception e) {

        }
    }
}
