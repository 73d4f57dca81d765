/*
 * Bottom sheet that lays out the user's loyalty progress: the previous, current and next level,
 * with their rewards or the cash still needed. It reads currentMonth and the user bean directly
 * from the hosting MyProfileActivity, so it only works when shown from that activity. All text is
 * filled once in onCreateView by replacing placeholder tokens (XX, YY, LL) in string resources.
 * The know-more link opens the explanation screen, and the cross button closes the sheet.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.Activities.HowRewardLoyalityWorkActivity;
import com.brareno.Activities.MyProfileActivity;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProfileKnowMoreBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public TextView minLevelText;
    public TextView minPrizeText;
    public TextView midLevelText;
    public TextView midPrizeText;
    public TextView maxLevelText;
    public TextView maxPrizeText;
    public TextView titleText;
    public ImageView rewardImage;
    public TextView nextLevelText;
    public TextView chanceToWinText;
    public ImageView topLevelImage;
    public ProgressBar progressBar;
    public LinearLayout chanceToWinLayout;

    public static ProfileKnowMoreBottomFragment newInstance() {
        return new ProfileKnowMoreBottomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or the custom bottom sheet theme
        // has no effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowmore_profile_bottomsheet, container, false);

        view.findViewById(R.id.btn_cross).setOnClickListener(this);

        minLevelText = view.findViewById(R.id.tv_level_min);
        minPrizeText = view.findViewById(R.id.tv_level_minprize);

        midLevelText = view.findViewById(R.id.tv_level_mid);
        midPrizeText = view.findViewById(R.id.tv_level_midprize);

        maxLevelText = view.findViewById(R.id.tv_level_max);
        maxPrizeText = view.findViewById(R.id.tv_level_maxprize);

        titleText = view.findViewById(R.id.tv_title);
        TextView subTitle = view.findViewById(R.id.tv_flip_message);

        rewardImage = view.findViewById(R.id.iv_reward);
        nextLevelText = view.findViewById(R.id.tv_nextlevel);
        chanceToWinText = view.findViewById(R.id.tv_chancetowin);

        topLevelImage = view.findViewById(R.id.tv_level_top);
        progressBar = view.findViewById(R.id.progress_bar_top);
        chanceToWinLayout = view.findViewById(R.id.ll_chance_to_win);

        titleText.setText(((MyProfileActivity) getActivity()).currentMonth + " Season");

        view.findViewById(R.id.tv_know_more).setOnClickListener(this);

        ProfileChildResponseBean user = ((MyProfileActivity) getActivity()).user;

        // Without a user or a journey only the title and click listeners are set, and every level
        // label keeps what the layout gives it.
        if (user != null && user.userJourney != null) {

            // Each message is a template. For example, with next level 4, the XX token in the
            // string is replaced by 4.
            nextLevelText.setText(getString(R.string.your_next_level_is_xx).replace("XX", "" + user.userJourney.nextLevel));
            chanceToWinText.setText(getContext().getResources().getString(R.string.chance_to_win_xx).replace("XX", user.userJourney.nextLevelReward.name));

            int currentLevel = user.current_level;

            // There are three layouts. Level 1 has no previous level, so the left slot shows the
            // debut label with its prize hidden. Level 25 is handled as the top, so the progress
            // bar, top-level image and chance-to-win row are hidden. Every other level shows
            // previous, current and next.
            if (currentLevel == 1) {

                minLevelText.setText(getString(R.string.debut));
                minPrizeText.setVisibility(View.INVISIBLE);

                midLevelText.setText(getString(R.string.level) + " 1");
                // Two tokens are filled: XX takes the cash still needed and LL the next level
                // number.
                midPrizeText.setText(getString(R.string.cash_needed_for_next_level_msg).replace("XX", user.userJourney.userCashRemainingForNextLevel).replace("LL", user.userJourney.nextLevel + ""));

                maxLevelText.setText(getString(R.string.level) + " " + user.userJourney.nextLevel);
                maxPrizeText.setText(getString(R.string.next_level_msg).replace("XX", user.userJourney.nextLevel + "")
                        .replace("YY", user.userJourney.nextLevelReward.name));

            } else if (currentLevel == 25) {

                minLevelText.setText(getString(R.string.level) + " " + user.userJourney.previousLevel);

                // An empty or missing scratch_status selects the unscratched message instead of
                // naming the previous reward.
                if (TextUtils.isEmpty(user.userJourney.previousLevelReward.scratch_status)) {
                    minPrizeText.setText(getString(R.string.previous_level_msg_unscratch));
                } else {
                    minPrizeText.setText(getString(R.string.previous_level_msg).replace("XX", user.userJourney.previousLevelReward.name));
                }

                midLevelText.setText(getString(R.string.level) + " " + user.current_level);
                // At the top level the LL token is filled with the fixed "25" rather than a
                // next-level number.
                midPrizeText.setText(getString(R.string.cash_needed_for_next_level_msg_again).replace("XX", user.userJourney.userCashRemainingForNextLevel).replace("LL", "25"));

                // This branch never sets maxLevelText or maxPrizeText, so they keep the layout's
                // values.
                progressBar.setVisibility(View.GONE);
                topLevelImage.setVisibility(View.GONE);
                chanceToWinLayout.setVisibility(View.GONE);

            } else {

                minLevelText.setText(getString(R.string.level) + " " + user.userJourney.previousLevel);
                minPrizeText.setText(getString(R.string.previous_level_msg).replace("XX", user.userJourney.previousLevelReward.name));

                midLevelText.setText(getString(R.string.level) + " " + user.current_level);
                midPrizeText.setText(getString(R.string.cash_needed_for_next_level_msg).replace("XX", user.userJourney.userCashRemainingForNextLevel).replace("LL", user.userJourney.nextLevel + ""));

                maxLevelText.setText(getString(R.string.level) + " " + user.userJourney.nextLevel);
                maxPrizeText.setText(getString(R.string.next_level_msg).replace("XX", user.userJourney.nextLevel + "")
                        .replace("YY", user.userJourney.nextLevelReward.name));
            }
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know_more:
                // Opens the how-it-works screen, then dismisses so the sheet is not left open
                // underneath it.
                startActivity(new Intent(requireActivity(), HowRewardLoyalityWorkActivity.class));
                dismiss();
                break;

            case R.id.btn_cross:
                dismiss();
                break;
        }
    }
}
