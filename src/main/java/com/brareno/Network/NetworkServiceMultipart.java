package com.brareno.Network;

import android.content.Context;

import com.brareno.Interfaces.INetworkEvent;

import app.net.model.JsonRequestBody;
import app.network.UploadRequest;

/**
 * The name the older screens use for {@link UploadRequest}: same constructor (url, method, listener,
 * context), sent with {@code call(bean)}.
 */
public class NetworkServiceMultipart extends UploadRequest {

    public NetworkServiceMultipart(String url, String method, INetworkEvent listener, Context context) {
        super(url, method, listener, context);
    }

    public void call(JsonRequestBody requestBody) {
        execute(requestBody);
    }
}
