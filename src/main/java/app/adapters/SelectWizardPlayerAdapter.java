/*
 * Lists match players for choosing one wizard, grouped under role headers, and tells the owning
 * SelectWizardPlayerActivity which player was picked. Binding derives each row's header from the
 * role of the row above it, loads the photo by appending the player's photo path to the base URL,
 * and picks the badge and background from selection flags stored on each MatchPlayers object. A
 * tap sets isSelectedForWizard on exactly one player, reports that player's name and key to the
 * activity, and redraws every row. Because the flags live on the player objects in the caller's
 * list, whoever holds that list sees the same selection the adapter draws.
 */
package app.adapters;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.SelectWizardPlayerActivity;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;

import com.bumptech.glide.Glide;
import com.brareno.Activities.BrareNoApplication;

import app.util.AppUtils;

import java.util.List;

public class SelectWizardPlayerAdapter extends RecyclerView.Adapter<SelectWizardPlayerAdapter.WizardPlayerViewHolder> {

    private List<MatchPlayers> players;
    private SelectWizardPlayerActivity activity;
    /**
     * Name of the most recently tapped player; set only in onClick and passed straight on to the
     * activity.
     */
    private String selectedPlayerName = "";
    private final String playerGender;
    private String pendingKey;
    private final String photoBaseUrl;

    /**
     * Gender is read once from the application object, so it stays fixed for the adapter's
     * lifetime. The app context must be a BrareNoApplication or the cast fails.
     */
    public SelectWizardPlayerAdapter(List<MatchPlayers> players, SelectWizardPlayerActivity activity, String photoBaseUrl) {
        this.players = players;
        this.activity = activity;
        this.pendingKey = pendingKey;
        this.photoBaseUrl = photoBaseUrl;
        BrareNoApplication app = (BrareNoApplication) BrareNoApplication.getAppContext();
        playerGender = app.getPlayerGender();
    }

    @Override
    public WizardPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_select_wizard, parent, false);
        return new WizardPlayerViewHolder(view);
    }

    @TargetApi(23)
    @Override
    public void onBindViewHolder(final WizardPlayerViewHolder holder, int position) {
        // A header shows on the first row and wherever the role differs, ignoring case, from the
        // previous row. The list must already be sorted by role for each role to get a single
        // header: roles batsman, batsman, bowler give headers at rows 0 and 2.
        if (position == 0) {
            holder.categoryText.setVisibility(View.VISIBLE);
            if (players.get(position).player_playing_role.equalsIgnoreCase("batsman")) {
                holder.categoryText.setText(activity.getResources().getString(R.string.batsman));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("bowler")) {
                holder.categoryText.setText(activity.getResources().getString(R.string.bowler));
            } else if (players.get(position).player_playing_role.equalsIgnoreCase("keeper")) {
                holder.categoryText.setText(activity.getResources().getString(R.string.keeper));
            } else {
                // Any role other than batsman, bowler or keeper, in any letter case, is labelled
                // all-rounder.
                holder.categoryText.setText(activity.getResources().getString(R.string.all_rounder));
            }
        } else {
            if (!players.get(position - 1).player_playing_role.equalsIgnoreCase(players.get(position).player_playing_role)) {
                holder.categoryText.setVisibility(View.VISIBLE);
                if (players.get(position).player_playing_role.equalsIgnoreCase("batsman")) {
                    holder.categoryText.setText(activity.getResources().getString(R.string.batsman));
                } else if (players.get(position).player_playing_role.equalsIgnoreCase("bowler")) {
                    holder.categoryText.setText(activity.getResources().getString(R.string.bowler));
                } else if (players.get(position).player_playing_role.equalsIgnoreCase("keeper")) {
                    holder.categoryText.setText(activity.getResources().getString(R.string.keeper));
                } else {
                    holder.categoryText.setText(activity.getResources().getString(R.string.all_rounder));
                }
            } else {
                // Hiding the header explicitly matters because a recycled holder may still show
                // one from an earlier row.
                holder.categoryText.setVisibility(View.GONE);
            }
        }
        // Only a gender of F, in either case, gets the female placeholder; null or any other value
        // falls back to the male one.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide
                    .with(activity)
                    .load(photoBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(holder.pictureImage);
        } else {
            Glide
                    .with(activity)
                    .load(photoBaseUrl + players.get(position).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(holder.pictureImage);
        }
        final MatchPlayers fantasyPlayer = players.get(position);
        if (fantasyPlayer.isSelectedForWizard) {
            holder.getSelectionLayout().setBackgroundColor(activity.getResources().getColor(R.color.creat_team_list_selected_bg_color));
        } else {
            holder.getSelectionLayout().setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        // Made visible first so that a holder hidden by an earlier unselected row shows its badge
        // again; only the final branch hides it.
        holder.multiplierImage.setVisibility(View.VISIBLE);
        // Vice-captain is tested before captain, so a player with both flags shows VC. Each role
        // image is swapped for another when the same player is also the wizard: VC gives
        // ic_wizard_1_5x alone or ic_wizard_4_5x with wizard, C gives ic_wizard_2x or
        // ic_wizard_5x, wizard alone gives ic_wizard_3x, and no flag leaves the badge invisible.
        if (fantasyPlayer.isSelectedForViceCap) {
            holder.roleText.setText("VC");
            holder.roleText.setVisibility(View.VISIBLE);
            holder.multiplierImage.setImageResource(R.mipmap.ic_wizard_1_5x);
            if (fantasyPlayer.isSelectedForWizard) {
                holder.multiplierImage.setImageResource(R.mipmap.ic_wizard_4_5x);
            }
        } else if (fantasyPlayer.isSelectedForCap) {
            holder.roleText.setText("C");
            holder.roleText.setVisibility(View.VISIBLE);
            holder.multiplierImage.setImageResource(R.mipmap.ic_wizard_2x);
            if (fantasyPlayer.isSelectedForWizard) {
                holder.multiplierImage.setImageResource(R.mipmap.ic_wizard_5x);
            }
        } else if (fantasyPlayer.isSelectedForWizard) {
            holder.multiplierImage.setImageResource(R.mipmap.ic_wizard_3x);
            holder.roleText.setVisibility(View.GONE);
        } else {
            holder.multiplierImage.setVisibility(View.INVISIBLE);
            holder.roleText.setVisibility(View.GONE);
        }
        // The name cell shows the initials that AppUtils.getInitials builds from the full name,
        // not the full name itself.
        holder.playerNameText.setText(AppUtils.getInitials(fantasyPlayer.player_name));
        holder.teamNameText.setText(fantasyPlayer.team_short_name);
        // The activity's fantasyType chooses which seasonal points field fills the credits cell: 2
        // batting, 3 bowling, 4 reverse, 5 wizard, and any other value classic. A null field shows
        // 0.
        if (activity.fantasyType.equals("2")) {
            if (fantasyPlayer.seasonal_batting_points != null) {
                holder.creditsText.setText(fantasyPlayer.seasonal_batting_points + "");
            } else {
                holder.creditsText.setText("0");
            }
        } else if (activity.fantasyType.equals("3")) {
            if (fantasyPlayer.seasonal_bowling_points != null) {
                holder.creditsText.setText(fantasyPlayer.seasonal_bowling_points + "");
            } else {
                holder.creditsText.setText("0");
            }
        } else if (activity.fantasyType.equals("4")) {
            if (fantasyPlayer.seasonal_reverse_points != null) {
                holder.creditsText.setText(fantasyPlayer.seasonal_reverse_points + "");
            } else {
                holder.creditsText.setText("0");
            }
        } else if (activity.fantasyType.equals("5")) {
            if (fantasyPlayer.seasonal_wizard_points != null) {
                holder.creditsText.setText(fantasyPlayer.seasonal_wizard_points + "");
            } else {
                holder.creditsText.setText("0");
            }
        } else {
            if (fantasyPlayer.seasonal_classic_points != null) {
                holder.creditsText.setText(fantasyPlayer.seasonal_classic_points + "");
            } else {
                holder.creditsText.setText("0");
            }
        }
        // The wizard pick rate is shown with a percent sign, or as 0% when absent.
        if (fantasyPlayer.wizard_role_selected != null) {
            holder.wizardText.setText(fantasyPlayer.wizard_role_selected + "%");
        } else {
            holder.wizardText.setText("0%");
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class WizardPlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView categoryText;
        private TextView playerNameText;
        private TextView creditsText;
        private TextView teamNameText;
        private ImageView pictureImage;
        private TextView roleText;
        private ImageView multiplierImage;
        private TextView wizardText;
        private RelativeLayout selectionLayout;

        private RelativeLayout getSelectionLayout() {
            return selectionLayout;
        }

        public WizardPlayerViewHolder(View view) {
            super(view);
            categoryText = (TextView) view.findViewById(R.id.tv_player_category);
            playerNameText = (TextView) view.findViewById(R.id.tv_player_name);
            creditsText = (TextView) view.findViewById(R.id.player_credits);
            teamNameText = (TextView) view.findViewById(R.id.tv_team_name);
            pictureImage = (ImageView) view.findViewById(R.id.iv_player_picture);
            roleText = (TextView) view.findViewById(R.id.tv_player_role);
            multiplierImage = (ImageView) view.findViewById(R.id.tv_player_multipler);
            wizardText = (TextView) view.findViewById(R.id.tv_selection_wizard);
            selectionLayout = view.findViewById(R.id.layout_selected_player);
            // The whole row is the click target, and the holder itself handles the tap.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the current wizard does nothing, so a choice can be changed but not cleared.
            // Otherwise every flag is cleared before the tapped one is set, which keeps at most
            // one wizard. notifyDataSetChanged then redraws all rows, because the previous
            // wizard's position is not tracked.
            if (!players.get(getAdapterPosition()).isSelectedForWizard) {
                for (int i = 0; i < players.size(); i++) {
                    players.get(i).isSelectedForWizard = false;
                }
                players.get(getAdapterPosition()).isSelectedForWizard = true;
                selectedPlayerName = players.get(getAdapterPosition()).player_name;
                // The activity is told before the redraw and receives the display name together
                // with player_key.
                activity.selectWizardPlayer(selectedPlayerName, players.get(getAdapterPosition()).player_key);
                notifyDataSetChanged();
            }
        }
    }
}
