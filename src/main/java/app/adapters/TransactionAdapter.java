/*
 * Shows a transaction history in a RecyclerView, with one row per bean holding a message, a
 * formatted time and a signed, coloured amount. The message comes from a fixed map of
 * transaction_type codes to string resources and falls back to the transaction_message carried by
 * the bean. Which types count as debits is read from the host activity on every bind. The host
 * must be either TransactionsActivity or WithdrawHistoryActivity. The result is stored in
 * transactionFilter so that a row tap can pass it, together with the tapped bean, to the
 * transaction detail dialog.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.TransactionsActivity;
import com.brareno.Activities.WithdrawHistoryActivity;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    public final Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size on each call, so the caller must
     * notify the adapter after changing it.
     */
    public final ArrayList<TransectionChildResponseBean> transactions;
    /**
     * Rewritten on every bind from the host activity, so it holds the value from the most recent
     * bind rather than one value per row, e.g. "2,15,17".
     */
    public String transactionFilter;
    /**
     * Cached once in the constructor for the string lookups in onBindViewHolder.
     */
    public Resources resources;

    public TransactionAdapter(Context context, ArrayList<TransectionChildResponseBean> transactions) {
        this.context = context;
        this.transactions = transactions;
        resources = context.getResources();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_transaction, viewGroup, false);
        return new TransactionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final TransactionViewHolder holder, final int position) {
        TransectionChildResponseBean transaction = transactions.get(position);

        // transaction_type must not be null, since switching on a null String throws
        // NullPointerException; codes not listed here, e.g. "6", "25" or "35", show the bean's own
        // transaction_message.
        switch (transaction.transaction_type) {
            case "1":
                holder.getMessageView().setText(resources.getString(R.string.contest_won));
                break;
            case "26":
                holder.getMessageView().setText(resources.getString(R.string.quiz_Joined));
                break;
            case "27":
                holder.getMessageView().setText(resources.getString(R.string.won_quiz));
                break;
            case "31":
                holder.getMessageView().setText(resources.getString(R.string.poker_credit));
                break;
            case "32":
                holder.getMessageView().setText(resources.getString(R.string.poker_debit));
                break;
            case "33":
                holder.getMessageView().setText(resources.getString(R.string.rummy_credit));
                break;
            case "34":
                holder.getMessageView().setText(resources.getString(R.string.rummy_debit));
                break;
            case "2":
                holder.getMessageView().setText(resources.getString(R.string.League_Joined));
                break;
            case "3":
                holder.getMessageView().setText(resources.getString(R.string.refund_received));
                break;
            case "4":
                holder.getMessageView().setText(resources.getString(R.string.withdrawal_requested));
                break;
            case "5":
                holder.getMessageView().setText(resources.getString(R.string.promotion_recieved));
                break;
            case "7":
                holder.getMessageView().setText(resources.getString(R.string.withdrawal_reversed));
                break;
            case "8":
                holder.getMessageView().setText(resources.getString(R.string.referred_by));
                break;
            case "9":
                holder.getMessageView().setText(resources.getString(R.string.referral_bonus_recived));
                break;
            case "10":
                holder.getMessageView().setText(resources.getString(R.string.signup_bonus));
                break;
            case "11":
                holder.getMessageView().setText(resources.getString(R.string.affiliate_earning));
                break;
            case "12":
                holder.getMessageView().setText(resources.getString(R.string.cash_recived_from_redeem_code));
                break;
            case "13":
                holder.getMessageView().setText(resources.getString(R.string.bonus_recived_from_redeem_code));
                break;
            case "14":
                holder.getMessageView().setText(resources.getString(R.string.winning_recived_from_redeem_code));
                break;
            case "15":
                holder.getMessageView().setText(resources.getString(R.string.joined_with_ticket));
                break;
            case "16":
                holder.getMessageView().setText(resources.getString(R.string.withdrawal_cancelled));
                break;
            case "17":
                holder.getMessageView().setText(resources.getString(R.string.affiliate_deductions));
                break;
            case "18":
                holder.getMessageView().setText(resources.getString(R.string.bonus_recived));
                break;
            case "24":
                holder.getMessageView().setText(resources.getString(R.string.pass_recived));
                break;
            case "28":
                holder.getMessageView().setText(resources.getString(R.string.quiz_received));
                break;
            case "36":
                holder.getMessageView().setText(resources.getString(R.string.join_with_discount));
                break;
            default:
                holder.getMessageView().setText(transaction.transaction_message);
                break;
        }

        // transaction_date is handed unchanged to AppUtils.formatIsoTime for display.
        holder.getTimeView().setText(AppUtils.formatIsoTime(transaction.transaction_date));


        // Any host other than TransactionsActivity is cast to WithdrawHistoryActivity, so the
        // adapter may only be shown inside one of these two activities.
        if (context instanceof TransactionsActivity) {
            transactionFilter = ((TransactionsActivity) context).getCurrentTransactionType();
        } else {
            transactionFilter = ((WithdrawHistoryActivity) context).negativeTxnTypes;
        }

        // Comma separated transaction types that are shown as debits.
        List<String> list = null;
        // A null or empty filter leaves list null, which sends the amount to the fixed fallback
        // rule below.
        if (transactionFilter != null && !transactionFilter.equals("")) {
            // The split keeps spaces, so "2, 15" yields " 15", which does not match type "15"; a
            // filter of just "," yields an empty list, which the size check below also sends to
            // the fallback.
            list = Arrays.asList(transactionFilter.split(","));
        }
        // Type "4" is checked before the filter, so it always shows with a minus sign and its own
        // colour, distinct from both the debit and credit colours, whether or not the filter lists
        // it.
        if (transaction.transaction_type.equals("4")) {
            // amount must parse as a float, because Float.parseFloat throws on null or on
            // non-numeric text such as an empty string.
            holder.getAmountView().setText("- " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
            holder.getAmountView().setTextColor(Color.parseColor("#066ac4"));
        } else if (list != null && list.size() > 0) {
            // Matching is by exact string: with filter "2,15,17", type "15" shows "- " in the
            // debit colour and type "3" shows "+ " in the credit colour.
            if (list.indexOf(transaction.transaction_type) != -1) {
                holder.getAmountView().setText("- " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
                holder.getAmountView().setTextColor(Color.parseColor("#ff4731"));
            } else {
                holder.getAmountView().setText("+ " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
                holder.getAmountView().setTextColor(Color.parseColor("#3cc442"));
            }
        } else {
            // Without a usable filter, types "2", "15" and "17" are treated as debits and every
            // other type as a credit.
            if (transaction.transaction_type.equals("2") || transaction.transaction_type.equals("15") || transaction.transaction_type.equals("17")) {
                holder.getAmountView().setText("- " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
                holder.getAmountView().setTextColor(Color.parseColor("#ff4731"));
            } else {
                holder.getAmountView().setText("+ " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
                holder.getAmountView().setTextColor(Color.parseColor("#3cc442"));
            }
        }


    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }


    public static ArrayList getTransactions(TransactionAdapter adapter) {
        return adapter.transactions;
    }

    /**
     * An inner, non-static class, so the click listener can reach the adapter's context, list and
     * last stored filter.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView messageView;
        public TextView amountView;
        public View parentLayout;


        public TransactionViewHolder(View view) {
            super(view);
            initView(view);
        }

        public final void initView(View view) {
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.messageView = (TextView) view.findViewById(R.id.tv_transaction_message);
            this.amountView = (TextView) view.findViewById(R.id.tv_amount);
            parentLayout = view.findViewById(R.id.ll_parent);
            // The tapped bean is fetched at getAdapterPosition() at click time, so it follows the
            // row's current place in the list.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filter passed here is whatever the most recent bind stored. Only
                    // TransactionsActivity has event ids; under the withdraw history none are passed.
                    new DialogHelper().showTransactionDetail(getContext(TransactionAdapter.this), (TransectionChildResponseBean) getTransactions(TransactionAdapter.this).get(getAdapterPosition()), getTransactionFilter(TransactionAdapter.this),
                            getContext(TransactionAdapter.this) instanceof TransactionsActivity ? ((TransactionsActivity) getContext(TransactionAdapter.this)).tabTitleIds : null);

                }
            });
        }

        public TextView getMessageView() {
            return messageView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getAmountView() {
            return amountView;
        }
    }

    /**
     * Static accessors give the holder's listener the adapter's context and stored filter;
     * getTransactions returns the raw list type, which is why the listener casts the element it
     * reads.
     */
    public static Context getContext(TransactionAdapter adapter) {
        return adapter.context;
    }

    public static String getTransactionFilter(TransactionAdapter adapter) {
        return adapter.transactionFilter;
    }

}
