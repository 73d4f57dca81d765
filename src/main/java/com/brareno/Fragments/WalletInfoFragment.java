package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.WalletInfoBottomSheetBinding;

/**
 * The wallet panel of the join-confirmation screens (JoinConfirmationActivity and the football,
 * kabaddi and other sports copies), put into their container with the arguments Bonus, Winning,
 * Unused and Total. It shows the four sums in the wallet-info layout; Close takes the panel away.
 */
public class WalletInfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WalletInfoBottomSheetBinding binding = WalletInfoBottomSheetBinding.inflate(inflater, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        binding.tvBonusBalance.setText("\u20B9" + args.getString("Bonus", "0"));
        binding.tvTotalWinningsBalance.setText("\u20B9" + args.getString("Winning", "0"));
        binding.tvDepositBalance.setText("\u20B9" + args.getString("Unused", "0"));
        binding.totalBalance.setText("\u20B9" + args.getString("Total", "0"));
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().beginTransaction().remove(WalletInfoFragment.this).commit();
            }
        });
        return binding.getRoot();
    }
}
