// Stand-in for Google Analytics v4's Tracker under its shortened name i.n.a.d.a.f_2.
package i.n.a.d.a;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class f_2 extends Tracker {
    public f_2(String trackingId) {
        super(trackingId);
    }

    /** send */
    public void A0(Map<String, String> hit) {
        send(hit);
    }

    /** setScreenName */
    public void C0(String screenName) {
        setScreenName(screenName);
    }
}
