// Stand-in for the Juspay HyperSDK's JuspayResponseHandler callback type.
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
}
