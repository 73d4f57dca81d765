package com.brareno.Interfaces;

/**
 * Callbacks for a network request's start, success and failure, each identified by the request
 * URL.
 */
public interface INetworkEvent {

    void onNetworkCallCompleted(String sUrl, String data);

    void onNetworkCallError(String error, String errorUrl);

    void onNetworkCallInitiated(String url);

}
