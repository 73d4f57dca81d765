// Stand-in for Firebase Cloud Messaging's RemoteMessage (shortened name i.n.b.a0.i0).
package i.n.b.a0;

import java.util.HashMap;
import java.util.Map;

public class i0 {
    private final Map<String, String> data;

    public i0(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    /** getData */
    public Map<String, String> q0() {
        return data;
    }
}
