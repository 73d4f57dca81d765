/*
 * Describes one level reward or card as string fields plus an int row_id. equals and hashCode both
 * key on row_id, so collections treat beans with the same row_id as one element. It is
 * Serializable, so it can be passed where Java serialization is needed.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class LevelRewardDetailBean implements Serializable {

    public int row_id;
    public String level_number;
    public String reward_prod_id;
    public String level_id;
    public String card_type_code_id;
    public String voucher_code;
    public String card_value;
    public String cash_value;
    public String type;
    public String image;
    public String date_of_expiry;
    public String delevery_status;
    public String scratch_status;
    public String card_expiry_date;
    public String claim_status;
    public String win_date;
    public String allocationStatus;
    public String name;
    public String voucher_expiry_date;
    public String product_url;

    public String max_level_reward_name;
    public String name_hn;
    public String max_user_reward_for_level_name;
    /**
     * Beans are equal when row_id matches and otherwise only to themselves. Objects of any other
     * type, and null, are never equal.
     */
    @Override
    public boolean equals(Object o) {
        // A value of another type, or null, leaves ref null, which skips straight to the identity
        // check below.
        LevelRewardDetailBean ref = o instanceof LevelRewardDetailBean ? (LevelRewardDetailBean)o : null;
        if(ref!=null && (ref).row_id == row_id) {
            return true;
        }else {
            // Object.equals compares identity, so two distinct beans with different row_id values
            // come out unequal.
            return super.equals(o);
        }
    }

    /**
     * Returning row_id keeps hashCode in step with equals. Two beans with row_id 7 both hash to 7,
     * so a HashSet keeps only one. Beans whose JSON lacks row_id default to 0 and all count as
     * equal.
     */
    @Override
    public int hashCode() {
        return row_id;
    }
}
