/*
 * Parses an order-creation JSON reply with Gson into a bean whose response holds the created
 * order.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateOrderParentResponseBean extends BaseResponseBean {

    public CreateOrderChildResponseBean response;

    public static CreateOrderParentResponseBean fromJson(String jsonString) {
        CreateOrderParentResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            // Gson maps keys to field names exactly, so a key such as status_id would not fill
            // statusId.
            res = gson.fromJson(jsonReader, CreateOrderParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


}
