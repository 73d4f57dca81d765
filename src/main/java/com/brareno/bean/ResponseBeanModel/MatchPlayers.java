/*
 * Describes one player of a match for team building: identity, team and season keys, photo and
 * credits, recent and seasonal point figures for each fantasy type, form and averages, and captain
 * and vice-captain selection shares. It also holds selection state for the screen as booleans,
 * such as isSelected, isSelectedForCap and isPlayerSelectable, and nothing in this class changes
 * them. Every statistic is a string, so sorting or comparing needs parsing first, because as text
 * "9" sorts after "10".
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class MatchPlayers implements Serializable {
    public String name;
    public String season_key;
    public String match_key;
    public String team_key;
    public String team_name;
    public String team_short_name;
    public String season_team_key;
    public String player_key;
    public String season_player_id;
    public String player_name;
    public String player_full_name;
    public String player_card_name;
    public String player_photo;
    /**
     * player_credits is a string, so a credit total must parse each value; for example "8.5" plus
     * "9" as numbers gives 17.5.
     */
    public String player_credits;
    public String player_playing_role;
    public String is_playing;
    public String last_5_fantacy_breakup_points_batting;
    public String last_5_fantacy_breakup_points_bowlling;
    public String last_5_fantacy_breakup_points_starting;
    public String last_5_half_centuries;
    public String last_5_centuries;
    public String last_5_boundries_4;
    public String last_5_boundries_6;
    public String last_5_bowlers_economy;
    public String last_5_bowlers_wickets;
    public String last_5_bowlers_5_wickets;
    public String last_5_batsmen_strike_rate;
    public String last_5_batsmen_bat_avg;
    public String last_5_bowlers_strike_rate;
    public String last_5_wizard_point;
    public String last_5_reverse_point;
    public String seasonal_wizard_points;
    public String seasonal_reverse_points;
    public String seasonal_batting_points;
    public String seasonal_bowling_points;
    public String seasonal_start_points;
    public String last_5_batting_point;
    public String last_5_bowling_point;
    public String last_5_classic_points;
    public String form_reverse;
    public String form_wizard;
    public String form_batting;
    public String form_bowlling;
    public String form_classic;
    public String avg_fantasy_point_batting;
    public String avg_fantasy_point_ven_batting;
    public String avg_fantasy_point_bowling;
    public String avg_fantasy_point_ven_bowling;
    public String avg_fantasy_point_classic;
    public String avg_fantasy_point_ven_classic;
    public String avg_fantasy_point_ven_reverse;
    public String avg_fantasy_point_ven_wizard;
    public String avg_fantasy_point_reverse;
    public String avg_fantasy_point_wizard;
    public String player_points;
    public String is_playing11_last;
    public String is_playing11_prob;
    public String batting_position;
    /**
     * player_gender starts as an empty string rather than null when the object is constructed.
     */
    public String player_gender = "";
    public String seasonal_classic_points;
    /**
     * There is one captain and one vice-captain field for each of classic, bowling, batting,
     * reverse and wizard, plus the untyped captain_role_selected, vice_captain_role_selected and
     * wizard_role_selected further down.
     */
    public String captain_role_selected_classic;
    public String captain_role_selected_bowling;
    public String captain_role_selected_batting;
    public String captain_role_selected_reverse;
    public String captain_role_selected_wizard;
    public String vice_captain_role_selected_classic;
    public String vice_captain_role_selected_bowling;
    public String vice_captain_role_selected_batting;
    public String vice_captain_role_selected_reverse;
    public String vice_captain_role_selected_wizard;
    /**
     * These five flags are declared together, and each starts false.
     */
    public boolean isSelectedForCap, isSelectedForViceCap, isSelected, isSelectedForWizard, isPlayerStateSelected;
    /**
     * isPlayerSelectable starts true, unlike the other flags, so a player counts as selectable
     * until other code clears the flag.
     */
    public boolean isPlayerSelectable = true;
    public boolean isRowStatus;
    public String player_team_flag;
    /**
     * There is one selected string for each of the five types, kept apart from the boolean
     * selection flags above.
     */
    public String classic_selected;
    public String batting_selected;
    public String bowling_selected;
    public String reverse_selected;
    public String wizard_selected;
    public String is_unavailable;
    public String captain_role_selected;
    public String vice_captain_role_selected;
    public String wizard_role_selected;
    public String season_short_name;
    public String season_name;

}
