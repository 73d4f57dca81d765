/*
 * Holds one announcement's match key, match name, title and message as strings.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class AnouncementBean implements Serializable{


	public String match_key;
	public String match_name;
	public String title;
	public String message;
}
