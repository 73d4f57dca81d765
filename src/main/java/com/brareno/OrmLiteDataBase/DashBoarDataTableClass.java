package com.brareno.OrmLiteDataBase;

import java.util.Date;

/**
 * One cached server reply: the API URL it came from, its JSON text and when it was saved.
 * HomeFragment and LeaguesActivity fill it and hand it to DataBaseOperations.
 */
public class DashBoarDataTableClass {

    private String apiUrl;
    private String jsonResponse;
    private Date date;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
