/*
 * Turns a support form into an email handed to a mail app through a chooser, with optional picked
 * files as attachments. onCreate inflates the binding and runs initViews to wire the toolbar and
 * buttons. It then runs initVariables, which prefills the form from the stored user, loads
 * category and subcategory names from local JSON into two linked spinners, and binds the
 * attachment list. The attach button opens a file picker whose results append to the shared
 * attachments list, and the submit button validates the form and calls sendQuery. sendQuery sets
 * queryPending, which lets onResume and onActivityResult clear the form and old attachments after
 * the mail app returns.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.DialogButtonListener;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.ContactUsCatSubCatBean;
import com.brareno.R;
import com.google.gson.Gson;

import app.adapters.AttachmentAdapter;
import app.ui.binding.ContactUsBinding;
import app.ui.binding.ToolbarBinding;
import app.dialog.DialogHelper;
import app.dialog.MessageDialog;
import app.util.validation.EmailValidator;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, INetworkEvent {

    public ContactUsBinding binding;
    public ToolbarBinding toolbarBinding;
    public List<String> categories;
    public List<String> subcats;
    public ArrayAdapter<String> subcatAdapter;
    public ArrayAdapter<String> catAdapter;
    public ContactUsCatSubCatBean catData;
    /**
     * Holds the most recently picked file; each pick also appends it to attachments.
     */
    public Uri fileUri;
    /**
     * The same list instance is given to AttachmentAdapter and to the email intent, so clearing it
     * and notifying the adapter updates the visible list.
     */
    public ArrayList<Uri> attachments;
    public AttachmentAdapter attachmentAdapter;
    public String username = "";
    public String verifiedEmail = "";
    public String name = "";
    /**
     * Set by sendQuery and reset either by onResume, which clears the form, or by the next file
     * pick, which drops the earlier attachments.
     */
    public boolean queryPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ContactUsBinding.inflate(getLayoutInflater());
        this.toolbarBinding = ToolbarBinding.bind(this.binding.getRoot());
        setContentView(this.binding.getRoot());
        initViews();
        initVariables();
    }

    /**
     * If the stored user gave no name, the typed full name is used in the subject, e.g. category
     * "Payments" and name "Ann" give "Payments query-Ann has sent a query". The body joins the
     * typed fields, the stored username and phone, and the verified email with blank lines.
     */
    public final void sendQuery() {
        queryPending = true;
        if (TextUtils.isEmpty(name)) {
            name = binding.fullName.getText().toString();
        }
        String subject = binding.category.getSelectedItem().toString() + " query-" + name + " has sent a query";
        String emailBody = "Name: " + binding.fullName.getText().toString() + "\n\n UserName: " + username + "\n\n Phone:  " + AppPreference.INSTANCE.getUserPhone() + "\n\nEmail: " + binding.email.getText().toString().trim() + "\n\nVerified_Email: " + verifiedEmail
                + "\n\n Category: " + binding.category.getSelectedItem().toString() + "\n\n SubCat: " + binding.subCategory.getSelectedItem().toString() + "\n\n Message: " + binding.message.getText().toString();
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"playerrelations@sportsapp.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        emailIntent.putExtra(Intent.EXTRA_CC, "");
        emailIntent.setType("text/html");
        // After initVariables the list is non-null, so the stream extra is always attached,
        // possibly empty.
        if (attachments != null) {
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        }
        emailIntent.setPackage("com.google.android.gm");
        startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }

    /**
     * Accepts any MIME type but only openable content. Request code 8932 is the one
     * onActivityResult matches, and a device with no picker gets a toast instead of a crash.
     */
    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 8932);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the attachment list only when at least one file is attached.
     */
    public void updateAttachmentVisibility(int numberOfAttachments) {
        if (numberOfAttachments > 0) {
            binding.media.setVisibility(View.VISIBLE);
        } else {
            binding.media.setVisibility(View.GONE);
        }
    }

    /**
     * The email is prefilled, and kept as verifiedEmail for the body, only when email_verified
     * equals "1" ignoring case. When the JSON is empty, neither spinner gets an adapter or
     * listener.
     */
    @Override
    public void initVariables() {
        attachments = new ArrayList<>();
        categories = new ArrayList<>();
        subcats = new ArrayList<>();

        ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        if (thisUser != null) {
            if (thisUser.email_verified.equalsIgnoreCase("1")) {
                binding.email.setText(thisUser.email);
                verifiedEmail = thisUser.email;
            }
            username = thisUser.username;
            name = thisUser.name;
        }

        String json = AppUtils.readCatSubcatJson(ContactUsActivity.this);
        if (!TextUtils.isEmpty(json)) {
            catData = new Gson().fromJson(json, ContactUsCatSubCatBean.class);
            for (int i = 0; i < catData.getResponse().getCat().size(); i++) {
                categories.add(catData.getResponse().getCat().get(i).getCname());
            }

            // The subcategory spinner starts with the first category's entries, so the JSON must
            // hold at least one category.
            for (int i = 0; i < catData.getResponse().getCat().get(0).getSubcat().size(); i++) {
                subcats.add(catData.getResponse().getCat().get(0).getSubcat().get(i).getSname());
            }

            subcatAdapter = new ArrayAdapter<>(this, R.layout.contact_us_spinner, subcats);
            subcatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.subCategory.setAdapter(subcatAdapter);
            binding.subCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            catAdapter = new ArrayAdapter<>(this, R.layout.contact_us_spinner, categories);
            catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.category.setAdapter(catAdapter);
            binding.category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Refill the subcategories of the chosen category
                    subcats.clear();
                    // Position i matches catData because categories was filled in the same order.
                    for (int j = 0; j < catData.getResponse().getCat().get(i).getSubcat().size(); j++) {
                        subcats.add(catData.getResponse().getCat().get(i).getSubcat().get(j).getSname());
                    }
                    // Resets the subcategory choice so it always belongs to the newly selected
                    // category.
                    binding.subCategory.setSelection(0);
                    subcatAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        // Created outside the JSON branch so the attachment list works even without category data.
        attachmentAdapter = new AttachmentAdapter(ContactUsActivity.this, attachments);
        binding.media.setAdapter(attachmentAdapter);
    }

    @Override
    public void initViews() {
        toolbarBinding.llBack.setOnClickListener(this);
        toolbarBinding.titleText.setText(getResources().getString(R.string.contact_us));
        binding.btnSubmit.setOnClickListener(this);
        binding.attachFile.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with RESULT_OK adds a file; each result supplies one URI
        // from getData.
        if (requestCode == 8932) {
            if (resultCode == Activity.RESULT_OK) {
                // Attachments of an already sent query are discarded first
                if (queryPending) {
                    attachments.clear();
                    queryPending = false;
                }
                fileUri = data.getData();
                attachments.add(fileUri);
                Log.d("sdas", "File Uri: " + fileUri.toString());
                updateAttachmentVisibility(attachments.size());
                attachmentAdapter.notifyDataSetChanged();
            }
        }
        // super is called for every request code, including unmatched ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back check is not exclusive, so the following chain still runs for the same view. The
     * submit checks stop at the first failure; the spinner checks reject the literal prompt texts
     * "Select Category" and "Select Sub Category", ignoring case.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }

        if (v == binding.attachFile) {
            openFilePicker();
        } else if (v.getId() == R.id.btn_submit) {
            if (binding.fullName.getText().toString().isEmpty()) {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getString(R.string.enter_full_name));
            } else if (binding.email.getText().toString().isEmpty()) {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getString(R.string.enter_your_email));
            } else if (!EmailValidator.isValidEmail(binding.email.getText().toString())) {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getResources().getString(R.string.enter_valid_email));
            } else if (binding.category.getSelectedItem().toString().equalsIgnoreCase("Select Category")) {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getResources().getString(R.string.please_select_category));
            } else if (binding.subCategory.getSelectedItem().toString().equalsIgnoreCase("Select Sub Category")) {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getResources().getString(R.string.please_select_subcategory));
            } else if (binding.message.getText().toString().isEmpty()) {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getResources().getString(R.string.please_enter_your_comment));
            } else {
                sendQuery();
            }
        }
    }

    /**
     * Only responses from the user endpoint are handled. A "200" status shows a non-cancelable
     * message dialog whose OK finishes the activity; another status shows the server message, and
     * an unparsable body shows a generic error.
     */
    @Override
    public void onNetworkCallCompleted(String successApiType, String networkResponse) {
        AppUtils.logDebug("Network_resp_success", successApiType + " " + networkResponse);
        dismissProgressDialogInBase();
        if (successApiType.equals("https://admin.sportsapp.example/user")) {
            BaseResponseBean bean = BaseResponseBean.fromJson(networkResponse);
            if (bean != null) {
                if (bean.status.equals("200")) {

                    final MessageDialog dialog = new MessageDialog(this);
                    dialog.setButtonText(getResources().getString(R.string.ok));
                    dialog.showMessage(bean.message, getResources().getString(R.string.app_name));
                    dialog.setCancelable(false);
                    dialog.setListener(new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(Bundle bundle) {
                            finish();
                        }
                    });
                } else {
                    new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, bean.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    /**
     * Every error closes the progress dialog and shows the same generic snackbar.
     */
    @Override
    public void onNetworkCallError(String errorApiType, String networkResponse) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", errorApiType + " " + networkResponse);
        new DialogHelper().showErrorSnackbar(ContactUsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String apiType) {
        showProgressDialogInBase();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clear the form after returning from the mail app
        if (queryPending) {
            // The email field is not cleared, so a prefilled verified email stays for the next
            // query.
            binding.category.setSelection(0);
            binding.subCategory.setSelection(0);
            binding.fullName.setText("");
            binding.message.setText("");
            attachments.clear();
            attachmentAdapter.notifyDataSetChanged();
            updateAttachmentVisibility(attachments.size());
            queryPending = false;
        }
    }
}
