/*
 * Holds one quiz league record for one user, with every field kept as a String, so numeric values
 * such as amounts and counts must be parsed before any arithmetic. The list screen receives a list
 * of these from the leagues response and shows them through its adapter. When a row is tapped, the
 * screen reads league_id and match_key from the record and keeps them for the later join request.
 * It implements Serializable so it can go through standard Java serialization, for example into an
 * Intent or Bundle extra.
 */
package com.brareno.BrareNoQuiz;

import java.io.Serializable;

public class QuizLeague implements Serializable {
   /**
    * Copied into the list screen's match key when this league is tapped, replacing the match key
    * from the leagues response, and then sent with the join request.
    */
   public String match_key;
   public String request_id;
   /**
    * Copied into the list screen's league id when this league is tapped, and sent as league_id in
    * the join_league request.
    */
   public String  league_id;
   public String rank;
   public String ranking_finished;
   public String league_code;
   public String league_type;
   public String category;
   public String category_name;
   public String reference_league;
   public String template_id;
   public String joining_amount;
   public String total_amount;
   public String win_amount;
   public String bonus_percent;
   public String max_players;
   public String total_joined;
   public String league_repeats;
   public String total_winners;
   public String is_ticket;
   public String match_short_name;
   public String league_status;
   public String league_order;
   public String repeat_counts;
   public String bonus_applicable;
   public String min_players;
   public String is_full;
   public String credit_assigned;
   public String league_msg;
   public String is_mega;
   public String created_by;
   public String date_added;
   public String is_infinity;
   public String credit_finished;
   public String league_winner_type;
   public String total_winners_percent;
   public String total_points;
   public String total_winners_infinity;
   public String dynamic_league;
   public String min_deposit;
   public String banner_image;
   public String win_per_user;
   public String rake_per_user;
   public String league_name;
   public String refunded;
   public String bonus_applied;
   public String cash_applied;
   public String winnings_applied;
   public String credits_added;
   public String unused_applied;
   public String user_ip_join;
   public String user_id;
   public String row_id;
   public String modified_date;
   public String quiz_url;
   public String bbcoins_won;
   public String credits_won;
   public String winning_tds;
   public String outgoings;
   public String winning_percentage;
   public String proceed_status;
   public String user_ip_swap;
   public String user_name;
   public String outgoing_bbcoins;
   public String question_count;

}
