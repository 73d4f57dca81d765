/*
 * Accepts text that is non-empty and fully matches Android's built-in email address pattern.
 */
package app.util.validation;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {

    public static boolean isValidEmail(final CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
