/*
 * Holds the body of a claimed-history reply: coin counts, a hasNext paging flag, and lists of
 * rewards and allocated cards.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class ClaimedHistryChildResponse {
    public int redeemed_bbcoins;
    public int card_bb_coin;
    public boolean hasNext;
    public ArrayList<ProductDetailBean> reward;
    public ArrayList<ProductDetailBean> allocatedRewards;
    public ArrayList<LevelRewardDetailBean> allocatedCards;
}
