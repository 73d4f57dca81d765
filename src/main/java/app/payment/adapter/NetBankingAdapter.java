/*
 * Shows a list of net-banking options as rows and lets the user narrow the list with a text
 * filter. Each row shows a bank name, and a logo picked by exact text match. Tapping a row starts
 * a net-banking payment. Two lists drive everything: allBanks is the full source, and
 * displayedBanks is what the rows are bound from. The filter writes displayedBanks, and both
 * binding and clicks read from it. The adapter depends on its context being the payment-method
 * activity, which receives the click actions.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.JuspayPayment.model.PaymentMethodChildResponseBean;
import com.brareno.R;

import app.payment.PaymentState;
import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class NetBankingAdapter extends RecyclerView.Adapter<NetBankingAdapter.BankViewHolder> implements Filterable{

    public Context context;
    /**
     * Full set of options that the filter searches. It starts as the same list object as
     * displayedBanks, not a copy.
     */
    public ArrayList<PaymentMethodChildResponseBean> allBanks;
    /**
     * List that rows are bound and clicked from. The filter replaces it with a new list, or with
     * allBanks itself when the query is empty.
     */
    public ArrayList<PaymentMethodChildResponseBean> displayedBanks;
    /**
     * Set by casting the context, so the constructor throws ClassCastException when given any
     * other kind of Context.
     */
    public JuspayPaymentMethodActivity activity;

    public int viewType; //Type 1 uses item_nb_ver, Type 2 uses item_nb and shows only four banks

    public NetBankingAdapter(Context context, ArrayList<PaymentMethodChildResponseBean> allBanks, int viewType) {
        this.context = context;
        this.allBanks = allBanks;
        this.displayedBanks = allBanks;
        activity = (JuspayPaymentMethodActivity) context;
        this.viewType = viewType;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        if(this.viewType == 2){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_nb, null);
        }else if(this.viewType == 1){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_nb_ver, null);
        }
        return new BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        // The row name comes from description, while the filter and clicks use paymentMethod. A
        // null description clears the name and shows the generic ic_bank icon, so a recycled
        // holder does not keep the text and logo it last showed.
        String bankName = displayedBanks.get(position).description;
        if (bankName != null) {
            // Every bound name is written to the debug log, once per bind.
            AppUtils.logDebug("bank", bankName);
            holder.nameView.setText(bankName);
            // The match is exact and case-sensitive, so a description differing only in case or
            // spacing falls to the default icon. Several names deliberately share one logo
            // resource.
            switch (bankName) {


                case "State Bank of India":
                    holder.logoView.setImageResource(R.mipmap.sbi_logo);
                    break;
                case "Indian Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_south_indian);
                    break;
                case "State Bank of Patiala":
                    holder.logoView.setImageResource(R.mipmap.sbi_logo);
                    break;
                case "Bank of India":
                    holder.logoView.setImageResource(R.mipmap.bank_of_india);
                    break;
                case "Bank of Maharashtra":
                    holder.logoView.setImageResource(R.mipmap.bank_of_maharashtra);
                    break;
                case "Karnataka Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_karnataka);
                    break;
                case "Oriental Bank Of Commerce":
                    holder.logoView.setImageResource(R.mipmap.bank_oriental_bank_of_commerce);
                    break;
                case "Vijaya Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_vijaya);
                    break;
                case "IDFC Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_idfc);
                    break;
                case "Federal Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_federal);
                    break;
                case "Yes Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_yes);
                    break;
                case "Indian Overseas Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_indian_overseas);
                    break;
                case "Saraswat Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_saraswat);
                    break;
                case "UCO Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_uco);
                    break;
                case "ING Vysya Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_ing_vysya);
                    break;
                case "Dhanalaxmi Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_dhanalaxmi);
                    break;
                case "Punjab and Sind Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_punjab_and_sind_bank);
                    break;
                case "Catholic Syrian Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_catholic_syrian);
                    break;
                case "South Indian Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_south_indian);
                    break;
                case "Tamilnad Mercantile Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_tamilnad_mercantile);
                    break;
                case "Jammu and Kashmir Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_jammu_and_kashmir);
                    break;
                case "Punjab and Maharashtra Coop Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_punjab_and_maharashtra_coop);
                    break;
                case "Lakshmi Vilas Bank Corporate":
                    holder.logoView.setImageResource(R.mipmap.bank_lakshmi_vilas_bank_corporate);
                    break;
                case "Karur Vysya":
                    holder.logoView.setImageResource(R.mipmap.bank_karur_vysya);
                    break;
                case "Janata Sahakari Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_janata_sahakari);
                    break;
                case "Andhra Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_andhra);
                    break;
                case "Bharat Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_bharat);
                    break;
                case "Allahabad Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_allahabad);
                    break;
                case "Citi Bank NetBanking":
                    holder.logoView.setImageResource(R.mipmap.bank_citi);
                    break;
                case "Deutsche Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_deutsche);
                    break;
                case "Shamrao Vithal Coop Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_shamrao_vithal_coop);
                    break;
                case "Nainital Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_nainital);
                    break;
                case "DENA Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_dena);
                    break;
                case "Ratnakar Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_ratnakar);
                    break;
                case "Corporation Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_corporation);
                    break;
                case "Development Credit Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_development_credit);
                    break;
                case "Syndicate Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_syndicate);
                    break;
                case "CityUnion":
                    holder.logoView.setImageResource(R.mipmap.bank_city_union);
                    break;
                case "State Bank of Mysore":
                    holder.logoView.setImageResource(R.mipmap.sbi_logo);
                    break;
                case "State Bank of Bikaner and Jaipur":
                    holder.logoView.setImageResource(R.mipmap.sbi_logo);
                    break;
                case "Punjab National Bank Corporate":
                    holder.logoView.setImageResource(R.mipmap.bank_punjab_national);
                    break;
                case "COSMOS Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_cosmos);
                    break;
                case "ICICI Netbanking":
                    holder.logoView.setImageResource(R.mipmap.bank_icici);
                    break;
                case "State Bank of Travancore":
                    holder.logoView.setImageResource(R.mipmap.sbi_logo);
                    break;
                case "State Bank of Hyderabad":
                    holder.logoView.setImageResource(R.mipmap.sbi_logo);
                    break;
                case "Canara Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_canara);
                    break;
                case "Industrial Development Bank of India":
                    holder.logoView.setImageResource(R.mipmap.bank_industrial_development_bank_of_india);
                    break;
                case "Central Bank Of India":
                    holder.logoView.setImageResource(R.mipmap.bank_central_bank_of_india);
                    break;
                case "IndusInd Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_indusind);
                    break;
                case "Axis Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_axis);
                    break;
                case "Kotak Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_kotak);
                    break;
                case "Union Bank of India":
                    holder.logoView.setImageResource(R.mipmap.bank_union_bank_of_india);
                    break;
                case "HDFC Bank":
                    holder.logoView.setImageResource(R.mipmap.bank_hdfc);
                    break;
                case "United Bank Of India":
                    holder.logoView.setImageResource(R.mipmap.bank_united_bank_of_india);
                    break;
                // Any description not listed above gets the generic bank drawable. Because every
                // branch sets an image, a recycled row never keeps a stale logo.
                default:
                    holder.logoView.setImageResource(R.drawable.ic_bank);
            }
        } else {
            holder.nameView.setText("");
            holder.logoView.setImageResource(R.drawable.ic_bank);
        }
    }

    @Override
    public int getItemCount() {
        // Type 2 reports four rows whatever displayedBanks holds, while every other value reports
        // the full size. For example, with ten banks, type 2 binds positions 0 to 3 and type 1
        // binds all ten.
        if(viewType == 2){
            return 4;
        }else if(viewType == 1){
            return displayedBanks.size();
        }else{
            return displayedBanks.size();
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Per android.widget.Filter, performFiltering runs on a
        // worker thread and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = null;
                try {
                    oReturn = new FilterResults();
                    String query = constraint.toString();
                    // Rebuilds the source from the currently shown rows if allBanks has been set
                    // to null.
                    if(allBanks == null)
                    {
                        allBanks = new ArrayList<>(displayedBanks); // keeps a copy of the shown list as the source
                    }

                    // An empty query returns allBanks itself, so publishing it makes both fields
                    // point to the same list again.
                    if (query == null || query.length() == 0||query.isEmpty()) {
                        oReturn.values = allBanks;
                        oReturn.count = allBanks.size();
                    } else {
                        ArrayList<PaymentMethodChildResponseBean> values = new ArrayList<>();
                        // The match is a case-insensitive substring test on paymentMethod. For
                        // example, the query "Bank" becomes "bank" and keeps every entry whose
                        // paymentMethod contains "bank" in any case, preserving source order.
                        for (PaymentMethodChildResponseBean data : allBanks) {
                            if (data.paymentMethod.toLowerCase().contains(query.toLowerCase()))
                            {
                                values.add(data);
                            }
                        }
                        oReturn.count = values.size();
                        System.out.println(values.size());
                        oReturn.values = values;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return oReturn;
            }
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the list and refreshing everything means later positions, including
                // those used by clicks, index the filtered list rather than allBanks.
                displayedBanks = (ArrayList<PaymentMethodChildResponseBean>)results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the logo and name views once per holder and registers itself as the click listener
     * for the whole row.
     */
    public class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public ImageView logoView;
        public AppCompatTextView nameView;
        public BankViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            logoView = (ImageView) rootView.findViewById(R.id.bank_logo);
            nameView = (AppCompatTextView) rootView.findViewById(R.id.bank_name);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The shared payment method is recorded before the network check, so it is set even
            // when the device is offline.
            PaymentState.paymentMethod = "Net Banking";
            if(NetworkUtils.isNetworkAvailable(context)){
                // Any promo lookup result other than "0" for key "7" routes through the promo
                // alert, passing the clicked position and paymentMethod. Only "0" starts the
                // payment directly.
                if(!activity.getPromoPaymentType("7").equals("0")){
                    activity.showPromoAlert("NET_BANKING", getAdapterPosition(), displayedBanks.get(getAdapterPosition()).paymentMethod).show();
                }else{
                    // The bank is read at the holder's current adapter position in displayedBanks,
                    // so the choice reflects any active filter.
                    activity.startNetBankingPayment(displayedBanks.get(getAdapterPosition()).paymentMethod);
                }


            }else{
                // When no network is available, a generic error dialog is shown and no payment is
                // started.
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showSomethingWentWrong(context);
            }

        }
    }
}
