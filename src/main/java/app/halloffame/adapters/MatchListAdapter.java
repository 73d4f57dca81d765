/*
 * Builds the Hall of Fame match cards. Each card shows a match's season, start time, league, an
 * optional stadium line and both teams' flags. It also embeds a horizontal list of that match's
 * winners, drawn by LeaderListAdapter. Flag and user image base URLs are read from the fragment's
 * teamImagesUrl and userImagesUrl fields on each bind. The same fragment is passed down so taps on
 * a winner reach it. Each holder sets up its inner list's layout once, and each bind gives that
 * list a fresh adapter for the current match.
 */
package app.halloffame.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.HallOfFameMatchListBean;
import com.brareno.HallOfFame.HallOfFameFragment;
import com.brareno.R;

import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class MatchListAdapter extends RecyclerView
        .Adapter<MatchListAdapter.MatchViewHolder> {

    public Context context;
    public ArrayList<HallOfFameMatchListBean> matches;
    public HallOfFameFragment fragment;

    public MatchListAdapter(Context context, ArrayList<HallOfFameMatchListBean> matches,
                            HallOfFameFragment fragment, String teamImageBaseUrl,
                            String userImageBaseUrl) {
        this.context = context;
        this.matches = matches;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_hall_of_fame, null, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder,
                                 int position) {

        // Fetched once so every field below comes from the same entry.
        final HallOfFameMatchListBean match = matches.get(position);

        // Set the match details
        holder.matchName.setText(match.season_name);
        // The start time passes through AppUtils.formatDayDateTime, which decides the output
        // format.
        holder.matchTime.setText(AppUtils.formatDayDateTime(match.start_date_india));
        // In these cards the prizeWon view carries the league name.
        holder.prizeWon.setText(match.league_name);
        // GONE, unlike INVISIBLE, lets an empty stadium take no space. The visible branch is
        // needed too, because a recycled card may have been hidden for an earlier match. For
        // example, stadium "Central Ground" shows the stadium string, " : ", then Central Ground.
        if (match.stadium != null && match.stadium.length() > 0) {
            holder.stadium.setVisibility(View.VISIBLE);
            holder.stadium.setText(context.getString(R.string.stadium) + " : " + match.stadium);
        } else {
            holder.stadium.setVisibility(View.GONE);
        }
        holder.teamAName.setText(match.team_a_short_name);
        holder.teamBName.setText(match.team_b_short_name);

        // Each flag URL is teamImagesUrl joined directly to the flag path. The default icon stays
        // in place unless and until the load succeeds.
        Glide.with(context)
                .load(fragment.teamImagesUrl + match.team_a_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(holder.teamAImage);
        Glide.with(context)
                .load(fragment.teamImagesUrl + match.team_b_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(holder.teamBImage);

        // A new inner adapter on each bind replaces the whole winner list when a card is reused
        // for another match. The users list is handed over by reference and is not copied.
        LeaderListAdapter adapter = new LeaderListAdapter(context,
                matches.get(position).users, fragment, fragment.userImagesUrl);
        holder.leadersList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public ImageView teamAImage;
        public ImageView teamBImage;
        public TextView matchName;
        public TextView matchTime;
        public TextView prizeWon;
        public TextView teamAName;
        public TextView teamBName;
        public TextView stadium;
        public RecyclerView leadersList;


        public MatchViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            teamAImage = itemView.findViewById(R.id.iv_teama);
            teamBImage = itemView.findViewById(R.id.iv_teamb);
            teamAName = itemView.findViewById(R.id.tv_teama_name);
            teamBName = itemView.findViewById(R.id.tv_teamb_name);
            matchName = itemView.findViewById(R.id.tv_match_name);
            prizeWon = itemView.findViewById(R.id.tv_prize_won);
            matchTime = itemView.findViewById(R.id.tv_match_time);
            stadium = itemView.findViewById(R.id.tv_stadium);
            leadersList = itemView.findViewById(R.id.rv_leaders);
            // Set here in the holder, so each recycled card keeps one horizontal layout manager
            // instead of gaining a new one on every bind.
            leadersList.setLayoutManager(
                    new LinearLayoutManager(MatchListAdapter.this.context,
                            LinearLayoutManager.HORIZONTAL, false));

            // Stops the horizontal strip from passing nested scroll events up to an enclosing
            // scrolling parent.
            leadersList.setNestedScrollingEnabled(false);

        }
    }
}
