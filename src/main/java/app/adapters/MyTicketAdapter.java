/*
 * Lists a user's tickets in a RecyclerView, grouping consecutive tickets of the same type under a
 * shared section header and showing each ticket's name, worth, sport icon and expiry. Binding
 * reads each ActiveTickets entry by position, and typeAt normalizes the type so header decisions
 * can compare neighbouring rows. Tapping a row or its join label either hands match details to the
 * fragment's listener for type "1" tickets or, for any other type, shows a dialog built from a
 * message template.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.Fragments.MyTicketFragment;
import com.brareno.Interfaces.TicketRecyclerViewClickListener;
import com.brareno.R;
import com.google.android.material.card.MaterialCardView;

import app.dialog.MessageDialog;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyTicketAdapter extends RecyclerView.Adapter<MyTicketAdapter.TicketViewHolder> {

    public Context context;
    public ArrayList<ActiveTickets> tickets;

    /**
     * The fragment passed to the constructor serves as this listener and receives the match
     * details when a type "1" ticket is tapped.
     */
    public TicketRecyclerViewClickListener clickListener;

    public MyTicketAdapter(MyTicketFragment myTicketFragment, Context context, ArrayList<ActiveTickets> activeTicketBean) {
        this.context = context;
        tickets = activeTicketBean;
        clickListener = myTicketFragment;
    }

    /**
     * Maps a null type to an empty string and trims the rest, so header comparisons never throw
     * and ignore surrounding spaces; " 1 " and "1" count as the same group.
     */
    private String typeAt(int position) {
        String type = tickets.get(position).ticket_type;
        return type == null ? "" : type.trim();
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, final int position) {
        ActiveTickets ticket = tickets.get(position);

        // A header appears on the first row and wherever the type differs from the previous row;
        // with types "1", "1", "2", rows 0 and 2 get headers titled particular-match and
        // any-match, while row 1 hides its header.
        if (position == 0) {
            holder.mainTitleView.setVisibility(View.VISIBLE);
            holder.headerCard.setVisibility(View.VISIBLE);
            if (typeAt(position).equals("1")) {
                holder.mainTitleView.setText(context.getResources().getString(R.string.particular_match_ticket));
            } else {
                holder.mainTitleView.setText(context.getResources().getString(R.string.any_match_ticket));
            }
        } else {
            // Visibility is set in every branch because holders are recycled and would otherwise
            // keep a header shown for an earlier row.
            if (typeAt(position - 1).equals(typeAt(position))) {
                holder.mainTitleView.setVisibility(View.GONE);
                holder.headerCard.setVisibility(View.GONE);
            } else {
                holder.mainTitleView.setVisibility(View.VISIBLE);
                holder.headerCard.setVisibility(View.VISIBLE);
                if (typeAt(position).equals("1")) {
                    holder.mainTitleView.setText(context.getResources().getString(R.string.particular_match_ticket));
                } else {
                    holder.mainTitleView.setText(context.getResources().getString(R.string.any_match_ticket));
                }
            }
        }
        // Only a raw type of exactly "1" gets the match name, join label and sport icon; every
        // other value, including null, takes the all-match layout below.
        if (ticket.ticket_type != null && ticket.ticket_type.equals("1")) {

            holder.shortNameView.setVisibility(View.VISIBLE);
            // Prefers the short match name, then the full name; with neither, the view becomes
            // INVISIBLE rather than GONE, so the row keeps its space.
            if (ticket.match_short_name != null) {
                holder.shortNameView.setText(ticket.match_short_name + " | Worth ₹" + ticket.joining_amount);
            } else if (ticket.match_name != null) {
                holder.shortNameView.setText(ticket.match_name + " | Worth ₹" + ticket.joining_amount);
            } else {
                holder.shortNameView.setVisibility(View.INVISIBLE);
            }

            // The join label shows only for match-specific tickets; the else branch hides it again
            // for recycled rows.
            holder.joinView.setVisibility(View.VISIBLE);

            //Changing icon of ticket as per Sports
            if (ticket.play_type != null && ticket.play_type.equals("1")) {
                Glide.with(context).load(R.drawable.ic_tickets_cricket).into(holder.typeIcon);
            } else if (ticket.play_type != null && ticket.play_type.equals("2")) {
                Glide.with(context).load(R.drawable.ic_tickets_kabaddi_svg).into(holder.typeIcon);
            } else if (ticket.play_type != null && ticket.play_type.equals("3")) {
                Glide.with(context).load(R.drawable.ic_tickets_football).into(holder.typeIcon);
            } else if (ticket.play_type != null && ticket.play_type.equals("5")) {
                Glide.with(context).load(R.drawable.ic_tickets_backetball).into(holder.typeIcon);
            } else if (ticket.play_type != null && ticket.play_type.equals("6")) {
                Glide.with(context).load(R.drawable.ic_tickets_baseball).into(holder.typeIcon);
            } else {
                // An unknown or null play_type clears the image, so a recycled holder does not
                // keep an icon from a ticket bound earlier.
                Glide.with(context).clear(holder.typeIcon);
            }

        } else {
            // All-match tickets show only their worth and always use the all-matches icon.
            holder.shortNameView.setVisibility(View.VISIBLE);
            holder.shortNameView.setText("Ticket Worth ₹" + ticket.joining_amount);
            holder.joinView.setVisibility(View.GONE);

            //Changing icon if it is "All Match" ticket
            Glide.with(context).load(R.drawable.ic_tickets_all_matches).into(holder.typeIcon);
        }

        holder.titleView.setText(ticket.ticket_title);

        // The expiry value is split into a date line and a clock-time line through AppUtils; a
        // null expiry blanks both, so recycled rows show no stale values.
        if (ticket.ticket_expiry != null) {
            holder.dateView.setText(AppUtils.formatIsoDateCommaYear(ticket.ticket_expiry));
            holder.remainingTimeView.setText(AppUtils.formatIsoClockTime(ticket.ticket_expiry));
        } else {
            holder.dateView.setText("");
            holder.remainingTimeView.setText("");
        }
    }

    /**
     * Every row inflates the same layout and viewType is ignored, because headers are toggled
     * inside each row rather than given their own view type.
     */
    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_my_ticket_new, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Caches the row's child views once per holder and wires both click targets, which look up the
     * ticket at the holder's current adapter position at tap time rather than the position it was
     * bound at.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {

        public TextView mainTitleView;
        public MaterialCardView headerCard;
        public ImageView typeIcon;
        public TextView titleView;
        public TextView shortNameView;
        public TextView dateView;
        public TextView remainingTimeView;
        public TextView joinView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View v) {
            headerCard = v.findViewById(R.id.mcv_header);
            joinView = v.findViewById(R.id.tv_join);
            titleView = v.findViewById(R.id.tv_title);
            shortNameView = v.findViewById(R.id.tv_short_name);
            dateView = v.findViewById(R.id.tv_date);
            remainingTimeView = v.findViewById(R.id.tv_remaining_time);
            mainTitleView = v.findViewById(R.id.tv_main_title);
            typeIcon = v.findViewById(R.id.iv_ticket_type);

            //Item Click
            v.findViewById(R.id.rl_ticket).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is reported when the row has been removed or the data has
                    // changed before the next layout; the tap is dropped so the list is never
                    // indexed with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (tickets.get(getAdapterPosition()).ticket_type != null && tickets.get(getAdapterPosition()).ticket_type.equals("1")) {
                        // Passes the tapped ticket's fantasy_type, match_key, league_id and
                        // play_type to the fragment.
                        clickListener.ticketRecyclerViewListClicked(v, getAdapterPosition(), tickets.get(getAdapterPosition()).fantasy_type
                                , tickets.get(getAdapterPosition()).match_key
                                , tickets.get(getAdapterPosition()).league_id
                                , tickets.get(getAdapterPosition()).play_type);
                    } else {
                        // The any_match_ticket_msg string holds the placeholders "leaguename" and
                        // "amountnew"; they are replaced with the category name, or nothing when
                        // it is null, and the joining amount, then shown in a dialog with an OK
                        // button and the app name as title.
                        String s;
                        if(tickets.get(getAdapterPosition()).category_name!=null){
                            s= context.getResources().getString(R.string.any_match_ticket_msg).replace("leaguename",tickets.get(getAdapterPosition()).category_name);
                        }else {
                            s= context.getResources().getString(R.string.any_match_ticket_msg).replace("leaguename","");
                        }
                        String msgTicket=s.replace("amountnew",tickets.get(getAdapterPosition()).joining_amount);
                        MessageDialog messageDialog=new MessageDialog(context);
                        messageDialog.setButtonText(context.getResources().getString(R.string.ok));
                        messageDialog.showMessage(msgTicket,context.getResources().getString(R.string.app_name));

                    }
                }
            });

            // The join label repeats the row's click logic exactly, so a change to one handler
            // must be mirrored in the other.
            joinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (tickets.get(getAdapterPosition()).ticket_type != null && tickets.get(getAdapterPosition()).ticket_type.equals("1")) {
                        clickListener.ticketRecyclerViewListClicked(v, getAdapterPosition(), tickets.get(getAdapterPosition()).fantasy_type
                                , tickets.get(getAdapterPosition()).match_key
                                , tickets.get(getAdapterPosition()).league_id
                                , tickets.get(getAdapterPosition()).play_type);
                    } else {
                        String s;
                        if(tickets.get(getAdapterPosition()).category_name!=null){
                            s= context.getResources().getString(R.string.any_match_ticket_msg).replace("leaguename",tickets.get(getAdapterPosition()).category_name);
                        }else {
                            s= context.getResources().getString(R.string.any_match_ticket_msg).replace("leaguename","");
                        }
                        String msgTicket=s.replace("amountnew",tickets.get(getAdapterPosition()).joining_amount);
                        MessageDialog messageDialog=new MessageDialog(context);
                        messageDialog.setButtonText(context.getResources().getString(R.string.ok));
                        messageDialog.showMessage(msgTicket,context.getResources().getString(R.string.app_name));
                    }
                }
            });
        }
    }
}
