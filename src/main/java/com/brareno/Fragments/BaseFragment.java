/*
 * Base for the app's fragments. In onActivityCreated it stores the host in mActivity, caps the
 * font scale, then calls the subclass hooks initViews and initVariables in that order; subclasses
 * that read mActivity or getView in those hooks depend on this sequence. It also offers helpers
 * that pop the child fragment back stack and tint the status bar.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    public Activity mActivity;
    /**
     * A font scale of 1.3 is clamped to 1.15 and scaledDensity is recomputed, so a density of 2.0
     * gives 2.3; scales at or below 1.15 are left alone. mActivity must be set before this runs.
     */
    public void adjustFontScale( Configuration configuration) {
        if (configuration.fontScale > 1.15) {
            configuration.fontScale = (float) 1.15;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            mActivity.getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before adjustFontScale and initViews because both of them read mActivity.
        mActivity=requireActivity();
        adjustFontScale(getResources().getConfiguration());
        initViews();
        initVariables();
    }

    protected abstract void initViews();
    protected abstract void initVariables();
    /**
     * Returns true only when the child back stack had an entry; the pop itself is queued rather
     * than run at once.
     */
    public boolean popFragment() {
        boolean isPop = false;

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getChildFragmentManager().popBackStack();
        }

        return isPop;
    }
    public void clearBackStack() {

        // popBackStack is asynchronous, so the count does not change while this loop runs and one
        // pop is queued for each entry.
        for(int i=0;i<getChildFragmentManager().getBackStackEntryCount();i++){
            getChildFragmentManager().popBackStack();
        }

    }
    public void setStatusBarColor(String statusBarColor) {
        // Below Lollipop this does nothing. The color string must be in a form Color.parseColor
        // accepts, such as "#RRGGBB", or the call throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }
}
