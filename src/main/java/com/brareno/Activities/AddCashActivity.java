package com.brareno.Activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brareno.addmoney.BottomSheetAddMoney;

/**
 * The add-cash screen the app's screens start by name (banners, league joins short of balance,
 * wallet, header). The deposit itself is the add-money sheet, BottomSheetAddMoney, which this
 * activity shows at once; when the sheet closes the activity ends. A completed deposit sets
 * RESULT_OK on this activity (the sheet does that on its payment screen's RESULT_OK), so callers
 * that started it for a result see RESULT_OK; a closed sheet leaves RESULT_CANCELED.
 * Extras: AMOUNT (number or text; handed to the sheet), FROM_ACTIVITY, FROM_GA.
 */
public class AddCashActivity extends AppCompatActivity {

    public static final String SHEET_TAG = "ADD_MONEY_SHEET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof BottomSheetAddMoney && !isChangingConfigurations() && !isFinishing()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            showAddMoneySheet();
        }
    }

    /**
     * Shows the add-money sheet unless it is already shown.
     */
    public final void showAddMoneySheet() {
        if (getSupportFragmentManager().findFragmentByTag(SHEET_TAG) != null) {
            return;
        }
        Object amount = getIntent().getExtras() == null ? null : getIntent().getExtras().get("AMOUNT");
        BottomSheetAddMoney sheet = BottomSheetAddMoney.newInstance(amount == null ? "0" : String.valueOf(amount),
                getIntent().getStringExtra("FROM_ACTIVITY"));
        if (getIntent().getStringExtra("FROM_GA") != null) {
            sheet.getArguments().putString("FROM_GA", getIntent().getStringExtra("FROM_GA"));
        }
        sheet.show(getSupportFragmentManager(), SHEET_TAG);
    }

    /**
     * OK of the add-cash alert (DialogHelper.showAddCashAlert): back to the add-money sheet to try
     * again.
     */
    public void onOkClicked() {
        showAddMoneySheet();
    }

    /**
     * OK of the payment message (AppDialog.msgDialog): the message closes this screen with the
     * result set so far.
     */
    public void paymentStauts() {
        finish();
    }
}
