/*
 * Holds one league's details together with its match and season data as string fields, with no
 * logic and no Serializable marker. Compared with JoinLeagueLeagueBean it adds fields such as
 * parent_match_key, team_a_flag, team_b_flag and start_date_unix, and has no user_teams list.
 */
package com.brareno.bean.ResponseBeanModel;

public class JoinLeagueLeagueBeanNew{


	public String league_id;
	public String closed;
	public String parent_match_key;
	public String match_related_name;
	public String match_short_name;
	public String season_name;
	public String team_type;
	public String reference_league;
	public String template_id;
	public String league_name;
	public String feed_id;
	public String feed_name;
	public String league_code;
	public String category;
	public String fantasy_type;
	public String joining_amount;
	public String league_type;
	public String total_joined;
	public String bonus_applicable;
	public String created_by;
	public String max_players;
	public String win_amount;
	public String is_mega;
	public String category_name;
	public String is_private;
	public String venue_name;
	public String min_deposit;
	/**
	 * A String, so it must be parsed to a number before date arithmetic; ChildMatchDeatil keeps
	 * its start_date_unix as a long instead.
	 */
	public String start_date_unix;
	public String jumper;
	public String team_a_flag;
	public String team_b_flag;
    public String rake_per_user;
    public String gender_match_category;
	public String match_key;
	public String match_name;
	public String match_format;
	public String season_key;
    public String free_role_days;
    public String time_based_bonus;
	public String bonus_percent;
    /**
     * is_infinity and is_full are strings, so a caller must compare text rather than test a
     * boolean.
     */
    public String is_infinity;
    public String is_full;
}
