/*
 * Shows the pool of players for building a team, one row per MatchPlayers entry, and forwards taps
 * to the fragment given at construction. onBindViewHolder picks one of three looks from isSelected
 * and isPlayerSelectable, loads the photo with Glide using a placeholder chosen by gender, and
 * fills the status area: with matchState "1" it shows in or on-bench labels from is_playing,
 * otherwise last-XI and predicted badges. Taps on the row, add icon, photo or info icon all go to
 * one listener with the position, selectionId and player. The on-bench label instead shows a
 * tooltip that showTooltip closes three seconds later through dismissTooltipLater.
 */
package app.football.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import com.bumptech.glide.Glide;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import app.util.AppUtils;

import java.util.ArrayList;

public class PlayerSelectAdapter extends RecyclerView.Adapter<PlayerSelectAdapter.PlayerViewHolder> {
    public final Context context;
    public final ArrayList<MatchPlayers> players;
    /**
     * Holds the fragment itself, cast in the constructor; every row tap except the bench label
     * goes here.
     */
    public RecyclerViewClickListener listener;
    /**
     * Only the value "1" is tested; null or anything else selects the last-XI and predicted
     * badges.
     */
    public String matchState;
    public String gender;
    /**
     * Not used in drawing; it is passed unchanged to every click callback.
     */
    public String selectionId;
    public String imageBaseUrl;

    /**
     * context must be a FootballCreateTeamActivity whose application is a BrareNoApplication,
     * and baseFragment must implement RecyclerViewClickListener; otherwise the casts throw
     * ClassCastException. The list is kept by reference, so isSelected changes made elsewhere
     * appear on the next bind.
     */
    public PlayerSelectAdapter(Context context, BaseFragment baseFragment, ArrayList<MatchPlayers> matchPlayers, String leagueId, String matchState, String selectionId) {
        this.context = context;
        this.listener = (RecyclerViewClickListener) baseFragment;
        this.players = matchPlayers;
        this.matchState = matchState;
        this.selectionId = selectionId;
        this.imageBaseUrl = ((FootballCreateTeamActivity) context).teamImagesPath;
        this.gender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder viewHolder, int position) {

        MatchPlayers item = players.get(position);
        // Three looks: selected (cross icon, highlight, full opacity), not selectable (gray, half
        // opacity) and selectable (white, full opacity). Every branch sets each alpha and
        // background so recycled rows never keep the previous row's look.
        if (item.isSelected) {
            viewHolder.addIcon.setImageResource(R.mipmap.icon_cross);
            viewHolder.getParentLayout().setBackgroundColor(context.getResources().getColor(R.color.creat_team_list_selected_bg_color));
            viewHolder.getNameText().setAlpha(1);
            viewHolder.getCreditText().setAlpha(1);
            viewHolder.getRoleIcon().setAlpha(1);
            viewHolder.getPointsText().setAlpha(1);
            viewHolder.getAddIcon().setAlpha(1);
        } else {

            // isPlayerSelectable is consulted only for unselected players, so a selected player
            // stays fully opaque whatever that flag says.
            if (item.isPlayerSelectable == false) {

                viewHolder.getParentLayout().setBackgroundColor(context.getResources().getColor(R.color.gray_out));
                viewHolder.getNameText().setAlpha((float) 0.5);
                viewHolder.getAddIcon().setAlpha((float) 0.5);
                viewHolder.getCreditText().setAlpha((float) 0.5);
                viewHolder.getRoleIcon().setAlpha((float) 0.5);
                viewHolder.getPointsText().setAlpha((float) 0.5);

            } else {
                viewHolder.getNameText().setAlpha(1);
                viewHolder.getAddIcon().setAlpha(1);
                viewHolder.getCreditText().setAlpha(1);
                viewHolder.getRoleIcon().setAlpha(1);
                viewHolder.getPointsText().setAlpha(1);

                viewHolder.getParentLayout().setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // Both unselected looks show the plus icon, so only a selected row shows the cross.
            viewHolder.getAddIcon().setImageResource(R.mipmap.icon_plus_copy);
        }

        viewHolder.getNameText().setText(AppUtils.getInitials(item.player_name));
        viewHolder.getCreditText().setText(item.player_credits);

        // Same gender rule as the captain screen: "F" in any case picks the female placeholder,
        // anything else including null the male one.
        if (gender != null && gender.equalsIgnoreCase("F")) {
            Glide.with(context)
                    .load(imageBaseUrl + item.player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(viewHolder.getRoleIcon());
        } else {
            Glide.with(context)
                    .load(imageBaseUrl + item.player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(viewHolder.getRoleIcon());
        }

        viewHolder.getTeamNameText().setText(item.team_short_name);
        // A missing selection share shows "0%".
        if (item.classic_selected == null) {
            viewHolder.getSelectedByText().setText("0%");
        } else {
            viewHolder.getSelectedByText().setText(item.classic_selected + "%");
        }

        if (item.seasonal_classic_points != null) {
            // A value gets a trailing space appended, while the missing case shows a bare "0".
            viewHolder.getPointsText().setText(item.seasonal_classic_points + " ");

        } else {
            viewHolder.getPointsText().setText("0");

        }

        // With matchState "1" the last-XI and predicted badges are hidden and is_playing decides
        // the rest: "1" shows the status label selected with the in text, "2" shows only the
        // on-bench label, and null or any other value hides both and sets the status text to OUT
        // unselected.
        if (matchState != null && matchState.equals("1")) {

            viewHolder.getLastXiText().setVisibility(View.GONE);
            viewHolder.getPredictedText().setVisibility(View.GONE);

            if (item.is_playing != null && item.is_playing.equals("1")) {
                viewHolder.getOnBenchText().setVisibility(View.GONE);
                viewHolder.getStatusText().setVisibility(View.VISIBLE);
                viewHolder.getStatusText().setSelected(true);
                viewHolder.getStatusText().setText(context.getResources().getString(R.string.in));

            } else if (item.is_playing != null && item.is_playing.equals("2")) {

                viewHolder.getOnBenchText().setVisibility(View.VISIBLE);
                viewHolder.getStatusText().setVisibility(View.GONE);
                viewHolder.getStatusText().setSelected(true);
                viewHolder.getStatusText().setText(context.getResources().getString(R.string.in));

            } else {
                viewHolder.getOnBenchText().setVisibility(View.GONE);
                viewHolder.getStatusText().setVisibility(View.GONE);
                viewHolder.getStatusText().setSelected(false);
                viewHolder.getStatusText().setText("OUT");


            }
        } else {

            // Otherwise both lineup labels are hidden and each badge shows only when its field is
            // exactly "1".
            viewHolder.getOnBenchText().setVisibility(View.GONE);
            viewHolder.getStatusText().setVisibility(View.GONE);


            if (item.is_playing11_last != null && item.is_playing11_last.equals("1")) {
                viewHolder.getLastXiText().setVisibility(View.VISIBLE);
                viewHolder.getLastXiText().setText(context.getResources().getString(R.string.last_xi));

            } else {
                viewHolder.getLastXiText().setVisibility(View.GONE);

            }

            if (item.is_playing11_prob != null && item.is_playing11_prob.equals("1")) {
                viewHolder.getPredictedText().setVisibility(View.VISIBLE);
                viewHolder.getPredictedText().setText(context.getResources().getString(R.string.predicted));

            } else {
                viewHolder.getPredictedText().setVisibility(View.GONE);

            }

        }


    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflates with the adapter's context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_view_select_batsman, parent, false);
        return new PlayerViewHolder(v);

    }

    // Dismisses the tooltip after three seconds.
    public final void dismissTooltipLater(final SimpleTooltip tooltip) {
        // Runs for 3000 ms with 1000 ms ticks; onTick does nothing, so the timer only delays the
        // dismiss in onFinish.
        new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                tooltip.dismiss();
            }

        }.start();

    }


    /**
     * Builds a tooltip under the anchor view that closes on a touch outside it but not inside,
     * shows it at once and schedules its dismissal three seconds later.
     */
    public void showTooltip(String message, View view) {
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(context);
        builder.anchorView(view);
        builder.gravity(Gravity.BOTTOM);
        builder.dismissOnOutsideTouch(true);
        builder.backgroundColor(context.getResources().getColor(R.color.tool_tip_league));
        builder.showArrow(true);
        builder.dismissOnInsideTouch(false);
        builder.contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message);
        builder.text(message);

        final SimpleTooltip tooltip = builder.build();
        tooltip.show();


        dismissTooltipLater(tooltip);


    }

    /**
     * The holder is itself the click listener for the whole row, the add icon, the photo and the
     * info icon; only the on-bench label has its own listener.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout parentLayout;

        public LinearLayout getParentLayout() {
            return parentLayout;
        }

        public ImageView roleIcon;
        public ImageView addIcon;
        public TextView statusText;

        public TextView getOnBenchText() {
            return onBenchText;
        }

        public TextView onBenchText;

        public TextView getStatusText() {
            return statusText;
        }

        public TextView nameText;

        public TextView getNameText() {
            return nameText;
        }

        public TextView getCreditText() {
            return creditText;
        }

        public ImageView getRoleIcon() {
            return roleIcon;
        }

        public ImageView getAddIcon() {
            return addIcon;
        }

        public TextView getPointsText() {
            return pointsText;
        }

        public TextView pointsText;
        public TextView creditText;
        public TextView selectedByText;
        public TextView teamNameText;
        public TextView lastXiText;
        public TextView predictedText;
        public ImageView infoIcon;


        public TextView getTeamNameText() {
            return teamNameText;
        }

        public TextView getSelectedByText() {
            return selectedByText;
        }


        public TextView getLastXiText() {
            return lastXiText;
        }

        public TextView getPredictedText() {
            return predictedText;
        }


        public PlayerViewHolder(View view) {
            super(view);

            initView(view);
        }

        /**
         * Each view is looked up once here; the getters return these references, so binding never
         * searches the tree again.
         */
        public final void initView(View view) {
            predictedText = view.findViewById(R.id.tv_is_predicted);
            lastXiText = view.findViewById(R.id.tv_is_last_ix);
            parentLayout = view.findViewById(R.id.ll_parent);
            pointsText = view.findViewById(R.id.tv_team_points);
            creditText = view.findViewById(R.id.tv_player_credit);
            nameText = view.findViewById(R.id.tv_player_name);
            addIcon = view.findViewById(R.id.iv_add);
            roleIcon = view.findViewById(R.id.iv_player_role);
            view.setOnClickListener(this);
            addIcon.setOnClickListener(this);
            statusText = view.findViewById(R.id.tv_is_playing);
            // The role photo is found again by the same id to attach the click listener, so photo
            // taps reach onClick too.
            view.findViewById(R.id.iv_player_role).setOnClickListener(this);
            teamNameText = view.findViewById(R.id.tv_team_name);
            infoIcon = view.findViewById(R.id.iv_info);
            infoIcon.setOnClickListener(this);
            selectedByText = view.findViewById(R.id.tv_selected_by);
            TextView choosenBy = view.findViewById(R.id.tv_choosen_by);
            onBenchText = view.findViewById(R.id.tv_on_banch);


            // A tap on the bench label shows an explanation tooltip anchored to the label and is
            // not forwarded to the fragment.
            onBenchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showTooltip(context.getString(R.string.on_bench), getOnBenchText());

                }
            });


        }

        @Override
        public void onClick(View v) {

            try {
                // The tapped view is passed on so the receiver can tell which child was pressed.
                // When the row has left the adapter, getAdapterPosition returns NO_POSITION and
                // players.get throws; that exception, and any thrown by the listener, is caught
                // below, so the tap is dropped.
                listener.recyclerViewListClicked(v, this.getAdapterPosition(), selectionId, players.get(this.getAdapterPosition()));
            } catch (Exception ignore) {

            }
        }


    }


}
