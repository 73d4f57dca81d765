// Stand-in for the Facebook SDK's AccessToken under its shortened name i.k.a_2.
package i.k;

import com.facebook.AccessToken;

public class a_2 extends AccessToken {
    public a_2(String token, String userId, long expiresAtMillis) {
        super(token, userId, expiresAtMillis);
    }

    /** getCurrentAccessToken */
    public static a_2 g() {
        AccessToken t = AccessToken.getCurrentAccessToken();
        if (t == null || t instanceof a_2) return (a_2) t;
        return new a_2(t.getToken(), t.getUserId(), t.isExpired() ? 0L : Long.MAX_VALUE);
    }
}
