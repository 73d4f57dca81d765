/*
 * Binds a list of MatchPlayers into selectable player cards for a team-building screen hosted by
 * CreateTeamActivity, reading shared activity flags such as infoButtonStatus, transitionMode,
 * isInfoExpanded, showPlaying22 and seasonKey on every bind. onBindViewHolder styles each row by
 * selection state, picks stats by the adapter's fixed role and game mode code, fills the
 * recent-point chips through bindRecentPoints, and stores the shown values as tags on the
 * full-info view. PlayerViewHolder sends every click through one onClick: info taps toggle an
 * inline panel through animateInfoLayout, tooltip taps call the activity, and other taps go to the
 * fragment's RecyclerViewClickListener. Each row's open or closed panel is kept in
 * MatchPlayers.isRowStatus, so a rebind restores it.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Fragments.CreateTeamFragment;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import app.util.SimpleHeightAnimation;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One adapter serves one role, since playerRole is fixed at construction and passed to the click
 * listener with every forwarded row click.
 */
public class SelectPlayerAdapter extends RecyclerView.Adapter<SelectPlayerAdapter.PlayerViewHolder> {
    private final Context context;
    /**
     * Row clicks that are not info, tooltip or form taps are forwarded here, together with the
     * adapter position, role and MatchPlayers of the row.
     */
    private RecyclerViewClickListener clickListener;
    private final ArrayList<MatchPlayers> players;
    /**
     * gameMode is matched against "1" to "5" to choose which set of MatchPlayers fields fills the
     * stats; playingMode "1" or "3" switches the row labels to the in/out text instead of last XI
     * or predicted.
     */
    private String gameMode, playingMode;
    private final String playerRole;
    /**
     * The same object as context, kept already cast, so bindRecentPoints and the holder can read
     * seasonKey and call activity methods without casting again.
     */
    private CreateTeamActivity teamActivity;
    /**
     * Read once in the constructor; each player photo URL is this prefix followed by player_photo,
     * so a later change to teamImagesPath on the activity does not reach this adapter.
     */
    private final String imageBaseUrl;
    /**
     * Also read once; "F", in any case, picks the female placeholder image and any other value,
     * null included, picks the male one.
     */
    private final String playerGender;
    /**
     * Shared by all rows. It records the direction of the latest info toggle and is read by
     * animateInfoLayout, which hands a copy to its end listener.
     */
    private boolean expanded = true;

    /**
     * The context must be a CreateTeamActivity and baseFragment must implement
     * RecyclerViewClickListener, because both are cast here and a wrong type throws
     * ClassCastException at construction.
     */
    public SelectPlayerAdapter(Context context, BaseFragment baseFragment,
                               ArrayList<MatchPlayers> players,
                               String gameMode,
                               String playingMode,
                               String playerRole) {

        this.context = context;
        // The cast ties click handling to the fragment; the listener is stored for the life of the
        // adapter.
        this.clickListener = (RecyclerViewClickListener) baseFragment;
        this.players = players;
        this.gameMode = gameMode;
        this.playingMode = playingMode;
        this.playerRole = playerRole;
        // The activity supplies the image path prefix now and the shared flags read on every bind
        // later.
        CreateTeamActivity createTeamActivity=(CreateTeamActivity)context;
        imageBaseUrl = createTeamActivity.teamImagesPath;
        // The gender comes from the application object rather than the activity, through
        // getApplicationContext.
        playerGender = (((BrareNoApplication) context.getApplicationContext()).getPlayerGender());
        this.teamActivity = createTeamActivity;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_select_player, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {

        // Holders are recycled, so every view property this method changes is set again on each
        // branch; a property set on only one branch would keep the value of whichever player the
        // holder showed before.
        MatchPlayers matchPlayers = players.get(position);

        // The tutorial showcase is scheduled only from the first row, so it is anchored on that
        // row's holder.
        if(position==0)
        {
            int session_count = AppPreference.INSTANCE.getTutorialSessionCount();

            // All four conditions must hold: a session count from 3 to 5 inclusive, the new-user
            // flag, a count equal to the application's sessionForTut1, and
            // DialogHelper.shouldShowTutorial("1"). This check runs again each time row 0 is
            // rebound.
            if (session_count >= 3 && session_count <=5) {

                if (
                        AppPreference.INSTANCE.getNewUser() && session_count == BrareNoApplication.getAppContext().sessionForTut1
                                && DialogHelper.shouldShowTutorial("1"))
                {
                    ((CreateTeamActivity)context).scheduleShowcase(holder);
                }
            }
        }

        // A non-empty status other than "0" shows the info icon, but onClick toggles the panel
        // only for exactly "1"; for example "2" shows the icon while taps on it do not open the
        // panel.
        if (!TextUtils.isEmpty(((CreateTeamActivity) context).infoButtonStatus)
                && !((CreateTeamActivity) context).infoButtonStatus.equals("0")) {
            holder.getInfoIcon().setVisibility(View.VISIBLE);
            // Resource id 0 removes the icon's drawable; the panel branches below then set either
            // the collapse or the info image, and they also override the visibility chosen here.
            holder.getInfoIcon().setImageResource(0);
        } else {
            holder.getInfoIcon().setVisibility(View.GONE);
        }

        // Selected rows all get full opacity and a white card, with only the add button image and
        // row background depending on whether the player is marked playing.
        if (matchPlayers.isSelected) {
            if (matchPlayers.is_playing != null
                    && matchPlayers.is_playing.equals("1")) {
                holder.getAddButton().setImageResource(R.mipmap.ic_add_player_button_minus);
                holder.getMainContainer().setBackgroundColor(((CreateTeamActivity) context).getResources().getColor(R.color.creat_team_list_selected_bg_color));
            } else {

                // For a selected player not marked playing, showPlaying22 equal to "2" or "0", in
                // any case, styles the row like a playing one; null or any other value uses the
                // red add icon and a literal background color.
                if(teamActivity.showPlaying22 !=null && (teamActivity.showPlaying22.equalsIgnoreCase("2")|| teamActivity.showPlaying22.equalsIgnoreCase("0")))
                {
                    holder.getMainContainer().setBackgroundColor(((CreateTeamActivity) context).getResources().getColor(R.color.creat_team_list_selected_bg_color));
                    holder.getAddButton().setImageResource(R.mipmap.ic_add_player_button_minus);

                }else{
                    holder.getAddButton().setImageResource(R.drawable.ic_add_player_red);
                    holder.getMainContainer().setBackgroundColor(Color.parseColor("#FFDBDB"));
                }

            }

            // Card colour and alphas are reset here because the same holder may have shown a
            // greyed, unselectable player before.
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));

            holder.getPlayerName()
                    .setAlpha(1.0f);
            holder.getPlayerCredit().setAlpha(1.0f);
            holder.getRoleIcon().setAlpha(1.0f);
            holder.getTeamPoints().setAlpha(1.0f);
            holder.getAddButton().setAlpha(1.0f);
            holder.getLastXiLabel().setAlpha(1.0f);

            holder.getPredictedLabel().setAlpha(1.0f);
            holder.getTeamName().setAlpha(1.0f);
            holder.getPlayingText().setAlpha(1.0f);
            holder.getPointsLayout().setAlpha(1.0f);
            holder.playerInfoLayout.setAlpha(1.0f);

        } else {
            // Unselected rows always get a white row background and the plain add icon; only the
            // card colour and alphas depend on isPlayerSelectable.
            holder.getMainContainer().setBackgroundColor(
                    ((CreateTeamActivity) context).getResources().getColor(R.color.white)
            );

            holder.getAddButton().setImageResource(R.mipmap.ic_add_player);

            // An unselectable player is drawn at 0.35 alpha over a gray_out card, while its views
            // keep their click listeners.
            if (!matchPlayers.isPlayerSelectable) {
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.gray_out));

                holder.getPlayerName()
                        .setAlpha(0.35f);
                holder.getAddButton().setAlpha(0.35f);
                holder.getPlayerCredit().setAlpha(0.35f);
                holder.getRoleIcon().setAlpha(0.35f);
                holder.getTeamPoints().setAlpha(0.35f);
                holder.getLastXiLabel().setAlpha(0.35f);
                holder.getPredictedLabel().setAlpha(0.35f);
                holder.getTeamName().setAlpha(0.35f);
                holder.getPlayingText().setAlpha(0.35f);
                holder.getPointsLayout().setAlpha(0.35f);
                holder.playerInfoLayout.setAlpha(0.35f);

            } else {
                // Selectable rows go back to full opacity and a white card, undoing any greying
                // left on a recycled holder.
                holder.getPlayerName()
                        .setAlpha(1.0f);
                holder.getAddButton().setAlpha(1.0f);
                holder.getPlayingText().setAlpha(1.0f);
                holder.getPlayerCredit().setAlpha(1.0f);
                holder.getRoleIcon().setAlpha(1.0f);
                holder.getTeamPoints().setAlpha(1.0f);
                holder.getLastXiLabel().setAlpha(1.0f);
                holder.getPredictedLabel().setAlpha(1.0f);
                holder.getTeamName().setAlpha(1.0f);
                holder.getPointsLayout().setAlpha(1.0f);
                holder.playerInfoLayout.setAlpha(1.0f);
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        // transitionMode 1 makes the activity's isInfoExpanded decide the panel of every row at
        // once; any other value uses each player's own isRowStatus. onClick sets transitionMode to
        // 0, so after a tap rows fall back to their own state.
        if (((CreateTeamActivity) context).transitionMode == 1) {
            // The transition is started before the visibility changes just below, so those changes
            // are the ones it animates.
            runTransition(holder.getPlayerContainer(), holder.getLastPlayedContainer(), holder.playerInfoLayout, holder.getParentLayout());

            // Collapsed rows get an INVISIBLE info icon rather than GONE, which keeps the icon's
            // space in the layout, and the info icon visibility chosen earlier in this method is
            // replaced here.
            if (((CreateTeamActivity) context).isInfoExpanded == 1) {

                holder.playerInfoLayout.setVisibility(View.VISIBLE);
                holder.getInfoIcon().setImageResource(R.mipmap.ic_collaps);
                holder.getInfoIcon().setVisibility(View.VISIBLE);
                holder.getSeeFullInfo().setVisibility(View.VISIBLE);

            } else {
                holder.playerInfoLayout.setVisibility(View.GONE);
                holder.getInfoIcon().setImageResource(R.mipmap.ic_info_blue);
                holder.getInfoIcon().setVisibility(View.INVISIBLE);
                holder.getSeeFullInfo().setVisibility(View.GONE);
            }

        } else {

            // isRowStatus is written by onClick when a panel is toggled, so a row scrolled away
            // and rebound shows the panel as the user left it.
            if(matchPlayers.isRowStatus)
            {
                holder.playerInfoLayout.setVisibility(View.VISIBLE);
                holder.getInfoIcon().setImageResource(R.mipmap.ic_collaps);
                holder.getInfoIcon().setVisibility(View.VISIBLE);
                holder.getSeeFullInfo().setVisibility(View.VISIBLE);
            }else
            {
                holder.playerInfoLayout.setVisibility(View.GONE);
                holder.getInfoIcon().setImageResource(R.mipmap.ic_info_blue);
                holder.getInfoIcon().setVisibility(View.INVISIBLE);
                holder.getSeeFullInfo().setVisibility(View.GONE);
            }
        }

        /****** role specific point and label *****/

        if (playerRole.equalsIgnoreCase("BATSMAN")) {
            // Role names are compared ignoring case; a role other than these four leaves the
            // label, position and venue texts as they already are.
            holder.getConfigurableLabel().setText(context.getString(R.string.bat_pos));
            // AppUtils.getBattingOrderName turns batting_position into the text shown; keepers
            // below use the same label and conversion.
            holder.getConfigurablePoint().setText(AppUtils.getBattingOrderName(matchPlayers.batting_position));
            holder.getVenueTxtConfig().setText(context.getString(R.string.strike_rate));
            // An empty or null strike rate is shown as "---", the placeholder used for every
            // missing stat in this method.
            if (TextUtils.isEmpty(matchPlayers.last_5_batsmen_strike_rate))
                holder.getAvgPointVenue().setText("---");
            else
                holder.getAvgPointVenue().setText(matchPlayers.last_5_batsmen_strike_rate);
        } else if (playerRole.equalsIgnoreCase("BOWLER")) {
            // Bowlers show two strike-rate style figures: bowling strike rate in the configurable
            // slot and economy in the venue slot.
            holder.getConfigurableLabel().setText(context.getString(R.string.bowling_sr));
            if (TextUtils.isEmpty(matchPlayers.last_5_bowlers_strike_rate))
                holder.getConfigurablePoint().setText("---");
            else
                holder.getConfigurablePoint().setText(matchPlayers.last_5_bowlers_strike_rate);

            holder.getVenueTxtConfig().setText(context.getString(R.string.economy_p));
            if (TextUtils.isEmpty(matchPlayers.last_5_bowlers_economy))
                holder.getAvgPointVenue().setText("---");
            else
                holder.getAvgPointVenue().setText(matchPlayers.last_5_bowlers_economy);

        } else if (playerRole.equalsIgnoreCase("ALL_ROUNDER")) {
            // All-rounders get a type text from AppUtils.getPlayerRole built from both
            // form_batting and form_bowlling, plus the batting strike rate.
            holder.getConfigurableLabel().setText(context.getString(R.string.alr_type));
            holder.getConfigurablePoint().setText(AppUtils.getPlayerRole(matchPlayers.form_batting, matchPlayers.form_bowlling));

            holder.getVenueTxtConfig().setText(context.getString(R.string.strike_rate));
            if (TextUtils.isEmpty(matchPlayers.last_5_batsmen_strike_rate))
                holder.getAvgPointVenue().setText("---");
            else
                holder.getAvgPointVenue().setText(matchPlayers.last_5_batsmen_strike_rate);

        } else if (playerRole.equalsIgnoreCase("KEEPER")) {
            // Keepers are bound exactly like batsmen.
            holder.getConfigurableLabel().setText(context.getString(R.string.bat_pos));
            holder.getConfigurablePoint().setText(AppUtils.getBattingOrderName(matchPlayers.batting_position));

            holder.getVenueTxtConfig().setText(context.getString(R.string.strike_rate));

            if (TextUtils.isEmpty(matchPlayers.last_5_batsmen_strike_rate)) {
                holder.getAvgPointVenue().setText("---");
            } else {
                holder.getAvgPointVenue().setText(matchPlayers.last_5_batsmen_strike_rate);
            }
        }

        // The name text is the result of AppUtils.getInitials on player_name.
        holder.getPlayerName().setText(AppUtils.getInitials(matchPlayers.player_name));
        holder.getPlayerCredit().setText(matchPlayers.player_credits);

        AppUtils.logDebug("STRIKE RATE --> ", "" + matchPlayers.last_5_batsmen_strike_rate);


        // Glide loads the photo into the role icon; dontAnimate drops the fade when the image
        // arrives, and the placeholder stays while loading and if no image is loaded.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            com.bumptech.glide.Glide.with(context)//
                    .load(imageBaseUrl + matchPlayers.player_photo)//
                    .dontAnimate()//
                    .placeholder(R.mipmap.ic_player_default_female)//
                    .into(holder.getRoleIcon());
        } else {
            // The male placeholder is also the fallback when playerGender is null.
            com.bumptech.glide.Glide.with(context)//
                    .load(imageBaseUrl + matchPlayers.player_photo)//
                    .dontAnimate()//
                    .placeholder(R.mipmap.ic_player_default_male)//
                    .into(holder.getRoleIcon());
        }

        /********************* bind values of game mode **********************/

        if (gameMode.equals("2")) {
            // Each game mode block follows one pattern with its own fields: recent points, a form
            // code, an average, the selected-by percent and seasonal points. A null history hides
            // the chips with INVISIBLE, which keeps their row's space.
            if (matchPlayers.last_5_batting_point != null) {
                // parseMatchHistory returns the list that bindRecentPoints then reverses in place
                // before filling the chips.
                ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeans = AppUtils.parseMatchHistory(matchPlayers.last_5_batting_point);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                bindRecentPoints(previousMatchHistoryBeans, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            // Form codes map "3" to the good text in green, "2" to the avg text in blue and "1" to
            // the bad text in grey; null or any other value shows "---" in grey. The colour is
            // read back later for the tag on the full-info view.
            if (matchPlayers.form_batting != null && matchPlayers.form_batting.equalsIgnoreCase("3")) {
                holder.getPlayerForm().setText(context.getString(R.string.good));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_green));
            } else if (matchPlayers.form_batting != null && matchPlayers.form_batting.equalsIgnoreCase("2")) {
                holder.getPlayerForm().setText(context.getString(R.string.avg));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_blue));
            } else if (matchPlayers.form_batting != null && matchPlayers.form_batting.equalsIgnoreCase("1")) {
                holder.getPlayerForm().setText(context.getString(R.string.bad));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            } else {
                holder.getPlayerForm().setText("---");
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            }

            // Missing averages show "---" rather than an empty text.
            if (TextUtils.isEmpty(matchPlayers.avg_fantasy_point_batting)) {
                holder.getAvgPoint().setText("---");
            } else {
                holder.getAvgPoint().setText(matchPlayers.avg_fantasy_point_batting);
            }

            holder.getTeamName()
                    .setText(matchPlayers.team_short_name);

            // In this mode both null and empty fall back to "0%"; otherwise the value gets a
            // percent sign, so "45" becomes "45%".
            if (TextUtils.isEmpty(matchPlayers.batting_selected)) {
                holder.getSelectedBy().setText("0%");
            } else {
                holder.getSelectedBy().setText(matchPlayers.batting_selected + "%");
            }

            // Seasonal points get a trailing space, so "120" is shown as "120 "; null shows "0"
            // with no space.
            if (matchPlayers.seasonal_batting_points != null) {
                holder.getTeamPoints().setText(matchPlayers.seasonal_batting_points + " ");
            } else {
                holder.getTeamPoints().setText("0");
            }


        } else if (gameMode.equals("3")) {
            // Same pattern as the batting block, reading the bowling fields and form_bowlling.
            if (matchPlayers.last_5_bowling_point != null) {
                ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeans = AppUtils.parseMatchHistory(matchPlayers.last_5_bowling_point);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                bindRecentPoints(previousMatchHistoryBeans, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            if (matchPlayers.form_bowlling != null && matchPlayers.form_bowlling.equalsIgnoreCase("3")) {
                holder.getPlayerForm().setText(context.getString(R.string.good));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_green));
            } else if (matchPlayers.form_bowlling != null && matchPlayers.form_bowlling.equalsIgnoreCase("2")) {
                holder.getPlayerForm().setText(context.getString(R.string.avg));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_blue));
            } else if (matchPlayers.form_bowlling != null && matchPlayers.form_bowlling.equalsIgnoreCase("1")) {
                holder.getPlayerForm().setText(context.getString(R.string.bad));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            } else {
                holder.getPlayerForm().setText("---");
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            }

            if (TextUtils.isEmpty(matchPlayers.avg_fantasy_point_bowling)) {
                holder.getAvgPoint().setText("---");
            } else {
                holder.getAvgPoint().setText(matchPlayers.avg_fantasy_point_bowling);
            }

            holder.getTeamName().setText(matchPlayers.team_short_name);

            // Only null falls back to "0%" in this mode; any other value, empty included, is shown
            // with "%" appended.
            if (matchPlayers.bowling_selected == null) {
                holder.getSelectedBy().setText("0%");
            } else {
                holder.getSelectedBy().setText(matchPlayers.bowling_selected + "%");
            }

            // As in the batting block, a non-null value is shown with a trailing space and null
            // shows "0".
            if (matchPlayers.seasonal_bowling_points != null)
                holder.getTeamPoints().setText(matchPlayers.seasonal_bowling_points + " ");
            else
                holder.getTeamPoints().setText("0");

        } else if (gameMode.equals("4")) {
            // Same pattern, reading the reverse fields and form_reverse.
            if (matchPlayers.last_5_reverse_point != null) {
                ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeans = AppUtils.parseMatchHistory(matchPlayers.last_5_reverse_point);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                bindRecentPoints(previousMatchHistoryBeans, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            if (matchPlayers.form_reverse != null && matchPlayers.form_reverse.equalsIgnoreCase("3")) {
                holder.getPlayerForm().setText(context.getString(R.string.good));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_green));
            } else if (matchPlayers.form_reverse != null && matchPlayers.form_reverse.equalsIgnoreCase("2")) {
                holder.getPlayerForm().setText(context.getString(R.string.avg));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_blue));
            } else if (matchPlayers.form_reverse != null && matchPlayers.form_reverse.equalsIgnoreCase("1")) {
                holder.getPlayerForm().setText(context.getString(R.string.bad));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            } else {
                holder.getPlayerForm().setText("---");
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            }

            if (TextUtils.isEmpty(matchPlayers.avg_fantasy_point_reverse)) {
                holder.getAvgPoint().setText("---");
            } else {
                holder.getAvgPoint().setText(matchPlayers.avg_fantasy_point_reverse);
            }


            holder.getTeamName().setText(matchPlayers.team_short_name);

            if (matchPlayers.reverse_selected == null) {
                holder.getSelectedBy().setText("0%");
            } else {
                holder.getSelectedBy().setText(matchPlayers.reverse_selected + "%");
            }

            if (matchPlayers.seasonal_reverse_points != null)
                holder.getTeamPoints().setText(matchPlayers.seasonal_reverse_points + " ");
            else
                holder.getTeamPoints().setText("0");

        } else if (gameMode.equals("5")) {
            // Same pattern, reading the wizard fields and form_wizard.
            if (matchPlayers.last_5_wizard_point != null) {
                ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeans = AppUtils.parseMatchHistory(matchPlayers.last_5_wizard_point);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                bindRecentPoints(previousMatchHistoryBeans, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            if (matchPlayers.form_wizard != null && matchPlayers.form_wizard.equalsIgnoreCase("3")) {
                holder.getPlayerForm().setText(context.getString(R.string.good));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_green));
            } else if (matchPlayers.form_wizard != null && matchPlayers.form_wizard.equalsIgnoreCase("2")) {
                holder.getPlayerForm().setText(context.getString(R.string.avg));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_blue));
            } else if (matchPlayers.form_wizard != null && matchPlayers.form_wizard.equalsIgnoreCase("1")) {
                holder.getPlayerForm().setText(context.getString(R.string.bad));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            } else {
                holder.getPlayerForm().setText("---");
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            }

            if (TextUtils.isEmpty(matchPlayers.avg_fantasy_point_wizard)) {
                holder.getAvgPoint().setText("---");
            } else {
                holder.getAvgPoint().setText(matchPlayers.avg_fantasy_point_wizard);
            }

            holder.getTeamName().setText(matchPlayers.team_short_name);

            if (matchPlayers.wizard_selected == null) {
                holder.getSelectedBy().setText("0%");
            } else {
                holder.getSelectedBy().setText(matchPlayers.wizard_selected + "%");
            }

            if (matchPlayers.seasonal_wizard_points != null)
                holder.getTeamPoints().setText(matchPlayers.seasonal_wizard_points + " ");
            else
                holder.getTeamPoints().setText("0");

        } else if (gameMode.equals("1")) {
            // Same pattern, reading the classic fields, with the team name set before the form
            // text.
            if (matchPlayers.last_5_classic_points != null) {
                ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeans = AppUtils.parseMatchHistory(matchPlayers.last_5_classic_points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                bindRecentPoints(previousMatchHistoryBeans, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }

            // A gameMode outside "1" to "5" skips every block, so these views keep whatever a
            // recycled holder last showed.
            holder.getTeamName()
                    .setText(matchPlayers.team_short_name);

            if (matchPlayers.form_classic != null && matchPlayers.form_classic.equalsIgnoreCase("3")) {
                holder.getPlayerForm().setText(context.getString(R.string.good));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_green));
            } else if (matchPlayers.form_classic != null && matchPlayers.form_classic.equalsIgnoreCase("2")) {
                holder.getPlayerForm().setText(context.getString(R.string.avg));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.primary_blue));
            } else if (matchPlayers.form_classic != null && matchPlayers.form_classic.equalsIgnoreCase("1")) {
                holder.getPlayerForm().setText(context.getString(R.string.bad));
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            } else {
                holder.getPlayerForm().setText("---");
                holder.getPlayerForm().setTextColor(context.getResources().getColor(R.color.color_grey_text));
            }

            if (TextUtils.isEmpty(matchPlayers.avg_fantasy_point_classic)) {
                holder.getAvgPoint().setText("---");
            } else {
                holder.getAvgPoint().setText(matchPlayers.avg_fantasy_point_classic);
            }

            // As in the other modes except "2", only null falls back to "0%".
            if (matchPlayers.classic_selected == null) {
                holder.getSelectedBy().setText("0%");
            } else {
                holder.getSelectedBy().setText(matchPlayers.classic_selected + "%");
            }

            if (matchPlayers.seasonal_classic_points != null)
                holder.getTeamPoints().setText(matchPlayers.seasonal_classic_points + " ");
            else
                holder.getTeamPoints().setText("0");

        }

        // keep the shown values as tags on the "see full info" view

        holder.getSeeFullInfo().setTag(R.id.player_form, holder.getPlayerForm().getText());
        // These tags are set after all role and mode texts above, so each one holds the values
        // just bound for this player; moving them earlier would tag the values of a previously
        // bound player.
        holder.getSeeFullInfo().setTag(R.id.player_point_avg, holder.getAvgPoint().getText());
        holder.getSeeFullInfo().setTag(R.id.player_point_venue, holder.getAvgPointVenue().getText());
        holder.getSeeFullInfo().setTag(R.id.player_point_venue_header, holder.getVenueTxtConfig().getText());
        holder.getSeeFullInfo().setTag(R.id.player_selected_by, holder.getSelectedBy().getText());
        holder.getSeeFullInfo().setTag(R.id.player_points, holder.getTeamPoints().getText());
        holder.getSeeFullInfo().setTag(R.id.player_position_header, holder.getConfigurableLabel().getText());
        holder.getSeeFullInfo().setTag(R.id.player_position, holder.getConfigurablePoint().getText());
        // player_choosen_by receives the same selected-by text as player_selected_by.
        holder.getSeeFullInfo().setTag(R.id.player_choosen_by, holder.getSelectedBy().getText());
        // The alpha byte is masked off and the rest printed as six hex digits, so a text colour of
        // 0xFF123456 gives the tag "#123456".
        holder.getSeeFullInfo().setTag(R.id.player_form_txt_clor, String.format("#%06X", (0xFFFFFF & holder.getPlayerForm().getCurrentTextColor())));

        /*********** bind playing/last played labels *************/

        if (playingMode != null && (playingMode.equals("1") || playingMode.equals("3"))) {
            // In these playing modes the last XI and predicted labels are always hidden and only
            // the in/out text can show.
            holder.getLastXiLabel().setVisibility(View.GONE);
            holder.getPredictedLabel().setVisibility(View.GONE);
            // is_playing must be exactly "1" to show the in text; null or anything else hides the
            // view.
            if (matchPlayers.is_playing != null && matchPlayers.is_playing.equals("1")) {
                holder.getPlayingText().setVisibility(View.VISIBLE);
                holder.getPlayingText().setSelected(true);
                holder.getPlayingText().setText(context.getResources().getString(R.string.in));
            } else {
                holder.getPlayingText().setVisibility(View.GONE);
                holder.getPlayingText().setSelected(false);
                // The "OUT" text is set on a view that is GONE, so it is stored but not seen.
                holder.getPlayingText().setText("OUT");
            }
        } else {

            // Outside those playing modes, last XI takes precedence over predicted and at most one
            // of the two labels is visible.
            holder.getPlayingText().setVisibility(View.GONE);

            // is_playing11_last equal to "1" shows the last XI label and hides predicted, whatever
            // is_playing11_prob holds.
            if (matchPlayers.is_playing11_last != null && matchPlayers.is_playing11_last.equals("1")) {
                holder.getLastXiLabel().setVisibility(View.VISIBLE);
                holder.getLastXiLabel().setText(context.getResources().getString(R.string.last_xi_new));
                holder.getPredictedLabel().setVisibility(View.GONE);

            } else {

                holder.getLastXiLabel().setVisibility(View.GONE);
                // Predicted shows only when the player was not in the last XI and
                // is_playing11_prob is "1".
                if (matchPlayers.is_playing11_prob != null && matchPlayers.is_playing11_prob.equals("1")) {
                    holder.getPredictedLabel().setVisibility(View.VISIBLE);
                    holder.getPredictedLabel().setText(context.getResources().getString(R.string.predicted));
                } else {
                    holder.getPredictedLabel().setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list held by reference, so changes to it are seen on the next
        // layout once the adapter is notified.
        return players.size();
    }

    /**
     * An inner, non-static class so that onClick can read the adapter's players, playerRole,
     * clickListener and expanded flag.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        RelativeLayout playerContainer, parentLayout;
        LinearLayout mainContainer, lastPlayedContainer, playerInfoLayout;
        TextView pointOne, pointTwo, pointThree, pointFour, pointFive, playerForm, avgPointVenue;
        TextView lastXiLabel, predictedLabel;
        ImageView infoIcon;
        TextView configurableLabel, configurablePoint, venueTxtConfig, avgPoint, seeFullInfo, teamPoints, teamName,
                playerName, playerCredit, selectedBy, playingText;
        LinearLayout formLayout, configurableLayout, pointsLayout;
        ImageView roleIcon, addButton;
        AppCompatImageView infoClick;

        /**
         * View lookups and click wiring happen once per holder here rather than on every bind.
         */
        public PlayerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        public ImageView getInfoIcon() {
            return infoIcon;
        }

        public ImageView getAddButton() {
            return addButton;
        }

        public TextView getPlayingText() {
            return playingText;
        }

        public LinearLayout getPointsLayout() {
            return pointsLayout;
        }

        public RelativeLayout getPlayerContainer() {
            return playerContainer;
        }

        public LinearLayout getLastPlayedContainer() {
            return lastPlayedContainer;
        }

        public RelativeLayout getParentLayout() {
            return parentLayout;
        }

        public TextView getSeeFullInfo() {
            return seeFullInfo;
        }

        public TextView getConfigurableLabel() {
            return configurableLabel;
        }

        public TextView getConfigurablePoint() {
            return configurablePoint;
        }

        public TextView getVenueTxtConfig() {
            return venueTxtConfig;
        }

        public TextView getAvgPointVenue() {
            return avgPointVenue;
        }

        public LinearLayout getMainContainer() {
            return mainContainer;
        }

        public TextView getPlayerForm() {
            return playerForm;
        }

        public TextView getAvgPoint() {
            return avgPoint;
        }

        public TextView getSelectedBy() {
            return selectedBy;
        }

        public TextView getPointOne() {
            return pointOne;
        }

        public TextView getPointTwo() {
            return pointTwo;
        }

        public TextView getPointThree() {
            return pointThree;
        }

        public TextView getPointFour() {
            return pointFour;
        }

        public TextView getPointFive() {
            return pointFive;
        }

        public TextView getPlayerName() {
            return playerName;
        }

        public TextView getPlayerCredit() {
            return playerCredit;
        }

        public ImageView getRoleIcon() {
            return roleIcon;
        }

        public TextView getTeamPoints() {
            return teamPoints;
        }

        public TextView getLastXiLabel() {
            return lastXiLabel;
        }

        public TextView getPredictedLabel() {
            return predictedLabel;
        }

        public TextView getTeamName() {
            return teamName;
        }

        /**
         * Every listener set here is this holder, so one onClick tells taps apart by view id.
         */
        private void initView(View view) {
            // iv_info_click shares a branch with tv_point_one in onClick, both opening the
            // last-five tooltip.
            infoClick = view.findViewById(R.id.iv_info_click);
            infoClick.setOnClickListener(this);
            cardView = view.findViewById(R.id.card);
            playerContainer = (RelativeLayout) view.findViewById(R.id.ll_player_container);
            mainContainer = (LinearLayout) view.findViewById(R.id.ll_player_main_container);
            teamPoints = (TextView) view.findViewById(R.id.tv_team_points);
            predictedLabel = (TextView) view.findViewById(R.id.tv_is_predicted);
            lastXiLabel = (TextView) view.findViewById(R.id.tv_is_last_ix);
            playerCredit = (TextView) view.findViewById(R.id.tv_player_credit);
            playerName = (TextView) view.findViewById(R.id.tv_player_name);
            addButton = (ImageView) view.findViewById(R.id.iv_add);
            roleIcon = (ImageView) view.findViewById(R.id.iv_player_role);
            // Taps on the row itself fall to the final branch of onClick and reach the fragment's
            // listener.
            view.setOnClickListener(this);
            addButton.setOnClickListener(this);
            lastPlayedContainer = (LinearLayout) view.findViewById(R.id.ll_lastplayedcontainer);
            playingText = view.findViewById(R.id.tv_is_playing);
            // The role icon is looked up a second time only to attach the listener; it is the same
            // view stored in roleIcon above.
            view.findViewById(R.id.iv_player_role).setOnClickListener(this);
            teamName = (TextView) view.findViewById(R.id.tv_team_name);

            infoIcon = (ImageView) view.findViewById(R.id.iv_info);
            infoIcon.setOnClickListener(this);

            selectedBy = (TextView) view.findViewById(R.id.tv_selected_by);

            playerInfoLayout = (LinearLayout) view.findViewById(R.id.ll_player_info);

            configurableLayout = (LinearLayout) view.findViewById(R.id.ll_configrable);
            configurableLayout.setOnClickListener(this);

            formLayout = (LinearLayout) view.findViewById(R.id.ll_player_form);
            formLayout.setOnClickListener(this);

            seeFullInfo = (TextView) view.findViewById(R.id.tv_see_full_info);
            seeFullInfo.setOnClickListener(this);

            // material_card is not stored; its taps also reach the fragment's listener through the
            // final branch.
            view.findViewById(R.id.material_card).setOnClickListener(this);

            pointOne = (TextView) view.findViewById(R.id.tv_point_one);
            pointTwo = (TextView) view.findViewById(R.id.tv_point_two);
            pointThree = (TextView) view.findViewById(R.id.tv_point_three);
            pointFour = (TextView) view.findViewById(R.id.tv_point_four);
            pointFive = (TextView) view.findViewById(R.id.tv_point_five);
            // Of the five point chips only the first is clickable, and it opens the same tooltip
            // as iv_info_click.
            pointOne.setOnClickListener(this);
            playerForm = (TextView) view.findViewById(R.id.tv_player_form);
            avgPoint = (TextView) view.findViewById(R.id.tv_avg_point);

            avgPointVenue = (TextView) view.findViewById(R.id.tv_avg_point_on_vanue);

            venueTxtConfig = (TextView) view.findViewById(R.id.tv_avg_point_on_vanue_txt_config);

            configurablePoint = (TextView) view.findViewById(R.id.tv_configrable_point);

            configurableLabel = (TextView) view.findViewById(R.id.tv_configurable);

            pointsLayout = (LinearLayout) view.findViewById(R.id.ll_p_point);

            parentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent);

        }

        /**
         * The whole handler runs inside a catch that prints any exception; for example a row with
         * no adapter position returns -1, the list lookup throws, and the tap then does nothing
         * more.
         */
        @Override
        public void onClick(View v) {
            // transitionMode is reset before any branch runs, so later binds stop applying the
            // activity's isInfoExpanded to every row and use each row's isRowStatus instead.
            try {
                ((CreateTeamActivity) getContext()).transitionMode = 0;


                // The role icon, info icon and form layout all toggle the inline panel.
                if (v.getId() == R.id.iv_player_role
                        || v.getId() == R.id.iv_info
                        || v.getId() == R.id.ll_player_form
                ) {
                    // On the first row a status of "1", in any case, also shows the full-info
                    // tooltip; the toggle below checks for exactly "1", so both can happen on one
                    // tap.
                    if (getAdapterPosition() == 0 && !TextUtils.isEmpty(getActivity().infoButtonStatus)
                            && getActivity().infoButtonStatus.equalsIgnoreCase("1")) {

                        getActivity().showFullInfoTooltip();
                    }
                    // expand or collapse the inline info panel of this row
                    if (!TextUtils.isEmpty(((CreateTeamActivity) getContext()).infoButtonStatus)
                            && ((CreateTeamActivity) getContext()).infoButtonStatus.equals("1")) {

                        // The panel's current visibility decides the direction: visible collapses
                        // and anything else expands. The choice goes both to the shared expanded
                        // field read by animateInfoLayout and to the row's isRowStatus read on
                        // rebind.
                        if (playerInfoLayout.getVisibility() == View.VISIBLE) {
                            SelectPlayerAdapter.this.expanded = false;
                            // The player is looked up by current adapter position, so the saved
                            // state follows the player even if rows moved since binding.
                            players.get(getAdapterPosition()).isRowStatus = false;
                        } else {
                            SelectPlayerAdapter.this.expanded = true;
                            players.get(getAdapterPosition()).isRowStatus = true;
                            // When expanding, the collapse icon and see-full-info link are shown
                            // before the animation; when collapsing, they are hidden only in
                            // onAnimationEnd.
                            infoIcon.setImageResource(R.mipmap.ic_collaps);
                            infoIcon.setVisibility(View.VISIBLE);
                            seeFullInfo.setVisibility(View.VISIBLE);
                        }
                        // animateInfoLayout must run after expanded is set above, since it reads
                        // that field to choose its direction.
                        animateInfoLayout(playerInfoLayout, seeFullInfo, infoIcon);
                    }
                }
                else if(v.getId() == R.id.iv_info_click
                        || v.getId() == R.id.tv_point_one)
                {
                    // The tooltip tap is logged with trackGameIcons using only the label argument,
                    // all other arguments null, before the tooltip is shown.
                    CleverTapEvents.trackGameIcons(null,
                            null, "See Full Info (Button)", null,null);
                    getActivity().showLastFiveTooltip();
                }
                else if(v.getId() == R.id.ll_configrable)
                {
                    // performClick on seeFullInfo calls this same onClick with seeFullInfo's id,
                    // which falls into the final branch, so configurable-layout taps reach the
                    // fragment's listener as if the link were tapped.
                    seeFullInfo.performClick();
                }
                else {
                    // The add button, role card, see-full-info link and row taps all arrive here;
                    // the listener receives the tapped view so it can tell them apart.
                    clickListener.recyclerViewListClicked(
                            v, getAdapterPosition(), playerRole,
                            (MatchPlayers) getPlayers().get(getAdapterPosition())
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Animates the inline panel over 600 ms with SimpleHeightAnimation, passing 0 as its third
     * argument when expanding and 1 when collapsing, and sets the final visibility in the end
     * listener.
     */
    private void animateInfoLayout(LinearLayout view, TextView seeFullInfo, ImageView icon) {
        final boolean expandTarget = expanded;
        SimpleHeightAnimation simpleHeightAnimation;
        // The direction comes from the adapter-wide expanded field, so it must have been written
        // for this row immediately before this call, as onClick does.
        if (expanded)
            simpleHeightAnimation = new SimpleHeightAnimation(view, 600,
                    0, teamActivity, false
            );
        else
            simpleHeightAnimation = new SimpleHeightAnimation(view, 600,
                    1, teamActivity, false
            );
        // Only the end callback does work; the start and repeat callbacks are empty.
        simpleHeightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The direction is captured when the animation starts, so a toggle on another
                // row before then does not decide this panel's final visibility.
                if (expandTarget) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    icon.setImageResource(R.mipmap.ic_info_blue);
                    icon.setVisibility(View.INVISIBLE);
                    seeFullInfo.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Animating this panel's own view keeps each row's animation separate from animations on
        // other rows.
        view.startAnimation(simpleHeightAnimation);
    }

    /**
     * Writes up to five recent points into the chips, colouring each by whether its season_key
     * equals the activity's seasonKey.
     */
    private void bindRecentPoints(ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeans, PlayerViewHolder holder) {
        // The list is reversed in place, so the last parsed entry goes to pointOne; for a parsed
        // list a, b, c, pointOne shows c and pointThree shows a.
        Collections.reverse(previousMatchHistoryBeans);
        // Only sizes 1 to 5 are handled. An empty list hides the points row, and one with more
        // than five entries changes none of the five point views. Each entry's season_key must be
        // non-null because equals is called on it.
        if (previousMatchHistoryBeans.isEmpty()) {
            // This hides the chip row even though the caller has just made it VISIBLE, because
            // there is nothing to show.
            holder.getPointsLayout().setVisibility(View.INVISIBLE);
        } else if (previousMatchHistoryBeans.size() == 1) {
            // Unused chips are set GONE on each size branch so that chips left visible by a longer
            // history on a recycled holder disappear.
            holder.getPointOne().setVisibility(View.VISIBLE);
            holder.getPointTwo().setVisibility(View.GONE);
            holder.getPointThree().setVisibility(View.GONE);
            holder.getPointFour().setVisibility(View.GONE);
            holder.getPointFive().setVisibility(View.GONE);

            // The points string is shown exactly as parsed.
            holder.getPointOne().setText(previousMatchHistoryBeans.get(0).points);
            // A matching season gets the shape_point_blue background; any other key gets
            // shape_point_light_red. seasonKey is read from the activity at bind time.
            if (previousMatchHistoryBeans.get(0).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }
        } else if (previousMatchHistoryBeans.size() == 2) {
            // Two entries: the first two chips are shown and filled, the other three are set GONE.
            holder.getPointOne().setVisibility(View.VISIBLE);
            holder.getPointTwo().setVisibility(View.VISIBLE);
            holder.getPointThree().setVisibility(View.GONE);
            holder.getPointFour().setVisibility(View.GONE);
            holder.getPointFive().setVisibility(View.GONE);

            holder.getPointOne().setText(previousMatchHistoryBeans.get(0).points);
            holder.getPointTwo().setText(previousMatchHistoryBeans.get(1).points);


            if (previousMatchHistoryBeans.get(0).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(1).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (previousMatchHistoryBeans.size() == 3) {
            // Three entries: chips one to three are filled and coloured, four and five are set
            // GONE.
            holder.getPointOne().setVisibility(View.VISIBLE);
            holder.getPointTwo().setVisibility(View.VISIBLE);
            holder.getPointThree().setVisibility(View.VISIBLE);
            holder.getPointFour().setVisibility(View.GONE);
            holder.getPointFive().setVisibility(View.GONE);

            holder.getPointOne().setText(previousMatchHistoryBeans.get(0).points);
            holder.getPointTwo().setText(previousMatchHistoryBeans.get(1).points);
            holder.getPointThree().setText(previousMatchHistoryBeans.get(2).points);

            if (previousMatchHistoryBeans.get(0).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(1).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(2).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (previousMatchHistoryBeans.size() == 4) {
            // Four entries: only the fifth chip is set GONE.
            holder.getPointOne().setVisibility(View.VISIBLE);
            holder.getPointTwo().setVisibility(View.VISIBLE);
            holder.getPointThree().setVisibility(View.VISIBLE);
            holder.getPointFour().setVisibility(View.VISIBLE);
            holder.getPointFive().setVisibility(View.GONE);

            holder.getPointOne().setText(previousMatchHistoryBeans.get(0).points);
            holder.getPointTwo().setText(previousMatchHistoryBeans.get(1).points);
            holder.getPointThree().setText(previousMatchHistoryBeans.get(2).points);
            holder.getPointFour().setText(previousMatchHistoryBeans.get(3).points);

            if (previousMatchHistoryBeans.get(0).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(1).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(2).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(3).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointFour().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointFour().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

        } else if (previousMatchHistoryBeans.size() == 5) {
            // Five entries fill every chip; colours are decided per entry, so one row can mix blue
            // and light red chips.
            holder.getPointOne().setVisibility(View.VISIBLE);
            holder.getPointTwo().setVisibility(View.VISIBLE);
            holder.getPointThree().setVisibility(View.VISIBLE);
            holder.getPointFour().setVisibility(View.VISIBLE);
            holder.getPointFive().setVisibility(View.VISIBLE);

            holder.getPointOne().setText(previousMatchHistoryBeans.get(0).points);
            holder.getPointTwo().setText(previousMatchHistoryBeans.get(1).points);
            holder.getPointThree().setText(previousMatchHistoryBeans.get(2).points);
            holder.getPointFour().setText(previousMatchHistoryBeans.get(3).points);
            holder.getPointFive().setText(previousMatchHistoryBeans.get(4).points);

            if (previousMatchHistoryBeans.get(0).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointOne().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(1).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(2).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(3).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointFour().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointFour().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }

            if (previousMatchHistoryBeans.get(4).season_key.equals(teamActivity.seasonKey)) {
                holder.getPointFive().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
            } else {
                holder.getPointFive().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, with no element type, which is why
     * onClick casts each element to MatchPlayers.
     */
    public ArrayList getPlayers() {
        return players;
    }

    /**
     * The context is the CreateTeamActivity that onClick casts it to.
     */
    public Context getContext() {
        return context;
    }

    /**
     * The same instance as getContext, already typed as CreateTeamActivity.
     */
    public CreateTeamActivity getActivity() {
        return teamActivity;
    }

    /**
     * Runs only while CreateTeamFragment.isExpertViewOn is set; otherwise the visibility changes
     * that follow in onBindViewHolder apply at once without animation.
     */
    private void runTransition(RelativeLayout playerContainer,
                               LinearLayout lastPlayedContainer,
                               LinearLayout playerInfoLayout,
                               RelativeLayout relativeLayout) {
        // isExpertViewOn is a static flag on the fragment class, so it is read fresh on every
        // bind.
        if (CreateTeamFragment.isExpertViewOn) {
            TransitionSet transitionSet = new TransitionSet();
            // Excluding these three views leaves them out of the bounds animation while the rest
            // of the parent layout animates.
            transitionSet.excludeTarget(playerContainer, true);
            transitionSet.excludeTarget(lastPlayedContainer, true);
            transitionSet.excludeTarget(playerInfoLayout, true);
            // 600 ms matches the duration used by animateInfoLayout, so tap and bind animations
            // run for the same time.
            transitionSet.setDuration(600);
            transitionSet.addTransition(new ChangeBounds());

            Transition transition = transitionSet;
            // A Scene built from only the parent layout has no new layout to inflate;
            // TransitionManager.go takes the layout as it is now as the start, and the changes
            // made right after this call become the end state that ChangeBounds animates.
            Scene scene = new Scene(relativeLayout);
            TransitionManager.go(scene, transition);
        }
    }
}
