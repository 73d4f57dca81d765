/*
 * Shows the user's saved teams as cards with per-role player counts and captain and vice-captain
 * initials, and lets the user select teams. Each UserTeam carries its own rowSelected flag, which
 * binding reads to choose the card colours. Tapping the card top or its check box toggles that
 * flag. In "MULTIPLE_LEAGUE" mode several teams may be selected, and each change is reported
 * through addTeam or removeTeam. In any other mode, selecting a team clears the rest and reports
 * one team number, with "-1" sent on deselect. The host context decides which activity receives
 * these callbacks, and a separate preview tap asks the host to open a preview for that row.
 */
package app.league.adapter;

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

import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiConfirmationActivityMultiTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueTeamsActivity;
import com.brareno.Models.Players;
import com.brareno.R;

import java.util.ArrayList;

public class TeamConfirmationAdapter extends RecyclerView.Adapter<TeamConfirmationAdapter.TeamViewHolder> {
    /**
     * Selection flags on these objects are changed by the click handlers and are read back on
     * every bind.
     */
    public ArrayList<UserTeam> teams;
    /**
     * Also serves as the callback target. Click handlers cast it to
     * KabaddiConfirmationActivityMultiTeam, or otherwise to KabaddiJoinedLeagueTeamsActivity, so
     * it must be one of these two types.
     */
    public Context context;
    /**
     * Compared with "MULTIPLE_LEAGUE" in the click handlers; any other value gives single
     * selection. It must be non-null once a card is clicked.
     */
    public String leagueType;

    public TeamConfirmationAdapter(Context context, ArrayList<UserTeam> teams, String leagueType) {
        this.context = context;
        this.teams = teams;
        this.leagueType = leagueType;
        LayoutInflater.from(context);
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // View type 1 uses the original card layout; any other type uses the new layout.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.kabaddi_adapter_confirmation_my_team, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.kabaddi_adapter_confirmation_my_team_new, parent, false);
        }
        return new TeamViewHolder(view);
    }



    @Override
    public int getItemViewType(int position) {
        // The choice depends only on the host and the list size, so every row gets the same type.
        // For example, in the joined-league screen, three teams give type 2 and one team gives
        // type 1.
        if (context != null && context instanceof KabaddiJoinedLeagueTeamsActivity && teams.size() > 1) {
            return 2;
        }
        return 1;
    }



    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {

        // Both branches set the same views to their selected or unselected look. Each must assign
        // every style, because recycled holders otherwise keep colours from another team.
        if (teams.get(position).isRowSelected()) {
            holder.checkBox.setSelected(true);
            holder.headerLayout.setBackground(context.getResources().getDrawable(R.color.my_team_header_blue));
            holder.captainName.setTextColor(context.getResources().getColor(R.color.white));
            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.white));
            holder.captainBadge.setTextColor(context.getResources().getColor(R.color.white));
            holder.viceCaptainBadge.setTextColor(context.getResources().getColor(R.color.white));
            holder.captainLayout.setBackgroundResource(R.mipmap.ic_cvc_bg_selected);
            holder.captainLayout.getBackground().setTint(context.getResources().getColor(R.color.team_card_foreground));
            holder.captainLayout.getBackground().setTint(context.getResources().getColor(R.color.team_card_foreground));
            holder.captainName.setTextColor(context.getResources().getColor(R.color.white));
            holder.allRounderLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.defenderLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.raiderLabel.setTextColor(context.getResources().getColor(R.color.white));

            holder.allRounderCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.allRounderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            holder.defenderCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.defenderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            holder.raiderCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.raiderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));
            holder.teamCountView.setTextColor(context.getResources().getColor(R.color.white));

            holder.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.my_team_header_blue));
            holder.bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.my_team_bottom_blue));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.view_selected_color));

        } else {


            holder.checkBox.setSelected(false);

            holder.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.my_team_header));
            holder.bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.captainName.setTextColor(context.getResources().getColor(R.color.black));
            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.black));
            holder.captainBadge.setTextColor(context.getResources().getColor(R.color.black));
            holder.viceCaptainBadge.setTextColor(context.getResources().getColor(R.color.black));
            // Replacing the background resource swaps in a fresh drawable, so the tint applied in
            // the selected branch does not carry over.
            holder.captainLayout.setBackgroundResource(R.mipmap.ic_cvc_bg);
            holder.allRounderLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.defenderLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.raiderLabel.setTextColor(context.getResources().getColor(R.color.colorGray));

            holder.allRounderCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.allRounderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            holder.defenderCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.defenderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            holder.raiderCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.raiderCountView.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));
            holder.teamCountView.setTextColor(context.getResources().getColor(R.color.black));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.view_color));


        }


        UserTeam userTeam = teams.get(position);

        // Team label, for example "Team 3" when team_number is 3.
        holder.teamCountView.setText(context.getResources().getString(R.string.team) + " " + userTeam.team_number);

        // Counts are recomputed from the team's player list on every bind rather than stored.
        ArrayList<Players> players = userTeam.players;
        int raiderCount = 0;
        int defenderCount = 0;
        int allRounderCount = 0;
        // Cleared first so a team lacking a captain or vice-captain does not show initials left
        // from a recycled card.
        holder.captainName.setText("");
        holder.viceCaptainName.setText("");

        // Roles must match "raider", "defender" or "allrounder" exactly; any other role is counted
        // in none. For example, 3 raiders, 2 defenders and 2 all-rounders display 3, 2 and 2.
        // Players with a null player_role are skipped, and if two players carry the same role the
        // later one's initials win.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getPlayer_playing_role().equals("raider")) {
                raiderCount++;
            } else if (players.get(i).getPlayer_playing_role().equals("defender")) {
                defenderCount++;
            } else if (players.get(i).getPlayer_playing_role().equals("allrounder")) {
                allRounderCount++;
            }

            if (players.get(i).getPlayer_role() != null) {
                if (players.get(i).getPlayer_role().equals("captain")) {
                    holder.captainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                } else if (players.get(i).getPlayer_role().equals("vice_captain")) {
                    holder.viceCaptainName.setText("" + AppUtils.getInitials(players.get(i).getPlayer_name()));
                }
            }
        }

        // The empty-string prefix turns the count into text. Passing a bare int to setText would
        // be read as a string resource id.
        holder.raiderCountView.setText("" + raiderCount);
        holder.defenderCountView.setText("" + defenderCount);
        holder.allRounderCountView.setText("" + allRounderCount);


    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Holds the card's views. Its listeners change selection through the enclosing adapter and
     * notify the host activity.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {

        public TextView captainBadge, viceCaptainBadge, captainName, viceCaptainName, allRounderLabel, defenderLabel, raiderLabel;
        public LinearLayout captainLayout, bottomLayout;
        public RelativeLayout topLayout, headerLayout;
        public TextView teamCountView, raiderCountView, defenderCountView, allRounderCountView;
        public ImageView checkBox;
        public View divider;

        public TeamViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }


        public final void initView(View itemView) {
            topLayout = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            captainName = itemView.findViewById(R.id.tv_captain);
            viceCaptainName = itemView.findViewById(R.id.tv_vice_captain);
            captainBadge = itemView.findViewById(R.id.tv_c);
            viceCaptainBadge = itemView.findViewById(R.id.tv_v_c);
            captainLayout = itemView.findViewById(R.id.ll_captain);
            allRounderLabel = itemView.findViewById(R.id.tv_label_ar);
            defenderLabel = itemView.findViewById(R.id.tv_label_def);
            raiderLabel = itemView.findViewById(R.id.tv_label_raider);
            teamCountView = itemView.findViewById(R.id.tv_team_count);
            raiderCountView = itemView.findViewById(R.id.tv_raider_count);
            defenderCountView = itemView.findViewById(R.id.tv_def_count);
            allRounderCountView = itemView.findViewById(R.id.tv_ar_count);
            LinearLayout editCloneLayout = itemView.findViewById(R.id.ll_edit_clone_pre);

            checkBox = itemView.findViewById(R.id.iv_check_box);
            headerLayout = itemView.findViewById(R.id.ll_top);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            divider = itemView.findViewById(R.id.view);

            // A tap on the card's top area toggles selection, using the same logic as the check
            // box below.
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Deselect path: clears this team's flag and tells the host. In multi mode the
                    // host removes this team number; otherwise it receives "-1", meaning nothing
                    // is selected.
                    if (getOuterAdapter().teams.get(getAdapterPosition()).isRowSelected()) {
                        getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(false);

                        if (getContext() instanceof KabaddiConfirmationActivityMultiTeam) {
                            if (getLeagueType().equals("MULTIPLE_LEAGUE")) {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).removeTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).selectSingleTeam("-1");
                            }
                        } else {
                            ((KabaddiJoinedLeagueTeamsActivity) getContext()).saveSelectedTeam("-1");
                        }

                        // The whole list is refreshed so every card redraws from the updated
                        // flags.
                        notifyDataSetChanged();

                    } else {

                        // Single-selection mode clears all flags before setting this one. For
                        // example, with team 2 selected, tapping team 4 unselects 2, selects 4 and
                        // reports team 4's number. Multi mode leaves other selections in place.
                        if (!getLeagueType().equals("MULTIPLE_LEAGUE")) {
                            for (int i = 0; i < teams.size(); i++) {
                                teams.get(i).setRowSelected(false);
                            }
                        }
                        getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(true);

                        if (getContext() instanceof KabaddiConfirmationActivityMultiTeam) {
                            if (getLeagueType().equals("MULTIPLE_LEAGUE")) {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).addTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).selectSingleTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            }
                        } else {
                            ((KabaddiJoinedLeagueTeamsActivity) getContext()).saveSelectedTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                        }

                        // A full refresh is needed because in single mode a previously selected
                        // card elsewhere in the list has changed.
                        notifyDataSetChanged();
                    }

                }
            });

            // Preview does not touch selection; it only passes the row's adapter position to
            // whichever host activity is present.
            itemView.findViewById(R.id.iv_preview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof KabaddiConfirmationActivityMultiTeam) {
                        ((KabaddiConfirmationActivityMultiTeam) getContext()).openTeamPreview(getAdapterPosition());
                    } else {
                        ((KabaddiJoinedLeagueTeamsActivity) getContext()).openTeamPreview(getAdapterPosition());
                    }
                }
            });



            // Same toggle as the card top, so tapping either area has identical effects on flags
            // and host callbacks.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (getOuterAdapter().teams.get(getAdapterPosition()).isRowSelected()) {
                        getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(false);

                        if (getContext() instanceof KabaddiConfirmationActivityMultiTeam) {
                            if (getLeagueType().equals("MULTIPLE_LEAGUE")) {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).removeTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).selectSingleTeam("-1");
                            }
                        } else {
                            ((KabaddiJoinedLeagueTeamsActivity) getContext()).saveSelectedTeam("-1");
                        }

                        notifyDataSetChanged();

                    } else {

                        if (!getLeagueType().equals("MULTIPLE_LEAGUE")) {
                            for (int i = 0; i < teams.size(); i++) {
                                teams.get(i).setRowSelected(false);
                            }
                        }
                        getOuterAdapter().teams.get(getAdapterPosition()).setRowSelected(true);

                        if (getContext() instanceof KabaddiConfirmationActivityMultiTeam) {
                            if (getLeagueType().equals("MULTIPLE_LEAGUE")) {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).addTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((KabaddiConfirmationActivityMultiTeam) getContext()).selectSingleTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                            }
                        } else {
                            ((KabaddiJoinedLeagueTeamsActivity) getContext()).saveSelectedTeam(getOuterAdapter().teams.get(getAdapterPosition()).team_number);
                        }

                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    private String getLeagueType() {
        return leagueType;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Returns the enclosing adapter so the anonymous listeners in the holder can reach its team
     * list explicitly.
     */
    final TeamConfirmationAdapter getOuterAdapter() {
        return TeamConfirmationAdapter.this;
    }
}
