/*
 * Holds image and document path strings, one per category, as Serializable fields with no logic;
 * nothing here joins them to file names or checks them.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class FilePath implements Serializable {


    public String user_images;
    public String promotion_images;
    public String market_images;
    public String bank_images;
    public String aadhaar_images;
    public String pan_images;
    public String team_images;
    public String player_image;
    public String leaderboard_images;
    public String bb_arcade;
    public String teams_pdf;
    public String tds_certificates;
}
