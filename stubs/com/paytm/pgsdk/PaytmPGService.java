// Stand-in for the Paytm PG SDK's PaytmPGService (payment gateway): a transaction is cancelled (unpaid) unless a test supplies the response.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static Bundle testResponse;

    private PaytmOrder order;

    /** getProductionService */
    public static PaytmPGService c() {
        return new PaytmPGService();
    }

    /** For tests only: the response the next transactions hand to onTransactionResponse (null = cancelled, unpaid). */
    public static void setResponseForTest(Bundle response) {
        testResponse = response;
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public PaytmOrder getOrder() {
        return order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = testResponse == null ? null : new Bundle(testResponse);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (response != null) {
                callback.onTransactionResponse(response);
            } else {
                callback.onTransactionCancel("Payment not completed", new Bundle());
            }
        });
    }
}
