/*
 * Shows a fixed confirmation screen; the fragment only inflates its layout and binds no listeners
 * or data.
 */
package com.brareno.Verification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brareno.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ConfirmationFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot is required because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_confirmation, container, false);
    }
}
