/*
 * Reports signup, payment and onboarding analytics to Mixpanel, and sends one onboarding event to
 * Branch. initMixPanel stores a static Mixpanel client, and each Mixpanel method checks it first,
 * so calls made before initialization do nothing. Identity comes from the user id saved in
 * AppPreference. The event methods build JSONObject properties keyed by the constants below, while
 * setupPeopleMixpanel writes profile fields. setupMixpanelUserOnBoarding registers super
 * properties, tracks the onboarded event, then updates the profile, and trackBranchEvent does not
 * use the Mixpanel client at all.
 */
package com.brareno.MixPanel;

import android.content.Context;
import android.util.Log;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelEventDetail {

    private static final String DOWNLOAD = "Download";
    private static final String OTP_REQUESTED = "OTP Requested";
    private static final String PAYMENT_UN_SUCCESS = "Payment Unsuccessful";
    private static final String SOURCE = "source";
    private static final String ONBOARDED = "Onboarded";
    private static final String channel_key = "Channel";
    private static final String email_key = "Email";
    /**
     * The "$" keys are Mixpanel's reserved profile properties and are used only in
     * setupPeopleMixpanel; event properties use the plain keys.
     */
    private static final String email_key_mixpanel = "$email";
    private static final String name_key = "Name";
    private static final String name_key_mixpanel = "$name";
    private static final String phone_number_key = "Phone Number";
    private static final String referal_code_key = "Referal Code";
    private static final String sign_up_code_key = "Sign Up Code";
    private static final String registered_date_key = "Registered Date";
    private static final String user_name_key = "User Name";
    private static final String city_key = "User City";
    private static final String state_key = "User State";
    private static final String league_code = "Private League Code";
    private static final String user_id = "User ID";
    private static final String dob_key = "DOB";

    /**
     * Null until initMixPanel runs. Each method that uses it checks it first and does nothing
     * while it is null.
     */
    private static MixpanelAPI mMixpanel;

    /**
     * The project token comes from a string resource, and calling this again replaces the stored
     * client with the instance returned for that token.
     */
    public static void initMixPanel(Context context) {
        String projectToken = context.getResources().getString(R.string.mixpanel_token_live);
        mMixpanel = MixpanelAPI.getInstance(context, projectToken);
    }

    /**
     * Calls identify only when the current distinct id differs from the saved user id, so repeated
     * calls with an unchanged id send nothing.
     */
    public static void assignMixPanelDistinctID() {
        if (mMixpanel != null) {
            if (!mMixpanel.getDistinctId().equals(AppPreference.INSTANCE.getUserID())) {
                mMixpanel.identify(AppPreference.INSTANCE.getUserID());
            }
        }
    }

    /**
     * Unlike assignMixPanelDistinctID, this always calls identify, and it also writes the saved
     * user name to the profile.
     */
    public static void identifyPeople() {
        if (mMixpanel != null) {
            // Create a distinct id for Mixpanel
            mMixpanel.identify(AppPreference.INSTANCE.getUserID());
            //Add a local attribute for display
            mMixpanel.getPeople().set("User Name", AppPreference.INSTANCE.getUserName());
        }
    }

    /**
     * paymentStatus must not be null, since equals is called on it. "1" tracks the
     * unsuccessful-payment event with only the user id, and any other value, such as "0", tracks
     * the OTP event with the user id and phone number.
     */
    public static void setupMixpanelForOTPAndPayment(String paymentStatus, String userid, String phone_number) {
        if (mMixpanel != null) {
            //1 means unsuccessful
            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put(user_id, userid);
                if (paymentStatus.equals("1")) {
                    eventProperties.put(user_id, userid);
                    mMixpanel.track(PAYMENT_UN_SUCCESS, eventProperties);
                } else {
                    eventProperties.put(user_id, userid);
                    eventProperties.put(phone_number_key, phone_number);
                    mMixpanel.track(OTP_REQUESTED, eventProperties);

                }
            } catch (JSONException e) {
                // A failed put is only printed, so the event is dropped without telling the
                // caller.
                e.printStackTrace();
            }
        }
    }

    public static void setupMixpanelForDownload(String sourcevalue) {
        if (mMixpanel != null) {
            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put(SOURCE, sourcevalue);
                mMixpanel.track(DOWNLOAD, eventProperties);
                // The preference flag is set only after track has been reached, so it stays unset
                // if building the properties throws.
                AppPreference.INSTANCE.setIsHardCodeCodeSent(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public static void setupMixpanelUserOnBoarding(ThisUser user) {
        if (mMixpanel != null) {
            // Super properties and the onboarded event sit in separate try blocks, so a failure
            // building one does not stop the other from being sent.
            try {
                JSONObject props = new JSONObject();
                // The same fixed channel value that setupPeopleMixpanel writes to the profile
                // during onboarding.
                final String CHANNEL_VALUE = "9APPSUC";
                props.put(channel_key, CHANNEL_VALUE);
                props.put(user_name_key, user.username);
                props.put(phone_number_key, user.phone);
                // Mixpanel attaches registered super properties to every later event sent from
                // this client, not only to the onboarded event.
                mMixpanel.registerSuperProperties(props);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("MYAPP", "Unable to add properties to JSONObject", e);
            }
//--------------------------------------------------------------------------------------------------
            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put(email_key, user.email);
                eventProperties.put(referal_code_key, user.referral_code);

                // Name falls back to the username when name is null or empty. For example, name ""
                // with username "sam" sends Name "sam".
                if (user.name == null) {
                    eventProperties.put(name_key, user.username);
                } else if (user.name.equalsIgnoreCase("")) {
                    eventProperties.put(name_key, user.username);
                } else {
                    eventProperties.put(name_key, user.name);
                }

                // An empty saved code is sent as "No Value", so the property is always present.
                // The saved codes must not be null, since equalsIgnoreCase is called on them.
                if (AppPreference.INSTANCE.getReferalCode().equalsIgnoreCase("")) {
                    eventProperties.put(sign_up_code_key, "No Value");
                } else {
                    eventProperties.put(sign_up_code_key, AppPreference.INSTANCE.getReferalCode());
                }
                //PrivateLeaguerJoinCode
                if (AppPreference.INSTANCE.getPrivateLeagueCode().equalsIgnoreCase("")) {
                    eventProperties.put(league_code, "No Value");
                } else {
                    eventProperties.put(league_code, AppPreference.INSTANCE.getPrivateLeagueCode());
                }

                eventProperties.put(registered_date_key, user.registered_date);

                mMixpanel.track(ONBOARDED, eventProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The profile is updated even when either block above hit a JSONException.
            setupPeopleMixpanel(user,false);
        }
    }

    /**
     * When isFromEditProfile is true the channel is not written, so a profile edit keeps the
     * channel set at onboarding.
     */
    public static void setupPeopleMixpanel(ThisUser user, boolean isFromEditProfile) {
        if (mMixpanel == null) {
            return;
        }
        mMixpanel.getDistinctId();
        // Ties the people profile to the saved user id before any field is set on it.
        mMixpanel.getPeople().identify(AppPreference.INSTANCE.getUserID());
        //Channel value appropriate at the time of on boarding
        if (!isFromEditProfile)
            mMixpanel.getPeople().set(channel_key, "9APPSUC");

        if (user.name == null || user.name.equals("")) {
            // Fall back to the user name when no display name is set
            mMixpanel.getPeople().set(name_key_mixpanel, user.username);
        } else {
            mMixpanel.getPeople().set(name_key_mixpanel, user.name);
        }

        mMixpanel.getPeople().set(user_name_key, user.username);
        mMixpanel.getPeople().set(email_key_mixpanel, user.email);
        mMixpanel.getPeople().set(phone_number_key, user.phone);
        //Own Referral code
        mMixpanel.getPeople().set(referal_code_key, user.referral_code);
        // Unlike the onboarded event, the profile receives the sign up code as stored, even when
        // it is empty.
        mMixpanel.getPeople().set(sign_up_code_key, AppPreference.INSTANCE.getReferalCode());
        mMixpanel.getPeople().set(registered_date_key, user.registered_date);

        // Null or empty dob and city are replaced on the passed user object itself, so the
        // caller's object keeps "No Value" afterwards. A later trackBranchEvent with that same
        // object would then send "No Value" too.
        if (user.dob == null) {
            user.dob = "No Value";
        } else if (user.dob.equalsIgnoreCase("")) {
            user.dob = "No Value";
        }
        mMixpanel.getPeople().set(dob_key, user.dob);

        if (user.city == null) {
            user.city = "No Value";
        } else if (user.city.equalsIgnoreCase("")) {
            user.city = "No Value";
        }
        mMixpanel.getPeople().set(city_key, user.city);
    }


    /**
     * Logs a Branch standard add-to-cart event with an onboarding affiliation, the user fields as
     * custom data and one fixed content item. It has no null guard on any client, so it runs even
     * before initMixPanel.
     */
    public static void trackBranchEvent(ThisUser user,Context context) {

        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("myprod/1234")
                .setCanonicalUrl("https://www.fantasyleague.example")
                .setTitle("Dashboard");

        //Event Name
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART);
        branchEvent.setAffiliation("Onboarding");
        branchEvent.addCustomDataProperty(name_key, user.name).
                addCustomDataProperty(user_name_key,user.username).
                addCustomDataProperty(phone_number_key,user.phone).
                addCustomDataProperty(referal_code_key, user.referral_code).
                addCustomDataProperty(city_key, user.city).
                addCustomDataProperty(state_key, user.state).
                addCustomDataProperty(sign_up_code_key, AppPreference.INSTANCE.getReferalCode()).
                addCustomDataProperty(dob_key, user.dob).
                addCustomDataProperty(registered_date_key,user.registered_date)
        .addContentItems(branchUniversalObject).logEvent(context);
    }
}
