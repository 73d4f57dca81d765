/*
 * Serializes the runtime object, subclass fields included, to JSON with default Gson settings.
 */
package app.net.model;

import com.google.gson.GsonBuilder;

public class JsonRequestBody {
    public String getJsonBody() {
        return new GsonBuilder().create().toJson(this);
    }
}
