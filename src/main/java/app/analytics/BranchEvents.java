/*
 * Sends login, registration and payment events to Branch. Each log method builds one BranchEvent
 * of a standard type and fills it from its arguments. For login and registration it also adds the
 * user id, and the marketing title, from the AppPreference singleton. The event is then logged
 * against the given activity. setIdentity and logout act on the Branch singleton directly.
 */
package app.analytics;

import android.app.Activity;

import com.brareno.Activities.LoginVerifyOtpActivity;
import com.brareno.AppPrefrences.AppPreference;

import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public class BranchEvents {
    public static void logLogin(Activity context){
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN);
        AppPreference preference=AppPreference.INSTANCE;
        // The user id serves as the event alias and also as a custom user_id property.
        event.setCustomerEventAlias(preference.getUserID());
        event.setDescription("User Logged In Successfully");
        event.addCustomDataProperty("user_id",preference.getUserID());
        event.addCustomDataProperty("Onboarding Medium","Android");
        event.logEvent(context);

    }

    public static void logRegistration(LoginVerifyOtpActivity activity,String mode){
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION);
        AppPreference preference=AppPreference.INSTANCE;
        event.setCustomerEventAlias(preference.getUserID());
        event.setDescription("User created an accountated");
        event.addCustomDataProperty("user_id",preference.getUserID());
        event.addCustomDataProperty("Mode",mode);
        event.addCustomDataProperty("Verification","Yes");
        // Channel comes from the stored marketing title.
        event.addCustomDataProperty("Channel",preference.getMarketingTitle());
        event.addCustomDataProperty("Onboarding Medium","Android");
        event.logEvent(activity);
    }

    public static void logDepositInitiated(Activity activity,String amount,String paymentName){
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
        event.setCurrency(CurrencyType.INR);
        // amount must be a number string: "250" becomes revenue 250.0. An empty or non-numeric
        // string makes parseDouble throw before the event is logged.
        event.setRevenue(Double.parseDouble(amount));
        event.setDescription("Deposit Initiated");
        event.addCustomDataProperty("Payment Method",paymentName);
        event.logEvent(activity);
    }

    public static void logPurchase(Activity activity,String amount,String promoCode,String paymentName){
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE);
        // A purchase adds the promo code as the coupon and, like the other money events, reports
        // revenue in INR.
        event.setCoupon(promoCode);
        event.setCurrency(CurrencyType.INR);
        event.setDescription("Deposit Successful");
        event.setRevenue(Double.parseDouble(amount));
        event.addCustomDataProperty("Payment Method",paymentName);
        event.logEvent(activity);
    }

    public static void logAddToCart(Activity activity,String amount){
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART);
        event.setCurrency(CurrencyType.INR);
        // Unlike the deposit and purchase events, this one carries no payment method.
        event.setDescription("First Time Deposite");
        event.setRevenue(Double.parseDouble(amount));
        event.logEvent(activity);
    }

    public static void setIdentity(String userId) {
        // Ties later Branch events to this user id until logout clears it.
        Branch.getInstance().setIdentity(userId);
    }

    public static void logout() {
        Branch.getInstance().logout();
    }
}
