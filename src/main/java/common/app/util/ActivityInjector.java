package common.app.util;

import android.app.Activity;

/**
 * Injection step MainActivity.initViews runs before it looks up its views. The home shell has no
 * injected members (its views are found with findViewById right after), so there is nothing to
 * inject into it.
 */
public class ActivityInjector {

    private final Activity activity;

    public ActivityInjector(Activity activity) {
        this.activity = activity;
    }

    public void inject(Activity target) {
        // Nothing is injected: MainActivity declares no injected members.
    }
}
