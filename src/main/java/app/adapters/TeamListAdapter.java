/*
 * Shows a list of fantasy teams as RecyclerView cards, each with per-role player counts, captain
 * and vice-captain initials, an optional wizard line, note text and selected or unselected
 * styling. The host activity decides most behaviour: on the join-confirmation screen it enables
 * edit, copy, non-playing markers and per-team notes, while the ranks screen only uses selection
 * and preview. Selection state lives on each UserTeam's row-selected flag. Taps on the checkbox or
 * card header toggle that flag, report the team number to the host activity, then call
 * notifyDataSetChanged so every card restyles. A league type of "MULTIPLE_LEAGUE" lets several
 * teams stay selected; any other value keeps at most one.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AllTeamRanksActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Models.Players;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;
import app.util.FileStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamViewHolder> {
    /**
     * Shared with the caller and changed in place: the click handlers flip each team's
     * row-selected flag here, and bind reads it back.
     */
    public ArrayList<UserTeam> teams;
    /**
     * Compared against "MULTIPLE_LEAGUE" ignoring case in onBindViewHolder, but with an exact
     * equals in the click handlers.
     */
    public String leagueType = "";
    /**
     * Also decides the host type: it is cast to JoinConfirmationActivity or AllTeamRanksActivity
     * to reach that screen's fields and callbacks.
     */
    public Context context;
    /**
     * Raw comma-separated string read from storage; it is set only when the host is
     * JoinConfirmationActivity and stays null otherwise.
     */
    public String selectedTeamsKey;
    /**
     * One entry per team, where team number N maps to index N-1; an entry equal to "a" means that
     * team shows no note.
     */
    public List<String> teamLabels;

    public TeamListAdapter(Context context, ArrayList<UserTeam> teams, String leagueType) {
        this.context = context;
        this.teams = teams;
        LayoutInflater.from(context);
        this.leagueType = leagueType;
        if (context instanceof JoinConfirmationActivity) {
            // The storage key is "c_" followed by the host's fantasy type and match key; for
            // example fantasy type "1" and match key "m9" give "c_1m9".
            this.selectedTeamsKey = FileStorage.read(this.context.getApplicationContext(), "c_" + ((JoinConfirmationActivity) context).fantasyType + ((JoinConfirmationActivity) context).matchKey);
            // String.split drops trailing empty strings, so "a,Bench," gives two entries, not
            // three. Arrays.asList returns a fixed-size list backed by the split array.
            this.teamLabels = Arrays.asList(selectedTeamsKey.split(","));
        }
    }

    /**
     * Holders are recycled, so each branch sets colours, backgrounds and selected flags again for
     * its own state; otherwise a card would keep the look of the last team bound to it. The later
     * steps fill text, counts and visibility from the team's players.
     */
    @Override public void onBindViewHolder(TeamListAdapter.TeamViewHolder holder, int position) {
        // Selected cards get white text and blue backgrounds. The selected flag on the four icons
        // lets their selector drawables switch images.
        if (teams.get(position).isRowSelected()) {
            holder.checkBox.setSelected(true);
            holder.copyButton.setSelected(true);
            holder.editButton.setSelected(true);
            holder.previewButton.setSelected(true);
            // This drawable is replaced by the background colour set on topRow further down,
            // because the later call wins.
            holder.topRow.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.color.my_team_header_blue));
            holder.captainLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.viceCaptainLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            // The captain block's background resource is replaced before it is tinted, so the tint
            // applies to the selected-state bitmap.
            holder.captainLayout.setBackgroundResource(R.mipmap.ic_cvc_bg_selected);
            holder.captainLayout.getBackground().setTint(getContext(TeamListAdapter.this).getResources().getColor(R.color.team_card_foreground));
            holder.captainName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.captainName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.viceCaptainName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.allRounderLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));

            holder.keeperLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.batsmanLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.bowlerLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));

            holder.keeperCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.keeperCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.allRounderCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.allRounderCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.batsmanCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.batsmanCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_blue_bg));


            holder.bowlerCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.bowlerCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.teamCountText.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            // A solid colour here overrides the drawable given to topRow at the start of this
            // branch.
            holder.topRow.setBackgroundColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.my_team_header_blue));
            holder.bottomRow.setBackgroundColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.my_team_bottom_blue));
            holder.divider.setBackgroundColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.view_selected_color));


            // Wizard Role

            holder.wizardRole.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            // The wizard role badge switches to an outlined white style so it stays visible on the
            // blue background.
            holder.wizardRole.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.white_strock_captain));
            holder.wizardName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.teamNotes.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));

        } else {
            // Unselected cards go back to the light header, white body, black names and grey role
            // labels.
            holder.checkBox.setSelected(false);
            holder.copyButton.setSelected(false);
            holder.editButton.setSelected(false);
            holder.previewButton.setSelected(false);
            holder.topRow.setBackgroundColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.my_team_header));
            holder.bottomRow.setBackgroundColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.white));
            holder.captainName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
            holder.viceCaptainName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
            holder.captainLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
            holder.viceCaptainLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
            // A tint list is used here instead of replacing the background resource, so the
            // selected-state bitmap set in the other branch stays but is shown in light grey.
            holder.captainLayout.setBackgroundTintList(ColorStateList.valueOf(getContext(TeamListAdapter.this).getResources().getColor(R.color.new_grey_light)));
            holder.allRounderLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.colorGray));
            holder.keeperLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.colorGray));
            holder.batsmanLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.colorGray));
            holder.bowlerLabel.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.colorGray));
            holder.keeperCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.app_text));
            holder.keeperCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_gray_bg));

            holder.allRounderCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.app_text));
            holder.allRounderCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_gray_bg));

            holder.batsmanCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.app_text));
            holder.batsmanCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_gray_bg));


            holder.bowlerCount.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.app_text));
            holder.bowlerCount.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.circle_gray_bg));

            holder.teamCountText.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
            holder.divider.setBackgroundColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.view_color));

            // wizard Role Color
            holder.wizardRole.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.color_submit));
            // Restores the filled wizard badge that the selected branch swapped for the outlined
            // one.
            holder.wizardRole.setBackground(getContext(TeamListAdapter.this).getResources().getDrawable(R.drawable.wizard_solid_color_circle));
            holder.wizardName.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
            holder.teamNotes.setTextColor(getContext(TeamListAdapter.this).getResources().getColor(R.color.black));
        }

        final UserTeam team = teams.get(position);
        int batsman_count = 0, bowler_count = 0, keeper_count = 0, all_rounder_count = 0;
        // The same player list is scanned twice below: once for non-playing markers by seasonal
        // role, and once for counts and captain names by playing role.
        ArrayList<Players> players = team.players;

        // All four non-playing markers start hidden; the loop below only turns markers on, so this
        // reset clears markers left from a recycled card.
        holder.bowlerNonPlayingIcon.setVisibility(View.GONE);
        holder.batsmanNonPlayingIcon.setVisibility(View.GONE);
        holder.allRounderNonPlayingIcon.setVisibility(View.GONE);
        holder.keeperNonPlayingIcon.setVisibility(View.GONE);

        if (context instanceof JoinConfirmationActivity) {
            if (leagueType.equalsIgnoreCase("MULTIPLE_LEAGUE")) {
                // Copy is offered only while the number of teams listed is below the host's limit;
                // for example, with maxTeams 6, five teams show copy and six hide it. Single-team
                // leagues never show it.
                if (teams.size() >= ((JoinConfirmationActivity) context).maxTeams) {
                    holder.copyButton.setVisibility(View.GONE);
                } else {
                    holder.copyButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.copyButton.setVisibility(View.GONE);
            }
            holder.editButton.setVisibility(View.VISIBLE);
            // Markers are checked only once the host has a non-empty confirmed list; until then
            // every marker stays hidden.
            if (((JoinConfirmationActivity) context).playing22List != null && ((JoinConfirmationActivity) context).playing22List.size() > 0) {
                for (int i = 0; i < players.size(); i++) {
                    // A probe object carrying only the player key is built so indexOf can search
                    // the list. indexOf uses equals, so a match depends on how Playing22 compares
                    // instances.
                    Playing22 playing22 = new Playing22();
                    playing22.player_key = players.get(i).player_key;
                    int index = ((JoinConfirmationActivity) context).playing22List.indexOf(playing22);
                    // A player missing from the list turns on the marker for their seasonal role.
                    // One marker is shared per role, so two absent bowlers look the same as one.
                    // Roles outside the four listed set no marker.
                    if (index < 0) {
                        if (players.get(i).getSeasonal_role().equals("bowler")) {
                            holder.bowlerNonPlayingIcon.setVisibility(View.VISIBLE);
                        } else if (players.get(i).getSeasonal_role().equals("batsman")) {
                            holder.batsmanNonPlayingIcon.setVisibility(View.VISIBLE);
                        } else if (players.get(i).getSeasonal_role().equals("allrounder")) {
                            holder.allRounderNonPlayingIcon.setVisibility(View.VISIBLE);
                        } else if (players.get(i).getSeasonal_role().equals("keeper")) {
                            holder.keeperNonPlayingIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                holder.bowlerNonPlayingIcon.setVisibility(View.GONE);
                holder.batsmanNonPlayingIcon.setVisibility(View.GONE);
                holder.allRounderNonPlayingIcon.setVisibility(View.GONE);
                holder.keeperNonPlayingIcon.setVisibility(View.GONE);
            }


            // Notes are updated only when at least two labels were stored; with fewer, this block
            // leaves the notes view as it was.
            if (teamLabels != null && teamLabels.size() > 1) {
                // The team number is parsed as a 1-based index, and a non-numeric value throws
                // NumberFormatException. For example, team "3" with labels ["a","x","Bench"] reads
                // index 2 and shows "Bench"; team "1" reads "a" and hides the note; team "4" is
                // past the end and hides it.
                if (Integer.parseInt(team.team_number) <= teamLabels.size() && !teamLabels.get(Integer.parseInt(team.team_number) - 1).equals("a")) {
                    holder.teamNotes.setVisibility(View.VISIBLE);
                    holder.teamNotes.setText(teamLabels.get(Integer.parseInt(team.team_number) - 1));
                } else {
                    holder.teamNotes.setVisibility(View.GONE);
                }
            }

        } else {
            // On any other host, the notes, non-playing markers, edit and copy controls are all
            // hidden.
            holder.teamNotes.setVisibility(View.GONE);
            holder.allRounderNonPlayingIcon.setVisibility(View.GONE);
            holder.bowlerNonPlayingIcon.setVisibility(View.GONE);
            holder.batsmanNonPlayingIcon.setVisibility(View.GONE);
            holder.keeperNonPlayingIcon.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.copyButton.setVisibility(View.GONE);
        }

        // Header text is the localized "team" string, a space and the team number, for example
        // "Team 2".
        holder.teamCountText.setText(getContext(TeamListAdapter.this).getResources().getString(R.string.team) + " " + team.team_number);


        // Captain names are cleared before scanning, so a team with no captain or vice-captain
        // entry shows blanks instead of recycled names.
        holder.captainName.setText("");
        holder.viceCaptainName.setText("");

        // Fantasy type "5" shows the wizard row. That format also uses combined roles, and each
        // adds a multiplier tag to the wizard text.
        if (team.fantasy_type != null && team.fantasy_type.equals("5")) {
            holder.wizardLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < players.size(); i++) {
                // Counts go by playing role; roles other than the four listed are not counted in
                // any bucket.
                if (players.get(i).getPlayer_playing_role().equals("bowler")) {
                    bowler_count++;
                } else if (players.get(i).getPlayer_playing_role().equals("batsman")) {
                    batsman_count++;
                } else if (players.get(i).getPlayer_playing_role().equals("allrounder")) {
                    all_rounder_count++;
                } else if (players.get(i).getPlayer_playing_role().equals("keeper")) {
                    keeper_count++;
                }
                // Player role can be null for ordinary players, so it is checked before comparing;
                // the playing-role comparisons above have no such check.
                if (players.get(i).getPlayer_role() != null) {
                    if (players.get(i).getPlayer_role().equals("captain")) {
                        holder.captainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                    } else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                        holder.viceCaptainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                    } else if (players.get(i).getPlayer_role().equals("wizard")) {
                        // The wizard text is the player's initials followed by three spaces and
                        // the multiplier, for example initials "RS" give "RS   (3x)".
                        holder.wizardName.setText(AppUtils.getInitials(players.get(i).getPlayer_name()) + "   (3x)");
                    } else if (players.get(i).getPlayer_role().equals("captain_wizard")) {
                        // A captain who is also the wizard fills both the captain slot and the
                        // wizard row, tagged 5x. A vice-captain wizard gets 4.5x in the same way.
                        holder.captainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                        holder.wizardName.setText(AppUtils.getInitials(players.get(i).getPlayer_name()) + "   (5x)");
                    } else if (players.get(i).getPlayer_role().equals("vice_captain_wizard")) {
                        holder.viceCaptainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                        holder.wizardName.setText(AppUtils.getInitials(players.get(i).getPlayer_name()) + "   (4.5x)");
                    }
                }
            }
        } else {
            // Other formats hide the wizard row and only read the plain captain and vice-captain
            // roles.
            holder.wizardLayout.setVisibility(View.GONE);
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).getPlayer_playing_role().equals("bowler")) {
                    bowler_count++;
                } else if (players.get(i).getPlayer_playing_role().equals("batsman")) {
                    batsman_count++;
                } else if (players.get(i).getPlayer_playing_role().equals("allrounder")) {
                    all_rounder_count++;
                } else if (players.get(i).getPlayer_playing_role().equals("keeper")) {
                    keeper_count++;
                }
                if (players.get(i).getPlayer_role() != null) {
                    if (players.get(i).getPlayer_role().equals("captain")) {
                        holder.captainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                    } else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                        holder.viceCaptainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                    }
                }
            }
        }

        // String concatenation turns the int counts into text; a card whose players match no known
        // role shows "0" in each bucket.
        holder.bowlerCount.setText("" + bowler_count);
        holder.batsmanCount.setText("" + batsman_count);
        holder.allRounderCount.setText("" + all_rounder_count);
        holder.keeperCount.setText("" + keeper_count);
    }

    /**
     * View type 1 inflates the standard card layout, and any other type inflates the "_new"
     * variant. Both are read through the same view ids in TeamViewHolder.
     */
    @Override public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_confirmation_my_team, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_confirmation_my_team_new, parent, false);
        }
        return new TeamViewHolder(view);
    }

    /**
     * Type 2 is chosen only on the ranks screen when more than one team is listed. For example,
     * three teams there give 2 and one team gives 1, and the join screen always gives 1. The
     * result does not depend on position, so all rows share one layout.
     */
    @Override public int getItemViewType(int position) {
        if (context != null && context instanceof AllTeamRanksActivity) {
            if (teams.size() > 1) {
                return 2;
            }
        }
        return 1;
    }

    @Override public int getItemCount() {
        return this.teams.size();
    }

    /**
     * Caches the card's child views and attaches the click handlers once per holder. Each handler
     * looks up the current team through getAdapterPosition when it runs, because a recycled holder
     * can show a different team than the one it was created for.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public TextView bowlerCount, batsmanCount, allRounderCount, keeperCount, teamCountText;
        public TextView captainName;
        public TextView captainLabel, viceCaptainLabel, allRounderLabel, keeperLabel, batsmanLabel, bowlerLabel;
        public TextView viceCaptainName;
        public AppCompatImageView copyButton, editButton;
        public ImageView checkBox, previewButton, bowlerNonPlayingIcon, batsmanNonPlayingIcon, allRounderNonPlayingIcon, keeperNonPlayingIcon;
        public RelativeLayout wizardLayout, topLayout, topRow;
        public LinearLayout captainLayout, bottomRow;
        public TextView wizardName, wizardRole, teamNotes;
        public View divider;

        public TeamViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Copying works only on the join-confirmation host; the team and its current position go
         * to the host's cloneTeam.
         */
        private void onCopyClicked(View view) {
            if (context instanceof JoinConfirmationActivity) {
                ((JoinConfirmationActivity) context).cloneTeam(teams.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        /**
         * Editing likewise goes to the host's editTeam with the team and its current position;
         * other hosts ignore the tap.
         */
        private void onEditClicked(View view) {
            if (context instanceof JoinConfirmationActivity) {
                ((JoinConfirmationActivity) context).editTeam(teams.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        /**
         * Called from the constructor, so every field is set before the first bind. Listeners are
         * attached here once instead of in onBindViewHolder.
         */
        public final void initView(View view) {
            topLayout = view.findViewById(R.id.rl_top);
            captainName = view.findViewById(R.id.tv_captain);
            viceCaptainName = view.findViewById(R.id.tv_vice_captain);
            captainLabel = view.findViewById(R.id.tv_c);
            viceCaptainLabel = view.findViewById(R.id.tv_v_c);
            captainLayout = view.findViewById(R.id.ll_captain);
            copyButton = view.findViewById(R.id.iv_copy);
            editButton = view.findViewById(R.id.iv_edit);
            allRounderLabel = view.findViewById(R.id.tv_label_ar);
            batsmanLabel = view.findViewById(R.id.tv_label_bat);
            bowlerLabel = view.findViewById(R.id.tv_label_bowl);
            keeperLabel = view.findViewById(R.id.tv_label_wk);

            teamCountText = view.findViewById(R.id.tv_team_count);
            bowlerCount = view.findViewById(R.id.tv_bowl_count);
            batsmanCount = view.findViewById(R.id.tv_bat_count);
            allRounderCount = view.findViewById(R.id.tv_ar_count);
            keeperCount = view.findViewById(R.id.tv_wk_count);

            LinearLayout editClonePre = view.findViewById(R.id.ll_edit_clone_pre);
            checkBox = view.findViewById(R.id.iv_check_box);
            topRow = view.findViewById(R.id.ll_top);
            bottomRow = view.findViewById(R.id.ll_bottom);
            divider = view.findViewById(R.id.view);


            // wizard Role
            wizardLayout = view.findViewById(R.id.rl_wizrad);
            wizardName = view.findViewById(R.id.tv_wizrad_name);
            wizardRole = view.findViewById(R.id.tv_wizard_role);
            teamNotes = view.findViewById(R.id.tv_team_notes);

            bowlerNonPlayingIcon = view.findViewById(R.id.iv_bowl_non_playing);
            allRounderNonPlayingIcon = view.findViewById(R.id.iv_alr_non_playing);
            batsmanNonPlayingIcon = view.findViewById(R.id.iv_bat_non_playing);
            keeperNonPlayingIcon = view.findViewById(R.id.iv_wk_non_playing);
            previewButton = view.findViewById(R.id.iv_preview);
            // Copy and edit forward to the private handlers above; neither changes selection.
            copyButton.setOnClickListener(v -> TeamListAdapter.TeamViewHolder.this.onCopyClicked(v));
            editButton.setOnClickListener(v -> TeamListAdapter.TeamViewHolder.this.onEditClicked(v));


            // Toggles the tapped team. Deselecting reports removeTeam in multi-team leagues and
            // "-1" otherwise. Selecting first clears the other rows in single-team mode and then
            // reports the team number. A host that is not JoinConfirmationActivity is cast to
            // AllTeamRanksActivity.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (teams.get(getAdapterPosition()).isRowSelected()) {

                        teams.get(getAdapterPosition()).setRowSelected(false);
                        if (context instanceof JoinConfirmationActivity) {
                            if (getLeagueType(TeamListAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).removeTeam(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectOnlyTeam("-1");
                            }
                        } else {
                            ((AllTeamRanksActivity) TeamListAdapter.getContext(TeamListAdapter.this)).setSelectedTeam("-1");
                        }
                        // A full refresh is needed because bind alone sets the styling, and in
                        // single-team mode another row's look changes as well.
                        notifyDataSetChanged();
                    } else {
                        // In single-team mode every flag is cleared first, so only the tapped row
                        // is left selected; multi-team mode keeps earlier selections.
                        if (!getLeagueType(TeamListAdapter.this).equals("MULTIPLE_LEAGUE")) {
                            for (int i = 0; i < teams.size(); i++) {
                                teams.get(i).setRowSelected(false);
                            }
                        }
                        teams.get(getAdapterPosition()).setRowSelected(true);
                        if (context instanceof JoinConfirmationActivity) {
                            if (getLeagueType(TeamListAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectTeam(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectOnlyTeam(teams.get(getAdapterPosition()).team_number);
                            }
                        } else {
                            ((AllTeamRanksActivity) TeamListAdapter.getContext(TeamListAdapter.this)).setSelectedTeam(teams.get(getAdapterPosition()).team_number);
                        }
                        // The refresh runs before the limit check, so the tapped row is drawn as
                        // selected even when the message below appears.
                        notifyDataSetChanged();

                        if (context instanceof JoinConfirmationActivity) {
                            // The check reads the host's selected set after it was updated. For
                            // example, with maxTeams 3, a fourth selection gives size 4 > 3 and
                            // shows "You can select only 3 teams for this league." This handler
                            // does not clear the row's flag.
                            if (((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectedTeams.size() > ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).maxTeams) {
                                new DialogHelper().showErrorSnackbar(TeamListAdapter.getContext(TeamListAdapter.this), false, "You can select only " + ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).maxTeams + " teams for this league.");
                            }
                        }
                    }
                }
            });


            // This looks up the same view stored in previewButton and passes the current position
            // to whichever host is showing the list.
            view.findViewById(R.id.iv_preview).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (context instanceof JoinConfirmationActivity) {
                        ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).openTeamPreview(getAdapterPosition());
                    } else {
                        ((AllTeamRanksActivity) TeamListAdapter.getContext(TeamListAdapter.this)).openTeamPreview(getAdapterPosition());
                    }
                }
            });

            // Tapping the card header runs the same toggle as the checkbox, so any change to
            // selection rules must be made in both handlers.
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (teams.get(getAdapterPosition()).isRowSelected()) {

                        teams.get(getAdapterPosition()).setRowSelected(false);
                        if (context instanceof JoinConfirmationActivity) {
                            if (getLeagueType(TeamListAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).removeTeam(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectOnlyTeam("-1");
                            }
                        } else {
                            ((AllTeamRanksActivity) TeamListAdapter.getContext(TeamListAdapter.this)).setSelectedTeam("-1");
                        }
                        notifyDataSetChanged();
                    } else {
                        // As in the checkbox handler, single-team mode clears all rows before
                        // marking this one.
                        if (!getLeagueType(TeamListAdapter.this).equals("MULTIPLE_LEAGUE")) {
                            for (int i = 0; i < teams.size(); i++) {
                                teams.get(i).setRowSelected(false);
                            }
                        }
                        teams.get(getAdapterPosition()).setRowSelected(true);
                        if (context instanceof JoinConfirmationActivity) {
                            if (getLeagueType(TeamListAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectTeam(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectOnlyTeam(teams.get(getAdapterPosition()).team_number);
                            }
                        } else {
                            ((AllTeamRanksActivity) TeamListAdapter.getContext(TeamListAdapter.this)).setSelectedTeam(teams.get(getAdapterPosition()).team_number);
                        }
                        // The whole list is refreshed so the previously selected card loses its
                        // highlight.
                        notifyDataSetChanged();

                        if (context instanceof JoinConfirmationActivity) {
                            // The limit warning matches the checkbox path and also leaves the
                            // selection in place.
                            if (((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).selectedTeams.size() > ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).maxTeams) {
                                new DialogHelper().showErrorSnackbar(TeamListAdapter.getContext(TeamListAdapter.this), false, "You can select only " + ((JoinConfirmationActivity) TeamListAdapter.getContext(TeamListAdapter.this)).maxTeams + " teams for this league.");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessor that the holder's anonymous listeners use to reach the adapter's context.
     */
    public static Context getContext(TeamListAdapter teamListAdapter) {
        return teamListAdapter.context;
    }

    /**
     * Static accessor for the league type, used by the click handlers to choose between multi-team
     * and single-team behaviour.
     */
    public static String getLeagueType(TeamListAdapter teamListAdapter) {
        return teamListAdapter.leagueType;
    }
}
