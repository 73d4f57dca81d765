/*
 * Collects a UPI ID typed by the user and returns it to the activity that started this screen.
 * onCreate inflates the layout and wires the views. A click on the pay view runs validateUpi, and
 * only when that passes is the trimmed ID put in the "upidata" extra with RESULT_OK before the
 * activity finishes.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

import okhttp3.MediaType;

public class AddUPIActivity extends AppCompatActivity implements View.OnClickListener {
    public AppCompatEditText upiIdInput;

    // Static setup with the JSON content type when the class loads.
    static {
        MediaType.get("application/json; charset=utf-8");
    }

    public AppCompatTextView titleView;
    public AppCompatTextView payButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_upi);

        initViews();
    }

    /**
     * Rejects the input with a short toast when the trimmed text is empty or has no "@". For
     * example "name@bank" passes, while "namebank" and "   " both fail and leave the screen open.
     */
    public final boolean validateUpi() {
        if (upiIdInput.getText().toString().trim().length() <= 0 || !upiIdInput.getText().toString().trim().contains("@")) {
            Toast.makeText(this, "Wrong UPI ID!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public final void initViews() {
        ProgressDialog showProgress = new ProgressDialog(AddUPIActivity.this);
        titleView = (AppCompatTextView) findViewById(R.id.tv_title);
        titleView.setText("Add UPI");
        payButton= (AppCompatTextView) findViewById(R.id.payByUPI);
        payButton.setOnClickListener(this);
        upiIdInput = (AppCompatEditText) findViewById(R.id.upiID);

    }

    @Override
    public void onClick(View view) {
        if (validateUpi())
        {
            Intent intent=new Intent();
            // The text is trimmed again here, so surrounding spaces never reach the caller even
            // though validation also trimmed.
            intent.putExtra("upidata",upiIdInput.getText().toString().trim());
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
