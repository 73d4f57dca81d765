/*
 * Builds one swipeable scorecard page for each LiveScore entry in a ViewPager. Each page shows the
 * match's result text and up to two rows, each with a team short name, a flag and a score.
 * instantiateItem inflates the page layout and reads the entry at its position. It then picks a
 * row layout by the entry's api_type and by how many innings the entry holds; with three or four
 * innings, one team's two innings are joined on a single row. Pages are keyed by their own View,
 * so isViewFromObject and destroyItem handle the same object that instantiateItem adds to the
 * container. Only api_type "1" pages open ScoreCardActivity when tapped.
 */
package com.brareno.Adapters;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.Activities.ScoreCardActivity;
import com.brareno.Models.LiveScore;
import com.brareno.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ScoreBoardViewPagerAdapter extends PagerAdapter {
    /**
     * Used to inflate pages, to give Glide its request scope and to start ScoreCardActivity from a
     * tap.
     */
    private final Context context;
    /**
     * The list is stored as passed in, not copied. Its size is the page count, and each index is
     * read again when its page is built or tapped, so any change to it must be followed by the
     * usual PagerAdapter data-change notification.
     */
    private final ArrayList<LiveScore> mLiveScoreList;

    public ScoreBoardViewPagerAdapter(Context context, ArrayList<LiveScore> mLiveScoreList) {
        this.context = context;
        this.mLiveScoreList = mLiveScoreList;
    }

    /**
     * One page per list entry. An empty list gives zero pages, and instantiateItem is then never
     * called.
     */
    @Override
    public int getCount() {
        return mLiveScoreList.size();
    }

    /**
     * instantiateItem returns the inflated page View itself as the key object, so an identity
     * check is all that is needed to match a child view to its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The key is the page View that was added in instantiateItem, so the cast always holds, and
     * removing it takes that page out of the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Fills a freshly inflated page from mLiveScoreList.get(position). It then adds the page to
     * the container and returns it as its own key. Nothing is reused from an earlier page, so
     * every view starts from the layout's own defaults.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false so the container's layout params apply without attaching yet; the
        // page is attached by addView only after every field has been bound.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_view_score_card, container, false);
        LinearLayout ll_team_B = (LinearLayout) view.findViewById(R.id.ll_team_B);
        LinearLayout ll_team_A = (LinearLayout) view.findViewById(R.id.ll_team_A);
        ImageView iv_flag_a = (ImageView) view.findViewById(R.id.iv_flag_a);
        ImageView iv_flag_b = (ImageView) view.findViewById(R.id.iv_flag_b);
        TextView tv_team_name_fist = (TextView) view.findViewById(R.id.tv_team_name_first);
        TextView tv_team_name_second = (TextView) view.findViewById(R.id.tv_team_name_second);
        TextView tv_score_second = (TextView) view.findViewById(R.id.tv_score_second);
        TextView tv_score_first = (TextView) view.findViewById(R.id.tv_score_first);
        TextView tv_result = (TextView) view.findViewById(R.id.tv_result);

        // The + "" concatenation turns the result field into a String whatever its type; a null
        // result becomes the text "null" rather than throwing.
        String result = mLiveScoreList.get(position).result + "";
        tv_result.setText(result);

        // Sets the second row and the first flag to VISIBLE as the starting state, so that only
        // the one-innings case below needs to hide anything.
        tv_team_name_second.setVisibility(View.VISIBLE);
        tv_score_second.setVisibility(View.VISIBLE);
        iv_flag_a.setVisibility(View.VISIBLE);

        // api_type must be non-null, because equals is called on it. Any value other than "1" or
        // "2" skips both branches and leaves the page showing only the result text.
        if (mLiveScoreList.get(position).api_type.equals("1")) {

            // The tap listener is set only for api_type "1"; pages built from the "2" data have no
            // click action.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, ScoreCardActivity.class);
                    // The match key is read when the tap happens, not when the page is built, so
                    // it comes from whatever entry sits at this position at that moment.
                    mIntent.putExtra("MATCH_KEY", mLiveScoreList.get(position).match_key);
                    context.startActivity(mIntent);
                }
            });

            // One innings: only the first row is filled, and the second row and its flag are
            // hidden. Innings counts outside 1 to 4 match no branch and leave both rows untouched.
            if (mLiveScoreList.get(position).getmInningsList().size() == 1) {

                // With an innings whose totals are runs 245, wickets 6 and overs 50.0, the first
                // row shows its team's short name and a score of "245/6(50.0)".
                tv_team_name_fist.setText(mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_short_name() + "");

                tv_score_first.setText(mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                        + "/" + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets()
                        + "(" + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")");

                // Glide loads the flag URL into the ImageView asynchronously. A null flag shows
                // the bundled default icon instead.
                if (mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag()).into(iv_flag_a);
                } else {
                    iv_flag_a.setImageResource(R.mipmap.icon_default);
                }

                // Hides the second-team views that were made visible above, since a one-innings
                // match has no second team to show.
                tv_team_name_second.setVisibility(View.GONE);
                tv_score_second.setVisibility(View.GONE);
                iv_flag_b.setVisibility(View.GONE);
            } else if (mLiveScoreList.get(position).getmInningsList().size() == 2) {
                tv_team_name_fist.setText(mLiveScoreList.get(position).getmInningsList().get(1).getTeamInfo().getTeam_short_name() + "");

                tv_score_first.setText(mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored()
                        + "/" + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets()
                        + "(" + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")");

                if (mLiveScoreList.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag()).into(iv_flag_a);
                } else {
                    iv_flag_a.setImageResource(R.mipmap.icon_default);
                }

                tv_team_name_second.setText(mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_short_name() + "");

                tv_score_second.setText(mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                        + "/" + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets()
                        + "(" + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")");

                if (mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag()).into(iv_flag_b);
                } else {
                    iv_flag_b.setImageResource(R.mipmap.icon_default);
                }

            }

            else if (mLiveScoreList.get(position).getmInningsList().size() == 3) {

                String teamOneShortName, teamOneScore, teamTwoScore, teamTwoShortName;

                // The follow-on attribute of innings 2 decides which earlier innings is paired
                // with it. Its getter must not return null, because equals is called on its value.
                if (mLiveScoreList.get(position).getmInningsList().get(2).getAttributes().getFollow_on().equals("1")) {

                    // Follow-on case: the first row is the team of innings 2, scored as innings 1
                    // then innings 2. For example, "150/10(45.2) & 98/3(30.0)" when those are the
                    // totals. The second row is innings 0 alone.
                    teamOneShortName = mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();
                    teamOneScore = mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")" + " & "
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";

                    if (mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(iv_flag_a);
                    } else {
                        iv_flag_a.setImageResource(R.mipmap.icon_default);
                    }

                    teamTwoShortName = mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_short_name();

                    teamTwoScore = mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")";

                    if (mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(0).getTeamInfo().getTeam_flag()).into(iv_flag_b);
                    } else {
                        iv_flag_b.setImageResource(R.mipmap.icon_default);
                    }

                } else {
                    // No follow-on: the first row joins innings 0 and innings 2 under innings 2's
                    // name. The second row is innings 1 alone with its own name and flag.
                    teamOneScore = mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")" + " & "
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";

                    teamTwoScore = mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")";

                    teamOneShortName = mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();
                    teamTwoShortName = mLiveScoreList.get(position).getmInningsList().get(1).getTeamInfo().getTeam_short_name();

                    if (mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(iv_flag_a);
                    } else {
                        iv_flag_a.setImageResource(R.mipmap.icon_default);
                    }
                    if (mLiveScoreList.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(1).getTeamInfo().getTeam_flag()).into(iv_flag_b);
                    } else {
                        iv_flag_b.setImageResource(R.mipmap.icon_default);
                    }
                }
                // Both branches above assign all four strings, so they are set before use. The
                // rows are filled here once, whichever pairing was chosen.
                tv_team_name_fist.setText(teamOneShortName);
                tv_team_name_second.setText(teamTwoShortName);
                tv_score_first.setText(teamOneScore);
                tv_score_second.setText(teamTwoScore);
            }
            else if (mLiveScoreList.get(position).getmInningsList().size() == 4) {
                // With four innings, the first row pairs the last innings (index 3) with that
                // team's earlier innings, and the second row pairs the other team's two innings.
                String teamOneScore, teamTwoScore, teamOneShortName, teamTwoShortName;
                // Follow-on on innings 3: the first row is innings 3 then innings 0 under innings
                // 3's name. For example, "120/4(40.0) & 300/10(95.1)". The second row uses innings
                // 2's name and flag.
                if (mLiveScoreList.get(position).getmInningsList().get(3).getAttributes().getFollow_on().equals("1")) {

                    teamOneShortName = mLiveScoreList.get(position).getmInningsList().get(3).getTeamInfo().getTeam_short_name();
                    teamTwoShortName = mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();
                    // The second row joins innings 1 and 2, the other team's two innings.
                    teamTwoScore = mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")" + " & "
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
                    teamOneScore = mLiveScoreList.get(position).getmInningsList().get(3).getTotal().getAttributes().getRuns_scored()
                            + "/" + mLiveScoreList.get(position).getmInningsList().get(3).getTotal().getAttributes().getWickets()
                            + "(" + mLiveScoreList.get(position).getmInningsList().get(3).getTotal().getAttributes().getOvers() + ")" + " & "
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                            + "/" + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets()
                            + "(" + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")";

                    // Flag B follows innings 2 and flag A follows innings 3 in both four-innings
                    // branches, matching the names set on each row.
                    if (mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(iv_flag_b);
                    } else {
                        iv_flag_b.setImageResource(R.mipmap.icon_default);
                    }
                    if (mLiveScoreList.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag()).into(iv_flag_a);
                    } else {
                        iv_flag_a.setImageResource(R.mipmap.icon_default);
                    }

                } else {

                    // No follow-on: the first row is innings 3 joined to innings 1 by "&" without
                    // spaces. The second row is innings 0 and innings 2 joined by " & ", both
                    // shown under innings 2's name.
                    teamOneScore = mLiveScoreList.get(position).getmInningsList().get(3).getTotal().getAttributes().getRuns_scored()
                            + "/" + mLiveScoreList.get(position).getmInningsList().get(3).getTotal().getAttributes().getWickets()
                            + "(" + mLiveScoreList.get(position).getmInningsList().get(3).getTotal().getAttributes().getOvers() + ")"
                            + "&" + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getRuns_scored()
                            + "/" + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getWickets()
                            + "(" + mLiveScoreList.get(position).getmInningsList().get(1).getTotal().getAttributes().getOvers() + ")";

                    teamTwoScore = mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(0).getTotal().getAttributes().getOvers() + ")" + " & "
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/"
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getWickets() + "("
                            + mLiveScoreList.get(position).getmInningsList().get(2).getTotal().getAttributes().getOvers() + ")";

                    teamOneShortName = mLiveScoreList.get(position).getmInningsList().get(3).getTeamInfo().getTeam_short_name();
                    teamTwoShortName = mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_short_name();

                    if (mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(2).getTeamInfo().getTeam_flag()).into(iv_flag_b);
                    } else {
                        iv_flag_b.setImageResource(R.mipmap.icon_default);
                    }
                    if (mLiveScoreList.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag() != null) {
                        Glide.with(context).load(mLiveScoreList.get(position).getmInningsList().get(3).getTeamInfo().getTeam_flag()).into(iv_flag_a);
                    } else {
                        iv_flag_a.setImageResource(R.mipmap.icon_default);
                    }
                }

                // The name and score texts are written after the follow-on choice so that one
                // block serves both pairings; the flags were already loaded inside each branch.
                tv_team_name_fist.setText(teamOneShortName);
                tv_team_name_second.setText(teamTwoShortName);
                tv_score_first.setText(teamOneScore);
                tv_score_second.setText(teamTwoScore);
            }

        } else if (mLiveScoreList.get(position).api_type.equals("2")) {
            if (mLiveScoreList.get(position).getMatch_summery().getInnings().size() == 1) {
                // An innings with overs exactly "0.0" (case is ignored) hides ll_team_A and shows
                // ll_team_B. Any other overs value leaves both layouts as inflated. Overs must be
                // non-null, because equalsIgnoreCase is called on it.
                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getOvers().equalsIgnoreCase("0.0")) {
                    ll_team_A.setVisibility(View.GONE);
                    ll_team_B.setVisibility(View.VISIBLE);
                }

                // The single innings fills the first row. The second row keeps the visibility set
                // above, but its text is never written.
                tv_team_name_fist.setText(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamShortName() + "");

                tv_score_first.setText(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getOvers() + ")");

                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamFlag()).into(iv_flag_a);
                } else {
                    iv_flag_a.setImageResource(R.mipmap.icon_default);
                }
            } else if (mLiveScoreList.get(position).getMatch_summery().getInnings().size() == 2) {

                // Innings 1 is checked before innings 0. If both read "0.0", only the first rule
                // runs, so ll_team_A is hidden and ll_team_B is shown.
                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getOvers().equalsIgnoreCase("0.0")) {
                    ll_team_A.setVisibility(View.GONE);
                    ll_team_B.setVisibility(View.VISIBLE);
                } else if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getOvers().equalsIgnoreCase("0.0")) {
                    ll_team_A.setVisibility(View.VISIBLE);
                    ll_team_B.setVisibility(View.GONE);
                }
                // As in the other data type, the newer innings (index 1) takes the first row and
                // flag A.
                tv_team_name_fist.setText(mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getTeamShortName() + "");

                tv_score_first.setText(mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getOvers() + ")");

                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getTeamFlag()).into(iv_flag_a);
                } else {
                    iv_flag_a.setImageResource(R.mipmap.icon_default);
                }

                // The opening innings (index 0) takes the second row and flag B.
                tv_team_name_second.setText(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamShortName() + "");

                tv_score_second.setText(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getOvers() + ")");

                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamFlag()).into(iv_flag_b);
                } else {
                    iv_flag_b.setImageResource(R.mipmap.icon_default);
                }

            } else if (mLiveScoreList.get(position).getMatch_summery().getInnings().size() == 3) {
                String teamOne, teamTwo, teamOneShortName, teamTwoShortName;
                // Innings 2 is joined by " & " with the earlier innings of the same team: innings 1
                // when both carry one team's name (a follow-on), else innings 0. The first-row name
                // and flag come from innings 2, and the second row is the remaining innings.
                int partner = mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamShortName() != null
                        && mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamShortName().equals(mLiveScoreList.get(position).getMatch_summery().getInnings().get(1).getTeamShortName()) ? 1 : 0;
                // Worked case with short names A, B, B for innings 0, 1 and 2: partner is 1, so
                // the first row is innings 1 & innings 2 under B. With A, B, A, partner is 0, so
                // the first row is innings 0 & innings 2 under A. A null name on innings 2 also
                // gives partner 0.
                teamOne = mLiveScoreList.get(position).getMatch_summery().getInnings().get(partner).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(partner).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(partner).getOvers() + ")" + " & "
                        + mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getOvers() + ")";

                // Since partner is 0 or 1, 1 - partner picks the other of the first two innings.
                // That innings alone makes up the second row, and it also supplies the second
                // row's name and flag.
                teamTwo = mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getOvers() + ")";
                // The first-row name always comes from innings 2, even though its score string may
                // start with an earlier innings.
                teamOneShortName = mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamShortName();
                teamTwoShortName = mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getTeamShortName();

                // Flag A follows innings 2 and flag B follows the innings at index 1 - partner, so
                // each flag sits beside the row whose name it matches.
                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamFlag()).into(iv_flag_a);
                } else {
                    iv_flag_a.setImageResource(R.mipmap.icon_default);
                }

                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getTeamFlag()).into(iv_flag_b);
                } else {
                    iv_flag_b.setImageResource(R.mipmap.icon_default);

                }
                tv_team_name_fist.setText(teamOneShortName);
                tv_team_name_second.setText(teamTwoShortName);
                tv_score_first.setText(teamOne);
                tv_score_second.setText(teamTwo);
            } else if (mLiveScoreList.get(position).getMatch_summery().getInnings().size() == 4) {

                // The partner rule here checks innings 3 against innings 0 rather than innings 1.
                // A null name on innings 3, or a mismatch, gives partner 1.
                String teamOne, teamTwo, teamOneShortName, teamTwoShortName;
                // With four innings, the first row pairs innings 3 with the earlier innings of the
                // same team (innings 0 under a follow-on, else innings 1), joined by "&". The second
                // row joins the other team's two innings.
                int partner = mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getTeamShortName() != null
                        && mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getTeamShortName().equals(mLiveScoreList.get(position).getMatch_summery().getInnings().get(0).getTeamShortName()) ? 0 : 1;
                // Worked case with names A, B, A, B: innings 3 (B) does not match innings 0 (A),
                // so partner is 1. The first row is innings 3 & innings 1 under B, and the second
                // row is innings 0 & innings 2 under A. With A, B, B, A, partner is 0, giving
                // innings 3 & innings 0, then innings 1 & innings 2.
                teamOne = mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getOvers() + ")"
                        + "&" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(partner).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(partner).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(partner).getOvers() + ")";

                // The second row always ends with innings 2 and starts with whichever of innings 0
                // and 1 was not taken as the partner.
                teamTwo = mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(1 - partner).getOvers() + ")" + " & "
                        + mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getRuns()
                        + "/" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getWickets()
                        + "(" + mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getOvers() + ")";

                // Names are taken from innings 3 and innings 2, the latest innings of each team in
                // both pairings.
                teamOneShortName = mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getTeamShortName();
                teamTwoShortName = mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamShortName();

                // In this branch the texts are written before the flags; the order does not
                // matter, because nothing below reads them.
                tv_team_name_fist.setText(teamOneShortName);
                tv_team_name_second.setText(teamTwoShortName);
                tv_score_first.setText(teamOne);
                tv_score_second.setText(teamTwo);

                // Flag A matches the innings 3 name on the first row, and flag B below matches the
                // innings 2 name on the second row.
                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(3).getTeamFlag()).into(iv_flag_a);
                } else {
                    iv_flag_a.setImageResource(R.mipmap.icon_default);
                }

                if (mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamFlag() != null) {
                    Glide.with(context).load(mLiveScoreList.get(position).getMatch_summery().getInnings().get(2).getTeamFlag()).into(iv_flag_b);
                } else {
                    iv_flag_b.setImageResource(R.mipmap.icon_default);
                }
            }
        }

        // Attaching the page here, after binding, is what PagerAdapter expects from
        // instantiateItem. Returning the same View makes it the key later passed to
        // isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }
}
