/*
 * Holds invite results: contacts invited and coins won, both 0 when absent, plus inherited base
 * fields.
 */
package com.brareno.bean.responsebean;

public class InviteSuccessfullChildResponceBean extends BaseResponseBean {
    public int invited_contacts;
    public int coins_won;
}
