/*
 * Bottom sheet that lists the user's notifications. onCreateView binds the list to a
 * NotificationAdapter over the notifications field and starts the request at once. The
 * INetworkEvent callbacks show a progress dialog when the call starts and dismiss it when it ends.
 * On completion they either fill the list or switch to the empty view. The list is created in the
 * constructor and refilled in place, so the object passed to the adapter is the one later updated.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LoginRequestBean;
import com.brareno.bean.responsebean.NotificationResponseBean;
import com.brareno.bean.ResponseBeanModel.Notification;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapters.NotificationAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * NotificationBottomDialogFragment serves notifications data
 */
public class NotificationBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {
    public View emptyView;
    public ArrayList<Notification> notifications;
    public NotificationAdapter notificationAdapter;
    public RecyclerView notificationList;
    public ImageView closeButton;
    public Dialog progressDialog;

    /**
     * Creating the list here ensures it is non-null when onCreateView passes it to the adapter.
     */
    public NotificationBottomDialogFragment() {
        notifications = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom-sheet theme; setStyle has to run in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_notification, container, false);
        notificationList = v.findViewById(R.id.rv_notification);
        emptyView = v.findViewById(R.id.tv_no_noti_found);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        notificationList.setLayoutManager(layoutManager);
        notificationAdapter = new NotificationAdapter(getContext(), notifications, "");
        notificationList.setAdapter(notificationAdapter);
        // The request starts before the close button is bound; its result arrives later through
        // onNetworkCallCompleted or onNetworkCallError.
        fetchNotifications();
        closeButton = v.findViewById(R.id.iv_cross);
        closeButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        AppUtils.logDebug("Network_resp_success", tag + " " + response);
        try {

            // Dismissing first closes the progress dialog whatever the parse outcome, including
            // when an exception reaches the catch below.
            dismissProgressDialog();

            /** Handle Notification List response of User  **/
            NotificationResponseBean notificationResponseBean = NotificationResponseBean.fromJson(response);
            // A null parse result ends with no alert. A status other than "200" shows the server's
            // own message instead of the list.
            if (notificationResponseBean != null) {
                if (notificationResponseBean.status.equals("200")) {
                    // A null list and an empty list both lead to the empty view; old items are
                    // cleared and the list itself is hidden.
                    if (notificationResponseBean.response.notifications != null && notificationResponseBean.response.notifications.size() > 0) {
                        notificationList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        notifications.clear();
                        notifications.addAll(notificationResponseBean.response.notifications);
                        notificationAdapter.notifyDataSetChanged();
                    } else {
                        notifications.clear();
                        notificationList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    new DialogHelper().showAlertMessage(getContext(), notificationResponseBean.message);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing the response or updating the views ends in the generic
            // error alert.
            e.printStackTrace();
            new DialogHelper().showAlertMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String tag, String response) {

        dismissProgressDialog();

        AppUtils.logDebug("Network_error", tag + " " + response);
        new DialogHelper().showAlertMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Kept in a field so dismissProgressDialog can close it from either completion callback.
        progressDialog = new DialogHelper().createProgressDialog(getActivity(), false);
        progressDialog.show();
    }

    /**
     * <P>
     * Dismiss pregressDialog
     * </>
     **/
    public final void dismissProgressDialog() {
        // Nulling the field after dismissing makes any later call a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * <p>
     * fetchNotification Api called
     * </>
     **/
    public final void fetchNotifications() {
        // Without a connection no request is sent, so no progress dialog appears and only the
        // generic error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoginRequestBean notificationRequest = new LoginRequestBean();
            notificationRequest.option = "notifications";
            notificationRequest.user_id = AppPreference.INSTANCE.getUserID();
            // Only the first page is requested; the user id comes from stored preferences.
            notificationRequest.page = "1";
            ApiRequest apiRequest = new ApiRequest("https://admin.fantasy.example/user", "post", this, getContext());
            apiRequest.execute(notificationRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(getContext());
        }
    }
}
