/*
 * Parses a winners reply into a file path and a nested payload with a total winner count, a prize
 * amount, and lists of winners, investing users and opponent joiners. fromJson uses a lenient
 * reader and returns null after printing the stack trace if parsing throws.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.bean.ResponseBeanModel.WinnerInvestmentChildResponse;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class WinnerResponseBean extends BaseResponseBean{
    public FilePath file_path;
    public WinnerParentResponse response;


    public static WinnerResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, WinnerResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * data and winners share the WinnerChildResponse type; any list absent from the JSON stays
     * null.
     */
    public class WinnerParentResponse {
        public int totalWinners;
        public float winningAmount;
        public ArrayList<WinnerChildResponse>data;
        public ArrayList<WinnerInvestmentChildResponse>users;
        public ArrayList<WinnerChildResponse>winners;
        public ArrayList<Self>opponentJoiners;
    }


    /**
     * Reduced shape holding only the winners and opponent-joiner lists.
     */
    public class OtherSportWinnerParentResponse {
        public ArrayList<WinnerChildResponse>winners;
        public ArrayList<Self>opponentJoiners;
    }
}
