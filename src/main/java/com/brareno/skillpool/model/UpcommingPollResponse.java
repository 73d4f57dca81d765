/*
 * Parses a JSON string into this wrapper, whose response field is of type Response, through
 * fromJson. BaseResponseBean supplies the other fields.
 */
package com.brareno.skillpool.model;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class UpcommingPollResponse extends BaseResponseBean {
    public Response response;


    public static UpcommingPollResponse fromJson(String json) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, UpcommingPollResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null for null, malformed or mismatched JSON, with only a printed stack
            // trace as a record.
            return null;
        }
    }

}
