/*
 * Lists the user's wallets, with each row showing a logo, name, and either a balance with a pay
 * action or a link action. The two specially named wallet strings have linked and unlinked states.
 * Linked rows can be swiped open and show their balance, while unlinked rows stay locked and offer
 * linking. Every other wallet only offers paying, which goes through a linking flow. Clicks on the
 * pay, link and delink views are forwarded to the payment-method activity. Both pay paths first
 * pass a promo check, then show a non-cancelable confirmation dialog.
 */
package app.payment.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.JuspayPayment.model.WalletListChildResponseBean;
import com.brareno.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import app.payment.PaymentState;
import app.dialog.DialogHelper;
import app.network.NetworkUtils;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    public Context context;
    public ArrayList<WalletListChildResponseBean> wallets;
    public JuspayPaymentMethodActivity activity;
    /**
     * Set in the constructor so that only one swipe row may be open at a time.
     */
    public final ViewBinderHelper swipeHelper = new ViewBinderHelper();

    public WalletAdapter(Context context, ArrayList<WalletListChildResponseBean> wallets) {
        this.context = context;
        this.wallets = wallets;
        swipeHelper.setOpenOnlyOne(true);
        // The cast throws ClassCastException if the adapter is built with any other Context.
        activity = (JuspayPaymentMethodActivity) context;
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallet, null);
        return new WalletViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        // A recycled holder may still be swiped open from its previous row, so it is closed before
        // being rebound.
        if(holder.swipeLayout.isOpened()){
            holder.swipeLayout.close(true);
        }
        final WalletListChildResponseBean wallet = wallets.get(position);
        holder.nameText.setText(wallet.wallet);
        // The wallet name is compared exactly and case-sensitively, so only these two strings get
        // their own logo and linked or unlinked handling.
        if(wallet.wallet.equals("PAYTM")) {
        holder.logoView.setImageResource(R.mipmap.paytm_logo);

            // Linked wallets unlock dragging so the row can be swiped. They show the pay action
            // and balance, and hide the link text.
            if(wallet.linked){
                holder.swipeLayout.setLockDrag(false);
                holder.payNowText.setVisibility(View.VISIBLE);
                holder.linkText.setVisibility(View.GONE);
                holder.balanceText.setVisibility(View.VISIBLE);
                // The balance is shown after a rupee sign in parentheses. For example, a
                // currentBalance of 250.5 displays as "(₹250.5)".
                holder.balanceText.setText("(\u20B9" + wallet.currentBalance + ")");
            }else{
                // Unlinked wallets lock dragging and hide the balance, showing only the link
                // prompt.
                holder.swipeLayout.setLockDrag(true);
                holder.balanceText.setVisibility(View.GONE);
                holder.linkText.setVisibility(View.VISIBLE);
                holder.linkText.setText(context.getResources().getString(R.string.link_account));
                holder.payNowText.setVisibility(View.GONE);
            }
        }else if(wallet.wallet.equals("MOBIKWIK")){
            holder.logoView.setImageResource(R.mipmap.mobiquick_logo_round);

            if(wallet.linked){
                holder.swipeLayout.setLockDrag(false);
                holder.payNowText.setVisibility(View.VISIBLE);
                holder.linkText.setVisibility(View.GONE);
                holder.balanceText.setVisibility(View.VISIBLE);
                holder.balanceText.setText("(\u20B9" + wallet.currentBalance + ")");
            }else{
                holder.swipeLayout.setLockDrag(true);
                holder.linkText.setText(context.getResources().getString(R.string.link_account));
                holder.balanceText.setVisibility(View.GONE);
                holder.linkText.setVisibility(View.VISIBLE);
                holder.payNowText.setVisibility(View.GONE);
            }
        }else{
            // Every other wallet gets a generic icon, a locked swipe, and only the pay action. Its
            // link text is hidden rather than given new text.
            holder.logoView.setImageResource(R.mipmap.ic_wallet_pay);
            holder.linkText.setVisibility(View.GONE);
            holder.swipeLayout.setLockDrag(true);
            holder.payNowText.setVisibility(View.VISIBLE);
            holder.balanceText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public ImageView logoView;
        public TextView nameText;
        public TextView payNowText;
        public TextView linkText;
        public TextView balanceText;
        public RelativeLayout delinkLayout;
        public SwipeRevealLayout swipeLayout;

        public WalletViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            logoView = (ImageView) rootView.findViewById(R.id.wallet_logo);
            nameText = (AppCompatTextView) rootView.findViewById(R.id.wallet_name);
            linkText = (AppCompatTextView) rootView.findViewById(R.id.linkTxt);
            balanceText = (TextView) rootView.findViewById(R.id.tv_wallet_ballence);
            payNowText = (TextView) rootView.findViewById(R.id.payNow);
            delinkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_delink);
            swipeLayout = (SwipeRevealLayout) rootView.findViewById(R.id.swipeLayout);
            rootView.setOnClickListener(this);
            linkText.setOnClickListener(this);
            delinkLayout.setOnClickListener(this);
            payNowText.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Dispatch is by clicked view id. The row root is also registered as a listener but
            // matches no case, so a tap elsewhere on the row does nothing.
            switch (v.getId()){
                case R.id.payNow:
                    if(wallets.get(getAdapterPosition()).wallet.equals("PAYTM")||
                            wallets.get(getAdapterPosition()).wallet.equals("MOBIKWIK")) {
                        // The shared payment method is only recorded for the two named wallets.
                        PaymentState.paymentMethod = "Wallet Payment";
                        // Any promo result for key "8" other than "0" shows the promo alert
                        // instead of the confirmation. The tag "WALLET_1" or "WALLET_2" tells the
                        // alert which path was taken.
                        if (!activity.getPromoPaymentType("8").equals("0")) {
                            activity.showPromoAlert("WALLET_1", getAdapterPosition(),"").show();
                        }else{
                            confirmWalletDebit(context, wallets.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }else{
                        if (!activity.getPromoPaymentType("8").equals("0")) {
                            activity.showPromoAlert("WALLET_2", getAdapterPosition(),"").show();
                        }else{
                            // Pay on any other wallet confirms and then starts a transaction
                            // through the linking path, not a direct debit.
                            confirmWalletLink(context, wallets.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                    break;
                case R.id.linkTxt:
                    if(NetworkUtils.isNetworkAvailable(context)){
                        // Linking is requested only for wallets not yet linked, and only while a
                        // network is available.
                        if(!wallets.get(getAdapterPosition()).linked){
                            activity.requestWalletLinking(wallets.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }else{
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showSomethingWentWrong(context);
                    }
                    break;
                case R.id.rl_delink:
                    // Delinking passes the wallet id, its name and the row position straight to
                    // the activity, without a network check here.
                    activity.delinkWallet(wallets.get(getAdapterPosition()).id, wallets.get(getAdapterPosition()).wallet, getAdapterPosition());
                    break;
            }
        }

    }

    /**
     * Asks the user to confirm a direct wallet payment. OK starts the payment for the given wallet
     * and position. Cancel only closes the dialog.
     */
    public void confirmWalletDebit(Context context, final WalletListChildResponseBean wallet, final int position) {
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);

        // The dialog cannot be dismissed by back or an outside tap, so the user must choose one of
        // the two buttons.
        alertDialog.setCancelable(false);

alertDialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
        activity.startWalletDirectPayment(wallet, position);
        dialog.dismiss();
    }
});
        alertDialog.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alertDialog.setTitle(context.getResources().getString(R.string.payment_alert)+"!");

        alertDialog.setMessage(context.getResources().getString(R.string.payment_warning));


        alertDialog.create().show();
    }

    /**
     * Same confirmation dialog as the debit one, with the same title and message, but OK starts a
     * wallet transaction instead of a direct payment.
     */
    public void confirmWalletLink(Context context, final WalletListChildResponseBean wallet, final int position) {
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);

        alertDialog.setCancelable(false);

alertDialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
        activity.startWalletTransaction(wallet, position);
        dialog.dismiss();
    }
});
        alertDialog.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alertDialog.setTitle(context.getResources().getString(R.string.payment_alert)+"!");

        alertDialog.setMessage(context.getResources().getString(R.string.payment_warning));


        alertDialog.create().show();
    }
}
