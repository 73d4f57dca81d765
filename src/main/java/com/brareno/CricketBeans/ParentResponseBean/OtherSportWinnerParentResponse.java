/*
 * Response body of WinnerResponseBeanKF. Both lists stay null, not empty, when their JSON keys are
 * absent.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;

import java.util.ArrayList;

public class OtherSportWinnerParentResponse {

    public ArrayList<WinnerChildResponse> winners;
    public ArrayList<Self> opponentJoiners;
}
