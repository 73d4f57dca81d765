// Stand-in for the Branch SDK's CurrencyType.
package io.branch.referral.util;

public enum CurrencyType {
    INR
}
