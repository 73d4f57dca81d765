// Stand-in for the session-recorder SDK's consent "Cancel" button listener: records refusal and closes the consent screen.
package core.analytics.consent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class ConsentCancelListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final Context context;

    public ConsentCancelListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConsentAllowListener.consentGiven = Boolean.FALSE;
        dialog.dismiss();
        activity.finish();
    }
}
