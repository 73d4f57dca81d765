/*
 * Describes one league through its joining, bonus, prize, closing and match fields, most of them
 * strings, and builds an instance from JSON text through fromJson. fromJson parses leniently with
 * Gson and returns null instead of throwing when parsing fails, so every caller must check the
 * result for null.
 */
package com.brareno.bean.ResponseBeanModel;

import com.google.gson.Gson;

import java.io.Serializable;
import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class League implements Serializable {

    public String league_type;
    public String league_name;
    public String league_id;
    public int max_team;
    public String bonus_applicable;
    public String bonus_percent;
    public String category;
    public String gender_match_category;
    public String team_type;
    public String deposit_required;
    public String joining_amount;
    public String max_players;
    public String jumper;
    public String is_mega;
    public String is_full;
    public String win_amount;
    public String is_infinity;
    public String min_deposit;
    public String reference_league;
    public String rake_per_user;
    public String closed;
    public String closing_ts;
    public String template_id;
    public String user_teams;
    public String match_name;
    public String match_short_name;
    public String match_related_name;
    public String match_key;
    public String time_based_bonus;
    public String team_a_flag;
    public String team_b_flag;
    public String start_date_unix;
    public String parent_match_key;
    public String match_format;
    public String fantasy_type;
    public int total_joined;

    /**
     * Each call builds a new Gson and reader. Any exception thrown while reading is caught and its
     * stack trace printed, and the method then returns null.
     */
    public static League fromJson(String jsonLeague) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonLeague));
            // In lenient mode the reader accepts input that strict JSON would reject, such as
            // unquoted names or single-quoted strings.
            reader.setLenient(true);
            // Gson fills fields by their declared names, so the keys in the text must match names
            // such as league_id and total_joined exactly.
            League converted = gson.fromJson(reader, League.class);
            return converted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
