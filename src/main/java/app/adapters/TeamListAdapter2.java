/*
 * Fills one card per user team with its note, role counts, captain and vice-captain initials,
 * non-playing players and summed score. Notes come from FileStorage under the key "c_" + keyPrefix
 * + keySuffix as one comma-separated string whose entries line up with team positions; the note
 * editor and setData refresh them. The context is cast to RecyclerViewClickListener in the
 * constructor, which receives card taps, and to MyTeamListActivity, whose two flags keep each
 * first-row tooltip to one showing per activity. Whether a row can be edited is fixed per holder
 * from matchStatus and mode.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MyTeamListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;

import app.tooltip.Tooltip;
import app.tooltip.TooltipPopup;
import app.util.AppUtils;
import app.util.FileStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeamListAdapter2 extends RecyclerView.Adapter<TeamListAdapter2.TeamViewHolder> {

    public final Context context;
    public RecyclerViewClickListener clickListener;
    public final String matchStatus;
    public ArrayList<UserTeam> teams;
    public final String mode;

    /**
     * One entry per team position; an entry of "a" marks a team without a note.
     */
    public List<String> notes;
    /**
     * Joined behind "c_" to form the FileStorage key for this list's notes.
     */
    public String keyPrefix, keySuffix;
    public String noteText;
    /**
     * Players confirmed as playing; when null or empty, the non-playing markers stay hidden.
     */
    public ArrayList<Playing22> playingPlayers;

    public TeamListAdapter2(Context context, ArrayList<UserTeam> teams,
                            String matchStatus, String mode, String keyPrefix, String keySuffix,
                            ArrayList<Playing22> playingPlayers) {
        this.context = context;
        this.teams = teams;
        // Throws ClassCastException here unless the context implements RecyclerViewClickListener.
        clickListener = (RecyclerViewClickListener) context;
        this.matchStatus = matchStatus;
        this.mode = mode;

        this.keyPrefix = keyPrefix;
        this.keySuffix = keySuffix;
        this.playingPlayers = playingPlayers;

        // Notes are stored as one comma-separated string, one entry per team
        noteText = FileStorage.read(context.getApplicationContext(), "c_" + this.keyPrefix + this.keySuffix);
        // String.split drops trailing empty entries, so "Good XI,a,Safe" gives three notes while
        // "a,," gives just one.
        notes = Arrays.asList(noteText.split(","));
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teams_item_view, parent, false);

        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, final int position) {

        UserTeam userTeam = teams.get(position);

        holder.description.setVisibility(View.VISIBLE);
        // Notes are read per position only when there are at least two entries, and then every
        // team position needs its own entry. A single entry, such as the one split returns for an
        // empty string, counts as no notes, and entry "a" is likewise treated as empty.
        if (notes != null && notes.size() > 1) {
            if (!notes.get(position).equals("a")) {

                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(notes.get(position));

            } else {

                // In mode "1" an empty note is hidden; in any other mode the add-note prompt takes
                // its place.
                if (mode.equals("1")) {
                    holder.description.setVisibility(View.GONE);
                } else {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(context.getResources().getString(R.string.add_team_notes));
                }

            }
        } else {
            if (mode.equals("1")) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(context.getResources().getString(R.string.add_team_notes));
            }
        }

        // The note tooltip goes on the first row only: once per activity instance, because the
        // flag is set before showing, and at most twice over all, since the stored count rises
        // with each showing and must be below 2. The cast runs only after the first two checks
        // pass.
        if (position == 0 && AppPreference.INSTANCE.getAddNoteCount() < 2 && !((MyTeamListActivity)context).noteTooltipShown) {
            ((MyTeamListActivity)context).noteTooltipShown = true;
            AppPreference.INSTANCE.setAddNoteCount(AppPreference.INSTANCE.getAddNoteCount() + 1);
            showTooltip(this.context, holder.description,context.getResources().getString(R.string.add_team_note_here));
        }

        // Team numbers are one-based, so position 0 reads as "Team 1".
        holder.team_Count.setText(context.getResources().getString(R.string.team) + " " + (position + 1));

        ArrayList<Players> players = userTeam.players;
        // Cleared first because holders are reused and a team may have no captain or vice-captain.
        holder.captain.setText("");
        holder.viceCaptain.setText("");

        // Counts of bowlers, batsmen, all-rounders and keepers; roles outside these four are not
        // counted.
        int cb = 0, cbtsm = 0, car = 0, cwk = 0;

        // Fantasy type "5" shows the wizard panel and also reads the wizard roles; a combined role
        // such as "captain_wizard" fills both the captain and the wizard initials.
        if (userTeam.fantasy_type != null && userTeam.fantasy_type.equals("5")) {


            holder.wizard.setVisibility(View.VISIBLE);

            for (int j = 0; j < players.size(); j++) {

                if (players.get(j).getSeasonal_role().equals("bowler")) {
                    cb = cb + 1;
                } else if (players.get(j).getSeasonal_role().equals("batsman")) {
                    cbtsm = cbtsm + 1;
                } else if (players.get(j).getSeasonal_role().equals("allrounder")) {
                    car = car + 1;
                } else if (players.get(j).getSeasonal_role().equals("keeper")) {
                    cwk = cwk + 1;
                }

                if (players.get(j).getPlayer_role() != null) {
                    if (players.get(j).getPlayer_role().equals("captain")) {
                        holder.captain.setText("" + AppUtils.getInitials(players.get(j).getPlayer_name()));
                    } else if (players.get(j).getPlayer_role().equals("vice_captain")) {
                        holder.viceCaptain.setText("" + AppUtils.getInitials(players.get(j).getPlayer_name()));
                    } else if (players.get(j).getPlayer_role().equals("wizard")) {
                        holder.wizardName.setText(AppUtils.getInitials(players.get(j).getPlayer_name()) + "");
                    } else if (players.get(j).getPlayer_role().equals("captain_wizard")) {
                        holder.captain.setText("" + AppUtils.getInitials(players.get(j).getPlayer_name()));
                        holder.wizardName.setText(AppUtils.getInitials(players.get(j).getPlayer_name()) + "");
                    } else if (players.get(j).getPlayer_role().equals("vice_captain_wizard")) {
                        holder.viceCaptain.setText("" + AppUtils.getInitials(players.get(j).getPlayer_name()));
                        holder.wizardName.setText(AppUtils.getInitials(players.get(j).getPlayer_name()) + "");
                    }
                }
            }
        } else {

            // Other fantasy types hide the wizard panel and read only the captain and vice-captain
            // roles.
            holder.wizard.setVisibility(View.GONE);

            for (int j = 0; j < players.size(); j++) {

                if (players.get(j).getSeasonal_role().equals("bowler")) {
                    cb = cb + 1;
                } else if (players.get(j).getSeasonal_role().equals("batsman")) {
                    cbtsm = cbtsm + 1;
                } else if (players.get(j).getSeasonal_role().equals("allrounder")) {
                    car = car + 1;
                } else if (players.get(j).getSeasonal_role().equals("keeper")) {
                    cwk = cwk + 1;
                }

                if (players.get(j).getPlayer_role() != null) {
                    if (players.get(j).getPlayer_role().equals("captain")) {
                        holder.captain.setText("" + AppUtils.getInitials(players.get(j).getPlayer_name()));
                    } else if (players.get(j).getPlayer_role().equals("vice_captain")) {
                        holder.viceCaptain.setText("" + AppUtils.getInitials(players.get(j).getPlayer_name()));
                    }
                }
            }

        }
        // All four role icons start hidden, and each is shown again when at least one player of
        // that role is missing from playingPlayers.
        if (playingPlayers != null && playingPlayers.size() > 0) {
            holder.ploy_bowler.setVisibility(View.GONE);
            holder.play_batsman.setVisibility(View.GONE);
            holder.play_arrounder.setVisibility(View.GONE);
            holder.play_wk.setVisibility(View.GONE);

            int nonPlayingCount = 0;
            for (int i = 0; i < players.size(); i++) {

                // A probe holding only player_key; indexOf compares with Playing22.equals, so the
                // match depends on how that class defines equality.
                Playing22 pl22 = new Playing22();
                pl22.player_key = players.get(i).player_key;

                if (playingPlayers.indexOf(pl22) < 0) {
                    nonPlayingCount++;

                    if (players.get(i).getSeasonal_role().equals("bowler")) {
                        holder.ploy_bowler.setVisibility(View.VISIBLE);

                    } else if (players.get(i).getSeasonal_role().equals("batsman")) {
                        holder.play_batsman.setVisibility(View.VISIBLE);

                    } else if (players.get(i).getSeasonal_role().equals("allrounder")) {
                        holder.play_arrounder.setVisibility(View.VISIBLE);

                    } else if (players.get(i).getSeasonal_role().equals("keeper")) {
                        holder.play_wk.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (nonPlayingCount > 0) {
                holder.nonPlayingCount.setVisibility(View.VISIBLE);
                holder.nonPlaying.setVisibility(View.VISIBLE);

                holder.nonPlayingCount.setText("" + nonPlayingCount);

                // Same gating as the note tooltip: first row only, once per activity, and only
                // while the stored count is below 2.
                if (position + 1 == 1 && AppPreference.INSTANCE.getNonPlayingCount() < 2 && !((MyTeamListActivity)context).nonPlayingTooltipShown) {
                    ((MyTeamListActivity)context).nonPlayingTooltipShown = true;
                    AppPreference.INSTANCE.setNonPlayingCount(AppPreference.INSTANCE.getNonPlayingCount() + 1);
                    showTooltip(this.context, holder.nonPlayingCount, context.getResources().getString(R.string.player_are_not_playing));
                }

            } else {
                holder.nonPlayingCount.setVisibility(View.GONE);
                holder.nonPlaying.setVisibility(View.GONE);
            }
        } else {
            holder.nonPlayingCount.setVisibility(View.GONE);
            holder.nonPlaying.setVisibility(View.GONE);
        }



        // Concatenating with "" passes a String, because setText(int) would treat the count as a
        // resource ID.
        holder.bowl_Count.setText("" + cb);
        holder.batsman_Count.setText("" + cbtsm);
        holder.team_arCount.setText("" + car);
        holder.team_wk_Count.setText("" + cwk);

        // Scores are strings summed as floats, e.g. 12.5 + 30 + 7.25 = 49.75, shown as "49.8" with
        // one decimal in the default locale's format. A score that does not parse throws
        // NumberFormatException.
        float ss = 0;
        for (int j = 0; j < teams.get(position).players.size(); j++) {
            ss = ss + Float.parseFloat(teams.get(position).players.get(j).scores);
        }
        holder.team_score.setText(String.format("%.1f", ss));

    }


    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Replaces the notes, split by the same rule as the constructor. It does not call
     * notifyDataSetChanged, so rows show the new text only when they are bound again.
     */
    public void setData(String noteText) {
        this.noteText = noteText;
        notes = Arrays.asList(noteText.split(","));

    }

    /**
     * Row controls: clicks on the card, preview, edit, clone and completed panel go to the
     * activity's listener, while the note area opens the note editor.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView captain, viceCaptain, team_Count, bowl_Count, batsman_Count;
        public TextView team_arCount, team_wk_Count, team_score, wizardName;
        public TextView description, nonPlayingCount, nonPlaying;
        public LinearLayout preview, clone, edit;
        public RelativeLayout team_note;
        public ImageView notes_edit;
        public RelativeLayout mCompleted, wizard;

        public LinearLayout ll_edit_clone;
        public ImageView play_wk, play_batsman, play_arrounder, ploy_bowler;

        public TeamViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        /**
         * matchStatus and mode are final, so the layout chosen here lasts for the holder's whole
         * life. A completed or started match, or mode "1", hides the edit and clone row, shows the
         * completed panel and removes the note click; any other case does the reverse.
         */
        public final void initView(View v) {
            captain = v.findViewById(R.id.tv_captain);
            viceCaptain = v.findViewById(R.id.tv_vice_captain);
            team_Count = v.findViewById(R.id.tv_team_count);
            bowl_Count = v.findViewById(R.id.tv_bowl_count);
            batsman_Count = v.findViewById(R.id.tv_bat_count);
            team_arCount = v.findViewById(R.id.tv_ar_count);
            team_wk_Count = v.findViewById(R.id.tv_wk_count);
            ll_edit_clone = v.findViewById(R.id.ll_edit_clone_pre);
            mCompleted = v.findViewById(R.id.rl_match_completed);
            mCompleted.setOnClickListener(this);
            team_score = v.findViewById(R.id.tv_score);
            v.findViewById(R.id.card).setOnClickListener(this);
            wizard = v.findViewById(R.id.rl_wizrad);
            wizardName = v.findViewById(R.id.tv_wizrad_name);

            nonPlayingCount= v.findViewById(R.id.tv_team_non_playing_count);
            nonPlaying= v.findViewById(R.id.tv_team_non_playing);
            description = v.findViewById(R.id.tv_team_discription);
            play_wk= v.findViewById(R.id.iv_wk_non_playing);
            play_batsman= v.findViewById(R.id.iv_bat_non_playing);
            play_arrounder= v.findViewById(R.id.iv_alr_non_playing);
            ploy_bowler= v.findViewById(R.id.iv_bowl_non_playing);
            preview = v.findViewById(R.id.ll_preview);
            clone = v.findViewById(R.id.ll_clone);
            edit = v.findViewById(R.id.ll_edit);
            notes_edit = v.findViewById(R.id.iv_edit_nate);
            preview.setOnClickListener(this);
            edit.setOnClickListener(this);
            clone.setOnClickListener(this);

            team_note = v.findViewById(R.id.rl_team_note);

            if (matchStatus != null && (matchStatus.equals("completed") || matchStatus.equals("started"))) {
                ll_edit_clone.setVisibility(View.GONE);
                mCompleted.setVisibility(View.VISIBLE);

                team_note.setOnClickListener(null);
                notes_edit.setVisibility(View.GONE);

            } else {
                if (mode.equals("1")) {
                    ll_edit_clone.setVisibility(View.GONE);
                    mCompleted.setVisibility(View.VISIBLE);
                    team_note.setOnClickListener(null);
                    notes_edit.setVisibility(View.GONE);
                } else {
                    ll_edit_clone.setVisibility(View.VISIBLE);
                    mCompleted.setVisibility(View.GONE);
                    team_note.setOnClickListener(this);
                    notes_edit.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Any exception is printed and swallowed, so a failed click does nothing further.
         */
        @Override
        public void onClick(View view) {
            try {

                if (view.getId() == R.id.rl_team_note) {
                    // The notes file is prepared and read again before the editor opens, so the
                    // editor gets the current entries rather than the list loaded at construction.
                    FileStorage.prepare(context.getApplicationContext(), "c_" + keyPrefix + keySuffix);
                    noteText = FileStorage.read(context.getApplicationContext(), "c_" + keyPrefix + keySuffix);
                    notes = Arrays.asList(noteText.split(","));
                    AppUtils.logDebug("FILES", "SIZE " + notes.size());
                    // getAdapterPosition chooses which entry is edited; RecyclerView returns
                    // NO_POSITION (-1) while the row's position is waiting on a layout pass.
                    FileStorage.open(context, notes, getAdapterPosition(), "c_" + keyPrefix + keySuffix);

                } else {
                    // Passes the clicked view itself, so its ID tells which control was hit,
                    // together with the row's adapter position.
                    clickListener.recyclerViewListClicked(view, getAdapterPosition(), "", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the message in a styled popup below anchorView. It is called from onBindViewHolder on
     * the main thread, so new Handler() posts the dismissal to that same thread's looper.
     */
    public final void showTooltip(final Context ctx, final View anchorView, String message) {
        Tooltip.TooltipBuilder builder = new Tooltip.TooltipBuilder();
        builder.setText(message);
        builder.setTextSize(25f);
        builder.setTextColor(ctx.getResources().getColor(R.color.app_text));
        builder.setPadding(20, 20, 14, 14);
        builder.setBackgroundColor(ctx.getResources().getColor(R.color.team_tooltip_bg));
        builder.setCornerRadius(10f);
        final Tooltip tooltip = builder.build();
        TooltipPopup.TooltipPopupBuilder tooltipbuilder = new TooltipPopup.TooltipPopupBuilder(ctx);
        tooltipbuilder.setAnchorView(anchorView);
        tooltipbuilder.setTooltip(tooltip);
        tooltipbuilder.setGravity(Gravity.BOTTOM);
        final TooltipPopup tooltipPopup = tooltipbuilder.build();
        tooltipPopup.show();

        // Hide the tooltip again after three seconds
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tooltipPopup.dismiss();
            }
        }, 3000L);

    }
}
