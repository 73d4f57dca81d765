/*
 * Holds one league's settings and counts as public string fields, plus a list of Integer team
 * numbers; nothing here parses or checks them. Counts such as total_joining, total_joined and
 * max_players are strings, so comparing them needs parsing first.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class JoinLeagueLeagueBean {


	public String league_id;
	public String match_key;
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
	public String league_order;
	public String total_winners;
	public String total_joining;
	public String total_joined;
	public String bonus_applicable;
	public String repeat_counts;
	public String league_repeats;
	public String created_by;
	public String confirmed_league;
	public String ranking_finished;
	public String refunded;
	public String league_status;
	public String credit_assigned;
	public String credit_finished;
	public String max_players;
	public String date_added;
	public String proceed_status;
	public String modified_date;
	/**
	 * Amounts such as win_amount, joining_amount and total_amount are strings, and none of them is
	 * derived from the others here.
	 */
	public String win_amount;
	public String is_mega;
	public String bonus_applied;
	public String cash_applied;
	public String total_amount;
	public String category_name;
	public String is_private;
	public String venue_name;
	/**
	 * An Integer list, so entries can be null and reading one as an int unboxes it; the list
	 * itself is null until assigned.
	 */
	public ArrayList<Integer> user_teams;
}
