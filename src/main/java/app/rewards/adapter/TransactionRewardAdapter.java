/*
 * Lists reward coin transactions. Each row shows a message chosen by transaction type, a formatted
 * date, and a signed, coloured coin amount. Whether an amount is negative depends on whether its
 * type appears in the fragment's comma-separated negativeTxnTypes. Tapping a row opens a detail
 * dialog that receives the same transaction and the same type list.
 */
package app.rewards.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.Fragments.TransactionRwardsFragment;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionRewardAdapter extends RecyclerView.Adapter<TransactionRewardAdapter.TransactionViewHolder> {
    private final Context context;
    private final ArrayList<TransectionChildResponseBean> transactions;
    private TransactionRwardsFragment fragment;
    /**
     * Resources are fetched once in the constructor and reused for the message strings.
     */
    private Resources resources;

    public TransactionRewardAdapter(Context context, ArrayList<TransectionChildResponseBean> transactions,
                                    TransactionRwardsFragment fragment) {
        this.context = context;
        this.transactions = transactions;
        resources = this.context.getResources();
        this.fragment = fragment;
    }

    @Override
    public TransactionRewardAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_transaction_reward, parent, false);
        return new TransactionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TransactionRewardAdapter.TransactionViewHolder holder, int position) {
        TransectionChildResponseBean bean = transactions.get(position);
        switch (bean.transaction_type) {

            //Earned
            case "1":
                holder.getMessageView().setText(resources.getString(R.string.bb_coin_earn));

                break;
            //Redeemed
            case "2":
                holder.getMessageView().setText(resources.getString(R.string.bb_coin_redeem));
                break;


            // Types other than "1" and "2" show the transaction_message sent with the bean.
            default:
                holder.getMessageView().setText(bean.transaction_message);
        }


        holder.getDateView().setText(AppUtils.formatTimeOfDay(bean.transaction_date));


        // The amount is cleared first so that a recycled row with a null bbcoins does not keep the
        // previous row's amount.
        holder.getAmountView().setText("");
        // The split entries must match transaction_type exactly, with no trimming. With "2,4",
        // type "4" is shown as "-" plus the formatted coins, and type "1" gets a "+" and the
        // positive colour. A list written as "2, 4" would not match "4".
        List<String> list = Arrays.asList(fragment.negativeTxnTypes.split(","));
        if (list != null && list.size() > 0) {
            if (list.indexOf(bean.transaction_type) != -1) {
                // When bbcoins is null the text stays empty. The colour is still updated.
                if (bean.bbcoins != null) {
                    holder.getAmountView().setText("-" + AppUtils.formatWholeNumber(bean.bbcoins));
                }
                // The colour is set even when bbcoins is null and the text stays empty.
                holder.getAmountView().setTextColor(Color.parseColor("#ff4731"));
            }
            //////////////////////////////positive transaction types
            else {
                if (bean.bbcoins != null) {
                    holder.getAmountView().setText("+" + AppUtils.formatWholeNumber(bean.bbcoins));
                }
                holder.getAmountView().setTextColor(Color.parseColor("#3cc442"));

            }
        }


    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private TextView messageView;
        private TextView amountView;
        private View parentLayout;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            dateView = v.findViewById(R.id.tv_time);
            messageView = v.findViewById(R.id.tv_transaction_message);
            amountView = v.findViewById(R.id.tv_amount);
            //Below layouts for onclick event

            parentLayout = v.findViewById(R.id.ll_parent);

            // The listener is attached once per holder. A row that has no adapter position, such
            // as one being removed, is ignored instead of being looked up.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The dialog receives the tapped transaction and the same negativeTxnTypes
                        // string used to sign amounts in this list.
                        new DialogHelper().showRewardTransactionDetail(context, transactions.get(position), fragment.negativeTxnTypes);
                    }
                }
            });

        }


        public TextView getAmountView() {
            return amountView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public TextView getMessageView() {
            return messageView;
        }

    }
}
