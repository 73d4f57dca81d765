/*
 * Shows a user's basketball teams as selectable cards, each with captain and vice-captain initials
 * and a player count for each of five positions, and reports selection changes to whichever of two
 * host activities supplied the context. onBindViewHolder restyles each card from its team's
 * row-selected flag and recounts roles from the team's player list. The click listeners set up in
 * TeamViewHolder flip those flags, tell the host, then rebind every row. The teams list and
 * leagueType are shared by binding and the listeners: "MULTIPLE_LEAGUE" allows several selected
 * rows, and any other value keeps at most one. The context must be one of the two activity types
 * the listeners cast to.
 */
package app.sports.basketball.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.brareno.SportsType.Activities.SportsJoinedLeagueTeamsActivity;

import app.util.AppUtils;

import java.util.ArrayList;

public class TeamConfirmationAdapter extends RecyclerView.Adapter<TeamConfirmationAdapter.TeamViewHolder> {

    /**
     * Held by reference: the listeners set isRowSelected on these elements, so the caller's list
     * sees the same selection state, and getItemCount follows its current size.
     */
    public ArrayList<UserTeamKF> teams;
    public Context context;
    /**
     * Compared with "MULTIPLE_LEAGUE" in both toggle listeners; that value permits several
     * selected rows, and any other value makes a new selection clear the others.
     */
    public String leagueType = "";

    public TeamConfirmationAdapter(Context context, ArrayList<UserTeamKF> teams, String leagueType, String leagueId) {
        this.context = context;
        this.teams = teams;
        LayoutInflater.from(context);
        this.leagueType = leagueType;
    }

    /**
     * Static readers of the context and league type; the holder's listeners reach the enclosing
     * adapter through them via TeamConfirmationAdapter.this.
     */
    public static Context getContext(TeamConfirmationAdapter adapter) {
        return adapter.context;
    }

    public static String getLeagueType(TeamConfirmationAdapter adapter) {
        return adapter.leagueType;
    }

    /**
     * The view type picks the layout: 1 inflates the standard card, and any other value, here only
     * 2, inflates the alternative card. Both layouts need every id that initView looks up, since
     * the holder sets listeners and styles on them without null checks.
     */
    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.basketball_adapter_confirmation_my_team, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.basketball_adapter_confirmation_my_team_new, viewGroup, false);
        }
        return new TeamViewHolder(view);
    }

    // The joined-league screen uses the alternative layout when it lists more than one team
    @Override
    public int getItemViewType(int position) {
        // Example: a joined-league host with three teams gets type 2 on every row; the same host
        // with one team, or the confirmation host with any number, gets 1.
        if (context != null && context instanceof SportsJoinedLeagueTeamsActivity && teams.size() > 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Every style is written in both branches because holders are recycled: a card last bound as
     * selected must be fully repainted when it is rebound to an unselected team, and the reverse.
     */
    @Override
    public void onBindViewHolder(TeamViewHolder holder, int i) {
        // Selected cards get the blue header, white text on names and labels, the selected captain
        // background tinted with the card foreground colour, blue count circles and the selected
        // divider colour.
        if (teams.get(i).isRowSelected()) {
            holder.checkBox.setSelected(true);

            holder.topRow.setBackground(context.getResources().getDrawable(R.color.my_team_header_blue));

            holder.teamName.setTextColor(context.getResources().getColor(R.color.white));
            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.white));
            holder.getCaptainLabel(holder).setTextColor(context.getResources().getColor(R.color.white));
            holder.getViceCaptainLabel(holder).setTextColor(context.getResources().getColor(R.color.white));

            holder.getCaptainRow(holder).setBackgroundResource(R.mipmap.ic_cvc_bg_selected);
            holder.getCaptainRow(holder).getBackground().setTint((context.getResources().getColor(R.color.team_card_foreground)));

            holder.pointGuardLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.smallForwardLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.shootingGuardLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.powerForwardLabel.setTextColor(context.getResources().getColor(R.color.white));
            holder.getCentreLabel(holder).setTextColor(context.getResources().getColor(R.color.white));

            holder.pointGuardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.pointGuardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.shootingGuardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.shootingGuardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.powerForwardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.powerForwardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.smallForwardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.smallForwardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.getCentreCount(holder).setTextColor(context.getResources().getColor(R.color.white));
            holder.getCentreCount(holder).setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.teamCount.setTextColor(context.getResources().getColor(R.color.white));

            holder.topRow.setBackgroundColor(context.getResources().getColor(R.color.my_team_header_blue));
            holder.bottomRow.setBackgroundColor(context.getResources().getColor(R.color.my_team_bottom_blue));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.view_selected_color));
        } else {
            // Unselected cards return to the plain header, a white bottom row, black names, grey
            // position labels and light-blue count circles; count text stays white in both states.
            holder.checkBox.setSelected(false);

            holder.topRow.setBackgroundColor(context.getResources().getColor(R.color.my_team_header));
            holder.bottomRow.setBackgroundColor(context.getResources().getColor(R.color.white));

            holder.teamName.setTextColor(context.getResources().getColor(R.color.black));
            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.black));
            holder.getCaptainLabel(holder).setTextColor(context.getResources().getColor(R.color.black));
            holder.getViceCaptainLabel(holder).setTextColor(context.getResources().getColor(R.color.black));

            holder.getCaptainRow(holder).setBackgroundResource(R.mipmap.ic_cvc_bg);
            holder.shootingGuardLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.pointGuardLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.smallForwardLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.powerForwardLabel.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getCentreLabel(holder).setTextColor(context.getResources().getColor(R.color.colorGray));


            holder.getCentreCount(holder).setTextColor(context.getResources().getColor(R.color.white));
            holder.getCentreCount(holder).setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.pointGuardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.pointGuardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.shootingGuardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.shootingGuardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.smallForwardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.smallForwardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.powerForwardCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.powerForwardCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.teamCount.setTextColor(context.getResources().getColor(R.color.black));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.view_color));
        }

        UserTeamKF my_team = teams.get(i);

        // Only fantasy type "1" writes the team label. Example: team_number "3" gives the team
        // string, a space and 3.
        if (my_team.getFantasy_type().equals("1")) {
            holder.teamCount.setText(context.getResources().getString(R.string.team) + " " + my_team.team_number);
        }

        ArrayList<Players> myPlayers = my_team.getPlayersList();

        // Counts start at zero on each bind, and both initials views are cleared, so nothing from
        // an earlier binding of this holder carries over.
        int numberOfPointGuard = 0;
        int numberOfShootingGuard = 0;
        int numberOfPowerForward = 0;
        int numberOfSmallForward = 0;
        int numberOfCentre = 0;
        holder.teamName.setText("");
        holder.viceCaptainName.setText("");

        // Playing roles are matched ignoring case against four names, and anything else falls
        // through to centre. Example: roles pointGuard, POINTGUARD, centre and guard give point
        // guard 2, centre 2 and 0 for the other three.
        for (int j = 0; j < myPlayers.size(); j++) {
            if (myPlayers.get(j).getPlayer_playing_role().equalsIgnoreCase("smallForward")) {
                numberOfSmallForward = numberOfSmallForward + 1;
            } else if (myPlayers.get(j).getPlayer_playing_role().equalsIgnoreCase("powerForward")) {
                numberOfPowerForward = numberOfPowerForward + 1;
            } else if (myPlayers.get(j).getPlayer_playing_role().equalsIgnoreCase("pointGuard")) {
                numberOfPointGuard = numberOfPointGuard + 1;
            } else if (myPlayers.get(j).getPlayer_playing_role().equalsIgnoreCase("shootingGuard")) {
                numberOfShootingGuard = numberOfShootingGuard + 1;
            } else {
                numberOfCentre = numberOfCentre + 1;
            }


            // Captain initials go into teamName, which is bound to tv_captain. If several players
            // carry the same role, the last one wins. If none does, the view is left empty.
            if (myPlayers.get(j).getPlayer_role() != null) {
                // Unlike the playing-role test, these comparisons are case-sensitive, and a role
                // that is neither value adds no initials.
                if (myPlayers.get(j).getPlayer_role().equals("captain")) {
                    holder.teamName.setText("" + AppUtils.getInitials(myPlayers.get(j).getPlayer_name()));
                } else if (myPlayers.get(j).getPlayer_role().equals("vice_captain")) {
                    holder.viceCaptainName.setText("" + AppUtils.getInitials(myPlayers.get(j).getPlayer_name()));
                }
            }
        }

        // Joining with "" turns each int into its decimal text, so setText takes a CharSequence
        // and not the int overload, which Android reads as a string resource id.
        holder.pointGuardCount.setText("" + numberOfPointGuard);
        holder.shootingGuardCount.setText("" + numberOfShootingGuard);
        holder.powerForwardCount.setText("" + numberOfPowerForward);
        holder.smallForwardCount.setText("" + numberOfSmallForward);
        holder.getCentreCount(holder).setText("" + numberOfCentre);
    }

    /**
     * Follows the shared list's size, so whoever changes that list has to notify the adapter
     * before the next layout.
     */
    @Override
    public int getItemCount() {
        return teams.size();
    }


    /**
     * An inner, non-static class, so its listeners can read teams and call notifyDataSetChanged on
     * the enclosing adapter.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {

        public TextView teamName;
        public View divider;
        public TextView viceCaptainName;

        public TextView pointGuardLabel;
        public TextView shootingGuardLabel;
        public TextView powerForwardLabel;
        public TextView smallForwardLabel;
        public TextView centreLabel;
        public TextView captainLabel;
        public TextView viceCaptainLabel;
        public TextView teamCount;

        public TextView powerForwardCount;
        public TextView pointGuardCount;
        public TextView shootingGuardCount;
        public TextView smallForwardCount;
        public TextView centreCount;

        public ImageView checkBox;

        public RelativeLayout topLayout;
        public RelativeLayout topRow;
        public LinearLayout captainRow;
        public LinearLayout bottomRow;


        /**
         * initView runs once per holder, so each listener is attached once and works out its row
         * from getAdapterPosition at click time, not from a position captured when the row was
         * bound.
         */
        public TeamViewHolder(final View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(final View view) {
            topLayout = view.findViewById(R.id.rl_top);
            // Despite the field name, this view holds the captain's initials; onBindViewHolder
            // writes them here.
            teamName = view.findViewById(R.id.tv_captain);
            viceCaptainName = view.findViewById(R.id.tv_vice_captain);

            captainLabel = view.findViewById(R.id.tv_c);
            viceCaptainLabel = view.findViewById(R.id.tv_v_c);
            captainRow = view.findViewById(R.id.ll_captain);

            pointGuardLabel = view.findViewById(R.id.tv_label_pg);
            shootingGuardLabel = view.findViewById(R.id.tv_label_sg);
            powerForwardLabel = view.findViewById(R.id.tv_label_pf);
            smallForwardLabel = view.findViewById(R.id.tv_label_sf);
            centreLabel = view.findViewById(R.id.tv_label_center);

            teamCount = view.findViewById(R.id.tv_team_count);

            powerForwardCount = view.findViewById(R.id.tv_pf_count);
            pointGuardCount = view.findViewById(R.id.tv_pg_count);
            shootingGuardCount = view.findViewById(R.id.tv_sg_count);
            smallForwardCount = view.findViewById(R.id.tv_sf_count);
            centreCount = view.findViewById(R.id.tv_cen_count);

            LinearLayout llEditClone = view.findViewById(R.id.ll_edit_clone_pre);
            checkBox = view.findViewById(R.id.iv_check_box);
            topRow = view.findViewById(R.id.ll_top);
            bottomRow = view.findViewById(R.id.ll_bottom);
            divider = view.findViewById(R.id.view);

            // Tapping the card toggles its team. On deselect, the multi-team confirmation host
            // removes the team number in MULTIPLE_LEAGUE mode or receives "-1" through
            // selectSingleTeam otherwise. Any other host is cast to the joined-league activity and
            // receives "-1" through saveSelectedTeam.
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder's row was removed or is waiting for a layout
                    // pass; indexing teams with it would throw, so the click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (teams.get(getAdapterPosition()).isRowSelected()) {
                        teams.get(getAdapterPosition()).setRowSelected(false);
                        if (getContext(TeamConfirmationAdapter.this) instanceof SportConfirmationActivityMultiTeam) {
                            if (getLeagueType(TeamConfirmationAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).removeTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).selectSingleTeam("-1");
                            }
                        } else {
                            ((SportsJoinedLeagueTeamsActivity) getContext(TeamConfirmationAdapter.this)).saveSelectedTeam("-1");
                        }
                        // Rebinds every row so the card's colours follow its new flag.
                        notifyDataSetChanged();
                    } else {
                        // Outside MULTIPLE_LEAGUE every flag is cleared first, so after this click
                        // only this row is selected; in MULTIPLE_LEAGUE the other selections stay.
                        if (!getLeagueType(TeamConfirmationAdapter.this).equals("MULTIPLE_LEAGUE")) {
                            for (int i = 0; i < teams.size(); i++) {
                                teams.get(i).setRowSelected(false);
                            }
                        }

                        teams.get(getAdapterPosition()).setRowSelected(true);
                        // Selecting reports the team number: addTeamSelection in MULTIPLE_LEAGUE,
                        // selectSingleTeam otherwise, or saveSelectedTeam on the joined-league
                        // host.
                        if (getContext(TeamConfirmationAdapter.this) instanceof SportConfirmationActivityMultiTeam) {
                            if (getLeagueType(TeamConfirmationAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).addTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).selectSingleTeam(teams.get(getAdapterPosition()).team_number);
                            }
                        } else {
                            ((SportsJoinedLeagueTeamsActivity) getContext(TeamConfirmationAdapter.this)).saveSelectedTeam(teams.get(getAdapterPosition()).team_number);
                        }
                        // A full rebind rather than one item, because single-selection mode may
                        // just have cleared the flag on some other row.
                        notifyDataSetChanged();
                    }
                }
            });


            // Passes the clicked position to the host's openTeamPreview, choosing between the same
            // two host types as the toggle.
            view.findViewById(R.id.iv_preview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext(TeamConfirmationAdapter.this) instanceof SportConfirmationActivityMultiTeam) {
                        ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).openTeamPreview(getAdapterPosition());
                    } else {
                        ((SportsJoinedLeagueTeamsActivity) getContext(TeamConfirmationAdapter.this)).openTeamPreview(getAdapterPosition());
                    }
                }
            });

            // Runs the same toggle as the card tap, so both controls keep the flag and the host in
            // step; a change to one listener needs the same change in the other.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (teams.get(getAdapterPosition()).isRowSelected()) {
                        teams.get(getAdapterPosition()).setRowSelected(false);
                        if (getContext(TeamConfirmationAdapter.this) instanceof SportConfirmationActivityMultiTeam) {
                            if (getLeagueType(TeamConfirmationAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).removeTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).selectSingleTeam("-1");
                            }
                        } else {
                            ((SportsJoinedLeagueTeamsActivity) getContext(TeamConfirmationAdapter.this)).saveSelectedTeam("-1");
                        }
                        notifyDataSetChanged();
                    } else {
                        // Same single-selection clearing as the card tap: only MULTIPLE_LEAGUE
                        // keeps earlier selections.
                        if (!getLeagueType(TeamConfirmationAdapter.this).equals("MULTIPLE_LEAGUE")) {
                            for (int i = 0; i < teams.size(); i++) {
                                teams.get(i).setRowSelected(false);
                            }
                        }

                        teams.get(getAdapterPosition()).setRowSelected(true);
                        if (getContext(TeamConfirmationAdapter.this) instanceof SportConfirmationActivityMultiTeam) {
                            if (getLeagueType(TeamConfirmationAdapter.this).equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).addTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) getContext(TeamConfirmationAdapter.this)).selectSingleTeam(teams.get(getAdapterPosition()).team_number);
                            }
                        } else {
                            ((SportsJoinedLeagueTeamsActivity) getContext(TeamConfirmationAdapter.this)).saveSelectedTeam(teams.get(getAdapterPosition()).team_number);
                        }
                        // Rebinds every row, for the same reason as the card tap.
                        notifyDataSetChanged();
                    }
                }
            });

        }

        /**
         * These accessors return the holder's own fields; they are used by
         * onBindViewHolder.
         */
        public TextView getCaptainLabel(TeamViewHolder teamViewHolder) {
            // onBindViewHolder passes in the holder it is binding, so each accessor returns the
            // same view that reading the field directly would.
            return teamViewHolder.captainLabel;
        }

        public TextView getViceCaptainLabel(TeamViewHolder teamViewHolder) {
            return teamViewHolder.viceCaptainLabel;
        }

        public LinearLayout getCaptainRow(TeamViewHolder teamViewHolder) {
            return teamViewHolder.captainRow;
        }

        public TextView getCentreLabel(TeamViewHolder teamViewHolder) {
            return teamViewHolder.centreLabel;
        }

        public TextView getCentreCount(TeamViewHolder teamViewHolder) {
            return teamViewHolder.centreCount;
        }

    }
}
