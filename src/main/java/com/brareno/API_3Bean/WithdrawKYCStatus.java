/*
 * Serializable holder of bank and UPI attempt counts, their maximum attempt values and the
 * name-match values.
 */
package com.brareno.API_3Bean;

import java.io.Serializable;

public class  WithdrawKYCStatus  implements Serializable {
    public int bankAttemptes;
    public int bankMaxAttemptes;
    public int upiAttemptes;
    public int upiMaxAttemptes;
    public int bankNameMatched;
    public int upiNameMatched;
}
