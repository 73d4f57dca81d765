/*
 * Shows one kabaddi player's fantasy scorecard in a bottom sheet. A caller creates the sheet with
 * newInstance and hands it a ScoreChildResponseBean through setScoreChild. setScoreChild also
 * stores the bean in the fragment arguments, so onCreate can restore it when the fragment is
 * recreated. onCreateView inflates the layout, binds every text and image view into public fields,
 * then calls initVariables, which copies the bean's strings into those views. Tapping the back
 * icon closes the sheet.
 */
package com.brareno.Kabaddi.KabaddiFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class KabaddiPlayerScoreBoardBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The player's score record. It must be set before the view is created, because initVariables
     * reads its fields without checking the record itself for null.
     */
    public ScoreChildResponseBean scoreChild;

    public ImageView playerImage;
    public TextView playerName;
    public TextView teamRole;
    public TextView scoreView;
    public TextView totalPoint;
    public TextView startingYesNo;
    public TextView startingValue;
    public TextView substituteYesNo;
    public TextView substituteValue;
    public TextView cVcStatus;
    public TextView raidUnsuccess;
    public TextView raidBonus;
    public TextView raidTouch;
    public TextView tackleSuccess;
    public TextView superTackle;
    public TextView gettingAllOut;
    public TextView pushingAllOut;
    public TextView greenCard;
    public TextView yellowCard;
    public TextView redCard;
    public TextView unsuccessfulTackle;
    public TextView superRaid;
    public TextView super10;
    public TextView high5;
    public TextView extras;
    public String gender;


    /**
     * Keeps the record in the field for immediate use and in the arguments Bundle under
     * "score_child", so the same record comes back after the system recreates the fragment. Call
     * it before the sheet is shown.
     */
    public void setScoreChild(ScoreChildResponseBean scoreChildResponseBean) {
        this.scoreChild = scoreChildResponseBean;
        Bundle args = new Bundle();
        args.putSerializable("score_child", scoreChildResponseBean);
        setArguments(args);
    }

    /**
     * Returns an empty sheet, so setScoreChild has to follow before the view is built.
     */
    public static KabaddiPlayerScoreBoardBottomFragment newInstance() {
        return new KabaddiPlayerScoreBoardBottomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads the record saved by setScoreChild. When no arguments exist, the field keeps
        // whatever was set directly.
        if (getArguments() != null) {
            scoreChild = (ScoreChildResponseBean) getArguments().getSerializable("score_child");
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Fills the bound views from scoreChild, so it can run only after onCreateView has found every
     * view. A null field is skipped, which leaves the layout's own text in place.
     */
    public final void initVariables() {
        // Gender is read from the application object on each call. "F" in any letter case selects
        // the female placeholder, and anything else, including null, selects the male one.
        gender = ((BrareNoApplication) getContext().getApplicationContext()).getPlayerGender();
        if (gender != null && gender.equalsIgnoreCase("F")) {
            // The photo URL is the stored base image path followed by player_photo. The
            // placeholder shows while loading, and dontAnimate drops Glide's fade-in.
            com.bumptech.glide.Glide.with(getContext()).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + scoreChild.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(playerImage);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + scoreChild.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(playerImage);
        }
        // The role sets both the name suffix and the multiplier label, and matching is
        // case-sensitive: "captain" adds " (C)" and shows X2, while "vice_captain" adds " (VC)"
        // and shows X1.5. The name falls back to player_name when name is null or empty, so an
        // empty name with player_name P shows "P (C)".
        if (scoreChild.players_role != null && scoreChild.players_role.equals("captain")) {
            if (TextUtils.isEmpty(scoreChild.name)) {
                playerName.setText(scoreChild.player_name + " " + "(C)");
            } else {
                playerName.setText(scoreChild.name + " " + "(C)");
            }
            cVcStatus.setVisibility(View.VISIBLE);
            cVcStatus.setText("X2("
                    + getResources().getString(R.string.captain) + ")");
        } else if (scoreChild.players_role != null && scoreChild.players_role.equals("vice_captain")) {
            if (TextUtils.isEmpty(scoreChild.name)) {
                playerName.setText(scoreChild.player_name + " " + "(VC)");
            } else {
                playerName.setText(scoreChild.name + " " + "(VC)");
            }
            cVcStatus.setVisibility(View.VISIBLE);
            cVcStatus.setText("X1.5("
                    + getResources().getString(R.string.vice_captain) + ")");
        } else {
            if (TextUtils.isEmpty(scoreChild.name)) {
                playerName.setText(scoreChild.player_name);
            } else {
                playerName.setText(scoreChild.name);
            }
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift for
            // ordinary players.
            cVcStatus.setVisibility(View.INVISIBLE);
        }
        teamRole.setText(scoreChild.seasonal_role);

        // Any non-null value other than "0" counts as yes: "1" shows yes, while null or "0" shows
        // no. The raw value is written beside it only when it is not null.
        if (scoreChild.starting_7 != null && !scoreChild.starting_7.equals("0")) {
            startingYesNo.setText(getResources().getString(R.string.yes));
        } else {
            startingYesNo.setText(getResources().getString(R.string.no));
        }
        if (scoreChild.starting_7 != null) {
            startingValue.setText(scoreChild.starting_7);
        }

        // The same yes/no rule as the starting flag, applied to is_substitute.
        if (scoreChild.is_substitute != null && !scoreChild.is_substitute.equals("0")) {
            substituteYesNo.setText(getResources().getString(R.string.yes));
        } else {
            substituteYesNo.setText(getResources().getString(R.string.no));
        }
        if (scoreChild.is_substitute != null) {
            substituteValue.setText(scoreChild.is_substitute);
        }

        // The role picks the score string: captain_score for a captain, vice_captain_score for a
        // vice-captain, and player_score for everyone else. The same text goes into both the
        // header score and the total row, and a null score leaves both untouched.
        if (scoreChild.players_role != null && scoreChild.players_role.equals("captain")) {
            if (scoreChild.captain_score != null) {
                scoreView.setText(scoreChild.captain_score);
                totalPoint.setText(scoreChild.captain_score);
            }
        } else if (scoreChild.players_role != null && scoreChild.players_role.equals("vice_captain")) {
            if (scoreChild.vice_captain_score != null) {
                scoreView.setText(scoreChild.vice_captain_score);
                totalPoint.setText(scoreChild.vice_captain_score);
            }
        } else {
            if (scoreChild.player_score != null) {
                scoreView.setText(scoreChild.player_score);
                totalPoint.setText(scoreChild.player_score);
            }
        }

        if (scoreChild.raid_touch != null) {
            raidTouch.setText(scoreChild.raid_touch);
        }
        if (scoreChild.raid_bonus != null) {
            raidBonus.setText(scoreChild.raid_bonus);
        }
        if (scoreChild.raid_unsuccess != null) {
            raidUnsuccess.setText(scoreChild.raid_unsuccess);
        }
        if (scoreChild.tackles_success != null) {
            tackleSuccess.setText(scoreChild.tackles_success);
        }
        if (scoreChild.super_tackle != null) {
            superTackle.setText(scoreChild.super_tackle);
        }
        if (scoreChild.getting_all_out != null) {
            gettingAllOut.setText(scoreChild.getting_all_out);
        }
        if (scoreChild.pushing_all_out != null) {
            pushingAllOut.setText(scoreChild.pushing_all_out);
        }
        if (scoreChild.green_card != null) {
            greenCard.setText(scoreChild.green_card);
        }
        if (scoreChild.yellow_card != null) {
            yellowCard.setText(scoreChild.yellow_card);
        }
        if (scoreChild.red_card != null) {
            redCard.setText(scoreChild.red_card);
        }
        if (scoreChild.super_10 != null) {
            super10.setText(scoreChild.super_10);
        }
        if (scoreChild.unsuccessfull_tackle != null) {
            unsuccessfulTackle.setText(scoreChild.unsuccessfull_tackle);
        }
        if (scoreChild.high_5 != null) {
            high5.setText(scoreChild.high_5);
        }
        if (scoreChild.super_raid != null) {
            superRaid.setText(scoreChild.super_raid);
        }
        // Unlike the other stats, extras is skipped when empty as well as when null.
        if (!TextUtils.isEmpty(scoreChild.extras)) {
            extras.setText(scoreChild.extras);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the view itself.
        View view = inflater.inflate(
                R.layout.kabaddi_activity_player_scoreboard_detail, container, false);
        String fantasyType = null;
        String teamImagesPath=null;
        if (getActivity() instanceof FullFantsyPointActivity) {
            fantasyType = ((FullFantsyPointActivity) getActivity()).tourneyStatus;
            teamImagesPath = ((FullFantsyPointActivity) getActivity()).teamImagesPath;
        } else if (getActivity() instanceof ScoreTeamPreviewActivity) {
            fantasyType=((ScoreTeamPreviewActivity) getActivity()).fantasyType;
            teamImagesPath=((ScoreTeamPreviewActivity) getActivity()).teamImagesUrl;
        }
        // Every view below must be bound before initVariables runs, since it writes into each of
        // them.
        playerImage=(ImageView)view.findViewById(R.id.iv_player_image);
        playerName=(TextView) view.findViewById(R.id.tv_player_name);
        teamRole=(TextView)view.findViewById(R.id.tv_team_role) ;
        scoreView=(TextView)view.findViewById(R.id.tv_score) ;
        startingYesNo=(TextView)view.findViewById(R.id.tv_yes_no) ;
        substituteYesNo=(TextView)view.findViewById(R.id.tv_yes_no_substitute) ;

        startingValue=(TextView)view.findViewById(R.id.tv_starting) ;
        substituteValue=(TextView)view.findViewById(R.id.tv_substitute) ;
        raidUnsuccess=(TextView)view.findViewById(R.id.tv_unsuccess) ;
        raidBonus=(TextView)view.findViewById(R.id.tv_bonus) ;
        raidTouch=(TextView)view.findViewById(R.id.tv_touch) ;

        tackleSuccess=(TextView)view.findViewById(R.id.tv_success) ;
        superTackle=(TextView)view.findViewById(R.id.tv_super) ;
        greenCard=(TextView)view.findViewById(R.id.tv_green_card) ;

        yellowCard=(TextView)view.findViewById(R.id.tv_yellow_card) ;
        redCard=(TextView)view.findViewById(R.id.tv_red_card) ;

        gettingAllOut=(TextView)view.findViewById(R.id.tv_getting_all_out) ;
        pushingAllOut=(TextView)view.findViewById(R.id.tv_pushing_all_out) ;

        totalPoint=(TextView)view.findViewById(R.id.tv_total_point) ;
        cVcStatus=(TextView)view.findViewById(R.id.tv_c_vc_status) ;

        unsuccessfulTackle=(TextView)view.findViewById(R.id.tv_unsuccessfultakle) ;
        superRaid=(TextView)view.findViewById(R.id.tv_superraid) ;
        super10=(TextView)view.findViewById(R.id.tv_super10) ;
        high5=(TextView)view.findViewById(R.id.tv_high_5) ;
        extras=(TextView)view.findViewById(R.id.tv_extras) ;
        // The back icon is the only view given this listener, so onClick dismisses without
        // checking the id.
        view.findViewById(R.id.iv_back).setOnClickListener(this);

        initVariables();
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
