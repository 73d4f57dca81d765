/*
 * Bottom sheet that lists withdrawal methods and sends the user either to withdraw or to add a
 * bank. The public fields are read only when onCreateView calls initVariables, so callers must set
 * them before the view is created. A tap on the bank row opens WithdrawCashActivity when a bank
 * account is on file, and AddBankActivity otherwise. The type-2 row always opens
 * WithdrawCashActivity. An OK result from either activity refreshes the host's profile and closes
 * the sheet.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.Activities.AddBankActivity;
import com.brareno.Activities.WithdrawCashActivity;
import com.brareno.Activities.WithdrawHistoryActivity;
import com.brareno.bean.ResponseBeanModel.WithdrawMethodResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PaymentMethodsBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public TextView bankTitleView, paytmTitleView, bankNameView, accountNumberView, withdrawLimitView, phoneNumberView;
    public LinearLayout bankLayout, paytmLayout, addBankLayout, bankDetailLayout;
    public ArrayList<WithdrawMethodResponseBean> withdrawMethods;
    /**
     * Set only when a type-1 method carries bank details; it decides what a tap on the bank row
     * opens.
     */
    public boolean hasBankAccount = false;
    public String availableAmount;
    public String withdrawWinMin;
    public String withdrawWinMax;
    public String tdsCharges;
    public String phoneNumber;

    /**
     * Replaces all but the last four characters with stars, adding a space after every fourth
     * star. Example: "1234567890" gives s1 "123456" and s2 "7890", so the result is "**** **7890".
     * The input needs at least four characters, or substring throws.
     */
    public final String maskAccountNumber(String str) {
        int val= str.length() - 4;
        String s1 = str.substring(0, val);
        String s2 = str.trim().substring(str.trim().length() - 4);
        String result= "";
        for(int i = 0; i < s1.length(); i++)
        {
            if((i+1) %4 == 0)
                result = result+"* ";
            else
                result = result+"*";
        }
        result= result+s2;
        return result ;
    }


    /**
     * Amounts, limits and charges are passed on as strings. Request code 3131 is matched in
     * onActivityResult.
     */
    public final void openWithdraw(String paymentId) {
        Intent withdraw = new Intent(getContext(), WithdrawCashActivity.class);
        withdraw.putExtra("avaliable_amount", availableAmount);
        withdraw.putExtra("withdraw_win_max", withdrawWinMax);
        withdraw.putExtra("withdraw_win_min", withdrawWinMin);
        withdraw.putExtra("tds_charges", tdsCharges);
        withdraw.putExtra("PAYMENT_ID", paymentId);
        startActivityForResult(withdraw, 3131);
    }

    public final void initVariables() {
        // A null list becomes empty, leaving every layout as inflated.
        if (withdrawMethods == null) withdrawMethods = new ArrayList<>();
        for (int i = 0; i < withdrawMethods.size(); i++) {
            // Type "1" entries fill the bank row and type "2" entries fill the phone-number row;
            // other types are ignored. Only the first bank detail entry is shown.
            if (withdrawMethods.get(i).instrument_type.equals("1")) {
                bankTitleView.setText(withdrawMethods.get(i).instrument_name);
                if (withdrawMethods.get(i).bankDetails != null && withdrawMethods.get(i).bankDetails.size() > 0) {
                    hasBankAccount = true;
                    bankDetailLayout.setVisibility(View.VISIBLE);
                    addBankLayout.setVisibility(View.GONE);
                    bankNameView.setText(withdrawMethods.get(i).bankDetails.get(0).bank_name);
                    accountNumberView.setText(maskAccountNumber(withdrawMethods.get(i).bankDetails.get(0).account_number));
                    withdrawLimitView.setText(withdrawMethods.get(i).min_amount + "-" + withdrawMethods.get(i).max_amount);
                } else {
                    bankDetailLayout.setVisibility(View.GONE);
                    addBankLayout.setVisibility(View.VISIBLE);
                }
            } else if (withdrawMethods.get(i).instrument_type.equals("2")) {
                paytmTitleView.setText(withdrawMethods.get(i).instrument_name);
                phoneNumberView.setText(phoneNumber);
                // Both types write to the same withdrawLimitView, so whichever comes later in the
                // list sets the limit text. Example: min "100" and max "5000" show "100-5000".
                withdrawLimitView.setText(withdrawMethods.get(i).min_amount + "-" + withdrawMethods.get(i).max_amount);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_payment_methods, container, false);
        bankTitleView = v.findViewById(R.id.tv_bank);
        paytmTitleView = v.findViewById(R.id.tv_paytm);
        bankLayout = v.findViewById(R.id.ll_bank);
        paytmLayout = v.findViewById(R.id.ll_paytm);
        addBankLayout = v.findViewById(R.id.ll_add_bank);
        bankDetailLayout = v.findViewById(R.id.ll_bank_detail);
        paytmLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        bankNameView = v.findViewById(R.id.tv_bank_name);
        accountNumberView = v.findViewById(R.id.tv_account_number);
        withdrawLimitView = v.findViewById(R.id.tv_withdraw_limit);
        bankNameView = v.findViewById(R.id.tv_bank_name);
        accountNumberView = v.findViewById(R.id.tv_account_number);
        withdrawLimitView = v.findViewById(R.id.tv_withdraw_limit);
        phoneNumberView = v.findViewById(R.id.tv_phone_number);
        v.findViewById(R.id.tv_cross).setOnClickListener(this);
        initVariables();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3131 is the withdraw request and 5016 the add-bank request; any other code, or a result
        // other than OK, leaves the sheet open.
        if (requestCode == 3131) {
            // The cast needs the sheet to be hosted by WithdrawHistoryActivity. The profile is
            // refreshed before the sheet is dismissed.
            if (resultCode == Activity.RESULT_OK) {
                // call for profile
                ((WithdrawHistoryActivity) getContext()).fetchProfile();
                dismiss();
            }
        } else if (requestCode == 5016 && resultCode == Activity.RESULT_OK) {
            // call for profile
            ((WithdrawHistoryActivity) getContext()).fetchProfile();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cross:
                dismiss();
                break;
            case R.id.ll_bank:
                if(hasBankAccount) {
                    openWithdraw("1");
                }
                else{
                    // With no bank on file, the add-bank screen opens. Its OK result under code
                    // 5016 refreshes the profile and closes the sheet.
                    startActivityForResult(new Intent(getContext(), AddBankActivity.class), 5016);
                }
                break;
            case R.id.ll_paytm:
                openWithdraw("2");
                break;
        }
    }
}
