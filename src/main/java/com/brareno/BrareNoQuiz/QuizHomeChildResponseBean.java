package com.brareno.BrareNoQuiz;

import com.brareno.BBArced.BBArcadeDetail;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.Matches;

import java.util.ArrayList;

/**
 * Class used to get the response of quiz home data
 */
public class QuizHomeChildResponseBean {

    /**
     * banners and first_time_banner share BannerDetailBean, so either list can be handed to
     * QuizBannerAdapter.
     */
    public ArrayList<Matches> active_match;
    public ArrayList<BannerDetailBean> banners;
    public ArrayList<BannerDetailBean> first_time_banner;
    public ArrayList<BBArcadeDetail> bb_acrade;      //List of arcade games
    public AnouncementBean announcement;
}
