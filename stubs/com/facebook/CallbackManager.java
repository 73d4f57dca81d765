// Stand-in for the Facebook SDK's CallbackManager.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Handles no result and always returns false, unlike the SDK's manager, which passes
            // results to registered callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
