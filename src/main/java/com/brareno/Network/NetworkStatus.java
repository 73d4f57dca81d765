package com.brareno.Network;

import android.content.Context;

import app.network.NetworkUtils;

/**
 * The name the older screens use for the connectivity check in {@link NetworkUtils}.
 */
public final class NetworkStatus {

    private NetworkStatus() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
