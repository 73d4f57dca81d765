/*
 * Hosts the quiz home screen: it sets up a title bar with a back button and places a single
 * QuizHomeFragment in its container.
 */
package com.brareno.BrareNoQuiz;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brareno.R;

public class QuizMatchActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mBackBTN;
    private TextView mTitleTV;
    private LinearLayout mFragmentContainerLL;
    private LinearLayout mTopLL;

    /**
     * initialize variable
     */
    private void initVariable() {
        FragmentManager fm = getSupportFragmentManager();
        // Skips the add when a fragment tagged "HELLO" already exists; after recreation the
        // fragment manager restores it, and a second add would stack a duplicate on top.
        if (fm.findFragmentByTag("HELLO") != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, new QuizHomeFragment(), "HELLO");
        ft.commit();
    }


    /**
     * initialize view variable
     */
    private void initView() {
        mBackBTN = findViewById(R.id.ll_back);
        mBackBTN.setOnClickListener(this);

        mTitleTV = findViewById(R.id.tv_title);
        mTitleTV.setText(getResources().getString(R.string.quiz_match));

        mFragmentContainerLL = findViewById(R.id.fragment_container);
        // Runs after setContentView, so the fragment_container id exists when the fragment is
        // added.
        initVariable();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_match);
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back in the title bar behaves the same as the system back key.
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
