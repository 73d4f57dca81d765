/*
 * Holds one reward offer. Implementing Serializable lets it pass through Java serialization, which
 * works because every field is a String.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class RewardRecommendBean implements Serializable {
    public String reward_id;
    public String reward_name;
    public String reward_name_hi;
    /**
     * The _hi and _en fields are separate language variants that the caller chooses between.
     */
    public String description;
    public String description_hi;
    public String terms_condition_hi;
    public String terms_condition_en;
    public String image;
    public String bbcoins;

}
