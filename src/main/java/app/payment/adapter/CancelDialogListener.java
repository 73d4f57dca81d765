/*
 * Dialog button listener whose click handler takes no action of its own.
 */
package app.payment.adapter;

import android.content.DialogInterface;

public class CancelDialogListener  implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
