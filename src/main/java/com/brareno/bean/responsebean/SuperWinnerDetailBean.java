/*
 * One winner entry, used both in the reward-level recentWinners list and in the super-winner list.
 * Every value, including level and cash, is kept as a string.
 */
package com.brareno.bean.responsebean;

public class SuperWinnerDetailBean {

    public String name;
    public String user;
    public String username;
    public String user_display_name;
    public String level_number;
    /**
     * Parse this before any numeric use.
     */
    public String cash_value;
    public String max_level_reward_name;
    public String reward_name;

    public String reward_image;
    public String reward_name_hindi;
    public String user_profile_image;
    public String win_date;
}
