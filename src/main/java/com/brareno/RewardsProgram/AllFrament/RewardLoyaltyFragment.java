/*
 * Lists reward cards in a grid and runs the claim flow. The grid shows the server's cards followed
 * by level rewards held by the parent container. Picking a type "6" card stores it in
 * selectedReward and opens a pincode sheet. The entered pincode is checked with the server, the
 * result fills address, and openConfirmClaim starts the confirm activity with the reward, the
 * profile email, a message and the address. Both requests share the network callbacks, which tell
 * them apart by comparing the service URL with cardsUrl and pincodeUrl. onResume fetches the cards
 * again on every resume after the first.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.Activities.ConfirmClaimRewardActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.CheckPinCodeResponceBean;
import com.brareno.bean.responsebean.LevelRewardDetailBean;
import com.brareno.bean.responsebean.LevelRewardParentBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.AddressDetail;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Fragments.RewardLoyalityContainer;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.RewardsProgram.dialog.FullScreenRewardsDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.rewards.adapter.LevelRewardAdapter;
import app.ui.binding.RewardLoyaltyBinding;
import app.util.AppUtils;
import app.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class RewardLoyaltyFragment extends BaseFragment implements INetworkEvent {


    public RewardLoyaltyBinding binding;
    public LevelRewardAdapter rewardsAdapter;
    public ArrayList<LevelRewardDetailBean> rewardCards;
    public String serverDate, cardsUrl, promotionImagesPath, pincode, pincodeUrl;
    public Dialog progressDialog;
    /**
     * resumed lets onResume skip its first call, because initVariables already sends the first
     * card request.
     */
    public boolean isEligible, resumed = false;
    /**
     * Set in onRewardSelected and sent with the confirm-claim intent.
     */
    public LevelRewardDetailBean selectedReward;
    public BottomSheetDialog pincodeSheet;
    public CheckPinCodeResponceBean pincodeResponse;
    public ProfileChildResponseBean profile;
    /**
     * Kept between pincode checks: it is rebuilt only when it is null or its pincode differs from
     * the one just checked.
     */
    public AddressDetail address;

    public RewardLoyaltyFragment() {
        // Required empty public constructor
    }

    @Override
    public void initVariables() {

        // isEligible is true only when email_verified is "1" and pan_verified is none of "0", "2"
        // or "3". Any exception during parsing is only printed.
        try {

            profile = new Gson().fromJson
                    (AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
            if (profile.email_verified.equals("1") && !profile.pan_verified.equals("0") && !profile.pan_verified.equals("3") && !profile.pan_verified.equals("2"))
                isEligible = true;
            else
                isEligible = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // rewardCards must already exist (created in initViews), because the adapter keeps this
        // same list and is refreshed in place.
        rewardsAdapter = new LevelRewardAdapter(getActivity(), rewardCards, this);
        binding.rewards.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        binding.rewards.setAdapter(rewardsAdapter);
        fetchRewardCards();
    }

    @Override
    public void initViews() {
        // Only the list is created here; views are reached through binding, which onCreateView
        // sets up.
        rewardCards = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = RewardLoyaltyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onNetworkCallCompleted(String service, String network_response) {

        dismissProgressDialog();
        AppUtils.logDebug("Network_success", service + " " + network_response);
        if (service.equals(cardsUrl)) {
            LevelRewardParentBean rewardsParentResponse = LevelRewardParentBean.fromJson(network_response);

            if (rewardsParentResponse != null) {
                if (rewardsParentResponse.code == 200) {
                    // The parent fragment must be a RewardLoyalityContainer, because the level
                    // rewards and the coin total come from it.
                    RewardLoyalityContainer parent = (RewardLoyalityContainer) getParentFragment();
                    if (rewardsParentResponse.response != null && rewardsParentResponse.response.rewardCards.size() > 0) {
                        // Clears and refills the list in place. Example: 3 server cards and 2
                        // level rewards give 5 items, with the server cards first.
                        rewardCards.clear();
                        rewardCards.addAll(rewardsParentResponse.response.rewardCards);
                        rewardCards.addAll(parent.levelRewards);
                        promotionImagesPath = rewardsParentResponse.file_path.promotion_images;
                        // server_timestamp must be a numeric string; Long.parseLong throws on any
                        // other text.
                        serverDate = AppUtils.toIsoTimestamp(Long.parseLong(rewardsParentResponse.server_timestamp));
                        binding.rewards.setVisibility(View.VISIBLE);
                        binding.noCardFound.setVisibility(View.GONE);
                        rewardsAdapter.notifyDataSetChanged();
                    } else if (parent.levelRewards != null && parent.levelRewards.size() > 0) {
                        rewardCards.clear();
                        rewardCards.addAll(parent.levelRewards);
                        promotionImagesPath = rewardsParentResponse.file_path.promotion_images;
                        serverDate = AppUtils.toIsoTimestamp(Long.parseLong(rewardsParentResponse.server_timestamp));
                        binding.rewards.setVisibility(View.VISIBLE);
                        binding.noCardFound.setVisibility(View.GONE);
                        rewardsAdapter.notifyDataSetChanged();

                    } else {
                        // With no cards from either source, the empty view replaces the grid and
                        // rewardCards keeps its old contents.
                        binding.rewards.setVisibility(View.GONE);
                        binding.noCardFound.setVisibility(View.VISIBLE);
                    }

                } else {
                    new DialogHelper().showErrorSnackbar(mActivity, false,
                            rewardsParentResponse.message);
                }

            } else {
                new DialogHelper().showErrorSnackbar(mActivity, false,
                        getString(R.string.some_thing_went_wrong));
            }
        } else if (service.equals(pincodeUrl)) {
            pincodeResponse = CheckPinCodeResponceBean.fromJson(network_response);
            // On 200 the sheet closes, address is updated and the confirm screen opens with an
            // empty message.
            if (pincodeResponse.code == 200) {
                pincodeSheet.dismiss();
                // An existing address with the same pincode is kept as it is. A new or different
                // pincode builds a new address from the server's district and state.
                if (address == null) {
                    address = new AddressDetail();
                    address.pincode = pincode;
                    address.city = pincodeResponse.response.district;
                    address.state = pincodeResponse.response.state;
                } else if (!address.pincode.equals(pincode)) {
                    address = new AddressDetail();
                    address.pincode = pincode;
                    address.city = pincodeResponse.response.district;
                    address.state = pincodeResponse.response.state;
                }
                openConfirmClaim("");
            } else if (pincodeResponse.code == 205) {
                pincodeSheet.dismiss();
                showAlert(pincodeResponse.message, false);
            } else if (pincodeResponse.code == 202) {
                pincodeSheet.dismiss();
                showAlert(pincodeResponse.message, true);
            } else {
                pincodeSheet.dismiss();
                showAlert(pincodeResponse.message, false);
            }

        }
    }

    @Override
    public void onNetworkCallError(String service, String errorMessage) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", service + " " + errorMessage);
    }

    @Override
    public void onNetworkCallInitiated(String service) {
        // Only the pincode check gets a blocking dialog. The cards request uses the inline
        // binding.llProgress.
        if (service.equals(pincodeUrl)) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        // The inline progress view is hidden on every response, whichever request it belongs to.
        binding.llProgress.setVisibility(View.GONE);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initVariables' own fetch, so it only sets the flag. Later
        // resumes, such as returning from the confirm activity, reload the cards.
        if (resumed) {
            fetchRewardCards();
        } else
            resumed = true;
    }

    public final void fetchRewardCards() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RequestBean requestBean = new RequestBean();
            cardsUrl = "https://api.sportsapp.example/reward/getRewardCards";
            new ApiRequest(cardsUrl, "get", this, getActivity()).execute(requestBean);
        } else
            new DialogHelper().showSomethingWentWrong(getActivity());
    }


    public final void fetchPincodeDetails(String pincodeStr) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // pincode is stored only when a request is sent; the network callback later compares
            // it with address.pincode.
            pincode = pincodeStr;
            SplashHomeRequestBean splashHomeRequestBean = new SplashHomeRequestBean();
            // The raw entered text goes straight into the URL path; the sheet only checks that it
            // is not empty.
            pincodeUrl = "https://api.sportsapp.example/users/pincode/" + pincode;
            new ApiRequest(pincodeUrl, "get", this, getActivity()).execute(splashHomeRequestBean);
        } else
            new DialogHelper().showSomethingWentWrong(getActivity());
    }

    public void updateReward(LevelRewardDetailBean levelRewardDetailBean) {
        // indexOf finds the card through the bean's equals. A card that is not in the list is
        // ignored.
        int index = rewardCards.indexOf(levelRewardDetailBean);
        if (index >= 0) {
            rewardCards.set(index, levelRewardDetailBean);
            rewardsAdapter.notifyDataSetChanged();
            // Coins are added only for a type "3" card with scratch_status "1" and a non-empty
            // card_value. The value is truncated toward zero: "12.7" adds 12.
            if (levelRewardDetailBean.type.equals("3") && levelRewardDetailBean.scratch_status.equals("1") && !TextUtils.isEmpty(levelRewardDetailBean.card_value)) {
                RewardLoyalityContainer parent = (RewardLoyalityContainer) getParentFragment();
                parent.addCoins((int) Float.parseFloat(levelRewardDetailBean.card_value));
            }
        }
    }


    public void showScratchDialog(LevelRewardDetailBean levelRewardDetailBean) {

        // promotionImagesPath is set only after a successful card fetch, so before that the dialog
        // receives null.
        FullScreenRewardsDialog.Factory.create(this, levelRewardDetailBean, promotionImagesPath)
                .show(getParentFragmentManager(), FullScreenRewardsDialog.class.getName());

    }

    /**
     * status true makes OK fill address by the same rule as the pincode success branch and open
     * the confirm screen with this message. With false, OK only closes the sheet.
     */
    public void showAlert(String message, boolean status) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_alert, null);
        TextView msg = view.findViewById(R.id.tv_msg);
        msg.setText(message);
        BottomSheetDialog sheet = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
        sheet.setContentView(view);
        sheet.findViewById(R.id.tv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.dismiss();

            }
        });

        sheet.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status) {
                    if (address == null) {
                        address = new AddressDetail();
                        address.pincode = pincode;
                        address.city = pincodeResponse.response.district;
                        address.state = pincodeResponse.response.state;
                    } else if (!address.pincode.equals(pincode)) {
                        address = new AddressDetail();
                        address.pincode = pincode;
                        address.city = pincodeResponse.response.district;
                        address.state = pincodeResponse.response.state;
                    }
                    openConfirmClaim(message);

                }

                sheet.dismiss();
            }
        });

        sheet.show();
    }

    public void showPincodeSheet() {
        View view = getLayoutInflater().inflate(R.layout.fragment_verify_pincode_bottom, null);
        EditText et_pin_code = view.findViewById(R.id.et_pin_code);
        // A new sheet is built on each call and stored in pincodeSheet so that the pincode
        // response handler can close it.
        pincodeSheet = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
        pincodeSheet.setContentView(view);
        pincodeSheet.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pincodeSheet.dismiss();

            }
        });

        pincodeSheet.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty input is rejected here. Any other text is sent to the server for
                // checking.
                if (et_pin_code.getText().toString().length() > 0) {
                    fetchPincodeDetails(et_pin_code.getText().toString());
                } else
                    new DialogHelper().showErrorSnackbar(getActivity(), true, getString(R.string.enter_pin_code));

            }
        });

        pincodeSheet.show();
    }


    public void onRewardSelected(LevelRewardDetailBean detailBean) {
        // Any picked card is stored, but only type "6" starts the pincode step here.
        selectedReward = detailBean;
        if (detailBean.type.equals("6")) {
            showPincodeSheet();
        }
    }

    public void openConfirmClaim(String msg) {
        // The extra keys "DATA", "email_id", "massage" and "saved_address" must match what
        // ConfirmClaimRewardActivity reads. profile must have been parsed in initVariables,
        // because its email is read here.
        Intent i = new Intent(getActivity(), ConfirmClaimRewardActivity.class);
        i.putExtra("DATA", selectedReward);
        i.putExtra("email_id", profile.email);
        i.putExtra("massage", msg);
        i.putExtra("saved_address", address);
        startActivity(i);

    }
}
