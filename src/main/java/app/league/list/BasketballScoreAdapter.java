/*
 * Shows one row per basketball player score, each with a role abbreviation, the player's name and
 * score, the team short name, and a photo. A role header appears above a row whenever its
 * seasonal_role differs, ignoring case, from the row before it. The photo placeholder is male or
 * female, chosen by the gender the application stored, which is read once when the adapter is
 * built. Tapping a row opens the player scoreboard bottom sheet for that bean, and the hosting
 * context must be a SportScoreActivity.
 */
package app.league.list;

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
import com.brareno.bean.responsebean.BasketBallScoreChildResponseBean;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.brareno.SportsType.BasketBall.BasketBallPlayerScoreBoardBottomFragment;

import com.bumptech.glide.Glide;

import java.util.List;

public class BasketballScoreAdapter extends RecyclerView.Adapter<BasketballScoreAdapter.ScoreViewHolder> {
    public List<BasketBallScoreChildResponseBean> scores;
    /**
     * The gender is read once, in the constructor, so a later change on the application does not
     * reach an adapter that already exists.
     */
    public String playerGender;
    public Context context;
    public BasketballScoreAdapter(List<BasketBallScoreChildResponseBean> scores, Context context)
    {
        this.scores=scores;
        this.context=context;
        // The application object must be a BrareNoApplication, or this cast throws when the
        // adapter is built.
        playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
    }

    @Override
    @TargetApi (Build.VERSION_CODES.M)
    public void onBindViewHolder(ScoreViewHolder scoreViewHolder, int position) {
        BasketBallScoreChildResponseBean score=scores.get(position);

        // The category header is shown on the first player of each role group
        if(position==0){
            scoreViewHolder.category.setVisibility(View.VISIBLE);
            // seasonal_role must be non-null on every bean, because equalsIgnoreCase is called on
            // it directly.
            if (scores.get(position).seasonal_role.equalsIgnoreCase("pointGuard")) {
                scoreViewHolder.category.setText(context.getResources().getString(R.string.role_point_guard));
            } else if (scores.get(position).seasonal_role
                    .equalsIgnoreCase("shootingGuard")) {
                scoreViewHolder.category.setText(context.getResources().getString(R.string.role_shooting_guard));
            } else if (scores.get(position).seasonal_role
                    .equalsIgnoreCase("powerForward")) {
                scoreViewHolder.category.setText(context.getResources().getString(R.string.role_power_forward));
            } else if(scores.get(position).seasonal_role.equalsIgnoreCase("center")){
                scoreViewHolder.category.setText(context.getResources().getString(R.string.role_centre));
            }
            else {
                // Any role other than the four names tested, including unrecognised values, falls
                // through to the small forward label.
                scoreViewHolder.category.setText(context.getResources().getString(R.string.role_small_forward));
            }
        }
        else {
            // The header shows only when the role changes. For roles [pointGuard, pointGuard,
            // center], headers appear at 0 and 2 and are hidden at 1. The list must be ordered by
            // role to get one header per group, or a role will get a header each time it recurs.
            if(!scores.get(position-1).seasonal_role.equalsIgnoreCase(scores.get(position).seasonal_role)){
                scoreViewHolder.category.setVisibility(View.VISIBLE);
                if(scores.get(position).seasonal_role.equalsIgnoreCase("pointGuard")){
                    scoreViewHolder.category.setText(context.getResources().getString(R.string.role_point_guard));
                }
                else if(scores.get(position).seasonal_role.equalsIgnoreCase("shootingGuard")){
                    scoreViewHolder.category.setText(context.getResources().getString(R.string.role_shooting_guard));
                }
                else if(scores.get(position).seasonal_role.equalsIgnoreCase("powerForward")){
                    scoreViewHolder.category.setText(context.getResources().getString(R.string.role_power_forward));
                }
                else if(scores.get(position).seasonal_role.equalsIgnoreCase("center")){
                    scoreViewHolder.category.setText(context.getResources().getString(R.string.role_centre));
                }
                else {
                    scoreViewHolder.category.setText(context.getResources().getString(R.string.role_small_forward));
                }
            }
            else {
                // Holders are recycled, so the header must be hidden explicitly, or a header shown
                // by an earlier binding would stay visible.
                scoreViewHolder.category.setVisibility(View.GONE);
            }
        }
        // The role abbreviation uses the same mapping as the header, with the same small forward
        // fallback.
        if(scores.get(position).seasonal_role.equalsIgnoreCase("pointGuard")) {
            scoreViewHolder.role.setText(context.getResources().getString(R.string.pg_sort));
        }
        else if(scores.get(position).seasonal_role.equalsIgnoreCase("shootingGuard")) {
            scoreViewHolder.role.setText(context.getResources().getString(R.string.sg_sort));
        }
        else if(scores.get(position).seasonal_role.equalsIgnoreCase("powerForward")) {
            scoreViewHolder.role.setText(context.getResources().getString(R.string.pf_sort));
        }
        else if(scores.get(position).seasonal_role.equalsIgnoreCase("center")){
            scoreViewHolder.role.setText(context.getResources().getString(R.string.center_sort));
        }
        else {
            scoreViewHolder.role.setText(context.getResources().getString(R.string.sf_sort));
        }
        scoreViewHolder.playerName.setText(score.player_name);
        scoreViewHolder.credits.setText(score.player_score);
        // TextUtils.isEmpty counts both null and "" as empty, and either one hides the team name
        // and its divider together.
        if(!TextUtils.isEmpty(score.team_short_name)) {
            scoreViewHolder.teamName.setVisibility(View.VISIBLE);
            scoreViewHolder.divider.setVisibility(View.VISIBLE);
            scoreViewHolder.teamName.setText(score.team_short_name);
        }else{
            scoreViewHolder.teamName.setVisibility(View.GONE);
            scoreViewHolder.divider.setVisibility(View.GONE);
        }
        // A null or non-"F" gender uses the male placeholder.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            // The image URL is the stored base path followed directly by player_photo. The
            // placeholder shows while loading, and dontAnimate skips the crossfade.
            Glide.with(context).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + score.player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female).into(scoreViewHolder.playerPicture);
        } else {
            Glide.with(context).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + score.player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male).into(scoreViewHolder.playerPicture);
        }
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, since RecyclerView attaches it itself.
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_full_fantesy_score,viewGroup,false);
        return new ScoreViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    public class ScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView category,playerName,credits,teamName,role;
        public ImageView playerPicture;
        public View divider;
        public ScoreViewHolder(View itemView) {
            super(itemView);
            category=itemView.findViewById(R.id.tv_player_category);
            playerName=itemView.findViewById(R.id.tv_player_name);
            credits=itemView.findViewById(R.id.player_credits);
            teamName=itemView.findViewById(R.id.tv_team_name);
            playerPicture=itemView.findViewById(R.id.iv_player_picture);
            role=itemView.findViewById(R.id.tv_player_role);
            divider=itemView.findViewById(R.id.view_devider);
            itemView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the item is being removed or the data
                    // change is pending layout. Returning here avoids a scores.get(-1).
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    BasketBallPlayerScoreBoardBottomFragment playerScoreDialog = BasketBallPlayerScoreBoardBottomFragment.newInstance();
                    // The bean must be set before show, so the sheet has data when it builds its
                    // view.
                    playerScoreDialog.setPlayerScoreBean(scores.get(getAdapterPosition()));
                    // The context passed to the constructor must be a SportScoreActivity, whose
                    // support fragment manager hosts the sheet.
                    playerScoreDialog.show(((SportScoreActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                }
            });
        }
    }
}
