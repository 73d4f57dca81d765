/*
 * Describes one league of a match, or a category entry when isNFCC is set, with its prize,
 * joining, team and winner fields, plus fields for display such as viewType, totalSize and
 * category data. Identity depends on isNFCC: equals and hashCode compare category for these
 * entries and league_id for all others, so list lookups and hash sets treat two entries with the
 * same key as one entry.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.skillpool.model.ActivePollsItem;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MatchLeagues implements Serializable {
    public String league_type;
    public String league_name;
    public String league_id;
    public String match_key;
    public int max_team;
    public String bonus_applicable;
    public String bonus_percent;
    public String category;
    public String team_type;
    public String joining_amount;
    public String max_players;
    public String jumper;
    public String is_mega;
    public String win_amount;
    public int is_infinity;
    public String time_based_bonus;
    public String total_joined;
    /**
     * user_teams is a list of strings, while user_teams_group is a single string.
     */
    public List<String> user_teams;
    public String user_teams_group;
    public String league_winner_type;
    public String total_winners;
    public BannerDetailBean banner_detail;
    public int is_jackpot;
    public String is_reward;
    public String league_code;
    public String confirmed_league;
    /**
     * min_players starts as the string "0", not null, when the object is constructed.
     */
    public String min_players = "0";
    public String league_msg;
    public String is_gadget;
    public String reference_league;
    public String template_id;

    public String mock_price;
    public String win_per_user;
    public String is_private;
    public String banner_image;
    public String data_win_amount;
    public String data_win_image;

    public String fantasy_type;
    public boolean isNFCC;
    public String mCategoryIcon;
    public ActivePollsItem mActivePollList;
    /**
     * viewType starts at 0 when the object is constructed; the class never changes it.
     */
    public int viewType = 0;
    public int totalSize;
    public String categoryId;
    public String categoryName;
    public String categoryDescription;
    public int total_winners_percent;

    @Override
    public boolean equals(Object obj) {

        // Only this object's isNFCC picks the branch, and the flag on the other object is never
        // read.
        if(isNFCC) {
            // For category entries, the category comparison alone decides the result, with no
            // fallback. For example, two entries with category "5" are equal even if their
            // league_id values differ.
            if(category.equals(((MatchLeagues) obj).category)) {
                return true;
            }
            return false;
        } else {
            // For other entries, a matching league_id returns true; otherwise control falls
            // through to the identity check. Two leagues with league_id "12" are therefore equal
            // even when their other fields differ.
            if(league_id.equals(((MatchLeagues) obj).league_id)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // This uses the same key as equals, so equal objects get equal hashes. Objects.hashCode
        // returns 0 for a null key, so every entry without that key shares one hash.
        return isNFCC ? Objects.hashCode(category) : Objects.hashCode(league_id);
    }

}
