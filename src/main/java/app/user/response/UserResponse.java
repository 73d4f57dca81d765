package app.user.response;

import com.brareno.Bean.ResponseBean.BaseResponseBean;
import com.brareno.Bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

public class UserResponse extends BaseResponseBean{


    public ThisUser thisUser;

    /**
     * Returns null when the JSON cannot be parsed. The exception is printed, not thrown, so
     * callers must check for null.
     */
    public static UserResponse parse(String json) {

        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return gson.fromJson(reader, UserResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
