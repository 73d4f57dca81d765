// Stand-in for the CleverTap SDK's ActivityLifecycleCallback (shortened name i.j.a.a.b).
package i.j.a.a;

import android.app.Application;

public class b {
    /** register(application): the app registers its own lifecycle callbacks, so nothing is needed here */
    public static synchronized void a(Application application) {
    }
}
