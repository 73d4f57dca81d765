/*
 * Shows a list of football players' scores, grouped by role, in a RecyclerView. Each row shows a
 * role label, the score, the name, an optional team short name with a divider, and a photo loaded
 * by Glide. Glide builds the photo path from a stored base path plus the player's photo name. The
 * placeholder image depends on a gender value read once when the adapter is built. Tapping a row
 * opens a bottom sheet with that row's bean. A role header appears wherever a row's role differs
 * from the row before it, so players of one role must sit next to each other or their header
 * repeats.
 */
package app.football.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.FootballScoreChildResponseBean;
import com.brareno.Football.FootballActivities.FootballScoreActivity;
import com.brareno.Football.FootballFragment.FootballPlayerScoreBoardBottomFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class FootballScoreAdapter extends RecyclerView.Adapter<FootballScoreAdapter.ScoreViewHolder> {

    /**
     * Index bound for every bind and click; onBindViewHolder also reads the entry before the
     * current one to decide on the header.
     */
    public List<FootballScoreChildResponseBean> players;
    public Context context;
    /**
     * Fixed for the adapter's lifetime; only "F", in any case, selects the female placeholder, and
     * null or any other value selects the male one.
     */
    public String gender;

    /**
     * The list is held, not copied, so later changes need a notify call. The context's application
     * must be BrareNoApplication. Row clicks cast the context to FootballScoreActivity.
     */
    public FootballScoreAdapter(List<FootballScoreChildResponseBean> players, Context context) {
        this.players = players;
        this.context = context;
        gender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onBindViewHolder(ScoreViewHolder scoreViewHolder, int position) {
        FootballScoreChildResponseBean scoreBoardChildResponseBean = players.get(position);
        // The role header is shown only for the first player of each role group
        if (position == 0) {
            scoreViewHolder.categoryView.setVisibility(View.VISIBLE);
            // Every seasonal_role must be non-null, since equalsIgnoreCase is called on it
            // directly and a null role throws NullPointerException here or in the checks below.
            if (players.get(position).seasonal_role.equalsIgnoreCase("goalkeeper")) {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_goal_keeper));
            } else if (players.get(position).seasonal_role.equalsIgnoreCase("defender")) {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_defenders));
            } else if (players.get(position).seasonal_role.equalsIgnoreCase("forward")) {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_strickers));
            } else {
                // Any role other than goalkeeper, defender or forward falls through to the
                // mid-fielder header, including unknown or misspelled roles.
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_mid_fielders));
            }
        } else if (!players.get(position - 1).seasonal_role.equalsIgnoreCase(players.get(position).seasonal_role)) {
            scoreViewHolder.categoryView.setVisibility(View.VISIBLE);
            if (players.get(position).seasonal_role.equalsIgnoreCase("goalkeeper")) {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_goal_keeper));
            } else if (players.get(position).seasonal_role.equalsIgnoreCase("defender")) {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_defenders));
            } else if (players.get(position).seasonal_role.equalsIgnoreCase("forward")) {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_strickers));
            } else {
                scoreViewHolder.categoryView.setText(context.getResources().getString(R.string.small_mid_fielders));
            }
        } else {
            // Hiding is required because a recycled holder may still show a header from an earlier
            // binding.
            scoreViewHolder.categoryView.setVisibility(View.GONE);
        }
        // Uses the same role mapping as the header, but with the singular label strings, so a new
        // role must be added in all three chains.
        if (players.get(position).seasonal_role.equalsIgnoreCase("goalkeeper"))
            scoreViewHolder.roleView.setText(context.getResources().getString(R.string.goal_keeper));
        else if (players.get(position).seasonal_role.equalsIgnoreCase("defender"))
            scoreViewHolder.roleView.setText(context.getResources().getString(R.string.defender));
        else if (players.get(position).seasonal_role.equalsIgnoreCase("forward"))
            scoreViewHolder.roleView.setText(context.getResources().getString(R.string.striker));
        else
            scoreViewHolder.roleView.setText(context.getResources().getString(R.string.mid_fielder));
        scoreViewHolder.creditsView.setText(scoreBoardChildResponseBean.player_score);
        scoreViewHolder.nameView.setText(scoreBoardChildResponseBean.player_name);
        // TextUtils.isEmpty treats null and "" alike, and the team name and divider are always
        // shown or hidden together.
        if (!TextUtils.isEmpty(players.get(position).team_short_name)) {
            scoreViewHolder.teamView.setVisibility(View.VISIBLE);
            scoreViewHolder.dividerView.setVisibility(View.VISIBLE);
            scoreViewHolder.teamView.setText(players.get(position).team_short_name);
        } else {
            scoreViewHolder.teamView.setVisibility(View.GONE);
            scoreViewHolder.dividerView.setVisibility(View.GONE);
        }
        // The photo path is plain string concatenation, so a null player_photo becomes the text
        // "null" at the end of the path.
        if (gender != null && gender.equalsIgnoreCase("F")) {
            Glide.with(context).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + scoreBoardChildResponseBean.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(scoreViewHolder.pictureView);
        } else {
            Glide.with(context).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + scoreBoardChildResponseBean.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(scoreViewHolder.pictureView);
        }
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_full_fantesy_score, viewGroup, false);
        return new ScoreViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Inner (non-static) so the click listener can reach the adapter's players and context.
     */
    public class ScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView creditsView;
        public TextView teamView;
        public TextView categoryView;
        public ImageView pictureView;
        public TextView roleView;
        public View dividerView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            categoryView = (TextView) itemView.findViewById(R.id.tv_player_category);
            nameView = (TextView) itemView.findViewById(R.id.tv_player_name);
            creditsView = (TextView) itemView.findViewById(R.id.player_credits);
            teamView = (TextView) itemView.findViewById(R.id.tv_team_name);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_player_picture);
            roleView = (TextView) itemView.findViewById(R.id.tv_player_role);
            dividerView = (View) itemView.findViewById(R.id.view_devider);
            // The listener is set once per holder and looks up the position at click time, so it
            // follows whatever row the holder is currently bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while a row is being removed or laid out; returning
                    // avoids calling players.get with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FootballPlayerScoreBoardBottomFragment mBottomSheetDialogFragment = FootballPlayerScoreBoardBottomFragment.newInstance();
                    mBottomSheetDialogFragment.setScoreBean(players.get(position));
                    // Throws ClassCastException if the adapter was built with any context other
                    // than a FootballScoreActivity.
                    mBottomSheetDialogFragment.show(((FootballScoreActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                }
            });
        }
    }
}
