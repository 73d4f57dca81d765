// Stand-in for the Paytm PG SDK's PaytmPaymentTransactionCallback (shortened member names as the app calls them).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    /** networkNotAvailable */
    void a();

    /** clientAuthenticationFailed */
    void b();

    void onErrorLoadingWebPage(int errorCode, String errorMessage, String failingUrl);

    void onTransactionCancel(String error, Bundle data);

    /** someUIErrorOccurred */
    void e(String errorMessage);

    void onTransactionResponse(Bundle response);

    /** onBackPressedCancelTransaction-style error message */
    void g(String errorMessage);
}
