/*
 * Inflates the how-to-play detail layout and, once the host activity exists, gives its
 * RecyclerView a vertical linear layout manager. initVariables then runs and builds three empty
 * local lists that it does not keep.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

import java.util.ArrayList;

public class HowToPlayDetailFragment extends Fragment {
    public RecyclerView recyclerView;



    public void initVariables() {
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList1 = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
    }

    /**
     * The null check skips the setup when the fragment has no view yet or its view is gone.
     */
    public void initViews() {

        View view = getView();
        if (view != null) {
            recyclerView = view.findViewById(R.id.rv_howToplay);
            // LinearLayoutManager defaults to vertical, so items stack top to bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        initVariables();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_howtoplay_details, container, false);
    }

}
