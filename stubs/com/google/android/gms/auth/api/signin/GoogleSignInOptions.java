// Stand-in for Google Sign-In's GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Requests nothing here, whereas the Play services default also asks for the basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, false);

    public final boolean email;
    public final boolean profile;
    public final boolean idToken;

    GoogleSignInOptions(boolean email, boolean profile, boolean idToken) {
        this.email = email;
        this.profile = profile;
        this.idToken = idToken;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;
        private boolean idToken;

        public Builder(GoogleSignInOptions options) {
            this.email = options.email;
            this.profile = options.profile;
            this.idToken = options.idToken;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, profile, idToken);
        }
    }
}
