/*
 * Loads the user's active promotions from the server when initialised and lists them, with an
 * optional announcement banner above. initViews finds the views and needs to run before
 * initVariables, which hides the search row, sets up the adapter over promoList and sends the
 * request. The reply reaches onNetworkCallCompleted, which refills promoList and switches between
 * the list and a no-promotions text. The progress bar is shown when the call starts and hidden
 * when it completes or fails. Typing in the promo code field only recolours the search button.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ChangePassRequestBean;
import com.brareno.bean.responsebean.ActivePromoCodeResponseBean;
import com.brareno.bean.ResponseBeanModel.ActivePromoContent;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import org.jetbrains.annotations.NotNull;

import app.adapters.ActivePromoAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class ActivePromoFragment extends BaseFragment implements INetworkEvent {
    private ProgressBar progressBar;
    private LinearLayout topLayout;
    private RecyclerView promoRecyclerView;
    private ArrayList<ActivePromoContent> promoList;
    private ActivePromoAdapter promoAdapter;
    private TextView noPromoText, announcementText, searchButton;
    private RelativeLayout announcementLayout;
    private View divider;
    private EditText promoCodeEdit;
    private RelativeLayout searchLayout;
    /**
     * Set to "promo_contents" just before the request; a reply is handled only when both this
     * value and the URL match.
     */
    private String requestType = "";

    public ActivePromoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_active_promotion, container, false);
        return rootView;
    }

    @Override
    public void initVariables() {
        // The search row and its divider are hidden, so the promo code field is not shown on this
        // screen.
        searchLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        promoList = new ArrayList<>();
        LinearLayoutManager llManager = new LinearLayoutManager(mActivity);
        llManager.setSmoothScrollbarEnabled(true);
        promoAdapter = new ActivePromoAdapter(mActivity, promoList);
        promoRecyclerView.setLayoutManager(llManager);
        promoRecyclerView.setAdapter(promoAdapter);
        fetchPromoContents();
    }

    @Override
    public void onClick(@NotNull View view) {
        // The wallet icon opens AddCashActivity with request code 5003 and a FROM_GA extra. The
        // close icon hides the announcement banner until a later reply with an announcement shows
        // it again.
        if (view.getId() == R.id.iv_wallet) {
            Intent intent = new Intent(mActivity, AddCashActivity.class);
            intent.putExtra("FROM_GA", "from header");
            startActivityForResult(intent, 5003);
        } else if (view.getId() == R.id.iv_close) {
            announcementLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initViews() {
        View rootView = getView();
        progressBar = rootView.findViewById(R.id.progress_loading);
        topLayout = rootView.findViewById(R.id.ll_top);
        promoRecyclerView = rootView.findViewById(R.id.rv_active_promotions);
        noPromoText = rootView.findViewById(R.id.tv_no_active_promo);
        announcementLayout = rootView.findViewById(R.id.announcement);
        announcementText = rootView.findViewById(R.id.tv_anouncment);
        promoCodeEdit = rootView.findViewById(R.id.et_promocode_name);
        searchButton = rootView.findViewById(R.id.btn_search_promo);
        searchButton.setOnClickListener(this);
        searchLayout = rootView.findViewById(R.id.rl_search);
        divider = rootView.findViewById(R.id.view);

        promoCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text at all turns the search button to the join colour; clearing the field
                // turns it grey again.
                if (promoCodeEdit.getText().toString().length() >= 1) {
                    searchButton.setTextColor(getResources().getColor(R.color.join_btn_bg));
                } else searchButton.setTextColor(getResources().getColor(R.color.colorGray));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Only hides the inline progress bar; this screen has no dialog.
     */
    private void dismissProgressDialog() {
        progressBar.setVisibility(View.GONE);
    }

    private void fetchPromoContents() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            ChangePassRequestBean request = new ChangePassRequestBean();
            // requestType must be set before execute so the reply passes the check in
            // onNetworkCallCompleted.
            requestType = "promo_contents";
            request.option = "promo_contents";
            request.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest(
                    "https://admin.fantasyapp.example/promos",
                    "post",
                    this, mActivity
            ).execute(request);
        } else {
            // Without a connection no request is sent, so the progress bar is hidden here rather
            // than by a reply.
            new DialogHelper().showSomethingWentWrong(mActivity);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkCallCompleted(String from_url, String response) {
        AppUtils.logDebug("Network_resp_success", from_url + " " + response);
        try {
            // Hidden first so the bar goes away on every outcome, including exceptions thrown
            // below.
            dismissProgressDialog();
            if (from_url.equals("https://admin.fantasyapp.example/promos")
                    && requestType.equals("promo_contents")) {
                ActivePromoCodeResponseBean activePromoCodeResponseBean = ActivePromoCodeResponseBean.fromJson(response);
                if (activePromoCodeResponseBean != null) {
                    // Status "200" shows the top layout; any other status clears and hides the
                    // list and toasts the server's message.
                    if (activePromoCodeResponseBean.status.equals("200")) {
                        topLayout.setVisibility(View.VISIBLE);
                        if (activePromoCodeResponseBean.response != null) {
                            if (activePromoCodeResponseBean.response.announcement == null) {
                                announcementLayout.setVisibility(View.GONE);
                            } else {
                                announcementLayout.setVisibility(View.VISIBLE);
                                announcementText.setText(activePromoCodeResponseBean.response.announcement.message);
                            }

                            // The list is rebuilt from scratch on each reply, so repeated loads do
                            // not duplicate entries. Null or empty contents show the no-promotions
                            // text instead of the list.
                            promoList.clear();
                            if (activePromoCodeResponseBean.response.contents != null && activePromoCodeResponseBean.response.contents.size() > 0) {
                                noPromoText.setVisibility(View.GONE);
                                promoRecyclerView.setVisibility(View.VISIBLE);
                                promoList.addAll(activePromoCodeResponseBean.response.contents);
                                promoAdapter.setPromos(promoList);
                                promoAdapter.notifyDataSetChanged();
                            } else {
                                promoList.clear();
                                promoAdapter.notifyDataSetChanged();
                                noPromoText.setVisibility(View.VISIBLE);
                                promoRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // With no response body the list is cleared and hidden, but the
                            // no-promotions text keeps its previous visibility.
                            promoList.clear();
                            promoRecyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        promoList.clear();
                        promoRecyclerView.setVisibility(View.GONE);
                        Toast.makeText(mActivity, activePromoCodeResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else
                    new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception ex) {
            // Parse or view errors are printed and reported; the progress bar is already hidden.
            ex.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String from_url, String error) {
        // Hides the progress bar and shows a generic error snackbar; the list keeps whatever it
        // showed before.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", from_url + " " + error);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String message) {
        // Shown when the request starts, so the bar stays visible for the whole call.
        progressBar.setVisibility(View.VISIBLE);
    }
}
