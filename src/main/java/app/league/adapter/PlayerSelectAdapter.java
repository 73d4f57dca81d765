/*
 * Fills a RecyclerView of match players for team building, one row per MatchPlayers entry in the
 * list it is given. Each row shows name initials, credits, photo, team short name, points and
 * selection share. The constructor takes the image base URL from the hosting
 * KabaddiCreateTeamActivity and the player gender from BrareNoApplication, so the adapter can only
 * be built with that activity as its context. Each bind restyles the row from the player's
 * isSelected and isPlayerSelectable flags and from the points and filter modes given at
 * construction. Every tap on a row or its icons goes back to the fragment through
 * RecyclerViewClickListener, together with the selection type and the tapped player.
 */
package app.league.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;

import java.util.ArrayList;

public class PlayerSelectAdapter extends RecyclerView.Adapter<PlayerSelectAdapter.PlayerViewHolder> {

    /**
     * The list is kept by reference, so when a caller changes selection flags it must notify the
     * adapter before rows restyle.
     */
    private final ArrayList<MatchPlayers> players;
    private final Context context;
    private RecyclerViewClickListener clickListener;
    /**
     * Picks which seasonal points field is shown: "2" batting, "3" bowling, any other value
     * classic. It must not be null, because bind calls equals on it.
     */
    private String pointsType;
    /**
     * Not used for display; it is passed unchanged with every click so the listener knows which
     * selection this list serves.
     */
    private String selectionType;
    private String imageBaseUrl;
    private final String gender;
    /**
     * A value of "1" switches the status tags to the playing marker; any other value, including
     * null, shows the last-XI and predicted tags.
     */
    private String filterMode;

    /**
     * The fragment must implement RecyclerViewClickListener and the context must be a
     * KabaddiCreateTeamActivity, otherwise the casts here throw ClassCastException during
     * construction.
     */
    public PlayerSelectAdapter(Context context, BaseFragment frag, ArrayList<MatchPlayers> players,
                               String pointsType, String filterMode, String selectionType) {
        this.context = context;
        this.clickListener = (RecyclerViewClickListener) frag;
        this.players = players;
        this.pointsType = pointsType;
        this.filterMode = filterMode;
        this.selectionType = selectionType;
        this.imageBaseUrl = ((KabaddiCreateTeamActivity) context).teamImagesUrl;
        this.gender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();

    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_select_batsman, parent, false);
        return new PlayerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // There are three row states. A selected player shows the cross icon on the selected
        // background. An unselected but selectable player shows the plus icon on white. An
        // unselected player who cannot be selected shows the plus icon on gray, with text and
        // icons at half opacity.
        MatchPlayers player = players.get(position);
        if (player.isSelected) {
            holder.addIcon.setImageResource(R.mipmap.icon_cross);
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selected_bg_color));
            // Alpha is set on every view in every branch because holders are recycled. Without
            // this, a row that was grayed would keep its 0.5 alpha when rebound to a selectable
            // player.
            holder.nameText.setAlpha(1f);
            holder.creditText.setAlpha(1f);
            holder.roleImage.setAlpha(1f);
            holder.pointsText.setAlpha(1f);
            holder.addIcon.setAlpha(1f);
        } else {
            if (player.isPlayerSelectable) {
                holder.nameText.setAlpha(1f);
                holder.addIcon.setAlpha(1f);
                holder.creditText.setAlpha(1f);
                holder.roleImage.setAlpha(1f);
                holder.pointsText.setAlpha(1f);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_out));
                holder.nameText.setAlpha(.5f);
                holder.addIcon.setAlpha(.5f);
                holder.creditText.setAlpha(.5f);
                holder.roleImage.setAlpha(.5f);
                holder.pointsText.setAlpha(.5f);
            }
            holder.addIcon.setImageResource(R.mipmap.icon_plus_copy);

        }
        holder.nameText.setText(AppUtils.getInitials(player.player_name));
        holder.creditText.setText(player.player_credits);
        // The placeholder shown while the photo loads depends on the gender read at construction.
        // The photo URL is the activity's base URL with the player's photo path appended.
        if (gender != null && gender.equalsIgnoreCase("")) {
            Glide.with(context)
                    .load(imageBaseUrl + player.player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.roleImage);
        } else {
            Glide.with(context)
                    .load(imageBaseUrl + player.player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(holder.roleImage);
        }
        // The team name is set the same way in all three branches; only the points source differs.
        // A present value gets a trailing space, so "124.5" shows as "124.5 ", while a missing
        // value shows "0".
        if (pointsType.equals("2")) {
            holder.teamNameText.setText(player.team_short_name);
            if (player.seasonal_batting_points != null) {
                holder.pointsText.setText(player.seasonal_batting_points + " ");
            } else {
                holder.pointsText.setText("0");
            }
        } else if (pointsType.equals("3")) {
            holder.teamNameText.setText(player.team_short_name);
            if (player.seasonal_bowling_points != null) {
                holder.pointsText.setText(player.seasonal_bowling_points + " ");
            } else {
                holder.pointsText.setText("0");
            }
        } else {
            holder.teamNameText.setText(player.team_short_name);
            if (player.seasonal_classic_points != null) {
                holder.pointsText.setText(player.seasonal_classic_points + " ");
            } else {
                holder.pointsText.setText("0");
            }
        }


        // In filter mode "1" only the playing marker can appear. When is_playing is "1" it is
        // shown with the "in" text and in its selected state; otherwise it is hidden.
        if (this.filterMode != null && this.filterMode.equals("1")) {
            holder.lastXiText.setVisibility(View.GONE);
            holder.predictedText.setVisibility(View.GONE);

            if (player.is_playing != null && player.is_playing.equals("1")) {
                holder.playingText.setVisibility(View.VISIBLE);
                holder.playingText.setSelected(true);
                holder.playingText.setText(context.getResources().getString(R.string.in));
            } else {
                holder.playingText.setVisibility(View.GONE);
                holder.playingText.setSelected(false);
                holder.playingText.setText("OUT");
            }
        } else {
            // Outside filter mode "1" the last-XI and predicted tags are decided separately, so a
            // player flagged "1" for both shows both.
            holder.playingText.setVisibility(View.GONE);
            if (player.is_playing11_last != null && player.is_playing11_last.equals("1")) {
                holder.lastXiText.setVisibility(View.VISIBLE);
                holder.lastXiText.setText(context.getResources().getString(R.string.last_xi));
            } else {
                holder.lastXiText.setVisibility(View.GONE);
            }

            if (player.is_playing11_prob != null && player.is_playing11_prob.equals("1")) {
                holder.predictedText.setVisibility(View.VISIBLE);
                holder.predictedText.setText(context.getResources().getString(R.string.predicted));
            } else {
                holder.predictedText.setVisibility(View.GONE);
            }
        }

        // The selection share is shown as its raw text with a percent sign, e.g. "37.5" becomes
        // "37.5%".
        holder.selectedByText.setText(player.classic_selected + "%");
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Binds the views of one player row and routes all of its taps through one handler.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText, creditText, pointsText, predictedText, lastXiText, teamNameText, playingText;
        LinearLayout parentLayout;
        ImageView roleImage, infoIcon, addIcon;
        private AppCompatTextView selectedByText;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            predictedText = itemView.findViewById(R.id.tv_is_predicted);
            lastXiText = itemView.findViewById(R.id.tv_is_last_ix);
            playingText = itemView.findViewById(R.id.tv_is_playing);
            parentLayout = itemView.findViewById(R.id.ll_parent);
            pointsText = itemView.findViewById(R.id.tv_team_points);
            creditText = itemView.findViewById(R.id.tv_player_credit);
            nameText = itemView.findViewById(R.id.tv_player_name);
            addIcon = itemView.findViewById(R.id.iv_add);
            roleImage = itemView.findViewById(R.id.iv_player_role);
            selectedByText = itemView.findViewById(R.id.tv_selected_by);
            // The whole row, the add icon, the role image and the info icon all share this holder
            // as listener, so the receiver must tell taps apart by the view passed to it.
            itemView.setOnClickListener(this);
            addIcon.setOnClickListener(this);
            itemView.findViewById(R.id.iv_player_role).setOnClickListener(this);
            teamNameText = itemView.findViewById(R.id.tv_team_name);
            infoIcon = itemView.findViewById(R.id.iv_info);
            // The info icon is made visible here whatever the layout declares.
            infoIcon.setVisibility(View.VISIBLE);
            infoIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or rebound.
            // players.get then throws, and the catch drops the tap instead of crashing.
            try {
                clickListener.recyclerViewListClicked(v, this.getAdapterPosition(), selectionType, players.get(getAdapterPosition()));
            } catch (Exception ignored) {

            }
        }
    }
}
