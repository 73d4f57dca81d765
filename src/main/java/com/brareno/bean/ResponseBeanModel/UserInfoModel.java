/*
 * Per-user counts per game mode, held as strings, along with tutorial ids. available_journey is a
 * nullable Integer, and panKycAttempts is an int that defaults to 0.
 */
package com.brareno.bean.ResponseBeanModel;

public class UserInfoModel {
    public String total_classic;
    public String total_classic_bs;
    public String total_classic_bk;
    public String total_classic_kb;
    public String total_classic_fb;
    public String total_reverse;
    public String total_wizard;
    public String total_bowling;
    public String total_batting;
    public String user_tutorials_ids;
    /**
     * Boxed Integer, so it stays null when the value is absent, unlike the int field below.
     */
    public Integer available_journey;
    public int panKycAttempts;
}
