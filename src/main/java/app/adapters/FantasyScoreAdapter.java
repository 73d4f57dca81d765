/*
 * Turns a list of player score beans into rows that show each player's name, team and role, a
 * batting pill, a bowling pill, a points figure and a round photo. For each row, onBindViewHolder
 * first sets the status text and pill colours from the ball counts and the role. It then overrides
 * them for players whose feed key is in the activity's static batsman or bowler id sets. Next it
 * picks a score field by scoreType and scales it for a captain or vice-captain. A tap on a row
 * goes from its holder to the shared listener, along with this adapter and the row's layout
 * position.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.ScorePreviewActivityAdvancePOC;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.R;

import app.click.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FantasyScoreAdapter extends RecyclerView.Adapter<FantasyScoreAdapter.PlayerViewHolder> {
    public OnItemClickListener listener;
    /**
     * Selects which score string is shown: "2" shows the batting score, "3" the bowling score, and
     * any other value the overall player_score.
     */
    public String scoreType="1";
    public final String playerGender;
    /**
     * The constructor replaces this initial list with its argument, and getItemCount reads that
     * list's size.
     */
    public ArrayList<ScoreChildResponseBean> players=new ArrayList<>();
    public Context context;
    public String playerImageBase;

    public FantasyScoreAdapter(ArrayList<ScoreChildResponseBean> players, Context context, String scoreType, OnItemClickListener listener) {
        this.players = players;
        this.context = context;
        this.scoreType=scoreType;
        // The context's application must be BrareNoApplication, or this cast fails.
        this.playerGender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
        this.listener=listener;
    }
    @Override

    public FantasyScoreAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params,
        // while RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_advance_fantesy_score_poc, parent, false);
        return new FantasyScoreAdapter.PlayerViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(FantasyScoreAdapter.PlayerViewHolder holder, int pos) {
        ScoreChildResponseBean mplayer = players.get(pos);
        holder.nameView.setText(mplayer.name);
        holder.roleView.setText(mplayer.team_short_name + "-" + mplayer.seasonal_role);
        // mutate() gives this row's pill background its own state, so setColor does not recolour
        // other views that share the same drawable resource.
        GradientDrawable drawableBowl = (GradientDrawable) holder.bowlStatusView.getBackground().mutate();
        GradientDrawable drawableBat = (GradientDrawable) holder.batStatusView.getBackground().mutate();
        // Restores the layout's original bowl text colour before branching, because a recycled
        // holder may still carry the gray colour set for a batsman or keeper.
        holder.bowlStatusView.setTextColor(holder.defaultBowlTextColors);
        // Zero balls faced means the player is yet to bat; otherwise 23 runs off 15 balls shows
        // "Bat Out 23 (15)".
        if (mplayer.batting_balls == 0) {
            holder.batStatusView.setText("Yet To Bat");
            drawableBat.setColor(context.getResources().getColor(R.color.primary_green));
        } else {
            holder.batStatusView.setText("Bat Out " + mplayer.batting_runs + " (" + mplayer.batting_balls + ")");
            drawableBat.setColor(context.getResources().getColor(R.color.color_submit));
        }
        if (mplayer.bowling_balls == 0) {
            // A batsman or keeper who has not bowled gets a neutral white pill with gray "-Bowl-"
            // text instead of the green yet-to-bowl state.
            if (mplayer.seasonal_role.equalsIgnoreCase("batsman") || mplayer.seasonal_role.equalsIgnoreCase("keeper")) {
                holder.bowlStatusView.setText("-Bowl-");
                holder.bowlStatusView.setTextColor(context.getResources().getColor(R.color.gray_color_text));
                drawableBowl.setColor(context.getResources().getColor(R.color.white));
            } else {
                holder.bowlStatusView.setText("Yet To Bowl");
                drawableBowl.setColor(context.getResources().getColor(R.color.primary_green));
            }
        } else {
            holder.bowlStatusView.setText("Bowl " + mplayer.bowling_runs + "/" + mplayer.bowling_wickets + " (" + mplayer.bowling_overs + ")");
            drawableBowl.setColor(context.getResources().getColor(R.color.color_submit));
        }

        // These checks run after the default branches so that a player now at the crease or
        // bowling overrides the earlier text and colour. A null feed key skips the lookup.
        if (mplayer.player_key_feed != null && ScorePreviewActivityAdvancePOC.batsmanIds.contains(mplayer.player_key_feed)) {
            holder.batStatusView.setText("Batting " + mplayer.batting_runs + "* (" + mplayer.batting_balls + ")");
            drawableBat.setColor(context.getResources().getColor(R.color.discount_color));
        }

        if (mplayer.player_key_feed != null && ScorePreviewActivityAdvancePOC.bowlerIds.contains(mplayer.player_key_feed)) {
            holder.bowlStatusView.setText("Bowling* " + mplayer.bowling_runs + "/" + mplayer.bowling_wickets + " (" + mplayer.bowling_overs + ")");
            drawableBowl.setColor(context.getResources().getColor(R.color.discount_color));
        }
        // The base path is read on every bind, and the photo URL is that base path with
        // player_photo appended.
        playerImageBase = AppPreference.INSTANCE.getPlayerBaseImagePath();
        // Gender only chooses the placeholder icon; "F" in either case selects the female default.
        if(playerGender != null && playerGender.equalsIgnoreCase("F")) {
            loadImage(playerImageBase+players.get(pos).player_photo, R.mipmap.ic_player_default_female, holder.pictureView);
        } else {
            loadImage(playerImageBase+players.get(pos).player_photo, R.mipmap.ic_default_user, holder.pictureView);
        }

       // "4", "5" and the fallback branch all show the same player_score field.
       if (scoreType.equals("2")){
           holder.creditsView.setText(mplayer.player_score_batting);
       }else if (scoreType.equals("3")){
           holder.creditsView.setText(mplayer.player_score_bowling);
       }else if(scoreType.equals("4")){
           holder.creditsView.setText(mplayer.player_score);
       }else if(scoreType.equals("5")){
           holder.creditsView.setText(mplayer.player_score);
       }else {
           holder.creditsView.setText(mplayer.player_score);

       }
       // The chosen score is parsed back from the view's text, and empty text gives 0. Text that
       // is not a number makes Float.parseFloat throw.
       float creditsOfPlayer=0.0F;
       if (holder.creditsView.getText().toString().length()>0){
           creditsOfPlayer=Float.parseFloat(holder.creditsView.getText().toString());
       }

        // Set credits and role of player
        String roleOfPlayer = holder.roleView.getText().toString();
        // A captain's points are doubled, so 12.5 shows "25.0". A vice-captain's are multiplied by
        // the double 1.5, so 12.5 shows "18.75". Other players show the float as it is, "12.5".
        // The role line gets " (C)" or " (VC)" appended to the team-role text set earlier.
        if (!TextUtils.isEmpty(mplayer.players_role)  && mplayer.players_role.equalsIgnoreCase("captain")) {
            holder.creditsView.setText("" + creditsOfPlayer * 2f);
            holder.roleView.setText(roleOfPlayer + " " + "(C)");
        } else if (!TextUtils.isEmpty(mplayer.players_role)  && mplayer.players_role.equalsIgnoreCase("vice_captain")) {
            holder.creditsView.setText("" + creditsOfPlayer * 1.5d);
            holder.roleView.setText(roleOfPlayer + " " + "(VC)");
        } else {
            holder.creditsView.setText("" + creditsOfPlayer);
            holder.roleView.setText(roleOfPlayer);
        }



    }
    /**
     * Loads the URL into the view with Glide, with no animation and a circular crop, showing the
     * given drawable as the placeholder while loading. Glide.with(context) ties the request to the
     * adapter's context.
     */
    public void loadImage(String picpath, int error, ImageView imageView) {

        Glide.with(context)
                .load(picpath)
                .dontAnimate()
                .placeholder(error)
                .circleCrop()
                .into(imageView);


    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, and registers itself as the row's
     * click handler.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView pictureView;
        public TextView nameView, roleView, batStatusView, bowlStatusView;
        public TextView creditsView;
        private final ColorStateList defaultBowlTextColors;


        public PlayerViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            batStatusView = itemView.findViewById(R.id.tv_yettobat);
            bowlStatusView = itemView.findViewById(R.id.tv_yettobowl);
            // Captured before any bind changes the colour, so it holds the layout's own colours
            // for the reset at each bind.
            defaultBowlTextColors = bowlStatusView.getTextColors();
            nameView = (TextView) itemView.findViewById(R.id.tv_player_name);
            creditsView = (TextView) itemView.findViewById(R.id.player_credits);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_player_picture);
            roleView = (TextView) itemView.findViewById(R.id.tv_player_role);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's position as currently laid out; the listener given to the
            // constructor must be non-null for a tap to work.
            listener.onItemClick(FantasyScoreAdapter.this, v, getLayoutPosition());
        }
    }


}
