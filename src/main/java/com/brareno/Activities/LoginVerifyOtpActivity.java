package com.brareno.Activities;

/**
 * The OTP screen of the mobile-number login. MobileNumberLoginActivity, HaveCodeActivity and
 * EnterMobileNumberSocialMediaActivity open it with PHONE_NUMBER once the login request has sent
 * the OTP (the user id is already saved). EnterOtpActivity does the work: the six digit boxes, the
 * SMS auto-read, resend, and the verify call that opens MainActivity.
 */
public class LoginVerifyOtpActivity extends EnterOtpActivity {
}
