// Stand-in for the Branch SDK's BranchEvent under its shortened name m.a.a.g0.a_2.
package m.a.a.g0;

import android.content.Context;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public class a_2 extends BranchEvent {
    public a_2(BRANCH_STANDARD_EVENT event) {
        super(event);
    }

    /** setCustomerEventAlias */
    public a_2 m(String alias) {
        customerEventAlias = alias;
        return this;
    }

    /** setDescription */
    public a_2 k(String description) {
        this.description = description;
        return this;
    }

    /** addCustomDataProperty */
    public a_2 f(String key, String value) {
        addCustomDataProperty(key, value);
        return this;
    }

    /** setCurrency */
    public a_2 j(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    /** setRevenue */
    public a_2 l(double revenue) {
        this.revenue = revenue;
        return this;
    }

    /** setCoupon */
    public a_2 i(String coupon) {
        this.coupon = coupon;
        return this;
    }

    /** logEvent */
    public boolean h(Context context) {
        return logEvent(context);
    }
}
