package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds 11-character app hashes from the package name and each signing certificate.
 */
public class SignatureHashHelper extends ContextWrapper {
    public static final String TAG = SignatureHashHelper.class.getSimpleName();

    /**
     * Construct a SignatureHashHelper
     * @param base The Context
     */
    public SignatureHashHelper(Context base) {
        super(base);
    }

    /**
     * Compute app hash signature based on app package and signing certificate.
     *
     * @param packageName the package to hash
     * @param signingCertificate the signing certificate
     * @return an app hash
     */
    public static String computeKeyHash(String packageName, String signingCertificate) {
        // The hashed input is the package name, one space, then the certificate's char string.
        String appInfo = packageName + " " + signingCertificate;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();

            // truncated to the first 9 bytes
            digest = Arrays.copyOfRange(digest, 0, 9);
            // encode into Base64
            String base64Hash =
                    Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
            // truncated to 11 characters
            base64Hash = base64Hash.substring(0, 11);
            Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, base64Hash));
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
            // Callers must handle null when SHA-256 is unavailable.
            return null;
        }
    }

    /**
     * Get all the app signatures for the current package
     * @return the hashes of the current package's signatures
     */
    public ArrayList<String> getKeyHashes() {
        ArrayList<String> result = new ArrayList<>();
        try {
            // Get all package signatures for the current package
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;

            // For each signature create a compatible hash
            for (Signature signature : signatures) {
                String hash = computeKeyHash(packageName, signature.toCharsString());
                if (hash != null) {
                    result.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) { }

        return result;
    }
}
