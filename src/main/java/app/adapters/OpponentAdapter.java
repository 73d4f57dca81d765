/*
 * Lists opponents in a league by user name and team number. Taps are wired once per holder in its
 * constructor and find the row through getAdapterPosition at click time. A name tap forwards the
 * opponent's user to a profile-loading method on whichever of four league screens hosts the list.
 * A team-number tap only shows an error snackbar.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.Football.FootballActivities.FootballLeaguePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;

import app.dialog.DialogHelper;

import java.util.ArrayList;

public class OpponentAdapter extends RecyclerView.Adapter<OpponentAdapter.OpponentHolder> {

    public final Context context;
    public final ArrayList<Self> opponents;

    public OpponentAdapter(Context context, ArrayList<Self> opponents) {
        this.context = context;
        this.opponents = opponents;
    }

    @Override
    public OpponentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_view_opponent, parent, false);

        return new OpponentHolder(view);
    }

    @Override
    public void onBindViewHolder(OpponentHolder holder, int position) {

        Self self = opponents.get(position);

        holder.getUserNameView().setText(self.user_name);
        // The team label is the localized team string, a space, then the number; for example,
        // team_number 2 gives the team text followed by " 2".
        holder.getTeamNumberView().setText(context.getString(R.string.team) + " " + self.team_number);

    }

    @Override
    public int getItemCount() {
        return opponents.size();
    }

    public class OpponentHolder extends RecyclerView.ViewHolder {

        public final TextView userNameView;
        public final TextView teamNumberView;

        public OpponentHolder(View view) {
            super(view);

            userNameView = view.findViewById(R.id.tv_user_name);
            teamNumberView = view.findViewById(R.id.tv_team_number);

            // Team details are not opened from here; the tap only shows a snackbar with the
            // closed-match message.
            teamNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogHelper().showErrorSnackbar(context, false, context.getString(R.string.you_can_only_see_in_closed_match));
                }
            });

            // getAdapterPosition is read when the tap happens, so a recycled holder reaches the
            // opponent it currently shows, not the one it was created for.
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each host screen names its profile method differently, so the call is chosen
                    // by the context's runtime class. A context that is none of the four makes the
                    // tap do nothing.
                    if (context instanceof LeagueDetailActivity) {
                        ((LeagueDetailActivity) context).loadUserProfile(opponents.get(getAdapterPosition()).user);
                    } else if (context instanceof KabaddiLeaguePreviewActivity) {
                        ((KabaddiLeaguePreviewActivity) context).requestUserProfile(opponents.get(getAdapterPosition()).user);
                    } else if (context instanceof FootballLeaguePreviewActivity) {
                        ((FootballLeaguePreviewActivity) context).hitProfileAPI(opponents.get(getAdapterPosition()).user);
                    } else if (context instanceof SportsLeaguePreviewActivity) {
                        ((SportsLeaguePreviewActivity) context).fetchProfile(opponents.get(getAdapterPosition()).user);
                    }
                }
            });

        }

        protected TextView getUserNameView() {
            return userNameView;
        }

        protected TextView getTeamNumberView() {
            return teamNumberView;
        }

    }

}
