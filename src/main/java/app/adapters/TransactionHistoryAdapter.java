/*
 * Lists wallet transactions, showing a label, time of day and signed, coloured amount per row, and
 * opens a detail dialog when a row is tapped. The context must be a WithdrawHistoryActivity. Each
 * bind copies its negativeTxnTypes string into the adapter, and the click handler passes the copy
 * from the latest bind to DialogHelper.showTransactionDetail. When present, that string decides
 * which transaction types count as debits; otherwise a fixed set of types does.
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

import com.brareno.Activities.WithdrawHistoryActivity;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {
    /**
     * Must be non-null: getItemCount and every bind index it directly.
     */
    public final ArrayList<TransectionChildResponseBean> transactions;
    public final Context context;
    public Resources resources;
    /**
     * Null until the first bind; refreshed on every bind from the activity.
     */
    public String negativeTxnTypes;


    public TransactionHistoryAdapter(Context ctx, ArrayList<TransectionChildResponseBean> list) {
        context = ctx;
        transactions = list;
        // Resources are fetched once here and reused for every label lookup in onBindViewHolder.
        resources = context.getResources();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView messageView;
        public TextView amountView;
        public View itemView;

        public TransactionViewHolder(View v) {
            super(v);
            initView(v);
        }

        /**
         * Runs once per inflated row; the click listener looks up the transaction only at tap
         * time, so a recycled holder opens the entry it currently shows.
         */
        public final void initView(View v) {
            timeView = v.findViewById(R.id.tv_time);
            messageView = v.findViewById(R.id.tv_transaction_message);
            amountView = v.findViewById(R.id.tv_amount);
            itemView = v.findViewById(R.id.ll_parent);
            // Tapping the row opens the detail dialog for the transaction at the holder's current
            // adapter position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DialogHelper().showTransactionDetail(context, transactions.get(getAdapterPosition()), negativeTxnTypes, null);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder viewHolder, int position) {
        TransectionChildResponseBean transaction = transactions.get(position);
        // Each listed type code maps to a fixed string resource; codes with no case, such as "6"
        // or "25", show the bean's own transaction_message. A null transaction_type throws
        // NullPointerException, as a switch on a null String does.
        switch (transaction.transaction_type) {
            case "1":
                viewHolder.messageView.setText(resources.getString(R.string.contest_won));
                break;
            case "2":
                viewHolder.messageView.setText(resources.getString(R.string.League_Joined));
                break;
            case "3":
                viewHolder.messageView.setText(resources.getString(R.string.refund_received));
                break;
            case "4":
                viewHolder.messageView.setText(resources.getString(R.string.withdrawal_requested));
                break;
            case "5":
                viewHolder.messageView.setText(resources.getString(R.string.promotion_recieved));
                break;
            case "7":
                viewHolder.messageView.setText(resources.getString(R.string.withdrawal_reversed));
                break;
            case "8":
                viewHolder.messageView.setText(resources.getString(R.string.referred_by));
                break;
            case "9":
                viewHolder.messageView.setText(resources.getString(R.string.referral_bonus_recived));
                break;
            case "10":
                viewHolder.messageView.setText(resources.getString(R.string.signup_bonus));
                break;
            case "11":
                viewHolder.messageView.setText(resources.getString(R.string.affiliate_earning));
                break;
            case "12":
                viewHolder.messageView.setText(resources.getString(R.string.cash_recived_from_redeem_code));
                break;
            case "13":
                viewHolder.messageView.setText(resources.getString(R.string.bonus_recived_from_redeem_code));
                break;
            case "14":
                viewHolder.messageView.setText(resources.getString(R.string.winning_recived_from_redeem_code));
                break;
            case "15":
                viewHolder.messageView.setText(resources.getString(R.string.joined_with_ticket));
                break;
            case "16":
                viewHolder.messageView.setText(resources.getString(R.string.withdrawal_cancelled));
                break;
            case "17":
                viewHolder.messageView.setText(resources.getString(R.string.affiliate_deductions));
                break;
            case "18":
                viewHolder.messageView.setText(resources.getString(R.string.bonus_recived));
                break;
            case "24":
                viewHolder.messageView.setText(resources.getString(R.string.pass_recived));
                break;
            case "26":
                viewHolder.messageView.setText(resources.getString(R.string.quiz_Joined));
                break;
            case "27":
                viewHolder.messageView.setText(resources.getString(R.string.won_quiz));
                break;
            case "28":
                viewHolder.messageView.setText(resources.getString(R.string.quiz_received));
                break;
            default:
                viewHolder.messageView.setText(transaction.transaction_message);
                break;
        }
        viewHolder.timeView.setText(AppUtils.formatTimeOfDay(transaction.transaction_date));
        // The cast throws ClassCastException if the adapter was built with any other Context.
        negativeTxnTypes = ((WithdrawHistoryActivity) context).negativeTxnTypes;
        // Comma-separated transaction types that are shown as debits
        List<String> txnTypes = null;
        // split(",") does no trimming, so entries match exactly: "2,15,17" yields 2, 15 and 17,
        // while "2, 15" yields "2" and " 15", and the latter never equals "15". An empty or null
        // string leaves txnTypes null and selects the fixed fallback below.
        if (negativeTxnTypes != null && !negativeTxnTypes.equals(""))
            txnTypes = Arrays.asList(negativeTxnTypes.split(","));
        // Type "4" is tested first, so it always shows as a minus amount in blue, even if it is
        // listed among the negative types.
        if (transaction.transaction_type.equals("4")) {
            // Every branch parses amount with Float.parseFloat, which throws on null or
            // non-numeric text before the amount is shown.
            viewHolder.amountView.setText("- " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
            viewHolder.amountView.setTextColor(Color.parseColor("#066ac4"));
        } else if (txnTypes != null && txnTypes.size() > 0) {
            if (txnTypes.indexOf(transaction.transaction_type) != -1) {
                viewHolder.amountView.setText("- " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
                viewHolder.amountView.setTextColor(Color.parseColor("#ff4731"));
            } else {
                viewHolder.amountView.setText("+ " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
                viewHolder.amountView.setTextColor(Color.parseColor("#3cc442"));
            }
        } else if (transaction.transaction_type.equals("2") || transaction.transaction_type.equals("15") || transaction.transaction_type.equals("17")) {
            viewHolder.amountView.setText("- " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
            viewHolder.amountView.setTextColor(Color.parseColor("#ff4731"));
        } else {
            viewHolder.amountView.setText("+ " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(transaction.amount)));
            viewHolder.amountView.setTextColor(Color.parseColor("#3cc442"));
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_transaction, parent, false);
        return new TransactionViewHolder(view);
    }
}
