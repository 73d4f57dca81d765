/*
 * Declares an empty Fragment subclass with no views or behaviour of its own.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

@SuppressLint("ValidFragment")
public class ConfirmClaimFragment extends Fragment {
}
