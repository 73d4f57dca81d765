// Stand-in for Firebase's FirebaseApp (shortened name i.n.b.h_2).
package i.n.b;

import android.content.Context;

public class h_2 {
    private static h_2 instance;

    /** initializeApp */
    public static synchronized h_2 o(Context context) {
        if (instance == null) instance = new h_2();
        return instance;
    }
}
