package com.brareno.Interfaces;

import android.os.Bundle;

/**
 * Callback for a dialog's positive button, which receives a Bundle of data.
 */
public interface DialogButtonListener {
    void onPositiveClick(Bundle data);
}
