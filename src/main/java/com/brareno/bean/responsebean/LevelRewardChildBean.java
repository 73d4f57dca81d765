/*
 * Groups the level reward data of one reply. It holds several lists of LevelRewardDetailBean, the
 * unclaimed levels as strings, a single reward, a coupon code and a product URL.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class LevelRewardChildBean {

    public ArrayList<LevelRewardDetailBean> rewardCards;
    public ArrayList<LevelRewardDetailBean> allocatedCards;
    public ArrayList<LevelRewardDetailBean> levelCards;
    /**
     * Level identifiers arrive as strings; Gson also turns JSON numbers here into their text.
     */
    public ArrayList<String> unclaimedLevels;
    public ArrayList<LevelRewardDetailBean> loyaltyLevelsInfo;
    public LevelRewardDetailBean reward;
    public String coupan_code;
    public String product_url;
}
