/*
 * Fetches the current user's notification list from the server and shows it in a vertical
 * RecyclerView, or shows an empty-state view when there are none. onCreate registers this activity
 * with the CleverTap inbox, then binds the views before initVariables, which sets the layout
 * manager and starts the request. loadNotifications stores the request URL in requestUrl. The
 * network callbacks then match the reply's action against that field, parse it, and either rebuild
 * the adapter or switch to the empty state. A progress dialog is shown when the call starts and
 * dismissed when it completes or fails.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.NotificationResponseBean;
import com.brareno.bean.ResponseBeanModel.Notification;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.clevertap.android.sdk.CTInboxListener;
import com.clevertap.android.sdk.CleverTapAPI;

import app.adapters.NotificationAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity implements INetworkEvent, CTInboxListener {

    public TextView titleView;
    public RecyclerView notificationsRecycler;
    public ArrayList<Notification> notifications;
    public NotificationAdapter notificationsAdapter;
    public View noNotificationsView;
    public CleverTapAPI cleverTapApi;
    /**
     * Holds the URL of the last request. It also serves as the key that onNetworkCallCompleted
     * compares the callback action against, so replies for any other action are ignored.
     */
    public String requestUrl = "";
    /**
     * Base path for promotion images, taken from the reply's file_path and handed to each new
     * adapter. It keeps its previous value, or null, when a reply has no file_path.
     */
    public String promotionImagesPath;

    @Override
    public void initVariables() {

        notifications = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        notificationsRecycler.setLayoutManager(linearLayoutManager);
        // Runs only after initViews has bound notificationsRecycler, because onCreate calls
        // initViews first.
        loadNotifications();
    }

    @Override
    public void initViews() {
        notificationsRecycler = findViewById(R.id.rv_notification);
        noNotificationsView = findViewById(R.id.tv_no_noti_found);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.notification));
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void inboxDidInitialize() {
    }

    @Override
    public void inboxMessagesDidUpdate() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Records a screen visit with only the screen name filled in.
        CleverTapEvents.trackGameIcons(null,null,null,null,"Notification");
        cleverTapApi = CleverTapAPI.getDefaultInstance(this);
        if (cleverTapApi != null) {
            // The listener is registered before initializeInbox so that inbox callbacks reach this
            // activity. Both callback methods here are empty.
            cleverTapApi.setCTNotificationInboxListener(this);
            cleverTapApi.initializeInbox();
            ArrayList<String> mailingEvent = new ArrayList<>();
        }
        initViews();
        initVariables();
    }

    public final void loadNotifications() {

        final boolean netConnected = NetworkUtils.isNetworkAvailable(this);
        if (netConnected) {
            RequestBean req = new RequestBean();
            // The user id is read from preferences on every call, so each load uses the currently
            // stored user.
            requestUrl = "https://api.example/users/notifications?user_id=" + AppPreference.INSTANCE.getUserID();
            new ApiRequest(requestUrl, "get", this, this).execute(req);

        } else {
            // When offline, no request is made and the list keeps whatever it showed before.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String action) {
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String action, String response) {

        AppUtils.logDebug("Network_resp_success", action + " " + response);
        try {
            // The dialog is dismissed before parsing, so it still closes if the parsing below
            // throws.
            dismissProgressDialogInBase();
            if (action.equals(requestUrl)) {
                NotificationResponseBean notificatonsResponse = NotificationResponseBean.fromJson(response);
                if (notificatonsResponse == null) {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                } else if (notificatonsResponse.code != 200) {
                    new DialogHelper().showAlertMessage(this, notificatonsResponse.message);
                } else {
                    if (notificatonsResponse.file_path != null) {
                        promotionImagesPath = notificatonsResponse.file_path.promotion_images;
                    }
                    // A null or empty list both lead to the empty-state branch. When the list has
                    // items, the recycler is shown and the empty view is hidden.
                    if (notificatonsResponse.response.notifications != null && notificatonsResponse.response.notifications.size() > 0) {
                        notificationsRecycler.setVisibility(View.VISIBLE);
                        noNotificationsView.setVisibility(View.GONE);
                        // Clearing before addAll replaces the list instead of appending to it. A
                        // fresh adapter is set on each reply, so the promotion path from this
                        // reply is used.
                        notifications.clear();
                        notifications.addAll(notificatonsResponse.response.notifications);
                        notificationsAdapter = new NotificationAdapter(this, notifications, promotionImagesPath);
                        notificationsRecycler.setAdapter(notificationsAdapter);

                    } else {
                        notifications.clear();
                        notificationsRecycler.setVisibility(View.GONE);
                        noNotificationsView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception in parsing or updating the views is only printed, and no message
            // reaches the user.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String action, String error) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", action + " " + error);
        // A failed call shows a generic snackbar, and the list and empty view stay unchanged.
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button behaves the same as the back button.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
