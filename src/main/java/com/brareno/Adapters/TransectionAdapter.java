/*
 * Lists wallet transactions as rows with alternating background colors, each showing the formatted
 * date, the message and a signed amount whose sign and color come from the transaction type code.
 * Tapping a row opens a details dialog for that transaction.
 */
package com.brareno.Adapters;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.Fragments.TransectionFragment;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class TransectionAdapter extends RecyclerView.Adapter<TransectionAdapter.TransactionViewHolder>{
    private final Context context;
    private final ArrayList<TransectionChildResponseBean> mTransactionList;
    private final TransectionFragment transectionFragment;

    public TransectionAdapter(Context context,
                              ArrayList<TransectionChildResponseBean> mTransactionList,
                              TransectionFragment transectionFragment) {
        this.context=context;
        this.mTransactionList=mTransactionList;
        this.transectionFragment=transectionFragment;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_view_transaction,parent,false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // Even positions use the first background and odd positions the second, so position 0 gets
        // select_player_list_bg and position 1 gets select_player_list_bg2.
        if(position%2==0){
            holder.mParentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        }
        else{
            holder.mParentLL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        }
        TransectionChildResponseBean mTransactionData=mTransactionList.get(position);
        holder.transactionDateTV.setText(UtilClass.formateDateBB(mTransactionData.transaction_date));
        holder.transactionMessageTV.setText(mTransactionData.transaction_message);
        // Type codes "2" and "12" show a minus sign in one color, and "4" shows a minus sign in a
        // second color. Every other code, including any unknown one, shows a plus sign in a third
        // color. For example, type "4" with amount "50" shows "-" plus the rupee string, a space
        // and "50".
        if(mTransactionData.transaction_type.equals("2") || mTransactionData.transaction_type.equals("12")){
            holder.amountTV.setText("-"+context.getResources().getString(R.string.rupee)+" "+mTransactionData.amount);
            holder.amountTV.setTextColor(Color.parseColor("#D73361"));
        }else if(mTransactionData.transaction_type.equals("4")){
            holder.amountTV.setText("-"+context.getResources().getString(R.string.rupee)+" "+mTransactionData.amount);
            holder.amountTV.setTextColor(Color.parseColor("#066ac4"));
        }else {
            holder.amountTV.setText("+"+context.getResources().getString(R.string.rupee)+" "+mTransactionData.amount);
            holder.amountTV.setTextColor(Color.parseColor("#02B193"));
        }

    }

    @Override
    public int getItemCount() {
        return mTransactionList.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder{
        private TextView transactionDateTV;
        private TextView transactionMessageTV;
        private TextView amountTV;
        private View mParentLL;


        public TransactionViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            this.transactionDateTV=(TextView) view.findViewById(R.id.tv_transaction_date);
            this.transactionMessageTV=(TextView)view.findViewById(R.id.tv_transaction_message);
            this.amountTV=(TextView)view.findViewById(R.id.tv_amount);
            this.mParentLL=view.findViewById(R.id.ll_parent);
            // The listener is attached once per holder, and the position is looked up when the row
            // is clicked rather than when it is bound. This way the dialog always receives the
            // item now shown in that row.
            this.mParentLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppDialog mAppDialog=new AppDialog();
                    mAppDialog.showTransactionDetailsDialog(context,mTransactionList.get(getAdapterPosition())).show();
                }
            });
        }
    }
}
