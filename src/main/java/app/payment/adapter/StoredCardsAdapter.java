/*
 * Lists saved payment cards, each row with a brand icon, card number, CVV field, swipe-revealed
 * delete button and pay button. Each row's CvvTextWatcher writes the typed text into cardCvvs at
 * its bound position and marks the card checked when the length is 3 or 4; the row's holder then
 * enables or greys the pay button. Pay and delete taps pass through ClickThrottler and call into
 * the hosting JuspayPaymentMethodActivity with the stored CVV and adapter position. resetCvvs must
 * run before any typing, because the watcher writes into cardCvvs.
 */
package app.payment.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.JuspayPayment.model.CardListChildResponceBean;
import com.brareno.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.payment.PaymentState;
import app.throttle.ClickThrottler;

import java.util.ArrayList;

public class StoredCardsAdapter extends RecyclerView.Adapter<StoredCardsAdapter.StoredCardViewHolder> {

    private Context context;
    /**
     * Shared by all rows, so it holds the CVV from the most recently edited row, or an empty
     * string when that row's length is not 3 or 4.
     */
    private String enteredCvv;
    private ArrayList<CardListChildResponceBean> cards;
    /**
     * One slot per card, indexed by adapter position. It is null until resetCvvs allocates it, and
     * its entries start null.
     */
    private String[] cardCvvs;
    /**
     * Shared across rows like enteredCvv, so it reflects only the last text change.
     */
    private boolean cvvComplete;
    /**
     * Keeps each row's swipe state keyed by card token. Because the constructor sets
     * open-only-one, opening one row closes any other.
     */
    private final ViewBinderHelper swipeStateHelper = new ViewBinderHelper();


    /**
     * Returns early for a null view; otherwise hides the soft keyboard using the view's window
     * token.
     */
    public void hideKeyboard(AppCompatEditText view, Context mContext) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    public StoredCardsAdapter(Context context, ArrayList<CardListChildResponceBean> cards) {
        this.context= context;
        this.cards=cards;
        swipeStateHelper.setOpenOnlyOne(true);
        // The cast throws unless context is a JuspayPaymentMethodActivity, the same type onClick
        // casts to.
        JuspayPaymentMethodActivity activity = (JuspayPaymentMethodActivity) context;
    }

    /**
     * Allocates a fresh all-null slot per card and rebinds every row, which empties each CVV
     * field.
     */
    public void resetCvvs(){
        cardCvvs = new String[cards.size()];
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder and its watcher are reused only for that
        // same row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull StoredCardViewHolder holder, int position) {
        // The card token keys the swipe state, and a row still open when bound is closed with
        // animation.
        swipeStateHelper.bind(holder.swipeLayout,cards.get(position).cardToken);

        if (holder.swipeLayout.isOpened()) {
            holder.swipeLayout.close(true);
        }
        holder.cardNumberView.setText(cards.get(position).cardNumber);
        // Brand names match without regard to case; any brand other than the four listed gets the
        // default icon.
        if (cards.get(position).cardBrand.equalsIgnoreCase("VISA"))
            holder.cardBrandIcon.setImageResource(R.mipmap.visa_logo);
        else if (cards.get(position).cardBrand.equalsIgnoreCase("MASTERCARD"))
            holder.cardBrandIcon.setImageResource(R.mipmap.master_logo);
        else if(cards.get(position).cardBrand.equalsIgnoreCase("RUPAY"))
            holder.cardBrandIcon.setImageResource(R.mipmap.ic_rupay_card);
        else if (cards.get(position).cardBrand.equalsIgnoreCase("MAESTRO"))
            holder.cardBrandIcon.setImageResource(R.drawable.ic_maestro_card_payment);
        else
            holder.cardBrandIcon.setImageResource(R.mipmap.ic_default_card);
        // The watcher is rebound before setText, so the change events setText raises write to this
        // position's slot and update its checked flag.
        holder.cvvWatcher.bind(position, holder);
        if(cardCvvs!=null && cardCvvs.length>0)
            holder.cvvInput.setText(cardCvvs[position]);

        // The watcher sets isChecked, so a row whose CVV had 3 or 4 characters keeps an active pay
        // button after rebinding.
        if(cards.get(position).isChecked){
            holder.payNowButton.setBackgroundResource(R.drawable.btn_bg_fill);
            holder.payNowButton.setClickable(true);
        }else{
            holder.payNowButton.setBackgroundResource(R.drawable.btn_bg_fill_grey);
            holder.payNowButton.setClickable(false);
        }

    }

    @NonNull
    @Override
    public StoredCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_stored_cards, null);
        return new StoredCardViewHolder(v,new CvvTextWatcher());
    }



    @Override
    public int getItemCount() {
        return cards.size();
    }


    public class StoredCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CvvValidityListener {

        AppCompatTextView payNowButton;
        AppCompatEditText cvvInput;
        ImageView cardBrandIcon;
        SwipeRevealLayout swipeLayout;
        RelativeLayout deleteButton;
        AppCompatTextView cardNumberView;
        StoredCardsAdapter.CvvTextWatcher cvvWatcher;

        public StoredCardViewHolder(@NonNull View itemView, StoredCardsAdapter.CvvTextWatcher textWatcher) {
            super(itemView);
            cvvWatcher = textWatcher;
            payNowButton = itemView.findViewById(R.id.payNow);
            cardBrandIcon = itemView.findViewById(R.id.checkbox);
            cardNumberView = itemView.findViewById(R.id.cardNumber);
            cvvInput = itemView.findViewById(R.id.cardCVV);
            deleteButton = itemView.findViewById(R.id.rl_delete_card);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
            RelativeLayout layout = itemView.findViewById(R.id.row_layout);
            payNowButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            cvvInput.addTextChangedListener(cvvWatcher);

        }

        /**
         * The watcher calls this after each change; a complete CVV also hides the keyboard.
         */
        @Override
        public void onCvvValidity( boolean isComplete) {

                if(isComplete){
                    hideKeyboard(cvvInput, context);
                    payNowButton.setBackgroundResource(R.drawable.btn_bg_fill);
                    payNowButton.setClickable(true);
                }else{
                    payNowButton.setBackgroundResource(R.drawable.btn_bg_fill_grey);
                    payNowButton.setClickable(false);
                }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.payNow:
                    // Throttled per button id; a rejected tap returns before anything changes.
                    if (!ClickThrottler.getInstance().allow(R.id.payNow)) {
                        return;
                    }
                    PaymentState.paymentMethod ="Card Payment";
                    if(NetworkUtils.isNetworkAvailable(context)){
                            // If the activity reports a promo payment type other than "0" for "6",
                            // the promo alert is shown with the "CARD_1" tag; otherwise the saved
                            // card is paid directly. Both paths pass this row's stored CVV.
                            if(!((JuspayPaymentMethodActivity) context).getPromoPaymentType("6").equals("0")){
                                ((JuspayPaymentMethodActivity) context). showPromoAlert("CARD_1",getAdapterPosition(),cardCvvs[getAdapterPosition()]).show();
                            }else{
                                ((JuspayPaymentMethodActivity) context).payWithSavedCard(cardCvvs[getAdapterPosition()], getAdapterPosition());
                            }

                        // Clearing the field runs the watcher, which empties the slot, unchecks
                        // the card and greys the button.
                        cvvInput.setText("");
                    }else{
                        // With no network nothing is paid and the field keeps its text.
                        new DialogHelper().showSomethingWentWrong(context);
                    }
                 break;
                case R.id.rl_delete_card:
                    // Throttled under the deleteCard id, then the activity receives the card's
                    // token and position.
                    if (!ClickThrottler.getInstance().allow(R.id.deleteCard)) {
                        return;
                    }
                    ((JuspayPaymentMethodActivity) context).fetchCardList(cards.get(getAdapterPosition()).cardToken,getAdapterPosition());

                    break;
            }

        }
    }

    /**
     * Changes only the cards list; cardCvvs keeps its old length until resetCvvs runs.
     */
    public void removeCard(int position) {
        cards.remove(position);
    }

    /**
     * Each holder gets one instance, created in onCreateViewHolder; bind points it at the current
     * position and listener.
     */
    private class CvvTextWatcher implements TextWatcher {

        StoredCardsAdapter.CvvValidityListener listener;
        private int position;

        void bind(int position,  StoredCardsAdapter.CvvValidityListener listener) {
            this.position = position;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "12" stores "12", leaves the card unchecked and reports false. A
            // third digit makes "123", which sets isChecked and enteredCvv and reports true. A
            // fifth character reports false again.
            cardCvvs[position] = s.toString();

            if(s.toString().length()==3 || s.toString().length()==4){
                cvvComplete = true;
                enteredCvv = s.toString();
                cards.get(position).isChecked = true;
            }else{
                cvvComplete = false;
                enteredCvv = "";
                cards.get(position).isChecked = false;
            }
            listener.onCvvValidity(cvvComplete);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    public interface CvvValidityListener {
        void onCvvValidity(boolean isComplete);
    }

}
