/*
 * Shows a bottom sheet that lists the host activity's net-banking methods in a RecyclerView, with
 * a search box that filters the list as the user types. onCreateView takes the list directly from
 * the host's netBankingMethods field, so the fragment must be attached to
 * JuspayPaymentMethodActivity, and that same list object is handed to the adapter. Both submitted
 * and changed queries go to the adapter's filter, and the close icon dismisses the sheet.
 */
package com.brareno.JuspayPayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.JuspayPayment.model.PaymentMethodChildResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.payment.adapter.NetBankingAdapter;

import java.util.ArrayList;

public class BottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public NetBankingAdapter adapter;
    /**
     * Replaced in onCreateView by the host's list; the empty default only applies before the view
     * is created.
     */
    public ArrayList<PaymentMethodChildResponseBean> paymentMethods = new ArrayList<>();
    public SearchView searchView;
    public ImageView closeButton;

    public static BottomDialogFragment newInstance() {
        return new BottomDialogFragment();
    }

    @Override
    public void onClick(@NonNull View view) {
        // Only the close icon registers this listener, so any click that arrives here dismisses
        // the sheet.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom-sheet theme; it has to run in onCreate, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_bottom_sheet, container, false);
        paymentMethods = ((JuspayPaymentMethodActivity)getActivity()).netBankingMethods;


        searchView = v.findViewById(R.id.bank_searchview);
        recyclerView = v.findViewById(R.id.NBRecycler);

        // Expanded so the query field is visible, but without focus, so the sheet opens on the
        // list.
        searchView.setIconified(false);
        searchView.clearFocus();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new NetBankingAdapter(getContext(), paymentMethods, 1);
        recyclerView.setAdapter(adapter);

        closeButton = v.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                adapter.getFilter().filter(s);

                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);

                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true overrides the default close behaviour, so the field is neither
                // cleared nor collapsed.
                return true;
            }
        });
        return v;
    }
}
