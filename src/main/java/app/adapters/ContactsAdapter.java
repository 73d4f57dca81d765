/*
 * Shows a selectable contact list with a name filter, and keeps an invite screen's
 * selected-contact list and count label in step with taps. Rows are drawn from filteredContacts,
 * which starts as the very list given to the constructor, while filter rebuilds that list from the
 * separate contacts copy filled by setContacts. A tap on a row or its check icon flips the
 * contact's selected flag, adds or removes it from the host activity's selectedContacts, rewrites
 * the count text and rebinds every row so colors follow the flag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.SendPartnershipInviteActivity;
import com.brareno.Models.ContactsModel;
import com.brareno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    private Context context;
    /**
     * Source list for filter. It stays empty until setContacts is called, so filtering before that
     * call leaves no rows.
     */
    private List<ContactsModel> contacts = new ArrayList<>();
    /**
     * Holds the caller's own list object, not a copy, so filter's clear and add calls change that
     * list too.
     */
    private List<ContactsModel> filteredContacts;

    public ContactsAdapter(Context context, List<ContactsModel> contacts) {
        this.context = context;
        this.filteredContacts = contacts;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        TextView nameView, phoneView, selectedLabelView;
        private ImageView checkIcon;
        private LinearLayout rowBackground;
        RelativeLayout rootLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The holder's own context comes from the inflated view and is used only for the
            // "selected" string; colors come from the adapter's context.
            context = itemView.getContext();
            nameView = itemView.findViewById(R.id.tv_name);
            phoneView = itemView.findViewById(R.id.tv_number);
            selectedLabelView = itemView.findViewById(R.id.tv_selected);
            checkIcon = itemView.findViewById(R.id.cb_selected);
            rowBackground = itemView.findViewById(R.id.ll_row_bg);
            rootLayout = itemView.findViewById(R.id.rl_top);
            // A tap anywhere on the row is forwarded to the check icon, so both take the same
            // toggle path below.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkIcon.performClick();
                }
            });
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the flag stored in the model rather than the icon state, so
                    // the result does not depend on how the recycled view was last drawn.
                    if (filteredContacts.get(getAdapterPosition()).isSelected()) {
                        filteredContacts.get(getAdapterPosition()).setSelected(false);

                        // Deselecting touches the activity only when the host is
                        // SendPartnershipInviteActivity. The select branch below casts without
                        // this check, so selecting requires that host.
                        if (ContactsAdapter.this.context instanceof SendPartnershipInviteActivity) {
                            ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedContacts.remove(filteredContacts.get(getAdapterPosition()));
                            ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedCountText.
                                    setText(((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedContacts.size()
                                            + " " + context.getResources().getString(R.string.selected));
                            // The count label turns red below five selections and blue from five
                            // on. For example, removing one of five gives a count of 4 and the red
                            // color.
                            if(((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedContacts.size()<5){
                                ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedCountText.
                                        setTextColor(ContactsAdapter.this.context.getResources().getColor(R.color.selected_text_red));
                            } else {
                                ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedCountText.
                                        setTextColor(ContactsAdapter.this.context.getResources().getColor(R.color.primary_blue));
                            }
                        }
                    } else {
                        filteredContacts.get(getAdapterPosition()).setSelected(true);
                        ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedContacts.add(filteredContacts.get(getAdapterPosition()));
                        ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedCountText.
                                setText(((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedContacts.size()
                                        + " " + context.getResources().getString(R.string.selected));
                        // The same threshold applies after adding: the fifth selection gives a
                        // count of 5 and switches the label to blue.
                        if(((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedContacts.size()<5){
                            ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedCountText.
                                    setTextColor(ContactsAdapter.this.context.getResources().getColor(R.color.selected_text_red));
                        } else {
                            ((SendPartnershipInviteActivity) ContactsAdapter.this.context).selectedCountText.
                                    setTextColor(ContactsAdapter.this.context.getResources().getColor(R.color.primary_blue));
                        }
                    }
                    // All rows must be rebound because only the model flag changed;
                    // onBindViewHolder is what recolors the row and shows the selected label.
                    ContactsAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public ContactsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Lowercases the query and each name with the default locale and keeps the names that contain
     * the query as a substring. An empty query restores all of contacts. For example, "an" keeps
     * "Bank" and "Plant" but drops "Bus". A null query throws on toLowerCase.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        // Clearing first makes the new result replace the old one instead of being appended to it.
        filteredContacts.clear();
        if (query.length() == 0) {
            filteredContacts.addAll(contacts);
        } else {
            for (ContactsModel contact : contacts) {
                if (contact.getName().toLowerCase(Locale.getDefault()).contains(query))
                    filteredContacts.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the argument do not
     * reach filter. It does not refresh the view by itself; rows appear only after filter runs.
     */
    public void setContacts(List<ContactsModel> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    @Override
    public void onBindViewHolder(final ContactsAdapter.ContactViewHolder holder, int position) {
        ContactsModel contactsModel = filteredContacts.get(position);
        holder.nameView.setText(contactsModel.getName());
        holder.phoneView.setText(contactsModel.getPhone());
        // Each branch sets all five properties, because holders are reused and would otherwise
        // keep a previous contact's styling.
        if (contactsModel.isSelected()) {
            holder.checkIcon.setSelected(true);
            holder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.bg_invite_row));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_name_selected));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.text_phone_selected));
            holder.selectedLabelView.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setSelected(false);
            holder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.text_phone_unselected));
            holder.selectedLabelView.setVisibility(View.GONE);
        }
    }
}
