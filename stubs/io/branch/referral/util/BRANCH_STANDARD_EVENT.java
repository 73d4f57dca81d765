// Stand-in for the Branch SDK's BRANCH_STANDARD_EVENT.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    LOGIN, COMPLETE_REGISTRATION, INITIATE_PURCHASE, PURCHASE, ADD_TO_CART
}
