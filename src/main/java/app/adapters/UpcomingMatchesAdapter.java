/*
 * Binds a list of upcoming matches: two team flags loaded with Glide, two short names and a start
 * time. For each row it reads the host activity's image base address and start-time formatter, and
 * the application's server timestamp. The activity must therefore still be usable, and the
 * application context must be a BrareNoApplication. The list is used by reference, not copied.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.leaderboard.championLeaderBoard.ChanpionLandingLBActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * The upcoming matches of a champion leaderboard, written from its caller ChanpionLandingLBActivity:
 * both teams' flags (the activity's team images address) and short names, and the start time as
 * the activity formats it against the server time.
 */
public class UpcomingMatchesAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MatchViewHolder> {
    public Context context;
    public List<Matches> matches;
    public ChanpionLandingLBActivity activity;

    public UpcomingMatchesAdapter(@NonNull Context context, @NonNull List<Matches> matches, @NonNull ChanpionLandingLBActivity activity) {
        this.context = context;
        this.matches = matches;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upcoming_match, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        Matches match = matches.get(position);
        // A null base becomes empty so the flag path loads alone. For example, flag "ind.png" with
        // no base loads "ind.png", not "nullind.png".
        String teamImages = activity.getTeamImages() == null ? "" : activity.getTeamImages();
        // Disk caching of all versions and no fade keep the flags steady while rows scroll. The
        // placeholder shows until the image has loaded.
        Glide.with(context).load(teamImages + match.team_a_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default).dontAnimate().into(holder.teamAFlag);
        Glide.with(context).load(teamImages + match.team_b_flag).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default).dontAnimate().into(holder.teamBFlag);
        holder.teamAName.setText(match.team_a_short_name);
        holder.teamBName.setText(match.team_b_short_name);
        // A missing or non-numeric start_date_unix leaves 0. Long.parseLong throws for null or
        // "abc", the catch swallows it, and formatMatchStartTime still receives 0L.
        long startDate = 0L;
        try {
            startDate = Long.parseLong(match.start_date_unix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast throws ClassCastException if the application class is not BrareNoApplication.
        long serverTime = ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp;
        holder.startTime.setText(activity.formatMatchStartTime(startDate, serverTime));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public ImageView teamAFlag, teamBFlag;
        public TextView teamAName, teamBName, startTime;

        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            teamAFlag = itemView.findViewById(R.id.iv_team_a_flag);
            teamBFlag = itemView.findViewById(R.id.iv_team_b_flag);
            teamAName = itemView.findViewById(R.id.tv_team_a_name);
            teamBName = itemView.findViewById(R.id.tv_team_b_name);
            startTime = itemView.findViewById(R.id.tv_match_start_time);
        }
    }
}
