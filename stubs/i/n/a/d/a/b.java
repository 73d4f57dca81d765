// Stand-in for Google Analytics v4's HitBuilders.EventBuilder under its shortened name i.n.a.d.a.b.
package i.n.a.d.a;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

public class b extends HitBuilders.EventBuilder {
    /** build */
    public Map<String, String> a() {
        return build();
    }

    /** setLabel */
    public b c(String label) {
        setLabel(label);
        return this;
    }

    /** setAction */
    public b d(String action) {
        setAction(action);
        return this;
    }

    /** setCategory */
    public b e(String category) {
        setCategory(category);
        return this;
    }

    /** setValue */
    public b f(long value) {
        setValue(value);
        return this;
    }
}
