package com.brareno.Network;

import android.content.Context;

import com.brareno.Interfaces.INetworkEvent;

import app.network.ApiRequest;

/**
 * The name the older screens use for {@link ApiRequest}: same constructor (url, method, listener,
 * context), sent with {@code call(bean)}. A "url,tag" string is honoured as ApiRequest does it.
 */
public class NetworkService extends ApiRequest {

    public NetworkService(String url, String method, INetworkEvent listener, Context context) {
        super(url, method, listener, context);
    }
}
