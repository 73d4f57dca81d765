/*
 * Fills the player list of a comparison screen, one row per player, with initials, team, role,
 * photo, selection share and recent points for the current contest type. Add taps go to the
 * fragment's selectPlayer. Compare taps mark one player as the compared one and hand it to
 * bindPlayerDetails. The host context is cast to CreateTeamActivity for the photo path and the
 * current season key, so the adapter works only inside that activity. Row state lives on the
 * MatchPlayers objects (isSelected, isPlayerSelectable, isPlayerStateSelected), and every bind
 * redraws from them.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean;
import com.brareno.Fragments.ComparePlayerFragment;
import com.brareno.R;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerCompareAdapter extends RecyclerView.Adapter<PlayerCompareAdapter.PlayerViewHolder> {
    private final Context context;
    private final ArrayList<MatchPlayers> players;
    /**
     * Contest type code, "1" to "5", that picks which selection percentage and points history are
     * shown. It is not reassigned in this class.
     */
    private String selectionType;
    /**
     * Read once from the application object at construction, so a later gender change needs a new
     * adapter.
     */
    private final String playerGender;
    private final ComparePlayerFragment fragment;


    public PlayerCompareAdapter(ComparePlayerFragment fragment, Context context, ArrayList<MatchPlayers> players, String selectionType, String seasonKey) {
        this.context = context;
        this.players = players;
        this.selectionType = selectionType;
        this.fragment = fragment;
        // Casts the application context to BrareNoApplication, so the app must run with that
        // Application class.
        playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the parent's layout params apply and
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_compare_player, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlayerViewHolder holder, int position) {
        final MatchPlayers matchPlayer = players.get(position);
        // Selected players show the remove style at full opacity. Unselected ones show the add
        // style and are dimmed to 35% opacity when isPlayerSelectable is false. Every branch sets
        // alpha because holders are recycled.
        if (matchPlayer.isSelected) {
            holder.getAddButton().setBackground(context.getResources().getDrawable(R.drawable.cards_orange_remove));
            holder.getAddButton().setText(context.getString(R.string.remove));
            holder.getParentLayout().setAlpha(1f);
            holder.getAddButton().setAlpha(1f);
        } else {
            holder.getAddButton().setBackground(context.getResources().getDrawable(R.drawable.cards_blue_contact_us));
            holder.getAddButton().setText(context.getString(R.string.add));
            if (matchPlayer.isPlayerSelectable) {
                holder.getParentLayout().setAlpha(1f);
                holder.getAddButton().setAlpha(1f);
            } else {
                holder.getParentLayout().setAlpha(.35f);
                holder.getAddButton().setAlpha(.35f);
            }
        }
        holder.getNameView().setText(AppUtils.getInitials(matchPlayer.player_name));
        holder.getTeamNameView().setText(matchPlayer.team_short_name);
        // Capitalizes only the first letter and keeps the rest as sent; for example, "bowler"
        // becomes "Bowler". The emptiness check keeps substring from failing on "", and null is
        // shown as an empty role.
        if (!TextUtils.isEmpty(matchPlayer.player_playing_role))
            holder.getRoleView().setText(matchPlayer.player_playing_role.substring(0, 1).toUpperCase()
                    + matchPlayer.player_playing_role.substring(1));
        else
            holder.getRoleView().setText("");

        // "F" in any case picks the female placeholder; null or any other value gets the male one.
        // The photo URL is the activity's teamImagesPath followed by player_photo.
        if (playerGender != null && playerGender.equalsIgnoreCase("F"))
            com.bumptech.glide.Glide.with(context).load(((CreateTeamActivity) context).teamImagesPath + matchPlayer.player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.getPlayerImage());
        else
            com.bumptech.glide.Glide.with(context).load(((CreateTeamActivity) context).teamImagesPath + matchPlayer.player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(holder.getPlayerImage());

        // Codes "1" to "5" choose the classic, batting, bowling, reverse and wizard fields in
        // turn. Each branch shows the matching selected value plus "%" and that type's last-five
        // history. For any other code neither view is set here, so a recycled row keeps its
        // previous values.
        if (selectionType.equals("1")) {

            // A null share is shown as "0%". Otherwise the value is followed by "%", so 12.5 shows
            // as "12.5%".
            if (matchPlayer.classic_selected == null) {
                holder.getSelectedByView().setText("0%");
            } else {
                holder.getSelectedByView().setText(matchPlayer.classic_selected + "%");
            }

            // JSON array of recent match entries; null hides the points row.
            String last_5_matches_points = matchPlayer.last_5_classic_points;

            if (last_5_matches_points != null) {
                ArrayList<PreviousMatchHistoryBean> recentMatches = parseHistory(last_5_matches_points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                setPointViews(recentMatches, holder);
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so rows keep their layout
                // whether or not history exists.
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }
        } else if (selectionType.equals("2")) {

            if (matchPlayer.batting_selected == null) {
                holder.getSelectedByView().setText("0%");
            } else {
                holder.getSelectedByView().setText(matchPlayer.batting_selected + "%");
            }

            String last_5_matches_points = matchPlayer.last_5_batting_point;
            if (last_5_matches_points != null) {
                ArrayList<PreviousMatchHistoryBean> recentMatches = parseHistory(last_5_matches_points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                setPointViews(recentMatches, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }
        } else if (selectionType.equals("3")) {
            // Batting and bowling follow the classic rules, reading their own share and last_5
            // point fields.
            if (matchPlayer.bowling_selected == null) {
                holder.getSelectedByView().setText("0%");
            } else {
                holder.getSelectedByView().setText(matchPlayer.bowling_selected + "%");
            }

            String last_5_matches_points = matchPlayer.last_5_bowling_point;
            if (last_5_matches_points != null) {
                ArrayList<PreviousMatchHistoryBean> recentMatches = parseHistory(last_5_matches_points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                setPointViews(recentMatches, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }
        } else if (selectionType.equals("4")) {

            if (matchPlayer.reverse_selected == null) {
                holder.getSelectedByView().setText("0%");
            } else {
                holder.getSelectedByView().setText(matchPlayer.reverse_selected + "%");
            }

            String last_5_matches_points = matchPlayer.last_5_reverse_point;
            if (last_5_matches_points != null) {
                ArrayList<PreviousMatchHistoryBean> recentMatches = parseHistory(last_5_matches_points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                setPointViews(recentMatches, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }
        } else if (selectionType.equals("5")) {
            if (matchPlayer.wizard_selected == null) {
                holder.getSelectedByView().setText("0%");
            } else {
                holder.getSelectedByView().setText(matchPlayer.wizard_selected + "%");
            }

            String last_5_matches_points = matchPlayer.last_5_wizard_point;
            if (last_5_matches_points != null) {
                ArrayList<PreviousMatchHistoryBean> recentMatches = parseHistory(last_5_matches_points);
                holder.getPointsLayout().setVisibility(View.VISIBLE);
                setPointViews(recentMatches, holder);
            } else {
                holder.getPointsLayout().setVisibility(View.INVISIBLE);
            }
        }

        // Only the player flagged by a compare tap shows the selected compare button and the
        // comparing label. The rest are reset because holders are reused.
        if (players.get(position).isPlayerStateSelected) {
            holder.getCompareButton().setSelected(true);
            holder.getCompareButton().setText(context.getString(R.string.comparing));
        } else {
            holder.getCompareButton().setSelected(false);
            holder.getCompareButton().setText(context.getString(R.string.compare));
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /*
     * Convert String json into Array List of PreviousMatchHistoryBean
     * */
    private ArrayList<PreviousMatchHistoryBean> parseHistory(String last_5_matches_id) {
        // Builds a Gson parser per call. The TypeToken keeps the element type that erasure would
        // drop, so entries become PreviousMatchHistoryBean objects rather than maps. Gson fills a
        // List type with an ArrayList, which matches the declared return type.
        Gson gson = new Gson();
        ArrayList<PreviousMatchHistoryBean> listHistory;
        Type founderSetType = new TypeToken<List<PreviousMatchHistoryBean>>() {
        }.getType();
        listHistory = gson.fromJson(last_5_matches_id, founderSetType);
        return listHistory;
    }

    /**
     * Hides all five point views first so a recycled row shows none of its old points, then fills
     * them in list order.
     */
    private void setPointViews(ArrayList<PreviousMatchHistoryBean> recentMatches, PlayerViewHolder holder) {
        holder.getPointOneView().setVisibility(View.GONE);
        holder.getPointTwo().setVisibility(View.GONE);
        holder.getPointThree().setVisibility(View.GONE);
        holder.getPointFour().setVisibility(View.GONE);
        holder.getPointFive().setVisibility(View.GONE);
        // Index i maps to the i-th point view. Indexes past 4 have no branch, so entries beyond
        // the fifth are not shown.
        for (int i = 0; i < recentMatches.size(); i++) {
            if (!TextUtils.isEmpty(recentMatches.get(i).points)) {
                if (i == 0) {
                    holder.getPointOneView().setVisibility(View.VISIBLE);
                    holder.getPointOneView().setText(recentMatches.get(i).points);

                    // Blue marks a match from the activity's current seasonKey and light red marks
                    // one from another season; the tag records which color was chosen. season_key
                    // must be non-null here.
                    if (recentMatches.get(i).season_key.equals(((CreateTeamActivity) context).seasonKey)) {
                        holder.getPointOneView().setTag("color_same_season");
                        holder.getPointOneView().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        holder.getPointOneView().setTag("color_diff_season");
                        holder.getPointOneView().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                } else if (i == 1) {
                    holder.getPointTwo().setVisibility(View.VISIBLE);
                    holder.getPointTwo().setText(recentMatches.get(i).points);

                    if (recentMatches.get(i).season_key.equals(((CreateTeamActivity) context).seasonKey)) {
                        holder.getPointTwo().setTag("color_same_season");
                        holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        holder.getPointTwo().setTag("color_diff_season");
                        holder.getPointTwo().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                } else if (i == 2) {
                    holder.getPointThree().setVisibility(View.VISIBLE);
                    holder.getPointThree().setText(recentMatches.get(i).points);

                    if (recentMatches.get(i).season_key.equals(((CreateTeamActivity) context).seasonKey))
                        holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
                    else
                        holder.getPointThree().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
                } else if (i == 3) {
                    holder.getPointFour().setVisibility(View.VISIBLE);
                    holder.getPointFour().setText(recentMatches.get(i).points);

                    if (recentMatches.get(i).season_key.equals(((CreateTeamActivity) context).seasonKey)) {
                        holder.getPointFour().setTag("color_same_season");
                        holder.getPointFour().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        holder.getPointFour().setTag("color_diff_season");
                        holder.getPointFour().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                } else if (i == 4) {
                    holder.getPointFive().setVisibility(View.VISIBLE);
                    holder.getPointFive().setText(recentMatches.get(i).points);

                    if (recentMatches.get(i).season_key.equals(((CreateTeamActivity) context).seasonKey)) {
                        holder.getPointFive().setTag("color_same_season");
                        holder.getPointFive().setBackground(context.getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        holder.getPointFive().setTag("color_diff_season");
                        holder.getPointFive().setBackground(context.getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            } else {
                // Ends the loop rather than skipping, so an empty entry also hides every entry
                // after it. For example, points "12", "", "30" show only "12".
                break;
            }
        }
    }

    /**
     * Holds the row's views and wires the add and compare taps, reading the player at the holder's
     * current adapter position at tap time.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout parentLayout;

        private TextView roleView, nameView, teamNameView, selectedByView;
        private TextView pointOneView, pointTwo, pointThree, pointFour, pointFive;
        private TextView addButton, compareButton;

        private ImageView playerImage;
        private LinearLayout pointsLayout;

        /**
         * Looks up the views once per holder so binds do not repeat findViewById.
         */
        public PlayerViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            parentLayout = view.findViewById(R.id.ll_parent);
            roleView = view.findViewById(R.id.tv_player_role);
            nameView = view.findViewById(R.id.tv_player_name);
            teamNameView = view.findViewById(R.id.tv_team_name);
            selectedByView = view.findViewById(R.id.tv_selected_by);
            pointOneView = view.findViewById(R.id.tv_point_one);
            pointTwo = view.findViewById(R.id.tv_point_two);
            pointThree = view.findViewById(R.id.tv_point_three);
            pointFour = view.findViewById(R.id.tv_point_four);
            pointFive = view.findViewById(R.id.tv_point_five);
            playerImage = view.findViewById(R.id.iv_player_image);
            pointsLayout = view.findViewById(R.id.ll_p_point);
            addButton = view.findViewById(R.id.tv_add_to_team);
            compareButton = view.findViewById(R.id.tv_compare);
            compareButton.setOnClickListener(this);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the row is being removed or the data is
                    // changing. Returning here avoids calling players.get with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // Selection changes are left to the fragment. This adapter only passes the
                    // tapped player and does not refresh itself.
                    fragment.selectPlayer(players.get(getAdapterPosition()));
                }
            });
            compareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // Tapping the player already being compared does nothing.
                    if (!players.get(getAdapterPosition()).isPlayerStateSelected) {
                        // With a connection, every player's compare flag is cleared before the
                        // tapped one is set, so this path leaves exactly one player flagged.
                        // Without a connection, an error dialog is shown and no flag changes.
                        if (NetworkUtils.isConnected(context)) {
                            for (int i = 0; i < players.size(); i++)
                                players.get(i).isPlayerStateSelected = false;
                            players.get(getAdapterPosition()).isPlayerStateSelected = true;
                            // The fragment receives the player before the rebind.
                            // notifyDataSetChanged then redraws every compare button from the
                            // flags, so the previously compared row returns to the compare label.
                            fragment.bindPlayerDetails(players.get(getAdapterPosition()));
                            PlayerCompareAdapter.this.notifyDataSetChanged();
                        } else {
                            new DialogHelper().showSomethingWentWrong(context);
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Package-private accessors that onBindViewHolder and setPointViews use to reach the row's
         * views.
         */
        TextView getAddButton() {
            return addButton;
        }

        LinearLayout getParentLayout() {
            return parentLayout;
        }

        TextView getPointTwo() {
            return pointTwo;
        }

        TextView getPointThree() {
            return pointThree;
        }

        TextView getPointFour() {
            return pointFour;
        }

        TextView getPointFive() {
            return pointFive;
        }

        public TextView getNameView() {
            return nameView;
        }

        TextView getTeamNameView() {
            return teamNameView;
        }

        public TextView getRoleView() {
            return roleView;
        }

        ImageView getPlayerImage() {
            return playerImage;
        }

        TextView getSelectedByView() {
            return selectedByView;
        }

        LinearLayout getPointsLayout() {
            return pointsLayout;
        }

        TextView getCompareButton() {
            return compareButton;
        }

        TextView getPointOneView() {
            return pointOneView;
        }
    }
}
