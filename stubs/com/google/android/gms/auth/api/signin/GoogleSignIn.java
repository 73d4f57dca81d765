// Stand-in for Google Sign-In's GoogleSignIn: it signs nobody in by itself; a result intent without an account reads as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    /** Status code of a sign-in the user did not complete. */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** Extras of a sign-in result intent that carries an account. */
    public static final String EXTRA_ACCOUNT_ID = "googleSignInAccountId";
    public static final String EXTRA_ACCOUNT_EMAIL = "googleSignInAccountEmail";
    public static final String EXTRA_ACCOUNT_NAME = "googleSignInAccountName";

    static GoogleSignInAccount lastSignedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    /** The account a sign-in result intent carries; a result without one is a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ACCOUNT_ID) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra(EXTRA_ACCOUNT_ID),
                data.getStringExtra(EXTRA_ACCOUNT_EMAIL), data.getStringExtra(EXTRA_ACCOUNT_NAME));
        return Tasks.forResult(lastSignedIn);
    }
}
