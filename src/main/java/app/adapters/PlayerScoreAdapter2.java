/*
 * Shows fantasy score rows for players in a RecyclerView, grouped under role headers, and opens a
 * bottom sheet with a player's details when a row is tapped. displayedPlayers is what the list
 * draws. allPlayers is a separate full copy, set through setAllPlayers, which filterPlayerssK
 * searches by name to refill displayedPlayers. Each bind decides from the previous row's role
 * whether to show a header, so rows must arrive sorted by role. scoreType picks which score field
 * fills the points column.
 */
package app.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.Fragments.PlayerScoreBoardBottomFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The type Player score adapter.
 */
public class PlayerScoreAdapter2 extends RecyclerView.Adapter<PlayerScoreAdapter2.PlayerScoreViewHolder> {
    /**
     * Read once from the application at construction. "F" in any case selects the female
     * placeholder image; anything else, including null, selects the male one.
     */
    public final String playerGender;
    /**
     * The Displayed players.
     */
    public ArrayList<ScoreChildResponseBean> displayedPlayers;
    /**
     * The Score type.
     */
    public String scoreType = "1";
    public Context context;
    /**
     * Refreshed from preferences on every bind, so a changed base path applies to the next rows
     * drawn.
     */
    public String imagePath;
    /**
     * Full unfiltered list. It stays empty until setAllPlayers is called; until then any non-empty
     * search shows no rows, and an empty search also leaves the list empty.
     */
    public ArrayList<ScoreChildResponseBean> allPlayers = new ArrayList<>();
    /**
     * Passed unchanged to the bottom sheet on each row tap.
     */
    public final String matchInfo;

    /**
     * Instantiates a new Player score adapter.
     *
     * @param myTeamPlayersList the my team players list
     * @param context           the context
     * @param from              the from
     * @param matchInfo         the match info
     */
    public PlayerScoreAdapter2(ArrayList<ScoreChildResponseBean> myTeamPlayersList, Context context, String from, String matchInfo) {
        // Keeps the caller's list itself, not a copy, so filterPlayerssK clearing and refilling it
        // changes that list for the caller too.
        this.displayedPlayers = myTeamPlayersList;
        this.context = context;
        this.scoreType = from;
        this.matchInfo = matchInfo;
        this.playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    /**
     * Filter playerss k.
     *
     * @param text the text
     */
    public void filterPlayerssK(String text) {
        // Both the query and the names are lowercased in the device locale, so matching ignores
        // case and looks for a substring: a query "AM" becomes "am" and keeps a player named
        // "Sam".
        text = text.toLowerCase(Locale.getDefault());
        displayedPlayers.clear();
        // An empty query restores every player from allPlayers in its stored order.
        if (text.length() == 0) {
            displayedPlayers.addAll(allPlayers);
        } else {
            for (ScoreChildResponseBean playerItem : allPlayers) {
                if (playerItem.name.toLowerCase(Locale.getDefault()).contains(text)) {
                    displayedPlayers.add(playerItem);
                }
            }
        }
        // A full refresh is used because rows can disappear anywhere, and each header must be
        // recomputed against its new neighbour.
        notifyDataSetChanged();
    }

    /**
     * Get item count int.
     *
     * @return the int
     */
    @Override
    public int getItemCount() {
        return displayedPlayers.size();
    }

    /**
     * Sets players.
     *
     * @param myTeamPlayersList the my team players list
     */
    public void setAllPlayers(List<ScoreChildResponseBean> myTeamPlayersList) {
        // Copies the given items, so later changes to the caller's list do not reach the search
        // source.
        allPlayers.clear();
        allPlayers.addAll(myTeamPlayersList);
    }

    @TargetApi(23)
    @Override
    public void onBindViewHolder(final PlayerScoreViewHolder holder, final int position) {
        final ScoreChildResponseBean item = displayedPlayers.get(position);
        // The first row always gets a header, and its texts for batsman, bowler and all-rounder
        // come from the singular strings.
        if (position == 0) {
            holder.categoryView.setVisibility(View.VISIBLE);
            if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("batsman")) {
                holder.categoryView.setText(context.getResources().getString(R.string.batsman));
            } else if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("bowler")) {
                holder.categoryView.setText(context.getResources().getString(R.string.bowler));
            } else if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("keeper")) {
                holder.categoryView.setText(context.getResources().getString(R.string.keepers));
            } else {
                holder.categoryView.setText(context.getResources().getString(R.string.all_rounder));
            }
        } else {
            // Later headers use the plural strings. Any role other than batsman, bowler or keeper
            // gets the all-rounders header here.
            if (displayedPlayers.get(position - 1).seasonal_role.equalsIgnoreCase(displayedPlayers.get(position).seasonal_role)) {
                // Same role as the row above, compared ignoring case, so the header is hidden. For
                // example, roles batsman, Batsman, bowler give headers at rows 0 and 2 only. GONE
                // must be set explicitly because a recycled holder may still show an older header.
                holder.categoryView.setVisibility(View.GONE);
            } else {
                holder.categoryView.setVisibility(View.VISIBLE);
                if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("batsman")) {
                    holder.categoryView.setText(context.getResources().getString(R.string.batsmen));
                } else if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("bowler")) {
                    holder.categoryView.setText(context.getResources().getString(R.string.bowlers));
                } else if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("keeper")) {
                    holder.categoryView.setText(context.getResources().getString(R.string.keepers));
                } else {
                    holder.categoryView.setText(context.getResources().getString(R.string.all_rounders));
                }
            }
        }
        // Short role tag for the row itself, chosen by the same four-way test as the headers.
        if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("batsman")) {
            holder.roleView.setText(context.getResources().getString(R.string.bat));
        } else if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("bowler")) {
            holder.roleView.setText(context.getResources().getString(R.string.bow));

        } else if (displayedPlayers.get(position).seasonal_role.equalsIgnoreCase("keeper")) {
            holder.roleView.setText(context.getResources().getString(R.string.wk));
        } else {
            holder.roleView.setText(context.getResources().getString(R.string.alr));
        }

        imagePath = AppPreference.INSTANCE.getPlayerBaseImagePath();
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(context).load(imagePath + displayedPlayers.get(position).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(holder.pictureView);
        } else {
            Glide.with(context).load(imagePath + displayedPlayers.get(position).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(holder.pictureView);
        }
        holder.playerNameView.setText(item.name);
        // The team name and its divider are shown or hidden together. Both branches set visibility
        // because holders are reused.
        if (!TextUtils.isEmpty(item.team_short_name)) {
            holder.teamNameView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.teamNameView.setText(item.team_short_name);
        } else {
            holder.teamNameView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
        // Type "2" shows the batting score and "3" the bowling score; every other type, including
        // the default "1", shows the overall player_score.
        if (scoreType.equals("2")) {
            holder.creditsView.setText(item.player_score_batting);
        } else if (scoreType.equals("3")) {
            holder.creditsView.setText(item.player_score_bowling);
        } else if (scoreType.equals("4")) {
            holder.creditsView.setText(item.player_score);
        } else if (scoreType.equals("5")) {
            holder.creditsView.setText(item.player_score);
        } else {
            holder.creditsView.setText(item.player_score);
        }

    }

    @Override
    public PlayerScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_full_fantesy_score, parent, false);
        return new PlayerScoreViewHolder(view);
    }

    /**
     * The type Player score view holder.
     */
    public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryView;
        public TextView playerNameView;
        public TextView teamNameView;
        public TextView roleView;
        public View dividerView;
        public TextView creditsView;
        public ImageView pictureView;

        /**
         * Instantiates a new Player score view holder.
         *
         * @param itemView the item view
         */
        public PlayerScoreViewHolder(View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.tv_player_category);
            playerNameView = itemView.findViewById(R.id.tv_player_name);
            creditsView = itemView.findViewById(R.id.player_credits);
            teamNameView = itemView.findViewById(R.id.tv_team_name);
            dividerView = itemView.findViewById(R.id.view_devider);
            pictureView = itemView.findViewById(R.id.iv_player_picture);
            roleView = itemView.findViewById(R.id.tv_player_role);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap can arrive after the row was removed or before layout places it.
                    // Without this check, the list lookup below would get an invalid index.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PlayerScoreBoardBottomFragment fragment = PlayerScoreBoardBottomFragment.newInstance();
                    // Hands over the tapped player, the whole displayed list and the match key.
                    // The casts require the adapter's context to be a FullFantsyPointActivity.
                    fragment.setPlayerData(displayedPlayers.get(getAdapterPosition()), matchInfo, displayedPlayers, ((FullFantsyPointActivity) context).matchKey);
                    fragment.show(
                            ((FullFantsyPointActivity) (context)).getSupportFragmentManager(), "Custom Bottom Sheet");

                }
            });

        }
    }
}
