/*
 * Shows affiliate wallet transactions as RecyclerView rows, each with a label, a signed amount in
 * red or green, and an optional receiver-and-match line. Each view holder finds its three text
 * views once, when the row layout is inflated, and onBindViewHolder fills them for each position.
 * A transaction counts as a debit when its type is in debitTypes. When that list is null or empty,
 * a transaction is a debit when its type is neither "1" nor "2". A null type is shown as a debit
 * in both cases.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.AffiliateTransactionBean;
import com.brareno.R;

import java.util.ArrayList;
import java.util.List;

public class AffiliateTransactionAdapter extends RecyclerView.Adapter<AffiliateTransactionAdapter.AffiliateViewHolder> {

    public Context context;
    /**
     * Transaction type codes to show as debits. When this is null or empty, binding falls back to
     * the fixed credit codes "1" and "2".
     */
    public List<String> debitTypes;
    public ArrayList<AffiliateTransactionBean> transactions;

    public AffiliateTransactionAdapter(Context context, ArrayList<AffiliateTransactionBean> transactions, List<String> debitTypes) {
        this.context = context;
        this.transactions = transactions;
        context.getResources();
        this.debitTypes = debitTypes;
    }

    @Override
    public void onBindViewHolder(AffiliateViewHolder holder, int position) {

        AffiliateTransactionBean affiliateTransactionBeanItem = transactions.get(position);
        // A null or empty match_name hides the line with INVISIBLE rather than GONE, so the line
        // keeps its space and every row keeps the same height.
        if (affiliateTransactionBeanItem.match_name != null && !affiliateTransactionBeanItem.match_name.equals("")) {
            holder.lastPlayedView.setVisibility(View.VISIBLE);
            holder.lastPlayedView.setText(affiliateTransactionBeanItem.receiver_username + " " + affiliateTransactionBeanItem.match_name);

        } else {
            holder.lastPlayedView.setVisibility(View.INVISIBLE);
        }

        if (debitTypes != null && debitTypes.size() > 0) {
            if (transactions.get(position).transaction_type != null) {
                // indexOf matches with equals, so the comparison is exact on strings. For example,
                // with debitTypes ["3","4"], type "4" gets the withdraw label and a red "- "
                // amount, and type "1" gets a green "+ " amount.
                if (debitTypes.indexOf(transactions.get(position).transaction_type) != -1) {
                    holder.nameView.setText(context.getString(R.string.withdraw_to_bb_wallet));
                    // Debit amounts are appended as the raw string, so "50" stays "50".
                    holder.amountView.setText("- " + context.getResources().getString(R.string.rs) + affiliateTransactionBeanItem.affiliate_amount);
                    holder.amountView.setTextColor(Color.parseColor("#ff4731"));
                } else {
                    holder.nameView.setText(context.getString(R.string.added_to_affaliet_wallet));
                    // Float.parseFloat turns "50" into 50.0, so credit amounts show a decimal. A
                    // null or non-numeric amount throws NumberFormatException here.
                    holder.amountView.setText("+ " + context.getResources().getString(R.string.rs) + Float.parseFloat(affiliateTransactionBeanItem.affiliate_amount));
                    holder.amountView.setTextColor(Color.parseColor("#3cc442"));
                }
            } else {
                // A null type is shown as a debit even when a debit list is present.
                holder.nameView.setText(context.getString(R.string.withdraw_to_bb_wallet));
                holder.amountView.setText("- " + context.getResources().getString(R.string.rs) + affiliateTransactionBeanItem.affiliate_amount);
                holder.amountView.setTextColor(Color.parseColor("#ff4731"));
            }
        } else {
            if (transactions.get(position).transaction_type != null) {
                // Without a debit list, only "1" and "2" are credits, and every other non-null
                // code falls to the debit branch below.
                if (transactions.get(position).transaction_type.equals("1")
                        || transactions.get(position).transaction_type.equals("2")) {
                    holder.nameView.setText(context.getString(R.string.added_to_affaliet_wallet));
                    holder.amountView.setText("+ " + context.getResources().getString(R.string.rs) + Float.parseFloat(affiliateTransactionBeanItem.affiliate_amount));
                    holder.amountView.setTextColor(Color.parseColor("#3cc442"));
                } else {
                    holder.nameView.setText(context.getString(R.string.withdraw_to_bb_wallet));
                    holder.amountView.setText("- " + context.getResources().getString(R.string.rs) + affiliateTransactionBeanItem.affiliate_amount);
                    holder.amountView.setTextColor(Color.parseColor("#ff4731"));
                }
            } else {
                // A null type without a debit list is also shown as a debit.
                holder.nameView.setText(context.getString(R.string.withdraw_to_bb_wallet));
                holder.amountView.setText("- " + context.getResources().getString(R.string.rs) + affiliateTransactionBeanItem.affiliate_amount);
                holder.amountView.setTextColor(Color.parseColor("#ff4731"));
            }
        }
    }

    @Override
    public AffiliateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_affiliate_list, parent, false);
        return new AffiliateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // transactions must not be null. The count reads the live list, so later changes to it
        // show only after the adapter is notified.
        return transactions.size();
    }

    public class AffiliateViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView nameView;
        public TextView lastPlayedView;

        public AffiliateViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Called from the constructor. Being final, it cannot be overridden by a subclass that is
         * not yet set up. The three ids must exist in the row layout, or the later setText calls
         * fail on null.
         */
        public final void initView(View itemView) {
            amountView = itemView.findViewById(R.id.tv_amount);
            nameView = itemView.findViewById(R.id.tv_name);
            lastPlayedView = itemView.findViewById(R.id.tv_last_palyed);
        }
    }

}
