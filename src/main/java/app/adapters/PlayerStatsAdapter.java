/*
 * Shows the players of a match as selectable rows with photo, role, team, credits and seasonal
 * points, and lets one row at a time be chosen to load that player's details. The constructor
 * takes the photo base path from the hosting PlayerStatsActivity and the player gender from the
 * application object, so the context must be that activity. Binding picks the status labels from
 * matchStatus, the role text from player_playing_role and the points field from pointsType. It
 * highlights the row whose isPlayerStateSelected flag is set. Tapping an unselected row while the
 * network is available moves that flag to it, asks the activity to reload the player and redraws
 * the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;

import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PlayerStatsAdapter extends RecyclerView.Adapter<PlayerStatsAdapter.PlayerStatsViewHolder> {
    /**
     * Read once at construction; "F" in any case selects the female placeholder image, and
     * anything else, including null, selects the male one.
     */
    public final String gender;
    /**
     * Chooses which seasonal points field is shown, using the codes listed above the points
     * binding; it must not be null, since bind calls equals on it.
     */
    public String pointsType;
    public Context context;
    public ArrayList<MatchPlayers> players;
    /**
     * Prefix joined directly to each player's player_photo to form the image URL.
     */
    public String imageBaseUrl;
    /**
     * "1" switches the rows to the IN/OUT label; any other value, or null, shows the last XI and
     * predicted labels instead.
     */
    public String matchStatus;


    public PlayerStatsAdapter(Context context, ArrayList<MatchPlayers> players, String pointsType, String matchStatus) {
        this.context = context;
        this.players = players;
        this.pointsType = pointsType;
        LayoutInflater.from(context);
        // Casts the context, so constructing this adapter from any other context throws
        // ClassCastException.
        imageBaseUrl = ((PlayerStatsActivity) context).playerBasePath;
        this.matchStatus = matchStatus;
        gender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();

    }

    @Override
    public PlayerStatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Type 1 inflates adapter_player_stats_new and type 2 inflates adapter_player_stats.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_player_stats_new, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_player_stats, parent, false);
        }
        return new PlayerStatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerStatsViewHolder holder, int position) {
        if (gender != null && gender.equalsIgnoreCase("F")) {
            // Glide loads base path plus photo name into the image view and shows the placeholder
            // until the image arrives; dontAnimate turns off the transition when it does.
            Glide.with(context).load(imageBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.getPlayerPicture());
        } else {
            Glide.with(context).load(imageBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male).into(holder.getPlayerPicture());
        }

        // Every branch below sets the visibility of each label it governs, because rows are
        // recycled and would otherwise keep labels from the player bound before.
        if (matchStatus != null && matchStatus.equals("1")) {
            holder.getLastXiLabel().setVisibility(View.GONE);
            holder.getPredictedLabel().setVisibility(View.GONE);
            // Once the status is "1" the playing label is always shown: is_playing equal to "1"
            // gives the IN text with the view selected, and null or any other value gives OUT
            // unselected.
            if (players.get(position).is_playing != null && players.get(position).is_playing.equals("1")) {
                holder.getPlayingLabel().setVisibility(View.VISIBLE);
                holder.getPlayingLabel().setSelected(true);
                holder.getPlayingLabel().setText(context.getResources().getString(R.string.in));
            } else {
                holder.getPlayingLabel().setVisibility(View.VISIBLE);
                holder.getPlayingLabel().setSelected(false);
                holder.getPlayingLabel().setText("OUT");
            }

        } else {
            holder.getPlayingLabel().setVisibility(View.GONE);
            // Before that status the two flags are checked separately, so a player can show last
            // XI, predicted, both or neither; for example is_playing11_last "1" with
            // is_playing11_prob "0" shows only last XI.
            if (players.get(position).is_playing11_last != null && players.get(position).is_playing11_last.equals("1")) {
                holder.getLastXiLabel().setVisibility(View.VISIBLE);
                holder.getLastXiLabel().setText(context.getResources().getString(R.string.last_xi));
            } else {
                holder.getLastXiLabel().setVisibility(View.GONE);
            }
            if (players.get(position).is_playing11_prob != null && players.get(position).is_playing11_prob.equals("1")) {
                holder.getPredictedLabel().setVisibility(View.VISIBLE);
                holder.getPredictedLabel().setText(context.getResources().getString(R.string.predicted));
            } else {
                holder.getPredictedLabel().setVisibility(View.GONE);

            }
        }
        holder.getPlayerName().setText(players.get(position).player_name);
        // Roles from several sports are matched without regard to case, so "Keeper" gives the wk
        // string, and "allrounder" and "all_rounder" both give alr. A role matching none of these
        // leaves the role view's text unchanged. The field must be non-null, since
        // equalsIgnoreCase is called on it.
        if (players.get(position).player_playing_role.equalsIgnoreCase("keeper")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.wk));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("batsman")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.bat));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("allrounder")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.alr));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("bowler")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.bow));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("defender")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.defender));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("raider")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.raider));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("all_rounder")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.alr));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("goalkeeper")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.goal_keeper));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("forward")) {
            // forward is shown with the striker string.
            holder.getPlayerRole().setText(context.getResources().getString(R.string.striker));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("midfielder")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.mid_fielder));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("pointGuard")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.pg_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("shootingGuard")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.sg_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("smallForward")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.sf_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("powerForward")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.pf_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("center")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.center_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("outfielders")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.of_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("infielder")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.if_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("pitcher")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.pt_sort));
        } else if (players.get(position).player_playing_role.equalsIgnoreCase("catcher")) {
            holder.getPlayerRole().setText(context.getResources().getString(R.string.ct_sort));
        }
        holder.getTeamName().setText(players.get(position).team_short_name);
        // Points type: 1 classic, 2 batting, 3 bowling, 4 reverse, 5 wizard
        if (pointsType.equals("1")) {
            holder.getPoints().setText(players.get(position).seasonal_classic_points);
        } else if (pointsType.equals("2")) {
            holder.getPoints().setText(players.get(position).seasonal_batting_points);
        } else if (pointsType.equals("3")) {
            holder.getPoints().setText(players.get(position).seasonal_bowling_points);
        } else if (pointsType.equals("4")) {
            holder.getPoints().setText(players.get(position).seasonal_reverse_points);
        } else if (pointsType.equals("5")) {
            holder.getPoints().setText(players.get(position).seasonal_wizard_points);
        }
        holder.getPlayerCredit().setText(players.get(position).player_credits);
        // The selected row gets a light blue background, white text and a selected check box. The
        // other branch resets every one of the same views to a white background and gray or app
        // text colours, so a recycled row never carries the highlight over.
        if (players.get(position).isPlayerStateSelected) {
            holder.getTopLayout().setBackgroundColor(context.getResources().getColor(R.color.colorLight_Blue));
            holder.getPlayerName().setTextColor(context.getResources().getColor(R.color.white));
            holder.getTeamName().setTextColor(context.getResources().getColor(R.color.white));
            holder.getPlayerRole().setTextColor(context.getResources().getColor(R.color.white));
            holder.getStaticCredit().setTextColor(context.getResources().getColor(R.color.white));
            holder.getPlayerCredit().setTextColor(context.getResources().getColor(R.color.white));
            holder.getPoints().setTextColor(context.getResources().getColor(R.color.white));
            holder.getStaticPoints().setTextColor(context.getResources().getColor(R.color.white));
            holder.getCheckBox().setSelected(true);
        } else {
            holder.getTopLayout().setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.getPlayerName().setTextColor(context.getResources().getColor(R.color.app_text));
            holder.getTeamName().setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getPlayerRole().setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getStaticCredit().setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getPlayerCredit().setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getPoints().setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getStaticPoints().setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.getCheckBox().setSelected(false);
        }
    }

    // A single player gets the expanded layout
    @Override
    public int getItemViewType(int position) {
        // The result depends on the list size, not the position, so all rows share one layout at
        // any moment: with five players every row is type 2.
        if (players.size() == 1)
            return 1;
        else
            return 2;
    }

    @Override
    public int getItemCount() {
        // players must be non-null once the adapter is attached, since its size is read directly.
        return players.size();
    }

    /**
     * Caches the row's views and attaches the selection click handler, which needs the adapter's
     * players and context, hence an inner, non-static class.
     */
    public class PlayerStatsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topLayout;
        public TextView playerName;
        public TextView teamName;
        public TextView playerCredit;
        public TextView staticCredit;
        public TextView staticPoints;
        public TextView playerRole;
        public TextView points;
        public ImageView playerPicture;
        public ImageView checkBox;
        public TextView playingLabel;
        public TextView lastXiLabel;
        public TextView predictedLabel;

        public PlayerStatsViewHolder(View view) {
            super(view);
            initView(view);
        }

        private LinearLayout getTopLayout() {
            return topLayout;
        }

        private TextView getPlayerName() {
            return playerName;
        }

        private TextView getTeamName() {
            return teamName;
        }

        private TextView getPlayerCredit() {
            return playerCredit;
        }

        private TextView getStaticCredit() {
            return staticCredit;
        }

        private TextView getStaticPoints() {
            return staticPoints;
        }

        private TextView getPlayerRole() {
            return playerRole;
        }

        private TextView getPoints() {
            return points;
        }

        private ImageView getPlayerPicture() {
            return playerPicture;
        }

        private ImageView getCheckBox() {
            return checkBox;
        }

        private TextView getPlayingLabel() {
            return playingLabel;
        }

        private TextView getLastXiLabel() {
            return lastXiLabel;
        }

        private TextView getPredictedLabel() {
            return predictedLabel;
        }

        /**
         * Runs once per holder from the constructor; the click listener is set on topLayout, so
         * taps outside that layout do not change the selection.
         */
        public final void initView(View view) {
            predictedLabel = view.findViewById(R.id.tv_is_predicted);
            lastXiLabel = view.findViewById(R.id.tv_is_last_ix);
            playingLabel = view.findViewById(R.id.tv_is_playing);
            topLayout = view.findViewById(R.id.ll_top);
            playerName = view.findViewById(R.id.tv_player_name);
            teamName = view.findViewById(R.id.tv_team_name);
            playerCredit = view.findViewById(R.id.tv_player_credit);
            staticCredit = view.findViewById(R.id.tv_static_credit);
            staticPoints = view.findViewById(R.id.tv_static_point);
            playerRole = view.findViewById(R.id.tv_player_role);
            points = view.findViewById(R.id.tv_points);
            playerPicture = view.findViewById(R.id.iv_player_picture);
            checkBox = view.findViewById(R.id.iv_check_box);
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list; tapping the row that is already selected does nothing.
                    if (!players.get(getAdapterPosition()).isPlayerStateSelected) {
                        // The network is checked before any flag changes, so when offline the
                        // selection stays as it was and only the error dialog appears.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // Clearing every flag first keeps at most one player selected; for
                            // example, tapping row 2 while row 0 is selected leaves only row 2
                            // set.
                            for (int i = 0; i < players.size(); i++) {
                                players.get(i).isPlayerStateSelected = false;
                            }
                            // The flag is set before the activity reloads the player, so the new
                            // selection is already in the list when that call runs.
                            players.get(getAdapterPosition()).isPlayerStateSelected = true;
                            ((PlayerStatsActivity) context).reloadPlayerInfo(players.get(getAdapterPosition()));
                            // A full refresh redraws both the old and the new selected rows, since
                            // either could be anywhere in the list.
                            notifyDataSetChanged();
                        } else {
                            DialogHelper d = new DialogHelper();
                            d.showSomethingWentWrong(context);
                        }
                    }
                }
            });
        }
    }
}
