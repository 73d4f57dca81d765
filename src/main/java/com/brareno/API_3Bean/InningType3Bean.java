package com.brareno.API_3Bean;

import java.util.ArrayList;

/**
 * One innings of a type-3 full scorecard (FullScoreType3ResponseBean.response.match_summery.innings),
 * with the members LiveScoreFragment shows: the team's short name, the score (scores, and scores_full
 * with overs), batting and bowling rows, the extras, who did not bat and the fall of wickets.
 */
public class InningType3Bean {
    public String short_name;
    public String scores;
    public String scores_full;
    public ArrayList<BatsmenType3Bean> batsmen;
    public ArrayList<BowlerType3Bean> bowlers;
    public ExtraRuns extra_runs;
    public ArrayList<DidNotBat> did_not_bat;
    /** Each entry is shown as it comes, one after another, so it carries its own separator. */
    public ArrayList<String> fows;

    /** Extras of the innings: total and its parts. */
    public static class ExtraRuns {
        public String total;
        public String byes;
        public String legbyes;
        public String wides;
        public String noballs;
        public String penalty;
    }

    /** A player of the batting side who did not bat. */
    public static class DidNotBat {
        public String name;
    }
}
