// Stand-in for SmsVerifyCatcher's OnSmsCatchListener.
package com.stfalcon.smsverifycatcher;

public interface OnSmsCatchListener<T> {
    void onSmsCatch(T message);
}
