/*
 * Bottom sheet of four range choices. Tapping one calls applyFilterRange on the host activity with
 * 0, 1, 2 or 3, then dismisses the sheet.
 */
package com.brareno.leaderboardArcade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.FilterRangeBinding;

public class FilterRangeBottomFragment extends BottomSheetDialogFragment {

  public static FilterRangeBottomFragment getInstance() {
    return new FilterRangeBottomFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    FilterRangeBinding binding = FilterRangeBinding.inflate(inflater, container, false);
    binding.filterRangeZero.setOnClickListener(v -> {
      // The host must be a GamesLeaderBoardActivity, or this cast throws, and requireActivity
      // throws if the fragment is detached. The same holds for the three listeners below.
      GamesLeaderBoardActivity activity = (GamesLeaderBoardActivity) requireActivity();
      activity.applyFilterRange(0);
      dismiss();
    });

    binding.filterRangeOne.setOnClickListener(v -> {
      GamesLeaderBoardActivity activity = (GamesLeaderBoardActivity) requireActivity();
      activity.applyFilterRange(1);
      dismiss();
    });

    binding.filterRangeTwo.setOnClickListener(v -> {
      GamesLeaderBoardActivity activity = (GamesLeaderBoardActivity) requireActivity();
      activity.applyFilterRange(2);
      dismiss();
    });
    binding.filterRangeThree.setOnClickListener(v -> {
      GamesLeaderBoardActivity activity = (GamesLeaderBoardActivity) requireActivity();
      activity.applyFilterRange(3);
      dismiss();
    });
    return binding.getRoot();
  }
}
