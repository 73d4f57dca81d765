package com.brareno.Models;

import java.io.Serializable;

/**
 * One phone-book entry offered for a partnership invite. name and phone are sent to the server in
 * the invite's phonebook list; selected only marks the row on screen.
 */
public class ContactsModel implements Serializable {

    public String name;
    public String phone;
    public transient boolean selected;

    public ContactsModel(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
