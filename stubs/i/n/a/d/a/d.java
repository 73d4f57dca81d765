// Stand-in for Google Analytics v4's HitBuilders.ScreenViewBuilder under its shortened name i.n.a.d.a.d.
package i.n.a.d.a;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

public class d extends HitBuilders.ScreenViewBuilder {
    /** build */
    public Map<String, String> a() {
        return build();
    }
}
