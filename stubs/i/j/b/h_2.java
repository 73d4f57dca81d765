// Stand-in for the CleverTap push-templates Utils (shortened name i.j.b.h_2).
package i.j.b;

import android.os.Bundle;

public class h_2 {
    /** isPNFromCleverTap for a template: a template message carries "pt_id" */
    public static boolean D(Bundle extras) {
        return extras != null && extras.containsKey("pt_id");
    }
}
