package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.JoinedLeagueChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Type;

import ri.LiveScoreTypeToken;
import si.PollViewModel;

public class JoinedLeagueResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public JoinedLeagueChildResponseBean response;

    /**
     * Parses a response body and returns null on any exception, a null argument included, so
     * callers must check for null.
     */
    public static JoinedLeagueResponseBean fromJson(String jsonReader) {
        JoinedLeagueResponseBean joinedLeagueResponseBean = null;
        try {
            Gson gson = new Gson();
            PollViewModel reader = new PollViewModel(new StringReader(jsonReader));
            reader.setLenient(true);
            // The empty braces create an anonymous LiveScoreTypeToken subclass, and its getType()
            // supplies the target type.
            Type type = new LiveScoreTypeToken<JoinedLeagueResponseBean>() {
            }.getType();
            joinedLeagueResponseBean = gson.fromJson(reader, type);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return joinedLeagueResponseBean;
    }

}
