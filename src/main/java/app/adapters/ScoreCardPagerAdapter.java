/*
 * Builds one ViewPager page per LiveScore, showing a result line and up to two team rows of name,
 * flag and score. instantiateItem branches first on api_type: "1" reads innings through
 * getmInningsList and makes the page open ScoreLiveActivity on tap, while "2" reads
 * getMatch_summery().getInnings(). Within each branch the innings count, one to four, decides
 * which innings fill the first and second rows and which are joined with an ampersand for a side
 * shown with two innings. Flags load through Glide, falling back to icon_default when the flag
 * value is null. The adapter itself adds each page view to the container and removes it again.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Models.Innings;
import com.brareno.Models.LiveScore;
import com.brareno.Models.TeamAInnings;
import com.brareno.R;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Holds no per-page state; each page is built wholly from its LiveScore entry inside
 * instantiateItem.
 */
public class ScoreCardPagerAdapter extends PagerAdapter {


    /**
     * Used to inflate each page, to bind the Glide flag loads and to start ScoreLiveActivity from
     * a tap.
     */
    public final Context context;
    /**
     * Held by reference, not copied; getCount and every lookup by position read this list
     * directly.
     */
    public final ArrayList<LiveScore> liveScores;

    public ScoreCardPagerAdapter(Context mContext, ArrayList<LiveScore> mLiveScores) {

        this.context = mContext;
        this.liveScores = mLiveScores;
    }

    @Override
    public int getCount() {
        // One page per entry; an empty list gives a pager with no pages.
        return liveScores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // A fresh view is inflated for every page; attachToRoot is false, so the addView at the
        // end is the only place the page joins the container.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_score_card, container, false);
        LinearLayout llTeamB = (LinearLayout) itemView.findViewById(R.id.ll_team_B);
        LinearLayout llTeamA = (LinearLayout) itemView.findViewById(R.id.ll_team_A);
        ImageView ivFlagA = (ImageView) itemView.findViewById(R.id.iv_flag_a);
        ImageView ivFlagB = (ImageView) itemView.findViewById(R.id.iv_flag_b);
        TextView tvTeamNameFirst = (TextView) itemView.findViewById(R.id.tv_team_name_first);
        TextView tvTeamNameSecond = (TextView) itemView.findViewById(R.id.tv_team_name_second);
        TextView tvScoreSecond = (TextView) itemView.findViewById(R.id.tv_score_second);
        TextView tvScoreFirst = (TextView) itemView.findViewById(R.id.tv_score_first);
        TextView tvResult = (TextView) itemView.findViewById(R.id.tv_result);
        // Appending "" turns a null result into the text "null"; the result line is filled for
        // every api_type.
        tvResult.setText(liveScores.get(position).result + "");
        // Made visible first because the single-innings api_type "1" branch hides the second row;
        // llTeamA and llTeamB are only touched in the api_type "2" zero-overs cases.
        tvTeamNameSecond.setVisibility(View.VISIBLE);
        tvScoreSecond.setVisibility(View.VISIBLE);
        ivFlagA.setVisibility(View.VISIBLE);
        // Only api_type "1" pages get a click handler; a value other than "1" or "2" leaves just
        // the result line filled and the rows as inflated.
        if (liveScores.get(position).api_type.equals("1")) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is read when the click happens, and that entry's
                    // match_key is passed to ScoreLiveActivity under the "MATCH_KEY" extra.
                    Intent intent = new Intent(context, ScoreLiveActivity.class);
                    intent.putExtra("MATCH_KEY", liveScores.get(position).match_key);
                    context.startActivity(intent);
                }
            });
            // With a single innings only the first row is used; its score reads
            // runs/wickets(overs), for example 120/3(18.2).
            if (liveScores.get(position).getmInningsList().size() == 1) {

                tvTeamNameFirst.setText(liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_short_name() + "");
                tvScoreFirst.setText(liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")");
                // A null flag falls back to the bundled icon_default image instead of a Glide
                // load.
                if (liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag() != null) {
                    Glide.with(context).load(liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag()).into(ivFlagA);
                } else {
                    ivFlagA.setImageResource(R.mipmap.icon_default);
                }
                // The second row's name, score and flag are hidden since only one innings exists.
                tvTeamNameSecond.setVisibility(View.GONE);
                tvScoreSecond.setVisibility(View.GONE);
                ivFlagB.setVisibility(View.GONE);

            } else if (liveScores.get(position).getmInningsList().size() == 2) {

                // With two innings the later one, index 1, fills the first row and index 0 the
                // second, so the most recent innings is on top.
                tvTeamNameFirst.setText(liveScores.get(position).getmInningsList().get(1).getTeamInfo().getTeam_short_name() + "");
                tvScoreFirst.setText(liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")");
                if (liveScores.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag() != null)
                    Glide.with(context).load(liveScores.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag()).into(ivFlagA);
                else
                    ivFlagA.setImageResource(R.mipmap.icon_default);

                tvTeamNameSecond.setText(liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_short_name() + "");
                tvScoreSecond.setText(liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")");

                if (liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag() != null)
                    Glide.with(context).load(liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag()).into(ivFlagB);
                else
                    ivFlagB.setImageResource(R.mipmap.icon_default);

            } else if (liveScores.get(position).getmInningsList().size() == 3) {

                String teamNameFirst, teamScoreFirst, teamNameSecond, teamScoreSecond;
                // The string flag on innings 2 decides the grouping: "1" joins innings 1 and 2
                // under innings 2's name and shows innings 0 alone; any other value joins innings
                // 0 and 2 under the same name and shows innings 1 alone.
                if (liveScores.get(position).getmInningsList().get(2).getAttributes().getFollow_on().equals("1")) {

                    teamNameFirst = liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();
                    // Joined scores put the earlier innings first, for example 150/10(45.2) &
                    // 90/4(30.0).
                    teamScoreFirst = liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")" + " & " + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
                    if (liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(ivFlagA);
                    else
                        ivFlagA.setImageResource(R.mipmap.icon_default);


                    // Under the "1" flag the second row's name, score and flag all come from
                    // innings 0.
                    teamNameSecond = liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_short_name();
                    teamScoreSecond = liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
                    if (liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag()).into(ivFlagB);
                    else
                        ivFlagB.setImageResource(R.mipmap.icon_default);
                } else {

                    teamNameFirst = liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();
                    teamScoreFirst = liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")" + " & " + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
                    // Without the flag the second row's name, score and flag all come from innings
                    // 1.
                    teamNameSecond = liveScores.get(position).getmInningsList().get(1).getTeamInfo().getTeam_short_name();
                    teamScoreSecond = liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
                    if (liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(ivFlagA);
                    else
                        ivFlagA.setImageResource(R.mipmap.icon_default);
                    if (liveScores.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag()).into(ivFlagB);
                    else
                        ivFlagB.setImageResource(R.mipmap.icon_default);
                }
                // Both branches assign all four strings, so the rows are written once after the
                // choice.
                tvTeamNameFirst.setText(teamNameFirst);
                tvTeamNameSecond.setText(teamNameSecond);
                tvScoreFirst.setText(teamScoreFirst);
                tvScoreSecond.setText(teamScoreSecond);
            } else if (liveScores.get(position).getmInningsList().size() == 4) {


                // Same four-string pattern as the three-innings case, but chosen by the follow-on
                // flag on innings 3.
                String teamNameFirst, teamScoreFirst, teamNameSecond, teamScoreSecond;
                // With a follow-on flagged on innings 3, innings 3 and 0 are joined under innings
                // 3's name. The second row joins innings 1 and 2.
                if (liveScores.get(position).getmInningsList().get(3).getAttributes().getFollow_on().equals("1")) {

                    teamNameFirst = liveScores.get(position).getmInningsList().get(3).getTeamInfo().getTeam_short_name();
                    teamNameSecond = liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();
                    teamScoreSecond = liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")" + " & " + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
                    teamScoreFirst = liveScores.get(position).getmInningsList().get(3).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(3).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(3).getTotal().getAttributes().getOvers() + ")" + " & " + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")";

                    // Flag B follows innings 2 and flag A innings 3, matching the names given to
                    // each row.
                    if (liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(ivFlagB);
                    else
                        ivFlagB.setImageResource(R.mipmap.icon_default);

                    if (liveScores.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag()).into(ivFlagA);
                    else
                        ivFlagA.setImageResource(R.mipmap.icon_default);

                } else {
                    // Without a follow-on, innings 3 and 1 are joined under innings 3's name. The
                    // second row joins innings 0 and 2.
                    teamScoreFirst = liveScores.get(position).getmInningsList().get(3).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(3).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(3).getTotal().getAttributes().getOvers() + ")" + "&" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
                    teamScoreSecond = liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")" + " & " + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "(" + liveScores.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
                    teamNameFirst = liveScores.get(position).getmInningsList().get(3).getTeamInfo().getTeam_short_name();
                    teamNameSecond = liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();

                    // The flags are chosen exactly as in the follow-on branch, since the row names
                    // do not depend on the flag.
                    if (liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(ivFlagB);
                    else
                        ivFlagB.setImageResource(R.mipmap.icon_default);

                    if (liveScores.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag() != null)
                        Glide.with(context).load(liveScores.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag()).into(ivFlagA);
                    else
                        ivFlagA.setImageResource(R.mipmap.icon_default);
                }

                tvTeamNameFirst.setText(teamNameFirst);
                tvTeamNameSecond.setText(teamNameSecond);
                tvScoreFirst.setText(teamScoreFirst);
                tvScoreSecond.setText(teamScoreSecond);
            }

        } else if (liveScores.get(position).api_type.equals("2")) {

            // api_type "2" innings expose runs, wickets, overs, short name and flag through direct
            // getters rather than nested totals.
            if (liveScores.get(position).getMatch_summery().getInnings().size() == 1) {
                // An innings whose overs equal "0.0" ignoring case hides llTeamA and shows
                // llTeamB; any other value, such as "0" or "0.1", leaves both as inflated.
                if (liveScores.get(position).getMatch_summery().getInnings().get(0).getOvers().equalsIgnoreCase("0.0")) {
                    llTeamA.setVisibility(View.GONE);
                    llTeamB.setVisibility(View.VISIBLE);
                }
                tvTeamNameFirst.setText(liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamShortName() + "");
                tvScoreFirst.setText(liveScores.get(position).getMatch_summery().getInnings().get(0).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(0).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(0).getOvers() + ")");
                if (liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamFlag() != null) {
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamFlag()).into(ivFlagA);
                } else {
                    ivFlagA.setImageResource(R.mipmap.icon_default);
                }

            } else if (liveScores.get(position).getMatch_summery().getInnings().size() == 2) {
                // Innings 1 is checked first: "0.0" there hides llTeamA, otherwise "0.0" on
                // innings 0 hides llTeamB; when both read "0.0" only the first rule applies.
                if (liveScores.get(position).getMatch_summery().getInnings().get(1).getOvers().equalsIgnoreCase("0.0")) {
                    llTeamA.setVisibility(View.GONE);
                    llTeamB.setVisibility(View.VISIBLE);
                } else if (liveScores.get(position).getMatch_summery().getInnings().get(0).getOvers().equalsIgnoreCase("0.0")) {
                    llTeamA.setVisibility(View.VISIBLE);
                    llTeamB.setVisibility(View.GONE);
                }

                // As in api_type "1", the later innings, index 1, fills the first row and index 0
                // the second.
                tvTeamNameFirst.setText(liveScores.get(position).getMatch_summery().getInnings().get(1).getTeamShortName() + "");
                tvScoreFirst.setText(liveScores.get(position).getMatch_summery().getInnings().get(1).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(1).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(1).getOvers() + ")");
                if (liveScores.get(position).getMatch_summery().getInnings().get(1).getTeamFlag() != null)
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(1).getTeamFlag()).into(ivFlagA);
                else
                    ivFlagA.setImageResource(R.mipmap.icon_default);

                tvTeamNameSecond.setText(liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamShortName() + "");
                tvScoreSecond.setText(liveScores.get(position).getMatch_summery().getInnings().get(0).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(0).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(0).getOvers() + ")");

                if (liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamFlag() != null)
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamFlag()).into(ivFlagB);
                else
                    ivFlagB.setImageResource(R.mipmap.icon_default);

            } else if (liveScores.get(position).getMatch_summery().getInnings().size() == 3) {


                // When innings 1 and 2 are batted by the same side (a follow-on), they are joined
                // under innings 2's name and innings 0 stands alone. Otherwise innings 0 and 2 are
                // joined under innings 2's name, and innings 1 stands alone.
                int partner = liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamShortName() != null && liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamShortName().equals(liveScores.get(position).getMatch_summery().getInnings().get(1).getTeamShortName()) ? 1 : 0;
                // partner is 1 only when innings 2's name is non-null and equals innings 1's name.
                // Names A, B, B give partner 1, so the first row reads inn1 & inn2 and the second
                // shows inn0; names A, B, A give partner 0, joining inn0 & inn2 and leaving inn1.
                // A null name on innings 2 also gives partner 0.
                String teamScoreFirst = liveScores.get(position).getMatch_summery().getInnings().get(partner).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(partner).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(partner).getOvers() + ")" + " & " + liveScores.get(position).getMatch_summery().getInnings().get(2).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(2).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(2).getOvers() + ")";
                // 1 - partner picks whichever of indexes 0 and 1 was not joined, so the second row
                // never repeats an innings from the first.
                String teamScoreSecond = liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getOvers() + ")";
                String teamNameFirst = liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamShortName();
                String teamNameSecond = liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getTeamShortName();

                // Flag A follows innings 2 and flag B the lone innings, matching the row names.
                if (liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamFlag() != null)
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamFlag()).into(ivFlagA);
                else
                    ivFlagA.setImageResource(R.mipmap.icon_default);

                if (liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getTeamFlag() != null)
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getTeamFlag()).into(ivFlagB);
                else
                    ivFlagB.setImageResource(R.mipmap.icon_default);

                tvTeamNameFirst.setText(teamNameFirst);
                tvTeamNameSecond.setText(teamNameSecond);
                tvScoreFirst.setText(teamScoreFirst);
                tvScoreSecond.setText(teamScoreSecond);
            } else if (liveScores.get(position).getMatch_summery().getInnings().size() == 4) {


                // Innings 3 is joined with the earlier innings of the same side (innings 0 under a
                // follow-on, else innings 1) under innings 3's name. The other two innings are
                // joined in the second row.
                int partner = liveScores.get(position).getMatch_summery().getInnings().get(3).getTeamShortName() != null && liveScores.get(position).getMatch_summery().getInnings().get(3).getTeamShortName().equals(liveScores.get(position).getMatch_summery().getInnings().get(0).getTeamShortName()) ? 0 : 1;
                // partner is 0 when innings 3's name is non-null and equals innings 0's, else 1.
                // Names A, B, A, B give partner 1: the first row is "inn3&inn1" and the second
                // "inn0 & inn2". Names A, B, B, A give partner 0: the first row is "inn3&inn0" and
                // the second "inn1 & inn2".
                String teamScoreFirst = liveScores.get(position).getMatch_summery().getInnings().get(3).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(3).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(3).getOvers() + ")" + "&" + liveScores.get(position).getMatch_summery().getInnings().get(partner).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(partner).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(partner).getOvers() + ")";
                String teamScoreSecond = liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(1 - partner).getOvers() + ")" + " & " + liveScores.get(position).getMatch_summery().getInnings().get(2).getRuns() + "/" + liveScores.get(position).getMatch_summery().getInnings().get(2).getWickets() + "(" + liveScores.get(position).getMatch_summery().getInnings().get(2).getOvers() + ")";
                String teamNameFirst = liveScores.get(position).getMatch_summery().getInnings().get(3).getTeamShortName();
                // The second row always takes innings 2's name, whichever of innings 0 or 1 starts
                // its score.
                String teamNameSecond = liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamShortName();
                tvTeamNameFirst.setText(teamNameFirst);
                tvTeamNameSecond.setText(teamNameSecond);
                tvScoreFirst.setText(teamScoreFirst);
                tvScoreSecond.setText(teamScoreSecond);


                // Flags follow the row names: innings 3 on A, innings 2 on B.
                if (liveScores.get(position).getMatch_summery().getInnings().get(3).getTeamFlag() != null)
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(3).getTeamFlag()).into(ivFlagA);
                else
                    ivFlagA.setImageResource(R.mipmap.icon_default);

                if (liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamFlag() != null)
                    Glide.with(context).load(liveScores.get(position).getMatch_summery().getInnings().get(2).getTeamFlag()).into(ivFlagB);
                else
                    ivFlagB.setImageResource(R.mipmap.icon_default);
            }
        }

        // Attached here because inflation used attachToRoot false; destroyItem later removes this
        // same view.
        container.addView(itemView);

        // The view doubles as the page key that isViewFromObject compares and destroyItem casts
        // back.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so it can be cast and removed directly.
        container.removeView((View) object);
    }


}
