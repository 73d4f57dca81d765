/*
 * Fills a spinner with the entries of the india_states string-array resource and mirrors the
 * chosen entry into a label. onCreate inflates the view binding, binds the included header as a
 * toolbar, sets the content view, then calls initViews. initViews wires the listeners and finally
 * calls initVariable to fill the spinner.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;

import app.adapters.PlayerSpinnerAdapter;
import app.ui.binding.ConfirmClaimsBinding;
import app.ui.binding.ToolbarBinding;

import java.util.ArrayList;
import java.util.Collections;

public class ConfirmClaimsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public Spinner stateSpinner;

    public TextView tvState;
    /**
     * Holds every entry of the resource array in order, with no prompt entry, so spinner position
     * and list index match directly.
     */
    public ArrayList<String> states;

    public ConfirmClaimsBinding binding;
    public ToolbarBinding contentBinding;


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_back:
                onBackPressed();
                break;
            // Tapping the state label opens the spinner's selection.
            case R.id.tv_state:
                stateSpinner.performClick();
                break;
            default:
                break;
        }
    }


    public final void initVariable() {
        // States of India
        states = new ArrayList<>();
        String[] countryCodes = getResources().getStringArray(R.array.india_states);
        Collections.addAll(states, countryCodes);

        PlayerSpinnerAdapter spinnerAdapterSetup = new PlayerSpinnerAdapter(this, states);
        stateSpinner.setAdapter(spinnerAdapterSetup);

    }

    public final void initViews() {
        stateSpinner = findViewById(R.id.sp_state);
        tvState = findViewById(R.id.tv_state);
        stateSpinner.setOnItemSelectedListener(this);
        tvState.setOnClickListener(this);
        // Needs contentBinding, which onCreate binds before calling initViews.
        contentBinding.llBack.setOnClickListener(this);
        initVariable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConfirmClaimsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // The toolbar binding wraps the included header, which gives access to its back button.
        contentBinding = ToolbarBinding.bind(view.findViewById(R.id.header));
        setContentView(view);
        initViews();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes states directly, so the label shows the first state as soon as the
        // spinner reports its initial selection.
        tvState.setText(states.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
