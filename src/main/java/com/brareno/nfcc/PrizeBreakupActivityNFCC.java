/*
 * Prize breakup screen whose layout depends on a match number read from app preferences. Three
 * exact numbers select the final cards, the semi-final texts or the quarter-final texts, and every
 * other number falls into one of three qualifier bands chosen by range. onCreate inflates the
 * binding and binds the toolbar from the same root before initViews and initVariables run, because
 * both read those bindings.
 */
package com.brareno.nfcc;

import android.os.Bundle;
import android.view.View;

import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;

import app.adapters.PrizeBreakupAdapter;
import app.ui.binding.ActivityPrizebreakupNfccBinding;
import app.ui.binding.ToolbarBinding;

public class PrizeBreakupActivityNFCC extends BaseActivity {
    /**
     * Stays 0 until initVariables copies the stored value; 0 itself lands in the first qualifier
     * band.
     */
    public int matchNo = 0;
    public ActivityPrizebreakupNfccBinding binding;
    public ToolbarBinding toolbarBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrizebreakupNfccBinding.inflate(getLayoutInflater());
        toolbarBinding = ToolbarBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        matchNo = AppPreference.INSTANCE.getNFCCMatchNo();
        // The exact matches are tested first, so 43, 44 and 45 never reach the range checks in the
        // final branch.
        if (matchNo == 45) {
            binding.qualifierLayout.setVisibility(View.GONE);
            binding.finalLeaderboardCard.setVisibility(View.VISIBLE);
            binding.cvFinal2.setVisibility(View.VISIBLE);
            binding.cvFinal3.setVisibility(View.VISIBLE);
        } else if (matchNo == 44) {
            binding.qualifierLayout.setVisibility(View.VISIBLE);
            binding.topTeamMessageText.setText(getString(R.string.toprank_message_semifinal));
            binding.finalLeaderboardCard.setVisibility(View.GONE);
            // The semi-final and quarter-final branches hide the bulb info card; the other two
            // branches leave it as the layout set it.
            binding.bulbInfoCard.setVisibility(View.GONE);
            binding.matchTypeText.setText("Semi Final");
            binding.prizeText.setText("10000");
        } else if (matchNo == 43) {
            binding.qualifierLayout.setVisibility(View.VISIBLE);
            binding.topTeamMessageText.setText(getString(R.string.toprank_message_queterfinal));
            binding.finalLeaderboardCard.setVisibility(View.GONE);
            binding.matchTypeText.setText("quarter Final");
            binding.prizeText.setText("10000");
            binding.bulbInfoCard.setVisibility(View.GONE);
        } else {
            // The remaining numbers are banded by range. For example, 22 or below (including 0 and
            // negatives) gives the first qualifier strings, 30 gives the second, and 40 or 46
            // gives the third. Every band shows the same prize text.
            if (matchNo <= 22) {
                binding.matchTypeText.setText(getString(R.string.quilifire_1));
                binding.momText.setText(getString(R.string.yourbestperforming_qf1));
            } else if (matchNo > 22 && matchNo <= 32) {
                binding.matchTypeText.setText(getString(R.string.quilifire_2));
                binding.momText.setText(getString(R.string.yourbestperforming_qf2));
            } else {
                binding.matchTypeText.setText(getString(R.string.quilifire_3));
                binding.momText.setText(getString(R.string.yourbestperforming_qf3));
            }
            binding.prizeText.setText("5000");
            binding.qualifierLayout.setVisibility(View.VISIBLE);
            binding.finalLeaderboardCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        toolbarBinding.llBack.setOnClickListener(this);
        toolbarBinding.titleText.setText(getResources().getString(R.string.nfcc_prize_breakup));

        // The adapter is built before initVariables runs and receives only the context, not the
        // match number.
        PrizeBreakupAdapter prizeBreakupAdapter = new PrizeBreakupAdapter(this);
        binding.rvFinalprizebreakup.setAdapter(prizeBreakupAdapter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
