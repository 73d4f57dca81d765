/*
 * Holds the user's portfolio split into an active side and a completed side. Each side has one
 * investment summary and one match list, all filled by Gson from
 * PlayerStocksMyPortfolioParentBean.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.playerstocks.model.data.PlayerStockMatchs;

import java.util.ArrayList;

public class PlayerStocksMyPortfolioChildBean {
    public MatchDetails profile_investment_active;
    public MatchDetails profile_investment_completed;

    /**
     * These start empty, so a missing key leaves an empty list rather than null.
     */
    public ArrayList<PlayerStockMatchs> matches_live = new ArrayList<>();
    public ArrayList<PlayerStockMatchs> matches_completed = new ArrayList<>();


    public class MatchDetails {
        /**
         * The status flag is kept as a String, unlike the int status below.
         */
        public String match_updating_status_flag;
        public float user_invested_amount;
        public int user_invested_status;
        public float user_invested_stocks_profit_loss;
        public int user_participated_player_count;
        public ArrayList<String> user_participated_player_photo = new ArrayList<>();
    }


}
