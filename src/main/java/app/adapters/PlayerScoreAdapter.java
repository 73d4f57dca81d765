/*
 * Lists players with their points in a RecyclerView hosted by TourneyMatchWisePointActivity and
 * lets the user pick one player, whose details the activity then fetches. Each row shows a photo
 * loaded from the activity's player base path, the name, a short role label mapped from
 * seasonal_role, the team short name and a score chosen by scoreType. Selection is kept in each
 * bean's isSelected flag. A row tap clears every flag, sets the tapped one, calls the activity's
 * fetchPlayerInfo, and rebinds the whole list so that colours follow the flags. A list of exactly
 * one player uses a separate row layout.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.TourneyMatchWisePointActivity;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class PlayerScoreAdapter extends RecyclerView.Adapter<PlayerScoreAdapter.PlayerScoreViewHolder> {
    /**
     * Held by reference, and selection is written straight into these beans, so the caller's list
     * sees every isSelected change.
     */
    public ArrayList<ScoreChildResponseBean> items;
    public Context context;
    /**
     * Selects which score field is shown: "1", "4" and "5" use player_score, "2" uses the batting
     * score and "3" uses the bowling score; any other value leaves the score text untouched.
     */
    public String scoreType;
    public String photoBaseUrl;
    /**
     * Read once in the constructor from the application object, so a later change there is not
     * seen by this adapter.
     */
    public final String playerGender;

    public PlayerScoreAdapter(Context context, ArrayList<ScoreChildResponseBean> items, String scoreType) {
        this.context = context;
        this.items = items;
        this.scoreType = scoreType;
        // The context must be a TourneyMatchWisePointActivity, since it is cast to one both here
        // and on row taps; its playerBasePath is copied once, so a later change to that field is
        // not picked up.
        photoBaseUrl = ((TourneyMatchWisePointActivity) context).playerBasePath;
        playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @Override
    public PlayerScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 comes only from getItemViewType when the list holds exactly one item; both
        // layouts are bound by the same view holder and so must contain every id it looks up.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_player_torney_score_new, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_player_tourney_score, parent, false);
        }

        return new PlayerScoreViewHolder(view);
    }

    // A single player gets its own layout.
    @Override
    public int getItemViewType(int position) {
        // The type depends on the list size at call time: a list of 1 gives every row type 1, and
        // a list of 3 gives every row type 2.
        if (items.size() == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(final PlayerScoreViewHolder holder, final int position) {
        // Only "F", in any letter case, picks the female placeholder; null or any other value gets
        // the male one. The photo URL is photoBaseUrl joined directly to player_photo.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(photoBaseUrl + items.get(position).player_photo).dontAnimate()).placeholder(R.mipmap.ic_player_default_female)).into(holder.playerPicture);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(photoBaseUrl + items.get(position).player_photo).dontAnimate()).placeholder(R.mipmap.ic_player_default_male)).into(holder.playerPicture);
        }
        holder.playerName.setText(items.get(position).name);
        // Both "allrounder" and "all_rounder" map to the same label; a role that matches none of
        // these branches leaves the role text view as it was.
        if (items.get(position).seasonal_role.equalsIgnoreCase("keeper")) {
            holder.playerRole.setText(context.getResources().getString(R.string.wk));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("batsman")) {
            holder.playerRole.setText(context.getResources().getString(R.string.bat));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("allrounder")) {
            holder.playerRole.setText(context.getResources().getString(R.string.alr));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("bowler")) {
            holder.playerRole.setText(context.getResources().getString(R.string.bow));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("defender")) {
            holder.playerRole.setText(context.getResources().getString(R.string.defender));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("raider")) {
            holder.playerRole.setText(context.getResources().getString(R.string.raider));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("all_rounder")) {
            holder.playerRole.setText(context.getResources().getString(R.string.alr));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("goalkeeper")) {
            holder.playerRole.setText(context.getResources().getString(R.string.goal_keeper));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("forward")) {
            holder.playerRole.setText(context.getResources().getString(R.string.striker));
        } else if (items.get(position).seasonal_role.equalsIgnoreCase("midfielder")) {
            holder.playerRole.setText(context.getResources().getString(R.string.mid_fielder));
        }
        holder.teamName.setText(items.get(position).team_short_name);

        // A null or empty field shows "0" rather than a blank; for example, a player with no
        // batting score under type "2" shows 0.
        if (scoreType.equals("1") || scoreType.equals("4") || scoreType.equals("5")) {
            if (items.get(position).player_score != null && !items.get(position).player_score.equals(""))
                holder.pointScore.setText(items.get(position).player_score);
            else
                holder.pointScore.setText("0");
        } else if (scoreType.equals("2")) {
            if (items.get(position).player_score_batting != null && !items.get(position).player_score_batting.equals(""))
                holder.pointScore.setText(items.get(position).player_score_batting);
            else
                holder.pointScore.setText("0");
        } else if (scoreType.equals("3")) {
            if (items.get(position).player_score_bowling != null && !items.get(position).player_score_bowling.equals(""))
                holder.pointScore.setText(items.get(position).player_score_bowling);
            else
                holder.pointScore.setText("0");
        }

        // Both branches set every colour and the check box state, because a recycled holder still
        // carries the look of the row it last showed.
        if (items.get(position).isSelected) {
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.colorLight_Blue));
            holder.playerName.setTextColor(context.getResources().getColor(R.color.white));
            holder.teamName.setTextColor(context.getResources().getColor(R.color.white));
            holder.playerRole.setTextColor(context.getResources().getColor(R.color.white));
            holder.pointScore.setTextColor(context.getResources().getColor(R.color.white));
            holder.pointScoredTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.checkBox.setSelected(true);
        } else {
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.playerName.setTextColor(context.getResources().getColor(R.color.app_text));
            holder.teamName.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.playerRole.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.pointScoredTitle.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.pointScore.setTextColor(context.getResources().getColor(R.color.colorGray));

            holder.checkBox.setSelected(false);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so the click listener can reach the adapter's items and call
     * notifyDataSetChanged.
     */
    public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView playerName, teamName;
        public TextView pointScoredTitle, playerRole;
        public TextView pointScore;
        public ImageView playerPicture, checkBox;
        public RelativeLayout topLayout;

        public PlayerScoreViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Called once per holder from the constructor, so the listener is attached once and reads
         * the holder's current adapter position on each tap.
         */
        public final void initView(View itemView) {
            topLayout = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            playerName = (TextView) itemView.findViewById(R.id.tv_player_name);
            teamName = (TextView) itemView.findViewById(R.id.tv_team_name);
            playerRole = (TextView) itemView.findViewById(R.id.tv_player_role);
            pointScore = (TextView) itemView.findViewById(R.id.tv_point_score);
            playerPicture = (ImageView) itemView.findViewById(R.id.iv_player_picture);
            pointScoredTitle = (TextView) itemView.findViewById(R.id.tv_point_scored_title);
            checkBox = (ImageView) itemView.findViewById(R.id.iv_check_box);
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is being removed or is not yet laid out has no position;
                    // without this check the list would be indexed with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Only one player can be selected at a time.
                    if (!items.get(getAdapterPosition()).isSelected) {
                        // Without a network, the flags are left as they are and an error dialog is
                        // shown, so the highlight stays on the last player whose info was
                        // requested.
                        if (NetworkUtils.isNetworkAvailable(getContext(PlayerScoreAdapter.this))) {
                            // Every flag is cleared before the tapped one is set, leaving exactly
                            // one true; the flags change before notifyDataSetChanged so the rebind
                            // draws the new selection.
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).isSelected = false;
                            }
                            items.get(getAdapterPosition()).isSelected = true;
                            ((TourneyMatchWisePointActivity) getContext(PlayerScoreAdapter.this)).fetchPlayerInfo(items.get(getAdapterPosition()).players_key);
                            // Rebinding all rows, not just the tapped one, also repaints the row
                            // that lost its highlight, whose position is not tracked.
                            notifyDataSetChanged();
                        } else {
                            new DialogHelper().showSomethingWentWrong(getContext(PlayerScoreAdapter.this));
                        }
                    }

                }
            });
        }


    }

    /**
     * Static accessor used by the inner holder's listener to reach the host activity.
     */
    public static Context getContext(PlayerScoreAdapter adapter) {
        return adapter.context;
    }


}
