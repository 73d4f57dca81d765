// Stand-in for the session-recorder SDK's consent "Allow" button listener: records consent and closes the consent screen.
package core.analytics.consent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class ConsentAllowListener implements DialogInterface.OnClickListener {
    /** The last answer given: null until one of the buttons is pressed. */
    public static Boolean consentGiven;

    private final Activity activity;
    private final Context context;

    public ConsentAllowListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        consentGiven = Boolean.TRUE;
        dialog.dismiss();
        activity.finish();
    }
}
