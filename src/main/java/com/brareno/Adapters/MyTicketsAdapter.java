/*
 * Binds each ActiveTickets entry to an item_view_my_ticket row. Each row shows the linked match
 * name, the short match name, and the expiry split into a date and a time by UtilClass formatters.
 * Every text view written has a fallback for a null field, so a reused row never keeps the
 * previous ticket's text.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

/**
 * Adapter class to load my ticket list
 */
public class MyTicketsAdapter extends RecyclerView.Adapter<MyTicketsAdapter.MyTicketViewHolder> {

    private Context mContext;
    private ArrayList<ActiveTickets> mActiveTicketsList;

    /**
     * The list is stored as given and read only by index and size, so it must be non-null before
     * the adapter is attached.
     */
    public MyTicketsAdapter(Context mContext, ArrayList<ActiveTickets> activeTicketsArrayList) {
        this.mContext = mContext;
        this.mActiveTicketsList = activeTicketsArrayList;
    }

    @Override
    public MyTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_my_ticket, parent, false);
        return new MyTicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTicketViewHolder holder, int position) {
        ActiveTickets activeTickets = mActiveTicketsList.get(position);
        // A null related name leaves just the word for, and a null short name shows Any Match.
        if (activeTickets.match_related_name != null){
            holder.ticketForTV.setText("for "+activeTickets.match_related_name);
        }else {
            holder.ticketForTV.setText("for");
        }

        if (activeTickets.match_short_name != null){
            holder.matchNameTV.setText(""+activeTickets.match_short_name);
        }else {
            holder.matchNameTV.setText("Any Match");
        }

        // The same expiry value feeds both formatters, formateDateBB for the date text and
        // simpleTimeFormator for the time text. A null expiry blanks both views.
        if (activeTickets.ticket_expiry != null){
            holder.expiryDateTV.setText(UtilClass.formateDateBB(activeTickets.ticket_expiry));
            holder.expiryTime.setText(UtilClass.simpleTimeFormator(activeTickets.ticket_expiry));
        }else {
            holder.expiryDateTV.setText("");
            holder.expiryTime.setText("");
        }
    }

    /**
     * Reads the same list bound above, so a null list would throw here as soon as the adapter is
     * measured.
     */
    @Override
    public int getItemCount() {
        return mActiveTicketsList.size();
    }

    public class MyTicketViewHolder extends RecyclerView.ViewHolder {
        private TextView ticketTitleTV;
        private ImageView flagAIV;
        private TextView ticketForTV;
        private TextView matchNameTV;
        private ImageView flabBIV;
        private TextView expiryDateTV;
        private TextView expiryTime;


        public MyTicketViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Init the xml attributes
         */
        private void initView(View itemView) {
            ticketTitleTV = (TextView) itemView.findViewById(R.id.tv_ticker_title);
            flagAIV = (ImageView) itemView.findViewById(R.id.iv_flag_a);
            ticketForTV = (TextView) itemView.findViewById(R.id.tv_ticket_for);
            matchNameTV = (TextView) itemView.findViewById(R.id.tv_short_name);
            flabBIV = (ImageView) itemView.findViewById(R.id.iv_flag_b);
            expiryDateTV = (TextView) itemView.findViewById(R.id.tv_date);
            expiryTime = (TextView) itemView.findViewById(R.id.tv_remaining_time);
        }
    }
}
