package com.velnetra.cyranix.firstblood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.cyranix.lobby.AnimIds;
import app.lobby.ArrayIds;
import app.lobby.LayoutIds;
import app.lobby.ViewIds;
import app.cyranix.net.GameApi;

import com.velnetra.cyranix.lobby.view.LobbyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entry screen of the "firstblood" app.
 * The player selects a "company" and a "user", which are passed to {@link GameApi}.
 * On success it navigates to the game lobby.
 */
public class MainActivity extends AppCompatActivity {

    /** The button to initiate the login and game start process. */
    public Button btnPlay;

    /** The animated logo image view. */
    public ImageView logoImage;

    public Spinner vendorSpinner, userSpinner;

    // 0 is the index of the hint text, so we track by position.
    public int vendorPosition = 0;
    public int userPosition = 0;

    public String[] vendorNames = {
            "Select Company...",
            "Northwind (C1)",
            "Company 2 (C2)",
            "Company 3 (C3)",
            "Contoso 4 (C4)",
            "Company 5 (C5)",
            "Company 6 (C6)",
            "Company 7 (C7)"
    };
    /**
     * The ArrayList copies the names, so the adapter works on this list and later changes to
     * vendorNames do not reach it.
     */
    public final List<String> vendorList = new ArrayList<>(Arrays.asList(vendorNames));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        initialize();
    }

    /**
     * Sets up the screen.
     */
    public final void initialize() {
        bindViews();
    }

    /**
     * Starts the game by authenticating with the {@link GameApi} using the
     * selected vendor and user indices. On success, it navigates to the
     * LobbyActivity. On failure, it displays a Toast message.
     */
    public final void startGame() {
        try {
            // Spinner position 0 is the hint row, so one is subtracted to get a zero-based index.
            // Picking "Northwind (C1)" at position 1 sends 0. Through the Play button both
            // positions are at least 1, so the indices sent from there are never negative.
            GameApi.authenticate(vendorPosition - 1, userPosition - 1, new GameApi.AuthCallback() {
                @Override
                public void onSuccess(String token) {
                    // Posting to the UI thread keeps the activity start and the Toast on the main
                    // thread, whichever thread the callback runs on.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // MainActivity is not finished here, so it stays below the lobby.
                            Intent intent = new Intent(MainActivity.this, LobbyActivity.class);
                            MainActivity.this.startActivity(intent);
                        }
                    });
                }

                @Override
                public void onFailure(final String errorMessage) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Exceptions thrown by authenticate itself are only printed, so the player sees no
            // message for them.
            e.printStackTrace();
        }
    }

    /**
     * Starts the game from the Play button only when both a vendor and a user have been selected.
     */
    public final void setupPlayButton() {
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company is checked before the user, so a tap with neither chosen shows only
                // the company message.
                if (vendorPosition == 0) {
                    Toast.makeText(MainActivity.this, "Please select a company to continue.", Toast.LENGTH_SHORT).show();
                } else if (userPosition == 0) {
                    Toast.makeText(MainActivity.this, "Please select a user to continue.", Toast.LENGTH_SHORT).show();
                } else {
                    proceedToGame(MainActivity.this);
                }
            }
        });
    }

    public static void proceedToGame(MainActivity m) {
        m.startGame();
    }

    /**
     * Sets up the user selection spinner (spinnerUser).
     */
    public final void setupUserSpinner() {
        userSpinner = findViewById(ViewIds.spinnerUser);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this,
                ArrayIds.user_array,
                LayoutIds.vendor_spinner_item
        );
        adapter.setDropDownViewResource(LayoutIds.spinner_dropdown_item);
        userSpinner.setAdapter(adapter);

        userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the hint row again sets the position back to 0, which the Play button
                // treats as no selection.
                userPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                userPosition = 0;
            }
        });
    }

    /**
     * Sets up the vendor selection spinner (spinnerVendor).
     * Only the second item can be selected; the others are shown with a gray background.
     */
    public final void setupVendorSpinner() {
        vendorSpinner = findViewById(ViewIds.spinnerVendor);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, LayoutIds.vendor_spinner_item, vendorList) {
            @Override
            public boolean isEnabled(int position) {
                // Only row 1 can be picked from the dropdown. The hint row and the other companies
                // stay disabled, so a pick from the list always leaves vendorPosition at 1.
                return position == 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The cast requires the root view of the dropdown layout to be a TextView; any
                // other root throws ClassCastException.
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                int textColor = position == 1 ? Color.WHITE : Color.GRAY;
                tv.setBackgroundColor(textColor);
                return v;
            }
        };

        adapter.setDropDownViewResource(LayoutIds.spinner_dropdown_item);
        vendorSpinner.setAdapter(adapter);

        vendorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                vendorPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                vendorPosition = 0;
            }
        });
    }

    /**
     * Initializes all member variables by finding the corresponding views from the layout.
     * Also applies the animation to the logo.
     */
    public final void bindViews() {
        // btnPlay must be found before setupPlayButton runs, because that method sets its listener
        // directly.
        btnPlay = findViewById(ViewIds.btnPlay);
        logoImage = findViewById(ViewIds.imageCFG);
        logoImage.startAnimation(AnimationUtils.loadAnimation(this, AnimIds.rotation1));
        setupVendorSpinner();
        setupUserSpinner();
        setupPlayButton();
    }
}
