// Stand-in for the CleverTap SDK's SyncListener (shortened name i.j.a.a.m0).
package i.j.a.a;

import org.json.JSONObject;

public interface m0 {
    /** profileDidInitialize(cleverTapId) */
    void C(String cleverTapId);

    /** profileDataUpdated(updates) */
    void p(JSONObject updates);
}
