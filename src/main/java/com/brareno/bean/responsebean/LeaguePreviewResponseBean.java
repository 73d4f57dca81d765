/*
 * Parses a league preview reply in which every field sits inside a nested Response object, not on
 * the outer bean. The static fromJson drives Gson over a lenient reader and returns null on
 * failure.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.League;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class LeaguePreviewResponseBean extends BaseResponseBean {

    public Response response;

    /**
     * Any exception during reading or binding is printed and turned into a null return.
     */
    public static LeaguePreviewResponseBean fromJson(String fromJson) {

        LeaguePreviewResponseBean leaguePreviewResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(fromJson));
            reader.setLenient(true);
            leaguePreviewResponseBean = gson.fromJson(reader, LeaguePreviewResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaguePreviewResponseBean;
    }

    /**
     * A non-static inner class, so each instance refers to an outer LeaguePreviewResponseBean.
     * Gson fills it from the response key.
     */
    public class Response {
        public FilePath file_path;
        public ArrayList<String> teams;
        public ThisUser this_user;
        public League league;
        public ArrayList<UserTeam> user_teams;
        public Ticket ticket;
        /**
         * An int, so a missing key gives 0.
         */
        public int ticket_applied;
        /**
         * Kept as a plain string here, whereas LeaguePreviewChildResponseBean models the required
         * amount as an object.
         */
        public String credit_required;

    }

}
