/*
 * Shows the add-card layout with "Add Card" as the title and an up arrow in the action bar, and
 * sends a click on the add-card view to validateCard. It never calls setResult, so the caller gets
 * no data back from this screen.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

import java.util.ArrayList;

public class AddWalletActivity extends AppCompatActivity implements View.OnClickListener {
    public AppCompatTextView addCardButton;

    public AddWalletActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // getSupportActionBar() returns null when the activity's theme has no action bar, so this
        // screen's theme must supply one or these two calls throw.
        getSupportActionBar().setTitle("Add Card");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();

    }

    public final boolean validateCard() {

        return false;
    }

    public final void initViews() {
        ProgressDialog showProgress = new ProgressDialog(AddWalletActivity.this);
        addCardButton = (AppCompatTextView) findViewById(R.id.addCard);
        addCardButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        validateCard();
    }
}
