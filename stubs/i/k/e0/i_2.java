// Stand-in for the Facebook SDK's LoginManager under its shortened name i.k.e0.i_2.
package i.k.e0;

import android.app.Activity;

import com.facebook.login.LoginManager;

import java.util.Collection;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    /** getInstance */
    public static i_2 e() {
        return INSTANCE;
    }

    /** logOut */
    public void n() {
        LoginManager.getInstance().logOut();
    }

    /** logInWithReadPermissions */
    public void m(Activity activity, Collection<String> permissions) {
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
