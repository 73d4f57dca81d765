// Stand-in for Google Analytics v4's GoogleAnalytics under its shortened name i.n.a.d.a.a_2.
package i.n.a.d.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static a_2 instance;
    private final Map<String, f_2> trackers = new HashMap<>();

    /** getInstance */
    public static synchronized a_2 i(Context context) {
        if (instance == null) instance = new a_2();
        return instance;
    }

    /** newTracker */
    public synchronized f_2 l(String trackingId) {
        f_2 t = trackers.get(trackingId);
        if (t == null) {
            t = new f_2(trackingId);
            trackers.put(trackingId, t);
        }
        return t;
    }
}
