/*
 * Binds a list of match players to selectable rows for building a team. Each row shows the
 * player's initials, credits, photo, team, selection percentage and season points, plus either a
 * playing status or last/predicted badges, depending on the match type. The row's look comes from
 * each player's isSelected and isPlayerSelectable flags in the shared list. Clicks on the row, add
 * icon, photo or info icon all go through one handler, which passes the view, position, team key
 * and player to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;

import app.util.AppUtils;

import java.util.ArrayList;

public class PlayerSelectAdapter extends RecyclerView.Adapter<PlayerSelectAdapter.PlayerViewHolder> {

    private final Context context;
    private final ArrayList<MatchPlayers> players;
    private RecyclerViewClickListener listener;
    private String imageBaseUrl;
    private String matchType;
    private String teamKey;
    private String playerGender;

    /**
     * The context must be a BaseBallCreateTeamActivity and the fragment must implement
     * RecyclerViewClickListener, or the casts throw ClassCastException. The image base path and
     * the gender are read once here, so later changes to either are not seen until a new adapter
     * is built.
     */
    public PlayerSelectAdapter(Context context, BaseFragment fragment, ArrayList<MatchPlayers> players, String mKey, String matchType, String tKey) {
        this.context = context;
        this.listener = (RecyclerViewClickListener) fragment;
        this.players = players;
        this.matchType = matchType;
        this.teamKey = tKey;
        this.imageBaseUrl = ((BaseBallCreateTeamActivity) context).teamImagesPath;
        playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_view_select_batsman, parent, false);
        PlayerViewHolder playerViewHolder = new PlayerViewHolder(view);
        return playerViewHolder;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {

        MatchPlayers player = players.get(position);

        // There are three states: selected (cross icon, highlighted background), unselectable
        // (gray background, half alpha) and selectable (white background). Holders are recycled,
        // so each branch sets the background and the alpha of every dimmed view, or a row would
        // keep the look of the player it showed before.
        if (player.isSelected) {
            holder.addIcon.setImageResource(R.mipmap.icon_cross);
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selected_bg_color));
            holder.playerName.setAlpha(1);
            holder.playerCredit.setAlpha(1);
            holder.roleIcon.setAlpha(1);
            holder.teamPoints.setAlpha(1);
            holder.addIcon.setAlpha(1);
        } else {
            if (!player.isPlayerSelectable) {
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_out));
                holder.playerName.setAlpha(0.5f);
                holder.addIcon.setAlpha(0.5f);
                holder.playerCredit.setAlpha(0.5f);
                holder.roleIcon.setAlpha(0.5f);
                holder.teamPoints.setAlpha(0.5f);
            } else {
                holder.playerName.setAlpha(1);
                holder.addIcon.setAlpha(1f);
                holder.playerCredit.setAlpha(1);
                holder.roleIcon.setAlpha(1);
                holder.teamPoints.setAlpha(1);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // Both unselected states show the plus icon; only a selected player gets the cross.
            holder.addIcon.setImageResource(R.mipmap.icon_plus_copy);
        }
        holder.playerName.setText(AppUtils.getInitials(player.player_name));
        holder.playerCredit.setText(player.player_credits);

        // Gender "F", in any case, picks the female placeholder; any other value, null included,
        // picks the male one. The photo URL is the base path joined directly to player_photo.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + player.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(holder.roleIcon);
        } else {
            com.bumptech.glide.Glide.with(context).load(imageBaseUrl + player.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(holder.roleIcon);
        }

        holder.teamName.setText(player.team_short_name);

        // A null percentage shows "0%"; a value such as "42.5" shows "42.5%".
        if (player.classic_selected == null) {
            holder.selectedBy.setText("0%");
        } else {
            holder.selectedBy.setText(player.classic_selected + "%");
        }

        // Points carry a trailing space, so "120" shows as "120 "; null shows "0".
        if (player.seasonal_classic_points != null) {
            holder.teamPoints.setText(player.seasonal_classic_points + " ");
        } else {
            holder.teamPoints.setText("0");
        }

        // Match type "1" uses the live playing status and hides both badges. The status view is
        // shown only when is_playing is "1". Any other type hides the status and shows the last
        // and predicted badges from their own flags.
        if (matchType != null && matchType.equals("1")) {
            holder.lastBadge.setVisibility(View.GONE);
            holder.predictedBadge.setVisibility(View.GONE);
            String is_playing = player.is_playing;
            if (is_playing != null && is_playing.equals("1")) {
                holder.playingStatus.setVisibility(View.VISIBLE);
                holder.playingStatus.setSelected(true);
                holder.playingStatus.setText(context.getResources().getString(R.string.in));
            } else {
                holder.playingStatus.setVisibility(View.GONE);
                holder.playingStatus.setSelected(false);
                // The text is set even though the view is hidden, so a later branch that only
                // changes visibility has known content.
                holder.playingStatus.setText("OUT");
            }
        } else {
            holder.playingStatus.setVisibility(View.GONE);
            if (player.is_playing11_last != null && player.is_playing11_last.equals("1")) {
                holder.lastBadge.setVisibility(View.VISIBLE);
                holder.lastBadge.setText(context.getResources().getString(R.string.last_9));
            } else {
                holder.lastBadge.setVisibility(View.GONE);
            }

            if (player.is_playing11_prob != null && player.is_playing11_prob.equals("1")) {
                holder.predictedBadge.setVisibility(View.VISIBLE);
                holder.predictedBadge.setText(context.getResources().getString(R.string.predicted));
            } else {
                holder.predictedBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView selectedBy;
        private ImageView addIcon;
        private ImageView roleIcon;
        private TextView playerName;
        private ImageView infoIcon;
        private TextView playerCredit;
        private TextView teamPoints;
        private LinearLayout parentLayout;
        private TextView playingStatus;
        private TextView teamName;
        private TextView predictedBadge;
        private TextView lastBadge;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * The root, add icon, photo and info icon share this holder as their click listener, so
         * the listener must tell them apart by the clicked view.
         */
        public final void initView(View view) {

            predictedBadge = view.findViewById(R.id.tv_is_predicted);
            lastBadge = view.findViewById(R.id.tv_is_last_ix);
            parentLayout = view.findViewById(R.id.ll_parent);
            teamPoints = view.findViewById(R.id.tv_team_points);
            playerCredit = view.findViewById(R.id.tv_player_credit);
            playerName = view.findViewById(R.id.tv_player_name);
            addIcon = view.findViewById(R.id.iv_add);
            roleIcon = view.findViewById(R.id.iv_player_role);

            view.setOnClickListener(this);
            addIcon.setOnClickListener(this);
            playingStatus = view.findViewById(R.id.tv_is_playing);

            view.findViewById(R.id.iv_player_role).setOnClickListener(this);

            teamName = view.findViewById(R.id.tv_team_name);

            infoIcon = view.findViewById(R.id.iv_info);
            infoIcon.setOnClickListener(this);

            selectedBy = view.findViewById(R.id.tv_selected_by);
            TextView chosenBy = view.findViewById(R.id.tv_choosen_by);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return -1 while the list is changing. players.get then
            // throws, and the catch drops the click instead of crashing.
            try {
                listener.recyclerViewListClicked(v, this.getAdapterPosition(), teamKey, players.get(getAdapterPosition()));
            } catch (Exception ignored) {
            }
        }
    }
}
