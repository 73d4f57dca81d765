/*
 * Application subclass whose getInstance returns the static field, which is null by default.
 */
package com.velnetra.cyranix.app;

import android.app.Application;

public class CloudFeatherApplication extends Application{

    public static volatile CloudFeatherApplication instance = null;

    public static CloudFeatherApplication getInstance(){
        return instance;
    }

}
