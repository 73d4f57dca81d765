// Stand-in for the Paytm PG SDK's PaytmOrder.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, String> getRequestParamMap() {
        return params;
    }
}
