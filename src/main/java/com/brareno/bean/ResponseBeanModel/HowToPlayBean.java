/*
 * Holds one help entry: text, video, image and icon values and a status, all strings with no
 * logic.
 */
package com.brareno.bean.ResponseBeanModel;

public class HowToPlayBean {

	public String row_id;
	public String lang_type;
	public String title;

	public String title_image;
	public String description;
	public String video;
	public String image;
	public String icon;
	public String status;
}
