/*
 * Parses a JSON string into a UserResponse with Gson, reading leniently so relaxed JSON syntax is
 * accepted; any parse exception is printed and null is returned instead.
 */
package app.user.response;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class UserResponse extends BaseResponseBean{


    public ThisUser thisUser;

    public static UserResponse parse(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, UserResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
