/*
 * Lists a user's baseball fantasy teams as selectable cards. Each card shows how many pitchers,
 * infielders, catchers and outfielders the team has, plus its captain's and vice-captain's
 * initials. Selection is kept in each UserTeamKF's rowSelected flag. Tapping the card header or
 * the check box toggles it: with leagueType "MULTIPLE_LEAGUE" several teams can be selected,
 * otherwise selecting one clears the rest. Every change is reported with team_number, or "-1" for
 * no team, to the host Context, which the listeners cast to SportConfirmationActivityMultiTeam or
 * SportsJoinedLeagueTeamsActivity, and then the whole list is redrawn.
 */
package app.adapter;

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

public class BaseballTeamAdapter extends RecyclerView.Adapter<BaseballTeamAdapter.TeamViewHolder> {
    /**
     * The Context is also the callback target. The listeners cast it to one of the two host
     * activities, so any other host fails on a click.
     */
    public Context context;
    /**
     * Compared against "MULTIPLE_LEAGUE" to choose between multi-select and single-select.
     */
    public String leagueType = "";
    /**
     * The caller's list, whose rowSelected flags are changed in place by the click listeners.
     */
    public ArrayList<UserTeamKF> teams;

    public BaseballTeamAdapter(Context context, ArrayList<UserTeamKF> teams, String leagueType, String finalCategories) {
        this.context = context;
        this.teams = teams;
        LayoutInflater.from(context);
        this.leagueType = leagueType;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Type 1 inflates the regular card layout and type 2 the "_new" variant; getItemViewType
        // decides which is used.
        if (viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.baseball_adapter_confirmation_my_team, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.baseball_adapter_confirmation_my_team_new, parent, false);

        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        // Every styled view is set in both branches so a recycled holder never keeps the colors of
        // the row it showed before.
        if (teams.get(position).isRowSelected()) {
            holder.ivCheckBox.setSelected(true);
            holder.llTop.setBackground(context.getResources().getDrawable(R.color.my_team_header_blue));
            holder.tvCaptain.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvViceCaptain.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvC.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvVC.setTextColor(context.getResources().getColor(R.color.white));
            holder.llCaptain.setBackgroundResource(R.mipmap.ic_cvc_bg_selected);

            holder.tvLabelPt.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvLabelOf.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvLabelLf.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvLabelCt.setTextColor(context.getResources().getColor(R.color.white));


            holder.tvPtCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvPtCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.tvLfCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvLfCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));


            holder.tvCtCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvCtCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.tvOfCount.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvOfCount.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_bg));

            holder.tvTeamCount.setTextColor(context.getResources().getColor(R.color.white));

            holder.llTop.setBackgroundColor(context.getResources().getColor(R.color.my_team_header_blue));
            holder.llBottom.setBackgroundColor(context.getResources().getColor(R.color.my_team_bottom_blue));
            holder.viewSelected.setBackgroundColor(context.getResources().getColor(R.color.view_selected_color));
        } else {

            // Unselected styling: grey labels, blue counts on light circles, and a white bottom
            // section.
            holder.ivCheckBox.setSelected(false);
            holder.llTop.setBackgroundColor(context.getResources().getColor(R.color.my_team_header));
            holder.llBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvCaptain.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvViceCaptain.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvC.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvVC.setTextColor(context.getResources().getColor(R.color.black));

            holder.llCaptain.setBackgroundResource(R.mipmap.ic_cvc_bg);

            holder.tvLabelLf.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.tvLabelPt.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.tvLabelOf.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.tvLabelCt.setTextColor(context.getResources().getColor(R.color.colorGray));

            holder.tvPtCount.setTextColor(context.getResources().getColor(R.color.primary_blue));
            holder.tvPtCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.tvLfCount.setTextColor(context.getResources().getColor(R.color.primary_blue));
            holder.tvLfCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.tvOfCount.setTextColor(context.getResources().getColor(R.color.primary_blue));
            holder.tvOfCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.tvCtCount.setTextColor(context.getResources().getColor(R.color.primary_blue));
            holder.tvCtCount.setBackground(context.getResources().getDrawable(R.drawable.circle_light_blue_bg));

            holder.tvTeamCount.setTextColor(context.getResources().getColor(R.color.black));
            holder.viewSelected.setBackgroundColor(context.getResources().getColor(R.color.view_color));
        }

        UserTeamKF item = teams.get(position);
        // Only fantasy_type "1" gets a "Team N" label from team_number; for other types this bind
        // leaves tvTeamCount's text as it was.
        if (item.getFantasy_type().equals("1")) {
            holder.tvTeamCount.setText(context.getResources().getString(R.string.team) + " " + item.team_number);
        }

        /*
         * Count the players of each playing role and show the captain and vice-captain
         * */

        ArrayList<Players> playerList = item.getPlayersList();
        // Cleared first so a team without a captain or vice-captain doesn't show initials left by
        // a recycled holder.
        holder.tvCaptain.setText("");
        holder.tvViceCaptain.setText("");
        // Role counters. For roles pitcher, catcher, infielder, infielder the result is pitchers
        // 1, infielders 2, catchers 1, outfielders 0; roles matching none of the four strings are
        // not counted.
        int pt = 0;
        int lf = 0;
        int ct = 0;
        int of = 0;

        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("catcher")) {
                ct++;
            } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("infielder")) {
                lf++;
            } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("outfielders")) {
                of++;
            } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("pitcher")) {
                pt++;
            }


            // Players with no role are skipped. If several players are marked captain, the last
            // one in the list is the one shown.
            if (playerList.get(i).getPlayer_role() != null) {
                if (playerList.get(i).getPlayer_role().equals("captain")) {
                    holder.tvCaptain.setText("" + AppUtils.getInitials(playerList.get(i).getPlayer_name()));

                } else if (playerList.get(i).getPlayer_role().equals("vice_captain")) {
                    holder.tvViceCaptain.setText("" + AppUtils.getInitials(playerList.get(i).getPlayer_name()));

                }
            }
        }

        // Converting the counts to strings matters, because setText with a bare int would treat it
        // as a string resource id.
        holder.tvPtCount.setText("" + pt);
        holder.tvLfCount.setText("" + lf);
        holder.tvCtCount.setText("" + ct);
        holder.tvOfCount.setText("" + of);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout 2 is used only when the host is SportsJoinedLeagueTeamsActivity and there is more
        // than one team; one team on that screen, or any other host, gets layout 1.
        if (context != null && context instanceof SportsJoinedLeagueTeamsActivity && teams.size() > 1)
            return 2;
        else return 1;
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        /**
         * rlTop receives the card tap, while llTop, llBottom and llCaptain carry the selected or
         * unselected styling.
         */
        public RelativeLayout llTop, rlTop;
        public LinearLayout llBottom, llCaptain;

        public TextView tvCaptain, tvViceCaptain, tvC, tvVC, tvPtCount, tvLfCount, tvCtCount, tvOfCount, tvTeamCount,
                tvLabelPt, tvLabelLf, tvLabelCt, tvLabelOf;

        public View viewSelected;
        public ImageView ivCheckBox;

        public TeamViewHolder(final View itemView) {
            super(itemView);
            initView(itemView);
        }

        /*
         * Initialize view of a particular item
         * */

        public final void initView(final View itemView) {
            rlTop = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            tvCaptain = (TextView) itemView.findViewById(R.id.tv_captain);
            tvViceCaptain = (TextView) itemView.findViewById(R.id.tv_vice_captain);

            tvC = (TextView) itemView.findViewById(R.id.tv_c);
            tvVC = (TextView) itemView.findViewById(R.id.tv_v_c);
            llCaptain = (LinearLayout) itemView.findViewById(R.id.ll_captain);


            tvLabelPt = (TextView) itemView.findViewById(R.id.tv_label_pt);
            tvLabelLf = (TextView) itemView.findViewById(R.id.tv_label_lf);
            tvLabelCt = (TextView) itemView.findViewById(R.id.tv_label_ct);
            tvLabelOf = (TextView) itemView.findViewById(R.id.tv_label_of);

            tvTeamCount = (TextView) itemView.findViewById(R.id.tv_team_count);
            tvCtCount = (TextView) itemView.findViewById(R.id.tv_ct_count);
            tvPtCount = (TextView) itemView.findViewById(R.id.tv_pt_count);
            tvLfCount = (TextView) itemView.findViewById(R.id.tv_lf_count);
            tvOfCount = (TextView) itemView.findViewById(R.id.tv_of_count);

            LinearLayout llEditClonePre = (LinearLayout) itemView.findViewById(R.id.ll_edit_clone_pre);

            ivCheckBox = (ImageView) itemView.findViewById(R.id.iv_check_box);
            llTop = (RelativeLayout) itemView.findViewById(R.id.ll_top);
            llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            viewSelected = itemView.findViewById(R.id.view);

            // Tapping the card header toggles the team's selection.
            rlTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks for a row with no adapter position, such as one already
                    // removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Deselecting in multi-select removes only this team_number, while
                    // single-select reports "-1" so the host knows no team is chosen.
                    if (teams.get(getAdapterPosition()).isRowSelected()) {

                        teams.get(getAdapterPosition()).setRowSelected(false);
                        if (context instanceof SportConfirmationActivityMultiTeam) {
                            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) context).removeTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) context).selectSingleTeam("-1");
                            }

                        } else {
                            ((SportsJoinedLeagueTeamsActivity) context).saveSelectedTeam("-1");
                        }
                        notifyDataSetChanged();
                    } else {

                        // In single-select mode every other row is cleared first. For example,
                        // with team 1 selected, tapping team 2 leaves only team 2 flagged and
                        // passes team 2's number to selectSingleTeam.
                        if (!leagueType.equals("MULTIPLE_LEAGUE")) {
                            for (int ii = 0; ii < teams.size(); ii++) {
                                teams.get(ii).setRowSelected(false);
                            }
                        }

                        teams.get(getAdapterPosition()).setRowSelected(true);
                        if (context instanceof SportConfirmationActivityMultiTeam) {
                            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) context).addTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) context).selectSingleTeam(teams.get(getAdapterPosition()).team_number);
                            }

                        } else
                            ((SportsJoinedLeagueTeamsActivity) context).saveSelectedTeam(teams.get(getAdapterPosition()).team_number);

                        // A full refresh is needed because single-select may have unflagged other
                        // rows.
                        notifyDataSetChanged();
                    }
                }
            });

            // The preview callback receives the adapter position rather than team_number, so the
            // host looks the team up by index in its own list.
            itemView.findViewById(R.id.iv_preview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    if (context instanceof SportConfirmationActivityMultiTeam) {
                        ((SportConfirmationActivityMultiTeam) context).openTeamPreview(getAdapterPosition());
                    } else {
                        ((SportsJoinedLeagueTeamsActivity) context).openTeamPreview(getAdapterPosition());
                    }
                }
            });

            // The check box runs the same toggle as the card header, so both controls keep the
            // flags and host callbacks in step.
            ivCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (teams.get(getAdapterPosition()).isRowSelected()) {

                        teams.get(getAdapterPosition()).setRowSelected(false);
                        if (context instanceof SportConfirmationActivityMultiTeam) {
                            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) context).removeTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) context).selectSingleTeam("-1");
                            }

                        } else
                            ((SportsJoinedLeagueTeamsActivity) context).saveSelectedTeam("-1");
                        notifyDataSetChanged();
                    } else {

                        if (!leagueType.equals("MULTIPLE_LEAGUE")) {
                            for (int ii = 0; ii < teams.size(); ii++) {
                                teams.get(ii).setRowSelected(false);
                            }
                        }

                        teams.get(getAdapterPosition()).setRowSelected(true);
                        if (context instanceof SportConfirmationActivityMultiTeam) {
                            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                                ((SportConfirmationActivityMultiTeam) context).addTeamSelection(teams.get(getAdapterPosition()).team_number);
                            } else {
                                ((SportConfirmationActivityMultiTeam) context).selectSingleTeam(teams.get(getAdapterPosition()).team_number);
                            }
                        } else
                            ((SportsJoinedLeagueTeamsActivity) context).saveSelectedTeam(teams.get(getAdapterPosition()).team_number);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
