/*
 * Shows a breakdown of a user's savings. Four amounts arrive as string extras, are formatted and
 * shown with a rupee sign, and buttons open language-specific info pages, a static content page or
 * the contact screen. onCreate inflates the binding and sets it as content before initViews wires
 * the buttons and initVariables fills the text, so both methods rely on the binding already
 * existing.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brareno.R;

import app.util.AppUtils;

import app.ui.binding.TotalSavingBinding;

import com.brareno.AppPrefrences.AppPreference;

public class TotalSavingActivity extends BaseActivity {

    /**
     * Generated view binding; it is null until onCreate inflates it.
     */
    public TotalSavingBinding binding;
    public String gatewayCharges;
    public String totalDeposit;
    public String gstAmount;
    public String totalSaving;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TotalSavingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();

        // getStringExtra returns null when the launching intent did not set that key, so any of
        // these four fields can be null before formatting.
        gatewayCharges = intent.getStringExtra("gateway_charges");
        totalDeposit = intent.getStringExtra("tot_deposit");
        gstAmount = intent.getStringExtra("gst_amount");
        totalSaving = intent.getStringExtra("tot_saving");

        // Each amount goes through AppUtils.formatAmount and is prefixed with the rupee sign, so
        // all four rows share one display format.
        binding.gstAmountText.setText("\u20b9" + AppUtils.formatAmount(gstAmount));

        binding.totalSavingText.setText("\u20b9" + AppUtils.formatAmount(totalSaving));

        binding.gatewayChargesText.setText("\u20b9" + AppUtils.formatAmount(gatewayCharges));

        binding.totalDepositText.setText("\u20b9" + AppUtils.formatAmount(totalDeposit));


    }

    @Override
    public void initViews() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.gstInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TotalSavingActivity.this, WebViewActivity.class);
                // Only a stored language of exactly "hi" selects the Hindi page; any other value
                // falls back to the English page.
                if (AppPreference.INSTANCE.getLanguage().equals("hi")) {
                    intent.putExtra("webview_url", "https://www.content.example/lang/gst_bonus/hi/");
                } else {
                    intent.putExtra("webview_url", "https://www.content.example/lang/gst_bonus/en/");
                }
                startActivity(intent);
            }
        });

        binding.gatewayInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TotalSavingActivity.this, WebViewActivity.class);
                // Same language choice as the GST button, but for the gateway page.
                if (AppPreference.INSTANCE.getLanguage().equals("hi")) {
                    intent.putExtra("webview_url", "https://www.content.example/lang/gateway_bonus/hi/");
                } else {
                    intent.putExtra("webview_url", "https://www.content.example/lang/gateway_bonus/en/");
                }
                startActivity(intent);
            }
        });

        binding.staticContentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TotalSavingActivity.this, StaticContentWebViewActivity.class);
                // The static content screen picks its page from this integer extra rather than
                // from a URL.
                intent.putExtra("load_static_url", 9);
                startActivity(intent);
            }
        });

        binding.contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TotalSavingActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is ll_back triggers back navigation here; the binding's back button
        // has its own listener, set in initViews.
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
