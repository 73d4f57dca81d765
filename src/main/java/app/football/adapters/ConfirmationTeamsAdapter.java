/*
 * Lists a user's fantasy football teams as selectable cards, hosted by either the multi-team
 * confirmation screen or the joined-league teams screen, whichever Context is passed in. Each
 * card's colours come from the team's rowSelected flag, and its text comes from per-position
 * player counts and the captain and vice-captain initials. Tapping the card header or its check
 * box toggles that flag in the shared teams list and reports the team number to the hosting
 * activity. Every row is then redrawn with notifyDataSetChanged. The mode string decides whether
 * several teams may stay selected ("MULTIPLE_LEAGUE") or whether selecting one clears all the
 * others.
 */
package app.football.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueTeamsActivity;
import com.brareno.Models.Players;
import com.brareno.R;

import java.util.ArrayList;

public class ConfirmationTeamsAdapter extends RecyclerView.Adapter<ConfirmationTeamsAdapter.ConfirmationTeamViewHolder> {
    /**
     * Also the callback target: the click handlers cast it to
     * FootballConfirmationActivityMultiTeam when it is one, and cast any other context to
     * FootballJoinedLeagueTeamsActivity, so a different host activity fails that cast on the first
     * tap.
     */
    public Context context;
    /**
     * Selection policy: "MULTIPLE_LEAGUE" lets several rows stay selected and reports each toggle
     * through selectTeam or deselectTeam; with any other value, a tap that selects a row first
     * clears every other row.
     */
    public String mode = "";
    /**
     * The caller's list is stored, not copied, so rowSelected changes made by the click handlers
     * are visible through the same list outside the adapter.
     */
    public ArrayList<UserTeamKF> teams;

    public ConfirmationTeamsAdapter(Context context, ArrayList<UserTeamKF> teams, String type) {
        this.context = context;
        this.teams = teams;
        LayoutInflater.from(context);
        mode = type;
    }

    // The joined-teams screen uses the alternative layout when more than one team is listed.
    @Override
    public int getItemViewType(int index) {
        Context currentContext = context;
        // A null context, any other host activity, or a list of zero or one team all give type 1.
        // For example, three teams on the joined-teams screen give type 2, and one team there
        // gives type 1.
        if (currentContext == null || !(currentContext instanceof FootballJoinedLeagueTeamsActivity) || teams.size() <= 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public ConfirmationTeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Type 1 uses the standard card layout; any other value, which is 2 from getItemViewType,
        // uses the _new layout. Both layouts need every id that initView looks up, because
        // topContainer and checkBox get listeners without a null check.
        if (i == 1) {
            inflate = LayoutInflater.from(context).inflate(R.layout.football_adapter_confirmation_my_team, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.football_adapter_confirmation_my_team_new, viewGroup, false);
        }
        return new ConfirmationTeamViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ConfirmationTeamViewHolder confirmationTeamViewHolder, int i) {
        // Rows are recycled, so both branches set the same views' colours and backgrounds; a
        // property set in only one branch would carry over from whichever team was bound to this
        // holder before.
        if (teams.get(i).isRowSelected()) {
            confirmationTeamViewHolder.checkBox.setSelected(true);
            confirmationTeamViewHolder.topLayout.setBackground(context.getResources().getDrawable(R.color.my_team_header_blue));
            confirmationTeamViewHolder.captainView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.viceCaptainView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.captainLabel.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.viceCaptainLabel.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.captainLayout.setBackgroundResource(R.mipmap.ic_cvc_bg_selected);
            // Tints the selected background that was just set. The unselected branch replaces the
            // background resource instead of clearing a tint.
            confirmationTeamViewHolder.captainLayout.getBackground().setTint(context.getResources().getColor(R.color.team_card_foreground));
            confirmationTeamViewHolder.captainView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.goalkeeperLabel.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.defenderLabel.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.strikerLabel.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.midfielderLabel.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.goalkeeperCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.goalkeeperCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            confirmationTeamViewHolder.defenderCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.defenderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            confirmationTeamViewHolder.strikerCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.strikerCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            confirmationTeamViewHolder.midfielderCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.midfielderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            confirmationTeamViewHolder.teamCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.my_team_header_blue));
            confirmationTeamViewHolder.bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.my_team_bottom_blue));
            confirmationTeamViewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.view_selected_color));
        } else {
            confirmationTeamViewHolder.checkBox.setSelected(false);
            confirmationTeamViewHolder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.my_team_header));
            confirmationTeamViewHolder.bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.captainView.setTextColor(context.getResources().getColor(R.color.black));
            confirmationTeamViewHolder.viceCaptainView.setTextColor(context.getResources().getColor(R.color.black));
            confirmationTeamViewHolder.captainLabel.setTextColor(context.getResources().getColor(R.color.black));
            confirmationTeamViewHolder.viceCaptainLabel.setTextColor(context.getResources().getColor(R.color.black));
            confirmationTeamViewHolder.captainLayout.setBackgroundResource(R.mipmap.ic_cvc_bg);
            confirmationTeamViewHolder.goalkeeperLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            confirmationTeamViewHolder.defenderLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            confirmationTeamViewHolder.strikerLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            confirmationTeamViewHolder.midfielderLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            confirmationTeamViewHolder.goalkeeperCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.goalkeeperCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            confirmationTeamViewHolder.defenderCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.defenderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            confirmationTeamViewHolder.strikerCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.strikerCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            confirmationTeamViewHolder.midfielderCountView.setTextColor(context.getResources().getColor(R.color.white));
            confirmationTeamViewHolder.midfielderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            confirmationTeamViewHolder.teamCountView.setTextColor(context.getResources().getColor(R.color.black));
            confirmationTeamViewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.view_color));
        }
        UserTeamKF userTeamKF = teams.get(i);
        // For fantasy type "1" the label is the team string, a space and team_number; for other
        // types this method leaves the label's text as it is.
        if (userTeamKF.getFantasy_type().equals("1")) {
            confirmationTeamViewHolder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + userTeamKF.team_number);
        }
        ArrayList<Players> selectedPlayersList = userTeamKF.getPlayersList();
        int midCount = 0;
        int strkCount = 0;
        int gkCont = 0;
        int defCount = 0;
        // Cleared first so a recycled row does not show the previous team's initials when this
        // team has no player with that role.
        confirmationTeamViewHolder.captainView.setText("");
        confirmationTeamViewHolder.viceCaptainView.setText("");
        // One pass tallies positions and finds the captain pair. Roles are compared ignoring case:
        // "forward" counts toward the striker total, and any role other than midfielder, forward
        // or goalkeeper counts as a defender. Example: roles Goalkeeper, four Defender, four
        // Midfielder and two Forward give counts of 1, 4, 4 and 2.
        for (int index = 0; index < selectedPlayersList.size(); index++) {
            if (selectedPlayersList.get(index).getPlayer_playing_role().equalsIgnoreCase("midfielder")) {
                midCount++;
            } else if (selectedPlayersList.get(index).getPlayer_playing_role().equalsIgnoreCase("forward")) {
                strkCount++;
            } else if (selectedPlayersList.get(index).getPlayer_playing_role().equalsIgnoreCase("goalkeeper")) {
                gkCont++;
            } else {
                defCount++;
            }
            // player_role may be null and is then skipped. Only the exact values "captain" and
            // "vice_captain" match, and if several players carry one of them, the later player in
            // the list wins.
            if (selectedPlayersList.get(index).getPlayer_role() != null) {
                if (selectedPlayersList.get(index).getPlayer_role().equals("captain")) {
                    confirmationTeamViewHolder.captainView.setText("" + AppUtils.getInitials(selectedPlayersList.get(index).getPlayer_name()));
                } else if (selectedPlayersList.get(index).getPlayer_role().equals("vice_captain")) {
                    confirmationTeamViewHolder.viceCaptainView.setText("" + AppUtils.getInitials(selectedPlayersList.get(index).getPlayer_name()));
                }
            }
        }
        // Counts are turned into strings by concatenation because setText with a bare int would
        // treat it as a string resource id.
        confirmationTeamViewHolder.goalkeeperCountView.setText("" + gkCont);
        confirmationTeamViewHolder.defenderCountView.setText("" + defCount);
        confirmationTeamViewHolder.strikerCountView.setText("" + strkCount);
        confirmationTeamViewHolder.midfielderCountView.setText("" + midCount);
    }

    @Override
    public int getItemCount() {
        // teams is dereferenced without a null check here and in onBindViewHolder, so the
        // constructor needs a non-null list.
        return teams.size();
    }

    /**
     * Holds one card's views and wires its three click targets; as an inner class it reads and
     * writes the enclosing adapter's teams, mode and context.
     */
    public class ConfirmationTeamViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout topContainer;
        public TextView captainView, viceCaptainView, captainLabel, viceCaptainLabel, goalkeeperLabel, defenderLabel, strikerLabel, midfielderLabel, teamCountView, strikerCountView,
                goalkeeperCountView, defenderCountView, midfielderCountView;
        public LinearLayout captainLayout;
        public ImageView checkBox;
        public RelativeLayout topLayout;
        public LinearLayout bottomLayout;
        public View divider;

        public ConfirmationTeamViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Called from the constructor; being final, it cannot be overridden and run by a subclass
         * before that subclass is initialised.
         */
        public final void initView(View view) {
            topContainer = view.findViewById(R.id.rl_top);
            captainView = view.findViewById(R.id.tv_captain);
            viceCaptainView = view.findViewById(R.id.tv_vice_captain);
            captainLabel = view.findViewById(R.id.tv_c);
            viceCaptainLabel = view.findViewById(R.id.tv_v_c);
            captainLayout = view.findViewById(R.id.ll_captain);
            goalkeeperLabel = view.findViewById(R.id.tv_label_gk);
            defenderLabel = view.findViewById(R.id.tv_label_def);
            strikerLabel = view.findViewById(R.id.tv_labal_strk);
            midfielderLabel = view.findViewById(R.id.tv_label_mid);
            teamCountView = view.findViewById(R.id.tv_team_count);
            strikerCountView = view.findViewById(R.id.tv_strk_count);
            goalkeeperCountView = view.findViewById(R.id.tv_gk_count);
            defenderCountView = view.findViewById(R.id.tv_def_count);
            midfielderCountView = view.findViewById(R.id.tv_mid_count);
            LinearLayout layout = view.findViewById(R.id.ll_edit_clone_pre);
            checkBox = view.findViewById(R.id.iv_check_box);
            topLayout = view.findViewById(R.id.ll_top);
            bottomLayout = view.findViewById(R.id.ll_bottom);
            divider = view.findViewById(R.id.view);
            // Tapping the card header toggles selection. The check-box listener below runs
            // identical logic, so a change to one handler needs the same change in the other.
            topContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder no longer maps to an item, for example after
                    // removal or before a pending update is laid out, so there is no team to
                    // toggle.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Deselect path: the flag is cleared and the host is told. In multi mode only
                    // this team_number is removed, while in single mode, and on the joined-teams
                    // screen, "-1" is reported to mean no team is selected.
                    if (getOuterAdapter().teams.get(getAdapterPosition()).isRowSelected()) {
                        getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(false);
                        if (ConfirmationTeamsAdapter.this.context instanceof FootballConfirmationActivityMultiTeam) {
                            if (ConfirmationTeamsAdapter.this.mode.equals("MULTIPLE_LEAGUE")) {
                                ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).deselectTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).selectSingleTeam("-1");
                            }
                        } else {
                            ((FootballJoinedLeagueTeamsActivity) ConfirmationTeamsAdapter.this.context).setSelectedTeamNumber("-1");
                        }
                        // Rebinds every row so each card's styling follows its flag; returning
                        // here skips the select path below.
                        ConfirmationTeamsAdapter.this.notifyDataSetChanged();
                        return;
                    }
                    // Outside "MULTIPLE_LEAGUE" every row is cleared before this one is marked, so
                    // after the tap only this team is selected. Example: tapping row 0 and then
                    // row 2 leaves only row 2 selected, whereas in "MULTIPLE_LEAGUE" both stay
                    // selected.
                    if (!ConfirmationTeamsAdapter.this.mode.equals("MULTIPLE_LEAGUE")) {
                        for (int i = 0; i < ConfirmationTeamsAdapter.this.teams.size(); i++) {
                            ConfirmationTeamsAdapter.this.teams.get(i).setRowSelected(false);
                        }
                    }
                    // Select path: marks the row, then reports its team_number through selectTeam
                    // in multi mode, selectSingleTeam in single mode, or setSelectedTeamNumber on
                    // the joined-teams screen.
                    getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(true);
                    if (ConfirmationTeamsAdapter.this.context instanceof FootballConfirmationActivityMultiTeam) {
                        if (ConfirmationTeamsAdapter.this.mode.equals("MULTIPLE_LEAGUE")) {
                            ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).selectTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                        } else {
                            ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).selectSingleTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                        }
                    } else {
                        ((FootballJoinedLeagueTeamsActivity) ConfirmationTeamsAdapter.this.context).setSelectedTeamNumber(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                    }
                    // A full refresh is needed here because the clearing loop may have changed
                    // rows other than the tapped one.
                    ConfirmationTeamsAdapter.this.notifyDataSetChanged();
                }
            });
            // The preview is opened by adapter position rather than by team_number, so the
            // position indexes the same order as teams.
            view.findViewById(R.id.iv_preview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (ConfirmationTeamsAdapter.this.context instanceof FootballConfirmationActivityMultiTeam) {
                        ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).openTeamPreview(getAdapterPosition());
                    } else {
                        ((FootballJoinedLeagueTeamsActivity) ConfirmationTeamsAdapter.this.context).openTeamPreview(getAdapterPosition());
                    }
                }
            });
            // Same toggle as the header click, reached through the check-box image.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (getOuterAdapter().teams.get(getAdapterPosition()).isRowSelected()) {
                        getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(false);
                        if (ConfirmationTeamsAdapter.this.context instanceof FootballConfirmationActivityMultiTeam) {
                            if (ConfirmationTeamsAdapter.this.mode.equals("MULTIPLE_LEAGUE")) {
                                ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).deselectTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).selectSingleTeam("-1");
                            }
                        } else {
                            ((FootballJoinedLeagueTeamsActivity) ConfirmationTeamsAdapter.this.context).setSelectedTeamNumber("-1");
                        }
                        ConfirmationTeamsAdapter.this.notifyDataSetChanged();
                        return;
                    }
                    if (!ConfirmationTeamsAdapter.this.mode.equals("MULTIPLE_LEAGUE")) {
                        for (int i = 0; i < ConfirmationTeamsAdapter.this.teams.size(); i++) {
                            ConfirmationTeamsAdapter.this.teams.get(i).setRowSelected(false);
                        }
                    }
                    getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(true);
                    if (ConfirmationTeamsAdapter.this.context instanceof FootballConfirmationActivityMultiTeam) {
                        if (ConfirmationTeamsAdapter.this.mode.equals("MULTIPLE_LEAGUE")) {
                            ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).selectTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                        } else {
                            ((FootballConfirmationActivityMultiTeam) ConfirmationTeamsAdapter.this.context).selectSingleTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                        }
                    } else {
                        ((FootballJoinedLeagueTeamsActivity) ConfirmationTeamsAdapter.this.context).setSelectedTeamNumber(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                    }
                    ConfirmationTeamsAdapter.this.notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns the enclosing adapter, the same object as ConfirmationTeamsAdapter.this used
         * elsewhere in the handlers.
         */
        final ConfirmationTeamsAdapter getOuterAdapter() {
            return ConfirmationTeamsAdapter.this;
        }
    }
}
