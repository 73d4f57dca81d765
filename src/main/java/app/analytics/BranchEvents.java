package app.analytics;

import android.app.Activity;

import com.brareno.Activities.LoginVerifyOtpActivity;
import com.brareno.AppPrefrences.AppPreference;

import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.CurrencyType;

import m.a.a.g0.a_2;

/**
 * Static helpers that send analytics events through the Branch library. User ID and channel are
 * read from AppPreference at call time.
 */
public class BranchEvents {
    public static void logLogin(Activity context){
        a_2 event = new a_2(BRANCH_STANDARD_EVENT.LOGIN);
        AppPreference preference=AppPreference.INSTANCE;
        event.m(preference.getUserID());
        event.k("User Logged In Successfully");
        event.f("user_id",preference.getUserID());
        event.f("Onboarding Medium","Android");
        event.h(context);

    }

    /**
     * mode is passed through unchanged as the "Mode" field.
     */
    public static void logRegistration(LoginVerifyOtpActivity activity,String mode){
        a_2 event = new a_2(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION);
        AppPreference preference=AppPreference.INSTANCE;
        event.m(preference.getUserID());
        event.k("User created an accountated");
        event.f("user_id",preference.getUserID());
        event.f("Mode",mode);
        event.f("Verification","Yes");
        event.f("Channel",preference.getMarketingTitle());
        event.f("Onboarding Medium","Android");
        event.h(activity);
    }

    /**
     * amount must be numeric text. Double.parseDouble throws NumberFormatException on text like
     * "abc" and NullPointerException on null.
     */
    public static void logDepositInitiated(Activity activity,String amount,String paymentName){
        a_2 event = new a_2(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
        event.j(CurrencyType.INR);
        event.l(Double.parseDouble(amount));
        event.k("Deposit Initiated");
        event.f("Payment Method",paymentName);
        event.h(activity);
    }

    /**
     * Same amount rule as logDepositInitiated. Currency is always INR for deposit events.
     */
    public static void logPurchase(Activity activity,String amount,String promoCode,String paymentName){
        a_2 event = new a_2(BRANCH_STANDARD_EVENT.PURCHASE);
        event.i(promoCode);
        event.j(CurrencyType.INR);
        event.k("Deposit Successful");
        event.l(Double.parseDouble(amount));
        event.f("Payment Method",paymentName);
        event.h(activity);
    }

    public static void logAddToCart(Activity activity,String amount){
        a_2 event = new a_2(BRANCH_STANDARD_EVENT.ADD_TO_CART);
        event.j(CurrencyType.INR);
        event.k("First Time Deposite");
        event.l(Double.parseDouble(amount));
        event.h(activity);
    }

    public static void setIdentity(String userId) {
        Branch.R().E0(userId);
    }

    public static void logout() {
        Branch.R().r0();
    }
}
