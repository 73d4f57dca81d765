/*
 * Plain data holder that Gson fills as the response of BuyedPlayerStocksParentBean, grouping one
 * match, its live mini scoreboard, the user's investment summary for that match and an
 * announcement.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.playerstocks.model.data.PlayerStockMatchs;

import java.util.ArrayList;

public class BuyedPlayerStocksChildBean {
    public PlayerStockMatchs match;
    public LiveScorePlayerStocksBean mini_scoreboard;
    public MatchDetails profile_investment;
    public AnouncementBean announcement;

    public class MatchDetails {
        /**
         * Money figures here are floats, so sums built from them can carry float rounding.
         */
        public float user_invested_amount;
        public int user_invested_status;
        public float user_invested_stocks_profit_loss;
        public int user_participated_player_count;
        public ArrayList<String> user_participated_player_photo = new ArrayList<>();
    }
}
