package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brareno.leaderboard.championLeaderBoard.OnGoingAndConcludedChampionLBFragment;

/**
 * The two pages of ChampionLeaderBoardActivity, written from its caller: position 0 lists the
 * ongoing champion leaderboards, position 1 the concluded ones. Each page is an
 * OnGoingAndConcludedChampionLBFragment whose "FROM" argument is the status it asks the server for.
 */
public class ChampionPagerAdapter extends FragmentStateAdapter {
    public static final String ONGOING = "ongoing";
    public static final String CONCLUDED = "concluded";

    public ChampionPagerAdapter(@NonNull FragmentActivity activity, @NonNull FragmentManager fragmentManager) {
        super(fragmentManager, activity.getLifecycle());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        OnGoingAndConcludedChampionLBFragment fragment = new OnGoingAndConcludedChampionLBFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FROM", position == 0 ? ONGOING : CONCLUDED);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
