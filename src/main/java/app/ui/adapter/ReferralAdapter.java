/*
 * Lists referred users by username in RecyclerView rows. When the shared AppPreference partner
 * flag equals 2, each row also shows total earnings, the date added and, if present, the last
 * contest date. Otherwise those three views are hidden. Dates go through AppUtils formatters, and
 * each view holder looks up its four text views once, at inflation.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ReferalsPartnershipProgramBean;
import com.brareno.R;

import app.util.AppUtils;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder> {

    public Context context;
    public ArrayList<ReferalsPartnershipProgramBean> referrals;

    public ReferralAdapter(Context context, ArrayList<ReferalsPartnershipProgramBean> referrals) {
        this.context = context;
        this.referrals = referrals;
        context.getResources();
    }

    @Override
    public void onBindViewHolder(ReferralViewHolder holder, int position) {
        holder.nameView.setText(referrals.get(position).username);
        // The flag is read on every bind, so a change shows as rows rebind. Only the value 2 shows
        // the extra fields, and a value such as 1 leaves just the username.
        if (AppPreference.INSTANCE.getIsBecomePartner() == 2){
            holder.amountView.setVisibility(View.VISIBLE);
            holder.transactionDateView.setVisibility(View.VISIBLE);
            // total_earnings is appended as received after "+" and the currency string, with no
            // number parsing.
            holder.amountView.setText("+" + context.getResources().getString(R.string.rs) + referrals.get(position).total_earnings);
            // The label string and the formatted date_added are joined with no added space, so any
            // spacing must come from the string resource.
            holder.transactionDateView.setText(context.getResources().getString(R.string.transaction_date) + AppUtils.formatLongDateComma(referrals.get(position).date_added));

            // A null or empty last contest date collapses its line with GONE. "N/A" replaces any
            // date left over from the row's previous binding.
            if (referrals.get(position).last_contest_date != null && !referrals.get(position).last_contest_date.equals("")) {
                holder.lastPlayedView.setVisibility(View.VISIBLE);
                holder.lastPlayedView.setText(context.getString(R.string.last_played) + " : " + AppUtils.formatIsoDate(referrals.get(position).last_contest_date));
            } else {
                holder.lastPlayedView.setVisibility(View.GONE);
                holder.lastPlayedView.setText("N/A");
            }
        } else {
            // Every visibility is set on each bind, so a row recycled from the partner view does
            // not keep its earnings, date or last-played lines.
            holder.amountView.setVisibility(View.GONE);
            holder.transactionDateView.setVisibility(View.GONE);
            holder.lastPlayedView.setVisibility(View.GONE);
        }
    }

    @Override
    public ReferralViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_referal_list, parent, false);
        return new ReferralViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // referrals must not be null. The count follows the live list.
        return referrals.size();
    }

    public class ReferralViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView nameView;
        public TextView lastPlayedView;
        public TextView transactionDateView;

        public ReferralViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Called from the constructor. Being final, it cannot be overridden by a subclass. All
         * four ids must exist in row_my_referal_list.
         */
        public final void initView(View itemView) {
            amountView = itemView.findViewById(R.id.tv_amount);
            nameView = itemView.findViewById(R.id.tv_name);
            lastPlayedView = itemView.findViewById(R.id.tv_last_palyed);
            transactionDateView = itemView.findViewById(R.id.tv_transaction_date);
        }
    }

}
