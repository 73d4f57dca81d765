/*
 * Middle layer of the profile reply: holds the user bean plus withdrawal and deposit values that
 * also appear, by the same names, inside ProfileChildResponseBean; Gson fills each copy only from
 * its own level.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AnouncementBeanNew;
import com.brareno.bean.ResponseBeanModel.PendingWithdraw;

import java.io.Serializable;

public class ProfileParentResponseBean implements Serializable {
    public ProfileChildResponseBean user;
    public AnouncementBeanNew announcement;
    public PendingWithdraw pending_withdraw;
    public int total_deposit_count;
    public String flag;
    public String instant_withdrawl_status;
    public String withdrawal_count_per_month;
    public String last_free_instant_withdrawal_time;
    public int free_instant_withdrawal_days_interval;
    public String MIN_AFFILIATE_WITHDRAW;
}
