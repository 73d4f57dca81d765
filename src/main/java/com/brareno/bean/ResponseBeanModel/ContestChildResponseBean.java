/*
 * Pairs one AnouncementBean with one Match; both stay null until assigned.
 */
package com.brareno.bean.ResponseBeanModel;

public class ContestChildResponseBean{
	public AnouncementBean announcements;
	public Match match;

}
