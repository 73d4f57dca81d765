package com.brareno.Activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;

/**
 * Shown instead of a response when the server answers with under_maintenance "yes" (ApiRequest
 * starts it in a cleared task). It tells the user the service is under maintenance; back closes it.
 */
public class MaintenanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(R.string.under_maintenance);
        setContentView(message);
    }
}
