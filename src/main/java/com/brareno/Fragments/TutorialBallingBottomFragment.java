/*
 * Bottom sheet that inflates the balling tutorial layout and sends taps on its skip, create-team
 * and see-points views to one onClick switch keyed by view id. onCreate applies the custom bottom
 * sheet theme before the dialog is built. onCreateView then inflates the layout and registers this
 * fragment as the click listener on all three views.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.PointSystemActivity;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Tutorial bottom sheet with skip, create-team and point-system actions. Every action ends by
 * calling dismiss().
 */
public class TutorialBallingBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public TextView skipText;

    /**
     * Takes no arguments, so every instance starts the same and no bundle is set.
     */
    public static TutorialBallingBottomFragment newInstance() {
        return new TutorialBallingBottomFragment();
    }

    @Override
    public void onClick(View view) {
        // Taps are matched by view id, and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.tv_skip:
                dismiss();
                break;

            case R.id.btn_createTeam:
                // The create-team tap is forwarded only when the host is LeaguesListActivity. In
                // any other host it just calls dismiss().
                if(getActivity() instanceof LeaguesListActivity){
                    ((LeaguesListActivity)getActivity()).triggerCreateTeamClick();
                }
                dismiss();
                break;

            case R.id.tv_see_point:
                // PointSystemActivity is started with the host activity as context before the
                // sheet closes.
                startActivity(new Intent(getActivity(), PointSystemActivity.class));
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_tutorial_balling_new, container, false);
        skipText = view.findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        view.findViewById(R.id.btn_createTeam).setOnClickListener(this);
        view.findViewById(R.id.tv_see_point).setOnClickListener(this);
        return view;
    }
}
