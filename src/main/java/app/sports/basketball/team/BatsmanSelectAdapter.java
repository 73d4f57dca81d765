/*
 * Renders the match's players as tappable rows for building a basketball team, and hands every tap
 * on a row, its add button, its picture or its info button to a listener together with the
 * adapter's selection mode and the tapped player. The constructor casts the context to the
 * create-team activity for the image base path, and casts the fragment to the click listener, so
 * both must be of those types. Binding only reads each player's isSelected and isPlayerSelectable
 * flags to choose colours, opacity and icon. The adapter never changes those flags itself, so a
 * row only looks different after whoever handles the click updates the list and refreshes the
 * adapter.
 */
package app.sports.basketball.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;

import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BatsmanSelectAdapter extends RecyclerView.Adapter<BatsmanSelectAdapter.BatsmanViewHolder> {

    /**
     * Kept as the same list object the caller passed in. Positions in it are the adapter positions
     * used by both binding and clicks.
     */
    public final ArrayList<MatchPlayers> players;
    public final Context context;
    /**
     * Assigned by casting the fragment, so construction throws ClassCastException if the fragment
     * does not implement RecyclerViewClickListener.
     */
    public RecyclerViewClickListener listener;
    /**
     * A matchStatus of "1" switches rows to the playing/IN display. selectionMode is never read
     * here except to be passed back unchanged with each click.
     */
    public String matchStatus, selectionMode;
    /**
     * A case-insensitive "F" picks the female placeholder image. Any other value, including null,
     * gets the male one.
     */
    public String playerGender;
    /**
     * Holds the activity's teamImagesPath rather than the constructor's matchKey argument, and is
     * prefixed to each player_photo to build the image URL.
     */
    public String matchKey;

    /**
     * The context must be a BasketBallCreateTeamActivity, and its application context must be the
     * application class that provides getPlayerGender; otherwise the casts throw.
     */
    public BatsmanSelectAdapter(Context context, BaseFragment fragment, ArrayList<MatchPlayers> players, String matchKey, String matchStatus,
                                String selectionMode) {
        this.context = context;
        listener = (RecyclerViewClickListener) fragment;
        this.players = players;
        this.matchStatus = matchStatus;
        this.selectionMode = selectionMode;
        this.matchKey = ((BasketBallCreateTeamActivity) context).teamImagesPath;
        playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @NonNull
    @Override
    public BatsmanViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_view_select_batsman, viewGroup, false);
        return new BatsmanViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull BatsmanViewHolder holder, int position) {
        MatchPlayers player = players.get(position);

        // There are three looks: selected (highlight background, full opacity, cross icon), not
        // selectable (grey background, half opacity, plus icon) and selectable (white background,
        // full opacity, plus icon). Every branch sets all opacities and the background because
        // holders are recycled and would otherwise keep the previous player's look.
        if (player.isSelected) {
            holder.addButton.setImageResource(R.mipmap.icon_cross);
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selected_bg_color));
            holder.nameView.setAlpha(1);
            holder.creditView.setAlpha(1);
            holder.pictureView.setAlpha(1);
            holder.teamPointsView.setAlpha(1);
            holder.addButton.setAlpha(1);
        } else {
            if (!player.isPlayerSelectable) {
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_out));
                holder.nameView.setAlpha((float) 0.5);
                holder.addButton.setAlpha((float) 0.5);
                holder.creditView.setAlpha((float) 0.5);
                holder.pictureView.setAlpha((float) 0.5);
                holder.teamPointsView.setAlpha((float) 0.5);
            } else {
                holder.nameView.setAlpha(1);
                holder.addButton.setAlpha(1);
                holder.creditView.setAlpha(1);
                holder.pictureView.setAlpha(1);
                holder.teamPointsView.setAlpha(1);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // Both unselected states share the plus icon, so only the background and opacity tell
            // a blocked player from an available one.
            holder.addButton.setImageResource(R.mipmap.icon_plus_copy);

        }
        // Only initials are shown, as produced by AppUtils.getInitials from the full name.
        holder.nameView.setText(AppUtils.getInitials(player.player_name));
        holder.creditView.setText(player.player_credits);

        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            // dontAnimate skips Glide's crossfade, and the placeholder stays visible until the
            // photo loads or if it fails to load.
            Glide.with(context).load(matchKey + player.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(holder.pictureView);
        } else {
            Glide.with(context).load(matchKey + player.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(holder.pictureView);
        }
        holder.teamNameView.setText(player.team_short_name);

        // Missing values fall back to "0%" and "0". A non-null points value is shown with a
        // trailing space.
        if (player.classic_selected == null) {
            holder.selectedByView.setText("0%");
        } else {
            holder.selectedByView.setText(player.classic_selected + "%");
        }
        if (player.seasonal_classic_points != null) {
            holder.teamPointsView.setText(player.seasonal_classic_points + " ");
        } else {
            holder.teamPointsView.setText("0");
        }
        // For matchStatus "1", the last-8 and predicted tags are hidden and only the IN tag can
        // show, when is_playing is "1". For any other status the IN tag is hidden and the two tags
        // follow their own "1" flags. Each path sets every tag's visibility so recycled rows stay
        // correct.
        if (matchStatus != null && matchStatus.equals("1")) {

            holder.last8View.setVisibility(View.GONE);
            holder.predictedView.setVisibility(View.GONE);
            if (player.is_playing != null && player.is_playing.equals("1")) {
                holder.inStatusView.setVisibility(View.VISIBLE);
                holder.inStatusView.setSelected(true);
                holder.inStatusView.setText(context.getResources().getString(R.string.in));
            } else {
                holder.inStatusView.setVisibility(View.GONE);
                holder.inStatusView.setSelected(false);
                holder.inStatusView.setText("OUT");
            }

        } else {

            holder.inStatusView.setVisibility(View.GONE);

            if (player.is_playing11_last != null && player.is_playing11_last.equals("1")) {
                holder.last8View.setVisibility(View.VISIBLE);
                holder.last8View.setText(context.getResources().getString(R.string.last_8));
            } else {
                holder.last8View.setVisibility(View.GONE);
            }
            if (player.is_playing11_prob != null && player.is_playing11_prob.equals("1")) {
                holder.predictedView.setVisibility(View.VISIBLE);
                holder.predictedView.setText(context.getResources().getString(R.string.predicted));
            } else {
                holder.predictedView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the caller must notify the adapter after
        // changing the list.
        return players.size();
    }

    public class BatsmanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView addButton;
        public TextView nameView;
        public TextView creditView;
        public TextView selectedByView;
        public TextView teamPointsView;
        public TextView teamNameView;
        public TextView inStatusView;
        public ImageView pictureView;
        public TextView predictedView;
        public TextView last8View;
        public ImageView infoButton;
        public LinearLayout parentLayout;

        public BatsmanViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Four views send clicks to this holder's single onClick: the whole row, the add button,
         * the player picture and the info button. The listener receives the clicked view and can
         * tell them apart by it.
         */
        public final void initView(View view) {
            predictedView = view.findViewById(R.id.tv_is_predicted);
            last8View = view.findViewById(R.id.tv_is_last_ix);
            parentLayout = view.findViewById(R.id.ll_parent);
            teamPointsView = view.findViewById(R.id.tv_team_points);
            creditView = view.findViewById(R.id.tv_player_credit);
            nameView = view.findViewById(R.id.tv_player_name);
            addButton = view.findViewById(R.id.iv_add);
            pictureView = view.findViewById(R.id.iv_player_role);

            view.setOnClickListener(this);


            addButton.setOnClickListener(this);
            inStatusView = view.findViewById(R.id.tv_is_playing);
            // R.id.iv_player_role is the same view already held in pictureView, so this makes the
            // picture clickable.
            view.findViewById(R.id.iv_player_role).setOnClickListener(this);

            teamNameView = view.findViewById(R.id.tv_team_name);

            infoButton = view.findViewById(R.id.iv_info);
            infoButton.setOnClickListener(this);
            selectedByView = view.findViewById(R.id.tv_selected_by);
            TextView chosenByView = view.findViewById(R.id.tv_choosen_by);
        }

        @Override
        public void onClick(View view) {
            try {
                // During layout changes getAdapterPosition can return NO_POSITION (-1).
                // players.get(-1) then throws, the catch swallows it, and the tap does nothing.
                listener.recyclerViewListClicked(view, getAdapterPosition(), selectionMode, players.get(getAdapterPosition()));
            } catch (Exception ex) {


            }
        }
    }
}
