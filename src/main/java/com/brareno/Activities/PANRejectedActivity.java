/*
 * Shows a fixed layout for the PAN rejected screen, with no bound views, listeners or data
 * loading.
 */
package com.brareno.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;

public class PANRejectedActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_a_n_rejected);
    }
}
