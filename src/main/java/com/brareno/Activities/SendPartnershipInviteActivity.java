/*
 * Reads the phone book, shows it in a searchable ContactsAdapter list, and posts the picked
 * contacts to the partnership endpoint. onCreate sets the layout, then initViews finds the views,
 * then initVariables fills the adapter and hooks the search box, so initViews must run first. The
 * send button leads to sendInvites, and ApiRequest then calls back onNetworkCallInitiated, which
 * opens progressDialog, and one of onNetworkCallCompleted or onNetworkCallError, which both close
 * it. selectedContacts is the state shared with the adapter; this screen only reads it to build
 * the count text and the request.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.ContactsModel;
import com.brareno.R;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.responsebean.InviteSuccessfullResponceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.adapters.ContactsAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;

/**
 * Invite contacts to the partnership program: lists the phone book (READ_CONTACTS is asked by the
 * caller before it starts this screen), filters it by name, lets the user pick contacts
 * (ContactsAdapter keeps selectedContacts and the count text), and sends the picked ones to the
 * server. The reply's invited count and coins go to DialogHelper's congrats dialog, which finishes
 * this screen. Extra "from_where": "PartnershipProgram" or "PP_BOTTOM_FRAGMENT".
 */
public class SendPartnershipInviteActivity extends BaseActivity implements INetworkEvent {

    public static final String URL_PARTNERSHIP = "https://admin.fantasyapp.example/partnership";

    /**
     * Both lists are final, so each field always names the same instance; displayedContacts is the
     * one passed to ContactsAdapter's constructor.
     */
    public final ArrayList<ContactsModel> selectedContacts = new ArrayList<>();
    public final ArrayList<ContactsModel> displayedContacts = new ArrayList<>();
    public TextView selectedCountText;
    public TextView titleView;
    public EditText searchInput;
    public RecyclerView contactsRecycler;
    public ContactsAdapter contactsAdapter;
    public LinearLayout backButton;
    public View sendButton;
    public String fromWhere;
    /**
     * Set by onNetworkCallInitiated and set back to null by dismissProgressDialog, so a second
     * dismiss does nothing.
     */
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_partnership_invite);
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        searchInput = findViewById(R.id.et_search);
        selectedCountText = findViewById(R.id.tv_selected_count);
        contactsRecycler = findViewById(R.id.rv_contacts);
        sendButton = findViewById(R.id.btn_send_invite);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        // Without the extra, the value becomes "" so the congrats dialog is never handed null.
        fromWhere = getIntent().getStringExtra("from_where");
        if (fromWhere == null) {
            fromWhere = "";
        }
        // selectedContacts is still empty here, so the text starts as "0 " plus the selected
        // label, in red.
        selectedCountText.setText(selectedContacts.size() + " " + getResources().getString(R.string.selected));
        selectedCountText.setTextColor(getResources().getColor(R.color.selected_text_red));
        contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new ContactsAdapter(this, displayedContacts);
        contactsRecycler.setAdapter(contactsAdapter);
        // The whole phone book is handed over once; the search box below narrows it by calling
        // filter again.
        contactsAdapter.setContacts(readPhoneBook());
        // Applies an empty query once, the same call the search box makes on each edit, so the
        // first list matches an empty search box.
        contactsAdapter.filter("");
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters with the box's full current text, not just the typed change.
                contactsAdapter.filter(s.toString());
            }
        });
    }

    /**
     * Phone-book entries sorted by name, one per phone number (spaces and dashes removed).
     */
    public ArrayList<ContactsModel> readPhoneBook() {
        // Rows come sorted by display name, and each number is stripped of spaces and dashes
        // before the duplicate check. For example "98 765-43210" and "9876543210" become one
        // entry, kept under whichever name sorts first.
        ArrayList<ContactsModel> contacts = new ArrayList<>();
        Set<String> seenNumbers = new HashSet<>();
        Cursor cursor = null;
        try {
            // The projection fixes the column order that the loop reads: index 0 is the name and
            // index 1 is the number.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    if (number == null) {
                        continue;
                    }
                    number = number.replace(" ", "").replace("-", "");
                    // HashSet.add returns false for a number already seen, so a duplicate is
                    // skipped; a number made only of spaces and dashes becomes empty and is
                    // skipped too.
                    if (number.length() > 0 && seenNumbers.add(number)) {
                        // A contact without a name is listed under its number.
                        contacts.add(new ContactsModel(name == null ? number : name, number));
                    }
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the list stays empty.
        } finally {
            // Runs on both the normal path and the SecurityException path, so the cursor is closed
            // either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_send_invite:
                sendInvites();
                break;
        }
    }

    /**
     * Sends the selected contacts; nothing is sent while none is selected.
     */
    public final void sendInvites() {
        if (selectedContacts.isEmpty()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            PartnerShipRequestBean requestBean = new PartnerShipRequestBean();
            requestBean.option = "send_invitation";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.sendInvitation = "1";
            // The request bean gets its own list of the picks rather than the live
            // selectedContacts.
            requestBean.phonebook = new ArrayList<>(selectedContacts);
            new ApiRequest(URL_PARTNERSHIP, "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A new progress dialog is made for each call; both completion paths close it through
        // dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // The dialog is closed first, so every branch below, including an unreadable reply, leaves
        // no spinner behind.
        dismissProgressDialog();
        InviteSuccessfullResponceBean inviteResponse = InviteSuccessfullResponceBean.fromJson(response);
        if (inviteResponse == null) {
            new DialogHelper().showSomethingWentWrong(this);
        } else if ("200".equals(inviteResponse.status) && inviteResponse.response != null) {
            new DialogHelper().createCongratsDialog(this, fromWhere,
                    inviteResponse.response.invited_contacts, inviteResponse.response.coins_won).show();
        } else {
            new DialogHelper().showErrorSnackbar(this, false, inviteResponse.message);
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        new DialogHelper().showSomethingWentWrong(this);
    }
}
