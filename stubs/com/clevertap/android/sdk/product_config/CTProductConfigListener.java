// Stand-in for the CleverTap SDK's CTProductConfigListener: hears product config being initialised, fetched and activated.
package com.clevertap.android.sdk.product_config;

public interface CTProductConfigListener {
    void onInit();

    void onFetched();

    void onActivated();
}
