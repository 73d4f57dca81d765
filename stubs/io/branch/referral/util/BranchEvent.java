// Stand-in for the Branch SDK's BranchEvent: logged events are kept in memory.
package io.branch.referral.util;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BranchEvent {
    /** Every event logged, in order. */
    public static final List<BranchEvent> logged = new ArrayList<>();

    public final BRANCH_STANDARD_EVENT event;
    public final Map<String, String> customData = new LinkedHashMap<>();
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();
    public String affiliation;
    public String customerEventAlias;
    public String description;
    public CurrencyType currency;
    public double revenue;
    public String coupon;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.event = event;
    }

    public BranchEvent setAffiliation(String affiliation) {
        this.affiliation = affiliation;
        return this;
    }

    public BranchEvent setCustomerEventAlias(String alias) {
        customerEventAlias = alias;
        return this;
    }

    public BranchEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public BranchEvent setCoupon(String coupon) {
        this.coupon = coupon;
        return this;
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        contentItems.addAll(Arrays.asList(items));
        return this;
    }

    /**
     * logEvent only appends this event to the static logged list and returns true, unlike the
     * Branch SDK, which sends the event to Branch's servers.
     */
    public boolean logEvent(Context context) {
        logged.add(this);
        return true;
    }
}
